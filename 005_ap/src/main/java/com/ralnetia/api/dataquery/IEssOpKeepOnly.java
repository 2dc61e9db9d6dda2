package com.ralnetia.api.dataquery;

import com.ralnetia.api.base.EssException;

/**
 * Keeps only the members in the given ranges of the grid.
 */
public interface IEssOpKeepOnly extends IEssOperation
{
	public void addRange(int startRow, int startColumn, int countRows, int countColumns) throws EssException;
}
