/*
 * Adds three pool event codes numbered after those of PoolEventCodes and reports the highest code
 * through getMaximum.
 */
package oracle.apps.fnd.security;

import oracle.apps.fnd.common.PoolEventCodes;
import oracle.apps.fnd.common.VersionInfo;

public class DbcoPoolEventCodes extends PoolEventCodes
{
	public final static String RCS_ID =
	        "$Header: DbcoPoolEventCodes.java 120.0 2005/05/07 11:00:31 builduser ship $";
	public final static boolean RCS_ID_RECORDED =
	        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

	// Event codes continue after the ones defined by PoolEventCodes
	private static int s_number = PoolEventCodes.NUMBER_OF_EVENTS;

	/**
	 * Static initialisers run in textual order, so s_number must stay declared above these. With a
	 * parent count of 5, the codes are 5, 6 and 7, and NUMBER_OF_EVENTS is 8.
	 */
	public static final int CONTEXT_MISMATCH = s_number++;
        public static final int CLOSED_CONNECTION = s_number++;
        public static final int CONNECTION_NOT_USABLE = s_number++;

	public static final int NUMBER_OF_EVENTS = s_number;

	@Override
	public int getMaximum()
	{
		// In that example this returns 7, the last valid code.
		return NUMBER_OF_EVENTS - 1;
	}

}
