package oracle.xdo.servlet.data;

import java.io.InputStream;
import java.net.URLDecoder;
import java.sql.Connection;
import java.util.List;

import javax.naming.InitialContext;
import javax.naming.NamingException;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.Report;
import oracle.xdo.servlet.ReportRepository;
import oracle.xdo.servlet.resources.catalog.BipFile;
import oracle.xdo.servlet.resources.catalog.CatalogObject;
import oracle.xdo.servlet.resources.catalog.CatalogServiceUtil;
import oracle.xdo.servlet.resources.catalog.DataModel;
import oracle.xdo.servlet.resources.catalog.Load;
import oracle.xdo.servlet.resources.catalog.ResourceType;

/**
 * This class represents a file DataSource.<br>
 */
public class FileDataSource extends AbstractDataSource {

  /**
   * default constructor...
   */
  public FileDataSource() {
  }
    
  /**
   * Set the data source name
   * @param name data source name
   */
  public void setName(String name) 
  {
    m_name = name;
  } 
    
  /**
    * Get the data source name 
    * @return the data source name
    */
  public String getName()
  {
    return m_name;
  } 
    
  /**
   * Set the data model path
   * @param dmPath path
   */
  public void setDataModelPath(String dmPath) 
  {
    m_xdmPath = dmPath;
  } 

  /**
   * Set the data file name
   * @param localFileName file name of the data file
   */
  public void setXmlFileName(String localFileName) 
  {
    m_xmlFileName = localFileName;
  } 
    
  /**
   * Get the new name of the data source
   * @return the new name 
   */
  public String getNewName()
  {
    return m_newName;
  }

  /**
   * Set the new name of the data source
   * @param name new name
   */
  public void setNewName(String name)
  {
    m_newName = name;
  }

  /**
   * Get the datafile path
   * @return path of the data source
   */
  public String getPath()
  {
    return m_absPath;
  }

  /**
   * Set the datafile path
   * @param path path of the file data source
   */
  public void setPath(String path)
  {
    m_absPath = path;
  }

  /**
   * Get the SQL connection defined by this datasource.
   * @return a <tt>Connection</tt> object for the file data source
   */
  public Connection getConnection() throws DataException
  {
    return null;
  }
    
  /**
   * Get an initial context.
   * @return an <tt>InitialContext</tt> object for the file datasource
   * @exception NamingException any exceptions caught in getting the <tt>InitialContext</tt>. 
   */
  public InitialContext getInitialContext() throws NamingException
  {
    return null;
  }
    
  /**
   * Release a database connection.
   * This version of the method doesn't need to perform any action.
   * @param the database connection to be closed
   */
  public void releaseConnection(Connection conn)
  { }
    
  /**
   * Close an initial context.
   * This version of the method doesn't need to perform any action.
   * @param ctx the initial context to be closed
   */
  public void closeContext(InitialContext ctx)
  { }
    
  /**
    * Get the type of the data source
    * @return type of the data source
   */
  public String getType() 
  {
    return "file";
  }
    
  /**
   * Get an olap connection defined by this datasource.
   * @return an <tt>Object</tt> for the olap data source
   */
  public Object getOlapConnection() throws DataException
  {
    return null;
  }
    
  /**
   * Close an OLAP database connection.
   * some implementations may need to perform this operation...
   */
  public void closeOlapConnection(Object conn)
  { }
    
  protected Connection getConnectionInternally() throws DataException
  {
    return null;
  }

  /**
   * Returns the stream of a file stored with a data model, or with a report's data model. Returns
   * null on null arguments, on no match, or on any failure.
   */
  public static InputStream getLocalDataFileInputStream(String xdmPath, String fileName)
  {
    if(null == xdmPath || null == fileName)
      return null;
    
    InputStream is = null;
    List<BipFile>   items = null;

    // With this extension the file is searched in sample data under the name "_xdo_local." +
    // fileName. Otherwise it is searched in model data under fileName exactly.
    boolean isLocalXML = fileName.endsWith(ResourceType.XML.getExtension());

    try
    {
      // The path arrives URL-encoded and is decoded as UTF-8 before both the catalog lookup and
      // the report lookup.
      if (xdmPath != null)
          xdmPath = URLDecoder.decode(xdmPath, "UTF-8");	 
    
      CatalogObject obj = GlobalContext.getCatalogService().get(CatalogServiceUtil.toCatalogServicePath(xdmPath),
                                             Load.SampleData, Load.DataModel, Load.ModelData);

      if(null == obj)
        return null;

      // A report path is resolved to its data model URL, and that data model is loaded instead.
      if(obj.getResourceSubType() == ResourceType.Report) {
         Report report = ReportRepository.getReport(xdmPath, null, ReportRepository.Mode.Viewer);
         if(null == report)
           return null;
         
         String dataModelUrl = report.getReportContext().getDataModelURL();
         obj = GlobalContext.getCatalogService().get(dataModelUrl, Load.DataModel, Load.ModelData, Load.SampleData);
         if(null == obj)
             return null;
      }

      // Any object that is not a DataModel raises ClassCastException, which the catch below turns
      // into a null result.
      items = isLocalXML ? ((DataModel)obj).getSampleData() : ((DataModel)obj).getModelData();

      if(null == items)
        return null;
      
      for(int i=0; i < items.size(); ++i)
      {
        BipFile item = items.get(i);
        
        // The first matching entry wins.
        if( (isLocalXML && ("_xdo_local." + fileName).equals(item.getFilename())) ||
            (!isLocalXML && fileName.equals(item.getFilename())))
        {
          is = items.get(i).getInputStream();
          break;
        }
      }
    }
    catch(Exception ex)
    {
      // Every failure is only logged, so a null result looks the same whether the file is missing
      // or the lookup failed.
      Logger.log("ValidationServlet.getLocalExcelInputStream", ex, Logger.ERROR);
    }
    
    return is;
  }

  /**
   * Both setDataModelPath and setXmlFileName must have been called, otherwise this returns null.
   */
  public InputStream getLocalConnection()
  {
    InputStream is = null;
    
    if(null != m_xdmPath && null != m_xmlFileName)
      is = getLocalDataFileInputStream(m_xdmPath, m_xmlFileName);
    
    return is;
  }

  /**
   * Name of the file datasource.
   */
  private String m_name;
  private String m_absPath;
  protected String m_newName;
  private String m_xdmPath;
  private String m_xmlFileName;
}
