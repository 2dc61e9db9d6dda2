package oracle.apps.fnd.cp.fileops;

import oracle.apps.fnd.common.VersionInfo;

/**
 *  EmptyFileException.java: Signals to the clients of the File Fetch
 *                           framework that the requested file has no data.
 **/
public class EmptyFileException extends Exception {
  public static final String RCS_ID="$Header: EmptyFileException.java 120.0 2005/12/08 02:55 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion (RCS_ID, "oracle.apps.fnd.oam.cp.fileops");
  
  /**
   * Always returns the same fixed text, because this exception carries no detail about which file
   * was empty.
   */
  public String toString() {
    return ret;
  }

  private static String ret = "Empty File";
}
