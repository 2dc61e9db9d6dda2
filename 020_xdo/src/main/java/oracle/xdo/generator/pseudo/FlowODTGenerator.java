package oracle.xdo.generator.pseudo;

import oracle.xdo.flowgenerator.odt.ODTGenerator;

/**
 * Writes the FO document as an OpenDocument text (odt) through the
 * ODTGenerator; the FO engine creates it from the "generator-class"
 * property.
 */
public class FlowODTGenerator extends FlowLayoutGenerator
{
  public FlowODTGenerator()
  {
    super(new ODTGenerator());
  }
}
