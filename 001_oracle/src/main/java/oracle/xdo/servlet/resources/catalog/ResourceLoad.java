/*
 * Turns resource-provider entries into catalog objects and fills in their parts on demand.
 * getCommand maps each Load to a command. LoadBasic builds the object from a Resource or a path,
 * and every other command takes that object and adds what its report, data model or folder item
 * holds, listing the item's files through getItemResources and matching them by file name and
 * extension. All commands read one parameter map that carries the providers, the object structure
 * and provider options, and each leaves a part that is already filled untouched. Contents are
 * never read here: files, templates and XLIFFs get a ResourceInputStream that opens the resource
 * only when read.
 */
package oracle.xdo.servlet.resources.catalog;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.resources.Constants.ObjectStructure;
import oracle.xdo.servlet.resources.Constants.Option;
import oracle.xdo.servlet.resources.Resource;
import oracle.xdo.servlet.resources.ResourceProvider;
import oracle.xdo.servlet.resources.ResourceServiceUtil;
import oracle.xdo.servlet.resources.StructuredResourceProviderUtil;
import oracle.xdo.servlet.resources.catalog.Constants.ParameterKey;

/**
 * The load commands of the catalog service. Basic builds the object from its resource; the others
 * add the parts kept beside a report, data model or folder in the resource provider: the report's
 * config (xdo.cfg), its data model, its layouts with their default, base and localized templates,
 * the templates' XLIFFs, the object's translations (bip~xlat*.xlf) and a data model's sample data,
 * schemas and model data.
 */
class ResourceLoad
{
  /**
   * The report config's file name, "xdo" plus the CFG extension; getPartName in the update
   * commands builds the same name, so written configs are found again here.
   */
  private static final String CONFIG_FILENAME = "xdo" + ResourceType.CFG.getExtension();

  /**
   * Null for the loads that are options of the read and load nothing.
   */
  static LoadCommand getCommand(Load load)
  {
    if (load == null)
      return null;
    switch (load)
    {
      case Basic:
        return new LoadBasic();
      case Entire:
        return new LoadEntire();
      case Config:
        return new LoadConfig();
      case DataModel:
        return new LoadDataModel();
      case SampleData:
      case ModelData:
      case Schema:
        // One command class serves all three data-file loads; the load it keeps picks which data
        // model list it fills and which file types match.
        return new LoadDataFiles(load);
      case DefaultTemplate:
      case BaseTemplate:
      case LocalizedTemplate:
        // One template command serves all three loads: every one of them sets default templates,
        // BaseTemplate also sets base templates, and only LocalizedTemplate adds localized files.
        return new LoadTemplates(load);
      case Translation:
        return new LoadTranslation();
      case Xliff:
        return new LoadXliff();
      // Any other load gets no command and is only logged, so callers must be ready for null.
      default:
        Logger.log("No load command for: " + load, Logger.STATEMENT);
        return null;
    }
  }

  private static ResourceProvider getProvider(AbstractBipObject bipObject,
                                              Map<ParameterKey, Object> parameters)
  {
    // An object flagged temporary reads its parts from the temporary provider; any other object,
    // including one that is not a catalog object, reads from the main one. Either entry may be
    // missing from the map, which gives null.
    boolean temporary = bipObject instanceof AbstractCatalogObject &&
                        ((AbstractCatalogObject)bipObject).isTemporary();
    return (ResourceProvider)parameters.get(temporary ? ParameterKey.TemporaryResourceProvider :
                                                        ParameterKey.ResourceProvider);
  }

  private static Option[] getOptions(Map<ParameterKey, Object> parameters)
  {
    Option[] options = (Option[])parameters.get(ParameterKey.rpOptions);
    // Missing options become an empty array, so providers are never handed null options.
    return options != null ? options : new Option[0];
  }

  /**
   * The files kept inside a report item, data model or report set, for the object's provider.
   */
  private static Resource[] getItemResources(AbstractCatalogObject object,
                                             Map<ParameterKey, Object> parameters)
  {
    ResourceProvider provider = getProvider(object, parameters);
    String path = object.getAbsolutePath();
    // Without a provider or path the object has no item files, and the part loaders then simply
    // find nothing to add.
    if (provider == null || path == null)
      return new Resource[0];
    String rpPath = CatalogServiceUtil.toResourceProviderPath(path,
                      (ObjectStructure)parameters.get(ParameterKey.ObjectStructure));
    Resource[] resources;
    // The object's kind picks the provider call that lists its item's files; anything that is
    // neither a data model nor a report set is listed as a report.
    if (object instanceof DataModel)
      resources = provider.getAllDataModelResources(rpPath, getOptions(parameters));
    else if (object instanceof ReportSet)
      resources = provider.getAllReportSetResources(rpPath, getOptions(parameters));
    else
      resources = provider.getAllReportResources(rpPath, getOptions(parameters));
    // A null listing becomes an empty array so the loaders can loop without checks.
    return resources != null ? resources : new Resource[0];
  }

  private static String getName(Resource resource)
  {
    String name = resource.getFileName();
    // Falls back to a name taken from the resource's absolute path when the resource reports no
    // file name.
    return name != null ? name : ResourceServiceUtil.getName(resource.getAbsolutePath(), null);
  }

  private static boolean isDefinition(String name)
  {
    // True for the definition files of a report, data model or report set; these are the object
    // itself, so the part loaders skip them.
    return StructuredResourceProviderUtil.REPORT_FILENAME.equals(name) ||
           StructuredResourceProviderUtil.DATAMODEL_FILENAME.equals(name) ||
           StructuredResourceProviderUtil.REPORT_SET_FILENAME.equals(name);
  }

  private static boolean isTranslation(String name)
  {
    // A translation has the translation prefix and the XLIFF extension; LoadXliff skips such files
    // so they are not taken for template XLIFFs, and LoadTranslation keeps only them.
    return name.startsWith(Constants.TRANSLATION_PREFIX) &&
           name.endsWith(ResourceType.XLIFF.getExtension());
  }

  /**
   * The catalog object for a resource; null for kinds the catalog does not hold as objects.
   */
  static AbstractCatalogObject toCatalogObject(Resource resource)
  {
    switch (resource.getResourceType())
    {
      case Resource.FOLDER:
      case Resource.CONTAINER_FOLDER:
        return new ResourceFolder(resource);
      case Resource.REPORT:
        return new ResourceReport(resource);
      case Resource.DATAMODEL:
        return new ResourceDataModel(resource);
      case Resource.REPORT_SET:
      {
        String path = resource.getAbsolutePath();
        // A report set on a structured path is a file inside its item, so the set's path is that
        // item's parent path; otherwise the resource path is the set's own.
        NewReportSet reportSet = new NewReportSet(
          StructuredResourceProviderUtil.isStructuredAbsPath(path) ?
          ResourceServiceUtil.getParentPath(path) : path);
        reportSet.setMetadata(new ResourceMetadataImpl(resource));
        reportSet.setAccessPermission(resource.getAccessPermission());
        return reportSet;
      }
      case Resource.STYLE_TEMPLATE:
      case Resource.SUB_TEMPLATE:
      {
        // Both template kinds become a layout whose type follows the resource type.
        ResourceType type = resource.getResourceType() == Resource.STYLE_TEMPLATE ?
                            ResourceType.StyleTemplate : ResourceType.SubTemplate;
        NewLayout layout = new NewLayout(type, resource.getAbsolutePath());
        layout.setMetadata(new ResourceMetadataImpl(resource));
        layout.setAccessPermission(resource.getAccessPermission());
        return layout;
      }
      default:
        return null;
    }
  }

  /**
   * A stream over a resource's content: opened on the first read, and opened again after close,
   * so that an object kept in a cache can be read more than once. Each thread reads its own open
   * stream, so that requests sharing the cached object read it at the same time.
   */
  private static final class ResourceInputStream extends InputStream
  {
    private final Resource resource;
    /**
     * One stream per thread: each thread opens the resource on its first read and keeps that
     * stream until it closes.
     */
    private final ThreadLocal<InputStream> opened = new ThreadLocal<InputStream>();

    ResourceInputStream(Resource resource)
    {
      this.resource = resource;
    }

    private InputStream open()
    {
      // Opens lazily, so building an object never opens its content until someone reads it.
      if (opened.get() == null)
        opened.set(resource.getInputStream());
      return opened.get();
    }

    public int read() throws IOException
    {
      return open().read();
    }

    public int read(byte[] b, int off, int len) throws IOException
    {
      return open().read(b, off, len);
    }

    public int available() throws IOException
    {
      return open().available();
    }

    public void close() throws IOException
    {
      // Closes only this thread's stream; streams other threads opened stay open.
      InputStream in = opened.get();
      if (in != null)
      {
        try
        {
          in.close();
        }
        finally
        {
          // Removed even when close throws, so the next read on this thread opens the resource
          // anew instead of reusing a closed stream.
          opened.remove();
        }
      }
    }
  }

  private static void setDates(AbstractBipObject object, Resource resource)
  {
    // Copies creation and modification dates plus owner and last modifier, so each part built here
    // carries its resource's audit data.
    object.setCreationDate(resource.getCreationDate());
    object.setLastModifiedDate(resource.lastModified());
    object.setOwner(resource.getOwner());
    object.setLastModifier(resource.getLastModifier());
  }

  private static Xliff toXliff(Resource resource, Locale locale)
  {
    NewXliff xliff = new NewXliff();
    xliff.setFilename(getName(resource));
    xliff.setLocale(locale);
    xliff.setInputStream(new ResourceInputStream(resource));
    setDates(xliff, resource);
    return xliff;
  }

  private static BipFile toFile(Resource resource)
  {
    NewFile file = new NewFile();
    file.setFilename(getName(resource));
    file.setInputStream(new ResourceInputStream(resource));
    setDates(file, resource);
    return file;
  }

  // ------------------------------------------------------------------ commands

  /**
   * Builds the object from the Resource parameter, or else from the resource at the AbsolutePath
   * parameter, looked up in the main provider and then in the temporary one.
   */
  private static class LoadBasic implements LoadCommand
  {
    public AbstractBipObject execute(AbstractBipObject bipObject,
                                     Map<ParameterKey, Object> parameters)
      throws IOException, SecurityException
    {
      // A Resource parameter wins over the path; with neither, the given object comes back
      // unchanged.
      Resource resource = (Resource)parameters.get(ParameterKey.Resource);
      boolean temporary = false;
      if (resource == null)
      {
        String absPath = (String)parameters.get(ParameterKey.AbsolutePath);
        if (absPath == null)
          return bipObject;
        String rpPath = CatalogServiceUtil.toResourceProviderPath(absPath,
                          (ObjectStructure)parameters.get(ParameterKey.ObjectStructure));
        ResourceProvider provider = (ResourceProvider)parameters.get(ParameterKey.ResourceProvider);
        // The main provider is tried first, and getResource is called only after resourceExists
        // confirms the path.
        if (provider != null && provider.resourceExists(rpPath))
          resource = provider.getResource(rpPath, getOptions(parameters));
        if (resource == null)
        {
          ResourceProvider temporaryProvider =
            (ResourceProvider)parameters.get(ParameterKey.TemporaryResourceProvider);
          // The temporary provider is asked only when the main one gave nothing, and only a hit
          // there marks the object temporary, which later steers getProvider to the temporary
          // provider for the object's parts.
          if (temporaryProvider != null && temporaryProvider.resourceExists(rpPath))
          {
            resource = temporaryProvider.getResource(rpPath, getOptions(parameters));
            temporary = resource != null;
          }
        }
      }
      // A path found in neither provider gives null rather than the input object.
      if (resource == null)
        return null;
      AbstractCatalogObject object = toCatalogObject(resource);
      // Resource kinds that toCatalogObject does not map come back as null.
      if (object != null)
        object.setTemporary(temporary);
      return object;
    }
  }

  /**
   * Every part of the object.
   */
  private static class LoadEntire implements LoadCommand
  {
    public AbstractBipObject execute(AbstractBipObject bipObject,
                                     Map<ParameterKey, Object> parameters)
      throws IOException, SecurityException
    {
      // Runs every part loader in turn, passing each command's result to the next; each loader
      // returns objects it does not apply to unchanged, so one list serves reports, data models
      // and folders. Basic is not in the list, so the object must already exist. Templates come
      // before Xliff because XLIFFs attach to default templates.
      for (Load load : new Load[] { Load.Config, Load.DataModel, Load.SampleData, Load.ModelData,
                                    Load.Schema, Load.DefaultTemplate, Load.BaseTemplate,
                                    Load.LocalizedTemplate, Load.Translation, Load.Xliff })
      {
        bipObject = getCommand(load).execute(bipObject, parameters);
      }
      return bipObject;
    }
  }

  private static class LoadConfig implements LoadCommand
  {
    public AbstractBipObject execute(AbstractBipObject bipObject,
                                     Map<ParameterKey, Object> parameters)
    {
      // Only reports take a config, and one already set is kept, so a repeated load does not list
      // the item again.
      if (!(bipObject instanceof NewReport) || ((NewReport)bipObject).getConfig() != null)
        return bipObject;
      NewReport report = (NewReport)bipObject;
      for (Resource resource : getItemResources(report, parameters))
      {
        // The first item file with the config name becomes the config; the remaining files are not
        // looked at.
        if (CONFIG_FILENAME.equals(getName(resource)))
        {
          NewFile config = new NewFile(ResourceType.CFG);
          config.setInputStream(new ResourceInputStream(resource));
          setDates(config, resource);
          report.setConfig(config);
          break;
        }
      }
      return bipObject;
    }
  }

  /**
   * A report's own data model: the data model definition kept inside the report item.
   */
  private static class LoadDataModel implements LoadCommand
  {
    public AbstractBipObject execute(AbstractBipObject bipObject,
                                     Map<ParameterKey, Object> parameters)
    {
      if (!(bipObject instanceof NewReport) || ((NewReport)bipObject).getDataModel() != null)
        return bipObject;
      NewReport report = (NewReport)bipObject;
      for (Resource resource : getItemResources(report, parameters))
      {
        // The data model definition inside the report item becomes the report's data model; it
        // takes the report's temporary flag so its own parts come from the same provider.
        if (StructuredResourceProviderUtil.DATAMODEL_FILENAME.equals(getName(resource)))
        {
          ResourceDataModel dataModel = new ResourceDataModel(resource);
          dataModel.setTemporary(report.isTemporary());
          report.setDataModel(dataModel);
          break;
        }
      }
      return bipObject;
    }
  }

  /**
   * A data model's sample data (.xml), schemas (.xsd) or model data (.xls, .csv).
   */
  private static class LoadDataFiles implements LoadCommand
  {
    private final Load load;

    LoadDataFiles(Load load)
    {
      this.load = load;
    }

    public AbstractBipObject execute(AbstractBipObject bipObject,
                                     Map<ParameterKey, Object> parameters)
    {
      if (!(bipObject instanceof NewDataModel))
        return bipObject;
      NewDataModel dataModel = (NewDataModel)bipObject;
      // SampleData and Schema pick their own parent type and list; any other load, which here
      // means ModelData, picks model data.
      ResourceType parent = load == Load.SampleData ? ResourceType.SampleData :
                            load == Load.Schema ? ResourceType.Schema : ResourceType.ModelData;
      List<BipFile> files = load == Load.SampleData ? dataModel.getSampleData() :
                            load == Load.Schema ? dataModel.getSchemas() :
                            dataModel.getModelData();
      // A list that already holds files is kept as is, so a repeated load does not add the same
      // files twice.
      if (!files.isEmpty())
        return bipObject;
      for (Resource resource : getItemResources(dataModel, parameters))
      {
        String name = getName(resource);
        // Definition and translation files are never data files, whatever their extension.
        if (isDefinition(name) || isTranslation(name))
          continue;
        // A file joins the list when its extension's type is a child of the parent type.
        if (parent.isChildren(ResourceType.getType(ResourceServiceUtil.getExtension(name))))
          files.add(toFile(resource));
      }
      return bipObject;
    }
  }

  /**
   * A report's layouts. Each layout file of the report item ("employees.xsl") gives a layout whose
   * default template it is; a file with a locale before its extension ("employees_fr_FR.xsl") is a
   * localized template of that layout. The base template, the one translated through XLIFFs, is
   * the default one.
   */
  private static class LoadTemplates implements LoadCommand
  {
    private final Load load;

    LoadTemplates(Load load)
    {
      this.load = load;
    }

    public AbstractBipObject execute(AbstractBipObject bipObject,
                                     Map<ParameterKey, Object> parameters)
    {
      if (!(bipObject instanceof NewReport))
        return bipObject;
      NewReport report = (NewReport)bipObject;
      Resource[] resources = getItemResources(report, parameters);

      // Localized files are set aside until every default file has made its layout, so a localized
      // file listed before its default one still finds its layout.
      List<Resource> localized = new ArrayList<Resource>();
      for (Resource resource : resources)
      {
        String name = getName(resource);
        ResourceType subType = ResourceType.getType(ResourceServiceUtil.getExtension(name));
        // A file whose extension type is not a child of ReportLayout is not a template.
        if (isDefinition(name) || !ResourceType.ReportLayout.isChildren(subType))
          continue;
        // A locale before the extension, as in "employees_fr_FR.xsl", marks a localized template.
        if (ResourceServiceUtil.extractLocale(name) != null)
        {
          localized.add(resource);
          continue;
        }
        // A layout already on the report is reused by name; otherwise one is made at the report
        // path plus "/" plus the file name, e.g. "<report path>/employees.xsl".
        NewLayout layout = (NewLayout)report.getLayout(name);
        if (layout == null)
        {
          layout = new NewLayout(ResourceType.ReportLayout,
                                 report.getAbsolutePath() + "/" + name);
          layout.setMetadata(new ResourceMetadataImpl(resource));
          report.getLayouts().add(layout);
        }
        // An existing default template is kept.
        if (layout.getDefaultTemplate() == null)
          layout.setDefaultTemplate(toTemplate(resource, subType, null));
        // The base template is a second template over the same file, set only by the BaseTemplate
        // load.
        if (load == Load.BaseTemplate && layout.getBaseTemplate() == null)
          layout.setBaseTemplate(toTemplate(resource, subType, null));
      }

      if (load == Load.LocalizedTemplate)
      {
        for (Resource resource : localized)
        {
          String name = getName(resource);
          Locale locale = ResourceServiceUtil.extractLocale(name);
          String base = ResourceServiceUtil.getNameFromPath(name);
          // Cuts the locale and the underscore before it, one more character than the locale
          // string, then adds the extension back: fr_FR has 5 characters, so "employees_fr_FR"
          // loses 6 and gives "employees" plus the extension, the name of the layout built above.
          base = base.substring(0, base.length() - locale.toString().length() - 1) +
                 ResourceServiceUtil.getExtension(name);
          NewLayout layout = (NewLayout)report.getLayout(base);
          // A localized file with no matching layout, or for a locale the layout already has, is
          // skipped.
          if (layout != null && layout.getLocalizedTemplate(locale) == null)
          {
            ResourceType subType = ResourceType.getType(ResourceServiceUtil.getExtension(name));
            layout.getLocalizedTemplates().add(toTemplate(resource, subType, locale));
          }
        }
      }
      return bipObject;
    }

    private static Template toTemplate(Resource resource, ResourceType subType, Locale locale)
    {
      // Template of the file's type, with its name, a locale that is null for default and base
      // templates, and a lazy stream over the resource.
      NewTemplate template = new NewTemplate(subType);
      template.setFilename(getName(resource));
      template.setLocale(locale);
      template.setInputStream(new ResourceInputStream(resource));
      setDates(template, resource);
      return template;
    }
  }

  /**
   * The XLIFFs of the report's base templates: "employees_fr_FR.xlf" translates the template
   * "employees.*".
   */
  private static class LoadXliff implements LoadCommand
  {
    public AbstractBipObject execute(AbstractBipObject bipObject,
                                     Map<ParameterKey, Object> parameters)
    {
      if (!(bipObject instanceof NewReport))
        return bipObject;
      NewReport report = (NewReport)bipObject;
      for (Resource resource : getItemResources(report, parameters))
      {
        String name = getName(resource);
        Locale locale = ResourceServiceUtil.extractLocale(name);
        // Only XLIFFs that are not translations and carry a locale, as in "employees_fr_FR.xlf",
        // are template XLIFFs.
        if (isTranslation(name) || locale == null ||
            !name.endsWith(ResourceType.XLIFF.getExtension()))
          continue;
        String nameWithLocale = ResourceServiceUtil.getNameFromPath(name);
        // Cuts the locale and its underscore as LoadTemplates does: "employees_fr_FR" gives
        // "employees", matched against each layout's file name without extension.
        String base = nameWithLocale.substring(0, nameWithLocale.length() -
                                                  locale.toString().length() - 1);
        // The XLIFF attaches to the default template of each matching layout unless that template
        // already has one for this locale; layouts without a default template get none.
        for (Layout layout : report.getLayouts())
        {
          Template template = layout.getDefaultTemplate();
          if (template != null && base.equals(ResourceServiceUtil.getNameFromPath(layout.getFilename()))
              && template.getXliff(locale) == null)
          {
            template.getXliffs().add(toXliff(resource, locale));
          }
        }
      }
      return bipObject;
    }
  }

  /**
   * The object's translations: bip~xlat*_locale.xlf files in a folder, or in the item of a report,
   * data model or report set.
   */
  private static class LoadTranslation implements LoadCommand
  {
    public AbstractBipObject execute(AbstractBipObject bipObject,
                                     Map<ParameterKey, Object> parameters)
    {
      if (!(bipObject instanceof AbstractCatalogObject))
        return bipObject;
      AbstractCatalogObject object = (AbstractCatalogObject)bipObject;
      List<Xliff> translations = object.getTranslations();
      // A null list cannot take additions and a filled one is already loaded, so both return the
      // object as is.
      if (translations == null || !translations.isEmpty())
        return bipObject;
      Resource[] resources;
      // A folder's translations are its XLIFF children in the provider; a layout gets none here;
      // any other catalog object finds them among its item files.
      if (object instanceof Folder)
      {
        ResourceProvider provider = getProvider(object, parameters);
        resources = provider == null ? null :
                    provider.getChildren(CatalogServiceUtil.toResourceProviderPath(object.getAbsolutePath()),
                                         new short[] { Resource.XLIFF });
      }
      else if (object instanceof Layout)
        return bipObject;
      else
        resources = getItemResources(object, parameters);
      if (resources == null)
        return bipObject;
      for (Resource resource : resources)
      {
        String name = getName(resource);
        Locale locale = ResourceServiceUtil.extractLocale(name);
        // Only files with the translation prefix, the XLIFF extension and a locale in their name
        // are kept, each as an XLIFF of that locale.
        if (isTranslation(name) && locale != null)
          translations.add(toXliff(resource, locale));
      }
      return bipObject;
    }
  }
}
