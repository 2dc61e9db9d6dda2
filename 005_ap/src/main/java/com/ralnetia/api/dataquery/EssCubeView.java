/*
 * Runs MDX queries against one cube and keeps the latest result for getMdDataSet. A caller gets a
 * query object from createIEssOpMdxQuery, sets its text, and passes it to performOperation.
 * performOperation parses and evaluates the text with EssMdxEvaluator and replaces the stored data
 * set. close marks the view closed and drops the result, so any later query or result read throws.
 * Option setters store nothing, and every grid-style operation throws an EssException naming the
 * method.
 */
package com.ralnetia.api.dataquery;

import com.ralnetia.api.base.EssException;
import com.ralnetia.api.metadata.EssMember;
import com.ralnetia.api.metadata.IEssMember;
import com.ralnetia.api.session.CubeStore;

import java.util.Collections;
import java.util.List;

/**
 * A view on one cube that runs MDX queries; getMdDataSet gives the result of the last one. Grid
 * operations are refused.
 */
public class EssCubeView implements IEssCubeView
{
	private final String m_name;
	private final CubeStore.Cube m_cube;
	/**
	 * Null until the first query succeeds, and null again after close; each later query replaces
	 * it.
	 */
	private IEssMdDataSet m_dataSet;
	/**
	 * Once close sets this false, the view has no way to set it back to true.
	 */
	private boolean m_open = true;

	public EssCubeView(String name, CubeStore.Cube cube)
	{
		m_name = name;
		m_cube = cube;
	}

	public String getName()
	{
		return m_name;
	}

	public IEssOpMdxQuery createIEssOpMdxQuery()
	{
		return new MdxQuery();
	}

	/**
	 * The checks run in order: closed view, wrong operation class, then missing query text.
	 */
	public void performOperation(IEssOperation operation) throws EssException
	{
		if (!m_open)
			throw new EssException("Cube view " + m_name + " is closed");
		// Only query objects made by createIEssOpMdxQuery pass this check; any other IEssOperation
		// implementation is refused.
		if (!(operation instanceof MdxQuery))
			throw new EssException("Operation " + operation.getClass().getName() + " is not supported by this server");
		MdxQuery query = (MdxQuery) operation;
		// The text is null when setQuery was never called on this query object.
		if (query.m_query == null)
			throw new EssException("The MDX query is not set");
		// The result is assigned only after evaluate returns, so a parse or lookup error leaves
		// the previous result in place.
		m_dataSet = new EssMdxEvaluator(m_cube, query.m_query).evaluate();
	}

	/**
	 * Throws both before the first query and after close, because close clears the result.
	 */
	public IEssMdDataSet getMdDataSet() throws EssException
	{
		if (m_dataSet == null)
			throw new EssException("No MDX query has been performed on cube view " + m_name);
		return m_dataSet;
	}

	/**
	 * The members a member selection names, as one-member queries give them: the member itself,
	 * or with the selection "children" its children, with "descendants" its descendants.
	 */
	public IEssMember[] memberSelection(String member, String selection) throws EssException
	{
		CubeStore.Member m = m_cube.findMember(member);
		if (m == null)
			throw new EssException("Member " + member + " does not exist");
		List members;
		// The selection is matched ignoring case, so "CHILDREN" works the same as "children"; any
		// other value, including null, selects the member itself.
		if ("children".equalsIgnoreCase(selection))
			members = m.getChildren();
		else if ("descendants".equalsIgnoreCase(selection))
			members = m.getDescendants();
		else
			members = Collections.singletonList(m);
		// Each store member is wrapped in order, so the array follows the order of the list the
		// store gave back.
		IEssMember[] result = new IEssMember[members.size()];
		for (int i = 0; i < result.length; i++)
			result[i] = new EssMember((CubeStore.Member) members.get(i));
		return result;
	}

	/**
	 * The view's options are those of the server's defaults; setting them changes nothing in
	 * MDX results.
	 */
	public void setAliasNames(boolean aliasNames)
	{
	}

	/**
	 * Ignored like setAliasNames: no MDX evaluation step reads any of these options.
	 */
	public void setAliasTable(String aliasTable)
	{
	}

	public void setSuppressMissing(boolean suppressMissing)
	{
	}

	public void setSuppressZero(boolean suppressZero)
	{
	}

	public void setFormattedValues(boolean formatted)
	{
	}

	public void setEmptyGridError(boolean error)
	{
	}

	public void setURLDrillThrough(boolean urlDrillThrough)
	{
	}

	/**
	 * No setter stores a value, so there is nothing to push here.
	 */
	public void updatePropertyValues()
	{
	}

	/**
	 * Clearing the result here makes getMdDataSet fail after close rather than return stale data.
	 */
	public void close()
	{
		m_open = false;
		m_dataSet = null;
	}

	/**
	 * An MDX query to perform on the view.
	 */
	static final class MdxQuery implements IEssOpMdxQuery
	{
		/**
		 * Package-private so performOperation can read it directly; null until setQuery is called,
		 * and each call overwrites it.
		 */
		String m_query;

		/**
		 * Only the text is kept; the dataless, cell-attribute and identifier-type arguments have
		 * no effect on evaluation.
		 */
		public void setQuery(boolean dataless, String query, boolean needCellAttributes, EEssMemberIdentifierType identifierType)
		{
			m_query = query;
		}

		public void setQuery(boolean dataless, boolean hideRestrictedData, String query, boolean needCellAttributes,
			EEssMemberIdentifierType identifierType)
		{
			m_query = query;
		}

		public void setNeedFormattedCellValue(boolean need)
		{
		}

		public void setNeedProcessMissingCells(boolean need)
		{
		}

		public void setURLDrillThrough(boolean urlDrillThrough)
		{
		}

		public void setXMLAMode(boolean xmla)
		{
		}
	}

	/**
	 * Grid operations fail when they are called, so a caller learns of the refusal before it
	 * builds any operation.
	 */
	public IEssGridView getGridView() throws EssException
	{
		throw new EssException("getGridView is not supported by this server");
	}

	public IEssOpRetrieve createIEssOpRetrieve() throws EssException
	{
		throw new EssException("createIEssOpRetrieve is not supported by this server");
	}

	public IEssOpReport createIEssOpReport() throws EssException
	{
		throw new EssException("createIEssOpReport is not supported by this server");
	}

	public IEssOpKeepOnly createIEssOpKeepOnly() throws EssException
	{
		throw new EssException("createIEssOpKeepOnly is not supported by this server");
	}

	public IEssOpRemoveOnly createIEssOpRemoveOnly() throws EssException
	{
		throw new EssException("createIEssOpRemoveOnly is not supported by this server");
	}

	public IEssOpZoomIn createIEssOpZoomIn() throws EssException
	{
		throw new EssException("createIEssOpZoomIn is not supported by this server");
	}

	public IEssOpZoomOut createIEssOpZoomOut() throws EssException
	{
		throw new EssException("createIEssOpZoomOut is not supported by this server");
	}

	public void setHybridAnalysisEnabled(boolean enabled) throws EssException
	{
		throw new EssException("setHybridAnalysisEnabled is not supported by this server");
	}

	public void setIncludeSelection(boolean include) throws EssException
	{
		throw new EssException("setIncludeSelection is not supported by this server");
	}

	public void setIndentStyle(EEssIndentStyle style) throws EssException
	{
		throw new EssException("setIndentStyle is not supported by this server");
	}

	public void setProcessMissing(boolean processMissing) throws EssException
	{
		throw new EssException("setProcessMissing is not supported by this server");
	}

	public void setRepeatMemberNames(boolean repeat) throws EssException
	{
		throw new EssException("setRepeatMemberNames is not supported by this server");
	}

	public void setSelectionOnly(boolean selectionOnly) throws EssException
	{
		throw new EssException("setSelectionOnly is not supported by this server");
	}

	public void setUniqueNameOnly(boolean uniqueNameOnly) throws EssException
	{
		throw new EssException("setUniqueNameOnly is not supported by this server");
	}

	public void setUseBothForRowDimensions(boolean useBoth) throws EssException
	{
		throw new EssException("setUseBothForRowDimensions is not supported by this server");
	}

	public void setWithinSelectedGroup(boolean withinGroup) throws EssException
	{
		throw new EssException("setWithinSelectedGroup is not supported by this server");
	}
}
