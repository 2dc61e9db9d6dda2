/*
 * Turns a cube query spec into a statement for a BI server. The statement is either a stored
 * report path, passed through as is, or the XML of a report definition built through the
 * repository metadata and report editor services. For the XML, dimension names from the edge specs
 * are resolved to presentation columns of the subject area named by the cube. Filter specs become
 * IN, EQUAL or LIKE column filters, and function specs become aggregate formulas on matching
 * criteria columns. The built statement is kept in mQryStmt and reused until the spec is marked
 * updated; only the cube constructor obtains the services that the building path calls.
 */
package oracle.xdo.das.query.impl.JBIPS;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.stream.XMLStreamException;

import oracle.bi.nanserver.fwk.exception.BISvsException;
import oracle.bi.nanserver.svs.editor.column.ColumnEditorSvs;
import oracle.bi.nanserver.svs.editor.filter.FilterEditorSvs;
import oracle.bi.nanserver.svs.editor.report.ReportEditorSvs;
import oracle.bi.nanserver.svs.editor.report.ReportEditorSvsOpts;
import oracle.bi.nanserver.svs.metadata.Column;
import oracle.bi.nanserver.svs.metadata.Report;
import oracle.bi.nanserver.svs.metadata.rpd.PresentationColumn;
import oracle.bi.nanserver.svs.metadata.rpd.RPDMetadataSvs;
import oracle.bi.nanserver.svs.metadata.rpd.RPDMetadataSvsOpts;
import oracle.bi.nanserver.svs.model.expression.ComparisonExpression;
import oracle.bi.nanserver.svs.model.expression.ListExpression;
import oracle.bi.nanserver.svs.service.BISvsManager;
import oracle.xdo.common.log.Logger;
import oracle.xdo.das.DASDataSource;
import oracle.xdo.das.DASException;
import oracle.xdo.das.Functions.FunctionSpec;
import oracle.xdo.das.filter.FilterSpec;
import oracle.xdo.das.query.DataQuerySpec;
import oracle.xdo.das.query.DimensionSpec;
import oracle.xdo.das.query.EdgeSpec;
import oracle.xdo.das.query.impl.DataQuerySpecImp;

public class JBIPSDataQuerySpecImp extends DataQuerySpecImp
{
    /**
     * Set only by the report path constructor, and returned as the statement for that spec type.
     */
    private String                  mReportPath;
    private RPDMetadataSvs          mRpdSvs;
    private RPDMetadataSvsOpts      mRpdSvsOpts;
    private ReportEditorSvs         mRptEditorSvs;
    /**
     * Left null by the constructor and passed as is to addPresentationColumns.
     */
    private ReportEditorSvsOpts     mRptEditorSvsOpt;
    /**
     * Taken from the report editor each time a statement is built, then used to add the criteria
     * filters.
     */
    private FilterEditorSvs         mFilterSvs;
    
/**
 * Cube-based spec: obtains the repository metadata and report editor services that
 * getQueryStatement needs; failure to get either is logged and rethrown as DASException.
 */
public JBIPSDataQuerySpecImp(DASDataSource.Type sourceType, String app, String cube) throws DASException
{
    super.init(sourceType, app, cube);
     
    try {   
        // Get RPD service
        mRpdSvs = BISvsManager.getService(RPDMetadataSvs.class);
        mRpdSvsOpts = new RPDMetadataSvsOpts( );
        mRpdSvsOpts.lazy = true;
        
        // Get report editor service
        mRptEditorSvs = BISvsManager.getService(ReportEditorSvs.class);
        mRptEditorSvsOpt = null;
        
    } catch (BISvsException e) {
        String msg = "BISvsException on getting JBIPS services.";
        Logger.log(this, msg, Logger.EXCEPTION);
        throw new DASException(msg, e);
   }
}

/**
 * Report path spec: obtains no services, so getQueryStatement only takes the branch that returns
 * the path.
 */
public JBIPSDataQuerySpecImp(DASDataSource.Type sourceType, String reportPath) 
{
    super.init(sourceType, null, null);
    mType = DataQuerySpec.Type.REPORTPATH;
    mReportPath = reportPath;
}


public String getReportPath()
{
    return mReportPath;
}


/**
* Builds the query statement. For a report path spec the statement is the report path itself;
* otherwise it is the XML of a BI report definition built from the column, filter and
* function specs. The result is cached until the spec is updated.
**/
@Override
public String getQueryStatement() throws DASException
{
    // Reuse the statement from an earlier call unless the spec has been marked updated since.
    if (mUpdated == false && mQryStmt != null) {
        return mQryStmt;
    }

    if (this.mType != DataQuerySpec.Type.REPORTPATH) {
        try {
            // STEP 1 Key dimension settings
            List<PresentationColumn> cols = new ArrayList<PresentationColumn>();
            String saName = this.getCubeName();
            HashMap<Integer, EdgeSpec> edgeSpecs = this.getEdgeSpecs();
            // get filter columns
            HashMap<String, PresentationColumn> colMap = new HashMap<String, PresentationColumn>();
            for( int iEdge = 0; iEdge < 4; iEdge++) {    // scan up to 4 edges, stopping at the first missing one
                EdgeSpec edgeSpec = edgeSpecs.get(new Integer(iEdge));
                if (edgeSpec == null)
                    break;
                ArrayList<DimensionSpec> dimSpecs = edgeSpec.getDimensionSpecs();
                for (int iDim = 0; iDim < dimSpecs.size(); iDim++) {
                    DimensionSpec dimSpec = dimSpecs.get(iDim);
                    String name = dimSpec.getName();
                    // Names are split at the first dot, e.g. "Products.Brand" gives table Products
                    // and column Brand, and "A.B.C" gives table A and column B.C; names with no
                    // dot are skipped.
                    int pos = name.indexOf('.');
                    if (pos != -1) {
                        String tblName = name.substring(0, pos);
                        String colName = name.substring(pos+1, name.length());
                        PresentationColumn pCol = mRpdSvs.getPresentationColumn(saName, tblName, colName, mRpdSvsOpts);
                        cols.add(pCol);
                        colMap.put(name, pCol);
                    }
                }
    		}
    		// to avoid empty XML in case of no column is found
    		if (cols.size() != 0) {
    		    // Columns go in edge and dimension order; when none was resolved this block is
    		    // skipped and mQryStmt keeps whatever value it held before.
    		    mRptEditorSvs.setSubjectArea(saName);
    		    mRptEditorSvs.addPresentationColumns(cols, mRptEditorSvsOpt);
    		
        		// STEP 2 filter settings
        		mFilterSvs = mRptEditorSvs.getCriteriaFilterEditorSvs();
        		for(String key : mFilterSpecs.keySet()) {
        		    FilterSpec filter = mFilterSpecs.get(key);
            		int filterType = filter.getType();
            		// only filter types 1 (IN / EQUAL) and 12 (LIKE) are translated
            		if (filterType != 1 && filterType != 12)
            		    continue;
            		ArrayList<String> mbrs = filter.getMembers();
            		if (mbrs.size() <= 0) {
            		    continue;
            		}
            		// The filter key also indexes mDimIDTypesMap, whose entry gives the dimension
            		// name used to look the column up in colMap.
            		FilterFieldInfo filterField = mDimIDTypesMap.get(key);
                	String dimName = filterField.mName;
            		List<Object> objVals = new ArrayList<Object>( );
                    PresentationColumn pCol = colMap.get(dimName);
            		if (filterType == 1) {
                		// One member gives an EQUAL filter and several give an IN list, e.g.
                		// ["East"] becomes EQUAL East and ["East", "West"] becomes IN (East,
                		// West).
                		if (mbrs.size() > 1) {
                		    for (int iMbr=0; iMbr < mbrs.size(); iMbr++)
                		        objVals.add(mbrs.get(iMbr));
                    		mFilterSvs.addColumnFilter(pCol, ListExpression.Operator.IN, objVals);
                		} else if (mbrs.size() == 1) {
                		    objVals.add(mbrs.get(0));         		
                		    mFilterSvs.addColumnFilter(pCol, ComparisonExpression.Operator.EQUAL, objVals);
                		}
            		} else if (filterType == 12) {
            		    // LIKE gets every member as its list of values, whatever their count.
            		    for (int iMbr=0; iMbr < mbrs.size(); iMbr++)
            		        objVals.add(mbrs.get(iMbr));
                		mFilterSvs.addColumnFilter(pCol, ListExpression.Operator.LIKE, objVals);
            		}
        		}
                
        		// STEP 3 function settings
                addFunction(saName);
        		// Functions are added before the definition is fetched, so their formulas are part
        		// of the XML.
        		Report rpt = mRptEditorSvs.getReportDefn(true);
        		mQryStmt = rpt.toXMLNS();
    		}

        } catch (BISvsException e) {
            String msg = "BISvsException on getting a JBIPS query statement.";
            Logger.log(this, msg, Logger.EXCEPTION);
            throw new DASException(msg, e);

        } catch (XMLStreamException e) {
            String msg = "XMLStreamException on getting a JBIPS query statement.";
            Logger.log(this, msg, Logger.EXCEPTION);
            throw new DASException(msg, e);
        }
    } else {
        mQryStmt = mReportPath;
    }

    // Clear the updated flag so the next call returns this statement from the cache.
    mUpdated = false;
    
    return mQryStmt;
}

/**
 * For each function spec, finds the criteria column whose name equals the subject area name, a dot
 * and the spec key, and replaces that column's formula with an aggregate. Only the first matching
 * column is changed, and specs with no matching column are skipped. Service errors are logged and
 * rethrown as DASException.
 */
private void addFunction(String saName) throws DASException
{
    // a function in BI server must be attached to a certain column.
    try {
        ColumnEditorSvs mColEditorSvs = mRptEditorSvs.getColumnEditorSvs();
        List<String> colIDs = mRptEditorSvs.getCriteriaColumnIds();
        for(String key : mFunctionSpecs.keySet()) {
            FunctionSpec func = mFunctionSpecs.get(key);
            // map function type
            int funcType = func.getType();
            // e.g. subject area "Sales" and key "Orders.Amount" give "Sales.Orders.Amount", which
            // must equal the column name exactly.
            String fullKey = saName + '.' + key;
            String formulaStr = null;
            for (int i=0; i < colIDs.size(); i++) {
	            	String colID = colIDs.get(i);
	            	Column col = mRptEditorSvs.getCriteriaColumnById(colID);
	            	String colName = col.getName();
                if (colName.compareTo(fullKey) == 0) {
                    // Types 0, 1, 3, 4 and 5 map to COUNT, COUNT DISTINCT, AVG, MAX and MIN; any
                    // other type, 2 included, becomes SUM.
                    switch (funcType) {
                        case 0:
                            formulaStr = addFormula1("COUNT", fullKey);
                            break;
                        case 1:
                            formulaStr = addFormula2("COUNT", "DISTINCT", fullKey);
                            break;
                        case 3:
                            formulaStr = addFormula1("AVG", fullKey);
                            break;
                        case 4:
                            formulaStr = addFormula1("MAX", fullKey);
                            break;
                        case 5:
                            formulaStr = addFormula1("MIN", fullKey);
                            break;
                        default:
                            formulaStr = addFormula1("SUM", fullKey);
                            break;             
                    }
                    mColEditorSvs.setFormulaString(colID, formulaStr);
                    break;
                }    	         
            }
        }
                
    } catch (BISvsException e) {
        String msg = "BISvsException on getting a JBIPS addFunction().";
        Logger.log(this, msg, Logger.EXCEPTION);
        throw new DASException(msg, e);
   }
}

/**
 * Wraps the field in one function call, e.g. ("SUM", "Sales.Orders.Amount") gives
 * "SUM(Sales.Orders.Amount)".
 */
private String addFormula1(String funcStr, String fieldName)
{
    StringBuffer buff = new StringBuffer();
    buff.append(funcStr);
    buff.append("(");
    buff.append(fieldName);
    buff.append(")");
    return buff.toString();
}

/**
 * Puts a keyword and a space before the field inside the call, e.g. ("COUNT", "DISTINCT",
 * "Sales.X") gives "COUNT(DISTINCT Sales.X)".
 */
private String addFormula2(String func1Str, String func2Str, String fieldName)
{
    StringBuffer buff = new StringBuffer();
    buff.append(func1Str);
    buff.append("(");
    buff.append(func2Str);
    buff.append(" ");
    buff.append(fieldName);
    buff.append(")");
    return buff.toString();
}
}
