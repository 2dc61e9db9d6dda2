package oracle.apps.fnd.common;

/**
 * A log that writes messages of a given severity for the objects of a module.
 * Severities rise from STATEMENT to UNEXPECTED; OFF writes nothing.
 */
public interface Log
{
  public static final int OFF = 0;
  public static final int STATEMENT = 1;
  public static final int PROCEDURE = 2;
  public static final int EVENT = 3;
  public static final int EXCEPTION = 4;
  public static final int ERROR = 5;
  public static final int UNEXPECTED = 6;

  public void setLevel(int pSeverity);
  public void setModule(String pModule);
  public boolean test(Object pThis, int pSeverity);
  public void write(Object pThis, Message pMessage, int pSeverity);
  public void write(Object pThis, String pString, int pSeverity);
  public void write(String pString, int pSeverity);
  public void writeEncoded(Object pThis, String pString, int pSeverity);
}
