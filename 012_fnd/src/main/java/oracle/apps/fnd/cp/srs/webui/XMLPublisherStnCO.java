/*
 * Builds and drives the layout-template station of a request submission train. processRequest lays
 * out the page (train, program name region, cancel and submit buttons, navigation bar). It then
 * reads the current program from ProgramVO and asks the application module for template
 * information. If a default layout exists, it marks that layout selected and primes the preview,
 * format and language view objects. processFormRequest handles three cases: a preview event that
 * redirects to a template page built from the selected layout row; a goto or submit that copies
 * each default layout row into LayoutVO before moving through the train; and an LOV event that
 * requeries formats and languages for the chosen template. Both methods pass station number 4 to
 * RequestStnProcess, so these calls must stay in step.
 */
package oracle.apps.fnd.cp.srs.webui;

import java.io.Serializable;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.srs.server.LayoutDefaultVOImpl;
import oracle.apps.fnd.cp.srs.server.ProgramVOImpl;
import oracle.apps.fnd.cp.srs.server.XDOLobLayoutVOImpl;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.framework.webui.beans.nav.OANavigationBarBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAPageButtonBarBean;
import oracle.apps.fnd.framework.webui.beans.nav.OATrainBean;
import oracle.cabo.ui.UINode;
import oracle.jbo.Key;
import oracle.jbo.Row;

 /**
 *
 * Controller for processing the XML Publisher page of request submission train
 */
public class XMLPublisherStnCO extends OAControllerImpl {

    public static final String RCS_ID = "$Header: XMLPublisherStnCO.java 120.4.12010000.9 2009/10/14 11:41:26 devuser ship $";
    /**
     * Records the RCS_ID header with VersionInfo once, at class load; the returned flag is kept in
     * this constant.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /** 
     * Procedure to handle incoming Http Get request for this page. It is
     * responsible for constructing all the UI layout for this station.
     * @param pageContext the OAPageContext passed in any functional controller
     *                    can be used to get a reference to the instance of
     *                    ApplicationModule used to service the current HTTP
     *                    request and to get a reference to the Http request
     *                    object sent from the client.
     * @param webBean root of the webBean hierachy
     */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
        // The base controller processes the request before any beans of this station are created.
        super.processRequest(pageContext, webBean);

        // Root table for the body, 90% wide and centred; it is attached to the page's root bean so
        // that the rows added below render inside it.
        OATableLayoutBean rootLayout = (OATableLayoutBean)createWebBean(pageContext, "TABLE_LAYOUT",
                                                                        null,null);

        rootLayout.setWidth("90%");
        rootLayout.setHAlign("center");
        webBean.addIndexedChild(rootLayout);


        // Destination URL of the cancel button, kept in the transaction.
        String cancelURL = (String)pageContext.getTransactionValue("tcancelURL");
        String pageTitle = (String)pageContext.getTransactionValue("tpageTitle");

        String hideGlobalButtons = (String)pageContext.getTransactionValue("tGBUTTONS");
        // Only the exact value "Hide" removes the global buttons; null or any other value leaves
        // them as they are.
        if (hideGlobalButtons != null && "Hide".equals(hideGlobalButtons))
        {
            pageContext.getPageLayoutBean().prepareForRendering(pageContext);
            pageContext.getPageLayoutBean().setGlobalButtons((UINode) null);
        }
        // The window title is replaced only by a non-null, non-empty title, so an empty
        // transaction value keeps the default title.
        if (pageTitle != null && !("".equals(pageTitle)))
        {
            pageContext.getPageLayoutBean().setWindowTitle(pageTitle);
        }
       
           
        // Add train sub component
        OATrainBean reqsubTrain = (OATrainBean)createWebBean(pageContext, webBean, "Fndcpreqsubtrain");
        // Hides train stations through RequestStnProcess, passing 4 as this station's number, the
        // same number used for the page value and the move calls later.
        RequestStnProcess.hideStations(reqsubTrain,pageContext, webBean, 4);

        // prepare the train for rendering
         reqsubTrain.prepareForRendering(pageContext);

        // hook up train to page layout
        pageContext.getPageLayoutBean().setLocation(reqsubTrain);


        // add the program name region
        OARowLayoutBean rrow = (OARowLayoutBean)createWebBean(pageContext, "ROW_LAYOUT",null,null);
        // The first row of the root table holds the program name region.
        rootLayout.addRowLayout(rrow);

        OACellFormatBean rcell = (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT",null,null);
        rrow.addIndexedChild(rcell);
        // Spanning two columns lets the program name region take the full width of the table.
        rcell.setColumnSpan(2);
        rcell.addIndexedChild(createWebBean(pageContext, webBean, "Fndcpprognameregion"));

        // The page button bar holds a nested table whose right-aligned cell contains one row of
        // three cells, in order: cancel, submit, then the navigation bar.
        OAPageButtonBarBean buttonBar = (OAPageButtonBarBean)this.createWebBean(pageContext,"PAGE_BUTTON_BAR_BEAN",null,null);
        pageContext.getPageLayoutBean().setPageButtons(buttonBar);

        OATableLayoutBean lcontentTable = (OATableLayoutBean)createWebBean(pageContext, "TABLE_LAYOUT",null,null);

        lcontentTable.setWidth("100%");
        lcontentTable.setHAlign("center");
        buttonBar.addIndexedChild(lcontentTable);

        OARowLayoutBean brow = (OARowLayoutBean)createWebBean(pageContext, "ROW_LAYOUT", null,null);
        lcontentTable.addRowLayout(brow);

        OACellFormatBean cell2 = (OACellFormatBean)this.createWebBean(pageContext,"CELL_FORMAT",null,null);
        brow.addIndexedChild(cell2);
        cell2.setHAlign("right");

        OATableLayoutBean div_table  = (OATableLayoutBean)createWebBean(pageContext, "TABLE_LAYOUT", null, null);
        cell2.addIndexedChild(div_table);

        OARowLayoutBean drow = (OARowLayoutBean)createWebBean(pageContext, "ROW_LAYOUT",null,null);
        div_table.addRowLayout(drow);

        OACellFormatBean dcell1 = (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT",null,null);
        drow.addIndexedChild(dcell1);

        OAButtonBean cancelButton = (OAButtonBean)createWebBean(pageContext, webBean, "FndReqCancel");
        // Cancel navigates to the URL stored in the transaction under "tcancelURL".
        cancelButton.setDestination(cancelURL);
        dcell1.addIndexedChild(cancelButton);

        OACellFormatBean dcell3 = (OACellFormatBean)this.createWebBean(pageContext,"CELL_FORMAT",null,null);
        drow.addIndexedChild(dcell3);

        // Construct and set Submit request button handling.
        OASubmitButtonBean submitButton = (OASubmitButtonBean)createWebBean(pageContext,webBean,"FndReqSubmit");
        dcell3.addIndexedChild(submitButton);

        OACellFormatBean dcell2 = (OACellFormatBean)this.createWebBean(pageContext,"CELL_FORMAT",null,null);
        drow.addIndexedChild(dcell2);

        // Construct and set navigation bar handling.
        OANavigationBarBean nbar   = (OANavigationBarBean)createWebBean(pageContext,"NAVIGATION_BAR",null,null);
        // The bar submits the form without server-side validation; its "goto" event and "value"
        // parameter are handled in processFormRequest.
        nbar.setServerUnvalidated(true);
        nbar.setFormSubmitted(true);
        nbar.setName("Fndcppnav");
        nbar.setMinValue(1);

        // The bar's maximum is the number of train steps still rendered after hiding, so with 5
        // visible steps the bar runs from 1 to 5.
        int maxValue     = reqsubTrain.getNumberOfRenderedTrainSteps();
        nbar.setMaxValue(maxValue);
        // Position of this station among the rendered steps, as computed by RequestStnProcess for
        // station 4.
        int currentPageValue = RequestStnProcess.getCurrentPageValue(pageContext, 4);
        nbar.setValue(currentPageValue);
        dcell2.addIndexedChild(nbar);    
         
        // ProgramVO is reset and its first row is read, so this page requires ProgramVO to hold at
        // least one row; otherwise lRow is null and getAttribute fails.
        ProgramVOImpl lprogramvo =  (ProgramVOImpl)pageContext.getApplicationModule(webBean).findViewObject("ProgramVO");
             lprogramvo.reset();
             OAViewRowImpl lRow = (OAViewRowImpl)lprogramvo.next();
             
             String progAppl = (String)lRow.getAttribute("Applicationname");
        
             String progName = (String)lRow.getAttribute("Programname");
        
             String applId = (String)lRow.getAttribute("Applicationid");
        
             // Arguments are passed positionally: application id, application name, program name.
             Serializable[] parameters = {applId, progAppl, progName};
            
             // Runs before LayoutDefaultVO is read, so the rows read next come after this call.
             pageContext.getApplicationModule( webBean ).invokeMethod( "getTemplateInformation", parameters );
             
             
             LayoutDefaultVOImpl layDefVO =  (LayoutDefaultVOImpl)pageContext.getApplicationModule(webBean).findViewObject("LayoutDefaultVO");
             layDefVO.reset();
             // Only when default layout rows exist: the first row is flagged Selection "Y", the
             // flag that the preview branch of processFormRequest filters on.
             int count = layDefVO.getRowCount();      
             if(count>0)       
             {
               OAViewRowImpl layDefVORow = (OAViewRowImpl)layDefVO.next();
               layDefVORow.setAttribute("Selection","Y");        
               String template_name =(String)layDefVORow.getAttribute("TemplateName");
               OAViewObject template = (OAViewObject )pageContext.getApplicationModule(webBean).findViewObject("LayoutTemplateVO");
               // Finds the template row by name in LayoutTemplateVO; if none matches, the preview,
               // format and language queries are not set up.
               Row[] rw_temp = template.getFilteredRows("TemplateName", template_name);
               if(rw_temp.length>0)
               {
               String template_code = (String)rw_temp[0].getAttribute("TemplateCode");
               String appl_short_name = (String)rw_temp[0].getAttribute("ApplicationShortName");
            
               Serializable[] params_format = {template_name};
               Serializable[] params = {template_code, appl_short_name};
               
               // Bind values for XDOLobLayoutVO's initQuery: the literal "XML_SAMPLE", the
               // template's application short name and the program name.
               Serializable[] bindParams = {"XML_SAMPLE", appl_short_name, progName};
               
                //Look up the XDO LOB layout view object
                XDOLobLayoutVOImpl lobvo = (XDOLobLayoutVOImpl)pageContext.getApplicationModule( webBean ).findViewObject( "XDOLobLayoutVO" );
                
                //initialize the query
                lobvo.invokeMethod( "initQuery", bindParams );

                // handlePreviewEvent is invoked on the application module only after the LOB
                // layout query has been initialised. The format and language view objects are then
                // queried for the template.
                pageContext.getApplicationModule( webBean).invokeMethod( "handlePreviewEvent");
            
               ((OAViewObject )pageContext.getApplicationModule(webBean).findViewObject("LayoutFormatVO")).invokeMethod( "initQuery", params_format );
              ((OAViewObject )pageContext.getApplicationModule(webBean).findViewObject("LayoutLanguageVO")).clearCache();
              ((OAViewObject )pageContext.getApplicationModule(webBean).findViewObject("LayoutLanguageVO")).invokeMethod( "initQuery", params );         
              }
             
             }          

    }

    /** Procedure to handle any form submissions for this page
     * @param pageContext the OAPageContext passed in any functional controller
     *                    can be used to get a reference to the instance of
     *                    ApplicationModule used to service the current HTTP
     *                    request and to get a reference to the Http request
     *                    object sent from the client.
     * @param webBean root of the webBean hierachy
     */
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean){
        super.processFormRequest(pageContext, webBean);
        OAApplicationModule am = pageContext.getApplicationModule(webBean);
              // "source" is used only when the event is neither preview nor goto and the submit
              // button was not pressed.
              String event = pageContext.getParameter( "event" );
              String sourceName = (String)pageContext.getParameter("source");
              if ("preview".equals( event ) )    
              {
                  OAViewObject layDefaultVO =  (OAViewObject)am.findViewObject("LayoutDefaultVO");
                  // Picks rows flagged Selection "Y"; only the first is used, and with no flagged
                  // row the preview event does nothing.
                  Row[] rows = layDefaultVO.getFilteredRows("Selection", "Y");
                  int count = rows.length;  
                    if(count>0) 
                    {
                      String template = (String)rows[0].getAttribute("TemplateName");
                      String language_terr = (String)rows[0].getAttribute("TemplateLanguage");
                      String outputFormat = (String)rows[0].getAttribute("Format");
                      // Program name and application name come from ProgramVO's current row; they
                      // bind the template query and fill the redirect URL.
                      Row rw_program = ((OAViewObject) am.findViewObject("ProgramVO")).getCurrentRow();
               
                      String appl_name = (String)rw_program.getAttribute("Applicationname");
                      String prog_name = (String)rw_program.getAttribute("Programname");       
                      Serializable[] params_preview = {appl_name,prog_name};
                      OAViewObject template_object = ((OAViewObject)am.findViewObject("LayoutTemplateVO"));
                      // LayoutTemplateVO is requeried for this program before findByKey, which
                      // looks up at most one row keyed by the template name alone.
                      template_object.invokeMethod("initQuery", params_preview);
                      Key selectedRowKey=new Key(new String[] {template});
                      Row[] rw_temp = template_object.findByKey(selectedRowKey, 1);
                      String template_code = null;
                      String template_type = null;
                      String template_appl = null;
                      // Without a matching template row, code, type and application stay null and
                      // appear as the text "null" in the URL, because string concatenation
                      // converts null.
                      if(rw_temp.length>0)
                      {
                           template_code = (String)rw_temp[0].getAttribute("TemplateCode");
                          // Only the template code is URL-encoded; the other values are
                          // concatenated unchanged.
                          template_code = OAUrl.encode(pageContext, template_code);
                          template_type = (String)rw_temp[0].getAttribute("TemplateTypeCode");
                          template_appl = (String)rw_temp[0].getAttribute("ApplicationShortName");
                      }        
                      Serializable[] params_1 = {template};
                      OAViewObject languageVO=(OAViewObject )pageContext.getApplicationModule(webBean).findViewObject("LayoutLanguageVO");
                      languageVO.clearCache();
                      // The language view object is requeried for the selected template; its cache
                      // is cleared first.
                      languageVO.invokeMethod("updateQuery", params_1);
                      languageVO.last();
                      selectedRowKey=new Key(new String[] {language_terr});
                      // outputVO refers to the same LayoutLanguageVO as languageVO, searched by
                      // the language-territory key.
                      OAViewObject outputVO = (OAViewObject)am.findViewObject("LayoutLanguageVO");     
                      Row[] rw = outputVO.findByKey(selectedRowKey, 1);
                      String lang = null;
                      String terry = null;
                      // With no matching language row, Language and Territory go into the URL as
                      // "null".
                      if(rw.length>0)
                      {
                        lang = (String)rw[0].getAttribute("Language");
                        terry = (String)rw[0].getAttribute("Territory");
                      }
                      // retainAM=Y keeps the application module for the target page, which opens
                      // in preview mode with the selected output format.
                      String reqURL = "OA.jsp?page=/oracle/apps/xdo/oa/template/webui/TemplateGeneralPG&retainAM=Y"+
                                        "&ApplicationShortName="+template_appl+
                                        "&Language="+lang+"&Territory="+terry+
                                        "&DataSourceCode="+prog_name+
                                        "&DsAppShortName="+appl_name+
                                        "&TemplateType="+template_type+
                                        "&TemplateCode="+template_code+
                                        "&PreviewFormat="+outputFormat+
                                        "&preview="+"Y";
                   
                      // sendRedirect may throw checked exceptions; they are rethrown wrapped in an
                      // OAException.
                      try {
                          pageContext.sendRedirect(reqURL);
                          
                      } 
                      catch(Exception e) {
                          throw OAException.wrapperException(e);
                      }
                   
                   
                    }      
              }
              else
         
         
        if (("goto".equals(pageContext.getParameter("event"))) || 
            (pageContext.getParameter("FndReqSubmit") != null))  {
            // Target station for a navigation-bar jump or for submit.
            int newStation;
            // Submit stores skipToSubmit "Y" and targets station 5, so the move below always goes
            // forward.
            if (pageContext.getParameter("FndReqSubmit") != null) { // If the submit button was clicked
                // then set the transaction value to skip directly to submission
                pageContext.putTransactionValue("skipToSubmit", "Y");

                newStation = 5;

            } else {
                // Otherwise the target comes from the navigation bar's "value" parameter; a
                // missing or non-numeric value makes parseInt throw NumberFormatException.
                newStation =
                    Integer.parseInt(pageContext.getParameter("value"));
            }

            // Current position, compared with newStation to decide the direction.
            int pageValue =
                RequestStnProcess.getCurrentPageValue(pageContext, 4);

                // Before any move, every LayoutDefaultVO row is copied into LayoutVO through
                // insertData, with LayoutVO's cache cleared before each insert.
                LayoutDefaultVOImpl layDefVO =  (LayoutDefaultVOImpl)pageContext.getApplicationModule(webBean).findViewObject("LayoutDefaultVO");
                layDefVO.reset();
                int layDefCount = layDefVO.getRowCount();                  
                // The loop walks exactly getRowCount rows from the reset position, using next for
                // each.
                for(int i = 0;i<layDefCount;i++)
                {
              
              OAViewRowImpl layDefVORow = (OAViewRowImpl)layDefVO.next();
               String template =(String)layDefVORow.getAttribute("TemplateName");               
               String language_terr = (String)layDefVORow.getAttribute("TemplateLanguage");
               String outputFormat = (String)layDefVORow.getAttribute("Format");
               String lang = null;
               String terry = null;                  
               lang = (String)layDefVORow.getAttribute("Language");
               terry = (String)layDefVORow.getAttribute("Territory");
                  // Application and program names are read from ProgramVO's first row on every
                  // iteration.
                  String applShortName =(String) pageContext.getApplicationModule(webBean).findViewObject("ProgramVO").first().getAttribute("Applicationname");
                  String progShortName =(String) pageContext.getApplicationModule(webBean).findViewObject("ProgramVO").first().getAttribute("Programname");
            // Positional order for insertData: template, language, territory, format,
            // language-territory, application short name, program name.
            Serializable[] params = {template, lang, terry, outputFormat, language_terr, applShortName, progShortName};
            ((OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("LayoutVO")).clearCache();
               ((OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("LayoutVO")).invokeMethod("insertData",params);

            }    

            // Only a target exactly one below the current page counts as back. With pageValue 4, a
            // goto to 3 moves back, while a goto to 2, or submit's 5, moves forward.
            if (newStation == (pageValue - 1)) // "back" command
            {
                RequestStnProcess.moveToPreviousPage(pageContext, webBean,
                                               4,
                                               true);
            } else {
                RequestStnProcess.moveToNextPage(pageContext, webBean,
                                           4,
                                           true);
            }
         
                       
        }else if(sourceName != null){
           // The source name is split on colons into prefix, LOV name and row index, e.g.
           // "region:FndCPLayLangLOV:2". Fewer than three tokens make nextToken throw
           // NoSuchElementException.
           StringTokenizer st = new StringTokenizer(sourceName,":");
           String temp = st.nextToken();
           String lovName=st.nextToken();
           String lovIndex=st.nextToken();
           if("FndCPLayTemplateLOV".equals(lovName) || "FndCPLayLangLOV".equals(lovName) || "FndCPLayFormatLOV".equals(lovName)){
              // Whichever of the three LOVs fired, the template name is read from the template LOV
              // field that shares its prefix and index, e.g. "region:FndCPLayTemplateLOV:2".
              String template_name = pageContext.getParameter(temp+":"+"FndCPLayTemplateLOV"+":"+lovIndex);                 
              // The format and language view objects are requeried for that template, and the
              // language cache is cleared before updateQuery.
              Serializable[] params = {template_name};                     
              ((OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("LayoutFormatVO")).invokeMethod("initQuery", params);
             ((OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("LayoutLanguageVO")).clearCache();
             ((OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("LayoutLanguageVO")).invokeMethod("updateQuery", params);
              
           } 
        }
       
    }
}
