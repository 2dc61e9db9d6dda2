/*
 * Process-wide singleton that gives the admin framework access to Quartz. It owns one
 * QuartzService, which starts and stops the scheduler and tracks status, and one DiagnosisSupport.
 * It hands itself out as its own service, diagnosis and config interface. start and stop are
 * synchronized on the singleton. applyConfig restarts Quartz only when the "DB" config item has
 * changed and reports runtime impact 4.
 */
package oracle.xdo.enterpriseScheduler.admin.quartz;

import oracle.xdo.common.log.Logger;
import oracle.xdo.enterpriseScheduler.admin.AdminComponentBase;
import oracle.xdo.enterpriseScheduler.admin.config.ConfigInterface;
import oracle.xdo.enterpriseScheduler.admin.config.ConfigItem;
import oracle.xdo.enterpriseScheduler.admin.diagnosis.DiagnosisInterface;
import oracle.xdo.enterpriseScheduler.admin.diagnosis.DiagnosisItem;
import oracle.xdo.enterpriseScheduler.admin.service.ServiceInterface;
import oracle.xdo.enterpriseScheduler.admin.service.ServiceStatus;
import oracle.xdo.servlet.scheduler.SchedulingServiceFactory;

import org.quartz.Scheduler;

public class QuartzAdminWrapper extends AdminComponentBase implements
        ServiceInterface, DiagnosisInterface, ConfigInterface
{
    private static QuartzAdminWrapper s_wrapper = null;

    QuartzService    mQuartzService;

    DiagnosisSupport mDiagnosisSupport;

    /**
     * Lazy creation under the class lock means concurrent first calls all receive the same
     * instance.
     */
    public static synchronized QuartzAdminWrapper get()
    {
        if (s_wrapper == null)
        {
            s_wrapper = new QuartzAdminWrapper();
        }

        return s_wrapper;
    }

    private QuartzAdminWrapper()
    {
        this.setComponentName("Quartz");
        this.setComponentDescription("Quartz Component Administration");

        mQuartzService = new QuartzService();
        mDiagnosisSupport = new DiagnosisSupport();
    }

    public Scheduler getScheduler() throws Exception
    {
        return mQuartzService.getScheduler();
    }

    /**
     * Each interface accessor returns this same object, so every caller reaches the one shared
     * QuartzService and its status.
     */
    @Override
    public ServiceInterface ServiceInterface()
    {
        return this;
    }

    @Override
    public DiagnosisInterface DiagnosisInterface()
    {
        return this;
    }

    @Override
    public ConfigInterface ConfigInterface()
    {
        return this;
    }

    public ServiceStatus getServiceStatus()
    {
        return mQuartzService.getServiceStatus();
    }

    public synchronized void start() throws Exception
    {
        mQuartzService.start();
    }

    public synchronized void stop() throws Exception
    {
        Exception error = null;
        try
        {
            mQuartzService.stop();
        }
        catch(Exception e)
        {
            error = e;
        }
        // Runs even after a failed shutdown, because the exception is saved and rethrown only
        // afterwards. The factory reset therefore happens on both paths.
        SchedulingServiceFactory.resetSchedulingService();
        if(error != null)
            throw error;
    }

    public DiagnosisItem diagnose()
    {
        return mDiagnosisSupport.diagnose();
    }

    public void applyConfig( ConfigItem config )
        throws Exception
    {
        ConfigItem db = config.findItem("DB");

        // A missing DB item or one that has not changed returns at once and leaves Quartz running
        // as it is.
        if ((null == db) || (!db.checkConfigChanged()))
            return;

        // a database change that requires a restart restarts Quartz
        if (db.checkRuntimeInpact() == 4)
        {
            try
            {
                stop();
            }
            catch (Exception e)
            {
                // A failed stop is only logged, so the restart still goes ahead. A failure in
                // start, by contrast, propagates to the caller.
                Logger.log(this, e, Logger.EXCEPTION);
            }

            start();
            // Requested after start, so the scheduling service is obtained again following the
            // reset that stop performed.
            SchedulingServiceFactory.getSchedulingService();
        }
    }

    public ConfigItem readConfig()
    {
        // No configuration is exposed: this returns null, and writeConfig and releaseConfig do
        // nothing.
        return null;
    }

    public void writeConfig( ConfigItem configIn )
    {
    }

    public void releaseConfig()
    {
    }
}

// end of class

/*
 * Local Variables:
 *   c-indentation-style: java
 *   c-basic-offset: 4
 *   tab-width: 4
 *   indent-tabs-mode: nil
 * End:
 */
