/*
 * Hidden parameter value that reports UI type code 3.
 */
package oracle.xdo.servlet;

public class HiddenParameter extends ParameterImpl {
  public int getUIType() {
      return 3;
  }

  public boolean isHidden() {
      return true;
  }
}
