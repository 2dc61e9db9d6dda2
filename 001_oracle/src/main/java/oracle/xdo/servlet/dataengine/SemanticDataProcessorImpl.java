/*
 * Adapts a semantic DataModel to the DataProcessor contract so it can be driven through the same
 * calls as other processors. setDataModel must run first, since setMaxRows, setParameters,
 * getParameters, constructQuery and render all dereference the model. constructQuery stores a
 * QuerySet that render, the converted-layout getters and getQuerySignature then read. Parameters
 * cross between the data engine's Parameter type and the semantic Parameter type through the
 * paired convert methods, using integer data type codes.
 */
package oracle.xdo.servlet.dataengine;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TimeZone;

import oracle.xdo.XDOException;
import oracle.xdo.XDORuntimeException;
import oracle.xdo.semantic.DataModel;
import oracle.xdo.semantic.Parameter;
import oracle.xdo.semantic.QuerySet;
import oracle.xdo.servlet.resources.DataSourceConfig;

/**
 * Data processor for semantic data source.
 * 
 * @see DataProcessor
 */
public class SemanticDataProcessorImpl implements DataProcessor
{
  /**
   * Stays null until setDataModel loads it.
   */
  private DataModel mDataModel = null;
  /**
   * Replaced on each constructQuery call; null means no query has been built yet.
   */
  QuerySet mQuery = null;
  private OutputType mType = null;

  /**
   * Returns true.
   */
  public boolean needQueryConstruction()
  {
    return true;
  }

  public void constructQuery(InputStream pXptIs,
                             Map<String, String> pDataTypeMap)
                      throws XDOException  {
    mQuery =
      mDataModel.constructQuery(pXptIs, pDataTypeMap, null);
  }

  /**
   * Returns the layout InputStream from previous construction.
   */
  public InputStream getConvertedLayout()
                                 throws XDOException {
    if (mQuery == null)
      throw new XDOException("Query not constructed.");
    return mQuery.getLayout();
  }

  /**
   * Returns the data type map from previous construction.
   */
  public Map<String, String> getConvertedDataTypeMap()
                                 throws XDOException {
    if (mQuery == null)
      throw new XDOException("Query not constructed.");
    return mQuery.getDataTypeMap();
  }

  /**
   * Returns parameter list from the data model.
   */
  public List getParameters()
                     throws XDOException {
    List<Parameter> ps = mDataModel.getParameters();
    List<oracle.xdo.dataengine.Parameter> params = new ArrayList<oracle.xdo.dataengine.Parameter>();
    for (Parameter p : ps) 
      params.add(convert(p));

    return params;
  }

  /**
   * Not implemented.
   */
  public void setConfig(Properties pProps)
  {
    // N/A
  }

  /**
   * Sets the data model to use for query acquisition.
   */
  public void setDataModel(InputStream pIs)
                    throws XDOException  {
    // The model is bound to every connection SemanticCatalogUtil reports at the time of this call.
    mDataModel = DataModel.createInstance(pIs, SemanticCatalogUtil.getAvailableConnections());
  }
    
  /**
   * No operation.
   */
  public void setDataSourceConfig(DataSourceConfig pDataSourceConfig)
  {
    // no-op
  }
  
  /**
   * No operation.
   */
  public void setDynamicDataSource(String datasourcename, int type, String pDriver, String pUrl,
                                   String pUsername, String pPassword)
  {
    // no-op    
  }
  
  /**
   * Sets the max rows.
   */
  public void setMaxRows(int pMaxRows)
    throws XDOException {
    // The row limit is applied as the model's fetch size.
    mDataModel.setFetchSize(pMaxRows);
  }

  /**
   * Sets the parameter list.
   */
  public void setParameters(List pParameters)
  {
    List<Parameter> params = new ArrayList<Parameter>();
    // Each element must be a data engine Parameter or the cast fails; an empty list clears the
    // model's parameters.
    for (oracle.xdo.dataengine.Parameter p : (List<oracle.xdo.dataengine.Parameter>)pParameters) 
      params.add(convert(p));

    mDataModel.setParameters(params);
  }

  /**
   * Returns the signature for the previously constructed query.
   */
  public String getQuerySignature()
  {
    // Gives an empty string rather than null before constructQuery.
    return mQuery == null ? "" : mQuery.getSignature();
  }

  /**
   * Not supported.
   */
  public void cancelProcess()
  {
    // Always throws, so callers cannot stop a running query through this processor.
    throw new XDORuntimeException("Process cancellation" +
                                  " currently not supported" +
                                  " in the semantic data processing.");
  }

  /**
   * Gets the output type.
   */
  public OutputType getOutputType() 
  {
    return mType;
  }

  /**
   * Sets the output type.
   */
  public void setOutputType(OutputType pType) 
  {
    mType = pType;
  }

  /**
   * Executes the data query and produces data output.
   */
  public void render(OutputStream pOs)
              throws XDOException  {
    // setOutputType must be called first, because switching on a null type throws
    // NullPointerException. DATA_XML also needs a constructed query, and output types other than
    // the two cases write nothing.
    switch (mType) {
      case DATA_XML:
        mDataModel.executeQuery(mQuery, pOs);
        break;
      case DESCRIPTIVE_XML_SCHEMA:
        mDataModel.renderBusinessViewXML(pOs);
    }
  }

  /**
   * Executes the data query and produces data output.
   */
  public void renderWithSchema(OutputStream pOs, OutputType pSchemaType)
                        throws XDOException 
  {
    // pSchemaType is ignored; the output follows the type set by setOutputType.
    render(pOs);
  }

  /**
   * An unknown data type code leaves the semantic parameter's type null.
   */
  private static Parameter convert(oracle.xdo.dataengine.Parameter param) {
    Parameter p = new Parameter();
    p.setName(param.getName());
    p.setDefaultValue(param.getDefaultValue());
    p.setType(getDataType(param.getParameterDataType()));
    p.setLabel(param.getLabel());
    p.setValue(param.getValue());

    return p;
  }

  private static oracle.xdo.dataengine.Parameter convert(Parameter param) {
    oracle.xdo.dataengine.Parameter p = new oracle.xdo.dataengine.Parameter();
    p.setName(param.getName());
    p.setDefaultValue(param.getDefaultValue());
    p.setDataType(getDataTypeInt(param.getType()));
    p.setLabel(param.getLabel());
    p.setValue(param.getValue());

    return p;
  }

  /**
   * FLOAT and INTEGER share code 1, so a FLOAT parameter comes back as INTEGER after converting
   * both ways.
   */
  private static int getDataTypeInt(Parameter.DataType pDataType) {
    // data engine parameter data type codes
    switch (pDataType) {
      case BOOLEAN:
        return 4;
      case DATE:
        return 3;
      case FLOAT:
      case INTEGER:
        return 1;
      case STRING:
        return 2;
    }

    // Reached for any enum constant not listed above.
    return -1;
  }
  
  
  /**
   * Codes other than 1 to 4 give null.
   */
  private static Parameter.DataType getDataType(int pDataEngineDataType) {
    // data engine parameter data type codes
    switch (pDataEngineDataType) {
      case 4:
        return Parameter.DataType.BOOLEAN;
      case 3:
        return Parameter.DataType.DATE;
      case 1:
        return Parameter.DataType.INTEGER;
      case 2:
        return Parameter.DataType.STRING;
    }

    return null;
  }

  public void setTimeZone(TimeZone timeZone)
  {
    // no-op
  }
}
