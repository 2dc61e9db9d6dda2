package oracle.apps.fnd.search.webui;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Dictionary;
import java.util.Iterator;
import java.util.Vector;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanFactory;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanContainer;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OABreadCrumbsBean;
import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.util.URLEncoder;
import oracle.jdbc.OracleCallableStatement;

/**
 * Static helpers for the Apps Search pages. Advanced search criteria are kept in the results
 * region's application module under the key "SES_FILTER_VECTOR", so the set, clear and get methods
 * must all use that same key.
 */
public class SearchUIUtil 
{
    public static final String RCS_ID = "$Header: SearchUIUtil.java 120.8.12010000.5 2008/09/19 11:22:16 devuser1 ship $";

    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    final public static String APPSSEARCH_RESULTS_URL = "APPSSEARCH_RESULTS_URL" ;

    final public static String APPSSEARCH_RESULTS_FUNCTION = "APPSSEARCH_RESULTS_FUNCTION" ; 

    final public static String CRITERIA_ITEM_NAME = "CRITERIA_ITEM_NAME" ;

    final public static String CRITERIA_CONDITION = "CRITERIA_CONDITION" ;
    
    final public static String CRITERIA_ITEM_TYPE = "CRITERIA_ITEM_TYPE" ;

    final public static String CRITERIA_VALUE     = "CRITERIA_VALUE" ;
    /**
     * <CODE> addQuickAppsSearch </CODE> is a static method.This method does 
     * following . 
     * create and attach Apps Search region to the QuickSearch place holder
     * of the page layout.
     * 
     * @param pageContext 
     */
    public static void addQuickAppsSearch (OAPageContext pageContext) 
    {

        OAWebBeanFactory fac = pageContext.getWebBeanFactory();

        OAWebBean searchRN = fac.createWebBean(pageContext,
                "/oracle/apps/fnd/search/webui/AppsSearchRG",null,true);

        //OA Layout bean
        OAPageLayoutBean pageLayout = pageContext.getPageLayoutBean();

        pageLayout.setQuickSearch(searchRN);
    }

    /**
     * <CODE> addQuickAppsSearch </CODE> is a static method.This method does 
     * following . 
     * (0) Checks if title is a string "Apps Search results page" (ignoring case).
     * if so, just sets the quick search region, not breadcrumbs. 
     * (1) Otherwise adds a breadcrumb link for the current page and sets
     * the page title.
     * (2) create and attach Apps Search region to the QuickSearch place holder. 
     * 
     * @param pageContext 
     * @param title 
     */
    public static void addQuickAppsSearch (OAPageContext pageContext,
                                           String  title ) 
    {

        OAWebBeanFactory fac = pageContext.getWebBeanFactory();

        OAWebBean searchRN = fac.createWebBean(pageContext,
            "/oracle/apps/fnd/search/webui/AppsSearchRG",null,true);

        //OA Layout bean
        OAPageLayoutBean pageLayout = pageContext.getPageLayoutBean();
        // The page's location must be an OABreadCrumbsBean or null, or this cast throws
        // ClassCastException.
        OABreadCrumbsBean BCBean = (OABreadCrumbsBean)pageLayout.getLocation();
        // The results page itself gets no breadcrumb and keeps its title. The match ignores case.
        // A null title throws NullPointerException here.
        if (!title.equalsIgnoreCase ("Apps Search Results page")) 
        {
            // Breadcrumbs are created only when the layout has none, so an existing trail is
            // extended rather than replaced.
            if (BCBean == null) 
            {
                BCBean = new OABreadCrumbsBean();
                pageLayout.setLocation (BCBean);
            }
            // The link uses the current URL, so the crumb leads back to this page.
            BCBean.addLink (pageContext, title, pageContext.getCurrentUrl());
            pageLayout.setTitle (title);
        }

        pageLayout.setQuickSearch (searchRN);
    }
    /**
     * <CODE> setAdvancedSearchCriteria </CODE> is a static method.This method does 
     * following . 
     * (0) Method will check the Vector Argument.It the Vector is NULL it does 
     * nothing.It is a NO-OP method.
     * (1) Method will check the validity of the Vector passed in . the Vector param 
     * must be a  collection of objects of type java.util.Dictionary
     * and each java.util.Dictionary MUST have keys
     *SearchUIUtil.CRITERIA_ITEM_NAME 
     *SearchUIUtil.CRITERIA_VALUE
     * (2) Stores the vector in the application module of the given region.
     *
     * @param pageContext     OA Framework page context.
     * @param webBean         The region that extends AppsSearchResultRG 
     * @param advCrt          Advanced search criteria
     */
    public static void setAdvancedSearchCriteria(OAPageContext pageContext,
                                                 OAWebBean webBean,
                                                 Vector advCrt) 
    {
        //1. Check if the webBean passed in is valid.
        checkWebBean(webBean);

        // A null vector returns without touching the application module, so earlier criteria stay
        // in place. Use clearAdvancedSearchCriteria to remove them.
        if(advCrt == null)        
        {
            return;
        }
        //2. Validate the vector
        isFilterVectorValid(advCrt);
        //3. Get the handle to Application module of the AppsResultsRG
        OAApplicationModule appModule = null; 

        appModule = pageContext.getApplicationModule(webBean);
        Serializable[] params = {"SES_FILTER_VECTOR",advCrt};
        // The types are the runtime classes of the arguments: String and the vector's own class. A
        // Vector subclass is therefore looked up by that subclass.
        Class[] types = {"SES_FILTER_VECTOR".getClass(),advCrt.getClass()}; 
        appModule.invokeMethod("setObjectByKey",params,types);
    }

    /**
     * <CODE> clearAdvancedSearchCriteria </CODE> is a static method.This method does 
     * following . 
     * 
     * This method cleans the previously set Criteria set from the
     * application module of the given region.
     * 
     * @param pageContext     OA Framework page context.
     * @param webBean         The region that extends AppsSearchResultRG 
     */
    public static void clearAdvancedSearchCriteria(OAPageContext pageContext,
                                                   OAWebBean webBean) 
    {
        //1. Check if the webBean passed in is valid.
        checkWebBean(webBean);
        //2. Get the handle to Application module of the AppsResultsRG
        OAApplicationModule appModule = pageContext.getApplicationModule(webBean);

        Serializable[] params = {"SES_FILTER_VECTOR"}; 
        // The key must match the one used in setAdvancedSearchCriteria.
        appModule.invokeMethod("removeObjectByKey",params);
    }

    /**
     * Returns the vector with advance search filter which is set
     * by setAdvancedSearchCriteria
     */
    public static Vector getAdvancedSearchCriteria (OAPageContext pageContext, 
                                                    OAWebBean searchResultWebBean) 
    {

        checkWebBean(searchResultWebBean);
        OAApplicationModule appModule = pageContext.getApplicationModule(searchResultWebBean);
        Serializable[] params = {"SES_FILTER_VECTOR"}; 
        // This returns whatever is stored under the shared key, cast to Vector.
        return (Vector)appModule.invokeMethod("getObjectByKey",params); 
    }

    /** 
     *PRIVATE.Method does the following 
     * 1. Will check if the WebBean passed in is of right AppController and right AM
     * 2. Check if its not - will throw a OAException.This is an internal method.
     *
     * @param webBean
     */
    private static void checkWebBean(OAWebBean webBean) 
    {

        // Both the controller class and the application module definition must match these names
        // exactly. The bean must be an OAWebBeanContainer, or the cast throws ClassCastException
        // instead of OAException.
        if (!"oracle.apps.fnd.search.webui.AppsSearchResultRGCO".equals(
            ((OAWebBeanContainer)webBean).getControllerClass()) 
            ||!"oracle.apps.fnd.search.server.AppsSearchAM".equals(((OAWebBeanContainer)webBean).
                                                    getApplicationModuleDefinitionName())) 
        {
            throw new OAException("Invalid webBean Passed. The webBean must extend region " + 
                                                   "/oracle/apps/fnd/search/webui/AppsSearchResultRG");
        }

    }    

    /** 
     * PRIVATE.Method does the following . 
     * Method will check the Vector Argument.
     * It the Vector is NULL it does nothing.It is a NO-OP method.
     * (1) Method will check the validity of the first element of the Vector
     * passed in . It must be of type java.util.Dictionary and MUST have a value
     * for key SearchUIUtil.CRITERIA_ITEM_NAME 
     *     
     * @param  advCrt
    */
    private static void isFilterVectorValid(Vector advCrt) 
    {

        if(advCrt == null)
        {
            return;
        }
        //1.Check if the first row contains required info eg: 
        //SearchUIUtil.CRITERIA_ITEM_NAME 
        Iterator iter = advCrt.iterator();
        // Only the first element is checked, and an empty vector passes. The message names
        // CRITERIA_VALUE, but only CRITERIA_ITEM_NAME is tested.
        if(iter.hasNext()) 
        {
            Dictionary dicCriteria = null;
            try 
            { 
                dicCriteria = (Dictionary)iter.next(); 
            } 
            catch(ClassCastException ce) 
            {
                throw new OAException("Invalid Advance Search criteria vector passed. " +
                                          "Ensure that the Advanced Search criteria vector"+
                                          "contains elements of type java.util.Dictionary "+
                                          "only");
            }

            // A non-String value under this key throws ClassCastException, which is not converted
            // to OAException.
            String itemname  = (String)dicCriteria.get(SearchUIUtil.CRITERIA_ITEM_NAME);

            if(itemname == null)
            {
                throw new OAException("Invalid Advanced Search criteria vector passed. " +
                                      "Ensure that the Advanced Search criteria vector" +
                                      "contains elements of type java.util.Dictionary " +
                                      "only. Also Each Dictionary row must have value for following elements "+
                                      "1. oracle.apps.fnd.search.webui.SearchUIUtil.CRITERIA_ITEM_NAME" + "       " + 
                                      "2. oracle.apps.fnd.search.webui.SearchUIUtil.CRITERIA_VALUE");
            }

        }
    }

    /**
     * Processes form event to refresh apps search. This 
     * does not actually refresh but it sets a session flag.
     * @param pageContext
     */
    public static void setRefreshSearchFlag(OAPageContext pageContext) {
        pageContext.putSessionValue("REFRESH_APPSSEARCH", "Y");
    }

    /**
     * Builds the run function URL for the apps search display link of the
     * given target function, starting at /OA_HTML.
     * 
     * @param ctx
     * @param targetFunc
     * @param params
     * @return
     * @throws Exception
     */
    public static String genAppsSearchDisplayLink(AppsContext ctx, String targetFunc, String params) throws Exception
    {
        String displayLink = null;
        String stmt =
        "begin :1 := fnd_run_function.get_run_function_url("+ 
        "p_function_name => :2,"+
        "p_resp_appl => :3,"+
        "p_resp_key => :4,"+
        "p_security_group_key => :5,"+
        "p_parameters => :6); end;";

        // A null or empty target function is rejected before any database work.
        if(targetFunc == null || "".equals(targetFunc))
            throw new Exception("TargetFunction is null");
        
        FunctionSecurity fs = new FunctionSecurity(ctx);

        Function function = fs.getFunction(targetFunc);
        String functionType = null;
        // An unknown function leaves the type null, so its parameters are appended unencoded.
        if(function != null){
            functionType = function.getType();
        }

        StringBuffer paramBuf = new StringBuffer("TargetFunc="+targetFunc);
        if(params != null && !"".equals(params)) {
            // For FORM functions the whole parameter string is encoded into the single
            // targetFormParam value, so its own & and = do not split the run-function parameters.
            // Other types get the string appended as is, for example "TargetFunc=F&a=1".
            if("FORM".equals(functionType))
                paramBuf.append("&targetFormParam="+URLEncoder.encode(params));
            else
                paramBuf.append("&"+params);

        }
        Connection con = ctx.getJDBCConnection();
        OracleCallableStatement cStmt = null;
        try
        {
            // Bind positions 1 to 6 match :1 to :6 in the PL/SQL block. Position 1 is the returned
            // URL.
            cStmt = (OracleCallableStatement)con.prepareCall(stmt);
            // The returned URL can be at most 4200 characters.
            cStmt.registerOutParameter(1, //index
                                       Types.VARCHAR,//sqltype
                                       0,//scale
                                       4200);//maxlength
            // The URL always runs APPSSEARCH_DISPLAYLINK. The real target travels in the
            // TargetFunc parameter, and the responsibility and security group arguments are left
            // null.
            cStmt.setString(2, "APPSSEARCH_DISPLAYLINK");
            cStmt.setNull(3, Types.VARCHAR);
            cStmt.setNull(4, Types.VARCHAR);
            cStmt.setNull(5, Types.VARCHAR);
            cStmt.setString(6,paramBuf.toString());
            cStmt.execute();
            displayLink = cStmt.getString(1);
        } // try
        catch(SQLException e)
        {
            // Only the message is kept. The SQLException itself is not chained.
            throw new Exception(e.getMessage());
        } // catch
        finally
        {
          try
          {
              if (cStmt != null) cStmt.close();
          } // try
          catch (SQLException e)
          {
              throw new Exception(e.getMessage());
          } // catch
          finally
          {
              // The context's connection is released after the statement is closed.
              if (ctx != null) ctx.releaseJDBCConnection();
          } // finally
        } // finally

        if(displayLink != null) {
            //keep only the part of the link from /OA_HTML on
            int startIndex = displayLink.indexOf("/OA_HTML");
            // For example, a link with a scheme and host before "/OA_HTML/RF.jsp?..." becomes
            // "/OA_HTML/RF.jsp?...". Without "/OA_HTML", the full link is returned.
            if ( startIndex != -1)
                displayLink = displayLink.substring(startIndex);
        }
        return displayLink;        
    }
    /**
     * Returns up to noOfObjects searchable object names, taken from the instance set predicates of
     * the menu "SESG_" plus groupName. The array always has length noOfObjects, and slots with no
     * matching row stay null. noOfObjects must be at least 1. The query has no ORDER BY, so the
     * row order is not fixed.
     */
    public static String[] getSearchableObjects(OADBTransaction mtx,String groupName,
                                          int noOfObjects) 
    {
        String searchableObjectList[] = null;
        String sql = "SELECT PREDICATE from FND_MENUS fm, FND_MENU_ENTRIES "+
                     "fme, FND_FORM_FUNCTIONS fff,FND_OBJECTS fo, "+
                     "FND_OBJECT_INSTANCE_SETS fois "+ 
                     "where fm.menu_id = fme.menu_id and fme.function_id = fff.function_id " +
                     "and fff.object_id = fo.object_id and fo.object_id = "+ 
                     "fois.object_id and menu_name = :1 ";

        PreparedStatement pStmt = mtx.createPreparedStatement(sql,1);   
        ResultSet rs = null;
        searchableObjectList = new String[noOfObjects];

        try
        {
            // For example, group "HR" reads menu "SESG_HR".
            pStmt.setString(1,"SESG_"+groupName);
            rs = pStmt.executeQuery();
            String predicate = null;
            int startIndex = 0;
            int endIndex = 0;
            String searchableObject = null;
            int i = 0;    
            while(rs.next()) 
            {
                // the searchable object is the first quoted value in the predicate
                predicate = rs.getString(1);
                // The predicate must contain at least two single quotes. For example, "X.OBJ =
                // 'EMP' and ..." yields "EMP".
                startIndex = predicate.indexOf("'");
                endIndex   = predicate.indexOf("'",startIndex+1);
                searchableObject = predicate.substring(startIndex+1, endIndex);
                searchableObjectList[i] = searchableObject;
                startIndex = endIndex = 0;
                // The loop stops once the array is full, and any further rows are ignored.
                if (++i >= noOfObjects) break;
            }
        }

        catch (SQLException sqle) 
        {
            throw OAException.wrapperException(sqle);
        } 
        finally 
        {
            try 
            {
                // Closing the statement also closes its result set, as JDBC requires.
                pStmt.close();
            }
            catch(Exception e) 
            {
                throw OAException.wrapperException(e);
            }
        }

        return searchableObjectList;
    }

}
