/*
 * Stand-in for the application server's JMX framework, which is not served: the kinds of JSR 77
 * statistics an attribute may be.
 */
package oracle.as.jmx.framework.annotations;

public enum StatisticType
{
  CountStatistic, RangeStatistic, TimeStatistic
}
