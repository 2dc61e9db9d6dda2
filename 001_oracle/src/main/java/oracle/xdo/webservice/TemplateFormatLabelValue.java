/*
 * Pairs a display label with a value for one template format as a serializable bean.
 */
package oracle.xdo.webservice;

/**
 * A bean of the messages of the report web services.
 */
public class TemplateFormatLabelValue implements java.io.Serializable
{
  private String templateFormatLabel;
  private String templateFormatValue;

  public TemplateFormatLabelValue()
  {
  }

  /**
   * The two-argument constructor sets both fields in one step, label first and then value; the
   * no-argument form leaves both null for the setters to fill.
   */
  public TemplateFormatLabelValue(String templateFormatLabel, String templateFormatValue)
  {
    this.templateFormatLabel = templateFormatLabel;
    this.templateFormatValue = templateFormatValue;
  }

  public String getTemplateFormatLabel()
  {
    return templateFormatLabel;
  }

  public void setTemplateFormatLabel(String templateFormatLabel)
  {
    this.templateFormatLabel = templateFormatLabel;
  }

  public String getTemplateFormatValue()
  {
    return templateFormatValue;
  }

  public void setTemplateFormatValue(String templateFormatValue)
  {
    this.templateFormatValue = templateFormatValue;
  }
}
