package oracle.xdo.service.report.saw.wrapper;

/**
 * A session taken from a session cache; closing it gives it back.
 */
public interface BieeSessionHandle
{
  public String getSessionID();

  public void close();

  /** Gives the session back as broken by the given failure. */
  public void close(Exception reason);
}
