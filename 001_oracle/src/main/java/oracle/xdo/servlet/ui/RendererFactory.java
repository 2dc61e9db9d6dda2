/*
 * Hands every caller one shared L1BlafPlusRichRenderer, created when the class loads.
 */
package oracle.xdo.servlet.ui;

public class RendererFactory
{
  private static L1Renderer s_l1renderer = new L1BlafPlusRichRenderer();
 
  public static L1Renderer getL1Renderer()
  {
    return s_l1renderer;
  }
}
