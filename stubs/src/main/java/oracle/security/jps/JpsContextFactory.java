/*
 * Stand-in for oracle.security.jps.JpsContextFactory, the maker's application-server security
 * platform (OPSS), which is not served.
 */
package oracle.security.jps;

public class JpsContextFactory extends ContextFactory
{
  private JpsContextFactory()
  {
  }

  public static JpsContextFactory getContextFactory() throws JpsException
  {
    return new JpsContextFactory();
  }
}
