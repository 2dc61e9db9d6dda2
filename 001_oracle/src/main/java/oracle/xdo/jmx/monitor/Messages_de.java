/*
 * Supplies Spanish-language display strings for the JMX monitoring beans as a Java ResourceBundle.
 * The standard ResourceBundle.getBundle lookup picks this class for a German locale because of the
 * _de suffix in the class name. Each row pairs a dotted key, built from a monitor bean name and an
 * attribute, operation or description name, with the German text for it. All behavior comes from
 * the inherited ListResourceBundle code: on first lookup it calls getContents once, copies the
 * pairs into its own map, and then answers getString and getObject from that map.
 */
package oracle.xdo.jmx.monitor;

import java.util.ListResourceBundle;

/**
 * Because this class extends ListResourceBundle, it only has to supply getContents;
 * handleGetObject and getKeys are inherited. A key not found here is passed up the bundle's parent
 * chain, and getString throws MissingResourceException when no bundle in that chain has the key.
 */
public class Messages_de extends ListResourceBundle {
	/**
	 * ResourceBundle.getBundle creates the bundle by reflection, so this public no-argument
	 * constructor must be kept. It does nothing because all data sits in the static table.
	 */
	public Messages_de() {
	}

	/**
	 * Returns the shared static array itself, not a copy. ListResourceBundle reads it only when
	 * its lookup map is first built, so changes made to the array after the first lookup are not
	 * seen by a bundle that is already loaded.
	 */
	protected Object[][] getContents() {
		return m_messages;
	}

	/**
	 * Each row is a {key, value} pair, and no key or value may be null, since ListResourceBundle
	 * throws NullPointerException while loading a null. If a key appeared twice, the later row
	 * would replace the earlier one in the lookup map. Lookups compare keys exactly, so a renamed
	 * key is no longer found here. Several texts embed numeric parameter codes, which a translator
	 * must keep unchanged. In the report reset text, 0 resets everything, 10 to 15 cover access
	 * events and 20 to 23 cover execution events. Each code is the group base plus the matching
	 * history code: 13 = 10 + 3 for data download in AccessHistory, and 22 = 20 + 2 for rendering
	 * in ExecutionHistory. The user reset uses its own codes, 0 to 2.
	 */
	private static final Object[][] m_messages = {
			// BEGIN: monitor
			{
					"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.Description",
					"Ereignismonitor des BI Publisher-Servers" },
			{
					"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.CurrentFreeMemory",
					"Größe des freien Speicherplatzes in Java Virtual Machine" },
			{
					"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.CurrentMaxMemory",
					"Die maximale Speichergröße, deren Verwendung die Java Virtual Machine versuchen kann" },
			{
					"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.CurrentReportExecutions",
					"Gibt die Liste der derzeit auf dem Server ausgeführten Berichte zurück (Parameter: 0 - alle, 1 - Datenverarbeitung, 2 - Wiedergabe, 3 - Übertragung)" },
			{
					"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.CurrentTotalMemory",
					"Die maximale Größe des Speichers, den die Java Virtual Machine verwendet" },
			{
					"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.LoggedOnUsers",
					"Die Liste der aktuell beim Server angemeldeten Benutzer" },
			{
					"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.LogonCount",
					"Die Anzahl der erfolgreichen Anmeldungen seit Hochfahren des Servers" },
			{
					"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.LogonErrorCount",
					"Die Anzahl der nicht erfolgreichen Anmeldeversuche seit Hochfahren des Servers" },
			{
					"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ReportDataDownloadCount",
					"Die Anzahl der Versuche, Berichtsdaten herunterzuladen, seit Hochfahren des Servers" },
			{
					"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ReportDownloadCount",
					"Die Anzahl der Versuche, Berichte herunterzuladen, seit Hochfahren des Servers" },
			{
					"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ReportErrorCount",
					"Die Anzahl der Berichtsausführungs- oder Zugriffsfehler seit Hochfahren des Servers" },
			{
					"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ReportRepublishCount",
					"Die Anzahl der Versuche, Berichte neu zu veröffentlichen, seit Hochfahren des Servers" },
			{
					"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ReportRequestCount",
					"Die Anzahl der Versuche, Berichte anzufordern, seit Hochfahren des Servers" },
			{
					"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ScheduledReportRequestCount",
					"Die Anzahl der geplanten Versuche, Berichte anzufordern, seit Hochfahren des Servers" },
			{
					"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.SchedulerConfigured",
					"Gibt an, ob der Scheduler auf dem Server ausgeführt wird oder nicht" },
			{
					"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.MonitoringEnabled",
					"Gibt an, ob die Überwachung auf dem Server aktiviert ist oder nicht" },
			{
					"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ServerStartDate",
					"Datum und Uhrzeit, wann der Server hochgefahren wurde" },
			{
					"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.UserSessionCount",
					"Die Anzahl der aktiven Benutzersessions" },
			{
					"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ReportExecutionCount",
					"Die Anzahl an Berichtsausführungen" },

			{
					"oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.Description",
					"Berichtsereignismonitor des BI Publisher-Servers" },
			{
					"oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.AccessHistory",
					"Gibt die jüngste Benutzerzugriffshistorie für diesen Bericht zurück (Parameter: 0 - alle, 1 - Onlineanforderung, 2 - geplante Anforderung 3 - Datendownload, 4 - Download, 5 - Neuveröffentlichung)" },
			{
					"oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.DataDownloadCount",
					"Angabe, wie oft dieser Bericht heruntergeladen wurde" },
			{
					"oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.DataProcessTime",
					"Die Zeitstatistik, die die Datenverarbeitung dieses Berichts beschreibt" },
			{
					"oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.DeliveryTime",
					"Die Zeitstatistik, die die Übertragung dieses Berichts beschreibt" },
			{
					"oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.DownloadCount",
					"Angabe, wie oft dieser Bericht heruntergeladen wurde" },
			{
					"oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.ErrorCount",
					"Angabe, wie oft der Fehler während der Berichtsverarbeitung auftrat" },
			{
					"oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.ExecutionHistory",
					"Gibt die jüngste Ausführungshistorie dieses Berichts zurück (Parameter: 0 - alle, 1 - Datenverarbeitung, 2 - Wiedergabe, 3 - Übertragung)" },
			{
					"oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.HistorySize",
					"Gibt die maximale Anzahl an für diesen Bericht gespeicherten Berichtszugriffs- und -ausführungshistorien an" },
			{
					"oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.RenderingTime",
					"Die Zeitstatistik, die die Wiedergabe dieses Berichts beschreibt" },
			{
					"oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.ReportName",
					"Der vollständige Name dieses Berichts (einschließlich Ordnerpfad)" },
			{
					"oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.ReportRequestCount",
					"Angabe, wie oft dieser Bericht online angefordert wurde" },
			{
					"oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.RepublishCount",
					"Angabe, wie oft dieser Bericht neu veröffentlicht wurde" },
			{
					"oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.ScheduledReportRequestCount",
					"Angabe, wie oft dieser Bericht geplant wurde" },
			{
					"oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.Reset",
					"Setzt bestimmte oder alle Statistiken für diesen Bericht zurück (Parameter: 0 - alle, 10 - alle Berichtszugriffsereignisse, 11 - Onlineanforderung, 12 - geplante Anforderung, 13 - Datendownload, 14 - Download, 15 - Neuveröffentlichung, 20 - alle Berichtsausführungsereignisse, 21 - Datenverarbeitung, 22 - Wiedergabe, 23 - Übertragung)" },

			{
					"oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.Description",
					"Benutzerereignismonitor des BI Publisher-Servers" },
			{
					"oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.ActiveSessionCount",
					"Die Anzahl aktiver Sessions, die der Benutzer verwendet" },
			{
					"oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.HistorySize",
					"Gibt die maximale Anzahl der für diesen Benutzer gespeicherten Berichtszugriffshistorien an" },
			{
					"oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.LastLogonDate",
					"Datum und Uhrzeit, an dem dieser Benutzer sich das letzte Mal erfolgreich angemeldet hat" },
			{
					"oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.LogonCount",
					"Die Anzahl der erfolgreichen Anmeldungen dieses Benutzers" },
			{
					"oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.ReportAccessCount",
					"Angabe, wie oft der Benutzer auf Berichte zugegriffen hat" },
			{
					"oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.ReportAccessHistory",
					"Gibt die jüngste Berichtszugriffshistorie dieses Benutzers zurück (Parameter: 0 - alle, 1 - Onlineanforderung, 2 - geplante Anforderung, 3 - Datendownload, 4 - Download, 5 - Neuveröffentlichung)" },
			{
					"oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.UserName",
					"Name des Benutzers" },
			{
					"oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.Reset",
					"Setzt bestimmte oder alle Statistiken für diesen Benutzer zurück (Parameter: 0 - alle, 1 - Anmeldung, 2 - Abmeldung)" },

			{ "oracle.xdo.jmx.monitor.ReportAccess.Description",
					"Berichtszugriff" },
			{ "oracle.xdo.jmx.monitor.common.EventType", "Typ des Ereignisses" },
			// END: monitor
	};
}
