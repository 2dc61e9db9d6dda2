/*
 * Collects everything written to a servlet output stream in an in-memory byte buffer, so the body
 * can be read back with getResponseBytes or measured with size. Writes append to the buffer; close
 * only marks the stream closed, reset clears both buffer and flag for reuse, and dispose drops the
 * buffer, after which writes, size and getResponseBytes must not be called.
 */
package oracle.xdo.servlet;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;

import oracle.xdo.common.log.Logger;

class CXDOServletOutputStream extends ServletOutputStream
{  
  // In-memory buffer of the response body
  private ByteArrayOutputStream  m_byteArray = null;
  private boolean         m_closed = false;

  public byte[] getResponseBytes() throws IOException
  {
    m_byteArray.flush();
    // Returns a copy, so later writes do not change the returned array.
    return m_byteArray.toByteArray();
  }

  private void log(String p_text)
  { 
    if (Logger.isEnabled(Logger.STATEMENT))
    {
        Logger.log(this, p_text, Logger.STATEMENT);
    }      
  }
    
  public CXDOServletOutputStream() throws IOException
  {
    m_byteArray = new ByteArrayOutputStream();
  }

  // Write to stream
  @Override
  public void write(int b) throws IOException 
  {
    // Only the low 8 bits of the int are stored.
    m_byteArray.write((byte)b);
  }  
  
  @Override
  public void write(byte b[]) throws IOException 
  {
      m_byteArray.write(b);
  }
  
  @Override
  public void write(byte b[], int off, int len) throws IOException 
  {
    m_byteArray.write(b, off, len);
  }
  
  public void write(String s) throws IOException 
  {
    // The string is encoded with the platform default charset.
    m_byteArray.write(s.getBytes());
  }

  // Whether the stream has been closed
  public boolean closed()
  {
    return m_closed;
  }
  
  @Override
  public void flush() throws IOException 
  {
    m_byteArray.flush();
  }
  
  public void reset()
  {
    m_closed = false;
    if (m_byteArray != null)
    m_byteArray.reset();
  }  

  // Changes the flag acordingly
  @Override
  public void close() throws IOException 
  {
    // Closing a ByteArrayOutputStream has no effect, so the buffer stays readable and writable;
    // only the flag records the close.
    m_byteArray.close();
    m_closed = true;
  } 
   
  // The buffer takes every write at once
  @Override
  public boolean isReady()
  {
    return true;
  }

  @Override
  public void setWriteListener(WriteListener listener)
  {
    // Non-blocking output is rejected, which matches isReady always reporting true.
    throw new IllegalStateException("Only blocking writes are supported");
  }

  // Return size of buffer
  public int size ()
  {
    return m_byteArray.size();
  }  
  
  public void dispose () throws IOException 
  {  
    if(m_byteArray != null)
    {
        m_byteArray.close();
        m_byteArray = null;
    }
  }  
}
