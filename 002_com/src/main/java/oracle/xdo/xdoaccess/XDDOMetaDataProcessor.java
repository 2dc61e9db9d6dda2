package oracle.xdo.xdoaccess;

import com.garsaza.access.DataAccessException;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 *
 * This is the interface for any metadata processing to be done on a database
 * referred to by data connection property sheets. In particular, we need to
 * take a dimension from some DataConnection and its cube and convert it to a
 * metadata element.
 */
public interface XDDOMetaDataProcessor {
  /*
   * Get a list of the names of the available cubes
   */
  public String[] getCubes(String sCatlog) throws DataAccessException,
      SQLException;

  /*
   * Get a list of the dimensions for a given cube
   */
  public ArrayList<MetaDataMemberEx> getDimensions(String cubeName) throws DataAccessException;

  /*
   * Get a list of the hierachies defined fro a dimension
   */
  public ArrayList<MetaDataMemberEx> getHierarchies(String catalogName, String cubeName,
      String dimentionName) throws DataAccessException;

  /*
   * Returns a list of levels for a hierarchy of a dimension in the Olap Cube
   */
  public ArrayList<MetaDataMemberEx> getLevels(String cubeName, String dimentionName,
      String hierarchyName) throws DataAccessException;

  /**
   * Return a list of all the attributes for a level within a hierarchy
   *
   * @param levelName
   *          The name of the level for which to process attributes
   * @param hierarchyName
   *          The name of the hierarchy to which the level belongs
   * @param dimName
   *          The name of the dimension to which the hierarchy belongs
   * @param cubeName
   *          The name of the cube containing that dimension
   * @return An ArrayList of MetaDataMemberEx containing the attributes of the
   *         level
   */
  public ArrayList<MetaDataMemberEx> getLevelAttributes(String dimName,
      String hierarchyName, String levelName,
      String cubeName) throws DataAccessException;

  /*
   * Get all the dimension members for a given dimension and cube
   * 
   */
  public ArrayList<MetaDataMemberEx> getDimMembers(String cubeName, String dimensionName,
      boolean isForDropdown) throws DataAccessException, SQLException;

  /**
   * Three overloads share this name. This one and the next differ only by the trailing isFormdx
   * flag; the third takes a dimension name and a value array. None declares a checked exception.
   */
  public ArrayList<MetaDataMemberEx> getQueryMembersEx(String sCatalog,
      String sCube, String sDimension);

  /**
   * Same arguments as above plus isFormdx, so an implementation must handle both forms.
   */
  public ArrayList<MetaDataMemberEx> getQueryMembersEx(String sCatalog, String sCubeName,
      String sDimension, boolean isFormdx);

  // Returns The member and its descendants as an arraylist of Members
  public ArrayList<MetaDataMemberEx> getDimMemberDescendants(String cubeName, String dimName,
      String hireName, String memberName,
      String lvlName) throws DataAccessException;

  // Returns An ArrayList of the expression for MDX
  public ArrayList<MetaDataMemberEx> getQueryMembersEx(String sCatelog, String dimName,
      String[] value, boolean isFormdx);

  /*
   * Get the a value from a property sheet
   */
  public String getApp(String key);

  /*
   * Get the a value from a property sheet
   */
  public String getOlapCube(String key);

  /**
   * Return a list of dimensions for a Cube for a given dataConnection
   *
   * @param cubeName
   *          Name of the cube to process
   * @return An ArrayList of Members containing the dimensions of cube
   */
  public ArrayList<MetaDataMemberEx> getCubeDimensions(String dataConnectionName,
      String cubeName) throws DataAccessException,
      SQLException;

  /**
   * Close the connection
   *
   * @throws DataAccessException
   */
  public void closeJdbcMetaDataProcessor() throws DataAccessException;

  /**
   * Declared alongside closeJdbcMetaDataProcessor; an implementation must provide both, and either
   * may fail with DataAccessException.
   */
  public void close() throws DataAccessException;

  /**
   * Takes cube, dimension, hierarchy and level names plus a layer number. Unlike the metadata
   * getters above, it declares no checked exception, so failures must surface unchecked.
   */
  public ArrayList<MetaDataMemberEx> getLayerNames(String cubeName, String DimName, String hierName,
      String levelName, int layerNo);

}
