/*
 * Supplies the Italian text for the descriptions of the JMX monitoring beans: the server, report
 * and user event monitors, the report access entry and the common event-type label.
 * ResourceBundle.getBundle picks this class from its _it suffix when it is asked for the base name
 * oracle.xdo.jmx.monitor.Messages with an Italian locale. The inherited ListResourceBundle logic
 * calls getContents once to build its lookup. Later getString calls are answered from that lookup,
 * and any key absent here goes to a parent bundle, if one is set.
 */
package oracle.xdo.jmx.monitor;

import java.util.ListResourceBundle;

/**
 * As a ListResourceBundle subclass, its single duty is to provide the key/value table. The class
 * must stay public with a usable no-argument constructor (here the implicit one), because the
 * bundle loader creates it reflectively by class name.
 */
public class Messages_it extends ListResourceBundle
{
  /**
   * Called by the base class the first time a key is looked up. The pairs are then loaded into an
   * internal map, so later changes to the returned array are not seen by that bundle instance. A
   * null key or value stops that load with a NullPointerException, and a repeated key would keep
   * only its last value.
   */
  protected Object[][] getContents()
  {
    // Returns the static table directly. No copy is made, so all instances share one array of 45
    // rows.
    return m_messages;
  }


  private static final Object[][] m_messages = 
  {
   {"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.Description", "Controllo degli eventi del server BI Publisher"}, 
   {"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.CurrentFreeMemory", "La quantit\u00E0 di memoria libera nella Java Virtual Machine"}, 
   {"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.CurrentMaxMemory", "La quantit\u00E0 massima di memoria che la Java Virtual Machine pu\u00F2 tentare di usare"}, 
   {"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.CurrentReportExecutions", "Restituisce la lista dei rapporti attualmente in esecuzione sul server (parametri: 0 - tutto, 1 - elaborazione dati, 2 - visualizzazione, 3 - consegna)"}, 
   {"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.CurrentTotalMemory", "La quantit\u00E0 totale di memoria usata dalla Java Virtual Machine"}, 
   {"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.LoggedOnUsers", "La lista degli utenti attualmente collegati al server"}, 
   {"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.LogonCount", "Il numero dei collegamenti riusciti dall'avvio del server"}, 
   {"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.LogonErrorCount", "Il numero dei tentativi di collegamento non riusciti dall'avvio del server"}, 
   {"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ReportDataDownloadCount", "Il numero dei tentativi di scaricamento dei dati di rapporto effettuati dall'avvio del server"}, 
   {"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ReportDownloadCount", "Il numero dei tentativi di scaricamento dei rapporti effettuati dall'avvio del server"}, 
   {"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ReportErrorCount", "Il numero di errori di esecuzione o di accesso ai rapporti dall'avvio del server"}, 
   {"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ReportRepublishCount", "Il numero di tentativi di nuova pubblicazione dei rapporti effettuati dall'avvio del server"}, 
   {"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ReportRequestCount", "Il numero di tentativi di richiesta dei rapporti in linea effettuati dall'avvio del server"}, 
   {"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ScheduledReportRequestCount", "Il numero di tentativi di richiesta pianificata del rapporto effettuati dall'avvio del server"}, 
   {"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.SchedulerConfigured", "Indica se il pianificatore \u00E8 in esecuzione o meno sul server"}, 
   {"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.MonitoringEnabled", "Indica se la funzione di controllo \u00E8 abilitata o meno sul server"}, 
   {"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ServerStartDate", "La data e l'ora di avvio del server"}, 
   {"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.UserSessionCount", "Il numero di sessioni utente attive"}, 
   {"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ReportExecutionCount", "Il numero di esecuzioni dei rapporti"}, 
   {"oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.Description", "Controllo degli eventi rapporto del server BI Publisher"}, 
   {"oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.AccessHistory", "Restituisce la cronologia degli accessi utente pi\u00F9 recenti a questo rapporto (parametri: 0 - tutto, 1 - richiesta in linea, 2 - richiesta pianificazione, 3 - scaricamento dati, 4 - scaricamento, 5 - nuova pubblicazione)"}, 
   {"oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.DataDownloadCount", "Il numero di volte in cui questo rapporto \u00E8 stato scaricato"}, 
   {"oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.DataProcessTime", "La statistica temporale che descrive l'elaborazione dei dati di questo rapporto"}, 
   {"oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.DeliveryTime", "La statistica temporale che descrive la consegna di questo rapporto"}, 
   {"oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.DownloadCount", "Il numero di volte in cui questo rapporto \u00E8 stato scaricato"}, 
   {"oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.ErrorCount", "Il numero di errori rilevati durante l'elaborazione di questo rapporto"}, 
   {"oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.ExecutionHistory", "Restituisce la cronologia delle esecuzioni pi\u00F9 recenti di questo rapporto (parametri: 0 - tutto, 1 - elaborazione dati, 2 - visualizzazione, 3 - consegna)"}, 
   {"oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.HistorySize", "Specifica il numero massimo di cronologie di accesso ed esecuzione salvate per questo rapporto"}, 
   {"oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.RenderingTime", "La statistica temporale che descrive la visualizzazione di questo rapporto"}, 
   {"oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.ReportName", "Il nome completo di questo rapporto (include il percorso della cartella)"}, 
   {"oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.ReportRequestCount", "Il numero di volte in cui questo rapporto \u00E8 stato richiesto in linea"}, 
   {"oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.RepublishCount", "Il numero di volte in cui questo rapporto \u00E8 stato ripubblicato"}, 
   {"oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.ScheduledReportRequestCount", "Il numero di volte in cui questo rapporto \u00E8 stato pianificato"}, 
   {"oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.Reset", "Reimposta tutte o parte delle statistiche relative a questo rapporto (parametro: 0 - tutto, 10 - tutti gli eventi di accesso al rapporto, 11 - richiesta in linea, 12 - richiesta pianificazione, 13 - scaricamento dati, 14 - scaricamento, 15 - nuova pubblicazione, 20 - tutti gli eventi di esecuzione rapporto, 21 - elaborazione dati, 22 - visualizzazione, 23 - consegna)"}, 
   {"oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.Description", "Controllo degli eventi utente del server BI Publisher"}, 
   {"oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.ActiveSessionCount", "Il numero di sessioni attive usate da questo utente"}, 
   {"oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.HistorySize", "Specifica il numero massimo di cronologie di accesso ai rapporti salvate per questo utente"}, 
   {"oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.LastLogonDate", "La data e l'ora dell'ultimo collegamento riuscito da parte di questo utente"}, 
   {"oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.LogonCount", "Il numero di collegamenti riusciti eseguiti da questo utente"}, 
   {"oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.ReportAccessCount", "Il numero di volte in cui l'utente ha avuto accesso ai rapporti"}, 
   {"oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.ReportAccessHistory", "Restituisce la cronologia degli accessi pi\u00F9 recenti al rapporto da parte di questo utente (parametri: 0 - tutto, 1 - richiesta in linea, 2 - richiesta pianificazione, 3 - scaricamento dati, 4 - scaricamento, 5 - nuova pubblicazione)"}, 
   {"oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.UserName", "Il nome dell'utente"}, 
   {"oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.Reset", "Reimposta tutte o parte delle statistiche relative a questo utente (parametro: 0 - tutto, 1 - collegamento, 2 - logout)"}, 
   {"oracle.xdo.jmx.monitor.ReportAccess.Description", "Accesso al rapporto"}, 
   {"oracle.xdo.jmx.monitor.common.EventType", "Il tipo dell'evento"} 
  };
}
