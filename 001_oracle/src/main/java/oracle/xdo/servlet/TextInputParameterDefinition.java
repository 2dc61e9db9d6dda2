/*
 * Describes a free-text report parameter. It resolves the display label for the user's UI locale,
 * builds a TextInputParameter holding the current value, and writes the HTML input element for the
 * parameter form. getValue and renderHTML both call getLabel, and both read the current value from
 * the ReportContext by parameter name.
 */
package oracle.xdo.servlet;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Locale;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import oracle.xdo.servlet.data.DataException;
import oracle.xdo.servlet.data.bind.StringBoundValue;
import oracle.xdo.servlet.security.XDOPrincipal;
import oracle.xdo.servlet.ui.NLSUtils;
import oracle.xdo.servlet.util.HTMLUtil;

/**
 * Definition of a text input parameter.
 *
 */
public class TextInputParameterDefinition extends ParameterDefinition
{
  protected StringBoundValue m_label;

  /**
   * Default width. renderHTML also falls back to 15 when the size is zero or negative.
   */
  protected int     m_size      = 15;
  /**
   * Only stored and returned by the accessors.
   */
  protected boolean m_isMultiple;

  public TextInputParameterDefinition()
  {
    m_paramType = ParameterDefinition.ParamType.TEXT_INPUT;
  }

  @Override
  public int getUIType()
  {
    return 0;
  }

  /**
   * Get the label
   */
  public String getLabel(ReportRequest request, ReportContext ctx)
                  throws DataException
  {
    // With no label set, the result is "" rather than null.
    if (m_label == null)
    {
      return "";
    }
    String labelValue = null;
    // The request attribute wins. The user's USER_UI_LOCALE property is read only when the
    // attribute is absent.
    Locale xuil = (Locale) request.getAttribute("_xuil");
    if (xuil == null)
    {
      XDOPrincipal user = (XDOPrincipal) GlobalUser.get();
      String uiLocaleStr = user.getProperty("USER_UI_LOCALE");

      if (uiLocaleStr != null)
      {
        xuil = NLSUtils.buildLocale(uiLocaleStr);
      }
    }
    // Get Label from Translation
    if (xuil != null && !(m_defautlLocale.equals(xuil)))
    {
      // Reached only when the UI locale differs from the default locale. The translation entry is
      // keyed by the parameter name. A missing translation set or entry falls back to the bound
      // label.
      ReportTranslation trans = ctx.getTranslation(xuil);
      if(trans != null)
        labelValue = trans.getTranslation(m_name);
      // If the label can be found from Translation, use it first
      // Otherwise using the one from tag params
      if (labelValue == null) 
      { 
        labelValue = (String) m_label.getValue(request, ctx, 30);
      }
    }
    else
    {
      // Get Default Label
      labelValue = (String) m_label.getValue(request, ctx, 30);
    }
    return labelValue;
  }

  /**
   * Set the label
   */
  public void setLabel(String value)
  {
    // Keeps the plain prompt and the bound label value in step.
    m_prompt = value;
    m_label = new StringBoundValue(value);
  }

  /**
   * @return whether this parameter is hidden or not
   */
  @Override
  public boolean isHidden()
  {
    return false;
  }

  /**
   * @return a Parameter instance for this definition
   */
  @Override
  public Parameter getValue(ReportRequest request, ReportContext ctx) throws DataException
  {
    TextInputParameter p = new TextInputParameter();

    p.m_name         = m_name;
    p.m_prompt       = getLabel(request, ctx);
    // The default value is the context's current value for this parameter name, not a fixed
    // default.
    p.m_defaultValue = ctx.getString(m_name, request);
    p.m_size         = m_size;
    p.m_isVisible    = m_visible;
    p.m_dataType     = m_dataType;
    p.m_submitOnChange = m_submitOnChange; 
    return p;
  }

  @Override
  public void renderHTML(PrintWriter    out,
                         ReportRequest  request,
                         ReportContext  ctx,
                         HttpServletRequest req,
                         XDOPrincipal    currentUser,
                         Properties          prop,
                         boolean        isRepublish
                        ) throws IOException
  {
    String value = null;
    String prompt;

    try
    {
      prompt = getLabel(request, ctx);

      // On republish the submitted request value takes precedence; the context value is used only
      // when it is absent.
      if (isRepublish)
        value = request.getParameter(getName());
      if (value == null)
        value = ctx.getString(getName(), request);
    }
    catch (DataException e)
    {
      // Label or value lookup failures surface as IOException carrying the parameter name.
      throw new IOException(
              "Parameter name: " + getName() + " " + e.getMessage());
    }

    String name = super.getHtmlParameterId(prop);
    StringBuilder sb = new StringBuilder(512);

    sb.append("<input id=\"")
      .append(name)
      .append("\" name=\"")
      .append(name)
      .append("\" class=\"inputbox\"");

    if(isRepublish)
    {
      // A republished form shows the value but does not accept edits.
      sb.append(" disabled");
    }

    // If this parameter is cascading parent
    // Add cascading script handlers
    CharSequence cascadeHandler = ParameterDefinitionUtil.buildCascadeHandler(
          this,
          ctx,
          prop,
          2);

    // Handle self change with submit scripts.
    sb.append(" onchange=\"").append(cascadeHandler)
            .append("\"");
    // Keeps the tooltip in step with typed text, matching the title set from the initial value
    // below.
    sb.append(" onkeyup=\"this.title = this.value;\"");
    if (value != null)
    {
      // Escaped once and reused for both the value and title attributes, so quotes or markup in
      // the value cannot end either attribute early.
      String escapedValue = HTMLUtil.escapeHTMLElement(value);
      sb.append(" value=\"").append( escapedValue)
              .append("\"");
      sb.append(" title=\"").append( escapedValue )
              .append("\"")  ;
    }
    else
    {
      sb.append(" value=\"\"").append( " title=\"\"")  ;
    }

    // Example: size 0 gives size="15", and size 40 gives size="40".
    if (getSize() > 0)
    {
      sb.append(" size=\"").append(getSize())
        .append("\"");
    }
    else
    {
      sb.append(" size=\"15\"");
    }

    sb.append("/>");

    // The assembled input element and the resolved prompt go to displayParameter, whose result is
    // what gets printed.
    out.print( ParameterDefinitionUtil.displayParameter(ctx,
                                                        req,
                                                        name,
                                                        prompt,
                                                        sb.toString(),
                                                        isRepublish,
                                                        prop));
  }

  // Get/Set accessor

  public int getSize()
  {
    return m_size;
  }

  public void setSize(int s)
  {
    m_size = s;
  }

  public boolean isMultiple()
  {
    return m_isMultiple;
  }

  public void setMultiple(boolean m)
  {
    m_isMultiple = m;
  }
 
}
