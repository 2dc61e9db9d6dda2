/*
 * Static factory entry points for the data access API, so callers work only against interfaces.
 * Most methods instantiate a concrete implementation class and return whatever that object's own
 * create or getter method returns. Data sources, member and data query specs, filter managers,
 * filter specs and objects, and function specs are built this way. Dimension attributes are the
 * exception and are returned straight from their constructor.
 */
package oracle.xdo.das;

import oracle.xdo.das.Functions.FunctionSpec;
import oracle.xdo.das.Functions.impl.FunctionSpecImp;
import oracle.xdo.das.filter.FilterManager;
import oracle.xdo.das.filter.FilterObject;
import oracle.xdo.das.filter.FilterSpec;
import oracle.xdo.das.filter.impl.FilterManagerImp;
import oracle.xdo.das.filter.impl.FilterObjectImp;
import oracle.xdo.das.filter.impl.FilterSpecImp;
import oracle.xdo.das.impl.DASDataSourceImp;
import oracle.xdo.das.metadata.DimensionAttribute;
import oracle.xdo.das.metadata.impl.DimensionAttributeImp;
import oracle.xdo.das.query.DataQuerySpec;
import oracle.xdo.das.query.MemberQuerySpec;
import oracle.xdo.das.query.impl.DataQuerySpecImp;
import oracle.xdo.das.query.impl.MemberQuerySpecImp;

public class DASHelper 
{
  /**
   * These codes index DataTypeName, so DataTypeName[DATA_TYPE_DATE] is "DATE"; adding a type means
   * adding both a constant and a name at the matching position.
   */
  public static final int DATA_TYPE_TEXT = 0;
  public static final int DATA_TYPE_INT = 1;
  public static final int DATA_TYPE_DATE = 2;
  public static final String [] DataTypeName = { "TEXT", "INT", "DATE"};

  /**
   * A fresh DASDataSourceImp is made per call and only the result of its createDataSource is
   * returned to the caller.
   */
  public static DASDataSource createDataSource(DASDataSource.ConnectionSetting connSetting) 
  {
    DASDataSource ds = new DASDataSourceImp();
    return ds.createDataSource(connSetting);
  }

  public static MemberQuerySpec createMemberQuerySpec(DASDataSource.Type sourceType, String app, String cube, String field) 
  {
    MemberQuerySpec qrySpec = new MemberQuerySpecImp();
    return qrySpec.createQuerySpec(sourceType, app, cube, field);
  }

  /**
   * Unlike the member query factory, this one declares DASException, which comes from
   * DataQuerySpecImp.createQuerySpec.
   */
  public static DataQuerySpec createDataQuerySpec(DASDataSource.Type sourceType, String app, String cube) throws DASException
  {
    DataQuerySpec qrySpec = new DataQuerySpecImp();
    return qrySpec.createQuerySpec(sourceType, app, cube);
  }

  /**
   * The returned object comes from getFilterManager on a new FilterManagerImp, not from the
   * constructor itself.
   */
  public static FilterManager createFilterManager() 
  {
    FilterManager filterManager = new FilterManagerImp();
    return filterManager.getFilterManager();
  }

  public static FilterSpec createFilterSpec(String dimID, int type, String dimLevelID) 
  {
    FilterSpec filterSpec = new FilterSpecImp();
    return filterSpec.createFilterSpec(dimID, type, dimLevelID);
  }

  /**
   * Same as the overload above but without a dimension level ID.
   */
  public static FilterSpec createFilterSpec(String dimID, int type) 
  {
    FilterSpec filterSpec = new FilterSpecImp();
    return filterSpec.createFilterSpec(dimID, type);
  }

  public static FilterObject createFilterObject(String dimName, String hierarchyName, String genName, int genIndex) 
  {
    FilterObject filterObj = new FilterObjectImp();
    return filterObj.createFilterObject(dimName, hierarchyName, genName, genIndex);
  }

  public static FunctionSpec createFunctionSpec(String fieldID, int type) 
  {
    FunctionSpec funcSpec = new FunctionSpecImp();
    return funcSpec.createFunctionSpec(fieldID, type);
  }

  /**
   * Built directly by the constructor, with no separate create step as the other factories use.
   */
  public static DimensionAttribute createDimensionAttribute(String attrName, 
														   DimensionAttribute.Type attrType) 
  {
	DimensionAttribute attr = new DimensionAttributeImp(attrName, attrType);
	return attr;
  }

  /**
   * Adds an aggregatable flag that the two-argument overload does not pass.
   */
  public static DimensionAttribute createDimensionAttribute(String attrName, 
														   DimensionAttribute.Type attrType, boolean isAggregatable) 
  {
	DimensionAttribute attr = new DimensionAttributeImp(attrName, attrType, isAggregatable);
	return attr;
  }
}
