/*
 * Builds a fixed preferences tree: a localized root node with two localized children under the
 * visible root, collapsed at the start. Its data sources are PrefDataSources built around this
 * control. It keeps the painter passed in, while createItemPainter returns null. The DTree
 * listener callbacks do nothing.
 */
package oracle.apps.fnd.hierarchy.client;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.hierarchy.common.KeyInfo;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.dTree.DTreeItemEvent;
import oracle.ewt.dTree.DTreeSelectionEvent;

public class PrefTreeControl extends TreeControl {

	public static final String RCS_ID = "$Header: PrefTreeControl.java 120.0 2005/05/07 09:43:21 builduser ship $";
	public static final boolean RCS_ID_RECORDED = 
		VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.hierarchy.client");

	//---constructors----------------------------------------------------------	
	public PrefTreeControl(TreeRepository repository, TreeItemPainter painter)
	{
    	super(null, repository, false, false, 0);
    
        //set cell painting support
		m_painter = painter;
    					
		//set root node
		PrefNodeData rootData = new PrefNodeData(getText("FND","HE_PREF_ROOT"), 
				                             -1);
		// The root has to be set before children can be added under its first item.
		setRootData(rootData);		
		
		// add two children under the visible root
		PrefNodeData child1 = new PrefNodeData(getText("FND","HE_PREF_CHILD1"));
		PrefNodeData child2 = new PrefNodeData(getText("FND","HE_PREF_CHILD2"));
		// Item 0 of the root is the visible root, and the two children are added under it in
		// order.
		DTreeItem visibleRoot = this.getRoot().getItem(0);
		addChild((TreeParentingItem)visibleRoot, child1, -1);
		addChild((TreeParentingItem)visibleRoot, child2, -1);
		
		// Starts collapsed, so only the root label shows until the user expands it.
		visibleRoot.setExpanded(false);
	}
   
   //---TreeControl methods-------------------------------------------------------------
   public TreeItemPainter createItemPainter() {
		
	   return null; /* no-op */
   }
   
    protected TreeDataSource createDataSource(KeyInfo key)
    {
	// The key is ignored; each call makes a new PrefDataSource with this control as the item
	// factory.
	return new PrefDataSource(this);
    }
    
    
    //---DTreeListener methods-----------------------------------------------------------
    public void dTreeItemActivate(DTreeItemEvent evt)
    {
    }
    
    public void dTreeItemExpanding(DTreeItemEvent evt)
    {
    }
    
    public void dTreeItemExpanded(DTreeItemEvent evt)
    {
    }
    
    public void dTreeItemCollapsing(DTreeItemEvent evt)
    {
    }
    
    public void dTreeItemCollapsed(DTreeItemEvent evt)
    {
    }
    
    public void dTreeSelectionChanging(DTreeSelectionEvent evt)
    {
    }
    
    public void dTreeSelectionChanged(DTreeSelectionEvent evt)
    {
    }
      
}
