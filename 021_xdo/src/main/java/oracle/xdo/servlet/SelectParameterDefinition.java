/*
 * Defines a report parameter whose value is picked from a list of labels and values, and renders
 * it as HTML and JavaScript for the parameter page. renderHTML picks one of three renderers: a
 * flex value-set dialog when the context supplies a FlexValueSetBoundValue, otherwise a
 * multi-choice or a single-choice list. The list renderers read the prompt, the current selection
 * and the flattened label and value arrays, and clear the selection when a parameter they depend
 * on has changed. They then emit an option array, an optional search-dialog function and a cascade
 * handler. Generated script goes back to the caller through the jsInitFunction entry of the shared
 * Properties, and also jsGlobalFunction for flex, while markup is printed straight to the writer;
 * each render replaces the entries left by the previous one.
 */
package oracle.xdo.servlet;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

import oracle.xdo.XDOException;
import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.data.BoundValue;
import oracle.xdo.servlet.data.DataException;
import oracle.xdo.servlet.data.bind.FlexValueSetBoundValue;
import oracle.xdo.servlet.data.bind.SQLBoundValue11;
import oracle.xdo.servlet.data.bind.StringArrayBoundValue;
import oracle.xdo.servlet.data.bind.StringBoundValue;
import oracle.xdo.servlet.data.server.FlexSegment;
import oracle.xdo.servlet.dataengine.search.SearchRequest;
import oracle.xdo.servlet.dataengine.search.SearchRequestImpl;
import oracle.xdo.servlet.security.XDOPrincipal;
import oracle.xdo.servlet.ui.NLSUtils;

/**
 *  A definition for a parameter that must be Selected (all,1,2,3).
 */
public class SelectParameterDefinition extends ParameterDefinition
{

  /** For the serializable interface. */
  private static final long serialVersionUID = 2617624640686843786L;

  /**
   * Character to delimit multiple choices in MultiChoiceList.
   */
  protected static final String MULTI_CHOICE_SELECTION_DELIMITER = ";";

  /**
   * If you want the treatment of this parameter to be localized, then
   * supply the prompt through a resource bundle.  By default, this
   * ResourceBundle has no value, so it knows to look at this parameter's m_prompt
   * for its value.
   */
  protected StringBoundValue m_promptBV;

  /**
   * Labels.
   */
  protected StringArrayBoundValue[] m_labels;

  /**
   * Values.
   */
  protected StringArrayBoundValue[] m_values;

  /**
   * Is the select parameter a multi-chooser.
   */
  protected boolean m_isMultiple;

  /**
   * Returned by useNullForAll and set by setUseNullForAll; starts as false.
   */
  protected boolean m_nullForAll = false;

  /**
   * Upper bound on how many label/value pairs renderOptions writes into the client option array.
   * With the default 100, a 250-entry list sends only its first 100 pairs. Changed through
   * setNumberOfRecords; zero or a negative value makes renderOptions emit no pairs.
   */
  private int m_numberOfRecords = 100;

  /**
   * Create a select parameter.
   */
  public SelectParameterDefinition()
  {
    // Every select parameter starts out with the MENU parameter type.
    m_paramType = ParamType.MENU;
  }

  /**
   * Returns the UI type code from m_isMultiple alone: 4 when multi-select, 1 otherwise.
   */
  public int getUIType()
  {
    // If multiple != true , use the same parameter as textbox
    return isMultiple() ? 4 : 1;
  }

  /**
   * get the prompt's value.
   *
   * @param request report rquest
   * @param ctx report context
   * @return prompt's value.
   * @throws DataException data error
   */
  public String getPrompt(ReportRequest request, 
                          ReportContext ctx) throws DataException
  {
      // Without a bound prompt the result is an empty string, not null, which keeps the non-null
      // prompt assertion in buildSearchHandler satisfied.
      if (m_promptBV == null) return "";

      // The request attribute _xuil takes priority. When it is absent, the current user's
      // USER_UI_LOCALE preference is turned into a Locale by NLSUtils, and a user without that
      // preference leaves the locale null.
      Locale locale = (Locale)request.getAttribute("_xuil");
      if (locale == null) { // if null, get locale from user's preference saved in UI Locale
          XDOPrincipal cUser = (XDOPrincipal)GlobalUser.get();// currentUser
          String uiLocale = cUser.getProperty("USER_UI_LOCALE");  //e.g. en-US

          if (uiLocale != null) {
              locale = NLSUtils.buildLocale(uiLocale);
          }
      }
      String prompt = null;
      // A translation is tried only for a known locale that differs from m_defautlLocale, and it
      // is looked up by the parameter name. A missing translation table or entry falls back to the
      // bound prompt; for example, a French UI with no French entry for this name returns the
      // untranslated prompt.
      if (locale != null && !(m_defautlLocale.equals(locale))) {
          ReportTranslation translation = ctx.getTranslation(locale);
          if (translation != null) {
              prompt = translation.getTranslation(m_name);
          }
          if (prompt == null) {
              prompt = (String)m_promptBV.getValue(request,ctx,30);
          }
      } else {
          prompt = (String)m_promptBV.getValue(request,ctx,30);
      }

      return prompt;
  }

  /**
   * getPrompt reads only m_promptBV, so both fields are set here; assigning m_prompt alone would
   * not change the rendered prompt.
   */
  public void setPrompt(String prompt)
  {
    m_prompt = prompt;
    m_promptBV = new StringBoundValue(prompt);
  }

  /**
   * get LOV's labels value.
   *
   * @param request report rquest
   * @param ctx report context
   * @return lov's labels.
   * @throws DataException data error
   */
  public String[] getLOVLabels(ReportRequest request, ReportContext ctx) 
    throws DataException
  {
    // Alias of getLabels; it returns the same flattened array.
    return getLabels(request, ctx);
  }

  /**
   * get LOV's values.
   *
   * @param request report rquest
   * @param ctx report context
   * @return lov's values.
   * @throws DataException data error
   */
  public String[] getLOVValues(ReportRequest request, ReportContext ctx) 
    throws DataException
  {
    // Alias of getValues; it returns the same flattened array.
    return getValues(request, ctx);
  }

  /* (non-Javadoc)
   * @see oracle.xdo.servlet.ParameterDefinition#renderHTML(java.io.PrintWriter, oracle.xdo.servlet.ReportRequest, oracle.xdo.servlet.ReportContext, javax.servlet.http.HttpServletRequest, oracle.xdo.servlet.security.XDOPrincipal, java.util.Properties)
   */
  public void renderHTML(PrintWriter out, ReportRequest request, ReportContext ctx,
          HttpServletRequest req, XDOPrincipal currentUser, Properties prop, boolean isRepublish)
      throws IOException
  {
      // A value-set bound value is looked up only when both the context and this definition are
      // the V11 variants. Otherwise bv stays null and one of the plain list renderers is used.
      BoundValue bv = null;
      
      // Get the ValueSet from XDResources and setup in FlexValueSetBoundValue
      if (ctx instanceof ReportContextImplV11 && this instanceof SelectParameterDefinitionV11) {
          try {
              bv = ((ReportContextImplV11) ctx).getValueSetBoundValue(((SelectParameterDefinitionV11) this).m_valueSetId);
          } catch (DataException e) {
              e.printStackTrace();
              // The lookup failure is printed and rethrown as IOException to fit the renderHTML
              // signature.
              throw new IOException(e.getMessage());
          }
      }
      // Render the Flex Parameter
      if (bv != null && bv instanceof oracle.xdo.servlet.data.bind.FlexValueSetBoundValue) {
          // bv can only be set when this object is a SelectParameterDefinitionV11, so the casts
          // here hold. m_range selects the high, low or unranged layout.
          renderFlexParameter(out, request, ctx, req, currentUser, prop, isRepublish, (FlexValueSetBoundValue) bv,
                  ((SelectParameterDefinitionV11) this).m_range, ((SelectParameterDefinitionV11) this).m_valueSetId);
      } else { // Render the normal Select Parameter
          // The choice between the two list renderers depends only on the flag set through
          // setMultiple.
          if (isMultiple()) {
              renderMultiChoice(out, request, ctx, req, currentUser, prop, isRepublish);
          } else {
              renderSingleChoice(out, request, ctx, req, currentUser, prop, isRepublish);
          }
      }
  }

  /**
   * Writes a text input plus an ellipsis link that opens the flex value-set dialog. The range
   * value, compared case-insensitively, picks the layout: high and low each add a hidden input
   * whose id is the value-set id with a _high or _low suffix, and any other value uses the bare
   * value-set id. Each hidden input carries the visible input's id, which is how the generated
   * openFlexDialogBox and flexValuesetCallback find the field to read and fill. When isRepublish
   * is true nothing is written and prop is left as it was.
   */
  private void renderFlexParameter(PrintWriter out, ReportRequest request, ReportContext ctx,
          HttpServletRequest req, XDOPrincipal currentUser, Properties prop, boolean isRepublish, FlexValueSetBoundValue fbv, String range, String valueSetId) throws IOException
  {
      // Get default paramater properties
      String prompt;
      String name;
      String defualtValue;
      try {
          prompt = getPrompt(request, ctx);
          // The HTML id also serves as the input's name attribute, so the submitted value arrives
          // under it.
          name = super.getHtmlParameterId(prop);// e.g. xdo:_params70
          // The stored current value is attribute-escaped because it is placed inside a
          // double-quoted value attribute.
          defualtValue = escapeHtmlAttribute(ctx.getString(getName(), request));
      } catch (DataException e) {
          e.printStackTrace();
          throw new IOException("Parameter name: " + getName() + " " + e.getMessage(), e);
      }
      // renderFlexJavaScript receives this divId and appends _OBJ to name the dialog object; that
      // is the same name written into the link's javascript: call below.
      String divId = "xdo" + name + "_div";
      // write the content and script html to out
      if (!isRepublish) {
          StringBuffer sb = new StringBuffer(1000);
          /* Add fields for rendering input and button */
          if (range == null) {
              // A missing range is treated as no range. It is rendered with the unranged layout
              // and passes the literal 'false' that the dialog script tests with range == 'false'.
              range = "false";
          }
          if (range.equalsIgnoreCase("high")) {
              sb.append("<input type =\"hidden\" id=\"").append(valueSetId).append("_high\" value=\"" + name + "\" />");
              sb.append(" <input id=\"").append(name).append("\" name=\"").append(name).append("\" class=\"inputbox\"");
              sb.append(" value=\"" + defualtValue + "\"");
              CharSequence cascadeHandler =
                  ParameterDefinitionUtil.buildCascadeHandler(this, ctx, prop, 2);
              sb.append(" onchange=\"").append(cascadeHandler).append("\"");
              sb.append(" size=\"20\"");
              sb.append("/>");
              // Ellipses image
              sb.append("<a id=\"" + divId + "_Link_high\" class=\"imageButton1L\" " + "href=\"javascript:openFlexDialogBox("
                  + (divId + "_OBJ") + ", '" + valueSetId + "', '" + range + "')\">");
              sb.append("<img border=\"0\" onmousedown=\"this.src='" + req.getContextPath() + "/resource/EBSFlex/ellipses.png'\"");
              sb.append(" onmouseout=\"this.src='" + req.getContextPath() + "/resource/EBSFlex/ellipses.png'\"");
              sb.append(" title=\"FlexParam:" + prompt + "\"");
              sb.append(" onmouseover=\"this.src='" + req.getContextPath() + "/resource/EBSFlex/ellipses.png'\"");
              sb.append(" src=\"" + req.getContextPath() + "/resource/EBSFlex/ellipses.png\"");
              sb.append(" style=\"vertical-align: text-bottom;\"/>");
              sb.append("</a>");
          } else if (range.equalsIgnoreCase("low")) {
              sb.append("<input type =\"hidden\" id=\"").append(valueSetId).append("_low\" value=\"" + name + "\" />");
              sb.append("  <input id=\"").append(name).append("\" name=\"").append(name).append("\" class=\"inputbox\"");
              sb.append(" value=\"" + defualtValue + "\"");
              CharSequence cascadeHandler =
                  ParameterDefinitionUtil.buildCascadeHandler(this, ctx, prop, 2);
              sb.append(" onchange=\"").append(cascadeHandler).append("\"");
              sb.append(" size=\"20\"");
              sb.append("/>");
              // Ellipses image
              sb.append("<a id=\"" + divId + "_Link_low\" class=\"imageButton1L\" " + "href=\"javascript:openFlexDialogBox("
                  + (divId + "_OBJ") + ", '" + valueSetId + "', '" + range + "')\">");
              sb.append("<img border=\"0\" onmousedown=\"this.src='" + req.getContextPath() + "/resource/EBSFlex/ellipses.png'\"");
              sb.append(" onmouseout=\"this.src='" + req.getContextPath() + "/resource/EBSFlex/ellipses.png'\"");
              sb.append(" title=\"FlexParam:" + prompt + "\"");
              sb.append(" onmouseover=\"this.src='" + req.getContextPath() + "/resource/EBSFlex/ellipses.png'\"");
              sb.append(" src=\"" + req.getContextPath() + "/resource/EBSFlex/ellipses.png\"");
              sb.append(" style=\"vertical-align: text-bottom;\"/>");
              sb.append("</a>");
          } else {
              sb.append("<input type =\"hidden\" id=\"").append(valueSetId).append("\" value=\"" + name + "\" />");
              sb.append(" <input id=\"").append(name).append("\" name=\"").append(name).append("\" class=\"inputbox\"");
              sb.append(" value=\"" + defualtValue + "\"");
              CharSequence cascadeHandler =
                  ParameterDefinitionUtil.buildCascadeHandler(this, ctx, prop, 2);
              sb.append(" onchange=\"").append(cascadeHandler).append("\"");
              sb.append(" size=\"20\"");
              sb.append("/>");
              // Ellipses image
              sb.append("<a id=\"" + divId + "_Link\" class=\"imageButton1L\" " + "href=\"javascript:openFlexDialogBox("
                  + (divId + "_OBJ") + ", '" + valueSetId + "', '" + range + "')\">");
              sb.append("<img border=\"0\" onmousedown=\"this.src='" + req.getContextPath() + "/resource/EBSFlex/ellipses.png'\"");
              sb.append(" onmouseout=\"this.src='" + req.getContextPath() + "/resource/EBSFlex/ellipses.png'\"");
              sb.append(" title=\"FlexParam:" + prompt + "\"");
              sb.append(" onmouseover=\"this.src='" + req.getContextPath() + "/resource/EBSFlex/ellipses.png'\"");
              sb.append(" src=\"" + req.getContextPath() + "/resource/EBSFlex/ellipses.png\"");
              sb.append(" style=\"vertical-align: text-bottom;\"/>");
              sb.append("</a>");
          }
          // Fills prop with the dialog scripts before the markup is printed through
          // displayParameter.
          renderFlexJavaScript(req, out, request, ctx, prop, fbv, divId, range, valueSetId, name, prompt);

          out.print(ParameterDefinitionUtil.displayParameter(ctx, req, name, prompt, sb.toString(), isRepublish, prop));
      }
  }

  /**
   * Replaces the five HTML-special characters with entities and copies everything else; null stays
   * null. For example, a"b<c becomes a&quot;b&lt;c. The extra 16 characters of capacity only
   * reduce buffer regrowth.
   */
  private static String escapeHtmlAttribute(String s) {
      if (s == null) {
          return null;
      }
      StringBuilder sb = new StringBuilder(s.length() + 16);
      for (int i = 0; i < s.length(); i++) {
          char c = s.charAt(i);
          switch (c) {
              case '&': sb.append("&amp;"); break;
              case '<': sb.append("&lt;"); break;
              case '>': sb.append("&gt;"); break;
              case '"': sb.append("&quot;"); break;
              case '\'': sb.append("&#39;"); break;
              default: sb.append(c);
          }
      }
      return sb.toString();
  }

  /**
   * Builds two scripts and stores them in prop. jsInitFunction creates and fills a FloatDialog
   * named divId_OBJ. jsGlobalFunction defines openFlexDialogBox, which copies the current field
   * values into the dialog, and flexValuesetCallback, which copies the dialog's choice back and
   * then runs the cascade handler. Both entries replace any earlier values in prop.
   */
  protected void renderFlexJavaScript(HttpServletRequest req, PrintWriter out, ReportRequest request, ReportContext ctx,
          Properties prop, FlexValueSetBoundValue fbv, String divId, String range,
          String valueSetId, String name, String prompt) throws IOException {
      StringBuffer sb = new StringBuffer();
      Vector v = new Vector();
      String description = "";
      String seperator = "";
      try {
          // The structure, description and delimiter come from the flex value set. Any failure,
          // including a ClassCastException when ctx is not a ReportContextImplV11, is printed and
          // rethrown as IOException.
          v = fbv.getFlexStructure(request, (ReportContextImplV11) ctx);
          description = fbv.getFlexDescription(request, (ReportContextImplV11) ctx);
          seperator = fbv.getFlexSegmentDelimeter(request, ctx);
      } catch (Exception e) {
          e.printStackTrace();
          throw new IOException(e.getMessage());
      }
      // A valid baseZIndex gives base plus 3, and a missing or invalid one gives -1, which falls
      // back to 40. For example, baseZIndex 50 yields 53.
      int zIndex = getSearchDialogZIndex(prop) > 0 ? getSearchDialogZIndex(prop) : 40;
      sb.append("");
      final String windowOBJ = divId + "_OBJ";
      final String windowId = divId + "_FW";

      // The dialog is built from the parent window's FloatDialog at 700 by 400 pixels and cannot
      // be resized. The value-set description becomes its title inside a double-quoted JavaScript
      // string.
      sb.append(windowOBJ + " = new window.parent.FloatDialog(" + "{id:\"" + windowId + "\", "
          + "title:\"" + description + "\", width:700, height:400, zIndex: "+ zIndex +", canResize:false});");
      // The OK button calls the global flexValuesetCallback defined in jsGlobalFunction, so that
      // script has to be in the page before OK is pressed.
      sb.append(windowOBJ + ".addButton('OK',flexValuesetCallback,'flexDialogBox_ok_button');");
      sb.append(windowOBJ + ".addButton('Cancel'," + windowOBJ + ".hideEvt,'flexDialogBox_cancel_button');");
      sb.append(windowOBJ + ".create(); ");
      StringBuffer flexInnerHTML = new StringBuffer();
      // Append the flex segments and their values
      StringBuffer segments = new StringBuffer(100);
      // The inner HTML uses only single quotes because it is later embedded in the double-quoted
      // string passed to setInnerHTML.
      flexInnerHTML.append("<div class='fieldText'>  <table cellpadding='1px' cellspacing='10px' " + "height='30px'>");
      flexInnerHTML.append("   <tbody>");
      flexInnerHTML.append(" <tr>");
      flexInnerHTML.append(" <td width = '150px'>&nbsp;</td>");
      // Ranged layouts get Low and High column headings and, in each segment row below, two
      // selects.
      if (!range.equalsIgnoreCase("false")) {
          flexInnerHTML.append(" <td width = '100px'>Low</td>");
          flexInnerHTML.append(" <td width = '100px'>High</td>");
      }
      flexInnerHTML.append(" \t\t  </tr>");
      for (Iterator iterator = v.iterator(); iterator.hasNext();) {
          FlexSegment segment = (FlexSegment) iterator.next();
          flexInnerHTML.append(" \t\t  <tr>");
          flexInnerHTML.append(" <td width = '150px'>" + segment.getSegmentName() + ":&nbsp;</td>");
          // Segment names are collected comma-separated for the hidden _segments field, and a
          // final dummy entry is added after the loop, so segments A and B give A,B,dummy.
          segments.append(segment.getSegmentName() + ",");
          StringBuffer segmentLovHTML = new StringBuffer();
          Properties segmentProps = segment.getLovValues();
          ArrayList<String> segmentLov = new ArrayList<String>(segmentProps.stringPropertyNames());
          // Options follow the sorted property keys in string order, so 10 sorts before 9. Each
          // option shows the key's property value as its text.
          Collections.sort(segmentLov);
          for (Iterator iterator2 = segmentLov.iterator(); iterator2.hasNext();) {
              String strSegment = (String) iterator2.next();
              segmentLovHTML.append("<option value='" + strSegment + "'>" + segmentProps.getProperty(strSegment) + "</option>");
          }
          if (range.equalsIgnoreCase("false")) {
              // Select ids are windowId_segment in the unranged layout, and windowId_low_segment
              // and windowId_high_segment in ranged layouts; both ranged selects get the same
              // option list.
              flexInnerHTML.append(" <td width = '100px' height='6px'> <select class='choicebox' id='" + windowId + "_"
                  + segment.getSegmentName() + "'>");
              flexInnerHTML.append(segmentLovHTML);
              flexInnerHTML.append("</select></td>");
          } else {
              flexInnerHTML.append(" <td width = '100px' height='6px'> <select class='choicebox' id='" + windowId + "_low_"
                  + segment.getSegmentName() + "'>");
              flexInnerHTML.append(segmentLovHTML);
              flexInnerHTML.append("</select></td>");
              flexInnerHTML.append(" <td width = '100px' height='6px'> <select class='choicebox' id='" + windowId + "_high_"
                  + segment.getSegmentName() + "'>");
              flexInnerHTML.append(segmentLovHTML);
              flexInnerHTML.append("</select></td>");
          }
      }
      segments.append("dummy");
      flexInnerHTML.append(" </tbody>");
      flexInnerHTML.append(" </table></div>");
      // Hidden fields carry the segment list, the delimiter, the range and the value-set id inside
      // the dialog body for the client script.
      flexInnerHTML.append("<input type='hidden' id='" + windowId + "_segments' value ='" + segments.toString() + "' />");
      flexInnerHTML.append("<input type='hidden' id='" + windowId + "_seperator' value ='" + seperator + "' />");
      flexInnerHTML.append("<input type='hidden' id='" + windowId + "_range' value ='" + range + "' />");
      flexInnerHTML.append("<input type='hidden' id='" + windowId + "_valueSetId' value ='" + valueSetId + "' />");

      sb.append(windowOBJ + ".setInnerHTML(\"" + flexInnerHTML + "\");");
      StringBuffer sb1 = new StringBuffer();
      // openFlexDialogBox is assigned as a window property inside eval. It draws the dialog, then
      // reads the visible input named by the hidden field (valueSetId, or valueSetId_high and
      // valueSetId_low for ranges) into lovValues before handing them to setFlexLOVValues.
      sb1.append("eval(window.openFlexDialogBox = function(winId, valueSetId, range){ ");
      sb1.append("winId.draw();");
      sb1.append("\t  var lovValues = {\t" + "\"valueSetId\": \"\"," + "\"range\":\"\","
          + "\"flex_low\":\"\"," + "\"flex_no_range\":\"\"," + "\"flex_high\":\"\"," + "};"
          + "eval(lovValues);");
      sb1.append("lovValues.range=range;");
      sb1.append("if(range == 'false'){");
      sb1.append("var temp = document.getElementById(valueSetId); ");
      sb1.append("if(temp){");
      sb1.append(" if(document.getElementById(temp.value)){");
      sb1.append("lovValues.flex_no_range = document.getElementById(temp.value).value;");
      sb1.append("}");
      sb1.append("}");
      sb1.append("}else{");
      sb1.append("var temp_high = document.getElementById(valueSetId+'_high'); ");
      sb1.append("if(temp_high){");
      sb1.append("if(document.getElementById(temp_high.value)){");
      sb1.append("lovValues.flex_high = document.getElementById(temp_high.value).value;");
      sb1.append("}" + " var link = document.getElementById('xdo'+document.getElementById(valueSetId+'_low').value+'_div_Link_low'); if(link) {}");
      sb1.append("}");
      sb1.append("var temp_low = document.getElementById(valueSetId+'_low'); ");
      sb1.append("if(temp_low){");
      sb1.append("if(document.getElementById(temp_low.value)){");
      sb1.append("lovValues.flex_low = document.getElementById(temp_low.value).value;");
      sb1.append("}" + " var link = document.getElementById('xdo'+document.getElementById(valueSetId+'_high').value+'_div_Link_high'); if(link) {}");
      sb1.append("}");
      sb1.append("} winId.setFlexLOVValues(lovValues);");
      sb1.append("});");

      // The callback reverses openFlexDialogBox: it takes the dialog's values and writes
      // flex_no_range, or flex_high and flex_low, into the inputs named by the hidden fields. It
      // then runs the cascade handler appended just before its closing brace.
      sb1.append("var flexValuesetCallback = function(event, winObj ){");
      sb1.append("var lovValues = winObj.getFlexLOVValues(); ");
      sb1.append("if(lovValues.range == 'false'){");
      sb1.append("var temp = document.getElementById(lovValues.valueSetId);");
      sb1.append("if(temp){");
      sb1.append(" if(document.getElementById(temp.value)){");
      sb1.append("document.getElementById(temp.value).value=lovValues.flex_no_range;");
      sb1.append("}");
      sb1.append("}");
      sb1.append("}else{");
      sb1.append("var temp_high = document.getElementById(lovValues.valueSetId+'_high'); ");
      sb1.append("if(temp_high){");
      sb1.append("if(document.getElementById(temp_high.value)){");
      sb1.append("document.getElementById(temp_high.value).value=lovValues.flex_high;");
      sb1.append("}");
      sb1.append("}");
      sb1.append("var temp_low = document.getElementById(lovValues.valueSetId+'_low'); ");
      sb1.append("if(temp_low){");
      sb1.append("if(document.getElementById(temp_low.value)){");
      sb1.append("document.getElementById(temp_low.value).value=lovValues.flex_low;");
      sb1.append("}");
      sb1.append("}");
      sb1.append("}");
      final CharSequence cascadeHandler  = ParameterDefinitionUtil.buildCascadeHandler(this, ctx, prop, 2);
      sb1.append(cascadeHandler);
      sb1.append("};");
      // Both writes overwrite what an earlier parameter left in prop, so the caller has to collect
      // them after each render.
      prop.setProperty("jsGlobalFunction", sb1.toString());
      prop.setProperty("jsInitFunction", sb.toString());
  }

  /**
   * Render a single choice list.
   * 
   * @param out output writer
   * @param request report request
   * @param ctx report context
   * @param req http servlet request
   * @param currentUser current user
   * @param prop properties
   * @param isRepublish if republish
   * @throws IOException IO error
   */
  private void renderSingleChoice(PrintWriter out, ReportRequest request, ReportContext ctx,
                              HttpServletRequest req, XDOPrincipal currentUser,
                              Properties prop, boolean isRepublish) throws IOException
  {
    // Settles the current value first, then builds either a SingleChoiceList script or, for
    // republish, a disabled select. The value is taken from ctx, cleared when a parameter in the
    // dependency list has changed, defaulted to the first list value when empty, and for very long
    // lists forced into slot 0 when it is not in the list.
    final String name = super.getHtmlParameterId(prop);
    String prompt;
    String currentValue;
    String[] labelList;
    String[] valueList;
    String initValues;
    String availValues;
    boolean isSearchable = false;
    try
    {
      prompt = getPrompt(request, ctx);
      currentValue = ctx.getString(getName(), request);
      // Get dependency list
      List<String> dependentList = getDependentParameters(request, req, ctx);
      Logger.log("Dependent parameters list for " + name + " = " +
                 dependentList.toString(), Logger.STATEMENT);
      ParameterDefinition pd1 = null;
      // The loop stops at the first changed dependency after marking this parameter's own
      // definition in ctx as changed. Parameters that list this one as a dependency see that flag
      // through the same isChanged check.
      for (String searchHandler : dependentList) {
          pd1 = ctx.getParameterDefinition(searchHandler);
          if (pd1 != null && pd1.isChanged()) {
              // A dependent parameter has changed, so the current value is cleared.
              currentValue = null;
              ParameterDefinition pd2 = ctx.getParameterDefinition(getName());
              pd2.setIsChanged(true);
              break;
          }
      }
      isSearchable = isSearchable(ctx);
      labelList = getLabels(request, ctx);
      valueList = getValues(request, ctx);
      // Set current value to the first one in the list if no value (e.g, *, *,*)
      if (currentValue == null || currentValue.isEmpty()) {
        ParameterDefinition pd = ctx.getParameterDefinition(getName());
          if (!pd.hasAllOption() && !pd.isMultiValued()) {
              if (valueList.length > 0) {
                  currentValue = valueList[0]; // use the first one (e.g., a,b,c,...)
                  request.setParameter(getName(), currentValue);
              }
          }
      }
      int nextIndex=0;
      // For lists of 1000 or more labels, a current value that valuleOutOfList does not find
      // overwrites entry 0 of both arrays. Its label is the request parameter
      // xdo:xdo:_params<name>_div_input when present, or the value itself. Entry 0 always falls
      // within the records that renderOptions emits, so the selection stays displayable.
      if (labelList.length >= 1000 && currentValue != null) {
          boolean exist = valuleOutOfList(currentValue, valueList);
          if (!exist) {
              /* Lov filter text isnt displayed in secondary param when using
               huge list. the current value is not in the list, therefore it was
               not displayed */
              String srchHandler = request.getParameter("xdo:xdo:_params" + getName() + "_div_input");
              srchHandler = srchHandler != null ? srchHandler : currentValue;
              labelList[nextIndex] = srchHandler;
              valueList[nextIndex] = currentValue;
              nextIndex++;
          }
      }
      // Wrapping the single value in a set lets the shared init and available helpers serve both
      // renderers. A null value gives an empty set, which yields an empty init string and the full
      // list as available values.
      Set<String> value = new HashSet<String>();
      if (currentValue != null)
          value.add(currentValue);
      // Set initial and available values
      initValues = getInitialValues(value, labelList, valueList);
      availValues = getAvailableValues(value, labelList, valueList);
    }
    catch (DataException e)
    {
      throw new IOException("Parameter name: " + getName() +
                            " " + e.getMessage(), e);
    }

    if (!isRepublish)
    {
      StringBuilder sb = new StringBuilder(1000);
      String divId = "xdo:" + name + "_div";
      String inputFieldId = "xdo:" + divId + "_input";
      // Build the search handler method
      CharSequence searchHandler = "";
      String searchHandlerFunc = "";
      // The search function is emitted, and its name passed as searchFunction, only when
      // isSearchable is true; here that method returns false, so only an override enables it.
      if (isSearchable)
      {
        searchHandlerFunc = "srh" + name;
        searchHandler = buildSearchHandler(searchHandlerFunc, request, ctx, req,
            currentUser, inputFieldId, name, prompt, prop, initValues,
            availValues);
        sb.append("\n").append(searchHandler).append("\n");
      }

      sb.append(" new SingleChoiceList({");
      sb.append("id: '").append(divId).append("', ");
      sb.append("pName: '").append(name).append("', ");
      // Collections.singleton accepts null, and in that case renderSelectOption returns false,
      // meaning no selection.
      sb.append("selectedOption: ").append(
          renderSelectOption(req, Collections.singleton(currentValue),
              valueList, labelList, false)).append(", ");
      final CharSequence cascadeParamFunc = ParameterDefinitionUtil
          .buildCascadeHandler(this, ctx, prop, 1);
      sb.append("changeHandler: ").append(cascadeParamFunc).append(", ");
      if (searchHandlerFunc != null && searchHandlerFunc.length() > 0)
        sb.append("searchFunction: ").append(searchHandlerFunc).append(", ");

      sb.append("options: [");
      // With All enabled, the first option is the localized All label with value *, followed by a
      // comma only when both arrays are non-empty.
      if (hasAll())
      {
        sb.append("['").append(NLSUtils.getString(req,"REPORT_PARAMETER_ALL","All")).append("', '*']");
        if (labelList.length > 0 && valueList.length > 0)
          sb.append(",");
      }

      sb.append(renderOptions(labelList, valueList));
      sb.append("]");

      sb.append("});\n");

      // The div printed below is the element whose id the SingleChoiceList script targets.
      prop.setProperty("jsInitFunction", sb.toString());
      String content = "<div id='" + divId
                       + "' style='width:120px;display:inline;white-space:nowrap;font-size:13px;zoom:1;'></div>";

      out.print(ParameterDefinitionUtil.displayParameter( ctx, req, name, prompt, content, isRepublish, prop));
    }
    else
    {
      // On republish, a disabled select shows only the current label.
      final String disabledChoice = renderDisabledChoice(name, labelList,
          valueList, Collections.singleton(currentValue));
      out.print(ParameterDefinitionUtil.displayParameter( ctx, req, name, prompt, disabledChoice,
          isRepublish, prop));
    }

  }

  /**
   * Render init values.
   * @param request request
   * @param currentValues current value
   * @param valueList value lits
   * @param labelList label list
   * @param isMultiSelect is multi-select
   * @return string represents init values
   */
  private CharSequence renderSelectOption(HttpServletRequest req, Set<String> currentValues,
                                          String[] valueList, String[] labelList,
                                          boolean isMultiSelect) throws IOException
  {
    // Produces the JavaScript literal for the preselected option or options: false when nothing
    // matches, ['label', 'value'] for one value, or an array of such pairs when isMultiSelect is
    // set. For example, current {b} with values [a,b,c] and labels [A,B,C] gives ['B', 'b'], or
    // [['B', 'b']] in multi mode. Current * with All enabled gives the localized All label paired
    // with *.
    if (currentValues == null || currentValues.size() <= 0)
    {
      return "false";
    }

    StringBuilder sb = new StringBuilder();

    if (isMultiSelect)
    {
      sb.append("[");
    }

    for (Iterator valueIterator = currentValues.iterator() ; valueIterator.hasNext();)
    {
      String currentValue = (String) valueIterator.next();
      int index = Integer.MIN_VALUE;
      // getIndex returns -1 for All and Integer.MIN_VALUE for no match. This test therefore admits
      // real indexes within the label array and the All case, and skips nulls and unknown values.
      if (currentValue != null &&
          (index = getIndex(valueList, currentValue)) > Integer.MIN_VALUE &&
          (labelList.length > index || index == -1))
      {
        if (index == -1)
        {
          sb.append("['").append(NLSUtils.getString(req,"REPORT_PARAMETER_ALL","All")).append("', '").append(currentValue).append("'],");
        }
        else
        {
          sb.append("['").append(escapeJSString(labelList[index])).append("', '");
          sb.append(escapeJSString(currentValue)).append("'],");
        }
      }
    }

    // Each pair is appended with a trailing comma, and the last one is removed here.
    if (sb.length() > 0 && sb.charAt(sb.length() - 1) == ',')
    {
      sb.deleteCharAt(sb.length() - 1);
    }

    if (isMultiSelect)
    {
      // In multi mode, when no current value matched (only the opening bracket is present) and the
      // parameter submits on change, the All pair or the first list pair is selected instead. For
      // example, current {x} over [a,b] without All becomes [['A', 'a']].
      if (sb.length() < 2 && valueList != null && valueList.length > 0  && isSubmitOnChange())
      {
        if (hasAll())
        {
          sb.append("['").append(NLSUtils.getString(req,"REPORT_PARAMETER_ALL","All")).append("', '*']");
        }
        else
        {
          sb.append("['").append(escapeJSString(labelList[0])).append("', '");
          sb.append(escapeJSString(valueList[0])).append("']");
        }
      }

      sb.append("]");
    }

    return sb.length() == 0 || (sb.length() == 2 && "[]".equals(sb.toString())) ?
                                                "false" : sb;
  }

  /**
   * Render disabled choice.
   * @param name paramete name
   * @param labelList label list
   * @param valueList value list
   * @param currentValues current values
   * @return string represents disabled choice
   */
  private String renderDisabledChoice(String name, String[] labelList,
                                      String[] valueList, Set<String> currentValues)
  {
    // Builds a select that the user cannot change. When current labels exist, one selected option
    // with an empty value shows them joined by semicolons; labels A and C show A;C. Without
    // matches, the select has no option.
    StringBuilder sb = new StringBuilder(100);
    sb.append("<select id=\"").append(name).append("\" name=\"").append(name);
    sb.append("\" class=\"choicebox\" disabled>");
    List<String> currentLabels = getCurrentLabel(currentValues, labelList, valueList);
    if (currentLabels != null && currentLabels.size() > 0)
    {
      sb.append("<option selected value=\"\">");
      for (String currLabel : currentLabels)
      {
        // Labels are HTML-escaped because they become option text.
        sb.append(escapeHtmlAttribute(currLabel)).append(";");
      }

      if (currentLabels.size() > 0)
      {
        // Removes the final separator; the length comes from MULTI_CHOICE_SELECTION_DELIMITER,
        // which matches the literal ; appended above.
        sb.delete(sb.length() - MULTI_CHOICE_SELECTION_DELIMITER.length(), sb.length());
      }

      sb.append("</option>");
    }
    sb.append("</select>");

    return sb.toString();
  }

  /**
   * Render select options.
   * @param labelList label list
   * @param valueList values list
   * @return string represents options
   */
  private CharSequence renderOptions(String[] labelList, String[] valueList)
  {
    // Pairs labels and values by index, up to the shorter array and at most m_numberOfRecords
    // entries. It writes comma-separated ['label', 'value'] items without brackets, and callers
    // add the brackets and any All entry. For example, labels [A,B] and values [a,b,c] give ['A',
    // 'a'],['B', 'b'].
    assert labelList != null;
    assert valueList != null;

    int len = Math.min(labelList.length, valueList.length);
    len = (len <= m_numberOfRecords) ? len : m_numberOfRecords;

    StringBuilder builder = new StringBuilder();
    for (int i = 0; i < len; i++)
    {
      builder.append("['").append(escapeJSString(labelList[i])).append("', '");
      builder.append(escapeJSString(valueList[i])).append("'],");
    }

    if (builder.length() > 0)
    {
      builder = builder.deleteCharAt(builder.length() - 1);
    }
    return builder;
  }

  /**
   * get a index of a current value.
   * @param valueList value list
   * @param currentValue current value
   * @return an integer
   */
  private int getIndex(String[] valueList, String currentValue)
  {
    // Returns -1 for * when All is enabled, the first matching position otherwise, and
    // Integer.MIN_VALUE for null or unmatched values. MIN_VALUE marks not-found because -1 already
    // means All, and duplicate values resolve to their first position.
    assert valueList != null;

    if (currentValue != null)
    {
      if (hasAll() && "*".equals(currentValue))
      {
        return -1;
      }

      if (valueList.length > 0)
      {
        for  (int i = 0; i < valueList.length; i++)
        {
          if (currentValue.equals(valueList[i]))
          {
            return i;
          }
        }
      }
    }

    return Integer.MIN_VALUE;
  }

  /**
   * Get labels of select parameter.
   *
   * @param request report request
   * @param ctx report context
   * @return labels of select parameter.
   * @throws DataException data error
   */
  public String[] getLabels(ReportRequest request, ReportContext ctx) 
    throws DataException
  {
    // Each bound value resolves to a string array, and the arrays are joined in order, so labels
    // [A,B] and [C] give [A,B,C]. The rest of the class pairs this result with getValues by
    // position, so a mismatch in length or order misaligns labels and values.
    if (m_labels == null || m_labels.length == 0)
      return new String[0];

    List<String> labels = new ArrayList<String>();
    String[] list;
    for (int i = 0; i < m_labels.length; i++)
    {
      list = (String[])m_labels[i].getValue(request,ctx,32);
      for (int j = 0; j < list.length; j++)
        labels.add(list[j]);
    }
    return labels.toArray(new String[labels.size()]);
  }

  /**
   * Set select parameter labels.
   *
   * @param labels labels of select parameter
   */
  public void setLabels(Vector<String> labels)
  {
    // Each string in the vector becomes its own bound value. A null or empty vector leaves an
    // empty array, for which getLabels returns an empty result.
    if (labels == null || labels.size() <= 0)
    {
      m_labels = new StringArrayBoundValue[0];
      return;
    }

    String[] labels2 = labels.toArray(new String[labels.size()]);
    m_labels = new StringArrayBoundValue[labels.size()];
    for (int i = 0; i < labels2.length; i++)
      m_labels[i] = new StringArrayBoundValue(labels2[i]);
  }

  /**
   * get values if select paarmeter.
   * @param request report request
   * @param ctx report context
   * @return values if select paarmeter
   * @throws DataException data error
   */
  public String[] getValues(ReportRequest request, ReportContext ctx) 
    throws DataException
  {
    // Flattens the value bound values in order, the same way getLabels does for labels.
    if (m_values == null || m_values.length == 0)
      return new String[0];

    List<String> values = new ArrayList<String>();
    String[] list;
    for (int i = 0; i < m_values.length; i++)
    {
      list = (String[])m_values[i].getValue(request,ctx,32);
      for (int j = 0; j < list.length; j++)
        values.add(list[j]);
    }
    return values.toArray(new String[values.size()]);
  }

  /**
   * Set select parameter values.
   *
   * @param values values of select parameter
   */
  public void setValues(Vector<String> values)
  {
    // Mirrors setLabels for values; a null or empty vector leaves an empty array.
    if (values == null || values.size() <= 0)
    {
      m_values = new StringArrayBoundValue[0];
      return;
    }

    String[] values2 = values.toArray(new String[values.size()]);
    m_values = new StringArrayBoundValue[values.size()];
    for (int i = 0; i < values2.length; i++)
      m_values[i] = new StringArrayBoundValue(values2[i]);
  }

  /**
   * Check if the select parameter allows multiple selections.
   *
   * @return true if multiple values can be selected
   */
  public boolean isMultiple()
  {
    return m_isMultiple;
  }
  
  
  /**
   * Never hide select parameter
   *
   * @return false
   */
  public boolean isHidden()
  {
    return false;
  }

  /**
   * Set whether the select parameter allows multiple selections.
   *
   * @param isMultiple if multiple values can be selected
   */
  public void setMultiple(boolean isMultiple)
  {
    m_isMultiple = isMultiple;
  }

  /**
   * Check avialability of 'All' option. True if added
   * @return avaialability of 'All' option of select parameter
   */
  public boolean hasAll()
  {
    // Reads m_allOption, which getIndex, renderSelectOption and both list renderers consult for
    // the * entry.
    return m_allOption;
  }

  /**
   * Set select parameter 'All' option availability.
   *
   * @param hasAll avaialability of 'All' option of select parameter
   */
  public void setAll(boolean hasAll)
  {
    m_allOption = hasAll;
  }

  public boolean useNullForAll()
  {
    return m_nullForAll;
  }

  public void setUseNullForAll(boolean nullForAll)
  {
    m_nullForAll = nullForAll;
  }

  /**
   * get current sselect parameter value.
   * @param request report content
   * @param ctx report context
   * @return Parameter object
   * @throws DataException data error
   */
  public Parameter getValue(ReportRequest request, ReportContext ctx) throws DataException
  {
    // Builds a detached SelectParameter. The prompt, labels and values are resolved now for this
    // request and context, and the default value is the current value stored in ctx.
    SelectParameter p = new SelectParameter();

    p.setName(m_name);
    p.setSubmitOnChange(m_submitOnChange);
    p.m_hasAll = m_allOption;
    p.m_prompt = getPrompt(request,ctx);
    p.m_labels = getLabels(request,ctx);
    p.m_values = getValues(request,ctx);
    p.m_defaultValue = ctx.getString(m_name,request);
    p.m_isMultiple = m_isMultiple;

    return p;
  }
  
  public final int getNumberOfRecords()
  {
    return m_numberOfRecords;
  }
  
  /**
   * The value is not range-checked; see m_numberOfRecords for the effect of zero or negative
   * values.
   */
  public final void setNumberOfRecords(int numberOfRecords)
  {
    this.m_numberOfRecords = numberOfRecords;
  }
  
  
  /**
   * Render a multi choice list.
   * 
   * @param out output writer
   * @param request report request
   * @param ctx report context
   * @param req http servlet request
   * @param user current user
   * @param prop properties
   * @throws IOException IO error
   */
  private void renderMultiChoice(PrintWriter out, ReportRequest request, ReportContext ctx,
      HttpServletRequest req, XDOPrincipal user, Properties prop, boolean isRepublish)
      throws IOException
  {
      // Mirrors renderSingleChoice with a set of current values. It loads them with labels from
      // the search input request parameter, resets them when a dependency has changed, and keeps
      // selections visible in very long lists. It then emits a MultiChoiceList script or, for
      // republish, a disabled select.
      final String name = super.getHtmlParameterId(prop);
      String prompt;
      String[] labelList;
      String[] valueList;
      Set<String> currentValues = null;
      Map<String, String> currentLabelsAndValues = null;
      
      boolean isSearchable = false;
      String initValues = "";
      String availValues = "";
      try
      {
          prompt = getPrompt(request, ctx);
          currentValues = getCurrentValues(ctx, request);
          // Labels are paired with the current values by position; see getCurrentLabels.
          currentLabelsAndValues = getCurrentLabels(request, currentValues);
          // Get dependency list
          List<String> dependentList = getDependentParameters(request, req, ctx);
          Logger.log("Dependent parameters list for " + name + " = " +
                     dependentList.toString(), Logger.STATEMENT);
          ParameterDefinition pd1 = null;
          for (String s : dependentList) {
              pd1 = ctx.getParameterDefinition(s);
              // When a dependency has changed, the selection is emptied and this parameter's
              // definition in ctx is marked as changed. If that definition offers All, the
              // selection becomes * labelled All instead of staying empty.
              if (pd1 != null && pd1.isChanged()) {
                  // A dependent parameter has changed, so the current selection is cleared.
                  if (currentValues != null)
                      currentValues.clear();
                  if (currentLabelsAndValues != null)
                      currentLabelsAndValues.clear();
                  ParameterDefinition pd2 = ctx.getParameterDefinition(getName());
                  pd2.setIsChanged(true);
                  // Fall back to 'All' when the parameter offers it
                  if (pd2.hasAllOption()) {
                      if (currentValues != null)
                          currentValues.add("*");
                      if (currentLabelsAndValues != null)
                          currentLabelsAndValues.put("*", "All");
                  }
                  
                  break;
              }
          }
          
          isSearchable = isSearchable(ctx);
          labelList = getLabels(request, ctx);
          valueList = getValues(request, ctx);
          int nextIndex=0;
          // Sorted positions of the current values within the list; the insertion step below skips
          // these slots.
          Integer[] addIndex = getIndices(currentValues, valueList);
          // For lists of 1000 or more labels, each current value not found in the list is written
          // into the arrays, labelled from currentLabelsAndValues when available. The inner loop
          // walks addIndex in order, steps nextIndex past each selected position it meets, and
          // writes at the first nextIndex that differs. For example, positions [0,3] and nextIndex
          // 0 skip slot 0 and write slot 1, and nextIndex then becomes 2.
          if (labelList.length >= 1000 && currentValues != null && currentValues.size() > 0) {
              for (String currentValue : currentValues) {
                  boolean exist = valuleOutOfList(currentValue, valueList);
                  if (!exist) {
                      /* Lov filter text isnt displayed in secondary param when using
                       huge list. The objective here is to find an hole where we can replace it with 
                       the current value. */
                      for (int i=0;i < addIndex.length; i++){
                        if (addIndex[i] != null && nextIndex == addIndex[i]) {
                          nextIndex++;
                          continue;
                        }
                        String currentLabel = currentValue;
                        if (currentLabelsAndValues != null &&
                            currentLabelsAndValues.containsKey(currentValue)) {
                            currentLabel = currentLabelsAndValues.get(currentValue);
                        }
                        labelList[nextIndex] = currentLabel;
                        valueList[nextIndex] = currentValue;
                        nextIndex++;
                        break;
                     }
                  }
              }
          }
          // Set initial and available values
          initValues = getInitialValues(currentValues, labelList, valueList);
          availValues = getAvailableValues(currentValues, labelList, valueList);
      }
      catch (DataException e)
      {
          throw new IOException("Parameter name: " + getName() +
                                " " + e.getMessage(), e);
      }


      if (!isRepublish)
      {
          StringBuilder sb = new StringBuilder(1000);
          String divId = "xdo:" + name + "_div";
          String inputFieldId = "xdo:" + divId + "_input";
          // Build the search handler method
          CharSequence searchHandler = "";
          String searchHandlerId = "";
          if (isSearchable) {
              searchHandlerId = "srh" + name;
              searchHandler = buildSearchHandler(
                  searchHandlerId, request, ctx, req, user, inputFieldId, name, prompt, prop, initValues, availValues);
          }
          // The search function text, possibly empty, comes before the constructor call, so the
          // function variable is assigned by the time its name is passed as the last argument.
          sb.append("\n")
          .append(searchHandler)
          .append("\n");

          // MultiChoiceList takes positional arguments: the div id, the parameter name, the option
          // array, the preselection, the context path from prop CTX_PATH, a false flag, the
          // cascade handler, a true flag, the All flag, and the search function name when
          // searchable. The order has to match the client constructor.
          sb.append(" new MultiChoiceList(")
          .append("'" + divId + "', '" + name + "'");
          sb.append(", [");
          sb.append(renderOptions(labelList, valueList));
          sb.append("]");
          sb.append(", ").append(renderSelectOption(req, currentValues, valueList, labelList, true));
          sb.append(", '").append(prop.getProperty("CTX_PATH")).append("'");
          sb.append(", ").append(Boolean.FALSE.toString());
          final CharSequence cascadeParamFunc = ParameterDefinitionUtil.buildCascadeHandler(this, ctx, prop, 1);
          sb.append(", ").append(cascadeParamFunc);
          sb.append(", ").append(Boolean.TRUE.toString());
          sb.append(", ").append(Boolean.toString(!hasAll())); // isAllAvailable. Force to true if ALL=No
          if (searchHandlerId != null && searchHandlerId.length() > 0)
            sb.append(", ").append(searchHandlerId);
          sb.append(");\n");
          // Set the javascript text to a property so that the caller can append it to window onload
          prop.setProperty("jsInitFunction", sb.toString());
          String content = "<div id='" + divId
                         + "' style='width:120px;display:inline;white-space:nowrap;font-size:13px;zoom:1;'></div>";

          out.print(ParameterDefinitionUtil.displayParameter( ctx, req, name, prompt, content, isRepublish, prop));
      }
      else
      {
          // On republish, the labels of all current values are shown in one disabled option.
          final String disabledChoices = renderDisabledChoice(name, labelList, valueList,
              currentValues);
          out.print(ParameterDefinitionUtil.displayParameter( ctx, req, name, prompt, disabledChoices,
              isRepublish, prop));
      }
  }

  /**
   * Get value list.
   * @param labelList labels list
   * @param valueList value list
   * @param currentValues current value
   * @return a list of value represents value
   */
  private List<String> getCurrentLabel(Set<String> currentValues, String[] labelList,
                                 String[] valueList)
  {
    // Returns the labels whose values are in currentValues, in list order and up to the shorter
    // array. With several current values every match is kept; with exactly one, only the first
    // matching position. For example, current {b,c} over [a,b,c]/[A,B,C] gives [B,C]; no list or
    // no match gives an empty list.
    assert currentValues != null;
    assert labelList != null;
    assert valueList != null;

    int len = Math.min(labelList.length, valueList.length);
    if (len > 0)
    {
      if (currentValues.size() != 1) // multi-choice
      {
        List<String> currLabels = new ArrayList<String>();
        for (int i = 0; i < len; i++)
        {
          if (currentValues.contains(valueList[i]))
          {
            currLabels.add(labelList[i]);
          }
        }
        return currLabels;
      }
      else
      {
          for (int i = 0; i < len; i++) {
              if (currentValues.contains(valueList[i])) {
                  return Collections.singletonList(labelList[i]);
              }
          }
      }
    }
    return new ArrayList<String>();
  }
  
  /**
   * Get default values for multi-choice.
   * @param context
   * @param request
   * @return set
   * @throws DataException
   */
  private Set<String> getCurrentValues(ReportContext ctx, ReportRequest request) throws DataException
  {
    // Reads the stored array for this parameter from ctx into an insertion-ordered set, dropping
    // nulls and duplicates, so [a,null,a,b] becomes {a,b}. It returns an empty set instead of
    // null, which getIndices relies on because it calls contains without a null check.
    String[] defaultList = ctx.getStringArray(getName(), request);
    if (defaultList == null || defaultList.length <= 0)
    {
      return new LinkedHashSet<String>();
    }

    Set<String> set = new LinkedHashSet<String>(defaultList.length);
    for (int i = 0; i < defaultList.length; i++)
    {
        if (defaultList[i] != null) {
            set.add(defaultList[i]);
        }
    }
    return set;
  }

  /**
   * Test if LOV is searchable.
   *
   * @param ctx report context
   * @return if LOV is searchable
   */
  protected boolean isSearchable(ReportContext ctx) throws DataException
  {
    // Hook that returns false here; an override returning true makes both list renderers emit the
    // search dialog function.
    return false;
  }

  /**
   * Build a search button.
   *
   * @param request report rquest
   * @param ctx report context
   * @param req http servlet request
   * @param user current user
   * @param inputFieldId id of input field
   * @param name name of parameter
   * @param prompt prompt of parameter
   * @param prop properties
   * @param initValues initial values
   * @param availValues available values
   * @return java script
   * @throws IOException IO error
   */
  private CharSequence buildSearchHandler(String functionName, ReportRequest request, ReportContext ctx,
                                         HttpServletRequest req, XDOPrincipal user, String inputFieldId,
                                         String name, String prompt, Properties prop,
                                         String initValues, String availValues) throws IOException
  {
    // Returns the text of a JavaScript function assigned to a variable named functionName. When
    // called, the function looks up a SearchDialog registered under the input field id. If none
    // exists, it creates one whose URL builder targets lovParam.jsp with the report path, search
    // text and options, plus the current values of the report's parameters. It then loads the
    // initial and available value strings and draws the dialog.
    assert functionName != null;
    assert request != null;
    assert ctx != null;
    assert req != null;
    assert user != null;
    assert inputFieldId != null;
    assert name != null;
    assert prompt != null;
    assert prop != null;
    // Setting useParentWindow to true in prop prefixes window.parent. to the SearchDialog calls,
    // so the dialog is looked up and created in the parent window.
    final boolean useParentWindow = Boolean.parseBoolean(prop.getProperty("useParentWindow", "false"));
    final String pParent = useParentWindow ? "window.parent." : "";

    ParameterDefinition[] paramDefs = ctx.getParameterDefinitions();
    StringBuilder builder = new StringBuilder(100);
    builder.append("var ").append(functionName).append(" = function(list){ ");

    builder.append("var dialogLovSearch = ").append(pParent).append("SearchDialog");
    builder.append(".getMember('").append(inputFieldId).append("');");

    builder.append("if (dialogLovSearch  == null){");
    builder.append("var lovSearchUrl = function(searchValue, searchOption, matchCase, event, multiSelect){\n");
    builder.append("var parameterName = '").append(getName()).append("';\n");
    builder.append("var url = xdo.constants.CONTEXT_PATH + '/lovParam.jsp?' + ");
    builder.append("'_xdo=' + encodeURIComponent('").append(escapeJSString(ctx.getReportAbsPath())).append("') + ");
    builder.append("'&paramValue=' + searchValue + ");
    builder.append("'&paramName=' + parameterName + ");
    builder.append("'&searchOption=' + searchOption +");
    builder.append("'&matchCase=' + matchCase + ");
    builder.append("'&multiSelect=' + multiSelect;\n");
    // Each parameter definition of the report is marked in dependentParams under its _params name.
    // getParameterValues then supplies their current values as a query string appended to the URL.
    if (paramDefs != null && paramDefs.length > 0)
    {
      builder.append("var dependentParams = new Array();\n");
      for (ParameterDefinition paramDef : paramDefs)
      {
        builder.append("dependentParams['").append("_params").append(paramDef.getName()).append("'] = 1;\n");
      }

      builder.append("var dependentValues = getParameterValues(dependentParams, true);\n");
      builder.append("if(dependentValues && dependentValues.length > 0){\n");
      builder.append("  url += (dependentValues.charAt[0] == '&')? dependentValues : '&' + dependentValues;\n");
      builder.append("}\n");
    }

    builder.append("return url;\n");
    builder.append("};\n");

    // A zIndex entry is written only when baseZIndex produced a positive value.
    final int zIndex = getSearchDialogZIndex(prop);
    // Closing the dialog passes its result to setSelection on the list object the function was
    // called with, and returns false.
    String closeActionJS = "closeAction: function(a, b){list.setSelection(a, b); return false;}, ";
    String escapedName  = escapeJSString(inputFieldId);
    builder.append("dialogLovSearch = ").append(pParent).append("SearchDialog.")
           .append("init({").append("id: '").append(escapedName).append("', ")
           .append("searchUrl: lovSearchUrl, ").append("reportPath: '")
           .append(escapeJSString(request.getReportAbsPath())).append("', ").append("paramName: '")
           .append(escapedName).append("', ").append("paramPrompt: '")
           .append(escapeJSString(prompt)).append("', ").append("multiSelect: ").append(isMultiple())
           .append(", ").append(closeActionJS).append("displayDelimiter: '")
           .append(MULTI_CHOICE_SELECTION_DELIMITER).append("'").append(zIndex > 0 ? ", zIndex: " + zIndex : "")
           .append("});");
    builder.append("}");
    // The initial values are the current selection and the available values are the rest of the
    // list. Both use the label;value,label;value form built by the helpers below and are escaped
    // for a single-quoted string.
    builder.append("if(dialogLovSearch){").append("dialogLovSearch.setInitValues('").append(escapeJSString(initValues)).append("');")
      .append("dialogLovSearch.setAvailableValues('").append(escapeJSString(availValues)).append("');").append("dialogLovSearch.draw();").append("}");

    builder.append("return false; ");
    builder.append("};");

    return builder;
  }

  /**
   * Get search dialog zIndex.
   *
   * @param prop properties
   * @return search dialog zIndex
   */
  private int getSearchDialogZIndex(Properties prop)
  {
    // Returns baseZIndex from prop plus 3, or -1 when the property is absent or not an integer;
    // the invalid case is logged. For example, 100 gives 103. Integer.MAX_VALUE wraps to a
    // negative result, which callers treat like -1.
    assert prop != null;

    String value = prop.getProperty("baseZIndex");
    if (value != null)
    {
      try
      {
        // Make sure it is higher than dahsboard zIndex, so it can overlap the dashboard
        int baseZIndex = Integer.parseInt(value);
        return baseZIndex  + 3;
      }
      catch (NumberFormatException e)
      {
        Logger.log(this, "Invalid z index: " + value, Logger.EXCEPTION);
      }
    }

    return -1;
  }
  
  
  
  /**
   * Returns the names of the parameters used by this parameter's value-set query, or an empty
   * list. Only a V11 definition whose value set is an SQLBoundValue11 produces a search request,
   * and the wrapper supplies the report path and parameter name when the HTTP request lacks them.
   * A failed value-set lookup is logged and treated as having no dependencies, while a failure
   * building the request becomes an IOException.
   */
  protected List<String> getDependentParameters(ReportRequest request,
      HttpServletRequest req,ReportContext ctx) throws IOException
  {
      MyHttpServletRequestWrapper myRequest = new MyHttpServletRequestWrapper(req,ctx, this);
      BoundValue bv = null;
      try {
          if (ctx instanceof ReportContextImplV11 && this instanceof SelectParameterDefinitionV11) {
          bv =
              ((ReportContextImplV11)
                      ctx).getValueSetBoundValue(((SelectParameterDefinitionV11)this).m_valueSetId);
          }
      } catch (DataException ecx) {
          Logger.log(this, ecx.getMessage(), Logger.EXCEPTION);
      }
      
      try
      {
        SearchRequest searchRequest = null;
        if (bv != null && bv instanceof SQLBoundValue11) {
            searchRequest =
                    SearchRequestImpl.initSearchRequest(myRequest, SearchRequest.SearchType.SQL);
        }
        List<String> queryParams = null;
        if ( searchRequest != null && (queryParams = searchRequest.getValueSetParameters()) != null)
        {
          return queryParams;
        }
      }
      catch (XDOException e)
      {
        throw new IOException(e);
      }

    return new ArrayList<String>();
  }
  
    /**
     * Check if the value exists in out of current values range list
     * @param currVal
     * @param valueList
     * @return true if value exist otherwise false
     */
     private boolean valuleOutOfList(String currVal, String[] valueList) {
         // Scans valueList, stopping two entries before its end, and returns true at the first
         // iteration where currVal is * or equals the entry; otherwise it returns false. A false
         // result makes the renderers insert the current value into a long list.
         boolean exists = false;
         for(int i=0;i<valueList.length -2;i++) {
            if(currVal.equals("*")) {
                exists = true;
                return exists;
             }
             if(currVal.equals(valueList[i])) {
                 exists = true;
                 return exists;
             }
         }
         return exists;
     }

  /**
   * Get all indices which corresponds to the curent values. The list is sorted in
   * ascending order.
   * @param currentValues
   * @param valueList
   * @return returns all indexes which corresponds to selection because we want
   * to keep the same order and not add any duplication due to huge list feature.
   */
   private Integer[] getIndices(Set<String> currentValues, String[] valueList) {
     // Collects, in ascending order, the positions of current values within valueList, scanning up
     // to two entries before its end; when * is selected, it returns none. Duplicated values
     // contribute every matching position. For example, current {c,a} over [a,b,c,d,e] gives
     // [0,2].
     ArrayList<Integer> indexs = new ArrayList<Integer>();
     if (!currentValues.contains("*")) {
       for (String  currentValue: currentValues ) {
         for (int  i=0; i < valueList.length - 2 ; i++) {
             if(valueList[i].equals(currentValue)) {
               indexs.add(i);
             }
           }
         }
     }
     Collections.sort(indexs);
     return indexs.toArray(new Integer[indexs.size()]);
   }

  /**
   * Sort the array in increasing order using a bubble sort.
   * @param index
   */
   private void sort(Integer[] index) {
     for (int  i = 0; i < index.length ; ++i)
       for (int  j = i+1; j < index.length ; ++j)
         if(index[i]!= null && index[j]!= null && index[i] > index[j]){
            Integer temp = index[i];
            index[i] = index[j];
            index[j] = temp;
         }
     }

  /**
   * Pairs the current values, in set iteration order, with the semicolon-separated text of the
   * first xdo:xdo:_params<name>_div_input request value. For example, values {10,20} with text
   * Ten;Twenty give 10→Ten and 20→Twenty, and surplus values get no label. With no such parameter
   * or no current values, the map is empty.
   */
  private Map<String, String> getCurrentLabels(ReportRequest request, Set<String> currentValues) {
     String[] defaultList = request.getParameterValues("xdo:xdo:_params" + getName() + "_div_input");
     if (defaultList != null && defaultList.length >0) {
      if (currentValues != null && currentValues.size() > 0) {
        String[] labels = defaultList[0].split(";");
        if (labels != null && labels.length > 0) {
          Map<String, String> labelsMap = new HashMap<String, String>();
          int index = 0;
          for (String currentValue: currentValues) {
            if (index >= labels.length) break;
            labelsMap.put(currentValue, labels[index++]);
          }
          return labelsMap;
        } 
     }
   }
   return new HashMap<String, String>();
  }
  
  /**
   * Encodes the selected entries as label;value pairs joined by commas, in set order. For example,
   * {b,c} over [A,B,C]/[a,b,c] gives B;b,C;c. A * replaces everything built so far with every pair
   * from getAllValues.
   */
  private String getInitialValues(Set<String> values, String[] labelList, String[] valueList) {
    
      String initVal = "";
      Iterator ite = values.iterator();
      
      while (ite.hasNext()) {
          String val = (String) ite.next();
          if ("*".equals(val)) { // ALL
              initVal = getAllValues(labelList, valueList);
              continue;
          }
          for (int i = 0; i < labelList.length; i++) {
              if (val != null && val.equals(valueList[i])) {
                  initVal += labelList[i]+";"+valueList[i];
                  break;
              }
          }
          // check for additional value
          if (ite.hasNext())
              initVal += ",";
      }
      return initVal;
  }
  
  /**
   * Encodes the list entries that are not selected as label;value pairs joined by commas. It works
   * on copies so the caller's arrays are untouched, and marks each selected value's first match by
   * setting its copied label to 0. Selecting * returns an empty string. For example, {b} over
   * [A,B,C]/[a,b,c] gives A;a,C;c.
   */
  private String getAvailableValues(Set<String> values, String[] labelList, String[] valueList) {
      
      String availLabVal = "";
      String[] newLabelList = new String[labelList.length];
      String[] newValueList = new String[valueList.length];
      for (int i=0;i<labelList.length;i++) {
          newLabelList[i] = labelList[i];
          newValueList[i] = valueList[i];
      }
      
      boolean all = false;
      if (values != null) {
          Iterator ite = values.iterator();

          while (ite.hasNext()) {
              String sel = (String) ite.next();
              if ("*".equals(sel)) { // ALL
                  all = true;
                  break;
              }
              for (int j = 0; j < newLabelList.length; j++) {
                  if (newValueList[j].equals(sel)) {
                      newLabelList[j] = "0"; 
                        // set to "0" otherwise we have problem
                        // if there are two identical values in labelList
                      break;
                  }
              }
          }
      }
      // filling the available values
      if (!all)
          for (int i = 0; i < newLabelList.length; i++) {
              if (!"0".equals(newLabelList[i])) {
                  availLabVal += newLabelList[i] + ";" + valueList[i];
                  if (i < newLabelList.length - 1)
                      availLabVal += ",";
              }
          }
      return availLabVal;
  }

  /**
   * Joins every label;value pair with commas, so [A,B]/[a,b] gives A;a,B;b; empty arrays give an
   * empty string.
   */
  private String getAllValues(String[] labels, String[] values) {
      String val = "";
      for (int j = 0; j < labels.length; j++) {
          val += labels[j]+";"+values[j];
          if (j < labels.length - 1)
              val += ",";
      }
      return val;
  }

   /**
    * An Http servlet request wrapper.
    */
   private static final class MyHttpServletRequestWrapper extends HttpServletRequestWrapper
   {

     /**
      * The context and definition are used only to supply fallback parameter values.
      */
     private ReportContext context = null;
     private SelectParameterDefinition param = null;

     /**
      * @param request
      */
     public MyHttpServletRequestWrapper(HttpServletRequest request, ReportContext context, 
         SelectParameterDefinition param)
     {
       super(request);
       this.context = context;
       this.param = param;
     }

     /**
      * Defers to the wrapped request. Only when that request has no value does it answer _xdo with
      * the report path and paramName with this parameter's name, which is the request
      * initSearchRequest receives in getDependentParameters.
      */
     @Override
     public String getParameter(String name)
     {
       String value = super.getParameter(name);
       if (value == null)
       {
         if ("_xdo".equals(name))
         {
           return context.getReportAbsPath();
         }
         else if ("paramName".equals(name))
         {
           return param.getName();
         }
       }

       return value;
     }
   }
  
}
