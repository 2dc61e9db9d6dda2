package oracle.apps.fnd.cp.fileops;

import java.math.BigInteger;

/**
 * Names a file (or a page of it) to fetch and how to fetch it.
 */
public interface FileInfo
{
  public int getFetchMethod();
  public BigInteger getLength();
  public BigInteger getOffset();
  public BigInteger getPageNumber();
  public String getSourceFileName();
  public boolean isLineCountRequested();
  public void requestLineCount(boolean newLineCountRequested);
  public void setFetchMethod(int newFetchMethod);
  public void setLength(BigInteger newLength);
  public void setOffset(BigInteger newOffset);
  public void setPageNumber(BigInteger newPageNumber);
  public void setSourceFileName(String newSourceFileName);
}
