package oracle.xdo.excel.user;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.DataFormat;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class WorkbookTest
{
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
    r1.createCell(2).setCellValue(new java.util.GregorianCalendar(2020, 0, 2).getTime());
    r1.getCell(2).setCellStyle(date);
    poi.createName().setNameName("BIP_EMP");
    poi.getName("BIP_EMP").setRefersToFormula("Emp!$A$1:$B$2");
    FileOutputStream out = new FileOutputStream(in);
    poi.write(out);
    out.close();

    Workbook wb = new Workbook(in.getPath(), new Properties());
    Sheet emp = wb.getSheet("Emp");
    assertEquals(1, emp.getLastRowNo());
    Cell salary = emp.getRow(1).getCell(1);
    assertEquals(0, salary.getType());
    assertEquals(1200.5, salary.getNumericValue(), 0);
    assertEquals(6, emp.getRow(1).getCell(2).getType());
    // a date has no zone in the workbook: it is the same wall-clock date in any zone
    java.util.TimeZone zone = java.util.TimeZone.getDefault();
    try
    {
      java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Europe/Amsterdam"));
      assertEquals(new java.util.GregorianCalendar(2020, 0, 2).getTime(), emp.getRow(1).getCell(2).getDateValue());
    }
    finally
    {
      java.util.TimeZone.setDefault(zone);
    }
    assertEquals(null, emp.getRow(0).getCell(2));
    CellRange range = wb.getName("BIP_EMP").getRange();
    assertEquals("Emp", range.getSheet().getSheetName());
    assertEquals(1, range.getLastColNo());

    emp.getRow(1).getCell(0).setStringValue("Brown");
    File saved = tmp.newFile("out.xlsx");
    wb.saveAs(saved.getPath());
    wb.close();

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
    for (int r = 0; r < 40; r++)
    {
      HSSFRow row = s.createRow(r);
      row.createCell(0).setCellValue("Name" + r);
      row.createCell(1).setCellValue(r * 100.5);
      row.createCell(2).setCellFormula("B" + (r + 1) + "*2");
    }
    s.addMergedRegion(new CellRangeAddress(41, 41, 0, 2));
    s.createRow(41).createCell(0).setCellValue("merged");
    poi.createName().setNameName("BIP_EMP");
    poi.getName("BIP_EMP").setRefersToFormula("Emp!$A$1:$B$40");
    FileOutputStream out = new FileOutputStream(in);
    poi.write(out);
    out.close();

    Workbook wb = new Workbook(new FileInputStream(in), new Properties());
    assertEquals("Other", wb.getSheetName(1));
    Sheet emp = wb.getSheet("Emp");
    assertEquals(41, emp.getLastRowNo());
    assertEquals("Name1", emp.getRow(1).getCell(0).getStringValue());
    assertEquals(100.5, emp.getRow(1).getCell(1).getNumericValue(), 0);
    assertEquals(2, emp.getRow(1).getCell(2).getType());
    assertEquals(39, wb.getName("BIP_EMP").getRange().getLastRowNo());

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
}
