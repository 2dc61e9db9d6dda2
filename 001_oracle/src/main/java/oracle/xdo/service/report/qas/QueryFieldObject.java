/*
 * Describes one column of a query as the query access server defines it; the enums fix the data
 * types and aggregations a field can have.
 */
package oracle.xdo.service.report.qas;

/** A field (column) of a query. */
public interface QueryFieldObject
{
  public enum FieldType { Character, LongCharacter, Number, SignedNumber, Date, Time, Datetime,
                          Image, ImageReference, File }

  public enum AggrType { None, Sum, Count, Min, Max, Average }

  public int getNum();

  public String getName();

  public FieldType getType();

  public String getDescr();

  public String getFormat();

  public AggrType getAggregateType();

  public String getHeading();

  public int getOrderByNum();
}
