package oracle.apps.fnd.util;

import java.util.Enumeration;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.bali.share.collection.ImmutableArray;

/**
 * An immutable array that has sets that can be compared without regard
 * to order.
 */

public class CommutativeArray extends ImmutableArray {
  public static final String RCS_ID =
    "$Header: CommutativeArray.java 120.0 2005/05/07 11:19:44 appldev ship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util" );


  /**
   * Default constructor.
   */
  public CommutativeArray()
  {
    super();
  }

  /**
   * Array constructor.
   */
  public CommutativeArray( Object array[] )
  {
    super( array );
  }

  /**
   * Enumeration constructor.
   */
  public CommutativeArray( Enumeration e )
  {
    super( e );
  }

  /**
   * Vector constructor.
   */
  public CommutativeArray( Vector vec )
  {
    super( vec );
  }

  /**
   * Returns a hash code value for this array.  The hash code algorithm
   * does not take order into consideration so it is commutative.
   *
   * @return A hash code value for this array.
   */
  public int hashCode()
  {	
    // The hash is computed once and cached. This relies on the array contents never changing after
    // construction.
    if (isHashed)
    {		
      return hashCode;	
    }
    else
    {		
      isHashed = true;
      hashCode = 1;
      Object obj;

      for (int i=0;i<size();i++)
      {			
        obj = get(i);
        // XOR is commutative, so element order cannot change the result. For example, element
        // hashes 3 and 5 give 1^3^5 = 7 in either order. Null elements contribute 0.
        hashCode ^= (obj==null ? 0 : obj.hashCode());		
      }
			
      return hashCode;
    }
  }
	
  private boolean isHashed = false;
	private int hashCode = 1;

  /**
   * Tests for equality between another column.  Equality is determined
   * by testing whether every element in this column is also an
   * element in the other column.  The implementation makes no assumptions
   * about the position of an element within a column.
   *
   * @param array Other array to test.
   * @return True if columns are equal.
   */
  public boolean equals(ImmutableArray array)
  {
    // Ensure columns are of the same size.

    if ( array.size() != size() )
    {
      return false;
    }
    
    // Cycle through all elements in array.
    
    boolean found;
    
    for ( int i=0; i<size(); i++ )
    {
      found = false;
      
      // For each of the elements find a match.
      
      for ( int j=0; j<size(); j++ )
      {
        // The probe starts at the same position in the other array and wraps round, so it still
        // visits every position. For example, size 3 and i = 2 checks positions 2, 0, 1.
        if ( get(i) == null ? array.get( (i+j)%size() ) == null : get(i).equals( array.get( (i+j)%size() ) ) )
        {
          found = true;
        }
      }
      
      // Array is not equal if one of the items was not found.
      
      if ( !found )
      {
        return false;
      }
    }
    
    // Nothing went afoul equality test so pass.
    
    return true;
  }
}
