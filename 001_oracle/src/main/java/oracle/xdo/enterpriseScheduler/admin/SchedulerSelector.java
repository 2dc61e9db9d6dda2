/*
 * Exposes the choice of default scheduler as an admin component. getSelectedScheduler maps the
 * configured default scheduler source name, case-insensitively, to the Quartz or ESS wrapper
 * singleton, and returns null when there is no source or the name is anything else. Config reads
 * and writes go through SchedulerConfigInfo under the item ID "SchedulerSelector", which
 * SchedulerAdminWrapper also looks up to detect a scheduler switch. Diagnosis reports only when
 * nothing is selected, with an item whose result is 3; otherwise it returns null.
 */
package oracle.xdo.enterpriseScheduler.admin;

import oracle.xdo.enterpriseScheduler.admin.config.ConfigInterface;
import oracle.xdo.enterpriseScheduler.admin.config.ConfigItem;
import oracle.xdo.enterpriseScheduler.admin.diagnosis.DiagnosisInterface;
import oracle.xdo.enterpriseScheduler.admin.diagnosis.DiagnosisItem;
import oracle.xdo.enterpriseScheduler.admin.ess.ESSAdminWrapper;
import oracle.xdo.enterpriseScheduler.admin.quartz.QuartzAdminWrapper;
import oracle.xdo.servlet.scheduler.SchedulingServiceFactory;
import oracle.xdo.servlet.ui.admin.scheduler.SchedulerConfigInfo;
import oracle.xdo.servlet.ui.admin.scheduler.SchedulerSource;

class SchedulerSelector extends AdminComponentBase 
	implements ConfigInterface, DiagnosisInterface
{
	SchedulerSelector()
	{
		setComponentName("Scheduler Selector");
		setComponentDescription("Scheduler Selector Administration");
	}

	public AdminComponentBase getSelectedScheduler()
	{
    	// Resolved on every call rather than cached, so the result follows the latest
    	// updateDefaultScheduler. For example, a source named "QUARTZ" returns the Quartz wrapper.
    	SchedulerSource scheduler = SchedulerConfigInfo.getDefaultSchedulerSource();
    	if (scheduler != null)
    	{
    		if ("quartz".equalsIgnoreCase(scheduler.getName()))
    			return QuartzAdminWrapper.get();
    		if ("ess".equalsIgnoreCase(scheduler.getName()))
    			return ESSAdminWrapper.get();
    	}

    	return null;
	}
	
    public ConfigInterface ConfigInterface()
    {
    	return this;
    }
    
    public DiagnosisInterface DiagnosisInterface() 
    {
    	return this;
    }
    
    public ConfigItem readConfig()
	{
		ConfigItem item = new ConfigItem("SchedulerSelector", 
			"Scheduler Selection", SchedulerConfigInfo.getDefaultSchedulerName(), 
			4);
		return item;
	}
	
	public void writeConfig(ConfigItem configIn)
	{
		ConfigItem item = configIn.findItem("SchedulerSelector");
		if (item != null && item.checkConfigChanged())
		{
			// The second argument is true for a locally made change and false for a remote one.
			SchedulerConfigInfo.updateDefaultScheduler(item.getValue(), !item.isRemote());
		}
	}

    public void applyConfig(ConfigItem configIn) throws Exception
	{
		ConfigItem item = configIn.findItem("SchedulerSelector");
		if (item != null && item.checkConfigChanged())
		{
			SchedulerConfigInfo.updateDefaultScheduler(item.getValue(), !item.isRemote());
            // Unlike writeConfig, applying also resets the scheduling service through
            // SchedulingServiceFactory.
            SchedulingServiceFactory.resetSchedulingService();
		}
    }

	public void releaseConfig()
	{
		// Resets both SchedulerConfigInfo and the scheduling service.
		// SchedulerAdminWrapper.releaseConfig, and so stopAndRelease, reaches this.
		SchedulerConfigInfo.reset();
		SchedulingServiceFactory.resetSchedulingService();
	}

	// DiagnosisInterface
	public DiagnosisItem diagnose()
	{
    	AdminComponentBase scheduler = getSelectedScheduler();
    	if (scheduler == null)
    	{
    		DiagnosisItem item = new DiagnosisItem("Scheduler", "Scheduler Selector");
    		item.setResult(3);
    		item.setResultDetail(SchedulerAdminWrapper.NO_SCHEUDLER_ERROR);
    		return item;
    	}

    	return null;
	}
}
