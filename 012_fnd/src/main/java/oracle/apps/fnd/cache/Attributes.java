package oracle.apps.fnd.cache;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Specifies the storage attributes of an <code>Object</code> in
 * <code>AppsCache</code>.
 */
public class Attributes implements Cloneable
{
  public static final String RCS_ID=
    "$Header: Attributes.java 120.0 2005/05/07 08:13:34 euser ship $";
  public static final boolean RCS_ID_RECORDED=
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cache");

    /**
     *  Default maximum idle time of 1 hour
     */
    private static final int DEFAULT_MAX_IDLE_TIME = 3600;

    /**
     *  Default priority of NORMAL
     */
    private static final Priority DEFAULT_PRIORITY = Priority.NORMAL;

    /**
     * Defaults are 3600 seconds (one hour) of idle time and NORMAL priority. The setters store any
     * value unchecked.
     */
    private int maxIdleTime = DEFAULT_MAX_IDLE_TIME;

    private Priority priority = DEFAULT_PRIORITY;

    /**
     *  Clones the Attributes instance.
     *
     *  @return   A clone of this Attributes
     */
    public Object clone()
    {
	try
	{
	    // Object.clone makes a shallow copy, so the clone shares the same Priority object.
	    // Implementing Cloneable keeps this call from throwing.
	    return super.clone();
	}
	catch(CloneNotSupportedException ex)
	{
	    // Can't happen.
	    throw new InternalError(ex.toString());
	}
    }

    /**
     *  Gets the maximum idle time
     *
     *  @return   The maximum idle time in seconds
     */
    public int getMaxIdleTime()
    { return maxIdleTime; }

    /**
     *  Sets the maximum idle time.
     *
     *  @param maxIdleTime The maximum idle time in seconds
     */
    public void setMaxIdleTime(int maxIdleTime)
    { this.maxIdleTime = maxIdleTime; }

    /**
     *  Gets this Attribute's cache entity's priority
     *
     *  @return      The cache entity's priority
     */
    public Priority getPriority()
    { return priority; }

    /**
     *  Sets the cache entity's priority to the specified priority.
     *
     *  @param priority The cache entity's priority
     */
    public void setPriority(Priority priority)
    { this.priority = priority; }
}
