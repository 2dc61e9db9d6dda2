/*
 * A client-side connection end that only holds the Connection it is given; alertClient does
 * nothing, so pAlertReply keeps whatever value it was passed with.
 */
package oracle.apps.fnd.tcf.net;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.tcf.util.StringRef;

/**
 * The client-side portion of a socket-to-socket connection.
 */
public class SocketClientConnection implements ClientConnection
{
	public static final String RCS_ID = "$Header: SocketClientConnection.java 120.1 2005/08/22 04:37:42 asmith ship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf.net");
	private Connection mConnection;
	
	public SocketClientConnection(Connection pConn)
	{
		mConnection = pConn;
	}
	
	public void alertClient(String pAlertMessage, StringRef pAlertReply)
	{
	}
	
	
}
