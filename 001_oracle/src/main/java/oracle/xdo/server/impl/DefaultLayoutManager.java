/*
 * Applies layout-template and XLIFF-translation uploads to a report stored in the catalog, and
 * removes layouts from it. Each operation first checks its arguments and that the report exists
 * through the catalog service. It then loads the report with only the parts it needs and edits the
 * loaded object model in memory. Finally it sends an update request that names the changed object
 * with Add, UpdateObject or Remove. One catalog service field, chosen at construction, is used by
 * every method, and a null report path or file name makes each operation return without doing
 * anything.
 */
package oracle.xdo.server.impl;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import oracle.xdo.common.log.Logger;
import oracle.xdo.server.LayoutManager;
import oracle.xdo.server.LayoutTemplate;
import oracle.xdo.server.ServerException;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.resources.ResourceServiceUtil;
import oracle.xdo.servlet.resources.catalog.BipObjectFactory;
import oracle.xdo.servlet.resources.catalog.CatalogObject;
import oracle.xdo.servlet.resources.catalog.CatalogService;
import oracle.xdo.servlet.resources.catalog.Exists;
import oracle.xdo.servlet.resources.catalog.Layout;
import oracle.xdo.servlet.resources.catalog.Load;
import oracle.xdo.servlet.resources.catalog.Report;
import oracle.xdo.servlet.resources.catalog.ResourceType;
import oracle.xdo.servlet.resources.catalog.Template;
import oracle.xdo.servlet.resources.catalog.Update;
import oracle.xdo.servlet.resources.catalog.UpdateRequest;
import oracle.xdo.servlet.resources.catalog.Xliff;
import oracle.xdo.servlet.util.IOUtil;

/**
 * The Default Layout manager
 * <p>
 */
public class DefaultLayoutManager implements LayoutManager {

  /**
   * All existence checks, loads and updates go through this service; it is set once, by whichever
   * constructor runs.
   */
  protected CatalogService m_catalogService;

  /**
   * Takes the application-wide catalog service from the global context.
   */
  protected DefaultLayoutManager() {
    // This is only used by subclasses
    m_catalogService = GlobalContext.getCatalogService();
  }

  /**
   * Package-private, so code in this package can supply its own catalog service instance.
   */
  DefaultLayoutManager(CatalogService catalogService) {
    this.m_catalogService = catalogService;
  }

  /**
   * The returned template is not stored; nothing reaches the catalog until a commit method runs.
   */
  public LayoutTemplate createTemplate() {
    return new oracle.xdo.servlet.LayoutTemplate();
  }

  /**
   * Derives the locale from the template file name and delegates. A null locale makes the delegate
   * either add a new layout or overwrite the base template, rather than add a localized template.
   */
  public void commitReportTemplate(String reportAbsPath,
                                   String templateFileName,
                                   InputStream templateContent)
    throws ServerException
  {
    if (reportAbsPath != null && templateFileName != null) {
      if (!reportAbsPath.endsWith(".xdo"))
        throw new ServerException("Invalid report path.");
      Locale locale = ResourceServiceUtil.extractLocale(templateFileName);
      commitReportTemplate(reportAbsPath, templateFileName, locale,
                           templateContent);
    }
  }
  
  /**
   * For the layout matching the file name: if there is none, it creates one with this content as
   * its base template; if there is one and a locale is given, it adds or replaces that localized
   * template; otherwise it replaces the base template's content.
   */
  public void commitReportTemplate(String  reportAbsPath,
                                   String  templateFileName,
                                   Locale  locale,
                                   InputStream templateContent)
    throws ServerException
  {
    if (reportAbsPath != null && templateFileName != null) {
      if (!reportAbsPath.endsWith(".xdo"))
        throw new ServerException("Invalid report path.");
      // The file extension selects the template subtype, which is used only when a new Template
      // object is created below.
      String extension = ResourceServiceUtil.getExtension(templateFileName);
      ResourceType subType = ResourceType.getType(extension);
      try {
        // 1. check if report exists
        if (!m_catalogService.exists(reportAbsPath, Exists.Object))
          throw new ServerException("Report does not exist: " +
                                    reportAbsPath);

        // 2. add a new layout, base template, and localized template as needed
        Report r = (Report)m_catalogService.get(reportAbsPath, 
                                Load.Basic, 
                                Load.DefaultTemplate, Load.LocalizedTemplate);
        // The report was loaded with its default and localized templates, so the getLayout and
        // getLocalizedTemplate lookups below can see existing entries.
        if (r != null) {
          // Layouts are looked up by file name, so uploading the same name again updates that
          // layout instead of adding a second one.
          Layout l = r.getLayout(templateFileName);
          BipObjectFactory factory = BipObjectFactory.getInstance();
          if (l == null) {
            // Add a new layout w/ base template
            Template t = factory.createTemplate(subType);
            t.setInputStream(templateContent);
            t.setLocale(locale);
            
            // The new layout takes the file name and the new base template, and is added to the
            // in-memory report before the Add request is built.
            l = BipObjectFactory.getInstance().createReportLayout();
            l.setFilename(templateFileName);
            l.setDefaultTemplate(t);
            r.getLayouts().add(l);
            
            // A single Add request names only the layout; its base template is attached to it
            // above.
            UpdateRequest req = factory.createUpdateObject();
            req.setUpdate(Update.Add);
            req.setBipObjects(l);
            m_catalogService.update(r, req);
          } else if (locale != null) {
            // Add the specific localized template
            Template t = l.getLocalizedTemplate(locale);
            // Defaults to updating an existing localized template, and switches to Add only when
            // no template matches the locale and a new one is attached to the layout.
            Update update = Update.UpdateObject;
            if (t == null) {
              t = factory.createTemplate(subType);
              l.getLocalizedTemplates().add(t);
              t.setLocale(locale);
              update = Update.Add;
            }
            // Content is set after the branch, so both a newly created and an existing localized
            // template receive the stream.
            t.setInputStream(templateContent);
            UpdateRequest req = factory.createUpdateObject();
            req.setUpdate(update);
            req.setBipObjects(t);
            m_catalogService.update(r, req);
          } else {
            // overwrite the base content
            Template t = l.getDefaultTemplate();
            t.setInputStream(templateContent);
            
            // This branch passes a list of requests, holding one entry, instead of a single
            // request.
            List<UpdateRequest> requests = new ArrayList<UpdateRequest>();
            UpdateRequest req = factory.createUpdateObject();
            req.setUpdate(Update.UpdateObject);
            req.setBipObjects(t);
            requests.add(req);
            m_catalogService.update(r, requests);
          }
        }
      } catch (IOException e) {
        // Catalog I/O failures are wrapped, so callers see only ServerException.
        throw new ServerException(e);
      }
    }
  }

  /**
   * Stores an XLIFF translation for the locale parsed from the file name, replacing the
   * translation for that locale or adding a new one. After the argument check, the content stream
   * is closed on each path shown, whether the call throws or completes.
   */
  public void commit(String reportAbsPath, String xliffFileName,
                     InputStream content) throws ServerException {
    // Unlike the template methods, this method does not check for the ".xdo" suffix.
    if (reportAbsPath == null || xliffFileName == null)
      return;
    // 1. Check if report exists
    if (!m_catalogService.exists(reportAbsPath, Exists.Object)) {
      IOUtil.closeInputStream(content);
      throw new ServerException("Report does not exist: " + reportAbsPath);
    }

    // The locale can only come from the file name; a name that yields no locale is logged and
    // rejected.
    Locale loc = ResourceServiceUtil.extractLocale(xliffFileName);
    if (loc == null) {
      Logger.log("DefaultLayoutManager::commit Failure: unable to upload XLIFF" +
          " due to NULL Locale for XLIFF FileName [" +xliffFileName + "]", Logger.EXCEPTION);
      IOUtil.closeInputStream(content);
      throw new ServerException("DefaultLayoutManager::commit Failure: unable" +
          " to upload XLIFF due to NULL Locale for XLIFF FileName [" + xliffFileName
          + "]");      
    }
    CatalogObject catObj = null;
    try {
      // Loads only the translations, which is all the replace-or-add decision needs.
      catObj =
          m_catalogService.get(reportAbsPath, Load.Xliff);
    } catch (IOException ioe) {
      Logger.log("DefaultLayoutManager::commit Failure: due to " + ioe.getLocalizedMessage(), Logger.EXCEPTION);
      IOUtil.closeInputStream(content);
      throw new ServerException("DefaultLayoutManager::commit Failure: " + "due to "+ ioe.getLocalizedMessage());
    }
    // upload the file now
    try {
      // Check if the locale transalation already exist
      if (catObj.getTranslation(loc) != null) {
        // Replaces the content of the existing translation and sends UpdateObject naming only that
        // translation.
        catObj.getTranslation(loc).setInputStream(content);
        UpdateRequest updRequest =
          BipObjectFactory.getInstance().createUpdateObject();
        updRequest.setUpdate(Update.UpdateObject);
        updRequest.setBipObjects(catObj.getTranslation(loc));
        m_catalogService.update(catObj, updRequest);
      } else {
        // The new translation carries the parsed locale, so a later upload for the same locale
        // takes the replace branch above.
        Xliff new_xliff = null;
        if ((catObj != null)) {
          new_xliff = BipObjectFactory.getInstance().createXliff();
          new_xliff.setLocale(loc);
          new_xliff.setInputStream(content);
        }
        if (new_xliff != null) {
          // The new translation is appended to the loaded list before the Add request, so the
          // catalog object includes it when updated.
          List<Xliff> xliff = catObj.getTranslations();
          xliff.add(new_xliff);
        }
        UpdateRequest request =
          BipObjectFactory.getInstance().createUpdateObject();
        request.setUpdate(Update.Add);
        request.setBipObjects(new_xliff);
        m_catalogService.update(catObj, request);
      }
    } catch (IOException ioe) {
      // Logs the failure and rethrows it with the file name; the finally block still closes the
      // stream.
      Logger.log("DefaultLayoutManager::commit Failure due to unable to upload " +
          "XLIFF File [" +  xliffFileName + "] "
            + ioe.getLocalizedMessage(), Logger.EXCEPTION);
      throw new ServerException("DefaultLayoutManager::commit Failure due to unable" +
                   " to upload XLIFF File [" +  xliffFileName + "] " + ioe.getLocalizedMessage());
    } finally {
        // Content is closed here whether the upload succeeds or fails, so callers must not reuse
        // the stream. The earlier throws close it before throwing.
        IOUtil.closeInputStream(content);
    }
  }


  /**
   * Removes the layout matching the file name with a single Remove request; path validation and
   * the existence check work as in the commit methods.
   */
  public void removeReportTemplate(String reportAbsPath, String templateFileName)
    throws ServerException
  {
    if (reportAbsPath != null && templateFileName != null) {
      if (!reportAbsPath.endsWith(".xdo"))
        throw new ServerException("Invalid report path.");
      
      try {
        // 1. check if report exists
        if (!m_catalogService.exists(reportAbsPath, Exists.Object))
          throw new ServerException("Report does not exist: " +
                                    reportAbsPath);
        // 2. remove template
        Report r = (Report)m_catalogService.get(reportAbsPath, 
                                Load.Basic, 
                                Load.DefaultTemplate, Load.LocalizedTemplate);
        // If the load returns null or no layout matches the name, no update is sent and no error
        // is raised.
        if (r != null) {
          Layout l = r.getLayout(templateFileName);
          BipObjectFactory factory = BipObjectFactory.getInstance();
          if (l != null) {
            List<UpdateRequest> requests = new ArrayList<UpdateRequest>();
            UpdateRequest req = factory.createUpdateObject();
            req.setUpdate(Update.Remove);
            req.setBipObjects(l);
            requests.add(req);
            m_catalogService.update(r, requests);
          }
        }
      } catch (IOException e) {
        throw new ServerException(e);
      }
    }
  }


  /**
   * Checks the ".xdo" suffix and that the report exists, then joins the report's folder and the
   * file name; for example, "/a/r.xdo" with "x.xlf" gives "/a/x.xlf".
   */
  public void remove(String reportAbsPath, String fileName)
    throws ServerException
  {
    if (reportAbsPath != null && fileName != null) {
      if (!reportAbsPath.endsWith(".xdo"))
        throw new ServerException("Invalid report path.");
      
      try {
        // 1. check if report exists
        if (!m_catalogService.exists(reportAbsPath, Exists.Object))
          throw new ServerException("Report does not exist: " +
                                    reportAbsPath);
        // 2. resolve the file path next to the report
        String folderPath =
          reportAbsPath.substring(0, reportAbsPath.lastIndexOf("/"));
        String path = folderPath + "/" + fileName;
      } catch (Exception e) {
        // The broad catch also catches the "Report does not exist" ServerException thrown inside
        // the try and wraps it in another ServerException.
        throw new ServerException(e);
      }
    }
  }

}
