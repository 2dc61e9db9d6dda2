/*
 * Carries one piece of a report file as a serializable bean: an identifier of the file, a block of
 * bytes, and an offset held as a long.
 */
package oracle.xdo.webservice;

/**
 * A bean of the messages of the report web services.
 */
public class ReportDataChunk implements java.io.Serializable
{
  private String reportDataFileID;
  private byte[] reportDataChunk;
  /**
   * Being a long, the offset can exceed 2,147,483,647, the largest int.
   */
  private long reportDataOffset;

  public ReportDataChunk()
  {
  }

  public String getReportDataFileID()
  {
    return reportDataFileID;
  }

  public void setReportDataFileID(String reportDataFileID)
  {
    this.reportDataFileID = reportDataFileID;
  }

  public byte[] getReportDataChunk()
  {
    return reportDataChunk;
  }

  public void setReportDataChunk(byte[] reportDataChunk)
  {
    this.reportDataChunk = reportDataChunk;
  }

  public long getReportDataOffset()
  {
    return reportDataOffset;
  }

  public void setReportDataOffset(long reportDataOffset)
  {
    this.reportDataOffset = reportDataOffset;
  }
}
