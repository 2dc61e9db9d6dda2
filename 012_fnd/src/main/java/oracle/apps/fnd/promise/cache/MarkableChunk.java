/*
 * A chunk that can be duplicated and carries marks: who last used it and when, who last modified
 * it and when, and when it was last confirmed.
 */
package oracle.apps.fnd.promise.cache;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.util.Duplicable;

public interface MarkableChunk extends Chunk, Duplicable{
   static final String RCS_ID=
      "$Header: MarkableChunk.java 120.0 2005/05/07 10:47:37 appldev noship $";
   static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.promise.cache");

   /**
    * The sentinels sit at the ends of the long range, so UNSET compares below any real time and
    * ALWAYS_CONFIRMED and INVALID compare above it.
    */
   public final static long UNSET    = Long.MIN_VALUE;
   public final static long ALWAYS_CONFIRMED = Long.MAX_VALUE;
   // note that ALWAYS_CONFIRMED=INVALID though different purpose
   public final static long INVALID  = Long.MAX_VALUE;

   public boolean isUsed();
   public User getLastUser();
   public long getLastUseTime();
   /**
    * The marking caches call use on a read checkout and modify on a write checkout.
    */
   public void use(User waterMark);

   public boolean isModified();
   public User getLastModifier();
   public long getLastModificationTime();
   public void setLastModificationTime(User waterMark,long surogateATime);
   public void modify(User waterMark);

	public long getLastConfirmationTime();
   public void setLastConfirmationTime(long murphograph);
   public void confirmNow();
    
}
