package oracle.xdo.dataengine.datasource;

import oracle.xdo.dataengine.DataSource;
import oracle.xdo.dataengine.datasource.plugin.MetaData;
import oracle.xdo.dataengine.datasource.plugin.RowSet;
import oracle.xdo.dataengine.datasource.vows.VOWSDataSet;

/**
 * A child statement that reads from its parent's VOWSDataSet and never creates a data set of its
 * own.
 */
public class VOWSCursorStatement extends DataSetStatement {

    private VOWSDataSet mVOWSDataSet;
    private DataSource m_parentDs;
    private int m_grpLevel;

    public VOWSCursorStatement(DataSource ds){
        super(ds);
        this.m_parentDs = ds.getParentDs();
        this.m_grpLevel = ds.getNestedLevel();
    }

    public RowSet getRowSet(int level, String srcColumn, int currentRow) {
        /*    mVOWSDataSet is taken from the parent's DataSetStatement object */
            mVOWSDataSet = (VOWSDataSet) ((VOWSStatement) m_parentDs.getDataSetStatement()).getDataSet();
            return mVOWSDataSet.getRowSetLevel(level, srcColumn, currentRow);
    }

    public RowSet execute() {
        // Uses the nesting level, the VO name taken from this data source's name, and the parent's
        // row count as the current row.
        return getRowSet(m_grpLevel, getSourceVOName(m_datasource.getName()), m_parentDs.getRowCount());
    }

    /**
     * This is used to get DataSet filter condition associated with DataSource.
     * @param ds DataSource
     */
    public void getDSFilterCondition(DataSource ds) {
    }

    protected boolean initDataSetIfNecessary() {
        // Always false, so no data set is ever created here.
        return false;
    }

    /**
     * This is used to get metatdata associated witht the DataSource.
     * @param ds DataSource
     * @param md MetaData
     */
    public void updateMetaData(DataSource ds, MetaData md) {
    }

    /**
     * Takes the text between the last ".${cur." and the last "}". For example, "grp.${cur.LINES}"
     * gives "LINES".
     */
    private String getSourceVOName(final String s) {
            return s.substring (s.lastIndexOf(".${cur.") +
              ".${cur.".length(),s.lastIndexOf("}"));
    }
}
