/*
 * Returns a fresh parser on each call, since a parser holds its parse state.
 */
package oracle.xdo.common.formula2;

public class FPParserFactory
{
  public static FPParser createFormulaParser()
  {
    return new FPParser();
  }
}
