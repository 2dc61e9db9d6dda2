/*
 * Keeps one dimension's id, name, edge and layer, and its output columns, each column a ColumnID
 * tagged with a generation number. It also keeps an int that marks which generations those columns
 * use. It starts with a single column for the dimension itself at generation 1, and the filters in
 * DataQuerySpecImp remove and add columns.
 */
package oracle.xdo.das.query.impl;

import java.util.ArrayList;
import java.util.Objects;

import oracle.xdo.das.query.ColumnID;
import oracle.xdo.das.query.DimensionSpec;

/**
 * Implement interface DimensionSpec
 * 
 */
public class DimensionSpecImp implements DimensionSpec 
{
	private String mID;
	private String mName;
	private int mEdgeType;          // edge spec type;
	private int mLayerIndex;		// layer index: 0, 1, 2
	
	// one dimension may have several columns, each column is presented
	// with a generation
	private ArrayList<ColumnID> mColumnIDs;
	
	private int mColumnIDMap;  // bit mask of the generations of the columns

	public DimensionSpecImp(String id, String name, int edgeType, int layerIndex) 
	{
		mID = id;
		mName = name;
		mEdgeType = edgeType;
		mLayerIndex = layerIndex;
		
		mColumnIDs = new ArrayList<ColumnID>();
		ColumnID curID = new ColumnID(id, name, 1);
		mColumnIDs.add(curID);
		
		mColumnIDMap = 1;
	}
	public String getID() 
	{
		return this.mID;
	}

	public String getName() 
	{
		return this.mName;
	}

	public int getEdgeType() 
	{
		return mEdgeType;
	}
	
	public int getLayerIndex() 
	{
		return this.mLayerIndex;
	}

	public void insertColumnID(String id, String genName, int genNum) 
	{
		ColumnID curID = new ColumnID(id, genName, genNum);
		mColumnIDs.add(curID);
		// Generation n sets bit 1<<(n-1), so columns at generations 1, 2 and 3 give 1+2+4=7. The
		// value is changed by adding and subtracting, so it equals a bit mask only while each
		// generation appears at most once.
		mColumnIDMap +=1<<(genNum-1);
	}
	
	/**
	 * Removes only the first column with a matching id and takes its generation's bit off the
	 * mask. An unknown or already removed id changes nothing, and Objects.equals lets a null id
	 * match a null field id.
	 */
	public void removeColumnID(String id)
	{
		for(int i=0; i<mColumnIDs.size(); i++)
		{
			if(Objects.equals(mColumnIDs.get(i).mFieldID, id))
			{
				mColumnIDMap -= 1<<(mColumnIDs.get(i).mGenObj.mGenNum-1);
				mColumnIDs.remove(i);
				break;					
			}
		}
	}

	public ArrayList<ColumnID> getColumnIDs() 
	{
		return this.mColumnIDs;
	}
	
	public int getColumnIDMap()
	{
		return this.mColumnIDMap;
	}	
}
