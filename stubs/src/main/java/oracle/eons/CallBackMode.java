/*
 * Stand-in for the maker's event notification service (EONS), which is not served:
 * how a subscriber or RPC server runs its callbacks, one at a time or on several threads.
 */
package oracle.eons;

public enum CallBackMode
{
  SERIAL,
  PARALLEL
}
