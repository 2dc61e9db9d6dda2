/*
 * Abstract lightweight panel that holds a DataManager and sends tree context changes to registered
 * listeners. Both constructors store the server and then call the subclass's layoutPanel. Because
 * layoutPanel runs inside this constructor, the subclass's own field initializers have not yet run
 * when it executes. Listeners are kept in a ListenerManager that is created on the first add.
 * processEventImpl passes each TreeContextEvent with id CONTEXT_CHANGED to every listener's
 * contextChanged.
 */
package oracle.apps.fnd.hierarchy.client;

import java.awt.AWTEvent;
import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.event.ListenerManager;
import oracle.ewt.lwAWT.LWContainer;

public abstract class TreeContextPanel extends LWContainer
{
  //*************************************************************************
  // Class Data
  //*************************************************************************

    // Begin generic versioning control information block.
  /**
   * @see oracle.apps.fnd.common.VersionInfo
   */
  public static final String RCS_ID="$Header: TreeContextPanel.java 120.1 2005/06/06 17:45:38 devuser ship $";
  /**
   * @see oracle.apps.fnd.common.VersionInfo
   */
  public static final boolean RCS_ID_RECORDED = 
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.hierarchy.client");
  // End generic versioning control information block.

  /**
   * Construct with the repository's server and lay out the panel.
   */
  public TreeContextPanel(TreeRepository repository)
  {
    // The server is assigned before layoutPanel so that the subclass layout can already use
    // m_server.
    m_server = repository.getServer();
    layoutPanel();
  }

  public TreeContextPanel(DataManager server)
  {
    m_server = server;
    layoutPanel();
  }
  
  
  /**
   * Method that forces subclass to implement layoutPanel() 
   */
  public abstract void layoutPanel();

  
  /**
   * Add a TreeContextEventListener.
   */
  public synchronized void addTreeContextListener(TreeContextEventListener listener)
  {
    // Created only when needed; removal and dispatch both check for null, so a panel with no
    // listeners never creates a manager.
    if (m_treeContextListeners == null)
      m_treeContextListeners = new ListenerManager();

    m_treeContextListeners.addListener(listener);
  }

  /**
   * Remove a specific TreeContextEventListener.
   */
  public synchronized void removeTreeContextListener(TreeContextEventListener listener)
  {
    if (m_treeContextListeners != null)
      m_treeContextListeners.removeListener(listener);
  }

  //*************************************************************************
  // Event Handling
  //*************************************************************************
   
  /**
   * Dispatches TreeContextEvents to the registered listeners.
   */
  protected void processEventImpl(AWTEvent evt)
  {
    // Events of other classes are ignored here, and so are all events that arrive before any
    // listener has been added.
    if ((evt instanceof TreeContextEvent) && m_treeContextListeners != null)
    {
      Enumeration listeners = m_treeContextListeners.getListeners();

      int id = evt.getID();

      // Only CONTEXT_CHANGED is handled; any other id leaves the listeners uncalled.
      switch (id)
      {
        case TreeEvent.CONTEXT_CHANGED: // context changed
          while (listeners.hasMoreElements())
          {
            TreeContextEventListener listener = 
              (TreeContextEventListener) listeners.nextElement();
            listener.contextChanged((TreeContextEvent) evt);
          }
          break;
      }
    }
  }

  //*************************************************************************
  // Member Data
  //*************************************************************************
  private ListenerManager m_treeContextListeners;
  
  
  protected DataManager m_server;
  
}
