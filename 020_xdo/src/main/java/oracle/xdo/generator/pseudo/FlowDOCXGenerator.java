package oracle.xdo.generator.pseudo;

import oracle.xdo.flowgenerator.docx.DOCXGenerator;

/**
 * Writes the FO document as a Word (docx) document through the
 * DOCXGenerator; the FO engine creates it from the "generator-class"
 * property.
 */
public class FlowDOCXGenerator extends FlowLayoutGenerator
{
  public FlowDOCXGenerator()
  {
    super(new DOCXGenerator());
  }
}
