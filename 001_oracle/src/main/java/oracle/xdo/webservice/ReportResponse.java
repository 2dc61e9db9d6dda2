/*
 * Carries the result of a report run as a serializable bean: a content type, the report bytes and
 * a file identifier, each stored and returned unchanged.
 */
package oracle.xdo.webservice;

/**
 * A bean of the messages of the report web services.
 */
public class ReportResponse implements java.io.Serializable
{
  private String reportContentType;
  /**
   * The array is not copied, so getReportBytes returns the same array that setReportBytes
   * received.
   */
  private byte[] reportBytes;
  private String reportFileID;

  public ReportResponse()
  {
  }

  public String getReportContentType()
  {
    return reportContentType;
  }

  public void setReportContentType(String reportContentType)
  {
    this.reportContentType = reportContentType;
  }

  public byte[] getReportBytes()
  {
    return reportBytes;
  }

  public void setReportBytes(byte[] reportBytes)
  {
    this.reportBytes = reportBytes;
  }

  public String getReportFileID()
  {
    return reportFileID;
  }

  public void setReportFileID(String reportFileID)
  {
    this.reportFileID = reportFileID;
  }
}
