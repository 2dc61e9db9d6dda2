/*
 * Empty class whose only member is a no-argument constructor.
 */
package oracle.xdo.service.report.saw.wrapper.v6;

public class SawErrorDetailsLevelImpl
{
  public SawErrorDetailsLevelImpl()
  {
    super();
  }
}
