/*
 * Stand-in for the maker's page framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.fnd.framework.server;

import java.util.HashMap;
import java.util.Map;

import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OADiagnostics;
import oracle.jbo.server.ApplicationModuleImpl;
import oracle.jbo.server.ViewObjectImpl;

/** An application module of a page: view objects and nested modules over the page's transaction. */
public class OAApplicationModuleImpl extends ApplicationModuleImpl implements OAApplicationModule
{
  private final Map<String, Object> transientValues = new HashMap<String, Object>();
  private String cookie;

  public OAApplicationModuleImpl()
  {
  }

  public OADBTransaction getOADBTransaction()
  {
    return (OADBTransaction)getDBTransaction();
  }

  protected ViewObjectImpl createDefaultViewObject()
  {
    return new OAViewObjectImpl();
  }

  /** A value kept on the transaction under that name. */
  public Object getValue(String name)
  {
    return getOADBTransaction().getValue(name);
  }

  public void putValue(String name, Object value)
  {
    getOADBTransaction().putValue(name, value);
  }

  public void removeValue(String name)
  {
    getOADBTransaction().removeValue(name);
  }

  public Object getTransientValue(String name)
  {
    return transientValues.get(name);
  }

  public void putTransientValue(String name, Object value)
  {
    transientValues.put(name, value);
  }

  public void removeTransientValue(String name)
  {
    transientValues.remove(name);
  }

  public String getCookie()
  {
    return cookie;
  }

  public void setCookie(String cookie)
  {
    this.cookie = cookie;
  }

  public void resetCookie(String cookie)
  {
    this.cookie = cookie;
  }

  /** Logs that a tester was asked for; the testers of the framework are not part of this stand-in. */
  public static void launchTester(String packageName, String configName)
  {
    OADiagnostics.write("launchTester", "tester " + packageName + " " + configName, 1);
  }

  /** Makes a view object of a definition built at run time. */
  public oracle.jbo.ViewObject createViewObject(String voName, OAViewDef def)
  {
    OAViewDefImpl d = (OAViewDefImpl)def;
    oracle.jbo.ViewObject vo = d.getViewObjectClass() == null ? null : createViewObject(voName, stripImpl(d.getViewObjectClass()));
    if (vo == null)
      vo = createViewObjectFromQueryStmt(voName, d.getQuery());
    else
      vo.setQuery(d.getQuery());
    return vo;
  }

  private static String stripImpl(String cn)
  {
    return cn.endsWith("Impl") ? cn.substring(0, cn.length() - 4) : cn;
  }
}
