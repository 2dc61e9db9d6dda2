/*
 * Groups the rows of a view by the value in one column, using an open-addressing hash table in
 * which each slot holds a ViewSubset of rows that share a value. putRow hashes through the view,
 * probes linearly past slots whose first row differs, and appends the row to the matching group or
 * to a new one. resize moves whole subsets into a larger prime-sized table. first and next walk
 * the occupied slots in table order, and getValue and getKey read a group and its shared value at
 * a slot.
 */
package oracle.xdo.template.online.dms.dataset;

import com.sun.java.util.collections.Arrays;

public final class Grouping
{
  /**
   * The table grows once mSize reaches 75% of capacity; with capacity 7 the limit is (int)5.25 =
   * 5.
   */
  private static double sLoadFactor = 0.75d;
  private View          mView       = null;
  private int           mCol        = -1;
  private ViewSubset[]  mValue      = null;
  private int           mSize       = 0;
  private int           mLimit      = 0;
  private int           mCapacity   = 0;

  Grouping( View v, int column )
  {
    mView = v;
    mCol = column;
    allocate( 7 );
  }
  
  private void allocate( int size )
  {
    mSize     = 0;
    // findPrime gives the smallest listed prime not below size, so allocate(7) yields 7 and the
    // first resize's allocate(8) yields 13 with a limit of 9.
    mCapacity = findPrime( size );
    mLimit    = (int)( mCapacity * sLoadFactor );
    mValue    = new ViewSubset[ mCapacity ];
  
    Arrays.fill( mValue, null );
  }

  private void resize()
  {
    ViewSubset[] value    = mValue;
    int          capacity = mCapacity;
    
    // Asking for one more than the current capacity moves to the next listed prime. The old arrays
    // are held locally, and each non-null subset is reinserted whole.
    allocate( mCapacity + 1 );

    for ( int i = 0; i < capacity; ++i )
    {
      ViewSubset val =  value[i];
      if ( val != null ) 
      {
        putSet( value[i] );
      }
    }
  }
  
  public void putRow( int row )
  {
    if ( mSize == mLimit )
    {
      resize();
    }
    
    ViewSubset list  = null;
    int      hash  = mView.hashCode( row, mCol );
    // Math.abs after the modulo keeps negative hashes in range; hash -10 with capacity 7 gives -3,
    // then slot 3.
    int      pos   = Math.abs( hash % mCapacity );
    Boolean  found = false;
    
    while ( !found )
    {
      list = mValue[ pos ];
      
      if ( list == null || list.size() == 0 )
      {
        found = true;
      }
      else
      {
        int value = list.get( 0 );
        
        // A slot belongs to this row's group when its first row has an equal value in the grouping
        // column, since every row of a subset shares that value.
        if ( mView.equals( row, value, mCol ) )
        {
          found = true;
        }
        else
        {
          pos = ( pos + 1 ) % mCapacity;
        }
      }
    } 
    
    // A new subset is created only for a null slot, and only then does the group count rise.
    if ( list == null )
    {
      list = new ViewSubset( mView );
      mValue[ pos ] = list;
      ++mSize;
    }
    else
    {
      list = mValue[ pos ];
    }
    
    list.add( row );
  }
  
  private void putSet( ViewSubset value )
  {
    if ( mSize == mLimit )
    {
      resize();
    }
    
    if ( value != null && value.size() > 0 )
    {
      // Hashing the subset's first row places a moved group where putRow will later look for it.
      // Groups are distinct, so the probe can stop at the first null slot.
      int  hash  = value.hashCode( 0, mCol );
      int  pos   = Math.abs( hash % mCapacity );
      
      while ( mValue[ pos ] != null )
      {
        pos = ( pos + 1 ) % mCapacity;
      } 

      mValue[ pos ]   = value;
      ++mSize;
    }
  }

  public int first()
  { 
    // Slot 0 is tested directly because next starts its search at pos + 1. The result is -1 when
    // there are no groups.
    if ( mValue[0] == null )
    {
      return next( 0 );
    }
    return 0;
  }
  
  public int next( int pos )
  {
    ++pos;
    
    while ( pos < mCapacity && mValue[ pos ] == null )
    {
      ++pos;
    }
    
    if ( pos < mCapacity )
    {
      return pos;
    }
    
    return -1;
  }
  
  public ViewSubset getValue( int pos )
  {
    return mValue[ pos ];
  }

  public Object getKey( int pos )
  {
    // Any array element will work. The keys are the same.
    return mValue[ pos ].getValue( 0, mCol );
  }
  
  // Static list of prime numbers.
  private static final int[] sPrimes = 
  {
    7,
    13,
    31,
    61,
    127,
    251,
    509,
    1021,
    2039,
    4093,
    8191,
    16381,
    32749,
    65521,
    131071,
    262139,
    524287,
    1048573,
    2097143,
    4194301,
    8388593,
    16777213,
    33554393,
    67108859,
    134217689,
    268435399,
    536870909,
    1073741789,
    Integer.MAX_VALUE
  };
  
  /**
   * A linear scan returns the first listed prime that is at least n.
   */
  private int findPrime( int n )
  {
    int top = sPrimes.length;
    int i = 0;

    for ( i = 0; i < top && sPrimes[ i ] < n; ++i );
    return ( i < top ? sPrimes[ i ] : -1 );
  }
  
  public static void main()
  {
  }
}
