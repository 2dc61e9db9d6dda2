package oracle.xdo.common.diagnostic;

/**
 * Selects messages from a DiagnosticObject.
 */
public interface MessageFilter
{
}
