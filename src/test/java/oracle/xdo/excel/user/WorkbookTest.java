/*
 * Builds spreadsheets with Apache POI, opens them through Workbook, reads and changes cells, saves
 * a copy and reopens that copy with POI to check what was kept. Each test writes its input and
 * output into the TemporaryFolder. The xlsx test checks number, date and string cells and a named
 * range. The xls tests check formulas, merged cells, names that are not plain references,
 * conditional formats and a sheet whose record stream was edited by hand to hold a chart
 * substream. Workbook is opened from a path in five tests and from an InputStream in one, and each
 * test closes it when done.
 */
package oracle.xdo.excel.user;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Properties;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFSheetConditionalFormatting;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.ComparisonOperator;
import org.apache.poi.ss.usermodel.DataFormat;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.util.IOUtils;
import org.apache.poi.util.LittleEndian;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class WorkbookTest
{
  /**
   * The rule makes a fresh folder for each test and deletes it afterwards, so the fixed file names
   * never clash between tests.
   */
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void opensChangesSavesAndReadsBackAnXlsxWorkbook() throws Exception
  {
    // the input is made by another library, and the output read back by it
    File in = tmp.newFile("in.xlsx");
    XSSFWorkbook poi = new XSSFWorkbook();
    XSSFSheet s = poi.createSheet("Emp");
    XSSFCellStyle date = poi.createCellStyle();
    DataFormat fmt = poi.createDataFormat();
    date.setDataFormat(fmt.getFormat("yyyy-mm-dd"));
    XSSFRow r0 = s.createRow(0);
    r0.createCell(0).setCellValue("NAME");
    r0.createCell(1).setCellValue("SALARY");
    XSSFRow r1 = s.createRow(1);
    r1.createCell(0).setCellValue("Smith");
    r1.createCell(1).setCellValue(1200.5);
    // The date is midnight of that day in the default zone at write time; POI stores it as a
    // serial day number with no zone attached.
    r1.createCell(2).setCellValue(new java.util.GregorianCalendar(2020, 0, 2).getTime());
    r1.getCell(2).setCellStyle(date);
    poi.createName().setNameName("BIP_EMP");
    poi.getName("BIP_EMP").setRefersToFormula("Emp!$A$1:$B$2");
    FileOutputStream out = new FileOutputStream(in);
    poi.write(out);
    out.close();

    Workbook wb = new Workbook(in.getPath(), new Properties());
    Sheet emp = wb.getSheet("Emp");
    // Row numbers are zero-based, so 1 is the second row, the last one written.
    assertEquals(1, emp.getLastRowNo());
    Cell salary = emp.getRow(1).getCell(1);
    // For these cells getType gives 0 for the plain number, and 6 for the number in the
    // date-styled cell.
    assertEquals(0, salary.getType());
    assertEquals(1200.5, salary.getNumericValue(), 0);
    assertEquals(6, emp.getRow(1).getCell(2).getType());
    // a date has no zone in the workbook: it is the same wall-clock date in any zone
    java.util.TimeZone zone = java.util.TimeZone.getDefault();
    try
    {
      // The expected Date is built after the zone switch, so both sides mean midnight in that
      // zone; getDateValue has to read the stored day number in the current default zone to match.
      java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Europe/Amsterdam"));
      assertEquals(new java.util.GregorianCalendar(2020, 0, 2).getTime(), emp.getRow(1).getCell(2).getDateValue());
    }
    finally
    {
      // Restoring the zone in finally keeps the change from leaking into later tests in the same
      // JVM, even when the assertion fails.
      java.util.TimeZone.setDefault(zone);
    }
    // Row 0 has only cells 0 and 1, so asking for column 2 gives null rather than an empty cell.
    assertEquals(null, emp.getRow(0).getCell(2));
    CellRange range = wb.getName("BIP_EMP").getRange();
    assertEquals("Emp", range.getSheet().getSheetName());
    // Column B is index 1, the right edge of $A$1:$B$2.
    assertEquals(1, range.getLastColNo());

    // Only the name cell changes; the checks after saving show that the date's format string and
    // the name's formula survive untouched.
    emp.getRow(1).getCell(0).setStringValue("Brown");
    File saved = tmp.newFile("out.xlsx");
    wb.saveAs(saved.getPath());
    wb.close();

    // Reading the saved file with POI rather than Workbook checks that the output is valid for
    // another reader.
    XSSFWorkbook back = new XSSFWorkbook(new FileInputStream(saved));
    assertEquals("Brown", back.getSheet("Emp").getRow(1).getCell(0).getStringCellValue());
    assertEquals("yyyy-mm-dd", back.getSheet("Emp").getRow(1).getCell(2).getCellStyle().getDataFormatString());
    assertEquals("Emp!$A$1:$B$2", back.getName("BIP_EMP").getRefersToFormula());
    back.close();
  }

  @Test
  public void opensChangesSavesAndReadsBackAnXlsWorkbook() throws Exception
  {
    File in = tmp.newFile("in.xls");
    HSSFWorkbook poi = new HSSFWorkbook();
    HSSFSheet s = poi.createSheet("Emp");
    poi.createSheet("Other");
    // Rows 0 to 39 each hold a name, r times 100.5 and a formula doubling column B of the same
    // row; row r is Excel row r+1, so row 5 gets B6*2.
    for (int r = 0; r < 40; r++)
    {
      HSSFRow row = s.createRow(r);
      row.createCell(0).setCellValue("Name" + r);
      row.createCell(1).setCellValue(r * 100.5);
      row.createCell(2).setCellFormula("B" + (r + 1) + "*2");
    }
    // The merged region and the last row sit at index 41 and row 40 is never created, so
    // getLastRowNo must report 41 rather than a count of rows.
    s.addMergedRegion(new CellRangeAddress(41, 41, 0, 2));
    s.createRow(41).createCell(0).setCellValue("merged");
    poi.createName().setNameName("BIP_EMP");
    poi.getName("BIP_EMP").setRefersToFormula("Emp!$A$1:$B$40");
    FileOutputStream out = new FileOutputStream(in);
    poi.write(out);
    out.close();

    // This test opens from an InputStream instead of a path.
    Workbook wb = new Workbook(new FileInputStream(in), new Properties());
    // Sheet indexes are zero-based: "Emp" is 0 and "Other" is 1.
    assertEquals("Other", wb.getSheetName(1));
    Sheet emp = wb.getSheet("Emp");
    assertEquals(41, emp.getLastRowNo());
    assertEquals("Name1", emp.getRow(1).getCell(0).getStringValue());
    // Row 1 holds 1 * 100.5.
    assertEquals(100.5, emp.getRow(1).getCell(1).getNumericValue(), 0);
    // Type 2 is what the formula cell in column C reports.
    assertEquals(2, emp.getRow(1).getCell(2).getType());
    // $B$40 is the 40th row, index 39.
    assertEquals(39, wb.getName("BIP_EMP").getRange().getLastRowNo());

    // Only rows 2 and 3 change; row 39 and the formula in row 5 are checked afterwards to show
    // that untouched cells are written back as they were.
    emp.getRow(2).getCell(0).setStringValue("Brown");
    emp.getRow(3).getCell(1).setNumericValue(950);
    File saved = tmp.newFile("out.xls");
    wb.saveAs(saved.getPath());
    wb.close();

    HSSFWorkbook back = new HSSFWorkbook(new FileInputStream(saved));
    HSSFSheet b = back.getSheet("Emp");
    assertEquals("Brown", b.getRow(2).getCell(0).getStringCellValue());
    assertEquals(950, b.getRow(3).getCell(1).getNumericCellValue(), 0);
    assertEquals("Name39", b.getRow(39).getCell(0).getStringCellValue());
    assertEquals("B6*2", b.getRow(5).getCell(2).getCellFormula());
    // The one merged region across row 41 is kept.
    assertEquals(1, b.getNumMergedRegions());
    assertEquals("Emp!$A$1:$B$40", back.getName("BIP_EMP").getRefersToFormula());
    back.close();
  }

  @Test
  public void keepsXlsNamesThatAreNotOneReference() throws Exception
  {
    File in = tmp.newFile("names.xls");
    HSSFWorkbook poi = new HSSFWorkbook();
    poi.createSheet("Emp").createRow(0).createCell(0).setCellValue(2);
    // RATE refers to a constant and DOUBLE to an expression, and neither is a single cell range;
    // the file is saved with no changes and both formulas must come back exactly as written.
    poi.createName().setNameName("RATE");
    poi.getName("RATE").setRefersToFormula("0.25");
    poi.createName().setNameName("DOUBLE");
    poi.getName("DOUBLE").setRefersToFormula("Emp!$A$1*2");
    FileOutputStream out = new FileOutputStream(in);
    poi.write(out);
    out.close();

    Workbook wb = new Workbook(in.getPath(), new Properties());
    File saved = tmp.newFile("names-out.xls");
    wb.saveAs(saved.getPath());
    wb.close();

    HSSFWorkbook back = new HSSFWorkbook(new FileInputStream(saved));
    assertEquals("0.25", back.getName("RATE").getRefersToFormula());
    assertEquals("Emp!$A$1*2", back.getName("DOUBLE").getRefersToFormula());
    back.close();
  }

  @Test
  public void readsAnXlsSheetPastAnEmbeddedChart() throws Exception
  {
    // There is only one sheet, so the first sheet-entry record found below belongs to "Emp".
    HSSFWorkbook poi = new HSSFWorkbook();
    HSSFSheet s = poi.createSheet("Emp");
    s.createRow(0).createCell(0).setCellValue("Name");
    s.addMergedRegion(new CellRangeAddress(1, 1, 0, 2));
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    poi.write(bytes);
    // a chart's substream, with a cached value of its own, goes before the sheet's window record
    POIFSFileSystem fs = new POIFSFileSystem(new ByteArrayInputStream(bytes.toByteArray()));
    // The "Workbook" stream is a run of records, each a two-byte id, a two-byte body length and
    // the body, so a record with an n-byte body takes 4 + n bytes.
    byte[] book = IOUtils.toByteArray(fs.createDocumentInputStream("Workbook"));
    int pos = 0;
    while (LittleEndian.getUShort(book, pos) != 0x0085) // BOUNDSHEET
      pos += 4 + LittleEndian.getUShort(book, pos + 2);
    // The first four bytes of that record's body are read as the offset where the sheet's records
    // start, and the walk goes on from there.
    pos = LittleEndian.getInt(book, pos + 4);
    while (LittleEndian.getUShort(book, pos) != 0x023E) // WINDOW2
      pos += 4 + LittleEndian.getUShort(book, pos + 2);
    // Three records are built: one with a 16-byte body, one with a 14-byte body ending in the
    // double 7, and one with an empty body, 20 + 18 + 4 = 42 bytes; the buffer holds 62, but only
    // position(), which is 42, is copied.
    ByteBuffer chart = ByteBuffer.allocate(62).order(ByteOrder.LITTLE_ENDIAN);
    chart.putShort((short)0x0809).putShort((short)16).putShort((short)0x0600).putShort((short)0x0020).put(new byte[12]);
    chart.putShort((short)0x0203).putShort((short)14).putShort((short)0).putShort((short)0).putShort((short)15).putDouble(7);
    chart.putShort((short)0x000A).putShort((short)0);
    ByteArrayOutputStream changed = new ByteArrayOutputStream();
    // The stream is split at pos and the 42 bytes are spliced in, so the new records come directly
    // before the sheet's window record.
    changed.write(book, 0, pos);
    changed.write(chart.array(), 0, chart.position());
    changed.write(book, pos, book.length - pos);
    // Replacing the document rewrites the stream inside the same file system, which is then
    // written out as the input file.
    fs.createOrUpdateDocument(new ByteArrayInputStream(changed.toByteArray()), "Workbook");
    File in = tmp.newFile("chart.xls");
    FileOutputStream out = new FileOutputStream(in);
    fs.writeFilesystem(out);
    out.close();

    Workbook wb = new Workbook(in.getPath(), new Properties());
    Cell a1 = wb.getSheet("Emp").getRow(0).getCell(0);
    // Type 1 with the text "Name" shows the reader got past the inserted records to the sheet's
    // first cell.
    assertEquals("1 Name", a1.getType() + " " + a1.getStringValue());
    File saved = tmp.newFile("chart-out.xls");
    wb.saveAs(saved.getPath());
    wb.close();
    // the chart's records, the merged cells and the sheet's end are all written back
    fs = new POIFSFileSystem(saved);
    book = IOUtils.toByteArray(fs.createDocumentInputStream("Workbook"));
    fs.close();
    String ids = "";
    // The bound pos + 4 <= book.length stops before a header that would run off the end; each
    // record whose id is one of the three is appended in hex.
    for (pos = 0; pos + 4 <= book.length; pos += 4 + LittleEndian.getUShort(book, pos + 2))
      if (LittleEndian.getUShort(book, pos) == 0x0203 || LittleEndian.getUShort(book, pos) == 0x00E5 || LittleEndian.getUShort(book, pos) == 0x000A)
        ids += Integer.toHexString(LittleEndian.getUShort(book, pos)) + " ";
    // Five matches are expected, in stream order: 0xA, 0x203, 0xA, 0xE5, 0xA. A record that is
    // dropped or moved changes the string.
    assertEquals("a 203 a e5 a ", ids);
  }

  @Test
  public void keepsAConditionalFormatOfALongColumnInOneRange() throws Exception
  {
    File in = tmp.newFile("cf.xls");
    HSSFWorkbook poi = new HSSFWorkbook();
    HSSFSheet s = poi.createSheet("Emp");
    HSSFSheetConditionalFormatting cf = s.getSheetConditionalFormatting();
    // One rule, value greater than 1000, covers the whole of B1:B3000.
    cf.addConditionalFormatting(new CellRangeAddress[] { CellRangeAddress.valueOf("B1:B3000") },
                                cf.createConditionalFormattingRule(ComparisonOperator.GT, "1000"));
    FileOutputStream out = new FileOutputStream(in);
    poi.write(out);
    out.close();

    Workbook wb = new Workbook(in.getPath(), new Properties());
    File saved = tmp.newFile("cf-out.xls");
    wb.saveAs(saved.getPath());
    wb.close();

    HSSFWorkbook back = new HSSFWorkbook(new FileInputStream(saved));
    CellRangeAddress[] ranges = back.getSheet("Emp").getSheetConditionalFormatting().getConditionalFormattingAt(0).getFormattingRanges();
    // A length of 1 holding B1:B3000 means the range was written back whole, not split into
    // several ranges.
    assertEquals("1 B1:B3000", ranges.length + " " + ranges[0].formatAsString());
    back.close();
  }

  @Test
  public void findsTheSheetOfAnXlsxNameWhoseSheetNameIsQuoted() throws Exception
  {
    File in = tmp.newFile("quoted.xlsx");
    XSSFWorkbook poi = new XSSFWorkbook();
    // The sheet name contains a space, so the formula has to quote it as 'Emp List'.
    poi.createSheet("Emp List").createRow(0).createCell(0).setCellValue("NAME");
    poi.createName().setNameName("BIP_EMP");
    poi.getName("BIP_EMP").setRefersToFormula("'Emp List'!$A$1:$B$2");
    FileOutputStream out = new FileOutputStream(in);
    poi.write(out);
    out.close();

    Workbook wb = new Workbook(in.getPath(), new Properties());
    // The name's sheet is found only if the quotes around the sheet name are stripped before the
    // lookup.
    assertEquals("Emp List", wb.getName("BIP_EMP").getSheet().getSheetName());
    wb.close();
  }
}
