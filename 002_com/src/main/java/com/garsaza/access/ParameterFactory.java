package com.garsaza.access;

/**
 *
 * This helper class is used to create parameter objects
 *
 *
 */

public class ParameterFactory implements Access{
  private static final String classname = ParameterFactory.class.getName();

  /**
   * Create a <code>Field</code> with a specified name, type, legnth and value
   *
   * @param pName
   * @param pType
   * @param pMaxlen
   * @param pValue
   * @return Field
   * @exception DataAccessException
   */
  public static Field createSimpleField(String pName, int pType,
                                        int pMaxlen, Object pValue)
                                        throws DataAccessException{
    // A null pValue gives a field created as NULL, and setValue is skipped. Any other value is
    // applied after creation, so the field's own setValue decides how the object is stored.
    Field               field=null;

    // a field without a value is created as NULL
    field = Field.createField(pName, pType, pMaxlen, (pValue ==null));

    // set field's value
    if (pValue !=null) { field.setValue(pValue); }
    return(field);
  }


  /**
   * Create a <code>Field</code> with the specified field's attributes
   *
   * @param pField
   * @return Field
   * @exception DataAccessException
   */
  public static Field createSimpleField(Field pField)
                                        throws DataAccessException{

    // Only the name, type, maximum length and current value are taken from pField.
    return(createSimpleField(pField.getName(),pField.getType(),
                             pField.getMaximumLength(),pField.getValue()));
  }


  ///////////////////////////////////////////////////////////////////////
  //                                                                   //
  // RowField Methods:  createRowField, addToRowField,
  //                    finishRowField
  //                                                                   //
  ///////////////////////////////////////////////////////////////////////



  /**
   * Create a <code>RowField</code> with the specified name
   * @param pName the name of the <code>Field</code>
   * @return RowField
   * @exception DataAccessException
   */
  public static RowField createRowField(String pName)
                                        throws DataAccessException{
    // The row starts as an empty VectorRow. addToRowField and finishRowField accept only
    // VectorRow-backed fields.
    return(createRowField(pName,new VectorRow()));
  }


  /**
   * Create a <code>RowField</code> with the specified name
   * @param pName the name of the <code>Field</code>
   * @param pRow the <code>Row</code> value for the <code>RowField</code>
   * @return RowField
   * @exception DataAccessException
   */
  public static RowField createRowField(String pName, Row pRow)
                                        throws DataAccessException{
    RowField field=null;

    // Type 7 is the row type. The cast needs createField to return a RowField for it, otherwise it
    // throws ClassCastException. The field is created non-NULL with length 0.
    field = (RowField)Field.createField(pName, 7, 0, false);
    // set Row value
    field.setValue(pRow);
    return(field);
  }


  /**
   * Add a <code>Field</code> to a <code>RowField</code>
   * @param pRow     the <code>RowField</code>
   * @param pField   the <code>Field</code> to add to the <code>RowField</code>
   * @exception DataAccessException
   */
  public static void addToRowField(RowField pRow, Field pField)
                                    throws DataAccessException{
    VectorRow row=null;

    try{
      // Any other Row, a null value or a failure in addField ends in the catch below.
      row = (VectorRow) pRow.getValue();
      row.addField(pField);

    }catch(Exception e){
      // Every failure, including ClassCastException and NullPointerException, is passed to rethrow
      // with the class name, the method name and the exception's toString text, which includes its
      // class name.
      DataAccessException.rethrow("ExceptionCaught",
           new Object[] {classname, "addToRowField",
           e.toString()}, e);
    }
  }


  /**
   * Close the <code>RowField</code>.
   * Use this method to free up resources if you don't need to do any further 
   * operations on the <code>RowField</code> 
   * @param pRow the <code>RowField</code>
   * @exception DataAccessException
   */
  public static void finishRowField(RowField pRow)
                                        throws DataAccessException{
    VectorRow row=null;

    try{
      // Closing is delegated to the VectorRow. Call this once the row is complete.
      row = (VectorRow) pRow.getValue();
      row.close();

    }catch(Exception e){
      DataAccessException.rethrow("ExceptionCaught",
           new Object[] {classname, "finishRowField",
           e.toString()}, e);
    }
  }


  /**
   * Get a <code>Field</code> in a <code>RowField</code>
   * @param pRow the <code>RowField</code>
   * @param iIndex the position of the <code>Field</code>
   * @exception DataAccessException
   */
  public static Field getRowField(RowField pRow, int iIndex)
                                    throws DataAccessException{
    // Nothing is wrapped here: exceptions from rowValue or getField reach the caller as they are.
    return(pRow.rowValue().getField(iIndex));
  }


  /**
   * Get the number of <code>Fields</code> in a <code>RowField</code>
   * @param pRow the <code>RowField</code>
   * @exception DataAccessException
   */
  public static int getRowFieldCount(RowField pRow)
                                     throws DataAccessException{
    return(pRow.rowValue().getFieldCount());
  }

  ///////////////////////////////////////////////////////////////////////
  //                                                                   //
  // RowsetField Methods: createRowsetField, addToRowsetField,
  //                      finishRowsetField, getRowsetField
  //                                                                   //
  ///////////////////////////////////////////////////////////////////////


  /**
   * Create a <code>RowsetField</code> with a specified name
   * @param pName
   * @return RowsetField
   * @exception DataAccessException
   */
  public static RowsetField createRowsetField(String pName)
                                        throws DataAccessException{
    // Starts from an empty VectorRowset, the only kind the add, remove and count methods accept.
    return(createRowsetField(pName,new VectorRowset()));
  }


  /**
   * Create a <code>RowsetField</code> with a specified name
   * @param pName
   * @param pRowset
   * @return RowsetField
   * @exception DataAccessException
   */
  public static RowsetField createRowsetField(String pName, Rowset pRowset)
                                              throws DataAccessException{
    RowsetField field=null;

    // Type 6 is the rowset type. As with rows, the cast relies on createField returning a
    // RowsetField.
    field = (RowsetField)Field.createField(pName, 6, 0, false);
    // set rowset value
    field.setValue(pRowset);
    return(field);
  }


  /**
   * Add a <code>RowField</code> to a <code>RowsetField</code>
   * @param pRowset  the <code>RowsetField</code>
   * @param pField   the <code>RowField</code> to add to the <code>RowsetField</code>
   * @exception DataAccessException
   */
  public static void addToRowsetField(RowsetField pRowset, RowField pField)
                                    throws DataAccessException{
    VectorRowset rowset=null;

    try{
      rowset = (VectorRowset) pRowset.getValue();
      // The field's Row is added, not the RowField itself, so later removal goes by the Row value.
      rowset.addRow(pField.rowValue());

    }catch(Exception e){
      DataAccessException.rethrow("ExceptionCaught",
           new Object[] {classname, "addToRowsetField",
           e.getMessage()}, e);
    }
  }


  /**
   * Remove a <code>RowField</code> from a <code>RowsetField</code>
   * @param pRowset  the <code>RowsetField</code>
   * @param pField   the <code>RowField</code> to remove from the <code>RowsetField</code>
   * @return true if the row was found and removed
   * @exception DataAccessException
   */
  public static boolean removeFromRowsetField(RowsetField pRowset, RowField pField)
                                    throws DataAccessException{
    VectorRowset rowset=null;
    boolean exist=false;

    try{
      rowset = (VectorRowset) pRowset.getValue();
      exist = rowset.removeRow(pField.rowValue());
    }catch(Exception e){
      DataAccessException.rethrow("ExceptionCaught",
           new Object[] {classname, "removeFromRowsetField",
           e.getMessage()}, e);
    }
    // exist stays false if rethrow returns instead of throwing.
    return(exist);
  }


  /**
   * Remove the row at the given position from a <code>RowsetField</code>
   * @param pRowset  the <code>RowsetField</code>
   * @param index    the position of the row to remove
   * @exception DataAccessException
   */
  public static void removeFromRowsetFieldAt(RowsetField pRowset, int index)
                                             throws DataAccessException{
    VectorRowset rowset=null;

    try{
      rowset = (VectorRowset) pRowset.getValue();
      rowset.removeRowAt(index);

    }catch(Exception e){
      DataAccessException.rethrow("ExceptionCaught",
           new Object[] {classname, "removeFromRowsetFieldAt",
           e.getMessage()}, e);
    }
  }


  /**
   * Add a <code>Field</code> to a <code>RowsetField</code>
   * @param pRowset  the <code>RowsetField</code>
   * @param pField     the <code>Field</code> to add to the <code>RowsetField</code>
   * @exception DataAccessException
   */
  public static void addToRowsetField(RowsetField pRowset, Field pField)
                                    throws DataAccessException{
    // The overload is chosen by static type. A RowField declared as RowField goes to the other
    // addToRowsetField, but one declared as Field lands here and is wrapped in a further row.
    RowField      row=null;

    try{
      // wrap the field in a single-field row
      row     = ParameterFactory.createRowField(null);
      ParameterFactory.addToRowField(row, pField);
      ParameterFactory.finishRowField(row);
      ParameterFactory.addToRowsetField(pRowset,row);

    }catch(Exception e){
      // DataAccessExceptions from the nested calls are also caught here and handed to rethrow
      // again.
      DataAccessException.rethrow("ExceptionCaught",
           new Object[] {classname, "addToRowsetField",
           e.getMessage()}, e);
    }
  }


  /**
   * Close the <code>RowsetField</code>.
   * Use this method to free up resources if you don't need to do any further 
   * operations on the <code>RowsetField</code> 
   * @param pRowset the <code>RowsetField</code>
   * @exception DataAccessException
   */
  public static void finishRowsetField(RowsetField pRowset)
                                        throws DataAccessException{
    VectorRowset rowset=null;

    try{
      rowset = (VectorRowset) pRowset.getValue();
      rowset.close();

    }catch(Exception e){
      DataAccessException.rethrow("ExceptionCaught",
           new Object[] {classname, "finishRowsetField",
           e.getMessage()}, e);
    }
  }


  /**
   * Get a <code>Row</code> in a <code>RowsetField</code>
   * @param pRowset the <code>RowsetField</code>
   * @param iIndex the position of the row
   * @exception DataAccessException
   */
  public static RowField getRowsetField(RowsetField pRowset, int iIndex)
                                    throws DataAccessException{
    RowField      row=null;
    VectorRowset  rowset=null;

    try{
      rowset = (VectorRowset) pRowset.getValue();
      // The row at iIndex is wrapped in a new unnamed RowField of type 7. A null row gives a NULL
      // field through createSimpleField.
      row    = (RowField) ParameterFactory.
                          createSimpleField(null, 7, 0,
                                            rowset.getRow(iIndex));

    }catch(Exception e){
      DataAccessException.rethrow("ExceptionCaught",
           new Object[] {classname, "getRowsetField",
           e.getMessage()}, e);
    }
    return(row);
  }


  /**
   * Get the number of <code>Rows</code> in a <code>RowsetField</code>
   * @param pRowset the <code>RowsetField</code>
   * @exception DataAccessException
   */
  public static int getRowsetFieldCount(RowsetField pRowset)
                                     throws DataAccessException{
    // -1 is returned only if rethrow returns without throwing.
    int cnt=-1;

    try{
      cnt = ((VectorRowset) pRowset.getValue()).getRowCount();

    }catch(Exception e){
      DataAccessException.rethrow("ExceptionCaught",
           new Object[] {classname, "getRowsetFieldCount",
           e.getMessage()}, e);
    }
    return(cnt);
  }


  /**
   * Advances the rowset of a RowsetField and gets that row.
   * @param pRowset the RowsetField to get the next row from
   * @return RowField, or null if there are no more rows
   * @exception DataAccessException
   */
  public static RowField getRowsetField(RowsetField pRowset)
                                       throws DataAccessException{
    // This moves the rowset's cursor: each call consumes one row, and the rowset is never reset
    // here.
    Rowset    rowset =pRowset.rowsetValue();
    RowField  rowfield=null;
    // When next() is false the walk is over and null is returned. Exceptions are not wrapped in
    // this method.
    if (rowset.next()) {
      rowfield=(RowField)ParameterFactory.createSimpleField(null,7,
                                                            0,rowset.getRow());}
    return(rowfield);
  }
}
