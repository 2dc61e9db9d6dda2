/*
 * Stand-in for the maker's page framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.fnd.framework.server;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OADiagnostics;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OANLSServices;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.DBTransactionImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.svc.DataObjectImpl;
import oracle.svc.description.DataObjectDescription;
import oracle.svc.description.ServiceDescription;
import oracle.svc.description.ServiceDescriptionProvider;
import oracle.svc.util.DataObjectFactory;

/**
 * The transaction of a page's application modules: the session's connection and user from its
 * AppsContext, the values the code keeps on it for the length of the transaction, and the message,
 * profile and sequence look-ups the code asks of the database, and the descriptions of the services
 * and service data objects of the program's classes.
 */
public class OADBTransactionImpl extends DBTransactionImpl implements OADBTransaction,
  ServiceDescriptionProvider
{
  private final AppsContext appsContext;
  private final Map<String, Object> values = new HashMap<String, Object>();
  private final Map<String, Object> transientValues = new HashMap<String, Object>();
  private OANLSServices nls;
  private FunctionSecurity functionSecurity;

  public OADBTransactionImpl(AppsContext appsContext)
  {
    super(appsContext.getJDBCConnection());
    this.appsContext = appsContext;
  }

  public AppsContext getAppsContext()
  {
    return appsContext;
  }

  /**
   * The context's connection: the page host gives it back to the pool at the end of each request, and
   * the next request borrows one again.
   */
  public Connection getConnection()
  {
    Connection c = appsContext.getJDBCConnection();
    try
    {
      c.setAutoCommit(false);
    }
    catch (SQLException e)
    {
      throw new oracle.jbo.JboException(e);
    }
    return c;
  }

  public Connection getJdbcConnection()
  {
    return getConnection();
  }

  public int getUserId()
  {
    return appsContext.getUserId();
  }

  public String getUserName()
  {
    return appsContext.getUserName();
  }

  public int getResponsibilityId()
  {
    return appsContext.getRespId();
  }

  public int getResponsibilityApplicationId()
  {
    return appsContext.getRespApplId();
  }

  public int getSecurityGroupId()
  {
    return appsContext.getSecurityGroupID();
  }

  public String getCurrentLanguage()
  {
    return appsContext.getCurrLangCode();
  }

  public String getProfile(String name)
  {
    return appsContext.getProfileStore().getProfile(name);
  }

  public FunctionSecurity getFunctionSecurity()
  {
    if (functionSecurity == null)
      functionSecurity = new FunctionSecurity(appsContext);
    return functionSecurity;
  }

  /** Whether the session's user may run the function of that name. */
  public boolean testFunction(String functionName)
  {
    FunctionSecurity fs = getFunctionSecurity();
    return fs.testFunction(fs.getFunction(functionName));
  }

  public DataObjectFactory getDataObjectFactory()
  {
    return new DataObjectFactory();
  }

  public OANLSServices getOANLSServices()
  {
    if (nls == null)
      nls = new OANLSServices(this);
    return nls;
  }

  private Object selectOne(String sql, Object... args)
  {
    try
    {
      PreparedStatement ps = getConnection().prepareStatement(sql);
      try
      {
        for (int i = 0; i < args.length; i++)
          ps.setObject(i + 1, args[i]);
        ResultSet rs = ps.executeQuery();
        return rs.next() ? rs.getObject(1) : null;
      }
      finally
      {
        ps.close();
      }
    }
    catch (SQLException e)
    {
      throw OAException.wrapperException(e);
    }
  }

  public Date getCurrentDBDate()
  {
    return new Date((java.util.Date)selectOne("SELECT CURRENT_TIMESTAMP"));
  }

  public Number getSequenceValue(String sequenceName)
  {
    return Number.of(selectOne("SELECT nextval(?)", sequenceName));
  }

  /** The text of a message of the dictionary (FND_NEW_MESSAGES) with its tokens put in. */
  public String getMessage(String appShortName, String messageName, MessageToken[] tokens)
  {
    return OAExceptionUtils.getMessageFromDB(this, appShortName, messageName, tokens);
  }

  public Object getValue(String name)
  {
    return values.get(name);
  }

  public void putValue(String name, Object value)
  {
    values.put(name, value);
  }

  public void removeValue(String name)
  {
    values.remove(name);
  }

  public void clearValues()
  {
    values.clear();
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

  public boolean isLoggingEnabled(int level)
  {
    return OADiagnostics.isEnabled(level);
  }

  public void writeDiagnostics(Object module, String message, int level)
  {
    OADiagnostics.write(module, message, level);
  }

  public OAViewDef createViewDef()
  {
    return new OAViewDefImpl();
  }

  /**
   * The expert of an entity: the class its definition's ExpertClass property names, else class
   * FooEntityExpert beside entity FooEO, else the plain one.
   */
  public OAEntityExpert getExpert(EntityDefImpl def)
  {
    String n = def.getFullName();
    Object named = def.getProperty("ExpertClass");
    OAEntityExpert e;
    try
    {
      e = (OAEntityExpert)Class.forName(named != null ? named.toString()
        : (n.endsWith("EO") ? n.substring(0, n.length() - 2) : n) + "EntityExpert").newInstance();
    }
    catch (Exception ex)
    {
      e = new OAEntityExpert();
    }
    e.setOADBTransaction(this);
    return e;
  }

  public OAApplicationModule findApplicationModule(String name)
  {
    return (OAApplicationModule)getRootApplicationModule().findApplicationModule(name);
  }

  public OAApplicationModule createApplicationModule(String name, String defName)
  {
    return (OAApplicationModule)((OAApplicationModuleImpl)getRootApplicationModule())
      .createApplicationModule(name, defName);
  }

  /** Sets the operating units of the session through MO_GLOBAL. */
  public void setMultiOrgAccess(String orgId, String securityProfileId, String appShortName)
  {
    selectOne("SELECT mo_global.set_org_access(?, ?, ?)", orgId, securityProfileId, appShortName);
  }

  /** Sets the operating unit context of the session through MO_GLOBAL. */
  public void setMultiOrgPolicyContext(String accessMode, long orgId)
  {
    selectOne("SELECT mo_global.set_policy_context(?, ?)", accessMode, orgId);
  }

  public boolean isBatchProcessingMode()
  {
    return false;
  }

  public String getSID()
  {
    return String.valueOf(selectOne("SELECT pg_backend_pid()"));
  }

  /** The class that a qualified name (/oracle/apps/fnd/x/Name) gives; null when there is none. */
  private static Class<?> describedClass(String qualifiedName)
  {
    try
    {
      return Class.forName(qualifiedName.replaceFirst("^/", "").replace('/', '.'));
    }
    catch (ClassNotFoundException e)
    {
      return null;
    }
  }

  /** A service: the interface of that name, its operations as elements; null when none is. */
  public ServiceDescription getServiceDescription(String name)
  {
    Class<?> c = describedClass(name);
    if (c == null || !c.isInterface())
      return null;
    java.util.Set<String> operations = new java.util.TreeSet<String>();
    for (java.lang.reflect.Method m : c.getMethods())
      operations.add(m.getName());
    ServiceDescription d = new ServiceDescription();
    d.set("QualifiedName", name);
    d.set("Elements", operations.toArray(new String[0]));
    return d;
  }

  /** A service data object: the class of that name, its fields as elements; null when none is. */
  public DataObjectDescription getDataObjectDescription(String name)
  {
    Class<?> c = describedClass(name);
    if (c == null || !DataObjectImpl.class.isAssignableFrom(c))
      return null;
    DataObjectDescription d = new DataObjectDescription();
    try
    {
      d.set("Elements", ((DataObjectImpl)c.newInstance()).getAttributeNames().clone());
    }
    catch (ReflectiveOperationException e)
    {
      return null;
    }
    d.set("QualifiedName", name);
    return d;
  }
}
