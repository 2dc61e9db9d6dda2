// Stand-in for the analytics presentation server's SOAP API, which is not served: a column of
// a presentation table, as the metadata service describes it.
package oracle.bi.web.soap.internal;

public class SAColumn
{
  private String name;
  private String dataType;
  private boolean aggregateable;

  public String getName() { return name; }
  public void setName(String name) { this.name = name; }
  /** A SQL type name such as VARCHAR or DOUBLE. */
  public String getDataType() { return dataType; }
  public void setDataType(String dataType) { this.dataType = dataType; }
  public boolean isAggregateable() { return aggregateable; }
  public void setAggregateable(boolean aggregateable) { this.aggregateable = aggregateable; }
}
