/*
 * Runs one background daemon thread per process that pulls messages from the database through
 * FND_CP_OPP_IPC.Get_Message, buffers them in _inQ, and wakes any threads blocked in the wait
 * methods; other threads take messages off with getNextMessage or the wait methods. Replies either
 * go straight out on a caller's connection or are queued on _returnQ, which the same thread
 * flushes after each receive attempt. initialize must run first: it subscribes this process to its
 * node's group and starts the thread. shutdown asks the thread to stop, after which it
 * unsubscribes, sets isShutdown and clears the singleton.
 */
package oracle.apps.fnd.cp.opp;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import oracle.apps.fnd.common.AppsEnvironmentStore;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.util.CPContextFactory;
import oracle.apps.fnd.cp.util.CPDatabaseContext;
import oracle.apps.fnd.cp.util.CPLog;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OraclePreparedStatement;

public class OPPAQMonitor implements AQMonitor, Runnable {
	
	/**
	 * The single live monitor; set by initialize and cleared by run when the thread ends, so a
	 * later initialize builds a fresh one.
	 */
	private static OPPAQMonitor	_aq;
    /**
     * The thread that runs the receive loop; run compares against it so that only this thread
     * executes the loop.
     */
    private static Thread               _internalThread;

    private CPDatabaseContext   _ctx;
    private Connection          _conn;
    private String              _subscriberID;
    private String              _groupID;
    /**
     * Set only by the monitor thread once it has left the loop and tried to unsubscribe; waiters
     * read it to stop blocking.
     */
    private boolean				_shutdown;
    /**
     * Volatile because other threads set it (shutdown, or waitForMessage after repeated SQL
     * errors) while the receive loop polls it.
     */
    private volatile boolean    _shutdown_requested;

    /**
     * Inbound messages in arrival order; a synchronized list, while waiters block on this monitor
     * rather than on the list.
     */
    private List                _inQ;
    /**
     * Outbound return messages queued by sendReturnMessage and sent by the monitor thread on each
     * loop pass.
     */
    private List                _returnQ;
    
    /**
     * Consecutive failed Get_Message calls; reset on any successful receive.
     */
    private int                 _sqlErrors;
    
    /**
     * Seconds each Get_Message call may block, so queued return messages can wait about this long
     * before the loop sends them.
     */
    private int                 _waitTime;
    /**
     * Seconds shutdown waits for the thread to finish; 30 gives a 30000 ms deadline.
     */
    private int					_shutdownWaitTime;

    private OPPAQMonitor() {

    	_shutdown = false;
    	_shutdown_requested = false;
        _waitTime = 20;
        _shutdownWaitTime = 30;

    }
    
    /**
     * Synchronized so concurrent callers create at most one monitor; later calls return the
     * existing one and ignore processID. init runs before the thread starts, so the queues and the
     * subscription exist before the loop uses them. The daemon flag keeps this thread from holding
     * the JVM open.
     */
    public static synchronized OPPAQMonitor initialize(String processID) {
    	
    	if ( _aq == null) {

    		_aq = new OPPAQMonitor();
        	_aq.init(processID);
        	
            _internalThread = new Thread(_aq);
        	_internalThread.setDaemon(true);
        	_internalThread.setName("OPPAQMON:" + processID);
        	_internalThread.start();
            
    	}
    	
    	return _aq;

    }

    public static OPPAQMonitor getInstance() {
        return _aq;
    }

    public void run() {

        // Stops run being called directly on another thread, which would start a second receive
        // loop on the same connection.
        if (Thread.currentThread() != _internalThread) {
            return;
        }
    	
        OPPMessage msg;

        while (!_shutdown_requested) {

            try {
            	
            	// Blocks in the database for up to _waitTime seconds; null covers both no message
            	// and an error.
            	msg = waitForMessage(_waitTime);

            	if (msg != null) {
            		// Added before notifyAll so a woken waiter finds it; the list's own lock, not
            		// this monitor, guards the add.
            		_inQ.add(msg);
            		// Wakes every thread blocked in a wait method on this monitor.
            		synchronized (this) {
            			notifyAll();
            		}
            	}

                // Send any queued return messages
                sendAllReturnMessages();

            } catch (Exception e) {
                // Any exception is logged and the loop carries on, so one bad pass does not stop
                // the monitor.
                CPLog.logException(CPLog.EXCEPTION, e);
            }

        } // while shutdown not requested

        // Reached only after a shutdown request; the unsubscribe is attempted before _shutdown is
        // set, so a caller that sees the flag knows this step has run.
        unsubscribeFromAQ();

        _shutdown = true;
        synchronized (this) {
            // Releases shutdown and every waitForNextMessage call blocked without a timeout.
            notifyAll();
        }
        
        _aq = null;
        
    }
    
    // this method does not actually shutdown the 
    // internal service thread but simple tells 
    // it to yield and shutdown.
    // waits _shutdownWaitTime for _shutdown flag
    public synchronized void shutdown() {

    	// A second call returns at once instead of waiting again.
    	if (!_shutdown_requested) {
    		
    		_shutdown_requested = true;

    		CPLog.log(CPLog.STATEMENT, _subscriberID + ": Shutting down");

    		long remaining = _shutdownWaitTime * 1000;
    		long endTime = System.currentTimeMillis() + remaining;

    		// wait until thread has successfully shutdown or time runs out
    		while (!_shutdown && remaining > 0) {
    			try {
    				// wait releases this monitor, which run must take for its final notifyAll; an
    				// interrupt is ignored and the wait resumes with the time left, e.g. woken
    				// after 12000 of 30000 ms, the next wait is about 18000 ms.
    				wait(remaining);
    			} catch (InterruptedException e) { 
    			}
    			remaining = endTime - System.currentTimeMillis();
    		}
    	}
    }
   

    /**
     * Returns true once a message is queued and false if timeout ms pass first; a timeout of 0
     * waits without limit and then returns true.
     */
    public synchronized boolean waitWhileEmpty(long timeout) throws InterruptedException {
       
    	if (timeout == 0)	{ 
    		waitWhileEmpty();
    		return true;
    	}
    	
    	long remaining = timeout;
        // A fixed deadline keeps wakeups for other reasons from restarting the full timeout: with
        // timeout 5000 and a wakeup at 2000 ms, the next wait is 3000.
        long endTime = System.currentTimeMillis() + timeout;
    	
        while (_inQ.isEmpty() && remaining > 0) {
        	wait(remaining);
        	remaining = endTime - System.currentTimeMillis();
        }

        return (_inQ.size() > 0);
        
    }
    

    /**
     * Blocks until the inbound queue has a message; it does not return on shutdown.
     */
    public synchronized void waitWhileEmpty() throws InterruptedException {

        while (_inQ.isEmpty()) {
            wait();
        }
        
    }
    
    /**
     * Removes and returns the oldest message. Timeout 0 waits until a message arrives or the
     * monitor shuts down; otherwise it waits up to timeout ms and returns null once the deadline
     * has passed.
     */
    public synchronized OPPMessage waitForNextMessage(long timeout) throws InterruptedException {

    	// return null if shutdown:
    	// all threads must test for isShutdown() if not
    	// running a loop
    	if (_shutdown && _inQ.isEmpty())  return null;
    	
    	if (timeout == 0) {
            while (_inQ.isEmpty() && !_shutdown) {
                wait();
            }
    	}
    	else {
            long remaining = timeout;
            long endTime = System.currentTimeMillis() + timeout;
            while (_inQ.isEmpty() && remaining > 0) {
                wait(remaining);
                remaining = endTime - System.currentTimeMillis();
            }

            if (remaining <= 0)
            	return null;
    	}
        
        return getNextMessage();

    }
    
    /**
     * Like waitForNextMessage(long) but takes only a message whose type equals msgtype, leaving
     * other messages queued for other callers. Each wakeup rescans the queue, and with a timeout
     * the result is whatever the last scan found, possibly null.
     */
    public synchronized OPPMessage waitForNextMessage(long timeout, int msgtype) throws InterruptedException {

    	// return null if shutdown:
    	// all threads must test for isShutdown() if not
    	// running a loop
    	if (_shutdown && _inQ.isEmpty())  return null;
    	
    	OPPMessage msg;
    	
    	if (timeout == 0) {

           	msg = getNextMessage(msgtype);
            while (msg == null && !_shutdown) {
                wait();
               	msg = getNextMessage(msgtype);
            }

    	}
    	else {
            long remaining = timeout;
            long endTime = System.currentTimeMillis() + timeout;            

           	msg = getNextMessage(msgtype);
            while ( (msg == null) && (remaining > 0) ) {
                wait(remaining);
                remaining = endTime - System.currentTimeMillis();
               	msg = getNextMessage(msgtype);
            }

    	}
        
        return msg;

    } 

    /**
     * Non-blocking; locks the list itself, which the synchronized list also uses for its own
     * calls, so the empty check and the remove happen as one step.
     */
    public OPPMessage getNextMessage() {

        synchronized (_inQ) {
            if (_inQ.isEmpty()) return null;
        
            return (OPPMessage)_inQ.remove(0);
        }
    }
    
    public OPPMessage getNextMessage(int msgtype) {

        synchronized (_inQ) {

	        OPPMessage msg;
        	// Iterating a synchronized list needs this outer lock; without it an add from the
        	// monitor thread could throw ConcurrentModificationException.
        	Iterator i = _inQ.iterator(); 
	        
	        while (i.hasNext()) {
	        	
	        	msg = (OPPMessage)i.next();
	        	
	        	// The first match in arrival order is removed, so messages of the same type come
	        	// out oldest first.
	        	if (msg.type == msgtype) {
	        		i.remove();
	        		return msg;
	        	}
	        }
	        
	        return null;
	        
        } // synchronized (_inQ)

    }

    public int countMessages() {
        return _inQ.size();
    }
    
    /**
     * False before initialize; otherwise reports whether the monitor thread is still running.
     */
    public boolean isAlive() {

    	if (_internalThread == null) return false;
    	
        return _internalThread.isAlive();
    }
       
    public boolean isShutdown() {
        return _shutdown;
    }
    
    public void sendReturnMessage(String recipient, String message, String params, String correlation) {

    	// Type 2 builds a return message sent from this subscriber; it is only queued here and
    	// goes out on the monitor's connection after the current receive call returns.
    	OPPMessage msg = OPPMessageFactory.makeMessage(2, message, params, _subscriberID, recipient, correlation);
    	
    	if (msg != null)
    		_returnQ.add(msg);

    }

    public void sendReturnMessage(String recipient, String message, String params) {
        sendReturnMessage(recipient, message, params, null);
    }
    
    //
    // Not synchronized
    //
    
    public void sendReturnMessage(Connection conn, String recipient, String message, String params, String correlation) {
    	
    	// Sends at once on the caller's connection, skipping _returnQ; with a null conn nothing is
    	// sent.
    	OPPMessage msg = OPPMessageFactory.makeMessage(2, message, params, _subscriberID, recipient, correlation);
    	
    	if (msg != null)
    		sendReturnMessage(conn, msg);

    }
    
    public void sendReturnMessage(Connection conn, String recipient, String message, String params) {
        sendReturnMessage(conn, recipient, message, params, null);
    }
    
    private void sendAllReturnMessages() {

    	// Holds the list lock for the whole pass so senders cannot change the list mid-iteration;
    	// each message is removed after its send attempt even when the send failed, since failures
    	// are only logged.
    	synchronized (_returnQ) {
            OPPReturnMessage msg;
            Iterator i = _returnQ.iterator(); 
	        while (i.hasNext()) {
	        	msg = (OPPReturnMessage)i.next();
	        	sendReturnMessage(_conn, msg);
	        	i.remove();
	        }
    	}
    }
    
    private void sendReturnMessage(Connection conn, OPPMessage msg) {

    	// Parameters are bound in the order recipient, sender, type, message, params, correlation.
    	String query =
            "BEGIN FND_CP_OPP_IPC.Send_Targeted_Message(:1,:2,:3,:4,:5,:6); END; ";
        OracleCallableStatement lStmt = null;

        try {
           if (conn != null) {            
                 lStmt = (OracleCallableStatement) conn.prepareCall(query);
                 lStmt.setString(1, msg.recipient);  // recipient
                 lStmt.setString(2, msg.sender);     // sender
                 lStmt.setInt(3, msg.type);			// type
                 lStmt.setString(4, msg.message);	// message
                 lStmt.setString(5, msg.params);	// params
                 lStmt.setString(6, msg.correlation);	// correlation
                 lStmt.execute();
            }
        } catch (SQLException e) {
            CPLog.logException(e);
        } finally {
            if (lStmt != null)
                try {
                    lStmt.close();
                } catch (Exception e) {
                }
        }
    }

    // return null when no messages are available or an error occurred
    // returns OPPMessage
    private OPPMessage waitForMessage(int timeout) {

        long startTime = System.currentTimeMillis();

        String query =
            "BEGIN FND_CP_OPP_IPC.Get_Message(:1,:2,:3,:4,:5,:6,:7,:8); END; ";
        OracleCallableStatement lStmt = null;
        
        // A negative timeout skips the database call.
        if (timeout < 0) return null;

        try {
            if (_conn != null) {
                
                lStmt = (OracleCallableStatement) _conn.prepareCall(query);

                lStmt.setString(1, _subscriberID);
                // Out parameters: 2 is a status flag of up to 2 chars, 3 the message type, and 4
                // to 7 text fields with the listed maximum lengths; 8 is the wait in seconds.
                lStmt.registerOutParameter(2, Types.VARCHAR, 0, 2);
                lStmt.registerOutParameter(3, Types.INTEGER);
                lStmt.registerOutParameter(4, Types.VARCHAR, 0, 30);
                lStmt.registerOutParameter(5, Types.VARCHAR, 0, 240);
                lStmt.registerOutParameter(6, Types.VARCHAR, 0, 2000);
                lStmt.registerOutParameter(7, Types.VARCHAR, 0, 30);
                lStmt.setInt(8, timeout);
                
                lStmt.execute();

                String success_flag = lStmt.getString(2);
                int type = lStmt.getInt(3);
                // Read but not used.
                lStmt.getString(4);
                String message = lStmt.getString(5);
                String params = lStmt.getString(6);
                String sender = lStmt.getString(7);

                // Only "Y" yields a message; "T" returns null quietly, and any other flag logs the
                // returned message text as an exception.
                if (!success_flag.equals("Y")) {
                	if (!success_flag.equals("T")) CPLog.log(CPLog.EXCEPTION, message);
                	return null;
                }
                   
                _sqlErrors = 0;

                return OPPMessageFactory.makeMessage(type, message, params, sender);

            }
        } catch (SQLException e) {

            CPLog.logException(e);
            
            _sqlErrors++;
            
            // The 11th consecutive failure asks the loop to stop; the loop then unsubscribes and
            // shuts down just as it does for shutdown.
            if (_sqlErrors > 10) {
                // kill monitor
                _shutdown_requested = true;
                CPLog.log(CPLog.UNEXPECTED, "Too many SQL errors, shutting down AQ monitor");
            } else {
                long elapsed = System.currentTimeMillis() - startTime;
                // wait out the rest of the timeout before retrying
                if (elapsed < timeout * 1000) {
                    try {
                        Thread.sleep(timeout * 1000 - elapsed);
                    } catch (InterruptedException e1) {
                    }
                }
            }

        } finally {

			if (lStmt != null)
			    try {
			        lStmt.close();
			    } catch (Exception e) {
			    }

        }

        return null;
    }

    private void init(String processID) {

        // Order matters: getGroupID needs the connection, and initAQ needs the group ID to
        // subscribe this process.
        _ctx = CPContextFactory.makeContext();

        _conn = _ctx.getJDBCConnection();

        // The process ID must match
        // FND_CONCURRENT_PROCESSES.CONCURRENT_PROCESS_ID
        _subscriberID = processID;
        CPLog.log(CPLog.STATEMENT, "Subscriber id: " + _subscriberID);

        // The node name of this process's row serves as the group ID; it is null if the query
        // fails.
        _groupID = getGroupID();
        CPLog.log(CPLog.STATEMENT, "Group id: " + _groupID);

        AppsEnvironmentStore env = (AppsEnvironmentStore)_ctx.getEnvStore();

        // Set up the APPLTMP system property
        String appltmp = env.getEnv("APPLTMP");
        if (appltmp == null) {
            CPLog.log("APPLTMP environment variable is not set");
        } else {
        	System.setProperty("APPLTMP", appltmp);
        }

        // Set up the APPLCSF system property
        String applcsf = env.getEnv("APPLCSF");
        if (applcsf != null) {
        	System.setProperty("APPLCSF", applcsf);
        }
        
        // Set up the APPLOUT system property
        String applout = env.getEnv("APPLOUT");
        if (applout != null) {
        	System.setProperty("APPLOUT", applout);
        } else {
        	// Defaults to "out" when the environment does not set APPLOUT, unlike APPLTMP and
        	// APPLCSF, which are left unset.
        	System.setProperty("APPLOUT", "out");
        }
        
        initAQ();

        // Created after subscribing but before initialize starts the thread, so run never sees
        // null queues.
        _inQ = Collections.synchronizedList(new ArrayList());
        _returnQ = Collections.synchronizedList(new ArrayList());

    }

    /**
     * A failed subscribe is only logged; init carries on and the thread still starts.
     */
    private void initAQ() {
        CPLog.log(CPLog.STATEMENT, _subscriberID + ": Subscribing to AQ");

        String lQuery = "BEGIN FND_CP_OPP_IPC.Subscribe_to_group(:1,:2); END; ";
        OracleCallableStatement lStmt = null;

        if (_conn != null) {
            try {
                lStmt = (OracleCallableStatement) _conn.prepareCall(lQuery);
                lStmt.setString(1, _subscriberID);
                lStmt.setString(2, _groupID);
                lStmt.execute();

            } catch (SQLException e) {
                CPLog.logException(CPLog.EXCEPTION, e);
            } finally {
                if (lStmt != null) {
                    try {
                        lStmt.close();
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    private void unsubscribeFromAQ() {
        CPLog.log(CPLog.STATEMENT, _subscriberID + ": Unsubscribing from AQ");

        String lQuery = "BEGIN FND_CP_OPP_IPC.Unsubscribe(:1); END; ";
        OracleCallableStatement lStmt = null;

        if (_conn != null) {
            try {
                lStmt = (OracleCallableStatement) _conn.prepareCall(lQuery);
                lStmt.setString(1, _subscriberID);
                lStmt.execute();

            } catch (SQLException e) {
                CPLog.logException(CPLog.EXCEPTION, e);
            } finally {
                if (lStmt != null) {
                    try {
                        lStmt.close();
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * Looks up the node name for the concurrent process whose ID is _subscriberID. The ID must be
     * numeric, since a NumberFormatException from Long.parseLong is not caught here. Returns null
     * on any SQLException.
     */
    private String getGroupID() {
        String nodeName = null;

        OraclePreparedStatement stmt = null;
        ResultSet rs = null;
        String sql = "select node_name "
                + "from fnd_concurrent_processes where concurrent_process_id = :1 ";

        try {
            stmt = (OraclePreparedStatement) _conn.prepareStatement(sql);
            stmt.setLong(1, Long.parseLong(_subscriberID));
            // Declares the column as VARCHAR of up to 30 chars before executing.
            stmt.defineColumnType(1, Types.VARCHAR, 30);
            rs = stmt.executeQuery();
            rs.next();
            nodeName = rs.getString(1);
        } catch (SQLException e) {
            CPLog.logException(e);
            return null;
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (Exception e) {
                }
            }
            if (rs != null) {
                try {
                    rs.close();
                } catch (Exception e) {
                }
            }
        }

        return nodeName;
    }

    public static final String  RCS_ID          = "$Header: OPPAQMonitor.java 120.3 2006/09/15 17:14:17 devuser noship $";
    public static final boolean RCS_ID_RECORDED =
                                VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.opp");

}
