package oracle.xdo.servlet.monitor;

/**
 * The update an occurrence sends when it errors.
 */
public interface EventUpdateErrored extends EventUpdateError
{
}
