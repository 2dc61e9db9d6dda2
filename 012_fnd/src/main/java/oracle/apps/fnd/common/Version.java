package oracle.apps.fnd.common;

/**
 * The release of the foundation classes; code that differs between releases tests major.
 */
public class Version
{
  public static final Integer major = new Integer(12);
  public static final Integer minor = new Integer(1);
}
