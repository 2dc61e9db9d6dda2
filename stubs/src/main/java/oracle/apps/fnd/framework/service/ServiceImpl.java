/*
 * Stand-in for the maker's page framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.fnd.framework.service;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAApplicationModuleFactory;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.jbo.AttributeDef;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.svc.DataObject;
import oracle.svc.ProcessControl;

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

  /**
   * Puts the data objects into the view object of that name (the root's list under that name, or
   * the root itself): each becomes a new row with the values of the attributes it has.
   */
  public DataObject processDataSource(String dataSourceName, String operation, ProcessControl processControl,
                                      DataObject dataObject)
  {
    validateAMInstance();
    ViewObject vo = mAppModule.findViewObject(dataSourceName);
    if (vo == null)
      throw new OAException("FND", "FND_SERVICE_NO_DATA_SOURCE");
    List items;
    try
    {
      Object list = dataObject.get(dataSourceName);
      items = list instanceof List ? (List)list : Collections.singletonList(dataObject);
    }
    catch (IllegalArgumentException e)
    {
      items = Collections.singletonList(dataObject);
    }
    for (Object item : items)
    {
      Row row = vo.createRow();
      for (AttributeDef a : vo.getAttributeDefs())
      {
        try
        {
          row.setAttribute(a.getName(), ((DataObject)item).get(a.getName()));
        }
        catch (IllegalArgumentException e)
        {
          // the data object has no such property
        }
      }
      vo.insertRow(row);
    }
    return dataObject;
  }
}
