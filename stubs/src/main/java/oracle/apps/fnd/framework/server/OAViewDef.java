/*
 * Stand-in for the maker's page framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.fnd.framework.server;

public interface OAViewDef
{
  void setViewObjectClass(String className);

  void setViewRowClass(String className);

  void setSql(String sql);

  void addSqlDerivedAttrDef(String name, String column, String javaType, int sqlType, boolean key,
                            boolean updateable, byte updateableFlag);
}
