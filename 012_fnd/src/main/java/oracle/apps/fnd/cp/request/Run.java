/*
 * Command-line entry point that runs a Java concurrent program inside a request context. main
 * requires the dbcfile system property and a class name as the first argument, and optionally
 * takes a parameter string as the second. It builds a CpContext for the request id, hands that
 * context's MDS context to JBODefManager, and instantiates the named class by reflection. It then
 * runs the program and ends the request. The process exits with 0 after requestEnd, and with 1 for
 * missing input or any of the caught exceptions.
 */
package oracle.apps.fnd.cp.request;

import java.util.Properties;

import oracle.adf.mds.MDSContext;
import oracle.adf.mds.jbo.JBODefManager;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.Log;

/*
 *
 * Program to run Concurrent Request Program in client mode
 */

public class Run
{
 
  public final static String RCS_ID="$Header: Run.java 120.3 2006/01/12 10:55:30 devuser3 ship $";


    /**
     * Printed ahead of Usage when no program class name is given.
     */
    static String Prog = "\nYou have not specified program name";
    static String DBCStr = "\nYou have not specified dbcfile property";
	
   static String Usage = 
       "\nUsage: jre " +
       " -Ddbcfile=<dbc filename with full path> " + 
       " [ -Drequest.logfile=<logfile name> ]" + 
       " [ -Drequest.requestid=<request id> ]" + 
       " [ -Drequest.outfile=<output file name> ]" + 
       " [ -Drequest.userid=<user id>  ]" +
       " [ -Drequest.respapplid=<resp appl id> ]" +
       " [ -Drequest.respid=<resp id> ]" +
       " [ -Drequest.secgrpid=<sec grp id> ]" +
       " [ -Drequest.enabletrace=<Y/N> ] " +
       "oracle.apps.fnd.cp.request.Run <program/class name>  " +
       "[<parameters>] "+
       "\n\nExample: jre -Ddbcfile=/d2/fnd/secure/appsnode_appdb.dbc "+
       " -Dreqeust.requestid=23453 "+
	   "-Drequest.logfile=./myreq.log "+
	   " oracle.apps.fnd.cp.request.Run oracle.apps.wip.program.MyProg "+
	   " \"TOKEN1=value1:TOKEN2=value2\" \n\n";

	   
  public static void main (String[] args) 
  {

    String lProgName = "";
    String lProgPara = "";
    // Checked first, so a missing dbcfile exits with status 1 even when a program name is present.
    String lDBCFile = System.getProperty("dbcfile");

     if(lDBCFile == null)
     {
        System.err.println(DBCStr + Usage); 
        System.exit(1);
     }
    if (args.length < 1)
       {    
        System.err.println(Prog + Usage); 
           System.exit(1);
       }
    else
    {
                lProgName = args[0];
                // Only args[1] is used as the parameter string, and any further arguments are
                // ignored. When it is absent, lProgPara stays null and setParameterList is
                // skipped.
                if(args.length > 1)
                        lProgPara = args[1];
                else
                        lProgPara = null;
    }

     try
     {	
	// With no request.requestid the id is 0. A non-numeric value raises NumberFormatException,
	// caught below, where its stack trace is printed and the process exits with status 1.
	String lReqIdStr = System.getProperty("request.requestid");
        int lReqId;
        if (lReqIdStr == null) 
	   lReqId = 0;
        else 
     	   lReqId = Integer.parseInt(lReqIdStr);
        
       // Turn off the JDBC context check.
        Properties props = System.getProperties();
        // Written into the system properties before CpContext is constructed, so the setting is
        // already present when the context is created.
        props.put("FND_JDBC_CONTEXT_CHECK","FALSE");

        System.setProperties(props);

        // Check whether JTFDBCFILE is set.If not set it using DBCFILE.
        boolean jtfdbcfileIsSet = false;
        //System properties
        String lJTFDBCFile = props.getProperty("JTFDBCFILE");
        // An existing JTFDBCFILE is kept. Only when it is absent is it copied from dbcfile, and
        // the flag remembers this so it can be logged once the context's log is available.
        if ( (lDBCFile != null) && (lJTFDBCFile == null)) {
          props.put("JTFDBCFILE",lDBCFile);
          System.setProperties(props);
          jtfdbcfileIsSet = true;
        }
        // Context is initialized with DBC file and request id
        CpContext lCpContext = new CpContext(lDBCFile, lReqId);
        MDSContext _context = lCpContext.getMDSContext();
        JBODefManager.setMDSContext(_context);
        
        // Logging waits until here because the log comes from the context built just above.
        if( jtfdbcfileIsSet ){
          AppsLog lAppsLog = (AppsLog)lCpContext.getLog();
          if( lAppsLog.isEnabled(Log.EVENT) ){
            lAppsLog.write("fnd.cp.request.Run.main.config",
                           "JTFDBCFILE System Property is not set. Internally setting it to dbcfile="+lDBCFile,
                           Log.EVENT);
          }          
        }
        
								   
        if (lProgPara != null) 
           lCpContext.setParameterList(lProgPara);

        // The class needs an accessible no-argument constructor. A class that does not implement
        // JavaConcurrentProgram raises ClassCastException, which none of the catch clauses below
        // handles.
        JavaConcurrentProgram eProg = 
          (JavaConcurrentProgram) Class.forName(lProgName).newInstance();
        eProg.runProgram(lCpContext);
        lCpContext.requestEnd();
        // Reached only after the program returns and requestEnd completes.
        System.exit(0);

     }
     catch (NumberFormatException nf)
     {       
      nf.printStackTrace();
     }
     catch (LinkageError le)
     {
       le.printStackTrace();
     } 
     catch (ClassNotFoundException cnfe)
     {
        cnfe.printStackTrace();
     }     
     catch (IllegalAccessException iae)
     {        
        iae.printStackTrace();
     }
     catch (InstantiationException ie)
     {       
        ie.printStackTrace();
     } 
     catch (CpContextException ce)
     {
       ce.printStackTrace();
     }
     // Reached after any caught exception has printed its stack trace.
     System.exit(1);
  }
}
