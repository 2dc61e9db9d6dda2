/*
 * Stand-in for the OLAP API of the maker's analytic workspace engine, which is not served:
 * the members the analytic workspace access classes call. No engine runs here, so no session
 * can be opened (see DataProvider) and none of these objects is ever made.
 */
package oracle.olapi.data.source;

import java.sql.SQLException;
import oracle.jdbc.OracleConnection;
import oracle.olapi.data.cursor.CursorManager;
import oracle.olapi.data.cursor.NoDataAvailableException;
import oracle.olapi.metadata.mdm.MdmMetadataProvider;
import oracle.olapi.session.UserSession;
import oracle.olapi.transaction.TransactionProvider;

public class DataProvider
{
    public DataProvider()
    {
    }

    /**
     * No analytic workspace engine answers here, so no session can be opened.
     */
    public UserSession createSession(OracleConnection connection) throws SQLException
    {
        throw new SQLException("The analytic workspace engine (OLAP API) is not available");
    }

    public TransactionProvider getTransactionProvider()
    {
        return null;
    }

    public MdmMetadataProvider getDefaultMetadataProvider()
    {
        throw new IllegalStateException("No OLAP API session");
    }

    public CursorManager createCursorManager(Source source) throws NoDataAvailableException
    {
        throw new IllegalStateException("No OLAP API session");
    }

    public SQLCursorManager createSQLCursorManager(Source source)
    {
        throw new IllegalStateException("No OLAP API session");
    }

    public Source createConstantSource(String value)
    {
        throw new IllegalStateException("No OLAP API session");
    }

    public Source createListSource(String[] values)
    {
        throw new IllegalStateException("No OLAP API session");
    }

    public Source createListSource(Source[] sources)
    {
        throw new IllegalStateException("No OLAP API session");
    }

    public Source getEmptySource()
    {
        throw new IllegalStateException("No OLAP API session");
    }

    public void close()
    {
    }
}
