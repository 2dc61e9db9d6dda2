package oracle.apps.xdo.template;

import java.io.InputStream;

/**
 * The report engine's RTF template processor under the name the business suite's programs use.
 */
public class RTFProcessor extends oracle.xdo.template.RTFProcessor
{
  public RTFProcessor(String pFileName)
  {
    super(pFileName);
  }

  public RTFProcessor(InputStream pIn)
  {
    super(pIn);
  }
}
