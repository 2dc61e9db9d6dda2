package oracle.apps.fnd.hierarchy.client;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.hierarchy.common.KeyInfo;
import oracle.apps.fnd.hierarchy.common.LinkData;
import oracle.apps.fnd.hierarchy.common.NodeData;
import oracle.apps.fnd.hierarchy.common.TreeData;
import oracle.apps.fnd.hierarchy.style.StyleTree;
import oracle.apps.fnd.tcf.ClientResourceManager;
import oracle.bali.share.datatransfer.ObjectTransferable;
import oracle.ewt.dTree.DTreeActivateListener;
import oracle.ewt.dTree.DTreeDragSupport;
import oracle.ewt.dTree.DTreeDropSupport;
import oracle.ewt.dTree.DTreeEvent;
import oracle.ewt.dTree.DTreeExpansionListener;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.dTree.DTreeItemEvent;
import oracle.ewt.dTree.DTreeMultipleSelection;
import oracle.ewt.dTree.DTreeRange;
import oracle.ewt.dTree.DTreeRangeSet;
import oracle.ewt.dTree.DTreeRootItem;
import oracle.ewt.dTree.DTreeSelection;
import oracle.ewt.dTree.DTreeSelectionEvent;
import oracle.ewt.dTree.DTreeSelectionListener;
import oracle.ewt.dnd.DropTarget;
import oracle.ewt.dnd.DropTargetDragEvent;
import oracle.ewt.dnd.DropTargetDropEvent;
import oracle.ewt.dnd.DropTargetEvent;
import oracle.ewt.dnd.DropTargetListener;
import oracle.ewt.event.ListenerManager;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWMenuSeparator;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;
import oracle.ewt.thread.TaskScheduler;

/**
 ***************************************************************
 * TreeControl is the class displaying a tree in DTree.
 * 
 * <br>
 * This class is derived from the StyleTree class.  It supports adding,
 * updating and removing nodes, cut/copy/paste through a clipboard,
 * drag and drop, and a right mouse button popup menu.
 *   
 ***************************************************************
 **/

public class TreeControl extends StyleTree implements TreeItemFactory,
                                                      DTreeExpansionListener,
                                                      DTreeActivateListener,
                                                      DTreeSelectionListener,
                                                      DropTargetListener,
                                                      ActionListener,
                                                      ClipboardOwner
{
  //---------------------------
  // Class SCCS id and tracing
  //---------------------------
    
  public static final String RCS_ID = "$Header: TreeControl.java 120.2 2005/10/21 12:30:48 dev ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.hierarchy.client");

  //---------------------------------------------------
  // Public Class Variables (loosely organized by type)
  //---------------------------------------------------
  // Data feed modes

  public static final int DEFER_UNTIL_EXPANDED  = 0;
  public static final int DEFER_UNTIL_VISIBLE   = 1;

  /**
   * childNum values. LAST_CHILD is replaced by the parent's child count in addChild.
   */
  public static final int FIRST_CHILD = 0;
  public static final int LAST_CHILD  = -1;

  //---------------------------------------------
  // Protected/Private Instance Variables (alpha)
  //---------------------------------------------

  // Reference pointers for objects extended off of the root
  private Communicator m_comm;	        // Stores error/message methods
  private DataManager  m_server;        // Server used to get data
  private ClientResourceManager m_resourceMgr;  
                                        // Resource manager
  private TreeRepository m_repository;  // Repository providing shared services
  
  /** Status flag for deferred data feed mode */
  protected int m_deferralMode;

  // Status flags
  private boolean m_isUpdateable;     // Whether we can have insert/
                                        // update/delete ops
  private boolean m_isAutoSorted;     // Defines if tree is auto 
                                        // sorted (no paste operation)
  private boolean m_isDirty;	        // Whether there are uncommitted changes
    
  // Default icons to load
  
  /** Image registered to the PAR icon for the subclass to retrieve */
  protected  Image  m_parentIcon;
    
  /** Image registered to the LEAF icon for the subclass to retrieve */
  protected  Image  m_leafIcon;
    
  /** Painter created by createItemPainter() and used to draw labels */
  protected  TreeItemPainter  m_painter;
           
  /** Defines the color of the lines drawn between parent and leaf nodes */                                
  protected Color m_lineColor;         
   
  /** PopUp menu when the right mouse button is clicked on a tree node */
  protected LWPopupMenu m_rightMouseMenu;
  
  /** DTreeItem instance variable for the node that the mouse is over */
  protected DTreeItem m_rightMouseItem;
   
  //------------------------
  // Cut, Copy, Paste values
  //------------------------  
  
  /** Handles drops on the root node */
  public DropTarget m_newRootDropTarget;    
  
  /** Clipboard used by the hierarchy editor */  
  private Clipboard m_clipboard;
    
  // Listeners for tree node events
  private ListenerManager m_treeNodeListeners;

  //-------------------------------------------------------
  //  Constructor
  //-------------------------------------------------------

  /** Initializes fields and constructs drop support */
  public TreeControl(NodeData rootData, 
      TreeRepository repository, boolean updateableFlag)
  {
    // Defaults to a tree that is not auto-sorted and that loads data when items become visible.
    this(rootData, repository, updateableFlag, false, DEFER_UNTIL_VISIBLE);
  }   
  
  /** Initializes fields and constructs drop support */
  public TreeControl(NodeData rootData, TreeRepository repository,
      boolean updateableFlag, boolean autoSortedFlag, int deferralMode)

  {
     // Object reference pointers
     m_repository = repository;
     // The repository must be non-null. Every service this control uses comes from it.
     m_server = m_repository.getServer();
     m_comm = m_repository.getCommunicator();
     m_resourceMgr = m_repository.getResourceManager();
    
     // Status flag instance variables
     m_isUpdateable = updateableFlag;
     m_isAutoSorted = autoSortedFlag;
     // The deferral mode must be set before createRoot, which reads it.
     m_deferralMode = deferralMode;
     m_isDirty  = false;

     // Create default item painter and retrieve images     
     m_painter = createItemPainter();
     m_parentIcon = m_repository.getImage("PARENT_ICON");
     m_leafIcon = m_repository.getImage("LEAF_ICON");   
     
     setRoot(createRoot(rootData));

     if (m_isUpdateable)
       new DTreeDragSupport(this);

     //  Intercept any attempt to add a new root node
     m_newRootDropTarget = new DropTarget(this, this);
     
     // With a root present, the root-level drop target is detached. Root drops are then handled
     // only while the tree is empty.
     if(rootData != null)
     {  
       m_newRootDropTarget.setComponent(null);
       if (m_isUpdateable)
         new DTreeDropSupport(this);
     }

     //  Set interlevel spacing (3 ems between root items)
     //  10 pixels for a 10pt font
     setInterLevelSpace(3*10);
     setInterItemSpace(10*2);
    
     // Initialize DTree
     //--------------------

     // Set up selection model to allow multiple select with
     // single click
     DTreeMultipleSelection dtreeSelect = new DTreeMultipleSelection();
     setSelection(dtreeSelect);

     // Register listeners which will monitor flow
     addActivateListener(this);
     addExpansionListener(this);
     addSelectionListener(this);
     
     m_clipboard = m_repository.getClipboard();
     // Built last because the menu contents depend on the updateable and auto-sorted flags set
     // above. It is also overridable and runs during construction.
     m_rightMouseMenu = createRightMouseMenu();
    
  }   


  //----------------------------------------
  // Tree Root Methods
  //----------------------------------------

  /** Sets a root node and all its descendants into the tree control.   
  * @param rootData  TreeData which describes the root node
  */
  public void setRootData(TreeData rootData)
 {
    // If the user cancels the clear, the current tree is kept and nothing is added.
    if (!clearRoot())
      return;
     
    if(rootData == null)
      return;
 
    // Get current root item and add the new root node under it
    DTreeRootItem  root = getRoot();
    addChild((TreeParentingItem)root, rootData, LAST_CHILD);
    // addChild marks the tree dirty, but loading a root is not an unsaved edit, so the flag is
    // reset.
    m_isDirty = false;   
   
    if(m_isUpdateable)
      new DTreeDropSupport(this) ;
    else
      m_newRootDropTarget.setComponent(null);
 } 
 
 /** 
  * Clears the current root from the tree.
  * @return <code>true</code> if successful; <code>false</code> if the
  *         operation was cancelled
  */ 
  public boolean clearRoot()
  {
    DTreeRootItem  root = getRoot();
    DTreeItem visibleRoot = root.getItem(0);
    
    if (visibleRoot != null)
    {
      int status;
    
      //  If there are pending changes, ask the user what to do
      if (m_isDirty)
      {
        // A response of 1 commits, 2 rolls back, and any other value cancels. A cancel or a failed
        // commit or rollback returns false and leaves the tree unchanged.
        int response = m_comm.questionPopup("FND", "HE_COMMIT_CHANGES");
        if      (response == 1)  // Yes
          status = commit();
        else if (response == 2)  // No
          status = rollback();
        else
          return false;

        if (status < 0)
          return false;
      }

      // Revert DropTarget back to tree if tree is updatable
      if(m_isUpdateable)
         m_newRootDropTarget = new DropTarget(this, this);
      else
         m_newRootDropTarget.setComponent(this);
        
      // Clear current root and set dirty flag to false
      removeChild(visibleRoot);
      // Removing the root through removeChild sets the dirty flag, so it is cleared again here
      // since the data was already committed or rolled back.
      m_isDirty = false;

      selectItem(null);
    }
    // Also returns true when the tree was already empty.
    return true;       
  }
  
  //---------------------
  // TreeItem Methods
  //---------------------
  
  // Create the root item and associate it with the tree
  private DTreeRootItem createRoot(NodeData rootData)
  {
    RootDataSource rootSource;
          
    if(rootData != null)
    {
      // The root link has no parent key. A null rootData gives a data source with no link, which
      // means an empty tree.
      LinkData rootLink = createLinkData(null, rootData);
      rootSource = new RootDataSource(rootLink, m_server, this);
    }
    else
      rootSource = new RootDataSource(null, m_server, this);
      
    Object root;
      
    // Any mode other than DEFER_UNTIL_VISIBLE is treated as DEFER_UNTIL_EXPANDED.
    if (m_deferralMode == DEFER_UNTIL_VISIBLE)
    { 
      root = new DeferredRootItem(rootSource);
    }
    else // DEFER_UNTIL_EXPANDED
    {
     return new SimpleRootItem(rootSource);
    }

    return (DTreeRootItem)root;
  }
    
  /** Invokes its TreeItem constructor to create either an internal node
   *   or a leaf node. This method is invoked when any node becomes visible      
   */
  public DTreeItem createTreeItem(LinkData child)
  {
    NodeData data = child.getData();
    KeyInfo childKey = data.getKeyInfo();
   
    // -2 marks a node that cannot be expanded
    if (child.getNumChildren() == -2)
    {
      if (m_deferralMode == DEFER_UNTIL_VISIBLE)
        return new DeferredLeafItem(m_leafIcon, m_painter);
      else 
        return new SimpleLeafItem(m_leafIcon, m_painter);
    }
     
    TreeDataSource source = createDataSource(childKey);
    
    if (m_deferralMode == DEFER_UNTIL_VISIBLE)
      return new DeferredParentItem(source, m_parentIcon, m_painter);
    else // DEFER_UNTIL_EXPANDED
      return new SimpleParentItem(source, m_parentIcon, m_painter);
   }

  /**
  *  Create an item painter to draw tree items.
  *  Subclass may override this method to provide its own version
  *  of TreeItemPainter.
  *  @return TreeItemPainter
  */
  protected TreeItemPainter createItemPainter() {return new TreeItemPainter();
  }

  /**
  *  Create a source of data for a node.  The default implementation
  *  creates an instance of TreeDataSource, which is sufficient for
  *  most applications.  Subclass may override this method to create
  *  a specialized data source.
  */
  protected TreeDataSource createDataSource(KeyInfo key)
  {
    return new TreeDataSource(key, m_server, this);
  }
  
 /** Given parent key and node data, creates LinkData  */	
 public LinkData createLinkData(KeyInfo parentKey, NodeData data)
 {
    return new LinkData(parentKey, data);
 }  
      
  /** Returns the LinkData for a DTree item.  */	
  public static LinkData getItemData(DTreeItem item)
  {
     // The item's parent must be a TreeParentingItem, otherwise the cast fails. This holds for the
     // top-level root as well, since setRootData casts the root to that type.
     TreeParentingItem parent = (TreeParentingItem) item.getParent();
     int index = item.getIndex();
      
     LinkData data = parent.getChildLinkData(index);
     return data;
  }

  /** Returns the LinkData for a list of DTree items.  */	
  public static LinkData[] getItemData(DTreeItem[] items)
  {
    int length = items.length;
    LinkData[] dataArray = new LinkData[length];
  
    for(int i = 0; i < length; i++)
    {
       dataArray[i] = getItemData(items[i]);	   
    }
    
    return dataArray;
  }

  /** Copies the LinkData for a list of DTree item.  */	
  public static LinkData[] copyItemData(DTreeItem[] items)
  {
    int length = items.length;
    LinkData[] dataArray = new LinkData[length];
  
    for(int i = 0; i < length; i++)
    {
       // The clipboard receives clones rather than the tree's own LinkData objects. cut stores the
       // originals instead, because those items are removed.
       dataArray[i] = (LinkData) ((getItemData(items[i])).clone());	   
    }
    
    return dataArray;
  }
  
  /** Selects and focuses the item parameter  */	
  public void selectItem(DTreeItem item)
  {	  
    DTreeSelection sel = getSelection();
    sel.selectItem(item);
    setFocusedItem(item);
  }
  
  /** Returns true if any node is selected, false otherwise     */
  public boolean isNodeSelected()
  {
    DTreeSelection sel = getSelection();
    DTreeRangeSet rangeSet = sel.getSelectionRanges();
    if (rangeSet.getCount() == 0)
      return false;
   
    return true;
  }
  
  /** Returns the selected node, null if there are no selected items or more than one selected item.   */
  public DTreeItem oneItemSelected()
  {
    DTreeSelection sel = getSelection();
    DTreeRangeSet rangeSet = sel.getSelectionRanges();
    // Exactly one range holding exactly one item. Any larger selection returns null, the same as
    // no selection.
    if (rangeSet.getCount() == 1)
    {
      DTreeRange range = (DTreeRange) rangeSet.getRange(0);
      if (range.getCount() == 1)
      {
        DTreeItem parent = range.getParent();
        int index = range.getStartIndex();
        return parent.getItem(index);
      }
      else
        return null;
    }
    else
      return null;
  }
    
  /** Returns an array of the currently selected items in the tree      */ 
  public DTreeItem[] getCurrentItems()
  {
    DTreeSelection sel = getSelection();
    DTreeRangeSet rangeSet = sel.getSelectionRanges(); 
    // Returns null, not an empty array, when nothing is selected. Callers must check for null.
    if (rangeSet.getCount() == 0)
      return null;  
    
    // The buffer doubles when full, from 20 to 40 to 80 and so on. Items are returned in range
    // order, then by index within each range.
    int allocSize = 20;
    DTreeItem[] tempItems = new DTreeItem[allocSize];
    
    int index = 0;
    int childCount = 0;
    int totalCount = 0;
    
    for (int i = 0; i < rangeSet.getCount(); i++)
    {
      DTreeRange range = (DTreeRange) rangeSet.getRange(i);
      DTreeItem parent = range.getParent();
      index = range.getStartIndex();
      childCount = range.getCount();
      
      for (int j = 0; j < childCount; j++)
      {
        if (totalCount >= allocSize)
        {
          DTreeItem[] oldItems = tempItems;
          allocSize *= 2;
          tempItems = new DTreeItem[allocSize];
          System.arraycopy(oldItems, 0, tempItems, 0, totalCount);
        }
        tempItems[totalCount++] = parent.getItem(index+j);
      }
    }
    // Create array with the selected items
    DTreeItem[] items = new DTreeItem[totalCount];
    System.arraycopy(tempItems, 0, items, 0, totalCount);
    return items;
  }

  /** Returns an array of the currently selected items as LinkData
       */ 
  public LinkData[] getCurrentData()
  {
    // Gets currently selected ranges
    DTreeSelection sel = getSelection();
    DTreeRangeSet rangeSet = sel.getSelectionRanges(); 
    if (rangeSet.getCount() == 0)
      return null;  
    
    // Same growth and ordering as getCurrentItems, but mapped to LinkData.
    int allocSize = 20;
    LinkData[] tempData = new LinkData[allocSize];
    
    int index = 0;
    int childCount = 0;
    int totalCount = 0;
    
    for (int i = 0; i < rangeSet.getCount(); i++)
    {
      DTreeRange range = (DTreeRange) rangeSet.getRange(i);
      DTreeItem parent = range.getParent();
      index = range.getStartIndex();
      childCount = range.getCount();
      
      for (int j = 0; j < childCount; j++)
      {
        if (totalCount >= allocSize)
        {
          LinkData[] oldData = tempData;
          allocSize *= 2;
          tempData = new LinkData[allocSize];
          System.arraycopy(oldData, 0, tempData, 0, totalCount);
        }
        tempData[totalCount++] = getItemData(parent.getItem(index+j));
      }
    }
    // Create array to return
    LinkData[] data = new LinkData[totalCount];
    System.arraycopy(tempData, 0, data, 0, totalCount);
    return data;
  }

  //------------------
  // Status Flags
  //------------------

  /** Returns true if tree data can be added or modified
      */
  public boolean isUpdateable() 
  {
    return m_isUpdateable;
  }
      
  /** Returns true if the tree is automatically sorted (always add rather than paste)
      */
  public boolean isAutoSorted()
  {
    return m_isAutoSorted;
  }
   
  /** Returns true if the tree has changed but the changes have not been committed or
      *	rolled back.
      */
  public boolean isDirty()
  {
    return m_isDirty;
  }

  public void setDirty( boolean flag )
  {
     m_isDirty = flag;
  }

  /** Returns whether any items exist in the hierarchy    */
  public boolean isEmpty()
  {
    DTreeRootItem  root = getRoot();
    // Empty means the root item has no children.
    return (root.getItemCount() == 0);
  }
  
  //---------------------
  // Accessor Methods
  //---------------------

 /** Returns the TreeItemPainter created (and used) by this class */
 public TreeItemPainter  getItemPainter(){return m_painter;}
    public Communicator getCommunicator() {return m_comm;} 
    
    
  //---------------------
  // Handler/Update Methods
  //---------------------

 /** Handler for the add methods
 */
 public void addChildHandler(TreeData[] newData, int childNum)
 {   
   if (newData == null || newData.length == 0)
   {
     m_comm.errorMessage("FND", "HE_NO_ROWS_TO_INSERT");
     return;
   }
      
   DTreeItem currParent = oneItemSelected();
   if (currParent == null)
   {
     if (!isNodeSelected())
     {
       // An empty tree accepts exactly one node, which becomes the root.
       if(isEmpty() == true) // select a new rootNode..
       {
         if(newData.length > 1) // more than one root node is not allowed
         {
	   m_comm.errorMessage("FND", "HE_MULTIPLE_ROOTS");
	   return;
         } 
         
         setRootData(newData[0]);
         return;  
       }
       else
       {
         m_comm.errorMessage("FND", "HE_NO_NODE_SELECTED_ADD");
         return;
       }       
     }
     // Reached when more than one node is selected.
     m_comm.errorMessage("FND", "HE_MULT_SELECTED_ADD");
     return;
   }
   addChildHandler(currParent, newData, childNum);
 }
 
 
  /** Handler for the add methods
  */
 public void addChildHandler(DTreeItem parent, TreeData[] newData, int childNum)
 {
   if (newData == null || newData.length == 0)
   {
     m_comm.errorMessage("FND", "HE_NO_ROWS_TO_INSERT");
     return;
   }
  
   if (parent instanceof TreeParentingItem == false)
   {
     m_comm.errorMessage("FND", "HE_ADD_CHILD_TO_LEAF");
     return;
   }
      
   for (int i=0; i<newData.length; i++)
   {
     int status = addChild((TreeParentingItem)parent, newData[i], childNum);
     // Increment childNum if attempting to place in front of or 
     // behind the ones previously added
     if (childNum != LAST_CHILD) 
       childNum++;
         
     // A status of -50000 counts as a failure but raises no error message. Each failed insert is
     // reported on its own and the loop keeps going.
     if (status < 0 && status != -50000)
       m_comm.oracleError("HE_INSERT_ERR", status);
   }
 } 

  /** Handler for the add peer methods
  */
 public void addPeerHandler(TreeData[] newData)
 {
   // In an empty tree, adding a peer becomes adding the root.
   if(isEmpty() == true)
   {
     addChildHandler(newData, LAST_CHILD);
     return;   
   }
    
   if (newData == null || newData.length == 0)
   {
     m_comm.errorMessage("FND", "HE_NO_ROWS_TO_INSERT");
     return;
   }
      
   DTreeItem currItem = oneItemSelected();
   if (currItem == null)
   {
     if (!isNodeSelected())
     {
       m_comm.errorMessage("FND", "HE_NO_NODE_SELECTED_ADD");
       return;
     }
     m_comm.errorMessage("FND", "HE_MULT_SELECTED_ADD");
     return;
   }
      
   DTreeItem parent   = currItem.getParent();
   int index = currItem.getIndex();
  
   //Prevents peer node addition to the root node.
  if(parent == getRoot())
  {
    m_comm.errorMessage("FND", "HE_MULTIPLE_ROOTS");
    return;
  }
  // index + 1 places the new nodes directly after the selected node, in array order.
  addChildHandler(parent, newData, index + 1);
 }
 
 /** Handler for the remove methods.
  * Removes the selected nodes and highlights the next node after
  * deletion, if one exists.
  */
  public void removeChildHandler()
  {
    if (!isNodeSelected())
    {
      m_comm.errorMessage("FND", "HE_NO_NODE_SELECTED_DEL");
      return;
    }
    DTreeItem[] items = getCurrentItems(); 
    removeChildHandler(items);
 }
 
  public void removeChildHandler(DTreeItem[] items)
  {
    DTreeItem visibleRoot = getRoot().getItem(0);
    for (int i = 0; i < items.length; i++)
    {
      // If the visible root is among the items, the whole tree is cleared instead. clearRoot may
      // first ask to commit or roll back pending changes, and the other items are not processed.
      if (items[i] == visibleRoot)
      {
        // Basically just clears the tree for now
        // Could be extended to not allow this to occur and throw an error
        clearRoot();
        return;
      }
    }

    DTreeItem lastParent = null;
    int lastIndex = -1;
    for(int i = 0; i < items.length; i++)
    {     
      TreeParentingItem parent = (TreeParentingItem)items[i].getParent();
      int index = items[i].getIndex();
      int status = removeChild(items[i]); 
      if (status >= 0)
      {
        lastParent = parent;
        lastIndex = index;
      }
      else
      {
        if (status != -50000)
          m_comm.oracleError("HE_DELETE_ERR", status);
        // Stops at the first failed removal. Items removed before it stay removed, and the
        // highlight follows the last one that succeeded.
        break;
      } 
    }
    //  Highlight the node at the position of the last deleted item
    DTreeItem itemAtNewPosition = null;
    if (lastIndex != -1)
    {
      // An index equal to the new child count means the deleted item was the last child. In that
      // case the previous sibling is highlighted, or the parent if no children remain. For
      // example, deleting index 2 of three children leaves two, so item 1 is selected.
      if (lastIndex == lastParent.getItemCount())
      {
        if (lastParent.getItemCount() == 0)
          itemAtNewPosition = lastParent;
        else
          itemAtNewPosition = lastParent.getItem(lastIndex-1);
      }
      else 
        itemAtNewPosition = lastParent.getItem(lastIndex);
    }
    selectItem(itemAtNewPosition);
  }
     
   /** handler for the update methods.
    *  Invalidates the tree when a node is updated.
    */
   public void updateChildHandler(TreeData[] newData)
   {
      if (!isNodeSelected())
      {
        return;
      }
      
      DTreeItem currItem = oneItemSelected();
     //  Ensure that the data being updated has the same key as the originally
     // selected node.
      repaint();
      if (currItem == null)
        return;
      KeyInfo currItemKey ;
      currItemKey = getItemData(currItem).getKeyInfo();
    
      // KeyInfo values are compared with equals, so the update goes ahead only when newData[0]
      // holds a key equal to that of the selected node.
      if(currItemKey == null ? newData[0].getKeyInfo() != null
                             : !currItemKey.equals(newData[0].getKeyInfo()))
         return ;
   
      int status = updateChild(currItem, newData[0]);
      invalidate();
      repaint();
      if (status < 0 && status != -50000)
          m_comm.oracleError("HE_UPDATE_ERR", status);
  }  
  
  //------------------------------------------------------------------------                  
  //  Cut, Paste, and Copy.  These methods allow the hierarchy  
  //     editor to support the cut and paste functionality from the       
  //     menu/toolbar and the keyboard shortcuts.
  //------------------------------------------------------------------------   

  /** Implementation necessary for the ClipboardOwner interface. */
  public void lostOwnership(Clipboard clipboard, Transferable contents){;}

  /** Cuts the given tree items, to be pasted into another tree or hierarchy element.
        * @param items the items that are to have their data cut
        */   
  public void cut(DTreeItem[] items)
  {
    // Data is stored on the clipboard before removal. If a removal fails partway, the clipboard
    // still holds every item.
    if(items == null)
      return;
    m_comm.setCursorBusy();
    LinkData[] data = getItemData(items);
    setClipboardData(data);
    removeChildHandler(items);
    m_comm.resetCursor();
  }

  // Cuts the item(s) selected in the current window pane area.
  public void cut()
  {
    // Unlike copy(), cut() reports an empty selection to the user.
    if (!isNodeSelected())
    {
      m_comm.errorMessage("FND", "HE_NO_NODE_SELECTED_CUT");
      return;
    }
    DTreeItem[] currItems = getCurrentItems(); 
    cut(currItems);
  }
 
  /** Copies an array of items, to be pasted into another tree or hierarchy
    * @param items an array of DTreeItems to be copied
    */ 
  public void copy(DTreeItem[] items)
  {
     if(items == null)
       return;
     m_comm.setCursorBusy();
     LinkData[] data = copyItemData(items);
     setClipboardData(data);
     m_comm.resetCursor();
  }
   
  /** Copies the item(s) selected in the current window pane area. */ 
  public void copy()
  {
    if(!isNodeSelected())
      return;
    copy(getCurrentItems());
  }
  
  /** Pastes the LinkData stored in the clipboard as a child of the item passed in as a parameter */
  public void paste(DTreeItem parent)
  {
     //  Check for parent instanceof TreeParentingItem
     if (parent instanceof TreeParentingItem == false)
     {
        m_comm.errorMessage("FND", "HE_ADD_CHILD_TO_LEAF");
        return;
     }
     
     // Pasted under the parent at the top, in clipboard order.
     TreeData[] data = copyClipboardData();
  
     if(data!= null)
       addChildHandler(parent, data, FIRST_CHILD);
  }
    
  /** Pastes the LinkData stored in the clipboard as a child of the selected item in the current window pane area.
  */
  public void paste()
  {
     TreeData[] data = copyClipboardData();
  
    if(data!= null)
       addChildHandler(data, FIRST_CHILD);  
  }
    
  /** Pastes the LinkData stored in the clipboard to be directly below item passed as a parameter*/
  public void pasteNextTo(DTreeItem sibling)
  {
    TreeData[] data = copyClipboardData();
  
    if(data!= null)
    {
      DTreeItem parent = sibling.getParent();	
      int index = sibling.getIndex();
      
     //  Prevents peer node addition to the root node.
     if(parent == getRoot())
     {
       m_comm.errorMessage("FND", "HE_MULTIPLE_ROOTS");
       return;
     }
     addChildHandler(parent, data, index + 1);
    }
  }
    
  /** Pastes the LinkData stored in the clipboard to be directly below the last selected item in the current panel */
  public void pasteNextTo()
  {
    TreeData[] data = copyClipboardData();
  
    if(data!= null)
    {
      addPeerHandler(data);  	   
    }
  }
    
  /**  Returns an independent copy of the LinkData stored in the clipboard.*/    
  protected TreeData[] copyClipboardData()
  {
    Transferable transfer = m_clipboard.getContents(this);
     
    if (transfer == null)
    {
      m_comm.beep();
       return null;
    }
    
     try
     {
       // Each element is cloned, so the same clipboard contents can be pasted many times without
       // two nodes sharing one object. An empty or unreadable clipboard only beeps and returns
       // null.
       Object  data   = transfer.getTransferData(TreeDropTarget.s_dataArrayFlavor);
       TreeData[] tdata = (TreeData[]) data;
    
       TreeData[] dataCopy = new TreeData[tdata.length];
       for(int i = 0; i < tdata.length; i++)
          dataCopy[i] = (TreeData) tdata[i].clone();
          
       return dataCopy;  
    }
    catch (UnsupportedFlavorException e) 
    {
       m_comm.beep();
      return null;
    }
    catch (IOException e) 
    {
      m_comm.beep();
      return null;
    }
  }
    
  protected void setClipboardData(TreeData[] data)
  {
     // This control registers as owner. lostOwnership does nothing, so another owner replacing the
     // contents needs no cleanup.
     m_clipboard.setContents(ObjectTransferable.createTransferable(data), this);
  }
    
  /** Undoes any changes made to the tree since the last commit set. */
  public int rollback(boolean quietMode)
  {
    m_comm.setCursorBusy();
   
    int status = m_server.rollback();
   
    // The dirty flag is cleared only on success. quietMode suppresses both the confirmation and
    // the error message, and a read-only tree never shows the confirmation.
    if (status >= 0)
    {
      if (m_isUpdateable && !quietMode)
        m_comm.messageLine("FND", "HE_ROLLEDBACK");
   
      m_isDirty = false;
    }
    else if (status != -50000 && !quietMode)
    {
      m_comm.oracleError("HE_ROLLBACK_ERR", status);
    }
   
    m_comm.resetCursor();
    return status;
  }
  
  public int rollback()
  {
    return rollback(false);
  }
   
  /** Commits changes to the hierarchy. */
  public int commit(boolean quietMode)
  {
    m_comm.setCursorBusy();
   
    int status = m_server.commit();
   
    // Same success, dirty-flag and quietMode rules as rollback.
    if (status >= 0)
    {
      if (m_isUpdateable && !quietMode)
        m_comm.messageLine("FND", "HE_SAVED");
 
      m_isDirty = false;
    }
    else if (status != -50000 && !quietMode)
    { 
      m_comm.oracleError("HE_COMMIT_ERR", status);
    }
  
    m_comm.resetCursor();
    return status;
  }
  
  public int commit()
  {
    return commit(false);
  }

  //-----------------------------
  //Protected/Private Methods
  //-----------------------------

  /** Add node to document.
  *
  */
  protected int addChild(TreeParentingItem parent, 
                         TreeData   childData, 
                         int     childNum)
  {
    m_comm.setCursorBusy();
    
    // LAST_CHILD is turned into the current child count. The parent is instantiated first so that
    // count includes children that were not yet loaded.
    if (childNum == LAST_CHILD)
    {
      parent.instantiate();
      childNum = parent.getItemCount();
    }
     
    TreeDataSource dsource = parent.getTreeDataSource();
    int numChildren = dsource.getItemCount();
      
    // -1 means the children have not been loaded yet
    if (numChildren == -1)
    {
      dsource.instantiateChildren();
      numChildren = dsource.getItemCount();
    }
      
    // Valid positions run from 0 to numChildren inclusive, where numChildren means append.
    // Anything else returns -1 without changing the tree or the dirty flag.
    if (childNum < 0 || childNum > numChildren)
    {
       m_comm.resetCursor();
       return -1;
    }

    //  Make sure parent is expanded so the user can see the new node
    if (!parent.isExpanded())
      parent.setExpanded(true);
   
    KeyInfo parentKey = dsource.getParentKey();
    int status;
    
    // A LinkData is inserted as given. A NodeData is first wrapped with this parent's key.
    if(childData instanceof LinkData)
       status = dsource.addChild((LinkData)childData, childNum);
       
    else // for NodeData
    {
      LinkData link = createLinkData(parentKey, (NodeData)childData);        
      status = dsource.addChild(link, childNum);
    }
    
    // The tree becomes dirty only when the data source accepts the change.
    if (status >= 0)
      m_isDirty = true;
    
    m_comm.resetCursor();
    return status;
  }
  
  protected int addChildren(TreeParentingItem parent, TreeData[] childData,
                            int childNum)
  {
    // Stops at the first failure and returns its status. Children added before it stay in place.
    // Returns 0 when every add succeeds or the array is empty.
    int result = 0;
    m_comm.setCursorBusy();
    for (int i=0; i<childData.length; i++)
    {
      int status = addChild(parent, childData[i], childNum);
      if (childNum != LAST_CHILD)
        childNum++;
      if (status < 0) 
      {
        result = status;
        break;
      }
    }
    m_comm.resetCursor();
    return result;
  }

  /** Update a node in the document.
  */
  protected int updateChild(DTreeItem  item, TreeData childData)
   {
     m_comm.setCursorBusy();
    TreeParentingItem parent = (TreeParentingItem) item.getParent();
    int          childNum = item.getIndex();
    TreeDataSource    dsource = parent.getTreeDataSource();
      
    int status = dsource.updateChild(childNum, childData);

    if (status >= 0)
      m_isDirty = true;
 
    m_comm.resetCursor();
    return status;
  }
  
  /** Remove a child from the document.
  *
  */
  protected int removeChild(DTreeItem  item)
  {
    m_comm.setCursorBusy();
    // Get child info from DTreeItem
    TreeParentingItem parent = (TreeParentingItem) item.getParent();
    int          childNum = item.getIndex();
    TreeDataSource    dsource = parent.getTreeDataSource();
    
    int status = dsource.removeChild(childNum);
  
    if (status >= 0)
      m_isDirty = true;
    
    m_comm.resetCursor();
    
    return status;
  }

  /** Move nodes to a new location in the document.  The items can
  *   be moved into the same parent or a different one, and the
  *   order is preserved.
  */
  protected int moveChildren(DTreeItem[] childItems,
                             TreeParentingItem toParent, int toChildNum)
  {
    int status = 0;
    for (int i=0; i<childItems.length; i++)
    {
      DTreeItem fromItem = childItems[i];
      TreeData childData = getItemData(fromItem); 
      TreeParentingItem fromParent = (TreeParentingItem) fromItem.getParent();
      int fromIndex = fromItem.getIndex();
      status = removeChild(fromItem);
      if (status < 0) return status;
        
      // Removing an earlier sibling shifts every later index in the same parent down by one, so
      // the target moves down too. For example, moving the item at index 1 to index 4 under the
      // same parent inserts it at 3, which is where the old fourth slot now is.
      if (fromParent == toParent && fromIndex < toChildNum)
        toChildNum--;
        
      // Raising the target after each insert keeps the moved items in their original relative
      // order.
      status = addChild(toParent, childData, toChildNum++);
      if (status < 0) return status;
    }
    return status;
  }

  //-----------------------------
  // DropTargetListener Methods
  //-----------------------------

  /**
  *  Called when dragged item enters the DropTarget.
  */
  public void dragEnter(DropTargetDragEvent dtde)
  {
   // not needed
  }

  /**
  *  Called when dragged item is being positioned over the DropTarget.
  */
  public void dragOver(DropTargetDragEvent dtde)
  {
    // not needed
  }
    
  /**
  *  Called when the drop action changes during a drag over the DropTarget.
  */
  public void dropActionChanged(DropTargetDragEvent dtde)
  { 
    // not needed
  }
    
  /**
  *  Called when the dragged item leaves the DropTarget.
  */
  public void dragExit(DropTargetEvent dtde)
  {
    // not needed
  }

  /**
  *  Called when the drag operation has terminated with a drop on 
  *  the DropTarget.
  */
  public void drop(DropTargetDropEvent dtde)
   {
     try
      {
       Transferable transferable = dtde.getTransferable();
       Object       data         = transferable.getTransferData(TreeDropTarget.s_dataArrayFlavor);
       TreeData[]   tdata        = (TreeData[])data;
       
       // Prevent dropping more than one item onto root node
         if(tdata.length > 1)
         {
             m_comm.errorMessage("FND","HE_MULTIPLE_ROOTS");
           dtde.rejectDrop();  
             return;
         }
       // setRootData may prompt the user and may be cancelled, but the drop is accepted afterwards
       // either way.
       setRootData(tdata[0]);
         
         dtde.acceptDrop(3);
         dtde.dropComplete(true);
      }  
      catch (UnsupportedFlavorException e) 
      {
      m_comm.beep();
      } 
      catch (IOException e) 
      {
         m_comm.beep();
      }
   }
   
   /**
     * Creates a menu for TreeNodes.
     */
  protected LWPopupMenu createRightMouseMenu()
  {
    LWPopupMenu menu = new LWPopupMenu();

      // Popup menu supports editing if the tree is set up to be updateable
      if(isUpdateable())
       {
        LWMenuItem cutItem  = new LWMenuItem(getFndText("HE_CUT"));

          cutItem.addActionListener(this);  
          // The command strings set here are exactly the ones actionPerformed compares against.
          cutItem.setActionCommand("RT_CUT");

          menu.add(cutItem);

      LWMenuItem copyItem = new LWMenuItem(getFndText("HE_COPY"));

          copyItem.addActionListener(this);  
          copyItem.setActionCommand("RT_COPY");

          menu.add(copyItem);

      LWMenuItem pasteItem = new LWMenuItem(getFndText("HE_PASTE"));

          pasteItem.addActionListener(this);  
          pasteItem.setActionCommand("RT_PASTE");

          menu.add(pasteItem);

          if(!isAutoSorted())
          {
             LWMenuItem pasteNextItem =  new LWMenuItem(getFndText("HE_PASTE_NEXTTO"));

             pasteNextItem.addActionListener(this);  
             pasteNextItem.setActionCommand("RT_PASTE_NEXTTO");

             menu.add(pasteNextItem);            
          }
          menu.add(new LWMenuSeparator());
      }
        LWMenuItem propItem = new LWMenuItem(getFndText("HE_PROP_MENU"));
 
        propItem.addActionListener(this);  
        propItem.setActionCommand("RT_PROPERTIES");
        
        menu.add(propItem);
  
      return menu;
   }
   
    //------------------------------
    //  DTreeActivateListener methods
    //------------------------------
   
   
   /**
     *
     * Listener for tree node events.
     *
     */

    public void dTreeItemActivate(DTreeItemEvent evt)
    {
        //Generate TreeNodeEvent (node activated)
       DTreeItem item =  evt.getItem() ;
        
        // ID 2001 is dispatched to treeNodeActivated in processEventImpl.
        TreeNodeEvent event = new TreeNodeEvent(this, TreeEvent.TREEDATA_ACTIVATED, getItemData(item));
        processEvent(event);   		 
    }
   
    //------------------------------
  //  DTreeExpansionListener methods
  //------------------------------

  public void dTreeItemExpanding(DTreeItemEvent evt)
  {
      // Nothing is loaded unless the session check passes.
      if (m_comm.checkSession())
      {
        // Load the children of the expanding item
        DTreeItem  item = evt.getItem();
        if (item instanceof TreeParentingItem)
        {
          m_comm.setCursorBusy();
  	  
          TaskScheduler scheduler=m_comm.getTaskScheduler();
          // With a scheduler, loading runs as a background task with events disabled, and the
          // cursor is not reset here. Without one, the children load synchronously before the item
          // expands.
          if(scheduler!=null)
          {
             BusyTask task = new BusyTask(item,null,3,m_comm);
             m_comm.disableEvents();
		   	      m_comm.getTaskScheduler().schedule(task, 0);
		   	   
           }
           else
           {
             ((TreeParentingItem)item).instantiate();
             m_comm.resetCursor();
           }
        }
        _dumpEvent(evt, "ITEM_EXPANDING");
      }
  }
  
  
  
  public void dTreeItemExpanded(DTreeItemEvent evt)
  {
     _dumpEvent(evt, "ITEM_EXPANDED");
  }
  
  public void dTreeItemCollapsing(DTreeItemEvent evt)
  {
     _dumpEvent(evt, "ITEM_COLLAPSING");
  }
  
  public void dTreeItemCollapsed(DTreeItemEvent evt)
  {
     _dumpEvent(evt, "ITEM_COLLAPSED");
  }
  
  //--------------------------------
  //  DTreeSelectionListener methods
  //--------------------------------
  
  public void dTreeSelectionChanging(DTreeSelectionEvent evt)
  {
     _dumpEvent(evt, "SELECTION_CHANGING");
  }

    public void dTreeSelectionChanged(DTreeSelectionEvent evt)
    {
        //Generate TreeNodeEvent (node selected)
        TreeNodeEvent event = new TreeNodeEvent(this, TreeEvent.TREEDATA_SELECTED, getCurrentData());
        oneItemSelected();
    
        processEvent(event) ;
    }

    //  ---- MISC METHODS -----------------------------------------------------
    
  /*---------------------------------------------------------------------
  / _dumpEvent: clears the message line
  /----------------------------------------------------------------------*/
  private void _dumpEvent(DTreeEvent evt, String eventname)
  {
     // The event and its name are ignored. Every expansion, collapse and selection-changing event
     // only clears the message line.
     m_comm.clearMessageLine();
  }
  
  /**
   * Override basic canvas paint method to specify line color
   * used by tree.
   */
  protected void paintCanvasInterior(Graphics g)
  {
    // The caller's colour is restored after painting. A null line colour keeps the current one.
    Color saveColor = g.getColor();
    
    Color lineColor = m_painter.getLineColor();
    
    if (lineColor != null)
    {
      g.setColor(lineColor);
    }
    
    super.paintCanvasInterior(g);
    
    g.setColor(saveColor);
  }

  /**
   * Returns a zero minimum size so the TreeControl can be resized freely.

   * return Dimension
   */

  public Dimension getMinimumSize() {
	  
	// A zero minimum size lets the control shrink freely in its container.
	return new Dimension (0,0);
  }
    /****************************************************************************************
   *
   * ProcessEventImpl for TreeNode events
   *
   ****************************************************************************************/
  protected void processEventImpl(AWTEvent evt)
  {
    if (evt instanceof TreeNodeEvent)
    {
      TreeNodeEvent tne= (TreeNodeEvent) evt;
      Enumeration listeners;
         

    // With no listeners registered, TreeNodeEvents are dropped. IDs outside 2000 to 2003 reach no
    // listener and are not passed to the superclass.
    if (m_treeNodeListeners != null)
       listeners =m_treeNodeListeners.getListeners();
    else
       return;
        
     switch(evt.getID())
       {
       case TreeEvent.TREEDATA_SELECTED: // node selected
       while (listeners.hasMoreElements())
          ((TreeNodeEventListener)listeners.nextElement() ).treeNodeSelected(tne);
          break;
    
        case TreeEvent.TREEDATA_ACTIVATED: // node activated
           while (listeners.hasMoreElements())
             ((TreeNodeEventListener)listeners.nextElement() ).treeNodeActivated(tne);
             break;
		 
         case TreeEvent.TREEDATA_DISPLAYED: // node displayed
            while (listeners.hasMoreElements())
               ((TreeNodeEventListener)listeners.nextElement() ).treeNodeDisplayed(tne);
               break;

         case TreeEvent.TREEDATA_UPDATED: // node updated
            while (listeners.hasMoreElements())
               ((TreeNodeEventListener)listeners.nextElement() ).treeNodeUpdated(tne);
               break;

         }
         }
         else
            super.processEventImpl(evt);
   }
    
       /**
   *
   * Add a listener that will get notified of tree node events.
   *
   */
  public synchronized void addTreeNodeListener(TreeNodeEventListener listener)
  {
    
     // The manager is created on the first add. Both methods synchronise on this control.
     if (m_treeNodeListeners == null)
        m_treeNodeListeners= new ListenerManager();
      
          m_treeNodeListeners.addListener(listener);
      
    }
    
    /**
     * Remove a listener that gets notified of tree node events.
     */
    public synchronized void removeTreeNodeListener(TreeNodeEventListener listener)
    {
      
       if (m_treeNodeListeners != null)
          m_treeNodeListeners.removeListener(listener);
       }
  
  
     /**
     * actionPerformed
     *
     * This method listens for action events from the LWMenuItem's contained in
     * the right mouse button popup menu.  For the properties command it raises
     * a node displayed event for the node under the mouse; the other commands
     * perform cut, copy, paste and paste-next-to on that node.
     *	 
     * @param  e Event which calls this method
     */
    public void actionPerformed(ActionEvent e)
    {
      Object target = e.getSource();
      if (target instanceof LWMenuItem)
      {
           String command = e.getActionCommand();
        // Commands are compared with ==, which matches the interned literals set in
        // createRightMouseMenu. Both sides must stay string literals. Every command acts on the
        // node under the mouse when the menu opened, not on the selection.
        if (command == "RT_PROPERTIES")
          {
            LinkData data = getItemData(m_rightMouseItem);
            TreeNodeEvent event = new TreeNodeEvent(this, TreeEvent.TREEDATA_DISPLAYED, data );
            processEvent(event);
          }
          else if (command == "RT_CUT")
        {
          DTreeItem[] items = new DTreeItem[1];
          items[0] = m_rightMouseItem;
          cut(items);
        }
          else if (command == "RT_COPY")
        {
          DTreeItem[] items = new DTreeItem[1];
          items[0] = m_rightMouseItem;
          copy(items);
        }
          else if (command == "RT_PASTE")
        {
          paste(m_rightMouseItem);
        }
          else if (command == "RT_PASTE_NEXTTO")
        {
          pasteNextTo(m_rightMouseItem);
        }
      }
    }
   
    /** Processes a key event generated by the actual tree*/
    public void processKeyEvent(KeyEvent e)
    {
      super.processKeyEvent(e);
      if(e.isConsumed()) 
        return;
      
      //  Define keys to be used
      int ctrlPressed = Toolkit.getDefaultToolkit().getMenuShortcutKeyMask();
      // Acts only on the key-press event, so each shortcut fires once, and only when the tree
      // itself has not consumed the key.
      boolean isKeyPressed = e.getID() == KeyEvent.KEY_PRESSED; 

      if ( ( e.getModifiers() & ctrlPressed ) != 0  && isKeyPressed)
      {
        Object target = e.getSource();
        int keycode = e.getKeyCode();
        if(keycode == KeyEvent.VK_X)
        {
          ((TreeControl)target).cut();
          e.consume();
        }

        else if(keycode == KeyEvent.VK_C)
        {
          ((TreeControl)target).copy();
          e.consume();
        }
        else if(keycode == KeyEvent.VK_V)
        {
          ((TreeControl)target).paste();
          e.consume();
        }
      }
    } 
    
    
    public void processMouseEvent(MouseEvent e)
    {
      super.processMouseEvent(e);
      if(e.isConsumed()) 
        return;
      
      // Hit-testing uses canvas coordinates, but the popup opens at the event's own coordinates.
      Point p = convertOuterToCanvas(e.getX(), e.getY());
      int x = p.x;
      int y = p.y;
      
      if(e.isPopupTrigger())
      { 
        m_rightMouseItem = getItemAt(x, y);
        if( m_rightMouseItem != null)
        {  
          int itemXPos = m_rightMouseItem.getX();
          int itemYPos = m_rightMouseItem.getY();
          Dimension itemSize = m_rightMouseItem.getSize();   
       
          // getItemAt can return an item even when the click lands outside its bounds. The menu
          // opens only inside the item's bounds, edges included.
          if(x >= itemXPos && x <= (itemSize.width + itemXPos) &&
             y >= itemYPos && y <= (itemSize.height + itemYPos))
          {
            m_rightMouseMenu.popup(this, e.getX(), e.getY());
            e.consume();
          }    
        }
      }
    }

    public String getText (String appName, String str)
    {
      // Without a resource manager, the key itself is returned as the text.
      if(m_resourceMgr==null)
         return str;

      String text =  m_resourceMgr.getResourceText(appName, str);

      return text;
    }
     
    String getFndText(String str)
    {
      return getText("FND", str);
    }
	
    public TreeRepository getRepository()
    {
      return m_repository;
    }
	
}  
 /// TreeControl
