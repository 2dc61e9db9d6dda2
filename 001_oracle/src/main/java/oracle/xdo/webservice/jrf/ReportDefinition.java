/*
 * Describes a report as the services present it: title, description, name, type, template IDs and
 * their default, formats per template, parameter names and definitions, parameter column count,
 * default output format and display flags. Most fields have both accessors. The default output
 * format, parameter names, report name, parameter definitions and type are set only, and JAXB
 * writes every field under its own name.
 */
package oracle.xdo.webservice.jrf;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The ReportDefinition bean of the report services' messages (JAXB binding).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReportDefinition", namespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
public class ReportDefinition
{
  /**
   * defaultTemplateId is a separate string, and nothing here checks that it appears in
   * templateIds.
   */
  protected String defaultTemplateId;
  /**
   * The getter returns the stored list object itself, so adding items through its getItem changes
   * this definition.
   */
  protected ArrayOfTemplateFormatsLabelValues listOfTemplateFormatsLabelValues;
  /**
   * parameterColumns is an int that defaults to 0 and is always written, and no range is enforced,
   * so a negative value is kept.
   */
  protected int parameterColumns;
  protected String reportDefnTitle;
  protected String reportDescription;
  protected ArrayOfString templateIds;
  /**
   * The seven flags are primitive booleans that stay false until set or read from a message, and
   * JAXB always writes them, so a false flag cannot be told apart from one never sent.
   */
  protected boolean autoRun;
  protected boolean cacheDocument;
  protected boolean diagnostics;
  protected boolean onLine;
  protected boolean openLinkInNewWindow;
  protected boolean showControls;
  protected boolean showReportLinks;
  protected String defaultOutputFormat;
  /**
   * parameterNames and reportParameterNameValues are stored separately, and nothing here makes the
   * names match the parameter entries.
   */
  protected ArrayOfString parameterNames;
  protected String reportName;
  protected ArrayOfParamNameValue reportParameterNameValues;
  protected String reportType;

  public String getDefaultTemplateId()
  {
    return defaultTemplateId;
  }

  public void setDefaultTemplateId(String value)
  {
    this.defaultTemplateId = value;
  }

  public ArrayOfTemplateFormatsLabelValues getListOfTemplateFormatsLabelValues()
  {
    return listOfTemplateFormatsLabelValues;
  }

  public void setListOfTemplateFormatsLabelValues(ArrayOfTemplateFormatsLabelValues value)
  {
    this.listOfTemplateFormatsLabelValues = value;
  }

  public int getParameterColumns()
  {
    return parameterColumns;
  }

  public void setParameterColumns(int value)
  {
    this.parameterColumns = value;
  }

  public String getReportDefnTitle()
  {
    return reportDefnTitle;
  }

  public void setReportDefnTitle(String value)
  {
    this.reportDefnTitle = value;
  }

  public String getReportDescription()
  {
    return reportDescription;
  }

  public void setReportDescription(String value)
  {
    this.reportDescription = value;
  }

  public ArrayOfString getTemplateIds()
  {
    return templateIds;
  }

  public void setTemplateIds(ArrayOfString value)
  {
    this.templateIds = value;
  }

  public boolean isAutoRun()
  {
    return autoRun;
  }

  public void setAutoRun(boolean value)
  {
    this.autoRun = value;
  }

  public boolean isCacheDocument()
  {
    return cacheDocument;
  }

  public void setCacheDocument(boolean value)
  {
    this.cacheDocument = value;
  }

  public boolean isDiagnostics()
  {
    return diagnostics;
  }

  public void setDiagnostics(boolean value)
  {
    this.diagnostics = value;
  }

  public boolean isOnLine()
  {
    return onLine;
  }

  public void setOnLine(boolean value)
  {
    this.onLine = value;
  }

  public boolean isOpenLinkInNewWindow()
  {
    return openLinkInNewWindow;
  }

  public void setOpenLinkInNewWindow(boolean value)
  {
    this.openLinkInNewWindow = value;
  }

  public boolean isShowControls()
  {
    return showControls;
  }

  public void setShowControls(boolean value)
  {
    this.showControls = value;
  }

  public boolean isShowReportLinks()
  {
    return showReportLinks;
  }

  public void setShowReportLinks(boolean value)
  {
    this.showReportLinks = value;
  }

  public void setDefaultOutputFormat(String value)
  {
    this.defaultOutputFormat = value;
  }

  public void setParameterNames(ArrayOfString value)
  {
    this.parameterNames = value;
  }

  public void setReportName(String value)
  {
    this.reportName = value;
  }

  public void setReportParameterNameValues(ArrayOfParamNameValue value)
  {
    this.reportParameterNameValues = value;
  }

  public void setReportType(String value)
  {
    this.reportType = value;
  }
}
