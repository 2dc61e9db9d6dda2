/*
 * Builds the Quartz branch of the scheduler diagnosis tree. The root item "QRTZ" gets two
 * children. One lists the Quartz configuration properties held by DatabaseAdminWrapper. The other
 * reports the service status kept by the QuartzAdminWrapper singleton, which owns this object, and
 * adds any init exception from SchedulingServiceFactory. Each stage prints a start line to
 * standard output.
 */
package oracle.xdo.enterpriseScheduler.admin.quartz;

import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;

import oracle.xdo.enterpriseScheduler.admin.AdminComponentBase;
import oracle.xdo.enterpriseScheduler.admin.database.DatabaseAdminWrapper;
import oracle.xdo.enterpriseScheduler.admin.diagnosis.DiagnosisInterface;
import oracle.xdo.enterpriseScheduler.admin.diagnosis.DiagnosisItem;
import oracle.xdo.servlet.scheduler.SchedulingServiceFactory;

class DiagnosisSupport implements DiagnosisInterface
{
    public DiagnosisSupport()
    {
    }


    public DiagnosisItem diagnose()
    {
        System.out.println("[Scheduler Diagnosis] diagnosing: Quartz");
        
        DiagnosisItem quartzItem = new DiagnosisItem("QRTZ", "Quartz");

        DiagnosisItem quartzConfigItem = diagnoseQuartzConfig();
        quartzItem.addChildItem(quartzConfigItem);
        
        DiagnosisItem quartzConfigInitItem = diagnoseQuartzConfigInit();
        quartzItem.addChildItem(quartzConfigInitItem);
        
        // Called only after both children are attached, so it works on the complete set of
        // children.
        quartzItem.rippleResultOneLevel();
        
        System.out.println("[Scheduler Diagnosis] finished diagnosing: Quartz");
        return quartzItem;
    }


    private DiagnosisItem diagnoseQuartzConfigInit()
    {
        System.out.println("[Scheduler Diagnosis] diagnosing: Quartz Initilization");
        
        DiagnosisItem topItem = new DiagnosisItem("QRTZ.INIT", "Quartz Initilization");
        String sResultDetail = "";
        // Error is tested before warning. An error status sets 3 and the warning branch, which
        // sets 1, runs only for non-error statuses. A status that is neither leaves the result
        // unset and the detail empty.
        if (QuartzAdminWrapper.get().getServiceStatus().isError())
        {
            topItem.setResult(3);
            sResultDetail = "Quartz " + QuartzAdminWrapper.get().getServiceStatus().getStatusMessage();
        }
        else if (QuartzAdminWrapper.get().getServiceStatus().isWarning())
        {
            topItem.setResult(1);
            sResultDetail = "Quartz " + QuartzAdminWrapper.get().getServiceStatus().getStatusMessage();

        }
        
        // A factory init exception sets 3 whatever the earlier branch chose, replacing a warning's
        // 1. Existing text is joined with a period and two spaces, as in "Quartz Start Warning;
        // ... .  SchedulingServiceFactory Exception: ...".
        if (SchedulingServiceFactory.getInitException() != null)
        {
            topItem.setResult(3);
            if (sResultDetail.length() > 0)
            {
                sResultDetail += ".  ";
            }
            sResultDetail += "SchedulingServiceFactory Exception: " + SchedulingServiceFactory.getInitException();
        }
        
        topItem.setResultDetail(sResultDetail);
        
        
        
        topItem.rippleResultOneLevel();
        
        return topItem;
    }


    private DiagnosisItem diagnoseQuartzConfig()
    {
        System.out.println("[Scheduler Diagnosis] diagnosing: Quartz Config");
        
        DiagnosisItem topItem = new DiagnosisItem("QRTZ.QRTZCFG", "Quartz Config");
        
        InputStream in = null;
        
        try
        {
            String configPath = AdminComponentBase
                    .getAdminConfigPath("Scheduler/quartz-config.properties");
            // The value shows the resolved config file path, but the properties listed below come
            // from the database wrapper's Quartz config object, not from reading that path.
            topItem.setValue(configPath);
            Properties props = DatabaseAdminWrapper.get().getQuartzConfig().getProperties();
            Enumeration enu = props.keys();
            while (enu.hasMoreElements())
            {
                // Keys are lower-cased before the match, so keys such as
                // "org.quartz.dataSource.myDS.Password" and
                // "org.quartz.dataSource.myDS.encryptedPassword" are both left out.
                String value = (String) enu.nextElement();
                // password entries are not listed
                if (value.toLowerCase().indexOf("password") == -1)
                {
                    DiagnosisItem subItem = topItem.createChildItem("QRTZ.QRTZCFG.Property", value);
                    subItem.setResult(-1);
                    subItem.setValue(props.getProperty(value));
                }
            }
        }
        catch (Exception e)
        {
            // Any exception in the lookup or listing marks the item 3 and stores the exception
            // text. Property children created before the failure stay attached.
            topItem.setResult(3);
            topItem.setResultDetail("Quartz Config check failed: " + e);
        }
        finally
        {
            if (in != null)
            {
                try
                {
                    in.close();
                }
                catch (Exception ex)
                {
                }
            }
        }
        
        topItem.rippleResultOneLevel();
        
        return topItem;
    }
}
