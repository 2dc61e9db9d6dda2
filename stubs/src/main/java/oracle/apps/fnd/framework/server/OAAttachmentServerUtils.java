/*
 * Stand-in for OAAttachmentServerUtils of the maker's page framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.fnd.framework.server;

public class OAAttachmentServerUtils
{
}
