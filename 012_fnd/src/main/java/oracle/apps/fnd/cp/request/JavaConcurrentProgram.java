package oracle.apps.fnd.cp.request;

/**
 * A Java concurrent program: the request runner makes it with its no-argument constructor and
 * runs it once with the context of the request.
 */
public interface JavaConcurrentProgram
{
  public static final String RCS_ID = "$Header: JavaConcurrentProgram.java 120.0 2005/05/07 06:53:36 appldev ship $";

  public void runProgram(CpContext pCpContext);
}
