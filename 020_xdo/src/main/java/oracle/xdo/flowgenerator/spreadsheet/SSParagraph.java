/*
 * Wraps a flow-generator Paragraph as a spreadsheet layout node that starts out one row tall.
 * calcHeight sizes the node from the images in the paragraph, and it only ever grows the height
 * and row count. updateInfo widens the column span to the column count. In the first render pass
 * the paragraph, its grid position and its spans go to the generator's paragraph renderer, and the
 * cell ranges it returns are recorded on the enclosing cell. The paragraph is serialized after the
 * CellInfo fields, behind a short presence flag.
 */
package oracle.xdo.flowgenerator.spreadsheet;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.Vector;

import oracle.xdo.common.io.tree.LeafData;
import oracle.xdo.common.io.tree.LeafDataFactory;
import oracle.xdo.excel.xlsx.CellStyle;
import oracle.xdo.excel.xlsx.XLSXWriter;
import oracle.xdo.flowgenerator.Paragraph;
import oracle.xdo.flowgenerator.chunks.Chunk;
import oracle.xdo.flowgenerator.chunks.Image;

/**
 * Paragraph.
 * <p/>
 */
public class SSParagraph extends CellInfo implements SSRenderable {
  private Paragraph mParagraph;
  
  public SSParagraph() {
     super();
  }
  
  public SSParagraph(Paragraph p) {
    super();
    mParagraph = p;
    setRowCount(1);
  } // SSParagraph

  public int getDataType() {
    return 9;
  }

  public Paragraph getParagraph() {
    return mParagraph;
  }

  /**
   * Only Image chunks set a size. Every other chunk keeps a height of -1, so it never raises the
   * row height or the row count.
   */
  public float calcHeight(SpreadsheetGenerator ssg) {
    Paragraph para = getParagraph();
    Vector contents = para.getContents();

    int rowCount = 1;
    float height = 0.0f;
    float rowHeight = 0.0f;
    
    for (int i = 0; i < contents.size(); i++) {
      float chunkWidth = -1.0f;
      float chunkHeight = -1.0f;


      Chunk c = (Chunk)contents.elementAt(i);
      if (c instanceof Image) {
        Image imageChunk = (Image)c;
        chunkWidth = imageChunk.getDestinationWidth();
        chunkHeight = imageChunk.getDestinationHeight();
        // An image wider than the node is scaled down to the node width, keeping its proportions.
        // For example, a 400 by 200 image in a width of 100 gets scale 0.25 and becomes 100 by 50.
        if (chunkWidth > 0.0f && chunkWidth > getWidth()) {
          float scale = getWidth() / chunkWidth;
          chunkHeight = chunkHeight * scale;
          chunkWidth = getWidth();
        }
        
        // calculate no. of Rows for Image
        int numRows = (int)Math.ceil(chunkHeight / ssg.getDefaultRowHeight());

        // With a default row height of 15, a 50-high image needs ceil(3.33) = 4 rows. That count
        // raises rowCount only when the generator does not avoid merged cells.
        if (!ssg.isAvoidMerged()) {
          if(numRows > rowCount) {
            rowCount = numRows;
          }
        }
      }

      // calculate the Row Height.
      if (rowHeight < chunkHeight) {
        rowHeight = chunkHeight;
      }
    }

    // The node height is taken from the tallest image, not from a sum of rows.
    height = rowHeight;

    // Update Height of SSParagraph
    if (getHeight() < height) {
      setHeight(height);
    }

    if (getRowCount() < rowCount) {
      setRowCount(rowCount);
    }
    
    return getHeight();
  }

  public void readData(DataInput in, LeafDataFactory ldFac) throws java.io.IOException {
    super.readData(in, ldFac);
    if (in.readShort() != 0) {
      mParagraph = new Paragraph();
      mParagraph.readData(in, ldFac);
    } else {
      mParagraph = null;
    }
  }

  public void writeData(DataOutput out, LeafDataFactory ldFac) throws java.io.IOException {
    super.writeData(out, ldFac);
    if (mParagraph == null) {
      out.writeShort(0);
    } else {
      out.writeShort(1);
      mParagraph.writeData(out, ldFac);
    }
  }

  /**
   * Takes the parent's row span only when the parent is an SSCell spanning several rows with a row
   * count of 1, and this paragraph has no span of its own.
   */
  public void transferFromParent(CellInfo parent) {
    // rowSpan by paragraph and rowCount by table cell
    if (parent instanceof SSCell && 
        parent.getRowSpan() > 1 && parent.getRowCount() == 1 &&
        getRowSpan() == 1) {
      setRowSpan(parent.getRowSpan());
    }
  } // transferFromParent

  public void updateInfo() {
    // The span is never narrowed here, only raised to the column count.
    if (getColCount() > getColSpan()) {
      // Sometimes a cell has an images that is larger than cell width.
      // If this happen we increase colSpan.
      setColSpan(getColCount()); 
    }
  } // updateInfo

  /**
   * The row is offset by the generator's first row. When no enclosing cell is given, there is no
   * cell style and the returned ranges are not stored.
   */
  public boolean render1(SpreadsheetGenerator gen, SSCell cell, LeafData parent, XLSXWriter writer) {
    Paragraph para = getParagraph();
    int colNo = getCol();
    int rowNo = getRow() + gen.getFirstRow();
    CellStyle cStyle = null;

    if (cell != null) {
      cStyle = cell.getCellStyle(); 
    }
    
    CellRange[] crs = gen.getParagraphRender().render(para, colNo, rowNo, cStyle,
                                                      getColSpan(), getRowSpan(),
                                                      false, getX(), getWidth());
    
    if (cell != null) {
      for (int i = 0; i < crs.length; i++) {
        cell.addCellRange(crs[i]);
      }
    }

    return false;
  }

  public boolean render2(SpreadsheetGenerator gen, SSCell cell, LeafData parent, XLSXWriter writer) {
    return false;
  }
  
} // SSParagraph
