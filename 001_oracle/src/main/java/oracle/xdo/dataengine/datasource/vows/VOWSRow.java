package oracle.xdo.dataengine.datasource.vows;

import java.util.Vector;

/**
 * This is used as a container for each row
 */

public class VOWSRow {
	public String m_groupName = null;
	/**
	 * Stays -1 until a level is assigned.
	 */
	public int    m_level = -1;
	/**
	 * Contains a row 
	 */
	public Vector m_row = new Vector();
	
}
