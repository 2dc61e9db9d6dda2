/*
 * Declares read and write access to a paged grid: pages hold labels, rows and columns, and each
 * cell is addressed by page, row and column index. Each level, from the object itself down to a
 * single cell, exposes named properties through a count, a name per index, and a value looked up
 * by index or by name. Cells also report type, format, spans, alignment and indent as ints, and
 * the int codes for type, format and alignment are declared here, each set with an array listing
 * it. Cell writes through setCellObject sit beside grid-wide methods that test, commit or abort
 * changed cells; the interface itself enforces no call order.
 */
package com.brinera.ap.urs;

public interface IURS {

  /**
   * Cell type codes run from 0 to 10 with no gaps, one for each primitive wrapper name plus
   * Object, String and Date.
   */
  public static final int CELL_TYPE_OBJECT= 0;
  public static final int CELL_TYPE_BOOLEAN= 1;
  public static final int CELL_TYPE_BYTE= 2;
  public static final int CELL_TYPE_SHORT= 3;
  public static final int CELL_TYPE_INTEGER= 4;
  public static final int CELL_TYPE_LONG= 5;
  public static final int CELL_TYPE_FLOAT= 6;
  public static final int CELL_TYPE_DOUBLE= 7;
  public static final int CELL_TYPE_CHARACTER= 8;
  public static final int CELL_TYPE_STRING= 9;
  public static final int CELL_TYPE_DATE= 10;
  /**
   * Lists every cell type code in ascending order, so CELL_TYPES[i] equals i; for example
   * CELL_TYPES[9] is CELL_TYPE_STRING, and the length is 11. A new type code must be added here as
   * well for the array to stay complete.
   */
  public static final int[] CELL_TYPES={
                                        CELL_TYPE_OBJECT,
                                        CELL_TYPE_BOOLEAN,
                                        CELL_TYPE_BYTE,
                                        CELL_TYPE_SHORT,
                                        CELL_TYPE_INTEGER,
                                        CELL_TYPE_LONG,
                                        CELL_TYPE_FLOAT,
                                        CELL_TYPE_DOUBLE,
                                        CELL_TYPE_CHARACTER,
                                        CELL_TYPE_STRING,
                                        CELL_TYPE_DATE
                                       };

  /**
   * Format codes run from 0 for none through 8, again with no gaps.
   */
  public static final int CELL_FORMAT_NONE= 0;
  public static final int CELL_FORMAT_TEXT= 1;
  public static final int CELL_FORMAT_TEXT_PASSWORD= 2;
  public static final int CELL_FORMAT_NUMBER= 3;
  public static final int CELL_FORMAT_PERCENT= 4;
  public static final int CELL_FORMAT_CURRENCY= 5;
  public static final int CELL_FORMAT_DATE= 6;
  public static final int CELL_FORMAT_TIME= 7;
  public static final int CELL_FORMAT_DATETIME= 8;
  /**
   * Holds each format code at the index equal to its value, so CELL_FORMATS.length is 9, one more
   * than the highest code.
   */
  public static final int[] CELL_FORMATS={
                                          CELL_FORMAT_NONE,
                                          CELL_FORMAT_TEXT,
                                          CELL_FORMAT_TEXT_PASSWORD,
                                          CELL_FORMAT_NUMBER,
                                          CELL_FORMAT_PERCENT,
                                          CELL_FORMAT_CURRENCY,
                                          CELL_FORMAT_DATE,
                                          CELL_FORMAT_TIME,
                                          CELL_FORMAT_DATETIME
                                         };

  /**
   * Horizontal and vertical alignments share one numbering: 1 to 3 are horizontal, 4 to 6 are
   * vertical, and 0 stands for none in either direction.
   */
  public static final int CELL_ALIGNMENT_NONE= 0;
  public static final int CELL_ALIGNMENT_HORIZONTAL_LEFT= 1;
  public static final int CELL_ALIGNMENT_HORIZONTAL_CENTER= 2;
  public static final int CELL_ALIGNMENT_HORIZONTAL_RIGHT= 3;
  public static final int CELL_ALIGNMENT_VERTICAL_TOP= 4;
  public static final int CELL_ALIGNMENT_VERTICAL_MIDDLE= 5;
  public static final int CELL_ALIGNMENT_VERTICAL_BOTTOM= 6;
  /**
   * Indexed like the other two arrays, so CELL_ALIGNMENTS[5] is CELL_ALIGNMENT_VERTICAL_MIDDLE; it
   * mixes both directions, so a caller wanting only horizontal codes takes entries 0 to 3.
   */
  public static final int[] CELL_ALIGNMENTS={
                                             CELL_ALIGNMENT_NONE,
                                             CELL_ALIGNMENT_HORIZONTAL_LEFT,
                                             CELL_ALIGNMENT_HORIZONTAL_CENTER,
                                             CELL_ALIGNMENT_HORIZONTAL_RIGHT,
                                             CELL_ALIGNMENT_VERTICAL_TOP,
                                             CELL_ALIGNMENT_VERTICAL_MIDDLE,
                                             CELL_ALIGNMENT_VERTICAL_BOTTOM
                                            };

  /**
   * Declared with throws Exception like every method in this interface, so each call site must
   * catch or propagate a checked exception.
   */
  public abstract void initialize() throws Exception;

  public abstract void terminate() throws Exception;

  /**
   * Takes no source argument, so where the loaded data comes from is decided by the
   * implementation.
   */
  public abstract void load() throws Exception;

  /**
   * Grid-wide counterpart of isCellWriteable; this interface does not state how the two answers
   * relate.
   */
  public abstract boolean areCellsWriteable() throws Exception;

  /**
   * This method, commitChangedCells and abortChangedCells act on the grid as a whole, while
   * isCellChanged reports on one cell.
   */
  public abstract boolean haveCellsChanged() throws Exception;

  public abstract void commitChangedCells() throws Exception;

  public abstract void abortChangedCells() throws Exception;

  /**
   * The name and index-based value methods take an index into this count; the same
   * count-then-index pairing repeats for pages, labels, rows, columns and cells.
   */
  public abstract int getPropertyCount() throws Exception;

  public abstract String getPropertyName(int propertyIndex) throws Exception;

  public abstract Object getPropertyValue(int propertyIndex) throws Exception;

  public abstract Object getPropertyValue(String propertyName)
    throws Exception;

  /**
   * Pages are the outermost level; every label, row, column and cell method below takes a
   * pageIndex as its first argument.
   */
  public abstract int getPageCount() throws Exception;

  public abstract int getPagePropertyCount(int pageIndex)
    throws Exception;

  public abstract String getPagePropertyName(int pageIndex,
                                             int propertyIndex)
    throws Exception;

  public abstract Object getPagePropertyValue(int pageIndex,
                                              int propertyIndex)
    throws Exception;

  public abstract Object getPagePropertyValue(int pageIndex,
                                              String propertyName)
    throws Exception;

  /**
   * Unlike the row, column and cell counts, the label count takes no page index, while
   * getPageLabel and the label property methods do.
   */
  public abstract int getPageLabelCount() throws Exception;

  public abstract String getPageLabel(int pageIndex, int labelIndex)
    throws Exception;

  public abstract int getPageLabelPropertyCount(int pageIndex,
                                                int labelIndex)
    throws Exception;

  public abstract String getPageLabelPropertyName(int pageIndex,
                                                  int labelIndex,
                                                  int propertyIndex)
    throws Exception;

  public abstract Object getPageLabelPropertyValue(int pageIndex,
                                                   int labelIndex,
                                                   int propertyIndex)
    throws Exception;

  public abstract Object getPageLabelPropertyValue(int pageIndex,
                                                   int labelIndex,
                                                   String propertyName)
    throws Exception;

  /**
   * Row and column counts each take a page index, so each page can report its own dimensions.
   */
  public abstract int getRowCount(int pageIndex)
    throws Exception;

  /**
   * The row header's width in columns, asked per page just as getColumnHeaderRowCount gives the
   * column header's height in rows.
   */
  public abstract int getRowHeaderColumnCount(int pageIndex)
    throws Exception;

  /**
   * Row properties are addressed by page and row; the column property methods mirror this with
   * columnIndex in place of rowIndex.
   */
  public abstract int getRowPropertyCount(int pageIndex,
                                          int rowIndex)
    throws Exception;

  public abstract String getRowPropertyName(int pageIndex,
                                            int rowIndex,
                                            int propertyIndex)
    throws Exception;

  public abstract Object getRowPropertyValue(int pageIndex,
                                             int rowIndex,
                                             int propertyIndex)
    throws Exception;

  public abstract Object getRowPropertyValue(int pageIndex,
                                             int rowIndex,
                                             String propertyName)
    throws Exception;

  public abstract int getColumnCount(int pageIndex)
    throws Exception;

  public abstract int getColumnHeaderRowCount(int pageIndex)
    throws Exception;

  public abstract int getColumnPropertyCount(int pageIndex,
                                             int columnIndex)
    throws Exception;

  public abstract String getColumnPropertyName(int pageIndex,
                                               int columnIndex,
                                               int propertyIndex)
    throws Exception;

  public abstract Object getColumnPropertyValue(int pageIndex,
                                                int columnIndex,
                                                int propertyIndex)
    throws Exception;

  public abstract Object getColumnPropertyValue(int pageIndex,
                                                int columnIndex,
                                                String propertyName)
    throws Exception;

  /**
   * Four per-cell boolean flags share the page, row, column addressing: readable, writeable,
   * missing and changed.
   */
  public abstract boolean isCellReadable(int pageIndex,
                                         int rowIndex,
                                         int columnIndex)
    throws Exception;

  public abstract boolean isCellWriteable(int pageIndex,
                                          int rowIndex,
                                          int columnIndex)
    throws Exception;

  public abstract boolean isCellMissing(int pageIndex,
                                        int rowIndex,
                                        int columnIndex)
    throws Exception;

  public abstract boolean isCellChanged(int pageIndex,
                                        int rowIndex,
                                        int columnIndex)
    throws Exception;

  /**
   * Returns an int; the CELL_TYPE codes at the top of this interface are the cell type values it
   * declares.
   */
  public abstract int getCellType(int pageIndex,
                                  int rowIndex,
                                  int columnIndex)
    throws Exception;

  /**
   * Returns an int; the CELL_FORMAT codes declared above are the format values this interface
   * defines.
   */
  public abstract int getCellFormat(int pageIndex,
                                    int rowIndex,
                                    int columnIndex)
    throws Exception;


  /**
   * Takes the value last, after an extractDetails flag shared with getCellObject, and names its
   * column parameter colIndex where most methods here say columnIndex.
   */
  public abstract void setCellObject(int pageIndex,
                                     int rowIndex,
                                     int colIndex,
                                     boolean extractDetails,
                                     Object oObj)
  throws Exception;

  /**
   * The value comes back as a plain Object whatever the cell type, so callers must cast it
   * themselves.
   */
  public abstract Object getCellObject(int pageIndex,
                                       int rowIndex,
                                       int colIndex,
                                       boolean extractDetails)
    throws Exception;

  /**
   * Row span and column span are asked for separately, each as an int for one cell.
   */
  public abstract int getCellRowSpan(int pageIndex,
                                     int rowIndex,
                                     int columnIndex)
    throws Exception;

  public abstract int getCellColumnSpan(int pageIndex,
                                        int rowIndex,
                                        int columnIndex)
    throws Exception;

  /**
   * The CELL_ALIGNMENT codes split by name into horizontal ones, 1 to 3, and vertical ones, 4 to
   * 6, matching this method and getCellVerticalAlignment.
   */
  public abstract int getCellHorizontalAlignment(int pageIndex,
                                                 int rowIndex,
                                                 int columnIndex)
    throws Exception;

  public abstract int getCellVerticalAlignment(int pageIndex,
                                               int rowIndex,
                                               int columnIndex)
    throws Exception;

  /**
   * Indents are plain ints per direction; the interface gives them no unit.
   */
  public abstract int getCellHorizontalIndent(int pageIndex,
                                              int rowIndex,
                                              int columnIndex)
    throws Exception;

  public abstract int getCellVerticalIndent(int pageIndex,
                                            int rowIndex,
                                            int columnIndex)
    throws Exception;

  /**
   * Cells end the property pattern, adding a fourth index after page, row and column.
   */
  public abstract int getCellPropertyCount(int pageIndex,
                                           int rowIndex,
                                           int columnIndex)
    throws Exception;

  public abstract String getCellPropertyName(int pageIndex,
                                             int rowIndex,
                                             int columnIndex,
                                             int propertyIndex)
    throws Exception;

  public abstract Object getCellPropertyValue(int pageIndex,
                                              int rowIndex,
                                              int columnIndex,
                                              int propertyIndex)
    throws Exception;

  public abstract Object getCellPropertyValue(int pageIndex,
                                              int rowIndex,
                                              int columnIndex,
                                              String propertyName)
    throws Exception;

}
