/*
 * Stand-in for the application server's JMX framework, which is not served: the roles an MBean
 * member may require of its caller.
 */
package oracle.as.jmx.framework.annotations;

public enum GlobalSecurityRole
{
  NONE
}
