/*
 * Buffers every byte written in memory and stores it as a repository resource at the given full
 * path only when close is called. Close replaces an existing resource by deleting and recreating
 * it, or first creates missing parent folders, and throws IOException if either step fails. The
 * caller supplies the connection, and this class never releases it.
 */
package oracle.xdo.servlet.resources;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.sql.Connection;

public class XDBOutputStream extends OutputStream
{
  private Connection m_xdbConn;
  private ByteArrayOutputStream m_out;
  private String m_absPath;

  public XDBOutputStream(Connection conn, String absPath)
  {
    m_xdbConn = conn;
    m_out = new ByteArrayOutputStream();
    m_absPath = absPath;
  }

  public void write(byte[] b) throws IOException
  {
    m_out.write(b);
  }

  public void write(byte[] b, int off, int len) throws IOException
  {
    m_out.write(b, off, len);
  }


  public void write(int b) throws IOException
  {
    m_out.write(b);
  }

  /**
   * Example: "/root/Admin/Delivery/xdodelivery.cfg" with no existing file gives the parent
   * "/root/Admin/Delivery", which createFolders must create first; "/x.cfg" gives an empty parent
   * and skips folder creation.
   */
  public void close() throws IOException
  {
    // if it exists, then replace it
    if(XDBUtil.resourceExists(m_xdbConn, m_absPath))
    {
      XDBUtil.deleteResource(m_xdbConn, m_absPath);
      if(!XDBUtil.createResource(m_xdbConn, m_absPath, new ByteArrayInputStream(m_out.toByteArray())))
      {
        throw new IOException("Failed to create file: " + m_absPath);
      } 
    } else
    { 
      // create file only if able to create folders
      String parentPath = m_absPath.substring(0,m_absPath.lastIndexOf("/"));
      if(parentPath.length()==0 ||
         (parentPath.length()!=0 && XDBUtil.createFolders(m_xdbConn, parentPath)))
      {
        if(!XDBUtil.createResource(m_xdbConn, m_absPath, new ByteArrayInputStream(m_out.toByteArray())))
        {
          throw new IOException("Failed to create file: " + m_absPath);
        }
      } 
      else
        throw new IOException("Failed to create file: " + m_absPath);
    }
  }

  /**
   * Does nothing, because content is held until close.
   */
  public void flush() throws IOException
  {
  }
}
