/*
 * Rebuilds a report request from a scheduled job or stored output named by "_xrepub". The request
 * parameter is used first, then the session attribute. The constructor parses the id and calls
 * createRequest, which loads the OutputInfo and JobInfo through the DataHandler. It then points
 * the inherited report path at the job's report and copies the job's JSON "report_params" into
 * request parameters. Report XML is served from stored files. Only one stream is tracked at a
 * time, in m_inputStream with its m_tempFile. Each getXMLDataStream call closes the previous
 * stream, and closeReportXMLDataStream releases only the stream this object opened.
 */
package oracle.xdo.servlet;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.scheduler.DataHandler;
import oracle.xdo.servlet.scheduler.DataHandlerFactory;
import oracle.xdo.servlet.scheduler.DataList;
import oracle.xdo.servlet.scheduler.JobInfo;
import oracle.xdo.servlet.scheduler.OutputInfo;
import oracle.xdo.servlet.scheduler.ProcessingException;
import oracle.xdo.servlet.ui.scheduler.outputDocument;
import oracle.xdo.servlet.util.IOUtil;

/**
 * Used to hold everything to be re-rendered
 */
public class RepublishRequest extends HttpReportRequest {
    // Original configuration information
    private JobInfo m_jobInfo = null;
    private OutputInfo m_outputInfo = null;
    private HttpReportRequest m_host = null;
    private String m_republishId = null;
    private HttpServletRequest m_request = null;

    public RepublishRequest(HttpServletRequest request) {
        super(request);
        m_request = request;
        // The request parameter wins over the session attribute. A leading 'j' marks a job id
        // ("j42" is job 42); otherwise the whole value is an output id ("17" is output 17).
        String republishId =
            request.getParameter("_xrepub") != null ? request.getParameter("_xrepub") :
                                              (String)request.getSession().getAttribute("_xrepub");
        request.removeAttribute("_xrepub");
        m_republishId = republishId;
        // Must be set before createRequest, because setParameters and the attribute helpers write
        // through m_host.
        m_host = this;
        try {
            if (republishId.charAt(0) == 'j') {
                createRequest(Integer.parseInt(republishId.substring(1)), true);
            } else {
                createRequest(Integer.parseInt(republishId), false);
            }
            setParameter("_xrepub", republishId);
        } catch (NumberFormatException nfe) {
            Logger.log(this, nfe, Logger.EXCEPTION);
        }
    }

    /**
     * Populates an existing RepublishRequest object with the information from the 
     * database that pertains to the job originally scheduled.
     *
     * @param id the job id or output id
     * @param isJobId true if id is a job id, false if it is an output id
     */
    private void createRequest(int id, boolean isJobId) {
        Properties outputParameters = null;
        Properties reportParameters = null;

        try {
            DataList l = null;
            DataHandler dh = DataHandlerFactory.getDataHandler();

            // jobId
            if (isJobId) {
                // A job id is looked up directly as a one-element id array.
                l = dh.getJobList(new int[] { id }, false);
            } else {
                // outputID
                // get outputInfo
                l =
dh.getOutput(new int[] { id }, -1, null, null, null, 1,
             1, null, true, false, true);
                // For an output id, the output record comes first, and its job id is then used to
                // fetch the job. If no output is found, the list stays empty or null, and
                // m_jobInfo stays null.
                if (l != null && l.size() > 0) {
                    m_outputInfo = (OutputInfo)l.get(0);
                    outputParameters = m_outputInfo.getOutputParameters();
                    // get jobinfo
                    // expecting a single value, using an array of size 1 here is appropriate
                    l = dh.getJobList(new int[] { m_outputInfo.getJobId() }, false);
                }
            }

            // use jobinfo
            if (l != null && l.size() > 0) {
                // Only the first entry is used.
                m_jobInfo = (JobInfo)l.get(0);
            }
        } catch (ProcessingException e) {
            Logger.log(this, e, Logger.EXCEPTION);
            // On a lookup failure, nothing is copied into the request and the report path keeps
            // whatever value the superclass gave it.
            return;
        }

        // setup request settings from the job
        if (m_jobInfo != null) {
            reportParameters = m_jobInfo.getReportParameters();
            // m_reportAbsPath is inherited; RepublishServlet uses it for the permission check and
            // to load the report.
            m_reportAbsPath = m_jobInfo.getReportURL();
        }

        // With no report parameters, the report path may still have been set above, but no request
        // parameters are added.
        if (reportParameters == null || reportParameters.size() <= 0) {
            // cannot republish the report
        } else {
            String report_paramters_str =
                (String)reportParameters.get("report_params");
            if (report_paramters_str != null) {
                Gson gson = new Gson();
                try {
                    // The anonymous TypeToken subclass keeps the Map<String, String> generic type,
                    // so Gson builds a string-to-string map.
                    Type collectionType =
                        new TypeToken<Map<String, String>>() {
                        }.getType();
                    Map<String, String> parameters =
                        gson.fromJson(report_paramters_str, collectionType);
                    // For example, {"P_DEPT":"10"} becomes setParameter("P_DEPT", "10").
                    setParameters(parameters);

                } catch (Exception ex) {
                    String msg = ex.getMessage();
                    msg = msg + "";
                }
            }
        }
    }

    /**
     * Copies each entry onto m_host. A null map is ignored, and null values are passed through
     * unchanged.
     */
    protected void setParameters(Map<String, String> parameters) {
        if (parameters != null) {
            for (String parameterName : parameters.keySet()) {
                String parameterValue = parameters.get(parameterName);
                m_host.setParameter(parameterName, parameterValue);

            }   
        }
    }

    /**
     * Copies property pName into attribute tName only when the property is present. Values must be
     * Strings, or the cast throws ClassCastException.
     */
    protected void setAttribute(String tName, Properties properties,
                                String pName) {
        String value = (String)properties.get(pName);
        if (value != null) {
            m_host.setAttribute(tName, value);
        }
    }

    protected void setParameterAndAttribute(String tName, Properties properties,
                                            String pName) {
        String value = (String)properties.get(pName);
        if (value != null) {
            m_host.setParameter(tName, value);
            m_host.setAttribute(tName, value);
        }
    }

    private File m_tempFile = null;
    private InputStream m_inputStream = null;

    /**
     * Decodes the stream as UTF-8 and ends every line with '\n', so "a\r\nb" becomes "a\nb\n". A
     * null stream gives "".
     */
    private String read(InputStream is) throws IOException {
        String result = "";
        if (is != null) {
            StringBuilder buf = new StringBuilder();
            BufferedReader reader =
                new BufferedReader(new InputStreamReader(is, "UTF-8"));
            String xmlFeed;
            while ((xmlFeed = reader.readLine()) != null) {
                buf.append(xmlFeed).append('\n');
            } //end while
            result = buf.toString();
        } //end if
        return result;
    }

    /**
     * Uses the same line normalisation as read, re-encoding each line as UTF-8 as it writes. It
     * closes neither stream, and a null input writes nothing.
     */
    private void readAndWrite(OutputStream os,
                              InputStream is) throws IOException {
        if (is != null) {
            BufferedReader reader =
                new BufferedReader(new InputStreamReader(is, "UTF-8"));
            String xmlFeed;
            while ((xmlFeed = reader.readLine()) != null) {
                os.write((xmlFeed + "\n").getBytes("UTF-8"));
            } //end while
        } //end if
    }

    public void closeReportXMLDataStream(InputStream is) {
        // Only the stream this object opened is closed; any other stream is left alone. Closing it
        // also releases its temporary file through TemporaryStorage.
        if (is != null && is.equals(m_inputStream)) {
            try {
                IOUtil.closeInputStream(is);
                m_inputStream = null;
                if (m_tempFile != null) {
                    TemporaryStorage.close(m_tempFile);
                    m_tempFile = null;
                }
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Any stream still open from an earlier call is closed first. Stored output data is preferred
     * over job data. Returns null when neither record exists or no file is found.
     */
    public InputStream getXMLDataStream() throws ReportException {
        if (m_inputStream != null) {
            closeReportXMLDataStream(m_inputStream);
        }
        m_inputStream = null;
        try {
            // Get stored output laterally from DataHandler
            try {
                DataHandler dh = DataHandlerFactory.getDataHandler();
                m_tempFile = null;
                if (m_outputInfo != null) {
                    m_tempFile = dh.getXMLDataFile(m_outputInfo.getOutputId());
                } else if (m_jobInfo != null) {
                    m_tempFile =
                            dh.getJobXMLDataFile(m_jobInfo.getJobId());
                }
                if (m_tempFile != null) {
                    m_inputStream =
                            new BufferedInputStream(new FileInputStream(m_tempFile));
                }
            } catch (Exception ex) {
                // Wraps any failure in a ReportException through throwException.
                throwException(ex);
            }
        } finally {
        }
        return m_inputStream;
    }

    public void getReportXMLData(OutputStream os) throws ReportException {
        InputStream is = null;
        try {
            is = getXMLDataStream();
            readAndWrite(os, is);
        } catch (Exception ex) {
            throwException(ex);
        } finally {
            // The finally block releases the stream and temporary file even when the copy fails.
            closeReportXMLDataStream(is);
        }
    }

    public String getReportXMLData() throws ReportException {
        String result = null;
        InputStream is = null;
        try {
            is = getXMLDataStream();
            result = read(is);
        } catch (Exception ex) {
            throwException(ex);
        } finally {
            closeReportXMLDataStream(is);
        }
        return result;
    }


    /**
     * Turns a non-null message into a status detail text for this request. It always throws, and a
     * null message stays null.
     */
    protected void throwException(Exception ex) throws ReportException {
        String message = ex.getMessage();
        if (message != null) {
            message =
                    outputDocument.statusDetails(m_request, message, message, "\r\n");
        }
        throw new ReportException(message);
    }

    /**
     * Returns the id exactly as received, including any 'j' prefix.
     */
    public String getRepublishId() {
        return m_republishId;
    }
}
