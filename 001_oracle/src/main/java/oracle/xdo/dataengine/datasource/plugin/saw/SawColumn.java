package oracle.xdo.dataengine.datasource.plugin.saw;

/**
 * One column of an analysis (SAW) result: its element name, column id, type, label, the SAW
 * formula it shows, the data engine element it feeds and its aggregation.
 */
public class SawColumn
{
  /**
   * Whether the column is aggregated by the server (agg) or not.
   */
  public enum SawAggregationTypes
  {
    None, agg
  }

  public SawAggregationTypes m_sawAggregationType = SawAggregationTypes.None;
  public String m_sawAggregationRule;
  protected String m_name;
  protected String m_columnId;
  protected int m_dataType;
  protected String m_label;
  protected String m_description;
  protected String m_sawDataColumnName;
  protected String m_deElementName;

  public String getM_name()
  {
    return m_name;
  }

  public void setM_name(String name)
  {
    this.m_name = name;
  }

  public String getM_columnId()
  {
    return m_columnId;
  }

  public void setM_columnId(String columnId)
  {
    this.m_columnId = columnId;
  }

  public int getM_dataType()
  {
    return m_dataType;
  }

  public void setM_dataType(int dataType)
  {
    this.m_dataType = dataType;
  }

  public String getM_label()
  {
    return m_label;
  }

  public void setM_label(String label)
  {
    this.m_label = label;
  }

  public String getM_description()
  {
    return m_description;
  }

  public void setM_sawDataColumnName(String sawDataColumnName)
  {
    this.m_sawDataColumnName = sawDataColumnName;
  }

  public String getM_deElementName()
  {
    return m_deElementName;
  }

  public void setM_deElementName(String deElementName)
  {
    this.m_deElementName = deElementName;
  }
}
