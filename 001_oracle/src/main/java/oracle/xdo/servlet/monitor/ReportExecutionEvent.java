package oracle.xdo.servlet.monitor;

/**
 * A phase of running a report: data, rendering or delivery.
 */
public interface ReportExecutionEvent extends ReportEvent, XDOPhaseEvent
{
}
