// Client-side type of the analytics server's SOAP API (version 3), as an Axis client
// generates it: the client of the SAWSessionService port.
package oracle.xdo.service.report.saw.soap.v3;

import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.namespace.QName;
import javax.xml.rpc.ParameterMode;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Call;
import org.apache.axis.encoding.XMLType;
import org.apache.axis.encoding.ser.ArrayDeserializerFactory;
import org.apache.axis.encoding.ser.ArraySerializerFactory;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;
import org.apache.axis.encoding.ser.EnumDeserializerFactory;
import org.apache.axis.encoding.ser.EnumSerializerFactory;
import org.apache.axis.utils.JavaUtils;

/**
 * Axis client of the SAWSessionService port: each operation is an RPC call of the same name in the
 * namespace urn:oracle.xdo.service.report.saw.soap.v3, its arguments and answer the beans of this
 * package, arrays as SOAP-encoded arrays.
 */
public class SAWSessionServiceStub extends org.apache.axis.client.Stub
{
  /**
   * The operation names, the SOAPAction values and the XML type names of the beans, the
   * enumeration and the arrays all use this namespace.
   */
  static final String NS = "urn:oracle.xdo.service.report.saw.soap.v3";

  /**
   * createCall registers each of these classes as a bean on every Call, under the name xmlType
   * gives it; for example, SAWLocale becomes {NS}SAWLocale.
   */
  private static final Class<?>[] BEANS = { NameValuePair.class, ItemInfo.class, CatalogObject.class, GetSubItemsParams.class, ACL.class, UpdateCatalogItemACLParams.class, ReportRef.class, ReportParams.class, SAWLocale.class, SAWSessionParameters.class };

  /**
   * Mapped with Axis's enumeration serializers, so an ItemInfoType goes on the wire as its string
   * value rather than as bean properties.
   */
  private static final Class<?>[] ENUMS = { ItemInfoType.class };

  /**
   * Mapped as SOAP-encoded arrays named ArrayOf plus the element's type name, for example
   * {NS}ArrayOfItemInfo.
   */
  private static final Class<?>[] ARRAYS = { ItemInfo[].class, NameValuePair[].class };

  /**
   * Keeps the endpoint for createCall. The locator passes itself as service, and a null service is
   * replaced by a new Axis Service so that createCall has one to ask for Calls.
   */
  public SAWSessionServiceStub(URL endpointURL, javax.xml.rpc.Service service)
  {
    this.service = service != null ? service : new org.apache.axis.client.Service();
    this.cachedEndpoint = endpointURL;
  }

  /**
   * String, int and boolean map to their XSD types. Arrays map recursively to {NS}ArrayOf plus the
   * element's local name, and any other class maps to {NS} plus its simple name. For example,
   * NameValuePair[] gives {NS}ArrayOfNameValuePair, and String[] gives {NS}ArrayOfstring because
   * the local part of XSD_STRING is string.
   */
  private static QName xmlType(Class<?> cls)
  {
    if (cls == String.class)
      return XMLType.XSD_STRING;
    if (cls == int.class)
      return XMLType.XSD_INT;
    if (cls == boolean.class)
      return XMLType.XSD_BOOLEAN;
    if (cls.isArray())
      return new QName(NS, "ArrayOf" + xmlType(cls.getComponentType()).getLocalPart());
    return new QName(NS, cls.getSimpleName());
  }

  /**
   * Builds a new Call for every invocation. It copies only the stub settings that were set
   * (session keeping, user name, password, endpoint, timeout), so unset ones keep the Call's
   * defaults. It then registers all type mappings again.
   */
  private Call createCall() throws RemoteException
  {
    try
    {
      Call call = (Call)service.createCall();
      if (maintainSessionSet)
        call.setMaintainSession(maintainSession);
      if (cachedUsername != null)
        call.setUsername(cachedUsername);
      if (cachedPassword != null)
        call.setPassword(cachedPassword);
      if (cachedEndpoint != null)
        call.setTargetEndpointAddress(cachedEndpoint);
      if (cachedTimeout != null)
        call.setTimeout(cachedTimeout);
      for (Class<?> cls : BEANS)
        call.registerTypeMapping(cls, xmlType(cls), new BeanSerializerFactory(cls, xmlType(cls)),
                                 new BeanDeserializerFactory(cls, xmlType(cls)));
      for (Class<?> cls : ENUMS)
        call.registerTypeMapping(cls, xmlType(cls), new EnumSerializerFactory(cls, xmlType(cls)),
                                 new EnumDeserializerFactory(cls, xmlType(cls)));
      for (Class<?> cls : ARRAYS)
        call.registerTypeMapping(cls, xmlType(cls), new ArraySerializerFactory(),
                                 new ArrayDeserializerFactory());
      return call;
    }
    catch (Exception e)
    {
      // A failure while building the Call reaches the caller as an AxisFault, which is a
      // RemoteException, so the public methods only need to declare RemoteException.
      throw new AxisFault("Failure trying to get the Call object", e);
    }
  }

  /**
   * names, args and types are parallel arrays: entry i of each describes the same parameter. The
   * loop runs over names.length, so a types array shorter than names fails with
   * ArrayIndexOutOfBoundsException.
   */
  private Object invoke(String operation, String[] names, Object[] args, Class<?>[] types,
                        Class<?> returnType) throws RemoteException
  {
    Call call = createCall();
    call.setOperationName(new QName(NS, operation));
    // For example, logon gets the SOAPAction urn:oracle.xdo.service.report.saw.soap.v3/logon.
    call.setSOAPActionURI(NS + "/" + operation);
    for (int i = 0; i < names.length; i++)
      call.addParameter(new QName("", names[i]), xmlType(types[i]), types[i], ParameterMode.IN);
    // Operations with no answer expect an empty response through AXIS_VOID. All others name the
    // XML type and the Java class to deserialize into.
    if (returnType == void.class)
      call.setReturnType(XMLType.AXIS_VOID);
    else
      call.setReturnType(xmlType(returnType), returnType);
    // Adds any SOAP headers that were set on the stub before the request is sent.
    setRequestHeaders(call);
    Object resp = call.invoke(args);
    // Axis can return a RemoteException as the result object instead of throwing it. Rethrowing it
    // here keeps it from reaching the caller's cast as a value.
    if (resp instanceof RemoteException)
      throw (RemoteException)resp;
    // A null answer and the result of a void operation pass through unchanged. Any other answer
    // goes through JavaUtils.convert, which adapts what Axis built to the declared class before
    // the caller casts it.
    return returnType == void.class || resp == null ? resp : JavaUtils.convert(resp, returnType);
  }

  public String logon(String name, String password) throws RemoteException
  {
    return (String)invoke("logon", new String[] { "name", "password" }, new Object[] { name, password }, new Class<?>[] { String.class, String.class }, String.class);
  }

  /**
   * Works like logon, but also sends the session parameters as a nested bean: SAWSessionParameters
   * holds a SAWLocale with a language and a country.
   */
  public String logonex(String name, String password, SAWSessionParameters sessionparams) throws RemoteException
  {
    return (String)invoke("logonex", new String[] { "name", "password", "sessionparams" }, new Object[] { name, password, sessionparams }, new Class<?>[] { String.class, String.class, SAWSessionParameters.class }, String.class);
  }

  public void logoff(String sessionID) throws RemoteException
  {
    invoke("logoff", new String[] { "sessionID" }, new Object[] { sessionID }, new Class<?>[] { String.class }, void.class);
  }

  /**
   * The whole array is sent as a single parameter named sessionID.
   */
  public void keepAlive(String[] sessionID) throws RemoteException
  {
    invoke("keepAlive", new String[] { "sessionID" }, new Object[] { sessionID }, new Class<?>[] { String[].class }, void.class);
  }

  public String getCurUser(String sessionID) throws RemoteException
  {
    return (String)invoke("getCurUser", new String[] { "sessionID" }, new Object[] { sessionID }, new Class<?>[] { String.class }, String.class);
  }

  public String impersonate(String name, String password, String impersonateID) throws RemoteException
  {
    return (String)invoke("impersonate", new String[] { "name", "password", "impersonateID" }, new Object[] { name, password, impersonateID }, new Class<?>[] { String.class, String.class, String.class }, String.class);
  }

  public String impersonateex(String name, String password, String impersonateID, SAWSessionParameters sessionparams) throws RemoteException
  {
    return (String)invoke("impersonateex", new String[] { "name", "password", "impersonateID", "sessionparams" }, new Object[] { name, password, impersonateID, sessionparams }, new Class<?>[] { String.class, String.class, String.class, SAWSessionParameters.class }, String.class);
  }
}
