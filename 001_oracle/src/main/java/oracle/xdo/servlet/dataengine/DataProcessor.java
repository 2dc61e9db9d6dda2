/*
 * Defines the contract for data processors. A caller configures one through the setters and then
 * calls render or renderWithSchema to write data XML or a schema to an output stream.
 * needQueryConstruction tells callers whether the query construction methods are supported at all.
 */
package oracle.xdo.servlet.dataengine;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TimeZone;

import oracle.xdo.XDOException;
import oracle.xdo.servlet.resources.DataSourceConfig;

public interface DataProcessor
{
  public boolean needQueryConstruction();

  public void constructQuery(InputStream pXptIs, Map<String, String> pDataTypeMap) throws XDOException;

  public InputStream getConvertedLayout() throws XDOException;

  public Map<String, String> getConvertedDataTypeMap() throws XDOException;

  public List getParameters() throws XDOException;

  public OutputType getOutputType();

  public void setOutputType(OutputType pOutputType);

  public void setConfig(Properties props);

  public void setDataModel(InputStream inStream) throws XDOException;

  public void setDataSourceConfig(DataSourceConfig dataSourceConfig);

  public void setDynamicDataSource(String datasourcename, int type, String driver, 
                                   String url, String username, String password);

  public void setMaxRows(int maxRows) throws XDOException;

  public void setParameters(List parameters);

  public void render(OutputStream pOutStream) throws XDOException;

  public void renderWithSchema(OutputStream pOutStream, OutputType pSchemaType) throws XDOException;

  public void setTimeZone(TimeZone timeZone);

  public String getQuerySignature();

  public void cancelProcess();

  /**
   * Selects what render writes. DataProcessorImpl processes data for DATA_XML and maps every other
   * value to an integer schema type. It also rejects DATA_XML when it is passed to
   * renderWithSchema.
   */
  public static enum OutputType
  {
    DATA_XML, DATA_MODEL_SCHEMA, DATA_TEMPLATE_SCHEMA, 
    DESCRIPTIVE_XML_SCHEMA, XMLA_SCHEMA, XSD_SCHEMA;

    private OutputType()
    {
    }
  }
}
