/*
 * Declares a query under construction. It is created for a source type with either an application
 * and cube or a report path, then filled with edge fields, generations, measures, filters and
 * functions, and finally rendered by getQueryStatement. Edges are keyed by an int edge type, the
 * same key used in getEdgeSpecs.
 */
package oracle.xdo.das.query;

import java.util.HashMap;
import oracle.xdo.das.DASDataSource;
import oracle.xdo.das.DASException;
import oracle.xdo.das.Functions.FunctionSpec;
import oracle.xdo.das.filter.FilterSpec;
import oracle.xdo.das.metadata.DimensionAttribute;

/**
 * A data query: its edges, measures, functions and filters.
 */
public interface DataQuerySpec
{
  /**
   * What a data query names: columns of a cube, or a saved report by its path.
   */
  public enum Type
  {
    COLUMNS, REPORTPATH
  }

  /**
   * Only this form, for an application and cube, declares DASException; the report path form does
   * not.
   */
  public DataQuerySpec createQuerySpec(DASDataSource.Type sourceType, String app, String cube) throws DASException;

  public DataQuerySpec createQuerySpec(DASDataSource.Type sourceType, String reportPath);

  public DataQuerySpec.Type getType();

  public void addFieldToEdge(int edgeType, DimensionAttribute field, String id, boolean bInTable);

  public void addGenerationToEdge(int edgeType, String gen, String id, boolean bInTable);

  public void setMeasureData(String field, String value, String id);

  public void addFilter(FilterSpec filter);

  public void addFunction(FunctionSpec func);

  public EdgeSpec getEdgeSpec(int edgeType);

  public String getApplicationName();

  public String getCubeName();

  public DASDataSource.Type getSourceType();

  public HashMap<Integer, EdgeSpec> getEdgeSpecs();

  /**
   * Rendering can fail with DASException, unlike the plain accessors above.
   */
  public String getQueryStatement() throws DASException;
}
