package oracle.apps.fnd.util;

/**
 * Work that may end in any exception.
 */
public interface ExceptionalRunnable
{
  public void run() throws Exception;
}
