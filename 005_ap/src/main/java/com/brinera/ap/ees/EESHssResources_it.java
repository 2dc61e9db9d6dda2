/*
 * Supplies Italian texts for numeric error codes and for the descriptions and display patterns of
 * functions, actions and parameters, as key/value pairs in one static table. The JDK
 * ListResourceBundle superclass reads that table through getContents and turns it into a lookup
 * map on the first key request. The constructor links EESHssBaseResources as the parent bundle, so
 * a key that is not in the table is looked up there next. No state is shared beyond the
 * immutable-by-convention static array, and no call order is required of callers.
 */
package com.brinera.ap.ees;

import java.util.ListResourceBundle;

/**
 * A fixed ListResourceBundle: every value is a String built at class initialisation, and lookups
 * go through the inherited getObject/getString, which match keys exactly and are case-sensitive.
 * For example, "AP_Alias table file nameDesc" matches only with its embedded spaces and exact
 * capitalisation. Keys are plain strings even when they look numeric, so "1000" and 1000 are not
 * the same key.
 */
public class EESHssResources_it extends ListResourceBundle
{
    /**
     * Runs on each instantiation and installs the fallback bundle before any lookup can happen.
     * Any key missing from the table below is then searched in that bundle. If neither bundle has
     * the key, the standard ResourceBundle lookup throws MissingResourceException.
     */
    public EESHssResources_it()
    {
        // A new EESHssBaseResources is created for every instance of this bundle, so the fallback
        // chain is owned by this object rather than shared.
        this.setParent( new EESHssBaseResources() );
    }

    /**
     * Called by the ListResourceBundle machinery to build its key-to-value map. Each row must hold
     * exactly a String key at index 0 and a non-null value at index 1; a null in either position
     * makes that map build throw NullPointerException. When a key occurs in more than one row, the
     * later row replaces the earlier one in the map.
     */
    public Object [][] getContents()
        {
            // Returns the same static array on every call rather than a copy, so a caller that
            // writes into it changes what any later map build of this class would see.
            return contents;
        }

    private static final Object[][] contents = {
        { "420", "Numero di righe massimo {0} superato" },
        { "1000", "Errore: impossibile creare la sessione" },
        { "1001", "Errore: sessione gi" + '\u00E0' + " esistente" },
        { "1003", "Errore: creazione della connessione non riuscita" },
        { "1004", "Errore: handle di sessione non valido" },
        { "1005", "Errore: chiusura connessione non riuscita" },
        { "1006", "Errore: eliminazione della sessione non riuscita" },
        { "1007", "Errore: chiusura operazione non riuscita" },
        { "1008", "Errore: selezione membri non riuscita" },
        { "1009", "Errore: apertura profilo non riuscita" },
        { "1010", "Errore: chiusura selezione membri non riuscita" },
        { "1011", "Errore: HssAdm::openConnection: connessione non aperta" },
        { "1012", "Errore: getDimensions() non implementato in HssAdm" },
        { "1013", "Errore grave: l'oggetto non ha figli di questo tipo" },
        { "1014", "Errore: MemberSelection richiede una dimensione associata" },
        { "1015", "Errore: non " + '\u00E8' + " stata specificata una query" },
        {
            "1016",
            "Errore: impossibile modificare una query gi" + '\u00E0' +
                " eseguita"
        },
        {
            "1017",
            "Errore: prima di effettuare l'operazione, " + '\u00E8' +
                " necessario aggiungere un cubo a CubeView"
        },
        { "1018", "Errore: PerformOperation non riuscito" },
        {
            "1019",
            "Errore grave: impossibile creare un'istanza dell'oggetto richiesto tramite createChild"
        },
        { "1020", "Errore: impossibile aggiungere due assi con lo stesso tipo di asse" },
        { "1021", "Errore: troppi assi aggiunti a vista cubo" },
        { "1022", "Errore: metodo non supportato" },
        {
            "1023",
            "Errore: i criteri di cubo supportano soltanto una parte di criterio alla volta"
        },
        {
            "1025",
            "Errore: funzione sconosciuta non supportata da MemberSelection."
        },
        {
            "1026",
            "Errore: getDataCellsViaCoordinates(): array di coordinata troppo piccolo"
        },
        {
            "1027",
            "Errore: getDataCellsViaCoordinates(): errore di richiamo dei dati"
        },
        {
            "1028",
            "Errore: il membro non appartiene alla dimensione impostata per MemberSelection."
        },
        {
            "1029",
            "Errore: le selezioni per tutte le dimensioni devono essere incluse nella query"
        },
        {
            "1030",
            "Errore: impossibile selezionare pi" + '\u00F9' +
                " di un solo membro tramite le selezioni membri per i livelli di dimensione slicer"
        },
        {
            "1031",
            "Errore: l'oggetto non " + '\u00E8' +
                " un figlio di questo oggetto composito"
        },
        {
            "1032",
            "Errore grave: isInstanceOf non implementato. Utilizzare l'operatore Java instanceOf"
        },
        { "1033", "Errore: errore di caricamento delle variabili di sostituzione" },
        { "1034", "Errore: errore di caricamento cubi" },
        { "1035", "Errore: errore di caricamento dimensioni" },
        { "1036", "Errore: errore di caricamento gerarchie" },
        { "1037", "Errore: errore di caricamento gruppi con nome" },
        { "1038", "Errore: errore di caricamento funzioni e parametri" },
        { "1039", "Errore: errore di esecuzione report" },
        { "1040", "Errore: impostazione livello messaggio" },
        { "1041", "Errore: eccezione durante la connessione al server remoto: " },
        { "1042", "Errore grave: eccezione durante il richiamo del metodo remoto: " },
        { "1043", "Errore: documento XML non valido impostato su questo oggetto" },
        { "1044", "Errore: il documento XML non segue la struttura dell'espressione ADM" },
        { "1045", "Errore: il documento XML non contiene un'operazione MemberQuery" },
        { "1046", "Errore: errore di sintassi XML: tipo di parametro della funzione non corretto" },
        { "1047", "Errore: errore di sintassi ALE" },
        { "1048", "Errore: errori di convalida del documento XML" },
        { "1049", "Errore: errore di sintassi XML: nodo imprevisto o mancante" },
        { "1050", "Errore: errore di sintassi XML: operatore binario non supportato" },
        { "1051", "Errore: vista cubo: l'asse non contiene segmenti" },
        { "1052",
            "Errore: vista cubo: asse: i segmenti non contengono lo stesso numero di livelli" },
        { "1053",
            "Errore: vista cubo: asse: i livelli di segmento devono puntare alla stessa dimensione" },
        { "1054",
            "Errore: espressione non valida. La funzione ha un parametro con un tipo di dati non supportato" },
        { "1055", "Errore: espressione non valida. Tipo di operatore non supportato" },
        { "1056", "Errore: espressione non valida. L'operatore binario richiede due nodi figlio" },
        {
            "1057",
            "Errore: espressione non valida. L'operatore di elenco richiede almeno un nodo figlio"
        },
        {
            "1058",
            "Errore: espressione non valida. I nodi richiedono l'impostazione di FunctionInstance o di un operatore"
        },
        { "1059", "Errore: errore di caricamento delle selezioni membri" },
        { "1060", "Errore: errore di accesso ai contenuti di selezione membri" },
        { "1061", "Errore: errore di salvataggio della selezione membri" },
        { "1062", "Errore: errore di eliminazione della selezione membri" },
        { "1063", "Errore: errore di blocco/sblocco della selezione membri" },
        {
            "1064",
            "Errore: errore nel tentativo di salvare senza modificare la query"
        },
        { "1065", "Errore: query gi" + '\u00E0' + " esistente" },
        { "1066", "Errore: selezione membri gi" + '\u00E0' + " bloccata" },
        { "1067", "Errore: errore di caricamento della regione cubo" },
        { "1068", "Errore: errore di accesso ai contenuti della regione cubo" },
        { "1069", "Errore: errore di salvataggio della regione cubo" },
        { "1070", "Errore: errore di eliminazione della regione cubo" },
        { "1071", "Errore: errore di blocco/sblocco della regione cubo" },
        { "1072", "Errore: errore di caricamento delle propriet" + '\u00E0' + " dimensione" },
        { "1073", "Errore: indice di valore propriet" + '\u00E0' + " fuori dai limiti" },
        { "1074", "Errore: selezione membri con nome specificato gi" + '\u00E0' + " esistente" },
        { "1075", "Errore: regione cubo con nome specificato gi" + '\u00E0' + " esistente" },
        { "1076", "Errore: gli oggetti confrontati non sono gli stessi" },
        {
            "1077",
            "Errore: IAPIterator.getCount() non coincide con il numero di elementi nella raccolta"
        },
        { "1078", "Errore: MemberRefence richiede una dimensione per trovare il membro con riferimenti" },
        { "1079", "Errore: impossibile trovare il membro specificato da MemberRefence" },
        { "1080", "Errore: il nome file non deve essere vuoto per la selezione membri persistente" },
        { "1081", "Errore: il nome file non deve essere vuoto per la regione cubo persistente" },
        { "1082", "Errore: errore di caricamento metadati classe" },
        { "1083", "Errore: errore di immissione, aggiornamento o eliminazione di un oggetto" },
        { "1084", "Errore: chiusura di vista cubo" },
        { "1085", "Errore: errore di creazione dell'oggetto" },
        { "1086", "Errore: errore di richiamo di class factory" },
        { "1087", "Errore: la query supera la dimensione massima di 64 KB" },
        { "1090", "Errore: HssQryCubeView::getDataCell(): dimensione errata di array di coordinata" },
        { "1092", "Errore: HssQryCubeView::getDataCell(): cubo non impostato per cubeview" },
        {
            "1093",
            "Errore: " + '\u00E8' +
                " necessario richiamare transaction.begin() prima di commit() o abort()"
        },
        {
            "1094",
            "Errore: " + '\u00E8' +
                " necessario richiamare transaction.begin() prima di attivare una persistenza"
        },
        { "1095", "Errore: errore di apertura della transazione" },
        { "1096", "Errore: errore in GetObject()" },
        { "1097", "Errore: errore in SetObjectPropertyValue()" },
        { "1098", "Errore: errore di chiusura della transazione" },
        { "1100", "Errore: transazione avviata" },
        { "1101", "Errore: " + '\u00E8' + " necessario aprire prima la transazione " },
        {
            "1102",
            "Errore: per creare un figlio " + '\u00E8' +
                " necessario che il padre abbia un nome"
        },
        { "1103", "Errore: deve prima avere un nome" },
        { "1104", "Errore: tipo classe non valido" },
        { "1105", "Errore: nome associazione componente classe non valido" },
        { "1106", "Errore: nome propriet" + '\u00E0' + " componente classe non valido" },
        { "1107", "Errore: nome azione componente classe non valido" },
        { "1108", "Errore: nome funzione componente classe non valido" },
        { "1109", "Errore: valore propriet" + '\u00E0' + " non valido" },
        { "1110", "Errore: valore propriet" + '\u00E0' + " illeggibile" },
        { "1111", "Errore: valore propriet" + '\u00E0' + " non scrivibile" },
        { "1112", "Errore: tipo di parametro non valido" },
        {
            "1113",
            "Errore: oggetto non associato a questo oggetto composito"
        },
        {
            "1114",
            "Errore: oggetto gi" + '\u00E0' + " esistente"
        },
        {
            "1115",
            "Errore: impossibile aggiornare i figli durante l'esecuzione di una transazione"
        },
        { "1201", "Errore: impossibile ricollegare la connessione in pool" },
        { "1203", "Errore: overflow del pool di connessione" },
        {
            "1210",
            "Errore: grazie per aver usato la versione di valutazione di Hyperion Application Builder. La copia di valutazione " +
            '\u00E8' +
            " scaduta. Per sfruttare al massimo la potenza e i vantaggi di produttivit" +
            '\u00E0' +
            " offerti dall'utilizzo di Application Builder all'interno dell'applicazione di analisi aziendale personalizzata, contattare il rappresentante vendite di Hyperion."
        },
        {
            "1211",
            "Errore: " + '\u00E8' +
                " stato superato il numero massimo di connessioni contemporanee concesse in licenza. Per acquistare ulteriori connessioni, contattare Oracle e/o le sue affiliate"
        },
        {
            "1212",
            "Errore: errore nella licenza. Verificare che HABADM.lic contenga un codice licenza valido"
        },
        { "1213", "Errore: errore di caricamento del file di licenza" },
        {
            "1230", "Errore: URL specificato non valido; parte {0} non valida: {1}. Sintassi: adm:[thin|native]:<driver>:<server>:<applicazione>"
        },
        { "1231", "protocollo (adm)" },
        { "1232", "sottoprotocollo (thin o native)" },
        { "1233", "driver" },
        { "1234", "server" },
        { "1235", "applicazione" },
        { "1236", "(indefinito)" },
        { "1237", "Server RMI" },

        { "1120", "Errore: errore in GetObjectPropertyValues()" },
        { "1121", "Errore: errore in CloseObjectQueryCursor()" },

        { "1139", "Errore: errore di apertura della transazione" },
        { "1140", "Errore: errore di creazione di un nuovo oggetto {0}" },
        { "1141", "Errore: errore di eliminazione dell'oggetto" },
        { "1142", "Errore: errore di azione SetObjectPropertyValue" },
        { "1143", "Errore: errore di esecuzione dell'azione" },
        { "1144", "Errore: errore di richiamo oggetto" },
        { "1145", "Errore: errore di modifica della posizione dell'oggetto" },
        { "1146", "Errore: errore di impostazione del valore di associazione dell'oggetto" },
        { "1147", "Errore: errore di rilascio dell'oggetto" },
        { "1150", "Errore: errore di caricamento degli utenti" },
        { "1151", "Errore: errore di caricamento dei wrapper di applicazione" },
        { "1152", "Errore: errore di caricamento dei gruppi" },

        { "1180", "Errore: l'espressione della selezione membri " + '\u00E8' + " NULL" },

        { "1099",   "Errore: numero di versione non valido " },

        {"OperatorAnd", " AND "},
        {"OperatorOr", " OR "},
        {"OperatorNot", "NOT "},
        {"OperatorList", ", "},
        {"Inclusive", "Inclusivo"},

        {"4000",  "Errore: parametri di connessione EES mancanti"},
        {"4001",  "Errore: parametro di connessione EES ripetuto"},
        {"4002",  "Errore: parametro di connessione EES non valido"},
        {"4003",  "Errore: nome applicazione non valido: "},
        {"4004",  "Errore: sessione non connessa"},
        {"4005",  "Errore: percorso oggetto non valido"},
        {"4006",  "Errore: errore interno JAPI Ralnetia:"},
        {"4007",  "Errore: apertura cubo:"},
        {"4008",  "Errore: apertura di vista cubo"},

        {"5000",  "Errore: la query di dati XML non contiene l'asse"},
        {"5001",  "Errore: query di dati XML. Segmenti non supportati sull'asse slicer"},
        {"5002",  "Errore: query di dati XML. Tipo di asse non valido"},

        {"5003",  "Errore: query membri XML. Operatore non supportato in query membri"},
        {"5005",  "Errore: query membri XML. Membro non trovato"},
        {"5006",  "Errore: query membri XML. Tipo di dimensione attributo non supportato nella funzione Property"},
        {"5007",  "Errore: query XML. Membro senza predecessore o discendente appartenente al Gruppo con nome specificato"},
        {"5008",  "Offset fuori dall'intervallo nella funzione RelativeMember"},
        {"5009",  "La funzione specificata non pu" + '\u00F2' + " essere utilizzata come funzione nidificata"},
        {"5010",  "UserMemberList specificato inesistente"},
        {"5011",  "Gruppo con nome specificato inesistente"},
        {"5012",  "" + '\u00C8' + " possibile selezionare soltanto una propriet" + '\u00E0' + " alias in una query membri"},
        {"5013",  "{0} e {1} non sono nella stessa generazione"},

        { "5100", "Errore: errore di aggiornamento dei dati" },
        {"5102",  "Errore: impossibile ripristinare la transazione: "},
        {"5103",  "Errore: impossibile aggiornare il profilo cubo: "},
        {"5104",  "Errore: impossibile impostare il valore propriet" + '\u00E0' + ": "},
        {"5105",  "Errore: impossibile eseguire il commit di tutti i valori propriet" + '\u00E0' + ": "},
        {"5106",  "Errore: impossibile eliminare l'oggetto: "},
        {"5107",  "Errore: impossibile richiamare il valore propriet" + '\u00E0' + ": "},
        {"5108",  "Errore: richiesta non valida per questo oggetto: "},
        {"5109",  "Errore: impossibile impostare il nome per Gruppo con nome: tipo non valido"},
        {"5110",  "Errore: impossibile impostare il nome per Livello: "},
        {"5111",  "Errore: impossibile impostare il nome per Generazione: "},
        {"5112",  "Errore: impossibile spostare il membro: "},
        {"5113",  "Errore: impossibile spostare il membro, tipo di posizione non valido: "},
        {"5114",  "Errore: impossibile impostare il valore di propriet" + '\u00E0' + ": tipo non valido"},
        { "5300", "Errore: zoom non valido nell'opzione" },
        { "5301", "Errore: insieme di risultati della query dati vuoto" },

        {"5500",  "Errore: l'azione ImportData richiede 4 parametri. Ne sono stati forniti"},
        {"5501",  "Errore: l'azione NeedToChangePassword richiede 2 parametri. Ne sono stati forniti"},
        {"5502",  "Errore: l'azione ChangePassword richiede 3 parametri. Ne sono stati forniti"},
        {"5503",  "Errore: l'azione SetPassword richiede 2 parametri. Ne sono stati forniti"},
        {"5504",  "Errore: l'azione ValidateUser richiede 2 parametri. Ne sono stati forniti"},
        {"5505",  "Errore: l'azione Export richiede almeno 1 e al massimo 3 parametri. Ne sono stati forniti"},
        {"5506",  "Errore: l'azione Report richiede almeno 1 e al massimo 2 parametri. Ne sono stati forniti"},
        {"5507",  "Errore: l'azione BeginReport richiede al massimo 1 parametro. Ne sono stati forniti"},
        {"5508",  "Errore: l'azione SendString richiede al massimo 1 parametro. Ne sono stati forniti"},
        {"5509",  "Errore: l'azione BeginDataLoad richiede al massimo 3 parametri. Ne sono stati forniti"},
        {"5510",  "Errore: l'azione LoadData richiede 1 parametro. Ne sono stati forniti"},
        {"5511",  "Errore: l'azione UpdateDataFromLocalFile richiede 1 parametro. Ne sono stati forniti"},
        {"5512",  "Errore: l'azione di calcolo richiede almeno 1 e al massimo 2 parametri. Ne sono stati forniti"},
        {"5513",  "Errore: l'azione QueryMembers richiede 1 parametro. Ne sono stati forniti"},
        { "5514", "Errore: ID propriet" + '\u00E0' + " sconosciuto" },
        { "5515", "Errore: l'azione KillRequest richiede 1 parametro. Ne sono stati forniti" },

        {"7101",  "Errore: impossibile richiamare propriet" + '\u00E0' + " membro"},
        {"7102",  "Errore: l'azione ImportAliasTable Action richiede 3 parametri. Ne sono stati forniti"},
        {"7103",  "Errore: l'azione ExportAliasTable richiede 2 parametri. Ne sono stati forniti"},
        {"7104",  "Errore: impossibile scrivere sul file nell'azione ExportAliasTable"},
        {"7105",  "Errore: l'azione CopyAliasTable richiede 3 parametri. Ne sono stati forniti"},

        { "F_DTSDesc",                  "Funzione Dynamic Time Series" },
        { "F_DTSFormat",                "{0} del giorno {1}"},
        { "AP_CSSTokenDesc",            "Token CSS" },
        { "A_RestoreCSSTokenDesc",      "Ripristina token CSS" },
        { "F_TopDesc",                  "Visualizza n valori pi" + '\u00F9' + " alti di una colonna dati" },
        { "F_TopFormat",                "{1} valori pi" + '\u00F9' + " alti della colonna dati {3}" },
        { "F_BottomDesc",               "Visualizza n valori pi" + '\u00F9' + " bassi di una colonna dati" },
        { "F_BottomFormat",             "{1} valori pi" + '\u00F9' + " bassi della colonna dati {3}" },
        { "F_SuppressMissingDesc",      "Elimina tutte le righe dove le celle dati sono mancanti" },
        { "F_SuppressMissingFormat",    "Elimina righe mancanti" },
        { "F_SuppressZeroDesc",         "Elimina tutte le righe dove le celle dati sono zero" },
        { "F_SuppressZeroFormat",       "Elimina righe zero" },
        { "F_SuppressEmptyDesc",        "" },
        { "F_SuppressEmptyFormat",      "" },
        { "F_SparseDesc",               "Attivare il metodo di estrazione dei dati sparsi, che consente di ottimizzare le prestazioni, quando una porzione elevata delle righe di dati del report " +
                                        '\u00E8' + " #MISSING" },
        { "F_SparseFormat",             "Report sparso" },
        { "F_AsymDesc",                 "Attiva asimmetria colonna" },
        { "F_AsymFormat",               "Report asimmetrico" },
        { "F_DataPropertyDesc",         "Specificare le condizioni che la riga deve soddisfare prima di diventare parte di un insieme di risultati." },
        { "F_DataPropertyFormat",       "dati dove {2} di {1} {5} {4} di {3}" },
        { "F_SuppressSharedMembersDesc","Elimina la visualizzazione di membri condivisi duplicati quando si utilizzano nomi di livello o generazione per l'estrazione di dati per il report" },
        { "F_SuppressSharedMembersFormat","Elimina membri condivisi" },

        { "F_TopMostDesc",              "Visualizza n valori pi" + '\u00F9' + " alti di una colonna dati, raggruppati per la dimensione specificata (facoltativo)" },
        { "F_TopMostFormat",            "{1} valori pi" + '\u00F9' + " alti della colonna dati {2}, raggruppati per {3} " },
        { "F_BottomMostDesc",           "Visualizza n valori pi" + '\u00F9' + " bassi di una colonna dati, raggruppati per la dimensione specificata (facoltativo)" },
        { "F_BottomMostFormat",         "{1} valori pi" + '\u00F9' + " bassi della colonna dati {2}, raggruppati per {3}" },

        // Hybrid Analysis methods
        { "F_HybridAnalysisOnDesc",     "Attiva analisi ibrida" },
        { "F_HybridAnalysisOnFormat",   "HybridAnalysisOn()" },
        { "F_HybridAnalysisOffDesc",    "Disattiva analisi ibrida" },
        { "F_HybridAnalysisOffFormat",  "HybridAnalysisOff()"  },

        // DB Actions
        {"A_LoadDataDesc", "Carica dati da un file"},
        {"AP_LoadDataFileNameDesc", "Nome file dati"},
        {"A_ClearDataDesc", "Cancella tutti i dati del cubo corrente"},
        {"A_SetCurrentAliasTableDesc", "Imposta tabella di alias corrente"},
        {"AP_AliasTableNameDesc", "Nome della tabella di alias "},
        {"A_GetCurrentAliasTableDesc", "Richiama la tabella di alias corrente"},
        {"A_GetProcessStateDesc", "Ottieni lo stato dell'operazione"},
        {"A_GetCurrentDTSDesc", "Ottieni DTS corrente"},
        {"A_ImportDataWithRulesDesc", "Importa dati da un file con regole"},
        {"AP_DataFileNameDesc", "Nome file dati"},
        {"AP_RulesFileNameDesc", "Nome file di regole"},
        {"AP_IsLocalDataFileDesc", "" + '\u00C8' + " un file locale o no"},
        {"AP_IsLocalRulesFileDesc", "" + '\u00C8' + " un file locale o no"},
        {"AP_AbortOnErrorDesc", "Interrompi in presenza di errore o no"},
        {"A_UpdateDataFromLocalFileDesc", "Aggiorna dati da file locale"},
        {"AP_LocalFileNameDesc", "Nome file locale"},
        {"A_ExportDesc", "Esporta un database in un file ASCII"},
        {"AP_PathNameDesc", "Percorso completo del file"},
        {"AP_OptionsDesc","Scegli tra tutti i dati (1) / livello 0 (2) / dati di input (3)"},
        {"AP_ColumnFormatDesc", "Se si desidera esportare in formato colonna. L'impostazione predefinita " + '\u00E8' + " false. "},
        {"A_ReportDesc", "Invia una specifica report al database attivo come stringa unica"},
        {"AP_ReportSpecDesc", "La specifica report, come stringa unica. Deve essere inferiore a 64 KB."},
        {"AP_OutputDataDesc", "Controlla gli output di dati. Se impostato su TRUE, i dati sono in uscita dal server. " +
                              "Se impostato su False, i dati non sono in uscita. L'impostazione predefinita " + '\u00E8' + " true."},
        {"A_BeginReportDesc", "Chiamata precedente alla chiamata SendReport"},
        {"AP_OutputDataDesc", "Controlla gli output di dati. Se impostato su TRUE, i dati sono in uscita dal server. " +
                              "Se impostato su False, i dati non sono in uscita. L'impostazione predefinita " + '\u00E8' + " true."},
        {"A_EndReportDesc", "Contrassegna la fine di una specifica report in fase di invio al database attivo"},
        {"A_SendStringDesc", "Invia al cubo attivo una stringa, quale una specifica report, dati e cos" + '\u00EC' + 
                             " via. Prima di procedere, " + '\u00E8' + " necessario aver richiamato con successo BeginReport o BeginDataload."},
        {"AP_StringDesc", "Stringa inferiore a 64 Kbyte"},
        {"A_BeginDataloadDesc", "Inizia caricamento dati"},
        {"AP_StoreDataDesc", "Controlla la memorizzazione dei dati. Se impostato su TRUE, i dati vengono memorizzati sul server. " +
                             "Se impostato su FALSE, non vengono memorizzati dati. L'impostazione predefinita " + '\u00E8' + " true"},
        {"AP_UnlockDesc", "Controlla lo sblocco dei blocchi di dati. Se impostato su TRUE, tutti i blocchi bloccati verranno sbloccati (se " +
                          "necessario, dopo la memorizzazione dei dati). Se impostato su FALSE, non verr" + '\u00E0' + " sbloccato alcun blocco."},
        {"AP_AbortOnErrorDesc", "Se impostato su TRUE, il caricamento dei dati si interrompe al primo errore. Altrimenti, continua."},
        {"A_EndDataloadDesc", "Contrassegna la fine di una specifica aggiornamento in fase di invio al database attivo"},
        {"A_CalcDesc", "Invia lo script di calcolo al cubo attivo, per eseguirlo se necessario."},
        {"AP_CalcScriptDesc", "Script di calcolo"},
        {"AP_CalculateDesc", "Controlla il calcolo dello script di calcolo. Se impostato su TRUE, viene eseguito lo script di calcolo. "+
                             "L'impostazione predefinita " + '\u00E8' + " true"},
        {"A_ReportExDesc", "Invia una specifica report al database attivo come stringa unica. Per ottenere risultati, " +
                           '\u00E8' + " necessario richiamare GetReportResult"},
        {"AP_ReportSpecDesc", "La specifica report, come stringa unica. Deve essere inferiore a 64 KB."},
        {"AP_OutputDataDesc", "Controlla gli output di dati. Se impostato su TRUE, i dati sono in uscita dal server. " +
                              "Se impostato su False, i dati non sono in uscita. L'impostazione predefinita " + '\u00E8' + " true."},
        {"A_GetReportResultDesc", "Ottieni il risultato del report. Il risultato della stringa restituita " + '\u00E8' +
                                  " inferiore a 64 KB. " + '\u00C8' + " necessario richiamarlo fino a ottenere il valore null"},
        {"A_GetDimensionNameDesc", "Richiama il nome dimensione per un membro. Se trovato, restituisce il nome dimensione del " +
                                   "membro. Altrimenti, restituisce il valore null"},

        {"A_FindMemberDesc", "EssOtlFindMember()"},
        {"AP_MemberNameDesc", "nome membro"},

        {"A_AddMemberDesc", "EssOtlAddMember()"},
        {"AP_MemberInfoDesc", "Struttura MEMBERINFO"},
        {"AP_ParentHandleDesc", "handle padre"},
        {"AP_SiblingHandleDesc", "handle pari livello precedente"},

        {"A_AddMemberAsLastChildDesc", "Aggiungi membro come ultimo figlio"},
        {"AP_MemberInfoDesc", "Struttura MEMBERINFO"},
        {"AP_ParentHandleDesc", "handle padre"},

        {"A_DeleteMemberDesc", "EssOtlDeleteMember()"},
        {"AP_MemberHandleDesc", "Handle membro"},

        {"A_MoveMemberDesc", "EssOtlMoveMember()"},
        {"AP_MemberHandleDesc", "handle membro"},
        {"AP_ParentHandleDesc", "handle padre"},
        {"AP_SiblingHandleDesc", "handle pari livello precedente"},

        {"A_RenameMemberDesc", "EssOtlRenameMember()"},
        {"AP_MemberHandleDesc", "handle membro"},
        {"AP_MemberNameDesc", "nuovo nome membro"},

        {"A_SetMemberInfoDesc", "EssOtlSetMemberInfo()"},
        {"AP_MemberHandleDesc", "handle membro"},
        {"AP_MemberInfoDesc", "Struttura MEMBERINFO"},

        {"A_AddDimensionDesc", "EssAddDimension()"},
        {"AP_MemberInfoDesc", "Struttura MEMBERINFO"},
        {"AP_SiblingHandleDesc", "handle pari livello precedente"},

        {"A_AddLastDimensionDesc", "Aggiungi dimensione per ultima"},
        {"AP_MemberInfoDesc", "Struttura MEMBERINFO"},


        {"A_DisassociateAttMbrDesc", "EssOtlDisassociateAttributeMember()"},
        {"AP_MemberHandleDesc", "handle membro"},
        {"AP_AttMbrHandleDesc", "handle membro attributo"},

        {"A_AssociateAttMbrDesc", "EssOtlAssociateAttributeMember()"},
        {"AP_MemberHandleDesc", "handle membro"},
        {"AP_AttMbrHandleDesc", "handle membro attributo"},


        {"A_DisassociateAttDimDesc", "EssOtlDisassociateAttributeDimension()"},
        {"AP_MemberHandleDesc", "handle membro"},
        {"AP_AttMbrHandleDesc", "handle membro attributo"},

        {"A_AssociateAttDimDesc", "EssOtlAssociateAttributeDimension()"},
        {"AP_MemberHandleDesc", "handle membro"},
        {"AP_AttMbrHandleDesc", "handle membro attributo"},


        {"A_SetFormulaDesc", "EssOtlSetMemberFormula()"},
        {"AP_MemberHandleDesc", "handle membro"},
        {"AP_FormulaDesc", "Formula membro"},

        {"A_DeleteFormulaDesc", "EssOtlDeleteMemberFormula()"},
        {"AP_MemberHandleDesc", "handle membro"},

        {"A_DeleteUDADesc", "EssOtlDeleteUserAttribute()"},
        {"AP_MemberHandleDesc", "handle membro"},

        {"A_SetUDADesc", "EssOtlSetUserAttribute()"},
        {"AP_MemberHandleDesc", "handle membro"},
        {"AP_UDADesc", "UDA"},

        {"A_DeleteAliasDesc", "EssOtlDeleteMemberAlias()"},
        {"AP_MemberHandleDesc", "handle membro"},
        {"AP_AliasTableDesc", "tabella di alias"},

        {"A_SetAliasDesc", "EssOtlSetMemberAlias()"},
        {"AP_MemberHandleDesc", "handle membro"},
        {"AP_AliasDesc", "alias"},
        {"AP_AliasTableDesc", "tabella di alias"},


        {"A_GetDimNameUniquenessDesc", "OtlGetDimensionNameUniqueness()"},
        {"AP_MemberHandleDesc", "handle dimensione"},

        {"A_SetDimNameUniquenessDesc", "OtlGetDimensionNameUniqueness()"},
        {"AP_MemberHandleDesc", "handle dimensione"},
        {"AP_UniqueDesc", "univoco o no"},

        {"A_SetOriMbrDesc", "OtlSetOriginalMember()"},
        {"AP_MemberHandleDesc", "handle dimensione"},
        {"AP_MemberNameDesc", "Nome membro originale"},

        {"A_GetOriMbrDesc", "OtlGetOriginalMember()"},
        {"AP_MemberHandleDesc", "handle dimensione"},

        {"A_GetUniqueNameDesc", "OtlGetMemberUniqueName()"},
        {"AP_MemberHandleDesc", "handle membro"},

        {"A_FindChildDesc", "Trova l'handle figlio per nome sotto al padre"},
        {"AP_ParentHandleDesc", "handle padre"},
        {"AP_MemberNameDesc", "nome figlio"},



        {"A_GetNameDesc", "Ottieni nome membro"},
        {"AP_MemberHandleDesc", "handle membro"},


        {"A_GetMemberInfoDesc", "EssOtlGetMemberInfo()"},
        {"AP_MemberHandleDesc", "handle membro"},

        {"A_FindAliasDesc", "EssOtlFindAlias()"},
        {"AP_AliasDesc", "alias"},
        {"AP_AliasTableDesc", "tabella di alias"},

        {"A_GetParentDesc", "EssOtlGetParent()"},
        {"AP_MemberHandleDesc", "handle membro"},

        {"A_GetAssociatedAttributesDesc", "EssOtlGetAssociatedAttributes()"},
        {"AP_MemberHandleDesc", "handle membro"},

        {"A_DeleteAllUDAsDesc", "EssOtlDeleteUserAttribute()"},
        {"AP_MemberHandleDesc", "handle membro"},


        {"P_AliasOrIDDesc",  "ALT | MBR | BOTH" },


        {"A_QueryMembersDesc", "Esegui EssQueryDatabaseMembers"},
        {"AP_QueryScriptDesc", "Script di query"},

        {"F_ChildrenDesc", "I membri in un livello inferiore al padre specificato"},
        {"F_ChildrenFormat", "Figli di {1}{3, choice, 0#|1# (Inclusivo)}"},

        {"F_DescendantsDesc", "I membri in tutti i livelli inferiori al padre specificato"},
        {"F_DescendantsFormat", "Discendenti di {1}{3, choice, 0#|1# (Inclusivo)}"},

        {"F_BottomOfHierarchyDesc", "I membri nel livello minimo della struttura"},
        {"F_BottomOfHierarchyFormat", "Livello pi" + '\u00F9' + " basso della gerarchia {1}"},

        {"F_SiblingsDesc", "I membri nello stesso livello del membro specificato con lo stesso padre"},
        {"F_SiblingsFormat", "Pari livello di {1}{3, choice, 0#|1# (Inclusivo)}"},

        {"F_OnSameLevelAsDesc", "Membri della stessa dimensione e nello stesso livello del membro specificato"},
        {"F_OnSameLevelAsFormat", "Stesso livello di {1}"},

        {"F_OfSameGenerationDesc", "Membri della stessa dimensione e generazione del membro specificato"},
        {"F_OfSameGenerationFormat", "Stessa generazione di {1}"},

        {"F_ParentDesc", "Il membro in un livello superiore al membro specificato nello stesso ramo"},
        {"F_ParentFormat", "Padre di {1}{3, choice, 0#|1# (Inclusivo)}"},

        {"F_TopOfHierarchyDesc", "I membri nel livello massimo della struttura"},
        {"F_TopOfHierarchyFormat", "Livello pi" + '\u00F9' + " alto della gerarchia {1}"},

        {"F_SystemMemberListDesc", "I membri nell'elenco di membri definito dal sistema specificato"},
        {"F_SystemMemberListFormat", "Elenco membri {1} definito dal sistema"},

        {"F_MatchDesc", "I membri corrispondenti al pattern specificato"},
        {"F_MatchFormat", "Membri corrispondenti a {1}"},
        {"F_MatchExDesc","I membri corrispondenti al pattern specificato"},
        {"F_MatchExFormat","Membri corrispondenti a {1}"},

        {"F_AncestorsDesc", "I membri in tutti i livelli superiori al membro specificato nello stesso ramo"},
        {"F_AncestorsFormat", "Predecessori di {1}{3, choice, 0#|1# (Inclusivo)}"},


        {"F_AllMembersDesc", "I membri della dimensione specificata"},
        {"F_AllMembersFormat", "Tutti i membri nella gerarchia {1}"},

        {"F_MemberDesc", "Il membro specificato"},
        {"F_MemberFormat", "{1}"},

        {"F_MemberPropertyDesc", "I membri con il valore propriet" + '\u00E0' + " specificato"},
        {"F_MemberPropertyFormat", "Membri dove {1} {3} {2}"},

        {"F_UserMemberListDesc", "I membri nell'elenco di membri definito dall'utente specificato"},
        {"F_UserMemberListFormat", "Elenco membri {1} definito dall'" + '\'' + "utente"},

        {"F_RelativeMemberDesc", "Selezionare membro relativo"},
        {"F_RelativeMemberFormat", "Relativo all''offset {1} per {2}"},
        {"F_SuppressSharedMembersDesc","Elimina la visualizzazione di membri condivisi duplicati quando si utilizzano nomi di livello o generazione per l'estrazione di dati per il report"},
        {"F_SuppressSharedMembersFormat","Elimina membri condivisi"},

        {"F_RangeDesc", "Selezionare un intervallo di membri"},
        {"F_RangeFormat", "Intervallo da {1} a {2}"},

        {"F_SortHierarchyDesc", "Ordina i membri in ordine di profilo"},
        {"F_SortHierarchyFormat", "Ordina i membri in ordine di profilo"},

        {"A_ExecuteDesc", "Esegue lo script di calcolo"},
        {"AP_CalculateDesc", "Controlla il calcolo dello script di calcolo. Se impostato su TRUE, viene eseguito lo script di calcolo. "+
                          "L'impostazione predefinita " + '\u00E8' + " true"},

        {"A_NeedToChangePasswordDesc", "" + '\u00C8' + " necessario modificare la password"},
        {"AP_UserNameDesc", "Nome utente"},
        {"AP_PasswordDesc", "Password"},

        {"A_ChangePasswordDesc", "Modifica password"},
        {"AP_UserNameDesc", "Nome utente"},
        {"AP_OldPasswordDesc", "Vecchia password"},
        {"AP_NewPasswordDesc", "Nuova password"},


        {"A_SetPasswordDesc", "Modifica password senza vecchia password"},
        {"AP_UserNameDesc", "Nome utente"},
        {"AP_NewPasswordDesc", "Nuova password"},

        {"A_ValidateUserDesc", "Convalida utente"},
        {"AP_UserNameDesc", "Nome utente"},
        {"AP_PasswordDesc", "Password"},

        {"A_GetLroContentsDesc", "Richiama contenuti LRO"},
        {"A_GetLroContentsToFileDesc", "Richiama contenuti LRO per un file"},
        {"AP_GetLroContentsFileNameDesc","Nome file di destinazione"},

        {"P_MemberDesc", "Selezionare un nome membro per identificare il contesto per la relazione"},
        {"P_HierarchyDesc", "Selezionare una gerarchia"},
        {"P_DimensionDesc", "Selezionare una dimensione"},
        {"P_SystemMemberListDesc", "Selezionare un elenco di membri definito dal sistema"},
        {"P_InclusiveDesc", "Selezionare per includere il membro specificato"},

        {"P_PropertyTypeDesc", "Specificare un tipo di propriet" + '\u00E0' + ", ad esempio \"colore\""},
        {"P_PropertyValueDesc", "Specificare un valore di propriet" + '\u00E0' + ", ad esempio \"Rosso\""},

        {"P_PatternDesc", "Specificare una stringa di caratteri jolly tramite la quale recuperare i membri"},

        {"P_UserMemberListDesc", "Selezionare un elenco di membri definito da un utente"},

        {"P_ColumnDesc", "Selezionare una colonna dati in base alla quale ordinare i risultati"},
        {"P_DescendingDesc", "Selezionare true per l'ordine crescente, false per l'ordine decrescente"},

        {"P_GroupingDimensionDesc", "Selezionare la dimensione in base alla quale raggruppare i dati"},

        {"P_RowDesc", "Numero di righe da restituire"},

        { "P_FilterDesc", "Stringa filtro: <colonna|valore> <operatore> <colonna|valore> " +
                          "[<AND|OR> <colonna|valore> <operatore> <colonna|valore>]..."},
        {"P_PropertyOperatorDesc", "Specificare l'operatore, ad esempio \"!=\""},

        {"P_OffsetDesc", "Specificare l'offset, ad esempio \"-1\""},
        {"P_RelativeMemberListDesc", "Selezionare un elenco di membri definito dal sistema"},
        {"P_UseFirstDescendantDesc", "Specificare il discendente al livello/alla generazione specificati utilizzato per effettuare il calcolo nella funzione RelativeMember. " +
                          "L'impostazione true " + '\u00E8' + " la prima, false " + '\u00E8' + " l'ultima"},
        {"P_TupleOrValueDesc", "Specificare il numero di colonna o il valore, ad esempio \"tupla 3\" o \"8,4\""},

        {"P_DataPropertyTypeDesc", "Specificare un tipo di propriet" + '\u00E0' + ". Nella maggioranza dei casi " + '\u00E8' + " \"valore\""},

        {"P_GroupingDimensionDesc", "Selezionare la dimensione in base alla quale raggruppare i dati"},

        {"P_StartMemberDesc", "Selezionare il membro iniziale della funzione intervallo"},
        {"P_EndMemberDesc", "Selezionare il membro finale della funzione intervallo"},

        {"A_GetLoginIDDesc", "Ottieni ID di accesso"},

        {"A_CreateAliasTableDesc", "Crea la tabella di alias"},
        {"AP_AliasTableNameDesc","Nome della tabella di alias "},

        {"A_DeleteAliasTableDesc", "Elimina la tabella di alias"},
        {"AP_AliasTableNameDesc","Nome della tabella di alias "},

        {"A_GetAliasTablesDesc", "Ottieni tabelle di alias"},

        {"A_ImportAliasTableDesc", "Importa una tabella di alias da un file"},
        {"AP_AliasTableNameDesc", "Nome della tabella di alias"},
        {"AP_Alias table file nameDesc", "Nome file della tabella di alias"},
        {"AP_Is local alias table fileDesc", "" + '\u00C8' + " un file locale o no"},

        {"A_CopyAliasTableDesc", "Copia la tabella di alias"},
        {"AP_SourceAliasTableNameDesc", "Nome tabella di alias di origine"},
        {"AP_DestAliasTableNameDesc", "Nome tabella di alias di destinazione"},
        {"AP_MergeOrClearDesc", "Unisci con o cancella tabella di destinazione"},

        {"A_ExportAliasTableDesc", "Esporta una tabella di alias in un file"},
        {"AP_PathNameDesc", "Percorso completo del file"},
        {"AP_AliasTableNameDesc", "Nome della tabella di alias"},

        {"A_SetEISServerNameDesc", "Imposta il nome del server EIS"},
        {"AP_EIS server nameDesc", "Nome server EIS"},

        {"A_SetDTUserNamePasswordDesc", "Imposta il nome utente/la password DT"},
        {"AP_DTUsernameDesc", "nome utente DT"},
        {"AP_DTPasswordDesc", "Password DT"},

        {"A_KillRequestDesc", "Interrompi richiesta"},
        {"AP_LoginIDDesc", "ID di accesso"}
    };
}
