package oracle.xdo.service.report;

import java.io.Serializable;

/**
 * What the XMLPService web service tells of a report: its title and description, its layouts
 * and default layout and output format, and its parameters with the values they offer.
 */
public class ExtendedReportMetadata implements Serializable {

  private String title;
  private String description;
  private String defaultOutputFormat;
  private String defaultTemplateId;
  private String[] templateIds;
  private ParamNameValue[] parameters;

  public ExtendedReportMetadata() {
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getDefaultOutputFormat() {
    return defaultOutputFormat;
  }

  public void setDefaultOutputFormat(String defaultOutputFormat) {
    this.defaultOutputFormat = defaultOutputFormat;
  }

  public String getDefaultTemplateId() {
    return defaultTemplateId;
  }

  public void setDefaultTemplateId(String defaultTemplateId) {
    this.defaultTemplateId = defaultTemplateId;
  }

  public String[] getTemplateIds() {
    return templateIds;
  }

  public void setTemplateIds(String[] templateIds) {
    this.templateIds = templateIds;
  }

  public ParamNameValue[] getParameters() {
    return parameters;
  }

  public void setParameters(ParamNameValue[] parameters) {
    this.parameters = parameters;
  }
}
