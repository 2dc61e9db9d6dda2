/*
 * Stand-in for the maker's business components library, which is not served:
 * only the members that the project's files call.
 */
package oracle.jbo.server;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A named definition with its attributes. A definition may ship as an XML file named after it on the
 * class path (oracle/apps/x/server/FooVO.xml for oracle.apps.x.server.FooVO), with its custom
 * properties and its attributes' (Properties/Property Name, Value); attributes not listed there are
 * added as the code or the query names them.
 */
public class DefObject
{
  private final String fullName;
  protected final List<AttributeDefImpl> attrs = new ArrayList<AttributeDefImpl>();
  private final Map<String, Object> properties = new HashMap<String, Object>();

  protected DefObject(String fullName)
  {
    this.fullName = fullName;
  }

  public String getFullName()
  {
    return fullName;
  }

  public String getName()
  {
    return fullName == null ? null : fullName.substring(fullName.lastIndexOf('.') + 1);
  }

  public Map getProperties()
  {
    return properties;
  }

  public Object getProperty(String name)
  {
    return properties.get(name);
  }

  public int getAttributeCount()
  {
    return attrs.size();
  }

  public AttributeDefImpl getAttributeDef(int index)
  {
    return attrs.get(index);
  }

  public AttributeDefImpl[] getAttributeDefImpls()
  {
    return attrs.toArray(new AttributeDefImpl[attrs.size()]);
  }

  public AttributeDefImpl findAttributeDef(String name)
  {
    String n = AttributeDefImpl.normalize(name);
    for (AttributeDefImpl a : attrs)
      if (a.getName().equals(name))
        return a;
    for (AttributeDefImpl a : attrs)
      if (AttributeDefImpl.normalize(a.getName()).equals(n)
          || (a.getColumnName() != null && AttributeDefImpl.normalize(a.getColumnName()).equals(n)))
        return a;
    return null;
  }

  public int getAttributeIndexOf(String name)
  {
    AttributeDefImpl a = findAttributeDef(name);
    return a == null ? -1 : a.getIndex();
  }

  /** A new attribute of this kind of definition. */
  protected AttributeDefImpl newAttribute(String name, String column, int index)
  {
    return new AttributeDefImpl(name, column, index);
  }

  /** Finds or adds the attribute of that name. */
  public AttributeDefImpl ensureAttribute(String name, String column)
  {
    AttributeDefImpl a = findAttributeDef(name);
    if (a == null)
    {
      a = newAttribute(name, column, attrs.size());
      if (column == null)
        a.setAttributeKind(ATTR_TRANSIENT);
      attrs.add(a);
    }
    return a;
  }

  private static final byte ATTR_TRANSIENT = oracle.jbo.AttributeDef.ATTR_TRANSIENT;

  /**
   * Adds the attributes that a row or entity class numbers with its int constants (REQUESTID = 5 is
   * attribute RequestId at index 5), when the definition lists none or only some of them.
   */
  protected void addAttributesFromConstants(Class c)
  {
    if (c == null)
      return;
    java.util.TreeMap<Integer, String> byIndex = new java.util.TreeMap<Integer, String>();
    for (java.lang.reflect.Field f : c.getDeclaredFields())
    {
      int m = f.getModifiers();
      if (f.getType() == int.class && java.lang.reflect.Modifier.isStatic(m) && java.lang.reflect.Modifier.isFinal(m)
          && f.getName().equals(f.getName().toUpperCase()))
      {
        try
        {
          f.setAccessible(true);
          byIndex.put(f.getInt(null), f.getName());
        }
        catch (IllegalAccessException e)
        {
          // not a constant we can read
        }
      }
    }
    int next = 0;
    if (attrs.isEmpty())
    {
      for (java.util.Map.Entry<Integer, String> e : byIndex.entrySet())
      {
        if (e.getKey() != next)
          return;
        AttributeDefImpl a = newAttribute(e.getValue(), e.getValue(), next++);
        // an attribute that the row class reads as a ClobDomain holds its text column as one
        for (java.lang.reflect.Method g : c.getMethods())
          if (g.getParameterTypes().length == 0 && g.getName().equalsIgnoreCase("get" + e.getValue())
              && g.getReturnType() == oracle.jbo.domain.ClobDomain.class)
            a.setSQLType(java.sql.Types.CLOB);
        attrs.add(a);
      }
      return;
    }
    if (byIndex.isEmpty() || byIndex.lastKey() != byIndex.size() - 1)
      return;
    // the attributes that the definition lists (such as its key) take the places of their constants
    java.util.Set<String> constants = new java.util.HashSet<String>();
    for (String n : byIndex.values())
      constants.add(AttributeDefImpl.normalize(n));
    List<AttributeDefImpl> listed = new ArrayList<AttributeDefImpl>(attrs);
    for (AttributeDefImpl a : listed)
      if (!constants.contains(AttributeDefImpl.normalize(a.getName())))
        return;
    attrs.clear();
    for (String n : byIndex.values())
    {
      AttributeDefImpl a = null;
      for (AttributeDefImpl l : listed)
        if (AttributeDefImpl.normalize(l.getName()).equals(AttributeDefImpl.normalize(n)))
          a = l;
      if (a == null)
        a = newAttribute(n, n, next);
      a.setIndex(next++);
      attrs.add(a);
    }
  }

  /** The root element of this definition's XML file, or null when none ships. */
  protected Element loadXml()
  {
    if (fullName == null)
      return null;
    InputStream in = getClass().getClassLoader().getResourceAsStream(fullName.replace('.', '/') + ".xml");
    if (in == null)
      return null;
    try
    {
      try
      {
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
        readProperties(root, properties);
        return root;
      }
      finally
      {
        in.close();
      }
    }
    catch (Exception e)
    {
      throw new oracle.jbo.JboException(e);
    }
  }

  /** Adds the attributes that the XML element lists as elements of that tag. */
  protected void loadAttributes(Element root, String tag)
  {
    NodeList nl = root.getElementsByTagName(tag);
    for (int i = 0; i < nl.getLength(); i++)
    {
      Element e = (Element)nl.item(i);
      String col = e.getAttribute("AliasName");
      if (col.length() == 0)
        col = e.getAttribute("ColumnName");
      AttributeDefImpl a = ensureAttribute(e.getAttribute("Name"), col.length() == 0 ? null : col);
      a.setPrimaryKey("true".equalsIgnoreCase(e.getAttribute("PrimaryKey")));
      if (e.getAttribute("Precision").length() > 0)
        a.setPrecision(Integer.parseInt(e.getAttribute("Precision")));
      if (col.length() > 0)
        a.setAttributeKind(oracle.jbo.AttributeDef.ATTR_PERSISTENT);
      if (a instanceof ViewAttributeDefImpl)
        readProperties(e, ((ViewAttributeDefImpl)a).getProperties());
    }
  }

  /** Adds the custom properties the element lists (Properties/Property Name, Value). */
  private static void readProperties(Element e, Map target)
  {
    for (org.w3c.dom.Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
      if ("Properties".equals(n.getNodeName()))
      {
        NodeList nl = ((Element)n).getElementsByTagName("Property");
        for (int i = 0; i < nl.getLength(); i++)
          target.put(((Element)nl.item(i)).getAttribute("Name"), ((Element)nl.item(i)).getAttribute("Value"));
      }
  }
}
