/*
 * Makes service clients for a given server version by reflection through one shared instance. Each
 * public method names an implementation class and casts the result to its interface; create turns
 * the version and class name into a fully qualified class, instantiates it and points it at the
 * SOAP endpoint. A returned client is ready for calls.
 */
package oracle.xdo.service.report.saw.wrapper;

import java.util.Map;

import oracle.xdo.service.report.saw.Constants;

/**
 * Makes the client of a web service of the analytics server for the server's version: the
 * version's package under this one (v3 ... v7) holds the client classes.
 */
public class SawServiceFactory
{
  /**
   * Created eagerly when the class loads, so getInstance needs no locking.
   */
  private static final SawServiceFactory sInstance = new SawServiceFactory();

  private SawServiceFactory()
  {
  }

  public static SawServiceFactory getInstance()
  {
    return sInstance;
  }

  public SawCatalogService createCatalogService(String version, String soapEndpoint)
    throws Exception
  {
    return (SawCatalogService)create(version, "SawCatalogServiceImpl", soapEndpoint, null);
  }

  public SawCatalogService createCatalogService(String version, String soapEndpoint,
    Map<Constants.Soap, String> properties) throws Exception
  {
    return (SawCatalogService)create(version, "SawCatalogServiceImpl", soapEndpoint, properties);
  }

  public SawSessionService createSessionService(String version, String soapEndpoint)
    throws Exception
  {
    return (SawSessionService)create(version, "SawSessionServiceImpl", soapEndpoint, null);
  }

  public SawSessionService createSessionService(String version, String soapEndpoint,
    Map<Constants.Soap, String> properties) throws Exception
  {
    return (SawSessionService)create(version, "SawSessionServiceImpl", soapEndpoint, properties);
  }

  public SawSecurityService createSecurityService(String version, String soapEndpoint,
    Map<Constants.Soap, String> properties) throws Exception
  {
    return (SawSecurityService)create(version, "SawSecurityServiceImpl", soapEndpoint, properties);
  }

  public SawXmlViewService createXmlViewService(String version, String soapEndpoint)
    throws Exception
  {
    return (SawXmlViewService)create(version, "SawXmlViewServiceImpl", soapEndpoint, null);
  }

  private SawService create(String version, String className, String soapEndpoint,
    Map<Constants.Soap, String> properties) throws Exception
  {
    Class<?> c;
    try
    {
      // The version is used as a package segment and must match the subpackage name: "v7" with
      // "SawCatalogServiceImpl" loads
      // oracle.xdo.service.report.saw.wrapper.v7.SawCatalogServiceImpl.
      c = Class.forName(getClass().getPackage().getName() + "." + version + "." + className);
    }
    catch(ClassNotFoundException e)
    {
      // A missing class means there is no client package for that version; the message names the
      // version asked for.
      throw new Exception("Unsupported analytics server version: " + version, e);
    }
    // The class needs a public no-argument constructor and must implement SawService, or
    // newInstance or this cast throws; the caller's cast then also requires the matching service
    // interface.
    SawService service = (SawService)c.newInstance();
    // A null map picks the endpoint-only overload; createXmlViewService and the two-argument
    // catalog and session methods always pass null.
    if(properties == null)
      service.createService(soapEndpoint);
    else
      service.createService(soapEndpoint, properties);
    return service;
  }
}
