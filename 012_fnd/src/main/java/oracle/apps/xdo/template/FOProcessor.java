package oracle.apps.xdo.template;

/**
 * The report engine's FO processor under the name the business suite's programs use.
 */
public class FOProcessor extends oracle.xdo.template.FOProcessor
{
  public FOProcessor()
  {
    super();
  }
}
