// Client-side port of the analytics server's SOAP API (version 6), as a JAX-WS client
// generates it: the operations this program calls.
package oracle.xdo.service.report.saw.soap.v6;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;

/**
 * Ports come from XmlViewService.getXmlViewServiceSoap, and both methods take sessionID last.
 */
@WebService(name = "XmlViewServiceSoap", targetNamespace = "urn:oracle.xdo.service.report.saw.soap.v6")
@XmlSeeAlso(ObjectFactory.class)
public interface XmlViewServiceSoap
{
  /**
   * outputFormat selects schema, data or both, and executionOptions carries async, maxRowsPerPage,
   * refresh and presentationInfo; all four are primitives and so are sent even when left at false
   * or 0.
   */
  @WebMethod
  @WebResult(name = "return")
  QueryResults executeXMLQuery(@WebParam(name = "report") ReportRef report,
                               @WebParam(name = "outputFormat") XMLQueryOutputFormat outputFormat,
                               @WebParam(name = "executionOptions") XMLQueryExecutionOptions executionOptions,
                               @WebParam(name = "reportParams") ReportParams reportParams,
                               @WebParam(name = "sessionID") String sessionID);

  /**
   * Only a queryID string and the session are sent here, with no report or options.
   */
  @WebMethod
  @WebResult(name = "return")
  QueryResults fetchNext(@WebParam(name = "queryID") String queryID, @WebParam(name = "sessionID") String sessionID);
}
