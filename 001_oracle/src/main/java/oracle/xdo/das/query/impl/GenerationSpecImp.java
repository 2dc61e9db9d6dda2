/*
 * Holds a generation column's id, name, edge and layer index, all fixed at construction.
 * DataQuerySpecImp creates it with its edge's next layer index, and EdgeSpecImp stores it.
 */
package oracle.xdo.das.query.impl;

import oracle.xdo.das.query.GenerationSpec;

/**
 * Implement interface GenerationSpec
 * 
 */
public class GenerationSpecImp implements GenerationSpec
{
	private String mID;
	private String mName;
	private int mEdgeType;          // edge spec type;
	private int mLayerIndex;		// layer index: 0, 1, 2
	

	public GenerationSpecImp(String id, String name, int edgeType, int layerIndex) 
	{
		mID = id;
		mName = name;
		mEdgeType = edgeType;
		mLayerIndex = layerIndex;		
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
}
