/*
 * Stand-in for the management model of the maker's application server, which is not served:
 * only the members that the project's files call.
 */
package oracle.oc4j.admin.jmx.model;

import javax.management.JMException;
import javax.management.ObjectName;
import javax.management.modelmbean.InvalidTargetObjectTypeException;

/** Registers managed resources as MBeans. */
public interface MBeanFactory
{
  void registerMBean(ObjectName name, ManagementModelMBeanProvider resource) throws JMException, InvalidTargetObjectTypeException;
}
