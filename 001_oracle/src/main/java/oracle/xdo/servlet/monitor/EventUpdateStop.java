package oracle.xdo.servlet.monitor;

/**
 * An event update that ends a phase, successfully or not.
 */
public interface EventUpdateStop extends EventUpdate
{
}
