package oracle.cabo.servlet.event;

import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.BoundValue;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.MutableDataObject;
import oracle.cabo.ui.data.bean.BeanAdapterUtils;

/**
 * The SetEventHandler supports a bound data update operation.  When installed and
 * configured, a SetEventHandler sets a value on an adapted Java object.
 *
 * @see oracle.cabo.servlet.event.AbstractDataEventHandler
 */
public class SetEventHandler extends AbstractDataEventHandler
{
  /**
   * Target, property and value all start unset; each is given either as a fixed value or as a
   * BoundValue through the setters below.
   */
  public SetEventHandler()
  {
  }

  /**
   * Resolves target, property and value against the request context, so bound attributes are
   * evaluated for this event, then writes the value through the target's data adapter.
   */
  @Override
  public EventResult doHandleEvent(
    BajaContext context,
    Page page,
    PageEvent event) throws Throwable
  {
    // The same rendering context is used both to adapt the target and to perform the update.
    RenderingContext designContext = getRenderingContext(context);

    // Get the adapted object
    DataObject dataObject = BeanAdapterUtils.getAdapter(designContext, getTarget(context));

    // Get the property
    String name = getProperty(context);

    // Get the value
    Object value = getValue(context);

    // A target whose adapter is read-only, or that yields no adapter at all, ends in
    // IllegalArgumentException; the message names the adapter class, or null when there was none.
    if (dataObject instanceof MutableDataObject)
       ((MutableDataObject) dataObject).updateValue(designContext, name, value);
    else
      throw new IllegalArgumentException("Target was not a MutableDataObject: "+
                                ((dataObject != null) ? dataObject.getClass() : null));
    // The update is the only effect; no EventResult is produced.
    return null;
  }

  /** The name of the <code>target</code> attribute.
   * The 'target' attribute defines the object whose property is set.*/
  private static final String _TARGET_ATTRIBUTE = "target";

  /** The name of the <code>property</code> attribute.
   * The 'property' attribute defines the attribute within the target to
   * set */
  private static final String _PROPERTY_ATTRIBUTE = "property";

  /** The name of the <code>value</code> attribute.
   * The 'value' attribute contains the new value to set in the target
   */
  private static final String _VALUE_ATTRIBUTE = "value";

  /**
   * Get the configured <code>target</code> attribute for this SetEventHandler.<br>
   * The 'target' attribute defines the object whose property is set.
   * @return the <code>target</code> attribute for this SetEventHandler
   */
  public final Object getTarget()
  {
    // This is the form without a context; the value used when handling an event comes from
    // getTarget(BajaContext).
    return getAttributeValue(_TARGET_ATTRIBUTE);
  }

  /**
   * Set the <code>target</code> attribute for this SetEventHandler.<br>
   * The 'target' attribute defines the object whose property is set.
   * @param value the new <code>target</code> attribute for this SetEventHandler
   */
  public final void setTarget(Object value)
  {
    setAttributeValue(_TARGET_ATTRIBUTE, value);
  }

  /**
   * Set the <code>target</code> attribute for this SetEventHandler to a bound value.<br>
   * The 'target' attribute defines the object on which the new property value will be set.
   * @param binding the <code>target</code> BoundValue for this SetEventHandler
   */
  public final void setTargetBinding(BoundValue binding)
  {
    // Uses the same attribute name as setTarget, so the target is stored under the one "target"
    // attribute whether it is given as a value or a binding.
    setAttributeBinding(_TARGET_ATTRIBUTE, binding);
  }

  /**
   * Get the configured <code>property</code> attribute for this SetEventHandler.<br>
   * The 'property' attribute defines the attribute within the target to set
   * @return the <code>property</code> attribute for this SetEventHandler
   */
  public final String getProperty()
  {
    // The stored attribute is cast to String, so any other type fails here with
    // ClassCastException.
    return (String)getAttributeValue(_PROPERTY_ATTRIBUTE);
  }

  /**
   * Set the <code>property</code> attribute for this SetEventHandler.<br>
   * @param value the new <code>property</code> attribute for this SetEventHandler
   */
  public final void setProperty(String value)
  {
    setAttributeValue(_PROPERTY_ATTRIBUTE, value);
  }

  /**
   * Set the <code>property</code> attribute for this SetEventHandler to a bound value.<br>
   * The 'property' attribute defines the attribute within the target to
   * set
   * @param binding the <code>property</code> BoundValue for this SetEventHandler
   */
  public final void setPropertyBinding(BoundValue binding)
  {
    // The binding must resolve to a String, because getProperty(BajaContext) casts the result.
    setAttributeBinding(_PROPERTY_ATTRIBUTE, binding);
  }

  /**
   * Get the configured <code>value</code> attribute for this SetEventHandler.<br>
   * This is the new value applied to the target object
   * @return the <code>value</code> attribute for this SetEventHandler
   */
  public final Object getValue()
  {
    return getAttributeValue(_VALUE_ATTRIBUTE);
  }

  /**
   * Set the <code>value</code> attribute for this SetEventHandler.<br>
   * @param value the new <code>value</code> attribute for this SetEventHandler
   */
  public final void setValue(Object value)
  {
    setAttributeValue(_VALUE_ATTRIBUTE, value);
  }

  /**
   * Set the <code>value</code> attribute for this SetEventHandler to a bound value.<br>
   * The 'value' attribute contains the new value to set in the target
   * @param binding the <code>value</code> BoundValue for this SetEventHandler
   */
  public final void setValueBinding(BoundValue binding)
  {
    setAttributeBinding(_VALUE_ATTRIBUTE, binding);
  }

  /**
   * Get the target object.
   * @return The target object whose property is set.
   */
  protected final Object getTarget(BajaContext context)
  {
    // Final, unlike getProperty and getValue, which subclasses may override to supply the property
    // name or the new value differently.
    return getAttributeValue(context, _TARGET_ATTRIBUTE);
  }

  /**
   * Get the desired property.
   * @return The name of the property to set.
   */
  protected String getProperty(BajaContext context)
  {
    // A binding that resolves to a non-String value throws ClassCastException here.
    return (String)getAttributeValue(context, _PROPERTY_ATTRIBUTE);
  }

  /**
   * Get the new value.
   * @return The value to set on the target.
   */
  protected Object getValue(BajaContext context)
  {
    // May be null; the null is passed on to updateValue unchanged.
    return getAttributeValue(context, _VALUE_ATTRIBUTE);
  }

}
