/*
 * Command that, when executed, writes a snapshot of the shared connection pool to the log at
 * STATEMENT level. It logs the pool's configured maximum first, then one line per counter taken
 * from the pool's statistics array. Its params are ignored.
 */
package oracle.apps.fnd.cp.opp;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.util.CPLog;
import oracle.apps.fnd.security.DBConnObjPool;
import oracle.apps.fnd.security.DbcoPoolEventCodes;

public class OPPDumpPoolStatsCommand extends OPPCommand {

	public OPPDumpPoolStatsCommand() {
	}

	public void execute() {

		DBConnObjPool dbcoPool = DBConnObjPool.getInstance();
		
		// The array is indexed by the DbcoPoolEventCodes constants and each line below reads one
		// slot, so it must be longer than the largest constant used, or the lookup throws
		// ArrayIndexOutOfBoundsException.
		int poolStats[] = dbcoPool.getStatistics();
		DbcoPoolEventCodes eventCode = (DbcoPoolEventCodes)dbcoPool.getEventCodes();

		CPLog.log(CPLog.STATEMENT,"AOLJ Connection Pool statistics:");
		// The maximum comes from the pool object itself, not from the statistics array.
		CPLog.log(CPLog.STATEMENT,"FND_JDBC_MAX_CONNECTIONS: "+dbcoPool.getMaxNumberObjects());
		CPLog.log(CPLog.STATEMENT,"Available connections: "+poolStats[DbcoPoolEventCodes.NUMBER_AVAILABLE]);
		CPLog.log(CPLog.STATEMENT,"Locked connections: "+poolStats[DbcoPoolEventCodes.NUMBER_LOCKED]);
		CPLog.log(CPLog.STATEMENT,"Being created: "+poolStats[DbcoPoolEventCodes.BEING_CREATED]);
		CPLog.log(CPLog.STATEMENT,"Pool size counter: "+poolStats[DbcoPoolEventCodes.POOL_SIZE]);
		CPLog.log(CPLog.STATEMENT,"Clients waiting: "+poolStats[DbcoPoolEventCodes.CLIENT_WAITING]);
		CPLog.log(CPLog.STATEMENT,"Total requests: "+poolStats[DbcoPoolEventCodes.REQUEST]);
		CPLog.log(CPLog.STATEMENT,"Successful requests: "+poolStats[DbcoPoolEventCodes.REQUEST_SUCCESSFUL]);
		CPLog.log(CPLog.STATEMENT,"Request timeouts: "+poolStats[DbcoPoolEventCodes.REQUEST_TIMED_OUT]);
		CPLog.log(CPLog.STATEMENT,"Creation failures: "+poolStats[DbcoPoolEventCodes.CREATE_FAILED]);
		CPLog.log(CPLog.STATEMENT,"Requests created: "+poolStats[DbcoPoolEventCodes.CREATED]);
		CPLog.log(CPLog.STATEMENT,"Created by thread: "+poolStats[DbcoPoolEventCodes.CREATED_BY_THREAD]);
		CPLog.log(CPLog.STATEMENT,"Creation by thread failed: "+poolStats[DbcoPoolEventCodes.CREATE_FAILED_BY_THREAD]);
		CPLog.log(CPLog.STATEMENT,"Destroyed: "+poolStats[DbcoPoolEventCodes.DESTROYED]);
		CPLog.log(CPLog.STATEMENT,"Destroyed by thread: "+poolStats[DbcoPoolEventCodes.DESTROYED_BY_THREAD]);
		CPLog.log(CPLog.STATEMENT,"Closed connections: "+poolStats[DbcoPoolEventCodes.CLOSED_CONNECTION]);
		CPLog.log(CPLog.STATEMENT,"Abandoned: "+poolStats[DbcoPoolEventCodes.ABANDONED]);
		CPLog.log(CPLog.STATEMENT,"Available removed: "+poolStats[DbcoPoolEventCodes.AVAILABLE_REMOVED]);
		CPLog.log(CPLog.STATEMENT,"Maximum locked: "+poolStats[DbcoPoolEventCodes.MAXIMUM_LOCKED]);
		CPLog.log(CPLog.STATEMENT,"Buffer empty: "+poolStats[DbcoPoolEventCodes.BUFFER_EMPTY]);
		CPLog.log(CPLog.STATEMENT,"Context mismatch: "+poolStats[DbcoPoolEventCodes.CONTEXT_MISMATCH]);
		CPLog.log(CPLog.STATEMENT,"Connection not usable: "+poolStats[DbcoPoolEventCodes.CONNECTION_NOT_USABLE]);

	}
	
    public static final String  RCS_ID          = "$Header: OPPDumpPoolStatsCommand.java 120.0 2005/05/07 07:03:55 appldev noship $";
    public static final boolean RCS_ID_RECORDED =
                                VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.opp");
	
}
