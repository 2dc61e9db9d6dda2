/*
 * Stand-in for the maker's diagnostic logging library (ODL), which is not served:
 * marks a resource bundle whose keys are message ids (such as "MAS-6000").
 */
package oracle.core.ojdl.logging;

public interface MessageIdKeyResourceBundle
{
}
