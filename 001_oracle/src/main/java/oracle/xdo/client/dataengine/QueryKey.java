package oracle.xdo.client.dataengine;

/**
 * The key under which a running view object query and its results are kept.
 */
public class QueryKey
{
  private String m_key;

  public String getKey()
  {
    return m_key;
  }

  public void setKey(String value)
  {
    m_key = value;
  }
}
