package oracle.xdo.common.diagnostic;

/**
 * Messages selected from a DiagnosticObject.
 */
public interface MessageResultSet
{
}
