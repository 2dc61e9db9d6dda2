package oracle.xdo.das.query.impl.ADM;

import java.util.ArrayList;

import oracle.xdo.das.DASDataSource;
import oracle.xdo.das.DASException;
import oracle.xdo.das.common.DASConstant;
import oracle.xdo.das.filter.FilterSpec;
import oracle.xdo.das.query.DimensionSpec;
import oracle.xdo.das.query.EdgeSpec;
import oracle.xdo.das.query.impl.DataQuerySpecImp;

/**
 * Query spec for a multidimensional source queried in MDX. Each dimension of an edge gives the
 * members a filter names, or else the children of the dimension; the dimensions of one edge are
 * cross-joined, and each axis asks for the ancestor names that the result's generation columns
 * read. The measure and the members filtering fields outside the table form the slicer.
 */
public class MDXDataQuerySpecImp extends DataQuerySpecImp
{
    // row, column, page: axis 0, 1, 2 of the query
    private static final String[] AXIS_NAMES = { "COLUMNS", "ROWS", "PAGES" };

    public MDXDataQuerySpecImp(DASDataSource.Type sourceType, String app, String cube)
    {
        super.init(sourceType, app, cube);
    }

    /**
     * The statement is built again only after the spec has changed. Axis 0 of MDX is the column
     * edge (1) of the spec, axis 1 the row edge (0) and axis 2 the page edge.
     */
    public String getQueryStatement() throws DASException
    {
        if (mQryStmt != null && !mUpdated)
            return mQryStmt;

        int[] edgeOfAxis = { 1, 0, 2 };
        ArrayList<String> axes = new ArrayList<String>();
        for (int iAxis = 0; iAxis < edgeOfAxis.length; iAxis++)
        {
            String set = getEdgeSet(getEdgeSpec(edgeOfAxis[iAxis]));
            if (set == null)
                break;
            axes.add(DASConstant.QUERY_MDX_NO_EMPTY + set + "\n" + DASConstant.QUERY_MDX_PROPERTIES +
                     DASConstant.QUERY_MDX_ANCESTOR_NAMES + DASConstant.QUERY_MDX_MEMBER_ALIAS +
                     DASConstant.QUERY_MDX_MEMBER_TYPE + "ON " + AXIS_NAMES[iAxis]);
        }
        if (axes.isEmpty())
            throw new DASException("No dimension in the query of " + mApp + "." + mCube + ".");

        StringBuffer buffer = new StringBuffer(DASConstant.QUERY_SELECT).append("\n");
        for (int i = 0; i < axes.size(); i++)
            buffer.append(i == 0 ? "" : ",\n").append(axes.get(i));
        buffer.append("\n").append(DASConstant.QUERY_FROM)
              .append(bracket(mApp)).append(".").append(bracket(mCube));

        ArrayList<String> slicer = new ArrayList<String>();
        if (mMeasureSpec != null && mMeasureSpec.mValue != null)
            slicer.add(bracket(mMeasureSpec.mValue));
        for (FilterSpec filter : mFilterSpecs.values())
        {
            if (isOnEdge(filter.getDimensionID()))
                continue;
            // a tuple holds one member of each dimension
            ArrayList<String> members = filter.getMembers();
            if (members != null && !members.isEmpty())
                slicer.add(bracket(members.get(0)));
        }
        if (!slicer.isEmpty())
        {
            buffer.append("\n").append(DASConstant.QUERY_WHERE).append("(");
            for (int i = 0; i < slicer.size(); i++)
                buffer.append(i == 0 ? "" : ", ").append(slicer.get(i));
            buffer.append(")");
        }

        mQryStmt = buffer.toString();
        mUpdated = false;
        return mQryStmt;
    }

    private boolean isOnEdge(String dimID)
    {
        for (int iEdge = 0; iEdge < 3; iEdge++)
            if (getEdgeSpec(iEdge).getDimensionSpec(dimID) != null)
                return true;
        return false;
    }

    /**
     * The set of the edge, or null when the edge has no dimension.
     */
    private String getEdgeSet(EdgeSpec edge)
    {
        String set = null;
        for (DimensionSpec dimSpec : edge.getDimensionSpecs())
        {
            String dimSet = getDimensionSet(dimSpec);
            set = set == null ? dimSet
                              : DASConstant.QUERY_MDX_CROSSJOIN + "(" + set + ", " + dimSet + ")";
        }
        return set;
    }

    private String getDimensionSet(DimensionSpec dimSpec)
    {
        FilterSpec filter = mFilterSpecs.get(dimSpec.getID());
        if (filter != null && filter.getMembers() != null && !filter.getMembers().isEmpty())
        {
            StringBuffer buffer = new StringBuffer("{");
            ArrayList<String> members = filter.getMembers();
            for (int i = 0; i < members.size(); i++)
                buffer.append(i == 0 ? "" : ", ").append(bracket(members.get(i)));
            return buffer.append("}").toString();
        }
        return "{" + bracket(getDimensionName(dimSpec.getName())) + "." +
               DASConstant.QUERY_MDX_Children + "}";
    }

    /**
     * A dimension named with its folder ("Market"."Region") is the part after the dot.
     */
    protected String getDimensionName(String edgeSpecDim)
    {
        int pos = edgeSpecDim.lastIndexOf('.');
        return pos == -1 ? edgeSpecDim : edgeSpecDim.substring(pos + 1);
    }

    /**
     * A name in brackets, its surrounding double quotes dropped.
     */
    protected static String bracket(String name)
    {
        if (name.length() > 1 && name.startsWith("\"") && name.endsWith("\""))
            name = name.substring(1, name.length() - 1);
        if (name.startsWith("["))
            return name;
        return "[" + name + "]";
    }
}
