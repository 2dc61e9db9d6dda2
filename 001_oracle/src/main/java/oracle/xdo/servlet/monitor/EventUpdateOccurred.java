package oracle.xdo.servlet.monitor;

/**
 * The update an occurrence sends when it occurs.
 */
public interface EventUpdateOccurred extends EventUpdateStart
{
}
