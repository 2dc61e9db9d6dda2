/*
 * Stand-in for OAQueryUtils of the maker's page framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.fnd.framework.webui;

public class OAQueryUtils
{
}
