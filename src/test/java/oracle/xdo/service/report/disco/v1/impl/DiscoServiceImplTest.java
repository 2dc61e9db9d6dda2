/*
 * Runs DiscoServiceImpl.getResults against an anonymous DiscoInterfaceBindingStub put straight
 * into the service's m_stub field. The stub answers the parameter metadata with an empty list,
 * accepts the query submission, and reports Cancelled on every status poll. The overridden calls
 * therefore never reach the URL given to the stub. Because the query can never finish, the test
 * expects getResults to end with an XDOException whose cause mentions the cancellation, instead of
 * returning results or polling forever.
 */
package oracle.xdo.service.report.disco.v1.impl;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.util.ArrayList;

import oracle.xdo.XDOException;
import oracle.xdo.service.report.disco.v1.proxy.DiscoInterfaceBindingStub;
import oracle.xdo.service.report.disco.v1.proxy.Oracle_discoverer_applications_ws_model_bean_ParameterList;
import oracle.xdo.service.report.disco.v1.proxy.Oracle_discoverer_applications_ws_model_bean_ParameterSelectList;
import oracle.xdo.service.report.disco.v1.proxy.Oracle_discoverer_applications_ws_model_bean_QueryKey;
import oracle.xdo.service.report.disco.v1.proxy.Oracle_discoverer_applications_ws_model_bean_QueryOption;
import oracle.xdo.service.report.disco.v1.proxy.Oracle_discoverer_applications_ws_model_bean_QueryStatus;
import oracle.xdo.service.report.disco.v1.proxy.Oracle_discoverer_applications_ws_model_bean_SessionKey;
import oracle.xdo.service.report.disco.v1.proxy.Oracle_discoverer_applications_ws_model_bean_WorksheetKey;
import oracle.xdo.service.report.disco.wrapper.Parameter;
import oracle.xdo.service.report.disco.wrapper.SessionKey;

import org.junit.Test;

/**
 * A worksheet query run through the service, against a worksheet server whose answers the test's
 * stub gives.
 */
public class DiscoServiceImplTest
{
  /**
   * The timeout fails the test after a minute if getResults keeps polling a query that never
   * finishes.
   */
  @Test(timeout = 60000)
  public void cancelledQueryEndsTheRequest() throws Exception
  {
    DiscoServiceImpl service = new DiscoServiceImpl();
    // The overridden methods below answer without using this URL.
    service.m_stub = new DiscoInterfaceBindingStub(new URL("http://localhost:9/wsi"), null)
    {
      // An empty parameter list matches the empty Parameter list passed to getResults.
      public Oracle_discoverer_applications_ws_model_bean_ParameterList getParameterMetadata(
        Oracle_discoverer_applications_ws_model_bean_SessionKey s, Oracle_discoverer_applications_ws_model_bean_WorksheetKey w)
      {
        return new Oracle_discoverer_applications_ws_model_bean_ParameterList();
      }

      // The submission returns a fresh, empty query key; the status override below ignores which
      // key it is asked about.
      public Oracle_discoverer_applications_ws_model_bean_QueryKey submitWorksheetQuery(
        Oracle_discoverer_applications_ws_model_bean_SessionKey s, Oracle_discoverer_applications_ws_model_bean_WorksheetKey w,
        Oracle_discoverer_applications_ws_model_bean_ParameterSelectList p, Oracle_discoverer_applications_ws_model_bean_QueryOption o)
      {
        return new Oracle_discoverer_applications_ws_model_bean_QueryKey();
      }

      // Every poll reports Cancelled, so the query never reaches a finished state.
      public Oracle_discoverer_applications_ws_model_bean_QueryStatus getQueryStatus(
        Oracle_discoverer_applications_ws_model_bean_SessionKey s, Oracle_discoverer_applications_ws_model_bean_QueryKey q)
      {
        Oracle_discoverer_applications_ws_model_bean_QueryStatus status = new Oracle_discoverer_applications_ws_model_bean_QueryStatus();
        status.setStatus("Cancelled");
        return status;
      }
    };
    SessionKey session = new SessionKey();
    // Wraps a proxy session key with the value s1 in the SessionKey wrapper type that getResults
    // takes.
    session.setM_sKey(new Oracle_discoverer_applications_ws_model_bean_SessionKey("s1"));
    try
    {
      // Nothing is read back from the output stream; the test looks only at the exception.
      service.getResults("report", session, "DiscoConnection[k1]/Sales/Sheet 1", new ArrayList<Parameter>(), 10, "simple",
                         new ByteArrayOutputStream());
      // Reaching this line means the cancelled query returned normally.
      fail("a cancelled query gave results");
    }
    catch (XDOException e)
    {
      // The cause's text, not the XDOException's own message, must contain cancelled; when it does
      // not, the assertion message prints the cause.
      assertTrue(String.valueOf(e.getCause()), String.valueOf(e.getCause()).contains("cancelled"));
    }
  }
}
