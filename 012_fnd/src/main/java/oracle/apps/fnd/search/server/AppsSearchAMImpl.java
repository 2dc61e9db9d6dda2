package oracle.apps.fnd.search.server;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.URLMgr;
import oracle.apps.fnd.search.PersistenceManager;
import oracle.apps.fnd.search.Properties;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.SearchHits;
import oracle.apps.fnd.search.Translatable;
import oracle.apps.fnd.search.TranslatableAttribute;
import oracle.apps.fnd.search.impl.SearchContextImpl;
import oracle.apps.fnd.search.meta.ActionableLinkDef;
import oracle.apps.fnd.search.meta.FieldDefinition;
import oracle.apps.fnd.search.meta.FieldDefinitionImpl;
import oracle.apps.fnd.search.meta.ObjectRelDef;
import oracle.apps.fnd.search.meta.RelationalSearchableObject;
import oracle.apps.fnd.search.meta.SearchableBusinessObject;
import oracle.apps.fnd.search.meta.SearchableObject;
import oracle.apps.fnd.search.meta.impl.MetaDataManager;
import oracle.apps.fnd.search.meta.impl.ObjectRelDefImpl;
import oracle.apps.fnd.search.ses.impl.SESIndexedDocument;
import oracle.apps.fnd.search.ses.impl.SESSessionObject;
import oracle.apps.fnd.search.util.EbsUtil;
import oracle.apps.fnd.search.webui.SearchUIUtil;
import oracle.cabo.ui.io.XMLEscapes;
import oracle.jbo.Row;
import oracle.jbo.domain.Date;
import oracle.jbo.server.ViewLinkImpl;
import oracle.jdbc.OracleCallableStatement;
import oracle.apps.fnd.framework.OAFwkConstants;

public class AppsSearchAMImpl extends OAApplicationModuleImpl
{

    public AppsSearchObjectVOImpl getAppsSearchObjectVO() {
        return (AppsSearchObjectVOImpl) findViewObject("AppsSearchObjectVO");
    }

    /**
     * This is the default constructor (do not remove).
     */
    public AppsSearchAMImpl()
    {
    }

    public static final String RCS_ID = "$Header: AppsSearchAMImpl.java 120.27.12010000.23 2010/05/17 08:08:57 devuser ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    // Runs the application module in "standalone" debug/test mode

    public static void main(String[] args)
    {
        launchTester("oracle.apps.fnd.search.server", "AppsSearchAMLocal");
    }

    /**
     * This method is used to initialize the AppsSearchGroupsVO. It calculates the user name,
     * origSys and origSysID and set in view object along with the bind variables being used
     * by the view object query. The view object is then executed.
     */
    public void initAppsSearchGroupsVO()
    {
        printToLogfile("Entering initAppsSearchGroupsVO");

        OAViewObjectImpl groupsVO = this.getAppsSearchGroupsVO1();
        if (!groupsVO.isExecuted())
        {

            String userName = this.getOADBTransaction().getUserName();
            String[] origSysInfo = this.getOrigSysInfo();

            // Put userName, origSys and origSysId into the transaction for
            // use by the view criteria
            OADBTransactionImpl txImpl = (OADBTransactionImpl) this.getOADBTransaction();
            txImpl.putTransientValue("ParamA", userName);
            txImpl.putTransientValue("ParamB", origSysInfo[0]);
            txImpl.putTransientValue("ParamC", origSysInfo[1]);


            // Clear view object's bind variable
            groupsVO.setWhereClause(null);
            groupsVO.setWhereClauseParams(null);


            // Set view object's bind variable
            groupsVO.setWhereClauseParam(0, userName);
            groupsVO.setWhereClauseParam(1, origSysInfo[0]);
            groupsVO.setWhereClauseParam(2, origSysInfo[1]);
            groupsVO.setWhereClauseParam(3, userName);

            groupsVO.executeQuery();
        }
        else
        {
            printToLogfile("Skipping exceution of AppsSearchGroupsVO as it is already executed");
        }

        // Throw OAException if the list of accessible groups is empty
        if (groupsVO.first() == null)
        {
            OAException oae = new OAException("FND", "APPSSEARCH_NO_OBJ_ACCESS");
            oae.setApplicationModule(this);
            throw oae;
        }

        printToLogfile("Exiting initAppsSearchGroupsVO");
    }

    /**
     * This method is used to get the orig sys and orig sys id based on the
     * logged in user name.
     * @return String array
     */
    public String[] getOrigSysInfo()
    {

        printToLogfile("Entering getOrigSysInfo");

        String role = this.getOADBTransaction().getUserName();
        String origSys = null;
        String origSysId = null;
        String sql =
                "begin wf_directory.GetRoleOrigSysInfo(Role => :1, " +
                "Orig_System => :2, " + "Orig_System_Id => :3); " +
                "end;";

        OracleCallableStatement cStmt =
                (OracleCallableStatement) this.getOADBTransaction().createCallableStatement(sql, 1);
        try
        {
            cStmt.registerOutParameter(2, Types.VARCHAR, 0, 300);
            cStmt.registerOutParameter(3, Types.INTEGER);
            cStmt.setString(1, role);

            cStmt.execute();

            origSys = cStmt.getString(2);
            origSysId = Integer.toString(cStmt.getInt(3));

            if (origSys == null || "".equals(origSys))
            {
                MessageToken[] tkns = { new MessageToken("USER", role) };
                throw new OAException("FND", "WF_USER_NOT_EXIST", tkns);
            }
        }
        catch (SQLException sqle)
        {
            throw new OAException(sqle.getMessage());
        }
        finally
        {
            try
            {
                if (cStmt != null)
                {
                    cStmt.close();
                    cStmt = null;
                }
            }
            catch (Exception e)
            {
                throw OAException.wrapperException(e);
            }
        }

        String[] ret = new String[] { origSys, origSysId };

        printToLogfile("Exiting getOrigSysInfo");

        return ret;
    }


    /**
     * This method returns the User Menu Name associated with the searchable group
     * @param groupName
     * @return String
     */
    public String getGroupDisplayName(String groupName)
    {
        printToLogfile("Entering getGroupDisplayName");

        String groupDisplayName = null;

        AppsSearchPermissionSetVOImpl vo = this.getAppsSearchPermissionSetVO2();
        vo.initQuery(groupName);
        if (vo.first() != null)
        {
        Row row = vo.first();
            groupDisplayName = (String) row.getAttribute("UserMenuName");
        }

        printToLogfile("Exiting getGroupDisplayName");
        return groupDisplayName;
    }


    /**
         * This method is used to populate the tree
         * @param menuName
         */
    public void initGroupTree(String menuName)
    {
        printToLogfile("Entering initGroupTree");
        AppsSearchPermissionSetVOImpl vo = this.getAppsSearchPermissionSetVO1();
        vo.initQuery(menuName);
        printToLogfile("Exiting initGroupTree");
    }


    /**
     * This methid is used to populate the searchable object tree
     * @param objectId
     * @param userMenuName
     */
    public void initObjectTree(String objectId, String userMenuName)
    {
        printToLogfile("Entering initObjectTree");
        AppsSearchSearchableObjectVOImpl vo = this.getAppsSearchSearchableObjectVO1();
        vo.initQuery(objectId);

        // Populate toolbar label with Searchable Object short display name
        if (vo.first() != null)
        {
        Row row = vo.first();
            if (userMenuName == null)
            {
                Object objDisplayName = row.getAttribute("DisplayName");
                row.setAttribute("ObjectDisplayName", objDisplayName.toString());
            }
            else
            {
                row.setAttribute("ObjectDisplayName", userMenuName);
            }
        }
        printToLogfile("Exiting initObjectTree");
    }


    /**
     * This method is used to get the SearchHits based on the supplied parameters
     * and then populate the result view objects with this data.
     * @param searchableObj
     * @param searchText
     * @param isSearchGroup
     * @param tableNum
     * @param size
     * @param advVector
     */
    public void getAppsSearchResult(SESSessionObject sesSession, String searchableObj, String searchText,
                                    Boolean isSearchGroup,
                                    String tableNum, String size, Vector advVector)
    {

        printToLogfile("Entering getAppsSearchResult");

        HashMap map = new HashMap(4);
        WebAppsContext ctx = (WebAppsContext) ((OADBTransactionImpl) this.getOADBTransaction()).getAppsContext();
        SearchHits hits = null;
        int tableSize = Integer.parseInt(size);

        // Put searchableObj, isSearchGroup and searchText into the application module
        // so that we can use it in handleNextEvent and handlePrevEvent methods while
        // re-running the query to display next and previous results set
        putValue("SEARCHABLE_OBJECT" + tableNum, searchableObj);
        putValue("IS_GROUP" + tableNum, isSearchGroup.toString());
        putValue("SEARCH_TEXT", searchText);

        SearchContext sCtx = new SearchContextImpl(ctx);
        if (!isSearchGroup)
        {
            populateAppsSearchHeaderVO(sCtx, searchableObj, tableNum);
        }
        Object format = this.getOADBTransaction().getValue("ResultFormat");
        if ("GROUPS_FILTER".equals(format) && isSearchGroup)
        {
            String[] firstSearchableObject = SearchUIUtil.getSearchableObjects(this.getOADBTransaction(), searchableObj, 1);
            this.populateAppsSearchHeaderVO(sCtx, firstSearchableObject[0], tableNum);
        }
        // Fetch the first page of hits and, if more results are expected, the second one as well.
        // When the first pass returns fewer hits than the page size, or all the estimated hits,
        // the engine is called only once
        int lastFetchSize;
        for (int count = 1; count < 3; ++count)
        {
            try
            {
                hits = SearchServerUtil.getData(ctx, sesSession, map, searchableObj, searchText, isSearchGroup,
                                                advVector, count, tableSize);
            }
            catch (Exception e)
            {
                if (e instanceof OAException)
                {
                    ((OAException) e).setApplicationModule(this);
                }
                printToLogfile(e, OAFwkConstants.EXCEPTION);
                throw new OAException(e.getMessage());
            }

            populateAppsSearchResultVO(hits, searchableObj, isSearchGroup, tableNum);

            // Populate the table header view objects
            if (count == 1)
            {
                //! We are in the 1st pass
                setHeaderInfo(map, tableNum, 1, tableSize);
                initNavigationBarValues(tableNum);
            }
            else if (count == 2 && hits.getCount() > 0)
            {
                //! We are in the 2nd pass and more data exist
                final int hitCount = hits.getCount();
                setHeaderInfo(map, tableNum, 2, tableSize);
                initAppsSearchNavVO(tableSize, hitCount, tableNum);
            }
            else if (count == 2 && hits.getCount() == 0)
            {
                //! We are in the 2nd pass and no more data exist
                initAppsSearchNavVO(tableSize, 0, tableNum);
            }
            
            lastFetchSize = hits.getCount();
            
            String totalHits=(String)map.get("TotalHits");
            int estimatedHits=-1;
            if(totalHits!=null && !"".equals(totalHits))
                estimatedHits=Integer.parseInt(totalHits);
            
            if((count==1)&&((lastFetchSize<tableSize) || (lastFetchSize==estimatedHits))){
                // only one pass is required 
                
                // ! set the NavigationVO state to indicate that only one pass is required!!!
                initAppsSearchNavVO(tableSize, 0, tableNum);
                break;
            }
        }
        // if the first resultset has 0 rows then reduce the FetchSize to dispay
        // no rows
        final AppsSearchResultVOImpl appsResultVO =
            (AppsSearchResultVOImpl) this.findViewObject("AppsSearchResultVO" + tableNum);
        if (appsResultVO.getFetchedRowCount() == 0)
        {
            appsResultVO.setMaxFetchSize(0);
        }
        appsResultVO.setRangeStart(0);

        this.handleSwitcher(tableNum);

        printToLogfile("Exiting getAppsSearchResult");
    }

    public void getAppsSearchResult(SESSessionObject sesSession, String searchableObj, String searchText,
                                    Boolean isSearchGroup,
                                    String tableNum, String size, Vector advVector, String[] sortColumns)
    {

        printToLogfile("Entering getAppsSearchResult");

        HashMap map = new HashMap(4);
        WebAppsContext ctx = (WebAppsContext) ((OADBTransactionImpl) this.getOADBTransaction()).getAppsContext();
        SearchHits hits = null;
        int tableSize = Integer.parseInt(size);

        // Put searchableObj, isSearchGroup and searchText into the application module
        // so that we can use it in handleNextEvent and handlePrevEvent methods while
        // re-running the query to display next and previous results set
        putValue("SEARCHABLE_OBJECT" + tableNum, searchableObj);
        putValue("IS_GROUP" + tableNum, isSearchGroup.toString());
        putValue("SEARCH_TEXT", searchText);
        boolean isAsc = true;
        String sortOrder = null;
        sortOrder = (String) getValue("SortOrder");
        if ((sortOrder != null) && ("Desc".equals(sortOrder)))
        {
            isAsc = false;
        }

        SearchContext sCtx = new SearchContextImpl(ctx);
        if (!isSearchGroup)
        {
            populateAppsSearchHeaderVO(sCtx, searchableObj, tableNum);
        }
        Object format = this.getOADBTransaction().getValue("ResultFormat");
        if ("GROUPS_FILTER".equals(format) && isSearchGroup)
        {
            String[] firstSearchableObject = SearchUIUtil.getSearchableObjects(this.getOADBTransaction(), searchableObj, 1);
            this.populateAppsSearchHeaderVO(sCtx, firstSearchableObject[0], tableNum);
        }
        // Fetch the first page of hits and, if more results are expected, the second one as well.
        // When the first pass returns fewer hits than the page size, or all the estimated hits,
        // the engine is called only once
        int lastFetchSize;
        for (int count = 1; count < 3; ++count)
        {
            try
            {
                hits = SearchServerUtil.getData(ctx, sesSession, map, searchableObj, searchText, isSearchGroup,
                                                advVector, count, tableSize, sortColumns, isAsc);
            }
            catch (Exception e)
            {
                if (e instanceof OAException)
                {
                    ((OAException) e).setApplicationModule(this);
                }
                printToLogfile(e, OAFwkConstants.EXCEPTION);
                throw new OAException(e.getMessage());
            }

            populateAppsSearchResultVO(hits, searchableObj, isSearchGroup, tableNum);

            // Populate the table header view objects
            if (count == 1)
            {
                //! We are in the 1st pass
                setHeaderInfo(map, tableNum, 1, tableSize);
                initNavigationBarValues(tableNum);
            }
            else if (count == 2 && hits.getCount() > 0)
            {
                //! We are in the 2nd pass and more data exist
                final int hitCount = hits.getCount();
                setHeaderInfo(map, tableNum, 2, tableSize);
                initAppsSearchNavVO(tableSize, hitCount, tableNum);
            }
            else if (count == 2 && hits.getCount() == 0)
            {
                //! We are in the 2nd pass and no more data exist
                initAppsSearchNavVO(tableSize, 0, tableNum);
            }
            
            lastFetchSize = hits.getCount();
            
            String totalHits=(String)map.get("TotalHits");
            int estimatedHits=-1;
            if(totalHits!=null && !"".equals(totalHits))
                estimatedHits=Integer.parseInt(totalHits);
            
            if((count==1)&&((lastFetchSize<tableSize) || (lastFetchSize==estimatedHits))){
                // only one pass is required 
                
                // ! set the NavigationVO state to indicate that only one pass is required!!!
                initAppsSearchNavVO(tableSize, 0, tableNum);
                break;
            }
        }
        // if the first resultset has 0 rows then reduce the FetchSize to dispay
        // no rows
        final AppsSearchResultVOImpl appsResultVO =
            (AppsSearchResultVOImpl) this.findViewObject("AppsSearchResultVO" + tableNum);
        if (appsResultVO.getFetchedRowCount() == 0)
        {
            appsResultVO.setMaxFetchSize(0);
        }
        appsResultVO.setRangeStart(0);

        this.handleSwitcher(tableNum);

        printToLogfile("Exiting getAppsSearchResult");
    }


    /**
     * This method is used to populate the AppsSearchHeaderVO
     * @param searchableObj
     * @param tableNum
     */
    public void populateAppsSearchHeaderVO(String searchableObj, String tableNum)
    {

        printToLogfile("Entering populateAppsSearchHeaderVO");

        //gget the header VO
        AppsSearchHeaderVOImpl appsSearchHeader =
            (AppsSearchHeaderVOImpl) findViewObject("AppsSearchHeaderVO" + tableNum);


        final DisplayAttrsVOImpl displayAttributesVO =
            (DisplayAttrsVOImpl) findViewObject("DisplayAttrsVO1");

        //Initializing the DisplayAttributeVO
        if (displayAttributesVO.getFetchedRowCount() == 0)
        {
            displayAttributesVO.setMaxFetchSize(0);
        }
        final Row firstRow = displayAttributesVO.createRow();
        displayAttributesVO.insertRow(firstRow);
        firstRow.setNewRowState(Row.STATUS_INITIALIZED);
        firstRow.setAttribute("Name", "Relevance");
        firstRow.setAttribute("DisplayName", "Relevance");

        boolean titleExist = false;

        //get the fields of the searchable object
        final Collection collec = SearchServerUtil.getFieldsMetaData(searchableObj);
        Iterator iter = collec.iterator();

        // check whether or not the searchable object has a title
        titleExist = doesTitleExist(searchableObj, null);
        iter = collec.iterator();

        try
        {
            FieldDefinition field;
            if (iter.hasNext())
            {
                int totalColumn = 0;
                int k = (titleExist ? 1 : 0);

                if (appsSearchHeader.getFetchedRowCount() == 0)
                {
                    appsSearchHeader.setMaxFetchSize(0);
                }

                final Row newRow = appsSearchHeader.createRow();
                appsSearchHeader.insertRow(newRow);
                newRow.setNewRowState(Row.STATUS_INITIALIZED);

                // We are gonna accept only 10 column of data (Title plus 9 others) and any more than that will be discarded
                while (totalColumn < 10 && iter.hasNext())
                {
                    field = (FieldDefinition) iter.next();
                    String attrName = field.getBinding();
                    String attrDisplayName = field.getDisplayName();

                    // If the field is the Title field then put it at the very left of the table.
                    // Check also for the isDisplayed variable since we may post a list of fields but
                    // we may just want to propose a group or a subset of these fields
                    if (field.isTitle() && field.isDisplayed())
                    {
                        newRow.setAttribute("AppsSearchH" + 0, field.getDisplayName());
                        newRow.setAttribute("AppsSearchR1" + 0, Boolean.TRUE);
                        totalColumn++;
                        final Row attrRow = displayAttributesVO.createRow();
                        displayAttributesVO.insertRow(attrRow);
                        attrRow.setNewRowState(Row.STATUS_INITIALIZED);
                        attrRow.setAttribute("Name", attrName);
                        attrRow.setAttribute("DisplayName", attrDisplayName);

                        // Populate the header with the field that user wants
                    }
                    else if (field.isDisplayed())
                    {
                        newRow.setAttribute("AppsSearchH" + k, field.getDisplayName());
                        newRow.setAttribute("AppsSearchR1" + k, Boolean.TRUE);
                        k++;
                        totalColumn++;
                        final Row attrRow = displayAttributesVO.createRow();
                        displayAttributesVO.insertRow(attrRow);
                        attrRow.setNewRowState(Row.STATUS_INITIALIZED);
                        attrRow.setAttribute("Name", attrName);
                        attrRow.setAttribute("DisplayName", attrDisplayName);
                    }
                }

                // Instanciate the remainder of the columns to empty so we don't have some unwanted data that appears in that columns; also mark the column unrendered
                // except for the column that has just marked
                for (; k < 10; k++)
                {
                    newRow.setAttribute("AppsSearchH" + k, "");
                    newRow.setAttribute("AppsSearchR1" + k, Boolean.FALSE);
                }
                appsSearchHeader.setCurrentRow(newRow);
            }
        }
        catch (Exception e)
        {
            printToLogfile(e, OAFwkConstants.EXCEPTION);

            MessageToken[] tokens =
            { new MessageToken("SEARCHOBJ", SearchServerUtil.getSearchableObjDisplayName(searchableObj)) };
            OAException oe = new OAException("FND", "APPSSEARCH_HEADER_POPU_ERROR", tokens);
            oe.setApplicationModule(this);
            throw oe;

        }

        //After populating the header VO check whether any of the columns are marked visible - iff none is marked visible we throw an OAException
        boolean isAnyColumnVisible = checkColoumnVisible(tableNum);

        if (!isAnyColumnVisible)
        {

            String svoName = getSearchableObjDisplayName(searchableObj, Boolean.FALSE);
            MessageToken[] tokens = { new MessageToken("SEARCHOBJ", svoName) };
            OAException oe = new OAException("FND", "APPSSEARCH_NO_COL_RENDER_TRUE", tokens);
            oe.setApplicationModule(this);
            throw oe;
        }

        printToLogfile("Exiting populateAppsSearchHeaderVO");
    }


    /**
     * This method is used to populate the AppsSearchHeaderVO
     * @param sCtx
     * @param searchableObj
     * @param tableNum
     */
    public void populateAppsSearchHeaderVO(SearchContext sCtx, String searchableObj,
                                           String tableNum)
    {

        printToLogfile("Entering populateAppsSearchHeaderVO");

        //gget the header VO
        AppsSearchHeaderVOImpl appsSearchHeader =
            (AppsSearchHeaderVOImpl) findViewObject("AppsSearchHeaderVO" + tableNum);


        final DisplayAttrsVOImpl displayAttributesVO =
            (DisplayAttrsVOImpl) findViewObject("DisplayAttrsVO1");

        //Initializing the DisplayAttributeVO
        if (displayAttributesVO.getFetchedRowCount() == 0)
        {
            displayAttributesVO.setMaxFetchSize(0);
        }
        final Row firstRow = displayAttributesVO.createRow();
        displayAttributesVO.insertRow(firstRow);
        firstRow.setNewRowState(Row.STATUS_INITIALIZED);
        firstRow.setAttribute("Name", "Relevance");
        firstRow.setAttribute("DisplayName", "Relevance");

        boolean titleExist = false;

        String pluginName=null;
        String strategy = null;
        TranslatableAttribute strategyImpl = null;
        Object[] params=null;

        //get the SearchableObject
        SearchableObject sObj = MetaDataManager.getSearchableObject(sCtx, searchableObj);

        //get the plugin class name
        pluginName = sObj.getPlugInName();
        try
        {
            final ClassLoader loader = Thread.currentThread().getContextClassLoader();
            final Object searchPlugin = loader.loadClass(pluginName).newInstance();
            if (searchPlugin instanceof Translatable)
            {
                strategy = ((Translatable)searchPlugin).getTLStrategy();
                params = ((Translatable)searchPlugin).getTLParams();
                if (!"".equals(strategy) && (strategy != null))
                {
                    try
                    {
                        strategyImpl = (TranslatableAttribute) loader.loadClass(strategy).newInstance();
                    }
                    catch (Exception e)
                    {
                        printToLogfile("Could not instantiate strategyImpl : " + strategy);
                        strategyImpl = null;
                    }
                }

            }
        }
        catch (Exception e)
        {
            printToLogfile(e, OAFwkConstants.EXCEPTION);
            MessageToken[] tokens = {new MessageToken("SEARCHOBJ",
                                                      SearchServerUtil.getSearchableObjDisplayName(searchableObj))};
            OAException oe = new OAException("FND", "APPSSEARCH_HEADER_POPU_ERROR",
                                             tokens);
            oe.setApplicationModule(this);
            throw oe;
        }

        // get the fields of the searchable object
        Collection collec = SearchServerUtil.getFieldsMetaData(searchableObj);
        Iterator iter = collec.iterator();

        // check whether or not the searchable object has a title
        titleExist = doesTitleExist(searchableObj, null);
        iter = collec.iterator();

        try
        {
            FieldDefinition field;
            if (iter.hasNext())
            {
                int totalColumn = 0;
                int k = (titleExist ? 1 : 0);

                if (appsSearchHeader.getFetchedRowCount() == 0)
                {
                    appsSearchHeader.setMaxFetchSize(0);
                }

                final Row newRow = appsSearchHeader.createRow();
                appsSearchHeader.insertRow(newRow);
                newRow.setNewRowState(Row.STATUS_INITIALIZED);

                // We are gonna accept only 10 column of data (Title plus 9 others) and any more than that will be discarded
                while (totalColumn < 10 && iter.hasNext())
                {
                    field = (FieldDefinition) iter.next();
                    String name = null;
                    String attrName = field.getBinding();
                    String attrDisplayName = null;
                    if (strategyImpl!=null){
                        name = strategyImpl.getTranslatedValue(sCtx, field, params);
                    }

                    if (name==null || "".equals(name)){
                        name = field.getDisplayName();
                    }

                    attrDisplayName = name;

                    // If the field is the Title field then put it at the very left of the table.
                    // Check also for the isDisplayed variable since we may post a list of fields but
                    // we may just want to propose a group or a subset of these fields
                    if (field.isTitle() && field.isDisplayed())
                    {
                        newRow.setAttribute("AppsSearchH" + 0, name);
                        newRow.setAttribute("AppsSearchR1" + 0, Boolean.TRUE);
                        totalColumn++;
                        final Row attrRow = displayAttributesVO.createRow();
                        displayAttributesVO.insertRow(attrRow);
                        attrRow.setNewRowState(Row.STATUS_INITIALIZED);
                        attrRow.setAttribute("Name", attrName);
                        attrRow.setAttribute("DisplayName", attrDisplayName);


                        // Populate the header with the field that user wants
                    }
                    else if (field.isDisplayed())
                    {
                        newRow.setAttribute("AppsSearchH" + k, name);
                        newRow.setAttribute("AppsSearchR1" + k, Boolean.TRUE);
                        k++;
                        totalColumn++;
                        final Row attrRow = displayAttributesVO.createRow();
                        displayAttributesVO.insertRow(attrRow);
                        attrRow.setNewRowState(Row.STATUS_INITIALIZED);
                        attrRow.setAttribute("Name", attrName);
                        attrRow.setAttribute("DisplayName", attrDisplayName);
                    }
                }

                // Instanciate the remainder of the columns to empty so we don't have some unwanted data that appears in that columns; also mark the column unrendered
                // except for the column that has just marked
                for (; k < 10; k++)
                {
                    newRow.setAttribute("AppsSearchH" + k, "");
                    newRow.setAttribute("AppsSearchR1" + k, Boolean.FALSE);
                }
                appsSearchHeader.setCurrentRow(newRow);
            }
        }
        catch (Exception e)
        {
            printToLogfile(e, OAFwkConstants.EXCEPTION);
            MessageToken[] tokens = {new MessageToken("SEARCHOBJ",
                                                      SearchServerUtil.getSearchableObjDisplayName(searchableObj))};
            OAException oe = new OAException("FND", "APPSSEARCH_HEADER_POPU_ERROR",
                                             tokens);
            oe.setApplicationModule(this);
            throw oe;
        }

        // After populating the header VO check whether any of the columns are
        // marked visible - iff none is marked visible we throw an OAException
        boolean isAnyColumnVisible = checkColoumnVisible(tableNum);

        if (!isAnyColumnVisible)
        {
            String svoName = getSearchableObjDisplayName(searchableObj, Boolean.FALSE);
            MessageToken[] tokens = { new MessageToken("SEARCHOBJ", svoName) };
            OAException oe = new OAException("FND", "APPSSEARCH_NO_COL_RENDER_TRUE", tokens);
            oe.setApplicationModule(this);
            throw oe;
        }

        printToLogfile("Exiting populateAppsSearchHeaderVO");
    }

    /**
     * This method is a wrapper on top of the Engine API /method /SearchServerUtil.getSearchableObjNameById
     * @param objId
     * @return String
     */
    public String getSearchableObjNameById(String objId)
    {
        return SearchServerUtil.getSearchableObjNameById(objId);
    }

    /**
     * This method retrieves the ID of the searchable or searchable group, given its name.
     * This requires a call to the Search Engine's MetaDataManager, which is done by the SearchServerUtil.
     * @param objName
     * @return String
     */
    public String getSearchableObjIdByName(String objName)
    {
        String id = null;
        WebAppsContext ctx =
            (WebAppsContext) ((OADBTransactionImpl) this.getOADBTransaction()).getAppsContext();
        id = SearchServerUtil.getSearchableObjIdByName(ctx, objName);
        return id;
    }

    /**
     * Returns the display name of the searchable object or of the search group
     * @param searchableObj
     * @param isSearchGroup
     * @return String
     */
    public String getSearchableObjDisplayName(String searchableObj, Boolean isSearchGroup)
    {

        printToLogfile("Entering getSearchableObjDisplayName");

        String displayName = null;
        WebAppsContext ctx = (WebAppsContext) ((OADBTransactionImpl) this.getOADBTransaction()).getAppsContext();
        if (isSearchGroup)
        {
            displayName = SearchServerUtil.getSearchGroupObject(ctx, searchableObj).getDisplayName();
        }
        else
        {
            displayName = SearchServerUtil.getSearchableObjDisplayName(searchableObj);
        }
        printToLogfile("Exiting getSearchableObjDisplayName");


        return displayName;
    }


    /**
     * This method constructs the table's ResultSet based on the data contained in the search results
     * Note that this method has to do with the Data Pivot technique, which allows any data structure to be displayed
     * in a columnar way. Number of entities could be a lot more then the number of attributes
     * @param hits
     * @param searchableObj
     * @param isGroup
     * @param tableNum
     */
    public void populateAppsSearchResultVO(SearchHits hits, String searchableObj, Boolean isGroup,
                                           String tableNum)
    {
        printToLogfile("Entering populateAppsSearchResultVO");

        AppsSearchResultVOImpl appSearchResultVO =
            (AppsSearchResultVOImpl) findViewObject("AppsSearchResultVO" + tableNum);
            
        // Position the header view object on its first row
        final AppsSearchHeaderVOImpl appsSearchHeader =
            (AppsSearchHeaderVOImpl) this.findViewObject("AppsSearchHeaderVO" + tableNum);
        appsSearchHeader.first();


        if (appSearchResultVO.getFetchedRowCount() == 0)
        {
            appSearchResultVO.setMaxFetchSize(0);
        }

        ArrayList<ObjectRelDef> listRelatedObject = null;
        SearchContext ctx = EbsUtil.getSearchContext();
        WebAppsContext webAppsctx =
            (WebAppsContext) ((OADBTransactionImpl) this.getOADBTransaction()).getAppsContext();// This is needed only for URLMgr.processOutgoingURL.

        if (hits != null)
        {
            boolean titleExist = false;
            final HashMap titleMap = new HashMap();

            for (int i = 0; i < hits.getCount(); i++)
            {

                SESIndexedDocument doc = (SESIndexedDocument) hits.getDocument(i);
                if (doc == null)
                {
                    printToLogfile("populateAppsSearchResultVO : doc is null");
                }

                if (doc.getSearchableObject() == null)
                {
                    printToLogfile("populateAppsSearchResultVO : doc.getSearchableObject() is null");
                }


                // check first if the SearchableObject is effectively a Searchable Object
                // otherwise throw an Exception!!
                if (doc.getSearchableObject().isGroup())
                {
                    throw new OAException("SourceGroup for this source doesn't exist in the SES.");
                }
                // check whether or not the searchable object of this document has a title
                titleExist =
                this.doesTitleExist(doc.getSearchableObject().getName(), titleMap);
                Collection collec = doc.getSearchableObject().getDocument().getFields();
                final Iterator iter = collec.iterator();

                if (iter.hasNext())
                {
                    int totalColumn = 0;
                    FieldDefinition field;

                    final Row newRow1 = appSearchResultVO.createRow();
                    appSearchResultVO.last();
                    appSearchResultVO.next();
                    appSearchResultVO.insertRow(newRow1);
                    newRow1.setNewRowState(Row.STATUS_INITIALIZED);

                    // Column 0 is reserved for the title, so the other columns start at 1
                    // only if the searchable object has a title
                    int k = (titleExist ? 1 : 0);

                    StringBuffer headerColumnNames = new StringBuffer();
                    String title = "";
                    while (totalColumn < 10 && iter.hasNext())
                    {

                        field = (FieldDefinition) iter.next();

                        if (!field.isTitle() && field.isDisplayed() )
                        {
                            headerColumnNames.append(field.getDisplayName() + "_");
                        }
                        if (field.isTitle() && field.isDisplayed())
                        {
                            title = field.getDisplayName() + "_";
                        }
                        // Note that a lot of fields in search objects may have no data in them
                        String text =
                                (String) doc.getFieldValue(field.getBinding());
                        String exportText = text;
                        if (exportText != null)
                        {
                            //Remove the bold tag that might have been set by ses->
                            exportText = exportText.replaceAll("<b>", "");
                            exportText = exportText.replaceAll("</b>", "");
                        }
                        // The page shows the field's markup as text, but for the bold tags set by ses, and
                        // the links' addresses as attribute values
                        text = XMLEscapes.escape(text, false);
                        if (text != null)
                            text = text.replace("&lt;b&gt;", "<b>").replace("&lt;/b&gt;", "</b>");
                        String url =
                                XMLEscapes.escape(doc.getFieldURL(field.getBinding()), true);
                        // If the current field is a title then let's prepend the auto-generated url, if any
                        // Also let's append the Relevance score to the Title field since we want to display
                        // the "%" sign
                        if (field.isTitle() && field.isDisplayed())
                        {
                            text = text + "&nbsp;(" + String.valueOf(doc.getScore()) + "%)";
                            if (!"".equals(url) && url != null)
                                newRow1.setAttribute("AppsSearchC" + 0,
                                                     "<a href=\"" + url + "\"  class=\"OraLinkText\">" +
                                                     getHighlightedText(text) +
                                                     "</a>");
                            else
                            {
                                String defaultUrl = XMLEscapes.escape(doc.getDisplayURL(), true);
                                if (!"".equals(defaultUrl) && defaultUrl != null)
                                    newRow1.setAttribute("AppsSearchC" + 0,
                                                         "<a href=\"" + defaultUrl +
                                                         "\"  class=\"OraLinkText\">" +
                                                         getHighlightedText(text) +
                                                         "</a>");

                                else
                                    newRow1.setAttribute("AppsSearchC" + 0,
                                                         getHighlightedText(text));

                            }
                            totalColumn++;
                            newRow1.setAttribute("AppsSearchExportAttrC" + 0, exportText);
                            // For the rest of the columns, we might display the field only if
                            // it's user defined that he want to view this field. The same as the title, we
                            // add the link to the title, if any
                        }
                        else if (field.isDisplayed())
                        {
                            // is the same
                            if (!"".equals(text) && text != null && !"".equals(url) && url != null)
                            {
                                newRow1.setAttribute("AppsSearchC" + k,
                                                     "<a href=\"" + url +
                                                     "\"  class=\"OraLinkText\">" +
                                                     getHighlightedText(text) +
                                                     "</a>");
                            }
                            else if ("".equals(url) || url == null)
                            {
                                newRow1.setAttribute("AppsSearchC" + k,
                                                     getHighlightedText(text));
                            }
                            newRow1.setAttribute("AppsSearchExportAttrC" + k, exportText);
                            k++; // Note that also here, we only increment the counter whenever the field is
                            // is displayed
                            totalColumn++;
                        }

                    }

                    // Prepend the title column name to the other column names
                    headerColumnNames= new StringBuffer(title).append(headerColumnNames);
                    newRow1.setAttribute("AppsSearchC10",
                                         doc.getSearchableObject().getDisplayName()); // For Search Results Export Feature

                    newRow1.setAttribute("HeaderColumnNames", headerColumnNames.toString());
                    printToLogfile("SearchableObjectName : " + doc.getSearchableObject().getName());
                    printToLogfile("SearchableObjectType : " + doc.getSearchableObject().getObjectType());
                    printToLogfile("HeaderColumnNames : " + headerColumnNames.toString());

                    if (doc.getSearchableObject().getObjectType().equals("BIZOBJECT"))
                    {

                        final SearchableBusinessObject sbo =
                                new RelationalSearchableObject();

                        sbo.setRuntimeContext(ctx);
                        sbo.setName(doc.getSearchableObject().getName());

                        final PersistenceManager pm = sbo.getManager();
                        RelationalSearchableObject rso;
                        try
                        {
                            rso =
                                    (RelationalSearchableObject) pm.read(ctx, doc.getSearchableObject().getName(),
                                                                         "", false);
                        }
                        catch (Exception e)
                        {
                            throw new RuntimeException(e);
                        }
                        ObjectRelDef[] objectRelDefList = rso.getObjectRelations();
                        ObjectRelDef objectRelDef = new ObjectRelDefImpl();
                        StringBuffer strBuff = new StringBuffer();
                        if (objectRelDefList != null)
                        {
                            for (int iterator = 0; iterator < objectRelDefList.length; iterator++)
                            {
                                objectRelDef = objectRelDefList[iterator];
                                if (!(strBuff.toString()).equals(""))
                                {
                                    strBuff.append(" , ");
                                }

                                String strReferencingAttrValue =
                                    (String) doc.getFieldValue(objectRelDef.getReferencingAttributeName());

                                String strReferencedAttrName =
                                    objectRelDef.getReferencedAttributeName();

                                String relatedObjUrl =
                                "OA.jsp?OAFunc=APPSSEARCH_DEFAULT_RESULTS&SES_RELATED_FILTER=Y&retainAM=Y&OAMC=K&SearchableObj=" +
                                objectRelDef.getReferencedObjectName() +
                                "&SES_MEMBER_NAME=" + strReferencedAttrName +
                                "&SES_MEMBER_VALUE=" + strReferencingAttrValue + "&SearchText=" +
                                "*";


                                String encodedUrl =
                                XMLEscapes.escape(URLMgr.processOutgoingURL(relatedObjUrl, webAppsctx), true);

                                strBuff.append("<a href=" +"\""+
                                               encodedUrl + "\"  class=\"OraLinkText\">" +
                                               objectRelDef.getReferencedObjectName().substring(10) +
                                               "</a>");


                            }
                        }
                        newRow1.setAttribute("AppsSearchC" + 11, strBuff.toString());
                        ActionableLinkDef[] arLstActLinks = rso.getActionableLinks();
                        StringBuffer strBuffParams = null;
                        StringBuffer strBuffActLink = new StringBuffer();
                        if (arLstActLinks != null)
                        {
                            for (int iterator = 0; iterator < arLstActLinks.length; iterator++)
                            {
                                ActionableLinkDef actionableLinksDef = arLstActLinks[iterator];
                                Properties[] propParams = actionableLinksDef.getParameters();
                                strBuffParams = new StringBuffer();
                                for (int j = 0; j < propParams.length; j++)
                                {
                                    if (!(strBuffParams.toString()).equals(""))
                                    {
                                        strBuffParams.append("&");
                                    }
                                    strBuffParams.append(propParams[j].getSpecific(105) +
                                                         "=" +
                                                         doc.getFieldValue(propParams[j].getSpecific(106)));

                                }

                                String encodedUrl =
                                XMLEscapes.escape(URLMgr.processOutgoingURL(actionableLinksDef.getURL() +
                                                          strBuffParams.toString(), webAppsctx), true);

                                strBuffActLink.append("<a href=" +"\""+ encodedUrl +"\"" +
                                                      "  class=\"OraLinkText\">" +
                                                      actionableLinksDef.getName() +
                                                      "</a> &nbsp;&nbsp;");
                            }
                        }
                        newRow1.setAttribute("AppsSearchC" + 12, strBuffActLink.toString());
                    }

                }
            }

        }

        printToLogfile("Exiting populateAppsSearchResultVO");
    }


    /**
     * This method is used to handle the numeric navigation links. It moves the result
     * set to the requested page and recalculates the range of visible page numbers.
     * @param tableNum
     * @param firstVisiblePage
     * @param lastVisiblePage
     * @param currentPage
     * @param DisplayPage
     */
    public void OpenPageByNumber(String tableNum, String firstVisiblePage, String lastVisiblePage,
                                 String currentPage, String DisplayPage)
    {
        printToLogfile("Entering OpenPageByNumber");

        final AppsSearchNavVOImpl appsSearchNavVO =
            (AppsSearchNavVOImpl) findViewObject("AppsSearchNavVO" + tableNum);

        final AppsSearchResultVOImpl appsSearchResultVO =
            (AppsSearchResultVOImpl) findViewObject("AppsSearchResultVO" + tableNum);

        final Row row = appsSearchNavVO.first();

        String NavSize = (String) row.getAttribute("NavSize");

        String firstPage = (String) row.getAttribute("FirstPage");
        String voLastVisiblePage = (String) row.getAttribute("LastVisiblePage");
        String lastPage = (String) row.getAttribute("LastPage");

        final int voLastVisible = Integer.parseInt(voLastVisiblePage);
        final int lastVpage= Integer.parseInt(lastVisiblePage);
        final int firstVisible = Integer.parseInt(firstVisiblePage);

        int lastVisible = 0;

        if ((firstVisible + 10) > voLastVisible)
        {
            lastVisible = voLastVisible;
        }
        else if ((firstVisible + 9) < voLastVisible)
        {
            lastVisible = firstVisible + 9;
        }


        int last = Integer.parseInt(lastPage);
        int size = Integer.parseInt(NavSize);
        final int resultCount = appsSearchResultVO.getFetchedRowCount();
        final int first = Integer.parseInt(firstPage);
        final int targetPage = Integer.parseInt(DisplayPage);
        int newFirstvisible = getNewFirstVisible(targetPage, first, firstVisible, lastVisible, last);
        int targetValue = ((targetPage - 1) * size);
        int newValue = (targetValue < resultCount) ? targetValue : resultCount;
        appsSearchResultVO.setRangeStart(((newValue / size) * size));
        row.setAttribute("NavValue", newValue + "");
        row.setAttribute("CurrentPage", DisplayPage);
        row.setAttribute("FirstVisiblePage", newFirstvisible + "");
        if (last > 10)
        {
            row.setAttribute("LastVisiblePage", (newFirstvisible + 9) + "");
        }
        setNavigationAttrs(resultCount, tableNum);
        setNavigationBarValues(tableNum);
        setAppsSearchTableHeaderData(targetPage, tableNum);
        handleSwitcher(tableNum);

        printToLogfile("Exiting OpenPageByNumber");
    }

    /**
     * This method is used to handle the Next navigation link. Non-trivially it is used to construct
     * and handle the navigation link of the search result; in this link we have:
     * - Prev Link: is used to navigate to the previous result set, only if exists. Otherwise it's
     *             not rendered.
     * - More Link: is used to navigate to the next result set, only if exists. Otherwise it's
     *             not rendered
     * - Numeric Link: these are used to navigate to a specified result set, either the previous
     *               result set or the next result set. This is rendered only if this either
     *               result set exists.
     * @param sesSession
     * @param tableNum
     * @param firstVisiblePage
     * @param lastVisiblePage
     * @param currentVisiblePage
     * @param advVector
     */
    public void handleNextEvent(SESSessionObject sesSession, String tableNum, String firstVisiblePage,
                                String lastVisiblePage, String currentVisiblePage, Vector advVector)
    {
        printToLogfile("Entering handleNextEvent");

        final AppsSearchNavVOImpl appsNavVO =
            (AppsSearchNavVOImpl) findViewObject("AppsSearchNavVO" + tableNum);

        final AppsSearchResultVOImpl appsSearchResultVO =
            (AppsSearchResultVOImpl) findViewObject("AppsSearchResultVO" + tableNum);

        HashMap map = new HashMap(4);
        final Row row = appsNavVO.first();
        final String lastPage = (String) row.getAttribute("LastPage");
        final String NavSize = (String) row.getAttribute("NavSize");
        final String voLastVisiblePage = (String) row.getAttribute("LastVisiblePage");

        int lastVisible = 0;
        final int firstVisible = Integer.parseInt(firstVisiblePage);
        final int count = Integer.parseInt(lastPage);
        final int size = Integer.parseInt(NavSize);
        final int value = (Integer.parseInt(currentVisiblePage) - 1) * size;
        final int targetValue = value + size;

        final int voLastVisible = Integer.parseInt(voLastVisiblePage);

        if ((firstVisible + 10) > voLastVisible)
        {
            lastVisible = voLastVisible;
        }
        else if ((firstVisible + 9) < voLastVisible)
        {
            lastVisible = firstVisible + 9;
        }

        Integer ivalue = null;
        Integer isize = null;


        ivalue = new Integer(targetValue);
        isize = new Integer(size);

        int currentPage = Integer.parseInt(currentVisiblePage);

        if (currentPage == (count - 1))
        {
            final WebAppsContext ctx =
                (WebAppsContext) ((OADBTransactionImpl) this.getOADBTransaction()).getAppsContext();
            final String isSearchGroupStr = (String) this.getValue("IS_GROUP" + tableNum);
            final Boolean isSearchGroup =
                ("true".equals(isSearchGroupStr) ? Boolean.TRUE : Boolean.FALSE);
            final String searchableObj = (String) getValue("SEARCHABLE_OBJECT" + tableNum);
            final String searchText = (String) getValue("SEARCH_TEXT");
            SearchHits hits = null;
            try
            {
                TableHeaderDataVOImpl headerDataVO =
                    (TableHeaderDataVOImpl) findViewObject("TableHeaderDataVO" + tableNum);
                Row headerDataVORow = headerDataVO.first();
                String totalHits = (String) headerDataVORow.getAttribute("EstimatedHits");
                int estimatedHits=-1;
                if(totalHits!=null && !"".equals(totalHits))
                  estimatedHits = this.getEstimatedHitsInt(totalHits);
                // Call the engine only when more hits than those already fetched are expected
                if(estimatedHits>count*size)
                  hits =
                        SearchServerUtil.getData(ctx, sesSession, map, searchableObj, searchText,
                                                 isSearchGroup, advVector, (count + 1), size);
            }
            catch (Exception e)
            {
                if (e instanceof OAException)
                {
                    ((OAException) e).setApplicationModule(this);
                }
                printToLogfile(e, OAFwkConstants.EXCEPTION);
                throw new OAException(e.getMessage());
            }


            try
            {
                if (hits != null && hits.getCount() > 0)
                {
                    row.setAttribute("LastPage", (count + 1) + "");
                    populateAppsSearchResultVO(hits, searchableObj, isSearchGroup, tableNum);
                }
                else
                {
                    row.setAttribute("LastPage", (count + 1) + "");
                }
            }
            catch (Exception e)
            {
                printToLogfile(e, OAFwkConstants.EXCEPTION);
                MessageToken[] tokens =
                { new MessageToken("SEARCHOBJ", this.getSearchableObjDisplayName(searchableObj)) };
                OAException oe = new OAException("FND", "APPSSEARCH_RESULT_POPU_ERROR", tokens);
                oe.setApplicationModule(this);
                throw oe;
            }
            int resultCount = appsSearchResultVO.getFetchedRowCount();
            int newValue = (targetValue < resultCount ? targetValue : resultCount);
            appsSearchResultVO.setRangeStart(((newValue / size) * size));
            row.setAttribute("NavValue", newValue + "");
            row.setAttribute("LastVisiblePage", (count) + "");
            row.setAttribute("CurrentPage", (count) + "");

            if (lastVisible > 9)
            {
                row.setAttribute("FirstVisiblePage", (firstVisible + 1) + "");
            }
            setNavigationAttrs(resultCount, tableNum);
            setHeaderInfo(map, tableNum, count + 1, size);
        }
        else
        {
            int resultCount = appsSearchResultVO.getFetchedRowCount();
            int newValue = (targetValue < resultCount ? targetValue : resultCount);
            appsSearchResultVO.setRangeStart(((newValue / size) * size));
            row.setAttribute("NavValue", newValue + "");
            row.setAttribute("CurrentPage", (currentPage + 1) + "");

            if ((currentPage - firstVisible) > 8)
            {
                row.setAttribute("FirstVisiblePage", (firstVisible + 1) + "");
                row.setAttribute("LastVisiblePage", (lastVisible + 1) + "");
            }
            else
            {
                row.setAttribute("FirstVisiblePage", firstVisible + "");
                row.setAttribute("LastVisiblePage", lastVisible + "");
            }

            int pageNumber = currentPage + 1;
            this.setAppsSearchTableHeaderData(pageNumber, tableNum);

            setNavigationAttrs(resultCount, tableNum);
        }

        setNavigationBarValues(tableNum);
        handleSwitcher(tableNum);

        printToLogfile("Exiting handleNextEvent");

    }


    public void handleNextEvent(SESSessionObject sesSession, String tableNum, String firstVisiblePage,
                                String lastVisiblePage, String currentVisiblePage, Vector advVector,
                                String[] sortColumns)
    {
        printToLogfile("Entering handleNextEvent");

        final AppsSearchNavVOImpl appsNavVO =
            (AppsSearchNavVOImpl) findViewObject("AppsSearchNavVO" + tableNum);

        final AppsSearchResultVOImpl appsSearchResultVO =
            (AppsSearchResultVOImpl) findViewObject("AppsSearchResultVO" + tableNum);

        HashMap map = new HashMap(4);
        final Row row = appsNavVO.first();
        final String lastPage = (String) row.getAttribute("LastPage");
        final String NavSize = (String) row.getAttribute("NavSize");
        final String voLastVisiblePage = (String) row.getAttribute("LastVisiblePage");

        int lastVisible = 0;
        final int firstVisible = Integer.parseInt(firstVisiblePage);
        final int count = Integer.parseInt(lastPage);
        final int size = Integer.parseInt(NavSize);
        final int value = (Integer.parseInt(currentVisiblePage) - 1) * size;
        final int targetValue = value + size;

        final int voLastVisible = Integer.parseInt(voLastVisiblePage);

        if ((firstVisible + 10) > voLastVisible)
        {
            lastVisible = voLastVisible;
        }
        else if ((firstVisible + 9) < voLastVisible)
        {
            lastVisible = firstVisible + 9;
        }

        Integer ivalue = null;
        Integer isize = null;


        ivalue = new Integer(targetValue);
        isize = new Integer(size);

        int currentPage = Integer.parseInt(currentVisiblePage);

        if (currentPage == (count - 1))
        {
            final WebAppsContext ctx =
                (WebAppsContext) ((OADBTransactionImpl) this.getOADBTransaction()).getAppsContext();
            final String isSearchGroupStr = (String) this.getValue("IS_GROUP" + tableNum);
            final Boolean isSearchGroup =
                ("true".equals(isSearchGroupStr) ? Boolean.TRUE : Boolean.FALSE);
            final String searchableObj = (String) getValue("SEARCHABLE_OBJECT" + tableNum);
            final String searchText = (String) getValue("SEARCH_TEXT");
            boolean isAsc = true;
            String sortOrder = null;
            sortOrder = (String) getValue("SortOrder");
            if ((sortOrder != null) && ("Desc".equals(sortOrder)))
            {
                isAsc = false;
            }
            SearchHits hits = null;
            try
            {
                TableHeaderDataVOImpl headerDataVO =
                    (TableHeaderDataVOImpl) findViewObject("TableHeaderDataVO" + tableNum);
                Row headerDataVORow = headerDataVO.first();
                String totalHits = (String) headerDataVORow.getAttribute("EstimatedHits");
                int estimatedHits=-1;
                if(totalHits!=null && !"".equals(totalHits))
                  estimatedHits = this.getEstimatedHitsInt(totalHits);
                // Call the engine only when more hits than those already fetched are expected
                if(estimatedHits>count*size)
                  hits =
                        SearchServerUtil.getData(ctx, sesSession, map, searchableObj, searchText, isSearchGroup,
                                                 advVector, (count + 1), size, sortColumns, isAsc);
            }
            catch (Exception e)
            {
                if (e instanceof OAException)
                {
                    ((OAException) e).setApplicationModule(this);
                }
                printToLogfile(e, OAFwkConstants.EXCEPTION);
                throw new OAException(e.getMessage());
            }


            try
            {
                if (hits != null && hits.getCount() > 0)
                {
                    row.setAttribute("LastPage", (count + 1) + "");
                    populateAppsSearchResultVO(hits, searchableObj, isSearchGroup, tableNum);
                }
                else
                {
                    row.setAttribute("LastPage", (count + 1) + "");
                }
            }
            catch (Exception e)
            {
                printToLogfile(e, OAFwkConstants.EXCEPTION);
                MessageToken[] tokens =
                { new MessageToken("SEARCHOBJ", this.getSearchableObjDisplayName(searchableObj)) };
                OAException oe = new OAException("FND", "APPSSEARCH_RESULT_POPU_ERROR", tokens);
                oe.setApplicationModule(this);
                throw oe;
            }
            int resultCount = appsSearchResultVO.getFetchedRowCount();
            int newValue = (targetValue < resultCount ? targetValue : resultCount);
            appsSearchResultVO.setRangeStart(((newValue / size) * size));
            row.setAttribute("NavValue", newValue + "");
            row.setAttribute("LastVisiblePage", (count) + "");
            row.setAttribute("CurrentPage", (count) + "");

            if (lastVisible > 9)
            {
                row.setAttribute("FirstVisiblePage", (firstVisible + 1) + "");
            }
            setNavigationAttrs(resultCount, tableNum);
            setHeaderInfo(map, tableNum, count + 1, size);
        }
        else
        {
            int resultCount = appsSearchResultVO.getFetchedRowCount();
            int newValue = (targetValue < resultCount ? targetValue : resultCount);
            appsSearchResultVO.setRangeStart(((newValue / size) * size));
            row.setAttribute("NavValue", newValue + "");
            row.setAttribute("CurrentPage", (currentPage + 1) + "");

            if ((currentPage - firstVisible) > 8)
            {
                row.setAttribute("FirstVisiblePage", (firstVisible + 1) + "");
                row.setAttribute("LastVisiblePage", (lastVisible + 1) + "");
            }
            else
            {
                row.setAttribute("FirstVisiblePage", firstVisible + "");
                row.setAttribute("LastVisiblePage", lastVisible + "");
            }

            int pageNumber = currentPage + 1;
            this.setAppsSearchTableHeaderData(pageNumber, tableNum);

            setNavigationAttrs(resultCount, tableNum);
        }

        setNavigationBarValues(tableNum);
        handleSwitcher(tableNum);

        printToLogfile("Exiting handleNextEvent");

    }

    /**
     * This method is used to handle the Prev navigation link. It present the result to be the previous when
     * the user clicks the Prev Link which is much the same with the Next Link with the difference
     * that the value where we start fetching rows and the lenght we fetch rows are minus by the
     * size of the records
     * @param tableNum
     * @param firstVisiblePage
     * @param lastVisiblePage
     * @param currentVisiblePage
     */
    public void handlePrevEvent(String tableNum, String firstVisiblePage,
                                String lastVisiblePage, String currentVisiblePage)
    {
        printToLogfile("Entering handlePrevEvent");
        final AppsSearchResultVOImpl appsSearchResultVO =
            (AppsSearchResultVOImpl) findViewObject("AppsSearchResultVO" + tableNum);

        final AppsSearchNavVOImpl appsNavVO =
            (AppsSearchNavVOImpl) findViewObject("AppsSearchNavVO" + tableNum);

        final Row row = appsNavVO.first();

        int resultCount = appsSearchResultVO.getFetchedRowCount();

        final String navSize = (String) row.getAttribute("NavSize");
        final String navValue = (String) row.getAttribute("NavValue");
        final String firstPage = (String) row.getAttribute("FirstPage");
        final String voLastVisiblePage = (String) row.getAttribute("LastVisiblePage");

        int size = Integer.parseInt(navSize);
        int value = (Integer.parseInt(currentVisiblePage) - 1) * size;
        int lastVisible = 0;
        int firstVisible = Integer.parseInt(firstVisiblePage);
        int currentVisible = Integer.parseInt(currentVisiblePage);
        int voLastVisible = Integer.parseInt(voLastVisiblePage);

        if ((firstVisible + 10) > voLastVisible)
            lastVisible = voLastVisible;
        else if ((firstVisible + 9) < voLastVisible)
            lastVisible = firstVisible + 9;

        int targetValue = (value - size > 0 ? value - size : 0);
        appsSearchResultVO.setRangeStart(((targetValue / size) * size));

        row.setAttribute("NavValue", targetValue + "");

        if ((firstVisible - currentVisible) == 0)
        {
            row.setAttribute("LastVisiblePage", lastVisible - 1 + "");
            row.setAttribute("FirstVisiblePage", firstVisible - 1 + "");
        }
        row.setAttribute("CurrentPage", currentVisible - 1 + "");
        this.setAppsSearchTableHeaderData(currentVisible - 1, tableNum);
        setNavigationAttrs(resultCount, tableNum);
        setNavigationBarValues(tableNum);
        handleSwitcher(tableNum);

        printToLogfile("Exiting handlePrevEvent");
    }

    /**
     * Marks which numeric navigation link corresponds to the current page
     * @param tableNum
     */
    public void handleSwitcher(String tableNum)
    {

        printToLogfile("Entering handleSwitcher");

        final NavDisplayVOImpl NavDispVO = (NavDisplayVOImpl) findViewObject("NavDisplayVO" + tableNum);
        final AppsSearchNavVOImpl appsNavVO =
            (AppsSearchNavVOImpl) findViewObject("AppsSearchNavVO" + tableNum);

        final Row row = appsNavVO.first();
        final Row row1 = NavDispVO.first();
        final int currentPage = Integer.parseInt((String) row.getAttribute("CurrentPage"));
        final int firstVisible = Integer.parseInt((String) row.getAttribute("FirstVisiblePage"));
        final int first = Integer.parseInt((String) row.getAttribute("FirstPage"));
        final int absolutePageNum = currentPage - (firstVisible - first);
        for (int i = 0; i < 10; i++)
        {
            if (i == (absolutePageNum - 1))
                row1.setAttribute("Switch" + i, "YDisp" + tableNum + i);
            else
                row1.setAttribute("Switch" + i, "NDisp" + tableNum + i);
        }

        printToLogfile("Exiting handleSwitcher");
    }

    /**
     * This method is used to initialize the "Number" navigation link before
     * the search has even been initiated
     * @param tableNum
     */
    public void initNavigationBarValues(String tableNum)
    {

        printToLogfile("Entering initNavigationBarValues");

        final NavDisplayVOImpl NavDispVO = (NavDisplayVOImpl) findViewObject("NavDisplayVO" + tableNum);
        if (NavDispVO.getFetchedRowCount() == 0)
        {
            NavDispVO.setMaxFetchSize(0);
        }
        final Row row = NavDispVO.createRow();
        row.setNewRowState(Row.STATUS_INITIALIZED);
        NavDispVO.insertRow(row);
        for (int i = 0; i < 10; i++)
        {
            if (i == 0)
            {
                row.setAttribute("Display" + i, Integer.valueOf(i + 1));
                row.setAttribute("Render" + i, Boolean.TRUE);
            }
            else
            {
                row.setAttribute("Display" + i, Integer.valueOf(i + 1));
                row.setAttribute("Render" + i, Boolean.FALSE);
            }
        }
        NavDispVO.setCurrentRow(row);


        printToLogfile("Entering initNavigationBarValues");
    }

    /**
     * This method is used to set what range of numbers to be displayed as the navigator link,
     * from the first visible page to the last visible page
     * @param tableNum
     */
    public void setNavigationBarValues(String tableNum)
    {
        printToLogfile("Entering setNavigationBarValues");

        final AppsSearchNavVOImpl appsSearchNavVO =
            (AppsSearchNavVOImpl) findViewObject("AppsSearchNavVO" + tableNum);
        final Row row = appsSearchNavVO.first();

        final NavDisplayVOImpl NavDispVO = (NavDisplayVOImpl) findViewObject("NavDisplayVO" + tableNum);
        final Row row1 = NavDispVO.first();

        final String firstVisiblePage = (String) row.getAttribute("FirstVisiblePage");
        final String lastVisiblePage = (String) row.getAttribute("LastVisiblePage");

        final int lastVisible = Integer.parseInt(lastVisiblePage);
        int firstVisible = Integer.parseInt(firstVisiblePage);

        for (int i = 0; ((i < 10) && (firstVisible <= lastVisible)); firstVisible++, i++)
        {

            row1.setAttribute("Display" + i, firstVisible + "");
            row1.setAttribute("Render" + i, Boolean.TRUE);
        }

        printToLogfile("Exiting setNavigationBarValues");
    }

    /**
     * This method is used to handle the "More > " navigation link. That is, it determines whether or not
     * the link is redered when there are more results to display; PrevRender determines whether
     * or not the "< Prev" link is rendered, that is, when there is some more previous result to display
     * @param resultCount
     * @param tableNum
     */
    public void setNavigationAttrs(int resultCount, String tableNum)
    {
        printToLogfile("Entering setNavigationAttrs");

        final AppsSearchNavVOImpl appsSearchNavVO =
            (AppsSearchNavVOImpl) findViewObject("AppsSearchNavVO" + tableNum);

        final Row row = appsSearchNavVO.first();

        final String navSize = (String) row.getAttribute("NavSize");
        final String navValue = (String) row.getAttribute("NavValue");
        final int size = Integer.parseInt(navSize);
        final int value = Integer.parseInt(navValue);

        if (value == 0 || (value - size) < 0)
        {
            row.setAttribute("PrevRender", Boolean.FALSE);
        }
        else
        {
            row.setAttribute("PrevRender", Boolean.TRUE);
        }

        if (resultCount <= value + size)
        {
            row.setAttribute("MoreRender", Boolean.FALSE);
        }
        else
        {
            row.setAttribute("MoreRender", Boolean.TRUE);
        }

        printToLogfile("Exiting setNavigationAttrs");
    }

    /**
     * Sets informations like searchTime and estimated hits
     * @param map
     * @param tableNum
     * @param pagenum
     * @param size
     */
    public void setHeaderInfo(HashMap map, String tableNum, int pagenum, int size)
    {
        printToLogfile("Entering setHeaderInfo");

        final AppsSearchResultVOImpl appsSearchResultVO =
            (AppsSearchResultVOImpl) findViewObject("AppsSearchResultVO" + tableNum);

        String secondText = null;
        try
        {
            secondText = getOADBTransaction().getMessage("FND", "APPSSEARCH_SECONDS", null);
        }
        catch (OAException oe)
        { // Fall back to a default label when the message cannot be retrieved
            printToLogfile(oe.getMessage());
            secondText = "Secs";
        }

        final int result = appsSearchResultVO.getFetchedRowCount();
        final TableHeaderDataVOImpl headerDataVO =
            (TableHeaderDataVOImpl) findViewObject("TableHeaderDataVO" + tableNum);
        if (headerDataVO.getFetchedRowCount() == 0)
        {
            headerDataVO.setMaxFetchSize(0);
        }
        final Row row = headerDataVO.createRow();
        row.setNewRowState(Row.STATUS_INITIALIZED);
        int firstRecord = (pagenum - 1) * size + 1;
        int lastRecord = pagenum * size;
        if (lastRecord > result)
        {
            lastRecord = result;
        }
        if (headerDataVO.first() == null)
        {
            if (result == 0)
            {
                firstRecord = 0;
            }
            headerDataVO.insertRow(row);
            row.setAttribute("PageNumber", pagenum + "");
            row.setAttribute("TimeTaken", (String) map.get("TimeSpent") + " " + secondText);
            row.setAttribute("EstimatedHits",formatEstimatedHits((String) map.get("TotalHits")));
            row.setAttribute("Record", firstRecord + "" + "-" + lastRecord + "");
            row.setAttribute("LastCrawlTime", (Date) map.get("LAST_CRAWL_TIME"));
            headerDataVO.setCurrentRow(row);
        }
        else
        {
            headerDataVO.last();
            headerDataVO.next();
            headerDataVO.insertRow(row);
            row.setAttribute("PageNumber", pagenum + "");
            row.setAttribute("TimeTaken", (String) map.get("TimeSpent") + " " + secondText);
            row.setAttribute("EstimatedHits", formatEstimatedHits((String) map.get("TotalHits")));
            row.setAttribute("Record", firstRecord + "" + "-" + lastRecord + "");
            row.setAttribute("LastCrawlTime", (Date) map.get("LAST_CRAWL_TIME"));
            headerDataVO.previous();
        }

        printToLogfile("Exiting setHeaderInfo");
    }
    
    /*
     * This method is used to fromat the numbers for estimated hits displayed with respect to locale.
     */
    private String formatEstimatedHits(String estHits){
        char groupSep = this.getOADBTransaction().getOANLSServices().getUserLocaleContext().getDecimalFormatContext().getGroupingSeparator();
        String formatMask = "###,###,##0";
        String formattedNum=estHits;
        if(estHits!=null && !"".equals(estHits)){
           try{
             //Perform localized formatting of numbers
                Integer estHitsNum = new Integer(Integer.parseInt(estHits));
                formattedNum=this.getOADBTransaction().getOANLSServices().NumberToString(estHitsNum, formatMask);
                // Replace the mask's grouping character with the user's grouping separator
                if(formattedNum.indexOf(",")!=-1){
                    formattedNum = formattedNum.replaceAll(",", groupSep+"");
                }
            }catch (Exception e){
                printToLogfile("formatEstimatedHits(): Exception occured during number formatting of estimated hits:" + estHits, OAFwkConstants.EXCEPTION);
                printToLogfile(e, OAFwkConstants.EXCEPTION);
                printToLogfile("formatEstimatedHits(): Continuing with the original estimated hits", OAFwkConstants.EXCEPTION);
                formattedNum=estHits;
            }       
        }
        return formattedNum;
    }
    
    private int getEstimatedHitsInt(String estHits){
        char groupSep = this.getOADBTransaction().getOANLSServices().getUserLocaleContext().getDecimalFormatContext().getGroupingSeparator();
        int formattedNum=-1;
        if(estHits!=null && !"".equals(estHits)){
           try{
             // Strip the user's grouping separator before parsing
                formattedNum = Integer.parseInt(estHits.replace(groupSep+"", ""));
            }catch (Exception e){
                printToLogfile("getEstimatedHitsInt(): Exception occured during number formatting of estimated hits:" + estHits, OAFwkConstants.EXCEPTION);
                printToLogfile(e, OAFwkConstants.EXCEPTION);
                printToLogfile("getEstimatedHitsInt(): Continuing with the original estimated hits", OAFwkConstants.EXCEPTION);
            }       
        }
        return formattedNum;
    }


    /**
     * Initializes the AppsSearchNavVO in case when we do not redo the query to fetch the next pair of
     * Result set.
     * @param tableSize
     * @param hitCount
     * @param tableNum
     */
    public void initAppsSearchNavVO(int tableSize, int hitCount, String tableNum)
    {
        printToLogfile("Entering initAppsSearchNavVO");

        final AppsSearchNavVOImpl appsNavVO =
            (AppsSearchNavVOImpl) findViewObject("AppsSearchNavVO" + tableNum);

        if (appsNavVO.getFetchedRowCount() == 0)
        {
            appsNavVO.setMaxFetchSize(0);
        }
        final Row row = appsNavVO.createRow();
        row.setNewRowState(Row.STATUS_INITIALIZED);
        appsNavVO.insertRow(row);
        row.setAttribute("ROWKEY", new oracle.jbo.domain.Number(1));
        row.setAttribute("NavSize", tableSize + "");
        row.setAttribute("NavValue", "0");
        row.setAttribute("LastPage", "2");
        row.setAttribute("FirstPage", "1");
        row.setAttribute("FirstVisiblePage", "1");
        row.setAttribute("LastVisiblePage", "1");
        row.setAttribute("CurrentPage", "1");
        if (hitCount > 0)
        {
            row.setAttribute("MoreRender", Boolean.TRUE);
        }
        else
        {
            row.setAttribute("MoreRender", Boolean.FALSE);
        }
        row.setAttribute("PrevRender", Boolean.FALSE);
        appsNavVO.setCurrentRow(row);

        printToLogfile("Exiting initAppsSearchNavVO");
    }

    /**
     * This methid sets the rendered properties of the result tables based on the
     * supplied resultType
     * @param resultType
     */
    public void renderAppsSearchResultRegion(String resultType)
    {
        printToLogfile("Entering renderAppsSearchResultRegion");
        if ("CLASSIC".equals(resultType))
        {

            for (int i = 1; i < 4; i++)
            {

                setToClassicResultStyle(i + "");
            }
        }
        else
        {

            for (int i = 1; i < 4; i++)
            {

                setToTabularResultStyle(i + "");
            }
        }
        printToLogfile("Entering renderAppsSearchResultRegion");
    }

    /**
     * This method is used to set the objects of the AppsSearchResultRegion as classic style
     * @param tableNum
     */
    private void setToClassicResultStyle(String tableNum)
    {

        printToLogfile("Entering setToClassicResultStyle");

        final AppsSearchHeaderVOImpl appsSearchHeader =
            (AppsSearchHeaderVOImpl) findViewObject("AppsSearchHeaderVO" + tableNum);
        Row row = null;
        if (appsSearchHeader.first() != null)
        {
            row = appsSearchHeader.first();
        }
        else
        {
            if (appsSearchHeader.getFetchedRowCount() == 0)
            {
                appsSearchHeader.setMaxFetchSize(0);
            }
            row = appsSearchHeader.createRow();
            final Row row1 = row;
            row.setNewRowState(Row.STATUS_INITIALIZED);
            appsSearchHeader.insertRow(row);

        }

        for (int i = 0; i < 10; i++)
        {

            row.setAttribute("AppsSearchR" + i, Boolean.FALSE);
        }
        row.setAttribute("ClassicRender", Boolean.TRUE);
        row.setAttribute("ButtonRender", Boolean.FALSE);
        row.setAttribute("SortOrder", "Asc");

        printToLogfile("Exiting setToClassicResultStyle");

    }



    /**
     * This method is used to set the objects of the AppsSearchResultRegion as Tabular style
     * @param tableNum
     */
    private void setToTabularResultStyle(String tableNum)
    {

        printToLogfile("Entering setToTabularResultStyle");

        final AppsSearchHeaderVOImpl appsSearchHeader =
            (AppsSearchHeaderVOImpl) findViewObject("AppsSearchHeaderVO" + tableNum);

        if (appsSearchHeader.first() != null)
        {
            final Row row = appsSearchHeader.first();
            for (int i = 0; i < 10; i++)
            {

                row.setAttribute("AppsSearchR" + i, row.getAttribute("AppsSearchR1" + i));
            }
            row.setAttribute("ClassicRender", Boolean.FALSE);
            row.setAttribute("ButtonRender", Boolean.TRUE);
            row.setAttribute("SortOrder", "Asc");
        }

        printToLogfile("Exiting setToTabularResultStyle");

    }

    /**
     * This method implements a cursor that moves accross the set of rows to isolate
     * that very row that matches with the user request
     * @param pageNum
     * @param tableNum
     */
    public void setAppsSearchTableHeaderData(int pageNum, String tableNum)
    {

        printToLogfile("Entering setAppsSearchTableHeaderData");

        final TableHeaderDataVOImpl headerDataVO =
            (TableHeaderDataVOImpl) findViewObject("TableHeaderDataVO" + tableNum);

        final String pageNumber = Integer.toString(pageNum);
        final Row row = headerDataVO.getFirstFilteredRow("PageNumber", pageNumber);
        headerDataVO.setCurrentRow(row);

        printToLogfile("Exiting setAppsSearchTableHeaderData");

    }


    /** This method is used to replace the matchtext in the desc with the highlighted
     *  text.
     * @param desc
     */

    private String getHighlightedText(String desc)
    {
        printToLogfile("Entering getHighlightedText");
        String highlightStyleStart = "<B>";
        String highlightStyleEnd = "</B>";

        String searchToken;
        int startIndex, endIndex;


        int startStyleLen = highlightStyleStart.length();
        int endStyleLen = highlightStyleEnd.length();

        String searchText = (String) this.getValue("SEARCH_TEXT");

        if (searchText != null && desc != null)
        {
            // Split search string into tokens
            StringTokenizer tokenizer = new StringTokenizer(searchText, " ");

            // Enclose search tokens in relevant style tags
            while (tokenizer.hasMoreTokens())
            {
                searchToken = tokenizer.nextToken();

                String upperSearchToken = searchToken.toUpperCase();
                String upperDesc = desc.toUpperCase();
                startIndex = upperDesc.indexOf(upperSearchToken);
                endIndex = startIndex + searchToken.length();

                // Highlight matching text
                while (startIndex != -1)
                {
                    endIndex = startIndex + searchToken.length();
                    desc =
                            desc.substring(0, startIndex) + highlightStyleStart + desc.substring(startIndex,
                                                                                                 endIndex) +
                            highlightStyleEnd + desc.substring(endIndex);
                    upperDesc = desc.toUpperCase();

                    // next match
                    startIndex =
                            upperDesc.indexOf(upperSearchToken,
                                              startIndex + startStyleLen + endStyleLen + 1);
                }
            }
        }
        printToLogfile("Entering getHighlightedText");
        return desc;
    }

    /**
     *This method is used to check whether or not a title exists in the current searchable object
     *based on the first 10 displayed columns of the field metadata of the object
     * @param searchableObj
     * @param titleMap optional cache of already computed results
     * @return boolean
     */
    private boolean doesTitleExist(String searchableObj, HashMap titleMap)
    {
        printToLogfile("Entering doesTitleExist");
        if (titleMap != null && titleMap.get(searchableObj) != null)
        {
            printToLogfile("Exiting doesTitleExist");
            return ((Boolean) (titleMap.get(searchableObj))).booleanValue();
        }
        final Collection collec = SearchServerUtil.getFieldsMetaData(searchableObj);
        Iterator iter = collec.iterator();
        boolean titleExist = false;
        FieldDefinition field;
        int k = 0;

        while (iter.hasNext() && k < 10)
        {
            field = (FieldDefinition) iter.next();
            if (!field.isDisplayed())
                continue;
            if (field.isTitle())
            {
                titleExist = true;
                break;
            }

            k++;
        }
        if (titleMap != null)
            titleMap.put(searchableObj, new Boolean(titleExist));

        printToLogfile("Exiting doesTitleExist");
        return titleExist;

    }

    /**
     * This method is a wrapper for logging messages to the log file. The
     * logLevel argument will determine whether or not the messageText parameter
     * is actually printed to the log file.
     * @param messageText
     * @param logLevel
     */
    public void printToLogfile(String messageText, int logLevel)
    {
        if (this.getOADBTransaction().isLoggingEnabled(logLevel))
        {
            this.getOADBTransaction().writeDiagnostics(this, messageText, logLevel);
        }
    }

    /**
     * This method is a wrapper for printing stack trace to the log file.
     * The logLevel argument will determine whether or not the stack trace
     * is actually printed to the log file
     * @param e
     * @param logLevel
     */
    public void printToLogfile(Exception e, int logLevel)
    {
        if (this.getOADBTransaction().isLoggingEnabled(logLevel))
        {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw, true);
            e.printStackTrace(pw);
            String messageText = sw.toString();
            this.getOADBTransaction().writeDiagnostics(this, messageText, logLevel);
        }
    }

    /**
     * This method is a wrapper on top of the Engine API
     * /method /SearchServerUtil.getSearchableObjDisplayName
     * @param searchableObj
     * @return String
     */
    public String getSearchableObjDisplayName(String searchableObj)
    {
        return SearchServerUtil.getSearchableObjDisplayName(searchableObj);
    }

    /**
     * This method checks the columns of the AppsSearchHeaderVO with tableNum to see atleast one column is
     * visible. Iff atlest one column is visible then it returns true, otherwise returns false.
     * @param tableNum
     * @return boolean
     */
    public boolean checkColoumnVisible(String tableNum)
    {
        printToLogfile("Entering checkColoumnVisible");

        final AppsSearchHeaderVOImpl appsSearchHeader =
            (AppsSearchHeaderVOImpl) findViewObject("AppsSearchHeaderVO" + tableNum);

        final Row appsSearchHeaderRow = appsSearchHeader.first();
        boolean columVisible = false;

        for (int i = 0; i < 10; i++)
        {
            if (Boolean.TRUE.equals(appsSearchHeaderRow.getAttribute("AppsSearchR1" + i)))
            {
                columVisible = true;
                break;
            }
        }

        printToLogfile("Exiting checkColoumnVisible");

        return columVisible;
    }

    /**
     * It stores the unique transaction id generated at the very beginning of
     * the search process as a session attribute.
     * @param transactionId
     */
    public void storeTransactionId(String transactionId)
    {
        printToLogfile("Entering storeTransactionId");
        WebAppsContext ctx =
            (WebAppsContext) ((OADBTransactionImpl) this.getOADBTransaction()).getAppsContext();
        ctx.setSessionAttribute("AppsTransactionID", transactionId);
        printToLogfile("Exiting storeTransactionId");
    }


    /** 
     * This method will be called when the user clicks on clear results link.
     * It clears the cache of all the view objects except for the sorting status
     * and the result rendering and UI parameter view objects.
     */
    public void clearSearchResults()
    {
        printToLogfile("Entering clearSearchResults");
        
        String[] viewObjects=this.getViewObjectNames();
        
        for(int i=0; i<viewObjects.length;i++){

            //Let's take decision here, do not reset those vo's responsible of the sorting
            if ( (!viewObjects[i].equals("SortVO1")) && (!viewObjects[i].equals("AppsSearchResultRenderVO1")) && 
                (!viewObjects[i].equals("SESResultUIParamsVO1")) )
                this.findViewObject(viewObjects[i]).clearCache();
        }
        printToLogfile("Exiting clearSearchResults");    
    }
    
    /**
     * Forwards the call to the SearchServerUtil
     * @param searchableObj
     */
    public Collection getFieldsMetaData(String searchableObj){
    
        return SearchServerUtil.getFieldsMetaData(searchableObj);
    }
    
    /**
     * Forawrds the call to the SearchServerUtil
     * @param searchableObj
     * @param fieldName
     */
    public FieldDefinitionImpl getFieldByName(String searchableObj, String fieldName){
        
        return SearchServerUtil.getFieldByName(searchableObj, fieldName);
    }
    
    /**
     * Returns the searchableObjName which the result set is searched on.
     * @return String
     */
    public String getSearchableObjNameForTable(String tableNum)
    {
        return (String) this.getValue("SEARCHABLE_OBJECT" + tableNum);
    }

    /**
     * checks if a search is required again with the given parameters.
     * Returns "Y" if a fresh search is required. If searchableObject and
     * searchText are same as (@see getValue) then we return "N" since its the same
     * information and there is no need to go back to the server to search again.
     * @param searchableObject 
     * @param searchText 
     * @return String
     */
    public String isSearchRequired(String searchableObject, String searchText)
    {
        printToLogfile("Entering isSearchRequired");
        String searchRequired = "Y";
        
        String currSearchObj = (String) this.getValue("SEARCHABLE_OBJECT1");
        String currSearchText = (String) this.getValue("SEARCH_TEXT");
        
        if( (currSearchObj!=null) && currSearchObj.equals(searchableObject) &&
            (currSearchText!=null) && currSearchText.equals(searchText) )
                searchRequired = "N";
        printToLogfile("Exiting isSearchRequired");
        return searchRequired;
    }

    /**
     * @param key
     * @param sesUIObj
     */
    public void setObjectByKey(String key, Vector sesUIObj)
    {
        // Put the Vector into the application module against the key
        
        putTransientValue(key, sesUIObj);
    }

    /**
     * @param key
     * @return Vector
     */
    public Vector getObjectByKey(String key)
    {
        // Get the Vector stored in the application module against the key
        
        return (Vector) getTransientValue(key);
    }

    /**
     * @param key
     */
    public void removeObjectByKey(String key)
    {
        // Remove the Vector stored in the application module against the key

        removeTransientValue(key);
    }


    /**
     * retruns the view object
     * @return NavDisplayVOImpl
     */
    public NavDisplayVOImpl getNavDisplayVO1()
    {
        return (NavDisplayVOImpl) findViewObject("NavDisplayVO1");
    }

    /**
     * retruns the view object
     * @return TableHeaderDataVOImpl
     */
    public TableHeaderDataVOImpl getTableHeaderDataVO1()
    {
        return (TableHeaderDataVOImpl) findViewObject("TableHeaderDataVO1");
    }

    /**returns the view object
     * @return AppsSearchHeaderVOImpl
     */
    public AppsSearchHeaderVOImpl getAppsSearchHeaderVO2()
    {
        return (AppsSearchHeaderVOImpl) findViewObject("AppsSearchHeaderVO2");
    }

    /**retruns the view object
     * @return AppsSearchNavVOImpl
     */
    public AppsSearchNavVOImpl getAppsSearchNavVO2()
    {
        return (AppsSearchNavVOImpl) findViewObject("AppsSearchNavVO2");
    }

    /**returns the view object
     * @return AppsSearchResultVOImpl
     */
    public AppsSearchResultVOImpl getAppsSearchResultVO2()
    {
        return (AppsSearchResultVOImpl) findViewObject("AppsSearchResultVO2");
    }

    /** returns the view object
     * @return TableHeaderDataVOImpl
     */
    public TableHeaderDataVOImpl getTableHeaderDataVO2()
    {
        return (TableHeaderDataVOImpl) findViewObject("TableHeaderDataVO2");
    }

    /**retruns the view object
     * @return NavDisplayVOImpl
     */
    public NavDisplayVOImpl getNavDisplayVO2()
    {
        return (NavDisplayVOImpl) findViewObject("NavDisplayVO2");
    }

    /** returns the view object
     * @return AppsSearchHeaderVOImpl
     */
    public AppsSearchHeaderVOImpl getAppsSearchHeaderVO3()
    {
        return (AppsSearchHeaderVOImpl) findViewObject("AppsSearchHeaderVO3");
    }

    /** returns the view object
     * @return AppsSearchNavVOImpl
     */
    public AppsSearchNavVOImpl getAppsSearchNavVO3()
    {
        return (AppsSearchNavVOImpl) findViewObject("AppsSearchNavVO3");
    }

    /** returns the view object
     * @return AppsSearchResultVOImpl
     */
    public AppsSearchResultVOImpl getAppsSearchResultVO3()
    {
        return (AppsSearchResultVOImpl) findViewObject("AppsSearchResultVO3");
    }

    /** returns the view object
     * @return TableHeaderDataVOImpl
     */
    public TableHeaderDataVOImpl getTableHeaderDataVO3()
    {
        return (TableHeaderDataVOImpl) findViewObject("TableHeaderDataVO3");
    }

    /** returns the view object
     * @return NavDisplayVOImpl
     */
    public NavDisplayVOImpl getNavDisplayVO3()
    {
        return (NavDisplayVOImpl) findViewObject("NavDisplayVO3");
    }

    /** returns the view object
     * @return AppsSearchHeaderVOImpl
     */
    public AppsSearchHeaderVOImpl getAppsSearchHeaderVO1()
    {
        return (AppsSearchHeaderVOImpl) findViewObject("AppsSearchHeaderVO1");
    }

    /** returns the view object
     * @return AppsSearchNavVOImpl
     */
    public AppsSearchNavVOImpl getAppsSearchNavVO1()
    {
        return (AppsSearchNavVOImpl) findViewObject("AppsSearchNavVO1");
    }

    /** returns the view object
     * @return AppsSearchResultVOImpl
     */
    public AppsSearchResultVOImpl getAppsSearchResultVO1()
    {
        return (AppsSearchResultVOImpl) findViewObject("AppsSearchResultVO1");
    }

    /**
     * @return ResultFormatVOImpl
     */
    public ResultFormatVOImpl getResultFormatVO()
    {
        return (ResultFormatVOImpl) findViewObject("ResultFormatVO");
    }

    /**Container's getter for AppsSearchAdvItemsVO
     * @return OAViewObjectImpl
     */
    public OAViewObjectImpl getAppsSearchAdvItemsVO()
    {
        return (OAViewObjectImpl) findViewObject("AppsSearchAdvItemsVO");
    }

    /**Container's getter for AppsSearchPermissionSetVO1
     * @return AppsSearchPermissionSetVOImpl
     */
    public AppsSearchPermissionSetVOImpl getAppsSearchPermissionSetVO1()
    {
        return (AppsSearchPermissionSetVOImpl) findViewObject("AppsSearchPermissionSetVO1");
    }

    /**Container's getter for AppsSearchPermissionVO1
     * @return OAViewObjectImpl
     */
    public OAViewObjectImpl getAppsSearchPermissionVO1()
    {
        return (OAViewObjectImpl) findViewObject("AppsSearchPermissionVO1");
    }

    /**Container's getter for AppsSearchSearchableObjectVO1
     * @return AppsSearchSearchableObjectVOImpl
     */
    public AppsSearchSearchableObjectVOImpl getAppsSearchSearchableObjectVO1()
    {
        return (AppsSearchSearchableObjectVOImpl) findViewObject("AppsSearchSearchableObjectVO1");
    }

    /**Container's getter for AppsSearchSearchableObjectItemsVO1
     * @return OAViewObjectImpl
     */
    public OAViewObjectImpl getAppsSearchSearchableObjectItemsVO1()
    {
        return (OAViewObjectImpl) findViewObject("AppsSearchSearchableObjectItemsVO1");
    }

    /**Container's getter for ViewLinkAppsSearchPermissionVL1
     * @return ViewLinkImpl
     */
    public ViewLinkImpl getViewLinkAppsSearchPermissionVL1()
    {
        return (ViewLinkImpl) findViewLink("ViewLinkAppsSearchPermissionVL1");
    }

    /**Container's getter for AppsSearchSearchableObjectVL1
     * @return ViewLinkImpl
     */
    public ViewLinkImpl getAppsSearchSearchableObjectVL1()
    {
        return (ViewLinkImpl) findViewLink("AppsSearchSearchableObjectVL1");
    }

    /**Container's getter for AppsSearchGroupsVO1
     * @return OAViewObjectImpl
     */
    public OAViewObjectImpl getAppsSearchGroupsVO1()
    {
        return (OAViewObjectImpl) findViewObject("AppsSearchGroupsVO1");
    }

    /**Container's getter for AppsSearchPermissionSetVO2
     * @return AppsSearchPermissionSetVOImpl
     */
    public AppsSearchPermissionSetVOImpl getAppsSearchPermissionSetVO2()
    {
        return (AppsSearchPermissionSetVOImpl) findViewObject("AppsSearchPermissionSetVO2");
    }

    /**
     This method calculates the new first visible page
     * @return newFirstVisible
     */
    private int getNewFirstVisible(int targetPage, int first, int firstVisible, int lastVisible,
                                   int last)
    {
        int newFirstVisible;
        if ((targetPage - firstVisible) < 4)
        {
            if (targetPage > (firstVisible + 1))
            {
                if ((firstVisible - first) >= 2)
                {
                    newFirstVisible = firstVisible - 2;
                }
                else if ((firstVisible - first) == 1)
                {
                    newFirstVisible = firstVisible - 1;
                }
                else
                {
                    newFirstVisible = firstVisible;
                }
            }
            else
            {
                if ((firstVisible - first) >= 4)
                {
                    newFirstVisible = firstVisible - 4;
                }
                else if ((firstVisible - first) >= 2)
                {
                    newFirstVisible = firstVisible - 2;
                }
                else if ((firstVisible - first) == 1)
                {
                    newFirstVisible = firstVisible - 1;
                }
                else
                {
                    newFirstVisible = first;
                }
            }
        }
        else if (targetPage == (firstVisible + 4) || targetPage == (firstVisible + 5))
        {
            newFirstVisible = firstVisible;
        }
        else if ((lastVisible - targetPage) < 4)
        {
            if (lastVisible > (targetPage + 1))
            {
                if ((last - 1 - lastVisible) >= 2)
                {
                    newFirstVisible = firstVisible + 2;
                }
                else
                {
                    if ((last - 1 - lastVisible) == 1)
                    {
                        newFirstVisible = firstVisible + 1;
                    }
                    else
                    {
                        newFirstVisible = firstVisible;
                    }
                }
            }
            else
            {
                if ((last - 1 - lastVisible) >= 4)
                {
                    newFirstVisible = firstVisible + 4;
                }
                else if ((last - 1 - lastVisible) >= 2)
                {
                    newFirstVisible = firstVisible + 2;
                }
                else if ((last - 1 - lastVisible) == 1)
                {
                    newFirstVisible = firstVisible + 1;
                }
                else
                {
                    newFirstVisible = firstVisible;
                }
            }
        }
        else
            newFirstVisible = firstVisible;
        return newFirstVisible;
    }


    /**
     * This initializes the AppsSearchResultRenderVO
     */
    public void initAppsSearchResultRenderVO()
    {
        printToLogfile("Entering initAppsSearchResultRenderVO");

        OAViewObjectImpl uiTypeVO = getAppsSearchResultRenderVO1();
        uiTypeVO.reset();

        if (!uiTypeVO.hasNext())
        {
            if (uiTypeVO.getFetchedRowCount() == 0)
            {
                uiTypeVO.setMaxFetchSize(0);
            }
            AppsSearchResultRenderVORowImpl row = (AppsSearchResultRenderVORowImpl)
                uiTypeVO.createRow();

            //Initially Rendered the EBS UI
            row.setEBSUIRendered(true);
            row.setSESUIRendered(false);
            uiTypeVO.insertRow(row);
        }
        else
        {
            uiTypeVO.first();
        }

        printToLogfile("Exiting initAppsSearchResultRenderVO");
    }

    /**
     * This initializes the SES Result UI Params VO
     */
    public void initSESResultUIParamsVO()
    {
        printToLogfile("Entering initSESResultUIParamsVO");

        OAViewObjectImpl paramsVO = getSESResultUIParamsVO1();
        paramsVO.reset();

        if (!paramsVO.hasNext())
        {
            if (paramsVO.getFetchedRowCount() == 0)
            {
                paramsVO.setMaxFetchSize(0);
            }
            SESResultUIParamsVORowImpl row = (SESResultUIParamsVORowImpl) paramsVO.createRow();
            row.setSearchGroupName("All");
            row.setSearchText("");

            paramsVO.insertRow(row);
        }
        else
        {
            paramsVO.first();
        }

        printToLogfile("Exiting initSESResultUIParamsVO");
    }

    /**
     * Initializies the VO
     */
    public void initSortVO()
    {
        OAViewObjectImpl sortVO = getSortVO1();
        sortVO.reset();
        if (!sortVO.hasNext())
        {
            if (sortVO.getFetchedRowCount() == 0)
            {
                sortVO.setMaxFetchSize(0);
            }
            SortVORowImpl row = (SortVORowImpl) sortVO.createRow();
            row.setAscImageRendered(false);
            row.setDescImageRendered(false);
            sortVO.insertRow(row);
        }
        else
        {
            sortVO.first();
        }
    }

    /**
     * sets the VO for Asc image rendering property
     */
    public void setAscRendered()
    {
        OAViewObjectImpl sortVO = getSortVO1();
        Row currRow = sortVO.getCurrentRow();
        if (currRow != null)
        {
            SortVORowImpl row = (SortVORowImpl) currRow;
            row.setAscImageRendered(true);
            row.setDescImageRendered(false);
        }
    }

    /**
     * sets the VO for Desc image rendering property
     */
    public void setDescRendered()
    {
        OAViewObjectImpl sortVO = getSortVO1();
        Row currRow = sortVO.getCurrentRow();
        if (currRow != null)
        {
            SortVORowImpl row = (SortVORowImpl) currRow;
            row.setAscImageRendered(false);
            row.setDescImageRendered(true);
        }
    }

    /**
     * This method set the attribues of ResultRenderVO
     * @param sesUI
     */
    public void setResultRenderVOAttribtues(Boolean sesUI)
    {
        OAViewObjectImpl uiTypeVO = getAppsSearchResultRenderVO1();

        if (uiTypeVO != null)
        {
            if (uiTypeVO.getFetchedRowCount() == 0)
            {
                uiTypeVO.setMaxFetchSize(-1);
                Row newRow = uiTypeVO.createRow();
                newRow.setNewRowState(Row.STATUS_INITIALIZED);
                uiTypeVO.insertRow(newRow);
            }
            //Only one row in this vo
            uiTypeVO.first();
            Row currentRow = uiTypeVO.getCurrentRow();

            currentRow.setAttribute("EBSUIRendered", Boolean.valueOf(!sesUI.booleanValue()));

            currentRow.setAttribute("SESUIRendered", sesUI);
        }
    }

    /**
     * Get the value of the attribute of the first row of the given VO.
     * @param voName
     * @param attrName
     * @return Boolean
     */
    public Boolean getVOAttributeValue(String voName, String attrName)
    {
        Boolean retVal = null;
        OAViewObjectImpl vo = (OAViewObjectImpl) findViewObject(voName);
        vo.first();
        Row currentRow = vo.getCurrentRow();
        retVal = new Boolean(false);
        if (currentRow != null)
        {
            retVal = (Boolean) currentRow.getAttribute(attrName);
        }

        return retVal;
    }
    /**
     * Get the value of the VO attribute in the Sort VO
     * @param attrName
     * @return Boolean
     */
    public Boolean getSortVOAttributeValue(String attrName)
    {
        Boolean retVal = null;
        OAViewObjectImpl sortVO = getSortVO1();
        sortVO.first();
        Row currentRow = sortVO.getCurrentRow();
        retVal = new Boolean(false);
        if (currentRow != null)
        {
            retVal = (Boolean) currentRow.getAttribute(attrName);
        }

        return retVal;
    }

    /**
     * Set the value of the AscImage and DescImage attribute of SortVO as supplied.
     * @param isAsc
     * @param isDesc
     */
    public void setSortVOAttributes(Boolean isAsc, Boolean isDesc)
    {
        OAViewObjectImpl sortVO = getSortVO1();

        if (sortVO != null)
        {
            if (sortVO.getFetchedRowCount() == 0)
            {
                sortVO.setMaxFetchSize(-1);
                Row newRow = sortVO.createRow();
                newRow.setNewRowState(Row.STATUS_INITIALIZED);
                sortVO.insertRow(newRow);
            }
            //Only one row in this vo
            sortVO.first();
            Row currentRow = sortVO.getCurrentRow();

            currentRow.setAttribute("AscImageRendered", isAsc);

            currentRow.setAttribute("DescImageRendered", isDesc);
        }
    }

    /**
     * Set the search group name and search text of the SESResultUIParamsVO as supplied.
     * @param groupName
     * @param searchText
     */
    public void setSESReultUIParamsVOAttributes(String groupName, String searchText)
    {
        OAViewObjectImpl paramsVO = getSESResultUIParamsVO1();

        if (paramsVO != null)
        {
            if (paramsVO.getFetchedRowCount() == 0)
            {
                paramsVO.setMaxFetchSize(-1);
                Row newRow = paramsVO.createRow();
                newRow.setNewRowState(Row.STATUS_INITIALIZED);
                paramsVO.insertRow(newRow);
            }

            //Only one row in this vo
            paramsVO.first();
            Row currentRow = paramsVO.getCurrentRow();

            currentRow.setAttribute("SearchGroupName", groupName);

            currentRow.setAttribute("SearchText", searchText);
        }
    }

    /**
     * Gets a value from the application module based on the given id
     * @param id
     * @return String
     */
    public String getStringById(String id)
    {
        return (String) this.getValue(id);
    }

    /**
     * Places a value into the application module based on the given id
     * @param id
     * @param val
     */
    public void setStringById(String id, String val)
    {
        putValue(id, val);
    }

    /**
     * Removes a value from the application module based on the given id
     * @param id
     */
    public void removeStringById(String id)
    {
        this.removeValue(id);
    }

    /**
     * Sets a string value in the application module.
     */
    public void setAppsSearchValue(String key, String val)
    {
        putValue(key, val);
    }

    /**
     * Returns the string value in the application module.
     */
    public String getAppsSearchValue(String key)
    {
        return this.getStringById(key);
    }

    /**
     * Removes a string value in the application module.
     */
    public void removeAppsSearchValue(String key)
    {
        this.removeStringById(key);
    }

    /**
     * This method is a wrapper for logging messages to the log file at
     * statement level.
     */
    private void printToLogfile(String messageText)
    {
        if (this.getOADBTransaction().isLoggingEnabled(OAFwkConstants.STATEMENT))
        {
            this.getOADBTransaction().writeDiagnostics(this, messageText, OAFwkConstants.STATEMENT);
        }
    }
    public void sampleAppsSearchAMImplExportable()
    {
    }

    public void sampleAppsSearchAMImplExportable2(String testParam1)
    {
    }

    /**Container's getter for AppsSearchAllMasterVO1
     */
    public AppsSearchAllMasterVOImpl getAppsSearchAllMasterVO1()
    {
        return (AppsSearchAllMasterVOImpl) findViewObject("AppsSearchAllMasterVO1");
    }

    /**Container's getter for AppsSearchAllDetailVO1
     */
    public AppsSearchAllDetailVOImpl getAppsSearchAllDetailVO1()
    {
        return (AppsSearchAllDetailVOImpl) findViewObject("AppsSearchAllDetailVO1");
    }

    /**Container's getter for AppsSearchAllVL1
     */
    public ViewLinkImpl getAppsSearchAllVL1()
    {
        return (ViewLinkImpl) findViewLink("AppsSearchAllVL1");
    }

    /**Container's getter for DisplayAttrsVO1
     */
    public DisplayAttrsVOImpl getDisplayAttrsVO1()
    {
        return (DisplayAttrsVOImpl) findViewObject("DisplayAttrsVO1");
    }

    /**Container's getter for SortVO1
     */
    public SortVOImpl getSortVO1()
    {
        return (SortVOImpl) findViewObject("SortVO1");
    }

    /**Container's getter for SESResultUIParamsVO1
     */
    public SESResultUIParamsVOImpl getSESResultUIParamsVO1()
    {
        return (SESResultUIParamsVOImpl) findViewObject("SESResultUIParamsVO1");
    }

    /**Container's getter for AppsSearchResultUIChoiceVO1
     */
    public AppsSearchResultUIChoiceVOImpl getAppsSearchResultUIChoiceVO1()
    {
        return (AppsSearchResultUIChoiceVOImpl) findViewObject("AppsSearchResultUIChoiceVO1");
    }

    /**Container's getter for AppsSearchResultRenderVO1
     */
    public AppsSearchResultRenderVOImpl getAppsSearchResultRenderVO1()
    {
        return (AppsSearchResultRenderVOImpl) findViewObject("AppsSearchResultRenderVO1");
    }
}
