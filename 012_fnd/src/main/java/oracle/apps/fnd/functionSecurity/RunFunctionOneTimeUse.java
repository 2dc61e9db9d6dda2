package oracle.apps.fnd.functionSecurity;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.util.OneTimeUse;

/**
* Frees the contexts of one-time-use tickets once they have been in the
* table longer than their lifespan.
*/
class RunFunctionOneTimeUse implements Runnable
{
    public static final String RCS_ID = "$Header: RunFunctionOneTimeUse.java 120.0 2005/05/07 09:32:18 appldev ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.functionSecurity");

    /**
     * Number of milliseconds between cleanup passes.
     */
    private static final int CLEANUP_INTERVAL = 60000;

    /**
     * Number of milliseconds after creation before a ticket expires.
     */
    private static final int ENTRY_LIFESPAN = 60000;

    /**
     * Tickets are kept in chronologically ordered list. The first entry
     * in this list is the oldest.
     */
    private static Vector s_tickets = new Vector();

    /**
     * The thread which removes idle tickets.
     */
    private static Thread s_cleanupThread = new Thread(new RunFunctionOneTimeUse());

    /**
     * Loading the class starts the cleanup thread, which runs for the life of the JVM.
     */
    static
    {
        s_cleanupThread.start();
    }

    public void run()
    {
        while (true)
        {
            cleanup();
            try
            {
                // An interrupt only cuts this sleep short; the loop continues.
                Thread.sleep(CLEANUP_INTERVAL);
            }
            catch (Exception e)
            {
                // do nothing
            }
        }
    }

    static void put(String           ticket,
                    WebAppsContext   ctx)
    {
        // The ticket is stored before its time is recorded. Appending in call order keeps the list
        // oldest-first, which cleanup relies on.
        OneTimeUse.put(ticket, ctx);
        Long time = new Long(System.currentTimeMillis());
        Object[] entry = new Object[] { ticket, time };
        s_tickets.addElement(entry);
    }

    private void cleanup()
    {
        long currentTime = System.currentTimeMillis();

        while (s_tickets.size() != 0)
        {
            // Get oldest entry
            Object[] entry = (Object[]) s_tickets.firstElement();

            // Compare time to current time
            String ticket = (String) entry[0];
            Long time    = (Long) entry[1];
            // Strictly greater, so an entry exactly 60000 ms old survives to the next pass. A
            // ticket put at t=0 and checked at t=60000 is freed on the next pass, about t=120000.
            // Lifetimes therefore range from just over one lifespan to about two.
            if ((currentTime - time.longValue()) > ENTRY_LIFESPAN)
            {
                // Entry has expired
                // Retrieve context and free it from memory
                WebAppsContext ctx = (WebAppsContext)OneTimeUse.getObject(ticket);
                // Only a non-null context is freed. The entry is removed either way.
                if (ctx != null)
                {
                    ctx.freeWebAppsContext();
                }

                // Remove entry from internal list
                s_tickets.removeElementAt(0);
            }
            else
            {
                // The list is oldest-first, so the first unexpired entry means every later one is
                // unexpired too.
                break;
            }
        }
    }

    public static void main(String[] args)
    {
    }
}
