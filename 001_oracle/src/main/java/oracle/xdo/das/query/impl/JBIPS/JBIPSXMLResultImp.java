/*
 * Serves the rows of a BI cube data model as string rows for an XML result, in batches of the
 * fetch size. The constructor takes the data model from the parent query result and fixes the row
 * count from the row edge extent and the column count from its layer count. Column names come
 * either from the base class or, for a report path, from the criteria columns of the report's
 * metadata. Each nextObject call refills mRows through addRow, which reads the given row, advances
 * mRowIndex and sets the parent's end flag once mRowIndex reaches the row count.
 */
package oracle.xdo.das.query.impl.JBIPS;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import oracle.bi.nanserver.fwk.exception.BISvsException;
import oracle.bi.nanserver.svs.datamodel.CellProperty;
import oracle.bi.nanserver.svs.datamodel.CubeDataModel;
import oracle.bi.nanserver.svs.metadata.Column;
import oracle.bi.nanserver.svs.metadata.MetadataObjDefn;
import oracle.bi.nanserver.svs.metadata.MetadataSvs;
import oracle.bi.nanserver.svs.metadata.MetadataSvsOpts;
import oracle.bi.nanserver.svs.metadata.ReportDefn;
import oracle.bi.nanserver.svs.metadata.SimpleCriteriaDefn;
import oracle.bi.nanserver.svs.model.EdgeType;
import oracle.bi.nanserver.svs.service.BISvsManager;
import oracle.xdo.common.log.Logger;
import oracle.xdo.das.DASException;
import oracle.xdo.das.query.DataQueryResult;
import oracle.xdo.das.query.DimensionSpec;
import oracle.xdo.das.query.impl.DimensionSpecImp;
import oracle.xdo.das.query.impl.XMLResultImp;

public class JBIPSXMLResultImp extends XMLResultImp
{
    private CubeDataModel   mDML;
    private String          mReportPath;
    private EdgeType        mEdgeType;
    /**
     * Number of rows on the row edge; zero when the parent has no data model.
     */
    private int             mRowCount;
    private int             mColCount;
    /**
     * Count of rows added so far; addRow compares this, not its row argument, with mRowCount to
     * detect the end.
     */
    private int             mRowIndex;
    /**
     * Pattern for Date cells, one instance per result object.
     */
    private SimpleDateFormat mFormatter = new SimpleDateFormat("MM/dd/yyyy");
    
public JBIPSXMLResultImp(DataQueryResult dataQryResult, String reportPath, int fetchSize) throws DASException
{
    mReportPath = reportPath;
    mFetchSize = fetchSize;
    super.init(dataQryResult);
    mDML = ((JBIPSDataQueryResultImp)mParent).getCubeDataModel();
    mEdgeType = EdgeType.ROW_EDGE;
    if (mDML == null) {
        mRowCount = 0;
        mColCount = 0;
    } else {
        mRowCount = mDML.getEdgeExtent(mEdgeType);
        mColCount = mDML.getLayerCount(mEdgeType);
    }
    mRowIndex = 0;
}

@Override
protected void collectColNames() throws DASException
{
    // Without a report path the base class collects the names; with one, each criteria column of
    // the report becomes a dimension spec holding its id and name.
    if (mReportPath == null) {
        super.collectFieldNames();
    } else {    
        try {
            // Get repository metadata
            MetadataSvs mtaDataSvs = BISvsManager.getMetadataSvs();
            MetadataSvsOpts metaDataSvsOpts = new MetadataSvsOpts( );
            metaDataSvsOpts.lazy = true;
            metaDataSvsOpts.populatePresentationMetadata = true;
            MetadataObjDefn mdDefn = mtaDataSvs.getMetadataObjDefn(mReportPath, metaDataSvsOpts);
            // A missing or failed metadata definition is raised as BISvsException, so the catch
            // below logs it and rethrows it as DASException.
            if (mdDefn == null) {
                // throw exception
                throw new BISvsException("Unable to get metadata for Report: " + mReportPath);
            }
            if (mdDefn.isError()) {
                // throw exception
                throw new BISvsException("Metadata Error: " + mdDefn.getErrorDetails());
            }

            // Report/Criteria
            ReportDefn reportDefn = (ReportDefn) mdDefn;
            SimpleCriteriaDefn critDefn = (SimpleCriteriaDefn)reportDefn.getCriteria();
            List<Column> columns = critDefn.getColumns();
            int colCount = columns.size();
            if (colCount > 0 ){
              for(int iCol=0; iCol < colCount; iCol++){
                  Column col = columns.get(iCol);
                  DimensionSpec dimSpec = new DimensionSpecImp(col.getId(), col.getName(), 1, 0 );
                  mAllSpecs.insertDimension(dimSpec);
              }
            }
            
        } catch (BISvsException e) {
            String msg = "Get BISvsException in JBIPSXMLResultImp:collectColNames().";
            Logger.log(this, msg, Logger.EXCEPTION);
            throw new DASException(msg , e);
        }
        
    }
}

@Override
public void nextObject() throws DASException
{
    if (mParent.hasClosed()){
        String msg = "The resultset has been closed in JBIPSXMLResultImp:nextObject().";
        throw new DASException( msg );
    }
    
    if (mParent.reachEnd() ){
        mRows.clear( );          
        return ;
    }

    // Populate the current row 
    mRows.clear( );  
    // Fetch size 0 loads every row in one call, and the extra addRow call at mRowCount flags the end.
    if (mFetchSize == 0) {   
        int curRow = 0;
        while ( curRow <= mRowCount ){    // get all rows from cursor
            addRow(curRow);
            curRow++;
        } 
    } else {  
        // Continue from the first unread row, e.g. with 5 rows and fetch size 2, calls give rows
        // 0-1, then 2-3, then row 4 alone, because the next addRow finds mRowIndex equal to 5,
        // sets the end flag and stops the loop; a fourth call returns no rows.
        int curRow = mRowIndex;
        int fetchRowCount = 0;
        
        while (mParent.reachEnd() != true && fetchRowCount < mFetchSize){ 
            addRow(curRow);
            curRow++;
            fetchRowCount++;
        }
    }
}

private void addRow(int row)
{
    // Reaching the end adds no row and leaves mRowIndex at mRowCount.
    if (mRowIndex == mRowCount) {
        mParent.setReachEnd( true );
    } else { 
        ColumnData colData = new ColumnData( );
        colData.mCols = new ArrayList<String>( );
        for (int col=0; col < mColCount; col++) {
            // Cells are read by layer and row position on the row edge, taking the default value
            // property.
            Map<CellProperty, Object> vals = mDML.getValuesPropEnum(mEdgeType, col, row);
            Object valObj = vals.get(CellProperty.DEFAULT_VALUE);
            // Null cells become empty strings, and dates are written as MM/dd/yyyy. Values of any
            // other type are written with toString, so a row always holds mColCount strings.
            if (valObj == null){
                colData.mCols.add("");
            } else if (valObj instanceof java.lang.Integer){
                Integer intVal = (Integer)vals.get(CellProperty.DEFAULT_VALUE);
                colData.mCols.add(intVal.toString() );

            } else if (valObj instanceof java.lang.Double){
                Double doubleVal = (Double)vals.get(CellProperty.DEFAULT_VALUE);
                colData.mCols.add(doubleVal.toString());
                
            } else if (valObj instanceof java.lang.String){
                String strVal = (String)vals.get(CellProperty.DEFAULT_VALUE);
                colData.mCols.add(strVal);
            } else if (valObj instanceof java.util.Date) {
                Date dateVal = (Date) vals.get(CellProperty.DEFAULT_VALUE);
                String sDataVal = mFormatter.format(dateVal);

                colData.mCols.add(sDataVal);
            } else {
                colData.mCols.add(valObj.toString());
            }    
        }
        mRows.add( colData );
        // Advance only after a row is stored, so the next batch resumes at the next unread row.
        mRowIndex++; 
    }         
}

}
