/*
 * Supplies Swedish text for the numeric error codes and named keys of this package, as a
 * java.util.ListResourceBundle. The constructor links the shared base bundle as parent, and
 * getContents hands the static key/value table to ListResourceBundle. ListResourceBundle reads
 * that table once, on the first lookup or key listing, and turns it into a lookup map. A key that
 * is not in the table is looked up in the parent bundle. Values with {n} placeholders are
 * java.text.MessageFormat patterns, so callers must format them with their arguments rather than
 * show them as they are.
 */
package com.brinera.ap.ees;

import java.util.ListResourceBundle;

/**
 * Swedish-language resource bundle.
 *
 * @see java.util.ResourceBundle
 *
 */
public class EESHssResources_sv extends ListResourceBundle {

  /**
   * Sets EESHssBaseResources as the parent at construction, so each new instance has it from the
   * start. A key missing from this table, such as error code "1002" or "1024", is then looked up
   * in that parent when this instance is queried. A key found in neither this table nor the parent
   * chain makes ResourceBundle.getObject throw MissingResourceException. Each construction creates
   * its own parent instance; none is shared between instances.
   */
  public EESHssResources_sv() {
	    // Set the parent resource bundle.
	    setParent(new com.brinera.ap.ees.EESHssBaseResources());
	
  }


  // Contents of the resource file.
  public Object[][] getContents() {
    // Returns the static table itself, not a copy. ListResourceBundle calls this once, when it
    // loads its lookup map, and puts the rows into the map in array order. For that reason a key
    // listed more than once ends up with its last value. For example, "AP_MemberHandleDesc"
    // appears as both "medlemshandtag" and "dimensionshandtag", and the entry that is read last is
    // the one lookups return. A row with a null key or value would make that loading step throw
    // NullPointerException.
    return contents;
  }

  private static final Object[][] contents = {
    {"420", "Överskridit radantal {0}"},
    
    {"1000", "Fel: Kunde inte skapa sessionen"},
    {"1001", "Fel: Sessionen finns redan"},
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
    
    {"1033", "Fel: Kunde inte ladda ersättningsvariabler"},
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
   	{"1084", "Fel: Stänger kubvy"},
   	{"1085", "Fel: Kunde inte skapa objekt"},
  	{"1086", "Fel: Kunde inte hämta klassfabrik"},
  	{"1087", "Fel: Frågan är större än den maximala storleken 64 kbyte"},
  	{"1090", "Fel: HssQryCubeView::getDataCell(): koordinatfältet har fel storlek"},
  	{"1092", "Fel: HssQryCubeView::getDataCell(): kuben har inte ställts in för kubvyn"},
  	{"1093", "Fel: Du måste anropa transaction.begin() före commit() eller abort()"},
  	{"1094", "Fel: Du måste anropa transaction.begin() innan beständighet genomförs"},
  	{"1095", "Fel: Kunde inte öppna transaktion"},
  	{"1096", "Fel: Fel i GetObject()"},
  	{"1097", "Fel: Fel i SetObjectPropertyValue()"},
  	{"1098", "Fel: Fel vid stängning av transaktion"},
  	
  	// JCA codes 1100-1115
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
    
    {"1230", "Fel: Ogiltig URL angiven; del {0} är ogiltig: {1}. Syntax: adm:[thin|native]:<drivrutin>:<server>:<applikation>"},
    {"1231", "protokoll (adm)"},
    {"1232", "delprotokoll (thin eller native)"},
    {"1233", "drivrutin"},
    {"1234", "server"},
    {"1235", "applikation"},
    {"1236", "(odefinierad)"},
    {"1237", "RMI-server"},

    // Basic Interface errors Part2
    {"1120", "Fel: Fel i GetObjectPropertyValues()"},
    {"1121", "Fel: Fel i CloseObjectQueryCursor()"},
    // Own Basic Interface errors
    {"1139", "Fel: Kunde inte öppna transaktion"},
    {"1140", "Fel: Kunde inte skapa nytt objekt {0}"},
    {"1141", "Fel: Kunde inte ta bort objekt"},
    {"1142", "Fel: Fel i åtgärden SetObjectPropertyValue"},
    {"1143", "Fel: Kunde inte utföra åtgärd"},
    {"1144", "Fel: Kunde inte hämta objekt"},
    {"1145", "Fel: Kunde inte ändra objektposition"},
    {"1146", "Fel: Kunde inte ställa in objektets associationsvärde"},
    {"1147", "Fel: Kunde inte frigöra objektet"},
    {"1150", "Fel: Kunde inte ladda användare"},
    {"1151", "Fel: Kunde inte ladda applikationswrapper"},
    {"1152", "Fel: Kunde inte ladda grupper"},

    {"1180", "Fel: Medlemsurvalets uttryck är NULL"},
    {"1099", "Fel: Ogiltigt versionsnummer "},

    // Operator and other message text
    {"OperatorAnd", " AND "},
    {"OperatorOr", " OR "},
    {"OperatorNot", "NOT "},
    {"OperatorList", ", "},

    {"Inclusive", "Inklusive"},


    // EES connection errors
    {"4000", "Fel: EES-anslutningsparametrar saknas"},
    {"4001", "Fel: EES-anslutningsparameter upprepas"},
    {"4002", "Fel: Ogiltig EES-anslutningsparameter"},
    {"4003", "Fel: Ogiltigt applikationsnamn: "},
    {"4004", "Fel: Sessionen inte ansluten"},
    {"4005", "Fel: Ogiltig objektsökväg"},
    {"4006", "Fel: Internt fel i Ralnetia JAPI: "},
    {"4007", "Fel: Öppnar kub: "},
    {"4008", "Fel: Öppnar kubvy"},

    // Compile level query errors
    {"5000", "Fel: XML-datafrågan innehåller inte någon kant"},
    {"5001", "Fel: XML-datafråga, segment stöds inte på slicerkant"},
    {"5002", "Fel: XML-datafråga, ogiltig kanttyp"},
    {"5003", "Fel: XML-medlemsfråga, operatorn stöds inte i medlemsfråga"},
    {"5005", "Fel: XML-medlemsfråga, medlem hittades inte"},
    {"5006", "Fel: XML-medlemsfråga, attributdimensionens typ stöds inte i funktionen Egenskap"},
    {"5007", "Fel: XML-fråga, medlemmen har ingen överordnad eller underordnad som tillhör namngiven grupp "},
    {"5008", "Förskjutningen ligger utanför intervallet i funktionen RelativeMember"},
    {"5009", "Den angivna funktionen kan inte användas som kapslad funktion"},
    {"5010", "Den angivna UserMemberList finns inte"},
    {"5011", "Den namngivna gruppen finns inte"},
    {"5012", "Endast en aliasegenskap kan väljas i en medlemsfråga"},
    {"5013", "{0} och {1} är inte i samma generation"},

    // Errors with standard text
    {"5100", "Fel: Kunde inte uppdatera data"},
    {"5102", "Fel: Kunde inte återställa transaktion: "},
    {"5103", "Fel: Kunde inte uppdatera kubdisposition: "},
    {"5104", "Fel: Kunde inte ställa in egenskapsvärde "},
    {"5105", "Fel: Kunde inte bekräfta alla egenskapsvärden: "},
    {"5106", "Fel: Kunde inte ta bort objekt: "},
    {"5107", "Fel: Kunde inte hämta egenskapsvärde: "},
    {"5108", "Fel: Ogiltig begäran för detta objekt: "},
    {"5109", "Fel: Kunde inte ställa in namn på namngiven grupp: Ogiltig typ"},
    {"5110", "Fel: Kunde inte ställa in namn på nivå: "},
    {"5111", "Fel: Kunde inte ställa in namn på generation: "},
    {"5112", "Fel: Kunde inte flytta medlem: "},
    {"5113", "Fel: Kunde inte flytta medlem, ogiltig positionstyp: "},
    {"5114", "Fel: Kunde inte ställa in egenskapsvärde: Ogiltig typ"},
    
    // Transform level query errors
    {"5300", "Fel: Ogiltig zoom i alternativ"},
    {"5301", "Fel: Datafrågans resultatuppsättning är tom"},

    // Errors for ALE client actions
    {"5500", "Fel: Den överförda åtgärden ImportData kräver 4 parametrar "},
    {"5501", "Fel: Den överförda åtgärden NeedToChangePassword kräver två parametrar "},
    {"5502", "Fel: Den överförda åtgärden ChangePassword kräver tre parametrar "},
    {"5503", "Fel: Den överförda åtgärden SetPassword Action kräver två parametrar "},
    {"5504", "Fel: Den överförda åtgärden ValidateUser kräver två parametrar "},
    {"5505", "Fel: Den överförda åtgärden Export kräver minst en och som mest tre parametrar "},
    {"5506", "Fel: Den överförda rapportåtgärden kräver minst en och som mest två parametrar "},
    {"5507", "Fel: Den överförda åtgärden BeginReport Action kräver som mest 1 parameter "},
    {"5508", "Fel: Den överförda åtgärden SendString kräver en parameter "},
    {"5509", "Fel: Den överförda åtgärden BeginDataLoad kräver som mest tre parametrar "},
    {"5510", "Fel: Den överförda åtgärden LoadData kräver en parameter "},
    {"5511", "Fel: Den överförda åtgärden UpdateDataFromLocalFile kräver en parameter "},
    {"5512", "Fel: Den överförda åtgärden Calc kräver minst en och som mest två parametrar "},
    {"5513", "Fel: Den överförda åtgärden QueryMembers kräver en parameter "},
    {"5514", "Fel: Okänt egenskaps-id "},
    {"5515", "Fel. Den överförda åtgärden KillRequest Action kräver en parameter "},
    
    {"7101", "Fel: Kunde inte hämta medlemsegenskap"},
    {"7102", "Fel: Den överförda åtgärden ImportAliasTable kräver tre parametrar "},
    {"7103", "Fel: Den överförda åtgärden ExportAliasTable kräver två parametrar "},
    {"7104", "Fel: Kan inte skriva till fil i åtgärden ExportAliasTable"},
    {"7105", "Fel: Den överförda åtgärden CopyAliasTable behöver tre parametrar "},
    

    // Dynamic Time Series Function
    {"F_DTSDesc","Funktionen Dynamisk tidsserie"},
	{"F_DTSFormat","{0} per den {1}"},

	// Actions
    // CSS token
    {"AP_CSSTokenDesc","CSS-token"},
	{"A_RestoreCSSTokenDesc","Återställ CSS-token"},

   // Top and Bottom Functions
    {"F_TopDesc","Visa de högsta n-värdena i en datakolumn"},
	{"F_TopFormat","De högsta {1}-värdena i datakolumn {3}"},
	{"F_BottomDesc","Visa de lägsta n-värdena i en datakolumn"},
	{"F_BottomFormat","De lägsta {1}-värdena i datakolumn {3}"},
    
    // Data Properties
	{"F_SuppressMissingDesc","Utelämna alla rader där alla dataceller saknas"},
	{"F_SuppressMissingFormat","Utelämna saknade rader"},
	{"F_SuppressZeroDesc","Utelämna alla rader där alla dataceller är noll"},
	{"F_SuppressZeroFormat","Utelämna rader med noll"},

	{"F_SuppressEmptyDesc",""},
	{"F_SuppressEmptyFormat",""},
	{"F_SparseDesc","Slå på extraheringsmetod för glesa data som optimerar prestanda när en stor andel rapporterade datarader saknas"},
	{"F_SparseFormat","Glesa data-rapport"},
	{"F_AsymDesc","Slå på kolumnasymmetri"},
	{"F_AsymFormat","Asymmetrisk rapport"},
	{"F_DataPropertyDesc","Ange de villkor som raden måste uppfylla för att bli en del av en resultatuppsättning. "},
	{"F_DataPropertyFormat","data där {2} av {1} {5} {4} av {3}"},	

	// Member format options
	{"F_SuppressSharedMembersDesc","Utelämna visning av dubbla delade medlemmar när du använder generations- eller nivånamn för att extrahera data till din rapport"},
	{"F_SuppressSharedMembersFormat","Utelämna delade medlemmar"},
	
    // Top Most and Bottom Most Functions
	{"F_TopMostDesc","Visa de högsta n-värdena i en datakolumn, grupperade per angiven dimension (valfri) "},
	{"F_TopMostFormat","De högsta {1}-värdena i datakolumn {2}, grupperade per {3} "},
	{"F_BottomMostDesc","Visa de lägsta n-värdena i en datakolumn, grupperade per angiven dimension (valfri)"},
	{"F_BottomMostFormat","De lägsta {1}-värdena i datakolumn {2}, grupperade per {3}"},
	
	// Hybrid Analysis Formatting Functions
	{"F_HybridAnalysisOnDesc","Slå på hybridanalys"},
	{"F_HybridAnalysisOnFormat","HybridAnalysisOn()"},
	{"F_HybridAnalysisOffDesc","Slå av hybridanalys"},
	{"F_HybridAnalysisOffFormat","HybridAnalysisOff()"},
    
	//	Actions
	//Import / Load Actions
	{"A_LoadDataDesc","Ladda data från en fil"},
	{"AP_LoadDataFileNameDesc","Datafilnamn"},
	{"A_ClearDataDesc","Rensa alla data i aktuell kub"},

    // Alias Tables
	{"A_SetCurrentAliasTableDesc","Ställ in aktuell aliastabell"},
	{"AP_AliasTableNameDesc","Namn på aliastabell "},
	{"A_GetCurrentAliasTableDesc","Hämta aktuell aliastabell"},
    
	// Get Process State (for ASO)
	{"A_GetProcessStateDesc","Hämta åtgärdens status"},

	// Get Current DTS (Dynamic Time Series)
	{"A_GetCurrentDTSDesc","Hämta aktuell DTS"},

	// Import Data from File with Rules <ExecuteTransform>
	{"A_ImportDataWithRulesDesc","Importera data från en fil med regler"},
	{"AP_DataFileNameDesc","Datafilnamn"},
	{"AP_RulesFileNameDesc","Namn på regelfil"},
	{"AP_IsLocalDataFileDesc","Det är en lokal fil eller inte"},
	{"AP_IsLocalRulesFileDesc","Det är en lokal fil eller inte"},
	{"AP_AbortOnErrorDesc","Avbryt vid fel eller inte"},

	// Update from local file <UpdateDataFromLocalFile>
	{"A_UpdateDataFromLocalFileDesc","Uppdatera data från lokal fil"},
	{"AP_LocalFileNameDesc","Namn på lokal fil"},

	// Export <Export>
	{"A_ExportDesc","Exporterar en databas till en ASCII-fil"},
	{"AP_PathNameDesc","Filens fullständiga sökväg"},
	{"AP_OptionsDesc","Välj mellan Alla data(1) / Nivå 0(2) /Indata(3)"},
	{"AP_ColumnFormatDesc","Om du vill exportera i kolumnformat. Standardvärdet är falskt. "},

	// Report <SendReport>
	{"A_ReportDesc","Skickar en rapportspecifikation till den aktiva databasen som en sträng"},
	{"AP_ReportSpecDesc","Rapportspecifikationen som en sträng (måste vara mindre än 64 kbyte)"},
	{"AP_OutputDataDesc","Kontrollerar datautmatning. Om sant så matas data ut från servern. Om falskt så matas inga data ut. Standarvärdet är sant.  "},
	
	// Begin Report <BeginReport>
	{"A_BeginReportDesc","Detta är anropet före anrop till SendReport"},
	{"AP_OutputDataDesc","Kontrollerar datautmatning. Om sant så matas data ut från servern. Om falskt så matas inga data ut. Standarvärdet är sant.  "},

	//<EndReport>
	{"A_EndReportDesc","Markerar slutet på en rapportspecifikation som skickas till den aktiva databasen"},

	//<SendString>
	{"A_SendStringDesc","Skickar en sträng (t.ex. rapportspec, data ...) till den aktiva kuben. Innan detta måste antingen BeginReport eller BeginDataload ha anropats."},
	{"AP_StringDesc","En sträng mindre än 64 kbyte"},

	// Begin Data Load
	{"A_BeginDataloadDesc","Börja ladda data"},
	{"AP_StoreDataDesc","Kontrollerar datalagring. Om sant lagras data på servern, om falskt lagras inte data. Standardvärdet är sant"},
	{"AP_UnlockDesc","Kontrollerar upplåsning av datablock. Om sant så låses alla relevanta låsta datablock upp (när data lagrats, om detta är nödvändigt). Om falskt så låses inga block upp."},
	{"AP_AbortOnErrorDesc","Om sant så stoppas dataladdningen vid det första felet. I annat fall fortsätter laddningen."},

	// End Data Load <EndDataload>
	{"A_EndDataloadDesc","Markerar slutet på en uppdateringsspecifikation som skickas till den aktiva databasen"},
	
	// Display Calc Script, CALC <Calc>
	{"A_CalcDesc","Skicka ber\u00E4kningsskriptet till den aktiva kuben och alternativt k\u00F6r det."},
	{"AP_CalcScriptDesc","Ber\u00E4kningsskript"},
	{"AP_CalculateDesc","Kontrollerar ber\u00E4kningen av ber\u00E4kningsskriptet. Om sant s\u00E5 k\u00F6rs ber\u00E4kningsskriptet. Standardv\u00E4rdet \u00E4r sant"},

	// Report <ExecuteReport>
	{"A_ReportExDesc","Skickar en rapportspecifikation till den aktiva databasen som en sträng. Du måste anropa GetReportResult för att få tillbaka resultatet"},
	{"AP_ReportSpecDesc","Rapportspecifikationen som en sträng (måste vara mindre än 64 kbyte)"},
	{"AP_OutputDataDesc","Kontrollerar datautmatning. Om sant så matas data ut från servern. Om falskt så matas inga data ut. Standarvärdet är sant.  "},
	
	// Get Report Results  <GetReportResults>
	{"A_GetReportResultDesc","Hämta rapportresultatet. Resultatet i den returnerade strängen är mindre än 64 kbyte. Du måste anropa det tills det returnerar null"},

	// Get Member Dimension  <GetDimName>
	{"A_GetDimensionNameDesc","Hämta medlemmens dimensionsnamn. Returnerar medlemmens dimensionsnamn om medlemmen hittas, annars null"},

	//Find a member <EssOtlFindMember>
	{"A_FindMemberDesc","EssOtlFindMember()"},
	{"AP_MemberNameDesc","medlemsnamn"},

	//Add a member <EssOtlAddMember>
	{"A_AddMemberDesc","EssOtlAddMember()"},
	{"AP_MemberInfoDesc","MEMBERINFO-struktur"},	
	{"AP_ParentHandleDesc","överordnat handtag"},	
	{"AP_SiblingHandleDesc","föregående jämställt handtag"},

	//Add a member as last child <EssOtlAddMemberAsLastChild>
	{"A_AddMemberAsLastChildDesc","Lägg till medlem som sista underordnad"},
	{"AP_MemberInfoDesc","MEMBERINFO-struktur"},	
	{"AP_ParentHandleDesc","överordnat handtag"},	

	//Delete a member <EssOtlDeleteMember>
	{"A_DeleteMemberDesc","EssOtlDeleteMember()"},
	{"AP_MemberHandleDesc","medlemshandtag"},	
	
	//Move a member <EssOtlMoveMember>
	{"A_MoveMemberDesc","EssOtlMoveMember()"},
	{"AP_MemberHandleDesc","medlemshandtag"},	
	{"AP_ParentHandleDesc","överordnat handtag"},	
	{"AP_SiblingHandleDesc","föregående jämställt handtag"},	

	//Rename a member <EssOtlRenameMember>
	{"A_RenameMemberDesc","EssOtlRenameMember()"},
	{"AP_MemberHandleDesc","medlemshandtag"},	
	{"AP_MemberNameDesc","nytt medlemsnamn"},

	//Set all member information <EssOtlSetMemberInfo>
	{"A_SetMemberInfoDesc","EssOtlSetMemberInfo()"},
	{"AP_MemberHandleDesc","medlemshandtag"},	
	{"AP_MemberInfoDesc","MEMBERINFO-struktur"},

	//Add a dimension <EssAddDimension>
	{"A_AddDimensionDesc","EssAddDimension()"},
	{"AP_MemberInfoDesc","MEMBERINFO-struktur"},	
	{"AP_SiblingHandleDesc","föregående jämställt handtag"},	

	//Add a dimension as last<EssOtlAddMemberAsLastDimension>
	{"A_AddLastDimensionDesc","Lägg till dimension som sista"},
	{"AP_MemberInfoDesc","MEMBERINFO-struktur"},	

	//Disassociate an Attribute value from a Base member <EssOtlDisassociateAttributeMember>
	{"A_DisassociateAttMbrDesc","EssOtlDisassociateAttributeMember()"},
	{"AP_MemberHandleDesc","medlemshandtag"},	
	{"AP_AttMbrHandleDesc","medlemshandtag för attribut"},	

	//Associate an Attribute value with a Base member <EssOtlAssociateAttributeMember>
	{"A_AssociateAttMbrDesc","EssOtlAssociateAttributeMember()"},
	{"AP_MemberHandleDesc","medlemshandtag"},	
	{"AP_AttMbrHandleDesc","medlemshandtag för attribut"},	

	//Disassociate an Attribute Dimension from a Base Dimension <EssOtlDisassociateAttributeDimension>
	{"A_DisassociateAttDimDesc","EssOtlDisassociateAttributeDimension()"},
	{"AP_MemberHandleDesc","medlemshandtag"},	
	{"AP_AttMbrHandleDesc","medlemshandtag för attribut"},	

	//Associate an Attribute Dimension with a Base Dimension <EssOtlAssociateAttributeDimension>
	{"A_AssociateAttDimDesc","EssOtlAssociateAttributeDimension()"},
	{"AP_MemberHandleDesc","medlemshandtag"},	
	{"AP_AttMbrHandleDesc","medlemshandtag för attribut"},	
	
	//Set the formula for a member <EssOtlSetMemberFormula>
	{"A_SetFormulaDesc","EssOtlSetMemberFormula()"},
	{"AP_MemberHandleDesc","medlemshandtag"},	
	{"AP_FormulaDesc","Medlemsformel"},

	//Delete the formula for a member <EssOtlDeleteMemberFormula>
	{"A_DeleteFormulaDesc","EssOtlDeleteMemberFormula()"},
	{"AP_MemberHandleDesc","medlemshandtag"},	

	//Delete a user-defined attribute <EssOtlDeleteUserAttribute>
	{"A_DeleteUDADesc","EssOtlDeleteUserAttribute()"},
	{"AP_MemberHandleDesc","medlemshandtag"},	

	//Set a user-defined attribute <EssOtlSetUserAttribute>
	{"A_SetUDADesc","EssOtlSetUserAttribute()"},
	{"AP_MemberHandleDesc","medlemshandtag"},	
	{"AP_UDADesc","Anv.def. attr."},	
	
	//Delete a member's alias <EssOtlDeleteMemberAlias>
	{"A_DeleteAliasDesc","EssOtlDeleteMemberAlias()"},
	{"AP_MemberHandleDesc","medlemshandtag"},	
	{"AP_AliasTableDesc","aliastabell"},	

	//Sets an alias for a given member <EssOtlSetMemberAlias>
	{"A_SetAliasDesc","EssOtlSetMemberAlias()"},
	{"AP_MemberHandleDesc","medlemshandtag"},	
	{"AP_AliasDesc","alias"},	
	{"AP_AliasTableDesc","aliastabell"},	

	// Retrieve the name uniqueness of a dimension <otlGetDimensionNameUniqueness>
	{"A_GetDimNameUniquenessDesc","OtlGetDimensionNameUniqueness()"},
	{"AP_MemberHandleDesc","dimensionshandtag"},	

	//Set the name uniqueness of a dimension <OtlSetDimensionNameUniqueness>
	{"A_SetDimNameUniquenessDesc","OtlGetDimensionNameUniqueness()"},
	{"AP_MemberHandleDesc","dimensionshandtag"},	
	{"AP_UniqueDesc","unik eller inte"},	
	
	//Set a member's original member name <OtlSetOriginalMember>
	{"A_SetOriMbrDesc","OtlSetOriginalMember()"},
	{"AP_MemberHandleDesc","dimensionshandtag"},	
	{"AP_MemberNameDesc","Ursprungligt medlemsnamn"},	
	
	// Retrieves the original member name of a shared member <OtlGetOriginalMember>
	{"A_GetOriMbrDesc","OtlGetOriginalMember()"},
	{"AP_MemberHandleDesc","dimensionshandtag"},	
	
	// Retrieves the member's unique qualifier <OtlGetMemberUniqueName>
	{"A_GetUniqueNameDesc","OtlGetMemberUniqueName()"},
	{"AP_MemberHandleDesc","medlemshandtag"},	
	
	// Find a child's member handle given the child name and parent handle <EssOtlFindChildByName>
	{"A_FindChildDesc","Hitta underordnat handtag per dess namn under den överordnade"},
	{"AP_ParentHandleDesc","överordnat handtag"},	
	{"AP_MemberNameDesc","namn på underordnad"},	

	// Get the member name <EssOtlGetMemberName>
	{"A_GetNameDesc","Hämta namn på underordnad"},
	{"AP_MemberHandleDesc","medlemshandtag"},	

	//Get all information for a member <EssOtlGetMemberInfo>
	{"A_GetMemberInfoDesc","EssOtlGetMemberInfo()"},
	{"AP_MemberHandleDesc","medlemshandtag"},	

	// Find an alias <EssOtlFindAlias>
	{"A_FindAliasDesc","EssOtlFindAlias()"},
	{"AP_AliasDesc","alias"},	
	{"AP_AliasTableDesc","aliastabell"},	

	//Get a member's parent <EssOtlGetParent>
	{"A_GetParentDesc","EssOtlGetParent()"},
	{"AP_MemberHandleDesc","medlemshandtag"},	

	//Get a list of attributes associated with a base member <EssOtlGetAssociatedAttributes>
	{"A_GetAssociatedAttributesDesc","EssOtlGetAssociatedAttributes()"},
	{"AP_MemberHandleDesc","medlemshandtag"},

	//Delete all attributes on a member <EssOtlDeleteAllUserAttributes>
	{"A_DeleteAllUDAsDesc","EssOtlDeleteUserAttribute()"},
	{"AP_MemberHandleDesc","medlemshandtag"},

	//	Query Member Options
	{"P_AliasOrIDDesc","ALT | MBR | BOTH"},

	// Query Members <EssQueryDatabaseMembers>
	{"A_QueryMembersDesc","Kör EssQueryDatabaseMembers"},
	{"AP_QueryScriptDesc","Frågeskript"},

	{"F_ChildrenDesc","Medlemmarna en nivå under den angivna överordnade"},
	{"F_ChildrenFormat","Underordnade till {1}{3, choice, 0#|1# (Inklusive)}"},
	{"F_DescendantsDesc","Medlemmarna på alla nivåer under den angivna överordnade"},
	{"F_DescendantsFormat","Underordnade till {1}{3, choice, 0#|1# (Inklusive)}"},
	{"F_BottomOfHierarchyDesc","Medlemmarna på trädets lägsta nivå"},
	{"F_BottomOfHierarchyFormat","Längst ner i hierarkin {1}"},
	{"F_SiblingsDesc","Medlemmarna på samma nivå som den angivna medlemmen med samma överordnad"},
	{"F_SiblingsFormat","Jämställda till {1}{3, choice, 0#|1# (Inklusive)}"},
	{"F_OnSameLevelAsDesc","Medlemmar från samma dimension och på samma nivå som den angivna medlemmen"},
	{"F_OnSameLevelAsFormat","Samma nivå som {1}"},
	{"F_OfSameGenerationDesc","Medlemmar från samma dimension och generation som den angivna medlemmen"},
	{"F_OfSameGenerationFormat","Samma generation som {1}"},
	{"F_ParentDesc","Medlemmen en nivå över den angivna medlemmen på samma gren"},
	{"F_ParentFormat","Överordnad till {1}{3, choice, 0#|1# (Inklusive)}"},
	{"F_TopOfHierarchyDesc","Medlemmarna på trädets högsta nivå"},
	{"F_TopOfHierarchyFormat","Högst upp i hierarkin {1}"},
	{"F_SystemMemberListDesc","Medlemmarna på den angivna systemdefinierade medlemslistan"},
	{"F_SystemMemberListFormat","Systemdefinierad medlemslista {1}"},
	{"F_MatchDesc","Medlemmar som matchar ett visst mönster"},
	{"F_MatchFormat","Medlemmar som matchar {1}"},
	{"F_MatchExDesc","Medlemmar som matchar ett visst mönster"},
	{"F_MatchExFormat","Medlemmar som matchar {1}"},
	{"F_AncestorsDesc","Medlemmarna på alla nivåer över den angivna medlemmen på samma gren"},
	{"F_AncestorsFormat","Överordnade till {1}{3, choice, 0#|1# (Inklusive)}"},
	{"F_AllMembersDesc","Medlemmarna i angiven dimension"},
	{"F_AllMembersFormat","Alla medlemmar i hierarki {1}"},
	{"F_MemberDesc","Den angivna medlemmen"},
	{"F_MemberFormat","{1}"},
	{"F_MemberPropertyDesc","Medlemmarna med angivet egenskapsvärde"},
	{"F_MemberPropertyFormat","Medlemmar där {1} {3} {2}"},
	{"F_UserMemberListDesc","Medlemmarna på den angivna användardefinierade medlemslistan"},
	{"F_UserMemberListFormat","Användardefinierad medlemslista {1}"},
	{"F_RelativeMemberDesc","Välj relativ medlem"},
	{"F_RelativeMemberFormat","Relativ medlem {1} förskjuten med {2}"},
	{"F_SuppressSharedMembersDesc","Utelämna visning av dubbla delade medlemmar när du använder generations- eller nivånamn för att extrahera data till din rapport"},
	{"F_SuppressSharedMembersFormat","Utelämna delade medlemmar"},
	{"F_RangeDesc","Välj ett medlemsintervall"},
	{"F_RangeFormat","Intervall från {1} till {2}"},
	{"F_SortHierarchyDesc","Sortera medlemmar i dispositionsordning"},
	{"F_SortHierarchyFormat","Sortera medlemmar i dispositionsordning"},
	{"A_ExecuteDesc","Kör beräkningsskript"},
	{"AP_CalculateDesc","Kontrollerar beräkningen av beräkningsskriptet. Om sant så körs beräkningsskriptet. Standardvärdet är sant"},

	// Change Password <NeedToChangePassword>
	{"A_NeedToChangePasswordDesc","Lösenordet måste ändras"},
	{"AP_UserNameDesc","Användarnamn"},
	{"AP_PasswordDesc","Lösenord"},
	
	// Change Password <ChangePassword>
	{"A_ChangePasswordDesc","Ändra lösenord"},
	{"AP_UserNameDesc","Användarnamn"},
	{"AP_OldPasswordDesc","Gammalt lösenord"},
	{"AP_NewPasswordDesc","Nytt lösenord"},
		
	// Change Password <SetPassword>
	{"A_SetPasswordDesc","Ändra lösenord utan gammalt lösenord"},
	{"AP_UserNameDesc","Användarnamn"},
	{"AP_NewPasswordDesc","Nytt lösenord"},

	// Validate user <ValidateUser>
	{"A_ValidateUserDesc","Verifiera användare"},
	{"AP_UserNameDesc","Användarnamn"},
	{"AP_PasswordDesc","Lösenord"},

	// LRO retrieval and storage
	{"A_GetLroContentsDesc","Hämta lro-innehåll"},
	{"A_GetLroContentsToFileDesc","Hämta lro-innehåll till en fil"},
	{"AP_GetLroContentsFileNameDesc","Målfilens namn"},
	{"P_MemberDesc","Välj ett medlemsnamn som identifierar relationens kontext"},
	{"P_HierarchyDesc","Välj en hierarki"},
	{"P_DimensionDesc","Välj en dimension"},
	{"P_SystemMemberListDesc","Välj en systemdefinierad medlemslista"},
	{"P_InclusiveDesc","Välj för att inkludera den angivna medlemmen"},
	{"P_PropertyTypeDesc","Ange en egenskapstyp, till exempel \"färg\""},
	{"P_PropertyValueDesc","Ange ett egenskapsvärde, till exempel \"röd\""},
	{"P_PatternDesc","Ange ett jokertecken med vilken medlemmar hämtas"},
	{"P_UserMemberListDesc","Välj en användardefinierad medlemslista"},
	{"P_ColumnDesc","Välj en datakolumn per vilken resultatet ska sorteras"},
	{"P_DescendingDesc","Välj sant för stigande, falskt för fallande"},
	{"P_GroupingDimensionDesc","Välj den dimension per vilken data ska grupperas"},
	{"P_RowDesc","Antal rader som ska returneras"},
	{"P_FilterDesc","Filtersträng: <kolumn|värde> <operator> <kolumn|värde> [<AND|OR> <kolumn|värde> <operator> <kolumn|värde>]..."},
	{"P_PropertyOperatorDesc","Ange operatorn, till exempel, \"!=\""},
	{"P_OffsetDesc","Ange förskjutningen, till exempel \"-1\""},
	{"P_RelativeMemberListDesc","Välj en systemdefinierad medlemslista"},
	{"P_UseFirstDescendantDesc","Ange vilken underordnad för angiven nivå/generation som används till att göra beräkningen i funktionen RelativeMember, sant för den första, falskt för den sista"},
	{"P_TupleOrValueDesc","Ange kolumnnummer eller -värde, till exempel, \"tupel 3\" eller \"8,4\""},
	{"P_DataPropertyTypeDesc","Ange en egenskapstyp, i de flesta fall \"värde\""},
	{"P_GroupingDimensionDesc","Välj den dimension per vilken data ska grupperas"},
	{"P_StartMemberDesc","Välj startmedlemmen till intervallfunktionen"},
	{"P_EndMemberDesc","Välj slutmedlemmen till intervallfunktionen"},
		
	// Get LoginID <GetLoginID>
	{"A_GetLoginIDDesc","Hämta inloggnings-id"},
		
	// Create Alias Table <CreateAliasTable>
	{"A_CreateAliasTableDesc","Skapa aliastabell"},
	{"AP_AliasTableNameDesc","Namn på aliastabell "},
		
	// Delete Alias Table <DeleteAliasTable>
	{"A_DeleteAliasTableDesc","Ta bort aliastabell"},
	{"AP_AliasTableNameDesc","Namn på aliastabell "},
		
	// Get Alias Tables <GetAliasTables>
	{"A_GetAliasTablesDesc","Hämta aliastabeller"},
		
	// Import Alias Table <ImportAliasTable>
	{"A_ImportAliasTableDesc","Importera aliastabell från en fil"},
	{"AP_AliasTableNameDesc","Namn på aliastabell"},
	{"AP_Alias table file nameDesc","Aliastabellens filnamn"},
	{"AP_Is local alias table fileDesc","Det är en lokal fil eller inte"},
		
	// Copy Alias Table <CopyAliasTable>
	{"A_CopyAliasTableDesc","Kopiera aliastabell"},
	{"AP_SourceAliasTableNameDesc","Ange aliastabellens källnamn"},
	{"AP_DestAliasTableNameDesc","Aliastabellens destinationsnamn"},
	{"AP_MergeOrClearDesc","Slå samman med eller rensa destinationstabellen"},
		
	// Export Alias Table <ExportAliasTable>
	{"A_ExportAliasTableDesc","Exporterar en aliastabell till en fil"},
	{"AP_PathNameDesc","Filens fullständiga sökväg"},
	{"AP_AliasTableNameDesc","Namn på aliastabell"},
	
	// Set EIS Server Name <SetEISServerName>
	{"A_SetEISServerNameDesc","Ställ in EIS-servernamn"},
	{"AP_EIS server nameDesc","Namn på EIS-server"},

	// Set DT user name/password <SetDTUserNamePassword>
	{"A_SetDTUserNamePasswordDesc","Ställ in DT-användarnamn/lösenord"},
	{"AP_DTUsernameDesc","DT-användarnamn"},
	{"AP_DTPasswordDesc","DT-lösenord"},

	// Kill Request <KillRequest>
	{"A_KillRequestDesc","Avsluta begäran"},
	{"AP_LoginIDDesc","Inloggnings-id"}
  };
}
