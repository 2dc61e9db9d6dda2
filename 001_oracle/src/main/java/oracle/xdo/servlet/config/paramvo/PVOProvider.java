/*
 * Mutable holder for a provider's name, URI and non-SSO URI; the two-argument constructor leaves
 * the non-SSO URI null until setNonSSOUri is called.
 */
package oracle.xdo.servlet.config.paramvo;

/**
 * Bean for holding providers used for PVOs.
 */
public class PVOProvider 
{
  private String m_name;
  private String m_uri;
  /**
   * Null unless set by the three-argument constructor or setNonSSOUri.
   */
  private String m_nonSSOUri;
  
  public PVOProvider(String name, String uri)
  {
    m_name = name;
    m_uri = uri;
  }
  
  public PVOProvider(String name, String uri, String nonSSOUri)
  {
    m_name = name;
    m_uri = uri;
    m_nonSSOUri = nonSSOUri;
  }
  
  public void setName(String name)
  {
    m_name = name;
  }
  
  public String getName()
  {
    return m_name;
  }
  
  public void setUri(String uri)
  {
    m_uri = uri;
  }
  
  public String getUri()
  {
    return m_uri;
  }
  
  public void setNonSSOUri(String uri)
  {
    m_nonSSOUri = uri;
  }
  
  public String getNonSSOUri()
  {
    return m_nonSSOUri;
  }
}
