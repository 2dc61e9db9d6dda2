package oracle.xdo.service.report.saw.wrapper;

import java.util.Map;

import javax.xml.rpc.ServiceException;

import oracle.xdo.service.report.saw.Constants;

/**
 * A web service of the analytics server, reached at a SOAP endpoint.
 */
public interface SawService
{
  public void createService(String soapEndpoint) throws ServiceException;

  public void createService(String soapEndpoint, Map<Constants.Soap, String> properties) throws ServiceException;

  public void setService(Object service);
}
