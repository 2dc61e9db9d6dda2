/*
 * Stand-in for the maker's page framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.fnd.framework.server;

import oracle.jbo.server.EntityDefImpl;

/** The definition of an entity of the suite's tables. */
public class OAEntityDefImpl extends EntityDefImpl
{
  public OAEntityDefImpl(String fullName)
  {
    super(fullName);
  }
}
