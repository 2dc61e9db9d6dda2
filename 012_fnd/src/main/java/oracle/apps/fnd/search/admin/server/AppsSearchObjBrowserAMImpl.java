/*
 * Application module for the search object browser with no behavior of its own; main starts the
 * framework tester for the AppsSearchObjBrowserAMLocal configuration in this package.
 */
package oracle.apps.fnd.search.admin.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

/**
 * Application Module implementation class.
 */


public class AppsSearchObjBrowserAMImpl extends OAApplicationModuleImpl 
{
    public static final String RCS_ID = 
        "$Header: AppsSearchObjBrowserAMImpl.java 120.3.12010000.2 2008/08/07 19:24:50 devuser ship $";
    /**
     * Runs at class load, recording the header once.
     */
    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion (RCS_ID, "%packagename%");
    /**This is the default constructor
     */
    public AppsSearchObjBrowserAMImpl()
    {
    }


    public static void main(String[] args)
    {
        launchTester("oracle.apps.fnd.search.admin.server", "AppsSearchObjBrowserAMLocal");
    }
}
