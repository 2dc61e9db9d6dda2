package oracle.xdo.template.online.model.api;

/**
 * The context a report engine works in: the kind of report, its parameters and the data model
 * its data comes from.
 */
public interface XDOReportContext
{
  /**
   * The kind of intermediate result the engine builds.
   */
  public enum IRType
  {
    HTML_CROSSTAB, HTML_IMAGE
  }

  public enum OutputType
  {
    HTML, PDF
  }

  public enum ParamKey
  {
    DIMENSION_SEPARATOR
  }

  public static final OutputType HTML = OutputType.HTML;
  public static final OutputType PDF = OutputType.PDF;
  public static final ParamKey DIMENSION_SEPARATOR = ParamKey.DIMENSION_SEPARATOR;

  public String getReportInstanceId();

  /** The kind of the interactive report (crosstab or image) the context is for. */
  public IRType getIRType();

  public void setDataModelURL(String dataModelURL);
}
