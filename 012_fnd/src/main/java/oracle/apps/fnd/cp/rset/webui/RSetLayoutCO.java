/*
 * Keeps the report layout choices (template, language and territory, output format) for the
 * request set program that is selected in the application module. On render, processRequest takes
 * the program id from the first RSetPVO1 row and reads that program's layout flag. For flag "E" it
 * finds or creates the program's LayoutVO row, makes it current and re-queries the template,
 * format and language lists; for any other flag it hides the layout fields. On submit,
 * processFormRequest reads the chosen values and, by event, refreshes the lists, writes them into
 * that current row, or redirects to a preview page.
 */
package oracle.apps.fnd.cp.rset.webui;

import java.io.Serializable;
import java.util.HashMap;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.rset.server.LayoutVOImpl;
import oracle.apps.fnd.cp.rset.server.LayoutVORowImpl;
import oracle.apps.fnd.cp.rset.server.RSetProgramVOImpl;
import oracle.apps.fnd.cp.rset.server.RSetProgramVORowImpl;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.jbo.Row;

/**
 * The two methods share state only through the page's application module view objects, chiefly the
 * LayoutVO current row that processRequest sets and processFormRequest reads.
 */
public class RSetLayoutCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: RSetLayoutCO.java 120.7.12010000.2 2009/09/17 11:31:45 ggupta ship $";
  /**
   * Evaluated once when the class loads, registering the header string with VersionInfo under this
   * package name.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.rset.webui");


  /**
   * Initializes the layout (template, language, format) information
   * of the selected request set program.
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    OAApplicationModule am = pageContext.getApplicationModule(webBean);

    //Get RequestSetProgramId
    OAViewObject rsetPVO=(OAViewObject)am.findViewObject("RSetPVO1");
    // Every required view object is checked this way: a missing one raises
    // FND_VIEWOBJECT_NOT_FOUND with a VONAME token naming it, which stops processing.
    if (rsetPVO == null)
    {
        MessageToken[] errTokens = { new MessageToken("VONAME","RSetPVO")};
        throw new OAException("FND", "FND_VIEWOBJECT_NOT_FOUND", errTokens);
    }
    // Only the first RSetPVO1 row is read. A null RequestSetProgramId means no program is
    // selected, so the method returns without touching layout data and without hiding the layout
    // fields.
    Row rw_pvo = rsetPVO.first();
    oracle.jbo.domain.Number rsp = (oracle.jbo.domain.Number)rw_pvo.getAttribute("RequestSetProgramId");
    if (rsp == null)
    {
        return;
    }
    //Get layout property for specific request set program
    RSetProgramVOImpl progVO =(RSetProgramVOImpl)am.findViewObject("RSetProgramVO1");
    if (progVO == null)
    {
        MessageToken[] errTokens = { new MessageToken("VONAME","RSetProgramVO")};
        throw new OAException("FND", "FND_VIEWOBJECT_NOT_FOUND", errTokens);
    }
    // Rows are filtered in memory by the id in string form and only the first match is used. With
    // no match the method ends and the layout fields are neither filled nor hidden.
    Row [] progVORows = progVO.getFilteredRows("RequestSetProgramId",rsp.toString());

    //there should be only one row that would match.
    if ( progVORows != null && (progVORows.length >= 1))
    {
      RSetProgramVORowImpl progVORow = (RSetProgramVORowImpl)progVORows[0];
      String layout = progVORow.getLayout();

      // Only layout flag "E" shows the layout fields; any other value, null included, reaches the
      // branch that hides them.
      if( "E".equals(layout))
      {

        String programName = progVORow.getProgramname(); //used later
        String applName = progVORow.getApplicationname(); //used later
        String templateName = null;
        String templateTypeCode = null;
        String templateCode= null;


      LayoutVOImpl layoutVO = (LayoutVOImpl)am.findViewObject("LayoutVO");
      if (layoutVO == null)
      {
          MessageToken[] errTokens = { new MessageToken("VONAME","LayoutVO")};
          throw new OAException("FND", "FND_VIEWOBJECT_NOT_FOUND", errTokens);
      }

      // An existing LayoutVO row for this program keeps the earlier template choice through its
      // template code. With no row, templateCode stays null and a default is chosen below.
      Row[] layoutRows = layoutVO.getFilteredRows("RequestSetProgramId",rsp.toString());
      LayoutVORowImpl layoutRow = null;
      if (layoutRows != null && layoutRows.length >0)
      {
        layoutRow = (LayoutVORowImpl)layoutRows[0];
      //get templatecode
        templateCode = layoutRow.getTemplatecode();
      }

      Serializable[] templateParams  = {applName, programName};

      OAViewObject layoutTemplateVO =(OAViewObject)am.findViewObject("LayoutTemplateVO");
      if (layoutTemplateVO == null)
      {
          MessageToken[] errTokens = { new MessageToken("VONAME","LayoutTemplateVO")};
          throw new OAException("FND", "FND_VIEWOBJECT_NOT_FOUND", errTokens);
      }
      // initQuery with the application and program names fills the template list for this program.
      // It must run before first() below reads the default template.
      layoutTemplateVO.invokeMethod("initQuery",templateParams);

      // if templatecode is blank or null, use the first template
      // of the program as the default


      if (templateCode == null || templateCode.equals(""))
      {
          // Example: with no saved LayoutVO row, templateCode is null, so the first template
          // becomes the default. applName is also replaced by that template's application short
          // name, which the new LayoutVO row and the format and language queries below then use.
          Row rw_temp = layoutTemplateVO.first();
          templateName = (String)rw_temp.getAttribute("Template");
          templateTypeCode = (String)rw_temp.getAttribute("TemplateTypeCode");
          applName = (String)rw_temp.getAttribute("ApplicationShortName");
          templateCode = (String)rw_temp.getAttribute("TemplateCode");
      }


      //create the layout entry row in LayoutVO
      //if layout entry row is not created and the user selected one of the layouts from gui
      // the request submitted cannot submit the program
      if (layoutRows == null || layoutRows.length <= 0)
      {
        // A row is created only when none existed for the program. It stores the template name,
        // the program id as a string, and the program and application short names; an existing row
        // is left unchanged.
        layoutRow =(LayoutVORowImpl)layoutVO.createRow();
        layoutRow.setTemplate(templateName);
        layoutRow.setRequestSetProgramId(rsp.toString());
        layoutRow.setProgramshortname(programName);
        layoutRow.setApplshortname(applName);
        layoutVO.insertRow(layoutRow);
      }
      // processFormRequest later finds this row through getCurrentRow, so this must follow the
      // insert and cover both the new and the existing row.
      layoutVO.setCurrentRow(layoutRow);

     // this view object is used for getting Format drop down data
     // so that user can change the Format that template supports

     Serializable[] params = {applName,programName, templateCode};

     OAViewObject layoutFormatVO =(OAViewObject)am.findViewObject("LayoutFormatVO");
     if (layoutFormatVO == null)
     {
         MessageToken[] errTokens = { new MessageToken("VONAME","LayoutFormatVO")};
         throw new OAException("FND", "FND_VIEWOBJECT_NOT_FOUND", errTokens);
     }
     // clearCache drops rows left from a previously selected program, so the format list reflects
     // only templateCode.
     layoutFormatVO.clearCache();
     layoutFormatVO.invokeMethod("initQuery",params);

     //This view object is used for getting List of languages
     //that a templatecode supports
     Serializable[] parameters  = {applName, templateCode};
     OAViewObject layoutLangVO =(OAViewObject)am.findViewObject("LayoutLanguageVO");
     if (layoutLangVO == null)
     {
         MessageToken[] errTokens = { new MessageToken("VONAME","LayoutLanguageVO")};
         throw new OAException("FND", "FND_VIEWOBJECT_NOT_FOUND", errTokens);
     }
     // As with formats, cached languages are dropped first; this list is keyed by application and
     // template code alone.
     layoutLangVO.clearCache();
     layoutLangVO.invokeMethod("initQuery",parameters);
      }
      else //remove the layout information
      {

        // These four children are the template, language and format fields and the layout button,
        // all hidden for programs without flag "E".
        webBean.findIndexedChildRecursive("Fndcplaytemplate").setRendered(false);
        webBean.findIndexedChildRecursive("Fndcplaylang").setRendered(false);
        webBean.findIndexedChildRecursive("Fndcplayformat").setRendered(false);
        webBean.findIndexedChildRecursive("ButtonLayout").setRendered(false);

      }
    return;
      }

    }

  /**
   * Procedure to handle form submissions for form elements in
   * a page.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    // The template, language and format values come from request parameters named after the same
    // field ids that processRequest hides.
    String event = pageContext.getParameter("event");
    String terr = null;
    String lang = null;
    String templateCode = pageContext.getParameter("Fndcplaytemplate");
    String langterr = pageContext.getParameter("Fndcplaylang");
    String outputFormat = pageContext.getParameter("Fndcplayformat");

    // When no template is chosen, no event is handled at all.
    if ( templateCode != null && !("".equals(templateCode)))
    {

      OAViewObject layoutVO = (OAViewObject)am.findViewObject("LayoutVO");

      if (layoutVO == null)
      {
          MessageToken[] errTokens = { new MessageToken("VONAME","LayoutVO")};
          throw new OAException("FND", "FND_VIEWOBJECT_NOT_FOUND", errTokens);
      }
      // With no current LayoutVO row, which is the case when processRequest found no program or a
      // flag other than "E", there is nothing to update, so the method returns.
      Row layoutCurrRow = layoutVO.getCurrentRow();

      if (layoutCurrRow == null)
      {
        return;
      }


      // The application and program short names are taken from the current row rather than the
      // request, keeping the re-queried lists tied to that row's program.
      String applName = (String)layoutCurrRow.getAttribute("Applshortname");
      String progName = (String)layoutCurrRow.getAttribute("Programshortname");

      Serializable[] params  = {applName, progName, templateCode};
      Serializable[] paramsLang  = {applName, templateCode};

      OAViewObject  layoutLangVO =(OAViewObject)am.findViewObject("LayoutLanguageVO");

      if (layoutLangVO == null)
      {
          MessageToken[] errTokens = { new MessageToken("VONAME","LayoutLanguageVO")};
          throw new OAException("FND", "FND_VIEWOBJECT_NOT_FOUND", errTokens);
      }
      OAViewObject layoutTemplateVO = (OAViewObject)am.findViewObject("LayoutTemplateVO");

      if (layoutTemplateVO == null)
      {
          MessageToken[] errTokens = { new MessageToken("VONAME","LayoutTemplateVO")};
          throw new OAException("FND", "FND_VIEWOBJECT_NOT_FOUND", errTokens);
      }


      // A template change re-queries both the format list and the language list for the new code,
      // clearing each cache first.
      if ("templateValueChange".equals(event))
      {
        OAViewObject layoutFormatVO = (OAViewObject)am.findViewObject("LayoutFormatVO");

        if (layoutFormatVO == null)
        {
            MessageToken[] errTokens = { new MessageToken("VONAME","LayoutFormatVO")};
            throw new OAException("FND", "FND_VIEWOBJECT_NOT_FOUND", errTokens);
        }
        layoutFormatVO.clearCache();
        layoutFormatVO.invokeMethod("initQuery", params);
        layoutLangVO.clearCache();
        layoutLangVO.invokeMethod("initQuery", paramsLang);

      }
      else if ("goto".equals(event)||("prgSelectionChange").equals(event)||("update").equals(event))
      {

       //set language that is queried from template.
       Row rw_temp = layoutTemplateVO.getFirstFilteredRow("TemplateCode",templateCode);
       // The template is looked up by code among the rows already queried into LayoutTemplateVO.
       // If it is absent, the current row keeps its old values.
       if (rw_temp == null)
       {
         return;
       }
       String templateName = (String)rw_temp.getAttribute("Template");

       // The submitted combined value is matched against LangTer. Example: a value matching no
       // language row leaves lang and terr null, so both attributes are cleared below.
       Row [] llRows = layoutLangVO.getFilteredRows("LangTer",langterr);
       terr = null;
       lang = null;
       if (llRows!= null & llRows.length > 0)
       {
         Row llRow = llRows[0];
         lang = (String)llRow.getAttribute("Language");
         terr = (String)llRow.getAttribute("Territory");
       }
       // Template is set to the template's display name, not its code, alongside the chosen
       // language and territory.
       layoutCurrRow.setAttribute("Language", lang);
       layoutCurrRow.setAttribute("Territory",terr);
       layoutCurrRow.setAttribute("Template",templateName);

     }
     else if (("preview").equals(event))
     {

      // Preview needs the template's type and owning application, so it repeats the same lookup by
      // code and returns if the code is not found.
      Row rw_temp = layoutTemplateVO.getFirstFilteredRow("TemplateCode",templateCode);
      if (rw_temp == null)
      {
           return;
      }
      String template_type = (String)rw_temp.getAttribute("TemplateTypeCode");
      String template_appl = (String)rw_temp.getAttribute("ApplicationShortName");
                                                  //AM is retained so that we get same am in TemplateGeneralPG
                                                  //as we got in the RequestSetSchedulePG
      Serializable[] layoutParams  = {langterr};
      // The application module method getLayoutLangTerr splits the combined value; the code
      // expects a HashMap with Language and Territory keys in return.
      Serializable hmap=pageContext.getApplicationModule(webBean).invokeMethod("getLayoutLangTerr",layoutParams);
      lang = (String) ((HashMap) hmap).get("Language");
      terr = (String) ((HashMap) hmap).get("Territory");
      // The preview page receives the template's application, type and code, the language and
      // territory, the program as data source with its application, and the chosen format. Any
      // null value is appended as the text null.
      String reqURL    = "OA.jsp?page=/oracle/apps/xdo/oa/template/webui/TemplateGeneralPG&retainAM=Y"+
                                               "&ApplicationShortName="+template_appl+
                                               "&Language="+     lang+
                                               "&Territory="+    terr+
                                               "&DataSourceCode="+progName+
                                               "&DsAppShortName="+applName+
                                               "&TemplateType="+ template_type+
                                               "&TemplateCode="+ templateCode+
                                               "&PreviewFormat="+outputFormat+
                                               "&preview=Y";
        try
        {
         // An exception thrown by the redirect is discarded, and the method then returns normally.
         pageContext.sendRedirect(reqURL);
        }catch(Exception e){}
      }

    }


    return;

  }

}
