/*
 * Repeats every getter of ServerEventMonitorRuntimeMXBean with the same names, parameters and
 * return types, but each declares IOException. That matches a JMX proxy over a remote connection,
 * where any call can fail in transport. Adding a member to the MXBean means adding it here with
 * the same signature.
 */
package oracle.xdo.jmx.monitor;

import java.io.IOException;
import java.util.Date;

import javax.management.j2ee.statistics.CountStatistic;
import javax.management.j2ee.statistics.RangeStatistic;

public interface ServerEventMonitorRuntimeMXBeanProxy {
    
    public long getCurrentFreeMemory() throws IOException;
    
    public long getCurrentMaxMemory() throws IOException;
    
    /**
     * Takes the same event codes 0 to 3 as the MXBean operation; other codes yield an empty array
     * from the runtime.
     */
    public ReportExecution[] getCurrentReportExecutions(int eventType) throws IOException;
    
    public long getCurrentTotalMemory() throws IOException;
    
    public String[] getLoggedOnUsers() throws IOException;
    
    public CountStatistic getLogonCount() throws IOException;
    
    public CountStatistic getLogonErrorCount() throws IOException;
    
    public CountStatistic getReportDataDownloadCount() throws IOException;
    
    public CountStatistic getReportDownloadCount() throws IOException;
    
    public CountStatistic getReportErrorCount() throws IOException;
    
    public RangeStatistic getReportExecutionCount() throws IOException;
    
    public CountStatistic getReportRepublishCount() throws IOException;
    
    public CountStatistic getReportRequestCount() throws IOException;
    
    public CountStatistic getScheduledReportRequestCount() throws IOException;
    
    public boolean getSchedulerConfigured() throws IOException;
    
    public boolean getMonitoringEnabled() throws IOException;
    
    public Date getServerStartDate() throws IOException;
    
    public RangeStatistic getUserSessionCount() throws IOException;
}
