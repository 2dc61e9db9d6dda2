/*
 * Gives PKIConfig's abstract streams one file under the configuration folder. The file is read
 * only when it exists, and its Security folder is created before writing.
 */
package oracle.xdo.servlet.resources;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The PKI settings of a file repository: Security/pkiconfig.xml under the configuration folder.
 */
public class FilePKIConfig extends PKIConfig
{
  private final File m_file;

  public FilePKIConfig(String adminFolder)
  {
    m_file = new File(adminFolder, "Security/pkiconfig.xml");
  }

  /**
   * Null when the file does not exist.
   */
  public InputStream getInputStream() throws ResourceNotFoundException
  {
    try
    {
      // Returning null rather than throwing lets PKIConfig.refresh treat a missing file as no key
      // store and no roles, which turns signing off.
      return m_file.isFile() ? new FileInputStream(m_file) : null;
    }
    catch (FileNotFoundException e)
    {
      throw new ResourceNotFoundException(e);
    }
  }

  public OutputStream getOutputStream() throws ResourceNotFoundException
  {
    try
    {
      // The mkdirs result is ignored; if the folder cannot be made, the open throws
      // FileNotFoundException, which is rethrown as ResourceNotFoundException. Any existing file
      // is truncated.
      m_file.getParentFile().mkdirs();
      return new FileOutputStream(m_file);
    }
    catch (FileNotFoundException e)
    {
      throw new ResourceNotFoundException(e);
    }
  }
}
