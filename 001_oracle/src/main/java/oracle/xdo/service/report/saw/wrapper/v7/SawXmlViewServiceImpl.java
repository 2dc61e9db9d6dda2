/*
 * Acts as a facade for the XML view service and forwards every call to a delegate chosen by
 * transport mode. createService picks the delegate from the Soap.Mode property and then lets it
 * set itself up with the endpoint; setService can install a delegate directly instead. One of
 * these must run before any other method, because every other method dereferences service.
 */
package oracle.xdo.service.report.saw.wrapper.v7;

import java.rmi.RemoteException;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import javax.xml.rpc.ServiceException;

import oracle.xdo.common.log.Logger;
import oracle.xdo.service.report.saw.Constants.Soap;
import oracle.xdo.service.report.saw.wrapper.SawXmlViewService;

public class SawXmlViewServiceImpl implements SawXmlViewService {
    private SawXmlViewService service = null;

    public void createService(String soapEndpoint) throws ServiceException {
        // The one-argument form always requests MTOM; EnumMap holds the Soap enum keys in a
        // compact map.
        Map<Soap, String> map = new EnumMap<Soap, String>(Soap.class);
        map.put(Soap.Mode, "mtom");
        createService(soapEndpoint, map);
    }

    public void createService(String soapEndpoint, Map<Soap, String> properties) throws ServiceException {
        String mode = properties.get(Soap.Mode);
        // Only the exact, case-sensitive value "tcp" selects the SOAP factory implementation;
        // null, a missing key or any other value, such as "TCP", falls back to MTOM.
        if (mode != null && "tcp".equals(mode)) {
            if (Logger.isEnabled(Logger.STATEMENT)) {
                Logger.log(this, "Communicating with TCP", Logger.STATEMENT);
            }
            service = new SawSoapFactoryXmlViewServiceImpl();
        } else {
            if (Logger.isEnabled(Logger.STATEMENT)) {
                Logger.log(this, "Communicating with MTOM", Logger.STATEMENT);
            }
            service = new SawMtomXmlViewServiceImpl();
        }
        // The endpoint is passed to the chosen delegate's one-argument createService, which
        // receives no other properties.
        service.createService(soapEndpoint);
    }

    public void setService(Object service) {
        // The argument must implement SawXmlViewService, or the cast throws ClassCastException.
        this.service = (SawXmlViewService)service;
    }

    public Object createReportRefForPath(String xmlPath) {
        return service.createReportRefForPath(xmlPath);
    }

    public Object createReportRefForXML(String xml) {
        return service.createReportRefForXML(xml);
    }

    public Object getResults(Object reportRef, String outputFormat, boolean encodeInString, Object reportParams, String sessionID) throws RemoteException {
        return service.getResults(reportRef, outputFormat, encodeInString, reportParams, sessionID);
    }

    public Object getXMLQueryResults(Object reportRef, String outputFormat, boolean encodeInString, Object reportParams, String sessionID,
                                     int maxSampleRows) throws RemoteException {
        return service.getXMLQueryResults(reportRef, outputFormat, encodeInString, reportParams, sessionID, maxSampleRows);
    }

    public List<String> getXMLQueryResults(Object rr, String outputFormat, boolean encodeInString, Object reportParams,
                             int maxSampleRows, boolean isAsychronous, String sessionID) throws RemoteException {
        return service.getXMLQueryResults(rr, outputFormat, encodeInString, reportParams, maxSampleRows, isAsychronous, sessionID);
    }
}
