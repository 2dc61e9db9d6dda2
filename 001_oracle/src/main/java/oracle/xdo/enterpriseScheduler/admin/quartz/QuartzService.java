/*
 * Starts and stops the Quartz scheduler and records each transition as a new ServiceStatus. start
 * builds a StdSchedulerFactory from the database-held Quartz properties, first swapping the
 * encrypted password entry for a decrypted plain one. When no database is configured, it uses
 * Quartz's default configuration and records a warning status instead. Status moves from INITED
 * through STARTING to STARTED or STARTED_WARNING, or to ERROR_START on failure. stop moves through
 * STOPPING to STOPPED, or to ERROR_STOP. getScheduler and stop need start to have assigned the
 * factory first.
 */
package oracle.xdo.enterpriseScheduler.admin.quartz;

import java.util.Properties;

import oracle.xdo.common.log.Logger;
import oracle.xdo.enterpriseScheduler.admin.database.DatabaseAdminWrapper;
import oracle.xdo.enterpriseScheduler.admin.service.ServiceInterface;
import oracle.xdo.enterpriseScheduler.admin.service.ServiceStatus;
import oracle.xdo.enterpriseScheduler.util.ProcessorUtil;
import oracle.xdo.servlet.scheduler.ProcessingException;
import oracle.xdo.servlet.security.SecurityHandler;

import org.quartz.Scheduler;
import org.quartz.impl.StdSchedulerFactory;

class QuartzService implements ServiceInterface
{
    /**
     * Replaced, never changed in place, on each transition. A status object already returned by
     * getServiceStatus therefore keeps the state it had when it was fetched.
     */
    private ServiceStatus mStatus;
    private StdSchedulerFactory mFactory = null;
    
    QuartzService()
    {
        mStatus = new ServiceStatus( ServiceStatus.STATUS_INITED );
    }

    Scheduler getScheduler() throws Exception
    {
        return mFactory.getScheduler();
    }
    
    public ServiceStatus getServiceStatus()
    {
        return mStatus;
    }
    
    public void start()
        throws Exception
    {
        // STARTED and STARTED_WARNING both count as started, so a repeated start returns at once.
        // After ERROR_START or STOPPED, start runs again and builds a new factory.
        if(mStatus.isStarted())
            return;
        
        String msg = null;

        try
        {
            msg = "QuartzService is to start Quartz.";
            ProcessorUtil.logEvent( "QuartzService" , msg);

            // change status to Starting
            mStatus = new ServiceStatus( ServiceStatus.STATUS_STARTING );
     
            if ( DatabaseAdminWrapper.get().isDatabaseConfigured() )
            {
                // The password is decrypted before the factory is constructed, so the factory only
                // ever receives the plain password key.
                Properties propConfig = DatabaseAdminWrapper.get().getQuartzConfig().getProperties();
                filterConfig(propConfig);
                decryptPassword( propConfig );
                mFactory  = new StdSchedulerFactory(propConfig);
                startQuartzServer();
                mStatus = new ServiceStatus( ServiceStatus.STATUS_STARTED );  
            }
            else
            {
                // The no-argument StdSchedulerFactory lets Quartz load its own default properties
                // when getScheduler is first called.
                mFactory  = new StdSchedulerFactory();
                String warning = "Quartz configuration has not been setup. Using the default config file to boot Quartz. ";
                ProcessorUtil.logException( "QuartzService" , warning);
                startQuartzServer();
                // The warning text is stored as detail, so the diagnosis reads "Quartz Start
                // Warning; Quartz configuration has not been setup...".
                mStatus = new ServiceStatus( ServiceStatus.STATUS_STARTED_WARNING, warning );              
            }

            msg = "QuartzService successfully started Quartz.";
            ProcessorUtil.logEvent( "QuartzService", msg );
        }
        catch ( Exception e )
        {
            msg = ProcessorUtil.errorMessageForLog( "QuartzService failed to start Quartz." , e);
            ProcessorUtil.logException( "QuartzService" , msg);

            // The status is recorded before the rethrow, so the diagnosis reports the start error
            // even though the caller also receives the exception.
            mStatus = new ServiceStatus( ServiceStatus.STATUS_ERROR_START, e );
            
            throw e;
        }
    }
    
    private void startQuartzServer() throws Exception
    {
         Scheduler scheduler = mFactory.getScheduler();
         // Only a scheduler reporting standby mode is started; in any other state the call leaves
         // it unchanged.
         if ( scheduler != null && scheduler.isInStandbyMode() )
         {
            scheduler.start();
         }
    }
    
    public void stop()
        throws Exception
    {
        String msg = null;

        try
        {
            msg = "QuartzService is to stop Quartz.";
            ProcessorUtil.logEvent( "QuartzService", msg );

            mStatus = new ServiceStatus( ServiceStatus.STATUS_STOPPING );
            
            Scheduler scheduler = mFactory.getScheduler();
            if(scheduler != null && !scheduler.isShutdown())
            {
                // Quartz's no-argument shutdown does not wait for running jobs to finish.
                scheduler.shutdown();
                scheduler = null;
            }
            mStatus = new ServiceStatus( ServiceStatus.STATUS_STOPPED );
            
            msg = "QuartzService successfully stopped Quartz.";
            ProcessorUtil.logEvent( "QuartzService", msg );
        }
        catch ( Exception e )
        {
            msg = ProcessorUtil.errorMessageForLog( "QuartzService failed to stop Quartz.", e);
            ProcessorUtil.logException( "QuartzService", msg );
            
            mStatus = new ServiceStatus( ServiceStatus.STATUS_ERROR_STOP, e );
            
            throw e;
        }

    }
    
    private static Properties filterConfig(Properties propConfig)
    {
        return propConfig;
    }

    private void decryptPassword( Properties pr)
    throws ProcessingException
    {
        // When an encrypted password is present, the decrypted value overwrites any plain
        // password. If decryption returns null, an existing plain password is kept and only the
        // log level differs. In every case the encrypted key is removed, so Quartz sees only the
        // plain key.
        if ( pr.getProperty( "org.quartz.dataSource.myDS.encryptedPassword" ) != null )
        {
            String password = SecurityHandler.getHandler().
                decrypt( pr.getProperty( "org.quartz.dataSource.myDS.encryptedPassword" ) );

            if (password == null)
            {
                if (pr.getProperty( "org.quartz.dataSource.myDS.password" ) == null)
                {
                    Logger.log("Failed to decrypt password in the quartz config file. Quartz connection will fail because no password available. ",
                        Logger.EXCEPTION);
                }
                else
                {
                    Logger.log("Failed to decrypt password in the quartz config file. Using plain password for the quartz connection. ",
                        Logger.STATEMENT);
                }
            }
            else
            {
                pr.setProperty( "org.quartz.dataSource.myDS.password", password);
            }
            pr.remove("org.quartz.dataSource.myDS.encryptedPassword");
        }
    }
}
