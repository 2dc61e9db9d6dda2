/*
 * Supplies Brazilian Portuguese text for the management descriptions of the BI Publisher JMX
 * monitor beans, looked up by string key through the standard ResourceBundle machinery. Each key
 * joins a bean interface name and an attribute or operation name, such as
 * "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.LogonCount", and maps to its description
 * text. Server-wide, per-report and per-user beans each have a Description entry plus one entry
 * per attribute, and two more entries cover the report-access type and a shared event-type field.
 * Several operation descriptions also spell out the meaning of the integer parameter the operation
 * takes, so the codes listed there are user-facing documentation of those operations.
 */
package oracle.xdo.jmx.monitor;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class when the requested locale is pt_BR, because of the
 * _pt_BR suffix on the base name Messages; other locales fall back along the standard parent
 * chain. A key missing from this table is looked up in the parent bundle, and getObject throws
 * MissingResourceException if no bundle in the chain has it.
 */
public class Messages_pt_BR extends ListResourceBundle
{
    /**
     * ResourceBundle.getBundle creates bundle classes by reflection, so this class needs a public
     * no-argument constructor; making it non-public would make the bundle fail to load for pt_BR.
     */
    public Messages_pt_BR()
    {
        // No table is built here; ListResourceBundle reads getContents lazily on the first key
        // lookup, so construction stays cheap.
        super();
    }

    /**
     * ListResourceBundle calls this once per bundle instance and loads the rows into its own map.
     * Each row must be a two-element array whose first element is a String key and whose second is
     * a non-null value. A null key or value makes loading throw NullPointerException. If a key
     * appears twice, the later row replaces the earlier one in the map.
     */
    protected Object[][] getContents()
    {
        // Returns the same static array to every instance instead of building a new one per call.
        return m_messages;
    }

    /**
     * Rows are {key, description} pairs grouped by bean: server-wide entries first, then report
     * entries, then user entries, then the two shared ones. For example, looking up
     * "oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.UserName" yields "O nome do usuário".
     * The report Reset description lists two-digit codes in which the tens digit picks the event
     * family: 10 resets all access events and 20 all execution events. The units digit then picks
     * one event, so 11 is the on-line request and 21 is data processing, while 0 resets
     * everything. History-style operations instead use single-digit codes starting from 0 for all.
     * Keys must match the bean names exactly, since lookup is by exact string.
     */
    private static final Object[][] m_messages = {
    { "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.Description",
    "Monitor de eventos do servidor do BI Publisher" },

    { "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.CurrentFreeMemory",
    "A quantidade de memória livre na máquina virtual Java" },

    { "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.CurrentMaxMemory",
    "A quantidade máxima de memória que a máquina virtual Java pode tentar usar" },

    { "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.CurrentReportExecutions",
    "Retorna a lista de relatórios em execução no momento no servidor (parâmetro: 0 - todos, 1 - processo de dados, 2 - renderização, 3 - entrega)" },

    { "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.CurrentTotalMemory",
    "A quantidade total de memória que a máquina virtual Java está usando" },

    { "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.LoggedOnUsers",
    "A lista de usuários conectados ao servidor no momento" },

    { "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.LogonCount",
    "O número de log-ins bem-sucedidos desde que o servidor foi iniciado" },

    { "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.LogonErrorCount",
    "O número de tentativas de log-in com falha desde que o servidor foi iniciado" },

    { "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ReportDataDownloadCount",
    "O número de tentativas de download de dados de relatório desde que o servidor foi iniciado" },

    { "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ReportDownloadCount",
    "O número de tentativas de download de relatórios desde que o servidor foi iniciado" },

    { "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ReportErrorCount",
    "O número de execuções de relatórios ou erros de acesso desde que o servidor foi iniciado" },

    { "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ReportRepublishCount",
    "O número de tentativas de republicação do relatório desde que o servidor foi iniciado" },

    { "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ReportRequestCount",
    "O número de tentativas de solicitação de relatórios on-line desde que o servidor foi iniciado" },

    { "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ScheduledReportRequestCount",
    "O número de tentativas de solicitação de relatórios programados desde que o servidor foi iniciado" },

    { "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.SchedulerConfigured",
    "Indica se o scheduler está em execução no servidor ou não" },

    { "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.MonitoringEnabled",
    "Indica se o monitoramento está ativado no servidor ou não" },

    { "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ServerStartDate",
    "Data/Horário em que o servidor foi iniciado" },

    { "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.UserSessionCount",
    "O número de sessões do usuário ativas" },

    { "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ReportExecutionCount",
    "O número de execuções de relatórios" },

    { "oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.Description",
    "Monitor de eventos de relatórios do servidor do BI Publisher" },

    { "oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.AccessHistory",
    "Retorna o mais recente histórico de acesso do usuário deste relatório (parâmetro: 0 - todos, 1 - solicitação on-line, 2 - solicitação programada, 3 - download de dados, 4 - download, 5 - republicação)" },

    { "oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.DataDownloadCount",
    "O número de vezes que este relatório foi submetido a download" },

    { "oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.DataProcessTime",
    "A estatística de tempo que descreve o processamento de dados deste relatório" },

    { "oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.DeliveryTime",
    "A estatística de tempo que descreve a entrega deste relatório" },

    { "oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.DownloadCount",
    "O número de vezes que este relatório foi submetido a download" },

    { "oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.ErrorCount",
    "O número de vezes que o erro foi encontrado durante o processamento deste relatório" },

    { "oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.ExecutionHistory",
    "Retorna o histórico de execução mais recente deste relatório (parâmetro: 0 - todos, 1 - processamento de dados, 2 - renderização, 3 - entrega)" },

    { "oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.HistorySize",
    "Especifica o número máximo de históricos de acesso e execução do relatório salvos para este relatório" },

    { "oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.RenderingTime",
    "A estatística de tempo que descreve a renderização deste relatório" },

    { "oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.ReportName",
    "O nome completo deste relatório (incluindo o caminho da pasta)" },

    { "oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.ReportRequestCount",
    "O número de vezes que este relatório foi solicitado on-line" },

    { "oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.RepublishCount",
    "O número de vezes que este relatório foi republicado" },

    { "oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.ScheduledReportRequestCount",
    "O número de vezes que este relatório foi programado" },

    { "oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.Reset",
    "Redefine todas ou quaisquer estatísticas sobre este relatório (parâmetro: 0 - todos, 10 - todos os eventos de acesso do relatório, 11 - solicitação on-line, 12 - solicitação programada, 13 - download de dados, 14 - download, 15 - republicação, 20 - todos os eventos de execução do relatório, 21 - processamento de dados, 22 - renderização, 23 - entrega)" },

    { "oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.Description",
    "Monitor de eventos do usuário do servidor do BI Publisher" },

    { "oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.ActiveSessionCount",
    "O número de sessões ativas que este usuário está utilizando" },

    { "oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.HistorySize",
    "Especifica o número máximo de históricos de acesso de relatórios salvos para este usuário" },

    { "oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.LastLogonDate",
    "Data/Horário em que este usuário se conectou com sucesso pela última vez" },

    { "oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.LogonCount",
    "O número de log-ins bem-sucedidos que este usuário efetuou" },

    { "oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.ReportAccessCount",
    "O número de vezes que o usuário acessou relatórios" },

    { "oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.ReportAccessHistory",
    "Retorna o histórico mais recente de acesso de relatórios por este usuário (parâmetro: 0 - todos, 1 - solicitação on-line, 2 - solicitação programada, 3 - download de dados, 4 - download, 5 - republicação)" },

    { "oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.UserName",
    "O nome do usuário" },

    { "oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.Reset",
    "Redefine todas ou quaisquer estatísticas sobre este usuário (parâmetro: 0 - todos, 1 - log-in, 2 - log-out)" },

    { "oracle.xdo.jmx.monitor.ReportAccess.Description",
    "Acesso ao relatório" },

    { "oracle.xdo.jmx.monitor.common.EventType",
    "O tipo do evento" }

	};
}
