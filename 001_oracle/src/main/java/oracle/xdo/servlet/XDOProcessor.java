package oracle.xdo.servlet;

/**
 * The processor of a report's data: it is set up with the expression naming the report's data set
 * ("${dataSetId}").
 */
public class XDOProcessor
{
  private final String m_dataExpression;

  public XDOProcessor(String dataExpression)
  {
    m_dataExpression = dataExpression;
  }
}
