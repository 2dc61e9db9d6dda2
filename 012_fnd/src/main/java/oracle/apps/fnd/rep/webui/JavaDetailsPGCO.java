/*
 * Runs the details page for a Java interface whose data sits in the root application module's
 * InterfaceDetailsUIVO. processRequest reads the first row of that view object and forwards away
 * when the class type is not JAVA or when the application module's LastPageObject value names a
 * different class. Otherwise it adds the display name to the titles, reports load errors and
 * builds one link per row of DerivedInterfacesListVO. It then publishes the interface names as
 * parameters and applies the CategoryValue handling. processFormRequest reacts to the browse
 * button by storing navigation mode "B" in the application module and reloading the current page.
 */
package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.rep.server.ClassGenericCategoriesVOImpl;
import oracle.apps.fnd.rep.server.ClassGenericCategoriesVORowImpl;
import oracle.apps.fnd.rep.server.DerivedInterfacesListVOImpl;
import oracle.apps.fnd.rep.server.DerivedInterfacesListVORowImpl;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVORowImpl;
import oracle.apps.fnd.rep.util.NavigationUtil;
import oracle.apps.fnd.rep.util.PageForwarderUtil;

public class JavaDetailsPGCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: JavaDetailsPGCO.java 120.4.12010000.2 2009/09/22 03:55:53 jdoe ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


/**
 * Layout and page setup logic for a region.
 * @param pageContext the current OA page context
 * @param webBean the web bean corresponding to the region
 */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    NavigationUtil.timeoutRedirectForGuest(pageContext);
  
    // The cast requires this controller to sit on the page layout region; any other bean type
    // fails here with a ClassCastException.
    OAPageLayoutBean pageLayout = (OAPageLayoutBean)webBean;
    OAApplicationModuleImpl am = (OAApplicationModuleImpl)pageContext.getRootApplicationModule();
    InterfaceDetailsUIVOImpl vo = (InterfaceDetailsUIVOImpl)am.findViewObject("InterfaceDetailsUIVO");
    // If the view object was never queried, the page shows only a dialog message and skips all
    // layout setup below.
    if (!vo.isExecuted()){
      pageContext.putDialogMessage(new OAException("This interface has not been initialized."));
      return;
    }
    
    
    // Only the first row is used; a query that ran but returned no rows ends the request with an
    // exception.
    InterfaceDetailsUIVORowImpl intRow = (InterfaceDetailsUIVORowImpl)vo.first();
    if (intRow == null){
      throw new OAException("Details not initialized.");
    }
    else{
      // The constant comes first, so a null class type also counts as non-Java and is forwarded.
      if (!"JAVA".equals(intRow.getClassType())){
        // redirect to the appropriate page
        PageForwarderUtil.forwardToInterfaceDetailsPage(intRow.getClassId(), pageContext, true);
        return;
      }
      
      // check to make sure we're not either going somewhere different.
      String lastPageObject = (String)am.getValue("LastPageObject");
      // A null LastPageObject skips this check. A different class name forwards to that interface,
      // then fetches the view object and its first row again so the titles, links and parameters
      // below describe the forwarded interface.
      if (lastPageObject!=null && !lastPageObject.equals(intRow.getClassName())){
        // forward to the new interface and reload its row
        PageForwarderUtil.forwardToInterfaceDetailsPage(intRow.getClassId(), pageContext, false);
        vo = (InterfaceDetailsUIVOImpl)am.findViewObject("InterfaceDetailsUIVO");
        intRow = (InterfaceDetailsUIVORowImpl)vo.first();
      }
      // The display name is appended after " : ", so a title "Details" with display name "Foo"
      // becomes "Details : Foo".
      pageLayout.setWindowTitle(pageLayout.getWindowTitle() + " : "  + intRow.getDisplayName());
      pageLayout.setTitle( pageLayout.getTitle() + " : " + intRow.getDisplayName() );

      // creating message
      if ("Y".equals(intRow.getLoadErr())){
        OAException error = null;
        if (intRow.getLoadErrMsgs() != null){
          error = new OAException(intRow.getLoadErrMsgs());
        }
        else{
          error = new OAException("This interface was loaded with errors and may contain omissions.");
        }
        
        pageContext.putDialogMessage(error);
      }
      // Render the derived interfaces.
      int cntr = 1;
      // cntr gives each created link a distinct bean id: DerivedInterface1, DerivedInterface2 and
      // so on, in row order.
      DerivedInterfacesListVOImpl listVO = (DerivedInterfacesListVOImpl)am.findViewObject("DerivedInterfacesListVO");
      boolean derivedFound = false;
      DerivedInterfacesListVORowImpl row = null;
      OAMessageLayoutBean derivedLayout = (OAMessageLayoutBean)webBean.findChildRecursive("DerivedInterfacesLayout");
      derivedLayout.setVAlign("top");
      OAStackLayoutBean listStack = (OAStackLayoutBean)derivedLayout.findChildRecursive("DerivedInterfacesStack");
      cntr=1;
      // clear out the indexed children before adding them again
      listStack.clearIndexedChildren();
      // The layout is switched on at the first row found and switched off after the loop when the
      // view object had no rows.
      for (row = (DerivedInterfacesListVORowImpl)listVO.first();row!=null;row= (DerivedInterfacesListVORowImpl)listVO.next()){
        if (!derivedFound){
          derivedLayout.setRendered(true);
          derivedFound=true;
        }
        OALinkBean derivedInterface = (OALinkBean)createWebBean(pageContext,
                                                                  "LINK_BEAN",
                                                                  null,
                                                                  "DerivedInterface" + cntr);
        int derivedIntId = row.getClassId().intValue();
        derivedInterface.setText("Generated " + row.getMeaning() + " Interface");
        derivedInterface.setCSSClass("OraLinkText");
        // Each link targets the redirect page with the derived class id and retainAM=Y, which
        // keeps the application module across the navigation. For example, id 42 gives
        // "...&InterfaceId=42&SrcTable=FND_IREP_CLASSES&retainAM=Y".
        derivedInterface.setDestination("OA.jsp?page=/oracle/apps/fnd/rep/webui/InterfaceDetailsRedirectPG&InterfaceId=" + derivedIntId + "&SrcTable=FND_IREP_CLASSES&retainAM=Y");
        listStack.addIndexedChild(derivedInterface);
        cntr++;
      }
      if (!derivedFound){
        derivedLayout.setRendered(false);
      }
      // The short repository name and the full class name are put into the request under these
      // parameter names before navigation mode is set up.
      pageContext.putParameter("InterfaceNameParam", intRow.getIrepName());
      pageContext.putParameter("FullInterfaceNameParam", intRow.getClassName());
      NavigationUtil.initializeNavigationMode(pageContext, pageLayout, am, this);
      /*
       * If the category value is "Y-INTERFACE", render the MiscRN region;
       * if it is "SUB-INTERFACE", add the category as a property.
       */
      String categoryValue = null;
      // A null or unmatched CategoryValue leaves both MiscRN and PropertiesRN as they are; the
      // constant-first comparisons make null safe.
      categoryValue = pageContext.getParameter("CategoryValue");
      OAStackLayoutBean stackBean = (OAStackLayoutBean)webBean.findChildRecursive("MiscRN");
      if(("Y-INTERFACE").equals(categoryValue)) {
          stackBean.setRendered(true);
      }
      else if(("SUB-INTERFACE").equals(categoryValue)) {
          ClassGenericCategoriesVOImpl classGenericCategoriesVO = (ClassGenericCategoriesVOImpl)am.findViewObject("ClassGenericCategoriesVO1");
          // Only the first category row is shown, and nothing is added when the view object has no
          // rows.
          ClassGenericCategoriesVORowImpl catgoryRow = (ClassGenericCategoriesVORowImpl)classGenericCategoriesVO.first();
          if (catgoryRow != null) {
              OAMessageStyledTextBean subType = null;
              // The bean id carries the category name as a suffix, for example "CategoryText" +
              // "Status", so that the id differs from one category name to the next.
              subType = (OAMessageStyledTextBean) this.createWebBean(pageContext, 
                                                                "MESSAGE_TEXT", 
                                                                null, 
                                                                "CategoryText" + catgoryRow.getCategoryName());
              subType.setLabel(catgoryRow.getCategoryName());
              subType.setText(catgoryRow.getCategoryValue());
              subType.setCSSClass("OraDataText");
              webBean.findIndexedChildRecursive("PropertiesRN").addIndexedChild(subType);
          }
      }
      // Change global bar if guest user
      NavigationUtil.changeGuestGlobalBar(pageContext, false);
    }
  }

/**
 *
 * Procedure to handle form submissions for form elements in
 * a region.
 * @param pageContext the current OA page context
 * @param webBean the web bean corresponding to the region
 */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    // The parameter is present only when the browse button submitted the form.
    if (pageContext.getParameter("BrowseButton")!=null){
      OAApplicationModuleImpl am = (OAApplicationModuleImpl)pageContext.getRootApplicationModule();
      // reset navigation mode
      am.putValue("NAVIGATION_MODE", "B");
      // reload the current page
      pageContext.setForwardURLToCurrentPage(null, true, "Y", (byte) 99);

    }
  }

}
