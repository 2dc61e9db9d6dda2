package oracle.apps.fnd.wf.ws.ui;

import oracle.apps.fnd.wf.ws.common.WSException;

/**
 * What the integration repository's pages ask of the web service provider about an interface
 * class of the repository, by its class id.
 */
public interface IWSProviderAccess
{
  void generateWSDL(int classId) throws WSException;

  String getWSDLUrl(int classId) throws WSException;

  void deployService(int classId) throws WSException;

  void deployService(int classId, String[] authTypes) throws WSException;

  void undeployService(int classId) throws WSException;

  void refreshLogConfiguration() throws WSException;
}
