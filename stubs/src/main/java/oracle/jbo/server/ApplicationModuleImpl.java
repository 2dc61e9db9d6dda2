/*
 * Stand-in for the maker's business components library, which is not served:
 * only the members that the project's files call.
 */
package oracle.jbo.server;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import oracle.jbo.ApplicationModule;
import oracle.jbo.JboException;
import oracle.jbo.Session;
import oracle.jbo.Transaction;
import oracle.jbo.ViewLink;
import oracle.jbo.ViewObject;

/**
 * An application module: it holds named view objects and nested application modules over one
 * transaction. A view object instance FooVO1 of an application module in package p is of class
 * p.FooVOImpl (the instance name less its trailing digits), made on first use.
 */
public class ApplicationModuleImpl implements ApplicationModule
{
  private String name;
  private ApplicationModuleImpl parent;
  private DBTransactionImpl transaction;
  private final Map<String, ViewObject> viewObjects = new LinkedHashMap<String, ViewObject>();
  private final Map<String, ApplicationModuleImpl> modules = new LinkedHashMap<String, ApplicationModuleImpl>();
  private final Map<String, ViewLink> viewLinks = new LinkedHashMap<String, ViewLink>();

  public ApplicationModuleImpl()
  {
  }

  /** Makes the root application module of that definition (FooAM: class FooAMImpl) on a transaction. */
  public static ApplicationModuleImpl createRootApplicationModule(String defName, DBTransactionImpl txn)
  {
    ApplicationModuleImpl am = newModule(defName);
    am.name = defName.substring(defName.lastIndexOf('.') + 1);
    am.transaction = txn;
    txn.setRootApplicationModule(am);
    return am;
  }

  private static ApplicationModuleImpl newModule(String defName)
  {
    try
    {
      String cn = defName.endsWith("Impl") ? defName : defName + "Impl";
      return (ApplicationModuleImpl)Class.forName(cn).newInstance();
    }
    catch (Exception e)
    {
      throw new JboException(e);
    }
  }

  public String getName()
  {
    return name;
  }

  public String getFullName()
  {
    return parent == null ? name : parent.getFullName() + "." + name;
  }

  public String getDefFullName()
  {
    String cn = getClass().getName();
    return cn.endsWith("Impl") ? cn.substring(0, cn.length() - 4) : cn;
  }

  public boolean isRoot()
  {
    return parent == null;
  }

  public ApplicationModule getRootApplicationModule()
  {
    return parent == null ? this : parent.getRootApplicationModule();
  }

  public Transaction getTransaction()
  {
    return getDBTransaction();
  }

  public DBTransaction getDBTransaction()
  {
    return parent == null ? transaction : parent.getDBTransaction();
  }

  /** The session of this module's user, in the server's locale. */
  public Session getSession()
  {
    return new Session()
    {
      public oracle.jbo.LocaleContext getLocaleContext()
      {
        return new oracle.jbo.LocaleContext(java.util.Locale.getDefault());
      }
    };
  }

  public int getReleaseLevel()
  {
    return 0;
  }

  private String packageName()
  {
    String cn = getClass().getName();
    return cn.substring(0, cn.lastIndexOf('.') + 1);
  }

  private static String stripDigits(String s)
  {
    int i = s.length();
    while (i > 0 && Character.isDigit(s.charAt(i - 1)))
      i--;
    return s.substring(0, i);
  }

  /**
   * The definition of an instance: the class that this module's getter of the instance returns
   * (getFooVO1() returning p.FooVOImpl: p.FooVO), else FooVO beside this module.
   */
  private String defNameOf(String instanceName, Class base)
  {
    try
    {
      Class t = getClass().getMethod("get" + instanceName).getReturnType();
      String cn = t.getName();
      if (base.isAssignableFrom(t) && cn.endsWith("Impl") && !cn.startsWith("oracle.apps.fnd.framework.server.")
          && !cn.startsWith("oracle.jbo."))
        return cn.substring(0, cn.length() - 4);
    }
    catch (NoSuchMethodException e)
    {
      // no getter of the instance
    }
    return packageName() + stripDigits(instanceName);
  }

  /** Makes the view object of the class that the framework uses when the definition has no class. */
  protected ViewObjectImpl createDefaultViewObject()
  {
    return new ViewObjectImpl();
  }

  public ViewObject findViewObject(String voName)
  {
    ViewObject vo = viewObjects.get(voName);
    if (vo == null)
    {
      int dot = voName.indexOf('.');
      if (dot > 0)
      {
        // Module.View names this module's own view when the module is the one named
        ApplicationModule am = voName.substring(0, dot).equals(name) ? this : findApplicationModule(voName.substring(0, dot));
        return am == null ? null : am.findViewObject(voName.substring(dot + 1));
      }
      String def = defNameOf(voName, ViewObjectImpl.class);
      // an instance that no getter of this module, view class or definition names is not there
      if (!defines(voName, def))
        return null;
      vo = createViewObject(voName, def);
    }
    return vo;
  }

  private boolean defines(String instanceName, String defName)
  {
    try
    {
      getClass().getMethod("get" + instanceName);
      return true;
    }
    catch (NoSuchMethodException e)
    {
      ClassLoader cl = getClass().getClassLoader();
      try
      {
        Class.forName(defName + "Impl", false, cl);
        return true;
      }
      catch (ClassNotFoundException e2)
      {
        return cl.getResource(defName.replace('.', '/') + ".xml") != null;
      }
    }
  }

  /** Queries again, when read next, the view objects over the posted entities' definitions that hold none of them. */
  void requeryAfterPost(java.util.Collection<EntityImpl> posted)
  {
    for (ViewObject vo : viewObjects.values())
      if (vo instanceof ViewObjectImpl)
        ((ViewObjectImpl)vo).requeryAfterPost(posted);
  }

  public ViewObject createViewObject(String voName, String defName)
  {
    ViewObjectImpl vo;
    try
    {
      vo = (ViewObjectImpl)Class.forName(defName + "Impl").newInstance();
    }
    catch (ClassNotFoundException e)
    {
      vo = createDefaultViewObject();
    }
    catch (Exception e)
    {
      throw new JboException(e);
    }
    vo.init(voName, this, ViewDefImpl.findDefObject(defName));
    viewObjects.put(voName, vo);
    followMaster(vo, defName);
    return vo;
  }

  /**
   * Makes the view object the detail of the view links that this module's getters name (getFooVL(),
   * the link FooVL beside the module) whose destination is its definition; the master is the
   * instance named after the source's definition.
   */
  private void followMaster(ViewObjectImpl vo, String defName)
  {
    for (Method m : getClass().getMethods())
      if (m.getParameterTypes().length == 0 && m.getName().startsWith("get") && ViewLink.class.isAssignableFrom(m.getReturnType()))
      {
        String vlName = m.getName().substring(3);
        ViewLinkDefImpl def = ViewLinkDefImpl.findDefObject(packageName() + stripDigits(vlName));
        if (def == null || !defName.equals(def.destinationOwnerName))
          continue;
        ViewObject master = findViewObject(def.sourceOwner.substring(def.sourceOwner.lastIndexOf('.') + 1));
        if (master == null)
          continue;
        vo.setMaster((ViewObjectImpl)master, def);
        viewLinks.put(vlName, new ViewLinkImpl(vlName, master, vo, def));
      }
  }

  public ViewObject createViewObjectFromQueryStmt(String voName, String query)
  {
    ViewObjectImpl vo = createDefaultViewObject();
    vo.init(voName, this, new ViewDefImpl());
    vo.setQuery(query);
    if (voName != null)
      viewObjects.put(voName, vo);
    return vo;
  }

  /** A view object over an entity, of the query that the clauses make. */
  public ViewObject createViewObjectFromQueryClauses(String voName, String entityName, String selectClause,
                                                     String fromClause, String whereClause, String orderByClause)
  {
    ViewDefImpl def = new ViewDefImpl();
    def.entityNames.add(entityName);
    ViewObjectImpl vo = createDefaultViewObject();
    vo.init(voName, this, def);
    vo.setQuery("SELECT " + selectClause + " FROM " + fromClause
                + (whereClause == null ? "" : " WHERE " + whereClause)
                + (orderByClause == null ? "" : " ORDER BY " + orderByClause));
    if (voName != null)
      viewObjects.put(voName, vo);
    return vo;
  }

  void removeViewObject(ViewObjectImpl vo)
  {
    viewObjects.values().remove(vo);
  }

  public ApplicationModule findApplicationModule(String amName)
  {
    ApplicationModuleImpl am = modules.get(amName);
    if (am == null)
    {
      try
      {
        am = newModule(defNameOf(amName, ApplicationModuleImpl.class));
      }
      catch (JboException e)
      {
        return null;
      }
      am.name = amName;
      am.parent = this;
      modules.put(amName, am);
    }
    return am;
  }

  public ApplicationModule createApplicationModule(String amName, String defName)
  {
    ApplicationModuleImpl am = newModule(defName);
    am.name = amName;
    am.parent = this;
    modules.put(amName, am);
    return am;
  }

  public ViewLink findViewLink(String vlName)
  {
    ViewLinkDefImpl def = viewLinks.containsKey(vlName) ? null : ViewLinkDefImpl.findDefObject(packageName() + stripDigits(vlName));
    if (def != null)
      // the detail, made now, joins its master
      findViewObject(def.destinationOwnerName.substring(def.destinationOwnerName.lastIndexOf('.') + 1));
    return viewLinks.get(vlName);
  }

  /**
   * The view object instances of this module, as findViewObject finds them: those made, those that
   * its getters name, and the view definitions beside it (FooVO.xml of root ViewObject) that no
   * instance named after them uses.
   */
  public String[] getViewObjectNames()
  {
    Set<String> names = new LinkedHashSet<String>(viewObjects.keySet());
    for (Method m : getClass().getMethods())
      if (m.getParameterTypes().length == 0 && m.getName().startsWith("get") && ViewObject.class.isAssignableFrom(m.getReturnType()))
        names.add(m.getName().substring(3));
    Set<String> defs = new HashSet<String>();
    for (String n : names)
      defs.add(stripDigits(n));
    for (String d : viewDefinitionsBeside())
      if (!defs.contains(d))
        names.add(d);
    return names.toArray(new String[0]);
  }

  /** The names of the view definitions that ship as XML files in this module's package on the class path. */
  private List<String> viewDefinitionsBeside()
  {
    List<String> defs = new ArrayList<String>();
    try
    {
      for (URL u : Collections.list(getClass().getClassLoader().getResources(packageName().replace('.', '/'))))
        if ("file".equals(u.getProtocol()))
          for (File f : new File(u.toURI()).listFiles())
            if (f.getName().endsWith(".xml"))
            {
              InputStream in = new FileInputStream(f);
              try
              {
                XMLStreamReader r = XMLInputFactory.newInstance().createXMLStreamReader(in);
                if (r.nextTag() == XMLStreamReader.START_ELEMENT && "ViewObject".equals(r.getLocalName()))
                  defs.add(f.getName().substring(0, f.getName().length() - 4));
              }
              catch (XMLStreamException e)
              {
                // not a definition
              }
              finally
              {
                in.close();
              }
            }
    }
    catch (Exception e)
    {
      throw new JboException(e);
    }
    return defs;
  }

  public String[] getViewObjectNames(boolean recurse, boolean includePrivate)
  {
    return getViewObjectNames();
  }

  public String[] getApplicationModuleNames()
  {
    return modules.keySet().toArray(new String[0]);
  }

  public String[] getApplicationModuleNames(boolean recurse, boolean includePrivate)
  {
    return getApplicationModuleNames();
  }

  public String[] getViewLinkNames(boolean recurse, boolean includePrivate)
  {
    return viewLinks.keySet().toArray(new String[0]);
  }

  /** Empties the row caches of the view objects, and of the nested modules' when asked. */
  public void clearVOCaches(String entityName, boolean recurse)
  {
    for (ViewObject vo : viewObjects.values())
      vo.clearCache();
    if (recurse)
      for (ApplicationModuleImpl am : modules.values())
        am.clearVOCaches(entityName, true);
  }

  public void remove()
  {
    if (parent != null)
      parent.modules.values().remove(this);
    viewObjects.clear();
  }

  public java.io.Serializable invokeMethod(String methodName)
  {
    return (java.io.Serializable)invoke(this, methodName, null, null);
  }

  public java.io.Serializable invokeMethod(String methodName, Object[] args)
  {
    return (java.io.Serializable)invoke(this, methodName, args, null);
  }

  public java.io.Serializable invokeMethod(String methodName, Object[] args, Class[] types)
  {
    return (java.io.Serializable)invoke(this, methodName, args, types);
  }

  /** Calls the public method of that name on the target, by its parameter types or its argument count. */
  static Object invoke(Object target, String methodName, Object[] args, Class[] types)
  {
    Object[] a = args == null ? new Object[0] : args;
    try
    {
      Method m = null;
      if (types != null)
        m = target.getClass().getMethod(methodName, types);
      else
        for (Method c : target.getClass().getMethods())
          if (c.getName().equals(methodName) && c.getParameterTypes().length == a.length && fits(c, a))
          {
            m = c;
            break;
          }
      if (m == null)
        throw new JboException("Method " + methodName + " not found in " + target.getClass().getName());
      return m.invoke(target, a);
    }
    catch (InvocationTargetException e)
    {
      Throwable t = e.getTargetException();
      if (t instanceof RuntimeException)
        throw (RuntimeException)t;
      throw new JboException(t);
    }
    catch (NoSuchMethodException e)
    {
      throw new JboException(e);
    }
    catch (IllegalAccessException e)
    {
      throw new JboException(e);
    }
  }

  private static boolean fits(Method m, Object[] args)
  {
    Class[] p = m.getParameterTypes();
    for (int i = 0; i < p.length; i++)
      if (args[i] != null && !p[i].isPrimitive() && !p[i].isInstance(args[i]))
        return false;
    return true;
  }
}
