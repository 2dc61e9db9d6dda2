/*
 * Stand-in for the process manager of the maker's application server (OPMN), which is not served
 * and not part of this program: only the members that the project's files call.
 */
package oracle.ias.opmn.optic;

/** The address of the process manager; none runs here, so it can't be reached. */
public class OpmnPhone
{
  public OpmnPhone(OpmnHostPort port, String oracleHome)
  {
    throw new IllegalStateException("No process manager (OPMN) runs with this server");
  }

  public String getHost()
  {
    return null;
  }

  public int getPort()
  {
    return -1;
  }
}
