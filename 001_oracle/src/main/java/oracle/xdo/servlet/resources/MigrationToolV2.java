/*
 * Renames catalog objects into a folder-per-object layout. convert walks three roots in order:
 * "/", the current user's "/~name" folder and every folder from getUserHomeFolders. For each root,
 * migrate traverses the tree and hands reports, data models and layout files to their rename
 * methods, which work through the ResourceProvider. Progress lines go to the Writer given to
 * convert, each followed by "<br>" and flushed, and to the log. The writer is kept in a field, so
 * messages appear only once convert has run.
 */
package oracle.xdo.servlet.resources;

import java.io.IOException;
import java.io.Writer;
import java.util.Stack;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.CreateException;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.data.DataSource;
import oracle.xdo.servlet.data.SawDataSource;
import oracle.xdo.servlet.resources.catalog.ResourceType;
import oracle.xdo.servlet.security.XDOPrincipal;

public final class MigrationToolV2 {

    private ResourceProvider provider = null;
    
    private Writer m_out;
	
    public MigrationToolV2(final ResourceProvider provider) {
		this.provider = provider;
	}
    
	/**
	 * Picks the provider from GlobalContext.getResourceType(), compared without regard to case:
	 * "file", "XDB" or "saw". Any other value, or a "saw" setting whose data source is not a
	 * SawDataSource, throws CreateException.
	 */
	public MigrationToolV2() throws CreateException {
		final String resourceProviderType = GlobalContext.getResourceType();
		if ("file".equalsIgnoreCase(resourceProviderType)) {
			CatalogFileResourceProvider fileProvder = new CatalogFileResourceProvider();
			fileProvder.setHomeResourceProvider(new CatalogFileHomeResourceProvider());
			provider = fileProvder;
		} else if ("XDB".equalsIgnoreCase(resourceProviderType)) {
			provider = new CatalogXdbResourceProvider(GlobalContext.getDataSource());
		} else if ("saw".equalsIgnoreCase(resourceProviderType)) {
			DataSource ds = GlobalContext.getDataSource();
			if (ds instanceof SawDataSource) {
				provider = new CatalogSawMtomResourceProvider((SawDataSource) ds );
			} else {
				throw new CreateException("Unknown datasource type: " + ds.getClass());
			}
		} else {
			throw new CreateException("Unknown resource provider type: " + resourceProviderType);
		}
	}

    /**
     * Converts all global and private reports/data into new format.
     */
    public void convert(final Writer out)  throws IOException {
        if (out == null) {
        	throw new NullPointerException("writer is null");
        }
        
        // Stored so that writeHtml, which every message method uses, sends output here; the out
        // parameters passed further down are not written to directly.
        m_out = out;
        
        Resource resource = provider.getResource("/");
        if (resource != null) {
        	String msg = "Migrating share objects under " + resource.getAbsolutePath() + "\n";
        	if (Logger.isEnabled(2)) {
        		Logger.log(msg, 2);
        	}
        	this.writeHtml(msg);
        	migrate(resource, out);
        }
        
        XDOPrincipal user = (XDOPrincipal)GlobalUser.get();
        // The user name is lower-cased, so a user "ADMIN" is looked up at "/~admin".
        resource = provider.getResource("/~" + user.getName().toLowerCase());
        if (resource != null) {
        	String msg = "Migrating share objects under " + resource.getAbsolutePath() + "\n";
        	if (Logger.isEnabled(2)) {
        		Logger.log(msg, 2);
        	}
        	this.writeHtml(msg);
        	migrate(resource, out);
        }
        
        // A null or empty array skips this step.
        Resource[] resourceArray = provider.getUserHomeFolders();
        if (resourceArray != null && resourceArray.length > 0) {
        	for (Resource res : resourceArray) {
        		String msg = "Migrate user objects under " + res.getAbsolutePath() + "\n";
        		if (Logger.isEnabled(2)) {
        			Logger.log(msg, 2);
        		}
        		this.writeHtml(msg);
        		migrate(res, out);
        	}
        }
    }

	/**
	 * Does nothing unless the start resource is a folder. An explicit stack replaces recursion, so
	 * deep trees do not grow the call stack, and children are visited in reverse of the order
	 * getChildren returned them.
	 */
	private void migrate(final Resource fromResource, final Writer out) {
		assert (fromResource != null);
		
		if (fromResource.isFolder()) {
			Stack<Resource> stack = new Stack<Resource>();
			stack.push(fromResource);
			
			Resource r = null;
			while(!stack.isEmpty()) {
				r = stack.pop();
				// An exception for one resource is logged and the loop moves on, so one failing
				// rename does not stop the rest of the tree.
				try {
					final short resourceType = r.getResourceType();
					
					// 1: folder, 2: report, 7: data model, 50/51: layout folders
					if (1 == resourceType) {
						final String path = r.getAbsolutePath();
						// Only children of the listed types are fetched. A resource that is
						// neither a folder, a report nor a data model counts as a layout only when
						// its parent path ends with the extension of type 50 or 51; any other
						// resource is ignored.
						Resource[] children = provider.getChildren(r.getAbsolutePath(), new short[]{2, 7, 50, 51, 1});
						writeMessage(out, "current resource: " + path + " (folder)");
						if (children != null && children.length > 0) {
							for (Resource child : children) {
								stack.push(child);
							}
						}
					} else if (2 == resourceType) {
						writeMessage(out, "current resource: " + r.getAbsolutePath() + " (report)");
						migrateReport(r, out);
					} else if (7 == resourceType) {
						writeMessage(out, "current resource: " + r.getAbsolutePath() + " (data model)");
						migrateDataModel(r, out);
					} else if (r.getParentPath().endsWith(ResourceTypes.getExtension((short) 50))
						|| r.getParentPath().endsWith(ResourceTypes.getExtension((short) 51))) {
						writeMessage(out, "current resource: " + r.getAbsolutePath() + " (layout)");
						migrateStyleTemplate(r, out);
					}
				} catch (Exception e) {
					Logger.log(e, Logger.EXCEPTION);
				}
			}
		}
	}

    /**
     * Renames the files of the given layout resource to the "_template" name.
     *
     * @param   styleResource - resource to be converted.
     * @throws  SecurityException - if access to the resource is denied
     * @throws  IOException - if some data resource can't be read
     */
    private void migrateStyleTemplate(final Resource styleResource, final Writer out)  
        throws IOException, SecurityException {

        assert (styleResource != null);
        
        // Files already starting with "_template" are left alone, so running the migration twice
        // does not rename them again.
        if (styleResource.getFileName().startsWith("_template")) {
        	return;
        }
        
        // templateName is the name ResourceServiceUtil takes from the parent path. In each file
        // whose name starts with it, every occurrence is replaced: with templateName "Sales",
        // "Sales_en.rtf" becomes "_template_en.rtf".
        String templateName = ResourceServiceUtil.getNameFromPath(styleResource.getParentPath());
        Resource[] aResource = provider.getAllTemplateResources(styleResource.getAbsolutePath());
        if (aResource != null && aResource.length > 0) {
        	for (Resource res : aResource) {
        		if (res.getFileName().startsWith(templateName)) {
        			String absPath = res.getAbsolutePath();
        			String newfileName = res.getFileName().replace(templateName, "_template");
        			writeMessage(out, "Migrating resource: " + absPath + " with new name: " + newfileName);
        			provider.renameResource(absPath, newfileName);
        		}
        	}
        }
        
        // The metadata file lives at the layout path plus the METADATA extension and is renamed to
        // match, keeping that extension.
        String resourceAbsPath = styleResource.getAbsolutePath() + ResourceType.METADATA.getExtension();
        if (provider.resourceExists(resourceAbsPath)) {
        	String newName = styleResource.getFileName().replace(templateName, "_template");
        	writeMessage(out, "Migrating meta: " + resourceAbsPath + " with new name: " + newName);
        	provider.renameResource(resourceAbsPath, newName + ResourceType.METADATA.getExtension());
        }
        
    }

    
    /**
     * Converts the given data model to the new format
     *
     * @param   fromResource - resource to be converted.
     * @throws  SecurityException - if access to the resource is denied
     * @throws  IOException - if some data resource can't be read
     */
    private void migrateDataModel(final Resource fromResource, final Writer out)  
        throws IOException, SecurityException {

        assert (fromResource != null);
        assert (7 == fromResource.getResourceType());
        
        // A data model already named DATAMODEL_FILENAME is treated as converted and skipped, which
        // keeps repeated runs from renaming it again.
        if (StructuredResourceProviderUtil.DATAMODEL_FILENAME.equals(fromResource.getFileName())) {
        	writeMessage(out, "--- skipping datamodel : " + fromResource.getAbsolutePath() + " ---");
        	return;
        }
        
        final String fromPath = fromResource.getAbsolutePath();
        writeMessage(out, "--- Converting data model: " + fromPath + " ---\n");
        // First the file is renamed to the fixed DATAMODEL_FILENAME inside its folder. Then the
        // parent folder is renamed to the value getFileName returns on the same Resource object.
        provider.renameResource(fromResource.getAbsolutePath(), StructuredResourceProviderUtil.DATAMODEL_FILENAME);
        provider.renameResource(fromResource.getParentPath(), fromResource.getFileName());
    }
    
	private void migrateReport(Resource fromResource, Writer out) 
		throws IOException, SecurityException {

	    assert (fromResource != null);
	    assert (2 == fromResource.getResourceType());
		
	    // Same skip rule as in migrateDataModel, using REPORT_FILENAME.
	    if (StructuredResourceProviderUtil.REPORT_FILENAME.equals(fromResource.getFileName())) {
	    	writeMessage(out, "--- skipping report : " + fromResource.getAbsolutePath() + " ---");
	    	return;
	    }
	    
	    final String fromPath = fromResource.getAbsolutePath();
	    writeMessage(out, "--- Converting report: " + fromPath + " ---\n");
        // Same two-step rename as for data models: the file becomes REPORT_FILENAME, then its
        // parent folder takes the file's name.
        provider.renameResource(fromResource.getAbsolutePath(), StructuredResourceProviderUtil.REPORT_FILENAME);
        provider.renameResource(fromResource.getParentPath(), fromResource.getFileName());
	}
    
    /**
     * Output goes through writeHtml to the writer stored by convert rather than to w, and at
     * STATEMENT level the message is also logged.
     */
    private void writeMessage(final Writer w, final String message) throws IOException {
    	writeHtml(message);
    	if (Logger.isEnabled(Logger.STATEMENT)) {
    		Logger.log(message, Logger.STATEMENT);
    	}
    }
    
    private void writeHtml(String message) throws IOException {
    	// Messages are dropped until convert sets m_out. Each message is flushed at once, so the
    	// caller sees progress during a long run.
    	if (m_out != null) {
    		m_out.write(message + "<br>");
    		m_out.flush();
    	}
    }
    
}
