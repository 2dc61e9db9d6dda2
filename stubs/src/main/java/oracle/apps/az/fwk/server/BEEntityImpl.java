/*
 * Stand-in for the maker's business entity service framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.az.fwk.server;

import oracle.apps.fnd.framework.server.OAEntityImpl;

/** An entity of a business entity service. */
public class BEEntityImpl extends OAEntityImpl
{
  public BEEntityImpl()
  {
  }
}
