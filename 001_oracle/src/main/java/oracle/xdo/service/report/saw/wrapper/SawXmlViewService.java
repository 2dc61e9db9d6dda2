/*
 * A report reference is built first, from a catalog path or from analysis XML, then handed untyped
 * to getResults or a getXMLQueryResults overload with the output format, parameters and session
 * ID.
 */
package oracle.xdo.service.report.saw.wrapper;

import java.rmi.RemoteException;
import java.util.List;

/**
 * The XML view service of the analytics server: runs analyses and returns their results.
 */
public interface SawXmlViewService extends SawService
{
  public Object createReportRefForPath(String xmlPath);

  public Object createReportRefForXML(String xml);

  public Object getResults(Object reportRef, String outputFormat, boolean encodeInString, Object reportParams, String sessionID) throws RemoteException;

  public Object getXMLQueryResults(Object reportRef, String outputFormat, boolean encodeInString, Object reportParams, String sessionID, int maxSampleRows) throws RemoteException;

  /**
   * Unlike the other overload, this one returns a list of strings, takes an asynchronous flag and
   * puts the session ID last.
   */
  public List<String> getXMLQueryResults(Object rr, String outputFormat, boolean encodeInString, Object reportParams, int maxSampleRows, boolean isAsychronous, String sessionID) throws RemoteException;
}
