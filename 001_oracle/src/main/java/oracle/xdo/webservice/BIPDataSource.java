/*
 * Wraps the data source of a delivery as a file source or a JDBC source. Nothing here stops both
 * or neither from being set, so readers must check each one for null.
 */
package oracle.xdo.webservice;

/**
 * A bean of the messages of the report web services.
 */
public class BIPDataSource implements java.io.Serializable
{
  private FileDataSource fileDataSource;
  private JDBCDataSource jDBCDataSource;

  public BIPDataSource()
  {
  }

  public FileDataSource getFileDataSource()
  {
    return fileDataSource;
  }

  public void setFileDataSource(FileDataSource fileDataSource)
  {
    this.fileDataSource = fileDataSource;
  }

  public JDBCDataSource getJDBCDataSource()
  {
    return jDBCDataSource;
  }

  public void setJDBCDataSource(JDBCDataSource jDBCDataSource)
  {
    this.jDBCDataSource = jDBCDataSource;
  }
}
