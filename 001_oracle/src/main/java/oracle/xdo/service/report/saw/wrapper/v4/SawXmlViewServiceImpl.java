/*
 * Adapts the SOAP v4 XmlView service stub to SawXmlViewService. createService builds the stub from
 * an endpoint, and setService stores it; the query methods then forward to it.
 * createReportRefForPath and createReportRefForXML build a ReportRef that names a report by
 * catalog path or by inline XML. They return it as an Object, which the query methods cast back to
 * ReportRef. Every query path ends in the stub's getResults call.
 */
package oracle.xdo.service.report.saw.wrapper.v4;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.xml.rpc.ServiceException;

import oracle.xdo.service.report.saw.Constants;
import oracle.xdo.service.report.saw.soap.v4.ReportParams;
import oracle.xdo.service.report.saw.soap.v4.ReportRef;
import oracle.xdo.service.report.saw.soap.v4.XmlViewServiceLocator;
import oracle.xdo.service.report.saw.soap.v4.XmlViewServiceStub;
import oracle.xdo.service.report.saw.wrapper.SawXmlViewService;

/**
 * SOAP 4 wrapper for SawXmlViewService.
 * 
 * @see SawXmlViewService
 * @see oracle.xdo.service.report.saw.soap.v4.XmlViewServiceStub
 */
public class SawXmlViewServiceImpl implements SawXmlViewService
{
  protected XmlViewServiceStub    mXmlViewService = null;

  public void createService(String soapEndpoint) throws ServiceException
  {
    // Delegates with an empty property map; the two-argument overload does not read that map.
    createService(soapEndpoint, Collections.<Constants.Soap, String>emptyMap());
  }

  public void createService(String soapEndpoint, Map <Constants.Soap, String> props) throws ServiceException
  {
    XmlViewServiceLocator sl = new XmlViewServiceLocator();
    sl.setXmlViewServiceSoapEndpointAddress(soapEndpoint);
    setService(sl.getXmlViewServiceSoap());
  }

  public void setService(Object aService)
  {
    // The argument must be an XmlViewServiceStub, or this cast throws ClassCastException.
    mXmlViewService = (XmlViewServiceStub)aService;
  }

  public Object createReportRefForPath(String path)
  {
    ReportRef reportRef = new ReportRef();
    reportRef.setReportPath(path);
    return reportRef;
  }

  public Object createReportRefForXML(String xml)
  {
    ReportRef reportRef = new ReportRef();
    reportRef.setReportXml(xml);
    return reportRef;
  }

  public Object getResults(Object reportRef, String fmtid, boolean exdta,
                           Object parameters,
                           String sessionID) throws RemoteException
  {
    return mXmlViewService.getResults((ReportRef) reportRef, fmtid, exdta, (ReportParams)parameters, sessionID);
  }

  public Object getXMLQueryResults(Object reportRef, String fmtid, boolean exdta,
                                   Object parameters,
                                   String sessionID, int rowcnt) throws RemoteException
  {
    // rowcnt is not passed on, so this makes the same stub call as getResults.
    return mXmlViewService.getResults((ReportRef)reportRef, fmtid, exdta,
                                      (ReportParams)parameters,
                                      sessionID);
  }

  public List <String> getXMLQueryResults(Object reportRef,
                                          String fmtid, boolean exdta,
                                          Object optionEx,
                                          int maxRows,
                                          boolean multiDoc,                                         
                                          String sessionID) throws RemoteException
  {
    // maxRows fills the rowcnt slot and optionEx is passed as the report parameters, so it must be
    // a ReportParams. multiDoc is not used. The stub's result must be a String for this cast to
    // succeed.
    String result = (String)this.getXMLQueryResults(reportRef, fmtid, exdta, optionEx, sessionID, maxRows);

    if (result != null)
    {
      // The list is sized for exactly one element, because one result string is returned.
      final List <String> r = new ArrayList <String>(1);
      r.add(result);
      return r;
    }
    // A null result gives an empty list rather than null.
    return Collections.emptyList();
  } 
}
