/*
 * Stand-in for FndAttachUploadPVOImpl of the maker's page framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.fnd.framework.attachments.server;

public class FndAttachUploadPVOImpl
{
}
