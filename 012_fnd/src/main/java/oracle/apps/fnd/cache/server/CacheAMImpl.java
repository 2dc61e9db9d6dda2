/*
 * Application module behind the cache administration screens: typed getters return named view
 * object instances, and the action methods work on the rows a user ticked in CacheStatsDisplayVO1
 * to reset statistics, switch statistics collection, invalidate caches or delete components. Row
 * edits become permanent only when getTransaction().commit() runs; ClearStats,
 * initStatisticsUpdate, deleteCacheComponent and initSetStatisticsCollection commit, while
 * enableDisableStats and insertRowsInHA_CompVO leave changes pending for the caller or for
 * rollBackTransaction. Database flag changes are paired with CacheManager calls so the in-memory
 * component policies match the stored rows. Selection-based actions read CacheStatsDisplayVO1, so
 * that view must be queried first, through initCacheStatsDisplayVO1 or its flag variant.
 */
package oracle.apps.fnd.cache.server;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Vector;

import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.apps.jtf.cache.CacheAdmin;
import oracle.apps.jtf.cache.CacheManager;
import oracle.apps.jtf.cache.appsimpl.AppsCacheComponent;
import oracle.apps.jtf.cache.generic.CacheComponent;
import oracle.jbo.Row;
import oracle.jbo.Transaction;

/**
 * Application Module for the cache framework app
 */

public class CacheAMImpl extends OAApplicationModuleImpl
{

    public static final String RCS_ID = "$Header: CacheAMImpl.java 120.4 2006/02/17 02:13:37 devuser noship $";

    /**This is the default constructor (do not remove)
     */
    public CacheAMImpl()
    {
    }

    public CacheComponentSummaryVOImpl getCacheComponentSummaryVO()
    {
        // Each container getter looks up the instance registered under the given name and casts
        // it, so a mismatched instance class fails here with ClassCastException.
        return (CacheComponentSummaryVOImpl)findViewObject("CacheComponentSummaryVO");
    }

    public static void main(String[] args)
    {
        // Passes this package and the CacheAMLocal configuration name to the inherited
        // launchTester so the module can be run on its own.
        launchTester("oracle.apps.fnd.cache.server", "CacheAMLocal");
    }

    /**
     * Initialise view object RenderPropertyVO
     * @param tf
     */
    public void initRenderPorpertyVO(String tf)
    {
        RenderPropertyVOImpl vo = getRenderPropertyVO();
        RenderPropertyVORowImpl row;
        // The transient row is created only on the first call, while the view is not yet prepared;
        // later calls reuse and update that same first row.
        if (!vo.isPreparedForExecution())
        {
            // A maximum fetch size of zero stops database rows from being fetched, so the view
            // holds only the single row inserted next.
            vo.setMaxFetchSize(0);
            vo.insertRow(vo.createRow());
        }
        row = (RenderPropertyVORowImpl)vo.first();
        // Only the exact string "True" yields TRUE; "true", null or any other value yields FALSE.
        if ("True".equals(tf))
            row.setRender(Boolean.TRUE);
        else
            row.setRender(Boolean.FALSE);
        vo.setCurrentRow(row);
    }

    /**
     * Method to get the rows selected in the list
     * @return
     */
    public Row[] getSelectedRows()
    {
        // reset moves the iterator before the first row so the loop visits every fetched row,
        // whatever the current row was.
        CacheStatsDisplayVOImpl vo = getCacheStatsDisplayVO1();
        vo.reset();
        Vector v = new Vector();
        while (vo.hasNext())
        {
            vo.next();
            Row rw = vo.getCurrentRow();
            Object sl = rw.getAttribute("Selector");
            // Only a Selector whose string form is exactly "Y" counts; for rows with Selector
            // values Y, null and N the result holds one row.
            if (sl != null && "Y".equals(sl.toString()))
            {
                v.add(rw);
            }
        }
        // The array is sized to the match count, so an empty selection returns a zero-length array
        // and callers' loops do nothing.
        Row[] rows = new Row[v.size()];
        v.copyInto(rows);
        return rows;
    }

    /**
     * Method to clear the statistics
     */
    public void ClearStats()
    {
        // One timestamp is taken up front so every reset row gets the same StartTime.
        Date SysDate = new Date(new java.util.Date().getTime());
        Row rows[] = getSelectedRows();
        Vector caCompIds = new Vector(1);
        for (int i = 0; i < rows.length; i++)
        {
            // Selected rows whose StatEnabledFlag is not exactly "t" are left out, so their
            // statistics are not reset.
            if ("t".equals(rows[i].getAttribute("StatEnabledFlag")))
                caCompIds.add(rows[i].getAttribute("CaCompId"));
        }

        // Statistics of all cache components are handed to CacheManager.statsWriter before the
        // summary rows are queried and zeroed.
        this.flushStats();
        // With no enabled rows selected the query is skipped, but the commit below still runs.
        if (caCompIds.size() == 0)
        {
        }
        else
        {
            CacheStatsSummaryVOImpl vo = this.getCacheStatsSummaryVO();
            CacheStatsSummaryVORowImpl row = null;
            vo.setMaxFetchSize(2000);
            vo.initQuery(caCompIds);
            // A range size of -1 puts all fetched rows in one range so the loop reaches every row,
            // within the 2000-row fetch cap set above.
            vo.setRangeSize(-1);
            vo.setRangeStart(0);
            while (vo.hasNext())
            {
                vo.next();

                row = (CacheStatsSummaryVORowImpl)vo.getCurrentRow();
                // Both the enabled flag and a non-null CacheStatId are required; rows without a
                // statistics id are not touched.
                if (("t".equals(row.getStatEnabledFlag())) && (row.getCacheStatId() != null))
                {
                    // Every counter is set to zero and StartTime moves to the shared timestamp, so
                    // counting starts again from this moment.
                    row.setAttribute("NumCacheMiss", "0");
                    row.setAttribute("NumCacheHit", "0");
                    row.setAttribute("NumLoaderMiss", "0");
                    row.setAttribute("NumInvalidateCall", "0");
                    row.setAttribute("NumInvalidations", "0");
                    row.setAttribute("NumObjects", "0");
                    row.setAttribute("StartTime", SysDate);
                }
            }
        }

        getTransaction().commit();
    }

    /**
     * Method to clear the cache
     */
    public void clearCache()
    {
        Row rows[] = getSelectedRows();
        for (int i = 0; i < rows.length; i++)
        {
            // The component key and application short name from the selected row identify the
            // component to CacheManager.
            String componentKey = (String)rows[i].getAttribute("CompIdentifier");
            String appShortName = (String)rows[i].getAttribute("ApplicationShortName");
            CacheManager.getCacheComponent(componentKey, appShortName);
            try
            {
                // A FrameworkException ends the loop with an OAException, so selected rows after
                // the failing one are not invalidated.
                CacheManager.invalidate(componentKey, appShortName);
            }
            catch (FrameworkException e)
            {
                throw new OAException("FND", "FND_CACHE_COMP_CLEAR_ERROR");
            }
        }
    }

    /**
     * Global Clear Statistics for all Cache Components
     */
    public void globalClearStats()
    {
        // The delete has no where clause, so it empties the statistics table for every component
        // and then commits.
        OADBTransaction txn = this.getOADBTransaction();
        StringBuffer sb = new StringBuffer();
        sb.append("delete from apps.jtf_prefab_cache_stats");
        Connection conn = null;
        PreparedStatement pStmt = null;
        try
        {
            pStmt = txn.createPreparedStatement(sb.toString(), 1);
            pStmt.executeUpdate();
            txn.commit();
        }
        catch (SQLException sqle)
        {
            // The SQLException is wrapped so callers see an OAException.
            throw OAException.wrapperException(sqle);
        }
        finally
        {
            // Errors while closing resources are ignored so they do not hide the outcome of the
            // delete.
            try
            {
                if (pStmt != null)
                    pStmt.close();
                if (conn != null)
                    conn.close();
            }
            catch (Exception e)
            {
            }
        }
    }

    /**
     * Global Clear Cache for all Cache Components
     */
    public void globalClearCache()
    {
        try
        {
            // The argument-free invalidate covers all components; a failure gives the same message
            // key as clearCache.
            CacheManager.invalidate();
        }
        catch (FrameworkException e)
        {
            throw new OAException("FND", "FND_CACHE_COMP_CLEAR_ERROR");
        }
    }

    /**
     * initialise CacheStatsSummaryVO
     * @param statsFlagValue
     * @param timeTypeValue
     * @param timeOutAfterValue
     */
    public void initStatisticsUpdate(String statsFlagValue, String timeTypeValue, String timeOutAfterValue)
    {
        // Each non-null argument is written to every row the view holds, and a null argument
        // leaves that column unchanged; for example ("t", null, "30") sets the flag and the
        // timeout but keeps the timeout type.
        CacheStatsSummaryVOImpl vo = this.getCacheStatsSummaryVO();
        CacheStatsSummaryVORowImpl row = null;
        // The query runs only if the view is unprepared; otherwise the rows from an earlier
        // initQuery are the ones updated.
        if (!vo.isPreparedForExecution())
        {
            vo.executeQuery();
        }
        vo.setRangeSize(-1);
        vo.setRangeStart(0);
        while (vo.hasNext())
        {
            vo.next();
            row = (CacheStatsSummaryVORowImpl)vo.getCurrentRow();
            if (statsFlagValue != null)
            {
                row.setStatEnabledFlag(statsFlagValue);
            }
            if (timeTypeValue != null)
            {
                row.setTimeoutType(timeTypeValue);
            }
            if (timeOutAfterValue != null)
            {
                try
                {
                    // If the Number constructor throws SQLException for a string it cannot parse,
                    // the exception is caught and that row's timeout keeps its old value.
                    row.setTimeout(new oracle.jbo.domain.Number(timeOutAfterValue));
                }
                catch (SQLException e)
                {
                }
            }
        }
        getTransaction().commit();
    }

    /**
     * @param bool
     */
    public void enableDisableStats(String bool)
    {
        // The ids of all selected rows are collected, whatever their current flag.
        Row rows[] = getSelectedRows();
        Vector CaCompIds = new Vector();
        String CaCompId;
        int rowLength = rows.length;
        for (int i = 0; i < rowLength; i++)
        {
            CaCompId = rows[i].getAttribute("CaCompId").toString();
            CaCompIds.add(CaCompId);
        }
        if (CaCompIds.size() == 0)
        {
        }
        else
        {
            // The flag column is updated for the selected component ids, but the change is not
            // committed here.
            CreateUpdateViewCacheComponentVOImpl vo = getCreateUpdateViewCacheComponentVO();
            vo.setMaxFetchSize(2000);
            vo.initQuery(CaCompIds);
            vo.reset();
            while (vo.hasNext())
            {
                vo.next();
                Row rw = vo.getCurrentRow();
                rw.setAttribute("StatEnabledFlag", bool);
            }
        }
        String ComponentKey;
        String AppName;
        // The in-memory policy follows the same flag: "t" enables statistics and any other value
        // disables them; an exception for one component is ignored and the loop goes on.
        for (int i = 0; i < rowLength; i++)
        {
            ComponentKey = rows[i].getAttribute("CompIdentifier").toString();
            AppName = rows[i].getAttribute("ApplicationShortName").toString();
            try
            {
                CacheManager.getCacheComponent(ComponentKey, AppName).getCacheComponentPolicy()
                        .setStatisticsEnabled("t".equals(bool));
            }
            catch (Exception e)
            {
            }
        }
    }

    public void flushStats()
    {
        try
        {
            // All components are passed to statsWriter; any exception is swallowed so callers such
            // as ClearStats carry on.
            CacheManager.statsWriter(CacheManager.getAllCacheComponents());
        }
        catch (Exception e)
        {
        }
    }

    /**     
     * Insert an Empty Row into CreateUpdateViewCacheComponentVO
     */
    public void createEmptyRowInCreateUpdateViewCacheComponentVO()
    {
        CreateUpdateViewCacheComponentVOImpl vo = getCreateUpdateViewCacheComponentVO();
        CreateUpdateViewCacheComponentVORowImpl row = (CreateUpdateViewCacheComponentVORowImpl)vo.createRow();
        // The view is queried first if needed so the new row is inserted into an executed row set,
        // then made current for the create form.
        if (!vo.isPreparedForExecution())
        {
            vo.executeQuery();
        }
        vo.insertRow(row);
        vo.setCurrentRow(row);
    }

    /**
     * Initialise the VO and point the current row to the first row
     * @param CompId
     */
    public void initCreateUpdateViewCacheComponentVO(String CompId)
    {
        CreateUpdateViewCacheComponentVOImpl vo = getCreateUpdateViewCacheComponentVO();
        vo.initQuery(CompId);
        // After initQuery selects the component by id, range index 0 makes the first fetched row
        // current.
        vo.setCurrentRowAtRangeIndex(0);
    }

    /**
     * Clear the where clause and its parameters on CacheStatsDisplayVO1
     */
    public void resetWhereClauseForCacheStatsDisplayVO1()
    {
        CacheStatsDisplayVOImpl vo = getCacheStatsDisplayVO1();
        // Clearing both the parameters and the clause means the next execution of
        // CacheStatsDisplayVO1 is unfiltered.
        vo.setWhereClauseParams(null);
        vo.setWhereClause(null);
    }

    public void initCacheStatsDisplayVO1()
    {
        CacheStatsDisplayVOImpl vo = getCacheStatsDisplayVO1();
        // The fetch cap limits the list to 2000 rows, which also limits what getSelectedRows can
        // see.
        vo.setMaxFetchSize(2000);
        vo.executeQuery();
    }

    public void initCacheStatsDisplayVO1WithStatEnabledFlag(String statEnabledFlag)
    {
        CacheStatsDisplayVOImpl vo = getCacheStatsDisplayVO1();
        vo.setMaxFetchSize(2000);
        vo.initQueryWithStatEnabledFlag(statEnabledFlag);
    }

    /**
     * Initialise CacheStatsDisplayVO
     * @param caCompId
     */
    public void initCacheStatsDisplayVO(String caCompId)
    {
        // The second instance serves the single-component query, so the rows in
        // CacheStatsDisplayVO1 read by getSelectedRows stay as they were.
        CacheStatsDisplayVOImpl vo = getCacheStatsDisplayVO2();
        vo.initQuery(caCompId);
    }

    /**
     * Initialise CacheStatsSummaryVO
     * @param caCompId
     */
    public void initCacheStatsSummaryVO(String caCompId)
    {
        CacheStatsSummaryVOImpl vo = getCacheStatsSummaryVO();
        vo.initQuery(caCompId);
    }

    /**     
    * Roll back the dirty transaction.
    */
    public void rollBackTransaction()
    {
        Transaction txn = getTransaction();
        // Rollback runs only when the transaction has pending changes.
        if (txn.isDirty())
        {
            txn.rollback();
        }
    }

    /**
     * Insert rows in to HA_CompVO
     * @param tf
     * @param AppID
     * @param CaCompId
     */
    public void insertRowsInHA_CompVO(String tf, String AppID, String CaCompId)
    {
        // When tf is "f" the host application ids are queried for AppID; any other value queries
        // with "-1".
        HostAppsIDsVOImpl HostAppIDVO = getHostAppsIDsVO();
        if (tf.equals("f"))
            HostAppIDVO.initQuery(AppID);
        else
            HostAppIDVO.initQuery("-1");
        HostAppIDVO.reset();
        HA_CompVOImpl HA_CompVO = getHA_CompVO();
        HA_CompVORowImpl HA_CompVORow;
        // One HA_CompVO row is added for each host application row, linking its HostAppId to
        // CaCompId; nothing is committed here.
        while (HostAppIDVO.hasNext())
        {
            HostAppIDVO.next();
            HA_CompVORow = (HA_CompVORowImpl)HA_CompVO.createRow();
            // The view is queried only on the first pass, when it is not yet prepared, before the
            // first insert.
            if (!HA_CompVO.isPreparedForExecution())
            {
                HA_CompVO.executeQuery();
            }
            HA_CompVO.insertRow(HA_CompVORow);
            HA_CompVO.setCurrentRow(HA_CompVORow);
            HA_CompVORow.setAttribute("HostAppId", ((Row)HostAppIDVO.getCurrentRow()).getAttribute("HostAppId"));
            HA_CompVORow.setAttribute("CaCompId", CaCompId);
        }
    }

    /**
     * Delete a Cache Component from database    
    */
    public Boolean deleteCacheComponent(String CaCompID)
    {
        // Returns TRUE when at least one component row matched CaCompID, otherwise FALSE, after
        // removing all matching component and host-link rows.
        String applicationShortName = null;
        String componentKey = null;
        boolean rowFound = false;
        CreateUpdateViewCacheComponentVOImpl CA_COMPS_B_VO = this.getCreateUpdateViewCacheComponentVO();
        CA_COMPS_B_VO.initQuery(CaCompID);
        CA_COMPS_B_VO.reset();
        HA_CompVOImpl HA_CompVO = this.getHA_CompVO();
        HA_CompVO.initQuery(CaCompID);
        HA_CompVO.reset();
        if (CA_COMPS_B_VO.hasNext())
        {
            CA_COMPS_B_VO.next();
            // The key and short name are read from the first row before it is removed, because the
            // cache removal after the commit needs them.
            applicationShortName = (String)CA_COMPS_B_VO.getCurrentRow().getAttribute("ApplicationShortName");
            componentKey = (String)CA_COMPS_B_VO.getCurrentRow().getAttribute("ComponentKey");
            CA_COMPS_B_VO.getCurrentRow().remove();
            rowFound = true;
        }
        while (CA_COMPS_B_VO.hasNext())
        {
            CA_COMPS_B_VO.next();
            CA_COMPS_B_VO.getCurrentRow().remove();
        }
        // Host-application link rows for the component are removed in the same transaction as the
        // component rows.
        while (HA_CompVO.hasNext())
        {
            HA_CompVO.next();
            HA_CompVO.getCurrentRow().remove();
        }
        // The commit comes before the in-memory cache removal; a FrameworkException from that
        // removal is ignored, so the database delete stands.
        this.getTransaction().commit();
        try
        {
            CacheAdmin.removeComponentCache(componentKey, applicationShortName);
        }
        catch (FrameworkException e)
        {
        }
        return new Boolean(rowFound);
    }

    /**Container's getter for TotalCacheComponentsCountVO1.
     */
    public TotalCacheComponentsCountVOImpl getTotalCacheComponentsCountVO1()
    {
        return (TotalCacheComponentsCountVOImpl)findViewObject("TotalCacheComponentsCountVO1");
    }

    /**Container's getter for TotalStatEnabledCacheComponentsCountVO1.
     */
    public TotalStatEnabledCacheComponentsCountVOImpl getTotalStatEnabledCacheComponentsCountVO1()
    {
        return (TotalStatEnabledCacheComponentsCountVOImpl)findViewObject("TotalStatEnabledCacheComponentsCountVO1");
    }

    /**
     * Initialise TotalCacheComponentsCountVO 
     */
    public void initTotalCacheComponentsCountVOQuery()
    {
        TotalCacheComponentsCountVOImpl vo = this.getTotalCacheComponentsCountVO1();
        // The count query runs only once, while the view is unprepared; later calls keep the
        // existing result.
        if (!vo.isPreparedForExecution())
        {
            vo.executeQuery();
        }
    }

    /**
     * Initialise TotalStatEnabledCacheComponentsCountVO 
     * initTotalStatEnabledCacheComponentsCountVOQuery */

    public void initTotalStatEnabledCacheComponentsCountVOQuery()
    {
        // Like the total count, this count is queried only while the view is unprepared.
        TotalStatEnabledCacheComponentsCountVOImpl vo = this.getTotalStatEnabledCacheComponentsCountVO1();
        if (!vo.isPreparedForExecution())
        {
            vo.executeQuery();
        }
    }

    /**
     * Set the enable/disable flag for statistics collection for all components
     */
    public void initSetStatisticsCollection(String statCollectionFlag)
    {
        try
        {
            // Ids are collected only from AppsCacheComponent instances, but the policy loop below
            // covers every component returned.
            CacheComponent[] cacheComponentArray = CacheManager.getAllCacheComponents();
            Vector componentIds = new Vector();
            for (int i = 0; i < cacheComponentArray.length; i++)
            {
                if (cacheComponentArray[i] instanceof AppsCacheComponent)
                {
                    int componentId = ((AppsCacheComponent)cacheComponentArray[i]).getComponentId();
                    componentIds.add(new oracle.jbo.domain.Number(componentId));
                }
            }
            if (componentIds == null || componentIds.size() == 0)
            {
            }
            else
            {
                CreateUpdateViewCacheComponentVOImpl vo = this.getCreateUpdateViewCacheComponentVO();
                vo.setMaxFetchSize(2000);
                // The opposite flag is passed with the ids ("f" when the request is "t", otherwise
                // "t"), and each returned row is then set to the requested flag.
                vo.initQueryWithStatEnabledFlag(componentIds, "t".equals(statCollectionFlag) ? "f" : "t");
                vo.reset();
                CreateUpdateViewCacheComponentVORowImpl row = null;
                while (vo.hasNext())
                {
                    vo.next();
                    row = (CreateUpdateViewCacheComponentVORowImpl)vo.getCurrentRow();
                    row.setStatEnabledFlag(statCollectionFlag);
                }
            }
            // The commit runs even when no ids were collected, and the in-memory policies are
            // updated only after it.
            this.getTransaction().commit();
            for (int i = 0; i < cacheComponentArray.length; i++)
            {
                cacheComponentArray[i].getCacheComponentPolicy()
                        .setStatisticsEnabled("t".equals(statCollectionFlag));
            }
        }
        catch (FrameworkException e)
        {
            // A FrameworkException from the cache manager reaches callers wrapped in an
            // OAException.
            throw OAException.wrapperException(e);
        }
    }

    /**Container's getter for CacheStatsDisplayVO1.
     */
    public CacheStatsDisplayVOImpl getCacheStatsDisplayVO1()
    {
        // This instance backs the component list whose Selector column drives getSelectedRows.
        return (CacheStatsDisplayVOImpl)findViewObject("CacheStatsDisplayVO1");
    }

    /**Container's getter for CacheStatsDisplayVO2.
     */
    public CacheStatsDisplayVOImpl getCacheStatsDisplayVO2()
    {
        return (CacheStatsDisplayVOImpl)findViewObject("CacheStatsDisplayVO2");
    }

    /**
     * Get CA_COMPS_B_VO
     */
    public CreateUpdateViewCacheComponentVOImpl getCreateUpdateViewCacheComponentVO()
    {
        // This view carries the component rows whose flags are changed by enableDisableStats and
        // initSetStatisticsCollection and which deleteCacheComponent removes.
        return (CreateUpdateViewCacheComponentVOImpl)findViewObject("CreateUpdateViewCacheComponentVO");
    }

    /** 
     * Get HA_CompVO
     */
    public HA_CompVOImpl getHA_CompVO()
    {
        return (HA_CompVOImpl)findViewObject("HA_CompVO");
    }

    /**
     * Get HostAppsIDsVO
     */
    public HostAppsIDsVOImpl getHostAppsIDsVO()
    {
        return (HostAppsIDsVOImpl)findViewObject("HostAppsIDsVO");
    }

    /**Container's getter for CacheStatsSummaryVO.
     */
    public CacheStatsSummaryVOImpl getCacheStatsSummaryVO()
    {
        return (CacheStatsSummaryVOImpl)findViewObject("CacheStatsSummaryVO");
    }

    /**Container's getter for RenderPropertyVO.
     */
    public RenderPropertyVOImpl getRenderPropertyVO()
    {
        return (RenderPropertyVOImpl)findViewObject("RenderPropertyVO");
    }

    /**Container's getter for timeOutTypeVO.
     */
    public timeOutTypeVOImpl gettimeOutTypeVO()
    {
        return (timeOutTypeVOImpl)findViewObject("timeOutTypeVO");
    }


    /**Container's getter for timeOutUnitVO.
     */
    public timeOutUnitVOImpl gettimeOutUnitVO()
    {
        return (timeOutUnitVOImpl)findViewObject("timeOutUnitVO");
    }

    /**Container's getter for EnableDisableVO.
     */
    public EnableDisableVOImpl getEnableDisableVO()
    {
        return (EnableDisableVOImpl)findViewObject("EnableDisableVO");
    }

    /**Container's getter for CacheStatisticsCollectionVO1.
     */
    public OAViewObjectImpl getCacheStatisticsCollectionVO1()
    {
        return (OAViewObjectImpl)findViewObject("CacheStatisticsCollectionVO1");
    }

    /**Container's getter for IdleTimeLookupVO1.
     */
    public OAViewObjectImpl getIdleTimeLookupVO1()
    {
        return (OAViewObjectImpl)findViewObject("IdleTimeLookupVO1");
    }

    /**Container's getter for GlobalIdleTimeLookupVO1.
     */
    public OAViewObjectImpl getGlobalIdleTimeLookupVO1()
    {
        return (OAViewObjectImpl)findViewObject("GlobalIdleTimeLookupVO1");
    }
}
