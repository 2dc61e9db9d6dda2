/*
 * Builds the details page for a service data object or a filter. processRequest parses objectId
 * and points the print button at it, then has PageForwarderUtil work from that id. It merges
 * duplicate member rows and reads the first ObjectDetailsUIVO row. From that row it either
 * forwards to another page or shows and hides regions for an SDO (filter flag "N") or a filter
 * ("Y"). The helper methods each run an application module method by name, walk the resulting view
 * object and add one link per row to a stack layout, hiding the region when there are no rows.
 * processFormRequest handles the "Service" event fired by the referencing-service links and the
 * Browse button; state passes between requests through the root application module's view objects
 * and its LastPageObject and NAVIGATION_MODE values.
 */
package oracle.apps.fnd.rep.webui;

import java.io.Serializable;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.apps.fnd.framework.webui.beans.OAFormattedTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.rep.server.ObjectDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.ObjectDetailsUIVORowImpl;
import oracle.apps.fnd.rep.server.ServiceDocumentTypeMembersVOImpl;
import oracle.apps.fnd.rep.server.ServiceDocumentTypeMembersVORowImpl;
import oracle.apps.fnd.rep.util.IrepUtil;
import oracle.apps.fnd.rep.util.NavigationUtil;
import oracle.apps.fnd.rep.util.PageForwarderUtil;
import oracle.apps.fnd.rep.util.TextConversionUtil;
import oracle.jbo.domain.ClobDomain;
import oracle.jbo.domain.Number;

/**
 *  Controller for Service Data Object page.
 */
public class SDODetailsPGCO extends OAControllerImpl{
  
  //RCS revision info.
  public static final String RCS_ID = "$Header: SDODetailsPGCO.java 120.14 2007/12/25 10:47:22 jdoe ship $";
  /**
   * Evaluated once at class initialization, so the header string is recorded with VersionInfo as
   * soon as the class loads.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  private static final String PRINT_BUTTON_ID = "PrintablePageButton";
  /**
   * The object id is appended directly to the end of this string at runtime, so objectId must stay
   * the last query parameter.
   */
  private static final String PRINT_BUTTON_DESTINATION = "OA.jsp?page=/oracle/apps/fnd/rep/webui/SDODetailsPG&retainAM=Y&OARF=printable&addBreadCrumb=S&DirectAccess=N&objectId=";
  
  /**
   *  Override processRequest to populate the SDO details page.
   */
   
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    NavigationUtil.timeoutRedirectForGuest(pageContext);

    //Get the object ID of the current page or throw a exception.
    String objectID = pageContext.getParameter("objectId");
    // Any exception while building the Number, for example from non-numeric text, is turned into a
    // single OAException and stops page processing.
    Number objectIDNum = null;
    try{
      objectIDNum = new Number(objectID);
    } catch (Exception exp) {
      throw new OAException("Document id is not numeric.");
    }
    //Now update the document ID on the printable page button.
    OAButtonBean printButton = (OAButtonBean) webBean.findChildRecursive(PRINT_BUTTON_ID);
    // The raw parameter text, not the parsed Number, is appended, so the printable page receives
    // exactly the id this page was given.
    printButton.setDestination(PRINT_BUTTON_DESTINATION+objectID);
    
    // Runs before mergeDuplicateFields and the ObjectDetailsUIVO checks below, so anything it
    // prepares in the root application module is in place when they read it.
    PageForwarderUtil.invokeDataObjectPage (objectIDNum, pageContext);
    
    // The cast assumes this controller is attached to the page layout bean itself.
    OAPageLayoutBean pageLayout = (OAPageLayoutBean)webBean;

    OAApplicationModuleImpl am = (OAApplicationModuleImpl)pageContext.getRootApplicationModule();
    // Member type texts are rewritten into links here, before the field summary region is
    // configured later in this method.
    mergeDuplicateFields(am, pageContext.getRenderingContext());
    
    ObjectDetailsUIVOImpl vo = 
      (ObjectDetailsUIVOImpl)am.findViewObject("ObjectDetailsUIVO");
    // An unexecuted view object only produces a dialog message; the method returns and no region
    // is configured.
    if (!vo.isExecuted()){
    pageContext.putDialogMessage(new OAException("This interface has not been "+
                                                 "initialized."));
      return;
    }
    
    // Only the first row is used; the page describes a single object.
    ObjectDetailsUIVORowImpl objRow = 
      (ObjectDetailsUIVORowImpl)vo.first();
    if (objRow != null){
      //If the display object is diffrent than SERVICEDOCUMENT type, forward appropriately.
      if (!"SERVICEDOCUMENT".equals(objRow.getIrepObjectType())){
        // Objects of any other type are sent to the generic details page and nothing more is done
        // here.
        PageForwarderUtil.forwardToObjectDetailsPage(objRow.getObjectId(), pageContext);
        
        return;
      }
      //Check the last page object and correct any navigation problems.
      String lastPageObject = (String)am.getValue("LastPageObject");
      // When the name stored under LastPageObject differs from this row's name (say "A" stored,
      // "B" shown), the forward runs with false and the view object and first row are fetched
      // again so everything below uses the refreshed row; a null stored name skips this.
      if ((lastPageObject != null) && (!lastPageObject.equals(objRow.getObjName()))) {
        PageForwarderUtil.forwardToObjectDetailsPage(objRow.getObjectId(), pageContext, false);
        vo = (ObjectDetailsUIVOImpl)am.findViewObject("ObjectDetailsUIVO");
        objRow = (ObjectDetailsUIVORowImpl)vo.first();
      }
       // The display name serves as both window title and page heading.
       pageLayout.setWindowTitle(objRow.getDisplayName());
       pageLayout.setTitle(objRow.getDisplayName());
    //check for load errors.
    if ("Y".equals(objRow.getLoadErr())){
      OAException error = null;
      if (objRow.getLoadErrMsgs() != null){
        error = new OAException(objRow.getLoadErrMsgs());
      }
      else{
        error = new OAException("This interface was loaded with errors and "+
                                "may contain omissions.");
      }
      pageContext.putDialogMessage(error);
    }
      
      // Puts the interface and full object names into the page parameters so later code in this
      // request can read them.
      pageContext.putParameter("InterfaceNameParam", objRow.getIrepName());
      pageContext.putParameter("FullDocumentNameParam", objRow.getObjName());      
      // Only "N" (SDO) and "Y" (filter) pick a branch below; any other value, including null,
      // leaves every region visible, and setFieldSummaryRN then treats it as an SDO.
      String isFilter = objRow.getIrepIsFilter();
      String isExpression = objRow.getIrepIsExpression();
      
      //if Not a Filter
      if ("N".equals(isFilter)){
        //hide the filter type region
        webBean.findIndexedChildRecursive("FilterTypeRN").setRendered(false);
        webBean.findIndexedChildRecursive("AssoSDORN").setRendered(false);
        
        //get associated filters
        getAssociatedFilters(objRow.getIrepDefClass(), am, pageContext, webBean);
      
        //get referencing sdo's
        getRefSDO(objRow.getIrepName(), am, pageContext, webBean);
        
        //get referencing services
        getRefServices(objRow.getIrepName(), am, pageContext, webBean);

        //Render alternate key sets.
        Serializable params[] = {objRow.getObjectId()};
        // The parameter type is given explicitly because the argument is a Number, unlike the
        // String-only initSBObjects calls.
        am.invokeMethod("initAlternateKeySets", params, new Class[]{Number.class});
      }
      //If a Filter
      else if ("Y".equals(isFilter)){
        //remove the alt key sets, intf ref and service ref regions, only for filters
        webBean.findIndexedChildRecursive("AlterKeySetsRN").setRendered(false);
        webBean.findIndexedChildRecursive("AssoFilterRN").setRendered(false);
        webBean.findIndexedChildRecursive("RefSDORN").setRendered(false);
        webBean.findIndexedChildRecursive("RefServicesRN").setRendered(false);

        //get associated filter type name
        OAMessageStyledTextBean filterType = 
            (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("FilterTypeItem");
        // If isExpression is neither "Y" nor "N", FilterTypeItem keeps whatever text the page
        // defines.
        if ("Y".equals(isExpression)){
          filterType.setText("Expression Filter");
        } else if ("N".equals(isExpression)){
          filterType.setText("Fixed Filter");
        }
       
        
        //Instantiate the SB objects for this filter.
        Serializable params[] = {objRow.getIrepDefClass(), "N"};
        // Passes "N" as the second argument; getAssociatedFilters makes the same call with "Y" for
        // SDOs.
        am.invokeMethod("initSBObjects", params);
        
      }
      //render the field summary RN
      this.setFieldSummaryRN(pageContext, webBean, am, isFilter, isExpression);
      
      this.displayDescription(pageContext, webBean, objRow.getDescription(), objRow.getIrepDescription(), objRow.getIrepName(), objRow.getIrepObjectType());
      this.setMethodsSummaryRN(webBean, objRow.getIrepClassName(), isFilter);
      // The schema region is only ever switched on here, never off, so for a null or blank XML
      // description it keeps its visibility from the page definition.
      renderXMLSchema(webBean.findIndexedChildRecursive("XMLSchemaRN"), objRow.getIrepName(), objRow.getIrepXmlDescription());
      
      // Navigation bar
      NavigationUtil.initializeNavigationMode(pageContext, pageLayout,  am,  this);
      NavigationUtil.changeGuestGlobalBar(pageContext, false);
    }else {
      // No first row means the object could not be loaded, so processing stops with an error.
      throw new OAException("Details not initialized.");
    }
  }
  /**
   * The link text is the interface name after IrepUtil strips its package part using '/' as the
   * separator; the XML text itself is only checked for being non-blank.
   */
  private void renderXMLSchema(OAWebBean schemaRN, String irepName, ClobDomain xmlDesc){
    if (xmlDesc != null){
      String xmlString = xmlDesc.toString();
      if ((xmlString != null) && (!"".equals(xmlString.trim()))){
        schemaRN.setRendered(true);
        OALinkBean xmlBean = (OALinkBean)schemaRN.findIndexedChildRecursive("XMLSchema");
        xmlBean.setText(IrepUtil.removePakageName(irepName, '/'));
      }
    }
  }
  
  
  /**
   *  Overridden to handle SDO navigation.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    // "Service" is the event name fired by the links that getRefServices builds, which carry the
    // class id in the ClassId parameter.
    String event = pageContext.getParameter("event");
    if (event != null) {
      if ("Service".equals(event)){
        //navigate to the Service details page.
        String classIdString = pageContext.getParameter("ClassId");
        Number classId = null;
        try{
          // If ClassId cannot be parsed, the exception is discarded and classId stays null when it
          // is passed on.
          classId = new Number(classIdString);
        } catch (Exception e){
        }
        PageForwarderUtil.forwardToInterfaceDetailsPage(classId, pageContext);
      }
    }
    // Browse switches the stored navigation mode to "B" and reloads this page with the application
    // module retained (true), so the new mode is still there on the next request.
    if (pageContext.getParameter("BrowseButton") != null){
      OAApplicationModuleImpl am = 
        (OAApplicationModuleImpl)pageContext.getRootApplicationModule();
      am.putValue("NAVIGATION_MODE", "B");
      pageContext.setForwardURLToCurrentPage(null, true, "Y", (byte) 99);
    }
  }

  /** 
   * Get the associated filters with this SDO and display.
   */
  private void getAssociatedFilters(String defClass, 
                                    OAApplicationModuleImpl am, 
                                    OAPageContext pageContext, 
                                    OAWebBean webBean) 
  {
    // The "Y" flag selects the SDO case of initSBObjects; afterwards SBFilterDataObjectVO1 is
    // read.
    Serializable params[] = {defClass, "Y"};
    am.invokeMethod("initSBObjects", params);

    OAViewObject vo = 
      (OAViewObject)am.findViewObject("SBFilterDataObjectVO1");
    // reset places the cursor before the first row, so the hasNext/next loop visits each row
    // exactly once.
    vo.reset();
    int count = 0;
    
    // With no filters the whole region is hidden and no layout lookup is needed.
    if ((vo.getRowCount()) == 0){
      webBean.findIndexedChildRecursive("AssoFilterRN").setRendered(false);
      return;
    }
    
    oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean assoFiltLayout = 
      (oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean) webBean.findIndexedChildRecursive("AssoFiltLayout");
    
    while (vo.hasNext()){
      vo.next();
      // The counter gives each created link a unique id: AssoFilter1, AssoFilter2, and so on.
      count++;
      OALinkBean filterLink = (OALinkBean)this.createWebBean(pageContext, "LINK_BEAN", null, "AssoFilter"+count);
      filterLink.setText((String)vo.getCurrentRow().getAttribute("DisplayName"));
      String sdoID = vo.getCurrentRow().getAttribute("ObjectId").toString(); 
      // Each filter link reopens this same page for the filter's object id, with the application
      // module retained and a breadcrumb added.
      String url = "OA.jsp?page=/oracle/apps/fnd/rep/webui/SDODetailsPG&DirectAccess=N&objectId="+ sdoID + "&retainAM=Y&addBreadCrumb=Y";
      filterLink.setDestination(url);
      assoFiltLayout.addIndexedChild(filterLink);
    }
  }

  /**
   *  Render the field summary region for sdo/filter details page. 
   */
  private void setFieldSummaryRN(OAPageContext pageContext,
                                 OAWebBean webBean,
                                 OAApplicationModuleImpl am,
                                 String isFilter,
                                 String isExpression)
  {
    //for a Filter, remove the PK, Domain, and Sortable columns, and render the criteria type column
    if ("Y".equals(isFilter)) {
      // Filters show no primary key, sortable or domain columns; every other flag value, null
      // included, falls to the SDO case and hides only the criteria type column.
      webBean.findIndexedChildRecursive("PrimaryKeyColumn").setRendered(false);
      webBean.findIndexedChildRecursive("SortableColumn").setRendered(false);
      webBean.findIndexedChildRecursive("DomainColumn").setRendered(false);
    }
    //for a SDO, remove the Criteria Type column
    else {
      webBean.findIndexedChildRecursive("CriteriaTypeColumn").setRendered(false);
    }
    
    OAViewObject vo = (OAViewObject)am.findViewObject("ServiceDocumentTypeMembersVO");
    // Runs after the column visibility is set and applies to the same member view object whose
    // rows mergeDuplicateFields rewrote.
    IrepUtil.setAttributeSetValue(pageContext, vo, "N");   
  }
  
  private void displayDescription(OAPageContext pageContext, 
                                  OAWebBean webBean,
                                  String descStr, 
                                  ClobDomain irepDesc, 
                                  String irepName, 
                                  String classType){
    // The short description is set only when the text is non-blank; it is converted first and then
    // cut to its first sentence.
    if ((descStr != null) && (descStr.trim().length() > 0)) {
      descStr = TextConversionUtil.getDescription(descStr, irepName, classType, pageContext);
      ((OAFormattedTextBean)webBean.findIndexedChildRecursive("ShortDescItem")).
        setText(TextConversionUtil.getFirstSentence(descStr));
    }
    
    if (irepDesc != null) {
      // The full CLOB text goes through the same conversion; when the CLOB is null, both the
      // spacer and the full description region are hidden.
      String fullDescStr = irepDesc.toString();
      fullDescStr = TextConversionUtil.getDescription(fullDescStr, irepName, classType, pageContext);
      ((OAFormattedTextBean)webBean.findIndexedChildRecursive("FullDescItem")).setText(fullDescStr);
    } else{
      webBean.findIndexedChildRecursive("DescSpacer").setRendered(false);
      webBean.findIndexedChildRecursive("FullDescRN").setRendered(false);
    }

  }
  
  private void setMethodsSummaryRN(OAWebBean webBean, 
                                  String className,
                                  String isFilter){
    // The methods summary is hidden for an SDO whose class is oracle.svc.DataObject and for a
    // filter whose class is oracle.svc.DataObject or oracle.svc.ExpressionFilter; every other
    // combination leaves it visible.
    if ("N".equals(isFilter) && 
        ("oracle.svc.DataObject".equals(className))){
      webBean.findIndexedChildRecursive("MethodsSummaryRN").setRendered(false);
    }
    else if ("Y".equals(isFilter) &&
      (("oracle.svc.DataObject".equals(className)) || 
       ("oracle.svc.ExpressionFilter".equals(className)) )){
      //Hide the summary region if the class name is of standard type.
      webBean.findIndexedChildRecursive("MethodsSummaryRN").setRendered(false);      
    }
  }
  
  
  /** 
   * Get the referencing SDOs and display.
   * This is applicable when the sdo/filter itself is a nested attribute.
   */
  private void getRefSDO(String irepName, 
                         OAApplicationModuleImpl am, 
                         OAPageContext pageContext, 
                         OAWebBean webBean) 
  {    
    Serializable params[] = {irepName};
    // The server method fills RefSDOVO with the objects that refer to irepName; it must run before
    // that view object is read.
    am.invokeMethod("initRefSDO", params);
    
    OAViewObject vo = 
      (OAViewObject)am.findViewObject("RefSDOVO");
    vo.reset();
    int count = 0;
    
    if ((vo.getRowCount()) == 0){
      webBean.findIndexedChildRecursive("RefSDORN").setRendered(false);
      return;
    }
    
    oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean refSDOLayout = 
      (oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean) webBean.findIndexedChildRecursive("RefSDOLayout");
    
    while (vo.hasNext()){
      vo.next();
      count++;
      // Link ids RefSDO1, RefSDO2, and so on stay unique within the page, and each link reopens
      // this page for the referring object.
      OALinkBean sdoLink = (OALinkBean)this.createWebBean(pageContext, "LINK_BEAN", null, "RefSDO"+count);
      sdoLink.setText((String)vo.getCurrentRow().getAttribute("DisplayName"));
      
      String sdoID = vo.getCurrentRow().getAttribute("ObjectId").toString(); 
      String url = "OA.jsp?page=/oracle/apps/fnd/rep/webui/SDODetailsPG&DirectAccess=N&objectId="+ sdoID + "&retainAM=Y&addBreadCrumb=Y";
      sdoLink.setDestination(url);
      refSDOLayout.addIndexedChild(sdoLink);
    }
  }
  
  
  /** 
   * Get the referencing Services and display
   */
  private void getRefServices(String irepName, 
                              OAApplicationModuleImpl am, 
                              OAPageContext pageContext, 
                              OAWebBean webBean) 
  {
    Serializable params[] = {irepName};
    // The server method fills RefServicesVO with the services that refer to irepName; it must run
    // before that view object is read.
    am.invokeMethod("initRefServices", params);

    OAViewObject vo = 
      (OAViewObject)am.findViewObject("RefServicesVO");
    vo.reset();
    int count = 0;
   
    if ((vo.getRowCount()) == 0){
      webBean.findIndexedChildRecursive("RefServicesRN").setRendered(false);
      return;
    }
    
    oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean refServicesLayout = 
      (oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean) webBean.findIndexedChildRecursive("RefServicesLayout");
   
    while (vo.hasNext()){
      vo.next();
      count++;
      OALinkBean serviceLink = (OALinkBean)this.createWebBean(pageContext, "LINK_BEAN", null, "RefService"+count);
      serviceLink.setText((String)vo.getCurrentRow().getAttribute("DisplayName"));
      
      String classId = vo.getCurrentRow().getAttribute("ClassId").toString(); 

      Hashtable sbParams = new Hashtable(1);
      sbParams.put("ClassId", classId);
      // Instead of a URL, each link submits the form with the "Service" event and its ClassId,
      // which processFormRequest turns into a forward to the interface details page.
      serviceLink.setFireActionForSubmit("Service", sbParams, null, false, false);
      refServicesLayout.addIndexedChild(serviceLink);
    }
  }

  /** Merge duplicate fields
   *@param am Root App module.
   *@param renderingContext rendering context used to build the links
   */
  public void mergeDuplicateFields(OAApplicationModuleImpl am, OARenderingContext renderingContext)
  {
    // Pairs of consecutive rows are compared by MemberSequence, so the merge only works if rows
    // sharing a sequence sit next to each other. With sequences 1,1,1 and types T1,T2,T3, the
    // first row becomes link(T1) "(" link(T2) ")" and then gets ", " link(T3) inserted before its
    // first ')'. The second and third rows are removed.
    ServiceDocumentTypeMembersVOImpl sdoVO = (ServiceDocumentTypeMembersVOImpl)am.findViewObject("ServiceDocumentTypeMembersVO");
        OADBTransactionImpl txImpl = (OADBTransactionImpl)am.getOADBTransaction();
        WebAppsContext webAppsContext = (WebAppsContext)txImpl.getAppsContext();
        
    //Get the first row.
    if (sdoVO.getRowCount() > 1)
    {
      boolean notComplete = true;
      ServiceDocumentTypeMembersVORowImpl firstRow = 
        (ServiceDocumentTypeMembersVORowImpl)sdoVO.first();
        
          // The first row is converted before the loop because the loop only converts rows that
          // arrive as secondRow.
          createLink(webAppsContext, renderingContext, firstRow);
    
      ServiceDocumentTypeMembersVORowImpl secondRow = 
        (ServiceDocumentTypeMembersVORowImpl)sdoVO.next();
        
      while (notComplete){
        Number firstMem = firstRow.getMemberSequence();
        if (firstMem != null)
        {
          if (
              firstMem.equals(secondRow.getMemberSequence())
              )
          {
            String firstType = firstRow.getMemberType();
            // No ')' means nothing has been merged into this row yet, so a bracketed list is
            // opened; otherwise the new entry is inserted before the first ')'.
            int endBracketIndex = firstType.indexOf(')');
            if (endBracketIndex < 0)
            {
              firstRow.setMemberType(firstType + "(" + 
              getLinkDestination(webAppsContext, renderingContext, secondRow) + ")");            
            }
            else
            {
              firstRow.setMemberType(
                                      firstType.substring(0, endBracketIndex) + ", " +
                                      getLinkDestination(webAppsContext, renderingContext, secondRow) + firstType.substring(endBracketIndex)); 
            }        
            // The current row is secondRow, reached by next(), so the duplicate is removed and
            // firstRow stays as the merge target for the row that follows.
            sdoVO.removeCurrentRow();
            
          }
          else
          {
            createLink(webAppsContext, renderingContext, secondRow);
            
            firstRow = secondRow;
          }
        }
        else
        {
          // A row without a sequence is never merged into, and the next row becomes the comparison
          // base without being converted to a link.
          firstRow = secondRow;
        }
        secondRow = (ServiceDocumentTypeMembersVORowImpl)sdoVO.next();
        // The loop ends only when next() runs past the last row.
        if (secondRow == null){
          notComplete = false;
        }
      }

    }
  }
  

  private void createLink(WebAppsContext webAppsContext, OARenderingContext renderingContext, 
                          ServiceDocumentTypeMembersVORowImpl row)
  {
    // Rows without an object id keep their plain type text; others have it replaced by the
    // IrepUtil URL built from the id and the type name with its package stripped at '.'.
    Number objectID = row.getObjectId();
    if (objectID != null)
    {
      row.setMemberType(IrepUtil.getFDOUrl(webAppsContext, renderingContext, objectID.stringValue(), 
        IrepUtil.removePakageName(row.getMemberType(), '.')));
    }
  }

  private String getLinkDestination(WebAppsContext webAppsContext, OARenderingContext renderingContext, 
                          ServiceDocumentTypeMembersVORowImpl row)
  {
    // Computes the same value as createLink but returns it without changing the row, falling back
    // to the raw member type.
    Number objectID = row.getObjectId();
    if (objectID != null)
    {
      return IrepUtil.getFDOUrl(webAppsContext, renderingContext, objectID.stringValue(), 
        IrepUtil.removePakageName(row.getMemberType(), '.'));
    }
    return row.getMemberType();
  }
}
