package oracle.xdo.servlet.monitor;

/**
 * A user's access to a report: a request, a republish or a download.
 */
public interface ReportAccessEvent extends ReportEvent, UserEvent, XDOOccurrence
{
}
