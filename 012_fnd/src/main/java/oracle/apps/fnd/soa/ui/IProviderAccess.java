package oracle.apps.fnd.soa.ui;

import oracle.apps.fnd.soa.util.SOAException;

/**
 * What the integration repository's pages ask of the SOA provider about an interface class of
 * the repository, by its class id.
 */
public interface IProviderAccess
{
  boolean isInterfaceServiceable(int classId) throws SOAException;

  void generateWSDL(int classId) throws SOAException;

  String getSOAPWSDLURL(int classId) throws SOAException;

  void deployService(int classId) throws SOAException;

  void deployService(int classId, String[] authTypes) throws SOAException;

  void unDeployService(int classId) throws SOAException;

  String getBPELWSDLFileURL(int classId) throws SOAException;

  String getBPELFileURL(int classId) throws SOAException;

  String getBPELServiceJarLocation(int classId) throws SOAException;

  void refreshLogConfiguration() throws SOAException;
}
