/*
 * Stand-in for the maker's page framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.fnd.framework.server;

/** A row of a view object that the code fills and posts through PL/SQL. */
public class OAPlsqlViewRowImpl extends OAViewRowImpl
{
  public OAPlsqlViewRowImpl()
  {
  }
}
