// Client-side type of the analytics server's SOAP API (version 5), as an Axis client
// generates it: the client of the WebCatalogService port.
package oracle.xdo.service.report.saw.soap.v5;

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
 * Axis client of the WebCatalogService port: each operation is an RPC call of the same name in the
 * namespace urn:oracle.xdo.service.report.saw.soap.v5, its arguments and answer the beans of this
 * package, arrays as SOAP-encoded arrays.
 */
public class WebCatalogServiceStub extends org.apache.axis.client.Stub
{
  /**
   * The same namespace string as in SAWSessionServiceStub, so both stubs give the shared beans the
   * same XML types.
   */
  static final String NS = "urn:oracle.xdo.service.report.saw.soap.v5";

  /**
   * Beans registered on each Call under NS plus the simple name, for example GetSubItemsParams
   * under NS:GetSubItemsParams for the options argument of getSubItems.
   */
  private static final Class<?>[] BEANS = { NameValuePair.class, ItemInfo.class, CatalogObject.class, GetSubItemsParams.class, ACL.class, UpdateCatalogItemACLParams.class, ReportRef.class, ReportParams.class, SAWLocale.class, SAWSessionParameters.class, ErrorInfo.class, AuthResult.class, SessionEnvironment.class };

  /**
   * ErrorDetailsLevel travels as the errorMode argument of readObjects and writeObjects, and
   * ItemInfoType inside each ItemInfo.
   */
  private static final Class<?>[] ENUMS = { ItemInfoType.class, ErrorDetailsLevel.class };

  /**
   * Arrays that appear as arguments or answers; they are registered with Axis's generic array
   * factories under the QNames that xmlType builds.
   */
  private static final Class<?>[] ARRAYS = { CatalogObject[].class, ErrorInfo[].class, ItemInfo[].class, NameValuePair[].class };

  /**
   * The locator passes itself as the service; a null service falls back to a new Axis Service, and
   * endpointURL becomes the target of every Call.
   */
  public WebCatalogServiceStub(URL endpointURL, javax.xml.rpc.Service service)
  {
    this.service = service != null ? service : new org.apache.axis.client.Service();
    this.cachedEndpoint = endpointURL;
  }

  /**
   * Recursive on the component type. The String[] arguments of setItemProperty become
   * NS:ArrayOfstring, and CatalogObject[] becomes NS:ArrayOfCatalogObject. int, String and boolean
   * map to their XSD types.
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
   * The cached stub fields are read again for every new Call, so a timeout or credentials set on
   * the stub between operations apply from the next call on.
   */
  private Call createCall() throws RemoteException
  {
    try
    {
      Call call = (Call)service.createCall();
      // Each setting below is copied only when it has been set. cachedTimeout is an Integer, so
      // null means that no timeout was set on the stub.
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
      // Beans, enumerations and arrays are registered under the same xmlType QNames that invoke
      // uses in addParameter and setReturnType, so the types on the wire match.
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
      throw new AxisFault("Failure trying to get the Call object", e);
    }
  }

  /**
   * The arrays are read in parallel: getItemInfo passes three of each, sending path as xsd:string,
   * resolveLinks as xsd:boolean and sessionID as xsd:string, all as unqualified IN parameters.
   */
  private Object invoke(String operation, String[] names, Object[] args, Class<?>[] types,
                        Class<?> returnType) throws RemoteException
  {
    Call call = createCall();
    call.setOperationName(new QName(NS, operation));
    call.setSOAPActionURI(NS + "/" + operation);
    for (int i = 0; i < names.length; i++)
      call.addParameter(new QName("", names[i]), xmlType(types[i]), types[i], ParameterMode.IN);
    // Void operations declare AXIS_VOID; the others declare both the XML type and the Java class
    // to deserialize into.
    if (returnType == void.class)
      call.setReturnType(XMLType.AXIS_VOID);
    else
      call.setReturnType(xmlType(returnType), returnType);
    setRequestHeaders(call);
    Object resp = call.invoke(args);
    // Axis can return a RemoteException as the result; it is thrown here rather than reaching the
    // cast in the public method.
    if (resp instanceof RemoteException)
      throw (RemoteException)resp;
    // The conversion covers answers whose Java type differs from returnType, such as an array that
    // comes back as Object[] while the caller expects ItemInfo[].
    return returnType == void.class || resp == null ? resp : JavaUtils.convert(resp, returnType);
  }

  /**
   * resolveLinks is autoboxed into the Object[] and declared as boolean.class, so it is sent as
   * xsd:boolean.
   */
  public ItemInfo getItemInfo(String path, boolean resolveLinks, String sessionID) throws RemoteException
  {
    return (ItemInfo)invoke("getItemInfo", new String[] { "path", "resolveLinks", "sessionID" }, new Object[] { path, resolveLinks, sessionID }, new Class<?>[] { String.class, boolean.class, String.class }, ItemInfo.class);
  }

  /**
   * A null answer from the server is returned as null, not as an empty array.
   */
  public ItemInfo[] getSubItems(String path, String mask, boolean resolveLinks, GetSubItemsParams options, String sessionID) throws RemoteException
  {
    return (ItemInfo[])invoke("getSubItems", new String[] { "path", "mask", "resolveLinks", "options", "sessionID" }, new Object[] { path, mask, resolveLinks, options, sessionID }, new Class<?>[] { String.class, String.class, boolean.class, GetSubItemsParams.class, String.class }, ItemInfo[].class);
  }

  public CatalogObject readObject(String path, boolean resolveLinks, String sessionID) throws RemoteException
  {
    return (CatalogObject)invoke("readObject", new String[] { "path", "resolveLinks", "sessionID" }, new Object[] { path, resolveLinks, sessionID }, new Class<?>[] { String.class, boolean.class, String.class }, CatalogObject.class);
  }

  public void createFolder(String path, boolean createIfNotExists, boolean createIntermediateDirs, String sessionID) throws RemoteException
  {
    invoke("createFolder", new String[] { "path", "createIfNotExists", "createIntermediateDirs", "sessionID" }, new Object[] { path, createIfNotExists, createIntermediateDirs, sessionID }, new Class<?>[] { String.class, boolean.class, boolean.class, String.class }, void.class);
  }

  public void removeFolder(String path, boolean recursive, String sessionID) throws RemoteException
  {
    invoke("removeFolder", new String[] { "path", "recursive", "sessionID" }, new Object[] { path, recursive, sessionID }, new Class<?>[] { String.class, boolean.class, String.class }, void.class);
  }

  public void deleteItem(String path, String sessionID) throws RemoteException
  {
    invoke("deleteItem", new String[] { "path", "sessionID" }, new Object[] { path, sessionID }, new Class<?>[] { String.class, String.class }, void.class);
  }

  public void moveItem(String pathSrc, String pathDest, String sessionID) throws RemoteException
  {
    invoke("moveItem", new String[] { "pathSrc", "pathDest", "sessionID" }, new Object[] { pathSrc, pathDest, sessionID }, new Class<?>[] { String.class, String.class, String.class }, void.class);
  }

  public void copyItem(String pathSrc, String pathDest, String sessionID) throws RemoteException
  {
    invoke("copyItem", new String[] { "pathSrc", "pathDest", "sessionID" }, new Object[] { pathSrc, pathDest, sessionID }, new Class<?>[] { String.class, String.class, String.class }, void.class);
  }

  public void updateCatalogItemACL(String path, ACL acl, UpdateCatalogItemACLParams options, String sessionID) throws RemoteException
  {
    invoke("updateCatalogItemACL", new String[] { "path", "acl", "options", "sessionID" }, new Object[] { path, acl, options, sessionID }, new Class<?>[] { String.class, ACL.class, UpdateCatalogItemACLParams.class, String.class }, void.class);
  }

  /**
   * errorMode is sent as an enumeration value. Each returned CatalogObject carries an errorInfo
   * field as well as its XML and item.
   */
  public CatalogObject[] readObjects(String[] paths, boolean resolveLinks, ErrorDetailsLevel errorMode, String sessionID) throws RemoteException
  {
    return (CatalogObject[])invoke("readObjects", new String[] { "paths", "resolveLinks", "errorMode", "sessionID" }, new Object[] { paths, resolveLinks, errorMode, sessionID }, new Class<?>[] { String[].class, boolean.class, ErrorDetailsLevel.class, String.class }, CatalogObject[].class);
  }

  /**
   * The ErrorInfo array is converted from the answer in invoke; a null answer stays null.
   */
  public ErrorInfo[] writeObjects(CatalogObject[] catalogObjects, boolean allowOverwrite, boolean createIntermediateDirs, ErrorDetailsLevel errorMode, String sessionID) throws RemoteException
  {
    return (ErrorInfo[])invoke("writeObjects", new String[] { "catalogObjects", "allowOverwrite", "createIntermediateDirs", "errorMode", "sessionID" }, new Object[] { catalogObjects, allowOverwrite, createIntermediateDirs, errorMode, sessionID }, new Class<?>[] { CatalogObject[].class, boolean.class, boolean.class, ErrorDetailsLevel.class, String.class }, ErrorInfo[].class);
  }

  /**
   * Unlike writeObjects, nothing is returned; a failure on the server reaches the caller only as a
   * RemoteException from invoke.
   */
  public void writeObject(CatalogObject catalogObject, String path, boolean resolveLinks, boolean allowOverwrite, String sessionID) throws RemoteException
  {
    invoke("writeObject", new String[] { "catalogObject", "path", "resolveLinks", "allowOverwrite", "sessionID" }, new Object[] { catalogObject, path, resolveLinks, allowOverwrite, sessionID }, new Class<?>[] { CatalogObject.class, String.class, boolean.class, boolean.class, String.class }, void.class);
  }

  /**
   * path, name and value are three separate String arrays, each sent as NS:ArrayOfstring, with
   * recursive as xsd:boolean.
   */
  public void setItemProperty(String[] path, String[] name, String[] value, boolean recursive, String sessionID) throws RemoteException
  {
    invoke("setItemProperty", new String[] { "path", "name", "value", "recursive", "sessionID" }, new Object[] { path, name, value, recursive, sessionID }, new Class<?>[] { String[].class, String[].class, String[].class, boolean.class, String.class }, void.class);
  }
}
