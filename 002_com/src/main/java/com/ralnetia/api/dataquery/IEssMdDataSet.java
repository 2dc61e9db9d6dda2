package com.ralnetia.api.dataquery;

import com.ralnetia.api.base.EssException;
import com.ralnetia.api.base.IRalneTiaObject;

/**
 * The result of an MDX query: its axes and cells, the cells in axis order, the first axis varying fastest.
 */
public interface IEssMdDataSet extends IRalneTiaObject
{
	public IEssMdAxis[] getAllAxes() throws EssException;

	public int getCellCount() throws EssException;

	public int getCellType(int ordinal) throws EssException;

	public double getCellValue(int ordinal) throws EssException;

	public String getFormattedValue(int ordinal) throws EssException;

	public boolean isMissingCell(int ordinal) throws EssException;

	public boolean isNoAccessCell(int ordinal) throws EssException;

	public boolean isReadOnlyCell(int ordinal) throws EssException;

	public boolean isLinkedCell(int ordinal) throws EssException;

	public boolean isDrillThrough(int ordinal) throws EssException;

	public boolean isURLDrillThrough(int ordinal) throws EssException;
}
