package oracle.xdo.servlet.scheduler.toplink;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Comparator;

import javax.servlet.http.HttpServletRequest;

import oracle.xdo.servlet.scheduler.DataHandler;
import oracle.xdo.servlet.scheduler.DataHandlerFactory;
import oracle.xdo.servlet.scheduler.DataList;
import oracle.xdo.servlet.scheduler.JobInfo;
import oracle.xdo.servlet.scheduler.ProcessingException;

/**
 * <p><code>XmlpSchedJobInfo</code> is the object-relational mapping Java bean for
 * scheduled job info. It defines the get/set methods for accessing various
 * scheduled job related info such as job id, job type, job instance id and status.
 */
public class XmlpSchedJobInfo {

    /**
     * Wrapper types let every column be null when unset. Flags and codes are single Characters.
     */
    private Long jobId;
    private Character jobType;
    private Long parentJobId;
    private Long instanceId;
    private String userJobName;
    private String reportUrl;
    private Character status;
    private Character deleted;
    private String statusDetail;
    private Timestamp startDate;
    private Timestamp endDate;
    private String owner;
    private Character sharedOption;
    private String scheduleDescription;
    private String scheduleSource;
    private String scheduleContext;
    private Character bursting;
    private Timestamp created;
    private Timestamp lastUpdated;

    /**
     * Get scheduled job id.
     * @return Scheduled job id.
     */
    public Long getJobId() {
        return jobId;
    }

    /**
     * Set scheduled job id.
     * @param jobId Scheduled job id.
     */
    public void setJobId(final Long jobId) {
        this.jobId = jobId;
    }

    /**
     * Get scheduled job type.
     * @return Scheduled job type.
     */
    public Character getJobType() {
        return jobType;
    }

    /**
     * Set scheduled job type.
     * @param jobType Scheduled job type.
     */
    public void setJobType(final Character jobType) {
        this.jobType = jobType;
    }

    /**
     * Get scheduled job instance id.
     * @return Scheduled job instance id.
     */
    public Long getInstanceId() {
        return instanceId;
    }

    /**
     * Set scheduled job instance id.
     * @param id Scheduled job instance id.
     */
    public void setInstanceId(final Long id) {
        this.instanceId = id;
    }

    /**
     * Get scheduled job status.
     * @return Scheduled job status.
     */
    public Character getStatus() {
        return status;
    }

    /**
     * Set scheduled job status.
     * @param status Scheduled job status.
     */
    public void setStatus(final Character status) {
        this.status = status;
    }

    /**
     * Get scheduled job deleted flag.
     * @return Scheduled job deleted flag.
     */
    public Character getDeleted() {
        return deleted;
    }

    /**
     * Set job deleted flag.
     * @param deleted Whether the job has been deleted.
     */
    public void setDeleted(final Character deleted) {
        this.deleted = deleted;
    }

    /**
     * Set the additional detail of a job status in the defined status.
     * @param statusDetail The additional detail information about job status.
     */
    public void setStatusDetail(final String statusDetail) {
        this.statusDetail = statusDetail;
    }

    /**
     * Get the additional detail of the job status in the defined status.
     * @return The additional detail information about job status.
     */
    public String getStatusDetail() {
        return statusDetail;
    }

    /**
     * Get end date of the job.
     * @return End date of the job.
     */
    public Timestamp getEndDate() {
        return endDate;
    }

    /**
     * Set end date of the job.
     * @param endDate End date of the job.
     */
    public void setEndDate(final Timestamp endDate) {
        this.endDate = endDate;
    }

    /**
     * Get the job owner.
     * @return The job owner.
     */
    public String getOwner() {
        return owner;
    }

    /**
     * Set the job owner.
     * @param owner The job owner.
     */
    public void setOwner(final String owner) {
        this.owner = owner;
    }

    /**
     * Get the report url.
     * @return the report url.
     */
    public String getReportUrl() {
        return reportUrl;
    }

    /**
     * Set the report url.
     * @param reportUrl The report url.
     */
    public void setReportUrl(final String reportUrl) {
        this.reportUrl = reportUrl;
    }

    /**
     * Get the shared option.
     * @return the shared option.
     */
    public Character getSharedOption() {
        return sharedOption;
    }

    /**
     * Set the shared option.
     * @param sharedOption The shared option.
     */
    public void setSharedOption(final Character sharedOption) {
        this.sharedOption = sharedOption;
    }


    /**
     * Get start date of the job.
     * @return Start date of the job.
     */
    public Timestamp getStartDate() {
        return startDate;
    }

    /**
     * Set start date of the job.
     * @param startDate Start date of the job.
     */
    public void setStartDate(final Timestamp startDate) {
        this.startDate = startDate;
    }

    /**
     * Get job name defined by user.
     * @return The user defined job name.
     */
    public String getUserJobName() {
        return userJobName;
    }

    /**
     * Set job name defined by user.
     * @param userJobName The user defined job name.
     */
    public void setUserJobName(final String userJobName) {
        this.userJobName = userJobName;
    }

    /**
     * Get the parent job id, or a null value if none is set or it is negative.
     * @return The parent job id, or null.
     */
    public Long getParentJobId() {
        // Also checked on read, so a negative value held in the field never reaches callers. For
        // example, -1 gives null and 42 gives 42.
        return (parentJobId == null || parentJobId < 0)?null:parentJobId;
    }

    /**
     * Set the parent job id; null or a negative value clears it.
     * @param id The parent job id.
     */
    public void setParentJobId(final Long id) {
        // Only values below zero are cleared. For example, -5 stores null, while 0 is kept as 0.
        parentJobId = (id == null || id < 0)?null:id;
    }

    /**
     * Get the value of bursting option for this job.
     * @return The value of bursting option for this job.
     */
    public Character getBursting() {
        return bursting;
    }

    /**
     * Set the value of bursting option for this job.
     * @param bursting The value of bursting option for this job.
     */
    public void setBursting(final Character bursting) {
        this.bursting = bursting;
    }

    /**
     * Get creation date of the job.
     * @return Creation date of the job.
     */
    public Timestamp getCreated() {
        return created;
    }

    /**
     * Set creation date of the job.
     * @param created Creation date of the job.
     */
    public void setCreated(final Timestamp created) {
        this.created = created;
    }

    /**
     * Get last updated date of the job.
     * @return Last updated date of the job.
     */
    public Timestamp getLastUpdated() {
        return lastUpdated;
    }

    /**
     * Set last updated date of the job.
     * @param lastUpdated Last updated date of the job.
     */
    public void setLastUpdated(final Timestamp lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    /**
     * Set job schedule description details.
     *
     * @param scheduleDescription Job schedule description details.
     */
    public void setScheduleDescription(final String scheduleDescription) {
        this.scheduleDescription = scheduleDescription;
    }

    /**
     * Get job schedule description details.
     *
     * @return Job schedule description details.
     */
    public String getScheduleDescription() {
        return scheduleDescription;
    }

    /**
     * Set the source that comes with the schedule description.
     *
     * @param scheduleSource The source that comes with the schedule description.
     */
    public void setScheduleSource(final String scheduleSource) {
        this.scheduleSource = scheduleSource;
    }

    /**
     * Get the source that comes with the schedule description.
     *
     * @return The source that comes with the schedule description.
     */
    public String getScheduleSource() {
        return scheduleSource;
    }

    /**
     * Set the context that comes with the schedule description.
     *
     * @param scheduleContext The context that comes with the schedule description.
     */
    public void setScheduleContext(final String scheduleContext) {
        this.scheduleContext = scheduleContext;
    }

    /**
     * Get the context that comes with the schedule description.
     *
     * @return The context that comes with the schedule description.
     */
    public String getScheduleContext() {
        return scheduleContext;
    }

    /**
     * Get the additional job information sharable object.
     *
     * @param job XmlpSchedJobInfo object.
     *
     * @return JobInfo object
     *
     * @throws ProcessingException Process failure.
     */
    public static JobInfo getJobInfo(final XmlpSchedJobInfo job) throws ProcessingException {
        // The job is looked up by its id as a string. A job id of 123 becomes "123", and a null id
        // becomes "null".
        final DataHandler dh = DataHandlerFactory.getDataHandler();
        // Only the first element of the returned list is used. An empty result fails here with an
        // exception rather than returning null.
        return (JobInfo)dh.getJob(""+job.getJobId()).get(0);
    }

    /**
     * Compare XmlpSchedJobInfo elements by status text.
     */
    public static class StatusComparator implements Comparator<Object> {

        /**
         * Turns status codes into the text used for ordering. The request constructor builds it
         * from the request, and the other constructor uses one given by the caller.
         */
        JobInfo.StatusText m_status_text;
        public StatusComparator(HttpServletRequest request) {
            m_status_text = new JobInfo.StatusText(request);
        }
        public StatusComparator(JobInfo.StatusText statusText) {
            m_status_text = statusText;
        }

        /**
         * Compare method.
         *
         * @param o1 First element which will be XmlpSchedJobInfo
         * @param o2 Second element which will be XmlpSchedJobInfo
         */
        public int compare(final Object o1, final Object o2) {
            // Job-info elements sort before any other object. When neither argument is a job-info,
            // this default of -1 is returned.
            int result = -1;

            if (o1 instanceof XmlpSchedJobInfo) {
                if (o2 instanceof XmlpSchedJobInfo) {
                    // Ordering follows the status text, not the status character. String.compareTo
                    // is case-sensitive and compares character codes, so "Failed" sorts before
                    // "failed".
                    final String t1 = m_status_text.statusText(((XmlpSchedJobInfo)o1).getStatus());
                    final String t2 = m_status_text.statusText(((XmlpSchedJobInfo)o2).getStatus());

                    // compare
                    result = t1.compareTo(t2);
                } else {
                    // A job-info first argument always sorts before a non-job-info second one.
                    result = -1;
                }
            } else {
                // A job-info second argument always sorts after a non-job-info first one.
                if (o2 instanceof XmlpSchedJobInfo) {
                    result = 1;
                    return result;
                }
            }

            return result;
        }
    }


    /**
     * Sort the given DataList using the given comparator.
     *
     * @param compare Comparator.
     * @param list Input DataList.
     *
     * @return Output sorted list.
     */
    protected static DataList sortStatus(final StatusComparator compare, final DataList list) {
        // Always returns a new list. A null input gives an empty list, never null.
        final DataList result = new DataList();

        if (list != null) {
            Object[] tmp = list.toArray();
            // Arrays.sort on objects is stable, so entries with equal status text keep their input
            // order.
            Arrays.sort(tmp, compare);
            result.addAll(Arrays.asList(tmp));
        }

        return result;
    }

    /**
     * Sort the given DataList by status using StatusComparator.
     *
     * @param request HttpServletRequest.
     * @param list Input DataList.
     * @return Output sorted list.
     */
    public static DataList sortStatus(HttpServletRequest request, DataList list) {
        // Status text is resolved from the request for this sort.
        return sortStatus(new StatusComparator(request), list);
    }

    /**
     * Sort the given DataList by status using StatusComparator.
     *
     * @param statusText StatusText object.
     * @param list Input DataList.
     * @return Output sorted list.
     */
    public static DataList sortStatus(JobInfo.StatusText statusText, DataList list) {
        // Reuses a status text object the caller already has, instead of building one from a
        // request.
        return sortStatus(new StatusComparator(statusText), list);
    }

}
