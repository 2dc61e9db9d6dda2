/*
 * Named table with a display name and a list of child tables.
 */
package oracle.xdo.das.metadata.impl;

import java.util.ArrayList;

import oracle.xdo.das.metadata.Table;

public class TableImp implements Table {
        protected String mName;
        protected String mDisplayName;
        protected ArrayList<Table> mTbls = new ArrayList<Table>();

	public TableImp(String tblName) {
		mName = tblName;
		mDisplayName = mName;
	}
	
	public TableImp(String tblName, String tblDisplayName) {
		mName = tblName;
		mDisplayName = tblDisplayName;
	}
	
    public String getName() {
    	return mName;
    }
    
    public String getDisplayName() {
    	return mDisplayName;
    }
    
	@Override
	public void addChildTables(ArrayList<Table> tbls) {
		// Appends each given table in order after any already held; duplicates are kept, and a
		// null list throws.
		for (int i = 0; i < tbls.size(); i++)
			mTbls.add(tbls.get(i));
	}
}
