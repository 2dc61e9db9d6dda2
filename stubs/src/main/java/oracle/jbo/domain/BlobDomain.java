/*
 * Stand-in for the maker's business components library, which is not served:
 * only the members that the project's files call.
 */
package oracle.jbo.domain;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;

/** Binary data of a large object column. */
public class BlobDomain implements Serializable
{
  private byte[] value;

  public BlobDomain()
  {
    value = new byte[0];
  }

  public BlobDomain(byte[] value)
  {
    this.value = value;
  }

  public long getLength()
  {
    return value.length;
  }

  public byte[] toByteArray()
  {
    return value;
  }

  public byte[] getBytes(long pos, int length)
  {
    int from = (int)pos - 1;
    byte[] r = new byte[Math.min(length, value.length - from)];
    System.arraycopy(value, from, r, 0, r.length);
    return r;
  }

  public InputStream getBinaryStream()
  {
    return new ByteArrayInputStream(value);
  }

  public InputStream getInputStream()
  {
    return getBinaryStream();
  }

  public OutputStream getBinaryOutputStream()
  {
    return new ByteArrayOutputStream()
    {
      public void close()
      {
        value = toByteArray();
      }
    };
  }
}
