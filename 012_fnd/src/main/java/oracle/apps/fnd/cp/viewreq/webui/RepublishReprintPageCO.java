/*
 * Drives a page where a user republishes a concurrent request's output with another layout,
 * reprints it, or views it with a new layout. processRequest reads the REQUESTID, View, Reprint
 * and Repub parameters to query the view objects, prefill the copies field and choose which inputs
 * and summaries to show. processFormRequest turns the "event" parameter and a select type code
 * ("C", "P" or "O") into a call to changeLayoutAndPrint, rePrint or viewNewLayout. Those helpers
 * fill option rows through view object methods, submit and commit, then put a flag parameter and
 * redirect to the current URL while keeping the application module, so the next processRequest
 * shows the result state. addOKButton adds a submit button named OKButton, which
 * processFormRequest treats as a request to close the window.
 */
package oracle.apps.fnd.cp.viewreq.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.viewreq.server.ViewRequestAMImpl;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADataBoundValueViewObject;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageDownloadBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.nav.OABreadCrumbsBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAPageButtonBarBean;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;

public class RepublishReprintPageCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: RepublishReprintPageCO.java 120.9.12010000.2 2009/12/16 12:45:08 devuser ship $";
  /**
   * Registers the header string with VersionInfo once, when the class is initialized.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  int counter=0;
  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // The framework's own setup runs first, so the bean changes below apply to an already prepared
    // region tree.
    super.processRequest(pageContext, webBean);
         // The return link's target comes from the session value "returnToRequestURL", which must
         // have been stored before this page is shown.
         OALinkBean returnLink = (OALinkBean)webBean.findChildRecursive("ReturnToRequests");
        String returnURL=null;
        String url_first=null;
        if (returnLink != null)
        {
          returnURL = (String)pageContext.getSessionValue("returnToRequestURL");

          returnLink.setDestination(returnURL);
        }

				// The region bean is cast to OAPageLayoutBean, so this controller must sit on the
				// page layout region; its breadcrumb links are all removed.
				OABreadCrumbsBean bcrumb =
				(OABreadCrumbsBean) ((OAPageLayoutBean)webBean).getLocation();
				if ( bcrumb != null )
				{
				  bcrumb.removeAllLinks(pageContext);
				}


    OAApplicationModule am=pageContext.getApplicationModule(webBean);
    String requestId=null;
    String closewindow;
    String fromView=null;
    String fromReprint=null;
    String fromRepublish=null;
    String reprintStatus=null;
    String repubStatus=null;
    String action=null;
    // "reqId" carries the id of the request that rePrint or changeLayoutAndPrint just submitted,
    // while "REQUESTID" names the request whose output is being worked on.
    String reqId = pageContext.getParameter("reqId");
     requestId = pageContext.getParameter("REQUESTID");

     // View, Reprint and Repub are put by viewNewLayout, rePrint and changeLayoutAndPrint before
     // they redirect; which one is present decides the state the page is rendered in.
     fromView = pageContext.getParameter("View");

     fromReprint = pageContext.getParameter("Reprint");

     fromRepublish = pageContext.getParameter("Repub");

     reprintStatus = pageContext.getParameter("Reprint_message");

     repubStatus = pageContext.getParameter("Repub_message");
     // Action holds the Meaning of the chosen select type, put by processFormRequest, and becomes
     // the JOB token of the confirmation message.
     action = pageContext.getParameter("Action");
        // The download bean for the view state is later added to this same table layout.
        OATableLayoutBean tableLayout = (OATableLayoutBean) webBean.findIndexedChildRecursive("Fndcpdownloadreg");
        tableLayout.setWidth("90%");
        tableLayout.setHAlign("center");
       // The view objects are queried only when the request being worked on is named in REQUESTID.
       if(requestId!=null)
       {
         // The same one-element argument array is passed to initQuery and to initDetails, which
         // also gets its parameter type.
         Serializable[] params1={requestId};
         Class[] paramTypes1  = {String.class};
         ((OAViewObject) pageContext.getApplicationModule(webBean).findViewObject("PrinterReqVO")).invokeMethod("initQuery", params1);
         ((  OAViewObject)
         pageContext.getApplicationModule(webBean).findViewObject("RequestDetailsVO")).invokeMethod("initDetails",params1 ,
         paramTypes1 );
         // The first RequestDetailsVO row gives the application and program short names that
         // select the templates and the layout criteria for this program.
         Row rw = ((oracle.apps.fnd.framework.OAViewObject) pageContext.getApplicationModule(webBean).findViewObject("RequestDetailsVO")).first();
         String applShortName = (String)rw.getAttribute("ApplicationShortName");
         String programShortName=(String)rw.getAttribute("ProgramShortName");
         Serializable[] params_template = {applShortName,programShortName};
         ((  OAViewObject)
         pageContext.getApplicationModule(webBean).findViewObject("RequestTemplateNameVO")).invokeMethod("initQuery",params_template);
         ((  OAViewObject)
         pageContext.getApplicationModule(webBean).findViewObject("LayoutCriteriaVO")).clearCache();

         ((  OAViewObject)
         pageContext.getApplicationModule(webBean).findViewObject("LayoutCriteriaVO")).invokeMethod("initQuery",params_template);
         // One-element code arrays for the application module's init: "C" for first entry and
         // republish, "O" after a view, "P" after a reprint.
         Serializable[] param_repub_reprint = {"C"};
         Serializable[] param_view = {"O"};
         Serializable[] param_reprint = {"P"};
       // With none of the three flags set, this is a first entry: the select type defaults to "C"
       // and every result summary is hidden.
       if(fromView==null && fromReprint==null && fromRepublish==null)
       {
           OAMessageChoiceBean searchChoice=(OAMessageChoiceBean)webBean.findIndexedChildRecursive("Fndcpreqrepubtype");
           OAViewObject selTypeVO = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("RepubSelectTypeVO");
           // Moving to the last row makes the view object fetch all its rows, so the filtered
           // search below covers the whole lookup.
           selTypeVO.last();
           Row selectTypeRw=selTypeVO.getFirstFilteredRow("LookupCode","C");
           String meaning = (String)selectTypeRw.getAttribute("Meaning");
           // The choice gets both the display Meaning and the code "C", so it shows the text while
           // carrying the code.
           searchChoice.setText(pageContext,meaning );
           searchChoice.setValue(pageContext,"C");
           am.invokeMethod("init", param_repub_reprint);
           // The six summary texts report a submitted choice, so they stay hidden until something
           // has been submitted.
           OAMessageStyledTextBean tempTxt=(OAMessageStyledTextBean ) webBean.findIndexedChildRecursive("Fndcplaytempname_summ");
           tempTxt.setRendered(false);
           OAMessageStyledTextBean langTxt=(OAMessageStyledTextBean )webBean.findIndexedChildRecursive("Fndcplaylanguagename_summ");
           langTxt.setRendered(false);
           OAMessageStyledTextBean formatTxt=(OAMessageStyledTextBean )webBean.findIndexedChildRecursive("Fndcplayformatname_summ");
           formatTxt.setRendered(false);
           OAMessageStyledTextBean printerTxt=(OAMessageStyledTextBean )webBean.findIndexedChildRecursive("Fndcpreprintprinter_summ");
           printerTxt.setRendered(false);
           OAMessageStyledTextBean styleTxt=(OAMessageStyledTextBean )webBean.findIndexedChildRecursive("Fndcpreprintstyle_summ");
           styleTxt.setRendered(false);
           OAMessageStyledTextBean copiesTxt=(OAMessageStyledTextBean )webBean.findIndexedChildRecursive("Fndcpreprintcopies_summ");
           copiesTxt.setRendered(false);
       }
       else if((fromView!=null && fromView.equalsIgnoreCase("View")))
       {
         am.invokeMethod("init", param_view);
         OAMessageStyledTextBean tempTxt=(OAMessageStyledTextBean ) webBean.findIndexedChildRecursive("Fndcpreprintprinter_summ");
           tempTxt.setRendered(false);
           OAMessageStyledTextBean langTxt=(OAMessageStyledTextBean )webBean.findIndexedChildRecursive("Fndcpreprintstyle_summ");
           langTxt.setRendered(false);
           OAMessageStyledTextBean terrTxt=(OAMessageStyledTextBean )webBean.findIndexedChildRecursive("Fndcpreprintcopies_summ");
           terrTxt.setRendered(false);
       }
       else if(fromReprint!=null && fromReprint.equalsIgnoreCase("Reprint"))
       {
         am.invokeMethod("init", param_reprint);
         OAMessageStyledTextBean tempTxt=(OAMessageStyledTextBean ) webBean.findIndexedChildRecursive("Fndcplaytempname_summ");
           tempTxt.setRendered(false);
           OAMessageStyledTextBean langTxt=(OAMessageStyledTextBean )webBean.findIndexedChildRecursive("Fndcplaylanguagename_summ");
           langTxt.setRendered(false);
           OAMessageStyledTextBean formatTxt=(OAMessageStyledTextBean )webBean.findIndexedChildRecursive("Fndcplayformatname_summ");
           formatTxt.setRendered(false);
       }
       else if((fromRepublish!=null && fromRepublish.equalsIgnoreCase("Repub")))
       {
         am.invokeMethod("init", param_repub_reprint);
       }

               // The copies field is prefilled from the CONC_COPIES profile; no value gives 0, a
               // value of "2" gives 2, and a non-numeric value makes Integer.parseInt throw
               // NumberFormatException.
               OADBTransactionImpl dbTran= null;
                dbTran = (OADBTransactionImpl) ((ViewRequestAMImpl)pageContext.getApplicationModule(webBean)).getDBTransaction();
      OAMessageTextInputBean copies = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("Fndcpreprintcopies");
      int n_copies=0;
      if(dbTran.getProfile("CONC_COPIES")== null)
      {
        n_copies = 0;
      }
      else
      {
        n_copies= Integer.parseInt(dbTran.getProfile("CONC_COPIES"));
      }
      copies.setText(String.valueOf(n_copies));
    }
       // With closeWindow=y the page runs in its own window, so the return link is hidden.
       closewindow = pageContext.getParameter("closeWindow");
       if(closewindow!=null && closewindow.equalsIgnoreCase("y"))
       {
         webBean.findChildRecursive("ReturnToRequests").setRendered(false);
       }
       // On first entry the status text is hidden, and the type choice is hidden when the program
       // has no layout criteria entries.
       if(fromView==null && fromReprint==null && fromRepublish==null)
       {

         OAMessageStyledTextBean statusTxt=(OAMessageStyledTextBean )webBean.findIndexedChildRecursive("Fndcpreqrepubstatus");
           statusTxt.setRendered(false);
           oracle.jbo.domain.Number count_str=(oracle.jbo.domain.Number )((OAViewObject) pageContext.getApplicationModule(webBean).findViewObject("LayoutCriteriaVO")).first().getAttribute("NumberEntries");
           int count=count_str.intValue();
           // A count below 1 hides the choice; processFormRequest then uses "P" as the select type
           // for this same case.
           if(count < 1)
           {
             OAMessageChoiceBean searchChoice=(OAMessageChoiceBean)webBean.findIndexedChildRecursive("Fndcpreqrepubtype");
             searchChoice.setRendered(false);

           }
               // The CONC_COPIES prefill runs here on first entry even when REQUESTID was not
               // given.
               OADBTransactionImpl dbTran= null;
                dbTran = (OADBTransactionImpl) ((ViewRequestAMImpl)pageContext.getApplicationModule(webBean)).getDBTransaction();
      OAMessageTextInputBean copies = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("Fndcpreprintcopies");
      int n_copies=0;
      if(dbTran.getProfile("CONC_COPIES")== null)
      {
        n_copies = 0;
      }
      else
      {
        n_copies= Integer.parseInt(dbTran.getProfile("CONC_COPIES"));
      }
      copies.setText(String.valueOf(n_copies));
       }

   // After a republish every input and the preview button are hidden, leaving the summaries and
   // the confirmation message.
   if(fromRepublish!=null && fromRepublish.equalsIgnoreCase("Repub"))
   {
    OAMessageChoiceBean searchChoice=(OAMessageChoiceBean)webBean.findIndexedChildRecursive("Fndcpreqrepubtype");
    searchChoice.setRendered(false);
    OAMessageChoiceBean tempName=(OAMessageChoiceBean)webBean.findIndexedChildRecursive("Fndcplaytempname");
    tempName.setRendered(false);
    OAMessageChoiceBean lang_terrChoice=(OAMessageChoiceBean)webBean.findIndexedChildRecursive("Fndcplaylanguagename");
    lang_terrChoice.setRendered(false);
    OAMessageChoiceBean outputFormat=(OAMessageChoiceBean)webBean.findIndexedChildRecursive("Fndcplayformatname");
    outputFormat.setRendered(false);
    OAMessageLovInputBean printer=(OAMessageLovInputBean)webBean.findIndexedChildRecursive("Fndcpreprintstyle");
    printer.setRendered(false);
    OAMessageLovInputBean style=(OAMessageLovInputBean)webBean.findIndexedChildRecursive("Fndcpreprintprinter");
    style.setRendered(false);
    OAMessageTextInputBean copies=(OAMessageTextInputBean)webBean.findIndexedChildRecursive("Fndcpreprintcopies");
    copies.setRendered(false);
    OAButtonBean preview=(OAButtonBean)webBean.findIndexedChildRecursive("Fndpreview");
    preview.setRendered(false);
       // The OK button is added only in a separate window, where pressing it closes that window.
       if(closewindow!=null && closewindow.equalsIgnoreCase("y"))
       {
         addOKButton(pageContext);
       }

       // REQUEST is the newly submitted request id and JOB the chosen action; String.valueOf turns
       // a missing reqId into the text "null".
       MessageToken[] tokens = { new MessageToken("REQUEST",String.valueOf(reqId)), new MessageToken("JOB",action) };
       OAException descriptionMessage= new OAException("FND", "CONC-SSWA REQUEST SUBMITTED", tokens,
                                                 OAException.INFORMATION, null);
       pageContext.putDialogMessage(descriptionMessage);

   }
   // After a reprint the type choice and the print inputs are hidden and the confirmation message
   // is shown.
   if(fromReprint!=null && fromReprint.equalsIgnoreCase("Reprint"))
   {
    OAMessageChoiceBean searchChoice=(OAMessageChoiceBean)webBean.findIndexedChildRecursive("Fndcpreqrepubtype");
    searchChoice.setRendered(false);
    OAMessageLovInputBean printer=(OAMessageLovInputBean)webBean.findIndexedChildRecursive("Fndcpreprintprinter");
    printer.setRendered(false);
    OAMessageLovInputBean style=(OAMessageLovInputBean)webBean.findIndexedChildRecursive("Fndcpreprintstyle");
    style.setRendered(false);
    OAMessageTextInputBean copies=(OAMessageTextInputBean)webBean.findIndexedChildRecursive("Fndcpreprintcopies");
    copies.setRendered(false);
       if(closewindow!=null && closewindow.equalsIgnoreCase("y"))
       {
         addOKButton(pageContext);
       }

       MessageToken[] tokens = { new MessageToken("REQUEST",String.valueOf(reqId)), new MessageToken("JOB",action)  };
       OAException descriptionMessage= new OAException("FND", "CONC-SSWA REQUEST SUBMITTED", tokens,
                                                 OAException.INFORMATION, null);
       pageContext.putDialogMessage(descriptionMessage);

   }
   // After a view the layout inputs are hidden and a download link for the republished file is
   // built instead.
   if(fromView!=null && fromView.equalsIgnoreCase("View"))
   {
    OAMessageChoiceBean searchChoice=(OAMessageChoiceBean)webBean.findIndexedChildRecursive("Fndcpreqrepubtype");
    searchChoice.setRendered(false);
    OAMessageChoiceBean tempName=(OAMessageChoiceBean)webBean.findIndexedChildRecursive("Fndcplaytempname");
    tempName.setRendered(false);
    OAMessageChoiceBean lang_terrChoice = (OAMessageChoiceBean)webBean.findIndexedChildRecursive("Fndcplaylanguagename");
    lang_terrChoice.setRendered(false);
    OAMessageChoiceBean outputFormat=(OAMessageChoiceBean)webBean.findIndexedChildRecursive("Fndcplayformatname");
    outputFormat.setRendered(false);
    OAButtonBean preview=(OAButtonBean)webBean.findIndexedChildRecursive("Fndpreview");
    preview.setRendered(false);
    ViewObject fndLobs=am.findViewObject("RepublishFileVO");
    // The last RepublishFileVO row supplies the file name that the download offers.
    Row rw=fndLobs.last();
    String file_name=(String)rw.getAttribute("Filename");
   OAMessageDownloadBean         downloadBean =
    (OAMessageDownloadBean)createWebBean(pageContext, "MESSAGE_DOWNLOAD",
                                             null, null);

              // The download bean is added to the table layout and bound to RepublishFileVO by its
              // full usage name: Filelinkname is the link text and Filedata holds the BLOB
              // content.
              tableLayout.addIndexedChild(downloadBean);
              downloadBean.setViewUsageName(fndLobs.getFullName());

              downloadBean.setViewAttributeName("Filelinkname");

              downloadBean.setContentViewAttributeName("Filedata");

              downloadBean.setDataType("BLOB");
              downloadBean.setDownloadFileName(file_name);
              // The content type is bound to each row's Filecontenttype attribute instead of a
              // fixed value.
              OADataBoundValueViewObject contentBoundValue =
                   new OADataBoundValueViewObject(downloadBean,
                                                  "Filecontenttype");
              downloadBean.setAttributeValue(FILE_CONTENT_TYPE, contentBoundValue);
       if(closewindow!=null && closewindow.equalsIgnoreCase("y"))
       {
         addOKButton(pageContext);
       }
   }
  }
  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // The framework's form handling runs before this controller's event handling.
    super.processFormRequest(pageContext, webBean);
    try
    {
      OAApplicationModule am=pageContext.getApplicationModule(webBean);
      // Only the events "applyRepub" and "cancelRepub" set the save and cancel markers; other
      // events are handled by the branches further down.
      String event=pageContext.getParameter("event");
      String saveButton=null;
      String cancelButton=null;
     if ("applyRepub".equals(event))
      {
        saveButton = event;
      }
      else if ("cancelRepub".equals(event))
      {
        cancelButton = event;
      }
      // The parameter is present when the button built by addOKButton, named OKButton, was
      // pressed.
      String okButton=pageContext.getParameter("OKButton");

      OAMessageChoiceBean searchChoice=(OAMessageChoiceBean)webBean.findIndexedChildRecursive("Fndcpreqrepubtype");
      String selectType="";
    // With no layout criteria entries the choice was hidden in processRequest, so "P" is used;
    // otherwise the choice's text is taken and compared with "C", "P" and "O" below.
    oracle.jbo.domain.Number count_str=(oracle.jbo.domain.Number )((OAViewObject) pageContext.getApplicationModule(webBean).findViewObject("LayoutCriteriaVO")).first().getAttribute("NumberEntries");
      int count=count_str.intValue();
      if(count < 1)
      {
        selectType ="P";
      }
      else
      {
        selectType = searchChoice.getText(pageContext);
      }
      // A new template changes the languages and output formats it offers, so both lists are
      // queried again and the module is reset for the current type.
      if ("templateValueChange".equals(event))
      {
        String template_name=pageContext.getParameter("Fndcplaytempname");
        Serializable[] params={template_name};
        ((oracle.apps.fnd.framework.OAViewObject)
                  pageContext.getApplicationModule(webBean).findViewObject("RequestLanguageVO")).invokeMethod("updateQuery", params);
        ((oracle.apps.fnd.framework.OAViewObject)
                  pageContext.getApplicationModule(webBean).findViewObject("RequestOutputFormatVO")).invokeMethod("initQuery", params);
        Serializable[] type=  {selectType} ;
        am.invokeMethod("init", type);
      }
      else if("preview".equals(event))
      {
          String template_name=pageContext.getParameter("Fndcplaytempname");
          Serializable[] params={template_name};
          ((oracle.apps.fnd.framework.OAViewObject)
                   pageContext.getApplicationModule(webBean).findViewObject("RequestLanguageVO")).invokeMethod("updateQuery", params);
          String lang_terr=pageContext.getParameter("Fndcplaylanguagename");
          String outputFormat=pageContext.getParameter("Fndcplayformatname");
          ((oracle.apps.fnd.framework.OAViewObject) am.findViewObject("RequestTemplateNameVO")).last();
          Row rw_templname_vo=((oracle.apps.fnd.framework.OAViewObject) am.findViewObject("RequestTemplateNameVO")).getFirstFilteredRow("Template",template_name);
          ((oracle.apps.fnd.framework.OAViewObject) am.findViewObject("RequestLanguageVO")).last();
          Row rw_reqlang_vo=((oracle.apps.fnd.framework.OAViewObject) am.findViewObject("RequestLanguageVO")).getFirstFilteredRow("LangTer",lang_terr);
          // The current RequestDetailsVO row provides the data source code and its application,
          // while the template row provides the template's own application.
          Row rw_reqdtl_vo = ((  oracle.apps.fnd.framework.OAViewObject)am.findViewObject("RequestDetailsVO")).getCurrentRow();
          String appl_short_name=(String)rw_templname_vo.getAttribute("ApplicationShortName");
          String language=(String)rw_reqlang_vo.getAttribute("Language");
          String territory=(String)rw_reqlang_vo.getAttribute("Territory");
          String data_src_code=(String)rw_reqdtl_vo.getAttribute("ProgramShortName");
          String app_short_name=(String)rw_reqdtl_vo.getAttribute("ApplicationShortName");
          String templ_type=(String)rw_templname_vo.getAttribute("TemplateTypeCode");
          String templ_code=(String)rw_templname_vo.getAttribute("TemplateCode");
          String reqURL= "OA.jsp?page=/oracle/apps/xdo/oa/template/webui/TemplateGeneralPG"+"&retainAM=Y"+"&ApplicationShortName="
                          +appl_short_name+"&Language="+language+"&Territory="+territory+"&DataSourceCode="+data_src_code
                          +"&DsAppShortName="+app_short_name+"&TemplateType="+templ_type
														 +"&TemplateCode="+templ_code+"&PreviewFormat="+outputFormat+"&preview="+"Y";
       // A failed redirect is rethrown as an OAException carrying only the original message.
       try
       {
         pageContext.sendRedirect(reqURL);
       }
       catch(Exception ex)
        {
           throw new OAException(ex.getMessage());
        }
      }
      else if ("selectTypeChange".equals(event) )
      {
        Serializable[] params={selectType};
        am.invokeMethod("handlePositionChangeEvent",params );

      }

       // Apply looks up the Meaning of the chosen code and puts it as "Action", which
       // processRequest later reads for the JOB token.
       if (saveButton != null && !saveButton.equalsIgnoreCase(""))
      {
        OAMessageChoiceBean tempName=(OAMessageChoiceBean)webBean.findIndexedChildRecursive("Fndcplaytempname");
        OAMessageChoiceBean lang_terrChoice=(OAMessageChoiceBean)webBean.findIndexedChildRecursive("Fndcplaylanguagename");
        OAMessageChoiceBean outputFormat=(OAMessageChoiceBean)webBean.findIndexedChildRecursive("Fndcplayformatname");
        OAMessageLovInputBean printer = (OAMessageLovInputBean)webBean.findIndexedChildRecursive("Fndcpreprintprinter");
        OAMessageLovInputBean printStyle=(OAMessageLovInputBean)webBean.findIndexedChildRecursive("Fndcpreprintstyle");
        OAMessageTextInputBean copies=(OAMessageTextInputBean)webBean.findIndexedChildRecursive("Fndcpreprintcopies");
        OAViewObject selTypeVO = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("RepubSelectTypeVO");
        selTypeVO.last();
        Row selectTypeRw=selTypeVO.getFirstFilteredRow("LookupCode",selectType);
        String action = (String)selectTypeRw.getAttribute("Meaning");
        pageContext.putParameter("Action",action);
        // Both "C" and "P" print, so a blank copies value or exactly "0" puts an error message and
        // returns without submitting anything.
        if(selectType.equals("C") || selectType.equals("P"))
        {
          String _copies = copies.getText(pageContext) ;
          if(_copies==null || _copies.equals("") || _copies.equals("0"))
          {
            OAException exZeroCopies=new OAException("FND","CONC-NO PRINT:ZERO COPIES",null,OAException.ERROR,null);
            pageContext.putDialogMessage(exZeroCopies);
            return;
          }
        }
        // "C" prints with a new layout, "P" only reprints and "O" views the output with a new
        // layout.
        if(selectType.equals("C"))
        {
        changeLayoutAndPrint(pageContext,am,lang_terrChoice,outputFormat,tempName,printer,printStyle,copies);
        }
        else if(selectType.equals("P"))
        {
         Row rw=((  oracle.apps.fnd.framework.OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("PrinterReqVO")).first();
         String printerVal=(String)rw.getAttribute("Printer");
         rePrint(pageContext,am,printer,printStyle,copies);
        }
         else if(selectType.equals("O"))
        {
          // OutputFileSize is read from the first RequestDetailsVO row; null means the request has
          // no output file and an error is shown.
          oracle.jbo.domain.Number file_size = (oracle.jbo.domain.Number)(pageContext.getApplicationModule(webBean).findViewObject("RequestDetailsVO").first()).getAttribute("OutputFileSize");
          float file_size_mb=0;
          if(file_size == null)
          {
              OAException descriptionMessage= new OAException("FND", "CONC-SSWA NO OUTPUT FILE", null,
                                                         OAException.ERROR, null);
            pageContext.putDialogMessage(descriptionMessage);
          }
          else
          {
          // output is only shown in the page when it is at most half a megabyte
          file_size_mb=file_size.floatValue();
          // Bytes are converted to megabytes: 600000 bytes gives about 0.57 and a warning, while
          // 500000 gives about 0.48 and the new layout is shown.
          file_size_mb/=1048576;
          if (file_size_mb > (float) 0.5) {
            OAException descriptionMessage= new OAException("FND", "CONC-SSWA FILE SIZE EXCEEDED", null,
                                                      OAException.WARNING, null);
             pageContext.putDialogMessage(descriptionMessage);
          }
          else
          {
           viewNewLayout(webBean,pageContext,am,lang_terrChoice,outputFormat,tempName);
          }
          }
        }
      }
      else if(cancelButton!=null && !cancelButton.equalsIgnoreCase(""))
      {
        // Cancel in a separate window goes to the logout page, which closes it; otherwise the user
        // returns to the view requests page with the module kept.
        String closewindow = pageContext.getParameter("closeWindow");
        if(closewindow!=null && closewindow.equalsIgnoreCase("y"))
        {
          pageContext.setRedirectURL("OALogout.jsp?closeWindow=true",false);
        }
        else
        {
        String dest = "OA.jsp?page=/oracle/apps/fnd/cp/viewreq/webui/CPViewRequestPG" ;
        pageContext.setRedirectURL(dest,true,"N");
        }
      }
      else if(okButton!=null && !okButton.equalsIgnoreCase(""))
      {
   // OK only appears in a separate window, so it goes straight to the logout page that closes the
   // window.
   pageContext.setRedirectURL("OALogout.jsp?closeWindow=true",false);
      }
    }
    catch(Exception e)
    {
    // Every failure in the handler, including OAExceptions thrown by the helpers, is rethrown as a
    // new OAException holding only the message text.
    throw new OAException(e.getMessage());
    }
  }
  /**
   * Reads the template, language and format choices, stores the layout options and a republish
   * file row through the view objects, then puts View and redirects to the current URL with the
   * module kept, so processRequest builds the download link.
   */
  private void viewNewLayout(OAWebBean webBean,OAPageContext pageContext,OAApplicationModule am,OAMessageChoiceBean lang_terrChoice,OAMessageChoiceBean outputFormat,
                            OAMessageChoiceBean tempName)
  {
  

    try
    {
      String langTer = lang_terrChoice.getText(pageContext);
      String output_Format = outputFormat.getText(pageContext);
      String temp_Name=tempName.getText(pageContext);
      Serializable[] params={temp_Name};
      ((oracle.apps.fnd.framework.OAViewObject)
                                                                      pageContext.getApplicationModule(webBean).findViewObject("RequestLanguageVO")).invokeMethod("updateQuery", params);
      // The row is looked up by the language-territory text shown in the choice, just after the
      // language list was queried again for the template.
      Row rw=((oracle.apps.fnd.framework.OAViewObject) am.findViewObject("RequestLanguageVO")).getFirstFilteredRow("LangTer",langTer);
      String lang=(String)rw.getAttribute("Language");
      String terry=(String)rw.getAttribute("Territory");
      // The layout options take template, language, territory, format and the combined
      // language-territory text, while the file row takes only template, combined text and format.
      Serializable[] params_layout= {temp_Name,lang,terry,output_Format,langTer} ;
      Serializable[] methodParams={temp_Name ,langTer,output_Format};
      ((oracle.apps.fnd.framework.OAViewObject)
                                                                                                                                                           am.findViewObject("LayoutOptionsVO")).invokeMethod("insertData",params_layout);
      ((oracle.apps.fnd.framework.OAViewObject)
                                                                                                                                                                am.findViewObject("RepublishFileVO")).invokeMethod("insertData",methodParams);
      // The redirect keeps the application module, so the rows inserted above are still there when
      // processRequest reads RepublishFileVO.
      String str = pageContext.getCurrentUrlForRedirect();
      pageContext.putParameter("View","View");
      pageContext.setRedirectURL(str,true,"Y");
    }
    catch(Exception e)
    {
      throw new OAException(e.getMessage());
    }
  }

   /**
    * Submits a plain reprint: printer and style come from the first PrinterReqVO row and only the
    * copies come from the form; the returned request id drives the redirect.
    */
   private void rePrint(OAPageContext pageContext,OAApplicationModule am,OAMessageLovInputBean printer, OAMessageLovInputBean printStyle,OAMessageTextInputBean copies)
  {
    Integer reqId;
    int requestId;
    try
    {
         OAViewObject vo1 = (OAViewObject)am.findViewObject("PrinterReqVO");
         Row rw = vo1.first();
         String _printer = (String)rw.getAttribute("Printer");
         String print_Style = (String)rw.getAttribute("PrintStyle");
         String _copies = copies.getText(pageContext) ;
         Serializable[] params_print = {_printer,print_Style,_copies};
         OAViewObject poVO=(OAViewObject)am.findViewObject("PrintOptionsVO");
         // Clearing the cache first leaves only this submission's print options in PrintOptionsVO.
         poVO.clearCache();
         poVO.invokeMethod("insertData",params_print);
         // submitProgram returns the new request id as an Integer, which the cast relies on.
         reqId=(Integer)am.invokeMethod("submitProgram");
         requestId=reqId.intValue();
         OADBTransaction dbTran= am.getOADBTransaction();
         // Commit after submission makes the submitted request persist; any failure is rethrown
         // with its message.
         dbTran.commit();
    }
    catch(Exception e)
    {
      throw new OAException(e.getMessage());
    }
         // A request id of 0 puts no result parameters and does not redirect, so the page renders
         // without a confirmation.
         if(requestId!=0)
         {
         // The Reprint flag, message and new id are put before redirecting so processRequest shows
         // the reprint state.
         pageContext.putParameter("Reprint","Reprint");

         String message= "Your request for Reprint  has been submitted." +"The Request Id is" + requestId;
         pageContext.putParameter("Reprint_message",message);
         pageContext.putParameter("reqId",reqId.toString());
         String curr_url = pageContext.getCurrentUrlForRedirect();
         pageContext.setRedirectURL(curr_url,true,"Y");
         }
  }
  /**
   * Submits a reprint with a new layout: it stores both layout and print options before calling
   * submitProgram, then commits and redirects with the Repub flag.
   */
  private void changeLayoutAndPrint(OAPageContext pageContext,OAApplicationModule am,OAMessageChoiceBean lang_terrChoice,OAMessageChoiceBean outputFormat,OAMessageChoiceBean tempName,OAMessageLovInputBean printer,OAMessageLovInputBean printStyle,OAMessageTextInputBean copies )
  {
    String temp_Name=null;
    Integer reqId;
    int requestId;
    try {
          OAViewObject vo1 = (OAViewObject)am.findViewObject("PrinterReqVO");
          Row rw1 = vo1.first();
          String _printer = (String)rw1.getAttribute("Printer");
          String print_Style = (String)rw1.getAttribute("PrintStyle");
          temp_Name=tempName.getText(pageContext);
          Serializable[] params = {temp_Name};
          ((OAViewObject)am.findViewObject("RequestLanguageVO")).invokeMethod("updateQuery",params);
          OAViewObject reqLangVO = (OAViewObject)am.findViewObject("RequestLanguageVO");
          // Moving to the last row after the query lets the filtered search reach every language
          // row.
          reqLangVO.last();
          Row rw = reqLangVO.getFirstFilteredRow("LangTer", lang_terrChoice.getText(pageContext));
          String lang = (String)rw.getAttribute("Language");
          String terry = (String)rw.getAttribute("Territory");
          // LangTer is taken from the matched row; since the row was found by that value, it
          // equals the choice's text.
          String langTerr=(String)rw.getAttribute("LangTer");
          String output_Format = outputFormat.getText(pageContext);
          Serializable[] params_layout= {temp_Name,lang,terry,output_Format,langTerr} ;
          String _copies = copies.getText(pageContext) ;
          Serializable[] params_print = {_printer,print_Style,_copies};
          (    (OAViewObject)am.findViewObject("LayoutOptionsVO")).invokeMethod("insertData",params_layout);
          OAViewObject poVO=(OAViewObject)am.findViewObject("PrintOptionsVO");
          poVO.clearCache();
          poVO.invokeMethod("insertData",params_print);
          reqId=(Integer)am.invokeMethod("submitProgram");
          OADBTransaction dbTran= am.getOADBTransaction();
          dbTran.commit();
          requestId=reqId.intValue();
        }
        catch(Exception e)
        {
          // Unlike the other helpers, the rethrown message uses toString, so it includes the
          // exception's class name.
          throw new OAException(e.toString());
        }

          // The Repub flag, message and new id are put before the redirect so processRequest hides
          // the inputs and shows the confirmation.
          if(requestId!=0)
          {
            String message="Your request for Reprint and Republish has been submitted." + "The Request Id is" + requestId;
            pageContext.putParameter("Repub","Repub");
            pageContext.putParameter("Repub_message",message);
            pageContext.putParameter("reqId",reqId.toString());
            String curr_url = pageContext.getCurrentUrlForRedirect();
            pageContext.setRedirectURL(curr_url,true,"Y");
          }
  }
  /**
   * Replaces the page's button bar with one holding a single right-aligned OK submit button; its
   * name OKButton is the parameter processFormRequest checks.
   */
  private void addOKButton(OAPageContext pageContext)
    {
 OAPageButtonBarBean pageButtonBar = (OAPageButtonBarBean)createWebBean(pageContext, "PAGE_BUTTON_BAR_BEAN", null,            null);

    pageContext.getPageLayoutBean().setPageButtons(pageButtonBar);

    OATableLayoutBean footerTableLayout =       (OATableLayoutBean)createWebBean(pageContext, "TABLE_LAYOUT", null,            null);

    footerTableLayout.setWidth("100%");

    footerTableLayout.setHAlign("center");

    pageButtonBar.addIndexedChild(footerTableLayout);

    // A full-width table with one row and one right-aligned cell pushes the button to the right
    // edge of the bar.
    OARowLayoutBean    navRow =    (OARowLayoutBean)createWebBean(pageContext, "ROW_LAYOUT", null, null);

    footerTableLayout.addRowLayout(navRow);

    OACellFormatBean navBarCell =        (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT", null,            null);

    navRow.addIndexedChild(navBarCell);

    navBarCell.setHAlign("right");



    OATableLayoutBean         innerTable =        (OATableLayoutBean)createWebBean(pageContext, "TABLE_LAYOUT", null,            null);

    navBarCell.addIndexedChild(innerTable);

    OARowLayoutBean    innerRow =        (OARowLayoutBean)createWebBean(pageContext, "ROW_LAYOUT", null, null);

    innerTable.addRowLayout(innerRow);

   OACellFormatBean    innerCellA =        (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT", null, null);


    innerRow.addIndexedChild(innerCellA);

    // ID and name are both OKButton; the name is what arrives as the request parameter on
    // submission.
    OASubmitButtonBean okB =        (OASubmitButtonBean)createWebBean(pageContext, "BUTTON_SUBMIT", null, null);

    okB.setID("OKButton");

    okB.setName("OKButton") ;

    okB.setLabel("OK");

    okB.setText("OK");

    innerCellA.addIndexedChild(okB);
 }

}
