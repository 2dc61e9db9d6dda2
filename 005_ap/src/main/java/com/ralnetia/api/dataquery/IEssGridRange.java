package com.ralnetia.api.dataquery;

import com.ralnetia.api.base.EssException;

/**
 * A rectangle of grid cells.
 */
public interface IEssGridRange
{
	public void set(int startRow, int startColumn, int countRows, int countColumns) throws EssException;
}
