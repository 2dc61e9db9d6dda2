package oracle.apps.fnd.tcf;

/**
 * Makes the proxy object of a peer type.
 */
public interface ProxyFactory
{
  public Proxy newProxy(String pType);
}
