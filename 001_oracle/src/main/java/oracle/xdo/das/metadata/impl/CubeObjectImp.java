package oracle.xdo.das.metadata.impl;

import java.util.ArrayList;

import oracle.xdo.das.DASConnection;
import oracle.xdo.das.metadata.CubeObject;

/**
 * Names and node objects are kept in separate lists. The getters return the live lists, so caller
 * changes show here.
 */
public class CubeObjectImp implements CubeObject {
    //dimension names
    private ArrayList<String> mDims = new ArrayList<String>();

    //measure names
    private ArrayList<String> mMeasures = new ArrayList<String>(); 
    
    //dimension objects
    private ArrayList<DASConnection.NodeObject> mDimObjs = new ArrayList<DASConnection.NodeObject>();
    
    //measure objects
    private ArrayList<DASConnection.NodeObject> mMeasureObjs = new ArrayList<DASConnection.NodeObject>(); 
    
    //Save alias table names
    private String [] mAliasTableNames = null;
    
    //Next free slot in mAliasTableNames
    private int    mAliasTableIndex;

	/*
	 * add dimension or measure element name
	 * 
	 */
	public void addElement(String name,  Type type) {
		// Types other than Dimension and Measure are ignored.
		if (type == Type.Dimension)
			mDims.add(name);
		else if (type == Type.Measure) {
			mMeasures.add(name);

		}		
	}
	
	/*
	 * add dimension or measure element object
	 * 
	 */
	public void addElementObject(DASConnection.NodeObject obj,  Type type) {
		if (type == Type.Dimension)
			mDimObjs.add(obj);
		else if (type == Type.Measure) {
			mMeasureObjs.add(obj);
		}		
	}
	
	//return dimension names
	public ArrayList<String> getDimensions() {
		return mDims;
	}
	
	//return dimension objects
	public ArrayList<DASConnection.NodeObject> getDimensionObjects() {
		return mDimObjs;
	}
	
	//return measure names
	public ArrayList<String> 	getMeasures()   {
		return mMeasures;
	}
	
	//return measure objects
	public ArrayList<DASConnection.NodeObject> 	getMeasureObjects()   {
		return mMeasureObjs;
	}
	
	/**
	 * Must be called before insertAliasTableNames. Calling it again discards earlier names and
	 * restarts at slot 0.
	 */
	public void   setAliasTableSize(int size) {
		mAliasTableNames = new String [size];
		mAliasTableIndex = 0;
	}
	
	public void   insertAliasTableNames(String tblName) {
		// Inserting more than size names throws ArrayIndexOutOfBoundsException. Unfilled slots
		// stay null, e.g. size 3 with two inserts gives [a, b, null].
		mAliasTableNames[mAliasTableIndex] = tblName;
		mAliasTableIndex++;
	}
	
	/**
	 * Returns the internal array, or null before setAliasTableSize.
	 */
	public String[] getAliasTableNames() {
		return mAliasTableNames;
	}

}
