/*
 * Maps scheduler job rows to JobInfo and XmlpSchedJobInfo records and back, running hand-built SQL
 * through sessions borrowed from the parent ToplinkDataHandler. Each read and write call takes its
 * own session and gives it back, except insertJob, which draws the new id and inserts on one
 * session. SQL text uses "?" placeholders, which bind rewrites into named, bound arguments. Column
 * maps keep insertion order so that generated column lists and their values line up. Selections,
 * DataHandlerFilter checks and paging all run in memory, after the query has returned every
 * matching row.
 */
package oracle.xdo.servlet.scheduler.toplink;

import java.beans.PropertyDescriptor;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import oracle.xdo.servlet.TemporaryStorage;
import oracle.xdo.servlet.scheduler.DataHandler;
import oracle.xdo.servlet.scheduler.DataHandlerFilter;
import oracle.xdo.servlet.scheduler.DataList;
import oracle.xdo.servlet.scheduler.JobInfo;
import oracle.xdo.servlet.scheduler.OutputInfo;
import oracle.xdo.servlet.scheduler.ProcessingException;
import oracle.xdo.servlet.scheduler.ScheduleDataStatus;

import org.eclipse.persistence.queries.DataModifyQuery;
import org.eclipse.persistence.queries.DataReadQuery;
import org.eclipse.persistence.queries.SQLCall;
import org.eclipse.persistence.sessions.Session;
import org.eclipse.persistence.sessions.UnitOfWork;

/**
 * Reads and writes the scheduled and run jobs of the scheduler tables (XMLP_SCHED_JOB) through
 * the sessions of the ToplinkDataHandler it belongs to.
 */
public class ToplinkSchedJobDataHandler
{
  /**
   * xml_data itself is not selected; only whether it is non-null comes back, as
   * xml_data_available. The names here are the keys that the row maps are read by.
   */
  static final String JOB_COLUMNS = "job_id, job_type, parent_job_id, instance_id, job_group, "
    + "user_job_name, report_url, status, deleted, status_detail, start_date, end_date, owner, "
    + "issuer, shared_option, schedule_description, schedule_source, schedule_context, bursting, "
    + "run_type, locale, xschurl, user_description, delivery_description, report_parameters, "
    + "schedule_parameters, delivery_parameters, bursting_parameters, notification_parameters, "
    + "xml_data_content_type, xml_data IS NOT NULL AS xml_data_available, created, last_updated";

  /** The columns a job list may be ordered by. */
  private static final String[] ORDER_COLUMNS = { "job_id", "user_job_name", "report_url",
    "status", "start_date", "end_date", "owner", "created", "last_updated", "job_group" };

  /**
   * Source of the read and write sessions; every session taken from it in this class goes back
   * through terminateSession in a finally block.
   */
  final ToplinkDataHandler mParent;

  public ToplinkSchedJobDataHandler(ToplinkDataHandler parent)
  {
    mParent = parent;
  }

  // ---------------------------------------------------------------- SQL through the sessions

  /**
   * Runs a query with its "?" placeholders bound to args in order; a null arg is written as NULL.
   * Each row comes back as a map from lower-case column name to value.
   */
  static List<Map> select(Session s, String sql, Object... args)
  {
    Vector values = new Vector();
    // bind fills values while it rewrites the SQL, so the vector is complete before addArguments
    // names its entries.
    DataReadQuery q = new DataReadQuery(new SQLCall(bind(sql, args, values)));
    addArguments(q, values);
    // values is passed as the argument list, in the order of the names A0, A1, ... that
    // addArguments declared.
    return (List<Map>) s.executeQuery(q, values);
  }

  /**
   * Runs an insert, update or delete in its own transaction; returns the count of rows changed.
   */
  static int modify(Session s, String sql, Object... args)
  {
    Vector values = new Vector();
    DataModifyQuery q = new DataModifyQuery(new SQLCall(bind(sql, args, values)));
    addArguments(q, values);
    UnitOfWork uow = s.acquireUnitOfWork();
    try
    {
      // The transaction is opened at once so the raw SQL runs inside it, and commit then makes the
      // change durable.
      uow.beginEarlyTransaction();
      Object r = uow.executeQuery(q, values);
      uow.commit();
      // A result that is not a number counts as 0 rows changed.
      return (r instanceof Number) ? ((Number) r).intValue() : 0;
    }
    finally
    {
      // The unit of work is still active only when executeQuery or commit threw; it is released
      // here in that case.
      if (uow.isActive()) uow.release();
    }
  }

  /**
   * Rewrites each "?" into a marker "#A<n> " and appends its value to values; the trailing space
   * ends the name. A null argument is written into the SQL as NULL and takes no number. Every "?"
   * in sql, quoted or not, consumes the next arg, so args needs one entry per "?". Example: "a = ?
   * AND b = ? AND c = ?" with (5, null, 'S') becomes "a = #A0  AND b = NULL AND c = #A1 " with
   * values [5, "S"].
   */
  private static String bind(String sql, Object[] args, Vector values)
  {
    StringBuffer sb = new StringBuffer();
    int a = 0;
    for (int i = 0; i < sql.length(); i++)
    {
      char c = sql.charAt(i);
      if (c != '?')
      {
        sb.append(c);
        continue;
      }
      Object v = args[a++];
      if (v == null)
      {
        sb.append("NULL");
        continue;
      }
      // Characters are passed as one-character strings, and java.util.Date values as Timestamps.
      if (v instanceof Character) v = v.toString();
      else if (v instanceof Date && !(v instanceof Timestamp)) v = new Timestamp(((Date) v).getTime());
      sb.append("#A").append(values.size()).append(' ');
      values.add(v);
    }
    return sb.toString();
  }

  private static void addArguments(org.eclipse.persistence.queries.DatabaseQuery q, Vector values)
  {
    // Every value goes to the database as a bound parameter. The declared names A0..A(n-1) match
    // the markers that bind wrote.
    q.setShouldBindAllParameters(true);
    for (int i = 0; i < values.size(); i++) q.addArgument("A" + i);
  }

  static long nextId(Session s, String sequence)
  {
    // Reads the next value of the named database sequence; the sequence name is written into the
    // SQL text, not bound.
    return ((Number) select(s, "SELECT nextval('" + sequence + "') AS id").get(0).get("id")).longValue();
  }

  static String inList(int n)
  {
    // Example: inList(3) gives "(?, ?, ?)", and inList(0) gives "()".
    StringBuffer sb = new StringBuffer("(");
    for (int i = 0; i < n; i++) sb.append(i == 0 ? "?" : ", ?");
    return sb.append(')').toString();
  }

  static Object[] boxed(int[] ids)
  {
    Object[] r = new Object[ids.length];
    // Widens each id to Long, the type the other id arguments of this class are bound as.
    for (int i = 0; i < ids.length; i++) r[i] = Long.valueOf(ids[i]);
    return r;
  }

  /**
   * Picks the allowed column whose name equals field once underscores are dropped and case is
   * ignored, so "userJobName" and "_user_job_name" both pick user_job_name. A null or unknown
   * field keeps deflt, so only names from allowed reach the SQL.
   */
  static String orderBy(String field, String[] allowed, String deflt, boolean ascending)
  {
    String col = deflt;
    if (field != null)
      for (String a : allowed)
        if (a.replace("_", "").equalsIgnoreCase(field.replace("_", ""))) col = a;
    return " ORDER BY " + col + (ascending ? " ASC" : " DESC");
  }

  static byte[] toBytes(Properties p)
  {
    if (p == null) return null;
    try
    {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      // Writes the Properties file format that ToplinkExpressionUtil.deserializeProperties reads
      // back. An I/O error yields null, which bind writes as NULL.
      p.store(out, null);
      return out.toByteArray();
    }
    catch (IOException e)
    {
      return null;
    }
  }

  static byte[] toBytes(InputStream in) throws ProcessingException
  {
    // Reads the whole stream into memory. The stream is not closed here, so the caller keeps
    // ownership of it.
    if (in == null) return null;
    try
    {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buf = new byte[8192];
      int n;
      while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
      return out.toByteArray();
    }
    catch (IOException e)
    {
      throw new ProcessingException(e);
    }
  }

  /** Writes data to a temporary file of the server; null for no data. */
  static File toFile(byte[] data) throws ProcessingException
  {
    if (data == null) return null;
    OutputStream out = null;
    try
    {
      File f = TemporaryStorage.getFile();
      out = new FileOutputStream(f);
      out.write(data);
      return f;
    }
    catch (IOException e)
    {
      // Write failures surface as ProcessingException; the stream is still closed in finally.
      throw new ProcessingException(e);
    }
    finally
    {
      if (out != null) try { out.close(); } catch (IOException ignored) { }
    }
  }

  static Character chr(Object o)
  {
    // Takes the first character of the column's text, so "Y" gives 'Y'; null or an empty string
    // gives null.
    return (o == null || o.toString().length() == 0) ? null : Character.valueOf(o.toString().charAt(0));
  }

  static Long lng(Object o)
  {
    // Any numeric column type becomes a Long; a value that is not a Number fails the cast.
    return (o == null) ? null : Long.valueOf(((Number) o).longValue());
  }

  static String yn(boolean b)
  {
    // Encoding of the deleted, shared_option and bursting flag columns; toJobInfo reads them back
    // by comparing with "Y".
    return b ? "Y" : "N";
  }

  /**
   * Keeps the rows that pass the filter and returns the page of them that starts at the 1-based
   * index; a count of 0 or less means all the rest.
   */
  static DataList page(List rows, DataHandlerFilter filter, int index, int count)
  {
    DataList result = new DataList();
    // seen counts only rows that pass the filter, so index refers to filtered rows. Example: index
    // 3 and count 2 over five passing rows return the third and fourth; an index of 1 or less
    // starts at the first.
    int seen = 0;
    for (Object row : rows)
    {
      if (filter != null && !filter.judge(row)) continue;
      seen++;
      if (seen < index) continue;
      // The loop stops at the first passing row after the page is full, so rows after it are not
      // judged.
      if (count > 0 && result.size() >= count) break;
      result.add(row);
    }
    return result;
  }

  /** The paged result array the DataHandler's Object[] queries return. */
  static Object[] result(List rows, int index, int count)
  {
    // An index below 1 is treated as 1 and reported as 1 in the result.
    int start = Math.max(index, 1);
    DataList data = page(rows, null, start, count);
    Object[] r = new Object[DataHandler.RESULT_OBJECT_ARRAY_SIZE];
    // The total counts all rows before paging. Example: 10 rows, index 4 and count 3 give fetch
    // index 4, fetch count 3 and 7 not included.
    r[DataHandler.RESULT_TOTAL_COUNT] = Integer.valueOf(rows.size());
    r[DataHandler.RESULT_FETCH_INDEX] = Integer.valueOf(start);
    r[DataHandler.RESULT_FETCH_COUNT] = Integer.valueOf(data.size());
    r[DataHandler.RESULT_FETCH_DATA_LIST] = data;
    r[DataHandler.RESULT_FETCH_NOT_INCLUDED] = Integer.valueOf(rows.size() - data.size());
    return r;
  }

  /**
   * Whether a bean passes the selections { null, null, attribute, operator, value } that
   * ToplinkExpressionUtil builds: selections on one attribute are alternatives, those on
   * different attributes must all hold.
   */
  static boolean selected(Object bean, Object[] selections)
  {
    if (selections == null || selections.length == 0) return true;
    // Holds one entry per attribute. An entry turns true as soon as any selection on that
    // attribute matches, and later selections on an attribute that is already true are not
    // evaluated. Example: jobId == 5, jobId == 7 and status == "S" pass a bean with jobId 7 and
    // status 'S', and fail one with jobId 7 and status 'R'.
    Map<String, Boolean> byAttr = new LinkedHashMap<String, Boolean>();
    for (Object o : selections)
    {
      Object[] sel = (Object[]) o;
      String attr = (String) sel[2];
      boolean ok = Boolean.TRUE.equals(byAttr.get(attr)) || matches(bean, attr, (String) sel[3], sel[4]);
      byAttr.put(attr, Boolean.valueOf(ok));
    }
    // The bean passes only when no attribute stayed false.
    return !byAttr.containsValue(Boolean.FALSE);
  }

  private static boolean matches(Object bean, String attr, String op, Object value)
  {
    Object v;
    try
    {
      // The attribute is read through its bean getter. A property the bean lacks, or a getter that
      // throws, counts as no match.
      v = new PropertyDescriptor(attr, bean.getClass()).getReadMethod().invoke(bean);
    }
    catch (Exception e)
    {
      return false;
    }
    // Both null matches; exactly one null does not.
    if (v == null || value == null) return v == value;
    // "contains" is a case-sensitive substring test on the text forms of the two values.
    if ("contains".equals(op)) return v.toString().indexOf(value.toString()) >= 0;
    // Numbers compare by long value, so an Integer 5 selects a Long 5. Other values compare as
    // text, so a Character 'S' matches the string "S".
    if (v instanceof Number && value instanceof Number)
      return ((Number) v).longValue() == ((Number) value).longValue();
    return v.toString().equals(value.toString());
  }

  // ---------------------------------------------------------------- row mapping

  static JobInfo toJobInfo(Map r)
  {
    JobInfo j = new JobInfo();
    j.setJobId(((Number) r.get("job_id")).longValue());
    j.setJobType(chr(r.get("job_type")));
    // Nullable ids, the status and the run type are set only when their column is non-null, so
    // their setters are not called for NULL columns.
    if (r.get("parent_job_id") != null) j.setParentJobId(((Number) r.get("parent_job_id")).intValue());
    if (r.get("instance_id") != null) j.setInstanceId(((Number) r.get("instance_id")).intValue());
    j.setJobGroup((String) r.get("job_group"));
    j.setUserJobName((String) r.get("user_job_name"));
    j.setReportURL((String) r.get("report_url"));
    Character status = chr(r.get("status"));
    if (status != null) j.setStatus(status);
    // Flag columns hold "Y" or "N"; anything else, NULL included, reads as false.
    j.setDeleted("Y".equals(r.get("deleted")));
    j.setStatusDetail((String) r.get("status_detail"));
    j.setStartDate((Date) r.get("start_date"));
    j.setEndDate((Date) r.get("end_date"));
    j.setOwner((String) r.get("owner"));
    // The owner column fills both owner and username; columns() writes owner back from whichever
    // of the two was set.
    j.setUsername((String) r.get("owner"));
    j.setIssuer((String) r.get("issuer"));
    j.setShared("Y".equals(r.get("shared_option")));
    j.setScheduleDescription((String) r.get("schedule_description"));
    j.setScheduleSource((String) r.get("schedule_source"));
    j.setScheduleContext((String) r.get("schedule_context"));
    j.setBursting("Y".equals(r.get("bursting")));
    Character runType = chr(r.get("run_type"));
    if (runType != null) j.setRunType(runType);
    j.setLocale((String) r.get("locale"));
    j.setXschurl((String) r.get("xschurl"));
    j.setUserDescription((String) r.get("user_description"));
    j.setDeliveryDescription((String) r.get("delivery_description"));
    // Parameter columns hold Properties file bytes; NULL or unreadable data gives null.
    j.setReportParameters(ToplinkExpressionUtil.deserializeProperties((byte[]) r.get("report_parameters")));
    j.setScheduleParameters(ToplinkExpressionUtil.deserializeProperties((byte[]) r.get("schedule_parameters")));
    j.setDeliveryParameters(ToplinkExpressionUtil.deserializeProperties((byte[]) r.get("delivery_parameters")));
    j.setBurstingParameters(ToplinkExpressionUtil.deserializeProperties((byte[]) r.get("bursting_parameters")));
    j.setNotificationParameters(ToplinkExpressionUtil.deserializeProperties((byte[]) r.get("notification_parameters")));
    j.setXMLDataContentType((String) r.get("xml_data_content_type"));
    // The data itself is not loaded here; getJobXMLData and getJobXMLDataFile fetch it by job id.
    j.setXMLDataAvailable(Boolean.TRUE.equals(r.get("xml_data_available")));
    j.setDateCreated((Date) r.get("created"));
    j.setDateLastUpdated((Date) r.get("last_updated"));
    j.clearSetFlags();
    return j;
  }

  static XmlpSchedJobInfo toXmlpSchedJobInfo(Map r)
  {
    // Keeps the raw column values, as Longs, Characters and Timestamps, for the history lists that
    // selected() filters by bean property. Parameter and data columns are not mapped.
    XmlpSchedJobInfo j = new XmlpSchedJobInfo();
    j.setJobId(lng(r.get("job_id")));
    j.setJobType(chr(r.get("job_type")));
    j.setParentJobId(lng(r.get("parent_job_id")));
    j.setInstanceId(lng(r.get("instance_id")));
    j.setUserJobName((String) r.get("user_job_name"));
    j.setReportUrl((String) r.get("report_url"));
    j.setStatus(chr(r.get("status")));
    j.setDeleted(chr(r.get("deleted")));
    j.setStatusDetail((String) r.get("status_detail"));
    // These casts need the driver to return timestamp columns as java.sql.Timestamp.
    j.setStartDate((Timestamp) r.get("start_date"));
    j.setEndDate((Timestamp) r.get("end_date"));
    j.setOwner((String) r.get("owner"));
    j.setSharedOption(chr(r.get("shared_option")));
    j.setScheduleDescription((String) r.get("schedule_description"));
    j.setScheduleSource((String) r.get("schedule_source"));
    j.setScheduleContext((String) r.get("schedule_context"));
    j.setBursting(chr(r.get("bursting")));
    j.setCreated((Timestamp) r.get("created"));
    j.setLastUpdated((Timestamp) r.get("last_updated"));
    return j;
  }

  /**
   * The columns of a job record; with onlySet, only those whose setter was called.
   */
  private static Map<String, Object> columns(JobInfo j, boolean onlySet) throws ProcessingException
  {
    // Insertion order matters: insertSql and updateSql list the keys in this order, and values()
    // returns the values in the same order.
    Map<String, Object> c = new LinkedHashMap<String, Object>();
    if (!onlySet || j.is_JobType_set()) c.put("job_type", Character.valueOf(j.getJobType()));
    // A parent id of 0 or less is stored as NULL.
    if (!onlySet || j.is_ParentJobId_set()) c.put("parent_job_id", j.getParentJobId() <= 0 ? null : Long.valueOf(j.getParentJobId()));
    if (!onlySet || j.is_InstanceId_set()) c.put("instance_id", Long.valueOf(j.getInstanceId()));
    if (!onlySet || j.is_JobGroup_set()) c.put("job_group", j.getJobGroup());
    if (!onlySet || j.is_UserJobName_set()) c.put("user_job_name", j.getUserJobName());
    if (!onlySet || j.is_ReportURL_set()) c.put("report_url", j.getReportURL());
    // Without a set status the column gets null, which insertJob then replaces with
    // STATUS_SCHEDULED.
    if (!onlySet || j.is_Status_set()) c.put("status", j.is_Status_set() ? Character.valueOf(j.getStatus()) : null);
    if (!onlySet || j.is_Deleted_set()) c.put("deleted", yn(j.isDeleted()));
    if (!onlySet || j.is_StatusDetail_set()) c.put("status_detail", j.getStatusDetail());
    if (!onlySet || j.is_StartDate_set()) c.put("start_date", j.getStartDate());
    if (!onlySet || j.is_EndDate_set()) c.put("end_date", j.getEndDate());
    // owner falls back to the username when only the username was set.
    if (!onlySet || j.is_Owner_set() || j.is_Username_set())
      c.put("owner", j.is_Owner_set() ? j.getOwner() : j.getUsername());
    if (!onlySet || j.is_Issuer_set()) c.put("issuer", j.getIssuer());
    if (!onlySet || j.is_Shared_set()) c.put("shared_option", yn(j.isShared()));
    if (!onlySet || j.is_ScheduleDescription_set()) c.put("schedule_description", j.getScheduleDescription());
    if (!onlySet || j.is_ScheduleSource_set()) c.put("schedule_source", j.getScheduleSource());
    if (!onlySet || j.is_ScheduleContext_set()) c.put("schedule_context", j.getScheduleContext());
    if (!onlySet || j.is_Bursting_set()) c.put("bursting", yn(j.isBursting()));
    // A run type that was never set is stored as NULL.
    if (!onlySet || j.is_RunType_set()) c.put("run_type", j.is_RunType_set() ? Character.valueOf(j.getRunType()) : null);
    if (!onlySet || j.is_Locale_set()) c.put("locale", j.getLocale());
    if (!onlySet || j.is_Xschurl_set()) c.put("xschurl", j.getXschurl());
    if (!onlySet || j.is_UserDescription_set()) c.put("user_description", j.getUserDescription());
    if (!onlySet || j.is_DeliveryDescription_set()) c.put("delivery_description", j.getDeliveryDescription());
    if (!onlySet || j.is_ReportParameters_set()) c.put("report_parameters", toBytes(j.getReportParameters()));
    if (!onlySet || j.is_ScheduleParameters_set()) c.put("schedule_parameters", toBytes(j.getScheduleParameters()));
    if (!onlySet || j.is_DeliveryParameters_set()) c.put("delivery_parameters", toBytes(j.getDeliveryParameters()));
    if (!onlySet || j.is_BurstingParameters_set()) c.put("bursting_parameters", toBytes(j.getBurstingParameters()));
    if (!onlySet || j.is_NotificationParameters_set()) c.put("notification_parameters", toBytes(j.getNotificationParameters()));
    if (!onlySet || j.is_XMLDataContentType_set()) c.put("xml_data_content_type", j.getXMLDataContentType());
    // xml_data is written only when it was set, even for a full insert; its stream is read into
    // memory here.
    if (j.is_XMLData_set()) c.put("xml_data", toBytes(j.getXMLData()));
    return c;
  }

  static String insertSql(String table, Map<String, Object> c)
  {
    StringBuffer cols = new StringBuffer();
    StringBuffer vals = new StringBuffer();
    for (String k : c.keySet())
    {
      cols.append(", ").append(k);
      vals.append(", ?");
    }
    // substring(2) drops the leading ", ", so c must hold at least one column. Example: {job_id,
    // status} gives "INSERT INTO t (job_id, status) VALUES (?, ?)".
    return "INSERT INTO " + table + " (" + cols.substring(2) + ") VALUES (" + vals.substring(2) + ")";
  }

  static String updateSql(String table, Map<String, Object> c, String key)
  {
    // Starting with last_updated = now() keeps the SQL valid when c is empty, and stamps every
    // update.
    StringBuffer sb = new StringBuffer("UPDATE " + table + " SET last_updated = now()");
    for (String k : c.keySet()) sb.append(", ").append(k).append(" = ?");
    // The key placeholder comes last, matching values(c, key), which appends the key after the
    // column values.
    return sb.append(" WHERE ").append(key).append(" = ?").toString();
  }

  static Object[] values(Map<String, Object> c, Object key)
  {
    List<Object> v = new ArrayList<Object>(c.values());
    // A null key adds nothing, as for inserts.
    if (key != null) v.add(key);
    return v.toArray();
  }

  // ---------------------------------------------------------------- reads

  private List<Map> read(String sql, Object... args) throws ProcessingException
  {
    // Each read gets its own read session, which is given back in finally whether or not the query
    // succeeds.
    Session s = mParent.createReadClientSession(false);
    try
    {
      return select(s, sql, args);
    }
    catch (RuntimeException e)
    {
      // Runtime failures of the persistence layer become ProcessingException.
      throw new ProcessingException(e);
    }
    finally
    {
      mParent.terminateSession(s);
    }
  }

  private int write(String sql, Object... args) throws ProcessingException
  {
    // Uses a write session instead; modify commits its own unit of work for this one statement.
    Session s = mParent.createWriteClientSession(false);
    try
    {
      return modify(s, sql, args);
    }
    catch (RuntimeException e)
    {
      throw new ProcessingException(e);
    }
    finally
    {
      mParent.terminateSession(s);
    }
  }

  private DataList jobInfos(List<Map> rows)
  {
    DataList l = new DataList();
    for (Map r : rows) l.add(toJobInfo(r));
    return l;
  }

  private List<XmlpSchedJobInfo> schedJobs(List<Map> rows, Object[] selections)
  {
    List<XmlpSchedJobInfo> l = new ArrayList<XmlpSchedJobInfo>();
    for (Map r : rows)
    {
      XmlpSchedJobInfo j = toXmlpSchedJobInfo(r);
      if (selected(j, selections)) l.add(j);
    }
    return l;
  }

  /**
   * Shared by the list queries so that rows marked deleted stay out. The lookups by id below do
   * not use it, so they still find deleted jobs.
   */
  private static final String FROM = " FROM xmlp_sched_job WHERE deleted = 'N'";

  public JobInfo getJobByID(long jobId) throws ProcessingException
  {
    // An id with no row, deleted or not, is an error rather than a null result.
    List<Map> rows = read("SELECT " + JOB_COLUMNS + " FROM xmlp_sched_job WHERE job_id = ?", Long.valueOf(jobId));
    if (rows.isEmpty()) throw new ProcessingException("No job with id " + jobId);
    return toJobInfo(rows.get(0));
  }

  /** The jobs of a comma-separated list of job ids. */
  public DataList getJob(String jobIdList) throws ProcessingException
  {
    String[] parts = jobIdList.split(",");
    Object[] ids = new Object[parts.length];
    // Each part is trimmed and parsed, so "12, 15" gives 12 and 15. An empty or non-numeric part
    // throws NumberFormatException, which is not wrapped.
    for (int i = 0; i < parts.length; i++) ids[i] = Long.valueOf(parts[i].trim());
    return jobInfos(read("SELECT " + JOB_COLUMNS + " FROM xmlp_sched_job WHERE job_id IN "
                         + inList(ids.length) + " ORDER BY job_id", ids));
  }

  public DataList getJobList(long[] jobIds) throws ProcessingException
  {
    int[] ids = new int[jobIds.length];
    for (int i = 0; i < ids.length; i++) ids[i] = (int) jobIds[i];
    // Index 1 and count 0 ask result() for every row; only the data list is kept.
    return (DataList) getJobList(ids, false, 1, 0)[DataHandler.RESULT_FETCH_DATA_LIST];
  }

  /**
   * The jobs of the ids; with getParent, the submitted jobs the ids' runs belong to instead.
   */
  public Object[] getJobList(int[] jobIds, boolean getParent, int index, int count) throws ProcessingException
  {
    // No ids gives an empty result with a total of 0, instead of an empty IN list.
    if (jobIds == null || jobIds.length == 0) return result(new DataList(), index, count);
    // With getParent the ids are runs, and the subquery swaps each for its parent_job_id. Runs of
    // one parent yield that parent once, because IN matches each row once.
    String where = getParent
      ? " WHERE job_id IN (SELECT parent_job_id FROM xmlp_sched_job WHERE job_id IN " + inList(jobIds.length) + ")"
      : " WHERE job_id IN " + inList(jobIds.length);
    // Rows come newest id first and are paged in memory by result().
    return result(jobInfos(read("SELECT " + JOB_COLUMNS + " FROM xmlp_sched_job" + where
                                + " ORDER BY job_id DESC", boxed(jobIds))), index, count);
  }

  public Object[] getBigJobList(int[] jobIds, boolean getParent) throws ProcessingException
  {
    // Index 1 and count 0 return every row in one page.
    return getJobList(jobIds, getParent, 1, 0);
  }

  /** The runs of a submitted job; an instanceId above 0 picks that run only. */
  public DataList getChildrenJobList(int parentId, int instanceId) throws ProcessingException
  {
    // Only runs not marked deleted are returned, because of FROM.
    if (instanceId > 0)
      return jobInfos(read("SELECT " + JOB_COLUMNS + FROM + " AND parent_job_id = ? AND instance_id = ?",
                           Long.valueOf(parentId), Long.valueOf(instanceId)));
    return jobInfos(read("SELECT " + JOB_COLUMNS + FROM + " AND parent_job_id = ? ORDER BY job_id",
                         Long.valueOf(parentId)));
  }

  public Vector getChildJobs(JobInfo parentJob) throws ProcessingException
  {
    // -1 asks for every run of the job.
    return new Vector(getChildrenJobList(parentJob.getJobId(), -1));
  }

  /**
   * The submitted jobs of a report and owner (either may be null for all), of the given ids
   * when ids are given, shared ones and private ones as asked.
   */
  public DataList getJobs(boolean setParent, int[] jobId, String reportName, String owner, int index,
                          int count, String orderByField, boolean isAscending,
                          boolean includeShared, boolean includePrivate) throws ProcessingException
  {
    StringBuffer sql = new StringBuffer("SELECT " + JOB_COLUMNS + FROM);
    // args is filled in the order the placeholders are appended: ids, then report, then owner.
    List<Object> args = new ArrayList<Object>();
    // Without ids, only submitted jobs (type 'S') are listed; with ids, any type may come back.
    if (jobId != null && jobId.length > 0)
    {
      sql.append(setParent ? " AND job_id IN (SELECT parent_job_id FROM xmlp_sched_job WHERE job_id IN "
                             + inList(jobId.length) + ")"
                           : " AND job_id IN " + inList(jobId.length));
      for (Object o : boxed(jobId)) args.add(o);
    }
    else
      sql.append(" AND job_type = 'S'");
    if (reportName != null)
    {
      sql.append(" AND report_url = ?");
      args.add(reportName);
    }
    // The scope clause is added only when something narrows it. Shared only gives shared_option =
    // 'Y', and private with an owner gives owner = ?. Both scopes with an owner give
    // (shared_option = 'Y' OR owner = ?), and private without an owner gives the non-shared jobs.
    // Neither scope gives 1 = 0, so no rows come back. No owner with both scopes adds no clause.
    if (owner != null || !includeShared || !includePrivate)
    {
      List<String> scope = new ArrayList<String>();
      if (includeShared) scope.add("shared_option = 'Y'");
      if (includePrivate) scope.add(owner == null ? "shared_option <> 'Y'" : "owner = ?");
      if (includePrivate && owner != null) args.add(owner);
      sql.append(scope.isEmpty() ? " AND 1 = 0" : " AND (" + join(scope, " OR ") + ")");
    }
    // The order column can only come from ORDER_COLUMNS and defaults to job_id.
    sql.append(orderBy(orderByField, ORDER_COLUMNS, "job_id", isAscending));
    // Paging happens after the read, over the full ordered result.
    return page(jobInfos(read(sql.toString(), args.toArray())), null, index, count);
  }

  public DataList getAllJobs(boolean setParent, int[] jobIds, String orderByField, boolean isAscending,
                             int pageNum, int pageSize) throws ProcessingException
  {
    // Covers every owner and both scopes; pageNum and pageSize become index and count.
    return getJobs(setParent, jobIds, null, null, pageNum, pageSize, orderByField, isAscending, true, true);
  }

  /** The jobs handed to the enterprise scheduler, found by their request ids. */
  public DataList getESSJobs(int[] requestId, String reportPath, String userName, int index, int counter,
                             String orderByField, boolean isAscending, boolean includeShared,
                             boolean includePrivate) throws ProcessingException
  {
    // All matching jobs are read unpaged, filtered by schedule source and only then paged, so
    // index and counter count enterprise jobs only.
    DataList jobs = getJobs(false, null, reportPath, userName, 1, 0, orderByField, isAscending,
                            includeShared, includePrivate);
    DataList ess = new DataList();
    for (Object o : jobs)
    {
      JobInfo j = (JobInfo) o;
      // Keeps jobs whose schedule source is set and is not Quartz. schedule_context holds the
      // request id as decimal text, as updateJob(int, long) writes it, so request 42 matches
      // context "42".
      if (!JobInfo.SCHEDULESOURCE_QUARTZ.equals(j.getScheduleSource()) && j.getScheduleSource() != null)
      {
        if (requestId == null || requestId.length == 0) ess.add(j);
        else
          for (int id : requestId)
            if (String.valueOf(id).equals(j.getScheduleContext())) ess.add(j);
      }
    }
    return page(ess, null, index, counter);
  }

  private static String join(List<String> parts, String sep)
  {
    StringBuffer sb = new StringBuffer();
    // The separator goes before every part but the first: ["a", "b"] with " OR " gives "a OR b".
    for (String p : parts) sb.append(sb.length() == 0 ? "" : sep).append(p);
    return sb.toString();
  }

  /** The jobs of a type ('S' submitted, 'I' run) that pass the selections and the filter. */
  public DataList getHistoryJobs(boolean destroy, char jobType, Object[] selections, String orderbyField,
                                 boolean isAscending, int index, int counter, DataHandlerFilter filter)
    throws ProcessingException
  {
    // The job type is bound as a one-character string. The selections then filter in memory, then
    // the filter runs, then the page is cut, so index counts rows that passed both.
    List<Map> rows = read("SELECT " + JOB_COLUMNS + FROM + " AND job_type = ?"
                          + orderBy(orderbyField, ORDER_COLUMNS, "job_id", isAscending), Character.valueOf(jobType));
    return page(schedJobs(rows, selections), filter, index, counter);
  }

  public DataList getHistoryChildJobs(boolean destroy, int jobId, Object[] selections, String orderbyField,
                                      boolean isAscending, int index, int counter, DataHandlerFilter filter)
    throws ProcessingException
  {
    // Lists the runs of one job, with the same selections, filter and paging as getHistoryJobs.
    List<Map> rows = read("SELECT " + JOB_COLUMNS + FROM + " AND parent_job_id = ?"
                          + orderBy(orderbyField, ORDER_COLUMNS, "job_id", isAscending), Long.valueOf(jobId));
    return page(schedJobs(rows, selections), filter, index, counter);
  }

  /** The latest runs of a report, newest first. */
  public DataList getHistoryReportJobsForViewer(String reportPath, int maxNumJobs) throws ProcessingException
  {
    // Newest creation date comes first, with the job id breaking ties; a maxNumJobs of 0 or less
    // returns every run.
    List<Map> rows = read("SELECT " + JOB_COLUMNS + FROM + " AND job_type = 'I' AND report_url = ?"
                          + " ORDER BY created DESC, job_id DESC", reportPath);
    return page(schedJobs(rows, null), null, 1, maxNumJobs);
  }

  public boolean isSubmitJobNameUnique(String jobName) throws ProcessingException
  {
    // Only submitted jobs not marked deleted count, and the name must match exactly.
    return read("SELECT job_id" + FROM + " AND job_type = 'S' AND user_job_name = ?", jobName).isEmpty();
  }

  /** The report data saved with a job run. */
  public InputStream getJobXMLData(int jobId) throws ProcessingException
  {
    // Reads the row even when it is marked deleted; gives null when there is no row or no data.
    List<Map> rows = read("SELECT xml_data FROM xmlp_sched_job WHERE job_id = ?", Long.valueOf(jobId));
    byte[] data = rows.isEmpty() ? null : (byte[]) rows.get(0).get("xml_data");
    return data == null ? null : new ByteArrayInputStream(data);
  }

  public File getJobXMLDataFile(int jobId) throws ProcessingException
  {
    List<Map> rows = read("SELECT xml_data FROM xmlp_sched_job WHERE job_id = ?", Long.valueOf(jobId));
    // No row or no data gives null, and no file is made.
    return rows.isEmpty() ? null : toFile((byte[]) rows.get(0).get("xml_data"));
  }

  /** The report data an output was made from: the output's own, else its job run's. */
  public InputStream getXMLData(int outputId) throws ProcessingException
  {
    byte[] data = xmlData(outputId);
    return data == null ? null : new ByteArrayInputStream(data);
  }

  public File getXMLDataFile(int outputId) throws ProcessingException
  {
    return toFile(xmlData(outputId));
  }

  private byte[] xmlData(int outputId) throws ProcessingException
  {
    // COALESCE takes the output's own data when present, else its job's. An output id with no row
    // gives null.
    List<Map> rows = read("SELECT COALESCE(o.xml_data, j.xml_data) AS xml_data FROM xmlp_sched_output o"
                          + " JOIN xmlp_sched_job j ON j.job_id = o.job_id WHERE o.output_id = ?",
                          Long.valueOf(outputId));
    return rows.isEmpty() ? null : (byte[]) rows.get(0).get("xml_data");
  }

  /** The report, owner and bursting settings of a job, by column name. */
  public HashMap<String, Object> burstingReportQuery(int jobId) throws ProcessingException
  {
    List<Map> rows = read("SELECT job_id, report_url, owner, locale, bursting, bursting_parameters,"
                          + " report_parameters FROM xmlp_sched_job WHERE job_id = ?", Long.valueOf(jobId));
    HashMap<String, Object> r = new HashMap<String, Object>();
    if (rows.isEmpty()) return r;
    Map row = rows.get(0);
    // Column names come back upper-case, so report_url becomes REPORT_URL; no row gives an empty
    // map.
    for (Object k : row.keySet()) r.put(k.toString().toUpperCase(), row.get(k));
    // The two parameter columns are replaced by their parsed Properties, null when the column is
    // empty.
    r.put("BURSTING_PARAMETERS", ToplinkExpressionUtil.deserializeProperties((byte[]) row.get("bursting_parameters")));
    r.put("REPORT_PARAMETERS", ToplinkExpressionUtil.deserializeProperties((byte[]) row.get("report_parameters")));
    return r;
  }

  // ---------------------------------------------------------------- writes

  public int insertJob(JobInfo info) throws ProcessingException
  {
    Session s = mParent.createWriteClientSession(false);
    try
    {
      // The id is drawn and the row inserted on the same write session. job_id is put first, so it
      // leads the column list.
      long id = nextId(s, "xmlp_sched_job_seq");
      Map<String, Object> c = new LinkedHashMap<String, Object>();
      c.put("job_id", Long.valueOf(id));
      c.putAll(columns(info, false));
      // A job inserted without a status starts as STATUS_SCHEDULED.
      if (c.get("status") == null) c.put("status", Character.valueOf(JobInfo.STATUS_SCHEDULED));
      modify(s, insertSql("xmlp_sched_job", c), values(c, null));
      // The long id is narrowed to int for the caller.
      return (int) id;
    }
    catch (RuntimeException e)
    {
      throw new ProcessingException(e);
    }
    finally
    {
      mParent.terminateSession(s);
    }
  }

  /** Writes the fields of the job whose setters were called. */
  public void updateJob(JobInfo info) throws ProcessingException
  {
    // the delete action marks a job by its status: it leaves the job lists as deleteJob's rows do
    if (info.is_Status_set() && info.getStatus() == JobInfo.STATUS_DELETED) info.setDeleted(true);
    // Only fields whose setters were called are written, besides last_updated; a record with none
    // set still updates last_updated.
    Map<String, Object> c = columns(info, true);
    write(updateSql("xmlp_sched_job", c, "job_id"), values(c, Long.valueOf(info.getJobId())));
  }

  /** Records the enterprise scheduler's request id of a job. */
  public void updateJob(int jobId, long essJobId) throws ProcessingException
  {
    // The request id is kept as decimal text in schedule_context, where getESSJobs compares it.
    write("UPDATE xmlp_sched_job SET schedule_context = ?, last_updated = now() WHERE job_id = ?",
          String.valueOf(essJobId), Long.valueOf(jobId));
  }

  /**
   * Sets the status of a job, or with isParent of the runs of a submitted job (of run instanceId
   * when above 0); with aggregateStatus, the submitted job then takes the worst status of its
   * runs.
   */
  public void updateJobStatus(String jobIdStr, boolean isParent, int instanceId, char jobStatus,
                              String message, boolean aggregateStatus) throws ProcessingException
  {
    // The id text is trimmed, then parsed; non-numeric text throws NumberFormatException.
    Long jobId = Long.valueOf(jobIdStr.trim());
    // There are three targets: the job itself; with isParent and an instanceId above 0, that one
    // run; with isParent otherwise, every run of the job, deleted ones included.
    if (!isParent)
      write("UPDATE xmlp_sched_job SET status = ?, status_detail = ?, last_updated = now() WHERE job_id = ?",
            Character.valueOf(jobStatus), message, jobId);
    else if (instanceId > 0)
      write("UPDATE xmlp_sched_job SET status = ?, status_detail = ?, last_updated = now()"
            + " WHERE parent_job_id = ? AND instance_id = ?", Character.valueOf(jobStatus), message, jobId,
            Long.valueOf(instanceId));
    else
      write("UPDATE xmlp_sched_job SET status = ?, status_detail = ?, last_updated = now() WHERE parent_job_id = ?",
            Character.valueOf(jobStatus), message, jobId);
    if (aggregateStatus)
    {
      // Runs are read after the updates above, so the new status counts; deleted runs are left
      // out.
      DataList runs = getChildrenJobList(jobId.intValue(), -1);
      // Without runs, as when jobId names a run rather than a submitted job, nothing is written.
      // JobInfo.getStatus returns an index into JobInfo.STATUSES.
      if (runs.size() > 0)
        write("UPDATE xmlp_sched_job SET status = ?, last_updated = now() WHERE job_id = ?",
              Character.valueOf(JobInfo.STATUSES[JobInfo.getStatus(runs, false)]), jobId);
    }
  }

  /** Marks a job and its runs deleted; purgeDeletedJobs removes them. */
  public void deleteJob(int jobId) throws ProcessingException
  {
    // The job and its runs are kept with deleted = 'Y', which removes them from the lists that
    // filter on deleted = 'N'.
    write("UPDATE xmlp_sched_job SET deleted = 'Y', last_updated = now() WHERE job_id = ? OR parent_job_id = ?",
          Long.valueOf(jobId), Long.valueOf(jobId));
  }

  public void deleteJob(int[] jobIds) throws ProcessingException
  {
    // Each id runs in its own transaction, so ids before a failing one stay marked.
    for (int id : jobIds) deleteJob(id);
  }

  /** Removes a job with its runs, outputs and deliveries. */
  public void purgeJob(long jobId) throws ProcessingException
  {
    // Deletes the job row and every row whose parent it is, deleted or not, in one statement.
    write("DELETE FROM xmlp_sched_job WHERE job_id = ? OR parent_job_id = ?", Long.valueOf(jobId), Long.valueOf(jobId));
  }

  public void purgeDeletedJobs() throws ProcessingException
  {
    // Removes every row marked deleted, whatever job it belongs to.
    write("DELETE FROM xmlp_sched_job WHERE deleted = 'Y'");
  }

  /** The number the next run of a submitted job gets: one above its last run's. */
  public int newInstanceId(int submitJobId) throws ProcessingException
  {
    // Example: runs numbered 1, 2 and 3 give 4, and a job without runs gives 1. Deleted runs count
    // too, because the deleted flag is not checked.
    List<Map> rows = read("SELECT COALESCE(MAX(instance_id), 0) + 1 AS id FROM xmlp_sched_job WHERE parent_job_id = ?",
                          Long.valueOf(submitJobId));
    return ((Number) rows.get(0).get("id")).intValue();
  }

  /**
   * Sets the status of a job run from the statuses of its outputs and their deliveries, and
   * returns it with the details of the outputs that did not succeed.
   */
  public ScheduleDataStatus rippleJobStatus(int instanceJobId) throws ProcessingException
  {
    // The outputs come from the parent handler's output query for this run.
    DataList outputs = mParent.getOutput(null, instanceJobId, null, null, null, 1, 0, null, true, true, true);
    // Success is the starting value. With outputs it is replaced by their combined status; without
    // outputs it stays success unless the run already failed or was cancelled.
    char status = JobInfo.STATUS_SUCCESS;
    StringBuffer detail = new StringBuffer();
    if (outputs.size() > 0)
    {
      // OutputInfo.getStatus returns an index into OutputInfo.JOB_STATUSES, which turns the
      // outputs' combined status into a job status.
      status = OutputInfo.JOB_STATUSES[OutputInfo.getStatus(outputs, true)];
      for (Object o : outputs)
      {
        OutputInfo out = (OutputInfo) o;
        // Details of outputs not in success are joined one per line; outputs without detail text
        // add nothing.
        if (out.getStatus() != OutputInfo.STATUS_SUCCESS && out.getStatusDetail() != null)
          detail.append(detail.length() == 0 ? "" : "\n").append(out.getStatusDetail());
      }
    }
    else
    {
      // a run that failed or was cancelled before it made an output keeps that status
      char current = getJobByID(instanceJobId).getStatus();
      if (current == JobInfo.STATUS_FAILED || current == JobInfo.STATUS_CANCELED)
        status = current;
    }
    String d = detail.length() == 0 ? null : detail.toString();
    // COALESCE keeps the run's earlier detail when no output detail was gathered.
    write("UPDATE xmlp_sched_job SET status = ?, status_detail = COALESCE(?, status_detail), last_updated = now()"
          + " WHERE job_id = ?", Character.valueOf(status), d, Long.valueOf(instanceJobId));
    // a run-once job is over with its run: the submitted job takes the run's status
    write("UPDATE xmlp_sched_job SET status = ?, last_updated = now() WHERE run_type = ?"
          + " AND job_id = (SELECT parent_job_id FROM xmlp_sched_job WHERE job_id = ?)",
          Character.valueOf(status), Character.valueOf(JobInfo.RUNTYPE_ONETIME), Long.valueOf(instanceJobId));
    // The returned detail is only the gathered output details, null when there are none, even when
    // the row kept an older detail.
    return new ScheduleDataStatus(status, d);
  }
}
