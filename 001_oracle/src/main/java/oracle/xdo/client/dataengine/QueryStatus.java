package oracle.xdo.client.dataengine;

/**
 * The status of a view object query, as the VO service reports it: Processing until its worker
 * marks it ResultsReady or Failed.
 */
public class QueryStatus
{
  private String m_status = VOUtil.s_PROCESSING;

  public String getStatus()
  {
    return m_status;
  }

  public void setStatus(String value)
  {
    m_status = value;
  }
}
