/*
 * Extends the gfm GenericFileManager with three database helpers. Two of them call one-time-use
 * PL/SQL functions through the inherited makeCall: each binds one input value and reads the
 * function result from the first element of the returned array. The third fetches a LOB by file id
 * and buffers its content into a byte array. All three return null, or an array of nulls, instead
 * of throwing when nothing comes back.
 */
package oracle.apps.fnd.common;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;

import oracle.apps.fnd.gfm.LOB;
import oracle.apps.fnd.metadata.DatabaseClass;

/**
 *
 * @see oracle.apps.fnd.gfm.GenericFileManager
 */
public class GenericFileManager extends oracle.apps.fnd.gfm.GenericFileManager implements DatabaseClass
{
  public static final String RCS_ID="$Header: GenericFileManager.java 120.9 2006/05/17 16:52:55 rnix ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.common");

  /**
   * Constructs a GenericFileManager for the given AppsContext.
   * @param context the context for the GenericFileManager.
   */
  public GenericFileManager(AppsContext context)
  {
    super(context);
  }

  /**
   * Copy constructor.
   */
  protected GenericFileManager(AppsContext pCtx, GenericFileManager gfm)
  {
    // Copies from the given manager while binding the new copy to pCtx, through the parent's copy
    // constructor.
    super(pCtx, gfm);
  }

  public String oneTimeUseStore(String value)
  {
    String sql = "BEGIN :1 := FND_GFM.one_time_use_store(:2); END;";

    // Element 0 is a null placeholder that receives the :1 function result; element 1 binds :2.
    String paramArray[] = {null, value};
    // parameter directions: out, in
    int paramInOutArray[] = {2, 1};
    // parameter types: string, string
    int paramTypeArray[] = {2, 2};

    String returnString[] = makeCall(sql,
                                     paramArray,
                                     paramInOutArray,
                                     paramTypeArray, "GenericFileManager.oneTimeUseStore");

    // A null from makeCall means the call produced no results, so the caller gets null rather than
    // an index error.
    if( returnString == null )
    {
      return null;
    }
    else
    {
      return returnString[0];
    }
  }

  public String oneTimeUseRetrieve(String ticket)
  {
    String sql = "BEGIN :1 := FND_GFM.one_time_use_retrieve(:2); END;";

    // Same binding layout as oneTimeUseStore: an output slot for :1, then the ticket as :2.
    String paramArray[] = {null, ticket};
    // parameter directions: out, in
    int paramInOutArray[] = {2, 1};
    // parameter types: string, string
    int paramTypeArray[] = {2, 2};

    String returnString[] = makeCall(sql,
                                     paramArray,
                                     paramInOutArray,
                                     paramTypeArray, "GenericFileManager.oneTimeUseRetrieve");

    if( returnString == null )
    {
      return null;
    }
    else
    {
      return returnString[0];
    }
  }

  public Object[] downloadBlobFromDB (Connection conn, int fid) throws IOException, SQLException
  {
    ByteArrayOutputStream bos = new ByteArrayOutputStream();

    // Returns null when no file matches fid, which sends control to the all-null branch.
    LOB lob = downloadLOBFromDB(conn, fid);
    if( lob != null )
    {
      lob.writeDataTo(bos);
      // The order is content type, file name, then raw bytes; callers index into this array by
      // position.
      Object[] lobArray = {lob.getFileContentType(), lob.getFileName(), bos.toByteArray()};
      bos.close();

      return lobArray;
    }
    else
    {
      // Keeps the three-element shape so callers can read slots 0 to 2 without a length check.
      return new Object[] {null, null, null};
    }
  }
} // GenericFileManager
