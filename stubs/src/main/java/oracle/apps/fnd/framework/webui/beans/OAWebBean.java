/*
 * Stand-in for the maker's page framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.fnd.framework.webui.beans;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.Renderer;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;

/**
 * A bean of a page: a named node with attributes and indexed children, which holds what the
 * controllers set on it (text, value, prompt, rendered, read-only, view usage and attribute, ...)
 * and runs its controller and its children's when the page is processed. It is a node of the UI
 * framework's tree (children and attributes as they are set); it draws nothing itself.
 */
public class OAWebBean extends BaseMutableUINode implements OAWebBeanConstants, OAWebBeanData, OAWebBeanContainer, OAWebBeanFormElement,
                                  OAWebBeanTextInput, OAWebBeanDataAttribute
{
  private String name;
  private final Map<Object, Object> attributes = new HashMap<Object, Object>();
  private final List<OAWebBean> children = new ArrayList<OAWebBean>();
  private OAWebBean parent;
  private OAControllerImpl controller;
  private boolean rendered = true;

  public OAWebBean()
  {
    super(null, null);
  }

  public String getUINodeName()
  {
    return name;
  }

  public void setUINodeName(String name)
  {
    this.name = name;
  }

  public String getName()
  {
    return (String)attributes.get("name");
  }

  public String getName(OAPageContext pageContext)
  {
    return getName();
  }

  public void setName(String name)
  {
    attributes.put("name", name);
  }

  public String getID()
  {
    return (String)attributes.get("id");
  }

  public void setID(String id)
  {
    attributes.put("id", id);
  }

  /** Attributes are kept by name: an attribute key stands for its name. */
  private static Object name(Object key)
  {
    return key instanceof AttributeKey ? ((AttributeKey)key).getAttributeName() : key;
  }

  public Object getAttributeValue(Object key)
  {
    key = name(key);
    if (PARENT.getAttributeName().equals(key))
      return parent;
    return attributes.get(key);
  }

  public void setAttributeValue(Object key, Object value)
  {
    attributes.put(name(key), value);
  }

  public Object getAttributeValue(AttributeKey key)
  {
    return getAttributeValue((Object)key);
  }

  public Object getRawAttributeValue(AttributeKey key)
  {
    return getAttributeValue((Object)key);
  }

  public void setAttributeValue(AttributeKey key, Object value)
  {
    setAttributeValue((Object)key, value);
  }

  public void setAttributeValue(String key, Object value)
  {
    setAttributeValue((Object)key, value);
  }

  // children

  /** Adds the child; a child of another bean moves here. */
  public void addIndexedChild(OAWebBean child)
  {
    if (child.parent != null)
      child.parent.children.remove(child);
    children.add(child);
    child.parent = this;
  }

  /** A child given as a node of the UI framework's tree: it must be a bean of a page. */
  public void addIndexedChild(UINode child)
  {
    addIndexedChild((OAWebBean)child);
  }

  public void addIndexedChild(int index, OAWebBean child)
  {
    if (child.parent != null)
      child.parent.children.remove(child);
    children.add(index, child);
    child.parent = this;
  }

  public void addIndexedChild(int index, UINode child)
  {
    addIndexedChild(index, (OAWebBean)child);
  }

  public int getIndexedChildCount()
  {
    return children.size();
  }

  public OAWebBean getIndexedChild(int index)
  {
    return children.get(index);
  }

  public void removeIndexedChild(int index)
  {
    children.remove(index).parent = null;
  }

  public void clearIndexedChildren()
  {
    for (OAWebBean c : children)
      c.parent = null;
    children.clear();
  }

  public OAWebBean findIndexedChild(String childName)
  {
    for (OAWebBean c : children)
      if (childName.equals(c.name))
        return c;
    return null;
  }

  public OAWebBean findIndexedChildRecursive(String childName)
  {
    return findChildRecursive(childName);
  }

  /** This bean's descendant of that name, depth first. */
  public OAWebBean findChildRecursive(String childName)
  {
    for (OAWebBean c : children)
    {
      if (childName.equals(c.name))
        return c;
      OAWebBean r = c.findChildRecursive(childName);
      if (r != null)
        return r;
    }
    return null;
  }

  // processing

  public OAControllerImpl getController()
  {
    return controller;
  }

  public void setController(OAControllerImpl controller)
  {
    this.controller = controller;
  }

  /** Runs this bean's controller, then its children's. */
  public void processRequest(OAPageContext pageContext)
  {
    // rendered="${oa.<view usage>.<attribute>}": the first row's value, as the controllers above left it
    String binding = (String)getAttributeValue("renderedBinding");
    if (binding != null)
    {
      oracle.jbo.Row row = pageContext.getApplicationModule(this).findViewObject(binding.substring(0, binding.indexOf('.'))).first();
      rendered = row != null && Boolean.TRUE.equals(row.getAttribute(binding.substring(binding.indexOf('.') + 1)));
    }
    // a bean that is not rendered (as the controllers above left it) is not set up
    if (!rendered)
      return;
    if (controller != null)
      controller.processRequest(pageContext, this);
    for (OAWebBean c : new ArrayList<OAWebBean>(children))
      c.processRequest(pageContext);
  }

  public void processFormData(OAPageContext pageContext)
  {
    if (controller != null)
      controller.processFormData(pageContext, this);
    for (OAWebBean c : new ArrayList<OAWebBean>(children))
      c.processFormData(pageContext);
  }

  public void processFormRequest(OAPageContext pageContext)
  {
    // a bean not shown posted nothing: its controllers are not asked
    if (!isRendered())
      return;
    if (controller != null)
      controller.processFormRequest(pageContext, this);
    for (OAWebBean c : new ArrayList<OAWebBean>(children))
      c.processFormRequest(pageContext);
  }

  public String getControllerClass()
  {
    return controller == null ? null : controller.getClass().getName();
  }

  public String getApplicationModuleDefinitionName()
  {
    return (String)attributes.get("amDefName");
  }

  public void prepareForRendering(OAPageContext pageContext)
  {
  }

  // what controllers set

  public boolean isRendered()
  {
    return rendered;
  }

  public void setRendered(boolean rendered)
  {
    this.rendered = rendered;
  }

  public String getText()
  {
    return (String)attributes.get("text");
  }

  public void setText(String text)
  {
    attributes.put("text", text);
  }

  /** The text; on a post, an input's text is the value posted for it. */
  public String getText(OAPageContext pageContext)
  {
    String n = getClass().getSimpleName();
    if (pageContext.isFormSubmission() && name != null && pageContext.getParameter(name) != null
        && n.startsWith("OAMessage") && !n.endsWith("LayoutBean") && !n.equals("OAMessageStyledTextBean"))
      return pageContext.getParameter(name);
    return getText();
  }

  public void setText(OAPageContext pageContext, String text)
  {
    setText(text);
  }

  /** The value set on the bean, else of its view attribute, else the request's parameter of its name, else its default. */
  public Object getValue(OAPageContext pageContext)
  {
    Object v = attributes.get("value");
    if (v == null)
      v = getBoundValue(pageContext);
    v = v != null || name == null ? v : pageContext.getParameter(name);
    // what the bean shows when nothing else gives it a value
    return v != null ? v : attributes.get(DEFAULT_VALUE);
  }

  /**
   * The value of the bean's view attribute in its view object's current row (the first row of a
   * queried view object when none is current), or null.
   */
  public Object getBoundValue(OAPageContext pageContext)
  {
    if (getViewUsageName() == null || getViewAttributeName() == null || pageContext.getRootApplicationModule() == null)
      return null;
    oracle.jbo.ViewObject vo = pageContext.getApplicationModule(this).findViewObject(getViewUsageName());
    oracle.jbo.Row row = vo == null ? null : vo.getCurrentRow();
    if (row == null && vo != null && ((oracle.jbo.server.ViewObjectImpl)vo).isExecuted())
      row = vo.first();
    try
    {
      return row == null ? null : row.getAttribute(getViewAttributeName());
    }
    catch (RuntimeException e)
    {
      return null;
    }
  }

  public void setValue(OAPageContext pageContext, Object value)
  {
    attributes.put("value", value);
  }

  public Object getValue()
  {
    return attributes.get("value");
  }

  public void setValue(Object value)
  {
    attributes.put("value", value);
  }

  public String getPrompt()
  {
    return (String)attributes.get(PROMPT_ATTR.getAttributeName());
  }

  public void setPrompt(String prompt)
  {
    attributes.put(PROMPT_ATTR.getAttributeName(), prompt);
  }

  public String getLabel()
  {
    return (String)attributes.get("label");
  }

  public void setLabel(String label)
  {
    attributes.put("label", label);
  }

  public String getTitle()
  {
    return (String)attributes.get("title");
  }

  public void setTitle(String title)
  {
    attributes.put("title", title);
  }

  public boolean isReadOnly()
  {
    return Boolean.TRUE.equals(attributes.get(READ_ONLY_ATTR.getAttributeName()));
  }

  public void setReadOnly(boolean readOnly)
  {
    attributes.put(READ_ONLY_ATTR.getAttributeName(), readOnly);
  }

  public boolean isDisabled()
  {
    return Boolean.TRUE.equals(attributes.get("disabled"));
  }

  public void setDisabled(boolean disabled)
  {
    attributes.put("disabled", disabled);
  }

  public String getRequired()
  {
    return (String)attributes.get("required");
  }

  public void setRequired(String required)
  {
    attributes.put("required", required);
  }

  public String getDestination()
  {
    return (String)attributes.get("destination");
  }

  public void setDestination(String destination)
  {
    attributes.put("destination", destination);
  }

  public void setTargetFrame(String frame)
  {
    attributes.put(TARGET_FRAME_ATTR.getAttributeName(), frame);
  }

  public String getCSSClass()
  {
    return (String)attributes.get(CSS_CLASS_NAME);
  }

  public void setCSSClass(String cssClass)
  {
    attributes.put(CSS_CLASS_NAME, cssClass);
  }

  public String getStyleClass()
  {
    return getCSSClass();
  }

  public void setStyleClass(String styleClass)
  {
    setCSSClass(styleClass);
  }

  public void setShortDesc(String desc)
  {
    attributes.put(SHORT_DESC_ATTR.getAttributeName(), desc);
  }

  public void setTip(String tip)
  {
    attributes.put("tip", tip);
  }

  public void setDefaultValue(String value)
  {
    attributes.put(DEFAULT_VALUE, value);
  }

  public void setHAlign(String align)
  {
    attributes.put("hAlign", align);
  }

  public void setVAlign(String align)
  {
    attributes.put("vAlign", align);
  }

  public void setWidth(String width)
  {
    attributes.put("width", width);
  }

  public void setHeight(String height)
  {
    attributes.put("height", height);
  }

  public String getViewUsageName()
  {
    return (String)attributes.get("viewUsageName");
  }

  public void setViewUsageName(String name)
  {
    attributes.put("viewUsageName", name);
  }

  public String getViewAttributeName()
  {
    return (String)attributes.get("viewAttributeName");
  }

  public void setViewAttributeName(String name)
  {
    attributes.put("viewAttributeName", name);
  }

  public boolean isSelected()
  {
    return Boolean.TRUE.equals(attributes.get("selected"));
  }

  public void setSelected(boolean selected)
  {
    attributes.put("selected", selected);
  }

  public boolean isChecked()
  {
    return Boolean.TRUE.equals(attributes.get("checked"));
  }

  public void setChecked(boolean checked)
  {
    attributes.put("checked", checked);
  }

  public int getSelectedIndex()
  {
    Object v = attributes.get("selectedIndex");
    return v == null ? 0 : (Integer)v;
  }

  public void setSelectedIndex(int index)
  {
    attributes.put("selectedIndex", index);
  }

  public void setFormSubmitted(boolean submitted)
  {
    attributes.put("formSubmitted", submitted);
  }

  public void setPartialRenderMode(String mode)
  {
    attributes.put("partialRenderMode", mode);
  }

  public void setUnvalidated(boolean unvalidated)
  {
    attributes.put("unvalidated", unvalidated);
  }

  public void setServerUnvalidated(boolean unvalidated)
  {
    attributes.put("serverUnvalidated", unvalidated);
  }

  public void setQueryable(boolean queryable)
  {
    attributes.put("queryable", queryable);
  }

  public void setSortable(boolean sortable)
  {
    attributes.put("sortable", sortable);
  }

  // as a node of the UI framework's tree

  public String getNamespaceURI()
  {
    return null;
  }

  public String getLocalName()
  {
    return name;
  }

  public int getIndexedChildCount(RenderingContext context)
  {
    return children.size();
  }

  public UINode getIndexedChild(RenderingContext context, int childIndex)
  {
    return children.get(childIndex);
  }

  public UINode getNamedChild(RenderingContext context, String childName)
  {
    return findIndexedChild(childName);
  }

  public Iterator getChildNames(RenderingContext context)
  {
    return Collections.emptyIterator();
  }

  public Iterator getAttributeNames(RenderingContext context)
  {
    return attributes.keySet().iterator();
  }

  public Object getAttributeValue(RenderingContext context, AttributeKey attrKey)
  {
    return getAttributeValue(attrKey.getAttributeName());
  }

  public Renderer getRenderer(RenderingContext context)
  {
    return null;
  }

  public void render(RenderingContext context)
  {
  }

  public void render(RenderingContext context, UINode dataNode)
  {
  }
}
