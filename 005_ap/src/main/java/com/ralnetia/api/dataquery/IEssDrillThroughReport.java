/*
 * Declares a drill-through report: run it with execute, then read its size, each column's name,
 * view name and data type, and each cell's value as a string by row and column.
 */
package com.ralnetia.api.dataquery;

import com.ralnetia.api.base.EssException;
import com.ralnetia.api.base.IEssValueAny;
import com.ralnetia.api.base.IRalneTiaObject;

/**
 * A drill-through report: a table of rows and columns.
 */
public interface IEssDrillThroughReport extends IRalneTiaObject
{
	public String getName() throws EssException;

	public String getId() throws EssException;

	public int getRowGoverner() throws EssException;

	public int getTimeGoverner() throws EssException;

	public void execute() throws EssException;

	public int getCountRows() throws EssException;

	public int getCountColumns() throws EssException;

	public String getColumnName(int column) throws EssException;

	public String getViewName(int column) throws EssException;

	public IEssValueAny.EEssDataType getColumnDataType(int column) throws EssException;

	public String getStringValue(int row, int column) throws EssException;
}
