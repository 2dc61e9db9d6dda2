/*
 * Declares the storage operations the scheduler uses for jobs, job instances, report XML data,
 * generated outputs and their deliveries. These cover insert, update, delete, lookup by id, paged
 * and filtered history lists, and reading stored data either as a stream or as a file.
 * DataHandlerFactory lazily creates one ToplinkDataHandler and returns that same instance to every
 * caller, so an implementation is shared by all users of the factory. Every declared operation
 * except getExceptionMessage reports failure through the checked ProcessingException.
 */
package oracle.xdo.servlet.scheduler;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 * This is the interface for Data Handler. 
 * 
 */
public interface DataHandler 
{
  // Data Handler Constants.
  public static final int MAX_IDS_PER_QUERY    = 50;
  /**
   * The five RESULT_ indices run from 0 to 4, and RESULT_OBJECT_ARRAY_SIZE is 5. An array sized by
   * it therefore has exactly one slot for each of the total count, fetch index, fetch count, data
   * list and not-included entries.
   */
  public static final int RESULT_TOTAL_COUNT           = 0;
  public static final int RESULT_FETCH_INDEX           = 1;
  public static final int RESULT_FETCH_COUNT           = 2;
  public static final int RESULT_FETCH_DATA_LIST       = 3;
  public static final int RESULT_FETCH_NOT_INCLUDED    = 4;
  /**
   * This must stay equal to the number of RESULT_ indices; adding an index means raising this
   * value so that the new slot fits.
   */
  public static final int RESULT_OBJECT_ARRAY_SIZE     = 5;

  /**
   * release takes no arguments and returns nothing, and it is still able to fail with
   * ProcessingException.
   */
  public void release() throws ProcessingException;

  /**
   * Id types are mixed across this interface: purgeJob and the ByID lookups take long, while
   * deleteJob, newInstanceId and getOutput take int. Callers holding a long must narrow it
   * themselves.
   */
  public void purgeJob(long jobId) throws ProcessingException;

  public void purgeDeletedJobs() throws ProcessingException;

  public int insertJob(JobInfo jobInfo) 
                throws ProcessingException;

  public void updateJob(JobInfo jobInfo) 
                throws ProcessingException;

  /**
   * A single id and an int[] batch share the name deleteJob, and the argument type selects the
   * overload; deleteOutput follows the same pattern.
   */
  public void deleteJob(int jobId) 
                throws ProcessingException;

  public void deleteJob(int[] jobId) 
                 throws ProcessingException;

  public boolean isSubmitJobNameUnique(String jobName) 
                 throws ProcessingException;

  public JobInfo getJobByID(long jobId) 
                 throws ProcessingException;
  
  /**
   * newInstanceId takes an int job id and returns an int.
   */
  public int newInstanceId(int jobId)
         throws ProcessingException;
   
  public ScheduleDataStatus rippleJobStatus(int jobId)
         throws ProcessingException;

  /**
   * Job XML data, XML data by id, and document data each come as a pair, one returning an
   * InputStream and one returning a File. Callers pick whichever form the consumer needs.
   */
  public InputStream getJobXMLData(int jobId) 
                 throws ProcessingException;

  public InputStream getXMLData(int xmlId) 
                throws ProcessingException;

  public File getJobXMLDataFile(int jobId)
                 throws ProcessingException;

  public File getXMLDataFile(int xmlId) 
                 throws ProcessingException;

  public int insertOutput(OutputInfo outputInfo) 
                 throws ProcessingException;

  public void updateOutput(OutputInfo outputInfo) 
                 throws ProcessingException;

  public void deleteOutput(int outputId) 
                 throws ProcessingException;

  public OutputInfo getOutput(int outputId) 
                 throws ProcessingException;
  
  public OutputInfo getOutputByID(long outputId)
        throws ProcessingException;

  public InputStream getDocumentData(int outputId) 
                 throws ProcessingException;

  public File getDocumentDataFile(int outputId) 
                 throws ProcessingException;

  public int insertDelivery(DeliveryInfo deliveryInfo) 
                 throws ProcessingException;

  public void updateDelivery(DeliveryInfo deliveryInfo) 
                  throws ProcessingException;

  public DeliveryInfo getDeliveryByID(long deliveryId) 
                 throws ProcessingException;

  /**
   * The four getHistory methods share one shape: a leading boolean, an Object[] objs, an order
   * string with a reverse flag, and a DataHandlerFilter. They page by startIndex and rows. Only
   * getHistoryJobs takes a char separator instead of a job id.
   */
  public DataList getHistoryJobs(boolean flag, char sep, Object[] objs, String orderSql, 
                                 boolean reverOrder, int startIndex, 
                                 int rows, DataHandlerFilter filter) 
                 throws ProcessingException;

  public DataList getHistoryChildJobs(boolean flag, int jobID, Object[] objs,
                               String orderSql, boolean reverOrder,
                               int startIndex, int rows, 
                               DataHandlerFilter filter) 
                  throws ProcessingException;
                                      
  public DataList getHistoryJobOutputs(boolean flag, int jobID, Object[] objs,
                                String orderSql, boolean reverOrder,
                                int startIndex, int rows, 
                                DataHandlerFilter filter) 
                  throws ProcessingException;
                                       
  public DataList getHistoryOutputDeliveries(boolean flag, int jobID, Object[] objs,
                                      String orderSql, boolean reverOrder,
                                      int startIndex, int rows, 
                                      DataHandlerFilter filter) 
                  throws ProcessingException;
                                          
  /**
   * The two viewer queries take no paging or filter arguments, unlike the getHistory methods
   * above.
   */
  public DataList getHistoryReportJobsForViewer(String jobID, int columnNumber) 
                  throws ProcessingException;
                                                
  public DataList getHistoryJobOutputsForViewer(int whereSql, int orderSql) 
                  throws ProcessingException;

  public DataList getJobOutputs(int[] outputId) 
                throws ProcessingException;

  /**
   * Several queries exist in two forms, one returning DataList and one returning Object[]. The
   * Object[] forms take either startIndex with rows or count, or, in the Big variants, no paging
   * at all.
   */
  public Object[] getJobOutputs(int[] outputId, int paraType, int type)
                throws ProcessingException;

  public Object[] getBigJobOutputs(int outputId, boolean flag, 
                                   Object[] objs, int startIndex, int rows)
                throws ProcessingException;

  /**
   * burstingReportQuery returns a HashMap keyed by String, with untyped Object values.
   */
  public HashMap<String, Object> burstingReportQuery(int jobID)
                throws ProcessingException;

  /**
   * This updateJob overload takes an int job id and a long parameter id, unlike the JobInfo form
   * above.
   */
  public void updateJob(int jobId, long jobParaId) 
                throws ProcessingException;

  public void updateJobStatus(String where, boolean isComplete, int status, 
                              char type, String param, boolean status1)
                throws ProcessingException;

  /**
   * These insertOutput and updateOutput overloads take two extra InputStreams, logOut and
   * otherOut, alongside the OutputInfo.
   */
  public int insertOutput(OutputInfo outputInfo, InputStream logOut, InputStream otherOut) 
                throws ProcessingException;

  public void updateOutput(OutputInfo outputInfo, InputStream logOut, InputStream otherOut) 
                throws ProcessingException;

  public void deleteOutput(int[] deleteID)
                throws ProcessingException;

  /**
   * insertOutputDelivery receives its settings as a java.util.Properties, not as a DeliveryInfo.
   */
  public int insertOutputDelivery(int outputId,Properties param) 
              throws ProcessingException;

  public void updateDeliveryStatus(DeliveryInfo deliveryInfo) 
                throws ProcessingException;

  public DataList getOutputDeliveries(OutputInfo outputInfo) 
                throws ProcessingException;

  public DataList getOutputDeliveries(int[] deliveries) 
                throws ProcessingException;

  public Object[] getOutputDeliveries(int[] outputID,int startIndex, int count )
                throws ProcessingException;

  public Object[] getBigOutputDeliveries(int[] outputID) 
                throws ProcessingException;

  public DataList getJobList(long[] jobId)
              throws ProcessingException;

  public DataList getJobList(int[] jobId, boolean notIsAdmin) 
                  throws ProcessingException;

  public Object[] getJobList(int[] jobId,boolean notIsAdmin,int startIndex, int count)
                throws ProcessingException;

  public Object[] getBigJobList(int[] jobId, boolean notIsAdmin)
                throws ProcessingException;

  public DataList getChildrenJobList(int jobId, int f) 
                 throws ProcessingException;

  /**
   * getESSJobs and the getJobs, getAllJobs and getJob overloads page by offset and maxResults. The
   * getJobs overloads are told apart only by their parameter lists, so reordering arguments can
   * silently bind to a different overload.
   */
  public DataList getESSJobs(int[] id, String groupName, String orderBy,
                             int offset, int maxResults, String formatMask,
                             boolean isAdmin, boolean search, boolean reverseOrder) 
                 throws ProcessingException;

  public DataList getJobs(int[] jobName, String groupName, String orderBy, 
                          int offset, int maxResults, String formatMask,
                          boolean showGroupJob) 
                 throws ProcessingException;

  public DataList getJobs(boolean isESS, int[] id, String orderBy, 
                          String groupOnly, int offset, int maxResults, 
                          String formatMask, boolean isAdmin, boolean search, boolean countOnly) 
                  throws ProcessingException;

  public DataList getJobs(int[] id, String name, String formatMask,
                          int lang, int urlType, String orderBy, 
                          boolean notIsAdmin, boolean search, boolean countOnly) 
                 throws ProcessingException;

  public DataList getAllJobs(boolean notIsAdmin, int[] id, String orderBy, 
                          boolean reverseOrder, int offset, int maxResults)
                 throws ProcessingException;

  public DataList getAllJobs(int[] id, String orderBy, boolean reverseOrder, 
                          int offset, int maxResults)
                 throws ProcessingException;

  public DataList getJob(String jobName)
                 throws ProcessingException;

  /**
   * The four getOutput overloads each extend the previous one by adding countOnly, a
   * DataHandlerFilter, or an Object[] objs placed after startT.
   */
  public DataList getOutput(int[] userID, int jobID, String jobName, String jobMsg, 
                            String startT, int endT, int period, 
                            String periodT, boolean isSync) 
                  throws ProcessingException;

  public DataList getOutput(int[] id, int jobID, String jobName, String jobMsg, 
                            String startT, int endT, int period,
                            String periodT, boolean notIsAdmin, boolean search, 
                            boolean countOnly) 
                  throws ProcessingException;

  public DataList getOutput(int[] id, int jobID, String jobName, String jobMsg,
                            String startT, int endT, int period, 
                            String periodT, boolean notIsAdmin, boolean search,
                            boolean countOnly, DataHandlerFilter filter)
                 throws ProcessingException;

  public DataList getOutput(int[] id, int jobID, String jobName, String jobMsg,
                            String startT, Object[] objs, int endT, 
                            int period, String periodT, boolean notIsAdmin, 
                            boolean search, boolean countOnly, DataHandlerFilter filter) 
                 throws ProcessingException;

  /**
   * getOutputHierarchy takes the widest argument set of the output queries, adding includePrivate
   * and showParentName.
   */
  public DataList getOutputHierarchy(int[] id, int jobID, boolean notIsAdmin,
                                     String jobName, String jobMsg,
                                     String startT, Object[] objs,
                                     int endT, int period, 
                                     String periodT, boolean search,
                                     boolean countOnly, boolean includePrivate,
                                     DataHandlerFilter filter, 
                                     boolean showParentName)
                 throws ProcessingException;

  public DataList getAllOutput(int[] id, String jobName,boolean reverseOrder, 
                               int offset, int maxResults)
                 throws ProcessingException;

  /**
   * This overload of getDocumentData adds the jobTypeRequested flag to the single-id stream form.
   */
  public InputStream getDocumentData(int outputId, boolean jobTypeRequested)
                 throws ProcessingException;

  /**
   * getChildJobs returns a raw Vector, so callers must cast its elements.
   */
  public Vector getChildJobs(JobInfo jobInfo)
                 throws ProcessingException;
   
  public DataList getDeliveryList(int[] processId, boolean isDesc)
                throws ProcessingException;

  /**
   * This is the only method here without a ProcessingException clause, so an implementation must
   * produce its message without throwing a checked exception.
   */
  public String getExceptionMessage(HttpServletRequest request, Exception e);
  
}
