/*
 * Runs a report either on the calling thread or, when the report context property
 * "asynchronousRun" is "true", as a task in an executor. An asynchronous run is stored in beanMap
 * under a random UUID key, and the client polls by sending that key back as "_id". While the task
 * runs, each poll gets a redirect to the loading page; once it is done, the poll gets the task's
 * ReportResponse and the entry is removed. cancel stops a run by key and shutdown stops the
 * executor. A lock keeps key creation and cancellation from interleaving.
 */
package oracle.xdo.servlet.resources;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.HttpReportRequest;
import oracle.xdo.servlet.HttpReportResponse;
import oracle.xdo.servlet.Report;
import oracle.xdo.servlet.ReportContext;
import oracle.xdo.servlet.ReportException;
import oracle.xdo.servlet.ReportResponse;
import oracle.xdo.servlet.security.XDOPrincipal;
import oracle.xdo.servlet.ui.UIUtils;

/**
 * Runs reports either synchronously or in a background thread pool.
 */
public class ReportItemServiceImpl implements ReportItemService {
	
	/**
	 * Task for one asynchronous run. It keeps its inputs so that cancel can reach the request, and
	 * the response it returns carries any exception instead of throwing it.
	 */
	private static class ReportItemRunner implements Callable<ReportResponse> {
		
		private Report report;
		
		private HttpReportRequest repRequest;
		
		private HttpServletRequest req;
		
		private boolean inline;
		
		private XDOPrincipal user;
		
		/**
		 * Counter for the stage shown while the report is running.
		 */
		private int status;
		
		ReportItemRunner(final Report report, final HttpReportRequest repRequest
						, final HttpServletRequest req, final boolean inline, final XDOPrincipal user) {
			this.report = report;
			this.repRequest = repRequest;
			this.req = req;
			this.inline = inline;
			this.user = user;
		}
		
		public ReportResponse call() {
			// The user is set for the render and cleared in finally, so a pooled thread reused for
			// another task does not keep this user.
			GlobalUser.set(user);
			HttpReportResponse response = new HttpReportResponse();
			// Every exception is stored on the response, so future.get() returns normally and the
			// caller decides how to report the failure.
			try {
				report.renderReportBodyHTTP(req, repRequest, response, inline);
			} catch (ReportException re) {
				response.setException(re);
			} catch (IOException ie) {
				response.setException(ie);
			} catch (Exception e) {
				response.setException(e);
			} finally {
				GlobalUser.set(null);
			}
			return response;
		}
		
		/**
		 * Each call adds one, so the stage counts polls rather than rendering progress: the first
		 * poll shows "Stage 1" and the third shows "Stage 3".
		 */
		public String getStatus() {
			status++;
			return "Stage " + Integer.toString(status);
		}
	}
	
	/**
	 * Pairs a runner with its Future, so a poll can read the stage and the result and cancel can
	 * reach the request.
	 */
	private static class ValueBean {
		private ReportItemRunner runner;
		private Future<ReportResponse> future;

		/**
		 * @return the runner
		 */
		public ReportItemRunner getRunner() {
			return runner;
		}

		/**
		 * @return the future
		 */
		public Future<ReportResponse> getFuture() {
			return future;
		}

		ValueBean(final ReportItemRunner runner, final Future<ReportResponse> future) {
			this.runner = runner;
			this.future = future;
		}
	}

	/**
	 * Static, so setCancelPath and setLoadingPath change the pages for every instance. Both paths
	 * are appended to the request's context path.
	 */
	private static String cancelPath = "/cancelrun.jsp";
	private static String loadingPath = "/loading.jsp";
	
	/**
	 * Data structure
	 */
	private ConcurrentMap<String, ValueBean> beanMap = new ConcurrentHashMap<String, ValueBean>();
	
	/**
	 * Thread pool
	 */
	private ExecutorService executor = Executors.newCachedThreadPool();
	
	/**
	 * Lock
	 */
	private Lock lock = new ReentrantLock();
	
	public ReportItemServiceImpl() {	
	}
	
	/**
	 * A null executor keeps the default cached pool, which creates threads as needed.
	 */
	public ReportItemServiceImpl(final ExecutorService executor) {
		if (executor != null) {
			this.executor = executor;
		}
	}
	
	/**
	 * Set cancel JSP or servlet path
	 */
	public static void setCancelPath(String cancelPath) {
		ReportItemServiceImpl.cancelPath = cancelPath;
	}
	
	/**
	 * Set loading JSP or servlet path
	 */
	public static void setLoadingPath(String loadingPath) {
		ReportItemServiceImpl.loadingPath = loadingPath;
	}
	
	/**
	 * On Finalize
	 */
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		shutdown();
	}
	
	/**
	 * Call to run the report
	 * 
	 * @param report
	 * @param reportRequest
	 * @param req
	 * @param response
	 * @param inline
	 * @throws IOException
	 * @throws ReportException
	 */
	public ReportResponse run(final Report report, final HttpReportRequest reportRequest
			, final HttpServletRequest req, final HttpServletResponse response
			, final boolean inline, final XDOPrincipal user) throws IOException, ReportException {
		ReportResponse repResponse = null;

		ReportContext context = report.getReportContext();
		
		//Get from report properties
		String asynchRun = context.getProperty("asynchronousRun");
		// Only the text "true", in any case, selects the asynchronous path; a missing property
		// runs the report synchronously.
		if (asynchRun != null && "true".equalsIgnoreCase(asynchRun)) {
			//Asynchronously run report
			repResponse = runAsynch(report, reportRequest, req, inline, user);
		}  else {
			//Synchronously run report
			repResponse = runSynch(report, reportRequest, req, response, inline, user);
		}

		return repResponse;
	}
	
	/**
	 * Run report synchronously
	 * @param report
	 * @param reportRequest
	 * @param req
	 * @param response
	 * @param inline
	 * @param user
	 * @return always null
	 * @throws ReportException
	 * @throws IOException
	 */
	private ReportResponse runSynch(final Report report, final HttpReportRequest reportRequest, final HttpServletRequest req, final HttpServletResponse response, final boolean inline, final XDOPrincipal user) throws ReportException, IOException {
		// Renders straight into the servlet response, so a null result from run means the output
		// was already written.
		report.renderReportBodyHTTP(req, response, reportRequest, inline);	
		return null;
	}
	
	/**
	 * Run report asynchronously
	 * @param report
	 * @param reportRequest
	 * @param req
	 * @param inline
	 * @param user
	 * @throws IOException
	 * @throws ReportException
	 */
	private ReportResponse runAsynch(final Report report, final HttpReportRequest reportRequest, final HttpServletRequest req, final boolean inline, final XDOPrincipal user) throws IOException, ReportException {
		String absPath = report.getReportAbsPath();
		ReportResponse reportResponse = null;
		
		String key = req.getParameter("_id");
		// A missing or blank "_id" starts a new run. The fresh key is checked right away, and if
		// the task has not finished by then, the loading redirect is returned.
		if (key == null || (key = key.trim()).length() == 0) {
			key = runReport(report, reportRequest, req, inline, user);
		}
	
		
		ValueBean bean = beanMap.get(key);
		Future<ReportResponse> future = null;
		// The result is delivered only when the Future is done. A key not in the map, such as one
		// already fetched or cancelled, gets the loading redirect with stage "Preparing".
		if (bean != null && (future = bean.getFuture()) != null && future.isDone()) {
			try {
				// A cancelled run redirects to the cancel page. If get() throws, the error is
				// logged and null is returned.
				if (future.isCancelled()) {
					reportResponse = new HttpReportResponse();
					reportResponse.setRedirect(req.getContextPath() + cancelPath);
				} else {
					try {
						reportResponse = future.get();
					} catch (CancellationException ce) {
						Logger.log(ce, Logger.EXCEPTION);
					} catch (InterruptedException ie) {
						Logger.log(ie, Logger.EXCEPTION);
					} catch (ExecutionException ee) {
						Logger.log(ee, Logger.EXCEPTION);
					}
				}
			} finally {
				// Removing the entry in finally means each result can be fetched once; a later
				// poll with the same key falls into the not-found branch.
				beanMap.remove(key);
				if (Logger.isEnabled(2)) {
					Logger.log("Report completes: " + absPath + " for user: " + user.getName(), 2);	
				}
			}
		} else {
			reportResponse = new HttpReportResponse();
			
			StringBuilder builder = new StringBuilder();
			// The redirect carries _xdo (the report path), _id (the key) and _genstatus (the stage
			// text). The key also goes out as an "_id" header so the client can poll with it.
			builder.append(UIUtils.encode("_xdo", "UTF-8"))
					.append('=')
					.append(URLEncoder.encode(absPath, "UTF-8"));
			builder.append('&');
			builder.append(UIUtils.encode("_id", "UTF-8"))
					.append('=')
					.append(UIUtils.encode(key, "UTF-8"));
			
			String stage = "Preparing";
			if (bean != null) {
				ReportItemRunner runner = bean.getRunner();
				stage = runner.getStatus();
			}
			builder.append('&');
			builder.append(UIUtils.encode("_genstatus", "UTF-8"))
					.append('=')
					.append(UIUtils.encode(stage, "UTF-8"));
			
			reportResponse.setRedirect(req.getContextPath() + loadingPath + "?" + builder.toString());
			reportResponse.setHeader("_id", key);
		}
		
		return reportResponse;
	}
	
	/**
	 * Run report
	 * 
	 * @param report
	 * @param reportRequest
	 * @param req
	 * @param inline
	 * @param user
	 * @return the key of the background run
	 */
	private String runReport(final Report report, final HttpReportRequest reportRequest, final HttpServletRequest req, final boolean inline, final XDOPrincipal user) {
		String key = null;
		lock.lock();
		try {
			if (Logger.isEnabled(2)) {
				Logger.log("Start running report: " + report.getReportAbsPath() + " for user: " + user.getName(), 2);	
			}
			
			// The loop ensures the key is not already in use. Holding the lock makes the check and
			// the put one step with respect to other runReport and cancel calls.
			do {
				key = UUID.randomUUID().toString();
			} while(beanMap.containsKey(key));
			
			ReportItemRunner runner = new ReportItemRunner(report, reportRequest, req, inline, user);
			// With the default pool, submit after shutdown throws RejectedExecutionException and
			// no entry is stored.
			Future<ReportResponse> future = executor.submit(runner);
			ValueBean bean = new ValueBean(runner, future);
			beanMap.put(key, bean);	
		} finally {
			lock.unlock();
		}
		
		return key;
	}
	
	/**
	 * Cancel
	 * @param request
	 * @param user
	 */
	public boolean cancel(final HttpServletRequest request, final XDOPrincipal user) {
		//Retrieve the key of the background run
		String key = request.getParameter("_id");
		
		boolean success = false;
		if (Logger.isEnabled(Logger.STATEMENT)) {
			Logger.log("Cancel: " + request.getParameter("_xdo"), Logger.STATEMENT);
		}
		
		lock.lock();
		try {
			// A missing key or an unknown run counts as success, since there is nothing left to
			// stop.
			ValueBean bean = key == null ? null : beanMap.get(key);
			Future<ReportResponse> future = null;
			if (bean != null && (future = bean.getFuture()) != null) {				
				// cancel(true) interrupts a running task. Success also holds when the task had
				// already finished, as with a run that completed but was never polled: cancel
				// returns false but isDone is true, and the entry is removed, so its result is
				// discarded.
				success = future.cancel(true);
				if (Logger.isEnabled(Logger.STATEMENT)) {
					Logger.log(
							"Cancel path: " + request.getParameter("_xdo") 
							+ " [cancel : " + success + ", is done: " + future.isDone() + ", is cancelled: " + future.isCancelled() + "]", Logger.STATEMENT);	
				}

				success = success || future.isDone() || future.isCancelled();
				beanMap.remove(key);
				// Besides interrupting the thread, the run's report request is cancelled as well.
				if (bean.runner != null && bean.runner.repRequest != null) {
					bean.runner.repRequest.cancel();
				}
			} else {
				success = true;
			}
		} finally {
			lock.unlock();
		}
			
		return success;
	}
	
	/**
	 * Shutdown the running service
	 */
	public void shutdown() {
		// Running tasks may still finish, but no new runs are accepted. Clearing the map makes
		// every outstanding key unknown to later polls.
		executor.shutdown();
		beanMap.clear();
	}

}
