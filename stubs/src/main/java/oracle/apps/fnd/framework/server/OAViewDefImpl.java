/*
 * Stand-in for the maker's page framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.fnd.framework.server;

import oracle.jbo.server.ViewDefImpl;

/** A view definition that the code builds at run time. */
public class OAViewDefImpl extends ViewDefImpl implements OAViewDef
{
  private String viewObjectClass;
  private String viewRowClass;
  private boolean expertMode;

  public OAViewDefImpl()
  {
  }

  public String getViewObjectClass()
  {
    return viewObjectClass;
  }

  public void setViewObjectClass(String className)
  {
    viewObjectClass = className;
  }

  public void setViewRowClass(String className)
  {
    viewRowClass = className;
  }

  public void setSql(String sql)
  {
    setQuery(sql);
  }

  public void setExpertMode(boolean expertMode)
  {
    this.expertMode = expertMode;
  }

  public void addSqlDerivedAttrDef(String name, String column, String javaType, int sqlType, boolean key,
                                   boolean updateable, byte updateableFlag)
  {
    ensureAttribute(name, column).setPrimaryKey(key);
  }
}
