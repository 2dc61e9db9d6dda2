package oracle.xdo.servlet.dataengine.search;

import java.util.ArrayList;
import java.util.List;

import oracle.xdo.servlet.ReportContext;
import oracle.xdo.servlet.ReportRequest;
import oracle.xdo.servlet.data.BoundValue;

/**
 * A bound value holding a list of search metadata columns.
 */
public class SearchMetaData implements BoundValue
{

	protected List m_columns = new ArrayList();

	protected String m_name;

  public SearchMetaData()
	{

	}

	public void add(Object column)
	{
		m_columns.add(column);
	}

	/**
	 * Returns the live list rather than a copy, so columns added later with add() show up in a
	 * value already handed out.
	 */
	public Object getValue(ReportRequest request, ReportContext ctx, int buildType) {
		    return m_columns;
	}

	/**
	 * Creates a SearchMetaData holding the given columns and registers it
	 * as a bound value on the report context.
	 * @param ctx
	 * @param varName
	 * @param columns
	 */
	public static  void setBoundValue(ReportContext ctx, String varName, List columns) {
			SearchMetaData valuset = new SearchMetaData();
			valuset.m_name = varName;
			if (columns != null) {
				// The given list is stored as is, so later add() calls write into the caller's
				// list. A null list keeps the fresh empty one.
				valuset.m_columns = columns;
			}
			// put the bound value on the report context
			ctx.setBoundValue(varName, valuset);
	}
}
