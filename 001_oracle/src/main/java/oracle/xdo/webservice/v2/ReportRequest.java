/*
 * Gathers what a report run request needs: which report and template, the output format, locale,
 * time zone and calendar, and the parameter values. It can also carry inline or dynamic data,
 * engine properties as name and value pairs, and output and caching switches. Setters store values
 * as given, and nothing here decides which data source wins when several are set. Unset strings
 * and objects read null, booleans read false, and sizeOfDataChunkDownload reads 0.
 */
package oracle.xdo.webservice.v2;

import oracle.xdo.webservice.BIPDataSource;

/**
 * A bean of the messages of the report web services.
 */
public class ReportRequest implements java.io.Serializable
{
  private String reportAbsolutePath;
  private String attributeCalendar;
  private ParamNameValues parameterNameValues;
  /**
   * Data can arrive as bytes here, as a string in reportRawData, or through dynamicDataSource. All
   * three may be set at once, and the byte array is kept by reference, not copied.
   */
  private byte[] reportData;
  private String reportRawData;
  private BIPDataSource dynamicDataSource;
  private String attributeTemplate;
  private String attributeFormat;
  private String attributeLocale;
  private String attributeTimezone;
  /**
   * The accessors are getXDOPropertyList and setXDOPropertyList for field xDOPropertyList, so the
   * bean property is XDOPropertyList; each entry is a MetaData name and value pair.
   */
  private MetaDataList xDOPropertyList;
  private boolean flattenXML;
  private String reportOutputPath;
  /**
   * A plain int with no range check; it reads 0 until set, and negative values are stored as
   * given.
   */
  private int sizeOfDataChunkDownload;
  /**
   * Spelled byPassCache, so the boolean accessors are isByPassCache and setByPassCache.
   */
  private boolean byPassCache;

  public ReportRequest()
  {
  }

  public String getReportAbsolutePath()
  {
    return reportAbsolutePath;
  }

  public void setReportAbsolutePath(String reportAbsolutePath)
  {
    this.reportAbsolutePath = reportAbsolutePath;
  }

  public String getAttributeCalendar()
  {
    return attributeCalendar;
  }

  public void setAttributeCalendar(String attributeCalendar)
  {
    this.attributeCalendar = attributeCalendar;
  }

  public ParamNameValues getParameterNameValues()
  {
    return parameterNameValues;
  }

  public void setParameterNameValues(ParamNameValues parameterNameValues)
  {
    this.parameterNameValues = parameterNameValues;
  }

  public byte[] getReportData()
  {
    return reportData;
  }

  public void setReportData(byte[] reportData)
  {
    this.reportData = reportData;
  }

  public String getReportRawData()
  {
    return reportRawData;
  }

  public void setReportRawData(String reportRawData)
  {
    this.reportRawData = reportRawData;
  }

  public BIPDataSource getDynamicDataSource()
  {
    return dynamicDataSource;
  }

  public void setDynamicDataSource(BIPDataSource dynamicDataSource)
  {
    this.dynamicDataSource = dynamicDataSource;
  }

  public String getAttributeTemplate()
  {
    return attributeTemplate;
  }

  public void setAttributeTemplate(String attributeTemplate)
  {
    this.attributeTemplate = attributeTemplate;
  }

  public String getAttributeFormat()
  {
    return attributeFormat;
  }

  public void setAttributeFormat(String attributeFormat)
  {
    this.attributeFormat = attributeFormat;
  }

  public String getAttributeLocale()
  {
    return attributeLocale;
  }

  public void setAttributeLocale(String attributeLocale)
  {
    this.attributeLocale = attributeLocale;
  }

  public String getAttributeTimezone()
  {
    return attributeTimezone;
  }

  public void setAttributeTimezone(String attributeTimezone)
  {
    this.attributeTimezone = attributeTimezone;
  }

  public MetaDataList getXDOPropertyList()
  {
    return xDOPropertyList;
  }

  public void setXDOPropertyList(MetaDataList xDOPropertyList)
  {
    this.xDOPropertyList = xDOPropertyList;
  }

  public boolean isFlattenXML()
  {
    return flattenXML;
  }

  public void setFlattenXML(boolean flattenXML)
  {
    this.flattenXML = flattenXML;
  }

  public String getReportOutputPath()
  {
    return reportOutputPath;
  }

  public void setReportOutputPath(String reportOutputPath)
  {
    this.reportOutputPath = reportOutputPath;
  }

  public int getSizeOfDataChunkDownload()
  {
    return sizeOfDataChunkDownload;
  }

  public void setSizeOfDataChunkDownload(int sizeOfDataChunkDownload)
  {
    this.sizeOfDataChunkDownload = sizeOfDataChunkDownload;
  }

  public boolean isByPassCache()
  {
    return byPassCache;
  }

  public void setByPassCache(boolean byPassCache)
  {
    this.byPassCache = byPassCache;
  }
}
