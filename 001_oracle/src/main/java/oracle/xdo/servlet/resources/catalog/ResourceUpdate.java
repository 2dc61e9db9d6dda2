/*
 * Carries out update requests on a catalog object's storage in the resource provider. getCommand
 * maps Add and UpdateObject to WriteObject, Remove to RemoveObject and UpdateProperties to its own
 * command; each command gets the catalog object, the object to write or remove and the parameter
 * map. Provider, path, properties and part writing come from ResourceCreate, while getPartName
 * decides which file a part lives in, matching the names the load commands read back.
 */
package oracle.xdo.servlet.resources.catalog;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.Map;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.resources.ResourceProvider;
import oracle.xdo.servlet.resources.ResourceServiceUtil;
import oracle.xdo.servlet.resources.catalog.Constants.ParameterKey;

/**
 * The update commands of the catalog service. An object of an update request is either the
 * catalog object itself, or a part of it (layout, template, translation, config or data file)
 * kept beside its definition in the resource provider.
 */
class ResourceUpdate
{
  static UpdateCommand getCommand(Update update)
  {
    if (update == null)
      return null;
    switch (update)
    {
      case Add:
      case UpdateObject:
        return new WriteObject();
      case Remove:
        return new RemoveObject();
      case UpdateProperties:
        return new UpdateProperties();
      // Any other update gets no command and is only logged, so callers must handle null.
      default:
        Logger.log("No update command for: " + update, 6);
        return null;
    }
  }

  /**
   * The file name of a part: the XLIFF of a report layout's template takes the layout's name
   * ("employees.xlf" for "employees.rtf"), a translation of the catalog object without its own name
   * the object's translation name, a localized template its layout's file name, a config the
   * report's config name.
   */
  static String getPartName(CatalogObject catalogObject, BipObject part)
  {
    String name = part.getFilename();
    // An unnamed XLIFF on a base or default template of a report layout takes the layout's name
    // with the XLIFF extension.
    if (part instanceof Xliff && (name == null || name.length() == 0) && catalogObject instanceof Report)
      for (Layout layout : ((Report)catalogObject).getLayouts())
        for (Template template : new Template[] { layout.getBaseTemplate(), layout.getDefaultTemplate() })
          if (template != null && template.getXliffs().contains(part))
            return ResourceServiceUtil.getNameFromPath(layout.getFilename()) + ResourceType.XLIFF.getExtension();
    // Any other unnamed XLIFF is a translation of the object itself and takes the file name
    // registered for its type and subtype; with none registered the name is null, and RemoveObject
    // then deletes nothing.
    if (part instanceof Xliff && (name == null || name.length() == 0))
    {
      Constants.Translate translate = Constants.Translate.get(catalogObject.getResourceType(),
                                                              catalogObject.getResourceSubType());
      return translate != null ? translate.getFilename() : null;
    }
    // An unnamed template among a layout's localized templates takes the layout file name; its
    // locale travels separately to the write or delete.
    if (part instanceof Template && (name == null || name.length() == 0) && catalogObject instanceof Report)
      for (Layout layout : ((Report)catalogObject).getLayouts())
        if (layout.getLocalizedTemplates().contains(part))
          return layout.getFilename();
    // A config part always gets the report config name, whatever its own file name.
    if (part.getResourceSubType() == ResourceType.CFG)
      return "xdo" + ResourceType.CFG.getExtension();
    return name;
  }

  private static Locale getLocale(BipObject part)
  {
    // Only XLIFFs and templates carry a locale; other parts are stored under their plain name.
    return part instanceof Xliff ? ((Xliff)part).getLocale() :
           part instanceof Template ? ((Template)part).getLocale() : null;
  }

  private static InputStream getInputStream(BipObject part)
  {
    // Content of each kind of part; null for any other kind.
    return part instanceof BipFile ? ((BipFile)part).getInputStream() :
           part instanceof Xliff ? ((Xliff)part).getInputStream() :
           part instanceof Template ? ((Template)part).getInputStream() :
           part instanceof Report ? ((Report)part).getInputStream() :
           part instanceof DataModel ? ((DataModel)part).getInputStream() : null;
  }

  /**
   * Writes the catalog object's own content and properties, or adds or overwrites a part of it.
   */
  private static class WriteObject implements UpdateCommand
  {
    public void execute(CatalogObject catalogObject, BipObject bipObject,
                        Map<ParameterKey, Object> parameters) throws IOException, SecurityException
    {
      if (bipObject == null)
        return;
      // The object itself, or a report or data model passed as the object, goes to the object's
      // own path: content first when there is any, then its properties.
      if (bipObject == catalogObject || bipObject instanceof Report || bipObject instanceof DataModel)
      {
        ResourceProvider provider = ResourceCreate.getProvider(catalogObject, parameters);
        String path = ResourceCreate.getPath(catalogObject, parameters);
        InputStream in = getInputStream(bipObject);
        if (in != null)
          provider.writeResource(path, in);
        provider.updateProperties(path, ResourceCreate.getProperties(bipObject));
      }
      else if (bipObject instanceof Layout)
      {
        Layout layout = (Layout)bipObject;
        // A layout writes its default template under the layout file name, each localized template
        // under that name with its locale, then the default template's XLIFFs, where an unnamed
        // one takes the layout's name with the XLIFF extension as getPartName does.
        Template template = layout.getDefaultTemplate();
        if (template != null)
          ResourceCreate.writePart(catalogObject, layout.getFilename(), null,
                                   template.getInputStream(), parameters);
        for (Template localized : layout.getLocalizedTemplates())
          ResourceCreate.writePart(catalogObject, layout.getFilename(), localized.getLocale(),
                                   localized.getInputStream(), parameters);
        if (template != null)
          for (Xliff xliff : template.getXliffs())
            ResourceCreate.writePart(catalogObject,
                                     xliff.getFilename() != null && xliff.getFilename().length() > 0 ?
                                     xliff.getFilename() :
                                     ResourceServiceUtil.getNameFromPath(layout.getFilename()) + ResourceType.XLIFF.getExtension(),
                                     xliff.getLocale(), xliff.getInputStream(), parameters);
      }
      else
      {
        // Any other part is written under the name getPartName gives it, with its locale and
        // content.
        ResourceCreate.writePart(catalogObject, getPartName(catalogObject, bipObject),
                                 getLocale(bipObject), getInputStream(bipObject), parameters);
      }
    }
  }

  /**
   * Deletes a part of the catalog object; a layout with its localized templates.
   */
  private static class RemoveObject implements UpdateCommand
  {
    public void execute(CatalogObject catalogObject, BipObject bipObject,
                        Map<ParameterKey, Object> parameters) throws IOException, SecurityException
    {
      // A null object or the object itself is never deleted here; only parts are.
      if (bipObject == null || bipObject == catalogObject)
        return;
      ResourceProvider provider = ResourceCreate.getProvider(catalogObject, parameters);
      // Parts sit under the object's path, hence the slash before the part name.
      String path = ResourceCreate.getPath(catalogObject, parameters) + "/";
      String name = getPartName(catalogObject, bipObject);
      // A part that resolves to no name has no file to delete.
      if (name == null)
        return;
      if (bipObject instanceof Layout)
      {
        // A layout's localized files go first, each under the layout name combined with its
        // locale, then the layout's own file.
        for (Template localized : ((Layout)bipObject).getLocalizedTemplates())
          provider.deleteResource(path + ResourceServiceUtil.getName(name, localized.getLocale()));
        provider.deleteResource(path + name);
      }
      else
        provider.deleteResource(path + ResourceServiceUtil.getName(name, getLocale(bipObject)));
    }
  }

  /**
   * Writes only the display name and description of the catalog object.
   */
  private static class UpdateProperties implements UpdateCommand
  {
    public void execute(CatalogObject catalogObject, BipObject bipObject,
                        Map<ParameterKey, Object> parameters) throws IOException, SecurityException
    {
      // Properties come from the given object when there is one, else from the catalog object;
      // content is not touched.
      BipObject source = bipObject != null ? bipObject : catalogObject;
      ResourceCreate.getProvider(catalogObject, parameters)
        .updateProperties(ResourceCreate.getPath(catalogObject, parameters),
                          ResourceCreate.getProperties(source));
    }
  }
}
