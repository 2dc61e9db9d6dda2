/*
 * Runs a VOWS data set for a data source. On the first execute it creates and configures the data
 * set from the source's provider, appModule and vo_name parameters, three Boolean flags and the
 * tag-name buffer. It then opens it and passes the connection and model properties. Bind
 * parameters and variables are sent only while the data set says its VO has not run. The writer is
 * passed on every call, and a RowSet comes back only in mode 1. getDataSet exposes the data set,
 * which VOWSCursorStatement uses to read nested row sets.
 */
package oracle.xdo.dataengine.datasource;

import java.io.BufferedWriter;

import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.BindAttribute;
import oracle.xdo.dataengine.DataSource;
import oracle.xdo.dataengine.LinkUtil;
import oracle.xdo.dataengine.datasource.plugin.DataAccessException;
import oracle.xdo.dataengine.datasource.plugin.DataSet;
import oracle.xdo.dataengine.datasource.plugin.MetaData;
import oracle.xdo.dataengine.datasource.plugin.RowSet;
import oracle.xdo.dataengine.datasource.vows.VOWSDataSet;

public class VOWSStatement extends DataSetStatement {
    /**
     * Null until the first execute; the methods that use it need execute to have run.
     */
    private VOWSDataSet mVOWSDataSet;
    /**
     * Holds the last RowSet from mode 1; it stays at its previous value in other modes.
     */
    private RowSet m_rs = null;
    private DataSource m_parentDs;
    private int m_grpLevel;
    /**
     * Read only when the data set is set up, so setXmlTagNames must come before the first execute.
     */
    private StringBuffer m_xmlTagNames;
    /**
     * Passed to the data set on every execute, so it may be replaced between calls.
     */
    private BufferedWriter m_bw;

    public VOWSStatement(DataSource ds){
            super(ds);
            this.m_parentDs = ds.getParentDs();
            this.m_grpLevel = ds.getNestedLevel();
    }

    public RowSet getRowSet() {
            return m_rs;
    }

    /**
     * The data set must already exist, so execute must have run first.
     */
    public void setVOExecuted(boolean flag){
            mVOWSDataSet.setM_isVOExecuted(flag);
    }

    /**
     * This is the main method that process Datasource with the given dataset and
     * with the provided datasource properties.
     * A RowSet is only produced in DOM mode; the buffered writer is always passed to the dataset.
     */
    public RowSet execute() throws DataAccessException  {

            try {

                // Open, connection and properties happen only on the first call.
                if ( initDataSetIfNecessary()) {
                        mVOWSDataSet.open();
                        mVOWSDataSet.setConnection(m_datasource.getConnection());
                        mVOWSDataSet.setDataModleProps(m_dataModelProps);
                }

                // Once the data set marks its VO as executed, parameters are no longer sent.
                if(!mVOWSDataSet.isM_isVOExecuted()){
                        for (int i=0; i < m_datasource.getBindParameters().size(); i++) {
                            InParam p = (InParam)m_datasource.getBindParameters().get(i);
                            mVOWSDataSet.setParameter(p.getName(), p.getValue());
                        }

                        // Bind variables are sent under their value source with their value as a
                        // string, after the bind parameters.
                        if(!m_datasource.getBindVariables().isEmpty()){
                                for(int i=0;i<m_datasource.getBindVariables().size();i++){
                                    BindAttribute ba = (BindAttribute)m_datasource.getBindVariables().get(i);
                                        mVOWSDataSet.setParameter((String)ba.getValueSource(),ba.getValueAsString());
                                }
                        }

                }
                // The writer is passed in every mode.
                mVOWSDataSet.setBufferedWriter(m_bw);
                // Only mode 1 runs the data set here and gets a RowSet; other modes return the
                // previous m_rs.
                if(m_mode == 1){
                    m_rs = mVOWSDataSet.execute();
                }

            } catch (Throwable e) {
                // Errors go to the caller unchanged, without logging.
                throw e;
            }
            return m_rs;
    }

    /**
     * This is used to get DataSet filter condition associated with DataSource.
     * @param ds DataSource
     */
    public void getDSFilterCondition(DataSource ds) {
            LinkUtil.getVOWSFilterCondition(ds);
    }

    /**
     * This is used to initialize the dataset.
     */
    protected boolean initDataSetIfNecessary() {
            if (!m_iscalledFirstTime) {
                    Logger.log("VOWSStatement: Initialize dataset", Logger.STATEMENT);

                    mVOWSDataSet = new VOWSDataSet();
                    // The data set takes its provider, application module and view object name
                    // from the source parameters.
                    mVOWSDataSet.init((String)m_datasource.getParameter("provider"),(String)m_datasource.getParameter("appModule"),
                            (String)m_datasource.getParameter("vo_name"));
                    mVOWSDataSet.setType(m_datasource.getType());
                    // Each of these three parameters must be a Boolean or null, or the cast fails.
                    mVOWSDataSet.setM_direct_stream((Boolean)m_datasource.getParameter("direct_stream"));
                    mVOWSDataSet.setM_lazy_load((Boolean)m_datasource.getParameter("lazy_load"));
                    mVOWSDataSet.setM_sql_execution((Boolean)m_datasource.getParameter("sql_execution"));

                    m_iscalledFirstTime = true;
                    // The data set also receives the source itself and the shared tag-name buffer.
                    mVOWSDataSet.setDataSource(m_datasource);
                    mVOWSDataSet.setXmlTagNames(m_xmlTagNames);

                    return m_iscalledFirstTime;
            }
            // Every call after the first returns false.
            return !m_iscalledFirstTime;
    }

    /**
     * This is used to get metadata of the datasource.
     * @param ds DataSource
     * @param md MetaData
     */
    public void updateMetaData(DataSource ds, MetaData md) {
    }

    public DataSet getDataSet() {
            return mVOWSDataSet;
    }

    /** this method is used to close the dataset.
     */
    public void close() throws DataAccessException {
            // Needs the data set to exist, so execute must have run first.
            mVOWSDataSet.close();
    }

    public void setXmlTagNames(StringBuffer m_xmlTagNames){
            this.m_xmlTagNames= m_xmlTagNames;
    }

    public void setBufferedWriter(BufferedWriter m_bw) {
            this.m_bw = m_bw;
    }
}
