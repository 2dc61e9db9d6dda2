/*
 * Stand-in for the maker's page framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.fnd.framework.service;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAApplicationModuleFactory;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransaction;

/** A service over an application module, which it loads for the session and calls into. */
public class ServiceImpl
{
  protected OAApplicationModule mAppModule;

  /** Loads the root application module of that definition for the session. */
  protected void initAndLoadAM(String amDefName, WebAppsContext ctx, Object options)
  {
    mAppModule = OAApplicationModuleFactory.createRootOAApplicationModule(ctx, amDefName);
  }

  protected void validateAMInstance()
  {
    if (mAppModule == null)
      throw new OAException("FND", "FND_SERVICE_AM_NOT_LOADED");
  }

  protected OADBTransaction getOADBTransaction()
  {
    validateAMInstance();
    return mAppModule.getOADBTransaction();
  }

  /** Calls the method on the application module. */
  protected Object invokeCustom(Method method, Object[] args) throws Exception
  {
    try
    {
      return method.invoke(mAppModule, args);
    }
    catch (InvocationTargetException e)
    {
      Throwable t = e.getTargetException();
      throw t instanceof Exception ? (Exception)t : new Exception(t);
    }
  }
}
