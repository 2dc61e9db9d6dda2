package com.brinera.ap.adm;

import com.brinera.utility.Level;

/**
 * Logging hooks for a driver. The check and the write take the same code and level.
 */
public interface IAP_InternalDriverServices
{
	/** Determines whether messages with the given code and level should be logged.
	 * @param iMsgCode of messages to check for
	 * @return true if logging is enabled for the given code and level
	 */
    public boolean isLogEnabled( int iMsgCode, Level traceLevel );

    public void logDriverMessage( int iMsgCode, Level traceLevel, String rstMessage );
}
