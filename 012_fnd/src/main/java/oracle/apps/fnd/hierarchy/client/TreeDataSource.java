package oracle.apps.fnd.hierarchy.client;

import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.hierarchy.common.KeyInfo;
import oracle.apps.fnd.hierarchy.common.LinkData;
import oracle.apps.fnd.hierarchy.common.TreeData;
import oracle.ewt.dTree.DTreeDeferringParent;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.dTree.DTreeItemFactory;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.dataSource.OneDDataSourceEvent;
import oracle.ewt.dataSource.OneDDataSourceListener;
import oracle.ewt.event.ListenerManager;

/**
 * The TreeDataSource is a wrapper around the LinkData children of one node
 * in the hierarchy.  It serves them to a DTree as a one dimensional data
 * source and creates the tree items for them on request.
 * <P>
 * Children are fetched from the server lazily: the first block when the
 * children are instantiated, further blocks when an item is created for
 * an index not yet loaded.
 */
public class TreeDataSource implements OneDDataSource,
	DTreeItemFactory
{
    /**
     * The RCS revision
     */
    public static final String RCS_ID =
	"$Header: TreeDataSource.java 120.1 2005/10/21 12:39:20 devuser ship $";

    /**
     * Whether the RCS Id for the class was recorded
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
				       "oracle.apps.fnd.hierarchy.client");

    /**
     * Block size for fetching children and for the first array allocation
     */
    public static int ARRAYSIZE = 20;

    /**
     * The communication object with the hierarchy server
     */
    protected DataManager m_server;

    /**
     * The miniature factory to turn TreeData objects into TreeItem objects
     * (of the style of the TreeView).
     */
    protected TreeItemFactory m_factory;

    /**
     * Parent info for this Data Source
     */
    protected KeyInfo m_key;

    /**
     * The array of children
     */
    protected LinkData [] m_children;

    /**
     * The number of children in this data source.  The children array may
     * be larger than this; it is -1 until the children have been fetched.
     */
    protected int m_numItems;

    /**
     * The listener manager manages adding and removing listeners
     */
    private ListenerManager m_listeners;

    /**
     * Create a new DataSource for TreeData objects
     */
    public TreeDataSource(KeyInfo parentKey,DataManager server, TreeItemFactory factory) {
	m_key = parentKey;
	m_server = server;
	m_factory = factory;
	m_numItems = -1;
    }

    /**
     * This DataSource only instantiates its children upon request
     */
    public void instantiateChildren() {
	if (m_children == null) {
	    //  Fill the first few TreeData objects from the server.
	    // If there aren't yet that many links then take what we get.
	    LinkData [] firstChildren = new LinkData[ARRAYSIZE];
	    // m_numItems is -1 before the first fetch, so clamp it to 0; otherwise the added-items
	    // event below would count one item too many.
	    int old_numItems = Math.max(m_numItems, 0);
	    // A negative count means the server call failed. When it succeeds, the first block of
	    // links is expected in firstChildren.
	    m_numItems = m_server.getNumChildren(m_key,firstChildren);
	    // m_children stays null here, so the next call to instantiateChildren tries the fetch
	    // again.
	    if (m_numItems < 0) {             //treat an error as empty
		m_numItems = 0;
		return;
	    }
	    // The array is sized to the full child count. Slots past the first block stay null until
	    // createItem loads their block. For example, 45 children fill slots 0..19 and leave 20..44
	    // null.
	    m_children = new LinkData[m_numItems];
	    // Both bounds are needed: the count can be smaller than the block (only the links that
	    // exist) or larger (only the block that was fetched).
	    for (int i = 0; i < m_numItems && i < ARRAYSIZE; i++) {
		m_children[i] = firstChildren[i];
	    }

	    // Add or remove ewt items as necessary
	    // (2001 = items added, 2002 = items removed)

	    OneDDataSourceEvent evt;
	    // The added range starts at 0 and covers the growth. Going from 0 to 45 children sends
	    // (index 0, count 45).
	    if (m_numItems > old_numItems) {
		evt = new OneDDataSourceEvent(this,
					      2001,
					      0, m_numItems - old_numItems);
		processEvent(evt);
	    }
	    else if (m_numItems < old_numItems) {
		evt = new OneDDataSourceEvent(this,
					      2002,
					      old_numItems, old_numItems - 
					      m_numItems);
		processEvent(evt);
	    }
	}
    }

    // inherit comment from base class
    public int getItemCount() {
	// This is -1 until instantiateChildren has run, and 0 after a failed fetch.
	return m_numItems;
    }

    // inherit comment from base class
    public Object getData(int index) {
	return m_children[index];
    }

    // inherit comment from base class
    public void setData(int index, Object data) {
    }

    /**
     * Get the Parent key for this data source
     *
     * @return  the KeyInfo referring to the item in the hierarchy connected
     *          to this data source.
     */
    public KeyInfo getParentKey() {
	return m_key;
    }
    
    /**
     * Required part of the DTreeItemFactory interface for use as a factory
     * in a TreeItem
     */
    public synchronized DTreeItem createItem(DTreeDeferringParent parent, int index) {
	// An index of -1 yields no item.
	if (index==-1)
	    return null;
	if (index >= m_numItems)
	    return null;

	// A null slot means its block has not been fetched yet.
	if (m_children[index] == null)	{  // get the remaining structure
	    try			{
		// Read a whole block of links in one fell swoop
		LinkData[] children = m_server.getLink(m_key, index);
		if (children == null)
		    return null;
		// Round the index down to its block boundary, so the returned block lands at the right
		// offset. With ARRAYSIZE 20, index 47 gives start 40. Only null slots are filled, so
		// entries already present are kept.
		int start = index - (index % ARRAYSIZE);
		for (int i = 0; i < children.length; i++)
		    if (m_children[start + i]==null)
			m_children[start+i]=children[i];
	    }
	    catch (Exception e) {
		// Any failure yields no item and leaves the slot null, so a later request fetches the
		// block again.
		return null;
	    }
	}
	
	return m_factory.createTreeItem(m_children[index]);
    }

    /**
     * Add a new child to the node
     * This is done by asking the server to do it, and if the returned
     * status is not negative, the child is added locally as well.
     *
     * @return the status returned by the server
     */
    public int addChild(LinkData row, int childNum) {
	// Children must be instantiated first so that m_children exists before addChildToDTree reads
	// its length.
	instantiateChildren();
	int status = m_server.addChild(m_key, row, childNum);
	// The local list changes only when the server reports success, which keeps the two in step.
	if (status>=0) {
	    addChildToDTree(row, childNum);
	}
	return status;
    }

    /**
     * Remove a child from  the node
     * This is done by asking the server to do it, and if the returned
     * status is not negative, the child is removed locally as well.
     *
     * @return the status returned by the server
     */
    public int removeChild(int childNum) {
	int status = m_server.removeChild(m_key, childNum);
	if (status>=0) {
	    removeChildFromDTree(childNum);
	}
	return status;
    }
    
    /**
     * Update a child of a node.
     * This is done by asking the server to do it, and if the returned
     * status is not negative, the local copy is updated as well.
     *
     * @return the status returned by the server
     */
    
    public int updateChild(int childNum, TreeData data) {
	int status = m_server.updateChild(m_key, (LinkData)data, childNum);
	if (status>=0)
	    m_children[childNum].copy (data);
	return status;
    }


    /**
     * Add a linkdata child to the container
     */
    public void addChildToDTree(LinkData row, int childNum) {
	OneDDataSourceEvent evt = new
	    OneDDataSourceEvent(this,2001,childNum,1);
	// Grow the array when it is full. Doubling from 0 would give 0, so an empty array gets
	// ARRAYSIZE slots; 20 full slots grow to 40.
	if (m_children == null)
	    m_children = new LinkData[0];
	if (m_numItems >= m_children.length) { //structure needs expanding
	    int newLength;
	    if (m_numItems == 0)    // array was empty
		newLength = ARRAYSIZE;
	    else 		    // array needs to grow by double
		newLength = m_numItems*2;
	    LinkData[] newlist = new LinkData[newLength];
	    System.arraycopy(m_children, 0, newlist, 0, m_numItems);
	    m_children = newlist;
	}
	m_numItems++;
	// After the count is raised, shift the tail right by one. childNum must lie in 0..old count.
	// With 5 items and childNum 2, the count becomes 6 and 3 entries move from slot 2 to slot 3.
	System.arraycopy(m_children, childNum, m_children, childNum + 1, m_numItems-(childNum+1));
	m_children [childNum] = row;
	// The event is sent only after the new child is in place.
	processEvent(evt);
    }

    /**
     * Remove the indicated child.
     * @throws ArrayIndexOutOfBoundsException if children array is wrong!
     */
    
    public void removeChildFromDTree(int childNum) {
	OneDDataSourceEvent evt = new OneDDataSourceEvent
	    (this,2002,childNum,1);
	m_numItems--;
	// Close the gap by shifting the following entries left by one.
	System.arraycopy(m_children, childNum + 1, m_children, childNum, m_numItems-(childNum));
	// Clear the vacated last slot so it holds no stale link.
	m_children[m_numItems] = null;
	processEvent(evt);
    }

    /**
     * Register a listener to be notified of changes to this data source.
     */
    public void addDataSourceListener(OneDDataSourceListener listener)
    {
        // The listener manager is created on the first registration.
        if (m_listeners == null)
            m_listeners = new ListenerManager();

        m_listeners.addListener(listener);
    }

    /**
     * Unregister a listener previously added to this data source.
     */
    public void removeDataSourceListener(OneDDataSourceListener listener)
    {
        m_listeners.removeListener(listener);
    }

    /**
     * Make sure the listeners are notified of an event
     */
    protected void processEvent(OneDDataSourceEvent evt) {
        Enumeration listeners;

        // With no listeners registered, events are dropped.
        if ((m_listeners != null) &&
            ((listeners = m_listeners.getListeners()) != null))
        {
            OneDDataSourceListener l;
            int evtid = evt.getID();

            while (listeners.hasMoreElements())
            {
                l = (OneDDataSourceListener) listeners.nextElement();

                // Only ids 2001, 2002 and 2003 are dispatched; any other id reaches no listener.
                switch (evtid) {
                 case 2001:
                    l.itemsAdded(evt);
                    break;
                 case 2002:
                    l.itemsRemoved(evt);
                    break;
                 case 2003:
                    l.invalidateItems(evt);
                    break;
                }
            }
        }
    }
}
