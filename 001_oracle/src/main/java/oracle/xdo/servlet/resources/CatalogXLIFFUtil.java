/*
 * There are two paths through the class. The apply methods turn a parsed XLIFF into a lookup of
 * targets, then overwrite each object's display name and description only where a target is found.
 * The list variant builds that lookup once and uses it for all its objects. applyXLIFF parses an
 * uploaded XLIFF, wraps each file element as a document of its own, and adds it to its folder in
 * the catalog as an Xliff for that file's locale.
 */
package oracle.xdo.servlet.resources;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.xdo.XDOException;
import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.resources.catalog.BipObject;
import oracle.xdo.servlet.resources.catalog.BipObjectFactory;
import oracle.xdo.servlet.resources.catalog.CatalogObject;
import oracle.xdo.servlet.resources.catalog.CatalogService;
import oracle.xdo.servlet.resources.catalog.Folder;
import oracle.xdo.servlet.resources.catalog.Load;
import oracle.xdo.servlet.resources.catalog.Update;
import oracle.xdo.servlet.resources.catalog.UpdateRequest;
import oracle.xdo.servlet.resources.catalog.Xliff;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Translation of catalog objects' display names and descriptions through a folder's XLIFF. A
 * trans-unit translates an object's caption (or description) when its id is the object's caption
 * id (or localized description id), or else when its source is the current text. A catalog XLIFF
 * for import names the folder in its file element's original attribute and the language in
 * target-language.
 */
public class CatalogXLIFFUtil
{
  /**
   * The targets of the XLIFF by trans-unit id, and by source text under a "source:" prefix.
   */
  private static Map<String, String> getTargets(Document xliff)
  {
    Map<String, String> targets = new HashMap<String, String>();
    if (xliff == null)
      return targets;
    // Looks for trans-units in any namespace first, and matches by plain tag name only when that
    // finds none; getText looks up source and target the same way.
    NodeList units = xliff.getElementsByTagNameNS("*", "trans-unit");
    if (units.getLength() == 0)
      units = xliff.getElementsByTagName("trans-unit");
    for (int i = 0; i < units.getLength(); i++)
    {
      Element unit = (Element)units.item(i);
      String source = getText(unit, "source");
      String target = getText(unit, "target");
      // A unit with no target, or an empty one, is skipped, so it never blanks out a name.
      if (target == null || target.length() == 0)
        continue;
      String id = unit.getAttribute("id");
      // Ids are stored as they are, and source texts are stored under "source:" plus the text. A
      // later unit with the same id or source overwrites an earlier one.
      if (id != null && id.length() > 0)
        targets.put(id, target);
      if (source != null)
        targets.put("source:" + source, target);
    }
    return targets;
  }

  private static String getText(Element unit, String name)
  {
    NodeList list = unit.getElementsByTagNameNS("*", name);
    if (list.getLength() == 0)
      list = unit.getElementsByTagName(name);
    // Only the first matching child counts, and its whole text content is returned.
    return list.getLength() > 0 ? list.item(0).getTextContent() : null;
  }

  private static String translate(Map<String, String> targets, String id, String text)
  {
    // A match on id wins over a match on text. For example, if "c1" maps to "Ventes" and
    // "source:Sales" maps to "Umsatz", an object with caption id c1 and name Sales gets "Ventes".
    // A null result leaves the text unchanged.
    String target = id != null ? targets.get(id) : null;
    if (target == null && text != null)
      target = targets.get("source:" + text);
    return target;
  }

  private static void apply(BipObject object, Map<String, String> targets)
  {
    if (object == null)
      return;
    if (object instanceof CatalogObject)
    {
      CatalogObject co = (CatalogObject)object;
      String name = translate(targets, co.getCaptionId(), co.getDisplayName());
      if (name != null)
        co.setDisplayName(name);
      String desc = translate(targets, co.getLocalizedDescId(), co.getDescription());
      if (desc != null)
        co.setDescription(desc);
    }
    else
    {
      // Objects that are not CatalogObjects have no ids here, so only their description can be
      // translated, and only by matching its current text.
      String desc = translate(targets, null, object.getDescription());
      if (desc != null)
        object.setDescription(desc);
    }
  }

  public BipObject applyDisplayNameAndDescription(BipObject object, Document xliff)
  {
    apply(object, getTargets(xliff));
    return object;
  }

  public List<BipObject> applyDisplayNamesAndDescriptions(List<BipObject> objects, Document xliff)
  {
    // A null list is returned as it is. A null XLIFF gives an empty lookup, so the objects are
    // left unchanged.
    if (objects == null)
      return objects;
    Map<String, String> targets = getTargets(xliff);
    for (BipObject object : objects)
      apply(object, targets);
    return objects;
  }

  /**
   * Stores each file of a catalog XLIFF as the translation, for its target language, of the folder
   * its original attribute names.
   */
  public void applyXLIFF(InputStream in) throws XDOException
  {
    try
    {
      DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
      dbf.setNamespaceAware(true);
      // These settings turn off entity expansion, external general and parameter entities, loading
      // of an external DTD and XInclude processing for the upload.
      dbf.setExpandEntityReferences(false);
      dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
      dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      dbf.setXIncludeAware(false);
      Document doc = dbf.newDocumentBuilder().parse(in);
      NodeList files = doc.getElementsByTagNameNS("*", "file");
      if (files.getLength() == 0)
        throw new XDOException("No file element in the catalog XLIFF");
      CatalogService service = GlobalContext.getCatalogService();
      for (int i = 0; i < files.getLength(); i++)
      {
        Element file = (Element)files.item(i);
        String folderPath = file.getAttribute("original");
        Locale locale = ResourceServiceUtil.toLocale(file.getAttribute("target-language"));
        // getAttribute returns an empty string for a missing attribute, so the length test is what
        // catches a missing original. A null locale from toLocale also aborts, and files handled
        // earlier in the loop have already been stored by then.
        if (folderPath == null || folderPath.length() == 0 || locale == null)
          throw new XDOException("The catalog XLIFF names no folder (original) or no target-language");
        CatalogObject folder = service.get(folderPath, Load.Basic);
        if (!(folder instanceof Folder))
          throw new XDOException("Not a folder: " + folderPath);

        // the file element alone, as an XLIFF of its own
        Document single = dbf.newDocumentBuilder().newDocument();
        // The new root copies the original root's namespace, tag name and version, so each file
        // element is stored as a complete XLIFF on its own.
        Element root = single.createElementNS(doc.getDocumentElement().getNamespaceURI(),
                                              doc.getDocumentElement().getTagName());
        root.setAttribute("version", doc.getDocumentElement().getAttribute("version"));
        single.appendChild(root);
        root.appendChild(single.importNode(file, true));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A default Transformer writes the single-file document into bytes, which become the
        // Xliff's content.
        TransformerFactory.newInstance().newTransformer()
          .transform(new DOMSource(single), new StreamResult(out));

        Xliff xliff = BipObjectFactory.getInstance().createXliff();
        xliff.setLocale(locale);
        xliff.setInputStream(new ByteArrayInputStream(out.toByteArray()));
        UpdateRequest request = BipObjectFactory.getInstance().createUpdateObject();
        request.setUpdate(Update.Add);
        request.setBipObjects(xliff);
        // The folder is updated with an Add request that carries the Xliff and its locale.
        service.update(folder, request);
        if (Logger.isEnabled(Logger.STATEMENT))
          Logger.log("Catalog translation imported: " + folderPath + ", " + locale, Logger.STATEMENT);
      }
    }
    catch (XDOException e)
    {
      // An XDOException raised above is rethrown unchanged, and any other failure, whether in
      // parsing, transforming or the catalog update, is wrapped in an XDOException.
      throw e;
    }
    catch (IOException e)
    {
      throw new XDOException(e);
    }
    catch (Exception e)
    {
      throw new XDOException(e);
    }
  }
}
