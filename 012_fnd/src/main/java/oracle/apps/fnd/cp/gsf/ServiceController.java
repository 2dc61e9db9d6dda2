package oracle.apps.fnd.cp.gsf;

/**
 * The controller of a service process: it runs the service's threads for its concurrent process.
 */
public interface ServiceController extends Runnable
{
  /** The concurrent process id of the service. */
  public long getCpid();
}
