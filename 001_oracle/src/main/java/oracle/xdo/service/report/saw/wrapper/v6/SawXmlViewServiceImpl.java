/*
 * Chooses between two XML view service transports and forwards every report call to the one it
 * chose. createService picks the TCP-based SawSoapFactoryXmlViewServiceImpl or the MTOM-based
 * SawMtomXmlViewServiceImpl from the Mode property and initialises it with the endpoint.
 * setService instead installs a delegate that is already built. One of these must run before any
 * report method, because all of them call through the service field.
 */
package oracle.xdo.service.report.saw.wrapper.v6;

import java.rmi.RemoteException;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import javax.xml.rpc.ServiceException;

import oracle.xdo.common.log.Logger;
import oracle.xdo.service.report.saw.Constants;
import oracle.xdo.service.report.saw.wrapper.SawXmlViewService;

public class SawXmlViewServiceImpl implements SawXmlViewService {

    /**
     * Delegate that receives every call; it is null until createService or setService runs.
     */
    private SawXmlViewService service = null;

    public SawXmlViewServiceImpl() {
    }

    @Override
    public void createService(String soapEndpoint) throws ServiceException {
        // The one-argument form asks for MTOM explicitly and reuses the overload that reads
        // properties.
        Map<Constants.Soap, String> map = new EnumMap<Constants.Soap, String>(Constants.Soap.class);
        map.put(Constants.Soap.Mode, "mtom");
        createService(soapEndpoint, map);


    }

    @Override
    public void createService(String soapEndpoint, Map<Constants.Soap, String> properties) throws ServiceException {

        // properties must not be null. Only the exact lowercase value "tcp" selects TCP, so "TCP",
        // a missing key or any other value falls back to MTOM.
        String mode = properties.get(Constants.Soap.Mode);
        // Default to MTOM and use TCP if explicitly set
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
        // The chosen delegate receives the endpoint through its own one-argument createService.
        service.createService(soapEndpoint);
    }

    @Override
    public void setService(Object service) {
        // The argument must implement SawXmlViewService, or the cast throws ClassCastException.
        this.service = (SawXmlViewService)service;
    }

    @Override
    public Object createReportRefForPath(String xmlPath) {
        return service.createReportRefForPath(xmlPath);
    }

    @Override
    public Object createReportRefForXML(String xml) {
        return service.createReportRefForXML(xml);
    }

    @Override
    public Object getResults(Object reportRef, String outputFormat, boolean encodeInString, Object reportParams,
                             String sessionID) throws RemoteException {

        return service.getResults(reportRef, outputFormat, encodeInString, reportParams, sessionID);
    }

    @Override
    public Object getXMLQueryResults(Object reportRef, String outputFormat, boolean encodeInString,
                                     Object reportParams, String sessionID, int maxSampleRows) throws RemoteException {
        return service.getXMLQueryResults(reportRef, outputFormat, encodeInString, reportParams, sessionID,
                                          maxSampleRows);
    }

    @Override
    public List<String> getXMLQueryResults(Object reportRef, String outputFormat, boolean encodeInString,
                                           Object reportParams, int maxSampleRows, boolean isAsychronous,
                                           String sessionID) throws RemoteException {
        return service.getXMLQueryResults(reportRef, outputFormat, encodeInString, reportParams, maxSampleRows,
                                          isAsychronous, sessionID);
    }

}
