package oracle.xdo.servlet.definition.v11;

/**
 * A variable of a 1.1 or 2.0 definition: a string or string array bound value named by the
 * variable element, as in a 1.0 definition.
 */
public class VariableParser extends oracle.xdo.servlet.definition.VariableParser
{
  public VariableParser()
  {
    super();
  }
}
