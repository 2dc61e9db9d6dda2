/*
 * Holds the dimensions and generations placed on one query edge, each list kept free of duplicate
 * ids, plus a map from layer index to the id placed at that layer. DataQuerySpecImp fills it, and
 * DataQueryResultImp reads its dimensions to write edge XML.
 */
package oracle.xdo.das.query.impl;

import java.util.ArrayList;
import java.util.HashMap;

import oracle.xdo.das.query.DimensionSpec;
import oracle.xdo.das.query.EdgeSpec;
import oracle.xdo.das.query.GenerationSpec;

/**
 * Implement interface EdgeSpec
 * 
 */
public class EdgeSpecImp implements EdgeSpec
{
	private ArrayList<DimensionSpec> mDimSpecs;
    private ArrayList<GenerationSpec> mGenSpecs;
	private HashMap<Integer, String> mLayerToDimID;

	public EdgeSpecImp() 
	{
		mDimSpecs = new ArrayList<DimensionSpec>();
		mGenSpecs = new ArrayList<GenerationSpec> ();
		mLayerToDimID = new HashMap<Integer, String>();
	}

	/**
	 * Returns true when the id was already present, which tells the caller not to advance its
	 * layer counter. The layer map is written either way, so the given layer index ends up
	 * pointing at this id.
	 */
	public boolean insertDimension(DimensionSpec dimSpec) 
	{
		boolean found = false;
		for(int i=0; i<mDimSpecs.size(); i++)
		{
			if(mDimSpecs.get(i).getID().equals(dimSpec.getID()))
			{
				found = true;
				break;
			}
		}
		if(!found)
		    mDimSpecs.add(dimSpec);
		int layerIndex = dimSpec.getLayerIndex();
		mLayerToDimID.put(new Integer(layerIndex), dimSpec.getID());
		return found;
	}
	public ArrayList<DimensionSpec> getDimensionSpecs() 
	{
		return this.mDimSpecs;
	}

	public DimensionSpec getDimensionSpec(String dimID) 
	{
		for(int i=0; i<mDimSpecs.size(); i++)
		{
			if(mDimSpecs.get(i).getID().equals(dimID))
			{
				return mDimSpecs.get(i);				
			}
		}
		return null; 					
	}
	
	/**
	 * Only dimensions are searched, so a layer that holds a generation, or an unused layer, gives
	 * null.
	 */
	public DimensionSpec getDimensionSpec(int iLayer)
	{
		String dimID = mLayerToDimID.get(new Integer(iLayer));
		return getDimensionSpec(dimID);
	}
	
	public int getColumnCount() 
	{
		// Counts dimension and generation specs, not the ColumnIDs held inside each dimension.
		return mDimSpecs.size()+mGenSpecs.size();
	}
	
	public void insertGeneration(GenerationSpec genSpec)
	{
		boolean found = false;
		for(int i=0; i<mGenSpecs.size(); i++)
		{
			if(mGenSpecs.get(i).getID().equals(genSpec.getID()))
			{
				found = true;
				break;
			}
		}
		if(!found)
		    mGenSpecs.add(genSpec);
		int layerIndex = genSpec.getLayerIndex();
		mLayerToDimID.put(new Integer(layerIndex), genSpec.getID());
	}

	public ArrayList<GenerationSpec> getGenerationSpecs()
	{
		return this.mGenSpecs;
	}
}
