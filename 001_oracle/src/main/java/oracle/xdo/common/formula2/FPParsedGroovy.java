package oracle.xdo.common.formula2;

/**
 * A function of a Groovy source, computed with the values of its parameters.
 */
public interface FPParsedGroovy
{
  public String getName();

  public FPVariable[] getParams();

  public FPData computeValue(FPContext context);
}
