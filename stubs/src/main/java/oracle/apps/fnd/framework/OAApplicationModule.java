/*
 * Stand-in for the maker's page framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.fnd.framework;

import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.jbo.ApplicationModule;

public interface OAApplicationModule extends ApplicationModule
{
  OADBTransaction getOADBTransaction();
}
