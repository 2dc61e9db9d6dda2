/*
 * Fills the field details page for one member of a service data object. processRequest reads
 * FieldName, points the print button at it, finds the matching row in the root application
 * module's ServiceDocumentTypeMembersVO through IrepUtil.getAttributeRow, and copies that row's
 * attributes into the page items. This is the same view object name whose MemberType values
 * SDODetailsPGCO.mergeDuplicateFields rewrites, so the shown type can be that merged text.
 * processFormRequest handles only the Browse button, in the same way as the object details page.
 */
package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAFormattedTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.rep.util.IrepUtil;
import oracle.apps.fnd.rep.util.NavigationUtil;
import oracle.jbo.Row;
import oracle.jbo.domain.Number;

/**
 *  Controller for Service Data Object field details.
 */
public class SDOFieldDetailsCO extends OAControllerImpl{
  
  //RCS revision info.
  public static final String RCS_ID = "$Header: SDOFieldDetailsCO.java 120.2 2006/08/10 11:21:05 asmith noship $";
  /**
   * Evaluated once at class initialization, recording the header string with VersionInfo.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  
  private static final String PRINT_BUTTON_ID = "PrintablePageButton";
  /**
   * FieldName is the last query parameter, so the field name can be appended directly.
   */
  private static final String PRINT_BUTTON_DESTINATION = "OA.jsp?page=/oracle/apps/fnd/rep/webui/SDOFieldDetailsPG&retainAM=Y&OARF=printable&addBreadCrumb=S&FieldName=";
  
  /**
   *  Override processRequest to populate data on the page.
   */
   
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    NavigationUtil.timeoutRedirectForGuest(pageContext);

    OAPageLayoutBean pageLayout = pageContext.getPageLayoutBean();
    OAApplicationModuleImpl am = 
      (OAApplicationModuleImpl)pageContext.getRootApplicationModule();
      
    String fieldName = pageContext.getParameter("FieldName");
    
    OAButtonBean printButton = 
        (OAButtonBean)webBean.findChildRecursive(PRINT_BUTTON_ID);
    // String concatenation turns a missing FieldName into the literal text "null" in the
    // destination.
    printButton.setDestination(PRINT_BUTTON_DESTINATION+fieldName);

    OAViewObject sdoFieldVO = (OAViewObject)am.findViewObject("ServiceDocumentTypeMembersVO");
    // A null result means no member matched the name; every item then keeps its page-defined text,
    // but the title is still set below.
    Row currRow = IrepUtil.getAttributeRow(sdoFieldVO, fieldName);
    
    if (currRow != null) {
      ((OAFormattedTextBean)webBean.findChildRecursive("FieldDesc")).setText((String)currRow.getAttribute("AttrDesc"));
      ((OAFormattedTextBean)webBean.findChildRecursive("TypeItem")).setText((String)currRow.getAttribute("MemberType"));
      // Scale and precision are optional numbers and are only written when present, since calling
      // toString on a null value would fail.
      if (currRow.getAttribute("MemberScale") != null) {
        ((OAMessageStyledTextBean)webBean.findChildRecursive("ScaleItem")).setText(((Number)currRow.getAttribute("MemberScale")).toString());
      }
      ((OAMessageStyledTextBean)webBean.findChildRecursive("SortableItem")).setText((String)currRow.getAttribute("IsSortable"));
      ((OAMessageStyledTextBean)webBean.findChildRecursive("PromptItem")).setText((String)currRow.getAttribute("AttrPrompt"));
      ((OAMessageStyledTextBean)webBean.findChildRecursive("AttributeSetItem")).setText((String)currRow.getAttribute("AttributeSet"));
      ((OAMessageStyledTextBean)webBean.findChildRecursive("PrimaryKeyItem")).setText((String)currRow.getAttribute("PrimaryKey"));
      if (currRow.getAttribute("MemberPrecision") != null) {
        ((OAMessageStyledTextBean)webBean.findChildRecursive("Precisiontem")).setText(((Number)currRow.getAttribute("MemberPrecision")).toString());
      }    
      ((OAMessageStyledTextBean)webBean.findChildRecursive("TranslatableItem")).setText((String)currRow.getAttribute("Translatable"));
      ((OAMessageStyledTextBean)webBean.findChildRecursive("DomainItem")).setText((String)currRow.getAttribute("DomainName"));
      ((OAMessageStyledTextBean)webBean.findChildRecursive("AssociationItem")).setText((String)currRow.getAttribute("Composite"));
      ((OAMessageStyledTextBean)webBean.findChildRecursive("SoapAttachItem")).setText((String)currRow.getAttribute("Attachment"));
      ((OAMessageStyledTextBean)webBean.findChildRecursive("MimeTypeItem")).setText((String)currRow.getAttribute("MimeType"));
    }
    // The field name is used as both window title and page heading, whether or not a matching row
    // was found.
    pageLayout.setWindowTitle(fieldName);
    
    pageLayout.setTitle(fieldName);
    // Navigation bar
    NavigationUtil.initializeNavigationMode(pageContext, pageLayout,  am,  this);
    NavigationUtil.changeGuestGlobalBar(pageContext, false);
  }
  
  
  /**
   *  Overridden to handle SDO navigation.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    pageContext.getParameter("event");
    // Browse stores navigation mode "B" and reloads this page with the application module retained
    // (true), so the mode survives into the next request.
    if (pageContext.getParameter("BrowseButton") != null){
      OAApplicationModuleImpl am = 
        (OAApplicationModuleImpl)pageContext.getRootApplicationModule();
      am.putValue("NAVIGATION_MODE", "B");
      pageContext.setForwardURLToCurrentPage(null, true, "Y", (byte) 99);
    }
  }
}
