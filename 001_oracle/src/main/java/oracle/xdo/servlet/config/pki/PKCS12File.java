package oracle.xdo.servlet.config.pki;

/**
 * The PKCS#12 key store used to sign PDF output, with its password.
 */
public class PKCS12File
{
  private final String m_path;
  private final String m_password;

  public PKCS12File(String path, String password)
  {
    m_path = path;
    m_password = password;
  }

  public String getPath()
  {
    return m_path;
  }

  public String getPassword()
  {
    return m_password;
  }
}
