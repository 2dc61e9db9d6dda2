/*
 * Kinds a RangeEntity can carry. RangeEntity's toString prints the chosen kind.
 */
package oracle.as.management.rds.common;

enum RangeType {
  INSTANCE,
  ENDPOINT,
  ASSIGNED_ENDPOINT,
  PROTOCOL;

}
