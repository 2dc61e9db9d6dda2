/*
 * Maps a Delete kind to a command that removes a catalog object through a ResourceProvider. When
 * an MConnection is supplied, the folder, report, data model and report set commands also delete
 * the matching CATALOG records and commit. Each command reads its provider, connection and object
 * structure from the parameters map. For temporary objects, the report, data model, report set and
 * layout commands use the temporary provider. A command returns quietly when the object, the
 * parameters or the provider is missing, or when the object's type does not match. The provider
 * deletion runs first, so if it throws, the records stay in place.
 */
package oracle.xdo.servlet.resources.catalog;

import java.io.IOException;
import java.util.Map;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.resources.Constants.ObjectStructure;
import oracle.xdo.servlet.resources.ResourceProvider;
import oracle.xdo.servlet.resources.catalog.Constants.ParameterKey;
import oracle.xdo.servlet.resources.mbase.MConnection;
import oracle.xdo.servlet.resources.mbase.RecordQuery;

class ResourceDelete {  
  
  /**
   * MasterTemplate, SubTemplate and Layout share one command. An unmatched kind, including null,
   * is logged and null is returned, so callers must check the result.
   */
  static DeleteCommand getCommand(Delete delete) {
    if( delete == Delete.Folder ) {
      return new DeleteFolder();
    } 
    
    if( delete == Delete.Report ) {
      return new DeleteReport();
    } 
    
    if( delete == Delete.DataModel ) {
      return new DeleteDataModel();
    }
    if( delete == Delete.ReportSet ) {
      return new DeleteReportSet();
    }
    
    if( delete == Delete.MasterTemplate ||
        delete == Delete.SubTemplate ||  
        delete == Delete.Layout ) {
      return new DeleteLayout();
    }
    Logger.log("Unknown delete type: " + delete, 6);
    return null;
  }
  
  
  /**
   * Builds a RecordQuery on CATALOG and REAL_PATH with the given paths and passes it to
   * conn.delete without committing; callers commit afterwards. It returns true whether or not any
   * paths were given, and failures surface as IOException.
   */
  private static boolean deleteRecords(MConnection conn, String ... absPaths) throws IOException {
    if( absPaths != null && absPaths.length > 0 ) {
        // Each path is logged only when statement-level logging is on, which avoids building the
        // messages otherwise.
        if( Logger.isEnabled(Logger.STATEMENT) ) {
            for( String s : absPaths ) {                
                Logger.log("deleting path: " + s, Logger.STATEMENT);
            }
        }
      
      RecordQuery query = new RecordQuery("CATALOG", "REAL_PATH", absPaths);
      conn.delete(query);      
    } 
    return true;
  } 
  
  
  private static class DeleteFolder implements DeleteCommand {
    
    public void execute(BipObject bipObject, Map<ParameterKey, Object> parameters) 
      throws IOException, SecurityException {
     if( bipObject == null || parameters == null ) {
       return;
     }
     
     // Folders always use the regular provider and the unconverted absolute path, with no
     // temporary-object check.
     if( bipObject.getResourceSubType() == ResourceType.Folder ) {
       ResourceProvider provider = 
         (ResourceProvider)parameters.get( ParameterKey.ResourceProvider );
       if( provider != null ) {
        Folder folder = (Folder)bipObject;         
        provider.deleteResource( folder.getAbsolutePath() );
        MConnection conn = 
          (MConnection)parameters.get( ParameterKey.MConnection );
         if( conn != null ) {
           ResourceDelete.deleteRecords(conn, folder.getAbsolutePath());
           // Committing after the record delete makes the row removal permanent; the provider
           // deletion has already happened by then.
           conn.commit(); 
         }
       }
     }
    }

  }

  private static class DeleteReport implements DeleteCommand {
    public void execute(BipObject bipObject, Map<ParameterKey, Object> parameters) 
      throws IOException, SecurityException {
 
      if( bipObject == null || parameters == null ) {
        return;
      }
      
      if( ResourceType.ReportItem == bipObject.getResourceType() &&
          ResourceType.Report == bipObject.getResourceSubType() ) 
      {
        AbstractCatalogObject catalogObject = (AbstractCatalogObject)bipObject;        
        
        // A temporary object is deleted through the temporary provider. If the chosen provider is
        // absent, nothing is deleted at all.
        ParameterKey providerKey = 
          catalogObject.isTemporary() ? 
            ParameterKey.TemporaryResourceProvider:
            ParameterKey.ResourceProvider;
        ResourceProvider provider = 
          (ResourceProvider)parameters.get( providerKey );
        
        if( provider != null ) {
          ObjectStructure objectStructure = 
            (ObjectStructure)parameters.get( ParameterKey.ObjectStructure );           
            // A non-blank getOrigAbsPath is preferred, falling back to getAbsolutePath. The chosen
            // path is converted with the object structure, and that converted path is used for
            // both the provider and the record deletion.
            String path = catalogObject.getOrigAbsPath();
            if( path == null || path.trim().length() == 0 ) {
              path = catalogObject.getAbsolutePath();
            }
            String resourceProviderAbsPath = 
              CatalogServiceUtil.toResourceProviderPath(path, objectStructure);
          
          
          provider.deleteReport( resourceProviderAbsPath );
          MConnection conn = 
            (MConnection)parameters.get( ParameterKey.MConnection );
         if( conn != null ) {
           ResourceDelete.deleteRecords(conn, resourceProviderAbsPath);
           conn.commit(); 
         }
         
        }
        
      }
      
    } 
  }

  
  
  
  
  private static class DeleteDataModel implements DeleteCommand {
    public void execute(BipObject bipObject, Map<ParameterKey, Object> parameters) 
      throws IOException, SecurityException {
 
      if( bipObject == null || parameters == null ) {
        return;
      }
      
      if( ResourceType.ReportItem == bipObject.getResourceType() &&
          ResourceType.DataModel == bipObject.getResourceSubType() ) 
      {
        AbstractCatalogObject catalogObject = (AbstractCatalogObject)bipObject;
        
        ParameterKey providerKey = 
          catalogObject.isTemporary() ? 
            ParameterKey.TemporaryResourceProvider:
            ParameterKey.ResourceProvider;
        ResourceProvider provider = 
          (ResourceProvider)parameters.get( providerKey );
        
        if( provider != null ) {
          ObjectStructure objectStructure = 
            (ObjectStructure)parameters.get( ParameterKey.ObjectStructure );
          // Unlike reports, data models always use the current absolute path.
          String resourceProviderAbsPath = CatalogServiceUtil.toResourceProviderPath(
                                              catalogObject.getAbsolutePath(),
                                              objectStructure);
          
          provider.deleteDataModel( resourceProviderAbsPath );
          MConnection conn = 
            (MConnection)parameters.get( ParameterKey.MConnection );
         if( conn != null ) {
           ResourceDelete.deleteRecords(conn, resourceProviderAbsPath);
           conn.commit(); 
         }
        }
        
      }
      
    } 
  }

  
  private static class DeleteReportSet implements DeleteCommand {
    public void execute(BipObject bipObject, Map<ParameterKey, Object> parameters) 
      throws IOException, SecurityException {
      if( bipObject == null || parameters == null ) {
        return;
      }
      
      // The same type checks as for reports, but matching the ReportSet subtype.
      if( ResourceType.ReportItem == bipObject.getResourceType() &&
          ResourceType.ReportSet == bipObject.getResourceSubType() ) 
      {
        AbstractCatalogObject catalogObject = (AbstractCatalogObject)bipObject;
        
        ParameterKey providerKey = 
          catalogObject.isTemporary() ? 
            ParameterKey.TemporaryResourceProvider:
            ParameterKey.ResourceProvider;
        ResourceProvider provider = 
          (ResourceProvider)parameters.get( providerKey );
        
        if( provider != null ) {
          ObjectStructure objectStructure = 
            (ObjectStructure) parameters.get( ParameterKey.ObjectStructure );
          String resourceProviderAbsPath = CatalogServiceUtil.toResourceProviderPath(
                                              catalogObject.getAbsolutePath(), 
                                              objectStructure);
          
          provider.deleteReportSet( resourceProviderAbsPath );
          MConnection conn = 
            (MConnection)parameters.get( ParameterKey.MConnection );
         if( conn != null ) {
           ResourceDelete.deleteRecords(conn, resourceProviderAbsPath);
           conn.commit(); 
         }
        }        
      }      
    } 
  }

  
  
  
  private static class DeleteLayout implements DeleteCommand {
    public void execute(BipObject bipObject, Map<ParameterKey, Object> parameters) 
      throws IOException, SecurityException {
      if( bipObject == null || parameters == null ) {
        return;
      }
      ResourceType type = bipObject.getResourceType();
      // The check is on getResourceType, not the subtype, and accepts Layout, StyleTemplate and
      // SubTemplate.
      if( ResourceType.Layout == type ||
          ResourceType.StyleTemplate == type ||
          ResourceType.SubTemplate == type ) 
      {
        AbstractCatalogObject catalogObject = (AbstractCatalogObject)bipObject;
        
        ParameterKey providerKey = 
          catalogObject.isTemporary() ? 
            ParameterKey.TemporaryResourceProvider:
            ParameterKey.ResourceProvider;
        ResourceProvider provider = 
          (ResourceProvider)parameters.get( providerKey );
        
        if( provider != null ) {          
          // Converted without an object structure, and no record deletion or commit follows the
          // provider call.
          String resourceProviderAbsPath = 
            CatalogServiceUtil.toResourceProviderPath( catalogObject.getAbsolutePath() );
          
          provider.deleteTemplate( resourceProviderAbsPath );
          
        }        
      }      
    } 
  }
  
  
  
}
