package oracle.xdo.generator.pdf.pdfx;

import oracle.xdo.generator.pdf.PDFGenerator;

import org.apache.fop.apps.FOUserAgent;

/**
 * Writes PDF/X-3:2003.
 */
public class PDFXGenerator extends PDFGenerator
{
  protected void configure(FOUserAgent agent)
  {
    agent.getRendererOptions().put("pdf-x-mode", "PDF/X-3:2003");
  }
}
