/*
 * Reads and probes the data source configuration file datasources.xml, kept in the catalog under
 * the admin folder plus /DataSource/, through SawCatalogService with a session taken from the
 * global BIEE session cache. getInputStream fetches the content via SawUtil.getMtomContent,
 * lastModified and fileExists query item info, and getOutputStream hands writing to a
 * SawMtomOutputStream. Each lookup borrows one session handle and closes it before returning. When
 * the cache, handle or session id is missing, or a call fails, it logs and returns a default:
 * null, -1 or false.
 */
package oracle.xdo.servlet.resources;

import java.io.InputStream;
import java.io.OutputStream;

import oracle.xdo.common.log.Logger;
import oracle.xdo.service.report.saw.SawUtil;
import oracle.xdo.service.report.saw.wrapper.BieeSessionCache;
import oracle.xdo.service.report.saw.wrapper.BieeSessionHandle;
import oracle.xdo.service.report.saw.wrapper.SawCatalogService;
import oracle.xdo.service.report.saw.wrapper.SawItemInfo;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.data.SawDataSource;

public class SawMtomDataSourceConfig extends DataSourceConfigImpl {
    /**
     * Used only to pass to SawMtomOutputStream; reads go through catalogService alone.
     */
    private SawDataSource sawDataSource;
    private SawCatalogService catalogService;

    /**
     * Package-private, so instances are created from code in this package.
     */
    SawMtomDataSourceConfig(SawDataSource dataSource, SawCatalogService catalogService) {
        this.sawDataSource = dataSource;
        this.catalogService = catalogService;
    }

    @Override
    public InputStream getInputStream() throws ResourceNotFoundException {
        // The path is rebuilt on each call, e.g. an admin folder of /system gives
        // /system/DataSource/datasources.xml.
        String dataSourceDir = "/DataSource";
        String dataSourceName = "datasources.xml";
        String dataSourcePath = GlobalContext.getAdminFolder() + dataSourceDir + "/" + dataSourceName;

        InputStream content = null;
        BieeSessionHandle sessionHandle = null;
        BieeSessionCache bieeSessionCache = GlobalContext.getBieeSessionCache();

        // Each link is checked before the next is used; a null cache, handle or session id leaves
        // content null and logs which link was missing.
        try {
            if (bieeSessionCache != null) {
                sessionHandle = bieeSessionCache.getSession();
                if (sessionHandle != null) {
                    String sessionId = sessionHandle.getSessionID();
                    if (sessionId != null) {
                        content = SawUtil.getMtomContent(this.catalogService, dataSourcePath, sessionId);
                    } else {
                        Logger.log(this, "session id is null", Logger.ERROR);
                    }
                } else {
                    Logger.log(this, "BieeSessionHandle is null", Logger.ERROR);
                }
            } else {
                Logger.log(this, "BieeSessionCache is null", Logger.ERROR);
            }
        } catch (Exception e) {
            // Any Exception from the fetch is logged with the path and swallowed, so the method
            // returns null rather than throwing.
            Logger.log(this, "absPath: " + dataSourcePath, Logger.EXCEPTION);
            Logger.log(this, e, Logger.EXCEPTION);
            // On failure the handle is given close(e) here and then close() from the finally
            // block, so both run on that path.
            if (sessionHandle != null) {
                sessionHandle.close(e);
            }
        } finally {
            // Closes the handle on every path once it was obtained, so the content stream is
            // handed back after its session handle has been closed.
            if (sessionHandle != null) {
                sessionHandle.close();
            }
        }
        return content;
    }

    /**
     * No session is taken here; the returned stream gets the data source, the catalog service and
     * the same datasources.xml path.
     */
    public OutputStream getOutputStream() throws ResourceNotFoundException {
        String dataSourceDir = "/DataSource";
        String dataSourceName = "datasources.xml";
        String dataSourcePath = GlobalContext.getAdminFolder() + dataSourceDir + "/" + dataSourceName;
        return new SawMtomOutputStream(this.sawDataSource, this.catalogService, dataSourcePath);
    }

    /**
     * Static, so the timestamp can be checked without an instance; returns the item's time from
     * getTimeInMillis, or -1 when a session, the item or its timestamp is missing or the lookup
     * fails.
     */
    static public long lastModified(SawDataSource dataSource, SawCatalogService catalogService) {
        String dataSourceDir = "/DataSource";
        String dataSourceName = "datasources.xml";
        String dataSourcePath = GlobalContext.getAdminFolder() + dataSourceDir + "/" + dataSourceName;
        BieeSessionHandle sessionHandle = null;
        BieeSessionCache bieeSessionCache = GlobalContext.getBieeSessionCache();
        long lastModifiedMillis = -1;

        try {
            if (bieeSessionCache != null) {
                sessionHandle = bieeSessionCache.getSession();
                if (sessionHandle != null) {
                    String sessionId = sessionHandle.getSessionID();
                    if (sessionId != null) {
                        SawItemInfo itemInfo = catalogService.getItemInfo(dataSourcePath, false, sessionId);
                        // Both checks guard the chained call; an item without a timestamp leaves
                        // the result at -1.
                        if (itemInfo != null && itemInfo.getLastModified() != null) {
                            lastModifiedMillis = itemInfo.getLastModified().getTimeInMillis();
                        }
                    } else {
                        Logger.log("SawMtomDataSourceConfig.lastModified: session id is null",  Logger.ERROR);
                    }
                } else {
                    Logger.log("SawMtomDataSourceConfig.lastModified: BieeSessionHandle is null",  Logger.ERROR);
                }
            } else {
                Logger.log("SawMtomDataSourceConfig.lastModified: BieeSessionCache is null",  Logger.ERROR);
            }
        } catch (Exception e) {
            Logger.log("SawMtomDataSourceConfig.lastModified: absPath: " + dataSourcePath,  Logger.EXCEPTION);
            Logger.log(e,  Logger.EXCEPTION);
            // As in getInputStream, a failure gets close(e) and then close() from the finally
            // block.
            if (sessionHandle != null) {
                sessionHandle.close(e);
            }
        } finally {
            if (sessionHandle != null) {
                sessionHandle.close();
            }
        }

        return lastModifiedMillis;
    }

    /**
     * True only when getItemInfo returns an item; a missing session or any exception also gives
     * false, so false does not prove the file is absent.
     */
    static public boolean fileExists(SawDataSource dataSource, SawCatalogService catalogService) {
        String dataSourceDir = "/DataSource";
        String dataSourceName = "datasources.xml";
        String dataSourcePath = GlobalContext.getAdminFolder() + dataSourceDir + "/" + dataSourceName;
        BieeSessionHandle sessionHandle = null;
        BieeSessionCache bieeSessionCache = GlobalContext.getBieeSessionCache();
        boolean fileExists = false;

        try {
            if (bieeSessionCache != null) {
                sessionHandle = bieeSessionCache.getSession();
                if (sessionHandle != null) {
                    String sessionId = sessionHandle.getSessionID();
                    if (sessionId != null) {
                        SawItemInfo itemInfo = catalogService.getItemInfo(dataSourcePath, false, sessionId);
                        if (itemInfo != null) {
                            fileExists = true;
                        }
                    } else {
                        Logger.log("SawMtomDataSourceConfig.fileExists: session id is null",  Logger.ERROR);
                    }
                } else {
                    Logger.log("SawMtomDataSourceConfig.fileExists: BieeSessionHandle is null",  Logger.ERROR);
                }
            } else {
                Logger.log("SawMtomDataSourceConfig.fileExists: BieeSessionCache is null",  Logger.ERROR);
            }
        } catch (Exception e) {
            Logger.log("SawMtomDataSourceConfig.fileExists: absPath: " + dataSourcePath,  Logger.EXCEPTION);
            Logger.log(e,  Logger.EXCEPTION);
            if (sessionHandle != null) {
                sessionHandle.close(e);
            }
        } finally {
            if (sessionHandle != null) {
                sessionHandle.close();
            }
        }

        return fileExists;
    }
}
