package oracle.as.management.opmn.integrator;

/** Called when the process manager pings the component. */
public interface PingCallback
{
	void onPing() throws OpmnIntegratorException;
}
