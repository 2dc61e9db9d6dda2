/*
 * Tree data source that holds at most one top-level link: the given LinkData, or none when it is
 * null. It never loads children. addChild and removeChild pass straight to the DTree and report 1.
 */
package oracle.apps.fnd.hierarchy.client;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.hierarchy.common.LinkData;

public class RootDataSource extends TreeDataSource
{
	public static final String RCS_ID = "$Header: RootDataSource.java 120.0 2005/05/07 09:43:22 builduser ship $";
	public static final boolean RCS_ID_RECORDED = 
		VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.hierarchy.client");

    public RootDataSource(LinkData data, DataManager server, TreeItemFactory factory)
    {
	super(null, server, factory);		
	// The array always has one slot, and m_numItems records whether the slot holds the given link.
	m_children = new LinkData[1];	
	if (data != null)
	{
	    m_children[0] = data;  
	    m_numItems = 1;
	}
	else
	    m_numItems = 0;
	
    }
	
    //---TreeDataSource methods------------------------
    public void instantiateChildren()
    {
	//no-op
    }
	
   public int removeChild(int childNum)
   {
    	removeChildFromDTree(childNum);
	return 1;
	
    }
   
   public int addChild(LinkData row, int childNum)
   {
    	addChildToDTree(row, childNum);
	return 1;
   }

}
