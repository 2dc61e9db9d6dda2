package oracle.xdo.servlet.monitor;

/**
 * Management view of one report's monitor: request and download counts, phase timings from DMS
 * sensors, recent event history and the error count. In ReportEventMonitor, reset with null clears
 * every sensor and the error count, a class resets only that type's sensor, and a smaller history
 * size drops the oldest cached events at once.
 */
public interface ReportEventMonitorIntf
{
    /**
     * return name of this monitor. It should be read-only, as it is
     * associated with the DMS noun for this monitor
     */
    public String getReportName();
    /**
     * Returns report events for the report. Events are returned in reverse 
     * time order; most recent events first.
     *
     *@param filter list only events of the given class; all events will be listed if null is specified
     *@return list of events
     */
    public XDOEvent[] getHistory(Class<? extends ReportEvent> filter);
    /**
     * return the number of report request triggered for this report.
     */
    public Count getReportRequestCount();
    /**
     * return the number of scheduled report request triggered for this report. 
     */
    public Count getScheduledReportRequestCount();
    /**
     * return the number of report re-publishes for this report.
     */
    public Count getRepublishCount();
    /**
     * return the number of report data downloads for this report.
     */
    public Count getDataDownloadCount();
    /**
     * return the number of report file downloads for this report.
     */
    public Count getDownloadCount();
    /**
     * return statistics on report data extraction times  for this report.
     */
    public Time getDataProcessTime();
    /**
     * return statistics on report rendering times  for this report.
     */
    public Time getRenderingTime();
    /**
     * return statistics on report delivery times  for this report.
     */
    public Time getDeliveryTime();
     
    /**
     * return number of report events cached. (history size)
     */
    public int getHistorySize();

    /**
     * Set number of report events to cache for the report in the server     
     *@param size number of events to cache
     */
    public void setHistorySize(int size);
    /**
     * reset metrics and sensors for this report
     */
    public void reset(Class<? extends ReportEvent> type);
    
    
    /**
     * return number of errors raised by this report
     */
    public Count getErrorCount();
    
}
