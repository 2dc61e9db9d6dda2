/*
 * Flattens a multidimensional cube view into rows of text columns, with one output row per measure
 * cell. The constructor and setCurrentPage load the page and column edges for the current page.
 * nextObject then loads one row-edge tuple and that row's measure values at a time, and appends up
 * to mFetchSize ColumnData rows to mRows. mRowIndex and mColIndex carry the position from one call
 * to the next, and the parent's reach-end flag stops further output. Keys and indices 0, 1 and 2
 * are the row, column and page edges.
 */
package oracle.xdo.das.query.impl.ADM;

import com.brinera.ap.APErrorMessage;
import com.brinera.ap.APException;
import com.brinera.ap.EAPDataType;
import com.brinera.ap.dataquery.CubeView;
import com.brinera.ap.dataquery.DataCellsProperty;
import com.brinera.ap.dataquery.EdgeView;
import com.brinera.ap.dataquery.Variant;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.TimeZone;

import oracle.xdo.das.DASDataSource;
import oracle.xdo.das.DASException;
import oracle.xdo.das.query.DataQueryResult;
import oracle.xdo.das.query.DimensionSpec;
import oracle.xdo.das.query.EdgeData;
import oracle.xdo.das.query.EdgeSpec;
import oracle.xdo.das.query.MemberData;
import oracle.xdo.das.query.TupleData;
import oracle.xdo.das.query.impl.DataQuerySpecImp;
import oracle.xdo.das.query.impl.DimensionSpecImp;
import oracle.xdo.das.query.impl.EdgeDataImp;
import oracle.xdo.das.query.impl.TupleDataImp;
import oracle.xdo.das.query.impl.XMLResultImp;

public class ADMXMLResultImp extends XMLResultImp {

	private CubeView mCubeView;
	/**
	 * Latest EdgeData built for each edge index; each buildEdgeData call for that edge replaces
	 * it, and key 0 holds only the current row tuple.
	 */
	private HashMap<Integer, EdgeData> mEdgeData;
	private double[] mMeasureData;
	/**
	 * Position inside the current row's measure values where the next nextObject call resumes; it
	 * is 0 once a row is finished.
	 */
	private int mColIndex;
	private int mRowIndex;
	private TupleData mPageTuple;
	private TupleData mColTuple;
	private TupleData mRowTuple;
	private int mRowCount;
	
	public ADMXMLResultImp(DataQueryResult dataQryResult, int fetchSize) throws DASException {
		super.init(dataQryResult);
		mFetchSize = fetchSize;
		mCubeView= ((ADMDataQueryResultImp)mParent).getCubeView(); 
		mEdgeData= new HashMap<Integer, EdgeData>();
		mColIndex= 0;
		mRowIndex= 0;
		
		// A fetch size of 0 makes buildEdgeData load every tuple of the edge. If the page edge
		// exists but is empty, the constructor returns before the row count and column edge are
		// set, so mRowCount stays 0.
		final int dataFetchSize = 0;
		buildEdgeData(mIPage, 2, 0, dataFetchSize);
		final int iPage = 0;
		final EdgeData pageEdge= mEdgeData.get(new Integer(2));
		if(pageEdge != null){
			int pageCount= mEdgeData.get(new Integer(2)).getTupleCount();
			if(pageCount == 0) return;
			mPageTuple= mEdgeData.get(new Integer(2)).getTuple(iPage);
		}
		else{
			mPageTuple= null;
		}
		mRowCount= getRowCount(mIPage);
		buildEdgeData(iPage, 1, 0, dataFetchSize);
	}
	
	public void setCurrentPage(int iPage){
		// init one page of data
		mIPage = iPage;
		final EdgeData pageEdge= mEdgeData.get(new Integer(2));
		if(pageEdge != null){
			mPageTuple= mEdgeData.get(new Integer(2)).getTuple(mIPage);
		}
		else{
			mPageTuple= null;
		}
		mRowCount= getRowCount(mIPage);
		final int dataFetchSize= 0;
		buildEdgeData(mIPage, 1, 0, dataFetchSize);
		// Switching pages rebuilds the column edge for that page and clears the end flag and both
		// indices, so output restarts at row 0, column 0.
		mParent.setReachEnd(false);
		mColIndex= 0;
		mRowIndex= 0;
	}
	
	protected void collectColNames(){
		super.collectFieldNames();
		DataQuerySpecImp.MeasureSpec mSpec= mParent.getMeasureSpec();
		DimensionSpec dimSpec= null;
		String id;
		int layerIndex= 0;
		// Appends one column for the measure value after the dimension field names, taken from the
		// measure spec when there is one and otherwise given the id dataCol.
		if(mSpec != null) {
			id = mSpec.mFieldIndex;
			dimSpec= new DimensionSpecImp(id, mParent.getMeasureSpec().mField, -1, layerIndex);
		}
		else {
			id = "dataCol";
			dimSpec= new DimensionSpecImp(id, "\"data\"", -1, layerIndex);
		}
		mAllSpecs.insertDimension(dimSpec);
	}
	
	public void nextObject() throws DASException{
		if(mParent.hasClosed())
			throw new DASException("The resultset has been closed in ADMXMLResultImp:nextObject().");
		if(mParent.reachEnd()) return;
		// With a fetch size of 1, buildEdgeData keeps only the tuple at mRowIndex, so tuple 0 of
		// the row edge is the current row.
		final int dataFetchSize = 1;
		// init one row of data
		buildEdgeData(mIPage, 0, mRowIndex, dataFetchSize);
		if(mEdgeData.get(new Integer(0)) == null)
			mRowTuple= null;
		else
			mRowTuple= mEdgeData.get(new Integer(0)).getTuple(0);
		mMeasureData= buildMeasureData(mIPage, mRowIndex);
		int iMeasureDataIndex= mColIndex;
		int mOutputDataRowIndex= 0;
		// Each pass emits one cell as a row: the page, row and column member names in that order,
		// then the value. Example with mFetchSize 3 and five columns per row: the first call emits
		// columns 0 to 2 and leaves mColIndex at 3; the next call emits columns 3 and 4, moves to
		// row 1, emits its column 0 and leaves mColIndex at 1.
		while(mOutputDataRowIndex < mFetchSize){
			// An empty measure row, which a failed read produces, ends the whole result.
			if(mMeasureData.length <=0) {
				mParent.setReachEnd(true);
				break;
			}
			mColTuple= mEdgeData.get(new Integer(1)).getTuple(iMeasureDataIndex);
			ColumnData colData= new ColumnData();
			colData.mCols= new ArrayList<String>();
			MemberData[] mbrs= null;
			if(mPageTuple != null){
				mbrs= mPageTuple.getMembers();
				for(int i=0;i<mbrs.length;i++)
					for(int j=0;j<mbrs[i].mAncestors.length;j++)
					      colData.mCols.add(mbrs[i].mAncestors[j]);
			}
			if(mRowTuple != null){
				mbrs= mRowTuple.getMembers();
				for(int i=0;i<mbrs.length;i++)
					for(int j=0;j<mbrs[i].mAncestors.length;j++)
					      colData.mCols.add(mbrs[i].mAncestors[j]);
			}
			if(mColTuple != null){
				mbrs= mColTuple.getMembers();
				for(int i=0;i<mbrs.length;i++)
					for(int j=0;j<mbrs[i].mAncestors.length;j++)
					      colData.mCols.add(mbrs[i].mAncestors[j]);
			}
			final double data= mMeasureData[iMeasureDataIndex];
			// Double.MAX_VALUE marks a missing cell and is written as #Missing rather than as a
			// number.
			if(data == Double.MAX_VALUE){
				colData.mCols.add("#Missing");
			}
			else{
				colData.mCols.add(String.valueOf(data));
			}
			mRows.add(colData);
			++mOutputDataRowIndex;
			++iMeasureDataIndex;
			// advancedRowIndex moves to the next row once the index passes the last column, and
			// reports whether all rows are done.
			if(advancedRowIndex(iMeasureDataIndex) || mOutputDataRowIndex == mFetchSize) break;
			// The row is finished but output is not full, so load the next row tuple and its
			// values and restart at column 0.
			if(!mParent.reachEnd() && iMeasureDataIndex == mMeasureData.length){
				buildEdgeData(mIPage, 0, mRowIndex, dataFetchSize);
				mRowTuple= mEdgeData.get(new Integer(0)).getTuple(0);
				mMeasureData= buildMeasureData(mIPage, mRowIndex);
				iMeasureDataIndex= 0;
			}
		}	
		// Records where the next call resumes; a finished row resumes at column 0 of the row now
		// in mRowIndex.
		if(iMeasureDataIndex == mMeasureData.length){
			mColIndex= 0;
		}
		else
			mColIndex= iMeasureDataIndex;
	}
	
	private void buildEdgeData(int iPage, int iEdge, int iTupleIndex, int fetchSize){
		// Stores tuples iTupleIndex up to iTupleIndex+fetchSize of edge iEdge under iEdge; a
		// missing edge or an APException leaves the earlier map entry in place.
		try {
			EdgeView edge= mCubeView.getEdgeView(iEdge);
			if(edge == null) return;
			int layerCount= edge.getLayerCount();
			int tupleCount= edge.getTupleCount(iPage);
			EdgeSpec edSpec= mParent.getEdgeSpecs().get(new Integer(iEdge));
			// A fetch size of 0, or one larger than the tuple count, loads the whole edge count
			// starting at iTupleIndex.
			if(fetchSize <=0 || fetchSize > tupleCount) fetchSize= tupleCount;
			EdgeDataImp axisData= new EdgeDataImp(layerCount);
			for(int iTuple=iTupleIndex; iTuple<iTupleIndex+fetchSize; iTuple++){
				MemberData[] tData= new MemberData[layerCount];	
				String ancestors_str= null;
				String[] ancestors= null;
				String[] selectedNodes= null;
				for(int iLayer=0; iLayer<layerCount; iLayer++) {
					DimensionSpec dimSpec= edSpec.getDimensionSpec(iLayer);
					int columnIDMap= dimSpec.getColumnIDMap();
					int columnIDCount= dimSpec.getColumnIDs().size();
					// One slot per column id; slots whose generation bit is not set stay null, and
					// more set bits than column ids would overrun the array.
					selectedNodes= new String[columnIDCount];
					tData[iLayer]= new MemberData();
					tData[iLayer].mValue= edge.getEdgeCellPropertyStringValue("Name", 0, iLayer, iTuple);
					tData[iLayer].mGen= 1;
					int iColIndex= 0;
					// For this source type, a member's generation is one more than its ancestor
					// count, and each ancestor whose generation bit is set in columnIDMap is kept
					// with its first character dropped.
					if(mParent.getSourceType() == DASDataSource.Type.RALNETIA){
						ancestors_str= edge.getEdgeCellPropertyStringValue("ANCESTOR_NAMES", 0, iLayer, iTuple);
						if(ancestors_str != null){
							ancestors= ancestors_str.split("\" ");
							tData[iLayer].mGen= ancestors.length + 1;
						}
						else{
							ancestors= null;
						}
						if(ancestors != null){
							// Walks from the last ancestor, which has generation 1, toward the
							// member. Example: two ancestors give mGen 3, bits 0 and 1 test the
							// ancestors and bit 2 tests the member, so a columnIDMap of 5 keeps
							// the generation-1 ancestor and the member.
							for(int iAncestor= ancestors.length - 1; iAncestor >= 0; iAncestor--){
								final int gen= tData[iLayer].mGen - (iAncestor + 1);
								final int genMask= 1 << gen - 1;
								final int result= columnIDMap & genMask;
								if(result == genMask){
									selectedNodes[iColIndex]= ancestors[iAncestor].substring(1, ancestors[iAncestor].length());
									iColIndex++;
								}
							}
						}
					}
					final int gen= tData[iLayer].mGen;
					// Shift binds looser than subtraction, so this is 1 << (gen - 1) and
					// generation 1 is bit 0. Other source types leave gen at 1, so bit 0 alone
					// decides whether the member name is kept.
					final int genMask= 1 << gen - 1;
					final int result= columnIDMap & genMask;
					if(result == genMask){
						selectedNodes[iColIndex]= tData[iLayer].mValue;
					}
				tData[iLayer].mAncestors= selectedNodes;
				}
				TupleData t= new TupleDataImp(iTuple, tData);				
				axisData.insertTuple(t);
			}			
			mEdgeData.put(new Integer(iEdge), axisData);
		} catch (APException e) {
			e.printStackTrace();
		}
	}
	
	
	private double[] buildMeasureData(int iPage, int iRow){
			 try {
				 // Reads row iRow of the Value data cells on the page; the variant branch only
				 // prints each value to standard output by its type code.
				 DataCellsProperty rProperty= mCubeView.getDataCellsProperty("Value");
				 if(rProperty.getType() == EAPDataType.VARIANT){
					 Variant [] data= rProperty.getVariantRow(iPage, iRow);
					 for(int curData=0; curData<data.length; curData++) {
						 Variant var= data[curData];
					 
						 switch(var.getDataType()){
							 case 0:{ Calendar cal = Calendar.getInstance(TimeZone.getTimeZone ("GMT")); 
							 cal.setTimeInMillis(var.getDateAsLong());
							 		System.out.print(" " + cal.get(Calendar.YEAR)+"-"+(cal.get(Calendar.MONTH)+1)+"-"+cal.get(Calendar.DAY_OF_MONTH));
							 		break;}
							 case 10: System.out.print(" " +var.getDouble());
							 break;
							 case 21: System.out.print(" "+ var.getSmartListString());
							 break;
							 default: System.out.print("Unknown Data type");
							 break;
					 	}
					 }
				 }
				 else if(rProperty.getType() == EAPDataType.DOUBLE){
					 // Only a double-typed Value property replaces mMeasureData, and a failed read
					 // empties it. A variant-typed one returns the array held from an earlier call.
					 double[] data= rProperty.getDoubleRow(iPage, iRow);
					 mMeasureData= new double[data.length];
					 for(int curData=0; curData<data.length; curData++) {
						 mMeasureData[curData]= data[curData];
					 }
				 
				 }
			 } catch (APException e) {
					// The empty array makes nextObject end the result; the exception's error
					// messages are printed to standard output.
					mMeasureData= new double[0];
					e.printStackTrace();
					do{
						e.first();
						APErrorMessage msg= e.item();
						System.out.println(msg.getErrorMessage());
						}while(!e.next());
			 }
			 return mMeasureData;
		}
	
    private int getRowCount(int iPage){
    	// Defaults to one row when there is no row edge or its count cannot be read, so a cube
    	// without a row edge is emitted as a single row.
    	int rowCount = 1;
    	try {
			EdgeView rowEdge= mCubeView.getEdgeView(0);
			if(rowEdge != null) rowCount = rowEdge.getTupleCount(iPage); 
		} catch (APException e) {
			e.printStackTrace();
		}
		return rowCount;
    }
    
    /**
     * Called after each emitted cell; it only moves to the next row when the column index equals
     * the row's value count.
     */
    private boolean advancedRowIndex(int iMeasureDataIndex){
		if(iMeasureDataIndex == mMeasureData.length){
			mRowIndex++;
			if(mRowIndex == mRowCount)
				mParent.setReachEnd(true);
		}
		return mParent.reachEnd();
	}
}
