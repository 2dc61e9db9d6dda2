package oracle.apps.fnd.common;

import java.util.Hashtable;

// ---+ ----------------------------------------------------------------------
/** An example Pool implementation, kept as a singleton.
 *
 */
// ---+ ----------------------------------------------------------------------
public class PoolExample extends Pool
{
    public static final String RCS_ID="$Header: PoolExample.java 120.1 2005/11/02 07:51:57 asmith ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

    private static volatile PoolExample instance;

    // ---+ ------------------------------------------------------------------
    /** Singleton Pattern. This will prevent users from
     *  having multiple pools of connections!
     */
    // ---+ ------------------------------------------------------------------
    private PoolExample()
    {
        super(); // initialise parent variables

        // Waits up to 10000 ms (10 seconds) for an object, and the pool holds at most 7 objects.
        setMaxWaitTime (10000);  // reset # of milliseconds to wait for a connection
        setMaxNumberObjects(7); // reset the number of connections allowed by the pool
    }

    // ---+ ------------------------------------------------------------------
    /** Singleton Pattern. Returns the single instance,
     *  creating it on first use.
     */
    // ---+ ------------------------------------------------------------------
    public static PoolExample getInstance()
    {
        // The lock is taken only while no instance exists. The second check inside stops two
        // waiting threads from each creating one.
        if ( instance == null)
        {
             synchronized( PoolExample.class)
	     {
                 if (instance == null)
                 { instance = new PoolExample(); }
	     }
        }
        return instance;
    }

    public Class getPoolableClass() throws ClassNotFoundException
    {
        // The class is loaded by name, and ClassNotFoundException is passed to the caller.
        return Class.forName("oracle.apps.fnd.common.PoolableExample");
    }

    protected Poolable userdefinedSelection( Hashtable attributes)
    {
        PoolableExample tObject = null;
        return tObject;
    }

}
