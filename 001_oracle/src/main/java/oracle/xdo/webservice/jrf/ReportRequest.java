/*
 * Carries one report run request as JAXB reads it from the report services' messages. With field
 * access, each protected field binds to the element of its own name, so values arrive without
 * setters. Only attributeFormat has a setter; every other field is read through its getter.
 */
package oracle.xdo.webservice.jrf;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The ReportRequest bean of the report services' messages (JAXB binding).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReportRequest", namespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
public class ReportRequest
{
  /**
   * Each field binds by its name, so renaming a field changes the element it maps to in the
   * message.
   */
  protected String attributeCalendar;
  protected String attributeFormat;
  protected String attributeLocale;
  protected String attributeTemplate;
  protected String attributeTimezone;
  protected BIPDataSource dynamicDataSource;
  protected ArrayOfParamNameValue parameterNameValues;
  protected String reportAbsolutePath;
  /**
   * The report data as raw bytes. getReportData returns this same array, not a copy, so changes a
   * caller makes to it show here.
   */
  protected byte[] reportData;
  protected String reportOutputPath;
  protected String reportRawData;
  /**
   * Primitive fields keep Java's defaults when nothing sets them: 0 here, and false for the two
   * flags below.
   */
  protected int sizeOfDataChunkDownload;
  /**
   * This reference can be null: unlike the list inside MetaDataList, getXDOPropertyList never
   * creates one.
   */
  protected MetaDataList xdoPropertyList;
  protected boolean byPassCache;
  protected boolean flattenXML;

  public String getAttributeCalendar()
  {
    return attributeCalendar;
  }

  public String getAttributeFormat()
  {
    return attributeFormat;
  }

  public void setAttributeFormat(String value)
  {
    this.attributeFormat = value;
  }

  public String getAttributeLocale()
  {
    return attributeLocale;
  }

  public String getAttributeTemplate()
  {
    return attributeTemplate;
  }

  public String getAttributeTimezone()
  {
    return attributeTimezone;
  }

  public BIPDataSource getDynamicDataSource()
  {
    return dynamicDataSource;
  }

  public ArrayOfParamNameValue getParameterNameValues()
  {
    return parameterNameValues;
  }

  public String getReportAbsolutePath()
  {
    return reportAbsolutePath;
  }

  public byte[] getReportData()
  {
    return reportData;
  }

  public String getReportOutputPath()
  {
    return reportOutputPath;
  }

  public String getReportRawData()
  {
    return reportRawData;
  }

  public int getSizeOfDataChunkDownload()
  {
    return sizeOfDataChunkDownload;
  }

  public MetaDataList getXDOPropertyList()
  {
    return xdoPropertyList;
  }

  public boolean isByPassCache()
  {
    return byPassCache;
  }

  public boolean isFlattenXML()
  {
    return flattenXML;
  }
}
