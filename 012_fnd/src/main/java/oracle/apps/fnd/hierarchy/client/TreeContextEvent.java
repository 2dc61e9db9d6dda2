package oracle.apps.fnd.hierarchy.client;

import oracle.apps.fnd.common.VersionInfo;

/**
  * Event carrying the hierarchy ids of a tree context.
  */
public class TreeContextEvent extends TreeEvent
{
  /** 
   * Construct an event of type id with a list of hierarchy ids, <code>newContext</code>.   
   * <code>source</code> should be set to <code>this</code>
   */
  public TreeContextEvent(Object source, int id, String[] newContext)
  {
    super(source, id);
    // The array is stored as given and getContext returns that same array, so a change made by
    // either side is seen by both.
    m_context = newContext;
  }
  
  /** 
   * Construct an event of <code>id</code> id with a hierarchy id, <code>newContext</code>.   
   * <code>source</code> should be set to <code>this</code>
   */  
  public TreeContextEvent(Object source, int id, String newContext)
  {
    super(source, id);
    // A single id is wrapped in a one-element array so getContext always returns an array, even
    // when newContext is null.
    m_context = new String[1];
    m_context[0] = newContext;
  }

  /** 
    * Returns the hierarchy ids of the context
    */  
  public String[] getContext() { return m_context; }


  // Begin generic versioning control information block.
  /**
   * @see oracle.apps.fnd.common.VersionInfo
   */
  public static final String RCS_ID="$Header: TreeContextEvent.java 120.0 2005/05/07 09:43:29 appldev ship $";
  /**
   * @see oracle.apps.fnd.common.VersionInfo
   */
  public static final boolean RCS_ID_RECORDED = 
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.hierarchy.client");
  // End generic versioning control information block.

  private String[] m_context;
}
