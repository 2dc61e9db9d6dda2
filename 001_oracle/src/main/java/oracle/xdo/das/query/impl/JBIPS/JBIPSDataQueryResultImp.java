/*
 * Looks up the data model behind a report query so that flat XML output can be produced from it.
 * The constructor resolves the report from a path or from XML, keeps the first data model when it
 * is a cube model and records its page count. For flat XML output it also creates a
 * JBIPSXMLResultImp. close drops both the model and the XML result.
 */
package oracle.xdo.das.query.impl.JBIPS;

import oracle.bi.nanserver.fwk.exception.BISvsException;
import oracle.bi.nanserver.svs.common.MetadataObjRef;
import oracle.bi.nanserver.svs.datamodel.CubeDataModel;
import oracle.bi.nanserver.svs.datamodel.DataModel;
import oracle.bi.nanserver.svs.datamodel.DataModelList;
import oracle.bi.nanserver.svs.datamodel.DataModelSvs;
import oracle.bi.nanserver.svs.datamodel.DataModelSvsOpts;
import oracle.bi.nanserver.svs.metadata.MetadataObjDefn;
import oracle.bi.nanserver.svs.model.EdgeType;
import oracle.bi.nanserver.svs.service.BISvsManager;
import oracle.xdo.common.log.Logger;
import oracle.xdo.das.DASConnection;
import oracle.xdo.das.DASException;
import oracle.xdo.das.query.DataQuerySpec;
import oracle.xdo.das.query.XMLResult;
import oracle.xdo.das.query.impl.DataQueryResultImp;

public class JBIPSDataQueryResultImp extends DataQueryResultImp {

    private DataModelSvs mDataModelSvs;
    private DataModelSvsOpts mDatamodelSvsOpts;
    private CubeDataModel mDML = null;
    private int mPageCount = 0;

    public JBIPSDataQueryResultImp(DataQuerySpec qrySpec, DASConnection.QutputType type, int fetchSize) throws DASException {
        super.init(qrySpec, type, fetchSize);
        mDataModelSvs = BISvsManager.getDataModelSvs();
        mDatamodelSvsOpts = new DataModelSvsOpts();
        mDatamodelSvsOpts.batchSize = -1;
        mDML = null;
        mPageCount = 0;
        // Any other spec type ends construction with no model, a page count of 0 and no XML
        // result.
        if(!(qrySpec instanceof JBIPSDataQuerySpecImp))
          return;
        JBIPSDataQuerySpecImp jbipsQrySpec = (JBIPSDataQuerySpecImp) qrySpec;
        DataQuerySpec.Type specType = qrySpec.getType();
        try {
            String reportPath = null, reportXML;
            DataModelList mdl = null;
            MetadataObjRef reportRef = new MetadataObjRef(MetadataObjDefn.Type.REPORT);
            // A REPORTPATH spec names the report by path; any other type passes the query
            // statement as report XML and leaves reportPath null for the XML result.
            if(specType == DataQuerySpec.Type.REPORTPATH){
                reportPath = jbipsQrySpec.getReportPath();
                reportRef.setObjPath(reportPath);
            }
            else{
                reportXML = qrySpec.getQueryStatement();
                reportRef.setObjXml(reportXML);
            }
            mdl = mDataModelSvs.getDataModelsForReportCriteria(reportRef, mDatamodelSvsOpts);
            if(mdl != null) {
              // Only the first data model is used, and only a cube model sets mDML and the page
              // count.
              DataModel viewModel = mdl.get(0);
              if (viewModel instanceof CubeDataModel) {
                  mDML = (CubeDataModel) viewModel;
                  mPageCount = mDML.getEdgeExtent(EdgeType.PAGE_EDGE);
                  // A cube with no page edge still counts as one page.
                  if(mPageCount == 0) mPageCount = 1;
              }
              if(type == DASConnection.QutputType.flatXML){
                 // This runs even when the first model is not a cube model, in which case mDML
                 // stays null.
                 mXMLResult = new JBIPSXMLResultImp(this, reportPath, mFetchSize);
                 mXMLResult.setXMLOutputFormat(true);
                 mOlapResult = null;
              }
            }
        } catch(BISvsException e) {
            // Service failures are logged and rethrown as DASException, so callers only deal with
            // DAS errors.
            String msg = "Get BISvsException from JBIPSDataQueryResultImp constructor.";
            Logger.log(this, msg, Logger.EXCEPTION);
            throw new DASException(msg, e);
        }
    }

    public int getPageCount(){
       return mPageCount;
    }

    public XMLResult getXMLResult(){
        if(mType == DASConnection.QutputType.flatXML)
            return mXMLResult;
        else
            return null;
    }

    /**
     * After close, getCubeDataModel and getXMLResult return null, while the page count is kept.
     */
    public void close(){
        mDML = null;
        mXMLResult = null;
    }

    public CubeDataModel getCubeDataModel(){
        return mDML;
    }
}
