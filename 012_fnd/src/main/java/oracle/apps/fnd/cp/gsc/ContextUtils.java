/*
 * Commits or rolls back the JDBC connection held by a WorkflowContext, logging entry, arguments
 * and failures through the package Logger. Both methods follow the same path. A null context or
 * null connection is logged as UNEXPECTED and the method returns normally without touching the
 * database. An SQLException from the driver is logged and then rethrown. The logger argument is
 * used before any check, so it must not be null.
 */
package oracle.apps.fnd.cp.gsc;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.wf.common.WorkflowContext;

public final class ContextUtils {
	// Static Variables -----------------------------------------------------------
	public static final String RCS_ID = "$Header: ContextUtils.java 120.3 2007/12/21 08:57:21 devuser1 ship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
			"oracle.apps.fnd.cp.gsc");
	/**
	 * This prefixes each log id, giving for example
	 * "oracle.apps.fnd.cp.gsc.ContextUtils.commit(Logger, WorkflowContext)".
	 */
	private static final String CLASS_PREFIX = ContextUtils.class.getName()
			+ ".";

	public static final int USER_ID_SYSADMIN = 0;

	// Public Methods -------------------------------------------------------------
	public static final void commit(Logger logger, WorkflowContext context)
			throws SQLException {
		// local constants
		final String METHOD_NAME = "commit(Logger, WorkflowContext)";
		final String logId = CLASS_PREFIX + METHOD_NAME;

		// local variables
		String errorMsg = null;

		logger.write(logId, "BEGIN", Logger.PROCEDURE);

		// The argument dump is built only when STATEMENT output would be kept.
		if (logger.isEnabled(Logger.STATEMENT)) {
			logger.write(logId, ("(" + logger + ", " + context + ")"),
					Logger.STATEMENT);
		} // end if
		if (context == null) {
			errorMsg = "Context was null";
			logger.write(logId, errorMsg, Logger.UNEXPECTED);
			// Returns normally, so the skipped commit shows up only in the log.
			return;
		}

		//Send the commit
		Connection conn = context.getJDBCConnection();
		if (conn == null) {
			errorMsg = "Connection was null";
			logger.write(logId, errorMsg, Logger.UNEXPECTED);
			return;
		}

		try {
			conn.commit();
		} catch (SQLException e) {
			errorMsg = " Could not perform commit -> " + e;

			// be sure to send info to the client log
			logger.write(logId, errorMsg, Logger.UNEXPECTED);
			// Rethrows the original exception so the caller decides what follows. END is not
			// logged on this path.
			throw e;
		} // end try catch
		logger.write(logId, "END", Logger.PROCEDURE);
	} // end commit

	public static final void rollback(Logger logger, WorkflowContext context)
			throws SQLException {
		// local constants
		final String METHOD_NAME = "rollback(Logger, WorkflowContext)";
		final String logId = CLASS_PREFIX + METHOD_NAME;

		// local variables
		String errorMsg = null;

		// Unlike commit, BEGIN already carries the arguments, so with STATEMENT enabled they
		// appear twice.
		logger.write(logId, "BEGIN (" + logger + ", " + context + ")",
				Logger.PROCEDURE);

		if (logger.isEnabled(Logger.STATEMENT)) {
			logger.write(logId, ("(" + logger + ", " + context + ")"),
					Logger.STATEMENT);
		} // end if
		if (context == null) {
			errorMsg = "Context was null";
			logger.write(logId, errorMsg, Logger.UNEXPECTED);
			return;
		}

		Connection conn = context.getJDBCConnection();
		if (conn == null) {
			errorMsg = "Connection was null";
			logger.write(logId, errorMsg, Logger.UNEXPECTED);
			return;
		}

		//Send the rollback
		try {
			conn.rollback();
		} catch (SQLException e) {
			errorMsg = " Could not perform rollback -> " + e;

			// be sure to send info to the client log
			logger.write(logId, errorMsg, Logger.UNEXPECTED);
			// Same contract as commit: the caller receives the driver's exception unchanged.
			throw e;
		} // end try catch
		logger.write(logId, "END", Logger.PROCEDURE);
	} // end rollback

} // end class
