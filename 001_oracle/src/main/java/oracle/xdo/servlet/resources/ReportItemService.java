package oracle.xdo.servlet.resources;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.xdo.servlet.HttpReportRequest;
import oracle.xdo.servlet.Report;
import oracle.xdo.servlet.ReportException;
import oracle.xdo.servlet.ReportResponse;
import oracle.xdo.servlet.security.XDOPrincipal;

/**
 * 
 * Service to run report request.
 * Synchronous execution and asynchronous run behave differently,
 * if need special feed back for caller, e.g. when request is not synchronously, forward for caller,
 * wait and forward is needed, create new interface to separate from the current class.
 * 
 *
 */
public interface ReportItemService {
	/**
	 * Returns the response to send back, or null when the report was rendered straight into the
	 * servlet response.
	 */
	public ReportResponse run (final Report report, final HttpReportRequest reportRequest
											, final HttpServletRequest req, final HttpServletResponse response
											, final boolean inline, final XDOPrincipal user) throws IOException, ReportException;
	/**
	 * Cancel
	 * 
	 * @param request
	 * @param user
	 */
	public boolean cancel (final HttpServletRequest request, final XDOPrincipal user);
	
	/**
	 * Shutdown
	 */
	public void shutdown();
}
