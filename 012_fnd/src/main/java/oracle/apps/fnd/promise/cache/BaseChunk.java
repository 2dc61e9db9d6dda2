package oracle.apps.fnd.promise.cache;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.PrimaryKey;

/**
 *
 * <p>This class provides base functionality for <CODE>Chunk</CODE>
 * instances.  It tracks the primary key of the chunk as well as the
 * last use, last modification and last confirmation of the chunk.
 *
 */
public abstract class BaseChunk implements MarkableChunk, Serializable {

  /**
   * The header string and this package name are handed to VersionInfo once, when the class is
   * initialised; RCS_ID_RECORDED keeps the result.
   */
  public static final String RCS_ID = "$Header: BaseChunk.java 120.0 2005/05/07 10:47:05 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache");

  /**
   *
   * Called during creation
   *
   */

  public BaseChunk(PrimaryKey key) {
    primaryKey = key;
  }

  /**
   * Report only the fields a subclass adds. bytes() already adds this class's own fields, so
   * counting them here would count them twice.
   */
  protected abstract int _bytes();

  public final int bytes() {
    // LOCAL_BYTES is 3 longs * 8 + 2 references * 8 = 40, so a subclass reporting 16 gives 56.
    return _bytes() + LOCAL_BYTES;
  }

  protected PrimaryKey primaryKey;

  public PrimaryKey getPrimaryKey() {
    return primaryKey;
  }

  public void canonizePrimaryKey(PrimaryKey key) {
    // Only an equal key may replace the stored one. getPrimaryKey() keeps the same value and only
    // the instance changes, which lets a cache share one key object among its chunks. An unequal
    // key throws IllegalArgumentException and leaves the chunk unchanged.
    if (!key.equals(primaryKey)) {
      throw new IllegalArgumentException("Canonized key must be equal to current key.");
    }
    primaryKey = key;
  }

  /**
   *
   * Has this chunk been used?
   *
   */

  public boolean isUsed() {
    // Long.MIN_VALUE means never used. use() and modify() always store the current clock, so any
    // recorded use differs from it.
    return (lastUseTime != Long.MIN_VALUE);
  }

  /**
   *
   * Who was the last (or current) user of this chunk?  This value is
   * only valid when <CODE>isUsed()</CODE> returns <CODE>true</CODE>.
   *
   */

  public User getLastUser() {
    return lastUser;
  }

  /**
   *
   * When was the last (or current) use of this chunk?  This value is
   * only valid when <CODE>isUsed()</CODE> returns <CODE>true</CODE>.
   *
   */

  public long getLastUseTime() {
    return lastUseTime;
  }

  /**
   *
   * Register that this chunk has been used.  This will update the
   * last use time and the last user.
   *
   */

  public void use(User user) {
    lastUseTime = System.currentTimeMillis();
    lastUser = user;
  }

  private long lastUseTime = Long.MIN_VALUE;
  /**
   * The user fields are transient but the times are not. After deserialisation isUsed() or
   * isModified() can be true while the matching user is null.
   */
  private transient User lastUser = null;

  /**
   *
   * Has this chunk been modified?
   *
   */

  public boolean isModified() {
    return (lastModificationTime != Long.MIN_VALUE);
  }

  /**
   *
   * Who was the last (or current) modifier of this chunk?  This value
   * is only valid when <CODE>isModified()</CODE> returns
   * <CODE>true</CODE>.
   *
   */

  public User getLastModifier() {
    return lastModifier;
  }

  /**
   *
   * When was the last (or current) modification of this chunk?  This
   * value is only valid when <CODE>isModified()</CODE> returns
   * <CODE>true</CODE>.
   *
   */

  public long getLastModificationTime() {
    return lastModificationTime;
  }

  /**
   *
   * Sets the last known time of modification together with the
   * modifier, who also becomes the last user.
   *
   */

  public void setLastModificationTime(User user, long time) {
    // This sets lastUser but leaves lastUseTime alone. Passing Long.MIN_VALUE as time makes
    // isModified() report false again.
    lastModificationTime = time;
    lastModifier = user;
    lastUser = user;
  }

  /**
   *
   * Register that this chunk has been modified.  This will update the
   * last modification time, last modifier, last use time, and last
   * user.
   *
   */

  public void modify(User user) {
    // Both times come from one clock read, so they are equal right after this call.
    lastUseTime = lastModificationTime = System.currentTimeMillis();
    lastModifier = user;
    lastUser = user;
  }

  private long lastModificationTime = Long.MIN_VALUE;
  private transient User lastModifier = null;

  /**
   *
   * When was the last (or current) confirmation of this chunk?  This
   * value is 0 or less if the cache implementation does not use
   * confirmation.
   *
   */

  public long getLastConfirmationTime() {
    return lastConfirmationTime;
  }

  /**
   *
   * Sets the last known time of confirmation.
   *
   */

  public void setLastConfirmationTime(long time) {
    lastConfirmationTime = time;
  }

  /**
   *
   * Register that this chunk has been confirmed.  This will update
   * the last confirmation time.
   *
   */

  public void confirmNow() {
    setLastConfirmationTime(System.currentTimeMillis());
  }

  /**
   * Stays Long.MIN_VALUE until confirmed, which satisfies the "0 or less" rule for caches without
   * confirmation.
   */
  private long lastConfirmationTime = Long.MIN_VALUE;

  /**
   * On failure this returns null rather than throwing, so callers must check the result. Fields
   * are copied by reference, so the copy shares primaryKey.
   */
  public Object clone() {
    try {
      return super.clone();
    }
    catch (Exception e) {
      return null;
    }
  }

  ///////////////////////////////////////////////////////////////////
  //
  // Byte Size instrumentation
  //
  ///////////////////////////////////////////////////////////////////

  private static int LOCAL_BYTES = 0 +
    ByteSized.LONG + // lastUseTime
    ByteSized.LONG + // lastModificationTime
    ByteSized.LONG + // lastConfirmationTime
    ByteSized.REFERENCE + // lastModifier
    ByteSized.REFERENCE; // lastUser

}
