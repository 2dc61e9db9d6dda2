/*
 * Serves an in-memory byte copy to JavaMail through the DataSource interface, with a fixed content
 * type and name.
 */
package oracle.xdo.delivery.smtp;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.activation.DataSource;

import oracle.xdo.delivery.DeliveryException;

/**
 * A DataSource backed by an in-memory byte array
 */
public class StreamDataSource implements DataSource
{

  private String mContentType;
  private ByteArrayOutputStream mOut;

  public StreamDataSource(byte[] mData, String pContentType)
    throws DeliveryException
  {
    try
    {
      mOut = new ByteArrayOutputStream();
      // A null array fails here and surfaces as a DeliveryException.
      mOut.write(mData);
    }
    catch (Exception e)
    {
      throw new DeliveryException(e);
    }
    mContentType = pContentType;
  }

  public InputStream getInputStream()
    throws IOException
  {
    // Each call returns a fresh stream over a copy, so the data can be read repeatedly.
    return new ByteArrayInputStream(mOut.toByteArray());
  }

  public OutputStream getOutputStream()
    throws IOException
  {
    // Replaces the buffer, so the bytes given to the constructor are lost.
    mOut = new ByteArrayOutputStream();
    return mOut;
  }

  public String getContentType()
  {
    return mContentType;
  }

  public String getName()
  {
    return "dummy";
  }
}
