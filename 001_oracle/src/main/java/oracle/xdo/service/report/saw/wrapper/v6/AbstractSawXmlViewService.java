/*
 * Runs XML queries through a SOAP XML view port and returns the rowset strings from the results.
 * It exposes two single-call variants and a chunked variant: the chunked variant keeps calling
 * fetchNext with the query id until a result reports finished. Every variant converts the
 * output-format string with Utils, replaces null report parameters with a fresh ReportParams from
 * the shared JaxbObjectFactory, and casts reportRef to ReportRef. Objects from
 * createReportRefForPath or createReportRefForXML are meant to be passed back as reportRef.
 * setXmlViewServiceSoap must be called before any query.
 */
package oracle.xdo.service.report.saw.wrapper.v6;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.ws.soap.SOAPFaultException;

import oracle.xdo.common.log.Logger;
import oracle.xdo.service.report.saw.soap.v6.ObjectFactory;
import oracle.xdo.service.report.saw.soap.v6.QueryResults;
import oracle.xdo.service.report.saw.soap.v6.ReportParams;
import oracle.xdo.service.report.saw.soap.v6.ReportRef;
import oracle.xdo.service.report.saw.soap.v6.XMLQueryExecutionOptions;
import oracle.xdo.service.report.saw.soap.v6.XMLQueryOutputFormat;
import oracle.xdo.service.report.saw.soap.v6.XmlViewServiceSoap;
import oracle.xdo.service.report.saw.wrapper.SawXmlViewService;

abstract class
    AbstractSawXmlViewService
    implements
        SawXmlViewService {
    /**
     * Port used by every query method; it is assigned only through setXmlViewServiceSoap.
     */
    private XmlViewServiceSoap mXmlViewService;

    void setXmlViewServiceSoap(XmlViewServiceSoap xvss) {
        this.mXmlViewService = xvss;
    }

    /**
     * @see oracle.xdo.service.report.saw.wrapper.SawXmlViewService#createReportRefForPath(String)
     */
    public Object createReportRefForPath(String pathOfObject) {
        return Utils.createReportRefForPath(pathOfObject);
    }

    /**
     * @see oracle.xdo.service.report.saw.wrapper.SawXmlViewService#createReportRefForXML(String)
     */
    public Object createReportRefForXML(String xml) {
        return Utils.createReportRefForXML(xml);
    }

    /**
     * @see oracle.xdo.service.report.saw.wrapper.SawXmlViewService#getResults(Object, String, boolean, Object, String)
     */
    public java.lang.Object getResults(java.lang.Object reportRef,
                                       java.lang.String outputformat,
                                       boolean encodeXml,
                                       java.lang.Object reportParams,
                                       java.lang.String sessionID) throws RemoteException {

        String retn = null;
        XMLQueryOutputFormat outputFormatValue;

        try {
            // The format string is converted before any other step, so a format that Utils rejects
            // fails before the port is reached.
            outputFormatValue = Utils.getXMLQueryOutputFormat(outputformat);
            ObjectFactory of = JaxbObjectFactory.getFactory();
            ReportParams paramsValue = (ReportParams)reportParams;
            // A null reportParams is replaced by an empty ReportParams, so the port never receives
            // null parameters.
            if (paramsValue == null)
                paramsValue = of.createReportParams();

            // Execution options stay at factory defaults here: no row limit, refresh or async flag
            // is set, unlike in getXMLQueryResults.
            XMLQueryExecutionOptions exeOptions = of.createXMLQueryExecutionOptions();

            QueryResults invResult =
                mXmlViewService.executeXMLQuery((ReportRef)reportRef,
                                                outputFormatValue,
                                                exeOptions,
                                                paramsValue,
                                                sessionID);
            // Only one port call is made and fetchNext is never used. The rowset of that single
            // response is returned, or null when there is no result.
            retn = invResult != null ? invResult.getRowset() : null;
        } catch (SOAPFaultException soapEx) {
            throw new RemoteException(soapEx.getMessage(), soapEx);
        }

        return retn;
    }

    /**
     * @see oracle.xdo.service.report.saw.wrapper.SawXmlViewService#getXMLQueryResults(Object, String, boolean, Object, String, int)
     */
    public java.lang.Object getXMLQueryResults(java.lang.Object reportRef,
                                               java.lang.String outputformat,
                                               boolean encodeXml,
                                               java.lang.Object reportParams,
                                               java.lang.String sessionID,
                                               int maxSampleRow) throws RemoteException {
        String retn = null;
        XMLQueryOutputFormat outputFormatValue;

        try {
            outputFormatValue = Utils.getXMLQueryOutputFormat(outputformat);
            ObjectFactory of = JaxbObjectFactory.getFactory();
            ReportParams paramsValue = (ReportParams)reportParams;
            if (paramsValue == null)
                paramsValue = of.createReportParams();

            XMLQueryExecutionOptions exeOptions = of.createXMLQueryExecutionOptions();
            // Set sample row.
            if (maxSampleRow != -1) {
                // A value of -1 means no sample limit. Any other value, including 0, becomes the
                // page row limit and turns presentation info off; for example, 100 asks for at
                // most 100 rows per page.
                exeOptions.setMaxRowsPerPage(maxSampleRow);
                exeOptions.setPresentationInfo(false);
            }
            
            QueryResults invResult =
                mXmlViewService.executeXMLQuery((ReportRef)reportRef,
                                                outputFormatValue,
                                                exeOptions,
                                                paramsValue,
                                                sessionID);
            retn = invResult != null ? invResult.getRowset() : null;
        } catch (SOAPFaultException soapEx) {
            throw new RemoteException(soapEx.getMessage(), soapEx);
        }

        return retn;
    }

    /**
     * @see oracle.xdo.service.report.saw.wrapper.SawXmlViewService#getXMLQueryResults(Object, String, boolean, Object, int, boolean, String)
     */
    public java.util.List<String> getXMLQueryResults(java.lang.Object reportRef,
                                                     java.lang.String outputformat,
                                                     boolean encodeXml,
                                                     java.lang.Object reportParams,
                                                     int maxSampleRow,
                                                     boolean async,
                                                     java.lang.String sessionID) throws RemoteException {
        List<String> retn = null;
        XMLQueryOutputFormat outputFormatValue;
        // With async false, the work is delegated to the single-call overload and its string is
        // wrapped in a list.
        if (async) {
            try {
                outputFormatValue =
                        Utils.getXMLQueryOutputFormat(outputformat);
                ObjectFactory of = JaxbObjectFactory.getFactory();
                ReportParams paramsValue = (ReportParams)reportParams;
                if (paramsValue == null)
                    paramsValue = of.createReportParams();

                XMLQueryExecutionOptions exeOptions = of.createXMLQueryExecutionOptions();
                // Refresh is always requested on the chunked path.
                exeOptions.setRefresh(true);
                // Set sample row.
                if (maxSampleRow != -1) {
                    exeOptions.setMaxRowsPerPage(maxSampleRow);
                    exeOptions.setPresentationInfo(false);
                    exeOptions.setAsync(true);
                } else {
                    exeOptions.setAsync(false);
                }
                //2. First call should retrieve the first chunk of data. If
                //   the query finished in given time the result should say
                //   'finished = true'. Otherwise it returns 'finished = false'
                //   and query ID which should be used to fetch next chunk of
                //   data with 'fetchNext'.
                QueryResults invResult =
                    mXmlViewService.executeXMLQuery((ReportRef)reportRef,
                                                    outputFormatValue,
                                                    exeOptions,
                                                    paramsValue,
                                                    sessionID);
                // 3. Process first chunk of results
                if (invResult != null) {
                    // One list element is added per chunk, in the order the chunks arrive.
                    retn = new ArrayList<String>();
                    //4. Fetch additional chunks, if necessary. When 'finished'
                    //   in result is 'true' - stop calling 'fetchNext'.
                    while (invResult != null) {
                        // Each chunk's rowset is added before finished is checked, so the last
                        // chunk is kept; a query that finishes on the third chunk gives a list of
                        // three strings.
                        retn.add(invResult.getRowset());
                        if (invResult.isFinished())
                            break;
                        //5. If the query did not finished in the first 'executeXMLQuery'
                        //   use queryID from the result to get the next
                        //   chunk of the data using 'fetchNext'.
                        invResult =
                                mXmlViewService.fetchNext(invResult.getQueryID(),
                                                          sessionID);
                    }
                    // invResult can be null here only if fetchNext returned null, because the
                    // break leaves it non-null. The chunks already collected are still returned.
                    if (invResult == null) {
                        if (Logger.isEnabled(Logger.STATEMENT)) {
                            Logger.log(this, "Null result", Logger.STATEMENT);
                        }
                    }
                } else {
                    // When the first call returns null, the result is an immutable empty list
                    // rather than null.
                    retn = Collections.emptyList();
                }
            } catch (SOAPFaultException soapEx) {
                throw new RemoteException(soapEx.getMessage(), soapEx);
            }
        } else {
            // The cast is valid because the six-argument overload returns either a String rowset
            // or null.
            String resultValue =
                (String)getXMLQueryResults(reportRef, outputformat,
                                           encodeXml,
                                           reportParams, sessionID,
                                           maxSampleRow);
            // A null rowset gives an empty list, and a non-null one gives a one-element list.
            retn = Collections.emptyList();
            if (resultValue != null) {
                retn = new ArrayList<String>(1);
                retn.add(resultValue);
            }
        }
        return retn;
    }
}
