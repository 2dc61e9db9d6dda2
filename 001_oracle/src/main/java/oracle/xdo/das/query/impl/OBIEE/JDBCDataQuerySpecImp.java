package oracle.xdo.das.query.impl.OBIEE;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;

import oracle.xdo.das.DASDataSource;
import oracle.xdo.das.DASException;
import oracle.xdo.das.common.DASConstant;
import oracle.xdo.das.filter.FilterSpec;
import oracle.xdo.das.metadata.DimensionAttribute;
import oracle.xdo.das.query.ColumnID;
import oracle.xdo.das.query.DimensionSpec;
import oracle.xdo.das.query.EdgeSpec;
import oracle.xdo.das.query.GenerationSpec;
import oracle.xdo.das.query.impl.DataQuerySpecImp;

/**
 * Query spec for a JDBC (logical SQL) source. The select list holds the columns of the page, row
 * and column edges, the subject area is the cube, and each member filter becomes a condition whose
 * values are bound as parameters.
 */
public class JDBCDataQuerySpecImp extends DataQuerySpecImp
{
    // page, row, column: the order in which the XML result reads the values of a row
    private static final int[] EDGE_ORDER = { 2, 0, 1 };

    private ArrayList<Object> mBindValues = new ArrayList<Object>();

    public JDBCDataQuerySpecImp(DASDataSource.Type sourceType, String app, String cube)
    {
        super.init(sourceType, app, cube);
    }

    /**
     * The statement is built again only after the spec has changed.
     */
    public String getQueryStatement() throws DASException
    {
        if (mQryStmt != null && !mUpdated)
            return mQryStmt;

        ArrayList<String> cols = new ArrayList<String>();
        for (int iEdge : EDGE_ORDER)
        {
            EdgeSpec edge = getEdgeSpec(iEdge);
            for (DimensionSpec dimSpec : edge.getDimensionSpecs())
                for (ColumnID colID : dimSpec.getColumnIDs())
                    cols.add(colID.mGenObj.mName);
        }
        for (int iEdge : EDGE_ORDER)
            for (GenerationSpec genSpec : getEdgeSpec(iEdge).getGenerationSpecs())
                cols.add(genSpec.getName());
        if (cols.isEmpty())
            throw new DASException("No column in the query of " + mCube + ".");

        StringBuffer buffer = new StringBuffer(DASConstant.QUERY_SELECT);
        StringBuffer orderBy = new StringBuffer(DASConstant.QUERY_ORDERBY);
        for (int i = 0; i < cols.size(); i++)
        {
            if (i > 0)
            {
                buffer.append(", ");
                orderBy.append(", ");
            }
            buffer.append(cols.get(i));
            orderBy.append(i + 1);
        }
        buffer.append("\n").append(DASConstant.QUERY_FROM).append(quote(mCube)).append("\n");

        mBindValues.clear();
        String keyword = DASConstant.QUERY_WHERE;
        Iterator<FilterSpec> filters = mFilterSpecs.values().iterator();
        while (filters.hasNext())
        {
            FilterSpec filter = filters.next();
            ArrayList<String> members = filter.getMembers();
            if (members == null || members.isEmpty())
                continue;
            FilterFieldInfo field = mDimIDTypesMap.get(filter.getDimensionID());
            buffer.append(keyword).append(field.mName);
            keyword = DASConstant.QUERY_AND;
            if (members.size() == 1)
                buffer.append(DASConstant.QUERY_OBIEE_MEMBER).append("?");
            else
            {
                buffer.append(DASConstant.QUERY_OBIEE_IN).append("(");
                for (int i = 0; i < members.size(); i++)
                    buffer.append(i == 0 ? "?" : ", ?");
                buffer.append(")");
            }
            for (String member : members)
                mBindValues.add(toValue(member, field.mDataType));
        }
        if (mBindValues.size() > 0)
            buffer.append("\n");
        buffer.append(orderBy);

        mQryStmt = buffer.toString();
        mUpdated = false;
        return mQryStmt;
    }

    /**
     * The values of the filters, in the order of the parameters of the statement.
     */
    public ArrayList<Object> getBindValues()
    {
        return mBindValues;
    }

    private static Object toValue(String member, DimensionAttribute.Type type)
    {
        if (type == DimensionAttribute.Type.Number)
            return new BigDecimal(member);
        if (type == DimensionAttribute.Type.Date)
            return java.sql.Date.valueOf(member);
        return member;
    }

    private static String quote(String name)
    {
        return name.startsWith("\"") ? name : "\"" + name + "\"";
    }
}
