/*
 * Holds one job output's identity, owner, status, message properties and document data, all set
 * and read through accessors. Its static part ranks output statuses. STATUSES lists them from most
 * to least severe, getStatus walks a list of outputs (optionally with their deliveries) for the
 * most severe, and JOB_STATUSES turns that index into a job status. getSuffix turns a document
 * content type into a file name suffix.
 */
package oracle.xdo.servlet.scheduler;

import java.io.InputStream;
import java.util.Date;
import java.util.Properties;

/**
 * Encapsulates information about one output of a job run: its document, data and status.
 */
public class OutputInfo
{
  /* Output status values */
  public static final char STATUS_RUNNING = 'R';
  public static final char STATUS_SUCCESS = 'S';
  public static final char STATUS_FAILED = 'F';
  public static final char STATUS_CANCELED = 'C';
  public static final char STATUS_WITH_DELIVERY_ERROR = 'D';

  /** The output status symbol hierarchy (highest to lowest precedence). */
  public static final char[] STATUSES = new char[] {STATUS_FAILED,
                                                    STATUS_WITH_DELIVERY_ERROR,
                                                    STATUS_CANCELED,
                                                    STATUS_RUNNING,
                                                    STATUS_SUCCESS};
  /** The job status that each entry of STATUSES gives its job, index-aligned with STATUSES. */
  public static final char[] JOB_STATUSES = new char[] {JobInfo.STATUS_FAILED,
                                                        JobInfo.STATUS_WITH_DELIVERY_ERROR,
                                                        JobInfo.STATUS_CANCELED,
                                                        JobInfo.STATUS_RUNNING,
                                                        JobInfo.STATUS_SUCCESS};
  /**
   * Holds the same characters as STATUSES, so indexOf gives a status's rank: 'F' is 0 and 'S' is
   * 4.
   */
  public static final String STATUSES_STR = new String(STATUSES);

  private int outputId;
  private int jobId;
  private String userJobName;
  private String outputName;
  private String reportURL;
  private String username;
  private boolean shared;
  private char status;
  private String statusDetail;
  private Properties outputParameters;
  private Properties message;
  private InputStream documentData;
  private String documentDataContentType;
  private String xmlDataContentType;
  /**
   * Set together with documentData by setDocumentData, but also settable on its own, so it can be
   * true while no stream is held.
   */
  private boolean documentDataAvailable;
  private boolean xmlDataAvailable;
  private Date dateCreated;
  private Date dateLastUpdated;

  public void setOutputId(int id) { outputId = id; }
  public int getOutputId() { return outputId; }

  public void setJobId(int id) { jobId = id; }
  public int getJobId() { return jobId; }

  public void setUserJobName(String name) { userJobName = name; }
  public String getUserJobName() { return userJobName; }

  public void setOutputName(String name) { outputName = name; }
  public String getOutputName() { return outputName; }

  public void setReportURL(String url) { reportURL = url; }
  public String getReportURL() { return reportURL; }

  /** The report's name, taken from its URL. */
  public String getReportName()
  {
    return reportURL == null ? null : JobInfo.getReportName(reportURL);
  }

  public void setUsername(String name) { username = name; }
  public String getUsername() { return username; }

  public void setShared(boolean s) { shared = s; }
  public boolean isShared() { return shared; }

  public void setStatus(char s) { status = s; }
  public char getStatus() { return status; }

  public void setStatusDetail(String s) { statusDetail = s; }
  public String getStatusDetail() { return statusDetail; }

  public void setOutputParameters(Properties p) { outputParameters = p; }
  public Properties getOutputParameters() { return outputParameters; }

  public void setMessage(Properties p) { message = p; }
  public Properties getMessage() { return message; }

  public void setDocumentData(InputStream in)
  {
    documentData = in;
    // A non-null stream marks the document data available, and null marks it unavailable.
    documentDataAvailable = in != null;
  }
  public InputStream getDocumentData() { return documentData; }

  public void setDocumentDataContentType(String t) { documentDataContentType = t; }
  public String getDocumentDataContentType() { return documentDataContentType; }

  public void setXMLDataContentType(String t) { xmlDataContentType = t; }
  public String getXMLDataContentType() { return xmlDataContentType; }

  public void setDocumentDataAvailable(boolean b) { documentDataAvailable = b; }
  public boolean isDocumentDataAvailable() { return documentDataAvailable; }

  public void setXMLDataAvailable(boolean b) { xmlDataAvailable = b; }
  public boolean isXMLDataAvailable() { return xmlDataAvailable; }

  public void setDateCreated(Date d) { dateCreated = d; }
  public Date getDateCreated() { return dateCreated; }

  public void setDateLastUpdated(Date d) { dateLastUpdated = d; }
  public Date getDateLastUpdated() { return dateLastUpdated; }

  /**
   * Returns the index in STATUSES of the 'highest' status among the outputs of the list; with
   * includeChildren, the status of each output's deliveries counts as well. An empty list gives
   * the index of STATUS_SUCCESS.
   */
  public static int getStatus(DataList list, boolean includeChildren)
  {
    // Starts at the rank of success (4), the least severe. Each lower index found replaces it.
    int result = STATUSES.length - 1;
    for (Object obj : list)
    {
      OutputInfo info = (OutputInfo) obj;
      if (includeChildren)
      {
        try
        {
          // Deliveries are fetched from the data handler for each output. Any failure is
          // swallowed, and the output's own status still counts.
          DataList deliveries = DataHandlerFactory.getDataHandler().getOutputDeliveries(info);
          if (deliveries != null && deliveries.size() > 0)
          {
            // The deliveries' worst status is turned into an output status character through
            // DeliveryInfo.OUTPUT_STATUSES, then ranked here. A character not in STATUSES is
            // ignored.
            int statusIdx = STATUSES_STR.indexOf(
              DeliveryInfo.OUTPUT_STATUSES[DeliveryInfo.getStatus(deliveries, true)]);
            if (statusIdx >= 0 && result > statusIdx) result = statusIdx;
          }
        }
        catch (Exception ignored) {}
      }
      int statusIdx = STATUSES_STR.indexOf(info.getStatus());
      // An unknown status character, including the 0 of a status never set, ranks as success.
      if (statusIdx < 0) statusIdx = STATUSES.length - 1;
      if (result > statusIdx) result = statusIdx;
      // Rank 0 (failed) cannot be beaten, so the scan stops. For outputs S, C and R the ranks are
      // 4, 2 and 3, the result is 2, and JOB_STATUSES[2] gives JobInfo.STATUS_CANCELED.
      if (result == 0) break;
    }
    return result;
  }

  /**
   * The file name suffix of a document of the given content type, such as ".pdf".
   */
  public static String getSuffix(String contentType)
  {
    if (contentType == null) return "";
    // Order matters. An Office type such as "...spreadsheetml.sheet" also contains "xml", but it
    // matches spreadsheetml first and gives .xlsx. "application/xhtml+xml" gives .html because
    // html is tested before xml.
    String t = contentType.toLowerCase();
    if (t.indexOf("pdf") >= 0) return ".pdf";
    if (t.indexOf("spreadsheetml") >= 0) return ".xlsx";
    if (t.indexOf("wordprocessingml") >= 0) return ".docx";
    if (t.indexOf("presentationml") >= 0) return ".pptx";
    if (t.indexOf("excel") >= 0) return ".xls";
    if (t.indexOf("powerpoint") >= 0) return ".ppt";
    if (t.indexOf("rtf") >= 0 || t.indexOf("msword") >= 0) return ".rtf";
    if (t.indexOf("html") >= 0) return ".html";
    if (t.indexOf("csv") >= 0) return ".csv";
    if (t.indexOf("xml") >= 0) return ".xml";
    if (t.indexOf("zip") >= 0) return ".zip";
    // Tested last, so "text/html", "text/csv" and "text/xml" get their own suffixes, while
    // "text/plain" gets .txt. A type matching nothing gives an empty suffix.
    if (t.indexOf("text") >= 0) return ".txt";
    return "";
  }
}
