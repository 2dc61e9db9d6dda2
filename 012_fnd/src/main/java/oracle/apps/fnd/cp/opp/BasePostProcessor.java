package oracle.apps.fnd.cp.opp;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jdbc.OracleCallableStatement;

/**
 * Abstract base class for request post processors. It holds the action to process
 * and provides the helper to mark that action as completed.
 */
public abstract class BasePostProcessor  implements RequestPostProcessor {

    /**
     * Action object to work with. This is protected so sub classes
     * do have access to the action.
     */
    protected PostProcessingAction   _action;
        
    //Cvs Id
    public static final String RCS_ID
           = "$Header: BasePostProcessor.java 120.0 2005/05/07 07:03:51 appldev noship $";
    /**
     * Assigning this field records the class version when the class is initialised.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(
        RCS_ID, "oracle.apps.fnd.cp.opp");    

    /**
     *  Action setter method. Sets the action passed that is invoked for postprocessing
     */
    public void setAction(PostProcessingAction action) {
        _action  = action;
    }
    
    /**
     * Default implementation of the process method that is called to process a completed report.
     * It always throws; sub-classes will have to provide the implementation working with both,
     * request and action passed to this implementation.
     */
    public void process(OPPRequest req, Connection conn) throws PostProcessorException {
        throw new PostProcessorException("Unimplemented Operation");
    }

    /**
     * Marks the current action as completed by setting the
     * COMPLETED flag to 'Y'. Does nothing if no connection is given.
     * @param conn JDBC Connection to database
     * @param reqid Concurrent Requestid
     */
    protected void setActionCompleted(Connection conn,long reqid) throws SQLException {
        // The row is found by request id plus the current action's type and sequence, so setAction
        // must have been called first.
        final String sql = "update fnd_conc_pp_actions set completed = 'Y' where concurrent_request_id = :1 and action_type = :2 and sequence = :3";
        OracleCallableStatement lStmt=null;
    
        if (conn!=null) {
            try {
                lStmt =  (OracleCallableStatement)conn.prepareCall(sql);
                lStmt.setLong(1,reqid );
                lStmt.setInt(2,_action.action_type );
                lStmt.setInt(3,_action.sequence );
                // No commit is issued here. Whether the update persists depends on the
                // connection's commit mode.
                lStmt.execute();
            } finally {
                if (lStmt!=null) {
                    try {lStmt.close(); } catch (Exception e) {};  
                }
            }
        }
    } 
}
