/*
 * Stand-in for the maker's page design-time metadata library, which is not served:
 * only the members that the project's files call.
 */
package oracle.jrad.dtmds.metamodel;

/** The metamodel of page documents, one per virtual machine. */
public class OAMMFactory
{
  private static final OAMMFactory INSTANCE = new OAMMFactory();

  public static OAMMFactory sharedInstance()
  {
    return INSTANCE;
  }
}
