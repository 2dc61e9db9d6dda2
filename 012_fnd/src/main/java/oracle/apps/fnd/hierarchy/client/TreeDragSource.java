package oracle.apps.fnd.hierarchy.client;

import java.awt.datatransfer.Transferable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.bali.share.datatransfer.ObjectTransferable;
import oracle.ewt.dTree.DTreeDragSource;
import oracle.ewt.dTree.DTreeItem;

/**
 * TreeDragSource is a drag source which will be used by
 * the rendered items when doing drag and drop or drag and copy
 */

public class TreeDragSource implements DTreeDragSource
{
    /**
     * The RCS revision
     */
    public static final String RCS_ID =
      "$Header: TreeDragSource.java 120.0 2005/05/07 09:43:39 builder ship $";
    
    /**
     * Whether the RCS Id for the class was recorded
     */
    public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.hierarchy.client");

    /**
     * The only instance of TreeDragSource
     */
    private static TreeDragSource s_instance ;

    // This object is meant to be a singleton
    private TreeDragSource(){
    }

    /**
     * Get the single instance of the TreeDragSource object.
     */
    public static TreeDragSource getDragSource ()
    {
        // The single instance is created on the first call.
        if (s_instance == null)
            s_instance = new TreeDragSource ();

        return s_instance;
    }

    /**
     * Retrieves the transferable object for the specified item.
     *
     * @param item the item which is starting the drag operation
     * @return the object we wish to cause the transfer
     */

    public Transferable getTransferable (DTreeItem item)
    {
        // The transferable wraps the tree item itself.
        return ObjectTransferable.createTransferable (item);
    }

    /**
     * Returns the integer code corresponding to the allowed
     *  source actions: copy or move (3) for the hierarchy's own
     *  items, none (0) otherwise.
     * @param item the item being initiated
     * @return the code for the allowed actions.
     */
    public int getSourceActions (DTreeItem item)
    {
        // Only the hierarchy's own four item types can be dragged, with copy or move (3). Any
        // other item returns 0 and cannot be dragged.
        if((item instanceof DeferredParentItem) ||
           (item instanceof DeferredLeafItem)||
           (item instanceof SimpleParentItem) ||
           (item instanceof SimpleLeafItem))
        {
            return 3;
        }
        else
        {
            return 0;
        }
    }

    /**
     * Notifies the source that the drag and drop operation has ended.
     * Nothing is done here.
     * @param item the item which started this action.
     * @param action the way this was ultimately dropped
     */
    public void dragDropEnd(DTreeItem item, int action)
    {
    }
}
