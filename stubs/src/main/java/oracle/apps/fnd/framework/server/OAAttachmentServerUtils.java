/*
 * Stand-in for the maker's page framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.fnd.framework.server;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.jbo.domain.BlobDomain;
import oracle.jbo.domain.Number;

/**
 * Attachments kept in the database: a file (FND_LOBS), its document (FND_DOCUMENTS, of a
 * category of FND_DOCUMENT_CATEGORIES) and the document's attachment to an entity row
 * (FND_ATTACHED_DOCUMENTS, by the entity name and up to five key values), on the module's
 * connection.
 */
public class OAAttachmentServerUtils
{
  /** The id of the category of that name, or null when there is none. */
  public static Number validateCategory(String categoryName, OAApplicationModule am)
  {
    Object id = queryOne(am, "select category_id from fnd_document_categories where name = ?",
                         new Object[]{categoryName});
    return id == null ? null : Number.of(id);
  }

  /** Stores the file as a new document of the category, attached to the entity's row: its id. */
  public static long createFileAttachment(String fileName, String contentType, BlobDomain fileContent,
                                          String[] pkValues, String categoryName, String entityId,
                                          String description, OAApplicationModule am, Object options,
                                          String title)
  {
    Number categoryId = validateCategory(categoryName, am);
    long fileId = nextId(am, "fnd_lobs_s");
    long documentId = nextId(am, "fnd_documents_s");
    long attachedId = nextId(am, "fnd_attached_documents_s");
    String[] pk = new String[5];
    if (pkValues != null)
      System.arraycopy(pkValues, 0, pk, 0, Math.min(5, pkValues.length));
    update(am, "insert into fnd_lobs (file_id, file_name, file_content_type, file_data, upload_date)"
           + " values (?, ?, ?, ?, current_timestamp)",
           new Object[]{fileId, fileName, contentType, fileContent == null ? null : fileContent.toByteArray()});
    update(am, "insert into fnd_documents (document_id, category_id, media_id, file_name, description, title)"
           + " values (?, ?, ?, ?, ?, ?)",
           new Object[]{documentId, categoryId == null ? null : categoryId.bigDecimalValue(), fileId, fileName,
                        description, title});
    update(am, "insert into fnd_attached_documents (attached_document_id, document_id, entity_name, category_id,"
           + " pk1_value, pk2_value, pk3_value, pk4_value, pk5_value) values (?, ?, ?, ?, ?, ?, ?, ?, ?)",
           new Object[]{attachedId, documentId, entityId, categoryId == null ? null : categoryId.bigDecimalValue(),
                        pk[0], pk[1], pk[2], pk[3], pk[4]});
    return attachedId;
  }

  /** Replaces the file, category and description of an attachment: its id. */
  public static long updateFileAttachment(String fileName, String contentType, BlobDomain fileContent,
                                          String[] pkValues, String categoryName, String entityId,
                                          String description, OAApplicationModule am, Object options,
                                          String title, Number attachedDocumentId)
  {
    Object documentId = queryOne(am, "select document_id from fnd_attached_documents where attached_document_id = ?",
                                 new Object[]{attachedDocumentId.bigDecimalValue()});
    if (documentId == null)
      throw new OAException("FND", "FND_ATTACHMENT_NOT_FOUND");
    Number categoryId = validateCategory(categoryName, am);
    update(am, "update fnd_lobs set file_name = ?, file_content_type = ?, file_data = ?, upload_date = current_timestamp"
           + " where file_id = (select media_id from fnd_documents where document_id = ?)",
           new Object[]{fileName, contentType, fileContent == null ? null : fileContent.toByteArray(), documentId});
    update(am, "update fnd_documents set category_id = coalesce(?, category_id), file_name = ?, description = ?,"
           + " title = ? where document_id = ?",
           new Object[]{categoryId == null ? null : categoryId.bigDecimalValue(), fileName, description, title,
                        documentId});
    return attachedDocumentId.longValue();
  }

  /** Removes the attachment, and its document and file when nothing else is attached to them. */
  public static void deleteAttachment(OAApplicationModule am, long attachedDocumentId)
  {
    Object documentId = queryOne(am, "select document_id from fnd_attached_documents where attached_document_id = ?",
                                 new Object[]{attachedDocumentId});
    update(am, "delete from fnd_attached_documents where attached_document_id = ?", new Object[]{attachedDocumentId});
    if (documentId != null
        && queryOne(am, "select 1 from fnd_attached_documents where document_id = ?", new Object[]{documentId}) == null)
    {
      Object fileId = queryOne(am, "select media_id from fnd_documents where document_id = ?", new Object[]{documentId});
      update(am, "delete from fnd_documents where document_id = ?", new Object[]{documentId});
      update(am, "delete from fnd_lobs where file_id = ?", new Object[]{fileId});
    }
  }

  private static long nextId(OAApplicationModule am, String sequence)
  {
    // Draws each new id with PostgreSQL's nextval function on the named sequence, a call that the
    // framework's own class, which runs on an Oracle database, does not make.
    return ((java.lang.Number)queryOne(am, "select nextval('" + sequence + "')", new Object[0])).longValue();
  }

  private static PreparedStatement prepare(OAApplicationModule am, String sql, Object[] params) throws SQLException
  {
    Connection c = am.getOADBTransaction().getJdbcConnection();
    PreparedStatement ps = c.prepareStatement(sql);
    for (int i = 0; i < params.length; i++)
      ps.setObject(i + 1, params[i]);
    return ps;
  }

  private static Object queryOne(OAApplicationModule am, String sql, Object[] params)
  {
    try
    {
      PreparedStatement ps = prepare(am, sql, params);
      try
      {
        ResultSet rs = ps.executeQuery();
        return rs.next() ? rs.getObject(1) : null;
      }
      finally
      {
        ps.close();
      }
    }
    catch (SQLException e)
    {
      throw new OAException(e.getMessage());
    }
  }

  private static void update(OAApplicationModule am, String sql, Object[] params)
  {
    try
    {
      PreparedStatement ps = prepare(am, sql, params);
      try
      {
        ps.executeUpdate();
      }
      finally
      {
        ps.close();
      }
    }
    catch (SQLException e)
    {
      throw new OAException(e.getMessage());
    }
  }
}
