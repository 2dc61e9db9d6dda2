/*
 * Runs a QAS data set on behalf of a data source. On the first execute it creates the data set,
 * opens it, and gives it the source's connection and named parameters. Every execute then sends
 * the bind parameter values and either returns a RowSet in mode 1 or writes to the output stream
 * and closes the data set. updateMetaData copies column positions and types from plugin metadata
 * onto the source's data elements by name.
 */
package oracle.xdo.dataengine.datasource;

import java.util.Iterator;

import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.DataElement;
import oracle.xdo.dataengine.DataSource;
import oracle.xdo.dataengine.datasource.plugin.MetaData;
import oracle.xdo.dataengine.datasource.plugin.RowSet;
import oracle.xdo.dataengine.datasource.plugin.qas.QasDataSet;

/**
* Data set statement for the QAS plugin.
 */
public class QasStatement extends DataSetStatement {
        /**
         * Stays null until initDataSetIfNecessary runs on the first execute.
         */
        private QasDataSet mQasDataSet;

        public QasStatement(DataSource ds) {
                super(ds);
        }

    public RowSet execute() {
        RowSet rs =null;
        try {
            // The open and named-parameter setup run only once, because initDataSetIfNecessary
            // returns true only on its first call.
            if ( initDataSetIfNecessary()){
                mQasDataSet.open();
                mQasDataSet.setConnection(m_datasource.getConnection());

                Iterator paramIter = m_datasource.getParameterNames();
                while (paramIter.hasNext()){
                    String key = (String) paramIter.next();
                    mQasDataSet.setParameter(key, (String) m_datasource.getParameter(key));
                }
            }
            // Bind parameters are sent on every call, so values changed between executions reach
            // the data set.
            int n = m_datasource.getBindParameters().size();
            for (int i=0; i < n; i++) {
                InParam p = (InParam)m_datasource.getBindParameters().get(i);
                mQasDataSet.setParameter(p.getName(), p.getValue());
            }

            // Mode 1 returns the data set's RowSet. Any other mode writes to m_outputStream and
            // returns null.
            if (m_mode == 1) {
                rs = mQasDataSet.execute();
            }else {
                mQasDataSet.execute(m_outputStream);
                mQasDataSet.close();
            }
        }catch (Exception e) {
            // Errors are logged and passed on to the caller.
            Logger.log (e);
            // Checked failures are wrapped so that execute keeps its unchecked signature.
            throw new RuntimeException(e);
        }
        return rs;
    }

     /*
     * This method will create the QasDataSet on the first call.
     */
    protected boolean initDataSetIfNecessary () {
    // Returns true exactly once. Once the inherited flag is set, later calls return false.
    if (!m_iscalledFirstTime) {
            mQasDataSet = new QasDataSet();
            m_iscalledFirstTime = true;
            return m_iscalledFirstTime;
        }
        return !m_iscalledFirstTime;

    }

    public void getDSFilterCondition (DataSource ds){
        return ;
    }

    /**
     * This method will update column index and data type of DataElement associated with
     * the datasource.
     **/
    public void updateMetaData(DataSource ds,  MetaData metaData) {
        try {
            // For each column index i, every element whose column source equals that column name,
            // ignoring case, gets index i and its type. For example, column "ID" at i=2 updates
            // both "id" and "ID" elements. Elements with no match keep their values, and a later
            // column with the same name overwrites an earlier one.
            for (int i=0; i < metaData.getColumnCount(); i++) {
                String colName = metaData.getColumnName(i);
                Iterator it = ds.getColumnElementList();
                while (it.hasNext()) {
                    DataElement de = ((DataElement)it.next());
                    if ( de.getColumnSource().equalsIgnoreCase(colName)) {
                        de.setColumnIndex(i);
                        de.setDataType(metaData.getColumnType(i));
                    }
                }
            }
        }catch (Exception e ) {
            Logger.log (e);
        }
        return;
    }

}
