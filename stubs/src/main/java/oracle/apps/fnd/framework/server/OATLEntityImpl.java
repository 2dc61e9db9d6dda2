/*
 * Stand-in for the maker's page framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.fnd.framework.server;

/** An entity over a base table and its translated _TL table. */
public class OATLEntityImpl extends OAEntityImpl
{
  public OATLEntityImpl()
  {
  }
}
