/*
 * Stand-in for the maker's page framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.fnd.framework;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.jbo.server.ApplicationModuleImpl;

/** Makes root application modules over a session's AppsContext. */
public class OAApplicationModuleFactory
{
  public static OAApplicationModule createRootOAApplicationModule(AppsContext ctx, String amDefName)
  {
    return (OAApplicationModule)ApplicationModuleImpl.createRootApplicationModule(amDefName,
                                                                                   new OADBTransactionImpl(ctx));
  }

  /** Makes a root application module over the AppsContext that the environment holds under APPS_CONTEXT. */
  public static OAApplicationModule createRootOAApplicationModule(java.util.Properties env, String amDefName)
  {
    return createRootOAApplicationModule((AppsContext)env.get("APPS_CONTEXT"), amDefName);
  }
}
