/*
 * Stand-in for the maker's business components library, which is not served:
 * only the members that the project's files call.
 */
package oracle.jbo.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.jbo.ApplicationModule;
import oracle.jbo.JboException;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;

/**
 * One row of a view object: its attributes by index and by name, as the view object's definition
 * orders them, and the entities it is based on.
 */
public class ViewRowImpl implements Row
{
  private ViewObjectImpl vo;
  private Object[] values = new Object[0];
  private final List<EntityImpl> entities = new ArrayList<EntityImpl>();
  private byte state = STATUS_NEW;

  public ViewRowImpl()
  {
  }

  void init(ViewObjectImpl vo)
  {
    this.vo = vo;
  }

  public ViewObject getViewObject()
  {
    return vo;
  }

  public ApplicationModule getApplicationModule()
  {
    return vo.getApplicationModule();
  }

  private void ensure(int index)
  {
    if (index >= values.length)
      values = Arrays.copyOf(values, Math.max(index + 1, vo.getViewDef().getAttributeCount()));
  }

  private int indexFor(String name)
  {
    int i = vo.getViewDef().getAttributeIndexOf(name);
    return i >= 0 ? i : vo.getViewDef().ensureAttribute(name, null).getIndex();
  }

  protected Object getAttributeInternal(int index)
  {
    ensure(index);
    return values[index];
  }

  protected Object getAttributeInternal(String name)
  {
    int i = getAttributeIndexOf(name);
    return i < 0 ? null : getAttributeInternal(i);
  }

  /** Sets a value; an attribute of an entity is set through the entity's setter, which may check or derive it. */
  protected void setAttributeInternal(int index, Object value)
  {
    AttributeDefImpl a = def(index);
    for (EntityImpl e : entities)
    {
      int ei = a == null ? -1 : e.getAttributeIndexOf(a.getName());
      if (ei >= 0)
      {
        e.setAttribute(ei, value);
        value = e.getAttributeInternal(ei);
      }
    }
    ensure(index);
    values[index] = value;
    if (state == STATUS_UNMODIFIED)
      state = STATUS_MODIFIED;
  }

  protected void setAttributeInternal(String name, Object value)
  {
    setAttributeInternal(indexFor(name), value);
  }

  /** Sets a value as read, without marking the row changed. */
  protected void populateAttribute(int index, Object value)
  {
    ensure(index);
    values[index] = value;
  }

  /** The generic read of an attribute; row classes route it through their typed accessors. */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    return getAttributeInternal(index);
  }

  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    setAttributeInternal(index, value);
  }

  public Object getAttribute(int index)
  {
    try
    {
      return getAttrInvokeAccessor(index, def(index));
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new JboException(e);
    }
  }

  private AttributeDefImpl def(int index)
  {
    return index < vo.getViewDef().getAttributeCount() ? vo.getViewDef().getAttributeDef(index) : null;
  }

  public Object getAttribute(String name)
  {
    int i = getAttributeIndexOf(name);
    return i < 0 ? null : getAttribute(i);
  }

  public void setAttribute(int index, Object value)
  {
    try
    {
      setAttrInvokeAccessor(index, toAttributeType(index, value), def(index));
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new JboException(e);
    }
  }

  /**
   * Text set on an attribute that the row class types as Boolean, Number, Date or ClobDomain becomes that type;
   * so does a Java number on an attribute that the row or its entity types as Number, and a Java date on one
   * it types as Date.
   */
  private Object toAttributeType(int index, Object value)
  {
    AttributeDefImpl a = def(index);
    boolean number = value instanceof java.lang.Number && !(value instanceof oracle.jbo.domain.Number);
    boolean date = value instanceof java.util.Date;
    if (!(value instanceof String) && !number && !date || a == null)
      return value;
    List<java.lang.reflect.Method> setters = new ArrayList<java.lang.reflect.Method>(Arrays.asList(getClass().getMethods()));
    for (EntityImpl e : entities)
      setters.addAll(Arrays.asList(e.getClass().getMethods()));
    for (java.lang.reflect.Method m : setters)
      if (m.getParameterTypes().length == 1
          && m.getName().replace("_", "").equalsIgnoreCase("set" + a.getName().replace("_", "")))
      {
        Class t = m.getParameterTypes()[0];
        if (number)
          return t == oracle.jbo.domain.Number.class ? oracle.jbo.domain.Number.of(value) : value;
        if (date)
          return t == oracle.jbo.domain.Date.class ? new oracle.jbo.domain.Date((java.util.Date)value) : value;
        if (t == Boolean.class)
          return Boolean.valueOf((String)value);
        if (t == oracle.jbo.domain.Date.class)
          return new oracle.jbo.domain.Date((String)value);
        if (t == oracle.jbo.domain.ClobDomain.class)
          return new oracle.jbo.domain.ClobDomain((String)value);
        if (t == oracle.jbo.domain.Number.class)
          try
          {
            return new oracle.jbo.domain.Number((String)value);
          }
          catch (Exception e)
          {
            throw new JboException(e);
          }
      }
    return value;
  }

  public void setAttribute(String name, Object value)
  {
    setAttribute(indexFor(name), value);
  }

  public int getAttributeCount()
  {
    return vo.getViewDef().getAttributeCount();
  }

  public int getAttributeIndexOf(String name)
  {
    return vo.getViewDef().getAttributeIndexOf(name);
  }

  public String[] getAttributeNames()
  {
    String[] r = new String[getAttributeCount()];
    for (int i = 0; i < r.length; i++)
      r[i] = vo.getViewDef().getAttributeDef(i).getName();
    return r;
  }

  public Object[] getAttributeValues()
  {
    Object[] r = new Object[getAttributeCount()];
    for (int i = 0; i < r.length; i++)
      r[i] = getAttribute(i);
    return r;
  }

  /** The entity of the given usage that this row is based on. */
  public EntityImpl getEntity(int usage)
  {
    return usage < entities.size() ? entities.get(usage) : null;
  }

  void addEntity(EntityImpl e)
  {
    entities.add(e);
  }

  public Key getKey()
  {
    if (!entities.isEmpty())
      return entities.get(0).getPrimaryKey();
    List<Object> k = new ArrayList<Object>();
    for (AttributeDefImpl a : vo.getViewDef().getAttributeDefImpls())
      if (a.isPrimaryKey())
        k.add(getAttributeInternal(a.getIndex()));
    if (k.isEmpty() && getAttributeCount() > 0)
      k.add(getAttributeInternal(0));
    return new Key(k.toArray());
  }

  public byte getRowStatus()
  {
    return state;
  }

  void setRowStatus(byte state)
  {
    this.state = state;
  }

  /** Sets the state of the row and its entities (an initialized row is posted once a value is set). */
  public void setNewRowState(byte state)
  {
    this.state = state;
    for (EntityImpl e : entities)
      e.setNewRowState(state);
  }

  /** Starts a new row: it is new, and the given values are set. */
  protected void create(oracle.jbo.AttributeList attributeList)
  {
    state = Row.STATUS_NEW;
    if (attributeList != null)
      for (String n : attributeList.getAttributeNames())
        setAttribute(n, attributeList.getAttribute(n));
  }

  /** Removes the row from its view object; its entities are deleted at the next commit. */
  public void remove()
  {
    for (EntityImpl e : entities)
      e.remove();
    vo.removeRowObject(this);
  }

  public void removeAndRetain()
  {
    vo.removeRowObject(this);
  }

  public void validate()
  {
    for (EntityImpl e : entities)
      e.validate();
  }
}
