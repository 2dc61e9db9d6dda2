/*
 * Holds the state that query results of every source type share. init takes the edge map and
 * measure spec from a DataQuerySpecImp, stores the output type and fetch size, and resets the page
 * index and the end and closed flags. getXMLEdgeSpecs turns those edges into XML tag blocks. The
 * output type decides which of getXMLResult and getOlapResult hands back its object; the other
 * returns null. The reach-end and closed flags change only through their setters, and close does
 * nothing at this level.
 */
package oracle.xdo.das.query.impl;

import java.util.ArrayList;
import java.util.HashMap;

import oracle.xdo.das.DASConnection;
import oracle.xdo.das.DASDataSource;
import oracle.xdo.das.query.DataQueryResult;
import oracle.xdo.das.query.DataQuerySpec;
import oracle.xdo.das.query.DimensionSpec;
import oracle.xdo.das.query.EdgeSpec;
import oracle.xdo.das.query.OlapResult;
import oracle.xdo.das.query.XMLResult;

/**
 * Provide common functionalities for all data sources
 * 
 */
public class DataQueryResultImp implements DataQueryResult
{
	protected DASDataSource.Type mSourceType;

	protected DASConnection.QutputType mType;

	private HashMap<Integer, EdgeSpec> mEdgeSpecs;

	private DataQuerySpecImp.MeasureSpec mMeasureSpec; 
	
	protected int mIPage; // whole result paging index, start from 0
	
	protected int mFetchSize;

	protected boolean mReachEnd;
	
	protected boolean mHasClosed;

	protected XMLResult mXMLResult;
	
	protected OlapResult mOlapResult;

	// tag names indexed by edge type: 0 row, 1 column, 2 page, 3 slice
	private static final String[] mConstEdgeSpecName = { "Row_Spec",
			"Column_Spec", "Page_Spec", "Slice_Spec" };

	/**
	 * qrySpec must be a DataQuerySpecImp or the casts throw ClassCastException; getXMLEdgeSpecs
	 * reads mEdgeSpecs and mMeasureSpec, so this must run first.
	 */
	protected void init(DataQuerySpec qrySpec, DASConnection.QutputType type, int fetchSize)
	{
		mType = type;
		mSourceType = qrySpec.getSourceType();
		mEdgeSpecs = ((DataQuerySpecImp) qrySpec).getEdgeSpecs();
		mMeasureSpec = ((DataQuerySpecImp) qrySpec).getMeasureSpec();
		mIPage = 0;
		mFetchSize = fetchSize;
		mReachEnd = false;		
		mHasClosed = false;
	}
	
	public int getPageCount()
	{
		return 1; // For our sceanario, result has only one page
	}

	public DASDataSource.Type getSourceType()
	{
		return this.mSourceType;
	}

	public HashMap<Integer, EdgeSpec> getEdgeSpecs()
	{
		return this.mEdgeSpecs;
	}

	public DataQuerySpecImp.MeasureSpec getMeasureSpec()
	{
		return this.mMeasureSpec;
	}

	/**
	 * Edges are written in the order slice (3), page (2), row (0), column (1), and any edge whose
	 * block comes back null is skipped. With no measure and no edge specs the result is the empty
	 * string.
	 */
	public String getXMLEdgeSpecs()
	{
		StringBuffer buffer = new StringBuffer();
		String xmlES = null;
		int iEdge = 3;
		xmlES = getXMLEdgeSpec(iEdge);
		if (xmlES != null)
			buffer.append(xmlES);
		iEdge = 2;
		xmlES = getXMLEdgeSpec(iEdge);
		if (xmlES != null)
			buffer.append(xmlES);
		iEdge = 0;
		xmlES = getXMLEdgeSpec(iEdge);
		if (xmlES != null)
			buffer.append(xmlES);
		iEdge = 1;
		xmlES = getXMLEdgeSpec(iEdge);
		if (xmlES != null)
			buffer.append(xmlES);

		return buffer.toString();
	}

	private String getXMLEdgeSpec(int iEdge)
	{
		StringBuffer buffer = new StringBuffer();

		String edgeTag = mConstEdgeSpecName[iEdge];
		buffer.append("<");
		buffer.append(edgeTag);
		buffer.append(">\n");

		// The slice block is a single Dimension element built from the measure spec, so without a
		// measure no Slice_Spec tag is written at all.
		if (iEdge == 3)
		{
			// for slice edge, use measure data as a dimension, its related
			// generation columns are no need to output
			if (mMeasureSpec == null)
				return null;
			buffer.append("<Dimension id=\"");
			buffer.append(mMeasureSpec.mFieldIndex);
			buffer.append("\" name=\"");
			buffer.append(mMeasureSpec.mField);
			buffer.append("\"/>\n");
			buffer.append("</");
			buffer.append(edgeTag);
			buffer.append(">\n");
			return buffer.toString();
		}

		// A missing edge yields null and is skipped, but an edge that is present with no
		// dimensions still yields an empty open and close tag pair.
		EdgeSpec edgeSpec = mEdgeSpecs.get(new Integer(iEdge));
		if (edgeSpec == null)
			return null;
		ArrayList<DimensionSpec> dimSpecs = edgeSpec.getDimensionSpecs();
		for(int iDim=0; iDim<dimSpecs.size(); iDim++)
		{
			DimensionSpec dimSpec = dimSpecs.get(iDim);
			buffer.append("<Dimension id=\"");
			buffer.append(dimSpec.getID());
			buffer.append("\" name=\"");
			String name = dimSpec.getName();
			// Names are expected to carry a quote character at each end. For "Year" in quotes the
			// first and last characters are dropped, giving Year. For the quoted form
			// "Time"."Year" the dot is at 6, so substring(8, 12) keeps Year. A name shorter than
			// two characters makes substring throw.
			int pos = name.indexOf('.');
			if(pos != -1)
				name = name.substring(pos+2,name.length() - 1);
			else
				name = name.substring(1,name.length() - 1);
			buffer.append(name);
			buffer.append("\"/>\n");
		}
		
		buffer.append("</");
		buffer.append(edgeTag);
		buffer.append(">\n");

		return buffer.toString();
	}

	public XMLResult getXMLResult()
	{
		// Only the flatXML output type exposes the XML result, and only olapObject exposes the
		// OLAP result; every other combination returns null.
		if (mType == DASConnection.QutputType.flatXML)
			return mXMLResult;
		else
			return null;
	}

	public OlapResult getOlapResult()
	{
		if (mType == DASConnection.QutputType.olapObject)
			return mOlapResult;		
		else
			return null;
	}
	
	public void close() 
  	{
  	}
	
	/**
	 * finalize calls close, so a subclass override of close also runs when the object is
	 * collected.
	 */
	@Override
	protected void finalize() throws Throwable {
	    close();
	}

	public boolean hasClosed()
	{
		return mHasClosed;
	}
	
	public void setClosed()
	{
		mHasClosed = true;
	}
	
	public boolean reachEnd()
	{
		return mReachEnd;
	}
	
	public void setReachEnd(boolean reachEnd)
	{
		mReachEnd = reachEnd;
	}
}
