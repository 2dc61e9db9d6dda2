/*
 * Carries one report run's result back to the caller of the report services. JAXB reads its fields
 * directly, so it has setters only and no getters.
 */
package oracle.xdo.webservice.jrf;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The ReportResponse bean of the report services' messages (JAXB binding).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReportResponse", namespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
public class ReportResponse
{
  protected MetaDataList metaDataList;
  /**
   * setReportBytes keeps the array it is passed, not a copy, so later changes to that array reach
   * the response.
   */
  protected byte[] reportBytes;
  protected String reportContentType;
  protected String reportFileID;

  public void setMetaDataList(MetaDataList value)
  {
    this.metaDataList = value;
  }

  public void setReportBytes(byte[] value)
  {
    this.reportBytes = value;
  }

  public void setReportContentType(String value)
  {
    this.reportContentType = value;
  }

  public void setReportFileID(String value)
  {
    this.reportFileID = value;
  }
}
