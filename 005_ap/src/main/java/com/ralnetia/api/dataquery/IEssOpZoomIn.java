/*
 * Declares a grid operation over ranges added one at a time, with a preference that either uses
 * the default or picks one of the listed levels.
 */
package com.ralnetia.api.dataquery;

import com.ralnetia.api.base.EssException;

/**
 * Replaces the members in the given ranges by their descendants.
 */
public interface IEssOpZoomIn extends IEssOperation
{
	public static enum EEssZoomInPreference
	{
		NEXT_LEVEL, ALL_LEVELS, BOTTOM_LEVEL, SIBLING_LEVEL, SAME_LEVEL, SAME_GENERATION, CALC_LEVEL;

		/**
		 * The ordinal is the int value: NEXT_LEVEL is 0, BOTTOM_LEVEL 2 and CALC_LEVEL 6.
		 */
		public int intValue()
		{
			return ordinal();
		}
	}

	public void addRange(int startRow, int startColumn, int countRows, int countColumns) throws EssException;

	public void setPreference(boolean useDefault, EEssZoomInPreference preference) throws EssException;
}
