/*
 * Tree data source for the preferences tree. It starts with no children and never loads any
 * itself; addChild and removeChild pass straight to the DTree and report 1. updateChild applies
 * nothing and reports 0.
 */
package oracle.apps.fnd.hierarchy.client;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.hierarchy.common.LinkData;
import oracle.apps.fnd.hierarchy.common.TreeData;

public class PrefDataSource extends TreeDataSource
{
	public static final String RCS_ID = "$Header: PrefDataSource.java 120.0 2005/05/07 09:43:18 builduser ship $";
	public static final boolean RCS_ID_RECORDED = 
		VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.hierarchy.client");

    public PrefDataSource(TreeItemFactory factory)
    {
	// Only the item factory is passed up; there is no link or server.
	super(null, null, factory);		
	m_children = new LinkData[0];
	m_numItems = 0;
    }
	
    //---TreeDataSource methods------------------------
    public void instantiateChildren()
    {
		//no-op
    }
	
    public int addChild(LinkData row, int childNum)
    {
	addChildToDTree(row, childNum);
	return 1;	
    } 
	
    public int removeChild(int childNum)
    {
	removeChildFromDTree(childNum);
	return 1;    	
    }
    
    public int updateChild(int childNum, TreeData data)
    {
	return 0;    
    }


}
