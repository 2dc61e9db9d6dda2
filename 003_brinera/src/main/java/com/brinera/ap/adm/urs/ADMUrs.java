/*
 * Serves an empty, read-only report through the IURS contract. Every count is zero, every name,
 * value and cell object is null, and load, initialize, terminate, commit and abort do nothing.
 * Each getter that takes a property index first looks up the name with the matching name getter,
 * then passes that name to the by-name getter. A subclass that overrides only the name and by-name
 * getters therefore gets the index forms without further work. Whether a cell is missing is worked
 * out from getCellObject rather than stored, and cells report themselves readable but never
 * writeable or changed.
 */
package com.brinera.ap.adm.urs;

import com.brinera.ap.urs.IURS;

/**
 * The constructor is protected, so instances come only from this package or from subclasses, and
 * these bodies are the defaults those subclasses inherit.
 */
public class ADMUrs implements IURS
{

	//-----------------------------------------------------------------------------------------------------------------
	protected ADMUrs()
	{
	} // ADMUrs

	//-----------------------------------------------------------------------------------------------------------------
	public void initialize() throws Exception
	{
	} // initialize

	//-----------------------------------------------------------------------------------------------------------------
	public void terminate() throws Exception
	{
	} // terminate

	//-----------------------------------------------------------------------------------------------------------------
	public void load() throws Exception
	{
	} // load

	//-----------------------------------------------------------------------------------------------------------------
	public boolean areCellsWriteable() throws Exception
	{
		// No cell in the report accepts writes, which agrees with isCellWriteable giving false for
		// each single cell.
		return false;
	} // areCellsWriteable

	//-----------------------------------------------------------------------------------------------------------------
	public boolean haveCellsChanged() throws Exception
	{
		// With no writeable cells nothing can be pending, so a caller checking before
		// commitChangedCells or abortChangedCells always finds nothing to do.
		return false;
	} // haveCellsChanged

	//-----------------------------------------------------------------------------------------------------------------
	public void commitChangedCells() throws Exception
	{
	} // commitChangedCells

	//-----------------------------------------------------------------------------------------------------------------
	public void abortChangedCells() throws Exception
	{
	} // abortChangedCells

	//-----------------------------------------------------------------------------------------------------------------
	public int getPropertyCount() throws Exception
	{
		// Zero report-level properties, so a caller looping from 0 up to this count never reaches
		// getPropertyName.
		return 0;
	} // getPropertyCount

	//-----------------------------------------------------------------------------------------------------------------
	public String getPropertyName( int iPropertyIndex ) throws Exception
	{
		// Null for any index, out-of-range ones included, because the index is never checked or
		// used.
		return null;
	} // getPropertyName

	//-----------------------------------------------------------------------------------------------------------------
	public Object getPropertyValue( int iPropertyIndex ) throws Exception
	{
		// Two steps: take the name at this index, then look that name up. Here getPropertyName
		// gives null, so the call becomes getPropertyValue(null), which also gives null.
		return getPropertyValue( getPropertyName( iPropertyIndex ) );
	} // getPropertyValue

	//-----------------------------------------------------------------------------------------------------------------
	public Object getPropertyValue( String rstPropertyName ) throws Exception
	{
		// Null for every name, null included, since the name is never read.
		return null;
	} // getPropertyValue

	//-----------------------------------------------------------------------------------------------------------------
	public int getPageCount() throws Exception
	{
		// No pages, so the per-page, per-row, per-column and per-cell getters below are reached
		// only when a caller does not stop at this count.
		return 0;
	} // getPageCount

	//-----------------------------------------------------------------------------------------------------------------
	public int getPagePropertyCount( int iPageIndex ) throws Exception
	{
		// Zero for every page index, even though getPageCount reports that no page exists.
		return 0;
	} // getPagePropertyCount

	//-----------------------------------------------------------------------------------------------------------------
	public String getPagePropertyName( int iPageIndex , int iPropertyIndex ) throws Exception
	{
		// Null whatever the page and property indexes are.
		return null;
	} // getPagePropertyName

	//-----------------------------------------------------------------------------------------------------------------
	public Object getPagePropertyValue( int iPageIndex , int iPropertyIndex ) throws Exception
	{
		// Same two-step path as the report-level form: getPagePropertyName gives null, so the
		// by-name overload is called with a null name and returns null.
		return getPagePropertyValue( iPageIndex , getPagePropertyName( iPageIndex , iPropertyIndex ) );
	} // getPagePropertyValue

	//-----------------------------------------------------------------------------------------------------------------
	public Object getPagePropertyValue( int iPageIndex , String rstPropertyName ) throws Exception
	{
		// The page index and name are both ignored.
		return null;
	} // getPagePropertyValue

	//-----------------------------------------------------------------------------------------------------------------
	public int getPageLabelCount() throws Exception
	{
		// Takes no page index, unlike the label getters below, which take a page index and a label
		// index.
		return 0;
	} // getPageLabelCount

	//-----------------------------------------------------------------------------------------------------------------
	public String getPageLabel( int iPageIndex , int iPageLabelIndex ) throws Exception
	{
		// Null for every page and label index pair.
		return null;
	} // getPageLabel

	//-----------------------------------------------------------------------------------------------------------------
	public int getPageLabelPropertyCount( int iPageIndex , int iPageLabelIndex ) throws Exception
	{
		// No properties on any page label.
		return 0;
	} // getPageLabelPropertyCount

	//-----------------------------------------------------------------------------------------------------------------
	public String getPageLabelPropertyName( int iPageIndex , int iPageLabelIndex , int iPropertyIndex ) throws Exception
	{
		// Null for every page, label and property index.
		return null;
	} // getPageLabelPropertyName

	//-----------------------------------------------------------------------------------------------------------------
	public Object getPageLabelPropertyValue( int iPageIndex , int iPageLabelIndex , int iPropertyIndex ) throws Exception
	{
		// Finds the label property name for this page and label, then passes it to the by-name
		// overload. With the base name getter the name is null and so is the result.
		return getPageLabelPropertyValue(
			iPageIndex ,
			iPageLabelIndex ,
			getPageLabelPropertyName( iPageIndex , iPageLabelIndex , iPropertyIndex ) );
	} // getPageLabelPropertyValue

	//-----------------------------------------------------------------------------------------------------------------
	public Object getPageLabelPropertyValue( int iPageIndex , int iPageLabelIndex , String rstPropertyName ) throws Exception
	{
		// Null for every page, label and name.
		return null;
	} // getPageLabelPropertyValue

	//-----------------------------------------------------------------------------------------------------------------
	public int getRowCount( int iPageIndex ) throws Exception
	{
		// No rows on any page, whatever the page index.
		return 0;
	} // getRowCount

	//-----------------------------------------------------------------------------------------------------------------
	public int getRowHeaderColumnCount( int iPageIndex ) throws Exception
	{
		// Zero row-header columns, so no column positions are set aside for row headers.
		return 0;
	} // getRowHeaderColumnCount

	//-----------------------------------------------------------------------------------------------------------------
	public int getRowPropertyCount( int iPageIndex , int iRowIndex ) throws Exception
	{
		// No properties on any row.
		return 0;
	} // getRowPropertyCount

	//-----------------------------------------------------------------------------------------------------------------
	public String getRowPropertyName( int iPageIndex , int iRowIndex , int iPropertyIndex ) throws Exception
	{
		// Null for every page, row and property index.
		return null;
	} // getRowPropertyName

	//-----------------------------------------------------------------------------------------------------------------
	public Object getRowPropertyValue( int iPageIndex , int iRowIndex , int iPropertyIndex ) throws Exception
	{
		// Resolves the row property name first and passes it on; with the base name getter this
		// ends as a null name and a null result.
		return getRowPropertyValue( iPageIndex , iRowIndex , getRowPropertyName( iPageIndex , iRowIndex , iPropertyIndex ) );
	} // getRowPropertyValue

	//-----------------------------------------------------------------------------------------------------------------
	public Object getRowPropertyValue( int iPageIndex , int iRowIndex , String rstPropertyName ) throws Exception
	{
		// Null for every page, row and name.
		return null;
	} // getRowPropertyValue

	//-----------------------------------------------------------------------------------------------------------------
	public int getColumnCount( int iPageIndex ) throws Exception
	{
		// No columns on any page.
		return 0;
	} // getColumnCount

	//-----------------------------------------------------------------------------------------------------------------
	public int getColumnHeaderRowCount( int iPageIndex ) throws Exception
	{
		// Zero column-header rows, so no row positions are set aside for column headers.
		return 0;
	} // getColumnHeaderRowCount

	//-----------------------------------------------------------------------------------------------------------------
	public int getColumnPropertyCount( int iPageIndex , int iColumnIndex ) throws Exception
	{
		// No properties on any column.
		return 0;
	} // getColumnPropertyCount

	//-----------------------------------------------------------------------------------------------------------------
	public String getColumnPropertyName( int iPageIndex , int iColumnIndex , int iPropertyIndex ) throws Exception
	{
		// Null for every page, column and property index.
		return null;
	} // getColumnPropertyName

	//-----------------------------------------------------------------------------------------------------------------
	public Object getColumnPropertyValue( int iPageIndex , int iColumnIndex , int iPropertyIndex ) throws Exception
	{
		// Resolves the column property name, then passes it on; with the base name getter the name
		// and the result are both null.
		return getColumnPropertyValue(
			iPageIndex ,
			iColumnIndex ,
			getColumnPropertyName( iPageIndex , iColumnIndex , iPropertyIndex ) );
	} // getColumnPropertyValue

	//-----------------------------------------------------------------------------------------------------------------
	public Object getColumnPropertyValue( int iPageIndex , int iColumnIndex , String rstPropertyName ) throws Exception
	{
		// Null for every page, column and name.
		return null;
	} // getColumnPropertyValue

	//-----------------------------------------------------------------------------------------------------------------
	public boolean isCellReadable( int iPageIndex , int iRowIndex , int iColumnIndex ) throws Exception
	{
		// Readable for any coordinates, even ones outside the zero-sized grid; whether a cell
		// holds a value is a separate question answered by isCellMissing.
		return true;
	} // isCellReadable

	//-----------------------------------------------------------------------------------------------------------------
	public boolean isCellWriteable( int iPageIndex , int iRowIndex , int iColumnIndex ) throws Exception
	{
		// Read-only at the cell level too, in line with areCellsWriteable.
		return false;
	} // isCellWriteable

	//-----------------------------------------------------------------------------------------------------------------
	public boolean isCellMissing( int iPageIndex , int iRowIndex , int iColumnIndex ) throws Exception
	{
		// A cell is missing when its unformatted object is null. Since getCellObject returns null
		// here, every cell is missing; a subclass that returns an object from getCellObject makes
		// that cell present without overriding this method.
		return getCellObject( iPageIndex , iRowIndex , iColumnIndex , false ) == null;
	} // isCellMissing

	//-----------------------------------------------------------------------------------------------------------------
	public boolean isCellChanged( int iPageIndex , int iRowIndex , int iColumnIndex ) throws Exception
	{
		// Nothing can change, because setCellObject stores nothing.
		return false;
	} // isCellChanged

	//-----------------------------------------------------------------------------------------------------------------
	public int getCellType( int iPageIndex , int iRowIndex , int iColumnIndex ) throws Exception
	{
		// Type code 0 for every cell.
		return 0;
	} // getCellType

	//-----------------------------------------------------------------------------------------------------------------
	public int getCellFormat( int iPageIndex , int iRowIndex , int iColumnIndex ) throws Exception
	{
		// Format code 0 for every cell.
		return 0;
	} // getCellFormat

	//-----------------------------------------------------------------------------------------------------------------
	public void setCellObject( int iPageIndex , int iRowIndex , int iColumnIndex , boolean bFormatted , Object rCellObject ) throws Exception
	{
	} // setCellObject

	//-----------------------------------------------------------------------------------------------------------------
	public Object getCellObject( int iPageIndex , int iRowIndex , int iColumnIndex , boolean bFormatted ) throws Exception
	{
		// Null whether bFormatted is true or false, which is why isCellMissing is true for every
		// cell.
		return null;
	} // getCellObject

	//-----------------------------------------------------------------------------------------------------------------
	public int getCellRowSpan( int iPageIndex , int iRowIndex , int iColumnIndex ) throws Exception
	{
		// Each cell covers exactly one row, so no cell is merged across rows.
		return 1;
	} // getCellRowSpan

	//-----------------------------------------------------------------------------------------------------------------
	public int getCellColumnSpan( int iPageIndex , int iRowIndex , int iColumnIndex ) throws Exception
	{
		// Each cell covers exactly one column, so no cell is merged across columns.
		return 1;
	} // getCellColumnSpan

	//-----------------------------------------------------------------------------------------------------------------
	public int getCellHorizontalAlignment( int iPageIndex , int iRowIndex , int iColumnIndex ) throws Exception
	{
		// Horizontal alignment code 0 for every cell.
		return 0;
	} // getCellHorizontalAlignment

	//-----------------------------------------------------------------------------------------------------------------
	public int getCellVerticalAlignment( int iPageIndex , int iRowIndex , int iColumnIndex ) throws Exception
	{
		// Vertical alignment code 0 for every cell.
		return 0;
	} // getCellVerticalAlignment

	//-----------------------------------------------------------------------------------------------------------------
	public int getCellHorizontalIndent( int iPageIndex , int iRowIndex , int iColumnIndex ) throws Exception
	{
		// No horizontal indent on any cell.
		return 0;
	} // getCellHorizontalIndent

	//-----------------------------------------------------------------------------------------------------------------
	public int getCellVerticalIndent( int iPageIndex , int iRowIndex , int iColumnIndex ) throws Exception
	{
		// No vertical indent on any cell.
		return 0;
	} // getCellVerticalIndent

	//-----------------------------------------------------------------------------------------------------------------
	public int getCellPropertyCount( int iPageIndex , int iRowIndex , int iColumnIndex ) throws Exception
	{
		// No properties on any cell.
		return 0;
	} // getCellPropertyCount

	//-----------------------------------------------------------------------------------------------------------------
	public String getCellPropertyName( int iPageIndex , int iRowIndex , int iColumnIndex , int iPropertyIndex ) throws Exception
	{
		// Null for every cell and property index.
		return null;
	} // getCellPropertyName

	//-----------------------------------------------------------------------------------------------------------------
	public Object getCellPropertyValue( int iPageIndex , int iRowIndex , int iColumnIndex , int iPropertyIndex ) throws Exception
	{
		// Finds the cell property name and then calls the by-name overload; with the base name
		// getter both steps give null.
		return getCellPropertyValue(
			iPageIndex ,
			iRowIndex ,
			iColumnIndex ,
			getCellPropertyName( iPageIndex , iRowIndex , iColumnIndex , iPropertyIndex ) );
	} // getCellPropertyValue

	//-----------------------------------------------------------------------------------------------------------------
	public Object getCellPropertyValue( int iPageIndex , int iRowIndex , int iColumnIndex , String rstPropertyName ) throws Exception
	{
		// Null for every cell coordinate and name.
		return null;
	} // getCellPropertyValue

} // class ADMUrs
