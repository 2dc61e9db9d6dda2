package oracle.xdo.servlet;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Locale;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import oracle.xdo.servlet.data.DataException;
import oracle.xdo.servlet.data.bind.StringArrayBoundValue;
import oracle.xdo.servlet.security.XDOPrincipal;

/**
 * A parameter of a report definition: its name, data type, how it is asked
 * for (its kind, ParamType), and how its value of a request is worked out
 * and shown in the viewer. The kinds are the subclasses.
 */
public abstract class ParameterDefinition
{
  /**
   * How a parameter is asked for.
   */
  public enum ParamType
  {
    TEXT_INPUT,
    MENU,
    CHECK_BOXES,
    RADIO_BUTTONS,
    DATE,
    HIDDEN,
    SEARCH
  }

  protected String m_name;
  protected String m_dataType;
  /** the locale the definition's own labels are in */
  protected Locale m_defautlLocale = Locale.US;
  protected String m_prompt;
  protected ParamType m_paramType;
  /** whether a report set parameter gives this parameter its value */
  protected boolean m_reportMapped;
  protected boolean m_visible = true;
  protected boolean m_submitOnChange;
  protected boolean m_allOption;
  protected boolean m_isMultiple;
  protected StringArrayBoundValue[] m_labels;
  protected StringArrayBoundValue[] m_values;
  private int m_displayRowNumber;
  private int m_sourceType = -1;
  private boolean m_isChanged;

  protected ParameterDefinition()
  {
  }

  /**
   * The parameter's value for the request.
   */
  public abstract Parameter getValue(ReportRequest request, ReportContext ctx)
    throws DataException;

  /**
   * The code of the control the viewer shows for the parameter.
   */
  public abstract int getUIType();

  /** Marks the parameter as one that a report set parameter gives its value. */
  public void setAsReportMappedParameter()
  {
    m_reportMapped = true;
  }

  public abstract boolean isHidden();

  /**
   * Writes the parameter's control into the viewer page.
   */
  public abstract void renderHTML(PrintWriter out, ReportRequest request, ReportContext ctx,
                                  HttpServletRequest req, XDOPrincipal currentUser,
                                  Properties prop, boolean isRepublish)
    throws IOException;

  public String getName()
  {
    return m_name;
  }

  /**
   * The name of the parameter's control in the viewer page, which is also the
   * request parameter its value comes back in: "_params" and the name.
   */
  protected String getHtmlParameterId(Properties prop)
  {
    return "_params" + m_name;
  }

  public void setName(String name)
  {
    m_name = name;
  }

  /**
   * The text as the inside of a JavaScript string literal of the page.
   */
  protected static String escapeJSString(String s)
  {
    return oracle.xdo.servlet.ui.RendererUtil.escapeJSString(s);
  }

  public String getDataType()
  {
    return m_dataType;
  }

  public void setDataType(String dataType)
  {
    m_dataType = dataType;
  }

  public ParamType getParamType()
  {
    return m_paramType;
  }

  public boolean isVisible()
  {
    return m_visible;
  }

  public void setVisible(boolean visible)
  {
    m_visible = visible;
  }

  public void setVisible(Boolean visible)
  {
    m_visible = visible == null || visible.booleanValue();
  }

  /**
   * Whether changing the parameter in the viewer runs the report again.
   */
  public boolean isSubmitOnChange()
  {
    return m_submitOnChange;
  }

  public void setSubmitOnChange(boolean submitOnChange)
  {
    m_submitOnChange = submitOnChange;
  }

  /**
   * Whether the list offers an "All" choice.
   */
  public boolean hasAllOption()
  {
    return m_allOption;
  }

  public boolean isMultiple()
  {
    return m_isMultiple;
  }

  public boolean isMultiValued()
  {
    return isMultiple();
  }

  /**
   * The values the parameter's list offers; none unless it is a list.
   */
  public String[] getLOVValues(ReportRequest request, ReportContext ctx) throws DataException
  {
    return new String[0];
  }

  /**
   * The row of the parameter area the parameter is shown in; 0 when the
   * definition does not say.
   */
  public int getDisplayRowNumber()
  {
    return m_displayRowNumber;
  }

  public void setDisplayRowNumber(int row)
  {
    m_displayRowNumber = row;
  }

  /**
   * Where the parameter is defined: 0 in a report, 1 in a data model, -1
   * not known.
   */
  public void setSourceType(int sourceType)
  {
    m_sourceType = sourceType;
  }

  /**
   * Whether the parameter takes its value from another one instead of being
   * asked for; the definitions read here map none.
   */
  public boolean isMappedParameter()
  {
    return false;
  }

  /**
   * Whether the user changed the parameter since the page was shown.
   */
  public boolean isChanged()
  {
    return m_isChanged;
  }

  public void setIsChanged(boolean changed)
  {
    m_isChanged = changed;
  }
}
