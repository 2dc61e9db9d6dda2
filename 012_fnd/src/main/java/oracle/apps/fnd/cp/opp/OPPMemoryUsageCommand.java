/*
 * Command that logs total and free heap in bytes and, when its params begin with "Y", then
 * requests a garbage collection.
 */
package oracle.apps.fnd.cp.opp;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.util.CPLog;

public class OPPMemoryUsageCommand extends OPPCommand {

	public OPPMemoryUsageCommand() {
	}

	public void execute() {

		CPLog.log("Listing memory usage:");
		
        Runtime rt = Runtime.getRuntime();
        
        long totmem = rt.totalMemory(), 
        	 freemem = rt.freeMemory();
    
        CPLog.log("Total memory: "+totmem+", Free memory: "+freemem);
       
        // Free memory is logged before the collection, so its effect shows only in a later run.
        if (params.startsWith("Y")) {
	        CPLog.log("Running garbage collector...");
	        rt.gc();
        }
		
	}
	
    public static final String  RCS_ID          = "$Header: OPPMemoryUsageCommand.java 120.0 2005/05/07 07:03:59 appldev noship $";
    public static final boolean RCS_ID_RECORDED =
                                VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.opp");
	
}
