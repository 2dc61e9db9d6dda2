package oracle.apps.fnd.promise.graph;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.NamedPromise;

/**
 * Defines interface for all graph Promises that are expected to be used as Hashtable keys.
 * 
 */
public interface HashableNodePromise extends NodePromise, NamedPromise
{
  /**
   * Adds no methods of its own; it joins NodePromise and NamedPromise into one type.
   */
  public static final String RCS_ID =
    "$Header: HashableNodePromise.java 120.0 2005/05/07 10:48:53 builder ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.graph");
}
