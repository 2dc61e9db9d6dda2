package oracle.xdo.generator.pseudo;

import oracle.xdo.flowgenerator.html.HTMLGenerator;

/**
 * Writes the FO document as HTML through the HTMLGenerator.
 */
public class FlowHTMLGenerator extends FlowLayoutGenerator
{
  public FlowHTMLGenerator()
  {
    super(new HTMLGenerator());
  }
}
