/*
 * Stand-in for the management model of the maker's application server, which is not served:
 * only the members that the project's files call.
 */
package oracle.oc4j.admin.jmx.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.management.MBeanNotificationInfo;
import javax.management.modelmbean.ModelMBeanAttributeInfo;
import javax.management.modelmbean.ModelMBeanConstructorInfo;
import javax.management.modelmbean.ModelMBeanInfo;
import javax.management.modelmbean.ModelMBeanInfoSupport;
import javax.management.modelmbean.ModelMBeanNotificationInfo;
import javax.management.modelmbean.ModelMBeanOperationInfo;

/**
 * The managed resource of a model MBean: it collects the attributes and operations that the
 * subclass declares, with texts from its resource bundle, into the MBean's description.
 */
public class ManagementModelMBeanProvider
{
  private final ResourceBundle bundle;
  private final List<ModelMBeanAttributeInfo> attributes = new ArrayList<ModelMBeanAttributeInfo>();
  private final List<ModelMBeanOperationInfo> operations = new ArrayList<ModelMBeanOperationInfo>();

  public ManagementModelMBeanProvider(ResourceBundle bundle)
  {
    this(bundle, Locale.getDefault());
  }

  public ManagementModelMBeanProvider(ResourceBundle bundle, Locale locale)
  {
    this.bundle = bundle;
  }

  /** Adds the attribute; an empty slot (null) adds nothing. */
  protected void addModelMBeanAttributeInfo(ModelMBeanAttributeInfo info)
  {
    if (info != null)
      attributes.add(info);
  }

  /** Adds the operation; an empty slot (null) adds nothing. */
  protected void addModelMBeanOperationInfo(ModelMBeanOperationInfo info)
  {
    if (info != null)
      operations.add(info);
  }

  /** The bundle's text under that key, or the key when it has none. */
  protected String getLocalizedMessage(String key)
  {
    try
    {
      return bundle == null ? key : bundle.getString(key);
    }
    catch (MissingResourceException e)
    {
      return key;
    }
  }

  public String getDescription()
  {
    return getClass().getName();
  }

  /** The description of the MBean over this resource. */
  public ModelMBeanInfo getModelMBeanInfo()
  {
    return new ModelMBeanInfoSupport(getClass().getName(), getDescription(),
                                     attributes.toArray(new ModelMBeanAttributeInfo[attributes.size()]),
                                     new ModelMBeanConstructorInfo[0],
                                     operations.toArray(new ModelMBeanOperationInfo[operations.size()]),
                                     new ModelMBeanNotificationInfo[0]);
  }
}
