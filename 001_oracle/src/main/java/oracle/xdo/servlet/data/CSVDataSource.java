package oracle.xdo.servlet.data;

/**
 * A CSV file data source. A local file ("xdo:local.") is a CSV file stored with the data model,
 * named and opened the same way as a local Excel file.
 */
public class CSVDataSource extends ExcelDataSource {

  public CSVDataSource() {
  }

  /**
    * Get the type of the data source
    * @return type of the data source
   */
  public String getType()
  {
    return "csv";
  }
}
