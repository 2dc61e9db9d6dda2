package com.garsaza.access;

import java.io.Serializable;

/**
 * Holds one value of the Adapter
 */
public class SummaryRowField extends RowField implements Serializable
{

  /**
   * All constructors only forward to the matching RowField constructor.
   */
  public SummaryRowField( String pName, int pMaxLength )
  {
    super( pName, pMaxLength );
  }

  public SummaryRowField(Row pRow)
  {
    super( pRow );
  }

  public SummaryRowField( String pValue )
  {
    super( pValue );
  } 

// End of class
}
