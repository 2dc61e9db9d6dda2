/*
 * Adapts the generic tree control to editing a help hierarchy, where each node carries help key
 * info (language, parent and node keys and applications, custom level) and a floating-point
 * display sequence. A new node is built from the selected item and written to the server through
 * the repository. It is then inserted as a child of an expanded parent or as a peer, and addChild
 * stamps its parent key, display sequence and custom level. Flags set only around certain super
 * calls tell the overridden hooks which operation reached them. The owning viewer's property sheet
 * is asked to save edits before the selection changes, and is told about deletions and new nodes.
 */
package oracle.apps.fnd.help.client;

import java.awt.event.ActionEvent;
import java.util.Random;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.help.common.HelpKeyInfo;
import oracle.apps.fnd.help.common.HelpLinkData;
import oracle.apps.fnd.help.common.HelpNodeData;
import oracle.apps.fnd.hierarchy.client.DeferredParentItem;
import oracle.apps.fnd.hierarchy.client.SimpleParentItem;
import oracle.apps.fnd.hierarchy.client.TreeControl;
import oracle.apps.fnd.hierarchy.client.TreeDataSource;
import oracle.apps.fnd.hierarchy.client.TreeParentingItem;
import oracle.apps.fnd.hierarchy.client.TreeRepository;
import oracle.apps.fnd.hierarchy.common.KeyInfo;
import oracle.apps.fnd.hierarchy.common.LinkData;
import oracle.apps.fnd.hierarchy.common.NodeData;
import oracle.apps.fnd.hierarchy.common.TreeData;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.dTree.DTreeRangeSet;
import oracle.ewt.dTree.DTreeRootItem;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWMenuSeparator;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;

public class HelpTreeControl extends TreeControl
{

    public static final String RCS_ID = "$Header: HelpTreeControl.java 120.0 2005/05/07 09:42:23 appldev ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: HelpTreeControl.java 120.0 2005/05/07 09:42:23 appldev ship $", "oracle.apps.fnd.help.client");

	//for help tree mode

	private HelpTreeViewer m_helpTreeViewer;
	/**
	 * Holds the index returned by the last super.addChild, or -1 before any add; a negative value
	 * marks a failed add, and createNewNode reads it to decide whether to move focus to the
	 * property sheet.
	 */
	private int m_mostRecentAddChildStatus = -1;
	/**
	 * Status of the last updateChild, or -1 before any update.
	 */
	private int m_mostRecentUpdateChildStatus = -1;
	/**
	 * True only while removeChildHandler(DTreeItem[]) runs, so clearRoot deletes the root's server
	 * row only when a delete command leads to it.
	 */
	private  boolean m_removeChildHandlerFlag = false;
	/**
	 * True only while createNewNode calls addChildHandler or addPeerHandler; addChild then clones
	 * the incoming HelpNodeData and sets the property sheet's new-node flag.
	 */
	private boolean m_createNewNodeFlag = false;

    public HelpTreeControl(NodeData rootData, TreeRepository repository, HelpTreeViewer helpTreeViewer)
    {
        super(rootData, repository,true); 
	    m_helpTreeViewer = helpTreeViewer;
		// These are class-wide fields, so the setting applies to every DeferredParentItem and
		// SimpleParentItem, not just this tree.
		DeferredParentItem.s_alwaysExpandable = true; //for help tree mode			
		SimpleParentItem.s_alwaysExpandable = true; //for help tree mode
    }

    public LinkData createLinkData(KeyInfo tree_item, NodeData node)
    {
        // Wrapping links in HelpLinkData is what lets later code in this class cast item data and
        // data-source entries to HelpLinkData.
        return new HelpLinkData(tree_item, node);      
    }	

	
	public void removeChildHandler()
	{

		    // Set before the base removal so the property sheet knows its displayed node is being
		    // deleted.
		    m_helpTreeViewer.getHelpPropertySheet().setDeletedNodeFlag(true);
		super.removeChildHandler();
	}	

    public void removeChildHandler(DTreeItem items[])
    {
		 m_removeChildHandlerFlag = true;
        super.removeChildHandler(items);
		 m_removeChildHandlerFlag = false;
    }
    
    public boolean selectionChanging(DTreeRangeSet oldRanges, DTreeRangeSet newRanges)
    {
        // Pending property sheet edits are committed first; if that returns false, the base
        // selection handling is skipped and true is returned.
        if(m_helpTreeViewer.getHelpPropertySheet().updatePreviousData())
            return super.selectionChanging(oldRanges, newRanges);
        return true;
    }
 

	public void createNewNode()
	{

			DTreeItem rootTreeItem = getRoot().getItem(0);
			DTreeItem selectedTreeItem = oneItemSelected(); //selected tree node

			// Nothing happens unless the tree is empty or oneItemSelected returns an item.
			if( isEmpty() || selectedTreeItem != null ) //a tree node has been selected
			{
			
					
				String newNodeKey = "";
				String parentkey = "";
				String parentapp = "";
				String type = "";


				if(isEmpty())
				{
					// An empty tree has no node to take keys from, so the viewer's new-root dialog
					// is opened instead.
					m_helpTreeViewer.showNewRootDialog();//pop up new a root dialog
					return;
				}

				TreeData item_data = getItemData(selectedTreeItem);
				HelpLinkData link_data = (HelpLinkData) item_data;
				HelpNodeData node_data = (HelpNodeData)link_data.getData();
				HelpKeyInfo keyinfo = node_data.getHelpKeyInfo();

				// Under the root the new node becomes a child, so the root's own node key is the
				// parent key and the type is NODE. For any other item the new node starts as a
				// sibling, taking that item's parent key, parent application and type.
				if(selectedTreeItem == rootTreeItem)
				{
						parentkey = keyinfo.getNodeKey(); //parentkey is nodekey
						parentapp = keyinfo.getNodeApplication(); 
						type = "NODE";
						selectedTreeItem.setExpanded(true);
				}
				else //it is item
				{
						parentkey = keyinfo.getParentKey();
						parentapp = keyinfo.getParentApplication();
						type = node_data.getType();
				}
	

				// The node key starts empty and is set below, once it is known whether the new
				// node goes under the selected item or beside it. Language comes from the selected
				// node and custom level from the viewer.
				HelpKeyInfo key_info = new HelpKeyInfo(keyinfo.getLanguage(),
												parentapp, //parentapp
												parentkey, //parentkey
												keyinfo.getNodeApplication(),
												keyinfo.getNodeApplication(), //application
												newNodeKey, //node key
												newNodeKey, //title
												m_helpTreeViewer.getCustomLevel());

				HelpNodeData child_node_data = null;
				// The selected node's display sequence is only a starting value; addChild
				// recalculates it from the new node's neighbours.
				if(node_data.getType().compareTo("DOCUMENT") == 0)
					child_node_data = new HelpNodeData(key_info,
												" ",
												"", //url
												"", //target
												node_data.getDisplaySequence(),type,"",-2);
				else
					child_node_data = new HelpNodeData(key_info,
												" ",
												"", //url
												"", //target
												node_data.getDisplaySequence(),type,"");

				TreeData data_array[] = new TreeData[1];
				data_array[0] = child_node_data; //buffer the created HelpNodeData


				// An expanded parent, including the root expanded above, gets the new node as a
				// child keyed under its own node key. Any other item gets a peer keyed under its
				// parent key. For example, parent key "DOC" gives "DOC_" followed by random
				// digits.
				if( selectedTreeItem instanceof TreeParentingItem && selectedTreeItem.isExpanded())
				{

						String parentKey = keyinfo.getNodeKey();
						key_info.setNodeKey(createNewNodeKey(parentKey));//new node key feature

						//create new node in backend immediately.
						getRepository().getServer().createRow(child_node_data);
						m_createNewNodeFlag = true;
						addChildHandler(data_array, 0 ); //New Child
						m_createNewNodeFlag = false;
				}				
				else //addPeerHandler()			
				{						
						//create nodekey
						String parentKey = keyinfo.getParentKey();
						key_info.setNodeKey(createNewNodeKey(parentKey));//new node key feature								
						//create new node in backend immediately.
						getRepository().getServer().createRow(child_node_data);
						m_createNewNodeFlag = true;
						addPeerHandler(data_array);
						m_createNewNodeFlag = false;
				}	
				
				// Reads the status addChild stored during the insert; a non-negative index means
				// success, so focus goes to the prompt field for the new node.
				if(getMostRecentAddChildStatus() >= 0)
					        m_helpTreeViewer.getHelpPropertySheet().requestFocusOnPrompt();
				
			}
	}
	
	public void actionPerformed(ActionEvent event)
	{
		Object obj = event.getSource();
		if(obj instanceof LWMenuItem)
		{
			String  entry = event.getActionCommand();
			// Only these commands are handled here; RT_CUT, RT_COPY and RT_PROPERTIES fall through
			// to super.
			if (entry == "RT_NEW_NODE")
			{
				createNewNode();
				return;
			}
			if (entry == "RT_DELETE")
			{
				DTreeItem items[] = new DTreeItem[1];
				// Acts on the item under the mouse when the menu opened, not on the current
				// selection.
				items[0] = m_rightMouseItem;
				removeChildHandler(items);
				return;
			
			}
			if(entry == "RT_PASTE")
			{
				DTreeItem rootTreeItem = getRoot().getItem(0);

				// Pasting onto the root or an expanded parent keeps RT_PASTE; on any other item
				// the event is rebuilt as RT_PASTE_NEXTTO before being passed to super.
				if(!(m_rightMouseItem == rootTreeItem 
						   || 
					   (m_rightMouseItem instanceof TreeParentingItem 
							&&  m_rightMouseItem.isExpanded()))) //paste next to the node unless it is the root or an expanded parent
				{
					 event = new ActionEvent(event.getSource(), event.getID(), "RT_PASTE_NEXTTO");
				}

			}
		}

		super.actionPerformed(event);
	}


    public boolean clearRoot()
    {
		boolean canDelRoot = true;

		NodeData rootNodeData = null;

	    // The root's data is read before super.clearRoot runs, because the server delete below
	    // needs its key.
	    if(getRoot().getItem(0) !=  null)
			rootNodeData = (NodeData)getItemData(getRoot().getItem(0)).getData();
	    
		if(m_helpTreeViewer.getHelpPropertySheet() != null)
		        m_helpTreeViewer.getHelpPropertySheet().update((TreeData)null);

	    if ( ! super.clearRoot())
		{
			return false;
		}	

		// The server row is deleted only when this clear comes from
		// removeChildHandler(DTreeItem[]); other clears only affect the tree.
		if(m_removeChildHandlerFlag) //trigger by DeleteNode
		{
		    int rcode = getRepository().getServer().deleteRow(rootNodeData.getKeyInfo());
	    	// A negative code from deleteRow makes this method return false, even though super has
	    	// already cleared the tree.
	    	if (rcode < 0) 
			{
				canDelRoot =  false;
			
			}
			else
			{
				// After a successful delete the tree is marked dirty and the viewer's document and
				// non-document lists are emptied.
				setDirty(true);
    			       m_helpTreeViewer.getDocumentNodeList().clear(); //this support document list feature
			        m_helpTreeViewer.getNonDocumentNodeList().clear(); 
			}
		}

		return canDelRoot;

    }
   
    //new node feature;
	 public void changeSelectedItemType(HelpLinkData hldata)
	 {

		  // Replaces the selected item in place: its entry is removed from the parent's data
		  // source, hldata is inserted at the same index, and the new item is selected. Exactly
		  // one item must be selected, and its parent must be a TreeParentingItem.
		  DTreeItem selectedItem = oneItemSelected();
		  int index = selectedItem.getIndex();
		  TreeParentingItem parent = (TreeParentingItem)selectedItem.getParent();
		  TreeDataSource tds = parent.getTreeDataSource();
		  tds.removeChildFromDTree(index);
		  tds.addChildToDTree(hldata,index);
		  selectItem(parent.getItem(index));

	 }

	public int getMostRecentAddChildStatus() {return m_mostRecentAddChildStatus;}
    public int getMostRecentUpdateChildStatus(){return m_mostRecentUpdateChildStatus;}
	
    protected int addChild(TreeParentingItem parent, TreeData childData, int childNum)
    {
		TreeData original = childData;
		
		//buffer the source treedata;
		if(original instanceof HelpLinkData)
		{                                       
 		    // HelpLinkData is always cloned, so the tree keeps a copy and the key edits below
 		    // change the clone, not the caller's object.
 		    original = (TreeData)((HelpLinkData)childData).clone();
		}
		else if(original instanceof HelpNodeData)
		{                 
			        // Under the tree's root item no copy is made. Under any other parent, a
			        // DOCUMENT node or a node from createNewNode is cloned, and the property sheet
			        // is told a new node exists.
			        if(!(parent instanceof DTreeRootItem)) //now, helpNode can't has root-node.
					{
							 if(((HelpNodeData)original).getType().compareTo("DOCUMENT") == 0 || m_createNewNodeFlag) //copy
							 { //a drop of a file into a given node
								original = (TreeData)((HelpNodeData)childData).clone();
							    if(m_helpTreeViewer.getHelpPropertySheet() != null)
							        m_helpTreeViewer.getHelpPropertySheet().setNewNodeFlag(true);
							 }
						}
		}
		
        int newChildIndex = super.addChild(parent, original, childNum); 

        m_mostRecentAddChildStatus = newChildIndex;
        
        // -1 means append, so it becomes the last index: a parent holding 3 items after the insert
        // gives childNum 2.
        if(childNum == -1)							
	     childNum = parent.getItemCount() - 1; //childNum is the index of a newly added tree_item.

		  
		if(newChildIndex >= 0)
		{
			// Top-level items return 0 here and skip the key and sequence updates below.
			if(parent instanceof DTreeRootItem)
				return 0; //no need to refresh newly added treeitem. 

			String parentKey = ((HelpKeyInfo)(parent.getTreeDataSource().getParentKey())).getNodeKey();

			String parentApp = ((HelpKeyInfo)(parent.getTreeDataSource().getParentKey())).getNodeApplication();

			( (HelpKeyInfo)original.getKeyInfo() ).setParentKey(parentKey); //缺省parent_key
			( (HelpKeyInfo)original.getKeyInfo() ).setParentApplication(parentApp);

			//ready to calculate the newDisplaySequence for the newly added child

			TreeDataSource dsource = parent.getTreeDataSource();

			HelpLinkData link_data = (HelpLinkData)dsource.getData(childNum);
	
			// Midpoint of the neighbours: between sequences 4 and 6 gives 5, after a last item at
			// 6 gives 7, before a first item at 4 gives 3, and an only child gives 0.
			double newDisplaySeq = getNewDisplaySequenceAfterInsertion(parent, childNum);
			link_data.setDisplaySequence(newDisplaySeq);

			link_data.getHelpKeyInfo().setCustomLevel(m_helpTreeViewer.getCustomLevel());

			//index nodekey
			if(link_data.getHelpKeyInfo().getNodeKey().length() >= 1 && link_data.getHelpKeyInfo().getNodeKey().charAt(0) == '^')
			{
				String temp = link_data.getHelpKeyInfo().getParentKey();
				if (temp.length() > 10 )
				  temp = temp.substring(temp.length() - 10,temp.length());
				String temp2 = link_data.getHelpKeyInfo().getNodeKey().substring(1);
				if (temp2.length() > 20 )
				  temp2 = temp2.substring(0,20);
				String key =  temp + "_" + temp2;

				link_data.getHelpKeyInfo().setNodeKey(key);

			}//if

		}//newChild s index >= 0
		
		// The new item is selected.
		if(newChildIndex >= 0)
			selectItem(parent.getItem(childNum));

		return newChildIndex;
	}

 
    protected int updateChild(DTreeItem item, TreeData childData)
    {
		int status = super.updateChild(item, childData); 
		// for Save                                
		m_mostRecentUpdateChildStatus = status;               
		return status;
	}

    protected LWPopupMenu createRightMouseMenu()
    {	
        // Each item sends its action command to this control's actionPerformed; labels are FND
        // message texts.
        LWPopupMenu menu = new LWPopupMenu();	
        LWMenuItem rtNewNode = new LWMenuItem(getText("FND", "HE_NEW_NODE"));
	
		rtNewNode.addActionListener(this);	
        rtNewNode.setActionCommand("RT_NEW_NODE");      
		menu.add(rtNewNode);
		menu.add(new LWMenuSeparator());
 			
        LWMenuItem rtCut = new LWMenuItem(getText("FND", "HE_CUT"));
		rtCut.addActionListener(this);	
		rtCut.setActionCommand("RT_CUT");
        menu.add(rtCut);

        LWMenuItem rtCopy = new LWMenuItem(getText("FND", "HE_COPY"));
		rtCopy.addActionListener(this);	
        rtCopy.setActionCommand("RT_COPY");
        menu.add(rtCopy);
        
		LWMenuItem rtPaste = new LWMenuItem(getText("FND", "HE_PASTE"));
		rtPaste.addActionListener(this);	
        rtPaste.setActionCommand("RT_PASTE");
        menu.add(rtPaste);
     
	    LWMenuItem rtDelete = new LWMenuItem(getText("FND", "HE_DELETE"));
		rtDelete.addActionListener(this);	
        rtDelete.setActionCommand("RT_DELETE");
        menu.add(rtDelete);

		menu.add(new LWMenuSeparator());

		LWMenuItem rtProp = new LWMenuItem(getText("FND", "HE_PROP_MENU"));		
		rtProp.addActionListener(this);	
        rtProp.setActionCommand("RT_PROPERTIES");	
        menu.add(rtProp);

        return menu;
    }

    private double getNewDisplaySequenceBeforeInsertion(TreeParentingItem drawer_pt, int index)
    {
        // Computes the sequence before the item is inserted, so its neighbours are at index-1 and
        // index, and index equal to the child count means it would go at the end.
        TreeDataSource dsource = drawer_pt.getTreeDataSource();
    	int numOfChildren = dsource.getItemCount(); 

	    double leftBound = 0;
	    double rightBound = 0;

	    if(index > 0)
	    {
	    	leftBound  = getDisplaySequence(drawer_pt,index - 1);
		    if(index ==  numOfChildren)
		    {
		    	rightBound = leftBound + 2; // let's have gap 2
            }
            else
            {
	    	    rightBound = getDisplaySequence(drawer_pt, index);
            }
	    }
    	else//drop the draggedItem as the first child; //index == 0;
	    {
	        if(index == numOfChildren)
	        {
		        leftBound = 0;
		        rightBound = 0;
            }
            else //there is one child item at least in drawer_pt, get its sequence
            {
       	    	rightBound = getDisplaySequence(drawer_pt,index);
        	    leftBound = rightBound - 2;
            }
    	}

	    return (leftBound+ rightBound)/2 ;
    }


	//new node feature:calculate newDisplaySeq
    private double getNewDisplaySequenceAfterInsertion(TreeParentingItem drawer_pt, int index)
    {
       
	    TreeDataSource dsource = drawer_pt.getTreeDataSource();
    	// The count already includes the new item, so its neighbours are at index-1 and index+1,
    	// and it is last when index is numOfChildren-1.
    	int numOfChildren = dsource.getItemCount(); //newly added tree_item has been inserted into drawer_pt.

	    double leftBound = 0;
	    double rightBound = 0;

	    if(index > 0)
	    {
	    	leftBound  = getDisplaySequence(drawer_pt,index - 1);
		    if(index ==  numOfChildren - 1)
		    {
		    	rightBound = leftBound + 2; // let's have gap 2
            }
            else
            {
	    	    rightBound = getDisplaySequence(drawer_pt, index + 1);
            }
	    }
    	else//drop the draggedItem as the first child; //index == 0;
	    {
	        if(index == numOfChildren - 1)
	        {
		        leftBound = 0;
		        rightBound = 0;
            }
            else //there is one child item at least in drawer_pt, get its sequence
            {
       	    	rightBound = getDisplaySequence(drawer_pt,index + 1);
        	    leftBound = rightBound - 2;
            }
    	}

	    // A gap of 2 is assumed at either end, so an item added at an end lands 1 away from its
	    // one neighbour.
	    return (leftBound+ rightBound)/2 ;
    }

    private double getDisplaySequence(TreeParentingItem drawer_pt, int index)
    {
        TreeDataSource dsource = drawer_pt.getTreeDataSource();

		// Every entry in the data source must be a HelpLinkData.
		HelpLinkData link_data = (HelpLinkData)dsource.getData(index);
		return link_data.getDisplaySequence();
    }

/**
 * Builds a key from the last 10 characters of parentKey (or all of it if shorter), "_", and the
 * decimal text of a random long, which may begin with a minus sign.
 */
private String createNewNodeKey(String parentKey)
{
			String temp = parentKey;
			if(temp.length() > 10 )
				  temp = temp.substring(temp.length() - 10,temp.length());
			String nodeKey = String.valueOf(new Random().nextLong());
			if (nodeKey.length() > 20 )
				  nodeKey = nodeKey.substring(0,20);
			return temp + "_" + nodeKey;
}

}
