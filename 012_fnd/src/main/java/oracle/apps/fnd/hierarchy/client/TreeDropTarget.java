package oracle.apps.fnd.hierarchy.client;

import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.hierarchy.common.TreeData;
import oracle.bali.share.datatransfer.TransferUtils;
import oracle.ewt.dTree.DTreeDropTarget;
import oracle.ewt.dTree.DTreeItem;

/**
 * drop target implementation that fields TreeData objects and tree items
 * 
 */

public class TreeDropTarget implements DTreeDropTarget
{
    /**
     * The RCS revision
     */
    public static final String RCS_ID =
      "$Header: TreeDropTarget.java 120.1 2005/10/21 12:42:12 devuser ship $";

    /**
     * Whether the RCS Id for the class was recorded
     */
    public static final boolean RCS_ID_RECORDED =
       VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.hierarchy.client");


    /**
     * Data Flavor descriptor for TreeData array
     */
    public static DataFlavor s_dataArrayFlavor =
       TransferUtils.getDataFlavor (new TreeData [0]);

    /**
     * Data Flavor descriptor for a Transferable array - each entry
     * is expected to carry one DTreeItem
     **/
    public static DataFlavor s_xferArrayFlavor =
	TransferUtils.getDataFlavor
	(new Transferable [0]);

     /**
     * Data Flavor descriptor for a single DTreeItem
     */
    public static DataFlavor s_itemFlavor =
       TransferUtils.getDataFlavor (DTreeItem.class);

     /**
     * The single instance of TreeDropTarget
     */
    private static TreeDropTarget s_instance;

    /**
     * Singleton pattern prevents publicly accessable constructor
     */
    private TreeDropTarget() {
    }

    /**
     * Get the single instance of the TreeDropTarget.
     */
    public static TreeDropTarget getDropTarget ()
    {
        if (s_instance == null)
            s_instance = new TreeDropTarget();
        return s_instance;
    }

    /**
     * Queries the implementer about what it will do with the
     * transfered object.
     * If one of the given flavors is handled and the item can take
     * children, the user action masked to copy or move (3) is returned.
     * Otherwise none (0) is returned.
     *
     * @return the action code
     */
    public int getTargetAction (DTreeItem item, int childIndex,
                                Point locationWithinItem,
                                DataFlavor [] flavors, int userAction,
                                int sourceActions)
    {
        // Unsupported flavors are refused before the tree or item is examined.
        if (!isFlavorSupported (flavors))
            return 0;

	// This cast assumes the item belongs to a TreeControl.
	TreeControl tree = (TreeControl) item.getTree();
	// an auto sorted tree only accepts drops onto the item itself
	if(tree.isAutoSorted()&&(childIndex!=-1))
	    return 0;

        if((item instanceof TreeParentingItem))
        {
            // Only items that can take children accept a drop. The & 3 keeps just the copy and
            // move bits of the user's action.
            return (userAction & 3);
        }
        else
        {
            return 0;
        }
    }

    /**
     * Accepts and handles the transfered object.
     * TreeData arrays are added to the target item; tree items are
     * moved when the drop action is a move (2) and added otherwise.
     * @return  whether the drop succeeded
     */
    public boolean handleDrop (DTreeItem item, int childIndex, Point location,
                               Transferable transferable, int action) {
	boolean result = true;
	TreeControl tree = (TreeControl) item.getTree();
	
	try {
	    // The flavors are tried in order: TreeData array, then single item, then Transferable
	    // array. The first one supported decides how the drop is handled.
	    if (transferable.isDataFlavorSupported (s_dataArrayFlavor)) {

		// TreeData objects are being dropped onto the tree;
		// these are always added
		Object data =
		    transferable.getTransferData (s_dataArrayFlavor);
		TreeData [] treeData = (TreeData []) data;
		int status;

		int child_num;
		// A childIndex of -1 means a drop onto the item itself; the new children are then inserted
		// at position 0.
		if(childIndex==-1)
		    child_num=0;
		else
		    child_num=childIndex;

		status = tree.addChildren((TreeParentingItem)item, treeData,
					   child_num);
		// For a TreeData array, only a negative status counts as failure.
		if (status < 0) 
		    result =  false;
	    }

	    else if (transferable.isDataFlavorSupported (s_itemFlavor))
	    {
		// This imples we are dragging and dropping an existing
		// TreeItem (intra - or inter- dtree)....
		Object data =
		    transferable.getTransferData (s_itemFlavor);
		DTreeItem treeItem = (DTreeItem) data;

		int status, child_num;
		if(childIndex==-1)
		    child_num=0;
		else
		    child_num=childIndex;
		// Action 2 moves the item. Any other action adds a copy of its data as a new child.
		if (action == 2) {
		    DTreeItem [] treeItems = { treeItem } ;
		    status = tree.moveChildren
			(treeItems, (TreeParentingItem)item, child_num);
		    // For a single item, a status of 0 also counts as failure.
		    if (status <=  0) 
			result =  false;
		}
		else {

		    // Copy: add the item's TreeData as a new child
		    TreeData treeData = TreeControl.getItemData (treeItem);
		    status = tree.addChild ((TreeParentingItem)item, treeData,
					    child_num);
		    if (status <=  0) 
			result =  false;
		}

	    }
	    else if (transferable.isDataFlavorSupported (s_xferArrayFlavor)) {
		
		// Case where we are dragging and dropping a collection
		// of dtree items.  This is an array of Transferable
		// objects, each of which is actually representing just
		// one DTreeItem
		
		Object data = transferable.
		    getTransferData (s_xferArrayFlavor);
		Transferable [] xferArray = (Transferable []) data;
		int xferLength =xferArray.length;

		// Get a dTreeItem[] version
		DTreeItem [] treeItems = new DTreeItem[xferLength];
		TreeData [] treeData = new TreeData[xferLength];
		for(int i=0;i<xferLength;i++){
		    // Every entry must carry a DTreeItem. One that does not aborts the whole drop with an
		    // error before the tree is changed.
		    if(xferArray[i].isDataFlavorSupported(s_itemFlavor))
		    {
			treeItems[i]=(DTreeItem)(xferArray[i].getTransferData(s_itemFlavor));
			// Items and their data are both collected, so either a move or a copy can follow.
			treeData[i]=TreeControl.getItemData(treeItems[i]);
		    }
		    else {
			// we must be dragging something which isn't one
			//  of ours or it does not contain DTreeItems
			tree.getCommunicator ().errorMessage
			    ("FND", "HE_INVALID_DROP");
			return false;
		    }
		}
		// We are either moving or adding the whole set of
		// items as an array.
		int status, child_num;
		if(childIndex==-1)
		    child_num=0;
		else
		    child_num=childIndex;
		// Action 2 moves the whole set; any other action adds their data.
		if (action == 2) {
		    status = tree.moveChildren
			(treeItems, (TreeParentingItem)item, child_num);
		    if (status < 0) 
			result =  false;
		}
		else {
		    status = tree.addChildren ((TreeParentingItem)item, treeData,
					       child_num);
		    if (status < 0) {
			result =  false;
		    }
		}
	    } // array of DTreeItems
	    return result;
	}
	catch (UnsupportedFlavorException ufe)	{
	    // this will happen if we've dragged something which
	    // is not a DTreeItem off of the a dataflavor
	    tree.getCommunicator ().errorMessage
		("FND", "HE_INVALID_DROP");
	    // The transferable advertised the flavor but did not deliver the data.
	    return false;
	}
	catch (IOException ioe)	{
	    return false;
	}
	catch (ClassCastException ce) {
	    // The payload was not of the expected type, or the tree is not a TreeControl. The drop
	    // fails without a message.
	    return false;
	}
    }


    /**
     * Queries whether any data objects fit the flavors accepted.
     * @param flavors array of flavors that this item may be acceptable
     */
    private boolean isFlavorSupported (DataFlavor [] flavors)
    {
        // A drop is accepted if any one of the three flavors is offered.
        return (TransferUtils.supportsDataFlavor (flavors, s_dataArrayFlavor)
                || TransferUtils.supportsDataFlavor (flavors, s_xferArrayFlavor)
                || TransferUtils.supportsDataFlavor (flavors, s_itemFlavor));
    }
}
