package oracle.xdo.template.pdf.util;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.xdo.template.pdf.font.FontController;
import oracle.xdo.template.pdf.object.PDFDictionary;

import org.apache.pdfbox.cos.COSArray;
import org.apache.pdfbox.cos.COSBase;
import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.cos.COSObject;

/**
 * Finds objects of a PDF form template in the object storage of its
 * parser (object number to COSObject), and reads and edits the form's
 * objects kept as text (object number to String, see PDFObjectDictionary).
 */
public class FormUtil
{
  private FormUtil()
  {
  }

  /**
   * The object numbers of the pages, in page order, found from the catalog
   * through the page tree.
   */
  public static Vector getPageKeys(Integer rootKey, Map objectStorage)
  {
    Vector keys = new Vector();
    COSObject root = (COSObject)objectStorage.get(rootKey);
    if (root == null || !(root.getObject() instanceof COSDictionary))
      return keys;
    addPages(((COSDictionary)root.getObject()).getItem(COSName.PAGES), keys, 0);
    return keys;
  }

  private static void addPages(COSBase node, Vector keys, int depth)
  {
    if (!(node instanceof COSObject) || depth > 64)
      return;
    COSBase obj = ((COSObject)node).getObject();
    if (!(obj instanceof COSDictionary))
      return;
    COSDictionary dict = (COSDictionary)obj;
    if (COSName.PAGE.equals(dict.getCOSName(COSName.TYPE)))
    {
      keys.addElement(Integer.valueOf((int)((COSObject)node).getObjectNumber()));
      return;
    }
    COSBase kids = dict.getItem(COSName.KIDS);
    if (kids instanceof COSArray)
      for (int i = 0; i < ((COSArray)kids).size(); i++)
        addPages(((COSArray)kids).get(i), keys, depth + 1);
  }
  private static final Pattern REF = Pattern.compile("(\\d+)\\s+(\\d+)\\s+R");

  /** The object numbers of the references "N G R" in TEXT (an array), in order. */
  public static Vector parseArrayWithRef(String text)
  {
    Vector keys = new Vector();
    if (text == null)
      return keys;
    Matcher m = REF.matcher(text);
    while (m.find())
      keys.addElement(Integer.valueOf(m.group(1)));
    return keys;
  }

  /** The array "[...]" that starts at or after IDX in TEXT. */
  public static String getArray(int idx, String text)
  {
    int start = text.indexOf('[', idx);
    return text.substring(start, PDFDictionary.skip(text, start));
  }

  /** The digits of the integer that starts at or after IDX in TEXT. */
  public static String getInteger(int idx, String text)
  {
    while (!Character.isDigit(text.charAt(idx)))
      idx++;
    int end = idx;
    while (end < text.length() && Character.isDigit(text.charAt(end)))
      end++;
    return text.substring(idx, end);
  }

  /** TEXT with the array that starts at or after IDX emptied. */
  public static String removeArray(int idx, String text)
  {
    int start = text.indexOf('[', idx);
    return text.substring(0, start) + "[]" + text.substring(PDFDictionary.skip(text, start));
  }

  /** TEXT, an array (or an object that is one), with REF added at its end. */
  public static String addRefToArray(String text, String ref)
  {
    int end = text.lastIndexOf(']');
    return text.substring(0, end) + ((text.charAt(end - 1) == '[') ? "" : " ") + ref + text.substring(end);
  }

  // the text of an indirect object when VALUE is a reference to it, else VALUE
  private static String resolve(String value, Map storage)
  {
    if (value != null)
    {
      Matcher m = REF.matcher(value.trim());
      if (m.matches())
        return (String)storage.get(Integer.valueOf(m.group(1)));
    }
    return value;
  }

  private static Integer refKey(String value)
  {
    if (value == null)
      return null;
    Matcher m = REF.matcher(value.trim());
    return m.matches() ? Integer.valueOf(m.group(1)) : null;
  }

  // the value of KEY in the object KEYNO or, when absent there, in its nearest /Parent having it
  private static String getInherited(Integer keyNo, String key, Map storage)
  {
    for (int depth = 0; keyNo != null && depth < 32; depth++)
    {
      String obj = (String)storage.get(keyNo);
      if (obj == null)
        return null;
      String value = PDFDictionary.getValue(obj, key);
      if (value != null)
        return value;
      keyNo = refKey(PDFDictionary.getValue(obj, "Parent"));
    }
    return null;
  }

  /** The keys of the widget annotations of the page PAGEKEY. */
  public static Vector getWidgetKeys(Integer pageKey, Hashtable objectStorage)
  {
    String page = (String)objectStorage.get(pageKey);
    Vector keys = parseArrayWithRef(resolve(PDFDictionary.getValue(page, "Annots"), objectStorage));
    Vector widgets = new Vector();
    for (int i = 0; i < keys.size(); i++)
      if (isAnnotationObject((Integer)keys.elementAt(i), objectStorage))
        widgets.addElement(keys.elementAt(i));
    return widgets;
  }

  /** The widgets WIDGETKEYS by the full names ("outer.inner") of their fields. */
  public static Hashtable getAllOfFieldsNameWithKey(Vector widgetKeys, Hashtable objectDictionary)
  {
    Hashtable storage = (Hashtable)objectDictionary.get("ObjectStorage");
    Hashtable names = new Hashtable();
    for (int i = 0; i < widgetKeys.size(); i++)
    {
      Integer key = (Integer)widgetKeys.elementAt(i);
      String name = null;
      Integer k = key;
      for (int depth = 0; k != null && depth < 32; depth++)
      {
        String part = getFormName(k, storage);
        if (part != null)
          name = (name == null) ? part : part + "." + name;
        k = refKey(PDFDictionary.getValue((String)storage.get(k), "Parent"));
      }
      if (name != null && !names.containsKey(name))
        names.put(name, key);
    }
    return names;
  }

  /** The base font names of the form's default resources, by resource name. */
  public static Hashtable getFontCache(Integer rootKey, Hashtable objectStorage)
  {
    Hashtable fonts = new Hashtable();
    String form = getAcroForm(rootKey, objectStorage);
    String dr = resolve(PDFDictionary.getValue(form, "DR"), objectStorage);
    String fontDict = (dr == null) ? null : resolve(PDFDictionary.getValue(dr, "Font"), objectStorage);
    if (fontDict == null)
      return fonts;
    Vector names = PDFDictionary.getKeys(fontDict);
    for (int i = 0; i < names.size(); i++)
    {
      String font = resolve(PDFDictionary.getValue(fontDict, (String)names.elementAt(i)), objectStorage);
      String base = (font == null) ? null : PDFDictionary.getValue(font, "BaseFont");
      if (base != null)
        fonts.put(names.elementAt(i), base.substring(1));
    }
    return fonts;
  }

  private static String getAcroForm(Integer rootKey, Map storage)
  {
    String catalog = (String)storage.get(rootKey);
    return (catalog == null) ? null : resolve(PDFDictionary.getValue(catalog, "AcroForm"), storage);
  }

  /**
   * The font of a field from its default appearance (/DA, inherited from its parents):
   * "FontName", "FontSize" (Integer; 12 for an automatic size) and "BaseFontName"; null when
   * the field has none.
   */
  public static Hashtable getFontInfo(Integer fieldKey, Vector objectNumbers, Hashtable objectStorage, Hashtable fontCache)
  {
    return fontInfo(getInherited(fieldKey, "DA", objectStorage), fontCache);
  }

  /** The font of the form's own default appearance, as getFontInfo gives it. */
  public static Hashtable getDefaultFontInfo(Integer rootKey, Vector objectNumbers, Hashtable objectStorage)
  {
    String form = getAcroForm(rootKey, objectStorage);
    Hashtable info = fontInfo((form == null) ? null : PDFDictionary.getValue(form, "DA"),
                              getFontCache(rootKey, objectStorage));
    if (info == null)
    {
      info = new Hashtable();
      info.put("FontName", "Helv");
      info.put("FontSize", Integer.valueOf(12));
      info.put("BaseFontName", "Helvetica");
    }
    return info;
  }

  private static Hashtable fontInfo(String da, Hashtable fontCache)
  {
    if (da == null)
      return null;
    Matcher m = Pattern.compile("/(\\S+)\\s+([0-9.]+)\\s+Tf").matcher(decodeString(da));
    if (!m.find())
      return null;
    Hashtable info = new Hashtable();
    int size = (int)Float.parseFloat(m.group(2));
    info.put("FontName", m.group(1));
    info.put("FontSize", Integer.valueOf((size <= 0) ? 12 : size));
    String base = (String)fontCache.get(m.group(1));
    info.put("BaseFontName", (base == null) ? m.group(1) : base);
    return info;
  }

  /** FONTTABLE with the field's "FieldLength" and "FieldHeight" (Integer points, from /Rect). */
  public static Hashtable getFieldInfo(Hashtable fontTable, Integer fieldKey, Hashtable objectStorage)
  {
    Hashtable info = new Hashtable(fontTable);
    String rect = resolve(PDFDictionary.getValue((String)objectStorage.get(fieldKey), "Rect"), objectStorage);
    float[] r = new float[4];
    StringTokenizer st = new StringTokenizer(rect, "[] \t\r\n");
    for (int i = 0; i < 4; i++)
      r[i] = Float.parseFloat(st.nextToken());
    info.put("FieldLength", Integer.valueOf((int)Math.abs(r[2] - r[0])));
    info.put("FieldHeight", Integer.valueOf((int)Math.abs(r[3] - r[1])));
    return info;
  }

  /** The type of the field (/FT, inherited): 100 text, 200 button, 300 choice, 400 signature, else 0. */
  public static int getFieldType(Integer fieldKey, Hashtable objectStorage)
  {
    String ft = getInherited(fieldKey, "FT", objectStorage);
    if ("/Tx".equals(ft))
      return 100;
    if ("/Btn".equals(ft))
      return 200;
    if ("/Ch".equals(ft))
      return 300;
    if ("/Sig".equals(ft))
      return 400;
    return 0;
  }

  /**
   * VALUE broken into the lines that fit into FIELDLENGTH points (less the field's 2 point
   * padding on each side) in the given font; its own line breaks are kept.
   */
  public static Vector wrapAndSeparateLines(String value, int fontSize, String baseFontName, int fieldLength, FontController fontCtr)
  {
    Vector lines = new Vector();
    float width = fieldLength - 4;
    for (String para : value.replace("\r\n", "\n").replace('\r', '\n').split("\n", -1))
    {
      StringBuilder line = new StringBuilder();
      for (String word : para.split(" "))
      {
        String next = (line.length() == 0) ? word : line + " " + word;
        if (line.length() > 0 && fontCtr.getStringWidth(next, baseFontName, fontSize) > width)
        {
          lines.addElement(line.toString());
          line.setLength(0);
          line.append(word);
        }
        else
        {
          line.setLength(0);
          line.append(next);
        }
      }
      lines.addElement(line.toString());
    }
    return lines;
  }

  /**
   * Adds NEWPAGEREF to the kids of the pages node PAGESKEY, as the IDXth page after the page
   * ORIGINALPAGEKEY, and counts it in that node and its ancestors.
   */
  public static void addKidToPages(Integer pagesKey, Integer originalPageKey, int idx, String newPageRef, PDFObjectDictionary dict)
  {
    Hashtable storage = (Hashtable)dict.getObjectDictionary().get("ObjectStorage");
    String pages = (String)storage.get(pagesKey);
    String kids = PDFDictionary.getValue(pages, "Kids");
    Vector keys = parseArrayWithRef(kids);
    int pos = keys.indexOf(originalPageKey) + 1 + idx;
    StringBuilder newKids = new StringBuilder("[");
    for (int i = 0; i <= keys.size(); i++)
    {
      if (i == Math.min(pos, keys.size()))
        newKids.append((newKids.length() > 1) ? " " : "").append(newPageRef);
      if (i < keys.size())
        newKids.append((newKids.length() > 1) ? " " : "").append(keys.elementAt(i)).append(" 0 R");
    }
    storage.put(pagesKey, PDFDictionary.setValue(pages, "Kids", newKids.append(']').toString()));
    for (Integer k = pagesKey; k != null; )
    {
      String node = (String)storage.get(k);
      String count = PDFDictionary.getValue(node, "Count");
      if (count != null)
        node = PDFDictionary.setValue(node, "Count", Integer.toString(Integer.parseInt(count.trim()) + 1));
      storage.put(k, node);
      k = refKey(PDFDictionary.getValue(node, "Parent"));
    }
  }

  /** Stores OBJECT under the next object number (one past the last) and gives it back. */
  public static String addNewObject(String object, Hashtable objectDictionary)
  {
    Hashtable storage = (Hashtable)objectDictionary.get("ObjectStorage");
    Vector numbers = (Vector)objectDictionary.get("ObjectNumbers");
    Integer key = Integer.valueOf(((Integer)numbers.elementAt(numbers.size() - 1)).intValue() + 1);
    storage.put(key, object);
    numbers.addElement(key);
    ((Vector)objectDictionary.get("ObjectReuseNumbers")).addElement(Integer.valueOf(0));
    ((Vector)objectDictionary.get("ObjectAllocationFlags")).addElement(Boolean.TRUE);
    return object;
  }

  /** The widgets WIDGETKEYS and all their parent fields, each once. */
  public static Vector getAllOfFieldKey(Vector widgetKeys, Hashtable objectStorage)
  {
    Vector keys = new Vector();
    for (int i = 0; i < widgetKeys.size(); i++)
      for (Integer k = (Integer)widgetKeys.elementAt(i); k != null && !keys.contains(k); )
      {
        keys.addElement(k);
        k = refKey(PDFDictionary.getValue((String)objectStorage.get(k), "Parent"));
      }
    return keys;
  }

  /** The partial name (/T) of the field KEY, or null. */
  public static String getFormName(Integer key, Hashtable objectStorage)
  {
    String t = PDFDictionary.getValue((String)objectStorage.get(key), "T");
    return (t == null) ? null : decodeString(t);
  }

  /** The text of the field KEY with NAME as its partial name; the stored object is unchanged. */
  public static String changeFieldName(Integer key, Hashtable objectStorage, String name)
  {
    return PDFDictionary.setValue((String)objectStorage.get(key), "T", encodeString(name));
  }

  public static boolean isAnnotationObject(String object)
  {
    return "/Widget".equals(PDFDictionary.getValue(object, "Subtype"));
  }

  public static boolean isAnnotationObject(Integer key, Hashtable objectStorage)
  {
    String object = (String)objectStorage.get(key);
    return object != null && isAnnotationObject(object);
  }

  /** A field has a partial name or a type of its own. */
  public static boolean isFieldObject(Integer key, Hashtable objectStorage)
  {
    String object = (String)objectStorage.get(key);
    return object != null
      && (PDFDictionary.getValue(object, "T") != null || PDFDictionary.getValue(object, "FT") != null);
  }

  /** OBJECT with its page (/P) set to PAGEKEY. */
  public static String changeAttrP(Integer pageKey, String object)
  {
    return PDFDictionary.setValue(object, "P", pageKey + " 0 R");
  }

  /** The object numbers of the kids of OBJECT, or null when it has none. */
  public static Vector getKidsObjNo(String object)
  {
    String kids = PDFDictionary.getValue(object, "Kids");
    return (kids == null) ? null : parseArrayWithRef(kids);
  }

  public static void addKid(Integer parentKey, String ref, Hashtable objectStorage)
  {
    String parent = (String)objectStorage.get(parentKey);
    String kids = PDFDictionary.getValue(parent, "Kids");
    objectStorage.put(parentKey, PDFDictionary.setValue(parent, "Kids", (kids == null) ? "[" + ref + "]" : addRefToArray(kids, ref)));
  }

  public static void changeAttrParent(Integer key, String ref, Hashtable objectStorage)
  {
    objectStorage.put(key, PDFDictionary.setValue((String)objectStorage.get(key), "Parent", ref));
  }

  /** Makes REF the only kid of the field KEY. */
  public static void changeAttrKids(Integer key, String ref, Hashtable objectStorage)
  {
    objectStorage.put(key, PDFDictionary.setValue((String)objectStorage.get(key), "Kids", "[" + ref + "]"));
  }

  // the text of a PDF string, literal "(...)" or hexadecimal "<...>"
  private static String decodeString(String s)
  {
    s = s.trim();
    ByteArrayOutputStream b = new ByteArrayOutputStream();
    if (s.startsWith("<"))
    {
      String hex = s.substring(1, s.length() - 1).replaceAll("\\s", "");
      for (int i = 0; i < hex.length(); i += 2)
        b.write(Integer.parseInt((i + 2 <= hex.length()) ? hex.substring(i, i + 2) : hex.substring(i) + "0", 16));
    }
    else if (s.startsWith("("))
    {
      for (int i = 1; i < s.length() - 1; i++)
      {
        char c = s.charAt(i);
        if (c != '\\')
        {
          b.write(c);
          continue;
        }
        c = s.charAt(++i);
        int o = "nrtbf".indexOf(c);
        if (o >= 0)
          b.write("\n\r\t\b\f".charAt(o));
        else if (c >= '0' && c <= '7')
        {
          int end = i;
          while (end < i + 3 && s.charAt(end) >= '0' && s.charAt(end) <= '7')
            end++;
          b.write(Integer.parseInt(s.substring(i, end), 8));
          i = end - 1;
        }
        else if (c != '\n' && c != '\r')
          b.write(c);
      }
    }
    else
      return s;
    byte[] bytes = b.toByteArray();
    if (bytes.length >= 2 && (bytes[0] & 0xff) == 0xfe && (bytes[1] & 0xff) == 0xff)
      return new String(bytes, 2, bytes.length - 2, StandardCharsets.UTF_16BE);
    return new String(bytes, StandardCharsets.ISO_8859_1);
  }

  private static String encodeString(String s)
  {
    StringBuilder out = new StringBuilder("(");
    for (char c : s.toCharArray())
    {
      if (c > 0xff)
      {
        StringBuilder hex = new StringBuilder("<FEFF");
        for (byte b : s.getBytes(StandardCharsets.UTF_16BE))
          hex.append(String.format("%02X", b & 0xff));
        return hex.append('>').toString();
      }
      if (c == '(' || c == ')' || c == '\\')
        out.append('\\');
      out.append(c);
    }
    return out.append(')').toString();
  }
}
