/*
 * Builds xlsx files in memory with POI and reads them back through XLSXDataReader, which takes an
 * InputStream and is closed in finally. A sheet reader from getSheet hands out rows one at a time
 * as Vectors of strings, with null for a skipped cell, and null once the rows run out. The second
 * test rewrites one part of the zip to check how shared strings are parsed.
 */
package oracle.xdo.excel.xlsx.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Properties;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.util.IOUtils;
import org.apache.poi.xssf.usermodel.XSSFName;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;

/**
 * A workbook's sheets, names and the rows of a sheet read by the xlsx data reader: shared
 * strings, numbers, booleans, dates, gaps and rows left out.
 */
public class XLSXDataReaderTest
{
  @Test
  public void readsTheRowsOfASheet() throws Exception
  {
    XSSFWorkbook poi = new XSSFWorkbook();
    // "Notes" is sheet 0 and "Data" sheet 1, so the sheet count of 2 and getSheetName(1) follow
    // from this order.
    poi.createSheet("Notes");
    XSSFSheet s = poi.createSheet("Data");
    XSSFRow r0 = s.createRow(0);
    r0.createCell(0).setCellValue("Region");
    // Cell 1 of row 0 is left out; readRow reports it as null so later cells keep their positions.
    r0.createCell(2).setCellValue("Since");
    // Row 1 is never created, so the second readRow skips to row 2 and getRowNo then reports 2.
    XSSFRow r2 = s.createRow(2);
    r2.createCell(0).setCellValue("Europe");
    r2.createCell(1).setCellValue(1500.5);
    CellStyle date = poi.createCellStyle();
    date.setDataFormat(poi.createDataFormat().getFormat("yyyy-mm-dd"));
    r2.createCell(2).setCellValue(43832); // 2020-01-02
    r2.getCell(2).setCellStyle(date);
    r2.createCell(3).setCellValue(true);
    XSSFName name = poi.createName();
    name.setNameName("SALES");
    name.setRefersToFormula("Data!$A$1:$D$3");
    ByteArrayOutputStream xlsx = new ByteArrayOutputStream();
    poi.write(xlsx);

    XLSXDataReader reader = new XLSXDataReader(new ByteArrayInputStream(xlsx.toByteArray()), new Properties());
    try
    {
      assertEquals(2, reader.getNumberOfSheets());
      assertEquals("Data", reader.getSheetName(1));
      Name n = (Name)reader.getNames().get(0);
      assertEquals("SALES=Data!$A$1:$D$3", n.getName() + "=" + n.getRange());
      XLSXSheetReader sheet = reader.getSheet("Data");
      assertEquals(Arrays.asList("Region", null, "Since"), sheet.readRow());
      Vector row = sheet.readRow();
      assertEquals(2, sheet.getRowNo());
      // Each value comes back as text: the number as "1500.5", the date-styled number through its
      // yyyy-mm-dd format, the boolean as "TRUE".
      assertEquals(Arrays.asList("Europe", "1500.5", "2020-01-02", "TRUE"), row);
      assertNull(sheet.readRow());
      // Index 2 is past the last sheet, so getSheet gives null.
      assertNull(reader.getSheet(2));
    }
    finally
    {
      reader.close();
    }
  }

  @Test
  public void readsIndentedSharedStringsWithoutTheirPhoneticReadings() throws Exception
  {
    XSSFWorkbook poi = new XSSFWorkbook();
    poi.createSheet("Cities").createRow(0).createCell(0).setCellValue("Tokyo");
    ByteArrayOutputStream xlsx = new ByteArrayOutputStream();
    poi.write(xlsx);
    // the shared strings as an indented file with a phonetic reading
    ByteArrayOutputStream changed = new ByteArrayOutputStream();
    ZipInputStream zin = new ZipInputStream(new ByteArrayInputStream(xlsx.toByteArray()));
    ZipOutputStream zout = new ZipOutputStream(changed);
    // Every entry is copied under its own name except the shared strings part, which is replaced
    // by hand-written XML with newlines, indentation and an rPh element holding a second text.
    for (ZipEntry e; (e = zin.getNextEntry()) != null; )
    {
      zout.putNextEntry(new ZipEntry(e.getName()));
      if (e.getName().equals("xl/sharedStrings.xml"))
        zout.write(("<sst xmlns=\"http://schemas.openxmlformats.org/spreadsheetml/2006/main\">\n  <si><t>Tokyo</t>"
                    + "<rPh sb=\"0\" eb=\"5\"><t>toukyou</t></rPh></si>\n</sst>").getBytes("UTF-8"));
      else
        IOUtils.copy(zin, zout);
    }
    // Closing finishes the archive, writing its central directory before the bytes are read.
    zout.close();

    XLSXDataReader reader = new XLSXDataReader(new ByteArrayInputStream(changed.toByteArray()), new Properties());
    try
    {
      // Only "Tokyo" may come back: the whitespace between elements and the text inside rPh are
      // not part of the string.
      assertEquals(Arrays.asList("Tokyo"), reader.getSheet(0).readRow());
    }
    finally
    {
      reader.close();
    }
  }
}
