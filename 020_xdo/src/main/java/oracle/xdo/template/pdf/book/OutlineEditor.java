/*
 * Builds a fresh PDF outline from an OutlineItem tree and writes the document out. The caller sets
 * the root item, calls createOutline, then calls generatePDF. The root's children become the
 * top-level bookmarks, and their children nest beneath them in turn. Each bookmark targets a
 * remote file page, a local page found by its object number, or a script, in that priority. A PDF
 * the editor loaded from a stream is closed after saving, while a document taken from a parser
 * stays open.
 */
package oracle.xdo.template.pdf.book;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.xdo.template.pdf.PDFParser;

import org.apache.pdfbox.cos.COSObjectKey;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.filespecification.PDSimpleFileSpecification;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionGoTo;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionJavaScript;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionRemoteGoTo;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageFitDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDDocumentOutline;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineNode;

/**
 * Writes an outline (bookmarks) into a PDF document: the children of the
 * root item become the top entries, and the document's former outline is
 * replaced. The PDF is read and written by Apache PDFBox.
 */
public class OutlineEditor
{
  private final PDDocument mDoc;
  /**
   * True only when the document was loaded here, so generatePDF may close it.
   */
  private final boolean mOwnsDoc;
  private OutlineItem mRoot;
  private Properties mProps;

  public OutlineEditor(InputStream pdf) throws IOException
  {
    mDoc = PDDocument.load(pdf);
    mOwnsDoc = true;
  }

  public OutlineEditor(PDFParser parser)
  {
    mDoc = parser.getDocument();
    mOwnsDoc = false;
  }

  public void setConfig(Properties props)
  {
    mProps = props;
  }

  public void setRootItem(OutlineItem root)
  {
    mRoot = root;
  }

  public void createOutline() throws IOException
  {
    PDDocumentOutline outline = new PDDocumentOutline();
    // With no root item, the document gets an empty outline, which still replaces any existing
    // one.
    if (mRoot != null)
      addChildren(outline, mRoot);
    mDoc.getDocumentCatalog().setDocumentOutline(outline);
  }

  private void addChildren(PDOutlineNode node, OutlineItem item) throws IOException
  {
    Vector children = item.getChildren();
    for (int i = 0; i < children.size(); i++)
    {
      OutlineItem child = (OutlineItem)children.elementAt(i);
      PDOutlineItem entry = new PDOutlineItem();
      entry.setTitle(child.getName() == null ? "" : child.getName());
      setTarget(entry, child);
      node.addLast(entry);
      // Depth-first: the entry is attached before its own children are added beneath it.
      addChildren(entry, child);
    }
  }

  private void setTarget(PDOutlineItem entry, OutlineItem item) throws IOException
  {
    if (item.getRemoteFile() != null)
    {
      PDActionRemoteGoTo action = new PDActionRemoteGoTo();
      PDSimpleFileSpecification file = new PDSimpleFileSpecification();
      file.setFile(item.getRemoteFile());
      action.setFile(file);
      PDPageFitDestination dest = new PDPageFitDestination();
      // The remote page is 0-based and is -1 when unset, so an unset page becomes page 0.
      dest.setPageNumber(Math.max(item.getRemotePage(), 0));
      action.setD(dest.getCOSObject());
      entry.setAction(action);
      return;
    }
    // A local page reference wins over a script; if the reference names no page of this document
    // and a script exists, the script is used instead.
    PDPage page = (item.getAction() == null) ? null : pageOf(item.getAction());
    if (page != null)
    {
      PDPageFitDestination dest = new PDPageFitDestination();
      dest.setPage(page);
      PDActionGoTo action = new PDActionGoTo();
      action.setDestination(dest);
      entry.setAction(action);
    }
    else if (item.getScript() != null)
    {
      entry.setAction(new PDActionJavaScript(item.getScript()));
    }
  }

  /** The page of an "objnum gen R" reference, or null. */
  private PDPage pageOf(String ref)
  {
    StringTokenizer st = new StringTokenizer(ref);
    if (!st.hasMoreTokens())
      return null;
    // Only the object number is matched, and the generation number and R are ignored; a
    // non-numeric first token throws NumberFormatException.
    long num = Long.parseLong(st.nextToken());
    for (PDPage page : mDoc.getPages())
    {
      COSObjectKey key = mDoc.getDocument().getKey(page.getCOSObject());
      if (key != null && key.getNumber() == num)
        return page;
    }
    return null;
  }

  public void generatePDF(OutputStream out) throws IOException
  {
    try
    {
      mDoc.save(out);
    }
    finally
    {
      // A document taken from a PDFParser is left open for its owner.
      if (mOwnsDoc)
        mDoc.close();
    }
  }
}
