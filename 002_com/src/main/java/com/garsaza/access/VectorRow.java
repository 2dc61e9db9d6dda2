package com.garsaza.access;

import java.io.Serializable;

/**
 * The purpose of the VectorRow class is to contain the fields of
 * single row from adapter.
 */
public class VectorRow extends RowAdapter implements  Access, Serializable
{

  /**
   * Returns the field index (0...[n-1]), or -1 if no field has the name.
   */
  public int getFieldIndex(String pName)
  throws DataAccessException
  {
    for( int i = 0; i < getFieldCount(); i++ )
    {
      // Case-insensitive, and the first matching field wins.
      if( getField( i ).getName().equalsIgnoreCase( pName ) )
      {
        return i;
      }
    }
    return -1;
  }

  /**
   * Sets the field at the index (0...[n-1]).
   */
  public void setField(Field pField, int pIdx)
  {
    // pIdx must be below the current field count; call setFieldCount first to make room.
    m_fields.setElementAt(pField, pIdx);
  }

  public void setFieldCount(int pNewSize)
  {
    // Growing pads with null fields and shrinking drops trailing ones.
    m_fields.setSize(pNewSize);
  }

  /**
   * Trims the field storage to its current size.
   */
  public void close()
  {
    m_fields.trimToSize();
  }

// end of class
}
