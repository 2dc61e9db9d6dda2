/*
 * Holds the Spanish display strings for the JMX monitoring beans in a ListResourceBundle.
 * ResourceBundle.getBundle chooses this class for a Spanish locale because of the _es suffix in
 * the class name. Each row maps a dotted key, made of a monitor bean name plus an attribute,
 * operation or description name, to its Spanish text. The bundle's lookup map is built lazily by
 * the inherited ListResourceBundle code, which calls getContents on first use and serves every
 * later getString or getObject from that map.
 */
package oracle.xdo.jmx.monitor;

import java.util.ListResourceBundle;

/**
 * Only getContents is written here; key enumeration and single-key lookup are inherited from
 * ListResourceBundle. A key this bundle does not hold is resolved through the parent chain, and
 * getString raises MissingResourceException if nothing in that chain defines it.
 */
public class Messages_es extends ListResourceBundle {
	/**
	 * The empty public no-argument constructor is needed because ResourceBundle.getBundle
	 * instantiates bundle classes reflectively. It needs no body since the table is static.
	 */
	public Messages_es() {
	}

	/**
	 * Hands back the static array itself rather than a copy. The superclass copies its rows into a
	 * map only once, so anything written into the array later has no effect on a bundle that has
	 * already been loaded.
	 */
	protected Object[][] getContents() {
		return m_messages;
	}

	/**
	 * Every row must be a two-element {key, value} pair with non-null entries; otherwise
	 * ListResourceBundle fails with NullPointerException when it loads. A repeated key would
	 * silently keep only the last value. The key set is the same as in Messages_de, and because
	 * lookup is by exact string match, a key must be spelled identically in both to resolve in
	 * both. The parameter numbers inside the texts must stay as they are. For the report reset, 0
	 * means everything, and the tens digit picks the event group (1x access, 2x execution) while
	 * the units digit repeats the history code: 11 = 10 + 1 is an online request in AccessHistory,
	 * and 23 = 20 + 3 is delivery in ExecutionHistory. The user reset has only 0, 1 and 2.
	 */
	private static final Object[][] m_messages = {
			// BEGIN: monitor
			{
					"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.Description",
					"Monitor de eventos del servidor de BI Publisher" },
			{
					"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.CurrentFreeMemory",
					"Cantidad de memoria libre en Java Virtual Machine" },
			{
					"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.CurrentMaxMemory",
					"Cantidad máxima de memoria que Java Virtual Machine puede intentar utilizar" },
			{
					"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.CurrentReportExecutions",
					"Devuelve la lista de informes en ejecución en el servidor (parámetro: 0 - todo, 1 - proceso de datos, 2 - presentación, 3 - entrega)." },
			{
					"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.CurrentTotalMemory",
					"Cantidad total de memoria utilizada en Java Virtual Machine" },
			{
					"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.LoggedOnUsers",
					"Lista de usuarios conectados actualmente al servidor" },
			{
					"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.LogonCount",
					"Número de conexiones correctas desde el inicio del servidor" },
			{
					"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.LogonErrorCount",
					"Número de intentos de conexión fallidos desde el inicio del servidor" },
			{
					"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ReportDataDownloadCount",
					"Número de intentos de descarga de datos de informe desde el inicio del servidor" },
			{
					"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ReportDownloadCount",
					"Número de intentos de descarga de informes desde el inicio del servidor" },
			{
					"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ReportErrorCount",
					"Número de errores de acceso o ejecución de informes desde el inicio del servidor" },
			{
					"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ReportRepublishCount",
					"Número de intentos de nuevas publicaciones de informes desde el inicio del servidor" },
			{
					"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ReportRequestCount",
					"Número de intentos de solicitud de informes en línea desde el inicio del servidor" },
			{
					"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ScheduledReportRequestCount",
					"Número de intentos de solicitud de informes programados desde el inicio del servidor" },
			{
					"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.SchedulerConfigured",
					"Indica si el programador se está ejecutando en el servidor o no." },
			{
					"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.MonitoringEnabled",
					"Indica si la supervisión está activada en el servidor o no." },
			{
					"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ServerStartDate",
					"Fecha y hora en la que se inició el servidor." },
			{
					"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.UserSessionCount",
					"Número de Sesiones de Usuario Activas" },
			{
					"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ReportExecutionCount",
					"Número de Ejecuciones de Informe" },

			{
					"oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.Description",
					"Supervisión de eventos de informes del servidor de BI Publisher" },
			{
					"oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.AccessHistory",
					"Devuelve el historial de acceso de usuario más reciente de este informe (parámetro: 0 - todo, 1 - solicitud en línea, 2 - solicitud programada, 3 - descarga de datos, 4 - descarga, 5 - volver a publicar)." },
			{
					"oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.DataDownloadCount",
					"Número de veces que se ha descargado este informe" },
			{
					"oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.DataProcessTime",
					"Estadísticas de tiempo que describen el procesamiento de datos de este informe." },
			{
					"oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.DeliveryTime",
					"Estadísticas de tiempo que describen la entrega de este informe." },
			{
					"oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.DownloadCount",
					"Número de veces que se ha descargado este informe" },
			{
					"oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.ErrorCount",
					"Número de veces que se ha encontrado el error durante el procesamiento del informe." },
			{
					"oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.ExecutionHistory",
					"Devuelve el historial de ejecuciones más reciente de este informe (parámetro: 0 - todo, 1 - proceso de datos, 2 - presentación, 3 - entrega)." },
			{
					"oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.HistorySize",
					"Especifica el número máximo de historiales de ejecuciones y accesos de informe guardados para este informe." },
			{
					"oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.RenderingTime",
					"Estadísticas de tiempo que describen la presentación de este informe." },
			{
					"oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.ReportName",
					"Nombre completo de este informe (incluida la ruta de acceso de la carpeta)" },
			{
					"oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.ReportRequestCount",
					"Número de veces que se ha solicitado este informe en línea." },
			{
					"oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.RepublishCount",
					"Número de veces que se ha vuelto a publicar este informe." },
			{
					"oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.ScheduledReportRequestCount",
					"Número de veces que se ha programado este informe." },
			{
					"oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.Reset",
					"Restablece alguna o todas las estadísticas de este informe (parámetro: 0 - todo, 10 - todos los eventos de acceso de informe, 11 - solicitud en línea, 12 - solicitud programada, 13 - descarga de datos, 14 - descarga, 15 - volver a publicar, 20 - todos los eventos de ejecución de informes, 21 - proceso de datos, 22 - presentación, 23 - entrega)." },

			{
					"oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.Description",
					"Supervisión de eventos de usuario del servidor de BI Publisher" },
			{
					"oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.ActiveSessionCount",
					"Número de sesiones activas que utiliza este usuario" },
			{
					"oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.HistorySize",
					"Especifica el número máximo de historiales de acceso de informe guardados para este usuario" },
			{
					"oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.LastLogonDate",
					"Fecha y hora en la que este usuario se conectó correctamente por última vez." },
			{
					"oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.LogonCount",
					"Número de conexiones correctas que ha realizado este usuario" },
			{
					"oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.ReportAccessCount",
					"Número de veces que el usuario ha accedido a informes." },
			{
					"oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.ReportAccessHistory",
					"Devuelve el historial de accesos de informe más reciente de este usuario (parámetro: 0 - todo, 1 - solicitud en línea, 2 - solicitud programada, 3 - descarga de datos, 4 - descarga, 5 - volver a publicar)." },
			{
					"oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.UserName",
					"Nombre del usuario" },
			{
					"oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.Reset",
					"Restablece alguna o todas las estadísticas de este usuario (parámetro: 0 - todo, 1 - conectar, 2 - desconectar)" },

			{ "oracle.xdo.jmx.monitor.ReportAccess.Description",
					"Acceso al informe" },
			{ "oracle.xdo.jmx.monitor.common.EventType", "Tipo de evento" },
			// END: monitor
	};
}
