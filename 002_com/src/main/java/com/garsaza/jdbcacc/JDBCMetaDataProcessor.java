/*
 * Wraps a JDBC connection and its DatabaseMetaData and forwards each cube, dimension, hierarchy,
 * level and member lookup to a metadata processor delegate. The constructor picks the delegate
 * from the class of the metadata's connection. Almost every public method is a one-line
 * pass-through to that delegate. The exceptions are close(), which closes the stored connection
 * itself, and getCubes(), which passes the stored user name instead of its catalog argument.
 */
package com.garsaza.jdbcacc;

import com.garsaza.access.DataAccessException;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.util.ArrayList;

import oracle.xdo.xdoaccess.MetaDataMemberEx;
import oracle.xdo.xdoaccess.OBIEEMetaDataProcessor;
import oracle.xdo.xdoaccess.XDDOMetaDataProcessor;

/*
 *
 *
 *@see JDBCacc - JDBC data access implementation
 *
 *
 */
public class JDBCMetaDataProcessor  implements JDBCacc {	
	/**
	 * Each instance keeps its own connection, metadata and delegate.
	 */
	private static final String classname = JDBCMetaDataProcessor.class
			.getName();
	/**
	 * Holds the connection passed in as server; close() closes this object directly, without going
	 * through the delegate.
	 */
	private Connection m_Connection;
	private DatabaseMetaData m_dbMetaData;
	private XDDOMetaDataProcessor m_metaDataProcessor;
	/**
	 * Holds the "user" property read from the connection's property sheet at construction;
	 * getCubes hands this value to the delegate.
	 */
	private String application;
	
	
	   public JDBCMetaDataProcessor (JDBCConnection connection, Connection server, DatabaseMetaData domain) throws DataAccessException, SQLException 
		  {
		      m_Connection = server;
		      m_dbMetaData = domain ;
		      application  = connection.getPropertySheet().getProperty("user");
		      // Class.toString() yields "class " followed by the fully qualified name, so only
		      // that exact connection class matches; for any other class the delegate field is
		      // left unassigned.
		      if (m_dbMetaData.getConnection().getClass().toString().equals("class oracle.bi.jdbc.AnaJdbcConnection")) {
		    	  m_metaDataProcessor = new OBIEEMetaDataProcessor(connection, server, domain);
		       }
		  }
	   

	/**
	 * Releases resources through the delegate; the JDBC connection held here is closed separately
	 * by close().
	 */
	public void closeJdbcMetaDataProcessor() throws DataAccessException{
		m_metaDataProcessor.closeJdbcMetaDataProcessor();
	}

	/**
	 * The catalog argument is not forwarded; the delegate receives the user name taken from the
	 * property sheet at construction.
	 */
	public String[] getCubes(String catalog) throws DataAccessException,SQLException {
		return m_metaDataProcessor.getCubes(application);
	}

	public ArrayList<MetaDataMemberEx> getDimensions(String cubeName) throws DataAccessException,SQLException {
		return m_metaDataProcessor.getDimensions(cubeName);
	}

	public ArrayList<MetaDataMemberEx> getHierarchies(String server,String catalog, String table) throws DataAccessException, CloneNotSupportedException{
		return m_metaDataProcessor.getHierarchies(server, catalog, table);
	}

	public ArrayList<MetaDataMemberEx> getLevels(String catalog, String table, String hier)throws DataAccessException, CloneNotSupportedException {
		return m_metaDataProcessor.getLevels(catalog, table, hier);
	}

	public ArrayList<MetaDataMemberEx> getLevelAttributes(String catalog, String table, String hier, String level) throws DataAccessException, CloneNotSupportedException {
		return m_metaDataProcessor.getLevelAttributes(catalog, table, hier, level);
	}


	public ArrayList<MetaDataMemberEx> getDimMembers(String catalog, String table, boolean childMbrs) throws DataAccessException, CloneNotSupportedException, SQLException {
		return m_metaDataProcessor.getDimMembers(catalog, table, childMbrs);
	}

	/**
	 * Same lookup as the four-argument form, with childMembers fixed to false.
	 */
	public  ArrayList<MetaDataMemberEx> getQueryMembersEx(String catalogName, String cubeName, String member){
		return getQueryMembersEx(catalogName, cubeName, member, false) ;
	}

	
	public ArrayList<MetaDataMemberEx> getQueryMembersEx(String catalogName, String cubeName, String member, boolean childMembers){
		return m_metaDataProcessor.getQueryMembersEx(catalogName, cubeName, member, childMembers);
	}
	
	public  ArrayList<MetaDataMemberEx> getDimMemberDescendants(String appName, String cubeName, String dimName, String memberName, String hierParentName) throws DataAccessException {		
		return m_metaDataProcessor.getDimMemberDescendants(appName, cubeName, dimName, memberName, hierParentName);
	}
	
	public  ArrayList<MetaDataMemberEx> getQueryMembersEx(String catalogName, String cubeName, String [] members, boolean childMembers){
		return m_metaDataProcessor.getQueryMembersEx(catalogName, cubeName, members, childMembers);
	}
	
	public  String getApp(String catalogName) {
		return m_metaDataProcessor.getApp(catalogName);
	}

	/**
	 * Forwards the cube name to the delegate's getApp, so the result is whatever getApp returns
	 * for that name.
	 */
	public  String getOlapCube(String cubeName) {
		return m_metaDataProcessor.getApp(cubeName);
	}

	public ArrayList<MetaDataMemberEx> getCubeDimensions(String catalogName, String cubeName ) throws DataAccessException,SQLException{
		return m_metaDataProcessor.getCubeDimensions(catalogName, cubeName);
	}
	
	public ArrayList<MetaDataMemberEx> getLevelsOrGenerations(String catalog, String cube, String dim, String hier, int lvlOrGen){
		// The lvlOrGen value is passed unchanged to the delegate's getLayerNames, which decides
		// whether levels or generations are listed.
		return m_metaDataProcessor.getLayerNames(catalog, cube, dim, hier, lvlOrGen);
	}
	
	/**
	 * This closes this instance's connection. A SQLException is rethrown as DataAccessException
	 * under the key "CloseException", with the class name, method name and driver message as
	 * arguments.
	 */
	public void close()throws DataAccessException{
		try{
		  m_Connection.close();
		}
		catch(SQLException e){
			DataAccessException.rethrow("CloseException", new Object[]{classname,"close",e.getMessage()});
		}
	}

}
