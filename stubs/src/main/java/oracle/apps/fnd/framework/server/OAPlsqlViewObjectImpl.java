/*
 * Stand-in for the maker's page framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.fnd.framework.server;

/** A view object whose rows the code fills and posts through PL/SQL. */
public class OAPlsqlViewObjectImpl extends OAViewObjectImpl
{
  public OAPlsqlViewObjectImpl()
  {
  }
}
