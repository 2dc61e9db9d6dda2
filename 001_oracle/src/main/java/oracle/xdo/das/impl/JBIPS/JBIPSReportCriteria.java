package oracle.xdo.das.impl.JBIPS;

import oracle.bi.nanserver.svs.metadata.rpd.DataType;

/**
 * The columns of a BI server report's criteria: id, display name and data type of each.
 */
public class JBIPSReportCriteria
{
  public class Column
  {
    public String mID;
    public String mName;
    public DataType mType;
  }

  protected Column[] mColumns;

  public JBIPSReportCriteria(int colCount)
  {
    mColumns = new Column[colCount];
  }
}
