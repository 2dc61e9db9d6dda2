package oracle.xdo.servlet.monitor;

/**
 * The update a phase event sends when it starts.
 */
public interface EventUpdateStarted extends EventUpdateStart
{
}
