package oracle.xdo.servlet.metadata.track;

/**
 * Constants of the most-recent tracking.
 */
public class MostRecentConstants
{
  /**
   * What was done to a catalog object.
   */
  public enum Action
  {
    CREATE, READ, UPDATE
  }
}
