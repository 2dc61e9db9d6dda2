package oracle.xdo.servlet.monitor;

/**
 *  Interface for an event update which is classed as an error
 *  to be notified to subscribers (e.g. error, failure, etc.).
 *
 *  Example:
 *    PhaseEventUpdate with extended access to event
 *    that clearly indicate that the event aborted.
 */
public interface EventUpdateAborted extends EventUpdateError
{
}
