/*
 * Wraps a Resource as a data model. The constructor derives the path or filename, display name,
 * metadata and access permission from the resource. Reads fall back to the resource's stream and
 * read-only flag.
 */
package oracle.xdo.servlet.resources.catalog;

import java.io.InputStream;

import oracle.xdo.servlet.resources.Resource;
import oracle.xdo.servlet.resources.ResourceServiceUtil;

public final class ResourceDataModel extends NewDataModel {

  private Resource dataModel = null;
  ResourceDataModel(Resource dataModel) { 
    // The parent constructor gets null and the path is set below. The resource must be non-null,
    // because getParentPath is called on it right away.
    super( null); 
    this.dataModel = dataModel;    
    // There are three cases. If the parent path ends with the file's name, the DataModel extension
    // is appended to it. If it already ends with that extension, it is used as is. Otherwise only
    // the filename is set and no absolute path is given.
    if( this.dataModel.getParentPath().endsWith( 
        ResourceServiceUtil.getNameFromPath ( this.dataModel.getFileName()) ) ) {
      super.setAbsolutePath( this.dataModel.getParentPath() + ResourceType.DataModel.getExtension() );
    } else
    if( this.dataModel.getParentPath().endsWith( ResourceType.DataModel.getExtension() ) ) {
      super.setAbsolutePath( this.dataModel.getParentPath() );
    } else {
      super.setFilename( this.dataModel.getFileName() );      
    }
    
    String displayName = this.dataModel.getDisplayName();
    if( displayName != null ) {
      super.setDisplayName( ResourceServiceUtil.getNameFromPath(displayName) );
    }    
    
    Metadata meta = new ResourceMetadataImpl( this.dataModel );
    super.setMetadata(meta);
    super.setAccessPermission( dataModel.getAccessPermission() );
  }
  
/**{@inheritDoc}*/
  public InputStream getInputStream() {
    InputStream inStream = super.getInputStream();
    // A stream held by the superclass takes precedence; otherwise the wrapped resource's stream is
    // returned.
    return inStream != null ? inStream : dataModel.getInputStream();
  }
   
  public boolean isReadOnly() {
    return dataModel.isReadOnly();
  }
}
