/*
 * Checked exception for a failed file retrieval, caught by FSTest around RemoteFile.getFile().
 */
package oracle.apps.fnd.cp.request;

public class FileAccessException extends Exception
{
  public static final String RCS_ID = "$Header: FileAccessException.java 120.0 2005/05/07 06:53:35 builduser ship $";

  public FileAccessException(String pMsg) { super(pMsg); }
  public FileAccessException() { super(); }
}
