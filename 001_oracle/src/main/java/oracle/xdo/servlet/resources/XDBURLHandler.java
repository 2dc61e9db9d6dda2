/*
 * Implements URLHandler with a stored root path but performs no repository work. The mutating
 * methods do nothing or return false, exists returns false, getResource and rename return null,
 * and list returns an empty array.
 */
package oracle.xdo.servlet.resources;

import java.io.IOException;
import java.io.InputStream;

/**
 * XDBURLHandler provides mapping between URLs and resources
 */
public class XDBURLHandler implements URLHandler
{
  protected String m_rootPath;

  public XDBURLHandler(String rootPath)
  {
    m_rootPath = rootPath;
  }

  public void createFolder(String folderAbsPath)
    throws SecurityException, IOException
  {
  }

  public boolean createResource(String absPath, InputStream content)
    throws IOException, SecurityException
  {
    return false;
  }

  public void copy(String srcAbsPath, String destFolderAbsPath)
    throws IOException, SecurityException
  {
  }
  public void copy(String srcAbsPath, String destFolderAbsPath,
                   String newName)
    throws IOException, SecurityException
  {
  }
  public void delete(String absPath)
    throws IOException, SecurityException
  {
  }
  public boolean exists(String absPath)
  {
    return false;
  }
  public Resource getResource(String url)
    throws SecurityException
  {
    return null;
  }
  /**
   * Returns an empty array rather than null, so callers can iterate the result without a null
   * check.
   */
  public Resource[] list(String folderURL)
  {
    return new Resource[0];
  }
  public void move(String srcAbsPath, String destFolderAbsPath)
    throws IOException, SecurityException
  {
  }
  public String rename(String absPath, String newName)
    throws IOException, SecurityException
  {
    return null;
  }
  public boolean writeResource(String absPath, InputStream content)
    throws IOException, SecurityException
  {
    return false;
  }

}
