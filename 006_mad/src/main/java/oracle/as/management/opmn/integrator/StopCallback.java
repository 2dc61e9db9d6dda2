package oracle.as.management.opmn.integrator;

/** Called when the process manager asks the component to stop. */
public interface StopCallback
{
	void onStop() throws OpmnIntegratorException;
}
