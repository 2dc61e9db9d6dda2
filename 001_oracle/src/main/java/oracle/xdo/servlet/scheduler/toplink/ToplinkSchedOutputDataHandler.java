/*
 * Stores and loads scheduler output and delivery records in the xmlp_sched_output and
 * xmlp_sched_delivery tables, using SQL run through sessions that the parent ToplinkDataHandler
 * hands out. All database access goes through read, write or insert. Each of these opens its own
 * client session, wraps runtime failures in ProcessingException and terminates the session in a
 * finally block. Rows come back as column maps and become OutputInfo/DeliveryInfo or
 * XmlpSchedOutput/XmlpSchedDelivery objects. Output lists join the job table to drop deleted jobs
 * and to filter by owner, report and sharing, then narrow further in memory before paging. Writes
 * build ordered column maps from the fields a record carries.
 */
package oracle.xdo.servlet.scheduler.toplink;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import oracle.xdo.servlet.scheduler.DataHandler;
import oracle.xdo.servlet.scheduler.DataHandlerFilter;
import oracle.xdo.servlet.scheduler.DataList;
import oracle.xdo.servlet.scheduler.DeliveryInfo;
import oracle.xdo.servlet.scheduler.OutputInfo;
import oracle.xdo.servlet.scheduler.ProcessingException;

import org.eclipse.persistence.sessions.Session;

import static oracle.xdo.servlet.scheduler.toplink.ToplinkSchedJobDataHandler.*;

/**
 * Reads and writes the outputs (XMLP_SCHED_OUTPUT) and deliveries (XMLP_SCHED_DELIVERY) of the
 * job runs through the sessions of the ToplinkDataHandler it belongs to.
 */
public class ToplinkSchedOutputDataHandler
{
  /**
   * document_available and xml_available are computed as IS NOT NULL tests, so list queries never
   * fetch the large data columns themselves. xml_available is true when either the output row or
   * its job row holds XML data.
   */
  private static final String OUTPUT_COLUMNS = "o.output_id, o.job_id, o.user_job_name, o.output_name,"
    + " o.status, o.status_detail, o.output_parameters, o.message, o.document_data_content_type,"
    + " o.xml_data_content_type, o.document_data IS NOT NULL AS document_available,"
    + " (o.xml_data IS NOT NULL OR j.xml_data IS NOT NULL) AS xml_available, o.created, o.last_updated,"
    + " j.report_url, j.owner, j.shared_option";
  /**
   * Already ends in a WHERE clause, so every filter appended after it must start with " AND ".
   */
  private static final String OUTPUT_FROM =
    " FROM xmlp_sched_output o JOIN xmlp_sched_job j ON j.job_id = o.job_id WHERE j.deleted = 'N'";
  private static final String DELIVERY_COLUMNS = "delivery_id, output_id, parent_delivery_id, status,"
    + " status_detail, delivery_parameters, created, last_updated";
  /**
   * Sort fields accepted for output lists, handed to orderBy together with output_id as the
   * fallback field.
   */
  private static final String[] OUTPUT_ORDER = { "output_id", "job_id", "output_name", "status",
    "created", "last_updated", "user_job_name" };
  private static final String[] DELIVERY_ORDER = { "delivery_id", "status", "created", "last_updated" };

  /**
   * Source of every session used here; each session is given back to it through terminateSession.
   */
  private final ToplinkDataHandler mParent;

  public ToplinkSchedOutputDataHandler(ToplinkDataHandler parent)
  {
    mParent = parent;
  }

  /**
   * Runs a query on a fresh read session and returns one map per row. The finally block releases
   * the session even when select throws, and RuntimeExceptions surface as ProcessingException.
   */
  private List<Map> read(String sql, Object... args) throws ProcessingException
  {
    Session s = mParent.createReadClientSession(false);
    try
    {
      return select(s, sql, args);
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

  /**
   * Same pattern as read, but on a write session, and it returns what modify reports for the
   * statement.
   */
  private int write(String sql, Object... args) throws ProcessingException
  {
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

  /**
   * Takes the next value of the sequence and puts the key first in a LinkedHashMap ahead of the
   * given columns. The INSERT column list and its bound values therefore share one order. The new
   * id is returned as an int.
   */
  private int insert(String table, String sequence, String key, Map<String, Object> c) throws ProcessingException
  {
    Session s = mParent.createWriteClientSession(false);
    try
    {
      long id = nextId(s, sequence);
      Map<String, Object> all = new LinkedHashMap<String, Object>();
      all.put(key, Long.valueOf(id));
      all.putAll(c);
      modify(s, insertSql(table, all), values(all, null));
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

  // ---------------------------------------------------------------- row mapping

  private static OutputInfo toOutputInfo(Map r)
  {
    OutputInfo o = new OutputInfo();
    o.setOutputId(((Number) r.get("output_id")).intValue());
    o.setJobId(((Number) r.get("job_id")).intValue());
    o.setUserJobName((String) r.get("user_job_name"));
    o.setOutputName((String) r.get("output_name"));
    // chr yields null for a missing status, so the status is set only when present and keeps the
    // OutputInfo default otherwise.
    Character status = chr(r.get("status"));
    if (status != null) o.setStatus(status.charValue());
    o.setStatusDetail((String) r.get("status_detail"));
    // Parameters are stored as serialized bytes and turned back into Properties here.
    o.setOutputParameters(ToplinkExpressionUtil.deserializeProperties((byte[]) r.get("output_parameters")));
    Properties message = ToplinkExpressionUtil.deserializeProperties((byte[]) r.get("message"));
    // A message is built only when none is stored; a stored message is passed through unchanged.
    if (message == null)
    {
      // the output's detail page reads its processing status and detail from the message
      message = new Properties();
      // A missing status becomes a space so it can run through the same comparison chain. For
      // example, STATUS_WITH_DELIVERY_ERROR still reports "success", and a status matching none of
      // the constants reports "nstarted".
      char s = status == null ? ' ' : status.charValue();
      message.setProperty("pstatus", s == OutputInfo.STATUS_SUCCESS || s == OutputInfo.STATUS_WITH_DELIVERY_ERROR ? "success"
                          : s == OutputInfo.STATUS_RUNNING ? "running" : s == OutputInfo.STATUS_CANCELED ? "canceled"
                          : s == OutputInfo.STATUS_FAILED ? "failed" : "nstarted");
      if (o.getStatusDetail() != null)
        message.setProperty("pdstatus", o.getStatusDetail());
    }
    o.setMessage(message);
    o.setDocumentDataContentType((String) r.get("document_data_content_type"));
    o.setXMLDataContentType((String) r.get("xml_data_content_type"));
    // Only a Boolean TRUE counts as available; null or any other value type gives false.
    o.setDocumentDataAvailable(Boolean.TRUE.equals(r.get("document_available")));
    o.setXMLDataAvailable(Boolean.TRUE.equals(r.get("xml_available")));
    o.setDateCreated((Date) r.get("created"));
    o.setDateLastUpdated((Date) r.get("last_updated"));
    o.setReportURL((String) r.get("report_url"));
    o.setUsername((String) r.get("owner"));
    // Sharing is true only for the exact string "Y".
    o.setShared("Y".equals(r.get("shared_option")));
    return o;
  }

  /**
   * Lighter mapping used by the history lists. It keeps the raw parameter bytes and the Timestamp
   * values instead of deserialized Properties.
   */
  private static XmlpSchedOutput toXmlpSchedOutput(Map r)
  {
    XmlpSchedOutput o = new XmlpSchedOutput();
    o.setOutputId(lng(r.get("output_id")));
    o.setJobId(lng(r.get("job_id")));
    o.setStatus(chr(r.get("status")));
    o.setStatusDetail((String) r.get("status_detail"));
    o.setOutputParameters((byte[]) r.get("output_parameters"));
    o.setCreated((Timestamp) r.get("created"));
    o.setLastUpdated((Timestamp) r.get("last_updated"));
    o.setJobName((String) r.get("user_job_name"));
    o.setOutputName((String) r.get("output_name"));
    o.setDocumentDataContentType((String) r.get("document_data_content_type"));
    // The Boolean column is turned into the 'Y'/'N' flag this record type holds.
    o.setDocumentDataAvailable(Boolean.TRUE.equals(r.get("document_available")) ? 'Y' : 'N');
    // the outputs of deleted jobs are never read (OUTPUT_FROM)
    o.setDeleted('N');
    return o;
  }

  private static DeliveryInfo toDeliveryInfo(Map r)
  {
    DeliveryInfo d = new DeliveryInfo();
    d.setDeliveryId(((Number) r.get("delivery_id")).intValue());
    d.setOutputId(((Number) r.get("output_id")).intValue());
    // parent_delivery_id is null for top-level deliveries. It is checked before the cast so that
    // intValue is never called on null.
    if (r.get("parent_delivery_id") != null) d.setParentDeliveryId(((Number) r.get("parent_delivery_id")).intValue());
    Character status = chr(r.get("status"));
    if (status != null) d.setStatus(status.charValue());
    d.setStatusDetail((String) r.get("status_detail"));
    d.setDeliveryParameters(ToplinkExpressionUtil.deserializeProperties((byte[]) r.get("delivery_parameters")));
    d.setDateCreated((Date) r.get("created"));
    d.setDateLastUpdated((Date) r.get("last_updated"));
    // The flags are cleared after filling. updateDelivery writes only the fields whose is_..._set
    // is true, so reading a delivery and then updating it writes just the fields changed after the
    // read.
    d.clearSetFlags();
    return d;
  }

  private static XmlpSchedDelivery toXmlpSchedDelivery(Map r)
  {
    XmlpSchedDelivery d = new XmlpSchedDelivery();
    d.setDeliveryId(lng(r.get("delivery_id")));
    d.setOutputId(lng(r.get("output_id")));
    d.setStatus(chr(r.get("status")));
    d.setStatusDetail((String) r.get("status_detail"));
    d.setDeliveryParameters((byte[]) r.get("delivery_parameters"));
    // Unlike toDeliveryInfo, a null parent id is kept as null here because lng is applied
    // directly.
    d.setParentDeliveryId(lng(r.get("parent_delivery_id")));
    d.setCreated((Timestamp) r.get("created"));
    d.setLastUpdated((Timestamp) r.get("last_updated"));
    return d;
  }

  private static DataList outputInfos(List<Map> rows)
  {
    DataList l = new DataList();
    for (Map r : rows) l.add(toOutputInfo(r));
    return l;
  }

  private static DataList deliveryInfos(List<Map> rows)
  {
    DataList l = new DataList();
    for (Map r : rows) l.add(toDeliveryInfo(r));
    return l;
  }

  /**
   * The columns an output record gives; the status counts when set (not 0), the other fields
   * when not null.
   */
  private static Map<String, Object> columns(OutputInfo o, InputStream xmlData, InputStream documentData)
    throws ProcessingException
  {
    // Zero and null stand for "not given". A job id of 0 or less, a status of 0 and null fields
    // are all left out. As a result, an update touches only the columns the record carries.
    Map<String, Object> c = new LinkedHashMap<String, Object>();
    if (o.getJobId() > 0) c.put("job_id", Long.valueOf(o.getJobId()));
    if (o.getUserJobName() != null) c.put("user_job_name", o.getUserJobName());
    if (o.getOutputName() != null) c.put("output_name", o.getOutputName());
    if (o.getStatus() != 0) c.put("status", Character.valueOf(o.getStatus()));
    if (o.getStatusDetail() != null) c.put("status_detail", o.getStatusDetail());
    if (o.getOutputParameters() != null) c.put("output_parameters", toBytes(o.getOutputParameters()));
    if (o.getMessage() != null) c.put("message", toBytes(o.getMessage()));
    if (o.getDocumentDataContentType() != null) c.put("document_data_content_type", o.getDocumentDataContentType());
    if (o.getXMLDataContentType() != null) c.put("xml_data_content_type", o.getXMLDataContentType());
    // A documentData argument takes precedence over the stream held on the record. XML data comes
    // only from the argument.
    InputStream doc = documentData != null ? documentData : o.getDocumentData();
    if (doc != null) c.put("document_data", toBytes(doc));
    if (xmlData != null) c.put("xml_data", toBytes(xmlData));
    return c;
  }

  // ---------------------------------------------------------------- outputs

  public int insertOutput(OutputInfo info) throws ProcessingException
  {
    return insertOutput(info, null, null);
  }

  public int insertOutput(OutputInfo info, InputStream xmlData, InputStream documentData) throws ProcessingException
  {
    // The output id is drawn from xmlp_sched_output_seq, so any output id already set on info is
    // not used.
    return insert("xmlp_sched_output", "xmlp_sched_output_seq", "output_id", columns(info, xmlData, documentData));
  }

  public void updateOutput(OutputInfo info) throws ProcessingException
  {
    updateOutput(info, null, null);
  }

  public void updateOutput(OutputInfo info, InputStream xmlData, InputStream documentData) throws ProcessingException
  {
    Map<String, Object> c = columns(info, xmlData, documentData);
    // The output id is bound after the column values, to match the key condition that updateSql
    // places last.
    write(updateSql("xmlp_sched_output", c, "output_id"), values(c, Long.valueOf(info.getOutputId())));
  }

  public void deleteOutput(int outputId) throws ProcessingException
  {
    write("DELETE FROM xmlp_sched_output WHERE output_id = ?", Long.valueOf(outputId));
  }

  public void deleteOutput(int[] outputIds) throws ProcessingException
  {
    // A null or empty array issues no statement, so no empty IN list ever reaches the database.
    if (outputIds != null && outputIds.length > 0)
      write("DELETE FROM xmlp_sched_output WHERE output_id IN " + inList(outputIds.length), boxed(outputIds));
  }

  public OutputInfo getOutput(int outputId) throws ProcessingException
  {
    // This lookup by id uses its own FROM clause without j.deleted = 'N'. It therefore also finds
    // outputs of deleted jobs, and it throws when the id is absent rather than returning null.
    List<Map> rows = read("SELECT " + OUTPUT_COLUMNS + " FROM xmlp_sched_output o JOIN xmlp_sched_job j"
                          + " ON j.job_id = o.job_id WHERE o.output_id = ?", Long.valueOf(outputId));
    if (rows.isEmpty()) throw new ProcessingException("No output with id " + outputId);
    return toOutputInfo(rows.get(0));
  }

  private byte[] document(int outputId) throws ProcessingException
  {
    List<Map> rows = read("SELECT document_data FROM xmlp_sched_output WHERE output_id = ?", Long.valueOf(outputId));
    // Returns null both when the row is absent and when it holds no document.
    return rows.isEmpty() ? null : (byte[]) rows.get(0).get("document_data");
  }

  public InputStream getDocumentData(int outputId) throws ProcessingException
  {
    byte[] d = document(outputId);
    return d == null ? null : new ByteArrayInputStream(d);
  }

  /** The stored document; it is kept as it was made, so there is nothing to extract. */
  public InputStream getDocumentData(int outputId, boolean extractOutputHtml) throws ProcessingException
  {
    // extractOutputHtml has no effect here; both overloads return the same stream.
    return getDocumentData(outputId);
  }

  public File getDocumentDataFile(int outputId) throws ProcessingException
  {
    // toFile receives the same bytes as getDocumentData, including null for a missing document.
    return toFile(document(outputId));
  }

  /**
   * The outputs of the ids (or all), of a job or of the runs of a submitted job (jobId above 0),
   * of an owner and report, with a status, shared and private ones as asked, that pass the
   * selections and the filter.
   */
  public DataList getOutput(int[] outputIds, int jobId, String userName, String reportPath, String status,
                            Object[] selections, int index, int count, String orderByField, boolean isAscending,
                            boolean includeShared, boolean includePrivate, DataHandlerFilter filter)
    throws ProcessingException
  {
    StringBuffer sql = new StringBuffer("SELECT " + OUTPUT_COLUMNS + OUTPUT_FROM);
    List<Object> args = new ArrayList<Object>();
    if (outputIds != null && outputIds.length > 0)
    {
      // inList gives one placeholder per id, and the ids are bound in the same order.
      sql.append(" AND o.output_id IN ").append(inList(outputIds.length));
      for (Object o : boxed(outputIds)) args.add(o);
    }
    if (jobId > 0)
    {
      // The same id is bound twice. It matches outputs of the job itself and of any job whose
      // parent_job_id is that id, such as the runs of a submitted job.
      sql.append(" AND (o.job_id = ? OR j.parent_job_id = ?)");
      args.add(Long.valueOf(jobId));
      args.add(Long.valueOf(jobId));
    }
    if (reportPath != null)
    {
      sql.append(" AND j.report_url = ?");
      args.add(reportPath);
    }
    if (status != null && status.length() > 0)
    {
      sql.append(" AND o.status = ?");
      // Only the first character is compared, so a status of "Failed" matches rows whose status is
      // 'F'.
      args.add(status.substring(0, 1));
    }
    // The scope clause is added only when it restricts something. With no user name and both kinds
    // included, all rows pass.
    if (userName != null || !includeShared || !includePrivate)
    {
      List<String> scope = new ArrayList<String>();
      if (includeShared) scope.add("j.shared_option = 'Y'");
      // With a user name, private means owned by that user. Without one, private means any job
      // that is not shared.
      if (includePrivate) scope.add(userName == null ? "j.shared_option <> 'Y'" : "j.owner = ?");
      if (includePrivate && userName != null) args.add(userName);
      StringBuffer or = new StringBuffer();
      for (String s : scope) or.append(or.length() == 0 ? "" : " OR ").append(s);
      // Example: user "bob" with both kinds included gives " AND (j.shared_option = 'Y' OR j.owner
      // = ?)" with "bob" bound. Excluding both kinds gives " AND 1 = 0", which returns no rows.
      sql.append(scope.isEmpty() ? " AND 1 = 0" : " AND (" + or + ")");
    }
    // The sort column is prefixed with the output alias. Names such as job_id exist in both joined
    // tables, so the prefix makes them resolve to the output row.
    sql.append(orderBy(orderByField, OUTPUT_ORDER, "output_id", isAscending).replace("BY ", "BY o."));
    List rows = new ArrayList();
    for (Map r : read(sql.toString(), args.toArray()))
    {
      OutputInfo o = toOutputInfo(r);
      // The selections are applied in memory after the SQL filters. The filter and the paging are
      // left to page.
      if (selected(o, selections)) rows.add(o);
    }
    return page(rows, filter, index, count);
  }

  public DataList getOutput(int[] outputIds, int jobId, String userName, String reportPath, String status,
                            int index, int count, String orderByField, boolean isAscending,
                            boolean includeShared, boolean includePrivate, DataHandlerFilter filter)
    throws ProcessingException
  {
    return getOutput(outputIds, jobId, userName, reportPath, status, null, index, count, orderByField,
                     isAscending, includeShared, includePrivate, filter);
  }

  public DataList getOutput(int[] outputIds, int jobId, String userName, String reportPath, String status,
                            int index, int count, String orderByField, boolean isAscending,
                            boolean includeShared, boolean includePrivate) throws ProcessingException
  {
    return getOutput(outputIds, jobId, userName, reportPath, status, null, index, count, orderByField,
                     isAscending, includeShared, includePrivate, null);
  }

  public DataList getAllOutput(int[] outputIds, String orderByField, boolean isAscending, int pageNum, int pageSize)
    throws ProcessingException
  {
    return getOutput(outputIds, -1, null, null, null, null, pageNum, pageSize, orderByField, isAscending,
                     true, true, null);
  }

  /**
   * The outputs of a job as getOutput gives them; with isParent, jobId names a submitted job
   * and the outputs of all its runs come back; with isSummary, the latest output of each run.
   */
  public DataList getOutputHierarchy(int[] outputIds, int jobId, boolean isParent, String userName,
                                     String reportPath, String statusFilter, Object[] selections, int index,
                                     int count, String orderByField, boolean isAscending, boolean includeShared,
                                     boolean includePrivate, DataHandlerFilter filter, boolean isSummary)
    throws ProcessingException
  {
    // Fetches with index 1 and count 0. The caller's index and count are applied only in the final
    // page call, after the job and summary filtering below.
    DataList all = getOutput(outputIds, jobId, userName, reportPath, statusFilter, selections, 1, 0,
                             orderByField, isAscending, includeShared, includePrivate, filter);
    List rows = all;
    // getOutput's job clause also brings in child-run outputs. When isParent is false, only rows
    // of exactly this job are kept.
    if (!isParent && jobId > 0)
    {
      rows = new ArrayList();
      for (Object o : all) if (((OutputInfo) o).getJobId() == jobId) rows.add(o);
    }
    if (isSummary)
    {
      // Keeps the highest output id per job id, and the LinkedHashMap keeps the order in which
      // each job first appeared. Example: (job 7, id 10), (job 7, id 12), (job 8, id 11) gives job
      // 7 with id 12, then job 8 with id 11.
      Map<Integer, Object> latest = new LinkedHashMap<Integer, Object>();
      for (Object o : rows)
      {
        OutputInfo oi = (OutputInfo) o;
        OutputInfo prev = (OutputInfo) latest.get(Integer.valueOf(oi.getJobId()));
        if (prev == null || prev.getOutputId() < oi.getOutputId()) latest.put(Integer.valueOf(oi.getJobId()), oi);
      }
      rows = new ArrayList(latest.values());
    }
    // The filter is null here because getOutput already applied it.
    return page(rows, null, index, count);
  }

  public Object[] getJobOutputs(int[] jobIds, int index, int pageSize) throws ProcessingException
  {
    // An empty or null id list returns an empty result without querying.
    if (jobIds == null || jobIds.length == 0) return result(new DataList(), index, pageSize);
    return result(outputInfos(read("SELECT " + OUTPUT_COLUMNS + OUTPUT_FROM + " AND o.job_id IN "
                                   + inList(jobIds.length) + " ORDER BY o.output_id", boxed(jobIds))),
                  index, pageSize);
  }

  /**
   * The outputs of a job run, or with isBursting of all the runs of a submitted job, whose
   * status is one of targetStatuses (all when none are given).
   */
  public Object[] getBigJobOutputs(int jobId, boolean isBursting, Object[] targetStatuses, int index, int counter)
    throws ProcessingException
  {
    Long id = Long.valueOf(jobId);
    // isBursting widens the match to outputs of child runs through parent_job_id. Both queries
    // sort by output id.
    DataList rows = isBursting
      ? outputInfos(read("SELECT " + OUTPUT_COLUMNS + OUTPUT_FROM + " AND (o.job_id = ? OR j.parent_job_id = ?)"
                         + " ORDER BY o.output_id", id, id))
      : outputInfos(read("SELECT " + OUTPUT_COLUMNS + OUTPUT_FROM + " AND o.job_id = ? ORDER BY o.output_id", id));
    DataList kept = new DataList();
    for (Object o : rows)
      if (hasStatus(((OutputInfo) o).getStatus(), targetStatuses)) kept.add(o);
    return result(kept, index, counter);
  }

  private static boolean hasStatus(char status, Object[] targetStatuses)
  {
    // No target statuses means no filter. Otherwise a status matches when it equals the first
    // character of a target's string form. Null or empty targets are skipped, so a target list of
    // {"F", "C"} keeps 'F' and 'C' only.
    if (targetStatuses == null || targetStatuses.length == 0) return true;
    for (Object t : targetStatuses)
      if (t != null && t.toString().length() > 0 && t.toString().charAt(0) == status) return true;
    return false;
  }

  public DataList getHistoryJobOutputs(boolean destroy, int jobId, Object[] targetStatuses, String orderbyField,
                                       boolean isAscending, int index, int counter, DataHandlerFilter filter)
    throws ProcessingException
  {
    List rows = new ArrayList();
    for (Map r : read("SELECT " + OUTPUT_COLUMNS + OUTPUT_FROM + " AND o.job_id = ?"
                      + orderBy(orderbyField, OUTPUT_ORDER, "output_id", isAscending).replace("BY ", "BY o."),
                      Long.valueOf(jobId)))
    {
      XmlpSchedOutput o = toXmlpSchedOutput(r);
      // A null status is tested as character 0, which no non-empty target is expected to match
      // when targets are given.
      if (hasStatus(o.getStatus() == null ? 0 : o.getStatus().charValue(), targetStatuses)) rows.add(o);
    }
    return page(rows, filter, index, counter);
  }

  /** The latest outputs of a job run, newest first. */
  public DataList getHistoryJobOutputsForViewer(int jobId, int maxNumOutputs) throws ProcessingException
  {
    List rows = new ArrayList();
    // Newest first, with output id as the tie-breaker for rows created at the same moment. page
    // then keeps at most maxNumOutputs from index 1.
    for (Map r : read("SELECT " + OUTPUT_COLUMNS + OUTPUT_FROM + " AND o.job_id = ? ORDER BY o.created DESC,"
                      + " o.output_id DESC", Long.valueOf(jobId)))
      rows.add(toXmlpSchedOutput(r));
    return page(rows, null, 1, maxNumOutputs);
  }

  // ---------------------------------------------------------------- deliveries

  public int insertDelivery(DeliveryInfo d) throws ProcessingException
  {
    Map<String, Object> c = new LinkedHashMap<String, Object>();
    // output_id is always written. The parent id, detail and parameters are written only when
    // their setters were called.
    c.put("output_id", Long.valueOf(d.getOutputId()));
    if (d.is_ParentDeliveryId_set()) c.put("parent_delivery_id", Long.valueOf(d.getParentDeliveryId()));
    // A delivery whose status was never set is stored as STATUS_RUNNING.
    c.put("status", d.is_Status_set() ? Character.valueOf(d.getStatus()) : Character.valueOf(DeliveryInfo.STATUS_RUNNING));
    if (d.is_StatusDetail_set()) c.put("status_detail", d.getStatusDetail());
    if (d.is_DeliveryParameters_set()) c.put("delivery_parameters", toBytes(d.getDeliveryParameters()));
    return insert("xmlp_sched_delivery", "xmlp_sched_delivery_seq", "delivery_id", c);
  }

  /** Writes the fields of the delivery whose setters were called. */
  public void updateDelivery(DeliveryInfo d) throws ProcessingException
  {
    Map<String, Object> c = new LinkedHashMap<String, Object>();
    if (d.is_Status_set()) c.put("status", Character.valueOf(d.getStatus()));
    if (d.is_StatusDetail_set()) c.put("status_detail", d.getStatusDetail());
    if (d.is_DeliveryParameters_set()) c.put("delivery_parameters", toBytes(d.getDeliveryParameters()));
    // Only fields flagged as set are written. The delivery id is bound for the key condition that
    // follows the column values.
    write(updateSql("xmlp_sched_delivery", c, "delivery_id"), values(c, Long.valueOf(d.getDeliveryId())));
  }

  /** Adds a delivery to the output, with the output record's message as its parameters. */
  public int insertOutputDelivery(OutputInfo info) throws ProcessingException
  {
    // The status is left unset, so insertDelivery stores the new delivery as running.
    DeliveryInfo d = new DeliveryInfo();
    d.setOutputId(info.getOutputId());
    d.setDeliveryParameters(info.getMessage());
    return insertDelivery(d);
  }

  public DeliveryInfo getDeliveryByID(long deliveryId) throws ProcessingException
  {
    List<Map> rows = read("SELECT " + DELIVERY_COLUMNS + " FROM xmlp_sched_delivery WHERE delivery_id = ?",
                          Long.valueOf(deliveryId));
    // An unknown id throws rather than returning null.
    if (rows.isEmpty()) throw new ProcessingException("No delivery with id " + deliveryId);
    return toDeliveryInfo(rows.get(0));
  }

  public DataList getOutputDeliveries(OutputInfo info) throws ProcessingException
  {
    // Returns only top-level deliveries (those with no parent), in id order. Retries are fetched
    // through getDeliveryList.
    return deliveryInfos(read("SELECT " + DELIVERY_COLUMNS + " FROM xmlp_sched_delivery WHERE output_id = ?"
                              + " AND parent_delivery_id IS NULL ORDER BY delivery_id", Long.valueOf(info.getOutputId())));
  }

  public Object[] getOutputDeliveries(int[] outputIds, int index, int pageSize) throws ProcessingException
  {
    if (outputIds == null || outputIds.length == 0) return result(new DataList(), index, pageSize);
    // This list variant has no parent condition, so it returns top-level deliveries and retries
    // alike.
    return result(deliveryInfos(read("SELECT " + DELIVERY_COLUMNS + " FROM xmlp_sched_delivery WHERE output_id IN "
                                     + inList(outputIds.length) + " ORDER BY delivery_id", boxed(outputIds))),
                  index, pageSize);
  }

  public Object[] getBigOutputDeliveries(int[] outputIds) throws ProcessingException
  {
    // Calls the paged variant with index 1 and count 0, over the same query.
    return getOutputDeliveries(outputIds, 1, 0);
  }

  /** The deliveries of the ids; with isParent, the retries made of them, oldest first. */
  public DataList getDeliveryList(int[] deliveryIds, boolean isParent) throws ProcessingException
  {
    if (deliveryIds == null || deliveryIds.length == 0) return new DataList();
    // isParent decides which column the ids are matched against: parent_delivery_id returns the
    // retries made from those deliveries, delivery_id returns the deliveries themselves.
    return deliveryInfos(read("SELECT " + DELIVERY_COLUMNS + " FROM xmlp_sched_delivery WHERE "
                              + (isParent ? "parent_delivery_id" : "delivery_id") + " IN "
                              + inList(deliveryIds.length) + " ORDER BY delivery_id", boxed(deliveryIds)));
  }

  public DataList getHistoryOutputDeliveries(boolean destroy, int outputId, Object[] targetStatuses,
                                             String orderbyField, boolean isAscending, int index, int counter,
                                             DataHandlerFilter filter) throws ProcessingException
  {
    List rows = new ArrayList();
    // This query uses no join, so the sort column from orderBy is used without an alias prefix.
    for (Map r : read("SELECT " + DELIVERY_COLUMNS + " FROM xmlp_sched_delivery WHERE output_id = ?"
                      + orderBy(orderbyField, DELIVERY_ORDER, "delivery_id", isAscending), Long.valueOf(outputId)))
    {
      XmlpSchedDelivery d = toXmlpSchedDelivery(r);
      // A null status becomes character 0 before the same target-status test used for outputs.
      // Filtering and paging then happen in page.
      if (hasStatus(d.getStatus() == null ? 0 : d.getStatus().charValue(), targetStatuses)) rows.add(d);
    }
    return page(rows, filter, index, counter);
  }
}
