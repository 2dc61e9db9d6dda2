package oracle.xdo.generator.pdf.pdfx;

import java.io.File;
import java.io.IOException;
import java.util.Properties;

import oracle.xdo.generator.pdf.PDFGenerator;
import oracle.xdo.generator.pdf.pdfa.PDFAGenerator;

import org.apache.fop.apps.FOUserAgent;
import org.apache.fop.apps.FopFactory;

/**
 * Writes PDF/X-3:2003: every font embedded as for PDF/A, the output intent of the ICC profile file
 * in pdfx-dest-output-profile-data or else of the coated-paper CMYK printing profile that PDFBox
 * ships, and a title where the document gives none, as PDF/X requires.
 */
public class PDFXGenerator extends PDFGenerator
{
  private static final String OUTPUT_PROFILE = "/org/apache/pdfbox/resources/icc/ISOcoated_v2_300_bas.icc";

  protected FopFactory newFopFactory() throws IOException
  {
    try
    {
      return FopFactory.newInstance(new File(".").toURI(), PDFAGenerator.embeddedFontConfig());
    }
    catch (org.xml.sax.SAXException e)
    {
      throw new IOException(e);
    }
  }

  protected void configure(FOUserAgent agent)
  {
    configurePDFX(agent, mProps);
  }

  /** Sets the PDF/X mode, its output intent profile and a title on FOP's user agent. */
  public static void configurePDFX(FOUserAgent agent, Properties props)
  {
    String profile = props == null ? null : props.getProperty("pdfx-dest-output-profile-data");
    agent.getRendererOptions().put("pdf-x-mode", "PDF/X-3:2003");
    agent.getRendererOptions().put("output-profile", profile != null && profile.trim().length() > 0
      ? new File(profile).toURI().toString() : PDFXGenerator.class.getResource(OUTPUT_PROFILE).toString());
    if (agent.getTitle() == null)
      agent.setTitle("Report");
  }
}
