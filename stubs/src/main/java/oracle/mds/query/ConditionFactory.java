/*
 * Stand-in for the metadata store service, which is not served: the metadata-store repository
 * compiles against it, and an instance cannot be created here (the file repository runs instead).
 */
package oracle.mds.query;

public class ConditionFactory
{
  public static Condition createNameCondition(String[] patterns)
  {
    return new NameCondition();
  }

  public static NameCondition createNameCondition(String packageName, String pattern,
                                                  boolean recursive)
  {
    return new NameCondition();
  }
}
