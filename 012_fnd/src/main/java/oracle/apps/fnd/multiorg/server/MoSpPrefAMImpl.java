package oracle.apps.fnd.multiorg.server;

import java.sql.SQLException;
import java.util.Vector;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.AttributeDef;
import oracle.jbo.RowSetIterator;
import oracle.jbo.server.DBTransaction;
import oracle.jdbc.OracleCallableStatement;

/**
 * Application module for the security profile organization preferences page.
 * It provides following APIs
 * 1.  initSpName
 *     Initialize page
 * 2.  initSearchResults
 *     This method passes search parameters to VO, and executes the query.
 * 3.  init
 *     Calls mo_global.init for the given application.
 * 4.  applySelection
 *     Applies the preference change to all selected rows.
 */
public class MoSpPrefAMImpl extends OAApplicationModuleImpl
{

    /**
     * RCS_ID_RECORDED registers this header with VersionInfo when the class is loaded.
     */
    public static final String RCS_ID="$Header: MoSpPrefAMImpl.java 120.3 2008/02/14 09:25:40 jdoe ship $";
    public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.multiorg.server");


    /**
     * Starts the framework tester for this package with the MoSpPrefPGLocal configuration.
     */
    public static void main(String[] args) { launchTester("oracle.apps.fnd.multiorg.server", "MoSpPrefPGLocal");
   }


   /** initialize
     * initialize page
     */
    public void initSpName()
    {
        // Runs the three view object queries as defined, with no where clause or bind values set
        // here.
        OAViewObjectImpl vo = getSecProfileVO(); // secProfileVO
        vo.executeQuery();

        OAViewObjectImpl vo2 = getDefaultOrgVO(); // defaultOrgVO
        vo2.executeQuery();

        OAViewObjectImpl vo3 = getRespLvDftOrgVO(); // respLvDftOrgVO
        vo3.executeQuery();
    }

   /** initSearchResults
     * This method pass search parameters to VO, and execute the query.
     * @parameter searchAttr  - Selected search attribute.
     * @parameter searchVal   - Search words.
     * if searchVal is null or blank, the query runs without a where clause
     */
    public void initSearchResults(String searchAttr
                                  , String searchVal)
    {
        StringBuffer whereClause = new StringBuffer (500);
        Vector  parameters = new Vector (2);
        int bindCount = 0;

        OAViewObjectImpl searchResults = this.getPreferencesVO();
        if (searchResults == null)
        {
            MessageToken[] errTokens = new MessageToken[1];
            errTokens[0] = new MessageToken("OBJECT_NAME", "PreferencesVO");
            throw new OAException("ICX", "FWK_TBX_OBJECT_NOT_FOUND" , errTokens);
        }
        // Bind values are cleared first, so values from an earlier search are never bound against
        // the new where clause, including the empty one.
        searchResults.setWhereClauseParams(null);

        // A null or all-blank searchVal leaves the where clause empty, so every row is returned.
        if (!(searchVal == null || ("").equals(searchVal.trim())))
        {
            // The column name is placed in the SQL text, so it is taken only from the view
            // object's own attribute definitions. An unmatched searchAttr ends the search with an
            // error.
            String searchColumn = findSearchColumn(searchResults, searchAttr);
            if (searchColumn == null)
            {
                MessageToken[] errTokens = new MessageToken[1];
                errTokens[0] = new MessageToken("OBJECT_NAME", String.valueOf(searchAttr));
                throw new OAException("ICX", "FWK_TBX_OBJECT_NOT_FOUND" , errTokens);
            }
            // This is a case-insensitive prefix match. For column NAME and searchVal "acme" it
            // builds " upper(NAME) like :1" with "ACME%" bound. The value is bound untrimmed, so
            // leading spaces take part in the match.
            whereClause.append( " upper("+searchColumn+") like :");
            whereClause.append(++bindCount);
            parameters.addElement(searchVal.toUpperCase()+"%");
        }

        searchResults.setWhereClause(whereClause.toString());

        // The params array has exactly bindCount entries. With no bind variable, the params stay
        // null from the reset above.
        if (bindCount > 0)            // Any attribute added to where clause
        {
            Object[] params = new Object[bindCount];
            parameters.copyInto(params);
            searchResults.setWhereClauseParams(params);
        }
        searchResults.executeQuery();
    }

    /**
     * Returns the column of the view object that matches the given search attribute,
     * or null if the view object has no such column.
     */
    private String findSearchColumn(OAViewObjectImpl vo, String searchAttr)
    {
        // A null searchAttr never matches. Names are compared ignoring case, and the column's own
        // spelling is returned.
        if (searchAttr == null) return null;
        AttributeDef[] defs = vo.getAttributeDefs();
        for (int i = 0; defs != null && i < defs.length; i++)
        {
            String column = defs[i].getColumnName();
            if (column != null && column.equalsIgnoreCase(searchAttr))
            {
                return column;
            }
        }
        return null;
    }

     /** init
      *   Calls mo_global.init for the given application.
      *  @parameter p_appl_short_name - product code to be passed to mo_global.init
      *             @throws SQLException  - SQL Exception is thrown if something went wrong.
      */
    public void init(String p_appl_short_name) throws SQLException
    {
        // Passes the application short name and 'N' to mo_global.init. The statement is closed on
        // both paths, and a SQLException reaches the caller unchanged.
        OADBTransaction tx = this.getOADBTransaction();
        OracleCallableStatement ocs = null;
        try
        {
            ocs = (OracleCallableStatement) tx.createCallableStatement(
               "begin mo_global.init(:1, 'N'); end;", 1);
            ocs.setString(1, p_appl_short_name);
            ocs.execute();
        }
        catch (SQLException se)
        {
            throw se;
        }
        finally
        {
            if (ocs != null) ocs.close();
        }
    }

/** applySelection
     * Applies the preference change to all selected rows.
     * @parameter p_mode: "U" -> un-prefer selected rows whose flag is "Y"
     *                "S" -> save selected rows whose flag is "N"
     * @return: Y or N, indicate if change for Default info share
     */
    public String applySelection(String p_mode)
    {
        // Returns "Y" when at least one row was changed, and "N" when none was, including when no
        // rows were fetched.
        String changeFlag = "N";

        OAViewObject vo = (OAViewObject)(this.getPreferencesVO());

        PreferencesVORowImpl row = null;
        int fetchedRowCount = vo.getFetchedRowCount();
        // The rows are walked through a separate named iterator, so the view object's default
        // iterator keeps its range and current row.
        RowSetIterator actionIter = vo.createRowSetIterator("actionIter");
        try
        {

        if (fetchedRowCount > 0)
        {
            // The range starts at 0 and spans every fetched row, so range index i is the i-th
            // fetched row. Rows not yet fetched are never visited.
            actionIter.setRangeStart(0);
            actionIter.setRangeSize(fetchedRowCount);
            for(int i = 0; i < fetchedRowCount; i++)
            {
                row = (PreferencesVORowImpl)actionIter.getRowAtRangeIndex(i);
                if (row != null)
                {
                    String l_selectflag = row.getSelectFlag();
                    if ( l_selectflag != null && "Y".equals(l_selectflag) )
                    {
                        // decide dirty flag field to be update
                        String l_dirty_flag = "N";
                        // Mode "U" targets rows flagged "Y". Any other mode targets rows flagged
                        // "N".
                        if ("U".equals(p_mode))
                        {
                            l_dirty_flag = "Y";
                        }

                        // A null or non-matching flag leaves the row unchanged apart from clearing
                        // its selection below.
                        String flag = row.getPreferedFlag();
                        // only rows whose flag matches the mode are changed
                        if (l_dirty_flag.equals(flag))
                        {
                            // Save edited values to db table
                            String l_orgId = String.valueOf(row.getOrganizationId());
                            // The database change runs before the row's flags flip, so if doPref
                            // throws, this row keeps its flags and its selection. Any mode other
                            // than "S" deletes.
                            doPref(p_mode,l_orgId);

                            // set change flag to yes
                            changeFlag = "Y";

                            // Change Value for Default Column
                            if ("N".equals(row.getPreferedFlag()))
                            {
                                // (mode == 'S') N -> Y
                                row.setDefaultswitcher("DefaultEnabled");
                                row.setPreferedFlag("Y");
                            } else
                            {
                                // (mode == 'U') Y -> N
                                row.setDefaultswitcher("DefaultDisabled");
                                row.setPreferedFlag("N");
                            }
                        }

                        // Select flag to No
                        row.setSelectFlag("N");
                    }
                }
            }
        }
        }
        finally
        {
            actionIter.closeRowSetIterator();
        }

        return changeFlag;
    }

    /**
     * Deletes or inserts the preference row of the current user and responsibility for an organization
     * @param p_mode                - operating mode: 'S' save, otherwise un-prefer
     * @param p_orgId               - organization id
     */
    public void doPref(String p_mode, String p_orgId)
    {
        // The org id arrives as text and is converted by TO_NUMBER inside PL/SQL, so a non-numeric
        // value fails there. The security profile comes from the XLA_MO_SECURITY_PROFILE_LEVEL
        // profile value.
        String stmt = "DECLARE "+
               " l_org_id FND_MO_SP_PREFERENCES.organization_id%TYPE; "+
               " BEGIN "+
               " l_org_id := TO_NUMBER(:1); "+
               "  delete FND_MO_SP_PREFERENCES "+
               "  WHERE USER_ID = FND_GLOBAL.USER_ID "+
               " AND RESP_ID = FND_GLOBAL.RESP_ID "+
               " AND SECURITY_PROFILE_ID = to_number(FND_PROFILE.VALUE('XLA_MO_SECURITY_PROFILE_LEVEL')) "+
               " AND ORGANIZATION_ID = l_org_id "+
               " ;"+
               "END; ";

        // In save mode the cursor checks for an existing row first, so saving the same org twice
        // still leaves one row.
        if ("S".equals(p_mode))
        {
            // if users want to save their selections
            stmt = "DECLARE "+
                  " l_org_id FND_MO_SP_PREFERENCES.organization_id%TYPE := TO_NUMBER(:1); "+
                  " CURSOR cur_rowid IS "+
                  " SELECT "+
                  "  rowid "+
                  " FROM "+
                  "    FND_MO_SP_PREFERENCES "+
                  " WHERE "+
                  "USER_ID = FND_GLOBAL.USER_ID"+
                  " AND RESP_ID = FND_GLOBAL.RESP_ID"+
                  " AND SECURITY_PROFILE_ID = to_number(FND_PROFILE.VALUE('XLA_MO_SECURITY_PROFILE_LEVEL'))"+
                  " AND ORGANIZATION_ID = l_org_id"+
                  "; "+
                  " lv_rowid cur_rowid%RowType; "+
                  " BEGIN "+
                  " OPEN cur_rowid;"+
                  " FETCH cur_rowid INTO lv_rowid; "+
                  " IF (cur_rowid%NOTFOUND) THEN "+ // insert only when no row exists yet
                  "   insert into FND_MO_SP_PREFERENCES ("+
                  "   USER_ID,RESP_ID,SECURITY_PROFILE_ID,ORGANIZATION_ID,"+
                  "   CREATION_DATE,CREATED_BY,LAST_UPDATE_DATE,"+
                  "   LAST_UPDATED_BY,LAST_UPDATE_LOGIN) values ("+
                  "   FND_GLOBAL.USER_ID,FND_GLOBAL.RESP_ID,"+
                  "   to_number(FND_PROFILE.VALUE('XLA_MO_SECURITY_PROFILE_LEVEL')),"+
                  "   l_org_id,"+
                  "   trunc(sysdate), 1, trunc(sysdate),"+
                  "   1,0);"+
                  " END IF;  "+
                  " CLOSE cur_rowid;"+
                  "END; ";
        }

        // ***************************************
        // CALLABLE STATEMENT
        // ***************************************
        DBTransaction trxn = (DBTransaction)getDBTransaction();
        OracleCallableStatement lCstmt = (OracleCallableStatement)trxn.createCallableStatement(stmt,-1);
        try
        {
            lCstmt.setString(1, p_orgId);
            lCstmt.execute();
        }
        catch (Exception e)
        {
            // Any failure rolls back the whole transaction, not only this statement, and is then
            // rethrown wrapped.
            trxn.rollback();
            throw OAException.wrapperException(e);
        }
        finally
        {
            try
            {
                // An exception thrown while closing replaces any exception already leaving the try
                // block.
                lCstmt.close();
            }
            catch (Exception e)
            {
              throw OAException.wrapperException(e);
            }
        }
    }


    /**Container's getter for DefaultOrgVO
     */
    public OAViewObjectImpl getDefaultOrgVO()
    {
        // These instance names must match the view object instances of this module.
        return (OAViewObjectImpl)findViewObject("DefaultOrgVO");
    }

    /**Container's getter for SecProfileVO
     */
    public OAViewObjectImpl getSecProfileVO()
    {
        return (OAViewObjectImpl)findViewObject("SecProfileVO");
    }

    /**Container's getter for PreferencesVO
     */
    public OAViewObjectImpl getPreferencesVO()
    {
        return (OAViewObjectImpl)findViewObject("PreferencesVO");
    }

    /**Container's getter for RespLvDftOrgVO
     */
    public OAViewObjectImpl getRespLvDftOrgVO()
    {
        return (OAViewObjectImpl)findViewObject("RespLvDftOrgVO");
    }

}
