/*
 * Stand-in for BEEntityImpl of the maker's libraries, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.az.fwk.server;

public class BEEntityImpl
{
}
