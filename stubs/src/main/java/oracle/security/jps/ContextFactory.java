/*
 * Stand-in for oracle.security.jps.ContextFactory, the maker's application-server security
 * platform (OPSS), which is not served.
 */
package oracle.security.jps;

public class ContextFactory
{
  ContextFactory()
  {
  }

  public JpsContext getContext() throws JpsException
  {
    return new JpsContext();
  }

  public JpsContext getContext(String name) throws JpsException
  {
    return new JpsContext();
  }
}
