/*
 * Decides whether a scheduler row is shown to the current user by finding the report URL behind
 * the row and checking output-access permission on it.
 */
package oracle.xdo.servlet.scheduler.toplink;

import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.scheduler.DataHandlerFilter;
import oracle.xdo.servlet.security.Privilege;
import oracle.xdo.servlet.security.SecurityHandler;
import oracle.xdo.servlet.security.XDOPrincipal;

/**
 * Filters scheduler rows by the current user's report output access.
 */
public class OutputRowFilter implements DataHandlerFilter {

    /**
     * Judge whether a row can be used.
     *
     * @param pRow Row to be filtered.
     * @return Filtered result.
     */
    public boolean judge(final Object pRow) {

        // Starts false, so any path that does not set it, or any failure, rejects the row.
        boolean result = false;

        try {
            // current user
            final XDOPrincipal user = (XDOPrincipal)GlobalUser.get();

            // get report url
            String reportUrl = null;

            // Output and output-status rows are accepted outright, history rows use their job's
            // URL, and rows of any other type leave reportUrl null.
            if (pRow instanceof XmlpSchedHistorySummary)
                reportUrl =
                  ((XmlpSchedHistorySummary)pRow).getXmlpSchedJob().getReportUrl();
            else if (pRow instanceof XmlpSchedHistory)
                reportUrl =
                  ((XmlpSchedHistory)pRow).getXmlpSchedJob().getReportUrl();
            else if (pRow instanceof XmlpSchedJobInfo)
                reportUrl =
                  ((XmlpSchedJobInfo)pRow).getReportUrl();
            else if ((pRow instanceof XmlpSchedOutput) || (pRow instanceof XmlpSchedOutputStatus))
                result = true;
            else if (pRow instanceof XmlpSchedJob)
                reportUrl = ((XmlpSchedJob)pRow).getReportUrl();

            if (!result) {
                // With no URL, for example an unrecognized row type or a job whose URL is null,
                // the user's global output-access permission decides instead of a per-report
                // check.
                if(reportUrl == null)
                    result = user.hasPermission(Privilege.ACCESS_REPORT_OUTPUT.getName());
                else if(SecurityHandler.getHandler().checkPermission(user, reportUrl, Privilege.ACCESS_REPORT_OUTPUT))
                    result = true;
            }
        } catch (Exception ex) {
            // Any exception, such as a failed cast of the current user or a history row without a
            // job, yields false.
            result = false;
        }

        return result;
    }


}
