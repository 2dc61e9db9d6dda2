/*
 * Supplies Finnish message text for error codes, query-function descriptions, display formats and
 * parameter prompts, looked up by string key through the standard ResourceBundle machinery. The
 * constructor links an EESHssBaseResources instance as parent, so a key missing from this table is
 * searched there next. getContents hands the static key/value table to ListResourceBundle, which
 * turns it into its lookup map when a key is first requested. Callers only ever read from the
 * bundle; nothing in it changes state after construction apart from that one-time map build inside
 * the base class.
 */
package com.brinera.ap.ees;

import java.util.ListResourceBundle;

/**
 * Finnish subclass of <code>ListResourceBundle</code>; keys missing here
 * fall back to the parent <code>EESHssBaseResources</code>.
 *
 *@see        java.util.ResourceBundle
 *@see        java.util.ListResourceBundle
 *@see        EESHssBaseResources
 */
public class EESHssResources_fi extends ListResourceBundle 
{

	/**
	 * Public no-argument constructor, which ResourceBundle.getBundle needs in order to create the
	 * bundle by reflection. Constructing the bundle does not touch the contents table;
	 * ListResourceBundle reads it only when a lookup first happens.
	 */
	public EESHssResources_fi ()
	{
		// The parent is what makes fallback work. For getObject or getString, this bundle's table
		// is searched first, then the parent's. A key found in neither throws
		// MissingResourceException. A key present here with an empty string, such as
		// F_SuppressEmptyDesc, returns "" and the parent is never consulted for it. Without this
		// call, a direct construction of the class would have no fallback at all.
		setParent( new EESHssBaseResources() );
	}


	/**
	 * Contract method of ListResourceBundle. It must return rows of exactly two elements, a String
	 * key followed by its value. When the base class builds its lookup map, it casts each key to
	 * String and puts each pair into a hash map. A null key or a null value makes that build throw
	 * NullPointerException, so every row here needs both parts filled.
	 */
	@Override
	public Object[][] getContents()
	{
		// The static array itself is returned, not a copy, so every instance of this bundle shares
		// the same rows. The base class builds its map from them once and then answers all later
		// lookups from that map. Because of this, a change made to the array after the first
		// lookup would not show up in results.
		return contents;
	}

	/**
	 * Key/value rows for this locale, held in one static array shared by all instances. Row order
	 * has no effect on a lookup, because the rows are loaded into a hash map. That is why codes
	 * placed out of order, such as "1120" after "1237" or "1099" at the end, are still found. When
	 * a key occurs more than once, the row loaded last replaces the earlier ones.
	 * AP_MemberNameDesc, for example, appears several times with different text, and a lookup
	 * returns the text of its final row, "alitason nimi". Keys may contain spaces and must match
	 * exactly.
	 */
	private static final Object[][] contents = 
	{
	 
		// LOCALIZE THIS

		// Error Messages
		{"420", "Rivien enimm\u00e4ism\u00e4\u00e4r\u00e4 {0} ylittyi"},
		{"1000", "Virhe: istuntoa ei voitu luoda"},
		{"1001", "Virhe: istunto on jo olemassa"},
		{"1003", "Virhe: yhteyden luonti ep\u00e4onnistui"},
		{"1004", "Virhe: istunnon kahva on virheellinen"},
		{"1005", "Virhe: yhteyden sulkeminen ep\u00e4onnistui"},
		{"1006", "Virhe: istunnon tuhoaminen ep\u00e4onnistui"},
		{"1007", "Virhe: toiminnon sulkeminen ep\u00e4onnistui"},
		{"1008", "Virhe: j\u00e4senten valinta ep\u00e4onnistui"},
		{"1009", "Virhe: rungon avaus ep\u00e4onnistui"},
		{"1010", "Virhe: valittujen j\u00e4senten sulkeminen ep\u00e4onnistui"},
		{"1011", "Virhe: HssAdm::openConnection: yhteytt\u00e4 ei ole avattu"},
		{"1012", "Virhe: kohdetta getDimensions() ei ole otettu k\u00e4ytt\u00f6\u00f6n kohteessa HssAdm"},
		{"1013", "Vakava virhe: objektilla ei ole t\u00e4m\u00e4n tyypin aliyksik\u00f6it\u00e4"},
		{"1014", "Virhe: MemberSelection edellytt\u00e4\u00e4 liittyv\u00e4\u00e4 dimensiota"},
		{"1015", "Virhe: kysely\u00e4 ei ole m\u00e4\u00e4ritetty"},
		{"1016", "Virhe: suoritettua kysely\u00e4 ei voi muuttaa"},
		{"1017", "Virhe: CubeView-n\u00e4kym\u00e4\u00e4n on lis\u00e4tt\u00e4v\u00e4 kuutio ennen t\u00e4t\u00e4 toimintoa"},
		{"1018", "Virhe: PerformOperation ep\u00e4onnistui"},
		{"1019", "Vakava virhe: createChild ei voi luoda pyydetty\u00e4 objektia"},
		{"1020", "Virhe: kahta reunusta, joilla on sama reunustyyppi, ei voi lis\u00e4t\u00e4"},
		{"1021", "Virhe: kuution\u00e4kym\u00e4\u00e4n on lis\u00e4tty liikaa reunuksia"},
		{"1022", "Virhe: menetelm\u00e4\u00e4 ei tueta"},
		{"1023", "Virhe: kuution ehdot tukevat vain yht\u00e4 ehtojen osaa kerrallaan"},
		{"1025", "Virhe: MemberSelection ei tue tuntematonta funktiota."},
		{"1026", "Virhe: getDataCellsViaCoordinates(): koordinaattitaulukko ei ole tarpeeksi suuri"},
		{"1027", "Virhe: getDataCellsViaCoordinates(): virhe tietoja haettaessa"},
		{"1028", "Virhe: j\u00e4sen ei kuulu kohteelle MemberSelection m\u00e4\u00e4ritettyyn dimensioon."},
		{"1029", "Virhe: kaikkien dimensioiden valinnat on sis\u00e4llytett\u00e4v\u00e4 kyselyyn"},
		{"1030", "Virhe: viipalointidimension kerrosten j\u00e4senvalinnoissa ei voi valita useampaa kuin yhden j\u00e4senen"},
		{"1031", "Virhe: objekti ei ole t\u00e4m\u00e4n yhdistelm\u00e4objektin aliobjekti"},
		{"1032", "Vakava virhe: Kohdetta isInstanceOf ei ole otettu k\u00e4ytt\u00f6\u00f6n. K\u00e4yt\u00e4 sen sijaan Java instanceOf -operaattoria."},
		{"1033", "Virhe: virhe ladattaessa korvausmuuttujia"},
		{"1034", "Virhe: virhe kuutioita ladattaessa"},
		{"1035", "Virhe: virhe dimensioita ladattaessa"},
		{"1036", "Virhe: virhe hierarkioita ladattaessa"},
		{"1037", "Virhe: virhe nimettyj\u00e4 ryhmi\u00e4 ladattaessa"},
		{"1038", "Virhe: virhe ladattaessa funktioita ja parametreja"},
		{"1039", "Virhe: virhe ajettaessa raporttia"},
		{"1040", "Virhe: viestin tason m\u00e4\u00e4ritys"},
		{"1041", "Virhe: poikkeus yhdistett\u00e4ess\u00e4 et\u00e4palvelimeen: "},
		{"1042", "Vakava virhe: poikkeus suoritettaessa et\u00e4menetelm\u00e4kutsua: "},
		{"1043", "Virhe: t\u00e4lle objektille on m\u00e4\u00e4ritetty virheellinen XML-asiakirja"},
		{"1044", "Virhe: XML-asiakirja ei ole ADM-lausekerakenteen mukainen"},
		{"1045", "Virhe: XML-asiakirjassa ei ole MemberQuery-toimintoa"},
		{"1046", "Virhe: XML-syntaksin virhe: virheellinen funktion parametrin tyyppi"},
		{"1047", "Virhe: ALE-syntaksin virhe"},
		{"1048", "Virhe: virheit\u00e4 tarkistettaessa XML-asiakirjaa"},
		{"1049", "Virhe: XML-syntaksin virhe: odottamaton tai puuttuva solmu"},
		{"1050", "Virhe: XML-syntaksin virhe: binaarioperaattoria ei tueta"},
		{"1051", "Virhe: kuution\u00e4kym\u00e4: reunus ei sis\u00e4ll\u00e4 segmenttej\u00e4"},
		{"1052", "Virhe: kuution\u00e4kym\u00e4: reunus: segmenteiss\u00e4 ei ole yht\u00e4 monta kerrosta"},
		{"1053", "Virhe: kuution\u00e4kym\u00e4: reunus: segmenttien kerrosten on osoitettava samaan dimensioon"},
		{"1054", "Virhe: virheellinen lauseke, funktiolla on parametri, jonka tietotyyppi\u00e4 ei tueta"},
		{"1055", "Virhe: virheellinen lauseke, operaattorityyppi\u00e4 ei tueta"},
		{"1056", "Virhe: virheellinen lauseke, binaarioperaattori edellytt\u00e4\u00e4 kahta alisolmua"},
		{"1057", "Virhe: virheellinen lauseke, listaoperaattori edellytt\u00e4\u00e4 ainakin yht\u00e4 alisolmua"},
		{"1058", "Virhe: virheellinen lauseke, solmuille on m\u00e4\u00e4ritett\u00e4v\u00e4 joko FunctionInstance tai operaattori"},
		{"1059", "Virhe: Virhe ladattaessa j\u00e4senten valintoja"},
		{"1060", "Virhe: virhe avattaessa j\u00e4senten valinnan sis\u00e4lt\u00f6\u00e4"},
		{"1061", "Virhe: virhe tallennettaessa j\u00e4senten valintaa"},
		{"1062", "Virhe: virhe poistettaessa j\u00e4senten valintaa"},
		{"1063", "Virhe: virhe lukittaessa j\u00e4senten valintaa / poistettaessa j\u00e4senten valinnan lukitusta"},
		{"1064", "Virhe: virhe yritett\u00e4ess\u00e4 tallentaa muuttamatta kysely\u00e4"},
		{"1065", "Virhe: virhekysely on jo olemassa"},
		{"1066", "Virhe: j\u00e4senten valinta on jo lukittu"},
		{"1067", "Virhe: virhe ladattaessa kuution aluetta"},
		{"1068", "Virhe: virhe avattaessa kuution alueen sis\u00e4lt\u00f6\u00e4"},
		{"1069", "Virhe: virhe tallennettaessa kuution aluetta"},
		{"1070", "Virhe: Virhe poistettaessa kuution aluetta"},
		{"1071", "Virhe: virhe lukittaessa kuution aluetta/poistettaessa lukitusta kuution alueesta"},
		{"1072", "Virhe: virhe ladattaessa dimension ominaisuuksia"},
		{"1073", "Virhe: ominaisuuden arvon indeksi on sallitun alueen ulkopuolella"},
		{"1074", "Virhe: j\u00e4senten valinta, jolla on annettu nimi, on jo olemassa"},
		{"1075", "Virhe: kuution alue, jolla on annettu nimi, on jo olemassa"},
		{"1076", "Virhe: verrattavat objektit eiv\u00e4t ole samanlaiset"},
		{"1077", "Virhe: IAPIterator.getCount() ei ole sama kuin kokoelmassa olevien elementtien m\u00e4\u00e4r\u00e4"},
		{"1078", "Virhe: MemberRefence edellytt\u00e4\u00e4, ett\u00e4 dimension t\u00e4ytyy l\u00f6yt\u00e4\u00e4 viitattu j\u00e4sen"},
		{"1079", "Virhe: kohteen MemberRefence m\u00e4\u00e4ritt\u00e4m\u00e4\u00e4 j\u00e4sent\u00e4 ei l\u00f6ydy"},
		{"1080", "Virhe: pysyv\u00e4n j\u00e4senten valinnan tiedostonimi ei saa olla tyhj\u00e4"},
		{"1081", "Virhe: pysyv\u00e4n kuution alueen tiedostonimi ei saa olla tyhj\u00e4"},
		{"1082", "Virhe: virhe ladattaessa luokan metatietoja"},
		{"1083", "Virhe: virhe lis\u00e4tt\u00e4ess\u00e4, p\u00e4ivitett\u00e4ess\u00e4 tai poistettaessa objektia"},
		{"1084", "Virhe: Suljetaan kuution\u00e4kym\u00e4"},
		{"1085", "Virhe: virhe luotaessa objektia"},
		{"1086", "Virhe: virhe haettaessa Factory-luokkaa"},
		{"1087", "Virhe: kysely ylitt\u00e4\u00e4 64 K:n enimm\u00e4iskoon"},
		{"1090", "Virhe: HssQryCubeView::getDataCell(): v\u00e4\u00e4r\u00e4nkokoinen koordinaattitaulukko"},
		{"1092", "Virhe: HssQryCubeView::getDataCell(): kuutiota ei ole m\u00e4\u00e4ritetty kuution\u00e4kym\u00e4lle"},
		{"1093", "Virhe: kohdetta transaction.begin() t\u00e4ytyy kutsua ennen komentoa vahvista() tai keskeyt\u00e4()"},
		{"1094", "Virhe: kohdetta transaction.begin() t\u00e4ytyy kutsua ennen keston suorittamista"},
		{"1095", "Virhe: virhe avattaessa tapahtumaa"},
		{"1096", "Virhe: virhe kohteessa GetObject()"},
		{"1097", "Virhe: virhe kohteessa SetObjectPropertyValue()"},
		{"1098", "Virhe: virhe suljettaessa tapahtumaa"},
		{"1100", "Virhe: tapahtuma on alkanut"},
		{"1101", "Virhe: tapahtuma on ensin avattava "},
		{"1102", "Virhe: p\u00e4\u00e4tasolla on oltava nimi, jotta se voi luoda alitason"},
		{"1103", "Virhe: nimi on ensin annettava"},
		{"1104", "Virhe: virheellinen luokan tyyppi"},
		{"1105", "Virhe: virheellinen luokkakomponentin liitoksen nimi"},
		{"1106", "Virhe: virheellinen luokkakomponentin ominaisuuden nimi"},
		{"1107", "Virhe: virheellinen luokkakomponentin toimen nimi"},
		{"1108", "Virhe: virheellinen luokkakomponentin funktion nimi"},
		{"1109", "Virhe: virheellinen ominaisuuden arvo"},
		{"1110", "Virhe: ominaisuuden arvo ei voi lukea"},
		{"1111", "Virhe: ominaisuuden arvoa ei voi kirjoittaa"},
		{"1112", "Virhe: virheellinen parametrityyppi"},
		{"1113", "Virhe: objektia ei ole liitetty t\u00e4h\u00e4n yhdistelm\u00e4objektiin"},
		{"1114", "Virhe: objekti on jo olemassa"},
		{"1115", "Virhe: aliyksik\u00f6it\u00e4 ei voi p\u00e4ivitt\u00e4\u00e4, kun tapahtuma on k\u00e4ynniss\u00e4"},
		{"1201", "Virhe: yhteisyhteytt\u00e4 ei voida muodostaa uudelleen"},
		{"1203", "Virhe: yhteysvarannon ylivuoto"},
		{"1210", "Virhe: Kiitos, kun koek\u00e4ytit Hyperion Application Builder -sovellusta. Koek\u00e4ytt\u00f6aikasi on kulunut umpeen. Ota yhteytt\u00e4 Hyperionin myyntiedustajaan hy\u00f6dynt\u00e4\u00e4ksesi Application Builder -sovelluksen tehoa ja tuottavuutta oman liiketoimintasi analysointiin."},
		{"1211", "Virhe: Olet ylitt\u00e4nyt samanaikaisesti k\u00e4ytett\u00e4vien lisensoitujen yhteyksien enimm\u00e4ism\u00e4\u00e4r\u00e4n. Ota yhteytt\u00e4 Oracleen ja/tai sen tyt\u00e4ryhti\u00f6ihin ja osta lis\u00e4\u00e4 yhteyksi\u00e4"},
		{"1212", "Virhe: Virhe lisenssiss\u00e4. Varmista, ett\u00e4 kohteessa HABADM.lic on voimassa oleva lisenssiavain"},
		{"1213", "Virhe: virhe ladattaessa lisenssitiedostoa"},
		{"1230", "Virhe: Virheellinen URL-osoite m\u00e4\u00e4ritetty, osa {0} virheellinen: {1}. Syntaksi: adm:[thin|native]:<ajuri>:<palvelin>:<sovellus>"},
		{"1231", "yhteysk\u00e4yt\u00e4nt\u00f6 (adm)"},
		{"1232", "aliyhteysk\u00e4yt\u00e4nt\u00f6 (thin tai native)"},
		{"1233", "ajuri"},
		{"1234", "palvelin"},
		{"1235", "sovellus"},
		{"1236", "(m\u00e4\u00e4ritt\u00e4m\u00e4t\u00f6n)"},
		{"1237", "RMI-palvelin"},
		{"1120" , "Virhe: virhe kohteessa GetObjectPropertyValues()"}, 
		{"1121" , "Virhe: virhe kohteessa CloseObjectQueryCursor()"}, 
		{"1139", "Virhe: virhe avattaessa tapahtumaa"},
		{"1140", "Virhe: virhe luotaessa uutta objektia {0}"},
		{"1141", "Virhe: virhe poistettaessa objektia"},
		{"1142", "Virhe: virheellinen SetObjectPropertyValue-toimi"},
		{"1143", "Virhe: virhe suoritettaessa toimea"},
		{"1144", "Virhe: virhe haettaessa objektia"},
		{"1145", "Virhe: virhe muutettaessa objektin asemaa"},
		{"1146", "Virhe: virhe m\u00e4\u00e4ritett\u00e4ess\u00e4 objektin liitosarvoa"},
		{"1147", "Virhe: virhe vapautettaessa objektia"},
		{"1150", "Virhe: virhe ladattaessa k\u00e4ytt\u00e4ji\u00e4"},
		{"1151", "Virhe: virhe ladattaessa sovelluksen k\u00e4\u00e4reit\u00e4"},
		{"1152", "Virhe: virhe ladattaessa ryhmi\u00e4"},
		{"1180", "Virhe: j\u00e4senten valinnan lauseke on NULL"},
		{"1099", "Virhe: virheellinen versionumero "},

		// Miscellaneous Messages
		{"OperatorAnd", " AND "},
		{"OperatorOr", " OR "},
		{"OperatorNot", "NOT "},
		{"OperatorList", ", "},
		{"Inclusive", "Mukaan lukien"},

		// EES error messages 4000 - 4999
		{"4000", "Virhe: EES-yhteyden parametrit puuttuvat"},
		{"4001", "Virhe: EES-yhteyden parametri toistuu"},
		{"4002", "Virhe: virheellinen EES-yhteyden parametri"},
		{"4003", "Virhe: virheellinen sovelluksen nimi: "},
		{"4004", "Virhe: istuntoa ei yhdistetty"},
		{"4005", "Virhe: virheellinen objektipolku"},
		{"4006", "Virhe: sis\u00e4inen Ralnetia JAPI -virhe: "},
		{"4007", "Virhe: avataan kuutiota: "},
		{"4008", "Virhe: avataan kuution\u00e4kym\u00e4\u00e4"},

		// XML Query engine messages 5000 - 5999
		{"5000", "Virhe: XML-tietokysely ei sis\u00e4ll\u00e4 reunusta"},
		{"5001", "Virhe: XML-tietokysely, segmenttej\u00e4 ei tueta viipaloijan reunuksella"},
		{"5002", "Virhe: XML-tietokysely, virheellinen reunuksen tyyppi"},
		{"5003", "Virhe: XML-j\u00e4senkysely, operaattoria ei tueta j\u00e4senkyselyss\u00e4"},
		{"5005", "Virhe: XML-j\u00e4senkysely, j\u00e4sent\u00e4 ei l\u00f6ydy"},
		{"5006", "Virhe: XML-j\u00e4senkysely, m\u00e4\u00e4ritedimension tyyppi\u00e4 ei tueta Ominaisuus-funktiossa"},
		{"5007", "Virhe: XML-kysely, j\u00e4senell\u00e4 ei ole edelt\u00e4j\u00e4\u00e4 tai j\u00e4lkel\u00e4inen kuuluu m\u00e4\u00e4ritettyyn nimettyyn ryhm\u00e4\u00e4n "},
		{"5008", "Siirtym\u00e4 alueen ulkopuolella RelativeMember-funktiossa"},
		{"5009", "M\u00e4\u00e4ritetty\u00e4 toimintoa ei voi k\u00e4ytt\u00e4\u00e4 sis\u00e4kk\u00e4isen\u00e4 funktiona"},
		{"5010", "M\u00e4\u00e4ritetty\u00e4 kohdetta UserMemberList ei ole olemassa"},
		{"5011", "M\u00e4\u00e4ritetty\u00e4 nimetty\u00e4 ryhm\u00e4\u00e4 ei ole olemassa"},
		{"5012", "Vain yksi aliasominaisuus voidaan valita j\u00e4senkyselyss\u00e4"},
		{"5013", "{0} ja {1} eiv\u00e4t ole samassa sukupolvessa"},

		// XML/DIM engine messages
		{"5100", "Virhe: tietojen p\u00e4ivityksen virhe"},
		{"5102", "Virhe: ei voi peruuttaa tapahtumaa: "},
		{"5103", "Virhe: ei voi m\u00e4\u00e4ritt\u00e4\u00e4 kuution runkoa: "},
		{"5104", "Virhe: ei voi m\u00e4\u00e4ritt\u00e4\u00e4 ominaisuuden arvoa: "},
		{"5105", "Virhe: ei voi vahvistaa kaikkia ominaisuuksien arvoja: "},
		{"5106", "Virhe: ei voi poistaa objektia: "},
		{"5107", "Virhe: ei voi hakea ominaisuuden arvoa: "},
		{"5108", "Virhe: virheellinen pyynt\u00f6 t\u00e4lle objektille: "},
		{"5109", "Virhe: nimetyn ryhm\u00e4n nime\u00e4 ei voi m\u00e4\u00e4ritt\u00e4\u00e4: virheellinen tyyppi"},
		{"5110", "Virhe: tason nime\u00e4 ei voi m\u00e4\u00e4ritt\u00e4\u00e4: "},
		{"5111", "Virhe: sukupolven nime\u00e4 ei voi m\u00e4\u00e4ritt\u00e4\u00e4: "},
		{"5112", "Virhe: j\u00e4sent\u00e4 ei voi siirt\u00e4\u00e4: "},
		{"5113", "Virhe: j\u00e4sent\u00e4 ei voi siirt\u00e4\u00e4, virheellinen aseman tyyppi: "},
		{"5114", "Virhe: ominaisuuden arvoa ei voida m\u00e4\u00e4ritt\u00e4\u00e4: virheellinen tyyppi"},

		{"5300", "Virhe: virheellinen l\u00e4hent\u00e4misvalinta"},
		{"5301", "Virhe: tietokyselyn tulossarja on tyhj\u00e4"},

		// EES Flires messages (5500 - 5599)
		{"5500", "Virhe: ImportData-toimi tarvitsee 4 parametria, ne puuttuvat "},
		{"5501", "Virhe: NeedToChangePassword-toimi tarvitsee 2 parametria, ne puuttuvat "},
		{"5502", "Virhe: ChangePassword-toimi tarvitsee 3 parametria, ne puuttuvat "},
		{"5503", "Virhe: SetPassword-toimi tarvitsee 2 parametria, ne puuttuvat "},
		{"5504", "Virhe: ValidateUser-toimi tarvitsee 2 parametria, ne puuttuvat "},
		{"5505", "Virhe: Export-toimi tarvitsee v\u00e4hint\u00e4\u00e4n 1 ja enint\u00e4\u00e4n 3 parametria, ne puuttuvat "},
		{"5506", "Virhe: Report-toimi tarvitsee v\u00e4hint\u00e4\u00e4n yhden ja enint\u00e4\u00e4n 2 parametria, ne puuttuvat "},
		{"5507", "Virhe: BeginReport-toimi tarvitsee enint\u00e4\u00e4n 1 parametrin, se puuttuu "},
		{"5508", "Virhe: SendString-toimi tarvitsee 1 parametrin, se puuttuu "},
		{"5509", "Virhe: BeginDataLoad-toimi tarvitsee enimmill\u00e4\u00e4n 3 parametria, ne puuttuvat "},
		{"5510", "Virhe: LoadData-toimi tarvitsee 1 parametrin, se puuttuu "},
		{"5511", "Virhe: UpdateDataFromLocalFile-toimi tarvitsee 1 parametrin, se puuttuu "},
		{"5512", "Virhe: Calc-toimi tarvitsee v\u00e4hint\u00e4\u00e4n 1 ja enint\u00e4\u00e4n 2 parametria, ne puuttuvat "},
		{"5513", "Virhe: QueryMembers-toimi tarvitsee 1 parametrin, se puuttuu "},
		{"5514", "Virhe: tuntematon ominaisuuden tunnus "},
		{"5515", "Virhe: KillRequest-toimi tarvitsee 1 parametrin, se puuttuu "},

		// JAPI errors (710x)
		{"7101", "Virhe: j\u00e4senen ominaisuutta ei voitu hakea"},
		{"7102", "Virhe: ImportAliasTable-toimi tarvitsee 3 parametria, ne puuttuvat "},
		{"7103", "Virhe: ExportAliasTable-toimi tarvitsee 2 parametria, ne puuttuvat "},
		{"7104", "Virhe: ei voi kirjoittaa tiedostoa kohteessa ExportAliasTable-toimi"},
		{"7105", "Virhe: CopyAliasTable-toimi tarvitsee 3 parametria, ne puuttuvat "},

		// Member select functions
		{ "F_DTSDesc", "Dynaamisten aikasarjojen funktio" },
		{ "F_DTSFormat",  "{0} alkaen {1}" },

		{ "AP_CSSTokenDesc", "CSS-merkki" },
		{ "A_RestoreCSSTokenDesc", "Palauta CSS-merkki" },

		{ "F_TopDesc", "N\u00e4yt\u00e4 tietosarakkeen ylimm\u00e4t n arvoa" },
		{ "F_TopFormat", "Ylimm\u00e4t {1} arvoa tietosarakkeessa {3}" },

		{ "F_BottomDesc", "N\u00e4yt\u00e4 tietosarakkeen alimmat n arvoa" },
		{ "F_BottomFormat", "Alimmat {1} arvoa tietosarakkeessa {3}" },

		{ "F_SuppressMissingDesc", "Est\u00e4 kaikki rivit, joista puuttuvat kaikki tietosolut" },
		{ "F_SuppressMissingFormat", "Est\u00e4 puuttuvat rivit" },

		{ "F_SuppressZeroDesc", "Est\u00e4 kaikki rivit, joissa kaikkien tietosolujen arvo on nolla" },
		{ "F_SuppressZeroFormat", "Est\u00e4 nollarivit" },

		{ "F_SuppressEmptyDesc", "" },
		{ "F_SuppressEmptyFormat", "" },

		{ "F_SparseDesc", "Ota k\u00e4ytt\u00f6\u00f6n harvan tiedon poimintamenetelm\u00e4, joka optimoi suorituskyvyn, kun raportoiduista tietoriveist\u00e4 suuren osan tila on #MISSING" },
		{ "F_SparseFormat", "Sparse-raportti" },

		{ "F_AsymDesc", "Ota sarakkeiden ep\u00e4symmetria k\u00e4ytt\u00f6\u00f6n" },
		{ "F_AsymFormat", "Ep\u00e4symmetriaraportti" },

		{ "F_DataPropertyDesc", "M\u00e4\u00e4rittele edellytykset, jotka rivin on t\u00e4ytett\u00e4v\u00e4, ennen kuin siit\u00e4 tulee osa tulosjoukkoa. " },
		{ "F_DataPropertyFormat", "tiedot, joissa {2} kohteesta {1} {5} {4} kohteesta {3}" },

		{ "F_SuppressSharedMembersDesc", "Est\u00e4 toistuvien jaettujen j\u00e4senten n\u00e4ytt\u00f6 k\u00e4ytt\u00e4ess\u00e4si sukupolvien tai tasojen nimi\u00e4 tietojen poimintaan raporttia varten" },
		{ "F_SuppressSharedMembersFormat", "Est\u00e4 jaetut j\u00e4senet" },

		{ "F_TopMostDesc", "N\u00e4yt\u00e4 tietosarakkeen ylimm\u00e4t n arvoa ryhmiteltyin\u00e4 m\u00e4\u00e4ritetyn dimension mukaan (valinnainen) " },
		{ "F_TopMostFormat", "Ylimm\u00e4t {1} arvoa tietosarakkeessa {2}, ryhmittelyperuste {3} " },

		{ "F_BottomMostDesc", "N\u00e4yt\u00e4 tietosarakkeen alimmat n arvoa ryhmiteltyin\u00e4 m\u00e4\u00e4ritetyn dimension mukaan (valinnainen)" },
		{ "F_BottomMostFormat", "Alimmat {1} arvoa tietosarakkeessa {2}, ryhmittelyperuste {3}" },

		// Hybrid analysis functions
		{ "F_HybridAnalysisOnDesc", "Ota hybridianalyysi k\u00e4ytt\u00f6\u00f6n" },
		{ "F_HybridAnalysisOnFormat", "HybridAnalysisOn()" },

		{"F_HybridAnalysisOffDesc","Poista hybridianalyysi k\u00e4yt\u00f6st\u00e4"},
		{"F_HybridAnalysisOffFormat","HybridAnalysisOff()"},

		// SPF/MLA functions
		{ "A_LoadDataDesc", "Lataa tiedot tiedostosta" },
		{ "AP_LoadDataFileNameDesc", "Tietotiedoston nimi" },

		{ "A_ClearDataDesc", "Tyhjenn\u00e4 kaikki nykyisen kuution tiedot" },

		{ "A_SetCurrentAliasTableDesc", "M\u00e4\u00e4rit\u00e4 nykyinen aliastaulu" },
		{ "AP_AliasTableNameDesc", "Aliastaulun nimi " },

		{ "A_GetCurrentAliasTableDesc", "Hae nykyinen aliastaulu" },

		{ "A_GetProcessStateDesc", "Hae toiminnon tila" },

		{ "A_GetCurrentDTSDesc", "Hae nykyinen DTS" },

		{ "A_ImportDataWithRulesDesc", "Tuo tiedot tiedostosta s\u00e4\u00e4nt\u00f6jen kanssa" },

		{ "AP_DataFileNameDesc", "Tietotiedoston nimi" },
		{ "AP_RulesFileNameDesc", "S\u00e4\u00e4nt\u00f6tiedoston nimi" },
		{ "AP_IsLocalDataFileDesc", "Paikallinen tiedosto vai ei" },
		{ "AP_IsLocalRulesFileDesc", "Paikallinen tiedosto vai ei" },
		{ "AP_AbortOnErrorDesc", "Keskeyt\u00e4 virheeseen tai \u00e4l\u00e4 keskeyt\u00e4" },

		{ "A_UpdateDataFromLocalFileDesc", "P\u00e4ivit\u00e4 tiedot paikallisesta tiedostosta" },
		{ "AP_LocalFileNameDesc", "Paikallisen tiedoston nimi" },

		{ "A_ExportDesc", "Vie tietokannan ASCII-tiedostoon" },
		{ "AP_PathNameDesc", "Tiedoston koko tiedostopolku" },
		{ "AP_OptionsDesc", "Valitse vaihtoehdoista Kaikki tiedot(1) / Taso 0(2) / Sy\u00f6tetiedot(3)" },
		{ "AP_ColumnFormatDesc", "Haluatko vied\u00e4 sarakemuodossa. Oletus on ep\u00e4tosi. " },

		{ "A_ReportDesc", "L\u00e4hett\u00e4\u00e4 raporttim\u00e4\u00e4rityksen aktiiviseen tietokantaan yksitt\u00e4isen\u00e4 merkkijonona" },
		{ "AP_ReportSpecDesc", "Raporttim\u00e4\u00e4ritys yksitt\u00e4isen\u00e4 merkkijonona (oltava pienempi kuin 64 kilotavua)" },
		{ "AP_OutputDataDesc", "Ohjaa tietojen tulostusta. Jos TOSI, tiedot tulostetaan palvelimelta. Jos Ep\u00e4tosi, tietoja ei tulosteta. Oletusarvo on Tosi.  "},

		{ "A_BeginReportDesc", "T\u00e4m\u00e4 on kutsu ennen kohteen SendReport kutsumista" },
		{"AP_OutputDataDesc","Ohjaa tietojen tulostusta. Jos TOSI, tiedot tulostetaan palvelimelta. Jos Ep\u00e4tosi, tietoja ei tulosteta. Oletusarvo on Tosi.  "},

		{ "A_EndReportDesc", "Osoittaa aktiiviseen tietokantaan l\u00e4hetett\u00e4v\u00e4n raporttim\u00e4\u00e4rityksen lopun" },

		{ "A_SendStringDesc", "L\u00e4hett\u00e4\u00e4 merkkijonon (esim. raporttim\u00e4\u00e4rityksen, tietoa...) aktiiviseen kuutioon. Joko BeginReport tai BeginDataload on kutsuttava ennen t\u00e4t\u00e4." },
		{ "AP_StringDesc", "Alle 64 kilotavun merkkijono" },

		{ "A_BeginDataloadDesc", "Aloita tietojen lataus" },
		{ "AP_StoreDataDesc", "Ohjaa tietojen tallennusta. Jos TOSI, tiedot tallennetaan palvelimelle, jos EP\u00c4TOSI, tietoja ei tallenneta. Oletusasetus on tosi." },
		{ "AP_UnlockDesc", "Ohjaa tietolohkojen lukituksen poistoa. Jos TOSI, kaikkien t\u00e4rkeiden lukittujen lohkojen lukitus avataan (mahdollisen tietojen tallennuksen j\u00e4lkeen). Jos EP\u00c4TOSI, mink\u00e4\u00e4n lohkojen lukitusta ei avata." },
		{ "AP_AbortOnErrorDesc", "Jos asetuksena on TOSI, tietojen lataus p\u00e4\u00e4ttyy ensimm\u00e4iseen virheeseen. Muussa tapauksessa tietojen lataus jatkuu." },

		{ "A_EndDataloadDesc", "Osoittaa aktiiviseen tietokantaan l\u00e4hetett\u00e4v\u00e4n p\u00e4ivitysm\u00e4\u00e4rityksen lopun" },

		{ "A_CalcDesc", "L\u00e4hett\u00e4\u00e4 laskentakomentosarjan aktiiviseen kuutioon ja suorittaa sen haluttaessa." },
		{ "AP_CalcScriptDesc", "Laskentakomentosarja" },
		{ "AP_CalculateDesc", "Ohjaa laskentakomentosarjan laskentaa. Jos TOSI, laskentakomentosarja suoritetaan. Oletusarvo on tosi" },

		{"A_ReportExDesc","L\u00e4hett\u00e4\u00e4 raporttim\u00e4\u00e4rityksen aktiiviseen tietokantaan yhten\u00e4 merkkijonona, sinun on kutsuttava GetReportResult saadaksesi tuloksen takaisin"},
		{"AP_ReportSpecDesc","Raporttim\u00e4\u00e4ritys yksitt\u00e4isen\u00e4 merkkijonona (oltava pienempi kuin 64 kilotavua)"},
		{"AP_OutputDataDesc","Ohjaa tietojen tulostusta. Jos TOSI, tiedot tulostetaan palvelimelta. Jos Ep\u00e4tosi, tietoja ei tulosteta. Oletusarvo on Tosi.  "},
		{"A_GetReportResultDesc","Hae raportin tulos. Palautetun merkkijonon tulos on alle 64 kilotavun pituinen. Sit\u00e4 on kutsuttava, kunnes se palauttaa tyhj\u00e4n"},
		{"A_GetDimensionNameDesc","Hae dimension nimi j\u00e4senelle. Palauttaa dimension nimen j\u00e4senelle, jos se l\u00f6ytyy, muuten palauttaa tyhj\u00e4n"},

		// JAPI messages

		// EssOtlFindMember()
		{ "A_FindMemberDesc", "EssOtlFindMember()" },
		{ "AP_MemberNameDesc", "j\u00e4senen nimi" },

		// EssOtlAddMember()
		{ "A_AddMemberDesc", "EssOtlAddMember()" },
		{ "AP_MemberInfoDesc", "MEMBERINFO-rakenne" },
		{ "AP_ParentHandleDesc", "yl\u00e4tason kahva" },
		{ "AP_SiblingHandleDesc", "aikaisemman rinnakkaisyksik\u00f6n kahva" },

		// Add member
		{ "A_AddMemberAsLastChildDesc", "Lis\u00e4\u00e4 j\u00e4sen viimeisen\u00e4 alayksikk\u00f6n\u00e4" },
		{ "AP_MemberInfoDesc", "MEMBERINFO-rakenne" },
		{ "AP_ParentHandleDesc", "yl\u00e4tason kahva" },

		// EssOtlDeleteMember()
		{ "A_DeleteMemberDesc", "EssOtlDeleteMember()" },
		{ "AP_MemberHandleDesc", "j\u00e4senkahva" },

		// EssOtlMoveMember()
		{ "A_MoveMemberDesc", "EssOtlMoveMember()" },
		{ "AP_MemberHandleDesc", "j\u00e4senkahva" },
		{ "AP_ParentHandleDesc", "yl\u00e4tason kahva" },
		{ "AP_SiblingHandleDesc", "aikaisemman rinnakkaisyksik\u00f6n kahva" },


		// EssOtlRenameMember()
		{ "A_RenameMemberDesc", "EssOtlRenameMember()" },
		{ "AP_MemberHandleDesc", "j\u00e4senkahva" },
		{ "AP_MemberNameDesc", "uusi j\u00e4senen nimi" },

		// EssOtlSetMemberInfo()
		{ "A_SetMemberInfoDesc", "EssOtlSetMemberInfo()" },
		{ "AP_MemberHandleDesc", "j\u00e4senkahva" },
		{ "AP_MemberInfoDesc", "MEMBERINFO-rakenne" },

		// EssAddDimension()
		{ "A_AddDimensionDesc", "EssAddDimension()" },
		{ "AP_MemberInfoDesc", "MEMBERINFO-rakenne" },
		{ "AP_SiblingHandleDesc", "aikaisemman rinnakkaisyksik\u00f6n kahva" },

		// Add last dimension
		{ "A_AddLastDimensionDesc", "Lis\u00e4\u00e4 dimensio viimeiseksi" },
		{ "AP_MemberInfoDesc", "MEMBERINFO-rakenne" },

		// EssOtlDisassociateAttributeMember()
		{ "A_DisassociateAttMbrDesc", "EssOtlDisassociateAttributeMember()" },
		{ "AP_MemberHandleDesc", "j\u00e4senkahva" },
		{ "AP_AttMbrHandleDesc", "m\u00e4\u00e4ritej\u00e4senkahva" },

		// EssOtlAssociateAttributeMember()
		{ "A_AssociateAttMbrDesc", "EssOtlAssociateAttributeMember()" },
		{ "AP_MemberHandleDesc", "j\u00e4senkahva" },
		{ "AP_AttMbrHandleDesc", "m\u00e4\u00e4ritej\u00e4senkahva" },

		// EssOtlDisassociateAttributeDimension()
		{ "A_DisassociateAttDimDesc", "EssOtlDisassociateAttributeDimension()" },
		{ "AP_MemberHandleDesc", "j\u00e4senkahva" },
		{ "AP_AttMbrHandleDesc", "m\u00e4\u00e4ritej\u00e4senkahva" },

		// EssOtlAssociateAttributeDimension()
		{ "A_AssociateAttDimDesc", "EssOtlAssociateAttributeDimension()" },
		{ "AP_MemberHandleDesc", "j\u00e4senkahva" },
		{ "AP_AttMbrHandleDesc", "m\u00e4\u00e4ritej\u00e4senkahva" },

		// EssOtlSetMemberFormula()
		{ "A_SetFormulaDesc", "EssOtlSetMemberFormula()" },
		{ "AP_MemberHandleDesc", "j\u00e4senkahva" },
		{ "AP_FormulaDesc", "J\u00e4senkaava" },

		// EssOtlDeleteMemberFormula()
		{ "A_DeleteFormulaDesc", "EssOtlDeleteMemberFormula()" },
		{ "AP_MemberHandleDesc", "j\u00e4senkahva" },

		// EssOtlDeleteUserAttribute()
		{ "A_DeleteUDADesc", "EssOtlDeleteUserAttribute()" },
		{ "AP_MemberHandleDesc", "j\u00e4senkahva" },

		// EssOtlSetUserAttribute()
		{ "A_SetUDADesc", "EssOtlSetUserAttribute()" },
		{ "AP_MemberHandleDesc", "j\u00e4senkahva" },
		{ "AP_UDADesc", "UDA" },

		// EssOtlDeleteMemberAlias()
		{ "A_DeleteAliasDesc", "EssOtlDeleteMemberAlias()" },
		{ "AP_MemberHandleDesc", "j\u00e4senkahva" },
		{ "AP_AliasTableDesc", "aliastaulu" },

		// EssOtlSetMemberAlias()
		{ "A_SetAliasDesc", "EssOtlSetMemberAlias()" },
		{ "AP_MemberHandleDesc", "j\u00e4senkahva" },
		{ "AP_AliasDesc", "alias" },
		{ "AP_AliasTableDesc", "aliastaulu" },

		// OtlGetDimensionNameUniqueness()
		{ "A_GetDimNameUniquenessDesc", "OtlGetDimensionNameUniqueness()" },
		{ "AP_MemberHandleDesc", "dimension kahva" },

		// OtlGetDimensionNameUniqueness()
		{ "A_SetDimNameUniquenessDesc", "OtlGetDimensionNameUniqueness()" },
		{ "AP_MemberHandleDesc", "dimension kahva" },
		{ "AP_UniqueDesc", "yksil\u00f6iv\u00e4 vai ei" },

		// set original member
		{ "A_SetOriMbrDesc", "OtlSetOriginalMember()" },
		{ "AP_MemberHandleDesc", "dimension kahva" },
		{ "AP_MemberNameDesc", "Alkuper\u00e4isen j\u00e4senen nimi" },

		// get original member
		{ "A_GetOriMbrDesc", "OtlGetOriginalMember()" },
		{ "AP_MemberHandleDesc", "dimension kahva" },

		// get unique name
		{ "A_GetUniqueNameDesc", "OtlGetMemberUniqueName()" },
		{ "AP_MemberHandleDesc", "j\u00e4senkahva" },


		// OtlFindChild()
		{ "A_FindChildDesc", "Etsi alitason kahva sen nimell\u00e4 yl\u00e4tason alta" },
		{ "AP_ParentHandleDesc", "yl\u00e4tason kahva" },
		{ "AP_MemberNameDesc", "alitason nimi" },

		// OtlGetMemberName()
		{ "A_GetNameDesc", "Hae j\u00e4senen nimi" },
		{ "AP_MemberHandleDesc", "j\u00e4senkahva" },

		// OtlGetMemberInfo()
		{ "A_GetMemberInfoDesc", "EssOtlGetMemberInfo()" },
		{ "AP_MemberHandleDesc", "j\u00e4senkahva" },

		// OtlFindAlias
		{ "A_FindAliasDesc", "EssOtlFindAlias()" },
		{ "AP_AliasDesc", "alias" },
		{ "AP_AliasTableDesc", "aliastaulu" },

		// OtlGetParent
		{ "A_GetParentDesc", "EssOtlGetParent()" },
		{ "AP_MemberHandleDesc", "j\u00e4senkahva" },

		// OtlGetAssociatedAttributes
		{ "A_GetAssociatedAttributesDesc", "EssOtlGetAssociatedAttributes()" },
		{ "AP_MemberHandleDesc", "j\u00e4senkahva" },

		// EssOtlDeleteUserAttribute()
		{ "A_DeleteAllUDAsDesc", "EssOtlDeleteUserAttribute()" },
		{ "AP_MemberHandleDesc", "j\u00e4senkahva" },

		// query database members
		{ "P_AliasOrIDDesc", "ALT | MBR | BOTH"},
		{ "A_QueryMembersDesc", "Suorita EssQueryDatabaseMembers" },
		{ "AP_QueryScriptDesc", "Kyselykomentosarja" },

		// Member select functions
		{ "F_ChildrenDesc", "M\u00e4\u00e4ritetty\u00e4 p\u00e4\u00e4j\u00e4sent\u00e4 yht\u00e4 tasoa alempana olevat j\u00e4senet" },
		{ "F_ChildrenFormat", "Kohteen {1}{3, choice, 0#|1# (Mukaan lukien)}" },

		{ "F_DescendantsDesc", "M\u00e4\u00e4ritetyn p\u00e4\u00e4j\u00e4senen alapuolella olevat kaikkien tasojen j\u00e4senet" },
		{ "F_DescendantsFormat", "Kohteen {1}{3, choice, 0#|1# (Mukaan lukien)}" },

		{ "F_BottomOfHierarchyDesc", "Puun alimmalla tasolla olevat j\u00e4senet" },
		{ "F_BottomOfHierarchyFormat", "Hierarkian {1} pohja" },

		{ "F_SiblingsDesc", "M\u00e4\u00e4ritetyn j\u00e4senen kanssa samalla tasolla olevat j\u00e4senet, joilla on sama p\u00e4\u00e4j\u00e4sen" },
		{ "F_SiblingsFormat", "Kohteen {1}{3, choice, 0#|1# (Mukaan lukien)}" },

		{ "F_OnSameLevelAsDesc", "M\u00e4\u00e4ritetyn j\u00e4senen kanssa samassa dimensiossa ja samalla tasolla olevat j\u00e4senet" },
		{ "F_OnSameLevelAsFormat", "Samalla tasolla kuin {1}" },

		{ "F_OfSameGenerationDesc", "M\u00e4\u00e4ritetyn j\u00e4senen kanssa samassa dimensiossa ja sukupolvessa olevat j\u00e4senet" },
		{ "F_OfSameGenerationFormat", "Samaa sukupolvea kuin {1}" },

		{ "F_ParentDesc", "M\u00e4\u00e4ritetty\u00e4 j\u00e4sent\u00e4 yht\u00e4 tasoa ylemp\u00e4n\u00e4 samassa haarassa oleva j\u00e4sen" },
		{ "F_ParentFormat", "Kohteen {1}{3, choice, 0#|1# (Mukaan lukien)}" },

		{ "F_TopOfHierarchyDesc", "Puun ylimm\u00e4ll\u00e4 tasolla olevat j\u00e4senet" },
		{ "F_TopOfHierarchyFormat", "Hierarkian {1} yl\u00e4osa" },

		{ "F_SystemMemberListDesc", "M\u00e4\u00e4ritetyss\u00e4 j\u00e4rjestelm\u00e4n m\u00e4\u00e4ritt\u00e4m\u00e4ss\u00e4 j\u00e4senlistassa olevat j\u00e4senet" },
		{ "F_SystemMemberListFormat", "J\u00e4rjestelm\u00e4n m\u00e4\u00e4ritt\u00e4m\u00e4 j\u00e4senlista {1}" },

		{ "F_MatchDesc", "J\u00e4senet, jotka vastaavat m\u00e4\u00e4ritetty\u00e4 mallia" },
		{ "F_MatchFormat", "J\u00e4senet, jotka vastaavat kohdetta {1}" },

		{ "F_MatchExDesc", "J\u00e4senet, jotka vastaavat m\u00e4\u00e4ritetty\u00e4 mallia" },
		{ "F_MatchExFormat", "J\u00e4senet, jotka vastaavat kohdetta {1}" },

		{ "F_AncestorsDesc", "Kaikkien samassa haarassa m\u00e4\u00e4ritetyn j\u00e4senen yl\u00e4puolella olevien tasojen j\u00e4senet" },
		{ "F_AncestorsFormat", "Kohteen {1}{3, choice, 0#|1# (Mukaan lukien)}" },

		{ "F_AllMembersDesc", "M\u00e4\u00e4ritetyn dimension j\u00e4senet" },
		{ "F_AllMembersFormat", "Kaikki hierarkian {1} j\u00e4senet" },

		{ "F_MemberDesc", "M\u00e4\u00e4ritetty j\u00e4sen" },
		{ "F_MemberFormat", "{1}" },

		{ "F_MemberPropertyDesc", "J\u00e4senet, joilla on m\u00e4\u00e4ritetty ominaisuuden arvo" },
		{ "F_MemberPropertyFormat", "J\u00e4senet, joissa {1} {3} {2}" },

		{ "F_UserMemberListDesc", "M\u00e4\u00e4ritetyss\u00e4 k\u00e4ytt\u00e4j\u00e4n m\u00e4\u00e4ritt\u00e4m\u00e4ss\u00e4 j\u00e4senlistassa olevat j\u00e4senet" },
		{ "F_UserMemberListFormat", "K\u00e4ytt\u00e4j\u00e4n m\u00e4\u00e4ritt\u00e4m\u00e4 j\u00e4senlista {1}" },

		{ "F_RelativeMemberDesc", "Valitse sukulaisj\u00e4sen" },
		{ "F_RelativeMemberFormat", "Kohteen {1} sukulainen siirtynyt kohteen {2} vuoksi" },

		{ "F_SuppressSharedMembersDesc", "Est\u00e4 toistuvien jaettujen j\u00e4senten n\u00e4ytt\u00f6 k\u00e4ytt\u00e4ess\u00e4si sukupolvien tai tasojen nimi\u00e4 tietojen poimintaan raporttia varten" },
		{ "F_SuppressSharedMembersFormat", "Est\u00e4 jaetut j\u00e4senet" },

		{ "F_RangeDesc", "Valitse j\u00e4senalue" },
		{ "F_RangeFormat", "Alue v\u00e4lilt\u00e4 {1} - {2}" },

		{ "F_SortHierarchyDesc", "Lajittele j\u00e4senet rungon j\u00e4rjestyksess\u00e4" },
		{ "F_SortHierarchyFormat", "Lajittele j\u00e4senet rungon j\u00e4rjestyksess\u00e4" },

		// ExecuteCalc/A_ExecuteDesc
		{ "A_ExecuteDesc", "Suorittaa laskentakomentosarjan" },
		{ "AP_CalculateDesc", "Ohjaa laskentakomentosarjan laskentaa. Jos TOSI, laskentakomentosarja suoritetaan. Oletusarvo on tosi" },

		//user security functions
		{"A_NeedToChangePasswordDesc","Salasana on vaihdettava"},
		{"AP_UserNameDesc","K\u00e4ytt\u00e4j\u00e4tunnus"},
		{"AP_PasswordDesc","Salasana"},

		{"A_ChangePasswordDesc","Vaihda salasana"},
		{"AP_UserNameDesc","K\u00e4ytt\u00e4j\u00e4tunnus"},
		{"AP_OldPasswordDesc","Vanha salasana"},
		{"AP_NewPasswordDesc","Uusi salasana"},

		{"A_SetPasswordDesc","Vaihda salasana ilman vanhaa salasanaa"},
		{"AP_UserNameDesc","K\u00e4ytt\u00e4j\u00e4tunnus"},
		{"AP_NewPasswordDesc","Uusi salasana"},

		{"A_ValidateUserDesc","Tarkista k\u00e4ytt\u00e4j\u00e4"},
		{"AP_UserNameDesc","K\u00e4ytt\u00e4j\u00e4tunnus"},
		{"AP_PasswordDesc","Salasana"},

		{"A_GetLroContentsDesc","Hae Iro-sis\u00e4lt\u00f6"},
		{"A_GetLroContentsToFileDesc","Hae Iro-sis\u00e4lt\u00f6 tiedostoon"},
		{"AP_GetLroContentsFileNameDesc","Kohdetiedoston nimi"},

		// Parameter descriptions
		{ "P_MemberDesc", "Valitse j\u00e4senen nimi, jotta voit m\u00e4\u00e4ritt\u00e4\u00e4 suhteen kontekstin" },
		{ "P_HierarchyDesc", "Valitse hierarkia" },
		{ "P_DimensionDesc", "Valitse dimensio" },
		{ "P_SystemMemberListDesc", "Valitse j\u00e4rjestelm\u00e4n m\u00e4\u00e4ritt\u00e4m\u00e4 j\u00e4senlista" },
		{ "P_InclusiveDesc", "Sis\u00e4llyt\u00e4 m\u00e4\u00e4ritetty j\u00e4sen valitsemalla t\u00e4m\u00e4" },
		{ "P_PropertyTypeDesc", "M\u00e4\u00e4rit\u00e4 ominaisuuden tyyppi. Esimerkiksi \"v\u00e4ri\"" },
		{ "P_PropertyValueDesc", "M\u00e4\u00e4rit\u00e4 ominaisuuden arvo. Esimerkiksi \"Punainen\"" },
		{ "P_PatternDesc", "M\u00e4\u00e4rit\u00e4 jokerimerkkijono, jolla haetaan j\u00e4seni\u00e4" },
		{ "P_UserMemberListDesc", "Valitse k\u00e4ytt\u00e4j\u00e4n m\u00e4\u00e4ritt\u00e4m\u00e4 j\u00e4senlista" },
		{ "P_ColumnDesc", "Valitse tietosarake, jonka mukaan tulokset lajitellaan" },
		{ "P_DescendingDesc", "Valitse tosi nousevalle ja ep\u00e4tosi laskevalle" },
		{ "P_GroupingDimensionDesc", "Valitse dimensio, jonka mukaan tiedot ryhmitell\u00e4\u00e4n" },
		{ "P_RowDesc", "Palautettavien rivien m\u00e4\u00e4r\u00e4" },
		{ "P_FilterDesc", "Suodatinmerkkijono: <sarakkeen|arvo> <operaattori> <sarakkeen|arvo> [<AND|OR> <sarakkeen|arvo> <operaattori> <sarakkeen|arvo>]..." },
		{ "P_PropertyOperatorDesc", "M\u00e4\u00e4rit\u00e4 operaattori. Esimerkiksi \"!=\"" },
		{ "P_OffsetDesc", "M\u00e4\u00e4rit\u00e4 siirtym\u00e4. Esimerkiksi \"-1\"" },
		{ "P_RelativeMemberListDesc", "Valitse j\u00e4rjestelm\u00e4n m\u00e4\u00e4ritt\u00e4m\u00e4 j\u00e4senlista" },
		{ "P_UseFirstDescendantDesc", "M\u00e4\u00e4rit\u00e4, mit\u00e4 j\u00e4lkel\u00e4ist\u00e4 m\u00e4\u00e4ritetyll\u00e4 tasolla / m\u00e4\u00e4ritetyss\u00e4 sukupolvessa k\u00e4ytet\u00e4\u00e4n laskentaan RelativeMember-funktiossa. Ensimm\u00e4inen tosi, viimeinen ep\u00e4tosi" },
		{ "P_TupleOrValueDesc", "M\u00e4\u00e4rit\u00e4 sarakkeen numero tai arvo. Esimerkiksi, \"monikko 3\" tai \"8.4\"" },
		{ "P_DataPropertyTypeDesc", "M\u00e4\u00e4rit\u00e4 ominaisuuden tyyppi. Useimmiten se on \"arvo\"" },
		{ "P_GroupingDimensionDesc", "Valitse dimensio, jonka mukaan tiedot ryhmitell\u00e4\u00e4n" },
		{ "P_StartMemberDesc", "Valitse aloitusj\u00e4sen aluefunktiolle" },
		{ "P_EndMemberDesc", "Valitse lopetusj\u00e4sen aluefunktiolle" },

		// Non-HierOSA parameters
		{ "A_GetLoginIDDesc", "Hae sis\u00e4\u00e4nkirjautumistunnus" },
		{ "A_CreateAliasTableDesc", "Luo aliastaulu" },
		{ "AP_AliasTableNameDesc", "Aliastaulun nimi " },
		{ "A_DeleteAliasTableDesc", "Poista aliastaulu" },
		{ "AP_AliasTableNameDesc", "Aliastaulun nimi " },
		{ "A_GetAliasTablesDesc", "Hae aliastaulut" },
		{ "A_ImportAliasTableDesc", "Tuo aliastaulu tiedostosta" },
		{ "AP_AliasTableNameDesc", "Aliastaulun nimi" },
		{ "AP_Alias table file nameDesc", "Aliastaulun tiedostonimi" },
		{ "AP_Is local alias table fileDesc", "Paikallinen tiedosto vai ei" },
		{ "A_CopyAliasTableDesc", "Kopioi aliastaulu" },
		{ "AP_SourceAliasTableNameDesc", "L\u00e4hteen aliastaulun nimi" },
		{ "AP_DestAliasTableNameDesc", "Kohteen aliastaulun nimi" },
		{ "AP_MergeOrClearDesc", "Yhdist\u00e4 kohdetaulun kanssa tai tyhjenn\u00e4 kohdetaulu" },
		{ "A_ExportAliasTableDesc", "Vie aliastaulun tiedostoon" },
		{ "AP_PathNameDesc", "Tiedoston koko tiedostopolku" },
		{ "AP_AliasTableNameDesc", "Aliastaulun nimi" },

		// EES methods
		{ "A_SetEISServerNameDesc", "M\u00e4\u00e4rit\u00e4 EIS-palvelimen nimi" },
		{ "AP_EIS server nameDesc", "EIS-palvelimen nimi" },
		{ "A_SetDTUserNamePasswordDesc", "M\u00e4\u00e4rit\u00e4 DT-k\u00e4ytt\u00e4j\u00e4tunnus/-salasana" },
		{ "AP_DTUsernameDesc", "DT-k\u00e4ytt\u00e4j\u00e4tunnus" },
		{ "AP_DTPasswordDesc", "DT-salasana" },
		{ "A_KillRequestDesc", "Lopetuspyynt\u00f6" },
		{ "AP_LoginIDDesc", "Sis\u00e4\u00e4nkirjautumistunnus" },
	};

}
