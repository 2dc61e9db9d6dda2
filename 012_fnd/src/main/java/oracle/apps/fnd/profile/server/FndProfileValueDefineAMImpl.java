/*
 * Backs the profile value definition pages: it queries, adds and deletes profile option values,
 * each level kept in its own view object, and reports per-level flags for the option being edited.
 * initProfileData must run first, because the id, enabled and updateable getters read the current
 * row of ProfileDataVO1 that it leaves. Each query method binds profile id then application id to
 * one level's view object. addRow and siteNewRow seed new rows with those ids and a level id, and
 * delete removes one matching row and commits. Level ids 10001 to 10007 choose the view object in
 * delete and getLevelValueName; region names choose it in addRow, isEnabled and isUpdateable.
 */
package oracle.apps.fnd.profile.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.lov.server.FndOrganisationVOImpl;
import oracle.apps.fnd.lov.server.FndResponsibilitySRVOImpl;
import oracle.apps.fnd.lov.server.FndResponsibilityVOImpl;
import oracle.apps.fnd.lov.server.FndServerSRVOImpl;
import oracle.apps.fnd.lov.server.FndServerVOImpl;
import oracle.apps.fnd.lov.server.FndUserVOImpl;
import oracle.apps.fnd.lov.server.Sql_ValVOImpl;
import oracle.apps.fnd.lov.server.Sql_ValVORowImpl;
import oracle.apps.fnd.profile.common.UtilityClass;
import oracle.jbo.Row;
import oracle.apps.fnd.framework.OAFwkConstants;

/**
 * Every view object is found by its instance name through findViewObject, so the names used here
 * must match the instance names in the module definition.
 */
public class FndProfileValueDefineAMImpl extends OAApplicationModuleImpl {
    /**
     * This is the default constructor (do not remove).
     */
    public FndProfileValueDefineAMImpl() {
    }

    public static final String RCS_ID =
        "$Header: FndProfileValueDefineAMImpl.java 120.4.12010000.4 2009/08/13 15:03:16 devuser ship $";
    /**
     * Calls VersionInfo.recordClassVersion once, when the class is initialized, and keeps the
     * returned flag.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.profile.server");
    /**
     * Module label given to writeDiagnostics by the catch blocks in siteNewRow and addRow.
     */
    String moduleName = "oracle.apps.fnd.profile";

    /**
     * Starts the framework tester for this package with the FndProfileValueDefineAMLocal
     * configuration.
     */
    public static void main(String[] args) {
        launchTester("oracle.apps.fnd.profile.server",
                     "FndProfileValueDefineAMLocal");
    }

    /**
     * Loads the site-level value for one profile option and makes sure the view object has a row
     * afterwards. If the query finds nothing, a blank row is created and inserted, and it gets the
     * same setNewRowState call that addRow gives its new rows. siteNewRow later reads the view
     * object's current row to fill in the ids.
     */
    public void querySite(String profileId, String appId) {
        oracle.apps.fnd.framework.OARow row = null;
        oracle.apps.fnd.framework.OAViewObject vo1 =
            (oracle.apps.fnd.framework.OAViewObject)findViewObject("FndProfileValueSiteVO1");
        // Position 0 takes the profile id and position 1 the application id. Every level query in
        // this class binds them in this order, so each level view object's where clause must
        // declare them the same way.
        vo1.setWhereClauseParam(0, profileId);
        vo1.setWhereClauseParam(1, appId);
        vo1.executeQuery();
        vo1.first();
        row = (oracle.apps.fnd.framework.OARow)vo1.getCurrentRow();
        if (row == null) {
            row = (oracle.apps.fnd.framework.OARow)vo1.createRow();
            vo1.insertRow(row);
            row.setNewRowState((byte) -1);
        }
    }

    /**
     * Same binding as querySite, but no row is created, so an option with no application-level
     * values leaves the table empty. The server, responsibility, organization,
     * server-responsibility and user queries below follow this pattern.
     */
    public void queryApp(String profileId, String appId) {
        oracle.apps.fnd.framework.OAViewObject vo1 =
            (oracle.apps.fnd.framework.OAViewObject)findViewObject("FndProfileValueAppVO1");
        vo1.setWhereClauseParam(0, profileId);
        vo1.setWhereClauseParam(1, appId);
        vo1.executeQuery();
    }

    /**
     * Rows fetched here are the ones delete scans when it is called with level 10005.
     */
    public void queryServer(String profileId, String appId) {
        oracle.apps.fnd.framework.OAViewObject vo1 =
            (oracle.apps.fnd.framework.OAViewObject)findViewObject("FndProfileValueServerVO1");
        vo1.setWhereClauseParam(0, profileId);
        vo1.setWhereClauseParam(1, appId);
        vo1.executeQuery();
    }

    public void queryResp(String profileId, String appId) {
        // Uses the typed getter rather than findViewObject; both resolve the
        // FndProfileValueRespVO1 instance.
        oracle.apps.fnd.framework.OAViewObject vo1 = getFndProfileValueRespVO1();
        vo1.setWhereClauseParam(0, profileId);
        vo1.setWhereClauseParam(1, appId);
        vo1.executeQuery();
    }

    /**
     * Rows fetched here are the ones delete scans for level 10006.
     */
    public void queryOrg(String profileId, String appId) {
        oracle.apps.fnd.framework.OAViewObject vo1 =
            (oracle.apps.fnd.framework.OAViewObject)findViewObject("FndProfileValueOrgVO1");
        vo1.setWhereClauseParam(0, profileId);
        vo1.setWhereClauseParam(1, appId);
        vo1.executeQuery();
    }

    /**
     * Rows fetched here are the ones delete scans for level 10007, and for any level id delete
     * does not list.
     */
    public void queryServerResp(String profileId, String appId) {
        oracle.apps.fnd.framework.OAViewObject vo1 =
            (oracle.apps.fnd.framework.OAViewObject)findViewObject("FndProfileValueServerRespVO1");
        vo1.setWhereClauseParam(0, profileId);
        vo1.setWhereClauseParam(1, appId);
        vo1.executeQuery();
    }

    /**
     * Rows fetched here are the ones delete scans for level 10004.
     */
    public void queryUser(String profileId, String appId) {
        oracle.apps.fnd.framework.OAViewObject vo1 =
            (oracle.apps.fnd.framework.OAViewObject)findViewObject("FndProfileValueUserVO1");
        vo1.setWhereClauseParam(0, profileId);
        vo1.setWhereClauseParam(1, appId);
        vo1.executeQuery();
    }

    /**
     * Removes the first fetched row whose keys equal the arguments, then commits. Keys are
     * compared as text: each attribute's toString must equal the argument exactly, so a level
     * value of "01" does not match a stored 1. LevelValue2 is compared only for level 10007. When
     * nothing matches, nothing is removed or committed.
     */
    public void delete(String deleteProfileId, String deleteApplicationId,
                       String deleteLevelId, String deleteLevelValue,
                       String deleteLevelValue2) {
        int fetchedRowCount = 0;


        // This starting choice is always replaced by the switch below.
        oracle.apps.fnd.framework.OAViewObject vo =
            (oracle.apps.fnd.framework.OAViewObject)findViewObject("FndProfileValueSiteVO1");
        oracle.apps.fnd.framework.OARow row = null;
        /*  First find the VO appropriate to delete from */

        int levelIdToDelete = Integer.parseInt(deleteLevelId);

        // Integer.parseInt throws NumberFormatException for a non-numeric level id before any view
        // object is touched. Level ids not listed take the same view object as 10007.
        switch (levelIdToDelete) {

        case 10001:
            vo =
 (oracle.apps.fnd.framework.OAViewObject)findViewObject("FndProfileValueSiteVO1");
            break;
        case 10002:
            vo =
 (oracle.apps.fnd.framework.OAViewObject)findViewObject("FndProfileValueAppVO1");
            break;
        case 10003:
            vo =
 (oracle.apps.fnd.framework.OAViewObject)findViewObject("FndProfileValueRespVO1");
            break;
        case 10004:
            vo =
 (oracle.apps.fnd.framework.OAViewObject)findViewObject("FndProfileValueUserVO1");
            break;
        case 10005:
            vo =
 (oracle.apps.fnd.framework.OAViewObject)findViewObject("FndProfileValueServerVO1");
            break;
        case 10006:
            vo =
 (oracle.apps.fnd.framework.OAViewObject)findViewObject("FndProfileValueOrgVO1");
            break;
        case 10007:
        default:
            vo =
 (oracle.apps.fnd.framework.OAViewObject)findViewObject("FndProfileValueServerRespVO1");

        }
        // Counts only rows already fetched, so the matching query method must have run first. On a
        // view object that was never queried the count is 0 and the loop is skipped. For example,
        // with 3 rows fetched and the match at index 2, rows 0, 1 and 2 are checked and the third
        // is removed.
        fetchedRowCount = vo.getFetchedRowCount();
        // A separate named iterator walks the rows without moving the view object's own current
        // row. It is closed on both the match path and the no-match path.
        oracle.jbo.RowSetIterator deleteIter =
            vo.createRowSetIterator("deleteIter");

        if (fetchedRowCount > 0) {

            String primaryKey1;
            String primaryKey2;
            String primaryKey3;
            String primaryKey4;
            String primaryKey5;

            // Range start 0 with a range size equal to the fetched count lets
            // getRowAtRangeIndex(i) reach every fetched row, not just the default range window.
            deleteIter.setRangeStart(0);
            deleteIter.setRangeSize(fetchedRowCount);
            for (int i = 0; i < fetchedRowCount; i++) {
                switch (levelIdToDelete) {
                // Server-responsibility values need a fifth key, LevelValue2, because a row is
                // identified by both its level values.
                case 10007: {
                    row =
 (oracle.apps.fnd.framework.OARow)deleteIter.getRowAtRangeIndex(i);
                    primaryKey1 =
 row.getAttribute("ProfileOptionId").toString();
                    primaryKey2 =
 row.getAttribute("ApplicationId").toString();
                    primaryKey3 =
 row.getAttribute("LevelId").toString();
                    primaryKey4 =
 row.getAttribute("LevelValue").toString();
                    primaryKey5 =
 row.getAttribute("LevelValue2").toString();

                    if (primaryKey1.equals(deleteProfileId) &&
                        primaryKey2.equals(deleteApplicationId) &&
                        primaryKey3.equals(deleteLevelId) &&
                        primaryKey4.equals(deleteLevelValue) &&
                        primaryKey5.equals(deleteLevelValue2)) {
                        // Removal and commit happen before the iterator is closed. The commit
                        // saves every pending change in the transaction, not only this delete.
                        row.remove();
                        getTransaction().commit();
                        deleteIter.closeRowSetIterator();
                        return;
                    }
                    break;
                }
                // Every other level matches on four keys; rows that differ only in LevelValue2 are
                // not told apart here.
                default: {
                    row =
 (oracle.apps.fnd.framework.OARow)deleteIter.getRowAtRangeIndex(i);
                    primaryKey1 =
 row.getAttribute("ProfileOptionId").toString();
                    primaryKey2 =
 row.getAttribute("ApplicationId").toString();
                    primaryKey3 =
 row.getAttribute("LevelId").toString();
                    primaryKey4 =
 row.getAttribute("LevelValue").toString();
                    if (primaryKey1.equals(deleteProfileId) &&
                        primaryKey2.equals(deleteApplicationId) &&
                        primaryKey3.equals(deleteLevelId) &&
                        primaryKey4.equals(deleteLevelValue)) {
                        row.remove();
                        getTransaction().commit();
                        deleteIter.closeRowSetIterator();
                        return;
                    }
                    break;
                }
                }
            }
        }
        // Reached when no row matched or none had been fetched.
        deleteIter.closeRowSetIterator();
    }

    /**
     * Fills the site view object's current row, normally the one querySite left, with the profile
     * and application ids, level 10001 and level value 0. If there is no current row, one is
     * created and inserted first.
     */
    public void siteNewRow(String pid, String aid) {
        oracle.apps.fnd.framework.OAViewObject vo =
            (oracle.apps.fnd.framework.OAViewObject)findViewObject("FndProfileValueSiteVO1");
        oracle.apps.fnd.framework.OARow row =
            (oracle.apps.fnd.framework.OARow)vo.getCurrentRow();
        if (row == null) {
            row = (oracle.apps.fnd.framework.OARow)vo.createRow();
            vo.insertRow(row);
        }
        if (row != null) {
            // The Number(String) constructor fails on text that is not numeric. Any exception from
            // this block is turned into an OAException below.
            try {
                ((FndProfileValueSiteVORowImpl)row).setApplicationId(new oracle.jbo.domain.Number(aid));
                ((FndProfileValueSiteVORowImpl)row).setProfileOptionId(new oracle.jbo.domain.Number(pid));
                ((FndProfileValueSiteVORowImpl)row).setLevelId(new oracle.jbo.domain.Number(10001));
                ((FndProfileValueSiteVORowImpl)row).setLevelValue(new oracle.jbo.domain.Number(0));
            } catch (Exception e) {
                // The message is the method label followed by the cause's message. Diagnostics are
                // written only when exception-level logging is enabled on the transaction, and the
                // OAException is thrown in every case.
                String module =
                    "FndProfileValueDefineAMImpl--> siteNewRow";
                String s = module + e.getMessage();
                if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.EXCEPTION))
                    getOADBTransaction().writeDiagnostics(moduleName,
                                                          "Exception occured at" +
                                                          module +
                                                          e.getStackTrace().toString(),
                                                          OAFwkConstants.EXCEPTION);
                OAException oa = new OAException(s, (byte) 0);
                throw oa;
            }
        }
    }

    /**
     * Prepares the single row of ViewVO1 that holds page display flags: editable, page view on,
     * and either a plain value field or a list of values. The choice depends on the option's SQL
     * validation text, which comes from Sql_ValVO1.
     */
    public void initViewVO(String profileId, String level_val_upd) {
        oracle.apps.fnd.framework.OAViewObject vo1 =
            (oracle.apps.fnd.framework.OAViewObject)findViewObject("ViewVO1");
        // setMaxFetchSize(0) after the query stops further rows from being fetched from the
        // database, so the row inserted next is the one that carries the flags.
        vo1.executeQuery();
        vo1.setMaxFetchSize(0);
        oracle.apps.fnd.framework.OARow row =
            (oracle.apps.fnd.framework.OARow)vo1.createRow();
        vo1.insertRow(row);
        ((ViewVORowImpl)row).setREAD_ONLY(Boolean.FALSE);
        ((ViewVORowImpl)row).setVIEW_PG(Boolean.TRUE);
        oracle.apps.fnd.framework.OAViewObject Sql_ValVO =
            (oracle.apps.fnd.framework.OAViewObject)findViewObject("Sql_ValVO1");
        Sql_ValVO.setWhereClauseParam(0, profileId);
        Sql_ValVO.executeQuery();
        oracle.apps.fnd.framework.OARow row1 =
            (oracle.apps.fnd.framework.OARow)Sql_ValVO.last();
        String Validation_sql = null;
        Validation_sql =
                ((Sql_ValVORowImpl)row1).getSQL_VALIDATION();
        // With no validation SQL, the plain value field is shown and the list of values is hidden.
        if (Validation_sql == null) {
            ((ViewVORowImpl)row).setVIEW_VALUE_LOV(Boolean.FALSE);
            ((ViewVORowImpl)row).setVIEW_VALUE(Boolean.TRUE);
        } else {

            // If either UtilityClass test accepts the validation SQL, the plain value field is
            // used. Otherwise the list of values is shown instead.
            UtilityClass utl = new UtilityClass();
            if (utl.test4dualWhereAnd(Validation_sql) ||
                utl.test4DualWhere(Validation_sql)) {
                ((ViewVORowImpl)row).setVIEW_VALUE_LOV(Boolean.FALSE);
                ((ViewVORowImpl)row).setVIEW_VALUE(Boolean.TRUE);
            } else {
                ((ViewVORowImpl)row).setVIEW_VALUE_LOV(Boolean.TRUE);
                ((ViewVORowImpl)row).setVIEW_VALUE(Boolean.FALSE);
            }
        }
    }

    /**
     * Queries ProfileDataVO1 by internal option name and returns the user-facing name. The row it
     * leaves current is what getProfileOptionId, getApplicationId, isProfileEnabled, isEnabled and
     * isUpdateable read.
     */
    public String initProfileData(String profileOptionName) {
        oracle.apps.fnd.framework.OAViewObject vo1 =
            (oracle.apps.fnd.framework.OAViewObject)findViewObject("ProfileDataVO1");
        vo1.setWhereClauseParam(0, profileOptionName);
        // The query runs each time, as the page's module may be retained from an earlier option.
        // The profile id, application id, enabled and updateable getters below all read the
        // current row this leaves.
        vo1.executeQuery();
        // first() returns the first row and makes it current. When no option matches, it returns
        // null and the getAttribute call throws NullPointerException.
        return vo1.first().getAttribute("UserProfileOptionName").toString();
    }

    /**
     * Reads the current row only, so it is valid only after initProfileData has run.
     */
    public String getProfileOptionId() {
        oracle.apps.fnd.framework.OAViewObject vo1 =
            (oracle.apps.fnd.framework.OAViewObject)findViewObject("ProfileDataVO1");
        return vo1.getCurrentRow().getAttribute("ProfileOptionId").toString();
    }

    /**
     * Like getProfileOptionId, this depends on the current row set by initProfileData.
     */
    public String getApplicationId() {
        oracle.apps.fnd.framework.OAViewObject vo1 =
            (oracle.apps.fnd.framework.OAViewObject)findViewObject("ProfileDataVO1");
        return vo1.getCurrentRow().getAttribute("ApplicationId").toString();
    }

    /**
     * Returns "N" or "Y" by comparing the option's active dates with the database's current date,
     * not the middle tier's clock. A null end or start date does not restrict the option, so both
     * null gives "Y".
     */
    public String isProfileEnabled() {
        oracle.apps.fnd.framework.OAViewObject vo1 =
            (oracle.apps.fnd.framework.OAViewObject)findViewObject("ProfileDataVO1");
        oracle.jbo.domain.Date start =
            (oracle.jbo.domain.Date)vo1.getCurrentRow().getAttribute("StartDateActive");
        oracle.jbo.domain.Date end =
            (oracle.jbo.domain.Date)vo1.getCurrentRow().getAttribute("EndDateActive");
        /* First Compare End Date */

        if (end != null &&
            end.compareTo(getOADBTransaction().getCurrentDBDate()) < 0) {

            return "N";

        } else if (start != null &&
                   start.compareTo(getOADBTransaction().getCurrentDBDate()) >
                   0) {
            return "N";

        } else {
            return "Y";
        }
    }

    /**
     * Maps a table region name to that level's enabled flag on the current profile row. Any name
     * not listed falls through to SiteEnabledFlag, and a null name throws NullPointerException at
     * the first equals call.
     */
    public String isEnabled(String tableRN) {
        oracle.apps.fnd.framework.OAViewObject vo1 =
            (oracle.apps.fnd.framework.OAViewObject)findViewObject("ProfileDataVO1");

        if (tableRN.equals("FndProfileValueAppRN")) {
            return vo1.getCurrentRow().getAttribute("AppEnabledFlag").toString();
        }

        else if (tableRN.equals("FndProfileValueRespRN")) {
            return vo1.getCurrentRow().getAttribute("RespEnabledFlag").toString();
        }

        else if (tableRN.equals("FndProfileValueUserRN")) {
            return vo1.getCurrentRow().getAttribute("UserEnabledFlag").toString();
        }

        else if (tableRN.equals("FndProfileValueServerRN")) {
            return vo1.getCurrentRow().getAttribute("ServerEnabledFlag").toString();
        }

        else if (tableRN.equals("FndProfileValueOrgRN")) {
            return vo1.getCurrentRow().getAttribute("OrgEnabledFlag").toString();
        }

        else if (tableRN.equals("FndProfileValueServerRespRN")) {
            // This attribute is spelled ServerrespEnabledFlag, with a lowercase r in resp, and
            // must stay that way to match the view object.
            return vo1.getCurrentRow().getAttribute("ServerrespEnabledFlag").toString();
        } else {
            return vo1.getCurrentRow().getAttribute("SiteEnabledFlag").toString();
        }
    }

    /**
     * Same region-to-level mapping as isEnabled, reading the update-allowed flags instead. An
     * unlisted name returns SiteUpdateAllowedFlag.
     */
    public String isUpdateable(String tableRN) {
        oracle.apps.fnd.framework.OAViewObject vo1 =
            (oracle.apps.fnd.framework.OAViewObject)findViewObject("ProfileDataVO1");

        if (tableRN.equals("FndProfileValueAppRN")) {
            return vo1.getCurrentRow().getAttribute("AppUpdateAllowedFlag").toString();
        }

        else if (tableRN.equals("FndProfileValueRespRN")) {
            return vo1.getCurrentRow().getAttribute("RespUpdateAllowedFlag").toString();
        }

        else if (tableRN.equals("FndProfileValueUserRN")) {
            return vo1.getCurrentRow().getAttribute("UserUpdateAllowedFlag").toString();
        }

        else if (tableRN.equals("FndProfileValueServerRN")) {
            return vo1.getCurrentRow().getAttribute("ServerUpdateAllowedFlag").toString();
        }

        else if (tableRN.equals("FndProfileValueOrgRN")) {
            return vo1.getCurrentRow().getAttribute("OrgUpdateAllowedFlag").toString();
        }

        else if (tableRN.equals("FndProfileValueServerRespRN")) {
            return vo1.getCurrentRow().getAttribute("ServerrespUpdateAllowedFlag").toString();
        } else {
            return vo1.getCurrentRow().getAttribute("SiteUpdateAllowedFlag").toString();
        }
    }


    /**
     * Turns a level id and its level value into a display name by querying the matching
     * list-of-values view object. Level 10001 gives an empty string, 10007 gives
     * "server+responsibility", and any unlisted level id gives null. Integer.parseInt and
     * Long.parseLong throw NumberFormatException on text that is not numeric.
     */
    public String getLevelValueName(String levelId, String levelValue,
                                    String levelValue2) {
        int levelNId = Integer.parseInt(levelId);
        oracle.apps.fnd.framework.OAViewObject vo1;

        /*  First find the VO appropriate to query from */

        switch (levelNId) {
        case 10001:
            return "";

        case 10002:
            vo1 =
 (oracle.apps.fnd.framework.OAViewObject)findViewObject("FndApplicationVO1");
            // The value is parsed to a long before it is concatenated, so only digits go into the
            // where clause. Clearing the clause right after the query leaves the shared view
            // object unfiltered for its next execution, while the rows already fetched stay
            // readable through first().
            vo1.setWhereClause(" application_id = " + Long.parseLong(levelValue));
            vo1.executeQuery();
            vo1.setWhereClause("");
            // If no application has this id, first() returns null and this line throws.
            return vo1.first().getAttribute("ApplicationName").toString();


        case 10003:
            vo1 =
 (oracle.apps.fnd.framework.OAViewObject)findViewObject("FndResponsibilityVO1");
            // Same query-then-clear pattern, on the responsibility list of values.
            vo1.setWhereClause(" responsibility_id = " + Long.parseLong(levelValue));
            vo1.executeQuery();
            vo1.setWhereClause("");
            return vo1.first().getAttribute("ResponsibilityName").toString();

        case 10004:
            vo1 =
 (oracle.apps.fnd.framework.OAViewObject)findViewObject("FndUserVO1");
            // Same pattern, filtering users by user_id.
            vo1.setWhereClause(" user_id = " + Long.parseLong(levelValue));
            vo1.executeQuery();
            vo1.setWhereClause("");
            return vo1.first().getAttribute("UserName").toString();

        case 10005:
            vo1 =
 (oracle.apps.fnd.framework.OAViewObject)findViewObject("FndServerVO1");
            // Same pattern, filtering servers by node_id.
            vo1.setWhereClause(" node_id = " + Long.parseLong(levelValue));
            vo1.executeQuery();
            vo1.setWhereClause("");
            return vo1.first().getAttribute("NodeName").toString();

        case 10006:
            vo1 =
 (oracle.apps.fnd.framework.OAViewObject)findViewObject("FndOrganisationVO1");
            // Same pattern, filtering organizations by organization_id.
            vo1.setWhereClause(" organization_id = " + Long.parseLong(levelValue));
            vo1.executeQuery();
            vo1.setWhereClause("");
            return vo1.first().getAttribute("Name").toString();

        // levelValue2 holds the server node and levelValue the responsibility, and "-1" in either
        // one shows as "*". For example, node 5 with responsibility "-1" returns the node's name
        // followed by "+*", and both at "-1" returns "*+*".
        case 10007: {
            vo1 =
  (oracle.apps.fnd.framework.OAViewObject)findViewObject("FndServerVO1");
            oracle.apps.fnd.framework.OAViewObject vo2;
            vo2 =
  (oracle.apps.fnd.framework.OAViewObject)findViewObject("FndResponsibilityVO1");
            String server;
            String resp;
            /* -1 stands for any server or any responsibility */
            if (!levelValue2.equals("-1")) {
                vo1.setWhereClause(" node_id = " + Long.parseLong(levelValue2));
                vo1.executeQuery();
                vo1.setWhereClause("");
                server = vo1.first().getAttribute("NodeName").toString();
            } else
                server = "*";
            if (!levelValue.equals("-1")) {
                vo2.setWhereClause(" responsibility_id = " + Long.parseLong(levelValue));
                vo2.executeQuery();
                vo2.setWhereClause("");
                resp = vo2.first().getAttribute("ResponsibilityName").toString();
            } else
                resp = "*";
            return (server + "+" + resp);
        }
        }

        // Reached only for level ids outside 10001 to 10007.
        return null;
    }
    /**
     * Creates a new editable row in the view object for the given table region and seeds it with
     * the profile id, application id and that level's id. The row is placed in the visible range
     * and made current. An unrecognized region name leaves the site view object selected, and no
     * setter branch runs for it.
     */
    public void addRow(String tableRN, String pid, String aid) {
        oracle.apps.fnd.framework.OAViewObject vo =
            (oracle.apps.fnd.framework.OAViewObject)findViewObject("FndProfileValueSiteVO1");
        if (tableRN.equals("FndProfileValueAppRN"))
            vo =
 (oracle.apps.fnd.framework.OAViewObject)findViewObject("FndProfileValueAppVO1");
        else if (tableRN.equals("FndProfileValueRespRN"))
            vo =
 (oracle.apps.fnd.framework.OAViewObject)findViewObject("FndProfileValueRespVO1");
        else if (tableRN.equals("FndProfileValueOrgRN"))
            vo =
 (oracle.apps.fnd.framework.OAViewObject)findViewObject("FndProfileValueOrgVO1");
        else if (tableRN.equals("FndProfileValueServerRN"))
            vo =
 (oracle.apps.fnd.framework.OAViewObject)findViewObject("FndProfileValueServerVO1");
        else if (tableRN.equals("FndProfileValueServerRespRN"))
            vo =
 (oracle.apps.fnd.framework.OAViewObject)findViewObject("FndProfileValueServerRespVO1");
        else if (tableRN.equals("FndProfileValueUserRN"))
            vo =
 (oracle.apps.fnd.framework.OAViewObject)findViewObject("FndProfileValueUserVO1");
        // Counts rows in the current range window. For example, 4 visible rows put the new row at
        // index 4, after them, while 10 becomes 9 so the row goes before the last one.
        int RowCount = vo.getRowCountInRange();
        /* When the range is full, insert before its last row */
        if (RowCount == 10)
            RowCount = RowCount - 1;
        // createRow gives a row that is not yet placed in the row set; insertRowAtRangeIndex below
        // places it.
        Row newRow = vo.createRow();

        if (tableRN.equals("FndProfileValueAppRN")) {
            // Application rows get level 10002, the id that delete maps back to
            // FndProfileValueAppVO1. Text that is not numeric in aid or pid fails here and is
            // rethrown as an OAException.
            try {
                ((FndProfileValueAppVORowImpl)newRow).setApplicationId(new oracle.jbo.domain.Number(aid));
                ((FndProfileValueAppVORowImpl)newRow).setProfileOptionId(new oracle.jbo.domain.Number(pid));
                ((FndProfileValueAppVORowImpl)newRow).setLevelId(new oracle.jbo.domain.Number(10002));
                ((FndProfileValueAppVORowImpl)newRow).setREAD_ONLY(Boolean.FALSE);
            } catch (Exception e) {
                String module =
                    "FndProfileValueDefineAMImpl--> addRow, FndProfileValueAppRN";
                String s = module + e.getMessage();
                if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.EXCEPTION))
                    getOADBTransaction().writeDiagnostics(moduleName,
                                                          "Exception occured at" +
                                                          module +
                                                          e.getStackTrace().toString(),
                                                          OAFwkConstants.EXCEPTION);
                OAException oa = new OAException(s, (byte) 0);
                throw oa;
            }
        } else if (tableRN.equals("FndProfileValueRespRN")) {
            // Responsibility rows get level 10003, the id that delete and getLevelValueName map to
            // the responsibility view objects.
            try {
                ((FndProfileValueRespVORowImpl)newRow).setApplicationId(new oracle.jbo.domain.Number(aid));
                ((FndProfileValueRespVORowImpl)newRow).setProfileOptionId(new oracle.jbo.domain.Number(pid));
                ((FndProfileValueRespVORowImpl)newRow).setLevelId(new oracle.jbo.domain.Number(10003));
                ((FndProfileValueRespVORowImpl)newRow).setREAD_ONLY(Boolean.FALSE);
            } catch (Exception e) {
                String module =
                    "FndProfileValueDefineAMImpl--> addRow, FndProfileValueRespRN";
                String s = module + e.getMessage();
                if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.EXCEPTION))
                    getOADBTransaction().writeDiagnostics(moduleName,
                                                          "Exception occured at" +
                                                          module +
                                                          e.getStackTrace().toString(),
                                                          OAFwkConstants.EXCEPTION);
                OAException oa = new OAException(s, (byte) 0);
                throw oa;
            }
        }
        else if (tableRN.equals("FndProfileValueUserRN")) {
            // User rows get level 10004, matching delete's choice of FndProfileValueUserVO1.
            try {
                ((FndProfileValueUserVORowImpl)newRow).setApplicationId(new oracle.jbo.domain.Number(aid));
                ((FndProfileValueUserVORowImpl)newRow).setProfileOptionId(new oracle.jbo.domain.Number(pid));
                ((FndProfileValueUserVORowImpl)newRow).setLevelId(new oracle.jbo.domain.Number(10004));
                ((FndProfileValueUserVORowImpl)newRow).setREAD_ONLY(Boolean.FALSE);
            } catch (Exception e) {
                String module =
                    "FndProfileValueDefineAMImpl--> addRow, FndProfileValueUserRN";
                String s = module + e.getMessage();
                if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.EXCEPTION))
                    getOADBTransaction().writeDiagnostics(moduleName,
                                                          "Exception occured at" +
                                                          module +
                                                          e.getStackTrace().toString(),
                                                          OAFwkConstants.EXCEPTION);
                OAException oa = new OAException(s, (byte) 0);
                throw oa;
            }
        } else if (tableRN.equals("FndProfileValueServerRN")) {
            // Server rows get level 10005, matching delete's choice of FndProfileValueServerVO1.
            try {
                ((FndProfileValueServerVORowImpl)newRow).setApplicationId(new oracle.jbo.domain.Number(aid));
                ((FndProfileValueServerVORowImpl)newRow).setProfileOptionId(new oracle.jbo.domain.Number(pid));
                ((FndProfileValueServerVORowImpl)newRow).setLevelId(new oracle.jbo.domain.Number(10005));
                ((FndProfileValueServerVORowImpl)newRow).setREAD_ONLY(Boolean.FALSE);
            } catch (Exception e) {
                String module =
                    "FndProfileValueDefineAMImpl--> addRow, FndProfileValueServerRN";
                String s = module + e.getMessage();
                if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.EXCEPTION))
                    getOADBTransaction().writeDiagnostics(moduleName,
                                                          "Exception occured at" +
                                                          module +
                                                          e.getStackTrace().toString(),
                                                          OAFwkConstants.EXCEPTION);
                OAException oa = new OAException(s, (byte) 0);
                throw oa;
            }

        } else if (tableRN.equals("FndProfileValueOrgRN")) {
            // Organization rows get level 10006, matching delete's choice of
            // FndProfileValueOrgVO1.
            try {
                ((FndProfileValueOrgVORowImpl)newRow).setApplicationId(new oracle.jbo.domain.Number(aid));
                ((FndProfileValueOrgVORowImpl)newRow).setProfileOptionId(new oracle.jbo.domain.Number(pid));
                ((FndProfileValueOrgVORowImpl)newRow).setLevelId(new oracle.jbo.domain.Number(10006));
                ((FndProfileValueOrgVORowImpl)newRow).setREAD_ONLY(Boolean.FALSE);
            } catch (Exception e) {
                String module =
                    "FndProfileValueDefineAMImpl--> addRow, FndProfileValueOrgRN";
                String s = module + e.getMessage();
                if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.EXCEPTION))
                    getOADBTransaction().writeDiagnostics(moduleName,
                                                          "Exception occured at" +
                                                          module +
                                                          e.getStackTrace().toString(),
                                                          OAFwkConstants.EXCEPTION);
                OAException oa = new OAException(s, (byte) 0);
                throw oa;
            }

        } else if (tableRN.equals("FndProfileValueServerRespRN")) {
            // Server-responsibility rows get level 10007. LevelValue2 is left unset here, but
            // delete compares it for this level.
            try {
                ((FndProfileValueServerRespVORowImpl)newRow).setApplicationId(new oracle.jbo.domain.Number(aid));
                ((FndProfileValueServerRespVORowImpl)newRow).setProfileOptionId(new oracle.jbo.domain.Number(pid));
                ((FndProfileValueServerRespVORowImpl)newRow).setLevelId(new oracle.jbo.domain.Number(10007));
                ((FndProfileValueServerRespVORowImpl)newRow).setREAD_ONLY(Boolean.FALSE);
            } catch (Exception e) {
                String module =
                    "FndProfileValueDefineAMImpl--> addRow, FndProfileValueServerRespRN";
                String s = module + e.getMessage();
                if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.EXCEPTION))
                    getOADBTransaction().writeDiagnostics(moduleName,
                                                          "Exception occured at" +
                                                          module +
                                                          e.getStackTrace().toString(),
                                                          OAFwkConstants.EXCEPTION);
                OAException oa = new OAException(s, (byte) 0);
                throw oa;
            }
        }
        /* add row at the end of the current range so that it's visible in
           the "current range" of rows */
        vo.insertRowAtRangeIndex(RowCount, newRow);

        /* Set the new row to be the current row */
        vo.setCurrentRow(newRow);
        /* Then set the new row to initialized state */
        newRow.setNewRowState((byte) -1);


    }

    /**
     * Reverses the editable flags that initViewVO set on the first ViewVO1 row: read-only on, page
     * view off. If ViewVO1 has no row, for example before initViewVO has run, nothing changes.
     */
    public void setReadOnly() {
        oracle.apps.fnd.framework.OAViewObject vo =
            (oracle.apps.fnd.framework.OAViewObject)findViewObject("ViewVO1");
        oracle.apps.fnd.framework.OARow row =
            (oracle.apps.fnd.framework.OARow)vo.first();
        if (row != null) {
            ((ViewVORowImpl)row).setREAD_ONLY(Boolean.TRUE);
            ((ViewVORowImpl)row).setVIEW_PG(Boolean.FALSE);
        }
    }

    /**
     * Container's getter for FndProfileValueAppVO1
     */
    public FndProfileValueAppVOImpl getFndProfileValueAppVO1() {
        // Each getter casts findViewObject's result to the instance's class. Most methods above
        // look up the same names directly, so renaming an instance means changing both places.
        return (FndProfileValueAppVOImpl)findViewObject("FndProfileValueAppVO1");
    }


    /**
     * Container's getter for FndProfileValueUserVO1
     */
    public FndProfileValueUserVOImpl getFndProfileValueUserVO1() {
        return (FndProfileValueUserVOImpl)findViewObject("FndProfileValueUserVO1");
    }

    /**
     * Container's getter for ViewVO1
     */
    public ViewVOImpl getViewVO1() {
        return (ViewVOImpl)findViewObject("ViewVO1");
    }

    /**
     * Container's getter for FndProfileValueServerVO1
     */
    public FndProfileValueServerVOImpl getFndProfileValueServerVO1() {
        return (FndProfileValueServerVOImpl)findViewObject("FndProfileValueServerVO1");
    }

    /**
     * Container's getter for FndProfileValueOrgVO1
     */
    public FndProfileValueOrgVOImpl getFndProfileValueOrgVO1() {
        return (FndProfileValueOrgVOImpl)findViewObject("FndProfileValueOrgVO1");
    }

    /**
     * Container's getter for FndProfileValueServerRespVO1
     */
    public FndProfileValueServerRespVOImpl getFndProfileValueServerRespVO1() {
        return (FndProfileValueServerRespVOImpl)findViewObject("FndProfileValueServerRespVO1");
    }

    /**
     * Container's getter for FndProfileValueSiteVO1
     */
    public FndProfileValueSiteVOImpl getFndProfileValueSiteVO1() {
        return (FndProfileValueSiteVOImpl)findViewObject("FndProfileValueSiteVO1");
    }

    /**
     * Container's getter for FndApplicationVO1
     */
    public OAViewObjectImpl getFndApplicationVO1() {
        // Returns the general OAViewObjectImpl type; getLevelValueName reads this instance through
        // findViewObject when handling level 10002.
        return (OAViewObjectImpl)findViewObject("FndApplicationVO1");
    }

    /**
     * Container's getter for FndUserVO1
     */
    public FndUserVOImpl getFndUserVO1() {
        return (FndUserVOImpl)findViewObject("FndUserVO1");
    }

    /**
     * Container's getter for FndOrganisationVO1
     */
    public FndOrganisationVOImpl getFndOrganisationVO1() {
        return (FndOrganisationVOImpl)findViewObject("FndOrganisationVO1");
    }


    /**
     * Container's getter for FndProfileValueRespVO1
     */
    public FndProfileValueRespVOImpl getFndProfileValueRespVO1() {
        return (FndProfileValueRespVOImpl)findViewObject("FndProfileValueRespVO1");
    }

    /**
     * Container's getter for ProfileDataVO1
     */
    public ProfileDataVOImpl getProfileDataVO1() {
        // Returns the view object whose current row initProfileData sets and the profile getters
        // read.
        return (ProfileDataVOImpl)findViewObject("ProfileDataVO1");
    }

    /**
     * Container's getter for FndServerVO1
     */
    public FndServerVOImpl getFndServerVO1() {
        return (FndServerVOImpl)findViewObject("FndServerVO1");
    }

    /**
     * Container's getter for FndResponsibilityVO1
     */
    public FndResponsibilityVOImpl getFndResponsibilityVO1() {
        return (FndResponsibilityVOImpl)findViewObject("FndResponsibilityVO1");
    }

    /**
     * Container's getter for FndResponsibilitySRVO1
     */
    public FndResponsibilitySRVOImpl getFndResponsibilitySRVO1() {
        return (FndResponsibilitySRVOImpl)findViewObject("FndResponsibilitySRVO1");
    }

    /**
     * Container's getter for FndServerSRVO1
     */
    public FndServerSRVOImpl getFndServerSRVO1() {
        return (FndServerSRVOImpl)findViewObject("FndServerSRVO1");
    }


    /**
     * Container's getter for Sql_ValVO1
     */
    public Sql_ValVOImpl getSql_ValVO1() {
        // Returns the view object whose last row supplies the validation SQL in initViewVO.
        return (Sql_ValVOImpl)findViewObject("Sql_ValVO1");
    }

}
