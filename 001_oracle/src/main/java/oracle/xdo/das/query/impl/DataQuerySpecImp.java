/*
 * Collects what a query asks for: dimensions and generations placed on four edges, one measure,
 * per-dimension filters and per-field functions. Each of the adding methods except addFunction
 * sets mUpdated. init must run first, because it builds one EdgeSpecImp for each edge index 0 to 3
 * and a per-edge counter that supplies the layer index of the next column. addFieldToEdge also
 * records each field's name, type and edge under its id. addFilter looks the dimension up in that
 * record and rewrites the dimension's column list to match the filter.
 */
package oracle.xdo.das.query.impl;

import java.util.ArrayList;
import java.util.HashMap;

import oracle.xdo.das.DASDataSource;
import oracle.xdo.das.DASException;
import oracle.xdo.das.Functions.FunctionSpec;
import oracle.xdo.das.filter.FilterSpec;
import oracle.xdo.das.metadata.DimensionAttribute;
import oracle.xdo.das.query.DataQuerySpec;
import oracle.xdo.das.query.DimensionSpec;
import oracle.xdo.das.query.EdgeSpec;
import oracle.xdo.das.query.GenerationSpec;
import oracle.xdo.das.query.impl.ADM.ALEDataQuerySpecImp;
import oracle.xdo.das.query.impl.ADM.MDXDataQuerySpecImp;
import oracle.xdo.das.query.impl.JBIPS.JBIPSDataQuerySpecImp;
import oracle.xdo.das.query.impl.OBIEE.JDBCDataQuerySpecImp;

/**
 * Provide supporting common basic functions to all sources
 * Use inner class to store info for EdgeSpec, Measure and Filter
 * 
 */
public class DataQuerySpecImp implements DataQuerySpec
{
    public class MeasureSpec
    {
    	public String mField; 				// name of the measure
    	public String mFieldIndex;          // id of the measure
    	public String mValue;				// value of the measure
    }
    
    /**
     * Record kept per dimension id by addFieldToEdge; addFilter reads mEdgeType from it to find
     * which edge holds the filtered dimension.
     */
    public class FilterFieldInfo
    {
    	public String mName;
    	public DimensionAttribute.Type mDataType;
    	public int mEdgeType;
    }
        
    protected DataQuerySpec mQrySpec = null;

    protected DataQuerySpec.Type mType;

    protected String mReportPath;
    
    protected String mApp;

    protected String mCube;

    private DASDataSource.Type mSourceType;
 
    protected HashMap<Integer, EdgeSpec> mEdgeSpecs;

    protected MeasureSpec mMeasureSpec;

    protected HashMap<String, FilterSpec> mFilterSpecs;
    
    protected HashMap<String,FilterFieldInfo> mDimIDTypesMap;
    
    protected HashMap<String, FunctionSpec> mFunctionSpecs;
    
    protected boolean mUpdated;

    protected String mQryStmt;
    
    /**
     * Next layer index for each edge, indexed like mEdgeSpecs. It advances once for each new
     * dimension id and once for every generation added.
     */
    private int[] mMaxDimCountOnEdge;

    protected void init(DASDataSource.Type sourceType, String app, String cube) 
    {
        mApp = app; 
        mCube = cube;
        mSourceType = sourceType;
        mType = DataQuerySpec.Type.COLUMNS; // default type is COLUMNS
        mReportPath = null;
        
        mEdgeSpecs = new HashMap<Integer, EdgeSpec>();
        for (int i = 0; i < 4; i++) {
            Integer edgeTypeIndex = new Integer(i);
            EdgeSpec axisSpec = new EdgeSpecImp();
            mEdgeSpecs.put(edgeTypeIndex, axisSpec);
        }

        mMeasureSpec = null;
        
        mFilterSpecs = new HashMap<String, FilterSpec>();
        
        mDimIDTypesMap = new HashMap<String, FilterFieldInfo>();
        
        mFunctionSpecs = new HashMap<String, FunctionSpec>();
        
        mMaxDimCountOnEdge = new int[4];
        for(int i=0; i<4; i++)
        	mMaxDimCountOnEdge[i] = 0;
        
        mUpdated = false;

        mQryStmt = null;
    }

    /**
     * JBIPS, OBIEE, RALNETIA and HFM each get their own subclass. Any other type leaves mQrySpec
     * as it was, so the result is null unless an earlier call on this object set it.
     */
    public DataQuerySpec createQuerySpec(DASDataSource.Type sourceType, String app, String cube) throws DASException 
    {
    	if(sourceType == DASDataSource.Type.JBIPS)
    		this.mQrySpec = new JBIPSDataQuerySpecImp(sourceType, app, cube);
    		
		if (sourceType == DASDataSource.Type.OBIEE)
			this.mQrySpec = new JDBCDataQuerySpecImp(sourceType, app, cube);
		else if (sourceType == DASDataSource.Type.RALNETIA)
			this.mQrySpec = new MDXDataQuerySpecImp(sourceType, app, cube);
		else if (sourceType == DASDataSource.Type.HFM)
			this.mQrySpec = new ALEDataQuerySpecImp(sourceType, app, cube);

        return this.mQrySpec;
    }

    /**
     * Only JBIPS is handled for the report-path form; other types return mQrySpec unchanged.
     */
    public DataQuerySpec createQuerySpec(DASDataSource.Type sourceType, String reportPath) 
    {
    	if(sourceType == DASDataSource.Type.JBIPS)
    		this.mQrySpec = new JBIPSDataQuerySpecImp(sourceType, reportPath);
    	
    	return this.mQrySpec;
	}

    public DataQuerySpec.Type getType() {
        return mType;
    }

    /**
     * edgeType indexes a four-slot array, so it must be 0 to 3. The filter record is written even
     * when bInTable is false.
     */
    public void addFieldToEdge(int edgeType, DimensionAttribute field, String id, 
    		boolean bInTable) 
    {
    	// collect some information of dimension and members for data filtering
    	FilterFieldInfo filterField = new FilterFieldInfo();
    	filterField.mName = field.getName();
    	filterField.mDataType = field.getType();
    	filterField.mEdgeType = edgeType;
    	mDimIDTypesMap.put(id, filterField);
    	
    	if(bInTable)
    	{
        	// The layer index is the edge's current count, so the first dimension on an edge gets
        	// layer 0 and the next new one gets layer 1. Re-adding an existing id makes
        	// insertDimension return true, so the counter stays put, but the edge still maps the
        	// passed layer index to that id.
        	DimensionSpec dimSpec = new DimensionSpecImp(id, field.getName(), edgeType, mMaxDimCountOnEdge[edgeType]);
            EdgeSpec axisSpec = mEdgeSpecs.get(new Integer(edgeType));
            boolean found = axisSpec.insertDimension(dimSpec);
            if(!found)
            	mMaxDimCountOnEdge[edgeType]++;
    	}
    	
        mUpdated = true;
    }
    
    public void addGenerationToEdge(int edgeType, String gen, String id, 
    		boolean bInTable) 
    {
    	if(bInTable)
    	{
    		// Unlike dimensions, the counter advances even when this generation id was already on
    		// the edge.
    		GenerationSpec dimSpec = new GenerationSpecImp(id, gen, edgeType, mMaxDimCountOnEdge[edgeType]);
            EdgeSpec axisSpec = mEdgeSpecs.get(new Integer(edgeType));
            axisSpec.insertGeneration(dimSpec);
            mMaxDimCountOnEdge[edgeType]++;
    	}
        mUpdated = true;
    }
    
    public void setMeasureData(String field, String value, String id) 
    {
    	// Replaces any earlier measure; only one measure is kept.
    	mMeasureSpec = new MeasureSpec();
    	mMeasureSpec.mField = field;
    	mMeasureSpec.mFieldIndex = id;
    	mMeasureSpec.mValue = value;
        mUpdated = true;
    }

    /**
     * The dimension id must have been registered through addFieldToEdge and placed on the table.
     * Otherwise the lookup in mDimIDTypesMap or the DimensionSpec used below is null and the
     * method throws NullPointerException.
     */
    public void addFilter(FilterSpec filter) 
    {
    	mUpdated = true;
    	String dimID = filter.getDimensionID();
    	FilterSpec previousFilter = null;
    	if(mFilterSpecs.containsKey(dimID))
    	{
    		// A second filter on one dimension replaces the first only for type 10, and only when
    		// its first list entry has a deeper generation. Otherwise the first is kept and the
    		// columns are left as they are.
    		FilterSpec existingFilter = mFilterSpecs.get(dimID);
    		// replace filter with one with deeper generation
    		if (filter.getType() == 10)
    		{
    			ArrayList<FilterSpec.SystemMemberList> newFO = filter.getFilterObjects();
    			ArrayList<FilterSpec.SystemMemberList> existingFO = existingFilter.getFilterObjects(); 			
    	    	int mExistGenNum = existingFO.get(0).mGenObj.mGenNum;
    	    	int mNewGenNum = newFO.get(0).mGenObj.mGenNum;
    	    	if(mNewGenNum > mExistGenNum)
    	    		mFilterSpecs.put(dimID, filter); // replace existing
    		}
    		// The new filter did not replace the stored one, so the spec's columns stay as they
    		// are.
    		if(mFilterSpecs.get(dimID) != filter)
    			return;
    		// The replaced filter is kept so that its columns can be taken out before the new ones
    		// go in.
    		previousFilter = existingFilter;
    	}
    	else
    	{
            mFilterSpecs.put(dimID, filter);    		    		
    	}
    	
    	// Filter types other than 5 and 10 are stored, but they add no columns.
    	int filterType = filter.getType();
		int edgeType = mDimIDTypesMap.get(dimID).mEdgeType;
		EdgeSpec egSpec = getEdgeSpec(edgeType);
		DimensionSpec dimSpec = egSpec.getDimensionSpec(dimID);
		// When a previous filter is removed first, the dimension's own column is usually already
		// gone, so the later removeColumnID(dimID) finds no match and changes nothing.
		if(previousFilter != null)
			removeFilterColumns(dimSpec, previousFilter);
    	// Type 5 swaps the dimension's own generation-1 column for one generation-2 column. For
    	// example, the quoted name "Region" becomes the quoted name "Children of Region". The name
    	// must have a quote character at each end, because the first and last characters are
    	// dropped.
    	if(filterType == 5)
    	{    		
    		dimSpec.removeColumnID(dimID);
    		
    		String childID = filter.getFilterObjectID();
    		String childName = dimSpec.getName();
    		childName = "\"Children of "+ 
        	childName.substring(1,childName.length()-1)+"\"";
        		
    		int gen = 2;
    		dimSpec.insertColumnID(childID, childName, gen);    		
    	}
    	else if(filterType == 10)
    	{
    		dimSpec.removeColumnID(dimID);
    		
    		ArrayList<FilterSpec.SystemMemberList> mbrLists = filter.getSystemMemberLists();
    		FilterSpec.SystemMemberList mbrList = null;
    		String name = null;
    		for(int i=0; i<mbrLists.size(); i++)
    		{
    			mbrList = mbrLists.get(i);
        		name = "\"" + mbrList.mGenObj.mName + "\""; 
        		dimSpec.insertColumnID(mbrList.mFieldID, name, mbrList.mGenObj.mGenNum);    		
    		}
    	}
    }
    
    // removes the columns that an earlier type 5 or type 10 filter inserted
    private void removeFilterColumns(DimensionSpec dimSpec, FilterSpec oldFilter)
    {
    	// Types other than 5 and 10 inserted no columns, so there is nothing to remove for them.
    	if(oldFilter.getType() == 5)
    		dimSpec.removeColumnID(oldFilter.getFilterObjectID());
    	else if(oldFilter.getType() == 10)
    	{
    		ArrayList<FilterSpec.SystemMemberList> oldLists = oldFilter.getSystemMemberLists();
    		for(int i=0; i<oldLists.size(); i++)
    			dimSpec.removeColumnID(oldLists.get(i).mFieldID);
    	}
    }
    
    public void addFunction(FunctionSpec func) 
    {
    	String fieldName = func.getFieldName(); // function would apply to this field
    	// One function is kept per field name; a later function for the same field replaces the
    	// earlier one.
    	mFunctionSpecs.put(fieldName, func);
    }

    public EdgeSpec getEdgeSpec(int edgeType) 
    {
        return mEdgeSpecs.get(new Integer(edgeType));
    }

    public String getApplicationName() 
    {
        return mApp;
    }

    public String getCubeName() 
    {
        return mCube;
   }

    public DASDataSource.Type getSourceType() 
    {
    	return this.mSourceType;
    }

	public HashMap<Integer, EdgeSpec> getEdgeSpecs() 
	{
		return this.mEdgeSpecs;
	}

	public MeasureSpec getMeasureSpec() 
	{
		return this.mMeasureSpec;
	}

	public String getQueryStatement() throws DASException
	{		
		// The base class builds no statement and returns null.
		return null;
	}
	  
    // use full name of a dimension to get its name
    protected String getDimensionName(String edgeSpecDim)
    {
    	// The base class returns the name unchanged.
    	return edgeSpecDim;
    }
    
    // use full name of a measure to get its name
    protected String getMeasureName(String measure)
    {
    	return measure;
    }
}
