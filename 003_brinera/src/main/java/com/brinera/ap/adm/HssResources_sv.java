/*
 * Supplies Swedish texts for numeric error codes and for query keywords and operators, held as one
 * static table of key/value rows that the ListResourceBundle machinery reads through getContents.
 * The constructor links a HssBaseResources bundle as parent, so ResourceBundle's lookup resolves
 * any key missing here from that bundle instead of failing at once. Callers fetch entries with
 * getString or getObject. Texts containing {0} or {1} are format patterns: a plain lookup returns
 * them with the braces intact, and the caller must supply the arguments. The table is a single
 * static array, so every instance shares it.
 */
package com.brinera.ap.adm;

import java.util.ListResourceBundle;

/**
 * Swedish message table for the com.brinera.ap.adm error codes and query keywords. The _sv suffix
 * on the class name is what lets ResourceBundle.getBundle choose it for a Swedish locale. Keys are
 * strings such as "1000", not ints, so callers must look them up with the text form of the code.
 */
public class HssResources_sv extends ListResourceBundle {
    /**
     * ResourceBundle.getBundle creates bundle classes through their public no-argument
     * constructor, so this signature has to stay public and parameterless. The parent is also
     * linked here, so an instance made directly with new gets the same fallback to the base table
     * as one obtained through getBundle.
     */
    public HssResources_sv() {
        // The explicit super() only restates the implicit call. No lookup happens during
        // construction; the superclass reads the table only when a key is first requested, and by
        // then the static contents array is already initialised.
        super();
        // setParent is the protected ResourceBundle hook for the fallback chain. getObject(key)
        // searches this bundle's table first and, on a miss, asks the parent, throwing
        // MissingResourceException only if no bundle in the chain has the key. For example,
        // getString("1000") is answered from this table, while a key found only in
        // HssBaseResources is answered by that bundle. Each instance of this class builds its own
        // HssBaseResources object as parent; the parent is not shared between instances.
        setParent (new HssBaseResources());
    }

    /**
     * Implements the single abstract method of ListResourceBundle. The superclass turns the
     * returned rows into its key lookup, reading element 0 of each row as the String key and
     * element 1 as the value, so every row must keep exactly that two-element shape.
     */
    @Override
    public Object[][] getContents() {
        // Returns the static array itself, not a copy, so every instance and every call hands out
        // the same rows. Anything that writes into the returned array changes the texts seen by
        // all instances of this class in the JVM.
        return contents;
    }

    /**
     * Each row is {key, text}. The numeric keys are error codes and are not in ascending order,
     * which does not affect results because lookup goes by key, not position. Word keys such as
     * SELECT, FROM, WHERE or OperatorAnd map query keywords and operators to Swedish words or
     * symbols. Their spaces are part of the value: joining terms x and y with the OperatorAnd text
     * gives "x AND y", OperatorNot carries only a trailing space, and OperatorList puts ", "
     * between items. Entries like 1230 carry two placeholders, {0} and {1}, and so need two
     * arguments when formatted.
     */
    private static final Object[][] contents =
    {
        {"1000", "Fel: Kunde inte skapa sessionen"},
        {"1003", "Fel: Kunde inte skapa anslutning"},
        {"1004", "Fel: Sessionshandtaget är ogiltigt"},
        {"1005", "Fel: Kunde inte stänga anslutningen"},
        {"1006", "Fel: Kunde inte radera sessionen"},
        {"1007", "Fel: Kunde inte stänga åtgärden"},
        {"1008", "Fel: Kunde inte välja medlemmar"},
        {"1009", "Fel: Kunde inte öppna dispositionen"},
        {"1010", "Fel: Kunde inte stänga valda medlemmar"},
        {"1011", "Fel: HssAdm::openConnection: Anslutningen är inte öppen"},
        {"1012", "Fel: getDimensions() är inte implementerad i HssAdm"},
        {"1013", "Allvarligt: Objektet har inga underordnade av den här typen"},
        {"1014", "Fel: MemberSelection kräver en associerad dimension"},
        {"1015", "Fel: Ingen fråga har angetts"},
        {"1016", "Fel: Kan inte ändra en fråga när den har körts"},
        {"1017", "Fel: Du måste lägga till en kub i kubvyn före denna åtgärd"},
        {"1018", "Fel: Kunde inte utföra PerformOperation"},
        {"1019", "Allvarligt: createChild kan inte instansiera begärt objekt"},
        {"1020", "Fel: Kan inte lägga till två kanter av samma kanttyp"},
        {"1021", "Fel: För många kanter har lagts till kubvyn"},
        {"1022", "Fel: Metoden stöds inte"},
        {"1023", "Fel: Kubvillkor stöder endast en kriteriedel åt gången"},
        {"1025", "Fel: En okänd funktion stöds inte av MemberSelection."},
        {"1026", "Fel: getDataCellsViaCoordinates(): koordinatfältet är inte tillräckligt stort"},
        {"1027", "Fel: getDataCellsViaCoordinates(): kunde inte hämta data"},
        {"1028", "Fel: Medlemmen tillhör inte den dimension som har ställts in för MemberSelection."},
        {"1029", "Fel: Valen för alla dimensioner måste inkluderas i frågan"},
        {"1030", "Fel: Medlemsurval för dimensionslager till slicer kan inte välja fler än en medlem"},
        {"1031", "Fel: Objektet är inte underordnat detta sammansatta objekt"},
        {"1032", "Allvarligt: isInstanceOf är inte implementerad, använd i stället Java-operatorn instanceOf"},
        {"1034", "Fel: Kunde inte ladda kuber"},
        {"1035", "Fel: Kunde inte ladda dimensionerna"},
        {"1036", "Fel: Kunde inte ladda hierarkier"},
        {"1037", "Fel: Kunde inte ladda namngivna grupper"},
        {"1038", "Fel: Kunde inte ladda funktioner och parametrar"},
        {"1039", "Fel: Kunde inte köra rapport"},
        {"1040", "Fel: Ställ in meddelandenivå"},
        {"1041", "Fel: Undantag vid anslutning till fjärrserver: "},
        {"1042", "Allvarligt: Undantag vid anrop av fjärrmetod: "},
        {"1043", "Fel: Ogiltigt XML-dokument har ställts in på objektet"},
        {"1044", "Fel: XML-dokumentet följer inte uttrycksstrukturen för ADM"},
        {"1045", "Fel: XML-dokumentet innehåller inte åtgärden MemberQuery"},
        {"1046", "Fel: XML-syntaxfel: Felaktig funktionsparametertyp"},
        {"1047", "Fel: ALE-syntaxfel"},
        {"1048", "Fel: Kunde inte verifiera XML-dokument"},
        {"1049", "Fel: XML-syntaxfel: Oväntad eller saknad nod"},
        {"1050", "Fel: XML-syntaxfel: Binär operator stöds inte"},
        {"1051", "Fel: Kubvy: Kanten innehåller inga segment"},
        {"1052", "Fel: Kubvy: Kant: Segmenten innehåller inte samma antal lager"},
        {"1053", "Fel: Kubvy: Kant: Segmentlager måste peka på samma dimension"},
        {"1054", "Fel: Ogiltigt uttryck, funktionen har en parameter med en datatyp som saknar stöd"},
        {"1055", "Fel: Ogiltigt uttryck, operatortypen stöds inte"},
        {"1056", "Fel: Ogiltigt uttryck, binär operator kräver två underordnade noder"},
        {"1057", "Fel: Ogiltigt uttryck, listoperatorn kräver minst en underordnad nod"},
        {"1058", "Fel: Ogiltigt uttryck, noder måste antingen ha FunctionInstance eller en operator inställd"},
        {"1059", "Fel: Kunde inte ladda medlemsurval"},
        {"1060", "Fel: Fel vid åtkomst av medlemsurvalets innehåll"},
        {"1061", "Fel: Kunde inte spara medlemsurval"},
        {"1062", "Fel: Kunde inte ta bort medlemsurval"},
        {"1063", "Fel: Kunde inte låsa/låsa upp medlemsurval"},
        {"1064", "Fel: Kunde inte spara eftersom frågan inte har ändrats"},
        {"1065", "Fel: Frågan finns redan"},
        {"1066", "Fel: Medlemsurval redan låst"},
        {"1067", "Fel: Kunde inte ladda kubområde"},
        {"1068", "Fel: Fel vid åtkomst av innehållet i kubområde"},
        {"1069", "Fel: Kunde inte spara kubområde"},
        {"1070", "Fel: Kunde inte ta bort kubområde"},
        {"1071", "Fel: Kunde inte låsa/låsa upp kubområde"},
        {"1072", "Fel: Kunde inte ladda dimensionsegenskaperna"},
        {"1073", "Fel: Egenskapsvärdets index ligger utanför gränsvärdet"},
        {"1074", "Fel: Medlemsurval med angivet namn finns redan"},
        {"1075", "Fel: Kubområde med angivet namn finns redan"},
        {"1076", "Fel: Jämförda objekt är inte samma"},
        {"1077", "Fel: IAPIterator.getCount() är inte lika med antalet element i samlingen"},
        {"1078", "Fel: MemberRefence kräver en dimension för att hitta den refererade medlemmen"},
        {"1079", "Fel: Kunde inte hitta medlem som angetts av MemberRefence"},
        {"1080", "Fel: Det beständiga medlemsurvalets filnamn måste anges"},
        {"1081", "Fel: Det beständiga kubområdets filnamn måste anges"},
        {"1082", "Fel: Kunde inte ladda klassens metadata"},
        {"1083", "Fel: Kunde inte infoga, uppdatera eller ta bort objekt"},
        {"1084", "Fel: Kunde inte stänga kubvy"},
	{"1085", "Fel: Kunde inte skapa objekt"},
	{"1086", "Fel: Kunde inte hämta klassfabrik"},
	{"1087", "Fel: Frågan är större än den maximala storleken 64 kbyte"},


	{"1090", "Fel: HssQryCubeView::getDataCell(): koordinatfältet har fel storlek"},
	{"1091", "Fel: HssQryCubeView::getDataQureyResult(): fel strängtyp"},
	{"1092", "Fel: HssQryCubeView::getDataCell(): kuben har inte ställts in för kubvyn"},
	{"1093", "Fel: Du måste anropa transaction.begin() före commit() eller abort()"},
	{"1094", "Fel: Du måste anropa transaction.begin() innan beständighet genomförs"},
	{"1095", "Fel: Kunde inte öppna transaktion"},
	{"1096", "Fel: Fel i GetObject()"},
	{"1097", "Fel: Fel i SetObjectPropertyValue()"},
	{"1098", "Fel: Fel vid stängning av transaktion"},
	{"1100", "Fel: Transaktionen har påbörjats"},
	{"1101", "Fel: Du måste först öppna transaktionen "},
	{"1102", "Fel: Överordnad måste ha namn för att skapa underordnad"},

	{"1103", "Fel: Du måste först ange ett namn"},
	{"1104", "Fel: Ogiltig klasstyp"},
	{"1105", "Fel: Klasskomponentens associationsnamn är ogiltigt"},
	{"1106", "Fel: Klasskomponentens egenskapsnamn är ogiltigt"},
	{"1107", "Fel: Klasskomponentens åtgärdsnamn är ogiltigt"},
	{"1108", "Fel: Klasskomponentens funktionsnamn är ogiltigt"},
	{"1109", "Fel: Egenskapsvärdet är ogiltigt"},
	{"1110", "Fel: Egenskapsvärdet är inte läsbart"},
	{"1111", "Fel: Egenskapsvärdet är inte skrivbart"},
	{"1112", "Fel: Ogiltig parametertyp"},
	{"1113", "Fel: Objektet är inte associerat till detta sammansatta objekt"},
	{"1114", "Fel: Objektet finns redan"},
	{"1115", "Fel: Kan inte förnya underordnade under transaktion"},

	{"1201", "Fel: En delad anslutning kan inte återansluta"},
		{"1203", "Fel: Spill i anslutningspool"},
		{"1210", "Fel: Tack för att du utvärderar Hyperion Application Builder. Utvärderingsexemplaret har upphört att gälla. Kontakta snarast en försäljare av Hyperion för att kunna börja dra nytta av kraften och produktivitetsfördelarna i Application Builder till din egen affärsanalysapplikation."},
		{"1211", "Fel: Du har överskridit det maximala antalet samtidiga anslutningar. Kontakta Oracle och/eller dess dotterbolag och köp fler anslutningar"},
	    {"1212", "Fel: Licensfel. Kontrollera att HABADM.lic innehåller en giltig licensnyckel"},
		{"1213", "Fel: Kunde inte ladda licensfilen"},
		{"1230", "Fel: Ogiltig URL angiven; del {0} är ogiltig: {1}. Syntax: adm:[thin|native|corba]:<drivrutin>:<server>:<applikation>"},
		{"1231", "protokoll (adm)"},
		{"1232", "delprotokoll (thin eller native)"},
		{"1233", "drivrutin"},
		{"1234", "server"},
		{"1235", "applikation"},
		{"1236", "(odefinierad)"},
		{"1237", "RMI-server"},

	{"1120", "Fel: Fel i GetObjectPropertyValues()"},
	{"1121", "Fel: Fel i CloseObjectQueryCursor()"},

	{"1139", "Fel: Kunde inte öppna transaktion"},
	{"1140", "Fel: Kunde inte skapa nytt objekt {0}"},
	{"1141", "Fel: Kunde inte ta bort objekt"},
	{"1142", "Fel: Fel i SetObjectPropertyValue"},
	{"1143", "Fel: Kunde inte utföra åtgärd"},
	{"1144", "Fel: Kunde inte hämta objekt"},
	{"1145", "Fel: Kunde inte ändra objektposition"},
	{"1146", "Fel: Kunde inte ställa in objektets associationsvärde"},
	{"1147", "Fel: Kunde inte frigöra objektet"},
	{"1148", "Fel: Kan inte passivera ADM när transaktionen är aktiv"},
	{"1149", "Fel: Kan inte passivera ADM när {0} kubvyer är öppna"},

	
		{"1170", "Fel: Licensnyckeln finns redan"},
		{"1180", "Fel: Medlemsurvalets uttryck är NULL"},
	{"1099", "Fel: Ogiltigt versionsnummer "},
	{"OperatorAnd"," AND "},
	{"OperatorOr"," OR "},
	{"OperatorNot","NOT "},
	{"OperatorList",", "},
	{"Inclusive","Inklusive"},
	{"2000", "Fel: Fel i getDataCellAttributesViaCoordinates(): Kunde inte hämta datacellattribut"},
	{"2001","Fel: Kanttypen ligger utanför intervallet"},
	{"2002","Fel: Tupelnumret ligger utanför intervallet"},
	{"2003","Fel: Cellindexet ligger utanför intervallet"},
	{"2004","Fel: Lagernumret ligger utanför intervallet"},

	{"2100", "Fel: Index {0} ligger utanför intervallet "},
	{"2101", "Fel: Kolumnnamnet {0} finns inte "},
	{"2102", "Fel: Ogiltig klasstyp "},
	{"2103", "Fel: next() har inte anropats "},
	{"2104", "Fel: Sista raden har nåtts "},
	{"2105", "Fel: executeQuery() har inte anropats "},
	{"2106", "Fel: Zoomstöd endast på rader och kolumner"},
	{"2107", "Fel: Kunde inte köra zoom"},
	{"2108", "Fel: Kunde inte köra pivot"},
	{"2109", "Fel: Dimensionen i frågan måste matcha medlemsurvalet"},
	{"2110", "Fel: Keepram-stöd endast på rader och kolumner"},
	{"2111", "Fel. Kunde inte köra keepram"},
	{"3000", "Fel: Markören är null"},
	{"3100", "Fel: Inget stöd för grammatiktyp på detta objekt"},
	{"3101", "Fel: En ogiltig typ för parameterval {0} har angetts"},
	{"3102", "Fel: Frågan innehåller ett omatchat parameterval"},
	{"3103", "Fel: Överförda parameterval stämmer inte med frågestatus"},
	{"3104", "Fel: Ett ogiltigt antal parametrar {0} har angetts i parametervalet"},
	{"3105", "Fel: Ogiltig tillåten värdetyp {0} angiven i parametervalet"},
	{"3106", "Fel: Ett ogiltigt värde {0} har angetts i parametervalet"},
	{"3108", "Fel: Inget uttryck inställt"},
	{"3109", "Fel: Ogiltigt filter angivet i medlemsfråga"},
	{"3110", "ALE-syntaxfel nära: "},
	{"ALL", "alla"},
	{"FROM", "från"},
	{"WHERE", "där"},
	{"SORTBY", "sortera per"},
	{"ASCENDING", "stigande"},
	{"DESCENDING", "fallande"},
	{"SELECT", "välj"},
	{"WITH", "med"},
	{"DIMENSION", "dimension"},
	{"ON_EDGE_ROW", "på kantrad"},
	{"ON_EDGE_COLUMN", "på kantkolumn"},
	{"ON_EDGE_PAGE", "på kantsida"},
	{"ON_EDGE_SLICER", "på kantslicer"},
	{"DIM_MEMS_DETERMINED_BY", "dimensionsmedlemmar fastställs av"},
	{"AND", "och"},
	{"1240", "Fel: Ogiltig URL angiven; del {0} är ogiltig: {1}. Syntax: adm:[thing|native|corba]:<drivrutin>"},


      {"1160", "Ogiltigt kant-id"},

      {"3520", "Fel: Kant med angiven typ finns inte"},
      {"3521", "Fel: Angivet segment finns inte"},
      {"3522", "Fel: Ogiltig pivot till slicer"},

     /* Logging */

      {"4000", "Fel: Kunde inte ladda konfigurationsfil för logg: {0}"},
      { "LINE_NUMBER", "radnummer"},
      { "POSITION", "position"},
      { "TOKEN", "token"},


     

     /* CSS { */
      {"4010", "Fel: Kunde inte hämta information om drivrutinens CSS-stöd "},
      {"4012", "Fel: URL till CSS-konfigurationsfil måste anges "},
      {"4020", "Fel: Ogiltigt anslutningshandtag "},
      {"4021", "Fel: Omautentisering stöds inte "},
      
     /* CSS } */

	{"7001","Fel: Fel i GetDriverPropertiesCount()"},
	{"7002","Fel: Fel i GetDriverProperties()"},
	{"7003","Fel: Fel i SetDriverServices()"},
	{"7004","Fel: Fel i HssQrySaveDriverCubeViewInfo()"},
	{"7005","Fel: Fel i HssQryRestoreDriverCubeViewInfo()"},
	{"7006","Fel: Fel i HssQryGetDataPropertyTypes()"},
	{"7007","Fel: Fel i HssQryGetDataPropertyEnumCount()"},
	{"7008","Fel: Fel i HssQryGetDataPropertyEnum()"},
	{"7009","Fel: Fel i HssQryGetDataProperty()"},
	{"7010","Fel: Fel i HssQryGetEdgeCellPropertyCount()"},
	{"7011","Fel: Fel i HssQryGetEdgeCellPropertyTypes()"},
	{"7012","Fel: Fel i HssQryGetEdgeCellPropertyEnumCount()"},
	{"7013","Fel: Fel i HssQryGetEdgeCellPropertyEnum()"},
	{"7014","Fel: Fel i HssQryGetEdgeCellProperty()"},
// Enum:
	{"7030","Fel: Uppräkning {0} hittades inte"},
// Property assertions:
	{"7031","Fel: Kan inte omvandla egenskap till {0}"},
	{"7032","Fel: Egenskapen {0} finns inte"},
	{"7033","Fel: Ogiltig datatyp {0}"},
	{"7034","Fel: Egenskap är null {0}"},
// MDX
	{"7040","Fel: Funktionen stöds inte i MDX : {0}"},
	{"7041","Fel: MDX-funktionen stöds inte: {0}"},
	{"7042","Fel: MDX-fel: {0}"},
	{"7043","Fel: Flera axlar stöds inte i medlemsfråga"},
	{"7044","Fel: Ogiltig axel angiven i medlemsfråga"},
	{"7045","Fel: MDX-grammatikfel: {0}"},
// lru:
	{"7050","Fel: Begärd kantcell {0} är inte cachad"},
	{"7051","Fel: Begärd cellegenskap {0} för kant är inte cachad"},
	{"7052","Fel: Begärt antal cellegenskaper för kant {0} är inte cachad"},
	{"7053","Fel: Begärd datastorlek {0} är inte cachad"},
	{"7054","Fel: Begärda cellvärden {0} är inte cachade"},
	{"7055","Fel: Begärda cellattribut {0} är inte cachade"},
	{"7056","Fel: Begärd egenskapstyp för kantcellen {0} är inte cachad"},
	{"7056","Fel: Begärd dataegenskap {0} är inte cachad"},
	{"7057","Fel: Begärd dataegenskapstyp är inte cachad"},

	{"7101","Fel: Fel i HssQryEstimateMemberQueryResultCount()"},
	{"7102","Fel: Fel i HssQryMemberPerformOp()"},
	{"7103","Fel: Fel i HssQryGetMemberQueryResultCount()"},
	{"7104","Fel: Fel i HssQryGetMemberPropertyCount()"},
	{"7105","Fel: Fel i HssQryGetMemberPropertyTypes()"},
	{"7106","Fel: Fel i HssQryGetMemberPropertyEnumCount()"},
	{"7107","Fel: Fel i HssQryGetMemberPropertyEnum()"},
	{"7108","Fel: Fel i HssQryGetMemberProperty()"},
	{"7109","Fel: Fel i HssQryGetLayerPropertyCount()"},
	{"7110","Fel: Fel i HssQryGetLayerPropertyTypes()"},
	{"7111","Fel: Fel i HssQryGetLayerProperty()"},

	{"2120","Fel: performOp har inte utförts för kubvy eller så är kubvyn stängd"},
	{"2121","Fel: Ogiltigt antal rader: {0}"},
	{"2122","Fel: Ogiltigt antal kolumner: {0}"},
	{"2123","Fel: Markören till medlemsfråga är stängd"},
	
	{"7120","Fel: Dimensionen {0} har angetts på flera kanter"},
	{"7301","Fel: Den angivna raden ligger inte i det hämtade intervallet {0}"},

     };
}
