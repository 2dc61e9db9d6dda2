package com.oracle.xmlns.scheduler;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

import com.oracle.xmlns.scheduler.types.AsyncStatus;

/**
 * Client port of the enterprise scheduler's web service: a job run for an asynchronous
 * scheduler request reports its outcome through it.
 */
@WebService(name = "ESSWebService", targetNamespace = "http://xmlns.oracle.com/scheduler")
public interface ESSWebService
{
  @WebMethod
  public void setAsyncRequestStatus(@WebParam(name = "requestExecutionContext") String requestExecutionContext,
                                    @WebParam(name = "status") AsyncStatus status,
                                    @WebParam(name = "statusMessage") String statusMessage);
}
