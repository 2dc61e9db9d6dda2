/*
 * Factory and default base for data sources: createDataSource picks a subclass by connection type,
 * while the other methods return null, the name "DefaultApp", or do nothing, for subclasses to
 * override.
 */
package oracle.xdo.das.impl;

import oracle.xdo.das.DASConnection;
import oracle.xdo.das.DASDataSource;
import oracle.xdo.das.DASException;
import oracle.xdo.das.impl.ADM.ADMDataSourceImp;
import oracle.xdo.das.impl.JBIPS.JBIPSDataSourceImp;
import oracle.xdo.das.impl.OBIEE.JDBCDataSourceImp;

public class DASDataSourceImp implements DASDataSource {
    protected static final String DEFAULT_DATASOURCE_NAME = "DefaultApp";

    protected DASDataSource mDataSource = null;
    protected ConnectionSetting mConnSetting;

    /**
     * OBIEE maps to the JDBC source, JBIPS to the JBIPS source, and RALNETIA or HFM to the ADM
     * source; any other type leaves mDataSource as it was, which is null on a new instance.
     */
    public DASDataSource createDataSource(ConnectionSetting connSetting) {
        if (connSetting.mType == Type.OBIEE)
            mDataSource = new JDBCDataSourceImp(connSetting);
        else if (connSetting.mType == Type.JBIPS)
            mDataSource = new JBIPSDataSourceImp(connSetting);
        else if (connSetting.mType == DASDataSource.Type.RALNETIA || connSetting.mType == DASDataSource.Type.HFM)
            mDataSource = new ADMDataSourceImp(connSetting);

        return mDataSource;
    }

    public DASConnection getDefaultConnection() throws DASException {
        return null;
    }

    public DASDataSource createDataSource(String configureFile) {
        return null;
    }

    public String getDefaultName() {
        return DEFAULT_DATASOURCE_NAME;
    }

    public DASConnection openConnection() throws DASException {
        return null;
    }

    public DASConnection openConnection(String curUser) throws DASException {
        return null;
    }

    /**
     * Returns the setting a subclass constructor stored, or null where none was given.
     */
    public ConnectionSetting getConnectionSetting() {
        return mConnSetting;
    }

    public void closeConnection() {
    }
}
