/*
 * Stand-in for the management model of the maker's application server, which is not served:
 * only the members that the project's files call.
 */
package oracle.oc4j.admin.jmx.model;

import java.lang.management.ManagementFactory;

import javax.management.JMException;
import javax.management.ObjectName;
import javax.management.modelmbean.InvalidTargetObjectTypeException;
import javax.management.modelmbean.RequiredModelMBean;

/** Registers a resource as a model MBean in the platform MBean server. */
public class DefaultMBeanFactory implements MBeanFactory
{
  private static final DefaultMBeanFactory INSTANCE = new DefaultMBeanFactory();

  public static MBeanFactory getInstance()
  {
    return INSTANCE;
  }

  public void registerMBean(ObjectName name, ManagementModelMBeanProvider resource) throws JMException, InvalidTargetObjectTypeException
  {
    RequiredModelMBean mbean = new RequiredModelMBean(resource.getModelMBeanInfo());
    mbean.setManagedResource(resource, "ObjectReference");
    ManagementFactory.getPlatformMBeanServer().registerMBean(mbean, name);
  }
}
