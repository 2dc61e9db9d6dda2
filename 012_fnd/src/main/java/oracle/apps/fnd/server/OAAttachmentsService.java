/*
 * Service contract for attachments: extends DataProcessorService with one processing entry point
 * and names the service and its root data object.
 */
package oracle.apps.fnd.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.svc.DataObject;
import oracle.svc.DataProcessorService;
import oracle.svc.ProcessControl;

public interface OAAttachmentsService extends DataProcessorService {
  public static final String RCS_ID="$Header: OAAttachmentsService.java 120.1 2008/04/01 11:45:19 sanapart noship $";
  public static final boolean RCS_ID_RECORDED =
                                VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.server");
  public static final String QUALIFIED_NAME = "/oracle/apps/fnd/server/OAAttachmentsService";
  public static final String ROOT_SDO_QUALIFIED_NAME = "/oracle/apps/fnd/server/OAAttachmentsServiceRoot";
  /**
   * OAAttachmentsServiceImpl handles Create, Merge and Delete; any other operation raises
   * FND_ATTACH_INVALID_OPERATION when a transaction is present.
   */
  DataObject processDataSource(String dataSourceName, String operation, ProcessControl processControl, DataObject dataObject);

}
