/*
 * Stand-in for the application server's JMX framework, which is not served: the name of an operation parameter.
 */
package oracle.as.jmx.framework.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.PARAMETER})
public @interface Name
{
  String value();
}
