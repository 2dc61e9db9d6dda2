/*
 * Declares what a client can do with one data source: list its applications, the cubes of an
 * application and the dimensions of a cube, and read a dimension's attributes, hierarchies, child
 * tables, UDAs and attribute values. Lookups narrow in order: application, then cube, then
 * dimension, each named by a string. The XML methods write metadata to a stream the caller
 * supplies. Member and data queries take a spec, or a report path, and return result objects.
 * Every method except getApplications can fail with DASException.
 */
package oracle.xdo.das;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import oracle.xdo.das.metadata.CubeObject;
import oracle.xdo.das.metadata.DimensionAttribute;
import oracle.xdo.das.metadata.HierarchyObject;
import oracle.xdo.das.metadata.Table;
import oracle.xdo.das.query.DataQueryResult;
import oracle.xdo.das.query.DataQuerySpec;
import oracle.xdo.das.query.MemberQueryResult;
import oracle.xdo.das.query.MemberQuerySpec;

/**
 * A connection to a multidimensional or analytics data source: its metadata and queries.
 */
public interface DASConnection
{
  /**
   * A named object of the data source (application, cube, dimension, table).
   */
  public static class NodeObject
  {
    /**
     * Both shown connections set this and mDisplayName to the same string.
     */
    public String mName;
    public String mDisplayName;
  }

  /**
   * The forms a data query result is returned in.
   */
  public enum QutputType
  {
    /**
     * The shown connections pass the chosen value unchanged to the data query result they build.
     */
    flatXML, olapObject
  }

  /**
   * Declares no exception; the ADM connection logs read failures and returns an empty list.
   */
  public ArrayList<String> getApplications();

  public ArrayList<String> getCubes(String app) throws DASException;

  public ArrayList<NodeObject> getCubeObjects(String app) throws DASException;

  public CubeObject getCubeObject(String app, String cube) throws DASException;

  public ArrayList<DimensionAttribute> getDimensionAttributes(String app, String cube, String dim) throws DASException;

  public ArrayList<HierarchyObject> getHierarchies(String app, String cube, String dim) throws DASException;

  public ArrayList<Table> getChildTables(String app, String cube, String dim) throws DASException;

  public String[] getUDAs(String app, String cube, String dim) throws DASException;

  public HashMap<String, String[]> getAttributeValues(String app, String cube, String dim) throws DASException;

  public void getAppCubeOnlyXML(OutputStream outStream) throws DASException;

  public void getAllMetadataXML(OutputStream outStream) throws DASException;

  public void getAppMetadataXML(OutputStream outStream, String app) throws DASException;

  public void getCubeMetadataXML(OutputStream outStream, String app, String cube) throws DASException;

  /**
   * Unlike its neighbours, this method takes the dimension as a NodeObject rather than as a name.
   */
  public void getDimensionAttributesXML(OutputStream outStream, String app, String cube, NodeObject dim) throws DASException;

  public void getHierarchiesXML(OutputStream outStream, String app, String cube, String dim) throws DASException;

  public void getFilterdSelectionXML(OutputStream outStream, String app, String cube, String dim, String type, String topNode) throws DASException;

  public MemberQueryResult executeMemberQuery(MemberQuerySpec querySpec, String aliasTable) throws DASException;

  /**
   * fetchSize and type are passed unchanged to the result by both shown connections.
   */
  public DataQueryResult executeDataQuery(DataQuerySpec querySpec, QutputType type, int fetchSize, String aliasTable) throws DASException;

  public DataQueryResult executeDataQuery(String reportPath, QutputType type, int fetchSize) throws DASException;

  public void createXDMToFile(String [] reportPaths, String name, String descr, String XDMFile) throws DASException;

  public ArrayList<String> createXDMWPromptsToFile(String dashboardPagePath, String name, String descr, String XDMFile) throws DASException;

  public void createXDM(String [] reportPaths, String catalogPath, String descr) throws DASException;

}
