package oracle.apps.fnd.cp.request;

/**
 * A Java concurrent program: the request runner makes it with its no-argument constructor and
 * runs it once with the context of the request.
 */
public interface JavaConcurrentProgram
{
  public void runProgram(CpContext pCpContext);
}
