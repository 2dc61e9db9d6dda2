/*
 * Marks the top of an ordering: its _compareTo returns 1 for any argument, and it refuses
 * modification. The nested key type builds a chunk's primary key from a range key together with
 * this class.
 */
package oracle.apps.fnd.promise.cache;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.ObjectCompositingPrimaryKey;
import oracle.apps.fnd.promise.PrimaryKey;

public class MaximumOrderingChunk extends OrderingChunk implements OrderingChunk.PositiveInfinityComparable{
  public static final String RCS_ID=
    "$Header: MaximumOrderingChunk.java 120.0 2005/05/07 10:47:41 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.promise.cache");

   public static class MaximumElementPrimaryKey extends ObjectCompositingPrimaryKey{
       /**
        * Passing the class object alongside the range key keeps these keys apart from keys built
        * from the range key alone.
        */
       public MaximumElementPrimaryKey(PrimaryKey range){
           super(range,MaximumOrderingChunk.class);          
       }
   }
   
   public MaximumOrderingChunk(PrimaryKey elementKey,PrimaryKey rangeKey){
      super(elementKey, rangeKey);
   }


   /**
    * Returns 1 for every argument, including another maximum chunk, so it is never reported as
    * smaller or equal.
    */
   protected final int _compareTo(Object anotherChunk){
      return 1;
   }

   /**
    * Because of this, MarkingRandomAccessCache throws on a write checkout of such a chunk.
    */
   public final boolean isModifiable(){
      return false;
   }

}
