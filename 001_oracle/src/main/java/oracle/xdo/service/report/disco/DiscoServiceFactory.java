package oracle.xdo.service.report.disco;

import oracle.xdo.dataengine.datasource.plugin.disco.DiscoConnection;

public class DiscoServiceFactory {

  static protected DiscoServiceFactory s_discoServiceFactory = null;

  /**
   * Lazily creates one shared factory; synchronization stops two threads from each creating one.
   */
  static public synchronized DiscoServiceFactory getInstance() {
    if (s_discoServiceFactory == null) {
        s_discoServiceFactory = new DiscoServiceFactory();
    }

    return s_discoServiceFactory;
  }

   /**
   * Create Disco service instance based on version
   * @param version
   * @param soapEndpoint - SOAP Endpoint of the Discoverer Server
   * @param username - admin username of the Discoverer server
   * @param password - admin password of the Discoverer server
   * @return DiscoService instance
   * @throws Exception
   */
  public DiscoService createService(String version,
                             String soapEndpoint,
                             String username,
                             String password) throws Exception
  {
      // A null version falls back to "v1", the same value as DiscoConstant.DEFAULT_DISCO_VERSION.
      if (version == null)
          version="v1";
      // For version "v1" this gives "oracle.xdo.service.report.disco.v1.impl.DiscoServiceImpl",
      // relative to the runtime class's package, so a subclass in another package looks elsewhere.
      String className = getClass().getPackage().getName() + "." + version + "." + "impl." + "DiscoServiceImpl";
      // Needs a public no-arg constructor; lookup or instantiation failures propagate as
      // exceptions.
      DiscoService s = (DiscoService) Class.forName(className).newInstance();
      return s.createService(soapEndpoint, username, password);
  }


  /**
   * Builds the endpoint through DiscoUtil, so the same protocol, port and suffix defaults apply.
   */
  public DiscoService createService(DiscoConnection dc) throws Exception
  {
    String version = dc.getVersion();

    String soapEndpoint = DiscoUtil.getDiscoServerEndpoint(dc);

    String username = dc.getAdminUsername();
    String password = dc.getAdminPassoword();

    if (version == null)
        version="v1";
    String className = getClass().getPackage().getName() + "." + version + "." + "impl." + "DiscoServiceImpl";
    DiscoService s = (DiscoService) Class.forName(className).newInstance();
    return s.createService(soapEndpoint, username, password);

  }

}
