/*
 * Runs XML queries against the SOAP XML view port and returns their rowsets. Each query method
 * first normalises its report reference and parameters through getReportRef and getReportParams.
 * It then builds fresh execution options and calls executeXMLQuery. The asynchronous overload goes
 * on to page through further replies with fetchNext until the server marks the query finished.
 * SOAP faults become RemoteExceptions carrying the fault text, and the port starts null, so
 * setXmlViewServiceSoap must be called before any query.
 */
package oracle.xdo.service.report.saw.wrapper.v7;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.ws.soap.SOAPFaultException;

import oracle.xdo.common.log.Logger;
import oracle.xdo.service.report.saw.soap.v7.QueryResults;
import oracle.xdo.service.report.saw.soap.v7.ReportParams;
import oracle.xdo.service.report.saw.soap.v7.ReportRef;
import oracle.xdo.service.report.saw.soap.v7.XMLQueryExecutionOptions;
import oracle.xdo.service.report.saw.soap.v7.XMLQueryOutputFormat;
import oracle.xdo.service.report.saw.soap.v7.XmlViewServiceSoap;
import oracle.xdo.service.report.saw.wrapper.SawReportParams;
import oracle.xdo.service.report.saw.wrapper.SawReportRef;
import oracle.xdo.service.report.saw.wrapper.SawXmlViewService;

/**
 * Abstract Xml View Service class for v7 SAW
 */
abstract class AbstractSawXmlViewService implements SawXmlViewService {
    /**
     * Port used by every query and by the fetchNext paging loop.
     */
    private XmlViewServiceSoap mXmlViewService;

    public AbstractSawXmlViewService() {
        mXmlViewService = null;
    }

    void setXmlViewServiceSoap(XmlViewServiceSoap xmlViewService) {
        mXmlViewService = xmlViewService;
    }

    /**
     * getReportRef accepts only a raw ReportRef or a SawReportRef wrapper, so the object made here
     * must be one of those, or it is replaced by an empty reference at query time.
     */
    public Object createReportRefForPath(java.lang.String xmlPath) {
        return Utils.createReportRefForPath(xmlPath);
    }

    public Object createReportRefForXML(java.lang.String xml) {
        return Utils.createReportRefForXML(xml);
    }

    /**
     * Accepts a raw ReportParams or unwraps a SawReportParams. For null or any other type it
     * substitutes a new empty ReportParams, so the query always receives a parameters object.
     */
    private ReportParams getReportParams(Object reportParams) {
        if (reportParams instanceof ReportParams) {
            return (ReportParams)reportParams;
        } else if (reportParams instanceof SawReportParams) {
            SawReportParams sawReportParams = (SawReportParams)reportParams;
            return (ReportParams)sawReportParams.getReportParams();
        } else {
            return JaxbObjectFactory.getFactory().createReportParams();
        }
    }

    /**
     * Same three-way rule as getReportParams: a null or unrecognised reference silently becomes an
     * empty ReportRef instead of an error.
     */
    private ReportRef getReportRef(Object reportRef) {
        if (reportRef instanceof ReportRef) {
            return (ReportRef)reportRef;
        } else if (reportRef instanceof SawReportRef) {
            SawReportRef sawReportRef = (SawReportRef)reportRef;
            return (ReportRef)sawReportRef.getReportRef();
        } else {
            return JaxbObjectFactory.getFactory().createReportRef();
        }
    }

    /**
     *  Return the sql query results of a given xml attachment.
     */
    public Object getResults(Object reportRef,
                             java.lang.String outputFormat,
                             boolean encodeInString,
                             Object reportParams,
                             java.lang.String sessionID) throws RemoteException {
        try {
            // The output format string is converted by Utils before anything else is built.
            XMLQueryOutputFormat xmlQueryOutputformat =
                Utils.getXMLQueryOutputFormat(outputFormat);

            ReportRef ref = getReportRef(reportRef);
            ReportParams params = getReportParams(reportParams);
            // Default options from the factory; this variant applies no row limit.
            XMLQueryExecutionOptions exeOptions =
                JaxbObjectFactory.getFactory().createXMLQueryExecutionOptions();
            QueryResults results =
                mXmlViewService.executeXMLQuery(ref, xmlQueryOutputformat, exeOptions,
                                                params, sessionID);
            // Only the rowset of this single reply is returned, and a null reply gives null.
            return (results != null ? results.getRowset() : null);
        } catch (SOAPFaultException e) {
            throw new RemoteException(e.getMessage(), e);
        }
    }

    /**
     *  Return the sql query results of a given xml attachment. In addition, retrieve only
     *  a few records (maxSampleRows) of the returned results.
     */
    public Object getXMLQueryResults(Object reportRef,
                                     java.lang.String outputFormat,
                                     boolean encodeInString,
                                     Object reportParams,
                                     java.lang.String sessionID,
                                     int maxSampleRows) throws RemoteException {
        try {
            XMLQueryOutputFormat xmlQueryOutputformat =
                Utils.getXMLQueryOutputFormat(outputFormat);

            ReportRef ref = getReportRef(reportRef);
            ReportParams params = getReportParams(reportParams);
            XMLQueryExecutionOptions exeOptions =
                JaxbObjectFactory.getFactory().createXMLQueryExecutionOptions();

            // A value of -1 means no limit, and the default options are sent unchanged. Any other
            // value, for example 10, caps the page at 10 rows and turns presentation info off; 0
            // is not treated specially.
            if (maxSampleRows != -1) {
                exeOptions.setMaxRowsPerPage(maxSampleRows);
                exeOptions.setPresentationInfo(false);
            }
            QueryResults results =
                mXmlViewService.executeXMLQuery(ref, xmlQueryOutputformat, exeOptions,
                                                params, sessionID);
            return (results != null ? results.getRowset() : null);
        } catch (SOAPFaultException e) {
            throw new RemoteException(e.getMessage(), e);
        }
    }

    /**
     *  Return the sql query results of a given xml attachment. In addition, retrieve only
     *  a few records (maxSampleRows) of the returned results.
     */
    public List<java.lang.String> getXMLQueryResults(Object reportRef,
                                                     java.lang.String outputFormat,
                                                     boolean encodeInString,
                                                     Object reportParams,
                                                     int maxSampleRows,
                                                     boolean isAsychronous,
                                                     java.lang.String sessionID) throws RemoteException {
        // When this flag is false, the else branch hands the work to the six-argument overload and
        // wraps its single rowset in a list.
        if (isAsychronous) {
            try {
                XMLQueryOutputFormat xmlQueryOutputformat =
                    Utils.getXMLQueryOutputFormat(outputFormat);

                ReportRef ref = getReportRef(reportRef);
                ReportParams params = getReportParams(reportParams);
                XMLQueryExecutionOptions exeOptions =
                    JaxbObjectFactory.getFactory().createXMLQueryExecutionOptions();

                // Refresh is requested on every query that takes this path.
                exeOptions.setRefresh(true);
                // The async flag follows maxSampleRows, not isAsychronous. With -1 the query runs
                // with async false and no row cap, yet the paging loop below still runs.
                if (maxSampleRows != -1) {
                    exeOptions.setMaxRowsPerPage(maxSampleRows);
                    exeOptions.setPresentationInfo(false);
                    exeOptions.setAsync(true); // set the async flag to retrieve asynchronously
                } else {
                    exeOptions.setAsync(false);
                }

                QueryResults results =
                    mXmlViewService.executeXMLQuery(ref, xmlQueryOutputformat, exeOptions,
                                                    params, sessionID);

                if (null != results) {
                    List<java.lang.String> list =
                        new ArrayList<java.lang.String>();
                    // Collects one rowset per reply. For example, an unfinished first reply
                    // followed by a finished second gives a list of two rowsets, and fetchNext is
                    // always called with the query id of the latest reply.
                    while (null != results) {
                        list.add(results.getRowset());
                        if (results.isFinished()) {
                            return list;
                        }
                        // A null reply from fetchNext ends the loop; the rowsets gathered so far
                        // are logged past and returned.
                        results =
                                mXmlViewService.fetchNext(results.getQueryID(), sessionID);
                    }
                    if (Logger.isEnabled(Logger.STATEMENT)) {
                        Logger.log(this, "Null result", Logger.STATEMENT);
                    }
                    return list;
                } else {
                    // A null first reply yields an empty list, whereas the synchronous variants
                    // return null in that case.
                    return Collections.<java.lang.String>emptyList();
                }
            } catch (SOAPFaultException e) {
                throw new RemoteException(e.getMessage(), e);
            }
        } else {
            // The cast relies on the other overload returning the rowset string or null.
            String xml =
                (String)getXMLQueryResults(reportRef, outputFormat, encodeInString,
                                           reportParams, sessionID, maxSampleRows);
            // A null rowset gives an empty list; otherwise the result is a one-element list.
            List<String> result = Collections.emptyList();
            if (xml != null) {
                result = new ArrayList<String>(1);
                result.add(xml);
            }
            return result;
        }
    }
};
