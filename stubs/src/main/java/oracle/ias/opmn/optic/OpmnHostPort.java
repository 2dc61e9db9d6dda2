/*
 * Stand-in for the process manager of the maker's application server (OPMN), which is not served
 * and not part of this program: only the members that the project's files call.
 */
package oracle.ias.opmn.optic;

/** Which port of the process manager to reach. */
public class OpmnHostPort
{
  public static final OpmnHostPort REQUEST = new OpmnHostPort();
}
