package oracle.apps.fnd.profile.server;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Row;

/**
 * Application Module implementation for FA search.
 */
public class FndProfileSearchAMImpl extends OAApplicationModuleImpl {
  
  public static final String RCS_ID = "$Header: FndProfileSearchAMImpl.java 120.3 2005/11/25 07:22 bjones noship $";
  /**
   * Recorded once when the class is loaded.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.profile.server");
  
  /**
   * This is the default constructor (do not remove).
   */
  public FndProfileSearchAMImpl() {
  }

  public static void main(String[] args) {
    // Entry point for running this module standalone in the framework tester with the
    // FndProfileSearchAMLocal configuration.
    launchTester("oracle.apps.fnd.profile.server", "FndProfileSearchAMLocal");
  }

  /**
   * Container's getter for FndProfileSearchPVO1
   */
  public OAViewObjectImpl getFndProfileSearchPVO1() {
    return (OAViewObjectImpl)findViewObject("FndProfileSearchPVO1");
  }

  /**
   * Container's getter for FndProfileSearchHierarchyTypeVO1
   */
  public OAViewObjectImpl getFndProfileSearchHierarchyTypeVO1() {
    return (OAViewObjectImpl)findViewObject("FndProfileSearchHierarchyTypeVO1");
  }

  /**
   * This method is called at controller initialization time
   */
  public void init(String hierarchyType) {
    OAViewObject appPropsVO = 
    (OAViewObject)findViewObject("FndProfileSearchPVO1");

    // The row is built only when nothing has been fetched yet, so calling init again keeps the
    // existing single row instead of adding another. If the view object is missing, setup is
    // skipped.
    if((appPropsVO != null) && (appPropsVO.getFetchedRowCount() == 0)){
      // A maximum fetch size of 0 makes executeQuery fetch no rows, so the row inserted next is
      // the only one in the set.
      appPropsVO.setMaxFetchSize(0);
      appPropsVO.executeQuery();

      OARow row = 
      (OARow)appPropsVO.createRow();
      appPropsVO.insertRow(row);

      //We want to create only one row, and that row will be the
      //first row.  There is no other way to find a handle to
      //that row.  Conventional iteration is disallowed by
      //this being a row-in-jeopardy context. Normally VO's are RIDC'd
      //and getCurrentRow on the View Row works.

      row = (OARow)appPropsVO.first();
      //Distinguish this row for the case of the Hierarchy Type dropdown
      //which would require the capability to hide some items in the
      //result set.  This key is referenced by the List of Values
      //binding
      row.setAttribute("RowKey", new oracle.jbo.domain.Number(1));
      // Marks the row as initialized, so the framework does not treat it as a pending insert until
      // it is changed.
      row.setNewRowState(Row.STATUS_INITIALIZED);
    }

    // Runs on every init, even when the row already existed, so the render flags always match the
    // given hierarchy type.
    this.handleHierarchyChangeEvent(hierarchyType);
  }
  
  public void handleHierarchyChangeEvent(String hierarchyType){
    //Hide or show the rendering of objects based on
    //the selected Hierarchy Type.  Display all objects
    //which comprise Profile Option objects based on the
    //hierarchy level this Profile Option represents.
    OAViewObject vo = (OAViewObject)findViewObject("FndProfileSearchPVO1");
    OARow row = (OARow)vo.first();

    // All six levels are switched on first, and the branches below only turn some off. A null or
    // unrecognised hierarchy type leaves all six shown.
    row.setAttribute("FndProfileSiteRender",Boolean.TRUE);
    row.setAttribute("FndProfileAppRender",Boolean.TRUE);
    row.setAttribute("FndProfileServerRender",Boolean.TRUE);
    row.setAttribute("FndProfileRespRender",Boolean.TRUE);
    row.setAttribute("FndProfileOrgRender",Boolean.TRUE);
    row.setAttribute("FndProfileUserRender",Boolean.TRUE);

    // The comparisons are case-sensitive. Putting the literal on the left makes a null
    // hierarchyType compare false instead of throwing NullPointerException.
    if ("SECURITY".equals(hierarchyType))
    {
      row.setAttribute("FndProfileServerRender",Boolean.FALSE);
      row.setAttribute("FndProfileOrgRender",Boolean.FALSE);
    }
    else if ("ORG".equals(hierarchyType)){
      row.setAttribute("FndProfileAppRender",Boolean.FALSE);
      row.setAttribute("FndProfileServerRender",Boolean.FALSE);
      row.setAttribute("FndProfileRespRender",Boolean.FALSE);
    }
    else if ("SERVER".equals(hierarchyType)){
      row.setAttribute("FndProfileAppRender",Boolean.FALSE);
      row.setAttribute("FndProfileOrgRender",Boolean.FALSE);
      row.setAttribute("FndProfileRespRender",Boolean.FALSE);
    }
    else if ("SERVRESP".equals(hierarchyType)){
      row.setAttribute("FndProfileAppRender",Boolean.FALSE);
      row.setAttribute("FndProfileOrgRender",Boolean.FALSE);
    }
  }
  
  
  /**
   * Called by the JSP controller to execute the query for the search
   * page. This is so that we will not have to execute the query on
   * all the views.
   * @param attrList covers the search criteria
   * @param executeQuery used to initialize the query
   */
  public void initProfileSearch(HashMap attrList, Boolean executeQuery) {
    FndProfileSearchVOImpl profSearchVO = getFndProfileSearchVO1();

    // findViewObject found nothing. Both search methods use the same message code, with
    // OBJECT_NAME naming which view is missing.
    if (profSearchVO == null)
    {
       MessageToken[] tokens = {new MessageToken("OBJECT_NAME", "FndProfileSearchVO1")};
       throw new OAException("FND", "FA_PROFILE_CAT_OBJECT_NOTFOUND", tokens);
    }

    // executeQuery is passed through unchanged, and initQuery decides whether the query actually
    // runs.
    profSearchVO.initQuery(attrList, executeQuery);
  }

  /**
   * Called by the JSP controller to execute the query for the search
   * page. This is so that we will not have to execute the query on
   * all the views.
   * @param attrList covers the search criteria
   * @param executeQuery used to initialize the query
   */
  public void initProfileSearchByCategory(HashMap attrList, Boolean executeQuery) {
    FndProfileSearchByCategoryVOImpl profSearchVO = getFndProfileSearchByCategoryVO1();

    if (profSearchVO == null)
    {
       MessageToken[] tokens = {new MessageToken("OBJECT_NAME", "FndProfileSearchByCategoryVO1")};
       throw new OAException("FND", "FA_PROFILE_CAT_OBJECT_NOTFOUND", tokens);
    }

    profSearchVO.initQuery(attrList, executeQuery);
  }

  /**
   * Container's getter for FndProfileSearchVO1
   */
  public FndProfileSearchVOImpl getFndProfileSearchVO1()
  {
    return (FndProfileSearchVOImpl)findViewObject("FndProfileSearchVO1");
  }

  /**
   * Container's getter for FndProfileSearchByCategoryVO1
   */
  public FndProfileSearchByCategoryVOImpl getFndProfileSearchByCategoryVO1()
  {
    return (FndProfileSearchByCategoryVOImpl)findViewObject("FndProfileSearchByCategoryVO1");
  }

}
