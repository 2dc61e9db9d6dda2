/*
 * Describes a report for callers: its name, title and type, the data model location, display
 * switches, the templates with their formats, and the parameter definitions as ParamNameValue
 * entries. It is a plain holder whose setters store arguments as given, with no cross-checks. For
 * instance, defaultTemplateId need not appear in templateIds, and parameterNames need not match
 * the names inside reportParameterNameValues. Unset booleans read false, parameterColumns reads 0,
 * and all references read null.
 */
package oracle.xdo.webservice.v2;

/**
 * A bean of the messages of the report web services.
 */
public class ReportDefinition implements java.io.Serializable
{
  private String reportName;
  private String reportDescription;
  private String reportDefnTitle;
  private String reportType;
  private String dataModelURL;
  /**
   * Spelled controledByExtApp as it stands, and the accessors isControledByExtApp and
   * setControledByExtApp use the same spelling. Renaming any one of them changes the bean property
   * that serializers and clients see.
   */
  private boolean controledByExtApp;
  /**
   * The accessors are getESSJobName and setESSJobName for field eSSJobName, and likewise for
   * eSSPackageName, so introspection names the properties ESSJobName and ESSPackageName.
   */
  private String eSSJobName;
  private String eSSPackageName;
  /**
   * Holds one entry per template, each with its own formats and locales; the array is stored and
   * returned by reference.
   */
  private TemplateFormatsLabelValues[] listOfTemplateFormatsLabelValues;
  /**
   * onLine and the switches after it default to false, so a freshly constructed definition has
   * every display option off.
   */
  private boolean onLine;
  private boolean autoRun;
  private boolean showControls;
  private boolean openLinkInNewWindow;
  private boolean diagnostics;
  private boolean cacheDocument;
  private boolean showReportLinks;
  /**
   * A plain int with no range check: it is zero until set, and negative values are accepted as
   * given.
   */
  private int parameterColumns;
  /**
   * Holds names only and is kept apart from the full parameter records in
   * reportParameterNameValues; the two arrays can differ in length and order.
   */
  private String[] parameterNames;
  private String defaultOutputFormat;
  /**
   * Not validated against templateIds or against the template IDs inside
   * listOfTemplateFormatsLabelValues.
   */
  private String defaultTemplateId;
  private String[] templateIds;
  /**
   * Held by reference like the other arrays, so a caller that edits the array after
   * setReportParameterNameValues changes what getReportParameterNameValues returns.
   */
  private ParamNameValue[] reportParameterNameValues;

  public ReportDefinition()
  {
  }

  public String getReportName()
  {
    return reportName;
  }

  public void setReportName(String reportName)
  {
    this.reportName = reportName;
  }

  public String getReportDescription()
  {
    return reportDescription;
  }

  public void setReportDescription(String reportDescription)
  {
    this.reportDescription = reportDescription;
  }

  public String getReportDefnTitle()
  {
    return reportDefnTitle;
  }

  public void setReportDefnTitle(String reportDefnTitle)
  {
    this.reportDefnTitle = reportDefnTitle;
  }

  public String getReportType()
  {
    return reportType;
  }

  public void setReportType(String reportType)
  {
    this.reportType = reportType;
  }

  public String getDataModelURL()
  {
    return dataModelURL;
  }

  public void setDataModelURL(String dataModelURL)
  {
    this.dataModelURL = dataModelURL;
  }

  public boolean isControledByExtApp()
  {
    return controledByExtApp;
  }

  public void setControledByExtApp(boolean controledByExtApp)
  {
    this.controledByExtApp = controledByExtApp;
  }

  public String getESSJobName()
  {
    return eSSJobName;
  }

  public void setESSJobName(String eSSJobName)
  {
    this.eSSJobName = eSSJobName;
  }

  public String getESSPackageName()
  {
    return eSSPackageName;
  }

  public void setESSPackageName(String eSSPackageName)
  {
    this.eSSPackageName = eSSPackageName;
  }

  public TemplateFormatsLabelValues[] getListOfTemplateFormatsLabelValues()
  {
    return listOfTemplateFormatsLabelValues;
  }

  public void setListOfTemplateFormatsLabelValues(TemplateFormatsLabelValues[] listOfTemplateFormatsLabelValues)
  {
    this.listOfTemplateFormatsLabelValues = listOfTemplateFormatsLabelValues;
  }

  public boolean isOnLine()
  {
    return onLine;
  }

  public void setOnLine(boolean onLine)
  {
    this.onLine = onLine;
  }

  public boolean isAutoRun()
  {
    return autoRun;
  }

  public void setAutoRun(boolean autoRun)
  {
    this.autoRun = autoRun;
  }

  public boolean isShowControls()
  {
    return showControls;
  }

  public void setShowControls(boolean showControls)
  {
    this.showControls = showControls;
  }

  public boolean isOpenLinkInNewWindow()
  {
    return openLinkInNewWindow;
  }

  public void setOpenLinkInNewWindow(boolean openLinkInNewWindow)
  {
    this.openLinkInNewWindow = openLinkInNewWindow;
  }

  public boolean isDiagnostics()
  {
    return diagnostics;
  }

  public void setDiagnostics(boolean diagnostics)
  {
    this.diagnostics = diagnostics;
  }

  public boolean isCacheDocument()
  {
    return cacheDocument;
  }

  public void setCacheDocument(boolean cacheDocument)
  {
    this.cacheDocument = cacheDocument;
  }

  public boolean isShowReportLinks()
  {
    return showReportLinks;
  }

  public void setShowReportLinks(boolean showReportLinks)
  {
    this.showReportLinks = showReportLinks;
  }

  public int getParameterColumns()
  {
    return parameterColumns;
  }

  public void setParameterColumns(int parameterColumns)
  {
    this.parameterColumns = parameterColumns;
  }

  public String[] getParameterNames()
  {
    return parameterNames;
  }

  public void setParameterNames(String[] parameterNames)
  {
    this.parameterNames = parameterNames;
  }

  public String getDefaultOutputFormat()
  {
    return defaultOutputFormat;
  }

  public void setDefaultOutputFormat(String defaultOutputFormat)
  {
    this.defaultOutputFormat = defaultOutputFormat;
  }

  public String getDefaultTemplateId()
  {
    return defaultTemplateId;
  }

  public void setDefaultTemplateId(String defaultTemplateId)
  {
    this.defaultTemplateId = defaultTemplateId;
  }

  public String[] getTemplateIds()
  {
    return templateIds;
  }

  public void setTemplateIds(String[] templateIds)
  {
    this.templateIds = templateIds;
  }

  public ParamNameValue[] getReportParameterNameValues()
  {
    return reportParameterNameValues;
  }

  public void setReportParameterNameValues(ParamNameValue[] reportParameterNameValues)
  {
    this.reportParameterNameValues = reportParameterNameValues;
  }
}
