package oracle.apps.fnd.security;

import oracle.apps.fnd.common.Pool;
import oracle.apps.fnd.metadata.DatabaseClass;
import oracle.apps.fnd.common.Log;

/**
 * LeakedConnectionException is a CallStack recorded for a leaked connection.
 * The most recent instances are kept for inspection.
 */

public final

class LeakedConnectionException

    extends
        CallStack

    implements DatabaseClass
{

    public static final String _Copyright_2006_Oracle_All_Rights_Reserved_ = null;

    //==========================================================================
    //  Class Reference
    //--------------------------------------------------------------------------

    public static
    final
    Class SELF = LeakedConnectionException.class;

    //==========================================================================
    //  RCS IDs
    //--------------------------------------------------------------------------

    public static
    final
    java.lang.String RCS_ID = "$Header: LeakedConnectionException.java 120.2 2006/09/21 03:09:48 kwalsh noship $";

    public static
    final
    java.lang.String RCS_ID_RECORDED =
        oracle.apps.fnd.common.VersionInfo.recordVersion(RCS_ID,LeakedConnectionException.SELF);

    //==========================================================================
    //  Private/Protected/Package Constants
    //--------------------------------------------------------------------------

    private
    static
    final
    boolean s_log = Pool.LeakSettings.getMode(4);

    private
    static
    final
    boolean s_stderr = Pool.LeakSettings.getMode(3);

    //--------------------------------------------------------------------------
    //--------------------------------------------------------------------------

    private
    static
    final
    int s_max_instances = 100;

    private
    static
    final
    java.util.ArrayList s_instances = new java.util.ArrayList(LeakedConnectionException.s_max_instances);

    private
    static
    long s_count = 0;

    //==========================================================================
    //  Private/Protected/Package Data Members
    //--------------------------------------------------------------------------

    private
    long m_sequence = 0;

    //==========================================================================
    //  Private Constructors
    //--------------------------------------------------------------------------

    /**
     * Numbers the instance and keeps it in the bounded list of recent instances.
     * @param p_message is the message for this instance.
     */
    private
    LeakedConnectionException(java.lang.String p_message)
    {

        super(p_message);

        synchronized(SELF)
        {

            this.m_sequence = ++LeakedConnectionException.s_count;
            LeakedConnectionException.s_instances.add(this);

            if ( LeakedConnectionException.s_instances.size() > LeakedConnectionException.s_max_instances )
            {
                LeakedConnectionException.s_instances.remove(0);
            }

        }

    }

    //==========================================================================
    //  Static Constructors
    //--------------------------------------------------------------------------

    /**
     * Converts an inbound CallStack into a LeakedConnectionException instance
     * carrying its message, stack trace and timestamp.
     *
     * @param p_callStack the call stack to convert.
     * @return LeakedConnectionException instance that holds log information
     */
    static
    LeakedConnectionException getInstance(CallStack p_callStack)
    {

        LeakedConnectionException l_return = new LeakedConnectionException(p_callStack.getMessage());

        l_return.setStackTrace(p_callStack.getStackTrace());
        l_return.setTimestamp(p_callStack.getTimestamp());

        return l_return;

    }

    /**
     * Combines getInstance with reporting the stack trace to stderr and/or
     * the anonymous log, depending on the leak settings.
     * @param p_callStack the call stack to record.
     * @return LeakedConnectionException instance that holds log information
     */
    static
    LeakedConnectionException record(CallStack p_callStack)
    {

        if ( null == p_callStack )
        {
            throw(new NullPointerException("stack must not be null"));
        }

        LeakedConnectionException l_instance = LeakedConnectionException.getInstance(p_callStack);
        java.lang.String l_stack = oracle.apps.fnd.common.StackTrace.getStackTrace(l_instance);

        if (LeakedConnectionException.s_stderr)
        {

            synchronized(System.err)
            {

                System.err.println(l_stack);

            }

        }

        if (LeakedConnectionException.s_log)
        {

            oracle.apps.fnd.common.AppsLog l_log = oracle.apps.fnd.common.AppsLog.getAnonymousLog();

            if ( null != l_log )
            {

                oracle.apps.fnd.common.Message l_message = new oracle.apps.fnd.common.Message("FND","CONNECTION_LEAK");

                l_message.setToken("LEAK_NAME", String.valueOf(l_instance),false);
                l_message.setException(l_instance);

                oracle.apps.fnd.common.logging.AttachmentWriter w = null;

                try
                {

                    w = l_log.getAttachmentWriter(SELF.getName(), l_message, 6);

                    if(w != null) {
                        w.println(l_stack);
                    } else {
                        l_log.write(SELF.getName(),"Null AttachmentWriter. Stack trace not supplied with leak.",Log.UNEXPECTED);
                    }

                }
                catch(Exception e)
                {

                    l_log.write(SELF.getName(),e);

                }
                finally
                {
                    try {
                        if (w != null) w.close();
                    } catch (Exception ex) {
                        // Swallow exceptions at this point - the writer has either already thrown an exception or already successfully completed
                    }
                }

            }

        }

        return l_instance;

    }

    //==========================================================================
    //  Static Access Logic
    //--------------------------------------------------------------------------

    //
    // Get the count of generated LeakedConnectionExceptions
    //
    public
    static
    synchronized
    long getInstanceCount() {

        return LeakedConnectionException.s_count;

    }

    //
    // Get the number of saved LeakedConnectionExceptions
    //
    public
    static
    synchronized
    long getInstancesSize() {

        return LeakedConnectionException.s_instances.size();

    }

    //
    // Get a list of the saved generated LeakedConnectionException's
    //

    public
    static
    synchronized
    java.util.List list() {

        return (java.util.List)new java.util.ArrayList(LeakedConnectionException.s_instances);

    }

    public
    static
    synchronized
    java.util.Iterator iterator() {

        return new java.util.ArrayList(LeakedConnectionException.s_instances).iterator();

    }

    public
    static
    synchronized
    java.util.ListIterator listIterator() {

        return new java.util.ArrayList(LeakedConnectionException.s_instances).listIterator();

    }

    public
    static
    synchronized
    java.util.ListIterator listIterator(int p_index) {

        return new java.util.ArrayList(LeakedConnectionException.s_instances).listIterator(p_index);

    }

    public long getSequence()
    {
        return this.m_sequence;
    }
}
