/*
 * Maps each create step to a command object and supplies the helpers those commands share:
 * choosing the permanent or temporary provider, turning the object's absolute path into a provider
 * path by the object structure in the parameters, and writing a named part under that path. When
 * the object has no path, CreateObject assigns a temporary one and marks the object temporary.
 * From then on, the part commands run after it write through the temporary provider. Most part
 * commands check the object's type and return quietly when that type has no such part.
 */
package oracle.xdo.servlet.resources.catalog;

import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.resources.Constants.ObjectStructure;
import oracle.xdo.servlet.resources.Constants.PropertyKey;
import oracle.xdo.servlet.resources.ResourceProvider;
import oracle.xdo.servlet.resources.ResourceServiceUtil;
import oracle.xdo.servlet.resources.TemporaryResourceProvider;
import oracle.xdo.servlet.resources.catalog.Constants.ParameterKey;

/**
 * The create commands of the catalog service: the object itself (folder, report, data model,
 * report set, style or sub template), then its parts, each written beside the object's definition
 * in the resource provider. An object with no path, or one marked temporary, goes to the
 * temporary provider.
 */
class ResourceCreate
{
  /**
   * Null for parts that have nothing to write here (Groovy).
   */
  static CreateCommand getCommand(Create create)
  {
    // A null step gives null like an unknown one, but without the log line.
    if (create == null)
      return null;
    // All object kinds share CreateObject, which keeps the step so it can pass over a report's
    // DataModel step. The three data file steps share CreateDataFiles, which picks its file list
    // by step.
    switch (create)
    {
      case Folder:
      case Report:
      case DataModel:
      case ReportSet:
      case StyleTemplate:
      case SubTemplate:
        return new CreateObject(create);
      case Config:
        return new CreateConfig();
      case ReportLayout:
        return new CreateReportLayouts();
      case Xliff:
        return new CreateXliffs();
      case UiTranslation:
        return new CreateTranslations();
      case Schema:
      case SampleData:
      case ModelData:
        return new CreateDataFiles(create);
      case Thumbnail:
        return new CreateThumbnails();
      default:
        Logger.log("No create command for: " + create, Logger.STATEMENT);
        return null;
    }
  }

  static ResourceProvider getProvider(CatalogObject object, Map<ParameterKey, Object> parameters)
  {
    // Only an AbstractCatalogObject can be temporary; any other implementation uses the permanent
    // provider. The provider is looked up in the parameter map.
    boolean temporary = object instanceof AbstractCatalogObject &&
                        ((AbstractCatalogObject)object).isTemporary();
    return (ResourceProvider)parameters.get(temporary ? ParameterKey.TemporaryResourceProvider :
                                                        ParameterKey.ResourceProvider);
  }

  static String getPath(CatalogObject object, Map<ParameterKey, Object> parameters)
  {
    // The absolute path must already be set, which CreateObject ensures for objects without one.
    return CatalogServiceUtil.toResourceProviderPath(object.getAbsolutePath(),
             (ObjectStructure)parameters.get(ParameterKey.ObjectStructure));
  }

  static Map<PropertyKey, String> getProperties(BipObject object)
  {
    // An EnumMap keeps the enum's key order. Null names and descriptions are left out, so an
    // object with neither gives an empty map.
    Map<PropertyKey, String> properties = new EnumMap<PropertyKey, String>(PropertyKey.class);
    if (object.getDisplayName() != null)
      properties.put(PropertyKey.DisplayName, object.getDisplayName());
    if (object.getDescription() != null)
      properties.put(PropertyKey.Description, object.getDescription());
    return properties;
  }

  /**
   * Writes a part of the object (item path/name; the provider puts the locale, when one is given,
   * before the extension) and closes its stream when the service is set to.
   */
  static void writePart(CatalogObject object, String name, Locale locale, InputStream in,
                        Map<ParameterKey, Object> parameters) throws IOException
  {
    // A missing stream or name skips the part silently; for example, a layout without a file name
    // writes nothing.
    if (in == null || name == null)
      return;
    ResourceProvider provider = getProvider(object, parameters);
    try
    {
      // Parts sit one level under the object's provider path: an object at /a/r with part name x
      // is written to /a/r/x.
      provider.writeResource(getPath(object, parameters) + "/" + name, in, locale);
    }
    finally
    {
      // Placed in finally, so the stream is closed even when the write throws, but only when
      // CloseInputStream is Boolean.TRUE. If the flag is absent or false, the caller keeps the
      // stream.
      if (Boolean.TRUE.equals(parameters.get(ParameterKey.CloseInputStream)))
        in.close();
    }
  }

  /**
   * The object's own resource. An object without a path is put in the temporary area under its
   * display name.
   */
  private static class CreateObject implements CreateCommand
  {
    private final Create create;

    CreateObject(Create create)
    {
      this.create = create;
    }

    public void execute(CatalogObject catalogObject, Map<ParameterKey, Object> parameters)
      throws IOException, SecurityException
    {
      // A report's data model child is the report's own data model: the report is not written again.
      if (create == Create.DataModel && catalogObject instanceof Report)
        return;
      // The cast requires every object passed here to be an AbstractCatalogObject.
      AbstractCatalogObject object = (AbstractCatalogObject)catalogObject;
      String absPath = object.getAbsolutePath();
      // Null, empty and all-space paths all count as no path.
      if (absPath == null || absPath.trim().length() == 0)
      {
        TemporaryResourceProvider temporaryProvider =
          (TemporaryResourceProvider)parameters.get(ParameterKey.TemporaryResourceProvider);
        String name = object.getDisplayName() != null ? object.getDisplayName() : "untitled";
        // Report items take their sub type's extension, other kinds their type's, and a null
        // extension adds nothing. For example, display name Sales with extension .abc asks the
        // temporary provider for /Sales.abc.
        String ext = object.getResourceType() == ResourceType.ReportItem ?
                     object.getResourceSubType().getExtension() :
                     object.getResourceType().getExtension();
        object.setAbsolutePath(temporaryProvider.getTemporaryPath("/" + name + (ext != null ? ext : "")));
        // This flag makes getProvider below, and in every later part command, return the temporary
        // provider.
        object.setTemporary(true);
      }
      ResourceProvider provider = getProvider(object, parameters);
      String path = getPath(object, parameters);
      Map<PropertyKey, String> properties = getProperties(object);
      ResourceType type = object.getResourceType();
      ResourceType subType = object.getResourceSubType();

      // Folders are chosen by type, the three definition kinds by sub type, and style and sub
      // templates by type again. Any other combination creates nothing.
      if (type == ResourceType.Folder)
        provider.createFolder(path, properties);
      else if (subType == ResourceType.Report)
        provider.createReport(path, ((Report)object).getInputStream(), properties);
      else if (subType == ResourceType.DataModel)
        provider.createDataModel(path, ((DataModel)object).getInputStream(), properties);
      else if (subType == ResourceType.ReportSet)
        provider.createReportSet(path, ((NewReportSet)object).getInputStream(), properties);
      else if (type == ResourceType.StyleTemplate || type == ResourceType.SubTemplate)
      {
        // A template layout is written through its default template only; without one, nothing is
        // created for the layout.
        Layout layout = (Layout)object;
        Template template = layout.getDefaultTemplate();
        if (template != null)
        {
          // The layout's own provider path is the fallback. A template with a file name goes under
          // the object's path instead.
          String templatePath = ResourceCatalogServiceImpl.toResourceProviderPath(layout);
          String filename = template.getFilename();
          if (filename != null)
            templatePath = path + "/" + filename;
          provider.createTemplate(templatePath, template.getInputStream(), template.getLocale(),
                                  properties);
          // Localized templates reuse the default template's file name with their own locale, so
          // the provider puts the locale before the extension. With a null name, writePart skips
          // them all.
          for (Template localized : layout.getLocalizedTemplates())
            writePart(object, filename, localized.getLocale(), localized.getInputStream(), parameters);
        }
      }
    }
  }

  /**
   * Writes only a report's configuration file, under its own name and without a locale; other
   * objects, and reports without one, are skipped.
   */
  private static class CreateConfig implements CreateCommand
  {
    public void execute(CatalogObject catalogObject, Map<ParameterKey, Object> parameters)
      throws IOException
    {
      if (catalogObject instanceof Report)
      {
        BipFile config = ((Report)catalogObject).getConfig();
        if (config != null)
          writePart(catalogObject, config.getFilename(), null, config.getInputStream(), parameters);
      }
    }
  }

  /**
   * Each layout of a report: its default template and its localized templates.
   */
  private static class CreateReportLayouts implements CreateCommand
  {
    public void execute(CatalogObject catalogObject, Map<ParameterKey, Object> parameters)
      throws IOException
    {
      if (!(catalogObject instanceof Report))
        return;
      // Templates are stored under the layout's file name, not the template's: the default without
      // a locale, each localized one with its own.
      for (Layout layout : ((Report)catalogObject).getLayouts())
      {
        Template template = layout.getDefaultTemplate();
        if (template != null)
          writePart(catalogObject, layout.getFilename(), null, template.getInputStream(), parameters);
        for (Template localized : layout.getLocalizedTemplates())
          writePart(catalogObject, layout.getFilename(), localized.getLocale(),
                    localized.getInputStream(), parameters);
      }
    }
  }

  /**
   * The XLIFFs of the default templates of a report's layouts or of a style or sub template.
   */
  private static class CreateXliffs implements CreateCommand
  {
    public void execute(CatalogObject catalogObject, Map<ParameterKey, Object> parameters)
      throws IOException
    {
      // A report covers every layout, a layout only its own default template; other kinds write no
      // XLIFFs here.
      if (catalogObject instanceof Report)
      {
        for (Layout layout : ((Report)catalogObject).getLayouts())
          write(catalogObject, layout.getDefaultTemplate(), parameters);
      }
      else if (catalogObject instanceof Layout)
        write(catalogObject, ((Layout)catalogObject).getDefaultTemplate(), parameters);
    }

    private static void write(CatalogObject object, Template template,
                              Map<ParameterKey, Object> parameters) throws IOException
    {
      if (template == null)
        return;
      // A report's XLIFF part name comes from ResourceUpdate.getPartName; a layout uses the
      // XLIFF's own file name.
      for (Xliff xliff : template.getXliffs())
        writePart(object, object instanceof Report ? ResourceUpdate.getPartName(object, xliff) :
                  xliff.getFilename(), xliff.getLocale(), xliff.getInputStream(), parameters);
    }
  }

  /**
   * The object's translations (bip~xlat*_locale.xlf), kept in a folder itself or in the item.
   */
  private static class CreateTranslations implements CreateCommand
  {
    public void execute(CatalogObject catalogObject, Map<ParameterKey, Object> parameters)
      throws IOException
    {
      List<Xliff> translations = catalogObject.getTranslations();
      // A null list means no translations. There is no type check, so any object kind's
      // translations are written.
      if (translations == null)
        return;
      for (Xliff xliff : translations)
        writePart(catalogObject, xliff.getFilename(), xliff.getLocale(), xliff.getInputStream(),
                  parameters);
    }
  }

  private static class CreateDataFiles implements CreateCommand
  {
    private final Create create;

    CreateDataFiles(Create create)
    {
      this.create = create;
    }

    public void execute(CatalogObject catalogObject, Map<ParameterKey, Object> parameters)
      throws IOException
    {
      // A report's data files come from its own data model; other kinds, or a report without a
      // data model, write nothing.
      DataModel dataModel = catalogObject instanceof DataModel ? (DataModel)catalogObject :
                            catalogObject instanceof Report ? ((Report)catalogObject).getDataModel() :
                            null;
      if (dataModel == null)
        return;
      // Any step other than Schema or SampleData takes the model data; in getCommand, only
      // ModelData reaches here that way.
      List<BipFile> files = create == Create.Schema ? dataModel.getSchemas() :
                            create == Create.SampleData ? dataModel.getSampleData() :
                            dataModel.getModelData();
      for (BipFile file : files)
        writePart(catalogObject, file.getFilename(), null, file.getInputStream(), parameters);
    }
  }

  /**
   * The thumbnails of the default templates of a report's layouts.
   */
  private static class CreateThumbnails implements CreateCommand
  {
    public void execute(CatalogObject catalogObject, Map<ParameterKey, Object> parameters)
      throws IOException
    {
      if (!(catalogObject instanceof Report))
        return;
      for (Layout layout : ((Report)catalogObject).getLayouts())
      {
        Template template = layout.getDefaultTemplate();
        // Only a NewTemplate holds thumbnails, so other default templates are skipped, as is a
        // layout with no default template, since instanceof is false for null.
        if (template instanceof NewTemplate)
          for (Image image : ((NewTemplate)template).getThumbnails())
            writePart(catalogObject, image.getFilename(), null, image.getInputStream(), parameters);
      }
    }
  }
}
