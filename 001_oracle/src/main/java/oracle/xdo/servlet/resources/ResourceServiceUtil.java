package oracle.xdo.servlet.resources;

import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.security.SecurityHandler;
import oracle.xdo.servlet.security.XDOPrincipal;

/**
 * Path, name and extension helpers of the repository, and the reading of a
 * resource's metadata. Paths are absolute, "/" separated, "/" is the root.
 */
public final class ResourceServiceUtil
{
  /**
   * How getParentPath answers for an item directly under the root.
   */
  public enum PathOption
  {
    /** the root's parent path is "/" instead of "" */
    RETURN_ROOT_AS_STRING
  }

  private ResourceServiceUtil()
  {
  }

  public static boolean checkFolderPermission(XDOPrincipal user, String absPath)
  {
    return SecurityHandler.getHandler().checkFolderPermission(user, absPath);
  }

  public static boolean checkPathPermission(XDOPrincipal user, String absPath)
  {
    return SecurityHandler.getHandler().checkPathPermission(user, absPath);
  }

  /**
   * Rejects a path that climbs out of the repository or carries characters
   * that a file system would read as something else.
   */
  public static boolean securityCheck(String absPath)
  {
    if (absPath == null)
      return false;
    String p = absPath.replace('\\', '/');
    if (p.indexOf('\0') >= 0)
      return false;
    StringTokenizer st = new StringTokenizer(p, "/");
    while (st.hasMoreTokens())
    {
      String seg = st.nextToken();
      if (seg.equals("..") || seg.equals("."))
        return false;
    }
    return true;
  }

  /**
   * The extension of a path's last segment, with its dot (".xdo"), or "" when
   * it has none.
   */
  public static String getExtension(String absPath)
  {
    return getExtension(absPath, "");
  }

  /**
   * The extension of a path's last segment, with its dot, or defaultValue
   * when it has none.
   */
  public static String getExtension(String absPath, String defaultValue)
  {
    if (absPath == null)
      return defaultValue;
    String name = getLastSegment(absPath);
    int dot = name.lastIndexOf('.');
    return dot >= 0 ? name.substring(dot) : defaultValue;
  }

  /**
   * The last segment of a path without its extension: "/a/Sales.xdo" gives
   * "Sales".
   */
  public static String getNameFromPath(String absPath)
  {
    if (absPath == null)
      return null;
    String name = getLastSegment(absPath);
    int dot = name.lastIndexOf('.');
    return dot > 0 ? name.substring(0, dot) : name;
  }

  /**
   * The last segment of a path, with the locale put before its extension
   * when one is given: ("/a/t.rtf", fr_FR) gives "t_fr_FR.rtf".
   */
  public static String getName(String absPath, Locale locale)
  {
    String name = getLastSegment(absPath);
    if (locale == null || locale.toString().length() == 0)
      return name;
    int dot = name.lastIndexOf('.');
    if (dot > 0)
      return name.substring(0, dot) + "_" + locale.toString() + name.substring(dot);
    return name + "_" + locale.toString();
  }

  private static String getLastSegment(String absPath)
  {
    String p = absPath;
    while (p.length() > 1 && p.endsWith("/"))
      p = p.substring(0, p.length() - 1);
    return p.substring(p.lastIndexOf('/') + 1);
  }

  /**
   * The folder holding a path: "/a/b" gives "/a", "/a" gives "".
   */
  public static String getParentPath(String absPath)
  {
    if (absPath == null)
      return null;
    String p = absPath;
    while (p.length() > 1 && p.endsWith("/"))
      p = p.substring(0, p.length() - 1);
    int slash = p.lastIndexOf('/');
    return slash > 0 ? p.substring(0, slash) : "";
  }

  public static String getParentPath(String absPath, PathOption option)
  {
    String parent = getParentPath(absPath);
    if (option == PathOption.RETURN_ROOT_AS_STRING && parent != null && parent.length() == 0)
      return "/";
    return parent;
  }

  /**
   * The locale at the end of a file name before its extension:
   * "Sales_fr_FR.xlf" gives fr_FR; null when there is none.
   */
  public static Locale extractLocale(String fileName)
  {
    if (fileName == null)
      return null;
    String name = getNameFromPath(fileName);
    java.util.regex.Matcher m =
      java.util.regex.Pattern.compile("_([a-z]{2})(?:_([A-Z]{2}))?$").matcher(name);
    if (!m.find())
      return null;
    return m.group(2) != null ? new Locale(m.group(1), m.group(2)) : new Locale(m.group(1));
  }

  /**
   * A locale from "ll", "ll_CC" or "ll-CC"; null when the text is not one.
   */
  public static Locale toLocale(String locale)
  {
    if (locale == null || (locale = locale.trim()).length() == 0)
      return null;
    String[] parts = locale.replace('-', '_').split("_");
    if (parts[0].length() < 2 || parts[0].length() > 3)
      return null;
    if (parts.length == 1)
      return new Locale(parts[0]);
    if (parts.length == 2)
      return new Locale(parts[0], parts[1]);
    return new Locale(parts[0], parts[1], parts[2]);
  }

  /**
   * The search words of a search text, split at blanks; lower case unless the
   * search is case sensitive.
   */
  public static String[] getKeywords(String keyword, boolean caseSensitive)
  {
    if (keyword == null)
      return new String[0];
    if (!caseSensitive)
      keyword = keyword.toLowerCase();
    StringTokenizer st = new StringTokenizer(keyword);
    String[] words = new String[st.countTokens()];
    for (int i = 0; i < words.length; i++)
      words[i] = st.nextToken();
    return words;
  }

  /**
   * How many of the keywords the name holds.
   */
  public static int match(String name, String[] keywords, boolean caseSensitive)
  {
    if (name == null || keywords == null)
      return 0;
    if (!caseSensitive)
      name = name.toLowerCase();
    int count = 0;
    for (int i = 0; i < keywords.length; i++)
      if (keywords[i] != null && name.indexOf(keywords[i]) >= 0)
        count++;
    return count;
  }

  /**
   * The types by their extension.
   */
  public static Map<String, Short> getTypeMap(short[] types)
  {
    Map<String, Short> map = new LinkedHashMap<String, Short>();
    if (types != null)
      for (int i = 0; i < types.length; i++)
        map.put(ResourceTypes.getExtension(types[i]), Short.valueOf(types[i]));
    return map;
  }

  /**
   * What is appended to a resource's path to name the file of its metadata.
   */
  public static String getMetaDataSuffix(short type)
  {
    return ResourceTypes.getExtension((short)23);
  }

  /**
   * Reads a metadata file, an XML properties document with the properties
   * by their PropertyKey key; keys that are not properties are skipped.
   */
  public static Map<Constants.PropertyKey, String> loadProperties(InputStream in)
    throws IOException
  {
    Map<Constants.PropertyKey, String> map =
      new EnumMap<Constants.PropertyKey, String>(Constants.PropertyKey.class);
    if (in == null)
      return map;
    Properties props = new Properties();
    props.loadFromXML(in);
    for (String name : props.stringPropertyNames())
    {
      Constants.PropertyKey key = Constants.PropertyKey.keyOf(name);
      if (key != null)
        map.put(key, props.getProperty(name));
      else if (Logger.isEnabled(Logger.STATEMENT))
        Logger.log("Unknown metadata property: " + name, Logger.STATEMENT);
    }
    return map;
  }

  /**
   * The metadata document of the given properties, as loadProperties reads
   * it.
   */
  public static String createMetadata(Map<Constants.PropertyKey, String> properties)
  {
    return createMetadata(null, properties);
  }

  /**
   * The metadata document of the original properties updated with the new
   * ones; a new property with a null value removes the original one.
   */
  public static String createMetadata(Map<Constants.PropertyKey, String> original,
                                      Map<Constants.PropertyKey, String> properties)
  {
    Properties props = new Properties();
    if (original != null)
      for (Map.Entry<Constants.PropertyKey, String> e : original.entrySet())
        if (e.getValue() != null)
          props.setProperty(e.getKey().getKey(), e.getValue());
    if (properties != null)
      for (Map.Entry<Constants.PropertyKey, String> e : properties.entrySet())
      {
        if (e.getValue() != null)
          props.setProperty(e.getKey().getKey(), e.getValue());
        else
          props.remove(e.getKey().getKey());
      }
    try
    {
      java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
      props.storeToXML(out, null, "UTF-8");
      return out.toString("UTF-8");
    }
    catch (IOException e)
    {
      throw new IllegalStateException(e);
    }
  }
}
