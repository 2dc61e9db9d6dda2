/*
 * Keeps one user's preferences in an in-memory Properties map. loadProfile refills the map from
 * the stored file, getValue and setValue touch only the map, and saveProfile writes the whole map
 * back through the provider, so changes are kept only if saveProfile follows them.
 */
package oracle.xdo.servlet.resources;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The profile of one user, stored as a properties file "/~user/xdo.profile" through the
 * repository's resource provider.
 */
class XdoProfileServiceImpl implements XdoProfileService
{
  static final String PROFILE_NAME = "xdo.profile";

  private final ResourceProvider m_provider;
  private final String m_path;
  private final Properties m_values = new Properties();

  XdoProfileServiceImpl(ResourceProvider provider, String userName)
  {
    m_provider = provider;
    // For the user name "sales", this builds the path "/~sales/xdo.profile".
    m_path = "/~" + userName + "/" + PROFILE_NAME;
  }

  public String getValue(String key)
  {
    return m_values.getProperty(key);
  }

  public void setValue(String key, String value)
  {
    m_values.setProperty(key, value);
  }

  /**
   * Reads the stored profile; a user without one gets an empty profile.
   */
  public void loadProfile() throws IOException
  {
    // The map is cleared first so that a reload finding no file leaves no values from an earlier
    // load.
    m_values.clear();
    // A missing provider or a missing file gives an empty profile instead of an error.
    if(m_provider == null || !m_provider.resourceExists(m_path))
      return;
    Resource resource = m_provider.getResource(m_path);
    InputStream in = resource == null ? null : resource.getInputStream();
    if(in == null)
      return;
    try
    {
      m_values.load(in);
    }
    finally
    {
      // Closing in finally releases the stream even when load throws on bad content.
      in.close();
    }
  }

  public void saveProfile() throws IOException
  {
    // Unlike loading, saving without a provider is an error.
    if(m_provider == null)
      throw new IOException("No repository to save the profile in");
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // The map is written to memory first, so the provider receives one complete stream.
    m_values.store(out, null);
    m_provider.writeResource(m_path, new ByteArrayInputStream(out.toByteArray()));
  }
}
