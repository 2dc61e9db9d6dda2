package oracle.apps.fnd.cp.fileops;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;

/**
 * A page of a concurrent request's file: where it lies in the file, its length, line count and encoding, and a stream of its content.
 */
public interface PageInfo
{
  public void closePageStream() throws IOException;
  public BigInteger getLength();
  public BigInteger getLineCount();
  public BigInteger getOffset();
  public String getPageEncoding();
  public InputStream openPageStream() throws IOException;
  public void setLength(BigInteger newLength);
  public void setLineCount(BigInteger newLineCount);
  public void setOffset(BigInteger newOffset);
  public void setPageEncoding(String newEncoding);
  public void setPageStream(InputStream newPageStream);
}
