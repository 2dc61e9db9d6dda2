package oracle.xdo.servlet.data.server;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import oracle.xdo.common.log.Logger;

/**
 * A cached data set: the file its data is kept in, and properties of the
 * entry (TIME_OUT, how long it stays valid, in milliseconds).
 */
public class Entry
{
  /** the file of the data */
  protected File m_data;
  private final Properties m_properties = new Properties();

  public Entry(File data)
  {
    m_data = data;
  }

  public String getProperty(String name)
  {
    return m_properties.getProperty(name);
  }

  public void setProperty(String name, String value)
  {
    if (value == null)
      m_properties.remove(name);
    else
      m_properties.setProperty(name, value);
  }

  /**
   * A stream to write the data into, or null when the file cannot be
   * written.
   */
  public OutputStream getOutputStream()
  {
    try
    {
      return new FileOutputStream(m_data);
    }
    catch (Exception e)
    {
      Logger.log(e, Logger.EXCEPTION);
      return null;
    }
  }

  /**
   * A stream of the data, or null when the file cannot be read.
   */
  public InputStream getInputStream()
  {
    try
    {
      return new FileInputStream(m_data);
    }
    catch (Exception e)
    {
      Logger.log(e, Logger.EXCEPTION);
      return null;
    }
  }

  /** Removes the data of the entry. */
  public void destroy()
  {
    if (m_data != null && m_data.exists() && !m_data.delete())
      Logger.log("Could not delete the cached data " + m_data, Logger.EXCEPTION);
  }
}
