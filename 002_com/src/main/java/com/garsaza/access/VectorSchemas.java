/*
 * Stores Schema entries in the Vector that the Schemas superclass returns from getObject, calling
 * the inherited delta before each add, even when the schema is null and nothing is added.
 */
package com.garsaza.access;

import java.io.Serializable;
import java.util.Vector;

/**
 * Implementation of Schemas based on Vector -class
 */
public class VectorSchemas extends Schemas implements Access, Serializable
{
	private final static String classname = VectorSchemas.class.getName();
  public VectorSchemas()
  {
    super( 2 );
  }

  
  public VectorSchemas(Schemas pSchemas, int pType)
  {           
    super( pSchemas.getKey(), pSchemas.getDelta(), pType );
  }

  public VectorSchemas(int pKey, int pDelta )
  {
    super( pKey, pDelta, 2 );
  }

      
  public boolean contains(Schema pSchema)
  {
    return ((Vector)getObject()).contains( pSchema );
  }
  
  public void add(Schema pSchema)
  {
    delta();
    if( pSchema != null )
      ((Vector)getObject()).addElement( pSchema );
  }
  
  public void add(Schema pSchema, int pIndex)
  {
    Vector vector = (Vector)getObject();
    delta();
    if( pSchema != null )
    {
      // When the index lies beyond size(), the vector is padded with nulls to pIndex + 1 entries
      // and the schema is set at pIndex; index 5, for example, gives six entries.
      if( pIndex > size() )
      {
        vector.setSize( pIndex + 1 );
        vector.setElementAt( pSchema, pIndex );
      }
      else
        vector.insertElementAt( pSchema, pIndex );
    }
  }
  
  public Schema elementAt(int pIndex)
  {
    return (Schema)((Vector)getObject()).elementAt( pIndex );
  }
  
  public void trim()
  {
    ((Vector)getObject()).trimToSize();
  }

// end of class
}
