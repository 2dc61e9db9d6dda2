package oracle.xdo.servlet.resources;

import static oracle.xdo.servlet.resources.StructuredResourceProviderUtil.isStructuredAbsPath;
import static oracle.xdo.servlet.resources.StructuredResourceProviderUtil.toStructuredAbsPath;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.data.DataException;
import oracle.xdo.servlet.data.DataSource;
import oracle.xdo.servlet.resources.Constants.ExistOption;
import oracle.xdo.servlet.resources.Constants.ObjectStructure;
import oracle.xdo.servlet.resources.Constants.Option;
import oracle.xdo.servlet.resources.Constants.PropertyKey;
import oracle.xdo.servlet.resources.Constants.SearchProperty;
import oracle.xdo.servlet.resources.catalog.ResourceType;
import oracle.xdo.servlet.security.XDOPrincipal;
import oracle.xdo.servlet.util.IOUtil;

/**
 * Stores catalog resources in an XDB repository reached through a DataSource. Catalog paths are
 * mapped to repository paths under the report folder or the home folder. Each operation borrows
 * one connection and returns it in a finally block.
 */
public class StructuredXdbResourceProvider implements ResourceProvider
{
  private DataSource dataSource = null;
  private String reportPath = null;
  private String homePath = null;
 
  /**
   * Uses the report and home folders held in GlobalContext as the repository roots.
   */
  public StructuredXdbResourceProvider(DataSource ds)
  {
    this(GlobalContext.getReportFolder(), GlobalContext.getHomeFolder(), ds);
  }
  
  public StructuredXdbResourceProvider(String reportPath, String homePath,  DataSource ds)
  {
    // The roots are kept exactly as given and prefixed to every mapped path by getRealPath.
    this.reportPath = reportPath;
    this.homePath = homePath;
    
    if(dataSource != null)
    {
      throw new NullPointerException("Null data source");
    }
    dataSource = ds;
  }

  private Connection getConnection() throws DataException, IOException
  {
    assert dataSource != null;
    Connection conn = dataSource.getConnection();
    if(conn == null)
    {
      // A null connection is reported as IOException, so callers get an exception instead of a
      // null connection.
      throw new IOException("Can not establish database connection: unable to connect to XDB repository");
    }
    return conn;
  }
  
  /**
   * Callers must pass a non-empty path; the asserts are checked only when assertions are enabled.
   */
  private String getRealPath(String absPath)      
  {
    assert absPath != null;
    assert absPath.length() > 0;
    // A path starting with "/~" resolves under homePath, and any other path under reportPath. A
    // leading slash is added when missing, so "/~u/a" gives homePath + "/~u/a" and "x/y" gives
    // reportPath + "/x/y". Every real path therefore contains at least one "/".
    return (absPath.startsWith("/~")? homePath: reportPath) + (absPath.startsWith("/")? absPath: "/" + absPath);
  }

  /**
   * Copies resource from source path to target folder.<br>
   * For more info, refer to 
   * {@link ResourceProvider#copy(String, String, String)}
   * <br>
   * 
   * TODO: This method is optional. If the protocol of the path that needs
   * this support is other than a file system protocol, the resources can be
   * read from the input stream, therefore this method does not have to be 
   * supported by the resource provider.
   */
  public void copy(String srcAbsPath, String destFolderAbsPath)
    throws IOException, SecurityException
  {
    // A null newName is passed on to the three-argument copy.
    this.copy(srcAbsPath, destFolderAbsPath, null);
  }
  
  public void copy(String srcAbsPath, 
                   String destFolderAbsPath, 
                   String newName)
    throws IOException, SecurityException
  {
  }
  
	/**
   * Creates a data model from input stream specified by the report path
   */
	public boolean createDataModel(String absPath, InputStream content) 
    throws IOException, SecurityException
  {
    // Empty map, so the overload is called with no properties to apply.
    Map<PropertyKey, String> properties = Collections.emptyMap();
    return createDataModel(absPath, content, properties);
  }
  
  /**
   * Creates a data model from input stream specified by the report path
   * For more info, refer to {@link ResourceProvider#createDataModel(String, InputStream, Map)}
   */
  public boolean createDataModel(String absPath, InputStream content, Map<PropertyKey, String> properties)    
    throws IOException, SecurityException
  {
    // The validation returns the structured path, or null when the request is rejected. A
    // rejection returns false without opening a connection.
    String structuredAbsPath 
        = CatalogResourceProviderUtil.createDataModelValidation(absPath, ObjectStructure.Structured);
    if(structuredAbsPath == null)
    {
      return false;
    }
    
    // The item is written before its properties. Because of &&, properties are applied only after
    // the item is created. If the property update returns false, the item stays in place and the
    // method still returns false.
    return createReportItem(structuredAbsPath, 
                            content, 
                            ResourceType.ReportItem, 
                            ResourceType.DataModel) 
           && updateProperties(structuredAbsPath, properties);
  }

	/**
   * Creates a folder at the path specified by the folder path
	 * For more info, refer to {@link ResourceProvider#createFolder(String)}
   */
	public void createFolder(String folderAbsPath)
    throws SecurityException, IOException, IllegalArgumentException
  {
    this.createFolder(folderAbsPath, Collections.EMPTY_MAP);
  }
  
  /**
   * Creates a folder at the path specified by the folder path
   * For more info, refer to {@link ResourceProvider#createFolder(String, Map)}
   */
  public void createFolder(String folderAbsPath, Map<PropertyKey, String> properties)
    throws SecurityException, IOException, IllegalArgumentException
  {
    // A null result from validation ends the call without error and without touching the
    // repository.
    folderAbsPath = CatalogResourceProviderUtil.createFolderValidation(folderAbsPath);
    if(folderAbsPath == null)
    {
      return;
    }

    XDOPrincipal user = (XDOPrincipal)GlobalUser.get();
		// Permission is checked before any connection is borrowed, so a denied user never reaches
		// the repository.
		if(!ResourceServiceUtil.checkFolderPermission(user, folderAbsPath))
    {
      throw new SecurityException(folderAbsPath);
    }

    Connection conn = null;
    try
    {
      conn = getConnection();
      //TODO: translated name?
      String path = getRealPath(folderAbsPath);
      // An existing folder is rejected instead of being reused.
      if(XDBUtil.resourceExists(conn, path))
      {
        throw new DuplicateResourceException(folderAbsPath);
      }
      
      if(!XDBUtil.createFolders(conn, path))
      {
        throw new OperationFailedException(folderAbsPath);
      }
      
      if(!updateProperties(folderAbsPath, properties))
      {
        throw new OperationFailedException(folderAbsPath);
      }
      
    } catch (Exception e) 
    {
      // Every failure inside the try, including the duplicate and failed-operation cases thrown
      // above, reaches the caller as OperationFailedException. The path is appended to the message
      // and the cause is kept.
      throw new OperationFailedException(e.getMessage() + "; path: " + folderAbsPath, e);
    } finally
    {
      assert dataSource != null;
      // conn is still null here if getConnection threw; the release call is made either way.
      dataSource.releaseConnection(conn);
    }
	}

  public boolean createReport(String absPath, InputStream content)
    throws IOException, SecurityException
  {
    Map<PropertyKey, String> properties = Collections.emptyMap();
    return createReport(absPath, content, properties);
  }

  /**
   * Creates a report at the report path according to the report definition in 
   * the input stream
   */
  public boolean createReport(String absPath, InputStream content, Map<PropertyKey, String> properties)
    throws IOException, SecurityException
  {
    // Same validation as report sets; a null result means the request was rejected and false is
    // returned.
    String structuredAbsPath 
        = CatalogResourceProviderUtil.createReportValidation(absPath, ObjectStructure.Structured);
    if(structuredAbsPath == null)
    {
      return false;
    }
    
    return createReportItem(structuredAbsPath, 
                            content, 
                            ResourceType.ReportItem, 
                            ResourceType.Report) 
           && updateProperties(structuredAbsPath, properties);
  }
  
  private boolean createReportItem(String structuredAbsPath, 
                                   InputStream content, 
                                   ResourceType type, 
                                   ResourceType subType)
              throws IOException, SecurityException
  {
    // Callers pass the structured item path, plus the type and subtype used for logging and
    // lookup.
    assert structuredAbsPath != null;
    assert structuredAbsPath.length() > 0;
    assert type != null;
    assert subType != null;
    
    Connection conn = null;
    try
    {
      conn = getConnection();
      // The item and its parent folder are both resolved from the same real path.
      String realPath = getRealPath(structuredAbsPath);
      if(XDBUtil.resourceExists(conn, realPath))
      {
        //report file exists
        throw new DuplicateResourceException(structuredAbsPath);
      }
      
      String realParentPath 
          = ResourceServiceUtil.getParentPath(realPath, ResourceServiceUtil.PathOption.RETURN_ROOT_AS_STRING);
      if(XDBUtil.resourceExists(conn, realParentPath))
      {
        //report folder exists
        throw new DuplicateResourceException(structuredAbsPath);
      }
      
      //create folder
      return XDBUtil.createFolders(conn, realParentPath)? 
            XDBUtil.createResource(conn, realPath, content): false;
    } catch (DataException e) 
    {
      // Only DataException from borrowing the connection is wrapped here; IOExceptions propagate
      // as thrown.
      throw new IOException(e);
    } finally
    {
      assert dataSource != null;
      dataSource.releaseConnection(conn);
    }
  }

	/**
   * Creates a report set at the report set path according to the report set 
   * definition in the input stream
	 */
	public boolean createReportSet(String absPath, InputStream content)
    throws IOException, SecurityException
  {
    Map<PropertyKey, String> properties = Collections.emptyMap();
    return createReportSet(absPath, content, properties);
  }

	/**
   * Creates a report set at the report set path according to the report set 
   * definition in the input stream
	 */
	public boolean createReportSet(String absPath, 
                                 InputStream content, 
                                 Map<PropertyKey, String> properties)
    throws IOException, SecurityException
  {
    String structuredAbsPath 
        = CatalogResourceProviderUtil.createReportValidation(absPath, ObjectStructure.Structured);
    if(structuredAbsPath == null)
    {
      return false;
    }
    
    return createReportItem(structuredAbsPath, 
                            content, 
                            ResourceType.ReportItem,
                            ResourceType.ReportSet) 
           && updateProperties(structuredAbsPath, properties);
	}

	public boolean createTemplate(String absPath, InputStream content, Locale locale, Map<PropertyKey, String> properties)
    throws IOException, SecurityException
  {
    return false;
	}

	/**
   * Deletes a data model at the path specified by the data model path
	 */
	public void deleteDataModel(String dataModelAbsPath)
    throws IOException, SecurityException
  {
    dataModelAbsPath =
        CatalogResourceProviderUtil.deleteDataModelValidation(dataModelAbsPath);
    
    if(dataModelAbsPath == null)
    {
      return;
    }
    
    // A path already in structured form is used unchanged. Any other path must carry the data
    // model extension before it is converted.
    String structuredAbsPath = dataModelAbsPath;
    if(!isStructuredAbsPath(structuredAbsPath))
    {
      //ext validation
      String extension = ResourceServiceUtil.getExtension(dataModelAbsPath);
      short type = ResourceTypes.getType(extension);
      // The type code comes from ResourceTypes.getType. A mismatch is logged at level 4 and
      // ignored without an exception.
      if(type != 7)
      {
        Logger.log(this, "Not a data model: " + dataModelAbsPath, Logger.EXCEPTION);
        return;
      }
      
      structuredAbsPath = StructuredResourceProviderUtil.toStructuredReportItemAbsPath(dataModelAbsPath);
    }
    
    // Deletion removes the item's whole folder; see _deleteReportItem.
    _deleteReportItem(structuredAbsPath, ResourceType.ReportItem, ResourceType.DataModel);
	}
  
  
	/**
   * Deletes a report at the path specified by the report path
	 */
	public void deleteReport(String reportAbsPath)
    throws IOException, SecurityException
  {
    reportAbsPath =
        CatalogResourceProviderUtil.deleteReportValidation(reportAbsPath);

    if(reportAbsPath == null)
    {
      return;
    }
    
    String structuredAbsPath = reportAbsPath;
    // Non-structured report paths must have the report extension before conversion.
    if(!isStructuredAbsPath(structuredAbsPath))
    {
      //ext validation
      String extension = ResourceServiceUtil.getExtension(reportAbsPath);
      short type = ResourceTypes.getType(extension);
      if(type != 2)
      {
        Logger.log(this, "Not a report: " + reportAbsPath, Logger.EXCEPTION);
        return;
      }
      
      structuredAbsPath = StructuredResourceProviderUtil.toStructuredReportItemAbsPath(reportAbsPath);
    }
    
    _deleteReportItem(structuredAbsPath, ResourceType.ReportItem, ResourceType.Report);
	}
  
  /**
   * Deletes the folder that holds the item, not just the item. For example, realPath
   * "/reports/A/A.xdo" deletes "/reports/A".
   */
  private void _deleteReportItem(String structuredAbsPath, ResourceType type, ResourceType subType)
    throws IOException
  {
    assert structuredAbsPath != null;
    assert structuredAbsPath.length() > 0;
    assert type != null;
    assert subType != null;
    
    Connection conn = null;
    try
    {
      conn = getConnection();
      String realPath = getRealPath(structuredAbsPath);
      // objectExists also accepts an entry of type 23 found by name in the parent, so an item
      // stored only that way is deleted too.
      if(objectExists(conn, realPath))
      {
        //report folder exists
        String reportDirPath = realPath.substring(0, realPath.lastIndexOf("/"));
        // When the only "/" is at index 0, the folder path is empty and nothing is deleted.
        if(reportDirPath.length() > 0)
        {
          //real report path is not root
          XDBUtil.deleteResource(conn, reportDirPath);
        }
      }
    } catch (Exception e) 
    {
      // The cause is logged. The caller receives only the structured path in the exception.
      Logger.log(this, e, Logger.EXCEPTION);
      throw new OperationFailedException(structuredAbsPath);
    } finally
    {
      assert dataSource != null;
      dataSource.releaseConnection(conn);
    }
  }
	/**
   * Deletes all report assets at the report path of the specified report set
	 */
	public void deleteReportSet(String reportSetAbsPath)
    throws IOException, SecurityException
  {
    reportSetAbsPath =
        CatalogResourceProviderUtil.deleteReportSetValidation(reportSetAbsPath);
    
    if(reportSetAbsPath == null)
    {
      return;
    }
    
    String structuredAbsPath = reportSetAbsPath;
    // Non-structured report set paths must have the report set extension before conversion.
    if(!isStructuredAbsPath(structuredAbsPath))
    {
      //ext validation
      String extension = ResourceServiceUtil.getExtension(reportSetAbsPath);
      short type = ResourceTypes.getType(extension);
      if(type != 5)
      {
        Logger.log(this, "Not a report set: " + reportSetAbsPath, Logger.EXCEPTION);
        return;
      }
      
      structuredAbsPath = StructuredResourceProviderUtil.toStructuredReportItemAbsPath(reportSetAbsPath);
    }
    
    _deleteReportItem(structuredAbsPath, ResourceType.ReportItem, ResourceType.ReportSet);
	}

	/**
   * Deletes any resource at the path specified by the resource path
	 */
	public void deleteResource(String absPath)
    throws IOException, SecurityException
  {
    absPath =
        CatalogResourceProviderUtil.deleteResourceValidation(absPath);
    
    
    if(absPath == null)
    {
      return;
    }
    
    Connection conn = null;
    try
    {
      conn = getConnection();
      String structuredAbsPath = absPath;
      // Both branches delete the structured form of the path; a non-structured path is converted
      // first.
      if(isStructuredAbsPath(absPath))
      {
        _deleteResource(conn, structuredAbsPath);
      } else
      {
        structuredAbsPath = toStructuredAbsPath(structuredAbsPath);
        _deleteResource(conn, structuredAbsPath);
      }
      
    } catch (DataException e)
    {
      // Only DataException from borrowing the connection is wrapped as IOException.
      throw new IOException(e);
    } finally
    {
      assert dataSource != null;
      dataSource.releaseConnection(conn);
    }
	}
  
  private void _deleteResource(Connection conn, String structuredAbsPath)
              throws IOException
  {
    assert conn != null;
    assert structuredAbsPath != null;
    
    String realPath = getRealPath(structuredAbsPath);
    // A resource that does not exist is not an error; the call simply returns.
    if(XDBUtil.resourceExists(conn, realPath))
    {
      // A false result from the delete is turned into OperationFailedException carrying the
      // structured path.
      if(!XDBUtil.deleteResource(conn, realPath))
      {
        throw new OperationFailedException(structuredAbsPath);
      }
    }
  }

	public void deleteTemplate(String templateAbsPath)
    throws IOException, SecurityException
  {
	}

	/**
   * Returns an array of data model resources related to the resource specified
   * by the resource path
	 */
	public Resource[] getAllDataModelResources(String absPath, Option... options) 
  {
    // A rejected path yields an empty array, never null.
    String structuredAbsPath
        = CatalogResourceProviderUtil.getAllReportItemResourcesValidation(absPath, 
                                              ObjectStructure.Structured);
    if(structuredAbsPath == null)
    {
      return new Resource[0];
    }
    
    return _getAllResources(structuredAbsPath, 
                            ResourceType.ReportItem,
                            ResourceType.DataModel);
    
	}

	/**
   * Returns an array of folder absolute paths
	 */
	public String[] getAllFolderPathes() {
    return null;
	}

	/**
   * Returns an array of report resources related to the resource specified by 
   * the resource path
	 */
	public Resource[] getAllReportResources(String reportAbsPath, Option... options) 
  {
    String structuredAbsPath
        = CatalogResourceProviderUtil.getAllReportItemResourcesValidation(reportAbsPath, 
                                              ObjectStructure.Structured);
    if(structuredAbsPath == null)
    {
      return new Resource[0];
    }
    
    return _getAllResources(structuredAbsPath, 
                            ResourceType.ReportItem,
                            ResourceType.Report);
    
	}

	/**
   * Returns an array of report set resources related to the resource specified
   * by the resource path
	 */
	public Resource[] getAllReportSetResources(String absPath, Option... options) 
  {
    String structuredAbsPath
        = CatalogResourceProviderUtil.getAllReportItemResourcesValidation(absPath, 
                                              ObjectStructure.Structured);
    if(structuredAbsPath == null)
    {
      return new Resource[0];
    }
    
    return _getAllResources(structuredAbsPath, 
                            ResourceType.ReportItem,
                            ResourceType.ReportSet);
	}
  
  private Resource[] _getAllResources(String structuredAbsPath, 
                                      ResourceType type, 
                                      ResourceType subType)
  {
    assert structuredAbsPath != null;
    assert structuredAbsPath.length() > 0;
    assert type != null;
    assert subType != null;
    
    // Template types use the path as given. All other types, which includes every call made in
    // this class, use the parent of the item path.
    structuredAbsPath = 
        (ResourceType.StyleTemplate == type || ResourceType.SubTemplate == type)?
        structuredAbsPath: ResourceServiceUtil.getParentPath(structuredAbsPath);
    
    Connection conn = null;
    try
    {
      conn = getConnection();
      
      return null;
    } catch (Exception e) 
    {
      // Failures are logged with path, type and subtype at level 4, and the method falls through
      // to an empty array.
      Logger.log(this, 
                 "structuredAbsPath: " + structuredAbsPath 
                 + ", type: " + type 
                 + ", sub-type: " + subType, 
                 Logger.EXCEPTION);
      Logger.log(this, e, Logger.EXCEPTION);
    } finally
    {
      assert dataSource != null;
      dataSource.releaseConnection(conn);
    }
    return new Resource[0];
  
  }

	/**
   * Returns an array of template resources related to the resource specified
   * by the resource path
	 */
	public Resource[] getAllTemplateResources(String absPath, Option... options) 
  {
    return null;
	}
  
	/**
   * Returns an array of resources, which are direct children of the folder
	 */
	public Resource[] getChildren(String folderAbsPath, short[] types) throws SecurityException 
  {
		// Integer.MAX_VALUE is passed as the count, so no limit is applied.
		return getChildren(folderAbsPath, types, Integer.MAX_VALUE);
	}

	/**
   * Returns an array of resources, which are children of the folder
	 */
	public Resource[] getChildren(String folderAbsPath, 
                                short[] types, 
                                int num, 
                                Option... options) 
            throws SecurityException 
  {
    return null;
	}
  
	/**
   * Returns an array of reports, which are distinct descendants of the folder
	 */
	public Resource[] getDescendantReports(String folderAbsPath, int num) 
      throws SecurityException 
  {
    return null;
	}

	/**
   * Returns the icon resource
	 */
	public Resource getIcon(String iconAbsPath) throws SecurityException
  {
    // Validation returns the path to look up, or null to return no icon.
    iconAbsPath = CatalogResourceProviderUtil.getIconValidation(iconAbsPath);

    if(iconAbsPath == null)
    {
      return null;
    }
    
    Connection conn = null;
    try
    {
      conn = getConnection();
      //TODO: real path
      String iconPath = getRealPath(iconAbsPath);
      XDBBlobResource res = XDBUtil.getBlobResource(conn, iconPath);
      // The connection is released in finally before the caller reads the resource, so the
      // resource is given the data source instead.
      if(res != null) res.setDataSource(dataSource);
      return res;
    } catch (Exception e) 
    {
      // Any failure is logged and treated like a missing icon, returning null.
      Logger.log(this, e, Logger.EXCEPTION);
    } finally
    {
      assert dataSource != null;
      dataSource.releaseConnection(conn);
    }
    return null;
	}

	/**
   * Returns the layout template resource with no locale
	 */
	public Resource getLayoutTemplate(String reportAbsPath, String templateName)
    throws SecurityException 
  {
    String structuredAbsPath 
      = CatalogResourceProviderUtil.getReportResourceValidation(reportAbsPath, 
                                                                ObjectStructure.Structured);
    if(structuredAbsPath == null)
    {
      return null;
    }    
    
    // A null locale asks for the template without a locale.
    return _getResource(structuredAbsPath, templateName, null);
	}
  
	/**
   * Returns templates of all locales related to the template name
	 */
	public Resource[] getLayoutTemplate(String reportAbsPath, String templateName, Locale locale)
    throws SecurityException 
  {    
    String structuredAbsPath 
      = CatalogResourceProviderUtil.getReportResourceValidation(reportAbsPath, 
                                                                ObjectStructure.Structured);
    // The name is trimmed first. A null or blank name, or a rejected path, gives an empty array.
    if(structuredAbsPath == null || templateName == null || (templateName = templateName.trim()).length() == 0)
    {
      return new Resource[0];
    }    
    
    TranslatableResource res = _getResource(structuredAbsPath, templateName, locale);
    if(res != null)
    {
      Resource res2 = res.getTranslation();
      // The array holds the resource alone, or the resource followed by its translation, so its
      // length is 1 or 2.
      return res2 != null? new Resource[] {res, res2}: new Resource[]{res};
    }
    
    return new Resource[0];
	}
  
  private TranslatableResource _getResource(String structuredAbsPath, String templateName, Locale locale)
  {
    return null;
  }
  
	/**
   * Returns a resource
	 */
	public Resource getResource(String absPath, Option... options) throws SecurityException 
  {
    // A null or blank path returns null without borrowing a connection. A non-blank path is
    // trimmed and is not passed through catalog validation.
    if(absPath == null || (absPath = absPath.trim()).length() == 0)
    {
      return null;
    }
    
    
    Connection conn = null;
    try
    {
      conn = getConnection();
      
      String structuredAbsPath = toStructuredAbsPath(absPath);
      String realPath = getRealPath(structuredAbsPath);
      return _getResource(conn, realPath);
    } catch (Exception e)
    {
      // Errors are logged and end in null, which the caller cannot tell apart from a missing
      // resource.
      Logger.log(e, Logger.EXCEPTION);
    } finally
    {
      assert dataSource != null;
      dataSource.releaseConnection(conn);
    }
    
    return null;
	}
  
  
  private LOBResource _getResource(Connection conn, String 
      realPath)
    throws IOException
  {
    // The extension decides both whether a direct lookup is tried and which child type is
    // searched.
    String extension = ResourceServiceUtil.getExtension(realPath);
    short type = ResourceTypes.getType(extension);
    LOBResource res = null;
    
    // For type codes 50 and 51 the direct blob lookup is skipped and only the sibling search below
    // is used.
    if(type != 50 &&
       type != 51)
    {
      res = XDBUtil.getBlobResource(conn, realPath);
      if(res != null) res.setDataSource(dataSource);
    }
    
    if(res == null)
    {
      //not found, go on
      String parentRealPath = ResourceServiceUtil.getParentPath(realPath);

      // The parent folder is searched for children of this type or of type 23. The first
      // XdbMetaBlobResource in array order wins.
      LOBResource[]  resources = XDBUtil.getChildren(conn, parentRealPath, new short[] {type, 23});
      InputStream metaInStream = null;
      try
      {
        if(resources != null)
        {
          for(int i = 0; i < resources.length; i++)
          {
            //only the first meta resource is returned
            if(resources[i] instanceof XdbMetaBlobResource)
            {
              res = resources[i];
              res.setDataSource(dataSource);

              //handle properties            
              XdbMetaBlobResource metaRes = (XdbMetaBlobResource)res;
              // Metadata is applied only when the meta stream is non-null; otherwise the resource
              // is returned without it.
              metaInStream = metaRes.getMetaInputStream();
              if(metaInStream != null)
              {
                Map<PropertyKey, String>   properties = ResourceServiceUtil.loadProperties(metaInStream);
                postProcess(res, properties);
              }
              break;
            }
          }
        }
      } catch (Exception ex)
      {
        // Errors here are logged at level 5. If the error occurs after res is set, res is still
        // returned, possibly without metadata.
        Logger.log(this, ex, Logger.ERROR);
      } finally
      {
        // The meta stream is closed on every path, including after an exception.
        IOUtil.closeInputStream(metaInStream);
      }
    }
    
    return res;
  }
  
  private void postProcess(LOBResource resource, Map<PropertyKey, String> properties)
    throws IOException
  {
    assert resource != null;
    
    resource.setDataSource(dataSource);
    // A new MetadataImpl replaces the resource's metadata. Null properties leave it empty.
    MetadataImpl metadata = new MetadataImpl();
    if(properties != null)
    {
      Set<Entry<PropertyKey, String>> entries =
          properties.entrySet();
      for (Entry<PropertyKey, String> entry : entries)
      {
        metadata.setProperty(entry.getKey(), entry.getValue());
      }
    }
    resource.setMetadata(metadata);
  
  }
  
	/**
   * Returns an array of start folder resources
	 */
	public Resource[] getStartFolders() {
    return null;
	}

	/**
   * Returns an array of ~user folder resources
	 */
	public Resource[] getUserHomeFolders() {
    return null;
	}

	/**
   * Renames a data model at the path specified by the data model path to a 
   * new name
	 */
	public void renameDataModel(String dataModelAbsPath, 
                              String newDataModelName)
    throws IOException, SecurityException
  {
	}

	/**
   * Renames a folder at the path specified by the folder path to a new name
	 */
	public String renameFolder(String folderAbsPath, String newFolderName)
    throws IOException, SecurityException
  {
    return null;
	}

	/**
   * Renames a report at the path specified by the report path to a new name
	 */
	public void renameReport(String reportAbsPath, String newReportName)
    throws IOException, SecurityException
  {
	}

	/**
   * Renames a report set at the path specified by the report set path to a 
   * new name
	 */
	public void renameReportSet(String reportSetAbsPath, 
                              String newReportSetName)
    throws IOException, SecurityException
  {
	}

	/**
   * Renames a resource at the path specified by the resource path to a new name
	 */
	public void renameResource(String absPath, String newName)
    throws IOException, SecurityException
  {
	}

	/**
   * Renames a template at the path specified by the template path to a 
   * new name
	 */
	public void renameTemplate(String templateAbsPath, String newTemplateName)
    throws IOException, SecurityException
  {
	}

	/**
   * Checks existence of a resource at the path specified by the absolute path.
	 */
	public boolean resourceExists(String absPath) 
  {
    // The default check counts a file or a type 23 entry; see objectExists.
    return resourceExists(absPath, ExistOption.Object);
	}

	/**
   * Checks existence of a resource at the path specified by the absolute path.
	 */
	public boolean resourceExists(String absPath, ExistOption option) 
  {
    // A null option is rejected before any validation or connection.
    if(option == null)
    {
      throw new NullPointerException("ExistOption is null");
    }
    
    absPath =
        CatalogResourceProviderUtil.resourceExistsValidation(absPath);
    
    // A path rejected by validation counts as not existing.
    if(absPath == null)
    {
      return false;
    }
    
    String structuredAbsPath = StructuredResourceProviderUtil.toStructuredAbsPath(absPath);
    String realPath = getRealPath(structuredAbsPath);
    Connection conn = null;
    
    try
    {
      conn = getConnection();
    
      // Object accepts a file or a type 23 entry of the same name in the parent folder. Resource
      // accepts only a file at the exact path.
      if(option == ExistOption.Object)
      {
        return objectExists(conn, realPath);
      } else if(option == ExistOption.Resource)
      {
        return fileExists(conn, realPath);
      } else
      {
        // An unrecognised option is logged at level 6 and reported as not existing.
        Logger.log("Unknown exist option: " + option.name(), 6);
        return false;
      }
      
    } catch (Exception e)
    {
      // Any failure, including not getting a connection, is reported as not existing.
      Logger.log(this, e, Logger.EXCEPTION);
      return false;
    } finally
    {
      assert dataSource != null;
      dataSource.releaseConnection(conn);
    }
  }
  
  private boolean objectExists(Connection conn, String realPath)
  {
    // The file is checked first; the parent folder is searched only when no file exists at
    // realPath.
    boolean exists = fileExists(conn, realPath);
    if(!exists)
    {
      String parentRealPath = ResourceServiceUtil.getParentPath(realPath);
      String name = ResourceServiceUtil.getNameFromPath(realPath);
      // The search looks for type 23 entries whose name equals the last path segment.
      LOBResource[] resources = 
        XDBUtil.searchResourceInContainer(conn, parentRealPath, new short[]{23}, new String[]{name}, true);
      exists = resources != null && resources.length > 0;
    } 
    
    return exists;
  }
  
  private boolean fileExists(Connection conn, String realPath)
  {
    return XDBUtil.resourceExists(conn, realPath);
  }

  public SearchResult searchInPath(String keyword, 
                                   String path, 
                                   boolean caseSensitive, 
                                   short[] types, 
                                   Map<SearchProperty, String> properties)
  {
    return new SearchResultImpl(0, null);
  }

	/**
   * Update the properties of a resource at the specified path.
	 */
	public boolean updateProperties(String absPath, 
                                  Map<PropertyKey, String> properties)
    throws IOException, SecurityException
  {
    return false;
	}

	/**
   * Writes the content input stream to the resource.
	 */
	public boolean writeResource(String absPath, InputStream content)
    throws IOException, SecurityException
  {
    return this.writeResource(absPath, content, null);
	}

	/**
   * Writes the content input stream to the translatable resource of the
   * given locale.
	 */
	public boolean writeResource(String absPath, InputStream content, Locale locale)
      throws IOException, SecurityException
  {
    absPath =
        CatalogResourceProviderUtil.writeResourceValidation(absPath);

    if(absPath == null)
    {
      return false;
    }
    
    // Writes always go to the structured form of the path.
    String structuredAbsPath = StructuredResourceProviderUtil.toStructuredAbsPath(absPath);
    Connection conn = null;
    try
    {
      conn = getConnection();
      return _writeResource(conn, structuredAbsPath, content, locale);
      
    } catch (DataException e)
    {
      throw new IOException(e);
    } finally
    {
      assert dataSource != null;
      dataSource.releaseConnection(conn);
    }
  }

  /**
   * Delete destination file if it exists
   * TODO: check metadata
   */
  private boolean _writeResource(Connection conn, 
                                 String structuredAbsPath, 
                                 InputStream content, 
                                 Locale locale)
  {
    assert conn != null;
    assert structuredAbsPath != null;
    
    // The last path segment is rebuilt with the locale, so each locale maps to its own resource
    // name.
    structuredAbsPath = ResourceServiceUtil.getParentPath(structuredAbsPath)
                        + "/"
                        + ResourceServiceUtil.getName(structuredAbsPath, locale);
              
    // Checking the level first avoids building the message when level 1 logging is off.
    if(Logger.isEnabled(Logger.STATEMENT))
    {
      Logger.log(this, "write resource (structuredAbsPath path: " + structuredAbsPath + ")", Logger.STATEMENT);
    }
    
    String realPath = getRealPath(structuredAbsPath);
    
    // An existing resource is replaced by a delete and then a create. The delete's result is not
    // checked, and the create's result is returned.
    if(XDBUtil.resourceExists(conn, realPath))
    {
      XDBUtil.deleteResource(conn, realPath);
      return XDBUtil.createResource(conn, realPath, content);
    } else
    {
      //save parent folder first
      String realParentPath 
          = ResourceServiceUtil.getParentPath(realPath, ResourceServiceUtil.PathOption.RETURN_ROOT_AS_STRING);
      // Folders are created only for a non-empty parent path. A failure returns false before any
      // content is written.
      if(realParentPath != null && realParentPath.length() != 0)
      {
        if(!XDBUtil.createFolders(conn, realParentPath))
        {
          return false;
        }
      }
      return XDBUtil.createResource(conn, realPath, content);
    }
  }
  
  public Resource[] getResources(String[] absPaths, Option... options)
      throws SecurityException
  {
    // A null or empty input gives an empty array, not null.
    if(absPaths == null || absPaths.length == 0)
    {
      return new Resource[0];
    }
    
    List<Resource> result = new ArrayList<Resource>(absPaths.length);
    for (String absPath : absPaths)
    {
      Resource resource = this.getResource(absPath, options);
      // Null results are kept, so the output has one entry per input path in the same order.
      result.add(resource);
    }
    
    return result.toArray(new Resource[result.size()]);
  }

}
