/*
 * Holds one worksheet of a BIFF8 workbook between reading and writing. parse walks the sheet's
 * records in the workbook bytes. It turns cell, row, merged-cell and conditional-format records
 * into BRow and BCell objects, and keeps every other record as raw bytes in mItems, with string
 * markers showing where each object-held part sat. Before writing, prepareToWrite rebuilds the
 * conditional format ranges from the cells' CF numbers, and addStrings puts cell strings into the
 * shared string table that writeCell looks up by index. writeTo then replays mItems in order,
 * regenerating each part at its marker, or builds a minimal sheet when nothing was parsed.
 */
package oracle.xdo.excel.user.bimpl;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import oracle.xdo.common.io.LE;
import oracle.xdo.excel.biff.BIFFString;
import oracle.xdo.excel.biff.BIFFWriter;
import oracle.xdo.excel.biff.BLANK;
import oracle.xdo.excel.biff.BOOLERR;
import oracle.xdo.excel.biff.BOUNDSHEET;
import oracle.xdo.excel.biff.LABELSST;
import oracle.xdo.excel.biff.NUMBER;
import oracle.xdo.excel.biff.RK;
import oracle.xdo.excel.common.AutoExpandVector;
import oracle.xdo.excel.user.Row;
import oracle.xdo.excel.user.Sheet;
import oracle.xdo.excel.user.biff.GlobalBlock;

/**
 * A worksheet of a BIFF8 workbook stream: the records from its BOF to its
 * EOF. The cell table (rows and cells), the merged cells and the
 * conditional formats are read into objects; the other records are kept as
 * read. On writing, the cell table takes the place where it was, and the
 * merged cells and conditional formats theirs (or the end of the sheet).
 */
public class BSheet implements Sheet
{
  /**
   * The three part markers are stored in mItems and recognised in writeTo by identity (==), which
   * holds because place always adds these same constants.
   */
  private static final String CELLS = "CELLS";
  private static final String MERGED = "MERGEDCELLS";
  private static final String CONDFMTS = "CONDFMT";
  /**
   * Rows of exactly this height in points are written by writeRow without the custom-height flag
   * 0x40.
   */
  private static final float DEFAULT_ROW_HEIGHT = 12.75f;

  private BOUNDSHEET mBoundSheet;
  private GlobalBlock mGlobal;
  // records as read (byte[]) and the places of the parts read into objects (String)
  private Vector mItems = new Vector();
  /**
   * Rows indexed by row number; slots for rows never created hold null, so every loop over it
   * skips nulls.
   */
  private AutoExpandVector mRows = new AutoExpandVector();
  private CFBlock mCF = new CFBlock();
  // records that follow the FORMULA record of a cell (shared formula, array, table)
  private Hashtable mFormulaRecords = new Hashtable();

  public BSheet(BOUNDSHEET bs, GlobalBlock global)
  {
    mBoundSheet = bs;
    mGlobal = global;
  }

  /** Makes a copy of the sheet, with its records and cells. */
  public BSheet(BSheet src, BOUNDSHEET bs, GlobalBlock global)
  {
    this(bs, global);
    // Vector.clone is shallow, so the raw record arrays and part markers are shared with the
    // source sheet, and the markers keep their identity for writeTo.
    mItems = (Vector)src.mItems.clone();
    mCF = (CFBlock)src.mCF.clone();
    // Rows and cells are rebuilt one by one rather than cloned, so the copy owns its own BRow and
    // BCell objects; null rows and null cells are skipped.
    for (int r = 0; r < src.mRows.size(); r++)
    {
      BRow srcRow = (BRow)src.mRows.elementAt(r);
      if (srcRow == null)
        continue;
      BRow row = (BRow)createRow(r);
      row.setHeight(srcRow.getHeight());
      row.setHide(srcRow.isHidden());
      for (int c = 0; c <= srcRow.getLastColumnNo(); c++)
      {
        BCell s = (BCell)srcRow.getCell(c);
        if (s != null)
        {
          BCell d = (BCell)row.createCell(c);
          copyCell(s, d);
          // The extra records list of a formula cell is keyed by the new cell so writeFormula
          // finds it for the copy.
          if (src.mFormulaRecords.get(s) != null)
            mFormulaRecords.put(d, src.mFormulaRecords.get(s));
        }
      }
    }
  }

  /**
   * Type codes match writeCell: 0 number, 1 string, 2 formula, 4 boolean, 5 error, 6 date; any
   * other type carries only its XF, spans and CF number, which are copied for every type.
   */
  private void copyCell(BCell s, BCell d)
  {
    d.setXFNo(s.getXFNo());
    switch (s.getType())
    {
      case 0: d.setNumericValue(s.getNumericValue()); break;
      case 1: d.setStringValue(s.getStringValue()); break;
      case 2: d.setFormula(s.getFormula()); break;
      case 4: d.setBooleanValue(s.getBooleanValue()); break;
      case 5: d.setErrorValue(s.getErrorValue()); break;
      case 6: d.setDateValue(s.getDateValue()); break;
    }
    d.setColumnSpan(s.getColumnSpan());
    d.setRowSpan(s.getRowSpan());
    d.setCFNo(s.getCFNo());
  }

  public GlobalBlock getGlobalBlock()
  {
    return mGlobal;
  }

  public CFBlock getCFBlock()
  {
    return mCF;
  }

  public String getSheetName()
  {
    return mBoundSheet.getSheetName();
  }

  public void setSheetName(String sheetName)
  {
    mBoundSheet.setSheetName(sheetName);
  }

  public int getSheetNo()
  {
    // Gives -1 when the workbook's sheet list does not hold this sheet.
    return mGlobal.getSheets().indexOf(this);
  }

  public int getRowNo(BRow row)
  {
    return mRows.indexOf(row);
  }

  public int getFirstRowNo()
  {
    // Returns the index of the first non-null row, or -1 when every slot is null.
    for (int i = 0; i < mRows.size(); i++)
      if (mRows.elementAt(i) != null)
        return i;
    return -1;
  }

  public int getLastRowNo()
  {
    mRows.shrink();
    // When the vector is empty this is -1, and the row loops in writeCells then do nothing.
    return mRows.size() - 1;
  }

  public Row getRow(int rowNo)
  {
    // Row numbers beyond the vector give null instead of an exception.
    return rowNo < mRows.size() ? (Row)mRows.elementAt(rowNo) : null;
  }

  public Row createRow(int rowNo)
  {
    // A new empty row is stored at rowNo; parse and cell() call this only after getRow returned
    // null.
    BRow row = new BRow(this);
    mRows.setAt(rowNo, row);
    return row;
  }

  /**
   * Finds or creates the row and cell at a position; a negative xf keeps the cell's current
   * format, which merged ranges and conditional formats rely on so they leave the XF read from the
   * cell record alone.
   */
  private BCell cell(int rowNo, int colNo, int xf)
  {
    BRow row = (BRow)getRow(rowNo);
    if (row == null)
      row = (BRow)createRow(rowNo);
    BCell cell = (BCell)row.getCell(colNo);
    if (cell == null)
      cell = (BCell)row.createCell(colNo);
    if (xf >= 0)
      cell.setXFNo(xf);
    return cell;
  }

  /** Reads the sheet's records, from its BOF to its EOF. */
  public void parse()
  {
    byte[] data = mGlobal.getData();
    // Reading starts at the sheet's BOF and runs to its matching EOF or the end of the data; each
    // record is a 2-byte id, a 2-byte size and size body bytes.
    int pos = (int)mBoundSheet.getStartPosition();
    Vector condFmts = new Vector();
    CONDFMT curCF = null;
    BCell lastFormula = null;
    // BOF raises depth and EOF lowers it: the sheet's own BOF makes it 1, and a chart substream
    // inside makes it 2, where every record goes to the default branch and is kept raw until its
    // EOF brings depth back to 1.
    int depth = 0;
    while (pos + 4 <= data.length)
    {
      int id = LE.readUInt16(data, pos);
      int size = LE.readUInt16(data, pos + 2);
      int b = pos + 4;
      // Most cell records start with row, column and XF; the size checks keep short records from
      // reading past their body.
      int row = size >= 2 ? LE.readUInt16(data, b) : 0;
      int col = size >= 4 ? LE.readUInt16(data, b + 2) : 0;
      int xf = size >= 6 ? LE.readUInt16(data, b + 4) : 0;
      boolean formulaRecord = false;
      // the records of an embedded chart's substream are kept as they are
      switch (depth > 1 ? -1 : id)
      {
        case 0x0200: // DIMENSIONS
          // DIMENSIONS and every cell or ROW record all map to CELLS, so the whole cell table is
          // written once, at the first such record.
          place(CELLS);
          break;
        case 0x020B: // INDEX, left out: it is optional, and its offsets change
        case 0x00D7: // DBCELL, likewise
          break;
        case 0x0208: // ROW
        {
          place(CELLS);
          BRow r = (BRow)getRow(row);
          if (r == null)
            r = (BRow)createRow(row);
          // Row height is stored in twentieths of a point with the top bit masked off; a raw 255
          // gives 12.75.
          r.setHeight((LE.readUInt16(data, b + 6) & 0x7FFF) / 20f);
          r.setHide((LE.readUInt16(data, b + 12) & 0x20) != 0);
          break;
        }
        case 0x00FD: // LABELSST
          place(CELLS);
          cell(row, col, xf).setStringValue(mGlobal.getSSTString((int)LE.readUInt32(data, b + 6)));
          break;
        case 0x0204: // LABEL
          place(CELLS);
          cell(row, col, xf).setStringValue(new BIFFString(data, b + 6, 16).toString());
          break;
        case 0x0203: // NUMBER
          place(CELLS);
          setNumber(cell(row, col, xf), LE.readIEEEDouble(data, b + 6));
          break;
        case 0x027E: // RK
          place(CELLS);
          setNumber(cell(row, col, xf), RK.decode(data, b + 6));
          break;
        case 0x00BD: // MULRK
          place(CELLS);
          // Each MULRK entry is 6 bytes (XF and RK value) after row and first column, with 2
          // trailing bytes for the last column; a size of 18 gives (18 - 6) / 6 = 2 cells, at col
          // and col + 1.
          for (int i = 0; i < (size - 6) / 6; i++)
            setNumber(cell(row, col + i, LE.readUInt16(data, b + 4 + 6 * i)), RK.decode(data, b + 6 + 6 * i));
          break;
        case 0x0201: // BLANK
          place(CELLS);
          cell(row, col, xf);
          break;
        case 0x00BE: // MULBLANK
          place(CELLS);
          // Each MULBLANK entry is a 2-byte XF; a size of 10 gives (10 - 6) / 2 = 2 blank cells.
          for (int i = 0; i < (size - 6) / 2; i++)
            cell(row, col + i, LE.readUInt16(data, b + 4 + 2 * i));
          break;
        case 0x0205: // BOOLERR
          place(CELLS);
          // A zero second byte marks a boolean, otherwise the first byte is an error code;
          // writeCell writes the two back as separate BOOLERR types.
          if (data[b + 7] == 0)
            cell(row, col, xf).setBooleanValue(data[b + 6] != 0);
          else
            cell(row, col, xf).setErrorValue(data[b + 6] & 0xFF);
          break;
        case 0x0006: // FORMULA
        {
          place(CELLS);
          BFormula f = new BFormula();
          f.setResultBytes(data, b + 6, 8);
          f.setOptionFlags(LE.readUInt16(data, b + 14));
          f.setParsedExpression(data, b + 20, size - 20);
          // Remembered so the STRING, SHRFMLA, ARRAY or TABLE records right after it attach to
          // this cell.
          lastFormula = cell(row, col, xf);
          lastFormula.setFormula(f);
          formulaRecord = true;
          break;
        }
        case 0x0207: // STRING, the string result of the formula before
          if (lastFormula != null)
          {
            BFormula f = (BFormula)lastFormula.getFormula();
            f.setResultString(new BIFFString(data, b, 16).toString());
            lastFormula.setFormula(f);
          }
          formulaRecord = true;
          break;
        case 0x04BC: // SHRFMLA
        case 0x0221: // ARRAY
        case 0x0236: // TABLE
          if (lastFormula != null)
          {
            // The whole record, header included, is kept and written back by writeFormula right
            // after this cell's FORMULA record.
            byte[] rec = new byte[size + 4];
            System.arraycopy(data, pos, rec, 0, rec.length);
            Vector recs = (Vector)mFormulaRecords.get(lastFormula);
            if (recs == null)
              mFormulaRecords.put(lastFormula, recs = new Vector());
            recs.addElement(rec);
          }
          formulaRecord = true;
          break;
        case 0x00E5: // MERGEDCELLS
          place(MERGED);
          // Each range is 8 bytes: first row, last row, first column, last column. The spans go on
          // the top-left cell; rows 2 to 4 and columns 1 to 3 give row span 3 and column span 3.
          for (int i = 0; i < LE.readUInt16(data, b); i++)
          {
            int p = b + 2 + 8 * i;
            int r1 = LE.readUInt16(data, p), r2 = LE.readUInt16(data, p + 2);
            int c1 = LE.readUInt16(data, p + 4), c2 = LE.readUInt16(data, p + 6);
            BCell c = cell(r1, c1, -1);
            c.setColumnSpan(c2 - c1 + 1);
            c.setRowSpan(r2 - r1 + 1);
          }
          break;
        case 0x01B0: // CONDFMT
          place(CONDFMTS);
          // b + size - 1 is the index of the record's last byte, so CONDFMT and addCF see the
          // record from its header to its end.
          curCF = new CONDFMT(data, pos, b + size - 1);
          condFmts.addElement(curCF);
          break;
        case 0x01B1: // CF
          // CF records belong to the latest CONDFMT; with none before them they are dropped.
          if (curCF != null)
            curCF.addCF(data, pos, b + size - 1);
          break;
        default:
          if (id == 0x0809)
            depth++;
          // An inner chart EOF only lowers depth to 1; only the sheet's own EOF places the parts
          // not yet seen, ahead of the EOF record itself.
          if (id == 0x000A && --depth <= 0)
          {
            // merged cells and conditional formats go before the EOF when the sheet had none
            place(MERGED);
            place(CONDFMTS);
          }
          byte[] rec = new byte[size + 4];
          System.arraycopy(data, pos, rec, 0, rec.length);
          mItems.addElement(rec);
      }
      // Any record other than FORMULA, STRING, SHRFMLA, ARRAY or TABLE ends the formula chain, so
      // a later STRING is not attached to an older cell.
      if (!formulaRecord)
        lastFormula = null;
      pos = b + size;
      // Stops at the sheet's own EOF so records of the following sheets are not read.
      if (id == 0x000A && depth <= 0)
        break;
    }
    // Runs after all cell records, so existing cells already have their XF; each cell in a
    // conditional format's ranges gets that format's number, and blank cells are created where
    // none existed.
    for (int i = 0; i < condFmts.size(); i++)
    {
      CONDFMT cf = (CONDFMT)condFmts.elementAt(i);
      int cfNo = mCF.getCFNo(cf);
      Vector ranges = cf.getRanges();
      for (int j = 0; j < ranges.size(); j++)
      {
        int[] r = (int[])ranges.elementAt(j);
        for (int rowNo = r[0]; rowNo <= r[1]; rowNo++)
          for (int colNo = r[2]; colNo <= r[3]; colNo++)
            cell(rowNo, colNo, -1).setCFNo(cfNo);
      }
    }
  }

  // sets a number; with a date or time format it is a date (type 6)
  private void setNumber(BCell cell, double value)
  {
    // The XF was set by cell() before this call, so its number format decides the type: with a
    // date or time format the value stays the same double and only the type becomes 6, which
    // writeCell still writes as NUMBER.
    cell.setNumericValue(value);
    oracle.xdo.excel.xlsx.CellStyle s = new oracle.xdo.excel.xlsx.CellStyle();
    s.setNumberFormat(mGlobal.getStyle(cell.getXFNo()).getNumberFormat().getFormatString());
    if (s.isDateTimeNumberFormat())
      cell.setType(6);
  }

  private void place(String part)
  {
    // Each marker is added once, so its position is that of the first record of its part.
    if (!mItems.contains(part))
      mItems.addElement(part);
  }

  /** Rebuilds the conditional format table from the cells. */
  public void prepareToWrite()
  {
    // Ranges come only from the cells' CF numbers, so moved, copied or new cells are covered;
    // cells are visited row by row, left to right.
    mCF.clearRanges();
    for (int r = 0; r < mRows.size(); r++)
    {
      BRow row = (BRow)mRows.elementAt(r);
      for (int c = 0; row != null && c <= row.getLastColumnNo(); c++)
      {
        BCell cell = (BCell)row.getCell(c);
        if (cell != null && cell.getCFNo() >= 0)
          mCF.addCellPosition(cell.getCFNo(), c, r);
      }
    }
  }

  /** Adds the strings of the cells to the workbook's shared strings. */
  public void addStrings(GlobalBlock global)
  {
    for (int r = 0; r < mRows.size(); r++)
    {
      BRow row = (BRow)mRows.elementAt(r);
      for (int c = 0; row != null && c <= row.getLastColumnNo(); c++)
      {
        BCell cell = (BCell)row.getCell(c);
        // Only type 1 cells need an entry; writeCell looks their index up with getSSTNo, so this
        // must run before writeTo.
        if (cell != null && cell.getType() == 1)
          global.addSSTString(cell.getStringValue());
      }
    }
  }

  public void writeTo(BIFFWriter out) throws IOException
  {
    // No items means the sheet was never parsed, as with a newly created sheet.
    if (mItems.isEmpty())
    {
      // a new sheet: BOF, the cells, a sheet window and EOF
      byte[] bof = new byte[20];
      LE.writeUInt16(0x0809, bof, 0);
      LE.writeUInt16(16, bof, 2);
      LE.writeUInt16(0x0600, bof, 4);
      LE.writeUInt16(0x0010, bof, 6);
      out.write(bof);
      writeCells(out);
      byte[] window2 = new byte[22];
      LE.writeUInt16(0x023E, window2, 0);
      LE.writeUInt16(18, window2, 2);
      LE.writeUInt16(0x06B6, window2, 4);
      LE.writeUInt16(0x40, window2, 10);
      out.write(window2);
      writeMerged(out);
      mCF.writeTo(out);
      out.write(new byte[] { 0x0A, 0, 0, 0 });
      return;
    }
    for (int i = 0; i < mItems.size(); i++)
    {
      Object item = mItems.elementAt(i);
      // Markers are matched by identity; every other item is a raw record written as read, EOF
      // included.
      if (item == CELLS)
        writeCells(out);
      else if (item == MERGED)
        writeMerged(out);
      else if (item == CONDFMTS)
        mCF.writeTo(out);
      else
        out.write((byte[])item);
    }
  }

  private void writeCells(BIFFWriter out) throws IOException
  {
    // An empty sheet gives getFirstRowNo -1, raised to 0 here.
    int firstRow = Math.max(0, getFirstRowNo());
    int lastRow = getLastRowNo();
    int firstCol = Integer.MAX_VALUE;
    int lastCol = -1;
    for (int r = firstRow; r <= lastRow; r++)
    {
      BRow row = (BRow)mRows.elementAt(r);
      if (row != null && row.getLastColumnNo() >= 0)
      {
        firstCol = Math.min(firstCol, row.getFirstColumnNo());
        lastCol = Math.max(lastCol, row.getLastColumnNo());
      }
    }
    byte[] dim = new byte[18];
    LE.writeUInt16(0x0200, dim, 0);
    LE.writeUInt16(14, dim, 2);
    // Last row and last column are written one past the end: rows 2 to 5 and columns 1 to 3 give
    // 2, 6, 1, 4; with no cells the columns are 0 and 0.
    LE.writeInt32(firstRow, dim, 4);
    LE.writeInt32(lastRow + 1, dim, 8);
    LE.writeUInt16(lastCol < 0 ? 0 : firstCol, dim, 12);
    LE.writeUInt16(lastCol + 1, dim, 14);
    out.write(dim);
    // blocks of 32 rows: their ROW records, then their cells
    for (int block = firstRow; block <= lastRow; block += 32)
    {
      int end = Math.min(lastRow, block + 31);
      for (int r = block; r <= end; r++)
      {
        BRow row = (BRow)mRows.elementAt(r);
        if (row != null)
          writeRow(out, r, row);
      }
      for (int r = block; r <= end; r++)
      {
        BRow row = (BRow)mRows.elementAt(r);
        for (int c = 0; row != null && c <= row.getLastColumnNo(); c++)
        {
          BCell cell = (BCell)row.getCell(c);
          if (cell != null)
            writeCell(out, r, c, cell);
        }
      }
    }
  }

  private void writeRow(BIFFWriter out, int rowNo, BRow row) throws IOException
  {
    int last = row.getLastColumnNo();
    byte[] data = new byte[20];
    LE.writeUInt16(0x0208, data, 0);
    LE.writeUInt16(16, data, 2);
    LE.writeUInt16(rowNo, data, 4);
    LE.writeUInt16(last < 0 ? 0 : row.getFirstColumnNo(), data, 6);
    LE.writeUInt16(last + 1, data, 8);
    // Height goes back to twentieths of a point: 15 points become 300. Bit 0x20 marks a hidden
    // row, the same bit parse reads.
    LE.writeUInt16((int)(row.getHeight() * 20), data, 10);
    int flags = 0x0100 | (row.getHeight() != DEFAULT_ROW_HEIGHT ? 0x40 : 0) | (row.isHidden() ? 0x20 : 0);
    LE.writeUInt16(flags, data, 16);
    LE.writeUInt16(0x0F, data, 18);
    out.write(data);
  }

  private void writeCell(BIFFWriter out, int r, int c, BCell cell) throws IOException
  {
    int xf = cell.getXFNo();
    switch (cell.getType())
    {
      case 0:
      // A date is a number with a date format, so it is written as NUMBER.
      case 6:
        new NUMBER(r, c, xf, cell.getNumericValue()).writeTo(out);
        break;
      case 1:
        new LABELSST(r, c, xf, mGlobal.getSSTNo(cell.getStringValue())).writeTo(out);
        break;
      case 2:
        writeFormula(out, r, c, cell);
        break;
      case 4:
        new BOOLERR(r, c, xf, BOOLERR.TYPE_BOOLEAN, cell.getBooleanValue() ? BOOLERR.VAL_TRUE : BOOLERR.VAL_FALSE).writeTo(out);
        break;
      case 5:
        new BOOLERR(r, c, xf, BOOLERR.TYPE_ERROR, cell.getErrorValue()).writeTo(out);
        break;
      // Types without a value, such as a cell created only for its format, are written as BLANK.
      default:
        BLANK blank = new BLANK();
        blank.add(r, c, xf);
        blank.writeTo(out);
    }
  }

  private void writeFormula(BIFFWriter out, int r, int c, BCell cell) throws IOException
  {
    BFormula f = (BFormula)cell.getFormula();
    byte[] tokens = f.getFormulaData();
    byte[] more = f.getAdditionalData();
    // The fixed body is 22 bytes: row, column and XF (6), the result (8), option flags (2), 4 zero
    // bytes and the 2-byte token length, before the tokens and any extra data.
    int size = 22 + tokens.length + (more == null ? 0 : more.length);
    byte[] data = new byte[4 + size];
    LE.writeUInt16(0x0006, data, 0);
    LE.writeUInt16(size, data, 2);
    LE.writeUInt16(r, data, 4);
    LE.writeUInt16(c, data, 6);
    LE.writeUInt16(cell.getXFNo(), data, 8);
    byte[] result = f.getResultBytes();
    // At most 8 result bytes are copied; a missing result leaves zeros.
    if (result != null)
      System.arraycopy(result, 0, data, 10, Math.min(8, result.length));
    LE.writeUInt16(f.getOptionFlags() | 2, data, 18);
    LE.writeUInt16(tokens.length, data, 24);
    System.arraycopy(tokens, 0, data, 26, tokens.length);
    if (more != null)
      System.arraycopy(more, 0, data, 26 + tokens.length, more.length);
    out.write(data);
    // Extra records come right after FORMULA and before the STRING result, the order in which
    // parse read them.
    Vector recs = (Vector)mFormulaRecords.get(cell);
    for (int i = 0; recs != null && i < recs.size(); i++)
      out.write((byte[])recs.elementAt(i));
    if (f.getResultString() != null)
    {
      byte[] s = oracle.xdo.excel.biff.BIFFStringEncoder.encode(f.getResultString());
      byte[] head = new byte[6];
      LE.writeUInt16(0x0207, head, 0);
      // The STRING body is a 2-byte character count plus the encoded string, so its size is 2 more
      // than the encoded bytes.
      LE.writeUInt16(2 + s.length, head, 2);
      LE.writeUInt16(f.getResultString().length(), head, 4);
      out.write(head);
      out.write(s);
    }
  }

  private void writeMerged(BIFFWriter out) throws IOException
  {
    Vector refs = new Vector();
    for (int r = 0; r < mRows.size(); r++)
    {
      BRow row = (BRow)mRows.elementAt(r);
      for (int c = 0; row != null && c <= row.getLastColumnNo(); c++)
      {
        BCell cell = (BCell)row.getCell(c);
        // Only a top-left cell with a span above 1 starts a range, which ends at its start plus
        // span minus 1.
        if (cell != null && (cell.getColumnSpan() > 1 || cell.getRowSpan() > 1))
          refs.addElement(new int[] { r, r + cell.getRowSpan() - 1, c, c + cell.getColumnSpan() - 1 });
      }
    }
    // at most 1027 ranges a record
    for (int start = 0; start < refs.size(); start += 1027)
    {
      int n = Math.min(1027, refs.size() - start);
      byte[] data = new byte[6 + 8 * n];
      LE.writeUInt16(0x00E5, data, 0);
      LE.writeUInt16(2 + 8 * n, data, 2);
      LE.writeUInt16(n, data, 4);
      for (int i = 0; i < n; i++)
      {
        int[] ref = (int[])refs.elementAt(start + i);
        for (int j = 0; j < 4; j++)
          LE.writeUInt16(ref[j], data, 6 + 8 * i + 2 * j);
      }
      out.write(data);
    }
  }
}
