package oracle.xdo.service.scheduling.impl.ess;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.EJBs;
import javax.naming.Context;
import javax.naming.InitialContext;

import oracle.as.scheduler.AsyncRequestBeanRemote;
import oracle.as.scheduler.JobDefinition;
import oracle.as.scheduler.JobType;
import oracle.as.scheduler.MetadataObjectId;
import oracle.as.scheduler.MetadataServiceLocal;
import oracle.as.scheduler.RequestDetail;
import oracle.as.scheduler.RuntimeServiceLocal;
import oracle.xdo.enterpriseScheduler.util.ProcessorUtil;

/**
 * Factory to keep BIP specific Job types in memory
 */

@EJBs( {
		@EJB( description = "Reference to RuntimeServiceBean", name = "ess/runtime", beanInterface = RuntimeServiceLocal.class, beanName = "RuntimeServiceBean" ),
		@EJB( description = "Reference to MetadataServiceBean", name = "ess/metadata", beanInterface = MetadataServiceLocal.class, beanName = "MetadataServiceBean" ) } )
public class EssFactory {

	// to lookup local b i services
	private static MetadataServiceLocal mMetaDataService = null;
	private static RuntimeServiceLocal mRuntimeService = null;

	// to lookup fusion service
	private static AsyncRequestBeanRemote mAsyncRequestService = null;

	// BIP ESS runtime jobtype. Provide mapping to a custom implementation of
	// the AsyncExecuteable interface
	private static JobType mJavaJobType = null;
	private static String mJavaJobName = "JavaJobDefType";

	
	// provide a job definition bean which will be used for submitting all the jobs
	// from BIP to ESS.
	private static JobDefinition mJobDefinition = null;

	public static final String mApplicationName = "BI Publisher";
	public static final String mJobDefName = "BIPublisherJob";

	private Enumeration<MetadataObjectId> m_jobSetChoices;
	private Enumeration<MetadataObjectId> m_jobDefChoices;
	private Enumeration<MetadataObjectId> m_scheduleChoices;

	private List<RequestDetail> m_reqDetails;

	/**
	 * get the meta data service to create a job definition
	 */
	public static MetadataServiceLocal getMetadataService() throws Exception {
		if (mMetaDataService != null) {
			return mMetaDataService;
		}

		Context initial = new InitialContext();
		mMetaDataService = (MetadataServiceLocal) initial
				.lookup("java:comp/env/ess/metadata");
		return mMetaDataService;
	}

	/**
	 * get the async request service
	 */
	public static AsyncRequestBeanRemote getAsyncRequestService(
			String bipURLStr) throws Exception {

		
		
		if (mAsyncRequestService != null) {
			return mAsyncRequestService;
		}

		String lookupStr = "t3:localhost:10217";

		ProcessorUtil.logStatement("AsyncRequestBeanLocal.getAsyncRequestService", "Begin service lookup with URL string=" + bipURLStr);

		try {
			URL bipURL = new URL(bipURLStr);
			int port = bipURL.getPort();
			String host = bipURL.getHost();
			lookupStr = host + ":" + Integer.toString(port);
			ProcessorUtil.logStatement("AsyncRequestBeanLocal.getAsyncRequestService", "Calculated lookup string=" + lookupStr);
		}
		catch (MalformedURLException me) {
			ProcessorUtil.logStatement("AsyncRequestBeanLocal.getAsyncRequestService", "Unable to get BIP Url for lookup");
		}
		
		Hashtable env = new Hashtable();
		env.put(Context.PROVIDER_URL, lookupStr);
		Context initial = new InitialContext(env);
		mAsyncRequestService = (AsyncRequestBeanRemote) initial
				.lookup("bipess/asyncrequest");

		ProcessorUtil.logStatement("AsyncRequestBeanLocal.getAsyncRequestService", "service lookup for bipess/asyncrequest");
		return mAsyncRequestService;
	}

	/**
	 * get the runtime service to create a request
	 */
	public static RuntimeServiceLocal getRuntimeService() throws Exception {
		if (mRuntimeService != null) {
			return mRuntimeService;
		}

		Context initial = new InitialContext();
		System.out.println("Class Loader Info start...");
		System.out.println(
				Thread.currentThread().getContextClassLoader().toString());
		if (initial.lookup("java:comp/env/ess/runtime") != null) {
			System.out.println("RUN Time Look"
					+ initial.lookup("java:comp/env/ess/runtime").toString());
		} else {
			System.out.println("null object from initial lookup");
		}
		System.out.println("Before Run time Service...");

		mRuntimeService = (RuntimeServiceLocal) initial
				.lookup("java:comp/env/ess/runtime");
		System.out.println("After Run time Service...");
		System.out.println("mRuntimeService" + mRuntimeService.toString());
		return mRuntimeService;
	}

	/**
	 * return the global job type. JobDefinitions will use this type to allow
	 * ESS to instantiate BIP implemented jobs
	 * 
	 * @return The global job type
	 */
	private static JobType getJobType() {
		if (mJavaJobType == null) {
			mJavaJobType = new JobType(mJavaJobName,
					JobType.ExecutionType.JAVA_TYPE);
		}
		return mJavaJobType;
	}

	/**
	 * return the global job definition object for BIP jobs.
	 * 
	 * @return The global job definition
	 */
	private static JobDefinition getJobDefinition() {
		if (mJobDefinition == null) {
			mJobDefinition = new JobDefinition(mJobDefName, getJobType()
					.getMetadataObjectId());
		}
		return mJobDefinition;
	}

}
