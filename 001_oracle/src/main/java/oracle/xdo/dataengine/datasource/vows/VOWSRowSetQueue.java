package oracle.xdo.dataengine.datasource.vows;

import java.util.Hashtable;
import java.util.Vector;

/**
 * @see oracle.xdo.dataengine.datasource.vows.VOWSRowSet
 */

public class VOWSRowSetQueue {
	
	/**
	 * put waits only while size exceeds this value, so up to 101 rows can be held: at size 100 one
	 * more is still added.
	 */
	protected int m_queueLenght = 100;
	protected boolean m_eof = false; //eof
	protected Vector<Hashtable> m_xmlQueue = new Vector<Hashtable>(m_queueLenght); //contains data
	protected boolean  m_subLevel = false;
	protected Hashtable m_data = new Hashtable();
	protected Hashtable m_rowSetdata = new Hashtable();
	protected int m_rowDepth = 1;
	protected int m_rowSetCount =0;
	
	/**
	 * Add a column to a particular group.
	 * @param rowDepth the current level being processed.
	 * @param tableName
	 * @param colName
	 * @param value
	 */
	public synchronized void addColumns (int rowDepth,String tableName,String colName, String value)  {
		
		// Depth 1 rows are keyed by "1", other depths by table name. Columns always go to the last
		// queued row, so put must already have created it with the same depth and table.
		if(rowDepth == 1){		
			((Hashtable) m_xmlQueue.lastElement().get("1")).put(colName,value);	
		}else{
			((Hashtable) m_xmlQueue.lastElement().get(tableName)).put(colName,value);
		}
	
	}
	
	/**
	 * 
	 * @param rowDepth
	 * @param tablename
	 */
	public synchronized void createRowSet (int rowDepth,String tablename){
			m_rowSetCount++;
			put(rowDepth,tablename);
		
	}
	
	
	/**
	 * Adds a new empty row for the group, waiting while the queue is full.
	 * @param rowDepth
	 * @param tablename
	 */
	public synchronized void put(int rowDepth,String tablename ) {
	// The producer blocks while over capacity unless end() has been called. Interrupts are
	// swallowed and the wait resumes.
	while ((m_xmlQueue.size() > m_queueLenght))
		if (m_eof) {
			break;
		} else {
			try {
				wait();
			} catch (InterruptedException ex) {
			}
		}
	
	// This local hides the field m_data, which this method leaves unchanged.
	Hashtable m_data = new Hashtable();
	
		if(rowDepth == 1){
			m_data.put("1",new Hashtable());			
		}else{
			m_data.put(tablename,new Hashtable());
		}
		m_xmlQueue.add(m_data);
		m_rowDepth = rowDepth;
		// Replaced rather than added to, so only the most recently created table is remembered.
		m_rowSetdata = new Hashtable();
		m_rowSetdata.put(tablename,tablename);	
	
		// Readers wait for two rows. This way the row at index 0 is never the last row, which
		// addColumns may still be filling.
		if (m_xmlQueue.size() > 1)
			notifyAll();

}

	
	/**
	 * Removes the first queued row if it belongs to the given table and
	 * returns its data; otherwise returns an empty hashtable.
	 * @param grplevel
	 * @param tableName
	 * @param currentRow
	 * @param rowcount
	 */
	public synchronized Hashtable getRowData(int grplevel, String tableName,int currentRow,int rowcount) {
	Hashtable data = null;
	 
	// Two rows are needed so the head row is complete. After end(), a single remaining row can be
	// taken.
	while (m_xmlQueue.size() < 2)
		if (m_eof) {
			break;
		} else
			try {
				wait();
			} catch (InterruptedException ex) {
			}
	
		boolean  srcExists = true;
		if (tableName != null) { 
         srcExists = m_rowSetdata.containsKey(tableName);
        }
		
        if (m_xmlQueue.size() > 0) {
		 
			 Hashtable ht =m_xmlQueue.get(0);
			 data =new Hashtable();
			 
			// A null tableName reads depth 1 rows keyed "1". A head row of another table stays
			// queued and an empty table is returned.
			if (tableName == null) {
				
				if(ht.containsKey("1")){
					data =(Hashtable)ht.get("1");
					m_xmlQueue.remove(0);
					m_rowSetCount--;
				}
				
			}else {
				if(ht.containsKey(tableName)){
					data =(Hashtable)ht.get(tableName);
					m_xmlQueue.remove(0);
					m_rowSetCount--;
				}
			}
			
			if (tableName != null) {
				m_rowSetdata.remove(tableName);
			}  
			notifyAll();
			return data;
		}
	
	 notifyAll();
	 return new Hashtable();
	}
	
	/**
	 * Called by the xmlparsing thread to notify queue is done with data.
	 */
	public synchronized void end() {
		// Waiters cannot resume until this synchronized method returns, so they see m_eof already
		// true.
		notifyAll();
		m_eof = true;
	}
	
}
