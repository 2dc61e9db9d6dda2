/*
 * Minimal NodeData that holds only a display label, which getLabel and toString both return;
 * compare reports every pair of nodes as equal.
 */
package oracle.apps.fnd.hierarchy.client;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.hierarchy.common.NodeData;

public class PrefNodeData extends NodeData {

	public static final String RCS_ID = "$Header: PrefNodeData.java 120.0 2005/05/07 09:43:20 builduser ship $";
	public static final boolean RCS_ID_RECORDED = 
		VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.hierarchy.client");

	//---constructors-----------------------------------------------------
	public PrefNodeData(String label) {
	   
	    this(label, -2);
	}
	
	public PrefNodeData(String label, int numChildren) {
		
	    // No key data is passed; the child count goes to NodeData as given.
	    super(null, numChildren);
	    m_label = label;
	}
	
	//---NodeData methods-------------------------------------------------
	public String getLabel() {
		
	    return m_label;
	}
	
	public String toString() {
	    
	    return m_label;
	}
	
	public int compare(NodeData node) {
	    
	    return 0;
	}
	
	//---instance vars----------------------------------------------------
	private String m_label;  

}
