/*
 * Stand-in for the maker's page framework, which is not served: the host's reading of a page's
 * definition, in the plainest form that carries what the controllers look up.
 */
package oracle.apps.fnd.framework.webui;

import java.io.InputStream;
import java.lang.reflect.Method;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.apps.fnd.framework.webui.beans.OAWebBean;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * A page's definition: the file {@code <page path>.xml} on the class path, such as
 * {@code oracle/apps/fnd/cp/srs/webui/RequestSubmitPG.xml} for the page
 * {@code /oracle/apps/fnd/cp/srs/webui/RequestSubmitPG}. Its root element {@code page} names the
 * page's application module ({@code amDefName}) and holds one bean: every element below is a bean
 * (region or item) whose {@code id} is the name the code looks it up by, whose {@code style} is a
 * style of {@link OAWebBeanFactory} (a plain container when none), whose {@code controller} is its
 * controller class, and whose other attributes are set through the bean's setter of that name
 * (viewUsageName, viewAttributeName, prompt, text, required, destination, rendered, ...) or, when
 * it has none, kept as attribute values. A list of values' input names its list's region
 * ({@code externalListOfValues}) and holds its mappings ({@code lovMap}). A bean that names a region document ({@code extends}, such as
 * {@code /oracle/apps/fnd/rep/webui/SeeAlsoRN}) is that document's bean.
 */
public class OAPageDefinition
{
  private final Element root;

  private OAPageDefinition(Element root)
  {
    this.root = root;
  }

  /** The definition of the page, or null when none ships. */
  public static OAPageDefinition find(String pagePath)
  {
    String path = pagePath.startsWith("/") ? pagePath.substring(1) : pagePath;
    InputStream in = OAPageDefinition.class.getClassLoader().getResourceAsStream(path + ".xml");
    if (in == null)
      return null;
    try
    {
      try
      {
        return new OAPageDefinition(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
                                    .getDocumentElement());
      }
      finally
      {
        in.close();
      }
    }
    catch (Exception e)
    {
      throw new IllegalStateException("page definition " + pagePath + ": " + e, e);
    }
  }

  /** The definition name of the page's root application module. */
  public String getApplicationModuleDefinitionName()
  {
    return root.getAttribute("amDefName");
  }

  /** Builds the page's bean tree. */
  public OAWebBean createRootWebBean(OAPageContext pageContext)
  {
    for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element)
        return create(pageContext, (Element)n);
    throw new IllegalStateException("page definition without a bean");
  }

  private OAWebBean create(OAPageContext pageContext, Element e)
  {
    if (e.hasAttribute("extends"))
      return find(e.getAttribute("extends")).createRootWebBean(pageContext);
    OAWebBean bean = pageContext.getWebBeanFactory().createWebBean(pageContext, e.getAttribute("style"), null,
                                                                   e.getAttribute("id"));
    NamedNodeMap attrs = e.getAttributes();
    for (int i = 0; i < attrs.getLength(); i++)
    {
      String name = attrs.item(i).getNodeName();
      String value = attrs.item(i).getNodeValue();
      if (name.equals("id") || name.equals("style"))
        continue;
      if (name.equals("controller"))
        bean.setController((OAControllerImpl)newInstance(value));
      else if (name.equals("rendered") && value.startsWith("${oa."))
        bean.setAttributeValue("renderedBinding", value.substring(5, value.length() - 1));
      else
        set(bean, name, value);
    }
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element && ((Element)n).getTagName().equals("lovMap"))
      {
        // a list of values' mapping: its item (lovItem) fills the page's item resultTo, and the page's item
        // criteriaFrom is given to the list under the list item's name
        Element m = (Element)n;
        if (m.hasAttribute("resultTo"))
          ((oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean)bean)
            .addLovRelations(pageContext, m.getAttribute("resultTo"), m.getAttribute("lovItem"), "result", false, false);
        if (m.hasAttribute("criteriaFrom"))
          ((oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean)bean)
            .addLovRelations(pageContext, m.getAttribute("criteriaFrom"), m.getAttribute("lovItem"), "criteria", false, false);
      }
      else if (n instanceof Element)
        bean.addIndexedChild(create(pageContext, (Element)n));
    return bean;
  }

  private static Object newInstance(String className)
  {
    try
    {
      return Class.forName(className).newInstance();
    }
    catch (Exception e)
    {
      throw new IllegalStateException("controller " + className + ": " + e, e);
    }
  }

  /** Sets the value through the bean's setter of that name (of a String or a boolean), else as an attribute. */
  private static void set(OAWebBean bean, String name, String value)
  {
    String setter = "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
    for (Method m : bean.getClass().getMethods())
    {
      if (!m.getName().equals(setter) || m.getParameterTypes().length != 1)
        continue;
      try
      {
        Class<?> t = m.getParameterTypes()[0];
        if (t == String.class)
        {
          m.invoke(bean, value);
          return;
        }
        if (t == boolean.class)
        {
          m.invoke(bean, Boolean.valueOf(value));
          return;
        }
      }
      catch (Exception ex)
      {
        throw new IllegalStateException(setter + ": " + ex, ex);
      }
    }
    bean.setAttributeValue(name, value);
  }
}
