/*
 * Adapts the generated XML view SOAP stub to the SawXmlViewService interface. createService
 * resolves the stub from an endpoint address and stores it with setService, and that must happen
 * before any results call. Report references are built either from a catalog path or from inline
 * report XML and passed back untyped. All three results methods end in the same remote getResults
 * call, and the list-returning overload wraps its single string answer in a list.
 */
package oracle.xdo.service.report.saw.wrapper.v3;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.xml.rpc.ServiceException;

import oracle.xdo.service.report.saw.Constants;
import oracle.xdo.service.report.saw.soap.v3.ReportParams;
import oracle.xdo.service.report.saw.soap.v3.ReportRef;
import oracle.xdo.service.report.saw.soap.v3.XmlViewServiceLocator;
import oracle.xdo.service.report.saw.soap.v3.XmlViewServiceStub;
import oracle.xdo.service.report.saw.wrapper.SawXmlViewService;

public class SawXmlViewServiceImpl implements SawXmlViewService {
    
    /**
     * Null until createService or setService runs; the results methods use it without a check.
     */
    protected XmlViewServiceStub mXmlViewService = null;
    
    public SawXmlViewServiceImpl() {
    }
    
    public void createService(String soapEndpoint) throws ServiceException {
        createService(soapEndpoint, Collections.EMPTY_MAP);
    }

    public void createService(String soapEndpoint, Map<Constants.Soap, String> properties) throws ServiceException {
        XmlViewServiceLocator sl = new XmlViewServiceLocator();
        sl.setXmlViewServiceSoapEndpointAddress(soapEndpoint);
        
        setService(sl.getXmlViewServiceSoap());
    }
    
    public void setService(Object aService){
        mXmlViewService = (XmlViewServiceStub)aService;
    }
    
    /**
     * Only the path field is set, so the reference points at a saved report rather than carrying
     * its XML.
     */
    public Object createReportRefForPath(String path){
        ReportRef reportRef = new ReportRef();
        reportRef.setReportPath(path);
        return reportRef;
    }
    
    /**
     * Only the XML field is set, so the report definition travels inline with the request.
     */
    public Object createReportRefForXML(String xml){
        ReportRef reportRef = new ReportRef();
        reportRef.setReportXml(xml);
        return reportRef;
    }
    
    /**
     * reportRef and reportParams are cast to the generated types, so they must come from the
     * factory methods here or be instances of those types.
     */
    public Object getResults(Object reportRef, String outputFormat, boolean encodeInString, Object reportParams, String sessionID) throws RemoteException {
       return mXmlViewService.getResults((ReportRef)reportRef, outputFormat, encodeInString, (ReportParams)reportParams, sessionID);
    }
    
    /**
     * Makes the same remote call with the same arguments as getResults, so both return the same
     * result for the same inputs.
     */
    public Object getXMLQueryResults(Object reportRef, String outputFormat, boolean encodeInString, Object reportParams, String sessionID, int maxSampleRows) throws RemoteException {
       return mXmlViewService.getResults((ReportRef)reportRef, outputFormat, encodeInString, (ReportParams)reportParams, sessionID);
    }
    

    /**
     * Casts the result to String. A non-null string becomes a one-element list, while null becomes
     * an immutable empty list, so callers never receive null.
     */
    public List<String> getXMLQueryResults(Object reportRef, String outputFormat, boolean encodeInString, Object reportParams, int maxSampleRows, boolean asychronous, String sessionID) throws RemoteException {
        String result = (String)getXMLQueryResults(reportRef, outputFormat, encodeInString, reportParams, sessionID, maxSampleRows);
        if (result != null) {
            List<String> list = new ArrayList<String>(1);
            list.add(result);
            return list;
        }
        else {
            return Collections.emptyList();
        }
    }
}
