/*
 * Command that logs the name of every live thread, found by walking up from the current thread
 * group to the root and enumerating it recursively.
 */
package oracle.apps.fnd.cp.opp;

import java.io.StringWriter;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.util.CPLog;

public class OPPListThreadsCommand extends OPPCommand {

	public OPPListThreadsCommand() {
	}

	public void execute() {

		CPLog.log(CPLog.STATEMENT,"Listing threads");
		
		ThreadGroup group = Thread.currentThread().getThreadGroup(),
					temp = group;
		
		// find the root thread group
		while (group != null) {
			temp = group;
			group = group.getParent();
		}

		Thread[] actualList;

		// Doubling the count leaves room for threads started between activeCount and enumerate,
		// since enumerate drops any that do not fit; the copy trims to the number actually filled.
		int estimatedSize = temp.activeCount() * 2;
		Thread[] list = new Thread[estimatedSize];

		int actualSize = temp.enumerate(list);
		actualList = new Thread[actualSize];
		System.arraycopy(list, 0, actualList, 0, actualSize);
		
		StringWriter sw = new StringWriter();

		sw.write("\nListing of all threads:\n");

		for (int i = 0; i < actualList.length; i++) {
			sw.write(i + ": " + actualList[i].getName() + "\n");
		}

		CPLog.log(CPLog.STATEMENT,sw.toString());
		
	}
	
    public static final String  RCS_ID          = "$Header: OPPListThreadsCommand.java 120.0 2005/05/07 07:03:57 appldev noship $";
    public static final boolean RCS_ID_RECORDED =
                                VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.opp");
	
}
