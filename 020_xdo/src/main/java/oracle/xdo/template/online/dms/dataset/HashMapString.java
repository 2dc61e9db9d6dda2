/*
 * Maps string-pool indices from one view column to ViewSubsets of rows, using an open-addressing
 * table whose parallel arrays hold the index and its row group. put probes linearly from key %
 * capacity and appends the row to the matching group or to a new one. resize reinserts every pair
 * through putSet into a larger prime-sized table. first and next walk the occupied slots, and
 * getKey turns a stored index back into its string through the column's pool.
 */
package oracle.xdo.template.online.dms.dataset;

import com.sun.java.util.collections.Arrays;

import oracle.xdo.template.online.dms.common.IData;

public final class HashMapString
{
  private StringPool    mPool;
  private View          mView       = null;
  /**
   * Holds the pool index for each slot; -1 marks an empty slot, so -1 can't serve as a key.
   */
  private int[]         mKey        = null;
  private ViewSubset[]  mValue      = null;
  private int           mSize       = 0;
  private int           mLimit      = 0;
  private int           mCapacity   = 0;
  private static double sLoadFactor = 0.75d;

  // Static list of prime numbers.
  private static final int[] sPrimes = 
  {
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

  HashMapString( View v, int column )
  {
    mView = v;
    Column c = v.getInternalColumn( column );
    // Only a STRING column gets its pool and initial arrays; for any other type the tables stay
    // null.
    if ( c.getDataType() == IData.TYPE.STRING )
    {
      mPool = c.getPool();
      allocate( 7 );
    }
  }

  private void allocate( int size )
  {
    mSize     = 0;
    // This findPrime returns the first prime strictly greater than size. So allocate(7) gives 13
    // with a limit of (int)9.75 = 9, and a resize from 13 calls allocate(14), giving 31 with a
    // limit of 23.
    mCapacity = findPrime( size );
    mLimit    = (int)( mCapacity * sLoadFactor );
    mKey      = new int[ mCapacity ];
    mValue    = new ViewSubset[ mCapacity ];
  
    Arrays.fill( mKey, -1 );
  }
  
  private void resize()
  {
    int[]        key      = mKey;
    ViewSubset[] value    = mValue;
    int          capacity = mCapacity;
    
    // allocate resets mSize to zero, so the putSet calls below rebuild the count from the
    // reinserted pairs.
    allocate( mCapacity + 1 );

    for ( int i = 0; i < capacity; ++i )
    {
      int k =  key[i]; 
      if ( k != -1 ) 
      {
        putSet( k, value[i] );
      }
    }
  }
  
  public void put( int key, int value )
  {
    if ( mSize == mLimit )
    {
      resize();
    }
    
    // The pool index itself is the hash. Probing walks forward until it finds the same key or an
    // empty slot.
    int pos  = key % mCapacity; 
    int kval = mKey[ pos ]; 
    
    while ( kval != key && kval != -1 )
    {
      pos = ( pos + 1 ) % mCapacity;
      kval = mKey[ pos ]; 
    } 
    
    ViewSubset list = null;

    // An empty slot means a new key: the code records it, starts a fresh subset and counts it.
    if ( kval == -1 )
    {
      mKey[ pos ] = key;
      list = new ViewSubset( mView );
      mValue[pos] = list;
      ++mSize;
    }
    else
    {
      list = mValue[ pos ];
    }
    
    list.add( value );
  }
  
  public void putSet( int key, ViewSubset value )
  {
    if ( mSize == mLimit )
    {
      resize();
    }
    
    int pos  = key % mCapacity; 
    int kval = mKey[ pos ]; 
    
    while ( kval != key && kval != -1 )
    {
      pos = ( pos + 1 ) % mCapacity;
      kval = mKey[ pos ]; 
    } 
    
    mKey[ pos ] = key;
    mValue[pos] = value;

    ++mSize;
  }
  
  public int first()
  {
    // Slot 0 is checked here because next begins searching at pos + 1.
    if ( mKey[0] == -1 )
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

  public String getKey( int pos )
  {
    // Turns the stored pool index back into its string through the column's pool.
    return mPool.readString( mKey[ pos ] );
  }
  
  private int findPrime( int n )
  {
    int top = sPrimes.length;
    int i = 0;

    for ( i = 0; i < top && sPrimes[ i ] <= n; ++i );
    return ( i < top ? sPrimes[ i ] : -1 );
  }
  
  public static void main()
  {
  }
}
