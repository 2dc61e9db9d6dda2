package oracle.xdo.generator.pseudo;

import oracle.xdo.flowgenerator.rtf.RTFGenerator;

/**
 * Writes the FO document as RTF through the RTFGenerator.
 */
public class FlowRTFGenerator extends FlowLayoutGenerator
{
  public FlowRTFGenerator()
  {
    super(new RTFGenerator());
  }
}
