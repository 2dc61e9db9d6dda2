package oracle.xdo.servlet.monitor;

/**
 * An update of a phase event, carrying the token of the phase it belongs to.
 */
public interface PhaseEventUpdate extends EventUpdate
{
  public long getToken();
}
