/*
 * Stand-in for the maker's page framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.fnd.framework.attachments.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/** A view object of the framework's attachment pages. */
public class FndAttachmentRenderVOImpl extends OAViewObjectImpl
{
  public FndAttachmentRenderVOImpl()
  {
  }
}
