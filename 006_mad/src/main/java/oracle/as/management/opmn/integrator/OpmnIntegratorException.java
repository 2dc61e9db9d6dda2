/*
 * Checked exception declared by start() and by the ping and stop callbacks, with an optional
 * cause.
 */
package oracle.as.management.opmn.integrator;

public class OpmnIntegratorException extends Exception
{
	public OpmnIntegratorException(String strMessage)
	{
		super(strMessage);
	}

	public OpmnIntegratorException(String strMessage, Throwable cause)
	{
		super(strMessage, cause);
	}
}
