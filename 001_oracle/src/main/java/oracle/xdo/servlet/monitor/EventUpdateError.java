package oracle.xdo.servlet.monitor;

/**
 *  Interface for an event update which is classed as an error
 *  to be notified to subscribers (e.g. error, failure, etc.).
 *
 *  Example:
 *    OccurrenceUpdate with extended access to event
 *    that clearly indicate that the event has errored.
 */
public interface EventUpdateError extends EventUpdateStop
{
}
