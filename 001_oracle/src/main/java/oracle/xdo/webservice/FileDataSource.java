/*
 * Points a delivery at a data file by its path, with a flag that marks the file as temporary.
 */
package oracle.xdo.webservice;

/**
 * A bean of the messages of the report web services.
 */
public class FileDataSource implements java.io.Serializable
{
  private String dynamicDataSourcePath;
  /**
   * False unless set, so a source built with the no-argument constructor is not temporary.
   */
  private boolean temporaryDataSource;

  public FileDataSource()
  {
  }

  public String getDynamicDataSourcePath()
  {
    return dynamicDataSourcePath;
  }

  public void setDynamicDataSourcePath(String dynamicDataSourcePath)
  {
    this.dynamicDataSourcePath = dynamicDataSourcePath;
  }

  public boolean isTemporaryDataSource()
  {
    return temporaryDataSource;
  }

  public void setTemporaryDataSource(boolean temporaryDataSource)
  {
    this.temporaryDataSource = temporaryDataSource;
  }
}
