package oracle.xdo.servlet;

/**
 * A list parameter of a version 1.1 definition, whose values come from a
 * named value set of the report, optionally with a range of its flex
 * segments.
 */
public class SelectParameterDefinitionV11 extends SelectParameterDefinition
{
  protected String m_valueSetId;
  protected String m_range;

  public SelectParameterDefinitionV11()
  {
    super();
  }

  public String getValueSetId()
  {
    return m_valueSetId;
  }

  public void setValueSetId(String valueSetId)
  {
    m_valueSetId = valueSetId;
  }

  public void setRange(String range)
  {
    m_range = range;
  }
}
