/*
 * Abstract table model for NodeSelector that serves node rows as two-dimensional cell data and
 * column headers as one-dimensional data from the same object. Subclasses fill m_headers,
 * m_headerWidths and m_numColumns in createColumnHeaders, which the constructor calls after it
 * sets the resource manager, server and context. init queries the DataManager with a pattern and
 * stores the returned NodeData array. rowsAdded and rowsRemoved only forward events to the
 * registered table listeners, so callers must announce changes themselves.
 */
package oracle.apps.fnd.hierarchy.client;

import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.hierarchy.common.NodeData;
import oracle.apps.fnd.tcf.ClientResourceManager;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.dataSource.OneDDataSourceListener;
import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.dataSource.TwoDDataSourceEvent;
import oracle.ewt.dataSource.TwoDDataSourceListener;
import oracle.ewt.event.ListenerManager;

public abstract class NodeSelectorSource
    implements TwoDDataSource, OneDDataSource
{
    public static final String RCS_ID = "$Header: NodeSelectorSource.java 120.1 2005/06/06 17:44:25 devuser ship $";
    public static final boolean RCS_ID_RECORDED = 
	VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.hierarchy.client");
    
    //---abstract methods------------------------------------------------
    protected abstract void createColumnHeaders();
           
    //---constructors----------------------------------------------------
    public NodeSelectorSource(TreeRepository repository)
    {
	// Delegates with no context panel.
	this(repository, null);		
    }
    
    public NodeSelectorSource(TreeRepository repository, TreeContextPanel context)
    {
	m_resourceMgr = repository.getResourceManager();
	m_server = repository.getServer();
	m_context = context;
	m_numRows = 0;
	createColumnHeaders();      
    }
   	
    //---data loading-------------------------------------------------   
    public void init(String pattern) {
	    
       //data population
       populateData(pattern);
    }
    
    protected void populateData(String pattern) {
    
	// A null result sets the row count to -1 rather than 0, and NodeSelector treats that as
	// neither rows nor an empty result; three returned nodes give a count of 3.
	m_data = m_server.queryRows(pattern);
	if (m_data == null)
	    m_numRows = -1;
	else
	    m_numRows = m_data.length;
    }
    
    public void clearData() {
    
	// The count is reset together with the data so that getRowCount and getData agree.
	m_numRows = 0;  
	m_data = null;  
    }
    
    public NodeData getRow(int rowIndex) {

	// rowIndex must be below m_numRows, and m_data must be set.
	return m_data[rowIndex];   
    }    
    
    public void rowsAdded(TwoDDataSourceEvent e) {
	
	// m_twoDManager exists only after a 2-D listener has been added, so this needs one registered
	// first.
	Enumeration listeners = m_twoDManager.getListeners();
	while (listeners.hasMoreElements()) {			    
	    TwoDDataSourceListener listener  = 
			(TwoDDataSourceListener) listeners.nextElement();      			
			listener.rowsAdded(e);
        }
    }
    
    public void rowsRemoved(TwoDDataSourceEvent e) {
	
	Enumeration listeners = m_twoDManager.getListeners();
	while (listeners.hasMoreElements()) {			    
		TwoDDataSourceListener listener  = 
			(TwoDDataSourceListener) listeners.nextElement();      			
			listener.rowsRemoved(e);
        }
    }
   
   //---TwoDDataSource and OneDDataSource methods--------------------------------
   public int getColumnCount() {   	
     
       return m_numColumns;
   }
      
   public int getRowCount() { 

       return m_numRows;
   }    
    
   public Object getData(int columnIndex, int rowIndex) {   

       String label;   		
       // Only column 0 has content, the node label; any other column returns null, so getData(1,
       // r) is null for every r.
       if (columnIndex == 0) {  		
	   label = m_data[rowIndex].getLabel();		
       }   		
       else {  		
	   label = null; 			  		
       }       	
       return label;
   }
    
   /**
    * Cells are read-only, so edits are discarded.
    */
   public void setData(int columnIndex, int rowIndex, Object data)
   {
   }
    
   public void addDataSourceListener(TwoDDataSourceListener listener)
   {
       if (m_twoDManager == null)
	   m_twoDManager = new ListenerManager();
       m_twoDManager.addListener( listener );
   }
    
   public void removeDataSourceListener( TwoDDataSourceListener listener )
   {
       if (m_twoDManager != null)
	   m_twoDManager.removeListener( listener );
   }
    
   public int getItemCount() {   	
       
       // The header item count equals the column count, so headers and columns line up.
       return m_numColumns;
   }
      
   public Object getData(int index) {   
      
       return  m_headers[index];
   }
    
   public void setData(int index, Object data)
   {
   }
   
   public void addDataSourceListener(OneDDataSourceListener listener)
   {
     if (m_oneDManager == null)
       m_oneDManager = new ListenerManager();
     m_oneDManager.addListener( listener );
   }
      
   public void removeDataSourceListener( OneDDataSourceListener listener )
   {
     if (m_oneDManager != null)
       m_oneDManager.removeListener( listener );
   }
      
	
   public int getColumnWidth(int columnIndex)
   {
       // Returns the width stored by createColumnHeaders; -1 makes NodeSelector leave the column
       // at the table default.
       return m_headerWidths[columnIndex];
    }     

   //---members------------------------------------------------
   private ListenerManager m_twoDManager;	
   private ListenerManager m_oneDManager;	
   protected ClientResourceManager	m_resourceMgr;
   protected DataManager    m_server;
   /**
    * Rows from the last query; null before any query and after clearData.
    */
   protected NodeData[]         m_data;
   protected String[]           m_headers;
   protected int[]           	m_headerWidths;     	
   protected int             	m_numColumns;   	
   /**
    * 0 when empty, -1 after a null query result, otherwise the length of m_data.
    */
   protected int 	    	m_numRows;
  
   /**
    * The context panel from the two-argument constructor, or null.
    */
   protected TreeContextPanel   m_context;
    
}
