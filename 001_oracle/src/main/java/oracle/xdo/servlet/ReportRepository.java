/*
 * Caches report and data-model definitions loaded from the catalog service, rebuilding an entry
 * when its catalog last-modified date changes or when it is older than the configured expiration
 * time. A report is looked up under a path or path-plus-locale key. It is configured from its
 * definition, or from a translated copy when a translation exists. Its config is then merged in,
 * and it is linked to the context of its data model, which comes from getReportModel. Two LRU maps
 * hold the objects and a third map holds their load times. A fixed array of lock objects, picked
 * by the key's hash, serializes loading of the same key. destroy clears everything, and the null
 * checks in the public getters and remove call init to rebuild it.
 */
package oracle.xdo.servlet;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.transform.Source;
import javax.xml.transform.dom.DOMSource;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.config.runtime.XDOCfgHelper;
import oracle.xdo.servlet.resources.ResourceServiceUtil;
import oracle.xdo.servlet.resources.catalog.BipFile;
import oracle.xdo.servlet.resources.catalog.CatalogObject;
import oracle.xdo.servlet.resources.catalog.CatalogServiceUtil;
import oracle.xdo.servlet.resources.catalog.DataModel;
import oracle.xdo.servlet.resources.catalog.Load;
import oracle.xdo.servlet.resources.catalog.ResourceType;
import oracle.xdo.servlet.resources.catalog.Xliff;
import oracle.xdo.servlet.security.XDOPrincipal;
import oracle.xdo.servlet.ui.UIUtils;
import oracle.xdo.servlet.util.IOUtil;
import oracle.xml.parser.v2.XMLDocument;

public class ReportRepository {

  /**
   * Striped locks filled by init. Keys whose hashes fall in the same slot share a lock, so
   * unrelated paths may wait on each other, but one key always maps to the same lock.
   */
  private static Object[] s_locks = new Object[100];

  /**
   * Used by init when CACHED_REPORT_LIMIT is missing, blank, not a number or below 1.
   */
  private static int s_defaultMaxCachedReport =
    50;
  private static int s_maxCachedReport;
  /**
   * Default is 1,800,000 ms; init replaces it with CACHE_EXPIRATION minutes when that property is
   * set.
   */
  private static final int CACHE_EXPIRATION_TIME =
    30 * 60 * 1000; // Time in milliseconds that a report is kept in cache

  /**
   * Keys are a catalog path, or a path plus "~~" plus the locale, for example "/a/b~~fr_FR".
   */
  private static Map<String, ReportImpl> s_reports;
  /**
   * Keys are a data model path, or path~~locale~~translation-last-modified for translated models.
   */
  private static Map<String, Report> s_dataModels;
  /**
   * Load time in milliseconds per cache key, compared with s_cacheTimeout to decide expiry;
   * entries are dropped together with the matching cache entry.
   */
  private static ConcurrentHashMap<String, Long> s_reportUpdated;
  /**
   * Only passed to Logger.log as the source of logged exceptions.
   */
  private static ReportRepository instance = new ReportRepository();
  private static long s_cacheTimeout = CACHE_EXPIRATION_TIME;

  /**
   * Editor lets getReport return a report whose data model failed to load, after logging the
   * error; Viewer turns that failure into a CreateException.
   */
  public static enum Mode { Viewer, Editor }

  static {
    // A failed init is only logged so that class loading still completes; the caches then stay
    // null and the null checks in the public methods retry init.
    try {
      init();
    } catch (Exception e) {
      Logger.log(e, Logger.EXCEPTION);
    }
  }

  private ReportRepository() {}

  /**
   * Creates a new Report object
   *
   * @param absPath String absolute path for report definition
   * @param locale Locale Locale For Report Defination defult report definition will returned if translated folder doesn't exist 
   * @param mode Mode Mode for editor to replace error condition.
   * @throws CreateException
   *
   * @return Report
   */
  public static Report getReport(String absPath, Locale locale,
                                 Mode mode) throws CreateException {

    // The caches are null after destroy or a failed static init, so they are rebuilt before use.
    if (s_reports == null || s_dataModels == null)
      init();

    if (Logger.isEnabled(Logger.STATEMENT))
      Logger.log("ReportRepository - get report: " + absPath + ", locale: " +
                 locale, Logger.STATEMENT);

    try {
      String csAbsPath = CatalogServiceUtil.toCatalogServicePath(absPath);
      // With locale fr_FR the key becomes csAbsPath + "~~fr_FR", so each locale of a report is
      // cached separately.
      String key =
        (locale == null ? csAbsPath : csAbsPath + "~~" + locale.toString());

      // All work for this key, including the catalog load and the build in the private getReport,
      // runs under the key's striped lock, so two threads never build the same key at once.
      Object lock = getLock(key);

      synchronized (lock) {

        final long currTime = System.currentTimeMillis();
        Long updated = s_reportUpdated.get(key);
        Report r = s_reports.get(key);

        // A cached report is returned only if it also has a load time; without one it falls
        // through to the catalog load.
        if (r != null && updated != null) {
          if (Logger.isEnabled(Logger.STATEMENT)) {
            Logger.log("ReportRepository - get report: " + absPath +
                       " = CurrTime=" + currTime + ", updated=" + updated +
                       " , diff=" + (currTime - updated) + ", cache timeout=" +
                       s_cacheTimeout + ", cache expired=" +
                       ((currTime - updated) > s_cacheTimeout),
                       Logger.STATEMENT);
          }
          // With the default timeout of 1,800,000 ms, an entry loaded 1,000,000 ms ago is returned
          // as is, while one loaded 2,000,000 ms ago is dropped here and rebuilt below.
          if ((currTime - updated) <= s_cacheTimeout)
            return r;
          // cache expired
          s_reports.remove(key);
          s_reportUpdated.remove(key);
        }

        // Loads the definition along with its config, translations and templates, so the private
        // getReport and loadConfig can read them without going back to the catalog.
        CatalogObject bipObject =
          GlobalContext.getCatalogService().get(csAbsPath, Load.Basic,
                                                Load.Config, Load.Translation,
                                                Load.DefaultTemplate,
                                                Load.BaseTemplate,
                                                Load.LocalizedTemplate,
                                                Load.Xliff, Load.SkipReadOnly);
        if (bipObject == null) {
          // The user's name is only added to the error message; when there is no current user the
          // message shows "null".
          XDOPrincipal user = (XDOPrincipal)GlobalUser.get();
          throw new CreateException("Report definition not found:" + absPath +
                                    " [username=" +
                                    (user == null ? user : user.getName()) +
                                    "]");
        }

        if (bipObject.getResourceSubType() != ResourceType.Report)
          throw new CreateException("Path: " + absPath +
                                    " is not pointing to a report. " +
                                    "Actual type: " +
                                    bipObject.getResourceType() +
                                    ", sub-type: " +
                                    bipObject.getResourceSubType());

        oracle.xdo.servlet.resources.catalog.Report res =
          (oracle.xdo.servlet.resources.catalog.Report)bipObject;

        return getReport(csAbsPath, res, locale, mode);
      }
    } catch (Exception e) {
      // Every failure, including the CreateExceptions thrown above, is logged and wrapped in a new
      // CreateException.
      Logger.log(instance, e, Logger.EXCEPTION);
      throw new CreateException(e);
    }
  }

  /**
   * Creates a new Report object
   *
   * @param absPath String absolute path for report definition
   * @throws CreateException
   *
   * @return Report
   */
  public static Report getReport(String absPath) throws CreateException {
    return getReport(absPath, null, Mode.Viewer);
  }

  /**
   * Builds or reuses the report for the given key while the caller holds the key's lock. A cached
   * object is reused only while its stored last-modified date equals the catalog's date. Config is
   * then reloaded, the data model is resolved as the parent context, and cacheable results are
   * stored with a fresh load time.
   */
  private static ReportImpl getReport(String absPath,
                                      oracle.xdo.servlet.resources.catalog.Report report,
                                      Locale locale,
                                      Mode mode) throws CreateException {


    long lastModified = report.getLastModifiedDate();

    ReportImpl r = null;
    String key = null;

    if (locale == null) {
      key = absPath;
      r = s_reports.get(key);
      // A changed catalog date, for example after the definition is saved again, forces a rebuild
      // even though the entry has not expired.
      if (r == null || lastModified != r.getReportContext().lastModified()) {
        if (Logger.isEnabled(Logger.STATEMENT))
          Logger.log("ReportRepository - Loading report " + absPath +
                     ", locale: " + locale + " into cache", Logger.STATEMENT);
        r = new ReportImpl(absPath);
        InputStream inputStream = null;
        try {

          inputStream = report.getInputStream();
          ReportHelper.configureReport(r, inputStream);

        } finally {
          IOUtil.closeInputStream(inputStream);
        }
        // The path and date are set after configureReport so that the next call can compare dates
        // against this object.
        r.getReportContext().setReportAbsPath(absPath);
        r.getReportContext().setLastModified(lastModified);
        r.setCatalogObject(report);
      }
    } else {
      key = absPath + "~~" + locale.toString();
      r = s_reports.get(key);
      if (r == null || lastModified != r.getReportContext().lastModified()) {
        if (Logger.isEnabled(Logger.STATEMENT))
          Logger.log("ReportRepository - Loading report: " + absPath +
                     ", locale: " + locale + " into cache", Logger.STATEMENT);
        r = new ReportImpl(absPath);
        // When a translation exists for the locale, the report is configured from the translated
        // XML tree; otherwise it is read from the untranslated definition stream, just as in the
        // locale-free branch.
        Xliff xliff = report.getTranslation(locale);
        if (xliff != null) {
          XMLDocument xdo =
            CatalogServiceUtil.translate(report, locale);
          Source source = new DOMSource(xdo);
          ReportHelper.configureReport(r, source);
        } else {
          InputStream inputStream = null;
          try {
            inputStream = report.getInputStream();
            ReportHelper.configureReport(r, inputStream);
          } finally {
            IOUtil.closeInputStream(inputStream);
          }
        }
        r.getReportContext().setReportAbsPath(absPath);
        r.getReportContext().setLastModified(lastModified);
        r.setCatalogObject(report);
        // The load time is recorded here at build time and again below once the report is cached.
        if (r.getReportContext().isCacheable())
          s_reportUpdated.put(key, new Long(System.currentTimeMillis()));
      }
    }

    // Runs on every call, including reuse of a cached report, so config changes are picked up
    // without rebuilding the report.
    loadConfig(report, r);

    if (r.hasParent()) {
      String dataModelUrl = r.getReportContext().getDataModelURL();

      Report dataModel = null;
      try {
        // The current report is published through GlobalUser while the data model loads, and is
        // reset in the finally block even when loading fails.
        GlobalUser.setReport(GlobalContext.getCatalogService().get(absPath,
                                                                   Load.Basic));
        // When the data model URL is only the data-model extension, the report's own path is used,
        // so getDataModel takes its report branch and loads the model stored with the report.
        if (ResourceType.DataModel.getExtension().equalsIgnoreCase(dataModelUrl))
          dataModelUrl = absPath;
        dataModel =
            (locale == null) ? getReportModel(dataModelUrl) : getReportModel(dataModelUrl,
                                                                             locale);
      } catch (Exception e) {
        // In Editor mode the failure is only logged, dataModel stays null and no parent context is
        // set.
        if (mode != null && mode == Mode.Editor) {
          Logger.log(instance, e, Logger.EXCEPTION);
        } else {
          Logger.log(instance, e, Logger.EXCEPTION);
          throw new CreateException(e);
        }
      } finally {
        GlobalUser.setReport(null);
      }

      if (dataModel != null)
        r.getReportContext().setParentContext(dataModel.getReportContext());

    }
    // A report that is not cacheable is built for each call and never stored; a cacheable one also
    // gets its load time refreshed each time it passes through here.
    if (r.getReportContext().isCacheable()) {
      s_reports.put(key, r);
      s_reportUpdated.put(key, new Long(System.currentTimeMillis()));
    }

    return r;
  }

  /**
   * Creates a new Report object
   *
   * @param absPath String absolute path for report definition
   * @param locale Locale Locale For Report Defination defult report definition will returned if translated folder doesn't exist 
   * @throws CreateException
   *
   * @return Report
   */
  public static Report getReportModel(String absPath,
                                      Locale locale) throws CreateException {

    if (s_reports == null || s_dataModels == null)
      init();

    if (Logger.isEnabled(Logger.STATEMENT))
      Logger.log("ReportRepository - get data model: " + absPath +
                 ", locale: " + locale, Logger.STATEMENT);

    try {
      // Loads the data model with its translations, which are needed below to choose between the
      // translated and untranslated paths.
      DataModel res = getDataModel(absPath, true);
      Report reportModel = null;
      long lastModified = res.getLastModifiedDate();
      // Expiry is checked against the load time stored under the plain path, which getReportModel
      // records for the untranslated model; remove chooses the cache by the path's extension and
      // also drops the keys that start with the path, including its locale variants.
      Long lastUpdated = s_reportUpdated.get(absPath);

      if (lastUpdated != null &&
          System.currentTimeMillis() - lastUpdated > s_cacheTimeout) {
        remove(absPath);
      }

      Xliff xliff = res.getTranslation(locale);
      // With no translation for this locale, the untranslated model is used and cached under the
      // plain path.
      if (xliff == null) {
        return getReportModel(absPath, lastModified, res.getInputStream());
      }
      // The translation's last-modified date is part of the key, so an updated translation gets a
      // new entry instead of reusing the old one.
      String key =
          absPath + "~~" + locale.toString() + "~~" + xliff.getLastModifiedDate();

      // Lock-free first check; the same check is repeated under the lock because another thread
      // may have built the model in the meantime.
      if ((reportModel = s_dataModels.get(key)) != null &&
          lastModified == reportModel.getReportContext().lastModified())
        return reportModel;

      // The lock is taken on the plain path rather than the full key, so all locales of one data
      // model are built one at a time.
      Object lock = getLock(absPath);

      synchronized (lock) {

        if ((reportModel = s_dataModels.get(key)) != null &&
            (lastModified == reportModel.getReportContext().lastModified())) {
          return reportModel;
        }

        if (Logger.isEnabled(Logger.STATEMENT))
          Logger.log("ReportRepository - Loading data model " + absPath +
                     ", locale: " + locale.toString() + " into cache",
                     Logger.STATEMENT);

        XMLDocument xdo =
          CatalogServiceUtil.translate(res, locale);
        Source source = new DOMSource(xdo);

        reportModel = new ReportImpl(absPath);
        ReportHelper.configureReport(reportModel, source);
        reportModel.getReportContext().setReportAbsPath(absPath);
        reportModel.getReportContext().setLastModified(lastModified);
        // Translated models are stored without a load time of their own.
        if (reportModel.getReportContext().isCacheable())
          s_dataModels.put(key, reportModel);
      }

      return reportModel;
    } catch (Exception e) {
      Logger.log(instance, e, Logger.EXCEPTION);
      throw new CreateException(e);
    }
  }

  /**
   * Creates a new Report object
   *
   * @param absPath String absolute path for report definition
   * @throws CreateException
   *
   * @return Report
   */
  public static Report getReportModel(String absPath) throws CreateException {

    if (s_reports == null || s_dataModels == null)
      init();


    if (Logger.isEnabled(Logger.STATEMENT))
      Logger.log("ReportRepository - get data model: " + absPath,
                 Logger.STATEMENT);

    DataModel res = getDataModel(absPath, false);
    long lastModified = res.getLastModifiedDate();

    return getReportModel(absPath, lastModified, res.getInputStream());

  }

  /**
   * Returns the cached model for absPath when its last-modified date matches, otherwise builds it
   * from inputStream under the path's lock. The caller opens the stream before knowing whether it
   * is needed, so it is closed in the finally block on every path, including a cache hit.
   */
  private static Report getReportModel(String absPath, long lastModified,
                                       InputStream inputStream) throws CreateException {

    Report reportModel = null;

    try {
      // Lock-free first check; the check is repeated under the lock because a thread waiting on
      // the lock may find that another thread has already loaded the model.
      if ((reportModel = s_dataModels.get(absPath)) == null ||
          (lastModified != reportModel.getReportContext().lastModified())) {

        Object lock = getLock(absPath);

        synchronized (lock) {

          if ((reportModel = s_dataModels.get(absPath)) == null ||
              (lastModified != reportModel.getReportContext().lastModified())) {

            if (Logger.isEnabled(Logger.STATEMENT))
              Logger.log("ReportRepository - Loading data model " + absPath +
                         " into cache", Logger.STATEMENT);

            reportModel = new ReportImpl(absPath);
            ReportHelper.configureReport(reportModel, inputStream);
            reportModel.getReportContext().setReportAbsPath(absPath);
            reportModel.getReportContext().setLastModified(lastModified);
            if (reportModel.getReportContext().isCacheable()) {
              s_dataModels.put(absPath, reportModel);
              s_reportUpdated.put(absPath, new Long(System.currentTimeMillis()));
            }
          }

          // Runs both when this thread built the model and when another thread built it while this
          // one waited, so the entry and its load time are refreshed either way.
          if (reportModel != null &&
              reportModel.getReportContext().isCacheable()) {
            s_dataModels.put(absPath, reportModel);
            s_reportUpdated.put(absPath, new Long(System.currentTimeMillis()));
          }
        }
      }

    } finally {
      IOUtil.closeInputStream(inputStream);
    }
    return reportModel;
  }

  /**
   * Resolves a path to a catalog data model. A report path loads the report and returns its
   * embedded data model; any other path is converted to a catalog service path and loaded
   * directly. loadTranslation adds the Translation load option.
   */
  private static DataModel getDataModel(String absPath,
                                        boolean loadTranslation) throws CreateException {

    CatalogObject bipObject = null;
    try {
      if (absPath.endsWith(ResourceType.Report.getExtension())) {

        Load[] loadOptions =
          loadTranslation ? new Load[] { Load.Basic, Load.DataModel,
                                         Load.Translation, Load.SkipReadOnly } : new Load[] { Load.Basic,
                                                                                              Load.DataModel, Load.SkipReadOnly
        };

        oracle.xdo.servlet.resources.catalog.Report catalogReport =
          (oracle.xdo.servlet.resources.catalog.Report)GlobalContext.getCatalogService().get(absPath,
                                                                                             loadOptions);
        // Here the report's data model is used, so a report path yields the model defined inside
        // that report.
        bipObject = catalogReport.getDataModel();
      } else {
        bipObject =
            loadTranslation ? GlobalContext.getCatalogService().get(CatalogServiceUtil.toCatalogServicePath(absPath),
                                                                    Load.Basic,
                                                                    Load.Translation,
                                                                    Load.SkipReadOnly) : GlobalContext.getCatalogService().get(CatalogServiceUtil.toCatalogServicePath(absPath),
                                                                                                                               Load.Basic,
                                                                                                                               Load.SkipReadOnly);
      }
    } catch (IOException e) {
      Logger.log(instance, e, Logger.EXCEPTION);
      throw new CreateException(e);
    }

    // Both a missing object and a report without a data model end in this exception; the message
    // uses the path after UIUtils.cleanXss.
    if (bipObject == null) {
      throw new CreateException("Data Model definition not found:" +
                                UIUtils.cleanXss(absPath));
    }

    // A path to any other resource type, such as a report loaded through the direct branch, is
    // rejected here.
    if (bipObject.getResourceSubType() != ResourceType.DataModel) {
      throw new CreateException("Path: " + absPath +
                                " is not pointing to a model. " +
                                "Actual type: " +
                                bipObject.getResourceType() +
                                ", sub-type: " +
                                bipObject.getResourceSubType());
    }

    DataModel res =
        (oracle.xdo.servlet.resources.catalog.DataModel)bipObject;
    return res;
  }


  /**
   * Clears and releases the report, data model and update-time caches.
   */
  public static void destroy() {

    // Each map is set to null after clearing, which the null checks in getReport, getReportModel
    // and remove use as the signal to call init again.
    if (s_reports != null) {
      s_reports.clear();
      s_reports = null;
    }

    if (s_reportUpdated != null) {
      s_reportUpdated.clear();
      s_reportUpdated = null;
    }

    if (s_dataModels != null) {
      s_dataModels.clear();
      s_dataModels = null;
    }


  }

  /**
   * Builds the lock objects and the three caches from the CACHED_REPORT_LIMIT and CACHE_EXPIRATION
   * properties. Each call replaces all lock objects and maps, so entries cached before the call
   * are lost.
   */
  private static void init() {

    // Lock objects shared between all threads, picked by path hash
    for (int i = 0; i < s_locks.length; i++)
      s_locks[i] = new Object();

    // Missing, blank, non-numeric or below-1 values all fall back to the limit of 50.
    String max = GlobalContext.getProperty("CACHED_REPORT_LIMIT");

    String timeout = GlobalContext.getProperty("CACHE_EXPIRATION");
    try {

      // The setting is in minutes, for example "45" gives 2,700,000 ms. A value of 0 makes any
      // entry older than 0 ms expired.
      if (timeout != null)
        s_cacheTimeout = Integer.parseInt(timeout) * 60L * 1000;
    } catch (NumberFormatException nfe) {
      // On a non-numeric value the 30-minute default is restored.
      Logger.log(nfe, Logger.EXCEPTION);
      s_cacheTimeout = CACHE_EXPIRATION_TIME;
    }

    if (max != null && max.trim().length() > 0) {
      // parse and use max to create caches.
      try {
        s_maxCachedReport = Integer.parseInt(max);
        // protect against silly values
        if (s_maxCachedReport < 1)
          s_maxCachedReport = s_defaultMaxCachedReport;
      } catch (NumberFormatException nfe) {
        s_maxCachedReport = s_defaultMaxCachedReport;
      }
    } else {
      // default to something reasonable
      s_maxCachedReport = s_defaultMaxCachedReport;
    }

    // s_maxCachedReport, 0.75F :
    // using the max report cache setting we will adjust initial
    // size of the reports cache and the rate for growing the cache.
    s_reports =
        Collections.synchronizedMap(new LinkedHashMap<String, ReportImpl>((s_maxCachedReport *
                                                                           4) /
                                                                          3 +
                                                                          1,
                                                                          0.75F,
                                                                          true) {
      // Called after each insert; with a limit of 50, adding a 51st entry evicts the least
      // recently used one. The s_reportUpdated entry for the evicted key is not removed here.
      protected boolean removeEldestEntry(Map.Entry<String, ReportImpl> eldest) {
        return size() > s_maxCachedReport;
      }
    });
    // Plain concurrent map with no size limit; its entries are removed by expiry and remove.
    s_reportUpdated =
        new ConcurrentHashMap<String, Long>(s_maxCachedReport, .75f);

    s_dataModels =
        Collections.synchronizedMap(new LinkedHashMap<String, Report>((s_maxCachedReport *
                                                                       4) /
                                                                      3 + 1,
                                                                      0.75F,
                                                                      true) {
      protected boolean removeEldestEntry(Map.Entry<String, Report> eldest) {
        return size() > s_maxCachedReport;
      }
    });

  }


  /**
   * Finds and returns report object.
   * Loads the report if it is not in the cache.
   * @param absPath String
   * @return Report
   */
  public static Report getReportFromCache(String absPath) throws CreateException {
    // Fast path without taking the lock or checking expiry; only a missing entry goes through the
    // full locale-free load.
    ReportImpl r;
    if ((r = s_reports.get(absPath)) == null)
      return getReport(absPath, null, Mode.Viewer);
    return r;
  }


  /**
   * Finds and returns data model object.
   * Loads the data model if it is not in the cache.
   * @param absPath String
   * @return Report
   */
  public static Report getDataModelFromCache(String absPath) throws CreateException {
    // A missing entry is loaded through getReportModel(absPath), which checks the catalog date but
    // not expiry.
    Report r;
    if ((r = s_dataModels.get(absPath)) == null)
      return getReportModel(absPath);
    return r;
  }


  /**
   * Attaches runtime properties to the report's context. Without a report config, a copy of the
   * server properties is used with date -1. When the config's date matches the date stored on the
   * context, server properties are overlaid with the cached report config, so report values win on
   * duplicate keys. Otherwise the config stream is parsed and stored directly with its date, and a
   * later call with the same date then takes the merge branch.
   */
  private static void loadConfig(oracle.xdo.servlet.resources.catalog.Report report,
                                 ReportImpl r) {

    BipFile xdoCfg = report.getConfig();

    Properties   xdoConfig = r.getReportContext().getXDOConfig();
    long         lastModified = -1;

    if (xdoCfg == null) {
      Properties   serverProps = XDOCfgHelper.getServerProperties();
      // A fresh Properties object is built, so the server's own Properties object is never passed
      // to the report context.
      Properties p = new Properties();
      if (serverProps != null)
        p.putAll(serverProps);

      r.getReportContext().setXDOConfig(p, lastModified);

    } else {
      lastModified = xdoCfg.getLastModifiedDate();
      long configTime = r.getReportContext().getConfigLastModified();
      // we have in config cache
      if (configTime == lastModified && xdoConfig != null) {
        Properties   serverProps = XDOCfgHelper.getServerProperties();
        Properties p = new Properties();
        if (serverProps != null)
            p.putAll(serverProps);
        // Applied after the server properties, so a key set in both keeps the report's value.
        p.putAll(xdoConfig);
        r.getReportContext().setXDOConfig(p, lastModified);

      } else {
        InputStream inputStream = null;
        try {
          inputStream = xdoCfg.getInputStream();
          xdoConfig = XDOCfgHelper.getRuntimeConfig(inputStream);
          r.getReportContext().setXDOConfig(xdoConfig, lastModified);

        } finally {
          IOUtil.closeInputStream(inputStream);
        }
      }
    }
  }

  /**
   * Removes a report or data model, including its keys that start with
   * the path, from the cache
   * @param absPath String
   */
  public static void remove(String absPath) {

    // With no caches there is nothing to remove, so they are only rebuilt.
    if (s_reports == null || s_dataModels == null) {
      init();
      return;
    }

    if (absPath == null)
      return;
    absPath = absPath.trim();
    if (absPath.length() == 0)
      return;

    // The extension decides which cache is searched: report paths clear s_reports, data model
    // paths clear s_dataModels, and any other type is only logged.
    String extension = ResourceServiceUtil.getExtension(absPath);
    ResourceType resourceType = ResourceType.getType(extension);
    if (ResourceType.Report == resourceType) {
      if (s_reports.size() > 0) {
        Object lock = getLock(absPath);

        synchronized (lock) {
          if (s_reports.size() > 0) {
            // remove in case we don't have related sub_ keys
            s_reports.remove(absPath);
            s_reportUpdated.remove(absPath);
            // but check if any such keys exist
            Set<String> keys = s_reports.keySet();
            // Have to collect first to avoid concurrent modifications
            Vector<String> removalList = new Vector<String>();
            // Iterating the keySet of a Collections.synchronizedMap requires holding the map's own
            // monitor, or concurrent puts could break the iteration.
            synchronized (s_reports) {
              Iterator<String> iter = keys.iterator();

              while (iter.hasNext()) {
                String key = iter.next();
                // The prefix match also drops locale variants, for example "/a/b~~fr_FR" when
                // "/a/b" is removed.
                if (key.startsWith(absPath))
                  removalList.add(key);
              }
            }

            // Removal happens after the loop because removing during iteration would throw
            // ConcurrentModificationException.
            for (String key : removalList) {
              s_reports.remove(key);
              s_reportUpdated.remove(key);
            }

            return;
          }
        }
      }
      return;
    }

    if (ResourceType.DataModel == resourceType) {
      if (s_dataModels.size() > 0) {
        Object lock = getLock(absPath);

        synchronized (lock) {
          if (s_dataModels.size() > 0) {

            // Translated keys of the form path~~locale~~date share the path as a prefix and are
            // removed by the loop below.
            s_dataModels.remove(absPath);
            s_reportUpdated.remove(absPath);
            // but check if any such keys exist
            Set<String> keys = s_dataModels.keySet();
            // Have to collect first to avoid concurrent modifications
            Vector<String> removalList = new Vector<String>();
            synchronized (s_dataModels) {
              Iterator<String> iter = keys.iterator();

              while (iter.hasNext()) {
                String key = iter.next();
                if (key.startsWith(absPath))
                  removalList.add(key);
              }
            }

            for (String key : removalList) {
              s_dataModels.remove(key);
              s_reportUpdated.remove(key);
            }
          }
        }
      }
      return;
    }

    if (Logger.isEnabled(Logger.STATEMENT))
      Logger.log("ReportRepository.remove: [unknown type: " +
                 resourceType + " on path: " + absPath + "]",
                 Logger.STATEMENT);
  }

  /**
   * Equal paths always map to the same lock object, which is what makes the per-key synchronized
   * blocks mutually exclusive.
   */
  private static Object getLock(String absPath) {
    return s_locks[getLockIndex(absPath)];
  }

  private static int getLockIndex(String absPath) {
    // The remainder of hashCode lies between -99 and 99 and is made non-negative by abs, giving a
    // slot from 0 to 99; for example, a hash of -250 gives -50 and then slot 50.
    return Math.abs(absPath.hashCode() % s_locks.length);
  }

}
