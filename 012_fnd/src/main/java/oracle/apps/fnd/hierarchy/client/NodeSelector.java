/*
 * Provides a search panel for tree nodes: a find field and button sit above a multi-select table
 * backed by a NodeSelectorSource. Typing enables the button, and the button runs queryRows, which
 * empties the table and then either schedules a background task through the Communicator or fills
 * the source directly and announces the new rows. Grid selection, activation, Ctrl+C and drag
 * gestures all read the selected rows back as NodeData. They then wrap them in TreeNodeEvents for
 * registered TreeNodeEventListeners, or put them on the repository clipboard or a drag transfer.
 */
package oracle.apps.fnd.hierarchy.client;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Point;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.hierarchy.common.LinkData;
import oracle.apps.fnd.hierarchy.common.NodeData;
import oracle.apps.fnd.tcf.ClientResourceManager;
import oracle.bali.share.datatransfer.ObjectTransferable;
import oracle.ewt.EwtComponent;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.dataSource.TwoDDataSourceEvent;
import oracle.ewt.dnd.DragGestureEvent;
import oracle.ewt.dnd.DragGestureListener;
import oracle.ewt.dnd.DragSource;
import oracle.ewt.dnd.DragSourceDragEvent;
import oracle.ewt.dnd.DragSourceDropEvent;
import oracle.ewt.dnd.DragSourceEvent;
import oracle.ewt.dnd.DragSourceListener;
import oracle.ewt.event.ListenerManager;
import oracle.ewt.graphics.Appearance;
import oracle.ewt.graphics.ImageUtils;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.GridEvent;
import oracle.ewt.grid.GridRowSelectListener;
import oracle.ewt.grid.MultipleRowSelection;
import oracle.ewt.grid.SingleAppearanceManager;
import oracle.ewt.header.Header;
import oracle.ewt.header.NullItemSelection;
import oracle.ewt.layout.DirectionalBorderLayout;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.table.SpreadTable;
import oracle.ewt.table.TableScrollBox;
import oracle.ewt.thread.TaskScheduler;

public class NodeSelector extends EwtComponent
  implements ActionListener,KeyListener,TextListener,GridRowSelectListener,
	     ClipboardOwner,DragGestureListener,DragSourceListener
{
	public static final String RCS_ID = "$Header: NodeSelector.java 120.1 2005/06/06 17:43:51 devuser ship $";
	public static final boolean RCS_ID_RECORDED = 
		VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.hierarchy.client");
    
    //---constructor---------------------------------------------------------
    public NodeSelector(NodeSelectorSource source, TreeRepository repository) {
	
	// The source is used both for cell data and for column headers, and the communicator is
	// fetched from the repository once and reused for cursor, messages, beeps and scheduling.
	m_dataSource = source;	
	m_repository = repository;
	m_comm = m_repository.getCommunicator();
	
	// Layout runs only after the fields are set, because building the table reads the column count
	// and widths from m_dataSource.
	initialLayout(this);	
    }
    
    
    //===UI Layout=========================================================
  
    private void initialLayout(EwtComponent panel) {

	panel.setLayout(new DirectionalBorderLayout());
	
	// prompt / content / buttons at top of the panel
	m_findPanel = createFindPanel();
	// createFindPanel is protected and may be overridden; a null result just leaves the North slot
	// empty.
	if (m_findPanel != null)
	    panel.add(m_findPanel, "North");
	
	// scrolling list in center of panel
	m_scrollList = createScrollList();
	panel.add(m_scrollList, "Center");       	
    }
    
    /**
     * Builds the find row: a localized label on the left, a 25-column text field in the middle and
     * a button with the same text on the right. The button starts disabled, and only
     * textValueChanged enables it. This selector listens to both the field and the button.
     */
    protected EwtComponent createFindPanel() {
	
	EwtComponent findPanel = new EwtComponent();
	findPanel.setLayout(new DirectionalBorderLayout()); 
	
	FixedBorderPainter margin = new FixedBorderPainter(5,5,5,5);   	  
	findPanel.setBorderPainter(margin);	 
	
	//find label area
	String findStr = getText("FND","HE_FIND");
	// The trailing space separates the label text from the field.
	m_findLabel = new MultiLineLabel(findStr + " ");
	m_findLabel.setAlignment(2);
	findPanel.add( m_findLabel,"West" );
	
	//find text field
	m_findField = new LWTextField(25);
	findPanel.add( m_findField,"Center" );	 
	m_findField.addTextListener(this);	
	
	//find button            
	m_findButton = new LWButton( findStr );
	m_findButton.addActionListener( this ); 
	m_findButton.setEnabled(false);  
	findPanel.add( m_findButton,"East" );	
	
	return findPanel;    		
    }

    /**
     * setFont calls this unconditionally, so it needs m_findLabel and m_findButton to exist; a
     * createFindPanel override that does not create them must override this too.
     */
    protected void setFindPanelFont(Font font)
    {
	m_findLabel.setFont(font);
	m_findLabel.validate();
	m_findButton.setFont(font);
	m_findButton.validate();
    }
    
  
    //---criteria---------------------------------------------------------
    public String getQueryCriteria() {
    	
	return m_findField.getText();
    }
    
    public void textValueChanged(TextEvent e) {
	
	// Keeps the button enabled only while the field holds at least one character; deleting the
	// last character gives length 0 and disables it.
	String findText = m_findField.getText();			
	int len = findText.length();							
	m_findButton.setEnabled( len != 0);		    	
    }
    
    
    //---buttons---------------------------------------------------------
    public void actionPerformed( ActionEvent e ) {			
    	
	// Only the find button registers this listener, but the source is still compared so that any
	// other action source is ignored.
	Object target = e.getSource();	    	
	if ( target == m_findButton ) {		
	    queryRows();	    		
	}
    }
    
    //---scrolling list--------------------------------------------------	
    
    private TableScrollBox createScrollList() {
	 					
	//create table
       OneDDataSource rowHeaderDataSource = null;  //no row headers     
       // NodeSelectorSource implements both TwoDDataSource and OneDDataSource, so the same object
       // supplies the cells and the column headers; the null row header source means there are no
       // row headers.
       m_table = new SpreadTable(m_dataSource, m_dataSource, rowHeaderDataSource);
       Grid grid = m_table.getGrid();
       // Key presses drive Ctrl+C copying, and row selection changes drive the selected events.
       grid.addKeyListener(this);
       grid.addRowSelectListener(this);
       Header columnHeader = m_table.getColumnHeader();
       SingleAppearanceManager am = (SingleAppearanceManager)grid.getAppearanceManager();
    
       //set up mouse selection handling
       NodeCellHandler doubleclick = new NodeCellHandler(this);
       // Mouse input on the grid goes to a NodeCellHandler built around this selector.
       grid.setDefaultInputHandler(doubleclick);           
		 	             
	 //remove gridlines and row headers
	 m_table.setRowHeaderVisible(false);
	 m_table.setHorizontalSeparatorsVisible(false);
	 m_table.setVerticalSeparatorsVisible(false); 
 
	 //set selection mode
	 m_gridSelection = new MultipleRowSelection();          		
	 // getSelectedRows reads its indexes from this selection object, and clicks on the header
	 // select nothing.
	 grid.setGridSelection(m_gridSelection);
	 columnHeader.setHeaderSelection(NullItemSelection.getHeaderSelection());	        	       		
	
	 //setAppearance
	 Appearance appearance = am.getAppearance();        	       		
	 am.setAppearance(appearance);
	// Hook for subclasses to install cell painters; the base version does nothing.
	setCellPainters(grid);
		        
	//focus settings
	grid.setDrawFocusCellHighlite(true);
	// setColumnWidths sets only the columns whose source width is not -1; the rest are left to the
	// table default that is set next.
	setColumnWidths();    	    	
	m_table.setDefaultColumnWidth(100);    	    	
	grid.setPreferredRowsOnScreen(10);    	 	   
	   
	//drag and drop
 	DragSource.getDefaultDragSource().createDefaultDragGestureRecognizer(grid, 
        2, this);
				
	//create table scroll box
	TableScrollBox scrollBox = new TableScrollBox(m_table,
		0,0);
			    			
	return scrollBox;    
    }

    protected void setCellPainters(Grid grid)
    {
	return;
    }
    
    /**
     * A width of -1 from the source means no explicit width. For example, widths {120, -1} set
     * only column 0, to 120.
     */
    private void setColumnWidths() {
	
	for (int i=0; i<m_dataSource.getColumnCount(); i++) {
	    int width = m_dataSource.getColumnWidth(i);
	    if (width != -1)
	        m_table.setColumnWidth(i, width);	    	
   	}
     }
  
    public void setFont(Font font) {

	// Passes the font to the grid for both normal and selected cells, to the column header and to
	// the find panel, then revalidates the whole component.
	super.setFont(font);

	Grid grid = m_table.getGrid();
	SingleAppearanceManager sa = (SingleAppearanceManager)grid.getAppearanceManager();
	Appearance gridAppear = sa.getAppearance();
	gridAppear.setFont(font);
	gridAppear.setSelectFont(font);
	sa.setAppearance(gridAppear);

	Header columnHeader = m_table.getColumnHeader();
	Appearance colAppear = columnHeader.getAppearance();	
	colAppear.setFont(font);
	columnHeader.setAppearance(colAppear);
	columnHeader.validate();
	
	setFindPanelFont(font);
	validate();
	return;
    }

    public Dimension getMinimumSize() {
		
	// A zero minimum lets the containing layouts shrink the selector as far as they need.
	return new Dimension(0,0);
    }


    //---query-------------------------------------------------------
    public void queryRows() {    	
	//error-checking
	String queryPattern = getQueryCriteria();
	// Empty or null criteria show an error message and leave the current rows and the cursor
	// untouched.
	if (queryPattern == null || queryPattern.equals("")) {
	    m_comm.errorMessage("FND","HE_FIND_CRITERIA");
	    return;
	}
		
	// The synchronous path below resets the busy cursor itself; the scheduled path does not reset
	// it in this method.
	m_comm.setCursorBusy();
    		
	//remove all rows
	m_table.getGrid();		
	// The current rows 0..oldCount are announced as removed before new data is loaded, so table
	// listeners drop them first. The source data itself is replaced later by init.
	int oldCount = m_dataSource.getRowCount();
	TwoDDataSourceEvent removeEvent = 
	    new TwoDDataSourceEvent(m_dataSource, 2005,
				    0, oldCount);    	
	m_dataSource.rowsRemoved(removeEvent);	        		 
	
	//perform query in background thread
	TaskScheduler scheduler = m_comm.getTaskScheduler();
	// When the communicator offers a scheduler, a BusyTask is built from the source, the pattern
	// and the communicator, and events are disabled before it is scheduled. On this path no rows
	// are added here.
	if (scheduler != null) {
	    Object[] subObjects = {queryPattern};
	    BusyTask task = new BusyTask(m_dataSource, subObjects, 4, m_comm);
	    m_comm.disableEvents();
	    m_comm.getTaskScheduler().schedule(task, 0);
	}
	else {
	    //populate and display new data 
	    m_dataSource.init(queryPattern);	    	 
	    int newCount = m_dataSource.getRowCount();
	    // A positive count is announced as added rows 0..newCount, and a count of zero shows a
	    // no-rows message. A count of -1, which the source sets when the query returned null, does
	    // neither.
	    if (newCount > 0) {			
		TwoDDataSourceEvent addEvent = 
		    new TwoDDataSourceEvent(m_dataSource, 2004,
					    0, newCount);
		m_dataSource.rowsAdded(addEvent);    								    						    		
	    }
	    else if (newCount == 0) {
		m_comm.messageLine("FND","HE_NO_ROWS_QUERIED");
	    }

	    m_comm.resetCursor();
	}
    }  	 
    
    public void clear() {
	
	//clear data from grid
	int count = m_dataSource.getRowCount();
        // The removal is announced with the old row count before clearData resets the count to 0,
        // so listeners see how many rows went away.
        TwoDDataSourceEvent event = 
   	    new TwoDDataSourceEvent(m_dataSource, 
	        2005, 0, count);
	        
	m_dataSource.rowsRemoved(event);
	m_dataSource.clearData();
     }
    
   //---selection----------------------------------------------------
   public NodeData[] getSelectedRows()
   {    	
	// Grid indexes map straight to source rows and keep their order, so a selection of {0, 3}
	// returns source rows 0 and 3. A null index array returns null, not an empty array.
	int[] selectedIndexes = m_gridSelection.getSelectedRows();
	if (selectedIndexes == null) return null;
	
  	int len = selectedIndexes.length;
	NodeData[] selectedData = new NodeData[len];
	for (int i=0; i<len; i++) 
	    selectedData[i] = m_dataSource.getRow(selectedIndexes[i]);		
		
	return selectedData;
   }
    
   //---utilities-----------------------------------------------------
   public TreeRepository getRepository()
   {
	return m_repository;
   }
   
   public NodeSelectorSource getDataSource()
   {
       return m_dataSource;
   }
   
   public SpreadTable getTable()
   {
       return m_table;
   }
   
   public String getText(String appName, String key)
   {
	// Localized text comes from the repository's resource manager; the find label and button use
	// it.
	ClientResourceManager resMgr = m_repository.getResourceManager();
	String text = resMgr.getResourceText(appName, key);
	return text;
   }   

  
  //--- TreeNodeListeners------------------------------------
  public synchronized void addTreeNodeListener(TreeNodeEventListener listener)
  {
     // The listener manager is created on the first add, so removing a listener before any add
     // does nothing.
     if (m_treeNodeListeners == null)
	m_treeNodeListeners = new ListenerManager();

     m_treeNodeListeners.addListener(listener);
  }

  public synchronized void removeTreeNodeListener(TreeNodeEventListener listener)
  {	
    if (m_treeNodeListeners != null)
      ((m_treeNodeListeners)).removeListener(listener);
  }
     
   
  //---GridRowSelectListener methods-----------------------------------
  public void rowSelecting(GridEvent e) {    	    
  } 

  public void rowDeselecting(GridEvent e) { 
  } 
  
  public void rowSelected(GridEvent e) {    	

     // Each selected node is wrapped in a LinkData with a null first argument, and one
     // TREEDATA_SELECTED event carries all of them.
     NodeData[] data = getSelectedRows();     
     int len = data.length;
     
     //create link between each node and selector     
     LinkData[] links = new LinkData[len];
     for (int i=0; i<len; i++)
     {
	links[i] = new LinkData(null, data[i]);	
     }

     //fire TreeNodeEvent (selected)
     TreeNodeEvent evt = new TreeNodeEvent(this, TreeEvent.TREEDATA_SELECTED, links);
     processEvent(evt);
  }

  public void rowDeselected(GridEvent e) { 
     
     // After a deselect the current selection is read again, so listeners receive the rows that
     // are still selected under the same selected event ID; a null selection fires nothing.
     NodeData[] data = getSelectedRows();
     if (data == null)
        return;
    
     int len = data.length;
     
     //create link between each node and selector     
     LinkData[] links = new LinkData[len];
     for (int i=0; i<len; i++)
     {
	links[i] = new LinkData(null, data[i]);	
     }

     //fire TreeNodeEvent (selected)
     TreeNodeEvent evt = new TreeNodeEvent(this, TreeEvent.TREEDATA_SELECTED, links);
     processEvent(evt); 
  }
  
  
  //---NodeCellHandler methods-----------------------------------
  public void rowActivated(int row) {
    
       //fire TreeNodeActivated event
       TreeNodeEvent evt = new TreeNodeEvent(this, TreeEvent.TREEDATA_ACTIVATED,
	   m_dataSource.getRow(row));
       // The activation event carries the NodeData of the one row itself, not a LinkData array as
       // the selection events do.
       processEvent(evt);	
       
  }  
  
  //---Copy handling methods------------------------------ 
  public void rowCopied(){
    
   //get array of selected rows
	NodeData[] data = getSelectedRows();		
	// The selected NodeData array goes onto the repository clipboard with this selector as owner;
	// a null or empty selection beeps instead.
	if ((data != null) && (data.length > 0))
	    m_repository.getClipboard().setContents( ObjectTransferable.createTransferable(data) , this);
	else 
	    m_comm.beep();    	
  }
  	 
  /**
   * Nothing tracks the clipboard contents, so losing ownership needs no action.
   */
  public void lostOwnership(Clipboard clipboard, Transferable contents) {
  }
  
  //---KeyListener methods-----------------------------------------
  public void keyReleased(KeyEvent e) {
  }
  
  public void keyTyped(KeyEvent e) {
  }
  
  public void keyPressed(KeyEvent e) {
    
    int keycode = e.getKeyCode();		    	
    // Only Ctrl+C is acted on; all other keys are ignored.
    if (keycode == KeyEvent.VK_C && e.isControlDown()){
	rowCopied();			    	
    }
  }
  
  //---Event handling----------------------------------------------
  protected void processEventImpl(AWTEvent evt)
  {
      // TreeNodeEvents go to every registered TreeNodeEventListener, chosen by event ID, and all
      // other events go to the superclass. With no listeners registered a TreeNodeEvent is
      // dropped, and IDs other than the four handled reach no listener.
      if (evt instanceof TreeNodeEvent)
      {
	TreeNodeEvent tne = (TreeNodeEvent)evt;
	if ( m_treeNodeListeners != null) {

	    // The listeners are enumerated once per event, and each one receives the same event
	    // object.
	    Enumeration listeners = m_treeNodeListeners.getListeners();

	    switch( evt.getID() )
	    {
	    case TreeEvent.TREEDATA_SELECTED:
	   
		// fire TreeNodeSelected event
		while (listeners.hasMoreElements())
		    ((TreeNodeEventListener)listeners.nextElement()).treeNodeSelected(tne);	  	    	    	    
		break;
	   
	    case TreeEvent.TREEDATA_ACTIVATED:	   
	
		// fire TreeNodeActivated event
		while (listeners.hasMoreElements())
		    ((TreeNodeEventListener)listeners.nextElement()).treeNodeActivated(tne);		
		break;  
	    case TreeEvent.TREEDATA_DISPLAYED:		
		
		// fire TreeNodeDisplayed event
	   	while (listeners.hasMoreElements())
		    ((TreeNodeEventListener)listeners.nextElement()).treeNodeDisplayed(tne);	
		break;
	    case TreeEvent.TREEDATA_UPDATED:	    

		// fire TreeNodeUpdated event
		while (listeners.hasMoreElements())
		    ((TreeNodeEventListener)listeners.nextElement()).treeNodeUpdated(tne);	    		
		break;
	    }
	}	
      }
      else // other event
      {
	      super.processEventImpl(evt);
      }
      
  }
  
  //---DragGestureListener and DragSourceListener methods---------------------------------
  public void dragGestureRecognized( DragGestureEvent e )
  {
		   
    // Get image to display whilst dragging.
    Image image = ImageUtils.getNotLoadedImage();
    
    Point offset = new Point( -image.getWidth( this ), -image.getHeight( this ) );
  	
    NodeData[] dataArr = getSelectedRows();
    
    // A drag starts only for a non-null selection. The transfer holds the selected NodeData array,
    // and this selector receives the drag source callbacks, which below all do nothing.
    if (dataArr != null) {
	 // Start dragging
	 e.startDrag( null,
	 image,
	 offset,
	 ObjectTransferable.createTransferable( dataArr ),
	 this );
    }

  }


  public void dragEnter( DragSourceDragEvent dsde )
  {
  }

  public void dragOver( DragSourceDragEvent dsde )
  {
  }

  public void dropActionChanged( DragSourceDragEvent dsde )
  {
  }

  public void dragExit( DragSourceEvent dse )
  {
  }

  public void dragDropEnd( DragSourceDropEvent dsde )
  {
  }
  
  /**
   * Supplies the busy cursor, messages, beeps, event disabling and the task scheduler.
   */
  private Communicator    	m_comm;
  /**
   * Holds both the table cells and the column headers, and is read for row counts and selected
   * rows.
   */
  private NodeSelectorSource   m_dataSource;
  private TreeRepository m_repository;
  private EwtComponent	 	m_findPanel;
  protected LWTextField      m_findField;
  protected LWButton    		m_findButton;
  protected MultiLineLabel	m_findLabel;
  /**
   * Package-visible table; its grid carries the key, row-select and drag listeners.
   */
  SpreadTable   		m_table;
  private TableScrollBox   m_scrollList;
  /**
   * The multiple-row selection installed on the grid, and the only source of getSelectedRows
   * indexes.
   */
  private MultipleRowSelection m_gridSelection;  
  
  /**
   * Created by the first addTreeNodeListener; while it is null, TreeNodeEvents reach no one.
   */
  private ListenerManager 	m_treeNodeListeners;
  
}
