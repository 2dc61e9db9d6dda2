package oracle.xdo.service.excel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.SheetVisibility;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

/**
 * An Excel service template is a workbook (xls or xlsx) whose macros work on what the server
 * puts into two hidden sheets: XDO_SERVICE_DATA holds the report's XML data, cut into cells of
 * column A, one row per piece; XDO_SERVICE_API holds name/value rows (columns A and B) that tell
 * the workbook how to call the report service back: protocol, host, port, report path, user,
 * password, locale, service class and the report's parameters (as param:NAME). A sheet that is
 * already there is replaced.
 */
public class ExcelServiceTemplate
{
  private static final String DATA_SHEET = "XDO_SERVICE_DATA";
  private static final String API_SHEET = "XDO_SERVICE_API";

  /** An Excel cell holds at most this many characters. */
  private static final int CELL_SIZE = 32767;

  private ExcelServiceTemplate()
  {
  }

  /**
   * Writes the template, of the given Excel file type (the format is read from the file itself),
   * with the XML data read from xmlData to out; the report's path (REPORT_ABS_PATH of the
   * properties, when given) goes to the API sheet.
   */
  public static void embedServiceTemplateData(int type, String templatePath, InputStream xmlData,
                                              OutputStream out, Properties props) throws Exception
  {
    Workbook wb = open(templatePath);
    try
    {
      writeData(wb, xmlData);
      if(props != null && props.getProperty("REPORT_ABS_PATH") != null)
      {
        Properties api = new Properties();
        api.setProperty("report-path", props.getProperty("REPORT_ABS_PATH"));
        writeAPI(wb, api);
      }
      wb.write(out);
    }
    finally
    {
      wb.close();
    }
  }

  /** As above, for a template of any Excel file type; tmpDir is not needed. */
  public static void embedServiceTemplateData(String templatePath, InputStream xmlData,
                                              OutputStream out, String tmpDir, Properties props)
    throws Exception
  {
    embedServiceTemplateData(-1, templatePath, xmlData, out, props);
  }

  /**
   * Writes the template to out with the API sheet filled: how to reach the service that runs
   * reportPath, as username, and the report's parameters.
   */
  public static void embedServiceTemplateAPI(String templatePath, OutputStream out, String protocol,
                                             String host, String port, String reportPath,
                                             String username, String password, String locale,
                                             String tmpDir, String serviceClass, Map paramMap)
    throws Exception
  {
    Properties api = new Properties();
    put(api, "protocol", protocol);
    put(api, "host", host);
    put(api, "port", port);
    put(api, "report-path", reportPath);
    put(api, "username", username);
    put(api, "password", password);
    put(api, "locale", locale);
    put(api, "service-class", serviceClass);
    if(paramMap != null)
    {
      for(Iterator it = paramMap.entrySet().iterator(); it.hasNext();)
      {
        Map.Entry e = (Map.Entry)it.next();
        Object v = e.getValue();
        if(v instanceof String[])
          v = String.join(",", (String[])v);
        put(api, "param:" + e.getKey(), v == null ? null : v.toString());
      }
    }
    Workbook wb = open(templatePath);
    try
    {
      writeAPI(wb, api);
      wb.write(out);
    }
    finally
    {
      wb.close();
    }
  }

  private static void put(Properties p, String name, String value)
  {
    if(value != null)
      p.setProperty(name, value);
  }

  private static Workbook open(String templatePath) throws Exception
  {
    InputStream in = new FileInputStream(new File(templatePath));
    try
    {
      return WorkbookFactory.create(in);
    }
    finally
    {
      in.close();
    }
  }

  private static Sheet newHiddenSheet(Workbook wb, String name)
  {
    int i = wb.getSheetIndex(name);
    if(i >= 0)
      wb.removeSheetAt(i);
    Sheet sheet = wb.createSheet(name);
    wb.setSheetVisibility(wb.getSheetIndex(sheet), SheetVisibility.VERY_HIDDEN);
    return sheet;
  }

  private static void writeData(Workbook wb, InputStream xmlData) throws Exception
  {
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    byte[] b = new byte[8192];
    for(int n; (n = xmlData.read(b)) > 0;)
      buf.write(b, 0, n);
    String xml = new String(buf.toByteArray(), "UTF-8");
    Sheet sheet = newHiddenSheet(wb, DATA_SHEET);
    for(int i = 0, r = 0; i < xml.length(); i += CELL_SIZE, r++)
      sheet.createRow(r).createCell(0).setCellValue(xml.substring(i, Math.min(xml.length(), i + CELL_SIZE)));
  }

  private static void writeAPI(Workbook wb, Properties api)
  {
    Sheet sheet = newHiddenSheet(wb, API_SHEET);
    int r = 0;
    for(Iterator it = new java.util.TreeSet(api.stringPropertyNames()).iterator(); it.hasNext(); r++)
    {
      String name = (String)it.next();
      Row row = sheet.createRow(r);
      row.createCell(0).setCellValue(name);
      row.createCell(1).setCellValue(api.getProperty(name));
    }
  }
}
