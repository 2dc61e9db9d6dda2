/*
 * Declares a view on one cube. Factory methods create operation objects, and each object is filled
 * in and passed to performOperation. The result is then read through getGridView or getMdDataSet.
 * The setters configure the view's options, and updatePropertyValues and close finish its use. In
 * the implementation shown here, only the MDX query path works and the grid operations throw.
 */
package com.ralnetia.api.dataquery;

import com.ralnetia.api.base.EssException;
import com.ralnetia.api.base.IRalneTiaObject;
import com.ralnetia.api.metadata.IEssMember;

/**
 * A view on one cube: runs grid operations and MDX queries and holds their results.
 */
public interface IEssCubeView extends IRalneTiaObject
{
	/**
	 * intValue is the ordinal, so NONE is 0, SUB_ITEMS 1 and TOTALS 2; reordering the constants
	 * changes these numbers.
	 */
	public static enum EEssIndentStyle
	{
		NONE, SUB_ITEMS, TOTALS;

		public int intValue()
		{
			return ordinal();
		}
	}

	public String getName() throws EssException;

	public IEssGridView getGridView() throws EssException;

	/**
	 * Gives the result of the last MDX query passed to performOperation.
	 */
	public IEssMdDataSet getMdDataSet() throws EssException;

	/**
	 * Lists the members that a selection keyword applied to a named member gives.
	 */
	public IEssMember[] memberSelection(String member, String selection) throws EssException;

	public IEssOpRetrieve createIEssOpRetrieve() throws EssException;

	public IEssOpReport createIEssOpReport() throws EssException;

	/**
	 * Gives a query object to fill with MDX text and pass to performOperation, after which
	 * getMdDataSet returns its result.
	 */
	public IEssOpMdxQuery createIEssOpMdxQuery() throws EssException;

	public IEssOpKeepOnly createIEssOpKeepOnly() throws EssException;

	public IEssOpRemoveOnly createIEssOpRemoveOnly() throws EssException;

	public IEssOpZoomIn createIEssOpZoomIn() throws EssException;

	public IEssOpZoomOut createIEssOpZoomOut() throws EssException;

	public void performOperation(IEssOperation operation) throws EssException;

	public void setAliasNames(boolean aliasNames) throws EssException;

	public void setAliasTable(String aliasTable) throws EssException;

	public void setEmptyGridError(boolean error) throws EssException;

	public void setFormattedValues(boolean formatted) throws EssException;

	public void setHybridAnalysisEnabled(boolean enabled) throws EssException;

	public void setIncludeSelection(boolean include) throws EssException;

	public void setIndentStyle(EEssIndentStyle style) throws EssException;

	public void setProcessMissing(boolean processMissing) throws EssException;

	public void setRepeatMemberNames(boolean repeat) throws EssException;

	public void setSelectionOnly(boolean selectionOnly) throws EssException;

	public void setSuppressMissing(boolean suppressMissing) throws EssException;

	public void setSuppressZero(boolean suppressZero) throws EssException;

	public void setURLDrillThrough(boolean urlDrillThrough) throws EssException;

	public void setUniqueNameOnly(boolean uniqueNameOnly) throws EssException;

	public void setUseBothForRowDimensions(boolean useBoth) throws EssException;

	public void setWithinSelectedGroup(boolean withinGroup) throws EssException;

	/**
	 * Applies the option values set earlier through the setters.
	 */
	public void updatePropertyValues() throws EssException;

	/**
	 * After close, the view is meant to refuse further operations.
	 */
	public void close() throws EssException;
}
