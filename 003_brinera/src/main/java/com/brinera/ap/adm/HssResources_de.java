/*
 * Supplies German text for numeric error codes and query keywords as a java.util resource bundle.
 * A static table of key/value rows is handed to ListResourceBundle through getContents, and the
 * superclass reads it on the first lookup and indexes it by key. The constructor links a
 * HssBaseResources instance as the parent bundle, so a lookup searches this table first and then
 * the parent. Callers fetch text by string key, such as "1004" or "SELECT". Any {0} or {1}
 * placeholders stay in the returned text for the caller to fill.
 */
package com.brinera.ap.adm;

import java.util.ListResourceBundle;

/**
 * This class contains all localized error message strings for german.
 *
 */


public class HssResources_de extends ListResourceBundle
{


	/**
	 * Each row is a two-element pair: a String key and its String value. Most keys are error
	 * numbers written as strings, and a few are words such as "SELECT" or "OperatorAnd" that map
	 * to keyword text. Keys are matched exactly and case-sensitively, so "AND" and "OperatorAnd"
	 * are separate entries with different values. Row order does not affect lookup, because the
	 * superclass indexes rows by key rather than scanning them. For this reason, 1120 can follow
	 * 1237 without any effect. Every row must keep a non-null String key and a non-null value,
	 * because ListResourceBundle throws NullPointerException while loading a table that breaks
	 * this rule.
	 */
	static final private Object[][] contents =
	{

	/*1000*/	 		{	"1000", 			"Fehler: Session konnte nicht erstellt werden"				},
	/*1003*/			{	"1003", 			"Fehler: Verbindung konnte nicht erstellt werden"					},
	/*1004*/	 		{	"1004", 			"Fehler: Ung\u00fcltiges Session-Handle"						},
	/*1005*/	 		{	"1005",				"Fehler: Verbindung konnte nicht beendet werden"					},
	/*1006*/	 		{	"1006", 			"Fehler: Session konnte nicht gel\u00f6scht werden"					},
	/*1007*/	 		{	"1007", 			"Fehler: Vorgang konnte nicht beendet werden"					},
	/*1008*/	 		{	"1008", 			"Fehler: Elemente konnten nicht ausgew\u00e4hlt werden"				},
	/*1009*/	 		{	"1009", 			"Fehler: Modellstruktur konnte nicht ge\u00f6ffnet werden"			},
	/*1010*/	 		{	"1010", 			"Fehler: Ausgew\u00e4hlte Elemente konnten nicht geschlossen werden"	},
	/*1011*/			{	"1011",		"Fehler: HssAdm::openConnection: Keine Verbindung"	},
	/*1012*/			{	"1012", 			"Fehler: getDimensions() nicht in HssAdm implementiert"				},
	/*1013*/			{	"1013", 			"Schwerwiegender Fehler: Objekt verf\u00fcgt nicht \u00fcber untergeordnete Elemente dieses Typs"  },
	/*1014*/			{	"1014", 			"Fehler: Elementauswahl ben\u00f6tigt eine zugeordnete Dimension"  	},
	/*1015*/			{	"1015", 			"Fehler: Es wurde keine Abfrage angegeben"  					},
	/*1016*/			{	"1016",				"Fehler: Ausgef\u00fchrte Abfragen k\u00f6nnen nicht ge\u00e4ndert werden" },
	/*1017*/			{	"1017",				"Fehler: Vor diesem Vorgang muss ein W\u00fcrfel zu CubeView hinzugef\u00fcgt werden"  },
	/*1018*/			{	"1018", 			"Fehler: PerformOperation nicht erfolgreich"			},
	/*1019*/			{	"1019", 			"Schwerwiegender Fehler: createChild kann angefordertes Objekt nicht instanziieren"			},
	/*1020*/			{	"1020", 			"Fehler: Es k\u00f6nnen nicht zwei Achsen mit demselben Achsentyp hinzugef\u00fcgt werden"			},
	/*1021*/			{	"1021",  "Fehler: Der W\u00fcrfelansicht wurden zu viele Achsen hinzugef\u00fcgt" },
	/*1022*/			{	"1022",	 			"Fehler: Methode wird nicht unterst\u00fctzt"},
	/*1023*/			{	"1023",	 			"Fehler: W\u00fcrfelkriterium unterst\u00fctzt nur jeweils ein Kriterienteil"},
	/*1025*/			{	"1025",				"Fehler: Unbekannte Funktion wird nicht von Elementauswahl unterst\u00fctzt."},
	/*1026*/			{	"1026",				"Fehler: getDataCellsViaCoordinates(): Koordinaten-Array ist zu klein"},
	/*1027*/			{	"1027",				"Fehler: getDataCellsViaCoordinates(): Fehler beim Datenabruf"},
	/*1028*/			{	"1028",				"Fehler: Element geh\u00f6rt nicht zum Dimensionssatz f\u00fcr die Elementauswahl."},
	/*1029*/			{	"1029",				"Fehler: Auswahl f\u00fcr alle Dimensionen muss in die Abfrage eingeschlossen werden"},
	/*1030*/			{	"1030",			"Fehler: Elementauswahl f\u00fcr Slicer-Dimensionsebenen kann nur jeweils ein Element ausw\u00e4hlen"},
	/*1031*/			{	"1031",				"Fehler: Objekt ist kein untergeordnetes Element dieses zusammengesetzten Objektes"},
	/*1032*/			{	"1032",				"Schwerwiegender Fehler: isInstanceOf ist nicht implementiert. Verwenden Sie stattdessen den Java-Operator instanceOf"},
	/*1034*/			{	"1034",				"Fehler: W\u00fcrfel laden nicht erfolgreich"},
	/*1035*/			{	"1035",				"Fehler: Dimensionen laden nicht erfolgreich"},
	/*1036*/			{	"1036",				"Fehler: Hierarchien laden nicht erfolgreich"},
	/*1037*/			{	"1037",				"Fehler: Benannte Gruppen nicht erfolgreich geladen"},
	/*1038*/			{	"1038",				"Fehler: Funktionen und Parameter nicht erfolgreich geladen"},
	/*1039*/			{	"1039",				"Fehler: Bericht nicht erfolgreich ausgef\u00fchrt"},
	/*1040*/			{	"1040",				"Fehler: Meldungsebene festlegen"},
	/*1041*/			{	"1041",				"Fehler: Exception bei Verbindung zum Remote-Server: "},
	/*1042*/			{	"1042",				"Schwerwiegender Fehler: Ausnahmefehler bei Remote-Methodenaufruf: "},
	/*1043*/			{	"1043",				"Fehler: Ung\u00fcltiges XML-Dokument f\u00fcr dieses Objekt festgelegt"},
	/*1044*/			{	"1044",				"Fehler: XML-Dokument entspricht nicht der ADM-Ausdrucksstruktur"},
	/*1045*/			{	"1045",				"Fehler: XML-Dokument enth\u00e4lt keinen MemberQuery-Vorgang"},
	/*1046*/			{	"1046",				"Fehler: XML-Syntaxfehler: falscher Funktionsparametertyp"},
	/*1047*/			{	"1047",				"Fehler: ALE-Syntaxfehler"},
	/*1048*/			{	"1048",				"Fehler: Fehler beim Pr\u00fcfen des XML-Dokuments"},
	/*1049*/			{	"1049",				"Fehler: XML-Syntaxfehler: unerwarteter oder fehlender Knoten"},
	/*1050*/			{	"1050",				"Fehler: XML-Syntaxfehler: bin\u00e4rer Operator nicht unterst\u00fctzt"},
	/*1051*/			{	"1051",				"Fehler: W\u00fcrfelansicht: Achse enth\u00e4lt keine Segmente"},
	/*1052*/			{	"1052",				"Fehler: W\u00fcrfelansicht: Achse: Segmente enthalten nicht die gleiche Anzahl Ebenen"},
	/*1053*/			{	"1053",				"Fehler: W\u00fcrfelansicht: Achse: Segmentebenen m\u00fcssen auf dieselbe Dimension verweisen"},
	/*1054*/			{	"1054",				"Fehler: Ung\u00fcltiger Ausdruck, Funktion hat einen Parameter mit nicht unterst\u00fctztem Datentyp"},
	/*1055*/			{	"1055",				"Fehler: Ung\u00fcltiger Ausdruck, Operatortyp nicht unterst\u00fctzt"},
	/*1056*/			{	"1056",				"Fehler: Ung\u00fcltiger Ausdruck, bin\u00e4rer Operator ben\u00f6tigt zwei untergeordnete Knoten"},
	/*1057*/			{	"1057",				"Fehler: Ung\u00fcltiger Ausdruck, Listenoperator ben\u00f6tigt mindestens einen untergeordneten Knoten"},
	/*1058*/			{	"1058",				"Fehler: Ung\u00fcltiger Ausdruck, f\u00fcr Knoten muss entweder eine Funktionsinstanz oder ein Operator festgelegt sein"},
	/*1059*/			{	"1059",				"Fehler: Elementauswahl nicht erfolgreich geladen"},
	/*1060*/			{	"1060",				"Fehler: Zugriff auf Elementauswahlinhalt nicht erfolgreich"},
	/*1061*/			{	"1061",				"Fehler: Elementauswahl speichern nicht erfolgreich"},
	/*1062*/			{	"1062",				"Fehler: Elementauswahl l\u00f6schen nicht erfolgreich"},
	/*1063*/			{	"1063",				"Fehler: Elementauswahl sperren bzw. Sperre aufheben nicht erfolgreich"},
	/*1064*/			{	"1064",				"Fehler: Beim Versuch ohne Abfrage\u00e4nderung zu speichern ist ein Fehler aufgetreten"},
	/*1065*/			{	"1065",				"Fehler: Abfrage ist bereits vorhanden"},
	/*1066*/			{	"1066",				"Fehler: Elementauswahl ist bereits gesperrt"},
	/*1067*/			{	"1067",				"Fehler: W\u00fcrfelregion laden nicht erfolgreich"},
	/*1068*/			{	"1068",				"Fehler: Zugriff auf W\u00fcrfelregioninhalt nicht erfolgreich"},
	/*1069*/			{	"1069",				"Fehler: W\u00fcrfelregion speichern nicht erfolgreich"},
	/*1070*/			{	"1070",				"Fehler: W\u00fcrfelregion l\u00f6schen nicht erfolgreich"},
	/*1071*/			{	"1071",				"Fehler: W\u00fcrfelregion sperren bzw. Sperre aufheben nicht erfolgreich"},
	/*1072*/			{	"1072",				"Fehler: Dimensionseigenschaften laden nicht erfolgreich"},
	/*1073*/			{	"1073",				"Fehler: Eigenschaftswertindex liegt au\u00dferhalb des g\u00fcltigen Bereichs"},
	/*1074*/			{	"1074",				"Fehler: Elementauswahl mit angegebenem Namen ist bereits vorhanden"},
	/*1075*/			{	"1075",				"Fehler: W\u00fcrfelregion mit angegebenem Namen ist bereits vorhanden"},
	/*1076*/			{	"1076",				"Fehler: Verglichene Objekte stimmen nicht \u00fcberein"},
	/*1077*/			{	"1077",				"Fehler: IAPIterator.getCount() stimmt nicht mit Anzahl Elemente in der Collection \u00fcberein"},
	/*1078*/			{	"1078",				"Fehler: MemberReference ben\u00f6tigt eine Dimension zur Suche der Verweiselemente"},
	/*1079*/			{	"1079",				"Fehler: Von MemberRefence angegebenes Element nicht gefunden"},
	/*1080*/			{	"1080",				"Fehler: Dateiname darf f\u00fcr bestehende Elementauswahl nicht leer sein"},
	/*1081*/			{	"1081",				"Fehler: Dateiname darf f\u00fcr die bestehende W\u00fcrfelregion nicht leer sein"},
	/*1082*/			{	"1082",				"Fehler: Klassenmetadaten laden nicht erfolgreich"},
	/*1083*/			{	"1083",				"Fehler: Fehler beim Einf\u00fcgen, Aktualisieren oder L\u00f6schen des Objekts"},
	/*1084*/			{	"1084",				"Fehler: W\u00fcrfelansicht beenden nicht erfolgreich"},
	/*1085*/			{	"1085",				"Fehler: Objekt erstellen nicht erfolgreich"},
	/*1086*/			{	"1086",				"Fehler: Klassen-Factory abrufen nicht erfolgreich"},
	/*1087*/			{	"1087",				"Fehler: Abfrage \u00fcberschreitet maximale Gr\u00f6\u00dfe von 64 K"},
	/*1090*/			{	"1090", "Fehler: HssQryCubeView::getDataCell(): falsche Gr\u00f6\u00dfe des Koordinaten-Arrays"},
	/*1091*/			{	"1091", "Fehler: HssQryCubeView::getDataQureyResult(): falscher Zeichenfolgentyp"},
	/*1092*/		{	"1092",	"Fehler: HssQryCubeView::getDataCell(): W\u00fcrfel nicht f\u00fcr W\u00fcrfelansicht festgelegt"	},
	/*1093*/		{	"1093",	"Fehler: transaction.begin() muss vor commit() oder abort() aufgerufen werden"		},
	/*1094*/		{	"1094",	"Fehler: transaction.begin() muss vor jeder Persistierung aufgerufen werden"		},
	/*1095*/		{	"1095",	"Fehler: Transaktion \u00f6ffnen nicht erfolgreich"		},
	/*1096*/		{	"1096",	"Fehler: Fehler in GetObject()"		},
	/*1097*/		{	"1097",	"Fehler: Fehler in SetObjectPropertyValue()"		},
	/*1098*/		{	"1098",	"Fehler: Transaktion beenden nicht erfolgreich"		},
	/*1100*/		{	"1100",	"Fehler: Transaktion hat begonnen"		},
	/*1101*/		{	"1101",	"Fehler: Transaktion muss zuerst ge\u00f6ffnet werden "		},
	/*1102*/		{	"1102",	"Fehler: \u00dcbergeordnetes Element ben\u00f6tigt Namen zum Erstellen untergeordneter Elemente"		},
	/*1103*/		{	"1103",	"Fehler: Zuerst muss ein Name vergeben werden"		},
	/*1104*/		{	"1104",	"Fehler: Ung\u00fcltiger Klassentyp"		},
	/*1105*/		{	"1105",	"Fehler: Ung\u00fcltiger Zuordnungsname f\u00fcr Klassenkomponente"		},
	/*1106*/		{	"1106",	"Fehler: Ung\u00fcltiger Eigenschaftsname f\u00fcr Klassenkomponente"		},
	/*1107*/		{	"1107",	"Fehler: Ung\u00fcltiger Aktionsname f\u00fcr Klassenkomponente"		},
	/*1108*/		{	"1108",	"Fehler: Ung\u00fcltiger Funktionsname f\u00fcr Klassenkomponente"		},
	/*1109*/		{	"1109",	"Fehler: Ung\u00fcltiger Eigenschaftswert"},
	/*1110*/		{	"1110",	"Fehler: Eigenschaftswert kann nicht gelesen werden"},
	/*1111*/		{	"1111",	"Fehler: Eigenschaftswert kann nicht geschrieben werden"},
	/*1112*/		{	"1112",	"Fehler: Ung\u00fcltiger Parametertyp"		},
	/*1113*/		{	"1113",	"Fehler: Objekt ist nicht diesem zusammengesetzten Objekt zugeordnet"		},
	/*1114*/		{	"1114",	"Fehler: Objekt ist bereits vorhanden"		},
	/*1115*/		{	"1115",	"Fehler: W\u00e4hrend einer Transaktionsverarbeitung k\u00f6nnen untergeordnete Elemente nicht aktualisiert werden"		},
	/*1201*/		{	"1201",	"Fehler: Connection Pool-Verbindung kann nicht wiederhergestellt werden"		},
	/*1203*/		{	"1203",	"Fehler: Connection Pool-\u00dcberlauf"		},
	/*1210*/			{	"1210",	"Fehler: Vielen Dank f\u00fcr das Testen von Hyperion Application Builder. " +
	"Die Testversion ist abgelaufen. Wenden Sie sich an den zust\u00e4ndigen Hyperion-Vertriebsmitarbeiter, um weiterhin die leistungsstarken " +
	"und produktiven Application Builder-Vorz\u00fcge f\u00fcr Ihre Gesch\u00e4ftsanalyseanwendung zu nutzen."		},
	/*1211*/			{	"1211",	"Fehler: Sie haben die Anzahl lizenzierte Verbindungen \u00fcberschritten. " +
	"Wenden Sie sich an Oracle und/oder seine verbundenen Unternehmen, um weitere Verbindungen zu erwerben"		},
	/*1212*/			{	"1212",	"Fehler: Lizenzfehler. Stellen Sie sicher, dass HABADM.lic einen g\u00fcltigen Lizenzschl\u00fcssel enth\u00e4lt"   },
	/*1213*/			{	"1213",	"Fehler: Lizenzdatei laden nicht erfolgreich"		},
	/*1230*/			{	"1230",	"Fehler: Ung\u00fcltiger URL eingegeben; Teil {0} ung\u00fcltig: {1}." +
	"  Syntax: adm:[thin|native|corba]:<driver>:<server>:<application>"  },
	/*1231*/			{	"1231",	"Protokoll (adm)"  		},
	/*1232*/			{	"1232",	"Subprotokoll (Thin oder nativ)"  		},
	/*1233*/			{	"1233",	"Treiber"  		},
	/*1234*/			{	"1234",	"Server"  		},
	/*1235*/			{	"1235",	"Anwendung"  		},
	/*1236*/			{	"1236",	"(nicht definiert)"  		},
	/*1237*/			{	"1237",	"RMI-Server"  	},
	/*1120*/			{	"1120",	"Fehler: Fehler in GetObjectPropertyValues()"	},
	/*1121*/			{	"1121",	"Fehler: Fehler in CloseObjectQueryCursor()"	},
	/*1139*/			{	"1139",	"Fehler: Transaktion \u00f6ffnen nicht erfolgreich"		},
	/*1140*/			{	"1140",	"Fehler: Neues Objekt {0} erstellen nicht erfolgreich"		},
	/*1141*/			{	"1141",	"Fehler: Objekt l\u00f6schen nicht erfolgreich"		},
	/*1142*/			{	"1142",	"Fehler: Fehler SetObjectPropertyValue"		},
	/*1143*/			{	"1143",	"Fehler: Aktion ausf\u00fchren nicht erfolgreich"		},
	/*1144*/			{	"1144",	"Fehler: Objekt abrufen nicht erfolgreich"		},
	/*1145*/			{	"1145",	"Fehler: Objektposition \u00e4ndern nicht erfolgreich"		},
	/*1146*/			{	"1146",	"Fehler: Objektzuordnungswert festlegen nicht erfolgreich"		},
	/*1147*/			{	"1147",	"Fehler: Objekt freigeben nicht erfolgreich"		},
	/*1148*/			{	"1148",	"Fehler: ADM kann bei aktiver Transaktion nicht passiviert werden"		},
	/*1149*/			{	"1149",	"Fehler: ADM kann nicht abgeschaltet werden, wenn {0} W\u00fcrfelansichten ge\u00f6ffnet sind"},
	/*1170*/			{	"1170",	"Fehler: Lizenzschl\u00fcssel ist bereits vorhanden"},
	/*1180*/			{	"1180",	"Fehler: Elementauswahlausdruck ist NULL"},
	/*1099*/			{	"1099",	"Fehler: Ung\u00fcltige Versionsnummer"},
	/*String*/		{	"OperatorAnd"	,	" AND "},
	/*String*/		{	"OperatorOr"	,	" OR "},
	/*String*/		{	"OperatorNot"	,	"NOT "},
	/*String*/		{	"OperatorList"	,	", "},
	/*String*/		{	"Inclusive"	,	"Inklusive"  },
	/*2000*/		{	"2000",	"Fehler: getDataCellAttributesViaCoordinates(): Datenzellenattribute abrufen nicht m\u00f6glich"},
	/*2001*/		{	"2001",	"Fehler: Achsentyp  au\u00dferhalb des Bereichs"},
	/*2002*/		{	"2002",	"Fehler: Tupel-Nummer au\u00dferhalb des Bereichs"},
	/*2003*/		{	"2003",	"Fehler: Zellenindex au\u00dferhalb des Bereichs"},
	/*2004*/		{	"2004",	"Fehler: Ebenennummer au\u00dferhalb des Bereichs"},
	/*2100*/		{	"2100",	"Fehler: Index {0} liegt au\u00dferhalb des Bereichs "},
	/*2101*/		{	"2101",	"Fehler: Spaltenname {0} nicht vorhanden "},
	/*2102*/			{	"2102",	"Fehler: Ung\u00fcltiger Klassentyp "},
	/*2103*/		{	"2103",	"Fehler: next() wurde nicht aufgerufen "},
	/*2104*/		{	"2104",	"Fehler: letzte Zeile erreicht "},
	/*2105*/		{	"2105",	"Fehler: executeQuery() wurde nicht aufgerufen"},
	/*2106*/		{	"2106",	"Fehler: Es wird nur das Zoomen von Zeilen und Spalten unterst\u00fctzt"},
	/*2107*/		{	"2107",	"Fehler: Zoom nicht m\u00f6glich"},
	/*2108*/		{	"2108",	"Fehler: Pivot ausf\u00fchren nicht m\u00f6glich"},
	/*2109*/		{	"2109",	"Fehler: Dimension in Abfrage muss mit Elementauswahl \u00fcbereinstimmen"},
	/*2110*/		{	"2110",	"Fehler: Es werden nur keepram-Zeilen und Spalten unterst\u00fctzt"},
	/*2111*/		{	"2111",	"Fehler: keepram ausf\u00fchren nicht m\u00f6glich"},
	/*3000*/		{	"3000",	"Fehler: Cursor ist Null"},
	/*3100*/		{	"3100",	"Fehler: Grammatiktyp f\u00fcr dieses Objekt nicht unterst\u00fctzt"},
	/*3101*/		{	"3101",	"Fehler: Ung\u00fcltiger Prompttyp {0} angegeben"},
	/*3102*/		{	"3102",	"Fehler: Unaufgel\u00f6ster Prompt in Abfrage"},
	/*3103*/		{	"3103",	"Fehler: \u00dcbergebene Prompts nicht konsistent mit Abfragestatus"},
	/*3104*/		{	"3104",	"Fehler: Ung\u00fcltige Anzahl Parameter {0} in Prompt"},
	/*3105*/		{	"3105",	"Fehler: Ung\u00fcltiger zul\u00e4ssiger Wertetyp {0} in Prompt"},
	/*3106*/		{	"3106",	"Fehler: Ung\u00fcltiger Wert {0} f\u00fcr Prompt"},
	/*3108*/		{	"3108",	"Fehler: Keine Anweisung festgelegt"},
	/*3109*/		{	"3109",	"Fehler: Ung\u00fcltiger Filter in Elementabfrage"},
	/*3110*/		{	"3110",	"ALE-Syntaxfehler in der N\u00e4he von: "},

	/*String*/		{	"ALL"	,	"alle"},
	/*String*/		{	"FROM"	,	"von"},
	/*String*/		{	"WHERE"	,	"wobei"},
	/*String*/		{	"SORTBY"	,	"sortieren nach"},
	/*String*/		{	"ASCENDING"	,	"aufsteigend"},
	/*String*/		{	"DESCENDING"	,	"absteigend"},
	/*String*/		{	"SELECT"	,	"ausw\u00e4hlen"},
	/*String*/		{	"WITH"	,	"mit"},
	/*String*/		{	"DIMENSION"	,	"Dimension"},
	/*String*/		{	"ON_EDGE_ROW"	,	"in Achsenzeile"},
	/*String*/		{	"ON_EDGE_COLUMN"	,	"in Achsenspalte"},
	/*String*/		{	"ON_EDGE_PAGE"	,	"auf Achsenseite"},
	/*String*/		{	"ON_EDGE_SLICER"	,	"auf Achsen-Slicer"},
	/*String*/		{	"DIM_MEMS_DETERMINED_BY"	,	"Dimensionselemente sind festgelegt durch"},
	/*String*/		{	"AND"	,	"und"},


	/*1240*/		{	"1240",	"Fehler: Ung\u00fcltiger URL angegeben; Teil {0} ung\u00fcltig: {1}.  Syntax: adm:[thin|native|corba]:<driver>"  },
	/*1160*/			{	"1160",	"Ung\u00fcltige Achsen-ID"  		},
		{	"3520",	"Fehler: Achse mit angegebenem Typ ist nicht vorhanden"  },
		{	"3521",	"Fehler: Angegebenes Element nicht vorhanden"  },
		{	"3522",	"Fehler: Pivot zu Slicer ung\u00fcltig"  },
	/*4000*/	{	"4000",	"Fehler: Logger-Konfigurationsdatei kann nicht geladen werden: {0}" },
	/*String*/	{	"LINE_NUMBER"	,	"Zeilennummer" },
	/*String*/	{	"POSITION"	,	"Position" },
	/*String*/	{	"TOKEN"	,	"Token" },
	/*4010*/	{	"4010",	"Fehler: CSS-Supportinformation f\u00fcr Treiber k\u00f6nnen nicht abgerufen werden" },
	/*4012*/	{	"4012",	"Fehler: URL f\u00fcr CSS-Konfigurationsdatei erforderlich" },
	/*4020*/	{	"4020",	"Fehler: Verbindungs-Handle ung\u00fcltig " },
	/*4021*/	{	"4021",	"Fehler: Erneute Authentifizierung nicht unterst\u00fctzt" },

	/*7001*/	{	"7001",	"Fehler: Fehler in GetDriverPropertiesCount()" },
	/*7002*/	{	"7002",	"Fehler: Fehler in GetDriverProperties()" },
	/*7003*/	{	"7003",	"Fehler: Fehler in SetDriverServices()" },
	/*7004*/	{	"7004",	"Fehler: Fehler in HssQrySaveDriverCubeViewInfo()" },
	/*7005*/	{	"7005",	"Fehler: Fehler in HssQryRestoreDriverCubeViewInfo()" },
	/*7006*/	{	"7006",	"Fehler: Fehler in HssQryGetDataPropertyTypes()" },
	/*7007*/	{	"7007",	"Fehler: Fehler in HssQryGetDataPropertyEnumCount()" },
	/*7008*/	{	"7008",	"Fehler: Fehler in HssQryGetDataPropertyEnum()" },
	/*7009*/	{	"7009",	"Fehler: Fehler in HssQryGetDataProperty()" },
	/*7010*/	{	"7010",	"Fehler: Fehler in HssQryGetEdgeCellPropertyCount()" },
	/*7011*/	{	"7011",	"Fehler: Fehler in HssQryGetEdgeCellPropertyTypes()" },
	/*7012*/	{	"7012",	"Fehler: Fehler in HssQryGetEdgeCellPropertyEnumCount()" },
	/*7013*/	{	"7013",	"Fehler: Fehler in HssQryGetEdgeCellPropertyEnum()" },
	/*7014*/	{	"7014",	"Fehler: Fehler in HssQryGetEdgeCellProperty()" },

	/*7030*/	{	"7030",	"Fehler: Auflistung {0} nicht gefunden" },
	/*7031*/	{	"7031",	"Fehler: Eigenschaft kann nicht in {0} konvertiert werden" },
	/*7032*/	{	"7032",	"Fehler: Eigenschaft {0} ist nicht vorhanden" },
	/*7033*/	{	"7033",	"Fehler: Ung\u00fcltiger Datentyp {0}" },
	/*7034*/	{	"7034",	"Fehler: Eigenschaft ist Null {0}" },
	/*7040*/	{	"7040",	"Fehler: Feature in MDX nicht unterst\u00fctzt : {0}" },
	/*7041*/	{	"7041",	"Fehler: MDX-Feature nicht unterst\u00fctzt : {0}" },
	/*7042*/	{	"7042",	"Fehler: MDX-Fehler : {0}" },
	/*7043*/	{	"7043",	"Fehler: Mehrere Achsen werden bei Elementabfrage nicht unterst\u00fctzt" },
	/*7044*/	{	"7044",	"Fehler: Ung\u00fcltige Achse in Elementabfrage angegeben" },
	/*7045*/	{	"7045",	"Fehler: MDX-Grammatikfehler: {0}" },
	/*7050*/	{	"7050",	"Fehler: Angeforderte Achsenzelle {0} nicht gecacht" },
	/*7051*/	{	"7051",	"Fehler: Angeforderte Achsenzelleneigenschaft {0} nicht gecacht" },
	/*7052*/	{	"7052",	"Fehler: Angeforderte Anzahl Achsenzelleneigenschaften {0} nicht gecacht" },
	/*7053*/	{	"7053",	"Fehler: Angeforderte Datengr\u00f6\u00dfe {0} nicht gecacht" },
	/*7054*/	{	"7054",	"Fehler: Angeforderte Zellenwerte {0} nicht gecacht" },
	/*7055*/	{	"7055",	"Fehler: Angeforderte Zellenattribute {0} nicht gecacht" },
	/*7056*/	{	"7056",	"Fehler: Angeforderter Typ von  Achsenzelleneigenschaft {0} nicht gecacht" },
	/*7056*/	{	"7056",	"Fehler: Angeforderte Dateneigenschaft {0} nicht gecacht" },
	/*7057*/	{	"7057",	"Fehler: Angeforderter Dateneigenschaftstyp nicht gecacht" },
	/*7101*/	{	"7101",	"Fehler: Fehler in HssQryEstimateMemberQueryResultCount()" },
	/*7102*/	{	"7102",	"Fehler: Fehler in HssQryMemberPerformOp()" },
	/*7103*/	{	"7103",	"Fehler: Fehler in HssQryGetMemberQueryResultCount()" },
	/*7104*/	{	"7104",	"Fehler: Fehler in HssQryGetMemberPropertyCount()" },
	/*7105*/	{	"7105",	"Fehler: Fehler in HssQryGetMemberPropertyTypes()" },
	/*7106*/	{	"7106",	"Fehler: Fehler in HssQryGetMemberPropertyEnumCount()" },
	/*7107*/	{	"7107",	"Fehler: Fehler in HssQryGetMemberPropertyEnum()" },
	/*7108*/	{	"7108",	"Fehler: Fehler in HssQryGetMemberProperty()" },
	/*7109*/	{	"7109",	"Fehler: Fehler in HssQryGetLayerPropertyCount()" },
	/*7110*/	{	"7110",	"Fehler: Fehler in HssQryGetLayerPropertyTypes()" },
	/*7111*/	{	"7111",	"Fehler: Fehler in HssQryGetLayerProperty()" },
    /*2120*/    {   "2120",    "Fehler: performOp wurde f\u00fcr CubeView nicht ausgef\u00fchrt, oder CubeView wurde geschlossen" },
    /*2121*/    {   "2121",    "Fehler: Ung\u00fcltige Anzahl Zeilen: {0}" },
    /*2122*/    {   "2122",    "Fehler: Ung\u00fcltige Anzahl Spalten: {0}" },
    /*2123*/    {   "2123",    "Fehler: Elementabfragecursor wurde beendet" },

    /*7120*/    {   "7120",    "Fehler: Dimension {0} an mehreren Achsen angegeben" },

        {   "7301",    "Fehler: Die angegebene Zeile liegt nicht im abgerufenen Bereich {0}" }

 };


	/**
	 * Overrides the abstract hook of ListResourceBundle. The superclass calls this method lazily,
	 * the first time a key is looked up in this instance, and copies the rows into its own key
	 * map. Later lookups use that map instead of calling this method again. For example,
	 * getString("2104") on this bundle triggers the load once and then returns the value stored
	 * under "2104". handleGetObject reports a missing key as null, which lets the search continue
	 * to the parent bundle.
	 */
	public Object[][] getContents()
	{
		// Returns the same static array on every call, so all instances of this class share one
		// table. Values that contain {0} or {1}, such as "2100" or "1230", are MessageFormat-style
		// patterns, and getString returns the braces unchanged. For example,
		// MessageFormat.format(getString("2100"), 7) puts 7 where {0} stood. Leading and trailing
		// spaces are also returned exactly as written. " AND " and ", " keep their padding, and
		// "1041" ends with a colon and a space. Entries joined with + are compile-time constants
		// and become single strings.
		return contents;
	}

	/**
	 * A public no-argument constructor is required because ResourceBundle.getBundle creates
	 * class-based bundles reflectively through such a constructor. The _de suffix on the class
	 * name is the part it matches against a German locale when it picks a candidate class. Any
	 * added constructor parameters would stop getBundle from creating this class, and a lookup for
	 * that locale would then fall to other candidates.
	 */
	public HssResources_de()
	{
		// Links a fresh HssBaseResources instance as this bundle's parent.
		// ResourceBundle.getObject first asks this bundle's own table and moves to the parent only
		// when the key is absent here. A key defined in both therefore resolves to the text in
		// this table. A key that neither this table nor the parent chain holds ends in
		// MissingResourceException from getObject or getString. Each HssResources_de instance
		// creates its own parent instance.
		setParent(new HssBaseResources());
	}
}
