package oracle.xdo.servlet.monitor;

/**
 * An event update that begins something a subscriber counts: a phase started or an occurrence.
 */
public interface EventUpdateStart extends EventUpdate
{
}
