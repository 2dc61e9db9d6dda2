package oracle.apps.fnd.promise.discovery;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.promise.cache.User;

/**
 * Defines interface for an object that discovers information about keys in a CachingSubset
**/
public interface Discoverer
{
  public static final String RCS_ID = "$Header: Discoverer.java 120.0 2005/05/07 10:48:44 builder noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache");

  /**
   * These are the possible results of discover. Test for them by equality: BEGINNING_COMPLETE |
   * ENDING_COMPLETE gives 3, which is no constant, and a fully complete result is COMPLETE, -1.
   */
  public static final int INCOMPLETE = 0;
  public static final int COMPLETE = -1;
  /**
   * Only one end of the list was reached by the returned keys.
   */
  public static final int BEGINNING_COMPLETE = 1;
  public static final int ENDING_COMPLETE = 2;

  /**
   * Retrieves list of keys and rows in a cacheable manner.
   * @param user object that represents the user and associates session-based data
   * @param filter object that defines list of fields to filter on
   * @param subset object that represents which subset of the list needs to be returned
   * @param keys set of PrimaryKeys cached
   * @param rows set of FieldArrays (one per PrimaryKey in keys)
   * @return completeness info value defined above
   **/
  public int discover(User user, Filter filter, CachingSubset subset, Vector keys, Vector rows)
    throws ReferenceException;
}
