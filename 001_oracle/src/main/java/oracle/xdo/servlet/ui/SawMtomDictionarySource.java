/*
 * Builds a translation dictionary for a report from an XLIFF file read out of the catalog under
 * the configured base path. Callers must call setDataSource and setCatalogService before
 * getNewDictionary, or it throws IllegalStateException. The session used for the catalog read
 * comes from the shared session cache when the base path lies under the admin folder, and from the
 * data source otherwise. A null result means no session id was found or reading failed; both cases
 * are logged.
 */
package oracle.xdo.servlet.ui;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Locale;
import java.util.MissingResourceException;

import oracle.xdo.common.lang.DictionarySource;
import oracle.xdo.common.lang.MessageDictionary;
import oracle.xdo.common.lang.XLIFFDictionary;
import oracle.xdo.common.log.Logger;
import oracle.xdo.service.report.saw.SawUtil;
import oracle.xdo.service.report.saw.wrapper.BieeSessionCache;
import oracle.xdo.service.report.saw.wrapper.BieeSessionHandle;
import oracle.xdo.service.report.saw.wrapper.SawCatalogService;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.data.DataSource;
import oracle.xdo.servlet.data.SawDataSource;
import oracle.xdo.servlet.util.IOUtil;

/**
* This dictionary source retrieves translated captions from
* SAW catalog files. The file must be encoded in xliff format, named as
* <i>[Name]_[Locale].xlf</i> and located under the base path.
*/
public class SawMtomDictionarySource implements DictionarySource {

  /**
   * Accepted only as a SawDataSource. It is used to get a session id when the base path is not
   * under the admin folder.
   */
  private SawDataSource dataSource = null;
  private SawCatalogService catalogService = null;
  private String basePath = null;
  
  public SawMtomDictionarySource(final String path) {
      basePath = path;
  }
  
  public MessageDictionary getNewDictionary(String reportId, 
                                            Locale locale,
                                            ClassLoader loader) 
                  throws MissingResourceException 
  {
    if (dataSource == null) {
      throw new IllegalStateException("SawDictionarySource: data source is null");
    }
    if (catalogService == null) {
      throw new IllegalStateException("SawDictionarySource: catalog service is null");
    }
    
    // Dots in the report id become path separators and the locale is appended; for example "a.b.c"
    // with Locale.FRANCE gives "a/b/c_fr_FR.xlf", and a null locale gives "a/b/c.xlf".
    StringBuffer filename = new StringBuffer(reportId.replace('.', '/'));
    if (locale != null) {
      filename.append("_" + locale);
    }
    filename.append(".xlf");
    
    String sessionId = null;
    InputStream is = null;
    BieeSessionHandle handle = null;
    
    try {
        // Admin-folder paths borrow a handle from the global session cache, which the finally
        // block must give back. Other paths derive the session id from the data source and hold no
        // handle.
        if (basePath.startsWith(GlobalContext.getAdminFolder())) {
            BieeSessionCache cache = GlobalContext.getBieeSessionCache();
            if (cache != null) {
                handle = cache.getSession();
                if (handle != null) {
                    sessionId = handle.getSessionID();
                }
                else
                    Logger.log(this, "BieeSessionHandle is null", Logger.ERROR);
            } else
                Logger.log(this, "BieeSessionCache is null", Logger.ERROR);
        } else
            sessionId = SawUtil.getSessionId(dataSource);
        if (sessionId != null) {
            String path = basePath + '/' + filename.toString();
            is = SawUtil.getMtomContent(catalogService, path, sessionId);
            // A missing file is replaced by an XLIFF document with no content instead of being
            // treated as a failure.
            if (is == null)
                is = new ByteArrayInputStream ("<xliff version=\"1.0\"></xliff>".getBytes());
            // The finally block still runs after this return and closes both the stream and any
            // cached session handle.
            return new XLIFFDictionary(is);
        }
        else
            Logger.log(this, "Session id is null", Logger.ERROR);
    }
    catch (Exception ex) {
        // Closing with the exception hands the failure to the handle before the finally block's
        // plain close runs.
        Logger.log(this, ex.getMessage(), Logger.EXCEPTION);
        if (handle != null)
            handle.close(ex);
    }
    finally {
        if (handle != null)
            handle.close();
        IOUtil.closeInputStream(is);
    }
    // Reached only when no session id was found or an exception was caught.
    return null;
  }

  /**
   * Rejects null with NullPointerException and any type other than SawDataSource with
   * IllegalArgumentException.
   */
  public void setDataSource(DataSource dataSource) {
    if (dataSource == null) {
      throw new NullPointerException
          ("SawMtomDictionarySource: data source is null");
    }
    if (dataSource instanceof SawDataSource) {
      this.dataSource = (SawDataSource) dataSource;
    } else {
      throw new IllegalArgumentException("Invalid data source type: "
        + dataSource.getClass());
    }
  }

  public void setCatalogService(SawCatalogService catalogService) {
    if (catalogService == null) {
      throw new NullPointerException
          ("SawMtomDictionarySource: Catalog Service is null");
    }
    this.catalogService = catalogService;
  }
}
