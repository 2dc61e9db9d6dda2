/*
 * Serves metadata and queries from one JDBC connection, taken from the data source at construction
 * and shared by every call and by every data query result. Metadata comes from DatabaseMetaData
 * result sets, with SQL type codes mapped to Text, Number or Date for attributes. Each ResultSet
 * and PreparedStatement is closed in a finally block. SQLExceptions are logged and rethrown as
 * DASException with the SQLException as the cause.
 */
package oracle.xdo.das.impl.OBIEE;

import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;

import oracle.xdo.common.log.Logger;
import oracle.xdo.das.DASConnection;
import oracle.xdo.das.DASException;
import oracle.xdo.das.impl.DASConnectionImp;
import oracle.xdo.das.metadata.CubeObject;
import oracle.xdo.das.metadata.DimensionAttribute;
import oracle.xdo.das.metadata.HierarchyObject;
import oracle.xdo.das.metadata.impl.CubeObjectImp;
import oracle.xdo.das.metadata.impl.DimensionAttributeImp;
import oracle.xdo.das.query.DataQueryResult;
import oracle.xdo.das.query.DataQuerySpec;
import oracle.xdo.das.query.MemberQueryResult;
import oracle.xdo.das.query.MemberQuerySpec;
import oracle.xdo.das.query.impl.MemberQueryResultImp;
import oracle.xdo.das.query.impl.OBIEE.JDBCDataQueryResultImp;

/**
 * Connection to a JDBC source. Its one application is the data source's default; the catalogs
 * of the JDBC metadata are the cubes (subject areas), their tables the dimensions and the columns
 * of a table its attributes. Relational dimensions have no hierarchies.
 */
public class JDBCConnectionImp extends DASConnectionImp
{
    /**
     * Taken once in the constructor and never closed here. It is handed to each data query result,
     * so those results read through this same connection.
     */
    private java.sql.Connection mSqlConn;

    public JDBCConnectionImp(JDBCDataSourceImp olapDataSource)
    {
        super(olapDataSource);
        mSqlConn = olapDataSource.getSqlConnection();
    }

    public ArrayList<String> getApplications()
    {
        ArrayList<String> apps = new ArrayList<String>();
        // No database call is made; the data source's default name is the only application.
        apps.add(mOlapDataSource.getDefaultName());
        return apps;
    }

    public ArrayList<String> getCubes(String app) throws DASException
    {
        ArrayList<String> cubes = new ArrayList<String>();
        try
        {
            ResultSet rs = mSqlConn.getMetaData().getCatalogs();
            try
            {
                // Column 1 of getCatalogs is the catalog name; an empty result gives an empty
                // list.
                while (rs.next())
                    cubes.add(rs.getString(1));
            }
            finally
            {
                // Closed in finally, so the result set is released even when reading a row fails;
                // the SQLException still reaches the catch below.
                rs.close();
            }
        }
        catch (SQLException e)
        {
            throw error("getCubes", e);
        }
        return cubes;
    }

    public ArrayList<NodeObject> getCubeObjects(String app) throws DASException
    {
        ArrayList<NodeObject> objs = new ArrayList<NodeObject>();
        for (String cube : getCubes(app))
            objs.add(node(cube));
        return objs;
    }

    public CubeObject getCubeObject(String app, String cube) throws DASException
    {
        CubeObject cubeObj = new CubeObjectImp();
        try
        {
            // The cube name is used as the catalog. A null schema pattern means the schema does
            // not narrow the search, "%" matches every table name, and only TABLE and VIEW entries
            // are returned.
            ResultSet rs = mSqlConn.getMetaData().getTables(cube, null, "%", new String[] { "TABLE", "VIEW" });
            try
            {
                while (rs.next())
                {
                    String table = rs.getString("TABLE_NAME");
                    // Each table is added both by name and as a NodeObject whose display name
                    // equals the name.
                    cubeObj.addElement(table, CubeObject.Type.Dimension);
                    cubeObj.addElementObject(node(table), CubeObject.Type.Dimension);
                }
            }
            finally
            {
                rs.close();
            }
        }
        catch (SQLException e)
        {
            throw error("getCubeObject", e);
        }
        return cubeObj;
    }

    public ArrayList<DimensionAttribute> getDimensionAttributes(String app, String cube, String dim) throws DASException
    {
        ArrayList<DimensionAttribute> attrs = new ArrayList<DimensionAttribute>();
        try
        {
            DatabaseMetaData md = mSqlConn.getMetaData();
            // dim is the table name pattern, and "%" takes every column, ordered as JDBC
            // specifies: by table, then by ordinal position.
            ResultSet rs = md.getColumns(cube, null, dim, "%");
            try
            {
                while (rs.next())
                {
                    DimensionAttribute.Type type = attributeType(rs.getInt("DATA_TYPE"));
                    // Aggregatable exactly when the column is numeric. For example, an INTEGER
                    // column gives Number and true, and a VARCHAR column gives Text and false.
                    attrs.add(new DimensionAttributeImp(rs.getString("COLUMN_NAME"), type,
                                                        type == DimensionAttribute.Type.Number));
                }
            }
            finally
            {
                rs.close();
            }
        }
        catch (SQLException e)
        {
            throw error("getDimensionAttributes", e);
        }
        return attrs;
    }

    public ArrayList<HierarchyObject> getHierarchies(String app, String cube, String dim) throws DASException
    {
        return new ArrayList<HierarchyObject>();
    }

    public DataQueryResult executeDataQuery(DataQuerySpec querySpec, QutputType type,
                                            int fetchSize, String aliasTable) throws DASException
    {
        // The result runs the spec against the shared connection; type and fetchSize are passed
        // through unchanged.
        return new JDBCDataQueryResultImp(querySpec, type, fetchSize, mSqlConn);
    }

    /**
     * The distinct values of the spec's column, each a generation 1 member.
     */
    public MemberQueryResult executeMemberQuery(MemberQuerySpec querySpec, String aliasTable) throws DASException
    {
        final ArrayList<String> values = new ArrayList<String>();
        try
        {
            // The spec's native statement is run as given, with no parameters bound. The first
            // column of every row becomes a member, and a SQL NULL becomes a null entry.
            PreparedStatement stmt = mSqlConn.prepareStatement(querySpec.getNativeQueryStatement());
            try
            {
                ResultSet rs = stmt.executeQuery();
                try
                {
                    while (rs.next())
                        values.add(rs.getString(1));
                }
                finally
                {
                    // The result set closes before the statement, each in its own finally, so both
                    // are released when reading fails.
                    rs.close();
                }
            }
            finally
            {
                stmt.close();
            }
        }
        catch (SQLException e)
        {
            throw error("executeMemberQuery", e);
        }
        // Built after both are closed, from the copied values only. init() runs before the first
        // addMember, and members keep the order the statement returned.
        return new MemberQueryResultImp()
        {
            {
                init();
                for (String value : values)
                    addMember(value, 1, null, null);
            }
        };
    }

    private static DimensionAttribute.Type attributeType(int sqlType)
    {
        // Exact and approximate numeric codes map to Number, and DATE and TIMESTAMP map to Date.
        // Every other code, such as VARCHAR, TIME or BIT, falls to Text.
        switch (sqlType)
        {
            case Types.BIGINT: case Types.INTEGER: case Types.SMALLINT: case Types.TINYINT:
            case Types.DECIMAL: case Types.NUMERIC: case Types.DOUBLE: case Types.FLOAT: case Types.REAL:
                return DimensionAttribute.Type.Number;
            case Types.DATE: case Types.TIMESTAMP:
                return DimensionAttribute.Type.Date;
            default:
                return DimensionAttribute.Type.Text;
        }
    }

    private static NodeObject node(String name)
    {
        NodeObject obj = new NodeObject();
        obj.mName = name;
        obj.mDisplayName = name;
        return obj;
    }

    private DASException error(String method, SQLException e)
    {
        // The message holds only the method name; the driver's own text stays on the attached
        // cause.
        String msg = "Get SQLException on calling JDBC:" + method + "().";
        Logger.log(this, msg, Logger.EXCEPTION);
        return new DASException(msg, e);
    }
}
