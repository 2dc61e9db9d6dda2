/*
 * Carries a byte chunk of report data with a file ID and an int offset. Code sets them through
 * setters, and JAXB writes them out, with the chunk as base64 text.
 */
package oracle.xdo.webservice.jrf;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The ReportDataChunk bean of the report services' messages (JAXB binding).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReportDataChunk", namespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
public class ReportDataChunk
{
  protected byte[] reportDataChunk;
  protected String reportDataFileID;
  /**
   * As an int, the offset defaults to 0 when never set and cannot exceed 2,147,483,647.
   */
  protected int reportDataOffset;

  public void setReportDataChunk(byte[] value)
  {
    this.reportDataChunk = value;
  }

  public void setReportDataFileID(String value)
  {
    this.reportDataFileID = value;
  }

  public void setReportDataOffset(int value)
  {
    this.reportDataOffset = value;
  }
}
