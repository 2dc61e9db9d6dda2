/*
 * Supplies Dutch texts for numeric error codes and for query keywords, all held in one static
 * table of key/value pairs. The constructor sets HssBaseResources as the parent bundle.
 * getContents hands the table to ListResourceBundle, which builds its own lookup map from it the
 * first time a key or the key set is requested. A key found in the table yields its Dutch string.
 * A key absent here is looked up in the parent. Some texts hold placeholders such as {0} and {1};
 * they are returned as written and left for the caller to fill in.
 */
package com.brinera.ap.adm;

import java.util.ListResourceBundle;

/**
 * Dutch message bundle. ResourceBundle.getBundle finds it by the "_nl" suffix on the base name
 * com.brinera.ap.adm.HssResources when the requested locale is Dutch. For that lookup to work,
 * the class must stay public and keep a public no-argument constructor, because getBundle creates
 * it by reflection.
 */
public class HssResources_nl extends ListResourceBundle
{
   /**
    * Each instance, whether created by the bundle loader or directly with new, shares the same
    * static table. The only state an instance adds is the parent link set below and the lookup map
    * that ListResourceBundle builds lazily from the table.
    */
   public HssResources_nl() {
      // Calls ListResourceBundle's no-argument constructor explicitly. The class declares no
      // instance fields, so nothing else has to be set up before the parent link.
      super();
      // Sets the fallback chain. getObject and getString search this bundle's map first and ask
      // HssBaseResources only on a miss. For example, "1002" is not in the table, which jumps from
      // "1000" to "1003", so a request for it goes to the parent. If no bundle in that chain has
      // the key, MissingResourceException is thrown. Every instance creates its own fresh
      // HssBaseResources. The link is set during construction, so it is in place before any lookup
      // can run.
      this.setParent(new HssBaseResources());
   }

   /**
    * ListResourceBundle calls this on first use and copies every row into a map. It reads only the
    * first two elements of each row, casting the first to String. A row with a non-String key
    * fails with ClassCastException, and a null key or value fails with NullPointerException.
    * Either error happens on that first load, not when the class is initialised. Later lookups on
    * the same bundle use the map, so changes to the array after that point are not seen.
    */
   public Object[][] getContents() {
      // Returns the static array itself rather than a copy. Every instance, and any other caller
      // of getContents, therefore reads and can reach the same table.
      return contents;
   }

   /**
    * Rows are found by key through a map, so their order has no meaning. The numeric codes are not
    * sorted ("1120" follows "1237" and "1099" comes near the end), and word keys such as
    * "OperatorAnd", "SELECT" and "LINE_NUMBER" sit among them. Values are stored exactly as typed,
    * spaces included. " AND " keeps a space on each side, and "1041", "1042" and "3110" end in ":
    * ", so text appended after them is already separated. Texts with {0} or {1}, such as "1140",
    * "1149" and "1230", come back unfilled. Adding a row means adding one more two-element String
    * pair anywhere inside the braces.
    */
   private static final Object[][] contents =
   {
      { "1000", "Fout: sessie kan niet worden aangemaakt" },
      { "1003", "Fout: aanmaken van verbinding is mislukt" },
      { "1004", "Fout: sessie-ingang is ongeldig" },
      { "1005", "Fout: sluiten van verbinding is mislukt" },
      { "1006", "Fout: vernietigen van sessie is mislukt" },
      { "1007", "Fout: sluitbewerking is mislukt" },
      { "1008", "Fout: selecteren van onderdelen is mislukt" },
      { "1009", "Fout: openen van structuur is mislukt" },
      { "1010", "Fout: sluiten van onderdeelselectie is mislukt" },
      { "1011", "Fout: HssAdm::openConnection: verbinding is niet open" },
      { "1012", "Fout: getDimensions() is niet geïmplementeerd in HssAdm" },
      { "1013", "Ernstige fout: object heeft geen onderliggende items van dit soort" },
      { "1014", "Fout: voor MemberSelection is een gekoppelde dimensie vereist" },
      { "1015", "Fout: er is geen query opgegeven" },
      { "1016", "Fout: een uitgevoerde query kan niet worden gewijzigd" },
      { "1017", "Fout: vóór deze bewerking moet een kubus aan de kubusview worden toegevoegd" },
      { "1018", "Fout: PerformOperation is mislukt" },
      { "1019", "Ernstige fout: het verzochte object kan niet met createChild worden geïnstantieerd" },
      { "1020", "Fout: twee randen met hetzelfde randsoort kunnen niet worden toegevoegd" },
      { "1021", "Fout: te veel randen aan kubusview toegevoegd" },
      { "1022", "Fout: methode wordt niet ondersteund" },
      { "1023", "Fout: voor kubuscritreria wordt maar één criteriumdeel tegelijk ondersteund" },
      { "1025", "Fout: onbekende functie wordt niet door MemberSelection ondersteund." },
      { "1026", "Fout: getDataCellsViaCoordinates(): coördinatenreeks is niet groot genoeg" },
      { "1027", "Fout: getDataCellsViaCoordinates(): fout bij ophalen van gegevens" },
      { "1028", "Fout: onderdeel maakt geen deel uit van de dimensieset voor de MemberSelection." },
      { "1029", "Fout: selecties voor alle dimensies moeten in de query zijn opgenomen" },
      { "1030", "Fout: er kan niet meer dan één onderdeel worden geselecteerd voor onderdeelselecties voor slicerdimensielagen" },
      { "1031", "Fout: object is geen onderliggend object van dit samengestelde object" },
      { "1032", "Ernstige fout: isInstanceOf is niet geïmplementeerd. Gebruik in plaats hiervan de Java-operator instanceOf" },

      { "1034", "Fout: fout bij het laden van kubussen" },
      { "1035", "Fout: fout bij het laden van dimensies" },
      { "1036", "Fout: fout bij het laden van hiërarchieën" },
      { "1037", "Fout: fout bij het laden van benoemde groepen" },
      { "1038", "Fout: fout bij het laden van functies en parameters" },
      { "1039", "Fout: fout bij het uitvoeren van het rapport" },
      { "1040", "Fout: berichtniveau wordt ingesteld" },
      { "1041", "Fout: uitzondering bij verbinden met externe server: " },
      { "1042", "Ernstige fout: uitzondering bij het aanroepen van externe methode: "},
      { "1043", "Fout: ongeldig XML-document voor dit object ingesteld" },
      { "1044", "Fout: XML-document volgt de ADM-expressiestructuur niet" },
      { "1045", "Fout: XML-document bevat geen MemberQuery-bewerking" },
      { "1046", "Fout: XML-syntaxisfout: onjuist functieparametersoort" },
      { "1047", "Fout: ALE-syntaxisfout" },
      { "1048", "Fout: fouten bij valideren van XML-document" },
      { "1049", "Fout: XML-syntaxisfout: onverwachte of ontbrekende node" },
      { "1050", "Fout: XML-syntaxisfout: niet-ondersteunde binaire operator" },
      { "1051", "Fout: kubusview: rand bevat geen segmenten" },
      { "1052", "Fout: kubusview: rand: segmenten bevatten niet hetzelfde aantal lagen" },
      { "1053", "Fout: kubusview: rand: segmentlagen moeten naar dezelfde dimensie wijzen" },
      { "1054", "Fout: ongeldige expressie. Functie bevat een parameter met een niet-ondersteund gegevenssoort" },
      { "1055", "Fout: ongeldige expressie. Niet-ondersteund operatorsoort" },
      { "1056", "Fout: ongeldige expressie. Voor de binaire operator zijn twee onderliggende nodes vereist" },
      { "1057", "Fout: ongeldige expressie. Voor de lijstoperator is ten minste één onderliggende node vereist" },
      { "1058", "Fout: ongeldige expressie. Voor nodes moet een FunctionInstance of een operator zijn ingesteld" },

      { "1059", "Fout: fout bij het laden van onderdeelselecties" },
      { "1060", "Fout: fout bij het openen van onderdeelselectie-inhoud" },
      { "1061", "Fout: fout bij het opslaan van onderdeelselectie" },
      { "1062", "Fout: fout bij het verwijderen van onderdeelselectie" },
      { "1063", "Fout: fout bij het vergrendelen/ontgrendelen van onderdeelselectie" },
      { "1064", "Fout: fout bij het opslaan van de query zonder deze te wijzigen" },
      { "1065", "Fout: query bestaat al" },
      { "1066", "Fout: onderdeelselectie is al vergrendeld" },

      { "1067", "Fout: fout bij het laden van kubusregio" },
      { "1068", "Fout: fout bij het openen van kubusregio-inhoud" },
      { "1069", "Fout: fout bij het opslaan van kubusregio" },
      { "1070", "Fout: fout bij het verwijderen van kubusregio" },
      { "1071", "Fout: fout bij het vergrendelen/ontgrendelen van kubusregio" },

      { "1072", "Fout: fout bij het laden van dimensie-eigenschappen" },

      { "1073", "Fout: eigenschapswaarde-index buiten begrenzing" },

      { "1074", "Fout: onderdeelselectie met opgegeven naam bestaat al" },
      { "1075", "Fout: kubusregio met opgegeven naam bestaat al" },

      { "1076", "Fout: vergeleken objecten zijn niet identiek" },
      { "1077", "Fout: IAPIterator.getCount() is niet identiek aan het aantal elementen in de verzameling" },

      { "1078", "Fout: voor MemberRefence is een dimensie vereist om het onderdeel waarnaar wordt verwezen, te vinden" },
      { "1079", "Fout: in MemberRefence opgegeven onderdeel is niet gevonden" },

      { "1080", "Fout: bestandsnaam mag niet leeg zijn voor de gehandhaafde onderdeelselectie" },
      { "1081", "Fout: bestandsnaam mag niet leeg zijn voor de gehandhaafde kubusregio" },

      { "1082", "Fout: fout bij het laden van klassenmetagegevens" },
      { "1083", "Fout: fout bij het invoegen, bijwerken of verwijderen van het object" },
      { "1084", "Fout: fout bij het sluiten van de kubusview" },
      { "1085", "Fout: fout bij het maken van het object" },
      { "1086", "Fout: fout bij het ophalen van klassenfactory" },

      { "1087", "Fout: query is groter dan het maximum van 64 kB" },

      { "1090", "Fout: HssQryCubeView::getDataCell(): onjuiste grootte van coördinatenreeks" },
      { "1091", "Fout: HssQryCubeView::getDataQureyResult(): onjuist stringsoort" },
      { "1092", "Fout: HssQryCubeView::getDataCell(): kubus is niet ingesteld voor de kubusview" },

      { "1093", "Fout: vóór commit() of abort() moet u transaction.begin() aanroepen" },
      { "1094", "Fout: vóór handhaving moet u transaction.begin() aanroepen" },
      { "1095", "Fout: fout bij het openen van de transactie" },
      { "1096", "Fout: fout in GetObject()" },
      { "1097", "Fout: fout in SetObjectPropertyValue()" },
      { "1098", "Fout: fout bij het sluiten van de transactie" },
      { "1100", "Fout: transactie is begonnen" },
      { "1101", "Fout: transactie moet eerst worden geopend " },
      { "1102", "Fout: bovenliggend item moet naam hebben om onderliggend item aan te maken" },
      { "1103", "Fout: moet eerst naam hebben" },
      { "1104", "Fout: ongeldig klassensoort" },
      { "1105", "Fout: ongeldige koppelingsnaam voor klassencomponent" },
      { "1106", "Fout: ongeldige eigenschapsnaam voor klassencomponent" },
      { "1107", "Fout: ongeldige actienaam voor klassencomponent" },
      { "1108", "Fout: ongeldige functienaam voor klassencomponent" },
      { "1109", "Fout: ongeldige eigenschapswaarde" },
      { "1110", "Fout: eigenschapswaarde is onleesbaar" },
      { "1111", "Fout: eigenschapswaarde kan niet worden geschreven" },
      { "1112", "Fout: ongeldig parametersoort" },
      { "1113", "Fout: object is niet gekoppeld aan dit samengestelde object" },
      { "1114", "Fout: object bestaat al" },
      { "1115", "Fout: tijdens het uitvoeren van een transactie kunnen onderliggende items niet worden vernieuwd" },

      { "1201", "Fout: gezamenlijke verbinding kan niet opnieuw worden verbonden" },
      { "1203", "Fout: verbindingspool vol" },

      { "1210", "Fout: bedankt voor het evalueren van Hyperion Application Builder. " +
            "Uw evaluatieversie is verlopen. Neem contact op met uw Hyperion-verkoper " +
            "als u de kracht en de productiviteitsvoordelen van Application Builder " +
            "wilt inzetten voor uw aangepaste applicatie voor zakelijke analyses." },
      { "1211", "Fout: u hebt het maximum aantal gelijktijdige verbindingen waarvoor u een licentie hebt, overschreden. " +
            "Neem contact op met Oracle en/of een gelieerd bedrijf om meer licenties aan te schaffen" },
      { "1212", "Fout: licentiefout. Controleer of HABADM.lic een geldige licentiesleutel bevat" },
      { "1213", "Fout: fout bij het laden van het licentiebestand" },
      { "1230", "Fout: ongeldige URL opgegeven. Deel {0} is ongeldig: {1}. " +
            " Syntaxis: adm:[thin|native|corba]:<stuurprogramma>:<server>:<applicatie>" },
      { "1231", "protocol (adm)" },
      { "1232", "subprotocol (thin of native)" },
      { "1233", "stuurprogramma" },
      { "1234", "server" },
      { "1235", "applicatie" },
      { "1236", "(niet gedefinieerd)" },
      { "1237", "RMI-server" },
      { "1120", "Fout: fout in GetObjectPropertyValues()" },
      { "1121", "Fout: fout in CloseObjectQueryCursor()" },
      { "1139", "Fout: fout bij het openen van de transactie" },
      { "1140", "Fout: fout bij het aanmaken van nieuw object {0}" },
      { "1141", "Fout: fout bij het verwijderen van het object" },
      { "1142", "Fout: fout in SetObjectPropertyValue" },
      { "1143", "Fout: fout bij het uitvoeren van de actie" },
      { "1144", "Fout: fout bij het ophalen van het object" },
      { "1145", "Fout: fout bij het wijzigen van de objectpositie" },
      { "1146", "Fout: fout bij het instellen van de objectkoppelingswaarde" },
      { "1147", "Fout: fout bij het vrijgeven van het object" },
      { "1148", "Fout: ADM kan niet passief worden gemaakt als een transactie actief is" },
      { "1149", "Fout: ADM kan niet passief worden gemaakt met {0} geopende kubusviews" },
      { "1170", "Fout: licentiesleutel bestaat al" },
      { "1180", "Fout: onderdeelselectie-expressie is NULL" },
      { "1099", "Fout: ongeldig versienummer " },
      // "OperatorAnd" en "OperatorOr" hebben een spatie vóór en achter de operators.
      { "OperatorAnd", " AND " },
      { "OperatorOr", " OR " },
      { "OperatorNot", "NOT " },
      // "OperatorList" eindigt op een spatie.
      { "OperatorList", ", " },
      { "Inclusive", "Inclusief" },

      { "2000", "Fout: getDataCellAttributesViaCoordinates(): fout bij het ophalen van gegevenscelkenmerken" },
      { "2001", "Fout: randsoort buiten bereik" },
      { "2002", "Fout: tupelnummer buiten bereik" },
      { "2003", "Fout: celindex buiten bereik" },
      { "2004", "Fout: laagnummer buiten bereik" },
      { "2100", "Fout: index {0} buiten bereik " },
      { "2101", "Fout: kolomnaam {0} bestaat niet " },
      { "2102", "Fout: ongeldig klassensoort " },
      { "2103", "Fout: next() is niet aangeroepen " },
      { "2104", "Fout: laatste rij is bereikt " },
      { "2105", "Fout: executeQuery() is niet aangeroepen " },
      { "2106", "Fout: er is alleen ondersteuning voor zoomrijen en -kolommen" },
      { "2107", "Fout: fout bij zoomen" },
      { "2108", "Fout: fout bij draaien" },
      { "2109", "Fout: dimensie in query moet overeenkomen met onderdeelselectie" },
      { "2110", "Fout: er is alleen ondersteuning voor keepram-rijen en -kolommen" },
      { "2111", "Fout: fout bij het uitvoeren van keepram" },

      { "3000", "Fout: cursor is NULL" },
      { "3100", "Fout: grammaticasoort wordt niet ondersteund voor dit object" },
      { "3101", "Fout: ongeldig promptsoort {0} opgegeven" },
      { "3102", "Fout: niet-afgehandelde prompt in query" },
      { "3103", "Fout: doorgegeven prompts zijn niet consistent met querystatus" },
      { "3104", "Fout: ongeldig aantal parameters {0} opgegeven in prompt" },
      { "3105", "Fout: ongeldig toelaatbaar waardesoort {0} opgegeven in prompt" },
      { "3106", "Fout: ongeldige waarde {0} opgegeven voor prompt" },
      { "3108", "Fout: geen statement ingesteld" },
      { "3109", "Fout: ongeldig filter opgegeven in onderdeelquery" },
      { "3110", "ALE-syntaxisfout bij: " },
      { "ALL", "alle"},
      { "FROM", "van"},
      { "WHERE", "waarbij"},
      { "SORTBY", "sorteren op"},
      { "ASCENDING", "oplopend"},
      { "DESCENDING", "aflopend"},
      { "SELECT", "selecteren"},
      { "WITH", "met"},
      { "DIMENSION", "dimensie"},
      { "ON_EDGE_ROW", "op randrij"},
      { "ON_EDGE_COLUMN", "op randkolom"},
      { "ON_EDGE_PAGE", "op randpagina"},
      { "ON_EDGE_SLICER", "op randslicer"},
      { "DIM_MEMS_DETERMINED_BY", "dimensieonderdelen worden bepaald door"},
      { "AND", "en"},

      { "1240", "Fout: ongeldige URL opgegeven. Deel {0} is ongeldig: {1}. " +
            " Syntaxis:  adm:[thin|native|corba]:<stuurprogramma>" },

      { "1160", "Ongeldige rand-ID" },

      { "3520", "Fout: rand met opgegeven soort bestaat niet"},
      { "3521", "Fout: opgegeven segment bestaat niet"},
      { "3522", "Fout: ongeldige slicer in query"},

      { "4000", "Fout: loggerconfiguratiebestand {0} kan niet worden geladen" },

      { "LINE_NUMBER", "regelnummer" },
      { "POSITION", "positie" },
      { "TOKEN", "token" },
      { "4010", "Fout: fout bij het ophalen van CSS-ondersteuningsinformatie voor stuurprogramma " },
      { "4012", "Fout: URL van CSS-configuratiebestand vereist " },
      { "4020", "Fout: ongeldige verbindingsingang " },
      { "4021", "Fout: opnieuw authenticeren wordt niet ondersteund " },

      { "7001", "Fout: fout in GetDriverPropertiesCount()" },
      { "7002", "Fout: fout in GetDriverProperties()" },
      { "7003", "Fout: fout in SetDriverServices()" },
      { "7004", "Fout: fout in HssQrySaveDriverCubeViewInfo()" },
      { "7005", "Fout: fout in HssQryRestoreDriverCubeViewInfo()" },
      { "7006", "Fout: fout in HssQryGetDataPropertyTypes()" },
      { "7007", "Fout: fout in HssQryGetDataPropertyEnumCount()" },
      { "7008", "Fout: fout in HssQryGetDataPropertyEnum()" },
      { "7009", "Fout: fout in HssQryGetDataProperty()" },
      { "7010", "Fout: fout in HssQryGetEdgeCellPropertyCount()" },
      { "7011", "Fout: fout in HssQryGetEdgeCellPropertyTypes()" },
      { "7012", "Fout: fout in HssQryGetEdgeCellPropertyEnumCount()" },
      { "7013", "Fout: fout in HssQryGetEdgeCellPropertyEnum()" },
      { "7014", "Fout: fout in HssQryGetEdgeCellProperty()" },
      { "7030", "Fout: enumeratie {0} is niet gevonden" },
      { "7031", "Fout: eigenschap kan niet naar {0} worden geconverteerd" },
      { "7032", "Fout: eigenschap {0} bestaat niet" },
      { "7033", "Fout: ongeldig gegevenssoort {0}" },
      { "7034", "Fout: eigenschap is NULL {0}" },
      { "7040", "Fout: eigenschap wordt niet ondersteund in MDX: {0}" },
      { "7041", "Fout: MDX-functie wordt niet ondersteund: {0}" },
      { "7042", "Fout: MDX-fout: {0}" },
      { "7043", "Fout: meerdere assen worden niet ondersteund in onderdeelquery" },
      { "7044", "Fout: ongeldige as opgegeven in onderdeelquery" },
      { "7045", "Fout: MDX-grammaticafout: {0}" },
      { "7050", "Fout: de aangevraagde randcel {0} is niet in de cache opgeslagen" },
      { "7051", "Fout: de aangevraagde randceleigenschap {0} is niet in de cache opgeslagen" },
      { "7052", "Fout: de aangevraagde randceleigenschapstelling {0} is niet in de cache opgeslagen" },
      { "7053", "Fout: de aangevraagde gegevensgrootte {0} is niet in de cache opgeslagen" },
      { "7054", "Fout: de aangevraagde celwaarden {0} zijn niet in de cache opgeslagen" },
      { "7055", "Fout: de aangevraagde celkenmerken {0} zijn niet in de cache opgeslagen" },
      { "7056", "Fout: het aangevraagde randceleigenschapssoort {0} is niet in de cache opgeslagen" },
      { "7056", "Fout: de aangevraagde gegevenseigenschap {0} is niet in de cache opgeslagen" },
      { "7057", "Fout: het aangevraagde gegevenseigenschapssoort is niet in de cache opgeslagen" },

      { "7101", "Fout: fout in HssQryEstimateMemberQueryResultCount()" },
      { "7102", "Fout: fout in HssQryMemberPerformOp()" },
      { "7103", "Fout: fout in HssQryGetMemberQueryResultCount()" },
      { "7104", "Fout: fout in HssQryGetMemberPropertyCount()" },
      { "7105", "Fout: fout in HssQryGetMemberPropertyTypes()" },
      { "7106", "Fout: fout in HssQryGetMemberPropertyEnumCount()" },
      { "7107", "Fout: fout in HssQryGetMemberPropertyEnum()" },
      { "7108", "Fout: fout in HssQryGetMemberProperty()" },
      { "7109", "Fout: fout in HssQryGetLayerPropertyCount()" },
      { "7110", "Fout: fout in HssQryGetLayerPropertyTypes()" },
      { "7111", "Fout: fout in HssQryGetLayerProperty()" },
      { "2120", "Fout: performOp is niet uitgevoerd voor de kubusview of de kubusview is gesloten" },
      { "2121", "Fout: ongeldig aantal rijen: {0}" },
      { "2122", "Fout: ongeldig aantal kolommen: {0}" },
      { "2123", "Fout: onderdeelquerycursor is gesloten" },
      { "7120", "Fout: dimensie {0} is opgegeven voor meerdere randen" },
      { "7301", "Fout: de opgegeven rij maakt geen deel uit van het opgehaalde bereik {0}" }
   };
}
