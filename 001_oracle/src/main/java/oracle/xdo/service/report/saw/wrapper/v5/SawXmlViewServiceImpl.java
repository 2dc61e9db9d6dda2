/*
 * Adapts the version-5 XML view SOAP stub to the SawXmlViewService wrapper interface. After
 * createService or setService installs the stub, callers build a report reference from either a
 * catalog path or inline report XML. They then pass that reference, untyped, to getResults or to
 * one of the getXMLQueryResults overloads. Each of these casts it back and forwards to the stub's
 * getResults. The list-returning overload wraps that single result in a one-element list, or
 * returns an empty list when there is none.
 */
package oracle.xdo.service.report.saw.wrapper.v5;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.xml.rpc.ServiceException;

import oracle.xdo.service.report.saw.Constants;
import oracle.xdo.service.report.saw.soap.v5.ReportParams;
import oracle.xdo.service.report.saw.soap.v5.ReportRef;
import oracle.xdo.service.report.saw.soap.v5.XmlViewServiceLocator;
import oracle.xdo.service.report.saw.soap.v5.XmlViewServiceStub;
import oracle.xdo.service.report.saw.wrapper.SawXmlViewService;

/**
 * Implmentation of xmlview service.
 *
 */
public class SawXmlViewServiceImpl implements SawXmlViewService
{
    /**
     * The stub used by every result call; it is null until createService or setService has run,
     * and calls made before then throw NullPointerException.
     */
    protected XmlViewServiceStub  mXmlViewService = null;

    public void createService(String soapEndpoint) throws ServiceException
    {
        // Uses an empty property map so that both overloads share the locator setup below.
        createService(soapEndpoint, Collections.<Constants.Soap, String>emptyMap());
    }

    @SuppressWarnings("deprecation")
    public void createService(String soapEndpoint, Map<Constants.Soap, String> properties)
        throws ServiceException
    {
        XmlViewServiceLocator locator = new XmlViewServiceLocator();
        // The endpoint is set on the locator before the port is requested, so the returned stub
        // sends to it.
        locator.setXmlViewServiceSoapEndpointAddress(soapEndpoint);

        setService(locator.getXmlViewServiceSoap());
    }

    public void setService(Object aService)
    {
        // Throws ClassCastException for any object other than the version-5 XML view stub.
        this.mXmlViewService = (XmlViewServiceStub)aService;

    }

    public Object createReportRefForPath(String path)
    {
        ReportRef reportRef = new ReportRef();
        // Only the path field is set, so the reference points at a catalog path and carries no
        // inline XML.
        reportRef.setReportPath(path);

        return reportRef;
    }

    public Object createReportRefForXML(String xml)
    {
        ReportRef reportRef = new ReportRef();
        // Only the XML field is set; this is the counterpart of createReportRefForPath for a
        // report given inline.
        reportRef.setReportXml(xml);

        return reportRef;
    }

    public Object getResults(Object reportRef, 
                             String outputFormat,
                             boolean encodeInString,
                             Object reportParams,
                             String sessionID)
        throws RemoteException
    {
        // Both Object arguments are cast back to the version-5 SOAP types made by
        // createReportRefForPath or createReportRefForXML; any other type throws
        // ClassCastException.
        return mXmlViewService.getResults((ReportRef)reportRef, 
                                          outputFormat, 
                                          encodeInString,
                                          (ReportParams)reportParams,
                                          sessionID);
    }

    public Object getXMLQueryResults(Object reportRef, String outputFormat,
                                           boolean encodeInString,
                                           Object reportParams, 
                                           String sessionID, int maxSampleRows)
                                                throws RemoteException
    {
        // Makes the same stub call as getResults with the same arguments, so both methods return
        // results of the same form.
        return mXmlViewService.getResults((ReportRef)reportRef, 
                                          outputFormat, 
                                          encodeInString,
                                          (ReportParams)reportParams,
                                          sessionID);

    }

    public List<String> getXMLQueryResults(Object reportRef, String outputFormat,
                                           boolean encodeInString,
                                           Object reportParams,
                                           int maxSampleRows,
                                           boolean asychronous,
                                           String sessionID)
        throws RemoteException
    {
        // Calls the overload whose sessionID comes before maxSampleRows; only the argument order
        // tells the two apart. The result is cast to String, so any other non-null result type
        // throws ClassCastException.
        String result = 
            (String)getXMLQueryResults(reportRef, 
                                       outputFormat,
                                       encodeInString,
                                       reportParams,
                                       sessionID,
                                       maxSampleRows);
        if (result != null)
        {
            // A non-null string becomes a list sized for exactly that one element.
            List<String> list = new ArrayList<String>(1);
            list.add(result);
            return list;
        }
        
        // A null result gives the shared immutable empty list, so callers must not add to it.
        return Collections.<String> emptyList();
    }

}
