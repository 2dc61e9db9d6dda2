package oracle.apps.fnd.hierarchy.client;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.event.EwtEvent;

/**
 * Hierarchy (Tree and List) event.  These events signal changes
 * in the state of the tree.  This class extends the EWT event
 * base class.
 */
public class TreeEvent extends EwtEvent
{
    /**
     * The RCS revision
     */
    public static final String RCS_ID =
	"$Header: TreeEvent.java 120.0 2005/05/07 09:43:41 builder ship $";

    /**
     * Whether the RCS Id for the class was recorded
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
				       "oracle.apps.fnd.hierarchy.client");

    /**
     * First id used by these events
     */
    private static final int TREE_BASE_EVENT = 2000;

    /**
     * This <code>TreeEvent</code> id, which informs listeners focus
     * has moved in the tree
     */
    public static final int TREEDATA_SELECTED 	= TREE_BASE_EVENT;

    /**
     * This <code>TreeEvent</code> id, which informs listeners that a part of 
     * the tree has been activated.
     */
    public static final int TREEDATA_ACTIVATED 	= TREE_BASE_EVENT + 1;

    /**
     * This <code>TreeEvent</code> id, which informs listeners that a new part
     * of the hierarchy has been displayed.
     */
    public static final int TREEDATA_DISPLAYED 	= TREE_BASE_EVENT + 2;

    /**
     * This <code>TreeEvent</code> id, which informs listeners that a certain
     * part of the item manager has been changed.
     */
    public static final int TREEDATA_UPDATED	= TREE_BASE_EVENT + 3;

    /**
     * This <code>TreeEvent</code> id, which informs listeners that the
     * context has changed.
     */
    public static final int CONTEXT_CHANGED	= TREE_BASE_EVENT + 4;

    /**
     * Creates a new TreeEvent.
     *
     * @param source the object the event comes from
     * @param id the id of this event
     *
     * @see oracle.ewt.event.EwtEvent
     */
    public TreeEvent(Object source, int id) {
	// Ids run from 2000 to 2004. They share numbers with the 2001–2003 codes TreeDataSource puts
	// in OneDDataSourceEvent, but the two sets are separate; the meaning depends on the event
	// class.
	super(source, id);
    }
}
