package com.ralnetia.api.dataquery;

import com.ralnetia.api.base.EssException;

/**
 * Replaces the members in the given ranges by their parents.
 */
public interface IEssOpZoomOut extends IEssOperation
{
	public void addRange(int startRow, int startColumn, int countRows, int countColumns) throws EssException;
}
