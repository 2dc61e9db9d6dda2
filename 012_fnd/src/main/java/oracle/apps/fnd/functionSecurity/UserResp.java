/*
 * Holds one responsibility assignment of a user (responsibility id, its application id, the
 * security group id and the assignment's start and end dates) and loads them all for a user id.
 * getUserRespArray runs USER_RESP_SQL on the caller's connection, which returns only assignments
 * whose own and responsibility dates include the current database time, and turns each row into an
 * immutable UserResp. isActive lets a holder check again later against the local clock, since
 * cached objects can outlive the moment they were loaded.
 */
package oracle.apps.fnd.functionSecurity;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Date;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.jdbc.OraclePreparedStatement;

/**
 * An object representation of an Apps responsibility package 
 * that included the Apps security group id for each resp.
 */
class UserResp
{
    // Standard CVS header for version tracking.
    public static final String RCS_ID =
        "$Header: UserResp.java 120.0 2005/05/07 09:32:27 buildacct ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.functionSecurity");   

    // ======================================================================
    // STATIC VARIABLES
    // ======================================================================
    // SQL queries used to refresh cached data.
    private static final String USER_RESP_SQL =
        "select distinct furg.responsibility_id," +
        " furg.responsibility_application_id," +
        " furg.security_group_id," +
        " furg.start_date," +
        " furg.end_date" +
        " from fnd_user_resp_groups furg," +
        " fnd_responsibility fr" +
        " where furg.user_id = :1" +
        " and furg.responsibility_id = fr.responsibility_id" +
        " and furg.responsibility_application_id = fr.application_id" +
        " and furg.start_date <= sysdate" +
        " and (furg.end_date is null or furg.end_date >= sysdate)" +
        " and fr.start_date <= sysdate" +
        " and (fr.end_date is null or fr.end_date >= sysdate)" +
        " order by furg.responsibility_id," +
        " furg.responsibility_application_id," +
        " furg.security_group_id";
    
    // ======================================================================
    // INSTANCE VARIABLES
    // ======================================================================
    private long m_respID;
    private long m_respApplID;
    private long m_securityGroupID;
    private Date m_startDate;
    private Date m_endDate;

    // ======================================================================
    // CONSTRUCTORS
    // ======================================================================
    UserResp(long respID, long respApplID, long securityGroupID,
             Date startDate, Date endDate)
    {
        m_respID = respID;
        m_respApplID = respApplID;
        m_securityGroupID = securityGroupID;
        m_startDate = startDate;
        m_endDate = endDate;
    }
    
    // ======================================================================
    // PUBLIC METHODS
    // ======================================================================
    long getRespID() { return m_respID; }
    long getRespApplID() { return m_respApplID; }
    long getSecurityGroupID() { return m_securityGroupID; }
    Date getStartDate() { return m_startDate; }
    Date getEndDate() { return m_endDate; }
    
    /**
     * The bounds are exclusive and checked against the local clock: with start at exactly the
     * current millisecond the result is false, while a null start or end counts as open-ended. The
     * SQL filter uses inclusive bounds against sysdate instead.
     */
    boolean isActive()
    {
        long time = System.currentTimeMillis();
        return ((m_startDate == null || m_startDate.getTime() < time) &&
                (m_endDate == null || m_endDate.getTime() > time));
    }
    
    // ======================================================================
    // PRIVATE HELPER METHODS
    // ======================================================================
    static UserResp[] getUserRespArray(long userID, Connection conn,
                                       WebAppsContext ctx)
    {
        OraclePreparedStatement stmt = null;
        ResultSet rs = null;
        Vector userRespVector = new Vector();
        
        try 
        {
            // Distinct rows come back ordered by responsibility id, application id, then security
            // group id, and the array keeps that order.
            stmt = (OraclePreparedStatement)conn.prepareStatement(USER_RESP_SQL);
            // bind outs
            stmt.defineColumnType(1, Types.NUMERIC);
            stmt.defineColumnType(2, Types.NUMERIC);
            stmt.defineColumnType(3, Types.NUMERIC);
            stmt.defineColumnType(4, Types.DATE);
            stmt.defineColumnType(5, Types.DATE);
            // binds in
            stmt.setLong(1, userID);
                        
            // execute and step w/ rs
            rs = stmt.executeQuery();
    
            while (rs.next())
            {
                long respID = rs.getLong(1);
                long respApplID = rs.getLong(2);
                // getLong returns 0 when the column is SQL NULL, so a missing security group reads
                // as 0.
                long securityGroupID = rs.getLong(3);
                Date startDate = rs.getDate(4);
                // getDate returns a java.sql.Date, stored through its java.util.Date supertype; a
                // null end date stays null and means no end.
                Date endDate = rs.getDate(5);

                UserResp userResp = new UserResp(respID, respApplID, securityGroupID,
                                                 startDate, endDate);
                userRespVector.addElement(userResp);
            }
        } 
        catch (SQLException e)
        {
            // SQLException is rethrown unchecked, so callers such as User.load see a
            // RuntimeException rather than a declared SQLException.
            throw new RuntimeException(e);
        }
        finally
        {
            try 
            {
                // Result set is closed before its statement; an exception from either close is
                // swallowed so it cannot replace the original error.
                if (rs != null) rs.close();
                if (stmt != null) stmt.close();
            } catch (SQLException ignored) {}
        }
        
        // load the UserResp's into the array
        UserResp[] userRespArray = new UserResp[userRespVector.size()];
        // No matching rows gives a zero-length array, never null.
        userRespVector.copyInto(userRespArray);
        
        return userRespArray;
    }
}
