/*
 * Keeps the tuples of one result edge in the order they are inserted, with a layer count fixed at
 * construction. The tuple count is advanced only by insertTuple, so it matches the list size.
 */
package oracle.xdo.das.query.impl;

import java.util.ArrayList;

import oracle.xdo.das.query.EdgeData;
import oracle.xdo.das.query.TupleData;

/**
 * Implement interface EdgeData
 * 
 */
public class EdgeDataImp implements EdgeData 
{
	
	public class Tuple 
	{
		public int mIndex; // 0 based index within tuples of the same edge
		public String[] mValues; // value of a tuple
	}

    private int mLayerCount;
	private int mCurTupleCount;
	private ArrayList<TupleData> mTuples;


	public EdgeDataImp(int layerCount)
	{
		mLayerCount = layerCount;
		mCurTupleCount = 0;
		mTuples = new ArrayList<TupleData>();		
	}

	public int getLayerCount()
	{
		return mLayerCount;
	}

	public int getTupleCount() 
	{
		return mCurTupleCount;
	}

	public void insertTuple(TupleData tuple) 
	{
		mTuples.add(tuple);
		mCurTupleCount += 1;
	}

	public ArrayList<TupleData> getTuples() 
	{
		return mTuples;
	}
	
	public TupleData getTuple(int iTuple) 
	{
		// The index is 0-based, and an out-of-range value throws IndexOutOfBoundsException from
		// ArrayList.
		return mTuples.get(iTuple);
	}
}
