package oracle.xdo.servlet.monitor;

/**
 * The update a phase event sends when it stops normally.
 */
public interface EventUpdateStopped extends EventUpdateStop
{
}
