package oracle.xdo.servlet.util.ejb;

import java.util.Hashtable;

import javax.naming.NamingException;

import oracle.jbo.ApplicationModule;
import oracle.jbo.Variable;
import oracle.jbo.ViewObject;
import oracle.jbo.client.Configuration;
import oracle.xdo.servlet.data.JBODataSource;

/**
 * A client of a business components application module of a JBO data source: a remote one
 * found through the naming environment of the data source, or a local one made from its
 * definition name and configuration (the data source's context name).
 */
public class JBOEJBClient
{
  private ApplicationModule mAppModule;
  /** true when the module is a root module of a configuration, released through it */
  private final boolean mRoot;

  /**
   * Creates the remote module that the environment names (see JBODataSource.getEnvDetails).
   */
  public JBOEJBClient(Hashtable env) throws NamingException
  {
    try
    {
      mAppModule = JBODataSource.createAppModule(env);
    }
    catch (NamingException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      NamingException ne = new NamingException(e.getMessage());
      ne.setRootCause(e);
      throw ne;
    }
    mRoot = false;
  }

  /**
   * Creates the root module of the definition in the named configuration.
   */
  public JBOEJBClient(String contextName, String appModuleName) throws NamingException
  {
    try
    {
      mAppModule = Configuration.createRootApplicationModule(appModuleName, contextName);
    }
    catch (RuntimeException e)
    {
      NamingException ne = new NamingException(e.getMessage());
      ne.setRootCause(e);
      throw ne;
    }
    mRoot = true;
  }

  public ApplicationModule getApplicationModule()
  {
    return mAppModule;
  }

  public String[] getViewObjectNames()
  {
    return mAppModule == null ? new String[0] : mAppModule.getViewObjectNames();
  }

  /** The bind variables of the view object's where clause, none when it is not found. */
  public Variable[] getViewObjectInputParams(String voName)
  {
    ViewObject vo = mAppModule == null ? null : mAppModule.findViewObject(voName);
    return vo == null ? new Variable[0] : vo.ensureVariableManager().getVariablesOfKind("where");
  }

  /** Releases the module; the client is of no use afterwards. */
  public void cleanup()
  {
    if (mAppModule == null)
      return;
    if (mRoot)
      Configuration.releaseRootApplicationModule(mAppModule, true);
    else
      mAppModule.remove();
    mAppModule = null;
  }
}
