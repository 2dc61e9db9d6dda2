package oracle.as.management.rds.remotequery;

import static oracle.as.management.rds.remotequery.QueryConnectionLogger.logger;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;

import javax.xml.bind.JAXBException;

import oracle.as.management.rds.client.RDSClientException;
import oracle.as.management.utility.jaxb.remotequery.SerialServiceAddressInfoType;

/**
 * Static serial file implementation of {@link QueryConnection}&trade; (CDSProxy-emulation).
 * <p>
 * The serial filename follows the "RDS://file" prefix of the QueryConnection url. For example:
 * 
 * <pre>
 * String customUrl = &quot;RDS://file/somePath/cachedFile.xml&quot;;
 * </pre> 
 */
class QueryConnectionStatic extends QueryConnectionExternal {
  private final String serialFilename;

  public QueryConnectionStatic(String connectUrl) {
    super(connectUrl);
    serialFilename = this.connectUrl.substring("RDS://file".length());
  }


  static boolean isStaticConnectUrl(String connectionUrl) throws RDSClientException {
    // Case-sensitive prefix test. Other URLs return false rather than throwing.
    if (! connectionUrl.startsWith("RDS://file"))
      return false;
    // Must be more text than just "RDS://file"
    if (connectionUrl.length() == "RDS://file".length())
      throw new RDSClientException("Filename must be included in static connectUrl");
    // Any text after the prefix is accepted, even a single "/".
    return true;
  }
  
  
  @Override
  protected Routing getRouting() {
    return Routing.STATIC;
  }


  @Override
  protected String sayConnectUrl() {
    return "file " + serialFilename;
  }

  /**
   * Get a response for a static configuration (CDSProxy-emulation) by reading the serial file.
   * 
   * @param syncId sync-id in the original query
   * @param generationNumber requested generation number; -1 for any, 0 to omit the endpoint snapshot
   * @param serviceAddressId ID of desired Service Address, or {@code null} for any
   * @param serviceApplicationId ID of desired Service Application
   * @param saGenerationNumber Service Address configuration generation number; 0 to omit the Service Address info
   * @return deserialized response, or {@code null} if it holds a different Service Address
   * @throws EqaInternalException if the file cannot be opened, read or closed
   */
  @Override
  protected SerialQueryReply requestNewerSnapshot(String syncId, int generationNumber, String serviceAddressId, String serviceApplicationId, int saGenerationNumber) throws EqaException, EqaInternalException {
    SerialQueryReply queryResponse = null;

    InputStream inStream = null;
    try {
      // The file is opened and read again on every request; nothing is cached here.
      inStream = new FileInputStream(serialFilename);
      // Only generation -1 ("any") requires a snapshot in the file. Every other value passes the
      // snapshot as optional.
      boolean snapshotIsOptional = (generationNumber != -1);
      queryResponse = getSerialQueryReply(inStream, snapshotIsOptional);
    } catch (FileNotFoundException e) {
      String msg = String.format("Cannot open static (CDSProxy-emulation) file %s", serialFilename);
      logger.log(Level.FINE, msg, e);
      throw new EqaInternalException(msg, e);
    } catch (JAXBException e) {
      String msg = String.format("Cannot deserialize content of static (CDSProxy-emulation) file %s", serialFilename);
      logger.log(Level.FINE, msg, e);
      throw new EqaInternalException(msg, e);
    } finally {
      // An IOException on close is thrown from the finally block and takes the place of any
      // exception already leaving the try block.
      try {
        if (inStream != null)
          inStream.close();
      } catch (IOException e) {
        String msg = String.format("Cannot close static (CDSProxy-emulation) file %s", serialFilename);
        logger.log(Level.FINE, msg, e);
        throw new EqaInternalException(msg, e);
      }
    }

    // Drop the parts of the reply that were not requested
    if (generationNumber == 0) {
      // Generation 0 asks for no snapshot, so it is dropped even when the file contains one.
      queryResponse.endpointSnapshot = null;
    }
    // Discard a reply that belongs to a different Service Address
    if (serviceAddressId != null) {
      SerialServiceAddressInfoType saInfo = queryResponse.serialServiceAddressInfo;
      // A reply without Service Address info is kept. Only a mismatched ID makes the whole reply
      // null.
      if (saInfo != null && ! serviceAddressId.equals(saInfo.getId()))
        queryResponse = null;
    }

    // This runs after the Service Address check, so the ID check above still sees the info.
    if (saGenerationNumber == 0 && queryResponse != null) {
      queryResponse.serialServiceAddressInfo = null;
    }
    return queryResponse;
  }

}
