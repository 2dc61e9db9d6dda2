package com.ralnetia.services.olap.main.main_direct;

import com.ralnetia.services.olap.main.Connection;
import com.ralnetia.services.olap.main.EssMAPIException;
import com.ralnetia.services.olap.main.EssMessage;

import java.io.IOException;

/**
 * Own class of the thin driver: requests of the server's main interface that the outline
 * requests rest on, sent over the connection's network session.
 */
public class EssMAPIDir
{
	/** The request that locks a server object for this login. */
	static final int LOCK_OBJECT_REQUEST = 11600;

	/**
	 * Locks the server object of the given type, application, database and file name, so that no
	 * other login changes it while this one works on it.
	 */
	public static void LockObject(Connection connection, long objType, String appName, String dbName, String fileName)
			throws EssMAPIException
	{
		EssNetClient essnetclient = connection.getSession();
		try
		{
			EssNetClient.adNetConnectApp(connection);
			essnetclient.adNetSendRequest(LOCK_OBJECT_REQUEST, 4, connection.getLoginID());
			essnetclient.adNetSendData(new Integer((int)objType), 6, 4);
			essnetclient.adNetSendData(appName, 10, 0);
			essnetclient.adNetSendData(dbName, 10, 0);
			essnetclient.adNetSendData(fileName, 10, 0);
			essnetclient.adNetReceiveResponse();
			checkNetError(connection, essnetclient);
		}
		catch(IOException ioexception)
		{
			throw new EssMAPIException(ioexception.getMessage());
		}
		finally
		{
			EssNetClient.adNetDisconnectFinally(connection);
		}
	}

	/**
	 * Throws the server's error when the last response of the session reports one, before any
	 * reply data is read as data.
	 */
	public static void checkNetError(Connection connection, EssNetClient essnetclient)
			throws EssMAPIException
	{
		int status = essnetclient.getResponseStatus();
		if (status != 0)
			throw new EssMAPIException(new EssMessage(status, 3));
	}
}
