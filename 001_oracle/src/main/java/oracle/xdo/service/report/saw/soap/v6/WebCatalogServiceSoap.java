// Client-side port of the analytics server's SOAP API (version 6), as a JAX-WS client
// generates it: the operations this program calls.
package oracle.xdo.service.report.saw.soap.v6;

import java.util.List;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;

/**
 * Ports come from WebCatalogService.getWebCatalogServiceSoap, and every method takes sessionID
 * last; the void operations give no result, so a failure can only arrive as an exception thrown by
 * the JAX-WS call.
 */
@WebService(name = "WebCatalogServiceSoap", targetNamespace = "urn:oracle.xdo.service.report.saw.soap.v6")
@XmlSeeAlso(ObjectFactory.class)
public interface WebCatalogServiceSoap
{
  /**
   * resolveLinks is a primitive boolean, so it is always sent, as false when the caller has no
   * preference.
   */
  @WebMethod
  @WebResult(name = "return")
  ItemInfo getItemInfo(@WebParam(name = "path") String path, @WebParam(name = "resolveLinks") boolean resolveLinks,
                       @WebParam(name = "sessionID") String sessionID);

  /**
   * The result elements are named itemInfo and collected into the list; options goes as one
   * element beside path, mask and resolveLinks.
   */
  @WebMethod
  @WebResult(name = "itemInfo")
  List<ItemInfo> getSubItems(@WebParam(name = "path") String path, @WebParam(name = "mask") String mask,
                             @WebParam(name = "resolveLinks") boolean resolveLinks,
                             @WebParam(name = "options") GetSubItemsParams options,
                             @WebParam(name = "sessionID") String sessionID);

  /**
   * errorMode sets how much error detail the server puts in its reply, and returnOptions is sent
   * with it in the same request.
   */
  @WebMethod
  @WebResult(name = "catalogObject")
  List<CatalogObject> readObjects(@WebParam(name = "paths") List<String> paths,
                                  @WebParam(name = "resolveLinks") boolean resolveLinks,
                                  @WebParam(name = "errorMode") ErrorDetailsLevel errorMode,
                                  @WebParam(name = "returnOptions") ReadObjectsReturnOptions returnOptions,
                                  @WebParam(name = "sessionID") String sessionID);

  /**
   * Errors come back as a returned list rather than only as a thrown exception, so a caller must
   * inspect the list after a call that did not throw.
   */
  @WebMethod
  @WebResult(name = "errorInfo")
  List<ErrorInfo> writeObjects(@WebParam(name = "catalogObjects") List<CatalogObject> catalogObjects,
                               @WebParam(name = "allowOverwrite") boolean allowOverwrite,
                               @WebParam(name = "createIntermediateDirs") boolean createIntermediateDirs,
                               @WebParam(name = "errorMode") ErrorDetailsLevel errorMode,
                               @WebParam(name = "sessionID") String sessionID);

  /**
   * createIfNotExists and createIntermediateDirs are independent flags, and both are always sent.
   */
  @WebMethod
  void createFolder(@WebParam(name = "path") String path, @WebParam(name = "createIfNotExists") boolean createIfNotExists,
                    @WebParam(name = "createIntermediateDirs") boolean createIntermediateDirs,
                    @WebParam(name = "sessionID") String sessionID);

  /**
   * recursive is passed through unchanged, and only the path and the session go with it.
   */
  @WebMethod
  void removeFolder(@WebParam(name = "path") String path, @WebParam(name = "recursive") boolean recursive,
                    @WebParam(name = "sessionID") String sessionID);

  @WebMethod
  void deleteItem(@WebParam(name = "path") String path, @WebParam(name = "sessionID") String sessionID);

  /**
   * flagACL is a plain int, and this interface gives no meaning to its values.
   */
  @WebMethod
  void copyItem(@WebParam(name = "pathSrc") String pathSrc, @WebParam(name = "pathDest") String pathDest,
                @WebParam(name = "flagACL") int flagACL, @WebParam(name = "sessionID") String sessionID);

  /**
   * Takes the same arguments as copyItem, including the int flagACL.
   */
  @WebMethod
  void moveItem(@WebParam(name = "pathSrc") String pathSrc, @WebParam(name = "pathDest") String pathDest,
                @WebParam(name = "flagACL") int flagACL, @WebParam(name = "sessionID") String sessionID);

  /**
   * path, name and value go as three separate lists in one request; nothing on this side checks
   * that their lengths match.
   */
  @WebMethod
  void setItemProperty(@WebParam(name = "path") List<String> path, @WebParam(name = "name") List<String> name,
                       @WebParam(name = "value") List<String> value, @WebParam(name = "recursive") boolean recursive,
                       @WebParam(name = "sessionID") String sessionID);

  /**
   * options carries updateFlag, one of REPLACE_ACL, REPLACE_FOR_SPECIFIED_ACCOUNTS or
   * DELETE_ACCOUNTS_FROM_ACL, and its own recursive flag; the one acl is sent once for the whole
   * path list.
   */
  @WebMethod
  void updateCatalogItemACL(@WebParam(name = "path") List<String> path, @WebParam(name = "acl") ACL acl,
                            @WebParam(name = "options") UpdateCatalogItemACLParams options,
                            @WebParam(name = "sessionID") String sessionID);
}
