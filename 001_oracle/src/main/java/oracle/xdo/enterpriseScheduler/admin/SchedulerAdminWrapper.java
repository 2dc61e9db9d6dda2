/*
 * Serves as the single root of the scheduler administration tree. Its children are the scheduler
 * selector, the JMS, cluster, database and checkpoint wrappers, and the currently selected
 * scheduler. Start, stop, diagnosis and config read, write and release are passed to every child
 * that exposes the matching interface. Start and stop call every child even after a failure,
 * rethrow only the first exception, and record the outcome in a fresh ServiceStatus. applyConfig
 * broadcasts locally made changes to the cluster, applies config to each fixed component in a set
 * order, and swaps the scheduler child when the selection changes.
 */
package oracle.xdo.enterpriseScheduler.admin;

import java.util.Vector;

import oracle.xdo.enterpriseScheduler.admin.checkpoint.CheckpointAdminWrapper;
import oracle.xdo.enterpriseScheduler.admin.cluster.ClusterAdminWrapper;
import oracle.xdo.enterpriseScheduler.admin.cluster.JMSAdminWrapper;
import oracle.xdo.enterpriseScheduler.admin.config.ConfigInterface;
import oracle.xdo.enterpriseScheduler.admin.config.ConfigItem;
import oracle.xdo.enterpriseScheduler.admin.database.DatabaseAdminWrapper;
import oracle.xdo.enterpriseScheduler.admin.diagnosis.DiagnosisInterface;
import oracle.xdo.enterpriseScheduler.admin.diagnosis.DiagnosisItem;
import oracle.xdo.enterpriseScheduler.admin.diagnosis.DiagnosisItemFlat;
import oracle.xdo.enterpriseScheduler.admin.service.ServiceInterface;
import oracle.xdo.enterpriseScheduler.admin.service.ServiceStatus;
import oracle.xdo.enterpriseScheduler.jmswrapper.JMSContext;
import oracle.xdo.enterpriseScheduler.util.ProcessorUtil;

// The overall wrapper for the scheduler administration
public class SchedulerAdminWrapper extends AdminComponentBase 
	implements ServiceInterface, DiagnosisInterface, ConfigInterface
{
    /**
     * Display name and description of the root component; the name also labels the root diagnosis
     * and config items.
     */
    public static final String COMPONENT_EnterpriseScheudler = "Enterprise Scheduler";
    public static final String DESC_EnterpriseScheudler = "Enterprise Scheduler Administration";

    public static final String COMPONENT_JMS = "JMS";
    public static final String DESC_JMS = "JMS Component Administration";
    public static final String COMPONENT_DB = "Database";
    public static final String DESC_DB = "Database Component Administration";
    public static final String COMPONENT_SCHEDULER_SELECTOR = "Scheduler Selector";
    public static final String DESC_SCHEDULER_SELECTOR = "Scheduler Selector Administration";
    public static final String COMPONENT_QRTZ = "Quartz";
    public static final String DESC_QRTZ = "Quartz Component Administration";
    public static final String COMPONENT_ESS = "Enterprise Scheduler Services";
    public static final String DESC_ESS = "Enterprise Scheduler Services Component Administration";
    public static final String COMPONENT_CLUSTER = "Cluster";
    public static final String DESC_CLUSTER = "Cluster Administration";
    public static final String COMPONENT_CHECKPOINT = "Checkpoint";
    public static final String DESC_CHECKPOINT = "Checkpoint Administration";
    
    /**
     * Detail text that SchedulerSelector puts on its diagnosis item when no scheduler is selected.
     */
    public static final String NO_SCHEUDLER_ERROR = "No scheduler is selected. Enterprise Scheduler is turned off.";

    public static final String APPCOMP_SCHEDULER = "SCHEDULER";
    public static final String APPCOMPV_SCHEDULER_SCHEMA_VERSION = "SCHEMA_VERSION";
    public static final String APPCOMPVD_SCHEDULER_SCHEMA_VERSION="11.1.01";

    // Singleton wrapper object
	public static synchronized SchedulerAdminWrapper get()
	{
		// Creates the instance on the first call. The method is synchronized on the class, so
		// concurrent first calls build exactly one wrapper. Construction also fetches the child
		// wrappers' own singletons.
		if (s_wrapper == null)
			s_wrapper = new SchedulerAdminWrapper();
		return s_wrapper;
	}
	
	public static synchronized boolean isStarted()
	{
		// Returns false before the wrapper exists, without creating it, so polling the status
		// never triggers initialization.
		if (s_wrapper == null)
			return false;

		return s_wrapper.getServiceStatus().isStarted();
	}
		
	private SchedulerAdminWrapper()
	{
		setComponentName(COMPONENT_EnterpriseScheudler);
		setComponentDescription(DESC_EnterpriseScheudler);
		init();
	}
	
	private void init()
	{
		// Child order fixes the order of start, stop, diagnosis and config reads: selector, JMS,
		// cluster, database, checkpoint, then the selected scheduler. The scheduler is null when
		// none is chosen; addChildComponent then drops it, and applyConfig adds one later if the
		// selection changes.
		mSchedulerSelector = new SchedulerSelector();
		addChildComponent(mSchedulerSelector);
		addChildComponent(JMSAdminWrapper.get());
		addChildComponent(ClusterAdminWrapper.get());
		addChildComponent(DatabaseAdminWrapper.get());
		addChildComponent(CheckpointAdminWrapper.get());
		addChildComponent(mSchedulerSelector.getSelectedScheduler());
	}
	
    public boolean isSchedulerConfigured()
    {
    	// Returns true only when a scheduler is selected and JMS is enabled; if either is missing
    	// it returns false.
    	return (mSchedulerSelector.getSelectedScheduler() != null && 
                JMSContext.get().isJMSEnabled());
    }
    
    /**
     * These overrides replace the null defaults, so the root itself serves all three roles.
     */
    public ServiceInterface ServiceInterface()
    {
    	return this;
    }
    
    public DiagnosisInterface DiagnosisInterface() 
    {
    	return this;
    }
    
    public ConfigInterface ConfigInterface()
    {
    	return this;
    }
    
	// ServiceInterface
	public ServiceStatus getServiceStatus()
	{
		return mStatus;
	}
	
	public synchronized void start() throws Exception
	{
		// A second start while the status reports started does nothing.
		if (mStatus.isStarted())
			return;
			
		try
		{
			// The status becomes ServiceStatus(10) before any child runs and ServiceStatus(11)
			// only after every child started. It becomes ServiceStatus(111, e), holding the
			// exception, when anything in this block throws, including the checkpoint calls.
			mStatus = new ServiceStatus(10);
       	    CheckpointAdminWrapper.get().resetCheckpointService();

			Exception ex = null;
			AdminComponent[] childComps = getChildComponents();
			for (int i = 0; i < childComps.length; i++)
			{
				if (childComps[i].ServiceInterface() != null)
				{
					// Call start on every child component, even after a failure.
					try
					{
						childComps[i].ServiceInterface().start();
					}
					catch (Exception e)
					{
						// Remember the first exception
						if (ex == null)
							ex = e;
					}
				}
			}

			// after all the components are started, reset the jobs assigned to this node
		    CheckpointAdminWrapper.get().resetNodeJobsAsync();
		    
			// Only the first child failure propagates and later ones are dropped. The catch below
			// records it in the status and rethrows it.
			if (ex != null)
				throw ex;

			mStatus = new ServiceStatus(11);
		}
		catch (Exception e)
		{
			mStatus = new ServiceStatus(111, e);
			throw e;
		}
	}
	
	public synchronized void stop() throws Exception
	{
		try
		{
			// Unlike start, stop has no already-stopped guard. Each call sets ServiceStatus(20),
			// then ServiceStatus(21) after all children stopped, or ServiceStatus(121, e) with the
			// first failure.
			mStatus = new ServiceStatus(20);

			AdminComponent[] childComps = getChildComponents();
			Exception ex = null;
			for (int i = 0; i < childComps.length; i++)
			{
				if (childComps[i].ServiceInterface() != null)
				{
					// Call stop on every child component, even after a failure.
					try
					{
						childComps[i].ServiceInterface().stop();
					}
					catch (Exception e)
					{
						if (ex == null)
							ex = e;
					}
				}
			}

			if (ex != null)
				throw ex;

			mStatus = new ServiceStatus(21);
		}
		catch (Exception e)
		{
			mStatus = new ServiceStatus(121, e);
			throw e;
		}
	}
	
	public synchronized void stopAndRelease() throws Exception
	{
		Exception ex = null;
		try
		{
			stop();
		}
		catch(Exception e)
		{
			ex = e;
		}

		// Runs even if stop threw. The monitor is re-entrant, so this nested synchronized call
		// does not block. The stop exception is rethrown only after release.
		releaseConfig();
		
		if (ex != null)
			throw ex;
	}
	
	// DiagnosisInterface
	public DiagnosisItem diagnose()
	{
		System.out.println("[Scheduler Diagnosis] diagnosing: Enterprise Scheduler");
		DiagnosisItem rootItem = new DiagnosisItem("Root", COMPONENT_EnterpriseScheudler);
		AdminComponent[] childComps = getChildComponents();
		for (int i = 0; i < childComps.length; i++)
		{
			AdminComponent childComp = childComps[i];
			// Children without a diagnosis interface are skipped. The selector returns null when a
			// scheduler is selected, and that value is passed to addChildItem as is.
			if (childComp.DiagnosisInterface() != null)
			{
				DiagnosisItem item = childComp.DiagnosisInterface().diagnose();
				rootItem.addChildItem(item);
			}
		}
		
		// Called after all children are attached, so it sees every child item.
		rootItem.rippleResultOneLevel();
		
		System.out.println("[Scheduler Diagnosis] finished diagnosing: Enterprise Scheduler");
		return rootItem;
	}

	public DiagnosisItemFlat[] diagnoseFlatResult() throws Exception
	{
		Vector<DiagnosisItemFlat> result = new Vector<DiagnosisItemFlat>();
		
		DiagnosisItem rootItem = diagnose();
		hierarchy2Flat(result, rootItem, 0);

		return result.toArray(new DiagnosisItemFlat[result.size()]);
	}

	private void hierarchy2Flat(Vector<DiagnosisItemFlat> result, DiagnosisItem item, int level)
	{
		// Walks the tree depth first, pre-order, so each item comes before its descendants. Level
		// counts depth from 0 at the root: root 0, a child 1, a grandchild 2.
		DiagnosisItemFlat flatItem = new DiagnosisItemFlat(item, level);
		result.add(flatItem);
		DiagnosisItem[] children = item.getChildItems();
		for (int i = 0; i < children.length; i++)
		{
			hierarchy2Flat(result, children[i], level + 1);
		}
	}
	
	// ConfigInterface
	// Read the whole Enterprise Scheduler config tree
	public ConfigItem readConfig() throws Exception
	{
		// The top item has ID "Root" and holds one item per config-capable child, in child order.
		// writeConfig and applyConfig act only on trees whose top ID is "Root".
		ConfigItem rootItem = new ConfigItem("Root", COMPONENT_EnterpriseScheudler);
		AdminComponent[] childComps = getChildComponents();
		for (int i = 0; i < childComps.length; i++)
		{
			if (childComps[i].ConfigInterface() != null)
			{
				ConfigItem item = childComps[i].ConfigInterface().readConfig();
				rootItem.addChildItem(item);
			}
		}
		return rootItem;
	}
	
	// write the config tree through each child component
	public synchronized void writeConfig(ConfigItem configIn) throws Exception
	{
		// Null input, a tree not rooted at "Root", and an unchanged tree are all ignored.
		// Otherwise every config-capable child receives the whole tree and picks out its own
		// items, as the selector does with findItem.
		if (configIn != null && "Root".equals(configIn.getID()) &&
			configIn.checkConfigChanged())
		{
			AdminComponent[] childComps = getChildComponents();
			for (int i = 0; i < childComps.length; i++)
			{
				if (childComps[i].ConfigInterface() != null)
					childComps[i].ConfigInterface().writeConfig(configIn);
			}
		}
	}
	
	public synchronized void releaseConfig() 
	{
		// Asks each config-capable child to release its config, in child order.
		AdminComponent[] childComps = getChildComponents();
		for (int i = 0; i < childComps.length; i++)
		{
			if (childComps[i].ConfigInterface() != null)
				childComps[i].ConfigInterface().releaseConfig();
		}
	}
	
	private Exception applyConfigComponent(ConfigItem configIn, AdminComponentBase component)
	{
        // Never throws. A failure is logged, printed and returned wrapped, with the message
        // "<component name>: <cause message>" and the original as cause, so applyConfig can move
        // on to the next component.
        Exception ex = null;
        try
        {
            if (component.ConfigInterface() != null)
                component.ConfigInterface().applyConfig(configIn);
        }
        catch(Exception e)
        {
            ex = new Exception(component.getComponentName() + ": " + e.getMessage(), e);
            String msg = ProcessorUtil.errorMessageForLog(
                s_ApplyConfigErrorPrefix + component.getComponentName() + " caught error.",
                e);
            ProcessorUtil.logException(TRACE_CALLER, msg);
            System.out.println(msg);
        }
        
        return ex;
	}
	
	// apply the config to the existing instance in memory
	public synchronized void applyConfig(ConfigItem configIn) throws Exception
	{
		// Same guard as writeConfig: only a changed tree rooted at "Root" is applied.
		if (configIn != null && "Root".equals(configIn.getID()) &&
			configIn.checkConfigChanged())
		{
			Exception ex = null;
			Exception firstEx = null;
            
			// If the call is local, cycle the call to all nodes in the cluster
			if (JMSContext.get().isJMSEnabled() && !configIn.isRemote())
				ClusterAdminWrapper.get().broadcastConfigMessage(configIn);

			// Save the old scheduler component first, because the scheduler
			// selection might change.
			boolean schedulerChanged = false;
			// Captured before the selector applies its item, because after that
			// getSelectedScheduler returns the new choice.
			AdminComponentBase oldScheduler = mSchedulerSelector.getSelectedScheduler();
			ConfigItem schedulerItem = configIn.findItem("SchedulerSelector");
			if (schedulerItem != null && schedulerItem.checkConfigChanged())
			{
				// The scheduler is changed, we need to remove the old one first, then apply the new one.
				schedulerChanged = true;
				// Removed from the children now, so later loops over the children no longer reach
				// it. It is stopped further down, after the fixed components have applied their
				// config.
				removeChildComponent(oldScheduler);
			}
				
            // Allow each component to apply its config
            ex = applyConfigComponent(configIn, mSchedulerSelector);
            // Only the first error across all steps is kept. The selector runs first, so the new
            // default scheduler is in place before checkpoint, cluster, JMS and database apply
            // theirs. Each of these runs whether or not an earlier one failed.
            if (ex!=null && firstEx==null) firstEx = ex;
            
            ex = applyConfigComponent(configIn, CheckpointAdminWrapper.get());
            if (ex!=null && firstEx==null) firstEx = ex;
            
            ex = applyConfigComponent(configIn, ClusterAdminWrapper.get());
            if (ex!=null && firstEx==null) firstEx = ex;

            ex = applyConfigComponent(configIn, JMSAdminWrapper.get());
            if (ex!=null && firstEx==null) firstEx = ex;

            ex = applyConfigComponent(configIn, DatabaseAdminWrapper.get());
            if (ex!=null && firstEx==null) firstEx = ex;

            // A stop failure on the old scheduler is only logged and never returned. A start
            // failure on the new scheduler becomes firstEx if nothing failed earlier.
            if (schedulerChanged)
			{
				// The scheduler is changed, we need to stop the old one first, then start the new one. 
					// Stop the old scheduler.
                if (oldScheduler != null && oldScheduler.ServiceInterface() != null)
                {
                    try
                    {
                        oldScheduler.ServiceInterface().stop();
                    }
                    catch (Exception e)
                    {
                        String msg = ProcessorUtil.errorMessageForLog(
                            s_ApplyConfigErrorPrefix + oldScheduler.getComponentName() + " caught error at stop.",
                            e);
                        ProcessorUtil.logException(TRACE_CALLER, msg);
                        System.out.println(msg);
                    }
                }

                // Add and then start the new scheduler.
                AdminComponentBase newScheduler = mSchedulerSelector.getSelectedScheduler();
				// addChildComponent drops null, so switching to a name that maps to no scheduler
				// leaves no scheduler child.
				addChildComponent(newScheduler);
                
                if (newScheduler != null && newScheduler.ServiceInterface() != null)
                {
                    try
                    {
                        newScheduler.ServiceInterface().start();
                    }
                    catch (Exception e)
                    {
                        String msg = ProcessorUtil.errorMessageForLog(
                            s_ApplyConfigErrorPrefix + newScheduler.getComponentName() + " caught error at start.",
                            e);
                        ProcessorUtil.logException(TRACE_CALLER, msg);
                        System.out.println(msg);
                        if (firstEx==null)
                            firstEx = new Exception(newScheduler.getComponentName() + ": " + e.getMessage(), e);
                    }
                }
			}
			else if (oldScheduler != null && oldScheduler.ConfigInterface() != null)
			{
				// The scheudler is not changed, apply the config to the original scheduler component.
				ex = applyConfigComponent(configIn, oldScheduler);
				// When the selection is unchanged, the existing scheduler gets its config last,
				// after the fixed components.
				if (ex!=null && firstEx==null) firstEx = ex;
			}
			
			// Status is broadcast even when a component failed, before the first error is thrown.
			ClusterAdminWrapper.get().broadcastStatusMessage();
            
            if(firstEx!=null)
            {
                throw firstEx;
            }
		}
	}
	
    
	/**
	 * Created only by get(); isStarted reads it without creating it.
	 */
	private static SchedulerAdminWrapper s_wrapper = null;
    private ServiceStatus mStatus = new ServiceStatus(0);
    /**
     * Set once in init. Its selection is looked up through SchedulerConfigInfo on each call, so it
     * follows config changes.
     */
    private SchedulerSelector mSchedulerSelector;
    
    private static final String TRACE_CALLER = "SchedulerAdminWrapper";
    
    private static final String s_ApplyConfigErrorPrefix = "SchedulerAdminWrapper.applyConfig ";
}
