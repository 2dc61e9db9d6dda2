/*
 * Connects each data source in a DataContext to a connection before data is fetched. The
 * connection is looked up by a string key or taken from a caller's Hashtable. JDBC connections
 * handed out get auto-commit switched off, and each one switched is added to the caller's list so
 * the caller knows which to restore.
 */
package oracle.xdo.dataengine;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.datasource.plugin.DataAccessException;
import oracle.xdo.dataengine.definition.DataSourceObject;
import oracle.xdo.dataengine.util.DEUtil;

/**
 * Manage and setup connection information for dataTemplate.
 */

public class ConnectionSettings {




    /**
     * Resolves the default connection first, so that sqlQuery sources with no ref can fall back to
     * it. It then builds a key per source as the type string, a dot, and the ref. For OLAP sources
     * the data set name is put directly before the ref, so set "S" with ref "R" gives the OLAP
     * type string followed by ".SR". A source that cannot be given a connection throws
     * DataAccessException, and sources after it are left untouched.
     */
    protected static void setConnectionsReference(ConnectionContext[] cc,DataContext dc,
                                             List v)  throws DataAccessException{
        String name;
        ConnectionContext conn;


            // Set default connection
        setDefaultConnection(dc,v);

        for (Iterator dsIn= dc.getDataSources().iterator();dsIn.hasNext();) {
            DataSource ds = (DataSource)(dsIn.next());

                 //Set Connections
            if (!DEUtil.isNull(ds.m_dataSourceRef)) {

                //OLAP connection names also contain the data set name
                name = ((ds.getDataSourceType() != DataSourceObject.Type.olap)?
                        ds.getDataSourceType().toString() + '.' + ds.getDataSourceRef():
                        ds.getDataSourceType().toString() + '.' + ds.getName().concat(ds.getDataSourceRef()));

                // For web services the key is replaced outright, so ref "R" is always looked up as
                // "wsdl.R".
                if (ds.getDataSourceType().equals(DataSourceObject.Type.webService))
                    name = "wsdl." + ds.getDataSourceRef();
                conn =  dc.getConnectionList().get(name);

                // Only sqlQuery sources get auto-commit handling. A sqlQuery source whose key is
                // not found falls into the branches below like any other type.
                if (conn!=null && ds.getDataSourceType() == DataSourceObject.Type.sqlQuery) {
                    setAutoCommit((java.sql.Connection)conn.getConnectionValue(),v);
                    ds.setConnection(conn.getConnectionValue());
                }
                else {
                    // Cursor refs are skipped and left without a connection.
                    if (ds.getDataSourceRef().equals("xdo:cursor")) {
                        continue;
                    }
                    else if (ds.getDataSourceRef().equals("xdo:local")) {
                        // Local sources need the file name in the key as well. For example, a csv
                        // source with CsvFile "a.csv" is looked up as the csv type string plus
                        // ".xdo:local.a.csv". Any other type with a local ref is rejected as
                        // invalid.
                        if (ds.getDataSourceType() == DataSourceObject.Type.file)
                            conn  = dc.getConnectionList().get(DataSourceObject.Type.file + "." + ds.getDataSourceRef()+"."+
                                     ds.getParameter("file"));
                        else
                        if (ds.getDataSourceType() == DataSourceObject.Type.csv)
                            conn  = dc.getConnectionList().get(DataSourceObject.Type.csv + "." + ds.getDataSourceRef()+"."+
                                    ds.getParameter("CsvFile"));
                        else
                        if (ds.getDataSourceType()==DataSourceObject.Type.excel)
                            conn  = dc.getConnectionList().get(DataSourceObject.Type.excel + "." + ds.getDataSourceRef()+"."+
                                    ds.getParameter("ExcelFile"));
                        else {
                            Logger.log("Invalid data source type .. " + ds.getDataSourceType() + "." + ds.getDataSourceRef(),Logger.EXCEPTION);
                            throw new DataAccessException("Error!! Connection not set..Invalid data source type ...");
                        }

                             if (conn == null) {
                                 Logger.log("No connection set for data source reference .. " + ds.getDataSourceRef(),Logger.EXCEPTION);
                                 throw new DataAccessException("Error!! Connection not set ...");
                             }
                             ds.setConnection(conn.getConnectionValue());
                          }
                    else {
                        // For other refs the key found above is used as it is, and a missing entry
                        // is an error.
                        if (conn!=null) {
                            ds.setConnection(conn.getConnectionValue());
                         }
                        else {
                            // No connection error!!
                                Logger.log("No connection set for data source reference .. " + ds.getDataSourceRef(),Logger.EXCEPTION);
                                throw new DataAccessException("Error!! Connection not set ...");
                        }

                    }
                }
            }
            else {
                    // Without a ref, only sqlQuery sources can use the default connection. HTTP
                    // and web service sources are set explicitly to null, and every other case
                    // fails.
                    if (dc.getDataModelProps().getDefaultConnection()!=null && ds.getDataSourceType() == DataSourceObject.Type.sqlQuery)
                            ds.setConnection(dc.getDataModelProps().getDefaultConnection());
                    else if (ds.getDataSourceType() == DataSourceObject.Type.http || ds.getDataSourceType() == DataSourceObject.Type.webService)
                            ds.setConnection(null);
                    else {
                            Logger.log("No connection set for data set .." + ds.getName(),Logger.EXCEPTION);
                            throw new DataAccessException("Error!! Connection not set ...");
                      }
            }
        }
    }

     /**
     * Turns off auto-commit on the connection and records it in the given list.
     **/
    private  static void setAutoCommit(Connection c,List v) {

        // The connection is added to the list before setAutoCommit(false) runs, so it stays listed
        // even if that call then throws. A SQLException is only logged, and a null connection is
        // ignored.
        try {
            if (c!=null && c.getAutoCommit()) {
                // Collect only connections whose autoCommit is turned off by this code.
                v.add(c);
                c.setAutoCommit(false);
            }
        } catch (SQLException e) {
            Logger.log(e,Logger.EXCEPTION);
        }
    }

    /**
     * Does nothing if a default connection already exists. Otherwise it looks up "sqlQuery." plus
     * the default ref. If there is no ref or no matching entry, the default stays null.
     */
    private static void setDefaultConnection(DataContext dc,List v) {

        if ((Connection)dc.getDataModelProps().getDefaultConnection()!=null)
            return;

        String name=dc.getDefaultDataSourceRef();
        if (!DEUtil.isNull(name)) {
            //take it as JDBC by default...
            ConnectionContext conn = dc.getConnectionList().get("sqlQuery."+name);
            if (conn!=null) {
                dc.getDataModelProps().setDefaultConnection(conn.getConnectionValue());
                setAutoCommit((Connection)dc.getDataModelProps().getDefaultConnection(),v);
            }
        }
    }


    /**
     * Here the map is keyed by the bare ref, not by type plus ref. A missing key gives the source
     * a null connection instead of an error. Every value found must be a java.sql.Connection
     * because of the cast.
     */
    protected static void setConnections(Hashtable connections,DataContext dc,
                                             List v) {

        for (Iterator dsIn= dc.getDataSources().iterator();dsIn.hasNext();) {
            DataSource ds = (DataSource)(dsIn.next());

                 //Set Connections
            if (!DEUtil.isNull(ds.getDataSourceRef())) {
                  setAutoCommit((Connection)connections.get(ds.m_dataSourceRef), v);
                  ds.setConnection(connections.get(ds.m_dataSourceRef));
            }
            else{
                // Sources without a ref get whatever default connection the data model holds,
                // which may be null.
                ds.setConnection(dc.getDataModelProps().getDefaultConnection());
            }
        }
    }

    /**
     * Checks the runtime class name for either Oracle driver package spelling. A null argument
     * returns false.
     */
    public static boolean isOracleDriver(Object conn) {
        return ((conn!=null)?
                        ((conn.getClass().toString().indexOf("oracle.jdbc.driver")>-1 || conn.getClass().toString().indexOf("oracle_jdbc_driver")>-1)?
                        true:false):false);
    }

}
