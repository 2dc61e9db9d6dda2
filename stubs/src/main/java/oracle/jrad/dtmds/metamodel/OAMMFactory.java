/*
 * Stand-in for OAMMFactory of the maker's libraries, which is not served:
 * only the members that the project's files call.
 */
package oracle.jrad.dtmds.metamodel;

public class OAMMFactory
{
}
