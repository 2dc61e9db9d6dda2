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

    /** Closes the rows and the statement; a failure to close is of no use to the caller. */
    public void close()
    {
        try
        {
            resultSet.close();
        }
        catch (SQLException e)
        {
            // already unusable
        }
        try
        {
            statement.close();
        }
        catch (SQLException e)
        {
            // already unusable
        }
    }
}
