package oracle.xdo.servlet.data;

/**
 * An Excel file data source. A local file ("xdo:local.") is an Excel file stored with the data
 * model, opened through getLocalConnection like the data files of a file data source.
 */
public class ExcelDataSource extends FileDataSource {

  public ExcelDataSource() {
  }

  /**
   * Set the name of the Excel file stored with the data model
   * @param localFileName file name of the Excel file
   */
  public void setExcelFileName(String localFileName)
  {
    setXmlFileName(localFileName);
  }

  /**
    * Get the type of the data source
    * @return type of the data source
   */
  public String getType()
  {
    return "excel";
  }
}
