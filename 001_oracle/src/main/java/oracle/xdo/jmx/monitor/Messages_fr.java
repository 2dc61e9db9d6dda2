/*
 * Supplies the French text for descriptions shown by the JMX monitoring beans: server, report and
 * user event monitors, report access records and the shared event-type field. The class plugs into
 * the standard ResourceBundle mechanism. When a bundle is requested for the base name
 * oracle.xdo.jmx.monitor.Messages and a French locale, the runtime finds this class by its _fr
 * suffix. It then calls getContents, which hands back the static key/value table. Lookups then go
 * through the inherited getString or getObject, and a key missing here falls back to a parent
 * bundle, if one is set.
 */
package oracle.xdo.jmx.monitor;

import java.util.ListResourceBundle;

/**
 * Extends ListResourceBundle, so the only thing the class has to provide is the content table.
 * Building the hash lookup, resolving keys and chaining to a parent bundle are all inherited. The
 * class is public and has an implicit no-argument constructor, because ResourceBundle.getBundle
 * creates it by reflection from its name.
 */
public class Messages_fr extends ListResourceBundle
{
  /**
   * Called by the ListResourceBundle base class when it first needs its lookup table; the base
   * class copies the pairs into a map. A null key or a null value in the table would make that
   * load throw a NullPointerException. If a key appeared twice, the later pair would replace the
   * earlier one.
   */
  protected Object[][] getContents()
  {
    // Returns the shared static array itself rather than building a new one, so every instance of
    // this bundle reads the same 45 pairs.
    return m_messages;
  }


  private static final Object[][] m_messages = 
  {
   {"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.Description", "Surveillance d'\u00E9v\u00E9nements du serveur BI Publisher"}, 
   {"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.CurrentFreeMemory", "Quantit\u00E9 de m\u00E9moire libre dans la JVM"}, 
   {"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.CurrentMaxMemory", "Quantit\u00E9 maximale de m\u00E9moire que la JVM peut tenter d'utiliser"}, 
   {"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.CurrentReportExecutions", "Renvoie la liste des rapports en cours d'ex\u00E9cution sur le serveur (param\u00E8tre : 0 - tous, 1 - traitement des donn\u00E9es, 2 - affichage, 3 - distribution)"}, 
   {"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.CurrentTotalMemory", "Quantit\u00E9 totale de m\u00E9moire utilis\u00E9e par la JVM"}, 
   {"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.LoggedOnUsers", "Liste des utilisateurs actuellement connect\u00E9s sur le serveur"}, 
   {"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.LogonCount", "Nombre de connexions \u00E9tablies depuis le d\u00E9marrage du serveur"}, 
   {"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.LogonErrorCount", "Nombre de tentatives de connexion ayant \u00E9chou\u00E9 depuis le d\u00E9marrage du serveur"}, 
   {"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ReportDataDownloadCount", "Nombre de tentatives de t\u00E9l\u00E9chargement de donn\u00E9es de rapport depuis le d\u00E9marrage du serveur"}, 
   {"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ReportDownloadCount", "Nombre de tentatives de t\u00E9l\u00E9chargement de rapport depuis le d\u00E9marrage du serveur"}, 
   {"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ReportErrorCount", "Nombre d'erreurs d'ex\u00E9cution de rapport ou d'acc\u00E8s depuis le d\u00E9marrage du serveur"}, 
   {"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ReportRepublishCount", "Nombre de tentatives de republication de rapport depuis le d\u00E9marrage du serveur"}, 
   {"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ReportRequestCount", "Nombre de tentatives de demande de rapport en ligne depuis le d\u00E9marrage du serveur"}, 
   {"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ScheduledReportRequestCount", "Nombre de tentatives de demande de rapport programm\u00E9 depuis le d\u00E9marrage du serveur"}, 
   {"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.SchedulerConfigured", "Indique si le planificateur est en cours d'ex\u00E9cution sur le serveur ou non"}, 
   {"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.MonitoringEnabled", "Indique si la surveillance est activ\u00E9e sur le serveur ou non"}, 
   {"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ServerStartDate", "Date/heure de d\u00E9marrage du serveur"}, 
   {"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.UserSessionCount", "Nombre de sessions utilisateur actives"}, 
   {"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ReportExecutionCount", "Nombre d'ex\u00E9cutions de rapport"}, 
   {"oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.Description", "Surveillance d'\u00E9v\u00E9nements de rapport du serveur BI Publisher"}, 
   {"oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.AccessHistory", "Renvoie l'historique des acc\u00E8s utilisateur les plus r\u00E9cents de ce rapport (param\u00E8tre : 0 - tous, 1 - demande en ligne, 2 - demande programm\u00E9e, 3 - t\u00E9l\u00E9chargement de donn\u00E9es, 4 - t\u00E9l\u00E9chargement, 5 - republication)"}, 
   {"oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.DataDownloadCount", "Nombre de t\u00E9l\u00E9chargements de ce rapport"}, 
   {"oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.DataProcessTime", "Statistiques temporelles relatives au traitement des donn\u00E9es de ce rapport"}, 
   {"oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.DeliveryTime", "Statistiques temporelles relatives \u00E0 la distribution de ce rapport"}, 
   {"oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.DownloadCount", "Nombre de t\u00E9l\u00E9chargements de ce rapport"}, 
   {"oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.ErrorCount", "Nombre de survenues de l'erreur pendant le traitement du rapport"}, 
   {"oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.ExecutionHistory", "Renvoie l'historique des ex\u00E9cutions les plus r\u00E9centes de ce rapport (param\u00E8tre : 0 - tous, 1 - traitement des donn\u00E9es, 2 - affichage, 3 - distribution)"}, 
   {"oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.HistorySize", "Indique le nombre maximal d'historiques d'acc\u00E8s et d'ex\u00E9cutions enregistr\u00E9s pour ce rapport"}, 
   {"oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.RenderingTime", "Statistiques temporelles relatives \u00E0 l'affichage de ce rapport"}, 
   {"oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.ReportName", "Nom complet de ce rapport (chemin du dossier inclus)"}, 
   {"oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.ReportRequestCount", "Nombre de demandes en ligne de ce rapport"}, 
   {"oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.RepublishCount", "Nombre de republications de ce rapport"}, 
   {"oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.ScheduledReportRequestCount", "Nombre de programmations de ce rapport"}, 
   {"oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.Reset", "R\u00E9initialise certaines ou la totalit\u00E9 des statistiques concernant ce rapport (param\u00E8tre : 0 - tous, 10 - tous les \u00E9v\u00E9nements d'acc\u00E8s au rapport, 11 - demande en ligne, 12 - demande programm\u00E9e, 13 - t\u00E9l\u00E9chargement de donn\u00E9es, 14 - t\u00E9l\u00E9chargement, 15 - republication, 20 - tous les \u00E9v\u00E9nements d'ex\u00E9cution de rapport, 21 - traitement des donn\u00E9es, 22 - affichage, 23 - distribution)"}, 
   {"oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.Description", "Surveillance d'\u00E9v\u00E9nements utilisateur du serveur BI Publisher"}, 
   {"oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.ActiveSessionCount", "Nombre de sessions actives employ\u00E9es par cet utilisateur"}, 
   {"oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.HistorySize", "Indique le nombre maximal d'historiques d'acc\u00E8s au rapport enregistr\u00E9s pour cet utilisateur"}, 
   {"oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.LastLogonDate", "Date/heure de derni\u00E8re connexion de cet utilisateur"}, 
   {"oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.LogonCount", "Nombre de connexions effectu\u00E9es par cet utilisateur"}, 
   {"oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.ReportAccessCount", "Nombre d'acc\u00E8s de l'utilisateur aux rapports"}, 
   {"oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.ReportAccessHistory", "Renvoie l'historique d'acc\u00E8s aux rapports les plus r\u00E9cents par cet utilisateur (param\u00E8tre : 0 - tous, 1 - demande en ligne, 2 - demande programm\u00E9e, 3 - t\u00E9l\u00E9chargement de donn\u00E9es, 4 - t\u00E9l\u00E9chargement, 5 - republication)"}, 
   {"oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.UserName", "Nom de l'utilisateur"}, 
   {"oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.Reset", "R\u00E9initialise certaines ou la totalit\u00E9 des statistiques concernant cet utilisateur (param\u00E8tre : 0 - tous, 1 - connexion, 2 - d\u00E9connexion)"}, 
   {"oracle.xdo.jmx.monitor.ReportAccess.Description", "Acc\u00E8s au rapport"}, 
   {"oracle.xdo.jmx.monitor.common.EventType", "Type d'\u00E9v\u00E9nement"} 
  };
}
