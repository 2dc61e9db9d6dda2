package oracle.apps.fnd.cp.opp;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.util.CPLog;
import oracle.apps.fnd.security.DBConnObjPool;
import oracle.apps.fnd.security.DbcoPoolEventCodes;

/**
 * Command that writes the AOLJ connection pool counters to the log.
 */
public class OPPDumpPoolStatsCommand extends OPPCommand {

	public OPPDumpPoolStatsCommand() {
	}

	public void execute() {

		DBConnObjPool dbcoPool = DBConnObjPool.getInstance();
		
		// One array slot per counter; each DbcoPoolEventCodes constant used below is an index into
		// it.
		int poolStats[] = dbcoPool.getStatistics();
		DbcoPoolEventCodes eventCode = (DbcoPoolEventCodes)dbcoPool.getEventCodes();

		// All lines go out at log level 1, so they appear only where that level is enabled.
		CPLog.log(1,"AOLJ Connection Pool statistics:");
		CPLog.log(1,"FND_JDBC_MAX_CONNECTIONS: "+dbcoPool.getMaxNumberObjects());
		CPLog.log(1,"Available connections: "+poolStats[DbcoPoolEventCodes.NUMBER_AVAILABLE]);
		CPLog.log(1,"Locked connections: "+poolStats[DbcoPoolEventCodes.NUMBER_LOCKED]);
		CPLog.log(1,"Being created: "+poolStats[DbcoPoolEventCodes.BEING_CREATED]);
		CPLog.log(1,"Pool size counter: "+poolStats[DbcoPoolEventCodes.POOL_SIZE]);
		CPLog.log(1,"Clients waiting: "+poolStats[DbcoPoolEventCodes.CLIENT_WAITING]);
		CPLog.log(1,"Total requests: "+poolStats[DbcoPoolEventCodes.REQUEST]);
		CPLog.log(1,"Successful requests: "+poolStats[DbcoPoolEventCodes.REQUEST_SUCCESSFUL]);
		CPLog.log(1,"Request timeouts: "+poolStats[DbcoPoolEventCodes.REQUEST_TIMED_OUT]);
		CPLog.log(1,"Creation failures: "+poolStats[DbcoPoolEventCodes.CREATE_FAILED]);
		CPLog.log(1,"Requests created: "+poolStats[DbcoPoolEventCodes.CREATED]);
		CPLog.log(1,"Created by thread: "+poolStats[DbcoPoolEventCodes.CREATED_BY_THREAD]);
		CPLog.log(1,"Creation by thread failed: "+poolStats[DbcoPoolEventCodes.CREATE_FAILED_BY_THREAD]);
		CPLog.log(1,"Destroyed: "+poolStats[DbcoPoolEventCodes.DESTROYED]);
		CPLog.log(1,"Destroyed by thread: "+poolStats[DbcoPoolEventCodes.DESTROYED_BY_THREAD]);
		CPLog.log(1,"Closed connections: "+poolStats[DbcoPoolEventCodes.CLOSED_CONNECTION]);
		CPLog.log(1,"Abandoned: "+poolStats[DbcoPoolEventCodes.ABANDONED]);
		CPLog.log(1,"Available removed: "+poolStats[DbcoPoolEventCodes.AVAILABLE_REMOVED]);
		CPLog.log(1,"Maximum locked: "+poolStats[DbcoPoolEventCodes.MAXIMUM_LOCKED]);
		CPLog.log(1,"Buffer empty: "+poolStats[DbcoPoolEventCodes.BUFFER_EMPTY]);
		CPLog.log(1,"Context mismatch: "+poolStats[DbcoPoolEventCodes.CONTEXT_MISMATCH]);
		CPLog.log(1,"Connection not usable: "+poolStats[DbcoPoolEventCodes.CONNECTION_NOT_USABLE]);

	}
	
    public static final String  RCS_ID          = "$Header: OPPDumpPoolStatsCommand.java 120.0 2005/05/07 07:03:55 appldev noship $";
    public static final boolean RCS_ID_RECORDED =
                                VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.opp");
	
}
