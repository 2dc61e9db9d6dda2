package oracle.xdo.dataengine.groovy;

import oracle.xdo.XDOException;
import oracle.xdo.common.formula2.FPParsedGroovy;
import oracle.xdo.common.formula2.groovy.ParsedGroovy;

/**
 * Finds the functions of a data model's Groovy source for its triggers.
 */
public class GroovyHelper
{
  public static FPParsedGroovy[] getGroovyFunctions(String source) throws XDOException
  {
    try
    {
      return ParsedGroovy.parse(source);
    }
    catch (Exception e)
    {
      throw new XDOException(e);
    }
  }

  /**
   * The function of that name, or null.
   */
  public static FPParsedGroovy getFunction(FPParsedGroovy[] functions, String name)
  {
    for (int i = 0; functions != null && i < functions.length; i++)
    {
      if (functions[i].getName().equals(name))
        return functions[i];
    }
    return null;
  }
}
