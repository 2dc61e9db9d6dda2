/*
 * Entity object for one attachment document whose data is split over two tables: language-neutral
 * columns in fnd_documents and translatable text (description, title, flexfield values) in
 * fnd_documents_tl. create() takes the document id from the fnd_documents_s sequence and fills
 * default security, publish and usage values. After that, the framework reads and writes
 * attributes by index through getAttrInvokeAccessor and setAttrInvokeAccessor, which call the
 * typed accessors. doDML replaces the framework's own DML with hand-built statements. An insert
 * writes the base row and then one translation row per installed language, an update rewrites the
 * base row and only the session-language translation row, and a delete calls
 * FND_DOCUMENTS_PKG.DELETE_ROW.
 */
package oracle.apps.fnd.server;

import java.sql.CallableStatement;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.RowIterator;
import oracle.jbo.ViewObject;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.TransactionEvent;

public class FndDocumentsVlEOImpl extends OAEntityImpl
{
  /**
   * Attribute indexes. Each is one more than the one before, so DOCUMENTID is 0, DOCATTRIBUTE1 is
   * 25, DOCATTRIBUTE15 is 25 + 14 = 39 and FNDATTACHEDDOCUMENTSEO is 47. getAttributeInternal and
   * setAttributeInternal address attributes by this position, so the chain must follow the
   * attribute order of the entity definition. Adding a constant in the middle shifts every later
   * index, and that shift must be matched in both accessor switches below.
   */
  protected static final int DOCUMENTID = 0;
  protected static final int CREATIONDATE = DOCUMENTID + 1;
  protected static final int CREATEDBY = CREATIONDATE + 1;
  protected static final int LASTUPDATEDATE = CREATEDBY + 1;
  protected static final int LASTUPDATEDBY = LASTUPDATEDATE + 1;
  protected static final int LASTUPDATELOGIN = LASTUPDATEDBY + 1;
  protected static final int DATATYPEID = LASTUPDATELOGIN + 1;
  protected static final int DATATYPENAME = DATATYPEID + 1;
  protected static final int DESCRIPTION = DATATYPENAME + 1;
  protected static final int FILENAME = DESCRIPTION + 1;
  protected static final int MEDIAID = FILENAME + 1;
  protected static final int STORAGETYPE = MEDIAID + 1;
  protected static final int CATEGORYID = STORAGETYPE + 1;
  protected static final int SECURITYTYPE = CATEGORYID + 1;
  protected static final int SECURITYID = SECURITYTYPE + 1;
  protected static final int PUBLISHFLAG = SECURITYID + 1;
  protected static final int IMAGETYPE = PUBLISHFLAG + 1;
  protected static final int USAGETYPE = IMAGETYPE + 1;
  protected static final int STARTDATEACTIVE = USAGETYPE + 1;
  protected static final int ENDDATEACTIVE = STARTDATEACTIVE + 1;
  protected static final int REQUESTID = ENDDATEACTIVE + 1;
  protected static final int PROGRAMAPPLICATIONID = REQUESTID + 1;
  protected static final int PROGRAMID = PROGRAMAPPLICATIONID + 1;
  protected static final int PROGRAMUPDATEDATE = PROGRAMID + 1;
  protected static final int DOCATTRIBUTECATEGORY = PROGRAMUPDATEDATE + 1;
  protected static final int DOCATTRIBUTE1 = DOCATTRIBUTECATEGORY + 1;
  protected static final int DOCATTRIBUTE2 = DOCATTRIBUTE1 + 1;
  protected static final int DOCATTRIBUTE3 = DOCATTRIBUTE2 + 1;
  protected static final int DOCATTRIBUTE4 = DOCATTRIBUTE3 + 1;
  protected static final int DOCATTRIBUTE5 = DOCATTRIBUTE4 + 1;
  protected static final int DOCATTRIBUTE6 = DOCATTRIBUTE5 + 1;
  protected static final int DOCATTRIBUTE7 = DOCATTRIBUTE6 + 1;
  protected static final int DOCATTRIBUTE8 = DOCATTRIBUTE7 + 1;
  protected static final int DOCATTRIBUTE9 = DOCATTRIBUTE8 + 1;
  protected static final int DOCATTRIBUTE10 = DOCATTRIBUTE9 + 1;
  protected static final int DOCATTRIBUTE11 = DOCATTRIBUTE10 + 1;
  protected static final int DOCATTRIBUTE12 = DOCATTRIBUTE11 + 1;
  protected static final int DOCATTRIBUTE13 = DOCATTRIBUTE12 + 1;
  protected static final int DOCATTRIBUTE14 = DOCATTRIBUTE13 + 1;
  protected static final int DOCATTRIBUTE15 = DOCATTRIBUTE14 + 1;
  /**
   * DMNODE continues the chain after DOCATTRIBUTE15 at 40, so the DM attributes, URL and TITLE
   * take positions 40 through 46.
   */
  protected static final int DMNODE = DOCATTRIBUTE15 + 1;
  protected static final int DMFOLDERPATH = DMNODE + 1;
  protected static final int DMTYPE = DMFOLDERPATH + 1;
  protected static final int DMDOCUMENTID = DMTYPE + 1;
  protected static final int DMVERSIONNUMBER = DMDOCUMENTID + 1;
  protected static final int URL = DMVERSIONNUMBER + 1;
  protected static final int TITLE = URL + 1;
  /**
   * The last index, 47, is the accessor attribute read by getFndAttachedDocumentsEO. It has a case
   * in getAttrInvokeAccessor but none in setAttrInvokeAccessor, so writes to it fall through to
   * the superclass.
   */
  protected static final int FNDATTACHEDDOCUMENTSEO = TITLE + 1;
  public static final String RCS_ID="$Header: FndDocumentsVlEOImpl.java 120.1 2005/08/16 07:46:44 devuser noship $";
  static final Number SHORT_TEXT_TYPE = new Number(1);
  static final Number LONG_TEXT_TYPE = new Number(2);
  static final Number URL_TYPE = new Number(5);
  static final Number FILE_TYPE = new Number(6);
  /**
   * Transaction value key that the DML_DELETE branch sets to "Y" after the delete procedure
   * returns without an exception; nothing in this class clears it.
   */
  static final String OAFND_ATTACH_DOC_DELETE_SUCCESS =
                                        "oaFndAttachDocDeleteSuccess";

  /**
   * Looks up the entity definition by its full name on the first call and caches it in
   * mDefinitionObject. The method is synchronized so that concurrent first calls do not race on
   * the null check. The lookup result is cast to OAEntityDefImpl, so the definition registered
   * under that name must be of that type.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    if (mDefinitionObject == null)
    {
      mDefinitionObject =
        (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.server.FndDocumentsVlEO");
    }
    return mDefinitionObject;
  }

  /**
   * Runs the framework create first, then assigns the primary key and the defaults. The sequence
   * is read through a temporary view object built from a query against dual. Each call draws one
   * sequence value, even if the new row is later discarded and never posted. Any failure,
   * including a missing id, surfaces as AK_FND_DOCUMENTS_NOT_CREATED with the original exception
   * as its cause.
   */
  public void create(AttributeList attributeList)
  {
      super.create(attributeList);
      try{
          OADBTransactionImpl oadbTransactionImpl = (OADBTransactionImpl)getOADBTransaction();
          //let's get DocumentId from db sequence.
          String nextSeqStatement = "select fnd_documents_s.nextval from dual";
          // The view object wraps this ad-hoc query; its attribute 0 is the single selected
          // column.
          ViewObject fdsVO = (ViewObject) oadbTransactionImpl.createViewObjectFromQueryStmt(nextSeqStatement);

          // Stays null if the query returns no row. The loop keeps the last value it sees, which
          // for a one-row query is the only nextval.
          Number documentId = null;
          while(fdsVO.hasNext())
          {
            Row fdsRow = fdsVO.next();
            documentId = (Number)fdsRow.getAttribute(0);
          }
        // if documentId is null, the sequence could not be read
        if(documentId == null)
        {
          // This is thrown inside the try, so the catch below replaces it with
          // AK_FND_DOCUMENTS_NOT_CREATED, keeping this exception as the cause.
          throw new OAException("AK", "AK_CANNOT_GET_DOCUMENTID");
        }
        setDocumentId(documentId);
        // The temporary view object is discarded once the id is stored; each create builds a fresh
        // one.
        fdsVO.remove();

        //set other attributes default value.
        setSecurityType(new Number("4"));
        setPublishFlag("Y");
        setUsageType("O");
      }
      catch(Exception e)
      {
          throw new OAException("AK", "AK_FND_DOCUMENTS_NOT_CREATED", e);
      }
  }

  public void remove()
  {
    super.remove();
  }

  public void lock()
  {
    super.lock();
  }

  /**
   * Writes the row itself and never calls super.doDML, so no framework-generated statement runs
   * for this entity. Each branch builds its SQL and binds every placeholder by index, in the order
   * it appears in the text. It then runs the statements, wraps any failure in an FND message whose
   * ERR token holds the exception text, and closes its statements in finally. An operation value
   * other than insert, update or delete matches no case and writes nothing.
   */
  public void doDML(int operation, TransactionEvent e)
  {
    OADBTransactionImpl transaction = (OADBTransactionImpl)getOADBTransaction();
    StringBuffer sqlStmtBuffer;
    StringBuffer sqlStmtTlBuffer;

    // cs is shared by the insert and delete branches. Only one branch runs per call, so it is
    // never reused within one call.
    CallableStatement cs = null;
    CallableStatement csInsertTl = null;
    CallableStatement csUpdate = null;
    CallableStatement csUpdateTl = null;
    String sqlStmt;

      switch (operation)
      {
        case DML_INSERT:
            //fires create SQL Statement.
            sqlStmtBuffer = new StringBuffer("INSERT INTO fnd_documents(");
            sqlStmtBuffer.append("document_id, creation_date, created_by, last_update_date, last_updated_by, ");
            sqlStmtBuffer.append("last_update_login, datatype_id, category_id, security_type, security_id, ");
            sqlStmtBuffer.append("publish_flag, image_type, storage_type, usage_type, start_date_active, ");
            sqlStmtBuffer.append("end_date_active, request_id, program_application_id, program_id, program_update_date, ");
            sqlStmtBuffer.append("dm_node, dm_folder_path, dm_type, dm_document_id, dm_version_number, ");
            sqlStmtBuffer.append("url, media_id, file_name");
            sqlStmtBuffer.append(") VALUES (");
            sqlStmtBuffer.append(":1, to_date(:2, 'RRRR-MM-DD HH24:MI:SS'), ");
            sqlStmtBuffer.append(":3, to_date(:4, 'RRRR-MM-DD HH24:MI:SS'), ");
            sqlStmtBuffer.append(":5, :6, :7, :8, :9, ");
            sqlStmtBuffer.append(":10, :11, :12, :13, :14, ");
            sqlStmtBuffer.append(":15, :16, :17, :18, :19, :20, ");
            sqlStmtBuffer.append(":21, :22, :23, :24, :25, ");
            sqlStmtBuffer.append(":26, :27, :28)");

            // Translation insert, built as INSERT ... SELECT over fnd_languages. It writes one row
            // per language whose installed_flag is 'I' or 'B' and that has no row yet for this
            // document id. language comes from L.language_code and source_lang from the session's
            // userenv('LANG'). Every language gets the same description, title and flexfield
            // values. With three qualifying languages, one of them already present, two rows are
            // inserted; if all are present, none are.
            sqlStmtTlBuffer = new StringBuffer("insert into fnd_documents_tl(");
            sqlStmtTlBuffer.append("document_id, creation_date, created_by, last_update_date, last_updated_by, ");
            sqlStmtTlBuffer.append("last_update_login, language, description, title, ");
            sqlStmtTlBuffer.append("request_id, program_application_id, program_id, program_update_date, doc_attribute_category, ");
            sqlStmtTlBuffer.append("doc_attribute1, doc_attribute2, doc_attribute3, doc_attribute4, doc_attribute5, ");
            sqlStmtTlBuffer.append("doc_attribute6, doc_attribute7, doc_attribute8, doc_attribute9, doc_attribute10, ");
            sqlStmtTlBuffer.append("doc_attribute11, doc_attribute12, doc_attribute13, doc_attribute14, doc_attribute15, ");
            sqlStmtTlBuffer.append("source_lang) ");
            sqlStmtTlBuffer.append("select :1, :2, ");
            sqlStmtTlBuffer.append(":3, :4, :5, :6, L.language_code, :7, :8, :9, :10, ");
            sqlStmtTlBuffer.append(":11, :12, :13, :14, :15, :16, :17, :18, :19, :20, ");
            sqlStmtTlBuffer.append(":21, :22, :23, :24, :25, :26, :27, :28, ");
            sqlStmtTlBuffer.append("userenv('LANG') ");
            sqlStmtTlBuffer.append("from fnd_languages l where l.installed_flag in ('I', 'B') ");
            sqlStmtTlBuffer.append("and not exists (select null from fnd_documents_tl tl ");
            // :29 is the document id again, used by the NOT EXISTS check. It is the last
            // placeholder in the text, so it is bound last.
            sqlStmtTlBuffer.append("where document_id = :29 ");
            sqlStmtTlBuffer.append(" and tl.language = l.language_code)");

            try
            {
                cs = transaction.createCallableStatement(sqlStmtBuffer.toString(),10);
                // Document id, creator, last updater, login, datatype, category and security type
                // are unwrapped with intValue and have no null branch. A null in any of them
                // throws inside the try and ends as FND_ATTACHMENT_NOT_CREATED.
                cs.setInt(1, getDocumentId().intValue());
                // Keeps the date's text up to the first '.', dropping the fractional-seconds part
                // so the rest fits the to_date mask. If the text has no '.', indexOf returns -1,
                // substring throws, and the insert fails with FND_ATTACHMENT_NOT_CREATED.
                cs.setString(2,getCreationDate().toString().substring(0,getCreationDate().toString().indexOf(".")));
                cs.setInt(3, getCreatedBy().intValue());
                cs.setString(4,getLastUpdateDate().toString().substring(0,getLastUpdateDate().toString().indexOf(".")));
                cs.setInt(5, getLastUpdatedBy().intValue());
                cs.setInt(6,getLastUpdateLogin().intValue());
                cs.setInt(7,getDatatypeId().intValue());
                cs.setInt(8,getCategoryId().intValue());
                cs.setInt(9,getSecurityType().intValue());
                // Optional columns all follow one pattern. The value is bound when present;
                // otherwise an SQL NULL of the column's JDBC type (NUMERIC, VARCHAR or DATE) is
                // bound, because a null Number cannot be unwrapped with intValue.
                if (getSecurityId() != null)
                  cs.setInt(10,getSecurityId().intValue());
                else
                  cs.setNull(10, Types.NUMERIC);
                cs.setString(11,getPublishFlag());
                if (getImageType() != null)
                  cs.setString(12,getImageType());
                else
                  cs.setNull(12, Types.VARCHAR);
                if (getStorageType() != null)
                  cs.setInt(13,getStorageType().intValue());
                else
                  cs.setNull(13, Types.NUMERIC);
                if (getUsageType() != null)
                  cs.setString(14,getUsageType());
                else
                  cs.setNull(14, Types.VARCHAR);
                if (getStartDateActive() != null)
                  cs.setDate(15,getStartDateActive().dateValue());
                else
                  cs.setNull(15, Types.DATE);
                if (getEndDateActive() != null)
                  cs.setDate(16,getEndDateActive().dateValue());
                else
                  cs.setNull(16, Types.DATE);
                if (getRequestId() != null)
                  cs.setInt(17,getRequestId().intValue());
                else
                  cs.setNull(17, Types.NUMERIC);
                if (getProgramApplicationId() != null)
                  cs.setInt(18,getProgramApplicationId().intValue());
                else
                  cs.setNull(18, Types.NUMERIC);
                if (getProgramId() != null)
                  cs.setInt(19,getProgramId().intValue());
                else
                  cs.setNull(19, Types.NUMERIC);
                // program_update_date in the base row is always NULL on insert, whatever
                // ProgramUpdateDate holds. That attribute reaches only the translation insert, at
                // :12.
                cs.setNull(20, Types.DATE);
                if (getDmNode() != null)
                  cs.setInt(21,getDmNode().intValue());
                else
                  cs.setNull(21, Types.NUMERIC);
                if (getDmFolderPath() != null)
                  cs.setString(22,getDmFolderPath());
                else
                  cs.setNull(22, Types.VARCHAR);
                if (getDmType() != null)
                  cs.setString(23,getDmType());
                else
                  cs.setNull(23, Types.VARCHAR);
                if (getDmDocumentId() != null)
                  cs.setInt(24,getDmDocumentId().intValue());
                else
                  cs.setNull(24, Types.NUMERIC);
                if (getDmVersionNumber() != null)
                  cs.setString(25,getDmVersionNumber());
                else
                  cs.setNull(25, Types.VARCHAR);
                if (getUrl() != null)
                  cs.setString(26,getUrl());
                else
                  cs.setNull(26, Types.VARCHAR);
                if (getMediaId() != null)
                  cs.setInt(27,getMediaId().intValue());
                else
                  cs.setNull(27, Types.NUMERIC);
                if (getFileName() != null)
                  cs.setString(28,getFileName());
                else
                  cs.setNull(28, Types.VARCHAR);
                // The base row is written before the translation statement is created. A failure
                // here leaves csInsertTl null, and no translation rows are attempted.
                cs.executeUpdate();

                csInsertTl = transaction.createCallableStatement(sqlStmtTlBuffer.toString(),10);
                csInsertTl.setInt(1, getDocumentId().intValue());
                // Unlike the base insert, the translation dates are bound directly as
                // java.sql.Date values from dateValue(), not as masked text.
                csInsertTl.setDate(2,getCreationDate().dateValue());
                csInsertTl.setInt(3, getCreatedBy().intValue());
                csInsertTl.setDate(4,getLastUpdateDate().dateValue());
                csInsertTl.setInt(5, getLastUpdatedBy().intValue());
                csInsertTl.setInt(6, getLastUpdateLogin().intValue());
                // Description has no null branch and is passed to setString as it is.
                csInsertTl.setString(7, getDescription());
                if (getTitle() != null)
                  csInsertTl.setString(8, getTitle());
                else
                  csInsertTl.setNull(8, Types.VARCHAR);
                if (getRequestId() != null)
                  csInsertTl.setInt(9, getRequestId().intValue());
                else
                  csInsertTl.setNull(9, Types.NUMERIC);
                if (getProgramApplicationId() != null)
                  csInsertTl.setInt(10, getProgramApplicationId().intValue());
                else
                  csInsertTl.setNull(10, Types.NUMERIC);
                if (getProgramId() != null)
                  csInsertTl.setInt(11, getProgramId().intValue());
                else
                  csInsertTl.setNull(11, Types.NUMERIC);
                if (getProgramUpdateDate() != null)
                  csInsertTl.setDate(12, getProgramUpdateDate().dateValue());
                else
                  csInsertTl.setNull(12, Types.DATE);
                if (getDocAttributeCategory() != null)
                  csInsertTl.setString(13, getDocAttributeCategory());
                else
                  csInsertTl.setNull(13, Types.VARCHAR);
                if (getDocAttribute1() != null)
                  csInsertTl.setString(14, getDocAttribute1());
                else
                  csInsertTl.setNull(14, Types.VARCHAR);
                if (getDocAttribute2() != null)
                  csInsertTl.setString(15, getDocAttribute2());
                else
                  csInsertTl.setNull(15, Types.VARCHAR);
                if (getDocAttribute3() != null)
                  csInsertTl.setString(16, getDocAttribute3());
                else
                  csInsertTl.setNull(16, Types.VARCHAR);
                if (getDocAttribute4() != null)
                  csInsertTl.setString(17, getDocAttribute4());
                else
                  csInsertTl.setNull(17, Types.VARCHAR);
                if (getDocAttribute5() != null)
                  csInsertTl.setString(18, getDocAttribute5());
                else
                  csInsertTl.setNull(18, Types.VARCHAR);
                if (getDocAttribute6() != null)
                  csInsertTl.setString(19, getDocAttribute6());
                else
                  csInsertTl.setNull(19, Types.VARCHAR);
                if (getDocAttribute7() != null)
                  csInsertTl.setString(20, getDocAttribute7());
                else
                  csInsertTl.setNull(20, Types.VARCHAR);
                if (getDocAttribute8() != null)
                  csInsertTl.setString(21, getDocAttribute8());
                else
                  csInsertTl.setNull(21, Types.VARCHAR);
                if (getDocAttribute9() != null)
                  csInsertTl.setString(22, getDocAttribute9());
                else
                  csInsertTl.setNull(22, Types.VARCHAR);
                if (getDocAttribute10() != null)
                  csInsertTl.setString(23, getDocAttribute10());
                else
                  csInsertTl.setNull(23, Types.VARCHAR);
                if (getDocAttribute11() != null)
                  csInsertTl.setString(24, getDocAttribute11());
                else
                  csInsertTl.setNull(24, Types.VARCHAR);
                if (getDocAttribute12() != null)
                  csInsertTl.setString(25, getDocAttribute12());
                else
                  csInsertTl.setNull(25, Types.VARCHAR);
                if (getDocAttribute13() != null)
                  csInsertTl.setString(26, getDocAttribute13());
                else
                  csInsertTl.setNull(26, Types.VARCHAR);
                if (getDocAttribute14() != null)
                  csInsertTl.setString(27, getDocAttribute14());
                else
                  csInsertTl.setNull(27, Types.VARCHAR);
                if (getDocAttribute15() != null)
                  csInsertTl.setString(28, getDocAttribute15());
                else
                  csInsertTl.setNull(28, Types.VARCHAR);
                csInsertTl.setInt(29, getDocumentId().intValue());
                // Runs after the base insert in the same transaction. If this statement fails,
                // nothing here removes the base row already written.
                csInsertTl.executeUpdate();
            }
            catch (Exception ex)
            {
               // The exception text goes into the ERR token; unlike in create, the original
               // exception is not attached as a cause.
               MessageToken[] errMsgToken = { new MessageToken("ERR", ex.toString()) };
               OAException attrEx = new OAException("FND", "FND_ATTACHMENT_NOT_CREATED", errMsgToken);
               throw attrEx;
            }
            finally{
              // Closes both statements whether the insert succeeded or not. A SQLException raised
              // while closing is rethrown wrapped in an OAException.
              try{
                  if(cs!=null)
                    cs.close();
                  if(csInsertTl != null)
                    csInsertTl.close();
               }
               catch(SQLException qe){
                  throw OAException.wrapperException(qe);
               }
           }
           break;
        case DML_UPDATE:
            // fires update SQL Statement.
            try{
                // Base-table update: 21 SET columns, plus the document id at :22 in the WHERE
                // clause. The creation, request and program columns are not part of it, so they
                // keep their inserted values whatever the attributes now hold.
                sqlStmtBuffer = new StringBuffer("UPDATE fnd_documents ");
                sqlStmtBuffer.append("SET last_update_date = to_date(:1, 'RRRR-MM-DD HH24:MI:SS'), ");
                sqlStmtBuffer.append("last_updated_by = :2, ");
                sqlStmtBuffer.append("last_update_login = :3, ");
                sqlStmtBuffer.append("datatype_id = :4, ");
                sqlStmtBuffer.append("category_id = :5, ");
                sqlStmtBuffer.append("security_type = :6, ");
                sqlStmtBuffer.append("security_id = :7, ");
                sqlStmtBuffer.append("publish_flag = :8, ");
                sqlStmtBuffer.append("image_type = :9, ");
                sqlStmtBuffer.append("storage_type = :10, ");
                sqlStmtBuffer.append("usage_type = :11, ");
                sqlStmtBuffer.append("start_date_active = :12, ");
                sqlStmtBuffer.append("end_date_active = :13, ");
                sqlStmtBuffer.append("dm_node = :14, ");
                sqlStmtBuffer.append("dm_folder_path = :15, ");
                sqlStmtBuffer.append("dm_type = :16, ");
                sqlStmtBuffer.append("dm_document_id = :17, ");
                sqlStmtBuffer.append("dm_version_number = :18, ");
                sqlStmtBuffer.append("media_id = :19, ");
                sqlStmtBuffer.append("file_name = :20, ");
                sqlStmtBuffer.append("url = :21 ");
                sqlStmtBuffer.append(" WHERE document_id = :22");

                // The translation update touches only the row whose language equals the session's
                // userenv('LANG'). Rows for other languages keep their earlier description, title
                // and flexfield values. The update count is not checked, so if no matching row
                // exists, the statement changes nothing and no error is raised.
                sqlStmtTlBuffer = new StringBuffer("update fnd_documents_tl fdt ");
                sqlStmtTlBuffer.append("SET fdt.last_update_date = :1, ");
                sqlStmtTlBuffer.append("last_updated_by = :2, ");
                sqlStmtTlBuffer.append("last_update_login = :3, ");
                sqlStmtTlBuffer.append("description = :4, ");
                sqlStmtTlBuffer.append("title =\t:5, ");
                sqlStmtTlBuffer.append("doc_attribute_category = :6, ");
                sqlStmtTlBuffer.append("doc_attribute1 = :7, ");
                sqlStmtTlBuffer.append("doc_attribute2 = :8, ");
                sqlStmtTlBuffer.append("doc_attribute3 = :9, ");
                sqlStmtTlBuffer.append("doc_attribute4 = :10, ");
                sqlStmtTlBuffer.append("doc_attribute5 = :11, ");
                sqlStmtTlBuffer.append("doc_attribute6 = :12, ");
                sqlStmtTlBuffer.append("doc_attribute7 = :13, ");
                sqlStmtTlBuffer.append("doc_attribute8 = :14, ");
                sqlStmtTlBuffer.append("doc_attribute9 = :15, ");
                sqlStmtTlBuffer.append("doc_attribute10 = :16, ");
                sqlStmtTlBuffer.append("doc_attribute11 = :17, ");
                sqlStmtTlBuffer.append("doc_attribute12 = :18, ");
                sqlStmtTlBuffer.append("doc_attribute13 = :19, ");
                sqlStmtTlBuffer.append("doc_attribute14 = :20, ");
                sqlStmtTlBuffer.append("doc_attribute15 = :21 ");
                sqlStmtTlBuffer.append("WHERE document_id =\t:22 ");
                sqlStmtTlBuffer.append("AND language = userenv('LANG')");

                csUpdate = transaction.createCallableStatement(sqlStmtBuffer.toString(),10);
                // Same truncation at the first '.' as in the insert, so the text fits the to_date
                // mask on :1.
                csUpdate.setString(1,getLastUpdateDate().toString().substring(0,getLastUpdateDate().toString().indexOf(".")));
                csUpdate.setInt(2,getLastUpdatedBy().intValue());
                csUpdate.setInt(3,getLastUpdateLogin().intValue());
                csUpdate.setInt(4,getDatatypeId().intValue());
                csUpdate.setInt(5,getCategoryId().intValue());
                csUpdate.setInt(6,getSecurityType().intValue());
                if (getSecurityId() != null)
                  csUpdate.setInt(7,getSecurityId().intValue());
                else
                  csUpdate.setNull(7, Types.NUMERIC);
                csUpdate.setString(8,getPublishFlag());
                if (getImageType() != null)
                  csUpdate.setString(9,getImageType());
                else
                  csUpdate.setNull(9, Types.VARCHAR);
                if (getStorageType() != null)
                  csUpdate.setInt(10,getStorageType().intValue());
                else
                  csUpdate.setNull(10, Types.NUMERIC);
                if (getUsageType() != null)
                  csUpdate.setString(11,getUsageType());
                else
                  csUpdate.setNull(11, Types.VARCHAR);
                // The active dates go straight into the SET clause as java.sql.Date binds, with no
                // to_date.
                if (getStartDateActive() != null)
                  csUpdate.setDate(12,getStartDateActive().dateValue());
                else
                  csUpdate.setNull(12, Types.DATE);
                if (getEndDateActive() != null)
                  csUpdate.setDate(13,getEndDateActive().dateValue());
                else
                  csUpdate.setNull(13, Types.DATE);
                if (getDmNode() != null)
                  csUpdate.setInt(14,getDmNode().intValue());
                else
                  csUpdate.setNull(14, Types.NUMERIC);
                if (getDmFolderPath() != null)
                  csUpdate.setString(15,getDmFolderPath());
                else
                  csUpdate.setNull(15, Types.VARCHAR);
                if (getDmType() != null)
                  csUpdate.setString(16,getDmType());
                else
                  csUpdate.setNull(16, Types.VARCHAR);
                if (getDmDocumentId() != null)
                  csUpdate.setInt(17,getDmDocumentId().intValue());
                else
                  csUpdate.setNull(17, Types.NUMERIC);
                if (getDmVersionNumber() != null)
                  csUpdate.setString(18,getDmVersionNumber());
                else
                  csUpdate.setNull(18, Types.VARCHAR);
                if (getMediaId() != null)
                  csUpdate.setInt(19,getMediaId().intValue());
                else
                  csUpdate.setNull(19, Types.NUMERIC);
                if (getFileName() != null)
                  csUpdate.setString(20,getFileName());
                else
                  csUpdate.setNull(20, Types.VARCHAR);
                if (getUrl() != null)
                  csUpdate.setString(21,getUrl());
                else
                  csUpdate.setNull(21, Types.VARCHAR);
                csUpdate.setInt(22, getDocumentId().intValue());
                // The base update runs first; the translation statement is created only after it
                // succeeds.
                csUpdate.executeUpdate();

                csUpdateTl = transaction.createCallableStatement(sqlStmtTlBuffer.toString(),10);
                // The translation row's last_update_date comes from the same attribute as the base
                // row's, but it is bound as a date rather than as masked text.
                csUpdateTl.setDate(1,getLastUpdateDate().dateValue());
                csUpdateTl.setInt(2,getLastUpdatedBy().intValue() );
                csUpdateTl.setInt(3,getLastUpdateLogin().intValue());
                csUpdateTl.setString(4, getDescription());
                if (getTitle() != null)
                  csUpdateTl.setString(5, getTitle());
                else
                  csUpdateTl.setNull(5, Types.VARCHAR);
                if (getDocAttributeCategory() != null)
                  csUpdateTl.setString(6, getDocAttributeCategory());
                else
                  csUpdateTl.setNull(6, Types.VARCHAR);
                if (getDocAttribute1() != null)
                  csUpdateTl.setString(7, getDocAttribute1());
                else
                  csUpdateTl.setNull(7, Types.VARCHAR);
                if (getDocAttribute2() != null)
                  csUpdateTl.setString(8, getDocAttribute2());
                else
                  csUpdateTl.setNull(8, Types.VARCHAR);
                if (getDocAttribute3() != null)
                  csUpdateTl.setString(9, getDocAttribute3());
                else
                  csUpdateTl.setNull(9, Types.VARCHAR);
                if (getDocAttribute4() != null)
                  csUpdateTl.setString(10, getDocAttribute4());
                else
                  csUpdateTl.setNull(10, Types.VARCHAR);
                if (getDocAttribute5() != null)
                  csUpdateTl.setString(11, getDocAttribute5());
                else
                  csUpdateTl.setNull(11, Types.VARCHAR);
                if (getDocAttribute6() != null)
                  csUpdateTl.setString(12, getDocAttribute6());
                else
                  csUpdateTl.setNull(12, Types.VARCHAR);
                if (getDocAttribute7() != null)
                  csUpdateTl.setString(13, getDocAttribute7());
                else
                  csUpdateTl.setNull(13, Types.VARCHAR);
                if (getDocAttribute8() != null)
                  csUpdateTl.setString(14, getDocAttribute8());
                else
                  csUpdateTl.setNull(14, Types.VARCHAR);
                if (getDocAttribute9() != null)
                  csUpdateTl.setString(15, getDocAttribute9());
                else
                  csUpdateTl.setNull(15, Types.VARCHAR);
                if (getDocAttribute10() != null)
                  csUpdateTl.setString(16, getDocAttribute10());
                else
                  csUpdateTl.setNull(16, Types.VARCHAR);
                if (getDocAttribute11() != null)
                  csUpdateTl.setString(17, getDocAttribute11());
                else
                  csUpdateTl.setNull(17, Types.VARCHAR);
                if (getDocAttribute12() != null)
                  csUpdateTl.setString(18, getDocAttribute12());
                else
                  csUpdateTl.setNull(18, Types.VARCHAR);
                if (getDocAttribute13() != null)
                  csUpdateTl.setString(19, getDocAttribute13());
                else
                  csUpdateTl.setNull(19, Types.VARCHAR);
                if (getDocAttribute14() != null)
                  csUpdateTl.setString(20, getDocAttribute14());
                else
                  csUpdateTl.setNull(20, Types.VARCHAR);
                if (getDocAttribute15() != null)
                  csUpdateTl.setString(21, getDocAttribute15());
                else
                  csUpdateTl.setNull(21, Types.VARCHAR);
                // Document id for the WHERE clause at :22, the last placeholder.
                csUpdateTl.setInt(22, getDocumentId().intValue());
                csUpdateTl.executeUpdate();
              }
              catch(Exception ex){
                 MessageToken[] errMsgToken = { new MessageToken("ERR", ex.toString()) };
                 // Any failure while building, binding or running either update becomes
                 // FND_ATTACHMENT_NOT_UPDATED, with the exception text in ERR.
                 OAException attrEx = new OAException("FND", "FND_ATTACHMENT_NOT_UPDATED", errMsgToken);
                 throw attrEx;
              }
              finally{
                try{
                    if(csUpdate!=null)
                      csUpdate.close();
                    if(csUpdateTl !=null)
                      csUpdateTl.close();
                 }
                 catch(SQLException qe){
                   throw OAException.wrapperException(qe);
                 }
            }
           break;
           // Deletion is handed to a PL/SQL package procedure called with named parameters.
           // delete_ref_flag is fixed at 'N' in the text, and only the document id and datatype id
           // are bound.
           case DML_DELETE:
            // fires delete SQL statement.
            sqlStmt = new StringBuffer("begin FND_DOCUMENTS_PKG.DELETE_ROW(")
                      .append("X_document_id => :1, ")
                      .append("X_datatype_id => :2, ")
                      .append("delete_ref_flag => 'N')")
                      .append("; end; ").toString();
           try
           {
              cs = transaction.createCallableStatement(sqlStmt,10);
              // Both ids are unwrapped with intValue, so a null document id or datatype id fails
              // the delete before the procedure is called.
              cs.setInt(1, getDocumentId().intValue());
              cs.setInt(2, getDatatypeId().intValue());
              cs.executeUpdate();

              // Reached only when executeUpdate returns normally. A failed call skips it, and the
              // key keeps whatever value the transaction already held.
              transaction.putValue(OAFND_ATTACH_DOC_DELETE_SUCCESS,"Y");
           }
           catch(Exception ex)
           {
              // The failure text goes into the ERR token of FND_ATTACHMENT_NOT_DELETED; the
              // original exception is not attached.
              MessageToken[] errMsgToken = { new MessageToken("ERR", ex.toString()) };
              OAException attrEx = new OAException("FND", "FND_ATTACHMENT_NOT_DELETED", errMsgToken);
              throw attrEx;
           }
           finally{
             try{
                if(cs!=null)
                  cs.close();
            }
            catch(SQLException qe){
                throw OAException.wrapperException(qe);
              }
           }
           break;
      }
  }

  public FndDocumentsVlEOImpl()
  {
  }

  public Number getDocumentId()
  {
    return (Number)getAttributeInternal(DOCUMENTID);
  }

  public void setDocumentId(Number value)
  {
    setAttributeInternal(DOCUMENTID, value);
  }

  public oracle.jbo.domain.Date getCreationDate()
  {
    return (oracle.jbo.domain.Date)getAttributeInternal(CREATIONDATE);
  }

  /**
   * Used only by the insert statements. The update statements leave creation_date out, so changing
   * this after insert does not change the stored rows.
   */
  public void setCreationDate(oracle.jbo.domain.Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  public Number getCreatedBy()
  {
    return (Number)getAttributeInternal(CREATEDBY);
  }

  public void setCreatedBy(Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }

  public oracle.jbo.domain.Date getLastUpdateDate()
  {
    return (oracle.jbo.domain.Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * Read by both inserts and both updates. Its text form must contain a '.' for the base-table
   * binds to succeed.
   */
  public void setLastUpdateDate(oracle.jbo.domain.Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  public Number getLastUpdatedBy()
  {
    return (Number)getAttributeInternal(LASTUPDATEDBY);
  }

  public void setLastUpdatedBy(Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  public Number getLastUpdateLogin()
  {
    return (Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  public void setLastUpdateLogin(Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  public Number getDatatypeId()
  {
    return (Number)getAttributeInternal(DATATYPEID);
  }

  /**
   * Stores the id, then copies the matching user_name from fnd_document_datatypes for the session
   * language into DatatypeName. The id is joined into the query text with toString, so value must
   * not be null; a null is stored before that call throws. When no row matches, DatatypeName keeps
   * its previous value rather than being cleared.
   */
  public void setDatatypeId(Number value)
  {
    setAttributeInternal(DATATYPEID, value);
    //based on this datatypeid, get the FND_DOCUMENT_DATATYPES.
    OADBTransactionImpl transaction = (OADBTransactionImpl)getOADBTransaction();

    String sqlStmt = "select user_name from fnd_document_datatypes where " +
                     "datatype_id = " + value.toString() +
                     " and language = userenv('LANG')";
    // A new view object is created on every call and removed after the lookup.
    ViewObject datatypeVO = (ViewObject) transaction.createViewObjectFromQueryStmt(sqlStmt);

    // Only the first returned row is read.
    if(datatypeVO.hasNext()){
      Row row = datatypeVO.next();
      String dataType = (String)row.getAttribute(0);
      setDatatypeName(dataType);
      }
      // Removed whether a row matched or not.
      datatypeVO.remove();
  }

  /**
   * Kept in step with DatatypeId by setDatatypeId; doDML writes it to neither table.
   */
  public String getDatatypeName()
  {
    return (String) getAttributeInternal(DATATYPENAME);
  }

  public void setDatatypeName(String value)
  {
    setAttributeInternal(DATATYPENAME, value);
  }

  public String getDescription()
  {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**
   * Stored only in fnd_documents_tl. On insert it is copied to every qualifying language; on
   * update it goes to the session-language row only.
   */
  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }


  public String getFileName()
  {
    return (String)getAttributeInternal(FILENAME);
  }


  /**
   * Bound at :28 on insert and at :20 on update; a null is bound as a VARCHAR NULL.
   */
  public void setFileName(String value)
  {
    setAttributeInternal(FILENAME, value);
  }

  public Number getMediaId()
  {
    return (Number)getAttributeInternal(MEDIAID);
  }

  public void setMediaId(Number value)
  {
    setAttributeInternal(MEDIAID, value);
  }

  public Number getStorageType()
  {
    return (Number)getAttributeInternal(STORAGETYPE);
  }

  /**
   * Optional; a null is bound as a NUMERIC NULL in both base statements.
   */
  public void setStorageType(Number value)
  {
    setAttributeInternal(STORAGETYPE, value);
  }
  public Number getCategoryId()
  {
    return (Number)getAttributeInternal(CATEGORYID);
  }

  public void setCategoryId(Number value)
  {
    setAttributeInternal(CATEGORYID, value);
  }

  public Number getSecurityType()
  {
    return (Number)getAttributeInternal(SECURITYTYPE);
  }

  /**
   * create sets this to 4. doDML calls intValue on it with no null branch, so clearing it makes
   * the next insert or update fail with the matching FND message.
   */
  public void setSecurityType(Number value)
  {
    setAttributeInternal(SECURITYTYPE, value);
  }

  public Number getSecurityId()
  {
    return (Number)getAttributeInternal(SECURITYID);
  }

  /**
   * Optional; a null is bound as a NUMERIC NULL at :10 on insert and at :7 on update.
   */
  public void setSecurityId(Number value)
  {
    setAttributeInternal(SECURITYID, value);
  }

  public String getPublishFlag()
  {
    return (String)getAttributeInternal(PUBLISHFLAG);
  }

  /**
   * create sets this to "Y". It is bound with setString and no null branch in both base
   * statements.
   */
  public void setPublishFlag(String value)
  {
    setAttributeInternal(PUBLISHFLAG, value);
  }

  public String getImageType()
  {
    return (String)getAttributeInternal(IMAGETYPE);
  }

  public void setImageType(String value)
  {
    setAttributeInternal(IMAGETYPE, value);
  }

  public String getUsageType()
  {
    return (String)getAttributeInternal(USAGETYPE);
  }

  /**
   * create sets this to "O"; a null is bound as a VARCHAR NULL.
   */
  public void setUsageType(String value)
  {
    setAttributeInternal(USAGETYPE, value);
  }

  public oracle.jbo.domain.Date getStartDateActive()
  {
    return (Date) getAttributeInternal(STARTDATEACTIVE);
  }

  public void setStartDateActive(oracle.jbo.domain.Date value)
  {
    setAttributeInternal(STARTDATEACTIVE, value);
  }

  public oracle.jbo.domain.Date getEndDateActive()
  {
    return (Date) getAttributeInternal(ENDDATEACTIVE);
  }

  public void setEndDateActive(oracle.jbo.domain.Date value)
  {
    setAttributeInternal(ENDDATEACTIVE, value);
  }

  public Number getRequestId()
  {
    return (Number) getAttributeInternal(REQUESTID);
  }

  /**
   * Written on insert to both tables. Neither update statement includes request_id, so later
   * changes are not stored.
   */
  public void setRequestId(Number value)
  {
    setAttributeInternal(REQUESTID, value);
  }

  public Number getProgramApplicationId()
  {
    return (Number) getAttributeInternal(PROGRAMAPPLICATIONID);
  }

  /**
   * Like RequestId, written only by the inserts.
   */
  public void setProgramApplicationId(Number value)
  {
    setAttributeInternal(PROGRAMAPPLICATIONID, value);
  }

  public Number getProgramId()
  {
    return (Number) getAttributeInternal(PROGRAMID);
  }

  public void setProgramId(Number value)
  {
    setAttributeInternal(PROGRAMID, value);
  }

  public oracle.jbo.domain.Date getProgramUpdateDate()
  {
    return (Date) getAttributeInternal(PROGRAMUPDATEDATE);
  }

  /**
   * Reaches only the translation insert. The base insert binds NULL, and the updates leave it out.
   */
  public void setProgramUpdateDate(oracle.jbo.domain.Date value)
  {
    setAttributeInternal(PROGRAMUPDATEDATE, value);
  }

  public String getDocAttributeCategory()
  {
    return (String) getAttributeInternal(DOCATTRIBUTECATEGORY);
  }

  /**
   * The category and DocAttribute1 to 15 are stored only in fnd_documents_tl: at :13 through :28
   * on insert and at :6 through :21 on update.
   */
  public void setDocAttributeCategory(String value)
  {
    setAttributeInternal(DOCATTRIBUTECATEGORY, value);
  }

  public String getDocAttribute1()
  {
    return (String) getAttributeInternal(DOCATTRIBUTE1);
  }

  public void setDocAttribute1(String value)
  {
    setAttributeInternal(DOCATTRIBUTE1, value);
  }

  public String getDocAttribute2()
  {
    return (String) getAttributeInternal(DOCATTRIBUTE2);
  }

  public void setDocAttribute2(String value)
  {
    setAttributeInternal(DOCATTRIBUTE2, value);
  }

  public String getDocAttribute3()
  {
    return (String) getAttributeInternal(DOCATTRIBUTE3);
  }

  public void setDocAttribute3(String value)
  {
    setAttributeInternal(DOCATTRIBUTE3, value);
  }

  public String getDocAttribute4()
  {
    return (String) getAttributeInternal(DOCATTRIBUTE4);
  }

  public void setDocAttribute4(String value)
  {
    setAttributeInternal(DOCATTRIBUTE4, value);
  }

  public String getDocAttribute5()
  {
    return (String) getAttributeInternal(DOCATTRIBUTE5);
  }

  public void setDocAttribute5(String value)
  {
    setAttributeInternal(DOCATTRIBUTE5, value);
  }

  public String getDocAttribute6()
  {
    return (String) getAttributeInternal(DOCATTRIBUTE6);
  }

  public void setDocAttribute6(String value)
  {
    setAttributeInternal(DOCATTRIBUTE6, value);
  }

  public String getDocAttribute7()
  {
    return (String) getAttributeInternal(DOCATTRIBUTE7);
  }

  public void setDocAttribute7(String value)
  {
    setAttributeInternal(DOCATTRIBUTE7, value);
  }

  public String getDocAttribute8()
  {
    return (String) getAttributeInternal(DOCATTRIBUTE8);
  }

  public void setDocAttribute8(String value)
  {
    setAttributeInternal(DOCATTRIBUTE8, value);
  }

  public String getDocAttribute9()
  {
    return (String) getAttributeInternal(DOCATTRIBUTE9);
  }

  public void setDocAttribute9(String value)
  {
    setAttributeInternal(DOCATTRIBUTE9, value);
  }

  public String getDocAttribute10()
  {
    return (String) getAttributeInternal(DOCATTRIBUTE10);
  }

  public void setDocAttribute10(String value)
  {
    setAttributeInternal(DOCATTRIBUTE10, value);
  }

  public String getDocAttribute11()
  {
    return (String) getAttributeInternal(DOCATTRIBUTE11);
  }

  public void setDocAttribute11(String value)
  {
    setAttributeInternal(DOCATTRIBUTE11, value);
  }

  public String getDocAttribute12()
  {
    return (String) getAttributeInternal(DOCATTRIBUTE12);
  }

  public void setDocAttribute12(String value)
  {
    setAttributeInternal(DOCATTRIBUTE12, value);
  }

  public String getDocAttribute13()
  {
    return (String) getAttributeInternal(DOCATTRIBUTE13);
  }

  public void setDocAttribute13(String value)
  {
    setAttributeInternal(DOCATTRIBUTE13, value);
  }

  public String getDocAttribute14()
  {
    return (String) getAttributeInternal(DOCATTRIBUTE14);
  }

  public void setDocAttribute14(String value)
  {
    setAttributeInternal(DOCATTRIBUTE14, value);
  }

  public String getDocAttribute15()
  {
    return (String) getAttributeInternal(DOCATTRIBUTE15);
  }

  public void setDocAttribute15(String value)
  {
    setAttributeInternal(DOCATTRIBUTE15, value);
  }

  public Number getDmNode()
  {
    return (Number) getAttributeInternal(DMNODE);
  }

  /**
   * The DM attributes go to the base table on insert and update; a null is bound as a NULL of the
   * matching JDBC type.
   */
  public void setDmNode(Number value)
  {
    setAttributeInternal(DMNODE, value);
  }

  public String getDmFolderPath()
  {
    return (String) getAttributeInternal(DMFOLDERPATH);
  }

  public void setDmFolderPath(String value)
  {
    setAttributeInternal(DMFOLDERPATH, value);
  }

  public String getDmType()
  {
    return (String) getAttributeInternal(DMTYPE);
  }

  public void setDmType(String value)
  {
    setAttributeInternal(DMTYPE, value);
  }

  public Number getDmDocumentId()
  {
    return (Number) getAttributeInternal(DMDOCUMENTID);
  }

  public void setDmDocumentId(Number value)
  {
    setAttributeInternal(DMDOCUMENTID, value);
  }

  public String getDmVersionNumber()
  {
    return (String) getAttributeInternal(DMVERSIONNUMBER);
  }

  /**
   * Held as a String and bound as VARCHAR, unlike DmDocumentId, which is bound as a number.
   */
  public void setDmVersionNumber(String value)
  {
    setAttributeInternal(DMVERSIONNUMBER, value);
  }

  /**
   * Read path the framework uses by index. Each known index calls its typed getter, and any other
   * index goes to the superclass. If an index constant changes without this switch being updated,
   * reads go to the wrong getter.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
    throws Exception
  {
    switch (index)
    {
      case DOCUMENTID:
        return getDocumentId();
      case CREATIONDATE:
        return getCreationDate();
      case CREATEDBY:
        return getCreatedBy();
      case LASTUPDATEDATE:
        return getLastUpdateDate();
      case LASTUPDATEDBY:
        return getLastUpdatedBy();
      case LASTUPDATELOGIN:
        return getLastUpdateLogin();
      case DATATYPEID:
        return getDatatypeId();
      case DATATYPENAME:
        return getDatatypeName();
      case DESCRIPTION:
        return getDescription();
      case FILENAME:
        return getFileName();
      case MEDIAID:
        return getMediaId();
      case STORAGETYPE:
        return getStorageType();
      case CATEGORYID:
        return getCategoryId();
      case SECURITYTYPE:
        return getSecurityType();
      case SECURITYID:
        return getSecurityId();
      case PUBLISHFLAG:
        return getPublishFlag();
      case IMAGETYPE:
        return getImageType();
      case USAGETYPE:
        return getUsageType();
      case STARTDATEACTIVE:
        return getStartDateActive();
      case ENDDATEACTIVE:
        return getEndDateActive();
      case REQUESTID:
        return getRequestId();
      case PROGRAMAPPLICATIONID:
        return getProgramApplicationId();
      case PROGRAMID:
        return getProgramId();
      case PROGRAMUPDATEDATE:
        return getProgramUpdateDate();
      case DOCATTRIBUTECATEGORY:
        return getDocAttributeCategory();
      case DOCATTRIBUTE1:
        return getDocAttribute1();
      case DOCATTRIBUTE2:
        return getDocAttribute2();
      case DOCATTRIBUTE3:
        return getDocAttribute3();
      case DOCATTRIBUTE4:
        return getDocAttribute4();
      case DOCATTRIBUTE5:
        return getDocAttribute5();
      case DOCATTRIBUTE6:
        return getDocAttribute6();
      case DOCATTRIBUTE7:
        return getDocAttribute7();
      case DOCATTRIBUTE8:
        return getDocAttribute8();
      case DOCATTRIBUTE9:
        return getDocAttribute9();
      case DOCATTRIBUTE10:
        return getDocAttribute10();
      case DOCATTRIBUTE11:
        return getDocAttribute11();
      case DOCATTRIBUTE12:
        return getDocAttribute12();
      case DOCATTRIBUTE13:
        return getDocAttribute13();
      case DOCATTRIBUTE14:
        return getDocAttribute14();
      case DOCATTRIBUTE15:
        return getDocAttribute15();
      case DMNODE:
        return getDmNode();
      case DMFOLDERPATH:
        return getDmFolderPath();
      case DMTYPE:
        return getDmType();
      case DMDOCUMENTID:
        return getDmDocumentId();
      case DMVERSIONNUMBER:
        return getDmVersionNumber();
      case URL:
        return getUrl();
      case TITLE:
           return getTitle();
      // The accessor attribute has a case here but none in the setter switch.
      case FNDATTACHEDDOCUMENTSEO:
        return getFndAttachedDocumentsEO();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * Write path the framework uses by index. It calls the typed setters so their side effects run;
   * for example, a write at DATATYPEID goes through setDatatypeId and refreshes DatatypeName.
   * Index 47 is absent, so a write there is handled by the superclass.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef)
    throws Exception
  {
    switch (index)
    {
      case DOCUMENTID:
        setDocumentId((Number)value);
        return;
      case CREATIONDATE:
        setCreationDate((oracle.jbo.domain.Date)value);
        return;
      case CREATEDBY:
        setCreatedBy((Number)value);
        return;
      case LASTUPDATEDATE:
        setLastUpdateDate((oracle.jbo.domain.Date)value);
        return;
      case LASTUPDATEDBY:
        setLastUpdatedBy((Number)value);
        return;
      case LASTUPDATELOGIN:
        setLastUpdateLogin((Number)value);
        return;
      // Routed through setDatatypeId, so the name lookup and its non-null requirement also apply
      // on this path.
      case DATATYPEID:
        setDatatypeId((Number)value);
        return;
      case DATATYPENAME:
        setDatatypeName((String)value);
        return;
      case DESCRIPTION:
        setDescription((String)value);
        return;
      case FILENAME:
        setFileName((String)value);
        return;
      case MEDIAID:
        setMediaId((Number)value);
        return;
      case STORAGETYPE:
        setStorageType((Number)value);
        return;
      case CATEGORYID:
        setCategoryId((Number)value);
        return;
      case SECURITYTYPE:
        setSecurityType((Number)value);
        return;
      case SECURITYID:
        setSecurityId((Number)value);
        return;
      case PUBLISHFLAG:
        setPublishFlag((String)value);
        return;
      case IMAGETYPE:
        setImageType((String)value);
        return;
      case USAGETYPE:
        setUsageType((String)value);
        return;
      case STARTDATEACTIVE:
        setStartDateActive((oracle.jbo.domain.Date)value);
        return;
      case ENDDATEACTIVE:
        setEndDateActive((oracle.jbo.domain.Date)value);
        return;
      case REQUESTID:
        setRequestId((Number)value);
        return;
      case PROGRAMAPPLICATIONID:
        setProgramApplicationId((Number)value);
        return;
      case PROGRAMID:
        setProgramId((Number)value);
        return;
      case PROGRAMUPDATEDATE:
        setProgramUpdateDate((oracle.jbo.domain.Date)value);
        return;
      case DOCATTRIBUTECATEGORY:
        setDocAttributeCategory((String)value);
        return;
      case DOCATTRIBUTE1:
        setDocAttribute1((String)value);
        return;
      case DOCATTRIBUTE2:
        setDocAttribute2((String)value);
        return;
      case DOCATTRIBUTE3:
        setDocAttribute3((String)value);
        return;
      case DOCATTRIBUTE4:
        setDocAttribute4((String)value);
        return;
      case DOCATTRIBUTE5:
        setDocAttribute5((String)value);
        return;
      case DOCATTRIBUTE6:
        setDocAttribute6((String)value);
        return;
      case DOCATTRIBUTE7:
        setDocAttribute7((String)value);
        return;
      case DOCATTRIBUTE8:
        setDocAttribute8((String)value);
        return;
      case DOCATTRIBUTE9:
        setDocAttribute9((String)value);
        return;
      case DOCATTRIBUTE10:
        setDocAttribute10((String)value);
        return;
      case DOCATTRIBUTE11:
        setDocAttribute11((String)value);
        return;
      case DOCATTRIBUTE12:
        setDocAttribute12((String)value);
        return;
      case DOCATTRIBUTE13:
        setDocAttribute13((String)value);
        return;
      case DOCATTRIBUTE14:
        setDocAttribute14((String)value);
        return;
      case DOCATTRIBUTE15:
        setDocAttribute15((String)value);
        return;
      case DMNODE:
        setDmNode((Number)value);
        return;
      case DMFOLDERPATH:
        setDmFolderPath((String)value);
        return;
      case DMTYPE:
        setDmType((String)value);
        return;
      case DMDOCUMENTID:
        setDmDocumentId((Number)value);
        return;
      case DMVERSIONNUMBER:
        setDmVersionNumber((String)value);
        return;
      case URL:
        setUrl((String)value);
        return;
      case TITLE:
        setTitle((String)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**
   * Filled once by getDefinitionObject and shared by all instances.
   */
  private static OAEntityDefImpl mDefinitionObject;

  /**
   * Returns the rows reached through accessor attribute 47 as a RowIterator. This class has no
   * setter for it.
   */
  public RowIterator getFndAttachedDocumentsEO()
  {
    return (RowIterator)getAttributeInternal(FNDATTACHEDDOCUMENTSEO);
  }

  public String getUrl()
  {
    return (String) getAttributeInternal(URL);
  }

  /**
   * Written to the base table at :26 on insert and at :21 on update.
   */
  public void setUrl(String value)
  {
     setAttributeInternal(URL, value);
  }

  /**
   * Returns TITLE. doDML stores it only in fnd_documents_tl, so after an update in one session
   * language the other language rows keep their older titles.
   */
  public String getTitle()
  {
    getDocumentId();
    String title = (String) getAttributeInternal(TITLE);

    return title;
  }

  /**
   * A null is bound as a VARCHAR NULL in both translation statements.
   */
  public void setTitle(String value)
  {
    getDocumentId();

    setAttributeInternal(TITLE, value);
  }

  /**
   * Builds a one-part Key holding only the given document id, the same value create assigns from
   * the sequence.
   */
  public static Key createPrimaryKey(Number documentId)
  {
    return new Key(new Object[] { documentId });
  }
}
