/*
 * Error made of four strings (fetch method, failing component, code and message) that the
 * FileFetch framework reports to its clients.
 */
package oracle.apps.fnd.cp.fileops;

import oracle.apps.fnd.common.VersionInfo;

/**
 *  FileFetchException.java: Error reported to the clients of the
 *                           FileFetch framework.
 **/
public class FileFetchException extends Exception {
  public static final String RCS_ID="$Header: FileFetchException.java 120.0 2005/05/07 07:03:25 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion (RCS_ID, "oracle.apps.fnd.oam.cp.fileops");
  
  private String m_fetchMethod;
  private String m_errorComponent;
  private String m_errorCode;
  private String m_errorMessage;
  
  public FileFetchException(String fetchMethod, String errorComponent,
                            String errorCode, String errorMessage) {
    m_fetchMethod = fetchMethod;
    m_errorComponent = errorComponent;
    m_errorCode = errorCode;
    m_errorMessage = errorMessage;
  }

  public String getFetchMethod() {
    return m_fetchMethod;
  }
  
  public String getErrorComponent() {
    return m_errorComponent;
  }

  public String getErrorCode() {
    return m_errorCode;
  }

  public String getErrorMessage() {
    return m_errorMessage;
  }

  /**
   * getMessage returns this text, so an HTTP 404 from FNDFS reads
   * METHOD=FNDFS,ERROR=HTTP,CODE=404,VALUE= and any null part prints as null.
   */
  public String toString() {
    return "METHOD="+m_fetchMethod+",ERROR="+m_errorComponent+",CODE="+
      m_errorCode+",VALUE="+m_errorMessage;
  }

  public String getMessage() {
    return this.toString();
  }

}
