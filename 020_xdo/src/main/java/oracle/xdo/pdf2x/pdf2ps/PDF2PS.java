/*
 * Converts a PDF file into PostScript: PDFBox loads the file and wraps it as a pageable document,
 * and a JDK stream print service writes the PostScript to the given stream. setConfig should be
 * called before convert, because the print attributes are read from the stored properties at each
 * conversion. The file-path overload opens a buffered file stream and hands it to the stream
 * overload.
 */
package oracle.xdo.pdf2x.pdf2ps;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;

import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.SimpleDoc;
import javax.print.StreamPrintService;
import javax.print.StreamPrintServiceFactory;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.PageRanges;
import javax.print.attribute.standard.Sides;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.printing.PDFPageable;

/**
 * Converts a PDF document into PostScript for printing.
 * <p>
 * The PDF interpreter and the PostScript writer of the document engine
 * are not part of this program: the pages are drawn by Apache PDFBox and
 * written as PostScript by the JDK's PostScript print stream. The settings
 * pdf2x-copies, pdf2x-page-ranges (such as "1-3,5") and pdf2x-sides
 * ("one-sided", "two-sided-long-edge", "two-sided-short-edge") are applied.
 */
public class PDF2PS
{
  private Properties mProps = new Properties();

  public PDF2PS()
  {
  }

  public void setConfig(Properties props)
  {
    // A null config becomes empty properties, so attributes() can always read from mProps.
    mProps = (props == null) ? new Properties() : props;
  }

  public void convert(String inputFile, String outputFile) throws IOException, PrintException
  {
    // The try block closes the file even when printing throws; the stream overload only flushes
    // and leaves closing to its caller.
    try (OutputStream out = new BufferedOutputStream(new FileOutputStream(outputFile)))
    {
      convert(inputFile, out);
    }
  }

  public void convert(String inputFile, OutputStream out) throws IOException, PrintException
  {
    DocFlavor flavor = DocFlavor.SERVICE_FORMATTED.PAGEABLE;
    StreamPrintServiceFactory[] factories =
      StreamPrintServiceFactory.lookupStreamPrintServiceFactories(flavor, "application/postscript");
    // The service lookup runs before loading, so no document is opened when the JDK offers no
    // PostScript stream printer.
    if (factories.length == 0)
      throw new PrintException("No PostScript stream printer");

    try (PDDocument doc = PDDocument.load(new File(inputFile)))
    {
      StreamPrintService service = factories[0].getPrintService(out);
      DocPrintJob job = service.createPrintJob();
      job.print(new SimpleDoc(new PDFPageable(doc), flavor, null), attributes());
      service.dispose();
    }
    out.flush();
  }

  private PrintRequestAttributeSet attributes()
  {
    PrintRequestAttributeSet attrs = new HashPrintRequestAttributeSet();
    String copies = mProps.getProperty("pdf2x-copies");
    // A count of 1 or less adds no attribute; a value that is not an integer throws
    // NumberFormatException.
    if (copies != null && Integer.parseInt(copies.trim()) > 1)
      attrs.add(new Copies(Integer.parseInt(copies.trim())));
    String ranges = mProps.getProperty("pdf2x-page-ranges");
    // Spaces become commas, so "1-3 5" reaches PageRanges as "1-3,5".
    if (ranges != null && ranges.trim().length() > 0)
      attrs.add(new PageRanges(ranges.trim().replace(' ', ',')));
    String sides = mProps.getProperty("pdf2x-sides");
    // Any other value adds no Sides attribute, leaving the print service's default.
    if ("two-sided-long-edge".equals(sides))
      attrs.add(Sides.TWO_SIDED_LONG_EDGE);
    else if ("two-sided-short-edge".equals(sides))
      attrs.add(Sides.TWO_SIDED_SHORT_EDGE);
    else if ("one-sided".equals(sides))
      attrs.add(Sides.ONE_SIDED);
    return attrs;
  }
}
