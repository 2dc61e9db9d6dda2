package oracle.xdo.service.server;

/**
 * A class the service gateway may create by name and call: a request names the class, the
 * method and the argument values; what call returns goes back as the reply's "return" value.
 */
public interface Callable {

  public Object call(String methodName, String[] args, String contextID) throws Exception;
}
