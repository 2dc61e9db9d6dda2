/*
 * Stand-in for the enterprise scheduler of the application server, which is not served:
 * submits requests, changes them and reads them back.
 */
package oracle.as.scheduler;

import java.util.Calendar;
import java.util.Enumeration;

public interface RuntimeService
{
  public enum QueryField
  {
    REQUESTID, STATE;

    public String fieldName()
    {
      return name();
    }
  }

  public RuntimeServiceHandle open() throws RuntimeServiceException;

  public void close(RuntimeServiceHandle handle) throws RuntimeServiceException;

  public long submitRequest(RuntimeServiceHandle handle, String description,
    MetadataObjectId jobDefinition, MetadataObjectId scheduleDefinition, Object preferences,
    Calendar start, Calendar end, RequestParameters parameters) throws RuntimeServiceException;

  public long submitRequest(RuntimeServiceHandle handle, String description,
    MetadataObjectId jobDefinition, Schedule schedule, Object preferences, Calendar start,
    Calendar end, RequestParameters parameters) throws RuntimeServiceException;

  public long submitRequest(RuntimeServiceHandle handle, String description,
    JobType.ExecutionType type, Schedule schedule, Trigger trigger, Calendar start, Calendar end,
    RequestParameters parameters) throws RuntimeServiceException;

  public void holdRequest(RuntimeServiceHandle handle, long requestId) throws RuntimeServiceException;

  public void releaseRequest(RuntimeServiceHandle handle, long requestId) throws RuntimeServiceException;

  public void cancelRequest(RuntimeServiceHandle handle, long requestId) throws RuntimeServiceException;

  public void updateRequestParameter(RuntimeServiceHandle handle, long requestId, String name,
    Object value) throws RuntimeServiceException;

  public RequestDetail getRequestDetail(RuntimeServiceHandle handle, long requestId)
    throws RuntimeServiceException;

  /** The IDs of the requests that pass the filter, ordered by the field. */
  public Enumeration queryRequests(RuntimeServiceHandle handle, Filter filter,
    QueryField orderBy, boolean ascending) throws RuntimeServiceException;
}
