/*
 * Declares the grid that a cube view reads and writes. It covers the grid's size, each cell's
 * value as text, as a number or as formatted text, each cell's content type and attributes, and
 * the objects linked to cells. Cells are addressed by row and column. The ranges passed to
 * getLinkedObjects come from createIEssGridRange and are filled through IEssGridRange.set with a
 * start cell and row and column counts.
 */
package com.ralnetia.api.dataquery;

import com.ralnetia.api.base.EssException;
import com.ralnetia.api.base.IEssIterator;
import com.ralnetia.api.base.IRalneTiaObject;

/**
 * The grid of a cube view: member labels and data cells in rows and columns.
 */
public interface IEssGridView extends IRalneTiaObject
{
	public int getCountRows() throws EssException;

	public int getCountColumns() throws EssException;

	public void setSize(int rows, int columns) throws EssException;

	public String getStringValue(int row, int column) throws EssException;

	public double getDoubleValue(int row, int column) throws EssException;

	public String getFormattedValue(int row, int column) throws EssException;

	public void setValue(int row, int column, String value) throws EssException;

	public int getCellContentType(int row, int column) throws EssException;

	public int getDataCellAttributes(int row, int column) throws EssException;

	public IEssDataCell getCell(int row, int column) throws EssException;

	public IEssGridRange createIEssGridRange() throws EssException;

	public IEssIterator getLinkedObjects(IEssGridRange[] ranges) throws EssException;
}
