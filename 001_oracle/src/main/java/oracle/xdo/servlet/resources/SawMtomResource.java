/*
 * Serves a catalog item as a resource whose content comes from SawUtil.getMtomContent under a
 * session taken from the tenant's session cache. Almost every method forwards to a wrapped
 * SawResource that holds the path, type, name and metadata, so setters here change state seen
 * through that resource too. Only getInputStream does its own work: for a non-folder it turns the
 * caller's session id into a server id, gets a session handle for that server, fetches the content
 * and closes the handle. Access permission alone is stored on this wrapper.
 */
package oracle.xdo.servlet.resources;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import oracle.xdo.common.log.Logger;
import oracle.xdo.service.report.saw.SawUtil;
import oracle.xdo.service.report.saw.wrapper.BieeSessionCache;
import oracle.xdo.service.report.saw.wrapper.BieeSessionCacheFactoryUtil;
import oracle.xdo.service.report.saw.wrapper.BieeSessionHandle;
import oracle.xdo.service.report.saw.wrapper.SawCatalogService;
import oracle.xdo.service.report.saw.wrapper.SawItemInfo;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.data.SawDataSource;
import oracle.xdo.servlet.security.AccessPermission;
import oracle.xdo.servlet.security.XDOPrincipal;

public class SawMtomResource implements TranslatableResource
{
    private SawCatalogService catalogService = null;
    private SawResource resource = null;
    private AccessPermission permission = null;

    /**
     * Passes a null home folder, so the wrapped resource never rewrites paths under a user's home
     * folder into the /~name form and only strips the report-folder prefix.
     */
    public SawMtomResource(SawItemInfo itemInfo, SawDataSource datasource, SawCatalogService catalogService) {
        this (itemInfo, datasource, null, catalogService);
    }

    public SawMtomResource(SawItemInfo itemInfo, SawDataSource datasource, String homeDir, SawCatalogService catalogService) {
        this.resource = new SawResource(itemInfo, datasource,homeDir);
        this.catalogService = catalogService;
    }
    
    public SawMtomResource(SawResource resource, SawCatalogService catalogService) {
        this.resource = resource;
        this.catalogService = catalogService;
    }
    
    public InputStream getInputStream()
    {
        // Folders have no content, so a stream with no bytes is returned without touching any
        // session.
        if (isFolder()) {
            return new ByteArrayInputStream("".getBytes());
        } else {
            XDOPrincipal user = (XDOPrincipal)GlobalUser.get();
            // Resolved before the try block, so an exception here propagates to the caller instead
            // of being logged and turned into null.
            String sessionId = SawUtil.getSessionId((SawDataSource)GlobalContext.getDataSource(), user);
            try {
                String tenantId = SawUtil.getTenantId();
                BieeSessionCache sessionCache = GlobalContext.getBieeSessionCache(tenantId);
                // Each missing prerequisite (cache, server id, handle, non-empty sudo session id)
                // is logged at ERROR and ends in a null return rather than an exception.
                if (sessionCache == null) {
                    Logger.log(this,"Biee session cache is null",Logger.ERROR);
                    return null;
                }
    
                String serverId = BieeSessionCacheFactoryUtil.serverIDFromSessionID(sessionId);
                if(serverId == null){
                    Logger.log(this,"Server id is null",Logger.ERROR);
                    return null;
                }
                
                BieeSessionHandle sessionHandle = null;
                try {
                    sessionHandle = sessionCache.getSessionWithServerHint(serverId);
                    if (sessionHandle != null) {
                        String sudosessionid = sessionHandle.getSessionID();
                        if (sudosessionid != null && sudosessionid.length() > 0) {
                            // Content is fetched by the raw catalog path, not the rewritten
                            // absolute path, using the handle's session id; the handle is still
                            // open here because the finally block closes it only after this call
                            // returns.
                            return SawUtil.getMtomContent(catalogService,resource.getRealPath(),sudosessionid);
                        } else
                            Logger.log(this,"Sudo Session id is empty",Logger.ERROR);
                    } else
                        Logger.log(this,"Biee session handle is null",Logger.ERROR);
                }catch (Exception e) {
                    Logger.log(this, "User: " + ((XDOPrincipal)GlobalUser.get()).getName() + ", path: " + resource.getRealPath() + ", with sudo session id", Logger.EXCEPTION);
                    Logger.log(this, e, Logger.EXCEPTION);
              
                    if(sessionHandle != null)
                        sessionHandle.close(e);
                
                }finally{
                    // Runs on every path where a handle was obtained, including the successful
                    // return above.
                    if(sessionHandle != null)
                        sessionHandle.close();
                }
            }
            catch (Exception e) {
                // Catches failures outside the inner try, such as tenant or cache lookup errors;
                // it logs the absolute path, while the inner handler logs the raw path.
                Logger.log(this, "User: " + ((XDOPrincipal)GlobalUser.get()).getName() + ", absPath: " + resource.getAbsolutePath(), Logger.EXCEPTION);
                Logger.log(this, e, Logger.EXCEPTION);
            
            }
            // Reached after any logged failure or missing session value, so callers must handle a
            // null stream.
            return null;
        }
    }

    public Resource getTranslation()
    {
        return resource.getTranslation();
    }

    public void setTranslation(Resource o)
    {        
        resource.setTranslation(o);
    }

    public String getAbsolutePath()
    {
        return resource.getAbsolutePath();
    }

    public long getCreationDate()
    {
        return resource.getCreationDate();
    }

    public String getDisplayName()
    {
        return resource.getDisplayName();
    }

    public String getFileName()
    {
        return resource.getFileName();
    }

    public String getLastModifier()
    {
        return resource.getLastModifier();
    }

    public Metadata getMetadata()
    {
        return resource.getMetadata();
    }

    public String getOwner()
    {
        return resource.getOwner();
    }

    public String getParentPath()
    {
        return resource.getParentPath();
    }

    public short getResourceType()
    {
        return resource.getResourceType();
    }

    public boolean isFolder()
    {
        return resource.isFolder();
    }

    public long lastModified()
    {        
        return resource.lastModified();
    }

    void setDisplayName(String displayName)
    {
        resource.setDisplayName(displayName);
    }
    void setMetadata(Metadata metadata)
    {        
        resource.setMetadata(metadata);
    }

    /**
     * Returns the unmodified catalog path, whereas getAbsolutePath returns the form rewritten
     * relative to the report or home folder.
     */
    public String getRealPath() {
        return resource.getRealPath();
    }
    public boolean isReadOnly() {
        return resource.isReadOnly();
    }
    
    void setReadOnly(boolean readonly){
         resource.setReadOnly(readonly);
    }
    
    void setAccessPermission(AccessPermission permisison){
        this.permission = permisison;
    }
    
    public AccessPermission getAccessPermission() {
        return this.permission;
    }
}
