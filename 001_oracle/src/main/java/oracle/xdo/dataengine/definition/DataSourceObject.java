/*
 * Describes a named data source: its kind, picked from a fixed list of source types with None as
 * the catch-all, and a connection typed only as Object, so callers must cast it.
 */
package oracle.xdo.dataengine.definition;

public interface DataSourceObject {

  public enum Type {
     sqlQuery,
     storedProcedure,
     refCursor,
     webService,
     http,
     xml,
     file,
     ldap,
     olap,
     viewObject,
     answer,
     QasQuery,
     disco,
     excel,
     custom,
     voCursor,
     semantic,
     endeca,
     csv,
     nsQuery,
     None
  }

  public String getName();
  public DataSourceObject.Type getDataSourceType();
  public Object getConnection();

}
