/*
 * Stand-in for the application server's JMX framework, which is not served: makes MXBeans of
 * plain objects and hands out the JVM's platform MBean server.
 */
package oracle.as.jmx.framework;

import java.lang.management.ManagementFactory;

import javax.management.MBeanServer;
import javax.management.NotCompliantMBeanException;
import javax.management.StandardMBean;

public class PortableMBeanFactory
{
  public PortableMBeanFactory()
  {
  }

  public MBeanServer getMBeanServer()
  {
    return ManagementFactory.getPlatformMBeanServer();
  }

  /**
   * An MXBean exposing the members of intf that runtime implements.
   */
  @SuppressWarnings("unchecked")
  public Object createMBean(Object runtime, Class intf) throws NotCompliantMBeanException
  {
    return new StandardMBean(runtime, intf, true);
  }
}
