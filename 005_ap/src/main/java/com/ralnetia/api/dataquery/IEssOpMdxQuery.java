/*
 * Declares a grid operation that runs an MDX query text. Switches control dataless results, cell
 * attributes, formatted values, missing cells, URL drill-through and XMLA mode, and the member
 * identifier type decides how members are named.
 */
package com.ralnetia.api.dataquery;

import com.ralnetia.api.base.EssException;

/**
 * Runs an MDX query; its result is the cube view's MD data set.
 */
public interface IEssOpMdxQuery extends IEssOperation
{
	public static enum EEssMemberIdentifierType
	{
		NAME, ALIAS, UNIQUE_NAME;

		/**
		 * The ordinal is the int value: NAME is 0, ALIAS 1 and UNIQUE_NAME 2, so reordering the
		 * constants changes what callers receive.
		 */
		public int intValue()
		{
			return ordinal();
		}
	}

	public void setQuery(boolean dataless, String query, boolean needCellAttributes, EEssMemberIdentifierType identifierType) throws EssException;

	/**
	 * This form is the same as the one above, with hideRestrictedData added between dataless and
	 * query.
	 */
	public void setQuery(boolean dataless, boolean hideRestrictedData, String query, boolean needCellAttributes, EEssMemberIdentifierType identifierType) throws EssException;

	public void setNeedFormattedCellValue(boolean need) throws EssException;

	public void setNeedProcessMissingCells(boolean need) throws EssException;

	public void setURLDrillThrough(boolean urlDrillThrough) throws EssException;

	public void setXMLAMode(boolean xmla) throws EssException;
}
