/*
 * Carries a request to run a report as a serializable bean. It names the report by path or
 * supplies it as data, and may add a BIPDataSource. It holds format, template, locale, timezone
 * and calendar attributes, an output path, a chunk size, cache and XML-flattening flags, and
 * parameter values as ParamNameValue entries. Each property is stored and returned unchanged, and
 * the bean does not decide which report source wins when several are set.
 */
package oracle.xdo.webservice;

/**
 * A bean of the messages of the report web services.
 */
public class ReportRequest implements java.io.Serializable
{
  private String reportAbsolutePath;
  /**
   * reportData as bytes and reportRawData as a string can both be set at once, and setting one
   * never clears the other.
   */
  private byte[] reportData;
  private String reportRawData;
  private BIPDataSource dynamicDataSource;
  private String attributeFormat;
  private String attributeTemplate;
  private boolean flattenXML;
  private String reportOutputPath;
  /**
   * sizeOfDataChunkDownload starts at 0 on a new bean and no range is enforced here, so 0 and
   * negative values pass through as set.
   */
  private int sizeOfDataChunkDownload;
  private String attributeLocale;
  private String attributeTimezone;
  private String attributeCalendar;
  /**
   * flattenXML and byPassCache start as false, so leaving them unset reads the same as setting
   * them to false.
   */
  private boolean byPassCache;
  /**
   * The parameter array is kept by reference, so changing an element after the setter changes this
   * request.
   */
  private ParamNameValue[] parameterNameValues;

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

  public String getAttributeFormat()
  {
    return attributeFormat;
  }

  public void setAttributeFormat(String attributeFormat)
  {
    this.attributeFormat = attributeFormat;
  }

  public String getAttributeTemplate()
  {
    return attributeTemplate;
  }

  public void setAttributeTemplate(String attributeTemplate)
  {
    this.attributeTemplate = attributeTemplate;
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

  public String getAttributeCalendar()
  {
    return attributeCalendar;
  }

  public void setAttributeCalendar(String attributeCalendar)
  {
    this.attributeCalendar = attributeCalendar;
  }

  public boolean isByPassCache()
  {
    return byPassCache;
  }

  public void setByPassCache(boolean byPassCache)
  {
    this.byPassCache = byPassCache;
  }

  public ParamNameValue[] getParameterNameValues()
  {
    return parameterNameValues;
  }

  public void setParameterNameValues(ParamNameValue[] parameterNameValues)
  {
    this.parameterNameValues = parameterNameValues;
  }
}
