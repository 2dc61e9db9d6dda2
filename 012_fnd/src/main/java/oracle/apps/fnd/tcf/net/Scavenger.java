/*
 * Runs a background thread in the server's thread group that, every five seconds, removes finished
 * connection threads from the server's tables.
 */
package oracle.apps.fnd.tcf.net;

import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.tcf.SocketServer;

/** 
 * Thread that hunts for dead client connections.
 */
public class Scavenger
	extends Thread
{
	
	/** RCS version record. */
	public static final String RCS_ID = "$Header: Scavenger.java 120.0 2005/05/07 11:12:32 appldev ship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf.net");
	
  	protected SocketServer mServer;

  	public Scavenger(SocketServer pServer)
  	{
  		super(pServer.mThreadGroup, "Connection Scavenger");
  		mServer = pServer;
  		// The thread starts as soon as it is built, so pServer's tables must already exist.
  		start();
  	}

  	public synchronized void run()
  	{
  		ConnectionThread conn;
  		String id;
  		
		while (true)
  		{
  			try
  			{
  				// Waits about five seconds unless notified; an interrupt just starts the sweep
  				// early.
  				wait(5000);
  			}
  			catch (InterruptedException e)
			{
  			}
  			
  			synchronized (mServer.mConnections)
  			{
  				Enumeration conns = mServer.mConnections.elements();
  				while (conns.hasMoreElements())
  				{
  					conn = (ConnectionThread) conns.nextElement();
  					if (!conn.isAlive())
  					{
  						// A dead thread is readied for destroy, then dropped from mConnections by
  						// session id and from mConnectionList by its toString key.
  						conn.readyForDestroy();
  						id = conn.getSessionId();
  						mServer.mConnections.remove(id);
  						mServer.mConnectionList.remove(conn.toString());
  					}
  				}
  			}
  		}
  	}
}
