/*
 * Gives CUPSConfig's abstract streams one file under the configuration folder. The file is opened
 * for reading only when it exists, and its folder is created before writing.
 */
package oracle.xdo.servlet.resources;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The CUPS settings of a file repository: Delivery/cupsprinters.cfg under the configuration folder.
 */
public class FileCUPSConfig extends CUPSConfig
{
  private final File m_file;

  public FileCUPSConfig(String adminFolder)
  {
    m_file = new File(adminFolder, "Delivery/cupsprinters.cfg");
  }

  /**
   * Null when the file does not exist.
   */
  public InputStream getInputStream() throws ResourceNotFoundException
  {
    try
    {
      // A file that exists but cannot be opened still throws FileNotFoundException, and this is
      // rethrown as the checked ResourceNotFoundException below.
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
      // mkdirs creates the Delivery folder on the first save; its result is ignored because a
      // failure shows up as FileNotFoundException from the open. Opening truncates any existing
      // file.
      m_file.getParentFile().mkdirs();
      return new FileOutputStream(m_file);
    }
    catch (FileNotFoundException e)
    {
      throw new ResourceNotFoundException(e);
    }
  }
}
