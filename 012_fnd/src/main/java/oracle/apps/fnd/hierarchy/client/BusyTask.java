/*
 * Background tree task that carries out one of two slow actions and always releases the busy
 * state. INSTANTIATE_CHILDREN asks a parenting item to build its children. QUERY_NODELIST runs a
 * node query, taking the pattern from the first sub-object, and then announces the added rows or
 * shows a no-rows message. The finally block re-enables events and resets the cursor through the
 * Communicator, whether the action succeeds, throws or matches neither code.
 */
package oracle.apps.fnd.hierarchy.client;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.dataSource.TwoDDataSourceEvent;
import oracle.ewt.thread.TaskEvent;

public class BusyTask extends TreeTask
{
    public static final String RCS_ID =
       "$Header: BusyTask.java 120.0 2005/05/07 09:42:54 userone ship $";

    public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID,
            "oracle.apps.fnd.hierarchy.client");

  public static final int INSTANTIATE_CHILDREN = 3;
  public static final int QUERY_NODELIST       = 4;
  protected Communicator m_comm;


  /**
   * Creates a BusyTask
   * @param action  The action to be performed.
   */
  public BusyTask(Object obj, Object[] subObjs, int action, Communicator comm)
  {
    super(obj, subObjs, action);
    m_comm = comm;
  }

    /**
     * @param e  The event to be processed.
     */
  public void runTask(TaskEvent e)
  {
    try
    {
      int action = getAction();

      if (action == INSTANTIATE_CHILDREN)
      {
        ((TreeParentingItem)m_taskObject).instantiate();
      }
      else if (action == QUERY_NODELIST)
      {
        NodeSelectorSource nodeDataSource;
        String queryPattern;
        int newCount;

        nodeDataSource = (NodeSelectorSource)m_taskObject;
        // A QUERY_NODELIST task must be built with a pattern string as its first sub-object;
        // anything else fails the cast.
        queryPattern = (String)m_subObjects[0];

        nodeDataSource.init(queryPattern);

        newCount = nodeDataSource.getRowCount();
        // Rows are announced only after init has filled the source; a negative count gives neither
        // an event nor a message.
        if (newCount > 0)
        {
          // rows added event
          TwoDDataSourceEvent addEvent
             = new TwoDDataSourceEvent(nodeDataSource,
                                         2004,
                                         0, newCount);
          nodeDataSource.rowsAdded(addEvent);

        }
        else if (newCount == 0)
        {
          m_comm.messageLine("FND", "HE_NO_ROWS_QUERIED");
        }
      }
    }
    finally
    {
      // Runs even when a cast or the query throws, so the UI never stays locked or showing a busy
      // cursor.
      m_comm.enableEvents();
      m_comm.resetCursor();
    }
  }
}
