/*
 * Runs a standalone listener for one concurrent process: it reads the dbcfile, logfile and cpid
 * system properties, opens a JDBC connection from the DBC file, and builds a GenCartComm, whose
 * constructor initializes the service and sets the status to Running. It then polls the queue and
 * acts on each message by sending a new status through setQueueStatus, which changes what
 * getStatus reports only after the database call succeeds. The loop therefore ends only once a
 * Stop message has been processed, and the caught exceptions are printed before main returns.
 */
package oracle.apps.fnd.cp.gsm;

import java.sql.Connection;

import oracle.apps.fnd.common.AppsContext;

/** This  sample application  is for demonstrating
 ** Concurrent Generic Service Manager API. This java program registers
 ** For incoming messages in GenCart Queue.
 ** Once message is received it updates the status accordingly
 ** Sample program can be run with standalone java or ora version
 **  jre  -Ddbcfile=<dbc filename with full path>  -Dcpid=<Concurrent Process ID> -Dlogfile=<full path of logfile> oracle.apps.fnd.cp.gsm.GenCart */

public class GenCart {
        public static final String RCS_ID
           = "$Header: GenCart.java 120.0 2005/05/07 06:53:18 appldev ship $";
	static String DBCStr = "\nYou have not specified dbcfile property";
	static String Usage = "\nUsage: jre  -Ddbcfile=<dbc filename with full path>  -Dcpid=<Concurrent Process ID> -Dlogfile=<fullpath of logfile> oracle.apps.fnd.cp.gsm.GenCart"
            + " Example: jre -Ddbcfile=/d2/fnd/secure/appsnode_appdb.dbc  -Dcpid=23453 -Dlogfile=./mylog.log  oracle.apps.fnd.cp.gsm.GenCart\n\n";


    public static void main(String[] args) {
	int CpId;
        String lStatus = "" ;
        String lDBCFile, lLogFile;
    	lDBCFile =  System.getProperty("dbcfile");
	// Without the DBC file no connection can be built, so the usage text is printed and the
	// process exits with status 1.
	if (lDBCFile==null) {
		System.err.println(DBCStr+Usage);
		System.exit(1);
	} 
	lLogFile =  System.getProperty("logfile");
	CpId =  Integer.parseInt(System.getProperty("cpid"));

        System.out.println("DBC File : "+lDBCFile);
        System.out.println("Log File : "+lLogFile);
        System.out.println("Concurrent Process Id : "+CpId);
	try {
		AppsContext lAppsContext = new AppsContext(lDBCFile);
		Connection lJConn= lAppsContext.getJDBCConnection();
	       	if (lJConn==null) {
        		System.out.println("Could not able to get JDBC Connection, verify DBC File: "+lDBCFile +" exists and contents in that file are correct. ");
        		System.exit(1);
		}

		GenCartComm lGcComm = new GenCartComm(CpId,lJConn);
                System.out.println(lGcComm.getCpId());
                System.out.println(lGcComm.getParams());
                System.out.println(lGcComm.getDebugLevel());

		while (! lGcComm.getStatus().equals(GenCartComm.STATUS_STOPPED)) {
			String lcurrentMessage =lGcComm.getQueueMessage();
			// A null message means the call returned without one, so the loop skips it and polls
			// again.
			if (lcurrentMessage == null) {
				continue;
			}
                	System.out.println("Message Received: "+lcurrentMessage);
                	System.out.println("Current Status: "+lGcComm.getStatus());
			// Verify prints the parameters that the latest getQueueMessage call returned.
			if ( lcurrentMessage.equals(lGcComm.MSG_VERIFY)) {
                		System.out.println("New parameters: "+ lGcComm.getParams());
			} else if ( lcurrentMessage.equals(lGcComm.MSG_SUSPEND)) {
				// Suspend is sent only when the status is not already Suspended, and Resume below
				// only when it is, so repeated messages send no duplicate status updates.
				if (! lGcComm.getStatus().equals(lGcComm.STATUS_SUSPENDED)) {
					System.out.println("Suspending...");
					lGcComm.setQueueStatus(lGcComm.STATUS_SUSPENDED);
				}
			} else if ( lcurrentMessage.equals(lGcComm.MSG_RESUME)) {
				if ( lGcComm.getStatus().equals(lGcComm.STATUS_SUSPENDED)) {
					System.out.println("Resuming...");
					lGcComm.setQueueStatus(lGcComm.STATUS_RUNNING);
				}
			} else if ( lcurrentMessage.equals(lGcComm.MSG_STOP)) {
				System.out.println("Stopping...");
				lGcComm.setQueueStatus(lGcComm.STATUS_STOPPED);
			} else if ( lcurrentMessage.startsWith(lGcComm.MSG_CUSTOM)) {
                		System.out.println(lcurrentMessage + " -> " + lGcComm.getParams());
			}
		} // main loop.

		System.out.println("Done.");
		System.exit(0);

	} catch (NumberFormatException nf) { 
		nf.printStackTrace();	
	} catch (LinkageError le) {
		le.printStackTrace();	
	} catch (GenCartCommException gcce) {
		gcce.printStackTrace();	
             } catch (GenCartGetMessageException gcgme) {
                  gcgme.printStackTrace();
             } catch (GenCartSetStatusException gcsse) {
                  gcsse.printStackTrace();
	}

    }

}
