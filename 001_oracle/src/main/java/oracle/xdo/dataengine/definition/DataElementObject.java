package oracle.xdo.dataengine.definition;

/**
 * An element of a data group: a column, a summary, a formula or a function result.
 */
public interface DataElementObject
{
  /**
   * How the element gets its value.
   */
  public enum Type
  {
    None,
    Summary,
    Format,
    Plsql,
    Expr
  }

  /**
   * The summary function of a Summary element (curr marks a currency format).
   */
  public enum AggrType
  {
    None,
    Sum,
    Average,
    Count,
    First,
    Last,
    Min,
    Max,
    curr
  }
}
