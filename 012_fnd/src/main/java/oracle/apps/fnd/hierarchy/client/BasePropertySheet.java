/*
 * Abstract panel that shows properties for tree data, with subclasses supplying the content. init
 * builds the layout by placing the subclass panel from layoutPanel in the center and an optional
 * button panel to the south. update lets the subclass refresh through updateData, then records the
 * data as current and revalidates; clear runs the same path with null. TreeNodeEvents with the
 * updated ID are sent to registered node listeners, and all other events go to the superclass.
 * Localized text comes from the repository's resource manager.
 */
package oracle.apps.fnd.hierarchy.client;

import java.awt.AWTEvent;
import java.awt.Font;
import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.hierarchy.common.TreeData;
import oracle.apps.fnd.tcf.ClientResourceManager;
import oracle.ewt.event.ListenerManager;
import oracle.ewt.layout.DirectionalBorderLayout;
import oracle.ewt.lwAWT.LWContainer;

public abstract class BasePropertySheet extends LWContainer
                                        implements TreePropertySheet
{
  public static final String RCS_ID =
    "$Header: BasePropertySheet.java 120.1 2005/06/06 17:43:09 usertwo ship $";

    public static final boolean RCS_ID_RECORDED =
              VersionInfo.recordClassVersion(RCS_ID,
                "oracle.apps.fnd.hierarchy.client");


  protected LWContainer m_treePanel;

  protected LWContainer m_buttonPanel;

  protected Font m_font;

  private TreeData m_currData;

  private ListenerManager m_treeNodeListeners;

  private TreeRepository m_repository;

  /**
   * Left at zero when the one-argument constructor is used.
   */
  protected int m_type;

/*
 * CONSTRUCTORS
 */

  public BasePropertySheet(TreeRepository repository)
  {
    m_repository = repository;
  }

  /**
   * The type argument is stored in m_type.
   */
  public BasePropertySheet(int type, TreeRepository repository)
  {
    m_type = type;
    m_repository = repository;
  }


  protected abstract LWContainer layoutPanel();


  public void init()
  {
    // The subclass builds its panel here and not in the constructor, so subclass fields set after
    // construction are ready by the time init runs.
    m_treePanel = layoutPanel();

    m_buttonPanel = createButtonPanel();

    setLayout(new DirectionalBorderLayout());

    add(m_treePanel, "Center");

    // The default createButtonPanel returns null, so unless a subclass overrides it there is no
    // south region.
    if (m_buttonPanel != null)
    {
      add(m_buttonPanel, "South");
    }
  }


  protected LWContainer createButtonPanel()
  {
    return null;
  }

  public LWContainer getPanel()
  {
    return this;
  }

  public TreeData getCurrentData()
  {
    return m_currData;
  }

  public void setCurrentData(TreeData newData)
  {
    m_currData = newData;
  }

    /**
     * @param data  The new current data set.
     */
  public void update(TreeData data)
  {
    // m_currData is assigned only after this call, so while updateData runs, getCurrentData still
    // returns the previous data.
    updateData(data);

    // Save the current data
    m_currData = data;

    validate();
  }

  abstract public void updateData(TreeData data);


  public void clear()
  {
    // null travels through update into updateData, so subclasses must accept a null data set.
    update((TreeData)null);
  }

    public void setFont(Font f)
    {
        m_font = f;

        super.setFont(f);

        // m_treePanel is set only by init, so calling setFont before init fails here.
        m_treePanel.invalidate();

        validate();
    }


  /**
   * The listener manager is created lazily on the first registration; synchronized keeps two
   * threads from each creating one.
   */
  public synchronized void addTreeNodeListener(TreeNodeEventListener listener)
  {
    if (m_treeNodeListeners == null)
    {
      m_treeNodeListeners = new ListenerManager();
    }

    m_treeNodeListeners.addListener(listener);
  }

  public synchronized void removeTreeNodeListener(TreeNodeEventListener listener)
  {
    if (m_treeNodeListeners != null)
    {
      m_treeNodeListeners.removeListener(listener);
    }
  }

  protected void processEventImpl(AWTEvent evt)
  {
    if(evt instanceof TreeNodeEvent)
    {
      TreeNodeEvent tne = (TreeNodeEvent)evt;

      // With no listeners registered, a TreeNodeEvent is still swallowed and never reaches the
      // superclass.
      if (m_treeNodeListeners != null)
      {
        Enumeration enum0 = m_treeNodeListeners.getListeners();

        // Only TREEDATA_UPDATED is dispatched; TreeNodeEvents with other IDs are dropped.
        switch (evt.getID())
        {
          // node updated
          case TreeEvent.TREEDATA_UPDATED:
            while(enum0.hasMoreElements())
            {
              ((TreeNodeEventListener)(enum0.nextElement())).treeNodeUpdated(tne);
            }
            break;
        }
      }
    }
    else
    {
      super.processEventImpl(evt);
    }
  }


  public TreeRepository getRepository()
  {
    return m_repository;
  }


  public String getText(String appName, String name)
  {
    // The repository must be non-null here, because neither constructor checks it.
    ClientResourceManager resMgr = m_repository.getResourceManager();

    String text = resMgr.getResourceText(appName, name);

    return text;
  }
}
