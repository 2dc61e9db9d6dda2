/*
 * Hands out one shared factory instance, which builds each MostRecentEntry by passing the path,
 * time and action straight to its constructor.
 */
package oracle.xdo.servlet.metadata.track;

/**
 * Creates the objects of the most-recent tracking.
 */
public class ObjectFactory
{
  private static final ObjectFactory s_instance = new ObjectFactory();

  public static ObjectFactory getInstance()
  {
    return s_instance;
  }

  public MostRecentEntry createMostRecentEntry(String path, long time,
                                               MostRecentConstants.Action action)
  {
    return new MostRecentEntry(path, time, action);
  }
}
