package oracle.bi.nanserver.svs.query;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/** The rows of a query run over a JDBC connection, with the statement that made them. */
public class QueryResultSet
{
    private final Statement statement;
    private final ResultSet resultSet;

    public QueryResultSet(Statement statement, ResultSet resultSet)
    {
        this.statement = statement;
        this.resultSet = resultSet;
    }

    public ResultSet getResultSet()
    {
        return resultSet;
    }

    /** Closes the rows and the statement. */
    public void close() throws SQLException
    {
        try
        {
            resultSet.close();
        }
        finally
        {
            statement.close();
        }
    }
}
