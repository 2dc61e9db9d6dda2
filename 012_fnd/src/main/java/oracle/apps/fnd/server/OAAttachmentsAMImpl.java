/*
 * Builds and re-binds the view object queries behind the attachment pages, and edits the cached
 * rows those queries return. Callers pass a key (vuKey, uniqueKey or a usage name) that prefixes
 * the view object instance names. A usage set up by initAttachmentsQuery or
 * initMDSModeAttachmentsQuery is therefore the one that later delete, search, copy and publish
 * calls find and change. The transaction's value map carries state between calls, such as
 * copy-cache usage names, original bind counts, security ids and the default MISC flag. The bulk
 * methods read FndAttachBulkUploadVO rows or a service data object list, and write a status text
 * back onto the records they process instead of stopping at bad input.
 */
package oracle.apps.fnd.server;

import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OANLSServices;
import oracle.apps.fnd.framework.attachments.server.FndAttachUploadPVOImpl;
import oracle.apps.fnd.framework.attachments.server.FndAttachmentRenderVOImpl;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAAttachmentServerUtils;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAExceptionUtils;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OAAttachmentUtils;
import oracle.jbo.Key;
import oracle.jbo.NameValuePairs;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.common.Diagnostic;
import oracle.jbo.domain.BlobDomain;
import oracle.jbo.server.RowQualifier;
import oracle.svc.DataObject;
import oracle.svc.util.DataObjectFactory;

/***************************************************************************
 * OAAttachmentsAMImpl holds the view objects and the business logic used
 * by attachments: querying, copying, searching, deleting and bulk
 * uploading attached documents.
 ***************************************************************************/
public class OAAttachmentsAMImpl extends OAApplicationModuleImpl
{
  public final static String  RCS_ID = "$Header: OAAttachmentsAMImpl.java 120.13.12010000.6 2009/08/28 11:30:12 devuser ship $";
  /**
   * Evaluated during class initialization, so the version header on the line above is registered
   * with VersionInfo as soon as the class loads.
   */
  public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.server");

  /**
   * String forms of document datatype ids; the value of SHORT_TEXT equals the literal 1 that
   * publishToDocumentCatalog compares DatatypeId against.
   */
  public static final String SHORT_TEXT = "1";
  public static final String LONG_TEXT  = "2";
  public static final String URL        = "5";
  public static final String FILE       = "6";
  public static final String DOCUMENT_REFERENCE       = "7";  
  /**Default constructor.
   */
  public OAAttachmentsAMImpl()
  {
  }
  /***************************************************************************
   * Creates the attached documents and documents view usages for the given
   * vuKey if they don't exist yet, and queries the documents attached to the
   * entity, restricted to the categories of the region item.  An existing
   * attached documents view usage is only queried if it hasn't been executed.
   ***************************************************************************/
  public void initAttachmentsQuery (String entityName, String pk1Value,
                                    String pk2Value, String pk3Value,
                                    String pk4Value, String pk5Value,
                                    String executeVO, String vuKey,
                                    String aRegionApplId, String aRegionCode,
                                    String aItemName, String aAttrApplId,
                                    String aAttrCode,
                                    String defaultMiscCatEnabled)
  {
    // The instance name is prefixed with vuKey, so each caller key gets its own attached-documents
    // usage; deleteAttachmentFromVOs and findAttachmentToBeDeletedFromVOs look it up again with
    // the same vuKey plus _FndAttachedDocumentsVO.
    FndAttachedDocumentsVOImpl    fndAttachedDocVO =
        (FndAttachedDocumentsVOImpl)findViewObject(vuKey+"_FndAttachedDocumentsVO");
    // A newly created usage has never executed, so the block below always queries it. For an
    // existing usage executeVO is forced to "N", so an already executed usage keeps its rows and
    // bind values untouched.
    if (fndAttachedDocVO == null)
      fndAttachedDocVO =
          (FndAttachedDocumentsVOImpl)createViewObject(vuKey+"_FndAttachedDocumentsVO",
                                                       "oracle.apps.fnd.server.FndAttachedDocumentsVO");
    else
      executeVO = "N";

    // The long-text usage is shared under one name, unlike the two usages prefixed with vuKey.
    FndDocumentsLongTextVOImpl    fndDocLT =
        (FndDocumentsLongTextVOImpl)findViewObject("FndDocumentsLongTextVO");
    if (fndDocLT == null)
        fndDocLT =
            (FndDocumentsLongTextVOImpl)createViewObject("FndDocumentsLongTextVO",
                                                         "oracle.apps.fnd.server.FndDocumentsLongTextVO");
      // Applies whether the long-text usage was just found or just created, since the if above
      // governs only the assignment.
      fndDocLT.setAssociationConsistent(true); 

    // Cleared only when the region item's first category is MISC with show-all set; while it is
    // true, the documents query is limited to the item's categories.
    boolean bindCategories     = true;   

    // All query setup below runs only for an unexecuted usage or an explicit "Y"; otherwise the
    // method returns with both usages as they were.
    if (!fndAttachedDocVO.isExecuted() || executeVO.equals("Y"))
    {
      // First, I need to query the FndAttachedDocuments VO to find all of
      // the relevant documents for this entity.
 
      // Clear any previous bind parameters, as the same attachment VO is re-used.
      fndAttachedDocVO.setWhereClauseParams(null);
  
      // The branch is chosen by which of pk2 to pk5 are non-null, matched as a contiguous run from
      // pk2. Any other pattern, such as pk2 null with pk3 set, falls through to the pk1-only
      // filter and ignores the later values.
      if (pk2Value != null && pk3Value != null && pk4Value != null && 
            pk5Value != null)
      {
        fndAttachedDocVO.setWhereClause("entity_name = :1 and "+
                                        "pk1_value = :2  and "+
                                        "pk2_value = :3 and "+
                                        "pk3_value = :4  and "+
                                        "pk4_value = :5 and "+
                                        "pk5_value = :6");
        // Placeholders are numbered from :1, while setWhereClauseParam takes a zero-based index,
        // so :1 is bound at index 0, :2 at index 1, and so on.
        fndAttachedDocVO.setWhereClauseParam(0, entityName);
        fndAttachedDocVO.setWhereClauseParam(1, pk1Value);
        fndAttachedDocVO.setWhereClauseParam(2, pk2Value);
        fndAttachedDocVO.setWhereClauseParam(3, pk3Value);
        fndAttachedDocVO.setWhereClauseParam(4, pk4Value);
        fndAttachedDocVO.setWhereClauseParam(5, pk5Value);
      }
           
      else if (pk2Value != null && pk3Value != null && pk4Value != null &&
                   pk5Value == null)
      {
        fndAttachedDocVO.setWhereClause("entity_name = :1 and "+
                                        "pk1_value = :2  and "+
                                        "pk2_value = :3 and "+
                                        "pk3_value = :4  and "+
                                        "pk4_value = :5");
        fndAttachedDocVO.setWhereClauseParam(0, entityName);
        fndAttachedDocVO.setWhereClauseParam(1, pk1Value);
        fndAttachedDocVO.setWhereClauseParam(2, pk2Value);
        fndAttachedDocVO.setWhereClauseParam(3, pk3Value);
        fndAttachedDocVO.setWhereClauseParam(4, pk4Value);
      }
      else if (pk2Value != null && pk3Value != null  && pk4Value == null && 
               pk5Value == null)
      {
        fndAttachedDocVO.setWhereClause("entity_name = :1 and "+
                                        "pk1_value = :2  and "+
                                        "pk2_value = :3 and "+
                                        "pk3_value = :4 ");
        fndAttachedDocVO.setWhereClauseParam(0, entityName);
        fndAttachedDocVO.setWhereClauseParam(1, pk1Value);
        fndAttachedDocVO.setWhereClauseParam(2, pk2Value);
        fndAttachedDocVO.setWhereClauseParam(3, pk3Value);
      }
      else if (pk2Value != null && pk3Value == null  && pk4Value == null && 
               pk5Value == null)
      {
        fndAttachedDocVO.setWhereClause("entity_name = :1 and "+
                                        "pk1_value = :2  and "+
                                        "pk2_value = :3");
        fndAttachedDocVO.setWhereClauseParam(0, entityName);
        fndAttachedDocVO.setWhereClauseParam(1, pk1Value);
        fndAttachedDocVO.setWhereClauseParam(2, pk2Value);
      }

      else
      {
        fndAttachedDocVO.setWhereClause("entity_name = :1 and "+
                                        "pk1_value = :2 ");
        fndAttachedDocVO.setWhereClauseParam(0, entityName);
        fndAttachedDocVO.setWhereClauseParam(1, pk1Value);
      }
      // The rows of this query are walked next only to collect their document ids.
      fndAttachedDocVO.executeQuery();

      // Holds the DocumentId of every attached row in fetch order; its size decides how many
      // document_id placeholders the documents query gets.
      Vector                      numberVec  = new Vector();
      while (fndAttachedDocVO.hasNext())
      {
        FndAttachedDocumentsVORowImpl  fndAttachedRow = (FndAttachedDocumentsVORowImpl)
                                                     fndAttachedDocVO.next();
        numberVec.addElement(fndAttachedRow.getDocumentId());
      }

      // Next, I query the category usages of the region item, which
      // govern which categories appear in the item.
      int                         catCount   = 0;
      Vector                      cIdNums    = new Vector();

      // Built from a raw statement on the transaction and dropped with remove() once read, so no
      // named instance is left behind. The application id arguments go through new Integer, so a
      // non-numeric value throws NumberFormatException before the query runs.
      ViewObject cVO = getOADBTransaction().
          createViewObjectFromQueryStmt("select acu.category_id, acu.show_all, acu.name "+
	  "from ak_category_usages_v acu, " +
	  "ak_region_items ari where "+
          "acu.region_application_id = ari.region_application_id and "+
          "acu.region_code = ari.region_code and "+
          "acu.attribute_application_id = ari.attribute_application_id and "+
          "acu.attribute_code = ari.attribute_code and "+
          "ari.attribute_application_id = :1 and "+
	  "ari.attribute_code = :2 and "+
          "ari.region_application_id = :3 and "+
	  "ari.region_code = :4");

      cVO.setWhereClauseParam(0, new Integer(aAttrApplId));
      cVO.setWhereClauseParam(1, aAttrCode);
      cVO.setWhereClauseParam(2, new Integer(aRegionApplId));
      cVO.setWhereClauseParam(3, aRegionCode);
      String showAll = "";
      while (cVO.hasNext())
      {
        // catCount serves only to spot the first row, the only one checked for MISC.
        catCount++;
        Row cRow = cVO.next();
        // Column 0 is category_id; the id of every row, including a MISC row, is kept for the
        // category_id IN list.
        cIdNums.addElement(cRow.getAttribute(0));
          
        // If the first category is "MISC" with the show all flag set,
        // the documents are not restricted by category.
        if (catCount == 1) {
        	String categoryName = (String)cRow.getAttribute(2);
        	if ("MISC".equals(categoryName)) {
        		showAll = (String)cRow.getAttribute(1);
        		if (showAll != null && showAll.equals("Y")) {
        			bindCategories = false;
        		}
        	}
        }
      }
      cVO.remove();

      // Now, I set the where clause to find these documents.  I also set
      // the category_id in the where clause, since after I get the AK metadata,
      // these are the only categories available in my region item.
      FndDocumentsVlVOImpl   fndDocVO =
          (FndDocumentsVlVOImpl)findViewObject(vuKey+"_FndDocumentsVlVO");
      // Like the attached usage, the documents usage is reused per vuKey, but it is re-bound and
      // re-queried every time this block runs.
      if (fndDocVO == null) {
        fndDocVO = (FndDocumentsVlVOImpl)createViewObject(vuKey+"_FndDocumentsVlVO",
            "oracle.apps.fnd.server.FndDocumentsVlVO");
        }

      // Tracks the next placeholder number while the clause is built, and later the last bound
      // index while values are set.
      int                    bindNumber = 0;
        
      // Clearing the old binds first keeps values from an earlier run from lingering at indexes
      // this run does not set.
      fndDocVO.setWhereClauseParams(null);
      if (numberVec.size() > 0)
      {
        String whereClause = null;
        for (int i = 0; i < numberVec.size(); i++)
        {
          // Builds an OR chain with one placeholder per document. Example: two ids give
          // "(document_id = :1 or document_id = :2", leaving bindNumber at 2.
          whereClause = (whereClause == null ? "(document_id = :"+(i+1) :
                         whereClause + " or "+
                                       "document_id = :"+(i+1));
          bindNumber  = i+1;
        }
        // Moves bindNumber past the last document placeholder, to 3 in the two-id example, so the
        // category placeholders continue the numbering.
        bindNumber++;
        whereClause = whereClause+")";
        if (bindCategories) {
        	whereClause = whereClause+" and (category_id in (";
	        // A literal 1 heads the IN list when the default MISC category is enabled, or when it
	        // is not and the item has no categories; in that last case the list is just (1).
	        if ("Y".equals(defaultMiscCatEnabled)||(cIdNums.size() == 0 && !"Y".equals(defaultMiscCatEnabled)))
	          whereClause += "1";
	          for (int i = 0; i < cIdNums.size(); i++)
	          {
	            // Handle the default category
	            if (i == 0) {
	              // Once the literal 1 is written, the first placeholder needs a leading comma.
	              // Example: two ids, flag "Y" and categories 10 and 20 give "category_id in (1,
	              // :3, :4)".
	              if ("Y".equals(defaultMiscCatEnabled))
	                whereClause += ", :"+bindNumber;
	              else
	                whereClause += ":"+bindNumber;
	            }
	            else
	              whereClause += ", :"+bindNumber;
	            bindNumber++;
	          }
	          // Closes both the IN list and the parenthesis opened before category_id.
	          whereClause += "))";
        }
        fndDocVO.setWhereClause(whereClause);

        // Document ids go to indexes 0 to n-1, leaving bindNumber at n-1. Each ++ below then puts
        // a category at n, n+1 and so on, which match placeholders :n+1 onward. With two ids,
        // categories land at indexes 2 and 3 for :3 and :4.
        bindNumber = 0;
        for (int i = 0; i < numberVec.size(); i++)
        {
          oracle.jbo.domain.Number  docId;
          docId  = (oracle.jbo.domain.Number)numberVec.elementAt(i);
          fndDocVO.setWhereClauseParam(i, docId);
          bindNumber = i;
        }
        // Categories are bound only when the clause above contains their placeholders.
        if (bindCategories) {
	        for (int i = 0; i < cIdNums.size(); i++)
	        {
	          bindNumber++;
	          fndDocVO.setWhereClauseParam(bindNumber, (oracle.jbo.domain.Number)
	                                   cIdNums.elementAt(i));
	        }
        }
      }
      else{
        // When there are no attachments for an entity, we need to ensure that no rows are fetched.
        fndDocVO.setWhereClause("1 = 0");
      }    
      // Runs on every path of the block, including the 1 = 0 case, which leaves the documents
      // usage empty instead of showing rows from an earlier query.
      fndDocVO.executeQuery();
    }

    return;
  }
  /***************************************************************************
   * Removes the given attachment from the cached view objects: for a DELETE
   * operation the document row (unless it is shared or a template), and the
   * matching attached document row.
   ***************************************************************************/
  public void deleteAttachmentFromVOs(String documentIdParam,
                                      String attachedDocIdParam,
                                      String mediaIdParam,
                                      String entityNameParam,
                                      String datatypeId, String vuKey,
                                      String jradMode,
                                      String operation)
  {
    // Taken from the matched document row; S and T usage types keep that row from being removed.
    String usageType           = null;
    try
    {
      oracle.jbo.domain.Number  attachedDocId  = null;
      // Parsed before anything else, so a non-numeric documentIdParam ends in the
      // FND_ATTACHMENT_NOT_DELETED error below.
      oracle.jbo.domain.Number  documentId     = new oracle.jbo.domain.Number(documentIdParam);
      String                    entityName     = null;

      // In JRAD MDS mode the DomExtension view usages are used.
      if ( "DELETE".equals(operation) )
      {
	    ViewObject fndDocVO = null;
	    // JRAD mode names have no underscore after vuKey, unlike the other mode's
	    // _FndDocumentsVlVO; each must match the instance name used when the usage was created, or
	    // the lookup finds nothing.
	    if ("Y".equals(jradMode))
	    {
	      fndDocVO =
	          findViewObject(vuKey+"FndDocumentsDomExtensionVO");
	    }
	    else
	    {
	      fndDocVO =
	          findViewObject(vuKey+"_FndDocumentsVlVO");
	    }

	    // Only rows already fetched are scanned. The current range start and size are saved so
	    // they can be put back after the scan.
	    int fetchedRows 	= fndDocVO.getFetchedRowCount();
	    int savedRangeSize 	= fndDocVO.getRangeSize();
	    int savedRangeStart = fndDocVO.getRangeStart();

	    // Widen the range to cover all fetched rows.
	    fndDocVO.setRangeStart(0);
	    // With start 0 and size equal to the fetched count, getRowAtRangeIndex can reach every
	    // fetched row; when no rows are fetched the loop does not run.
	    fndDocVO.setRangeSize(fetchedRows);

	    int idx = 0;
	    Row docRow = fndDocVO.getRowAtRangeIndex(0);
	    while ( idx < fetchedRows &&  docRow != null )
	    {
	      oracle.jbo.domain.Number docId = (oracle.jbo.domain.Number)docRow.getAttribute("DocumentId");
	      // The scan goes on after a match, and a matching row is removed only when its UsageType
	      // is neither S nor T.
	      if ( docId.equals(documentId) )
	      {
	      	usageType = (String)docRow.getAttribute("UsageType");
	      	if ( ! "S".equals(usageType) && ! "T".equals(usageType) )
	        {
	   	      docRow.remove();
	        }
	      }
	      idx++;
	      // The next row is read only while idx is below the fetched count, so getRowAtRangeIndex
	      // is never asked for an index past the widened range.
	      if ( idx < fetchedRows ) docRow = fndDocVO.getRowAtRangeIndex(idx);
	    }
	    // Puts back the range saved before the scan, so the caller's paging is unchanged.
	    fndDocVO.setRangeSize(savedRangeSize);
	    fndDocVO.setRangeStart(savedRangeStart);
      } // ... operation == DELETE

      ViewObject fndAttachedDocVO = null;
      // In JRAD mode the attached row is matched on AttachedDocumentId, parsed only in this
      // branch. In the other mode it is matched on DocumentId together with an EntityName equal to
      // entityNameParam.
      if ("Y".equals(jradMode))
      {
        fndAttachedDocVO =
            findViewObject(vuKey+"FndAttachedDocumentsDomExtensionVO");
        attachedDocId = new oracle.jbo.domain.Number(attachedDocIdParam);
      }
      else
      {
        fndAttachedDocVO =
            (FndAttachedDocumentsVOImpl)findViewObject(vuKey+"_FndAttachedDocumentsVO");
      }
      // reset moves the iterator before the first row, so hasNext and next walk the whole row set.
      fndAttachedDocVO.reset();

      oracle.jbo.domain.Number docId = null;
      Row aDocRow = null;
      while (fndAttachedDocVO.hasNext())
      {
        aDocRow = fndAttachedDocVO.next();
        if ("Y".equals(jradMode))
        {
          docId = (oracle.jbo.domain.Number)aDocRow.getAttribute("AttachedDocumentId");
          if (docId.equals(attachedDocId))
          {
            // Only the first matching row is removed; the return skips the rest of the scan.
            aDocRow.remove();
            return;
          }
        }
        else
        {
          docId = (oracle.jbo.domain.Number)aDocRow.getAttribute("DocumentId");
          if ( docId.equals(documentId) )
          {
            entityName = (String)aDocRow.getAttribute("EntityName");
            if (entityName.equals(entityNameParam))
            {
              aDocRow.remove();
              return;
            } // ...if entityName not entityNameParam
          } // ...if docId not documentIdParam
        } // ...else
      }  // ...while
    }
    catch (Exception e)
    {
      // Any failure above, including a bad number or a missing view object, is rethrown as
      // FND_ATTACHMENT_NOT_DELETED with the original exception text in the ERR token.
      MessageToken[] msgTokens = new MessageToken[1];
      msgTokens[0] = new MessageToken("ERR", e.toString());
      throw new OAException("FND", "FND_ATTACHMENT_NOT_DELETED", msgTokens);
    }
  }
  /** Container's getter for FndDocumentsLongTextVO
   */
  public FndDocumentsLongTextVOImpl getFndDocumentsLongTextVO()
  {
    // Looked up by name on the first call and kept in the protected field; later calls return the
    // cached reference without a new lookup.
    if (FndDocumentsLongTextVO == null)
    {
      FndDocumentsLongTextVO = (FndDocumentsLongTextVOImpl)
                               findViewObject("FndDocumentsLongTextVO");
    }
    return FndDocumentsLongTextVO;
  }

  /** Container's getter for FndLobsVO
   */
  public FndLobsVOImpl getFndLobsVO()
  {
    if (FndLobsVO == null)
    {
      FndLobsVO = (FndLobsVOImpl)findViewObject("FndLobsVO");
    }
    return FndLobsVO;
  }

  /** Container's getter for FndDocumentsVlVO
   */
  public FndDocumentsVlVOImpl getFndDocumentsVlVO()
  {
    if (FndDocumentsVlVO == null)
    {
      FndDocumentsVlVO = (FndDocumentsVlVOImpl)
                         findViewObject("FndDocumentsVlVO");
    }
    return FndDocumentsVlVO;
  }

  /** Container's getter for FndAttachedDocumentsVO
   */
  public FndAttachedDocumentsVOImpl getFndAttachedDocumentsVO()
  {
    if (FndAttachedDocumentsVO == null)
    {
      FndAttachedDocumentsVO = (FndAttachedDocumentsVOImpl)
                               findViewObject("FndAttachedDocumentsVO");
    }
    return FndAttachedDocumentsVO;
  }

  /** Container's getter for FndDocumentEntitiesVlVO
   */
  public FndDocumentEntitiesVlVOImpl getFndDocumentEntitiesVlVO()
  {
    if (FndDocumentEntitiesVlVO == null)
    {
      FndDocumentEntitiesVlVO = (FndDocumentEntitiesVlVOImpl)
                                findViewObject("FndDocumentEntitiesVlVO");
    }
    return FndDocumentEntitiesVlVO;
  }

  /** Container's getter for AkCategoryNameVO
   */
  public OAViewObjectImpl getAkCategoryNameVO()
  {
    if (AkCategoryNameVO == null)
    {
      AkCategoryNameVO = (OAViewObjectImpl)findViewObject("AkCategoryNameVO");
    }
    return AkCategoryNameVO;
  }

  /**Sample main for debugging Business Components code using the tester.
   */
  public static void main(String[] args)
  {
    // Starts the Business Components tester on the OAAttachmentsAMLocal configuration of this
    // package.
    launchTester("oracle.apps.fnd.server", "OAAttachmentsAMLocal");
  }

  /** Container's getter for FndDocumentsShortTextVO
   */
  public FndDocumentsShortTextVOImpl getFndDocumentsShortTextVO()
  {
    if (FndDocumentsShortTextVO == null)
    {
      FndDocumentsShortTextVO = (FndDocumentsShortTextVOImpl)findViewObject("FndDocumentsShortTextVO");
    }
    return FndDocumentsShortTextVO;
  }

  /**
   * Caches filled lazily by the matching getters. Each stays null until its getter first runs, and
   * stays null if the instance does not exist, in which case the next call looks it up again.
   */
  protected FndDocumentsLongTextVOImpl FndDocumentsLongTextVO;

  protected FndLobsVOImpl FndLobsVO;

  protected FndDocumentsVlVOImpl FndDocumentsVlVO;

  protected FndAttachedDocumentsVOImpl FndAttachedDocumentsVO;

  protected FndDocumentEntitiesVlVOImpl FndDocumentEntitiesVlVO;

  protected OAViewObjectImpl AkCategoryNameVO;

  protected FndDocumentsShortTextVOImpl FndDocumentsShortTextVO;

  /**
   * This is a sample exportable method...it does not do anything yet...
   */
  public void sampleOAAttachmentsAMImplExportable()
  {
  }

  /**
   * This is a sample exportable method with one argument...it does not do anything yet...
   */
  public void sampleOAAttachmentsAMImplExportable2(String testParam1)
  {
  }

  /**
   * Unlike the cached getters above, these look up the instance on every call and return null when
   * it does not exist.
   */
  public OAViewObjectImpl getFndCategoryNameVO()
  {
    return (OAViewObjectImpl)findViewObject("FndCategoryNameVO");
  }

  public OAViewObjectImpl getFndDocumentsDomExtensionVO()
  {
    return (OAViewObjectImpl)findViewObject("FndDocumentsDomExtensionVO");
  }

  public FndAttachedDocumentsDomExtensionVOImpl getFndAttachedDocumentsDomExtensionVO()
  {
    return (FndAttachedDocumentsDomExtensionVOImpl)findViewObject("FndAttachedDocumentsDomExtensionVO");
  }


  public void populateData(String currFolder, 
                           String reposShortName, 
                           String reposUrl, 
                           String userName, 
                           String userPwd)
  {
    // Nothing happens when no WorkspaceBrowseVO instance exists.
    OAViewObjectImpl workspaceBrowseVO =
        (OAViewObjectImpl)findViewObject("WorkspaceBrowseVO");
    if (workspaceBrowseVO != null)
    {
      // Hashtable rejects null values with NullPointerException, so once the view object is found
      // all five arguments must be non-null; initQuery receives them under these key names.
      Hashtable dataDictionary = new Hashtable();
      dataDictionary.put("currFolder", currFolder);
      dataDictionary.put("reposShortName", reposShortName);
      dataDictionary.put("reposUrl", reposUrl);
      dataDictionary.put("userName", userName);
      dataDictionary.put("userPwd", userPwd);
      workspaceBrowseVO.initQuery(dataDictionary);
    }
  }
  
  /**
   * Moves rows that an earlier copy step left in cache usages into the given attached-documents
   * and documents usages for the entities in entityMaps. The cache usage names are found through
   * transaction values.
   */
  public void copyRowsFromCache(String attachViewUsageName, String docViewUsageName, Hashtable[] entityMaps)
  {
    OAViewObjectImpl fndAttachedDocNewVO  = (OAViewObjectImpl)findViewObject(attachViewUsageName);
    OAViewObjectImpl fndDocNewVO  = (OAViewObjectImpl)findViewObject(docViewUsageName);
    // tempFndLobsVO is the same instance into which copyAndAttachDocument inserts new lob rows.
    OAViewObjectImpl lobsNewVO    = (OAViewObjectImpl)findViewObject("tempFndLobsVO");
    if (lobsNewVO == null)
    {
      lobsNewVO = (OAViewObjectImpl) createViewObject("tempFndLobsVO", "oracle.apps.fnd.server.FndLobsVO");
      // A maximum fetch size of 0 keeps it from reading rows from the database, so it holds only
      // rows inserted in memory.
      lobsNewVO.setMaxFetchSize(0);
    }

    // Nothing is copied unless both target usages are prepared for execution; otherwise the method
    // returns without touching the cache.
    if(fndAttachedDocNewVO.isPreparedForExecution() && fndDocNewVO.isPreparedForExecution())
    {      
	  OADBTransaction trx     = getOADBTransaction();

	  for(int idx=0; idx < entityMaps.length; idx++)
	  {
	    // Builds a transaction key from the entity id and each non-null pk value, joined by
	    // underscores; for example, entity ORDER with pk values 10, null and 7 gives ORDER_10_7.
	    StringBuffer  copyVUKeyBuf        = new StringBuffer((String)entityMaps[idx].get("entityId"));
	    String[]      entityPkValues      = (String[])entityMaps[idx].get("pkValues");
	    for ( int i = 0; i < entityPkValues.length; i++ )
	    {
	      if ( entityPkValues[i] != null )
	        copyVUKeyBuf.append("_").append(entityPkValues[i]);
	    }

	    String copyViewUsageName    = null;
	    String copyDocViewUsageName = null;
	    String copyLobsViewUsageName = null;

	    // The value under that key is a count that prefixes three more transaction keys holding
	    // the cache usage names; count 3 reads 3_COPY_ATTACHED_DOCUMENTS_VU, 3_COPY_DOCUMENTS_VU
	    // and 3_COPY_LOBS_VU.
	    Integer vuCount = (Integer)trx.getValue(copyVUKeyBuf.toString());
	    StringBuffer copyVUNameKey =new StringBuffer();     
	    StringBuffer copyDocVUNameKey = new StringBuffer();       
	    StringBuffer copyLobsVUNameKey = new StringBuffer();    
	    if( vuCount != null )
	    {  
	      copyVUNameKey.append(vuCount.toString()).append("_COPY_ATTACHED_DOCUMENTS_VU");       
	      copyDocVUNameKey.append(vuCount.toString()).append("_COPY_DOCUMENTS_VU");         
	      copyLobsVUNameKey.append(vuCount.toString()).append("_COPY_LOBS_VU");
	      copyViewUsageName    = (String)trx.getValue(copyVUNameKey.toString());
	      copyDocViewUsageName = (String)trx.getValue(copyDocVUNameKey.toString());
	      copyLobsViewUsageName = (String)trx.getValue(copyLobsVUNameKey.toString());    
	    }
	    
	    // The attached and document cache names are both required; the lobs cache is optional, and
	    // without it no lob rows are moved.
	    if(copyViewUsageName != null && copyDocViewUsageName != null)
	    {
          ViewObject copyAttachedVO = findViewObject(copyViewUsageName);
          ViewObject copyDocVO = findViewObject(copyDocViewUsageName);
          OAViewObjectImpl copyLobsVO = null;
          if(copyLobsViewUsageName != null)
          {
            copyLobsVO = (OAViewObjectImpl)findViewObject(copyLobsViewUsageName);
          }
	      copyAttachedVO.reset();
	      while(copyAttachedVO.hasNext())
	      {
	        FndAttachedDocumentsDomExtensionVORowImpl attachedRow = (FndAttachedDocumentsDomExtensionVORowImpl)copyAttachedVO.next();

		    // Each cached row is tested against every entity map, not only the one whose key led
		    // here, so rows for any listed entity are taken.
		    for( int i = 0; i < entityMaps.length; i ++)
		    {
		      String        mapEntityId = (String)entityMaps[i].get("entityId");
		      String[]      pkValues    = (String[])entityMaps[i].get("pkValues");
		      if (attachedRow.isMatchingRowByEntity(mapEntityId, pkValues))
		      {                         
		        fndAttachedDocNewVO.insertRow(attachedRow);    
		        
		        // Retrieve the doc and insert into document VO for use by attachments.
		        Object[] pkObj = new Object[1];
		        pkObj[0]    = attachedRow.getAttribute("DocumentId");
		        Key docPk   = new Key(pkObj);
		        // The document is found by DocumentId in the document cache, and docRows[0] is
		        // used, so the document must be present there.
		        Row[] docRows = copyDocVO.findByKey(docPk, 1);
		        Row  docRow = docRows[0];
		        oracle.jbo.domain.Number mediaId = (oracle.jbo.domain.Number)docRow.getAttribute("MediaId");
		        fndDocNewVO.insertRow(docRow);
		        
 		        if(copyLobsVO != null)
                { 
                  if(mediaId != null)
                  {
                    // The lob cache is keyed by FileId, which holds the document's MediaId; a lob
                    // row that is not found is skipped.
                    NameValuePairs lobsPk = new NameValuePairs(1);
                    lobsPk.setAttribute("FileId", mediaId);
                    Key lobsKey = copyLobsVO.createKey(lobsPk);
                    Row[] lobsRows = copyLobsVO.findByKey(lobsKey, 1);
                    if(lobsRows.length > 0) 
                    {
                      lobsNewVO.insertRow(lobsRows[0]);
                    }
                  }
                }
		        
		      }                      
		    } // ...for each entityMap
	      } // ...for each row in copy attached documents cache
	      // The transaction values are removed and the caches cleared after the copy, so a later
	      // call for the same entity finds no usage names and copies nothing.
	      trx.removeValue(copyVUNameKey.toString());          
	      trx.removeValue(copyDocVUNameKey.toString());
	      trx.removeValue(copyLobsVUNameKey.toString());
	      copyAttachedVO.clearCache();
	      copyDocVO.clearCache();
          if(copyLobsVO != null)
          {
            copyLobsVO.clearCache();
          }
	    } // ... view usage names not null
      }
    } // ... preparedForExecution
    return;
  }

  /**
   * Appends search filters to the base query newQuery of the named usage and runs it, or goes back
   * to the bare base query when no filter is given.
   */
  public void performSearchAttachments(String attachViewUsageName, String full_Stmt, 
		  String newQuery, String desc, String cat,
          String lupdatedby, String ldate, String lName, String lUsageType, String lDocType,
          String isAppMigrated)
  {
    boolean       setSearchWhere         = false;
    // Count of binds that belong to the base query, stored under the usage name plus
    // QUERY_PARAMS_COUNT; any binds past it come from an earlier search.
    Integer cachedOrigWhereParamsCount = (Integer)getOADBTransaction().getValue(attachViewUsageName+"QUERY_PARAMS_COUNT");
    Object[] origWhereParams = null;
    
    // Restore the VO's original where clause params so that the search binds
    // are appended to a consistent set of binds.
    OAViewObjectImpl vo = (OAViewObjectImpl)findViewObject(attachViewUsageName);
    Object[] newWhereParams = vo.getWhereClauseParams();
    
    // When the usage holds a different number of binds than the stored count, only the first
    // stored-count binds are kept. Example: stored 2 and current 9 keep indexes 0 and 1 and drop
    // the seven binds of the last search.
    if(cachedOrigWhereParamsCount != null && newWhereParams != null && 
       cachedOrigWhereParamsCount.intValue() != newWhereParams.length)
    {
      origWhereParams = new Object[cachedOrigWhereParamsCount.intValue()];
      for(int i=0; i<cachedOrigWhereParamsCount.intValue(); i++)
      {
        origWhereParams[i] = newWhereParams[i];
      }
      // Clearing before setting drops every old bind index, not just those being overwritten.
      vo.setWhereClauseParams(null);
      vo.setWhereClauseParams(origWhereParams); 
    }
    else
    {
      origWhereParams = newWhereParams;
    }
    
    int origWhereParamsCount = 0;
    if(origWhereParams!=null)
    {
    	origWhereParamsCount = origWhereParams.length;
    }  
	// +1 as it uses 1 based indexing for binds
    int bindCount = origWhereParamsCount+1;
    // Without a description filter the clause also lets rows with a null DESCRIPTION through,
    // since a LIKE against % alone does not match null.
    String descClause = "DESCRIPTION is null or upper(DESCRIPTION) LIKE :"; 
    if(desc != null && desc.trim().length()>0)
    {
    	descClause = "upper(DESCRIPTION) LIKE :";
    }       
    // Placeholder numbers continue after the base binds. Example: two base binds and a date give
    // :3 description, :4 category, :5 updated by, :6 and :7 for the date, :8 file name, :9 usage
    // type and :10 datatype.
    StringBuffer  whereClauseBuffer = new StringBuffer(" AND (")
    .append(descClause).append(bindCount++).append(")")
    .append(" AND CATEGORY_ID like :").append(bindCount++)
    .append(" AND upper(LAST_UPDATED_BY_NAME) LIKE :").append(bindCount++);
    // A date filter covers one day, from the given value up to but not including that value plus
    // one; without a date, a single LIKE placeholder stands in for both.
    if(ldate != null && ldate.trim().length()>0)
    {
      whereClauseBuffer.append(" AND LAST_UPDATE_DATE >= :").append(bindCount++);
      whereClauseBuffer.append(" AND LAST_UPDATE_DATE < (" +
    		  ":").append(bindCount++).append(" +1)");
    }
    else
    {
      whereClauseBuffer.append(" AND LAST_UPDATE_DATE like :").append(bindCount++);
    }
    whereClauseBuffer.append(" AND upper(FILE_NAME_SORT) like :").append(bindCount++);
    whereClauseBuffer.append(" AND upper(USAGE_TYPE) like :").append(bindCount++)
    .append(" AND DATATYPE_ID like :").append(bindCount++);
    String whereClause =  whereClauseBuffer.toString();
    // Used below to parse the user's date string and convert it to server time.
    OANLSServices              nlsServices     = getOADBTransaction().getOANLSServices();
    
    // Blank inputs become % so their LIKE clause matches any value; each non-blank input marks
    // that a filtered query is needed. Description, updated-by and file name are uppercased and
    // given a trailing %, a prefix match on the uppercased columns; category, usage type and
    // datatype are bound as given.
    if(desc != null && desc.trim().length() > 0)
    {
      desc = desc.trim();
      desc = new StringBuffer(desc.toUpperCase()).append("%").toString();
      setSearchWhere = true;
    }
    else
      desc = "%";
    if(cat != null && cat.trim().length() > 0)
    {
      setSearchWhere = true;
    }
    else
      cat = "%";
    
    if(lupdatedby != null && lupdatedby.trim().length() > 0)
    {
      lupdatedby = lupdatedby.trim();
      lupdatedby = new StringBuffer(lupdatedby.toUpperCase()).append("%").toString();
      setSearchWhere = true;
    }
    else
      lupdatedby = "%";
    Timestamp serverTimeDate = null;
    if(ldate != null && ldate.trim().length() > 0)
    {
      Date userTimeDate    = nlsServices.stringToDate(ldate.trim());
      java.util.Date tempServerTimeDate = nlsServices.getServerDate(userTimeDate);
      // The Timestamp takes the year, month, day, hour, minute and second of the server-time date,
      // with zero nanoseconds, and is bound for both date placeholders.
      serverTimeDate       = new Timestamp(tempServerTimeDate.getYear(), tempServerTimeDate.getMonth(), 
        tempServerTimeDate.getDate(), tempServerTimeDate.getHours(), tempServerTimeDate.getMinutes(), tempServerTimeDate.getSeconds(), 0);
      setSearchWhere = true;
    }
    else
    {
      // Setting % here also makes the binding step below bind one value instead of the two date
      // values.
      ldate = "%";
    }
    
    // The file name is only searched for migrated applications.
    if ("Y".equals(isAppMigrated) && lName != null && lName.trim().length() > 0)
    {
      lName = new StringBuffer(lName.toUpperCase()).append("%").toString();
      setSearchWhere = true;
    }
    else
      lName = "%";
    
    if(lUsageType != null && lUsageType.trim().length() > 0)
    {
      setSearchWhere = true;
    }
    else
      lUsageType = "%";
    if(lDocType != null && lDocType.trim().length() > 0)
    {
      setSearchWhere = true;
    }
    else
      lDocType = "%";
    // Values are bound in the order their placeholders were appended, starting at the zero-based
    // index just past the base binds.
    if(setSearchWhere)
    { 
      vo.setWhereClause(newQuery+whereClause);
    
      bindCount = origWhereParamsCount;  
      vo.setWhereClauseParam(bindCount++,desc);
      vo.setWhereClauseParam(bindCount++,cat);
      vo.setWhereClauseParam(bindCount++,lupdatedby);
      // The two-value date branch matches the two placeholders written when ldate was non-blank.
      if("%".equals(ldate))
      {
        vo.setWhereClauseParam(bindCount++,ldate);
      }
      else
      {
        vo.setWhereClauseParam(bindCount++,serverTimeDate);
        vo.setWhereClauseParam(bindCount++,serverTimeDate);
      }
      vo.setWhereClauseParam(bindCount++,lName);
      vo.setWhereClauseParam(bindCount++,lUsageType);
      vo.setWhereClauseParam(bindCount++,lDocType);
      vo.executeQuery();
    }
    else
    {
      // Without filters, the base query is set and run only if the usage's where clause differs
      // from it, so an unchanged query is not run again; surplus binds were already removed above.
      if(!(vo.getWhereClause().equals(newQuery)))
      {
        vo.setWhereClause(newQuery);
        vo.executeQuery();
      }
    }
  }
  
  /**
   * Restricts the category picklist usage for uniqueKey to the categories of all entity maps,
   * unless any map asks to show all.
   */
  public void initializeCategoryVO(Hashtable[] entityMaps, String attachRegKey, String uniqueKey) 
  {
    // The default MISC flag is read from the transaction value stored under the attachment region
    // key.
    String defaultMiscCatEnabled = (String) getOADBTransaction().getValue(attachRegKey+"_DEFAULT_MISC_CATEGORY_ENABLED");
    OAViewObjectImpl fndPickListCategoryVO  = 
    	(OAViewObjectImpl)findViewObject(uniqueKey+"FndCategoryNameVO");

    if(fndPickListCategoryVO == null)
    {
      fndPickListCategoryVO = (OAViewObjectImpl) createViewObject(uniqueKey+"FndCategoryNameVO", "oracle.apps.fnd.server.FndCategoryNameVO");
    }   
    String  catPickListWhere  = " category_id in (";
    StringBuffer  catNums = new StringBuffer("");
    int categoryCount = 0;
	 // With the default MISC category enabled the list starts with the literal 1. Example: flag Y
	 // and maps with categories {10, 20} and {30} give category_id in (1, :0, :1, :2), bound to
	 // 10, 20 and 30.
	 if ("Y".equals(defaultMiscCatEnabled))
    {
      catNums.append("1");
      categoryCount = categoryCount+1;
    }
    boolean showAllCategories=false;
    int bindCount = 0;
    Vector bindValues = new Vector();
    for (int i = 0; i < entityMaps.length; i++)
    {
      // Any entity showing all categories disables the category restriction.
      if((Boolean)entityMaps[i].get("showAll")) {
    	  showAllCategories = true;
      }
      // Each category id adds one placeholder numbered by bindCount, which equals the id's index
      // in bindValues and its bind index below.
      Integer[] catIds = (Integer[])entityMaps[i].get("categories");
      if(catIds != null)
      {
        for( int j = 0; j < catIds.length; j ++)
        {
          bindValues.addElement(catIds[j]);
          if (categoryCount == 0)
        	  catNums.append(":").append(bindCount);
          else
        	  catNums.append(", ").append(":").append(bindCount);
	       bindCount++;
          categoryCount++;
        }
        // A map with an empty category array puts a literal 1 into a still-empty list when the
        // default flag is off, so that map yields (1) instead of nothing.
        if(catIds.length == 0 && !"Y".equals(defaultMiscCatEnabled) && catNums.length() == 0)
        {
          catNums.append("1");
          categoryCount++;
        }
      }
      else if(!"Y".equals(defaultMiscCatEnabled) && catNums.length() == 0)
      {
        catNums.append("1");
        categoryCount++;
      }
    }
    catPickListWhere += catNums.toString() + ")";    
    // When any map shows all categories, the where clause and binds are left as they were, and the
    // query below still runs.
    if(!showAllCategories)
    {
      fndPickListCategoryVO.setWhereClauseParams(null);
      fndPickListCategoryVO.setWhereClause(catPickListWhere);
    }
    if(bindCount > 0 && !showAllCategories)
    {
      for (int i = 0; i < bindCount; i++)
      {
        fndPickListCategoryVO.setWhereClauseParam(i, (Integer)bindValues.elementAt(i));
      }
    }
    // -1 removes the fetch limit, so the whole picklist is read.
    fndPickListCategoryVO.setMaxFetchSize(-1);
    fndPickListCategoryVO.executeQuery();
  } 
    
  /**
   * Attaches every catalog row the user flagged and returns their file names joined into one
   * string.
   */
  public String selectDocsAndAttach(String uniqueKey, Hashtable[] entityMaps, String location, String defaultMiscCatEnabled)
  {
    OAViewObjectImpl 	docCatalogVO = (OAViewObjectImpl)findViewObject(uniqueKey+"FndDocumentCatalogVO");
    // getFilteredRows returns the rows whose SelectFlag is Y.
    Row[]            	rows       = docCatalogVO.getFilteredRows("SelectFlag", "Y");
    StringBuffer       	selectedFileNames = new StringBuffer("");
    if (rows != null && rows.length > 0)
    {
      for( int i = 0; i < rows.length; i ++)
      {
        if ( rows[i] != null )
        {
          // The flag is reset to N first, so the same rows are not picked again by a later call.
          rows[i].setAttribute("SelectFlag", "N");
          String    	usageType     = (String)rows[i].getAttribute("UsageType");
          String    	fileName = (String)rows[i].getAttribute("FileNameSort");
          if(fileName != null)
          {
            // The separator depends on the row's position, not on whether a name was already
            // written, so if the first row has no file name the second name starts with " ,".
            if(i==0)
            {
            	selectedFileNames.append(fileName + "");
            }
            else
            {
            	selectedFileNames.append(" ,").append(fileName);
            }
          }

          // O and T documents are first copied into a new document; S documents are attached by
          // reference to the existing one; any other usage type is only deselected.
          if ( "O".equals(usageType) || "T".equals(usageType) )
            copyAndAttachDocument(uniqueKey, rows[i], entityMaps, location, defaultMiscCatEnabled);
          else if ( "S".equals(usageType) ) 
            addAttachedReferenceToDoc(uniqueKey, rows[i], entityMaps, location, usageType, defaultMiscCatEnabled);
        }
      }
      return selectedFileNames.toString();
    }
    else{
      // Raised when no row has SelectFlag Y.
      throw new OAException("FND", "FND_NO_DOCUMENT_SELECTED",null,(byte) 1 ,null);
    }

  }  

  
   /**
    * Deletes the attachments listed in a service data object and replaces each list entry with a
    * new FndAttachBulkUpload that carries a status text.
    */
   public Boolean deleteInBulk(DataObject rootDataObject)
  {
    String operation = "delete";

    List dataList = (List)rootDataObject.get("FndAttachBulkUploadVO");
    for(int i=0;i<dataList.size();i++)
    {
      DataObject dataObject = null;
       try{
        dataObject         = (DataObject)dataList.get(i);
        FndAttachBulkUpload fndupl =(FndAttachBulkUpload)dataObject;
        // Each entry must be an FndAttachBulkUpload with an AttachmentDocumentId; a null id fails
        // at longValue and ends up in the catch below.
        oracle.jbo.domain.Number attachmentDocId = fndupl.getAttachmentDocumentId();
        OAAttachmentServerUtils.deleteAttachment(this,attachmentDocId.longValue());

        // Replace the entry with a new data object carrying the status
        // to return to the client.
        OADBTransactionImpl trxn = (OADBTransactionImpl)getOADBTransaction();   
        DataObjectFactory fac = trxn.getDataObjectFactory();   
        FndAttachBulkUpload dataObj = (FndAttachBulkUpload)fac.createDataObject("/oracle/apps/fnd/server/FndAttachBulkUpload");
        // The status depends on the transaction's transient isAttachementFound value after the
        // delete: the text "false" reports the id as missing, anything else as deleted.
        if ("false".equals(getOADBTransaction().getTransientValue("isAttachementFound")))
            dataObj.setstatus("Attachment with Id:"+attachmentDocId + " does not exist.");
        else
            dataObj.setstatus("Attachment with Id:"+attachmentDocId + " deleted successfully.");
          dataList.set(i,dataObj);
       }
      catch(Throwable t)
      {
          // Failures are only logged through Diagnostic. The entry keeps its original object, the
          // loop goes on, and the method returns true whatever happened.
          Diagnostic.println("Exception occurred while processing method deleteInBulk !" +t.getMessage());
      }
    }

    return true;
  }



  /**
   * Merges each FndAttachBulkUploadVO row: a row with an AttachmentDocumentId updates that
   * attachment, and any other row is validated and created. A status text is set on every row
   * reached. Returns false when the usage has no rows.
   */
  public Boolean updateInBulk()
  {
    String operation = "merge";
    FndAttachBulkUploadVOImpl  inputVO = getFndAttachBulkUploadVO();
    inputVO.reset();
    if(inputVO!=null && inputVO.hasNext())
    {
        inputVO.reset();
        while (inputVO.hasNext())
        {
          FndAttachBulkUploadVORowImpl   currRow = (FndAttachBulkUploadVORowImpl)inputVO.next();
          if(currRow !=null)
          {
              String fileName           = currRow.getfileName();
              String contentType     = currRow.getcontentType();
              BlobDomain fileContent    = currRow.getfileContent();
              String[] pkValues       = {currRow.getpk1_Value(),currRow.getpk2_Value(),
                                         currRow.getpk3_Value(),currRow.getpk4_Value(),
                                         currRow.getpk5_Value()};
              // The size limit is checked only when content is present, and before any other rule,
              // so an oversized file is rejected even on the update path.
              if(fileContent!=null)
              {
                    Boolean validated =  validateFileContentSize(fileContent,this);
                    if(!validated)
                    {
                        currRow.setstatus("The record with pkValues: "+pkValues[0]+","+pkValues[1]+","+
                                        pkValues[2]+","+pkValues[3]+","+pkValues[4]+
                                        " and fileName: "+fileName+
                                        " is rejected as the size of the file is more than profile option value");
                   continue;
                   }
              }

              String categoryName   = currRow.getcategoryName();
              // validateCategory returns null for an unknown category name; that null rejects only
              // a create, since the update branch below is taken before the category check.
              oracle.jbo.domain.Number catId = OAAttachmentServerUtils.validateCategory(categoryName,this);

              // A missing content type defaults to text/html.
              if(contentType ==null)
                 contentType ="text/html";

              String entityId =  currRow.getentityId();
              String description = currRow.getdescription();

              oracle.jbo.domain.Number attachDocumentId = currRow.getAttachmentDocumentId();

              long  attachId =0;
              // An AttachmentDocumentId selects the update branch, which skips the pk, file name,
              // content, category and entity checks below.
              if(attachDocumentId!=null)
              {
                 try{
                      attachId = OAAttachmentServerUtils.updateFileAttachment(fileName, contentType, fileContent,
                                pkValues, categoryName, entityId, description, this,
                                                null,fileName,attachDocumentId);
              }catch(OAException e)
              { 
                 // Any OAException from the update is reported with its message.
                 currRow.setstatus("The record with attachDocumentId "+attachDocumentId+
                                     " could not be updated: "+e.getMessage());
                 // continue keeps the error status and moves on to the next row.
                 continue;
              }
              }else if(pkValues[0]==null &&pkValues[1]==null &&pkValues[2]==null &&pkValues[3]==null &&
                           pkValues[4]==null)
              {
                 // The create checks run in the order pk values, file name, content, category,
                 // entity id; the first failure sets the status and skips the row.
                 if(fileName==null)
                    currRow.setstatus("One record with null pkValues and null fileName is rejected");
                    else
                    currRow.setstatus("The record with fileName "+fileName+" is rejected as the input pkValues are null");
                 continue;
              }
              else if(fileName==null)
              {
                  currRow.setstatus("The record with pkValues: "+pkValues[0]+","+pkValues[1]+","+
                                    pkValues[2]+","+pkValues[3]+","+pkValues[4]+
                                    " is rejected as the input fileName is null");
                  continue;
              }
			  else if(fileContent==null || fileContent.toString().length()==0||
                       fileContent.getLength()==0)
              {
                  currRow.setstatus("The record with pkValues: "+pkValues[0]+","+pkValues[1]+","+
                                    pkValues[2]+","+pkValues[3]+","+pkValues[4]+
                                    " and fileName: "+fileName+" is rejected as the input fileContent is null");
                  continue;
              }
             else if(catId ==null)
              {
                  currRow.setstatus("The record with pkValues: "+pkValues[0]+","+pkValues[1]+","+
                                    pkValues[2]+","+pkValues[3]+","+pkValues[4]+
                                    " and fileName: "+fileName+" is rejected as the input category: "+
                                    categoryName+" is invalid");
                  continue;
              }
              else if(entityId ==null)
              {
                  currRow.setstatus("The record with pkValues: "+pkValues[0]+","+pkValues[1]+","+
                                    pkValues[2]+","+pkValues[3]+","+pkValues[4]+
                                    " and fileName: "+fileName+" is rejected as the input entityId is null");
                  continue;
              }
              else
              {
                 // createFileAttachment returns the new id, which appears only in the status;
                 // unlike attachInBulk, this method does not store it on the row.
                 attachId = OAAttachmentServerUtils.createFileAttachment(fileName, contentType,
                                                        fileContent, pkValues, categoryName,
                                                        entityId, description, this,null,fileName);
                 
                  }

              // Reached by both the update and the create branch, so the status says Merged either
              // way.
              currRow.setstatus("The record with pkValues: "+pkValues[0]+","+pkValues[1]+","+
                                pkValues[2]+","+pkValues[3]+","+pkValues[4]+
                                " and fileName: "+fileName+" Merged with id: "+attachId);
 
          }

        } // end while
        return true;
    }
    else
      return false;
  }



  /**
   * Creates one file attachment per FndAttachBulkUploadVO row that passes the checks, in the
   * order: at least one pk value, file name, non-empty content, size limit, valid category, entity
   * id. Returns false when the usage has no rows.
   */
  public Boolean attachInBulk()
  {
    FndAttachBulkUploadVOImpl  inputVO = getFndAttachBulkUploadVO();
    inputVO.reset();
    if(inputVO!=null && inputVO.hasNext())
    {
        inputVO.reset();
        while (inputVO.hasNext())
        {
          FndAttachBulkUploadVORowImpl   currRow = (FndAttachBulkUploadVORowImpl)inputVO.next();
          if(currRow !=null)
          { 
              String fileName           = currRow.getfileName();
              String contentType        = currRow.getcontentType();
              BlobDomain fileContent    = currRow.getfileContent();
              String[] pkValues       = {currRow.getpk1_Value(),currRow.getpk2_Value(),
                                         currRow.getpk3_Value(),currRow.getpk4_Value(),
                                         currRow.getpk5_Value()};
             // A row needs at least one non-null pk value; if all five are null it is rejected.
             if(pkValues[0]==null &&pkValues[1]==null &&pkValues[2]==null &&pkValues[3]==null &&
                pkValues[4]==null)
              {
                 if(fileName==null)
                    currRow.setstatus("One record with null pkValues and null fileName is rejected");
                  else
                    currRow.setstatus("The record with fileName "+fileName+" is rejected as the input pkValues are null");
                 continue;
              }
              if(fileName==null)
              {
                  currRow.setstatus("The record with pkValues: "+pkValues[0]+","+pkValues[1]+","+
                                    pkValues[2]+","+pkValues[3]+","+pkValues[4]+
                                    " is rejected as the input fileName is null");
                  continue;
              }
              // Content counts as empty when it is null, when its string form is empty or when its
              // length is 0.
              if(fileContent==null || fileContent.toString().length()==0 || fileContent.getLength()==0)
              {
                  currRow.setstatus("The record with pkValues: "+pkValues[0]+","+pkValues[1]+","+
                                    pkValues[2]+","+pkValues[3]+","+pkValues[4]+
                                    " and fileName: "+fileName+" is rejected as the input fileContent is null");
                  continue;
              }
              else{


                 Boolean validated =  validateFileContentSize(fileContent,this);
                 if(!validated)
                 {
                   currRow.setstatus("The record with pkValues: "+pkValues[0]+","+pkValues[1]+","+
                                        pkValues[2]+","+pkValues[3]+","+pkValues[4]+
                                        " and fileName: "+fileName+
                                        " is rejected as the size of the file is more than profile option value");
                   continue;
                  }

                String categoryName   = currRow.getcategoryName();
                oracle.jbo.domain.Number catId = OAAttachmentServerUtils.validateCategory(categoryName,this);

                if(catId ==null)
                {
                  currRow.setstatus("The record with pkValues: "+pkValues[0]+","+pkValues[1]+","+
                                    pkValues[2]+","+pkValues[3]+","+pkValues[4]+
                                    " and fileName: "+fileName+" is rejected as the input category: "+
                                    categoryName+" is invalid");
                  continue;
                 }
              
             // The content type defaults to text/html after validation; the entity id is checked
             // only after the category.
             if(contentType ==null)
                 contentType ="text/html";

             String entityId =  currRow.getentityId();
             if(entityId ==null)
             {
                    currRow.setstatus("The record with pkValues: "+pkValues[0]+","+pkValues[1]+","+
                                        pkValues[2]+","+pkValues[3]+","+pkValues[4]+
                                        " and fileName: "+fileName+" is rejected as the input entityId is null");
                    continue;
                }
              String description = currRow.getdescription();


              long  attachId =0;

               attachId = OAAttachmentServerUtils.createFileAttachment(fileName, contentType, fileContent,
                                                      pkValues, categoryName, entityId,
                                                      description, this,null,fileName);

              // The new id is stored on the row as well as in the status, so callers can read it
              // back for each record.
              oracle.jbo.domain.Number attDocId = new oracle.jbo.domain.Number(attachId);
              currRow.setAttachmentDocumentId(attDocId);
              currRow.setstatus("The record with pkValues: "+pkValues[0]+","+pkValues[1]+","+
                              pkValues[2]+","+pkValues[3]+","+pkValues[4]+
                              " and fileName: "+fileName+" attached with id: "+attachId);
            }

          }

        }
        return true;
    }
    else
      return false;
  }


  /**
   * Returns false only when the UPLOAD_FILE_SIZE_LIMIT profile holds a readable number and the
   * content is longer than that limit; a missing or unparsable profile allows any size.
   */
  private Boolean validateFileContentSize(BlobDomain fileContent, OAApplicationModule am)
  {
  long inputSize =   fileContent.getLength();
  String fileSizeProfile =  am.getOADBTransaction().getProfile("UPLOAD_FILE_SIZE_LIMIT");
  String fileSize = fileSizeProfile;
  boolean fileValidateError = false;

  Double fileSizeNum = null;
  if (fileSize != null)
  {
    // A trailing K in either case is stripped, and the number is scaled by 1000 whether or not the
    // K was there. Example: 500K gives 500000, so 600000 bytes are rejected and exactly 500000 are
    // accepted.
    if ("K".equals(fileSize.substring(fileSize.length()-1).toUpperCase()))
    {
      fileSize = fileSize.substring(0,fileSize.length()-1);
    }
    try {
          fileSizeNum = Double.valueOf(fileSize);
          fileSizeNum = new Double(fileSizeNum.doubleValue() * 1000);  //multiply with 1000
    }
    catch (NumberFormatException ne)
    {
       fileSize = null;
    }
  }
  if (fileSizeNum == null)
    return true;
  long fileSizeLong = fileSizeNum.longValue();
  if(inputSize > fileSizeLong)
    {
      return false;
    }
  else
  return true;

 }
 
 /**
  * Attaches an existing document row to the entity chosen by its category and returns the
  * AttachedDocumentId of the new attached row.
  */
 private oracle.jbo.domain.Number addAttachedReferenceToDoc(String uniqueKey, Row refDocRow, Hashtable[] entityMaps, String location, String usageType, String defaultMiscCatEnabled)
 {
    String  attachDocViewUsageName = uniqueKey+"FndAttachedDocumentsDomExtensionVO";

    // I use the category from the obtained document to find the matching
    // entity, since the catalog may show documents of all categories.
      oracle.jbo.domain.Number  docCategoryId     = (oracle.jbo.domain.Number)refDocRow.getAttribute("CategoryId");
      // The returned index selects which entity map supplies the entity id and pk values.
      int matchingEntityIdx = OAAttachmentUtils.getMatchingEntityFromCategory(entityMaps, docCategoryId.intValue(), defaultMiscCatEnabled, "CREATE");
      String  entityName  = (String)entityMaps[matchingEntityIdx].get("entityId");
      String[] pkValues   = (String[])entityMaps[matchingEntityIdx].get("pkValues");
      // Shorter pk arrays are padded to five with nulls so pkValues[0] to pkValues[4] can be
      // passed below; for example, {"10", "A"} becomes {"10", "A", null, null, null}.
      if(pkValues!= null && pkValues.length<5)
      {
        String[] tempPkValues = new String[5];
        for( int i = 0; i < pkValues.length; i++)
          tempPkValues[i] = pkValues[i];
        pkValues = tempPkValues;
      }

    // The user name becomes LastUpdatedByName on the new row.
    String         userName   = getOADBTransaction().getUserName();

    OAViewObjectImpl attachDocVO  = (OAViewObjectImpl)findViewObject(attachDocViewUsageName);
    oracle.jbo.domain.Number attachedDocId = 
        createAttachedDocumentRow(attachDocViewUsageName, 
                                  (oracle.jbo.domain.Number)refDocRow.getAttribute("DocumentId"),
                                  (oracle.jbo.domain.Number)refDocRow.getAttribute("CategoryId"),
                                  (String)refDocRow.getAttribute("CategoryDescription"),
                                  entityName, pkValues[0], pkValues[1], pkValues[2], pkValues[3], pkValues[4], location, userName, usageType);
    
    Object[] pkObj = {attachedDocId};
    Key attachedPk = new Key(pkObj);
    // The new row is looked up again by key in the same usage so that FileNameSort can be set on
    // it.
    Row[] attachedRows = attachDocVO.findByKey(attachedPk, 1);
    // When the document has no file name, copy its FileNameSort to the new attached row.
    if (attachedRows != null && attachedRows.length > 0 && refDocRow.getAttribute("FileName") == null )
      attachedRows[0].setAttribute("FileNameSort", refDocRow.getAttribute("FileNameSort"));

    return attachedDocId;
  }  
  /**
   * Creates and inserts a new row in the named attached-documents usage, fills in its entity, key
   * and category fields, and returns its AttachedDocumentId.
   */
  public oracle.jbo.domain.Number createAttachedDocumentRow(
        String attachViewUsageName,
          oracle.jbo.domain.Number documentId, 
          oracle.jbo.domain.Number categoryId,
        String categoryName,
          String entityName, 
        String pk1Value, String pk2Value, String pk3Value, String pk4Value, String pk5Value, 
        String location, String userName, String usageType)
  {
    OAViewObjectImpl attachedVO = (OAViewObjectImpl)findViewObject(attachViewUsageName);

    // Reset the iterator before creating the new row.
    attachedVO.reset();

    // The row is inserted before any attribute is set; the id returned at the end is read from the
    // row after these setters run.
    FndAttachedDocumentsDomExtensionVORowImpl  attachedRow = (FndAttachedDocumentsDomExtensionVORowImpl)attachedVO.createRow();
    attachedVO.insertRow(attachedRow);

    // A null documentId leaves DocumentId as the row was created.
    if (documentId != null)
        attachedRow.setDocumentId(documentId);
    attachedRow.setAttachmentCategoryId(categoryId);
    // The category id is written both to AttachmentCategoryId and to CategoryIdQuery.
    attachedRow.setCategoryIdQuery(categoryId);
    attachedRow.setAttachmentCategoryName(categoryName);
    attachedRow.setEntityName(entityName);
    attachedRow.setPk1Value(pk1Value);
    // pk2 to pk5 are set only when non-null and non-empty, so padded nulls and empty strings leave
    // those columns as created; pk1 is always set.
    if ( pk2Value != null && ! "".equals(pk2Value) )
        attachedRow.setPk2Value(pk2Value);
    if ( pk3Value != null && ! "".equals(pk3Value) )
        attachedRow.setPk3Value(pk3Value);
    if ( pk4Value != null && ! "".equals(pk4Value) )
        attachedRow.setPk4Value(pk4Value);
    if ( pk5Value != null && ! "".equals(pk5Value) )
        attachedRow.setPk5Value(pk5Value);
    attachedRow.setLocation(location);
    attachedRow.setLastUpdatedByName(userName);
    attachedRow.setUsageType(usageType);
    return attachedRow.getAttachedDocumentId();
  }
   
  /**
   * Copies a catalog document into a new document with usage type O, attaches it, and duplicates
   * its file, long-text or short-text content so the copy points at its own media row.
   */
  private void copyAndAttachDocument(String uniqueKey, Row refDocRow, Hashtable[] entityMaps, String location, String defaultMiscCatEnabled)
  {
    String        attachDocViewUsageName     = uniqueKey+"FndAttachedDocumentsDomExtensionVO";
    String        docViewUsageName           =  uniqueKey+"FndDocumentsDomExtensionVO";
    OAViewObjectImpl attachedDocVO = (OAViewObjectImpl)findViewObject(attachDocViewUsageName);
    OAViewObjectImpl docVO             = (OAViewObjectImpl)findViewObject(docViewUsageName);
    
    // Both usages named from uniqueKey must exist; otherwise the else branch throws
    // FND_VIEWOBJECT_NOT_FOUND.
    if ( docVO != null && attachedDocVO != null)
    {
      Row   docRow = docVO.createRow();
    docVO.insertRow(docRow);
    // DmNode starts at 0 and is not in the skip list, so a non-null DmNode on the source row
    // replaces it during the copy.
    docRow.setAttribute("DmNode", new oracle.jbo.domain.Number(0));

      // Copy the reference document's attributes, skipping keys, who columns
      // and transient attributes.
      String[]      attrNames     = refDocRow.getAttributeNames();
      for( int i = 0; i < attrNames.length; i ++)
      {
      // The skipped names are the document's keys, who columns, user-name and flag fields and the
      // accessor rows for lobs and text; null source values are not copied either, so the new row
      // keeps its defaults for them.
      if("DocumentId".equals(attrNames[i]) ||
        "MediaId".equals(attrNames[i]) || 
        "LastUpdatedBy".equals(attrNames[i]) || 
        "LastUpdateDate".equals(attrNames[i]) || 
        "LastUpdateLogin".equals(attrNames[i])|| 
        "CreatedBy".equals(attrNames[i]) || 
        "CreationDate".equals(attrNames[i]) || 
        "LastUpdatedByName".equals(attrNames[i]) || 
        "UpdatedByUserId".equals(attrNames[i]) || 
        "CreatedByUserName".equals(attrNames[i]) || 
        "CreatedByUserId".equals(attrNames[i])||
        "UsageTypeDescr".equals(attrNames[i]) ||
        "SelectFlag".equals(attrNames[i]) ||
        "FndLobsVO".equals(attrNames[i]) ||
        "FndDocumentsLongTextVO".equals(attrNames[i]) ||
        "FndDocumentsShortTextVO".equals(attrNames[i]) ||
        "FileNameSort".equals(attrNames[i]) ||
      "UserLastUpdateDate".equals(attrNames[i])) 
      {
       //Do not copy these attributes to the new row
      }
        else if (refDocRow.getAttribute(attrNames[i]) != null)
        {
          docRow.setAttribute(attrNames[i], refDocRow.getAttribute(attrNames[i]));
        }
        // Set on every pass of the loop, so UsageType ends as O even when the source's value was
        // copied just before.
        docRow.setAttribute("UsageType", "O");
      }
      // A document without a FileName gets the text of the FND_UNDEFINED message read from the
      // database.
      if (docRow.getAttribute("FileName") == null)
        docRow.setAttribute("FileName", OAExceptionUtils.getMessageFromDB((OADBTransactionImpl)getOADBTransaction(),
                                                                          "FND", "FND_UNDEFINED", null));

      // Now perform call like AddRefToDocument
      oracle.jbo.domain.Number attachedDocId = addAttachedReferenceToDoc(uniqueKey, docRow, entityMaps, location, "O", defaultMiscCatEnabled);
      Row              attachRow = null;
      Object[]         pkObj = {attachedDocId};
      Key              attachedPk = new Key(pkObj);
      // The attached row created by addAttachedReferenceToDoc is found by its id, and its
      // DocumentId is set again from the new document row.
      Row[]            newAttachedRows = attachedDocVO.findByKey(attachedPk,1);
      if (newAttachedRows != null && newAttachedRows.length > 0)
        attachRow = newAttachedRows[0];
      if(attachRow != null)
        attachRow.setAttribute("DocumentId", (oracle.jbo.domain.Number)docRow.getAttribute("DocumentId"));

      // Now import the rows into the lobs and doc vo.
      oracle.jbo.domain.Number mediaId = (oracle.jbo.domain.Number)refDocRow.getAttribute("MediaId");
      // The source MediaId is the key into whichever content usage matches the datatype.
      Object[] mediaPkObj   = {mediaId};
      Key pKey = new Key(mediaPkObj);

    oracle.jbo.domain.Number dataTypeId = (oracle.jbo.domain.Number)refDocRow.getAttribute("DatatypeId");
    oracle.jbo.domain.Number newMediaId = null;
      // Only the file, long-text and short-text datatypes copy content; for any other datatype the
      // new document gets no media copy.
      if( dataTypeId.equals(FndDocumentsVlEOImpl.FILE_TYPE) )
    {  
        OAViewObjectImpl tempFndLobsVO = (OAViewObjectImpl)findViewObject("tempFndLobsVO");
    if(tempFndLobsVO == null)
    {
          tempFndLobsVO = (OAViewObjectImpl) createViewObject("tempFndLobsVO", "oracle.apps.fnd.server.FndLobsVO");
          // A fetch size of 0 keeps the temporary lob usage from reading database rows, so it
          // holds only rows inserted here.
          tempFndLobsVO.setMaxFetchSize(0);
    }
    OAViewObjectImpl fVo               = (OAViewObjectImpl)findViewObject("FndLobsVO");
    // When the source lob row is not found, no new lob row is made and the new document's MediaId
    // stays unset.
    Row[]     lobRows = fVo.findByKey(pKey,1);  
    Row lobRow = null;
    if (lobRows != null && lobRows.length > 0)
      lobRow = lobRows[0];
              
        if(lobRow != null)
          {                   
            // When FndLobsVO has not been prepared for execution its fetch size is set to 0, so it
            // does not fetch database rows.
            if(!fVo.isPreparedForExecution())
              fVo.setMaxFetchSize(0);

            // The new row's FileId is read before insertRow and set as the document's MediaId,
            // tying the copy to the new lob row.
            Row fRow  = fVo.createRow();

            // Point the document at the new lob row.
            docRow.setAttribute("MediaId", fRow.getAttribute("FileId"));
          
            fVo.insertRow(fRow);

            // Add the same row to the copy performed cache
            tempFndLobsVO.insertRow(fRow);

            // Every attribute except FileId is copied from the source lob when non-null, so the
            // new row keeps its own FileId.
            attrNames         = fRow.getAttributeNames();              
            for( int i = 0; i < attrNames.length; i ++)
            {
              if ( ! "FileId".equals(attrNames[i]) && lobRow.getAttribute(attrNames[i]) != null)
                fRow.setAttribute(attrNames[i], lobRow.getAttribute(attrNames[i]));
            }
          }  
        }  
        else if (dataTypeId.equals(FndDocumentsVlEOImpl.LONG_TEXT_TYPE))
        {
        // Long text is looked up with the same MediaId key; the new row's MediaId becomes the
        // document's MediaId, and every other attribute is copied, nulls included.
        OAViewObjectImpl ltVoRS            = (OAViewObjectImpl)findViewObject("FndDocumentsLongTextVO");
        Row[]     longTextRows = ltVoRS.findByKey(pKey,1);	
	Row longTextRow = null;	
	if (longTextRows != null && longTextRows.length > 0)
	  longTextRow = longTextRows[0];
	
	if(longTextRow != null)
	{
	  	    
	  Row newLongTextRow  = ltVoRS.createRow();

	  ltVoRS.insertRow(newLongTextRow);

	  // Need to set the newLongTextRow mediaid to docRow mediaid
	  docRow.setAttribute("MediaId", newLongTextRow.getAttribute("MediaId"));
	  //now copy all attributes from oldRow to newLongTextRow  
	  attrNames         = longTextRow.getAttributeNames();
	  for( int i = 0; i < attrNames.length; i ++)
	  {
	    // Do not copy the media id to the row
	    if ( ! "MediaId".equals(attrNames[i]) )
	    {
	      newLongTextRow.setAttribute(attrNames[i], longTextRow.getAttribute(attrNames[i]));
	    }
	  }
	}
 	
      }
      else if(dataTypeId.equals(FndDocumentsVlEOImpl.SHORT_TEXT_TYPE))
      {
        OAViewObjectImpl stVoRS            = (OAViewObjectImpl)findViewObject("FndDocumentsShortTextVO");
        Row[]     shortTextRows = stVoRS.findByKey(pKey,1);
        	
        	Row shortTextRow = null;
      	  if (shortTextRows != null && shortTextRows.length > 0)
      	    shortTextRow = shortTextRows[0];
        	
        	if(shortTextRow != null)
        	{
        	  
            // Short text follows the long-text path, with the same fetch-size-0 guard used for
            // lobs.
            if(!stVoRS.isPreparedForExecution())
              stVoRS.setMaxFetchSize(0);
        	  Row newShortTextRow = stVoRS.createRow();
        	  stVoRS.insertRow(newShortTextRow);
        	  
        	  docRow.setAttribute("MediaId", newShortTextRow.getAttribute("MediaId"));
        	  attrNames = shortTextRow.getAttributeNames();
        	  
        	  for(int i = 0; i < attrNames.length; i++)
        	  {
        	    if(!"MediaId".equals(attrNames[i]))
        	    {
        	      newShortTextRow.setAttribute(attrNames[i], shortTextRow.getAttribute(attrNames[i]));
        	    }
        	  }
        	}
      }
     return;  
    }
    else  
    {
      MessageToken[] msgTokens = new MessageToken[2];
      // The error names the attached usage when that one is missing, otherwise the documents
      // usage, along with the module's full name.
      String vuName             = (attachedDocVO == null ? attachDocViewUsageName : docViewUsageName);
      msgTokens[0]              = new MessageToken("VONAME", vuName);
      msgTokens[1]              = new MessageToken("APPLICATION_MODULE", getFullName());
      throw new OAException("FND", "FND_VIEWOBJECT_NOT_FOUND", msgTokens);
    }             
  }
  
  /**
   * Sets the given where clause on the named usage and binds its placeholders in a fixed order.
   * For each entity with full keys it binds the entity id, its non-empty pk values, its viewable
   * categories and its statuses; then the security type and id if both are stored. The caller's
   * whereClause must list its placeholders in that same order.
   */
  public void initMDSModeAttachmentsQuery(String viewInstanceName,  String whereClause, String attachRegKey, 
                                          Hashtable[] entityMaps)
  {
    OAViewObjectImpl attachVO  = (OAViewObjectImpl)findViewObject(viewInstanceName);

    // The security values come from transaction values keyed by the attachment region key, and are
    // bound only when both are present.
    Integer securityType           = (Integer)getOADBTransaction().getValue(attachRegKey+"_SECURITY_TYPE");
    Integer securityId             = (Integer)getOADBTransaction().getValue(attachRegKey+"_SECURITY_ID");

    attachVO.setWhereClause(whereClause);     
    // Old binds are cleared so that none from an earlier query remain.
    attachVO.setWhereClauseParams(null);
    boolean pkValueNull[]  = new boolean[entityMaps.length];
    String[]      attrValues = null;
    String[]      attrNames  = null;
    
    // Set flag pkValueNull[i] to true if any pk value of an entity is null or empty.
    for(int i = 0; i < entityMaps.length; i++)
    {          
      attrNames  = (String[])entityMaps[i].get("pkColumns");
      attrValues = (String[])entityMaps[i].get("pkValues"); 
      // When a map has pk values and any named pk column's value is null or empty, the entity is
      // flagged; flagged entities get no binds at all, so the where clause must not expect them.
      for( int j = 0; j < attrNames.length; j ++)
      {
        if ( attrNames[j] != null )
        {       
          String pkAttrValue = null;
          if((attrValues != null) &&
             (attrValues[j] == null || "".equals(attrValues[j])))
            pkValueNull[i] = true;
        } 
      }
    }
    
    int bindCount = 0;
    boolean updateChanged = false;
    boolean deleteChanged = false;
    String selectedValue = null;
    StringBuffer whereC = null;
    RowQualifier rowQ = null;
    // Only the two DomExtension usage types carry a RowQualifier; for other usage types the
    // qualifier text is not built.
    if (attachVO instanceof FndAttachedDocumentsDomExtensionVOImpl)
    {
      rowQ = ((FndAttachedDocumentsDomExtensionVOImpl)attachVO).getRowQualifier();
    }
    else if (attachVO instanceof FndDocumentsDomExtensionVOImpl)
    {
      rowQ = ((FndDocumentsDomExtensionVOImpl)attachVO).getRowQualifier();
    }
    for( int i = 0; i < entityMaps.length; i ++)
    {
      attrNames    = (String[])entityMaps[i].get("pkColumns");
      String[]      pkValues = new String[5];
      attrValues = (String[])entityMaps[i].get("pkValues");        
      String        xml_entityId = (String)entityMaps[i].get("entityId");
      if(!pkValueNull[i])
      {        
        // The entity id is bound first for each entity that passed the pk check.
        attachVO.setWhereClauseParam(bindCount++, xml_entityId);
        // Entities after the first are joined with OR in the qualifier text.
        if ( whereC != null && rowQ != null && attrNames.length > 0 )
          whereC.append(" OR ");
        for( int j = 0; j < attrNames.length; j ++)
        {
          if ( attrNames[j] != null )
          {           
            if(attrValues != null && !"".equals(attrValues))
              selectedValue = attrValues[j];
            if (selectedValue != null && !"".equals(selectedValue))
            {
              attachVO.setWhereClauseParam(bindCount++, selectedValue);
              if ( rowQ != null )
              {
                 // The qualifier joins the pk values of one entity with AND and separate entities
                 // with OR. Example: keys {10, 20} and then {30} give Pk1Value='10' AND
                 // Pk2Value='20' OR  Pk1Value='30'.
                 if ( whereC == null )
                 {
                   whereC = new StringBuffer("");
                   // The value is written into the text rather than bound, so its single quotes
                   // are doubled by quoteLiteral.
                   whereC.append("Pk1Value='").append(quoteLiteral(selectedValue)).append("'");
                 }
                 else 
                 {
                   if (j!=0)
                     whereC.append(" AND ");
                   whereC.append(" Pk").append((j+1)).append("Value='").append(quoteLiteral(selectedValue)).append("'");
                 }
              }
            } 
          }    
        }
        Integer[] catIds = (Integer[])entityMaps[i].get("categories");
        Boolean[] catsViewAllowed = (Boolean[])entityMaps[i].get("categoriesViewAllowed");
        // Category ids are bound only when the map does not show all; with a categoriesViewAllowed
        // array only the allowed ones are bound, and without it all are.
        if(!(Boolean)entityMaps[i].get("showAll") && catIds != null)
        {
          for (int j = 0 ; j < catIds.length; j++)
          {
            if ( (catsViewAllowed != null && catsViewAllowed[j]) || catsViewAllowed == null )
              attachVO.setWhereClauseParam(bindCount++, catIds[j]);
          }
        }
        // Bind the allowed statuses
        String[] status = (String[])entityMaps[i].get("statuses");
        if (status != null )
        {
          for (int n = 0; n < status.length; n++)
          {
              final String s = status[n];
              // Each status string takes the next bind index.
              attachVO.setWhereClauseParam(bindCount++, s);
          }
        }
      }
    }

    // The qualifier is set only when some pk value was written into it.
    if ( rowQ != null && whereC != null )
    {
      rowQ.setWhereClause(whereC.toString());     
    }
    if(securityType != null && securityId != null)
    {
      attachVO.setWhereClauseParam(bindCount++, securityType);
      attachVO.setWhereClauseParam(bindCount++, securityId);

    }

    // -1 removes the fetch limit before the query runs.
    attachVO.setMaxFetchSize(-1);
    attachVO.executeQuery();
    return;
  }

  /**
   * Doubles each single quote for use inside a quoted literal; for example, O'Hara becomes
   * O''Hara. A null value throws NullPointerException.
   */
  private static String quoteLiteral(String value)
  {
    return value.replace("'", "''");
  }

  public FndAttachmentRenderVOImpl getFndAttachmentRenderVO()
  {
    return (FndAttachmentRenderVOImpl)findViewObject("FndAttachmentRenderVO");
  }

  public FndAttachUploadPVOImpl getFndAttachUploadPVO()
  {
    return (FndAttachUploadPVOImpl)findViewObject("FndAttachUploadPVO");
  }

  /**
   * Publishes an attached document to the catalog. Usage type S marks the existing attached and
   * document rows with S; any other value duplicates a short-text document as a new document row
   * with usage type T.
   */
  public void publishToDocumentCatalog(String vuUniqueKey, String attachedDocumentId, 
                                       String documentId, String selectedUsageType)
  {
    oracle.jbo.domain.Number attachedDocumentIdNum = null;
    oracle.jbo.domain.Number documentIdNum = null;
    Row docRow = null;
    try
    {
      // A parse failure is ignored and leaves that id null.
      attachedDocumentIdNum = new oracle.jbo.domain.Number(attachedDocumentId);
      documentIdNum = new oracle.jbo.domain.Number(documentId);
    }
    catch(SQLException sqe){}

    StringBuffer attachedDocVUName = new StringBuffer(vuUniqueKey).append("FndAttachedDocumentsDomExtensionVO");
    StringBuffer docVUName = new StringBuffer(vuUniqueKey).append("FndDocumentsDomExtensionVO");
    OAViewObjectImpl docVO  = (OAViewObjectImpl)findViewObject(docVUName.toString());
    
    if ( "S".equals(selectedUsageType) )
    {
      OAViewObjectImpl attachedDocVO  = (OAViewObjectImpl)findViewObject(attachedDocVUName.toString());
      if ( attachedDocVO != null )
      {
        Object[] pkObj = new Object[1]; 
        pkObj[0]   = attachedDocumentIdNum; 
        Key attachPk = new Key(pkObj); 
        // In both lookups a row that is not found is skipped without error.
        Row[] attachedRows = attachedDocVO.findByKey(attachPk, 1); 
        if ( attachedRows != null && attachedRows.length > 0 )
        {
          Row attachRow = attachedRows[0];
          attachRow.setAttribute("UsageType", "S");
        }
      }
      if ( docVO != null )
      {
        Object[] pkObj = new Object[1]; 
        pkObj[0]   = documentIdNum; 
        Key attachPk = new Key(pkObj); 
        Row[] docRows = docVO.findByKey(attachPk, 1); 
        if ( docRows != null && docRows.length > 0 )
        {
          docRow = docRows[0];
          docRow.setAttribute("UsageType", "S"); 
        }
      }
    }
    else if ( docVO != null )
    {
      Row originalRow = null;
      Object[] pkObj = new Object[1]; 
      pkObj[0]   = documentIdNum; 
      Key attachPk = new Key(pkObj); 
      Row[] docRows = docVO.findByKey(attachPk, 1); 
      if ( docRows != null && docRows.length > 0 )
      {
        docRow = docRows[0];
      }

      if ( docRow != null )
      {
        // DatatypeId must be set on the document row, since intValue is called on it.
        oracle.jbo.domain.Number  mediaId    = (oracle.jbo.domain.Number)docRow.getAttribute("MediaId");
        oracle.jbo.domain.Number  datatypeId     = (oracle.jbo.domain.Number)docRow.getAttribute("DatatypeId");
        int dataTypeInt = datatypeId.intValue();
        // Only short text documents are published as templates.
        if (  1  != dataTypeInt )
          return;
	OAViewObjectImpl stVo = (OAViewObjectImpl)findViewObject("FndDocumentsShortTextVO");
        // The short-text usage is keyed by MediaId, so the key is built from a name-value pair
        // holding the document's MediaId.
        NameValuePairs nvp = new NameValuePairs(1);
        nvp.setAttribute("MediaId", mediaId);
        Key key = stVo.createKey(nvp);
        Row[] shortTextRows = stVo.findByKey(key,1);        

        if(!stVo.isPreparedForExecution())
          stVo.setMaxFetchSize(0);
        // The original is looked up before the new short text row is created in the same view
        // object. MediaId is skipped in the copy, so the new row keeps its own MediaId.
        Row newShortTextRow = stVo.createRow();
        stVo.insertRow(newShortTextRow);
        oracle.jbo.domain.Number newShortTextMediaId = 
               (oracle.jbo.domain.Number)newShortTextRow.getAttribute("MediaId");
        // When no original short text is found, the new short text row stays as created, and a
        // published document is still added for it.
        if(shortTextRows != null && shortTextRows.length > 0)
        {
          Row origShortTextRow = shortTextRows[0];
          String[] fromMediaAttrNames    = origShortTextRow.getAttributeNames();
          for(int i = 0; i < fromMediaAttrNames.length; i++)
          {
            if(!"MediaId".equals(fromMediaAttrNames[i]))
            {
              newShortTextRow.setAttribute(fromMediaAttrNames[i],origShortTextRow.getAttribute(fromMediaAttrNames[i]));
            }
          }
        }
        
        Row publishedRow = docVO.createRow();
        // MediaId is set before insertRow, linking the new document to the new short text; the
        // other fields come from the source document, with CategoryId also written to
        // CategoryIdQuery.
        publishedRow.setAttribute("MediaId", newShortTextMediaId);
        docVO.insertRow(publishedRow);
        publishedRow.setAttribute("Description", docRow.getAttribute("Description"));
        publishedRow.setAttribute("DmNode", docRow.getAttribute("DmNode"));
        publishedRow.setAttribute("CategoryId", docRow.getAttribute("CategoryId"));
        publishedRow.setAttribute("CategoryIdQuery", docRow.getAttribute("CategoryId"));
        publishedRow.setAttribute("DatatypeId", docRow.getAttribute("DatatypeId"));
        publishedRow.setAttribute("UsageType", "T");
        publishedRow.setAttribute("Title", docRow.getAttribute("Title"));
      }
    }
    
    return;
    
  }

  /**
   * Tells whether any fetched row of the attached usage has the given AttachedDocumentId, in
   * either mode, saving and restoring the usage's range around the scan.
   */
  public boolean findAttachmentToBeDeletedFromVOs(String documentIdParam,
                                      String attachedDocIdParam,
                                      String mediaIdParam,
                                      String entityNameParam,
                                      String datatypeId, String vuKey,
                                      String jradMode,
                                      String operation)
  {
    String                    usageType      = null;
    oracle.jbo.domain.Number  attachedDocId  = null;
    ViewObject                fndAttachedDocVO = null;
    try
    {
      // Unlike in deleteAttachmentFromVOs, the id is parsed in both modes; a parse failure is
      // rethrown as FND_ATTACHMENT_NOT_RETRIEVED.
      attachedDocId = new oracle.jbo.domain.Number(attachedDocIdParam);
      if ("Y".equals(jradMode))
      {
        fndAttachedDocVO =
            findViewObject(vuKey+"FndAttachedDocumentsDomExtensionVO");
      }
      else
      {
        fndAttachedDocVO =
            (FndAttachedDocumentsVOImpl)findViewObject(vuKey+"_FndAttachedDocumentsVO");
      }
    }
    catch (Exception e)
    {
      MessageToken[] msgTokens = new MessageToken[1];
      msgTokens[0] = new MessageToken("ERR", e.toString());
      throw new OAException("FND", "FND_ATTACHMENT_NOT_RETRIEVED", msgTokens);
    }
    // Only rows fetched so far are searched, so a matching row that has not been fetched yet gives
    // false.
    int fetchedRows 	= fndAttachedDocVO.getFetchedRowCount();
    int savedRangeSize 	= fndAttachedDocVO.getRangeSize();
    int savedRangeStart = fndAttachedDocVO.getRangeStart();

    // Widen the range to cover all fetched rows.
    fndAttachedDocVO.setRangeStart(0);
    fndAttachedDocVO.setRangeSize(fetchedRows);

    int idx = 0;
    Row docRow = fndAttachedDocVO.getRowAtRangeIndex(0);
    oracle.jbo.domain.Number docId = null;
    while ( idx < fetchedRows &&  docRow != null )
    {
      docId = (oracle.jbo.domain.Number)docRow.getAttribute("AttachedDocumentId");
      if ( docId.equals(attachedDocId) )
      {
        // The saved range is put back on both the found and the not-found exit.
        fndAttachedDocVO.setRangeSize(savedRangeSize);
        fndAttachedDocVO.setRangeStart(savedRangeStart);
        return true;
      }
      idx++;
      if ( idx < fetchedRows ) docRow = fndAttachedDocVO.getRowAtRangeIndex(idx);
    }
    fndAttachedDocVO.setRangeSize(savedRangeSize);
    fndAttachedDocVO.setRangeStart(savedRangeStart);
    return false;
  }

  /**
   * Returns null when no FndAttachBulkUploadVO instance exists; both bulk-upload methods read
   * their rows from it.
   */
  public FndAttachBulkUploadVOImpl getFndAttachBulkUploadVO()
  {
    return (FndAttachBulkUploadVOImpl)findViewObject("FndAttachBulkUploadVO");
  }

  /**
   * Switches the named usage between two setups. True turns association consistency on and gives a
   * DomExtension usage an empty RowQualifier; false or null turns it off and removes the
   * qualifier. Other usage types only get the association setting.
   */
  public void setVOPropertiesForPassivation(String viewInstanceName, Boolean b)
  {
    OAViewObjectImpl attachVO  = (OAViewObjectImpl)findViewObject(viewInstanceName);
    if (b != null && b.booleanValue())
    {
      // initMDSModeAttachmentsQuery reads this empty qualifier through getRowQualifier and can
      // fill it with pk comparisons.
      RowQualifier rowQ = new RowQualifier("");
      attachVO.setAssociationConsistent(true);
      if (attachVO instanceof FndAttachedDocumentsDomExtensionVOImpl)
      {
        ((FndAttachedDocumentsDomExtensionVOImpl)attachVO).setRowQualifier(rowQ);     
      }
      else if (attachVO instanceof FndDocumentsDomExtensionVOImpl)
      {
        ((FndDocumentsDomExtensionVOImpl)attachVO).setRowQualifier(rowQ);     
      }
    }
    else
    {
      attachVO.setAssociationConsistent(false);
        if (attachVO instanceof FndAttachedDocumentsDomExtensionVOImpl)
        {
          ((FndAttachedDocumentsDomExtensionVOImpl)attachVO).setRowQualifier(null); 
        }
        else if (attachVO instanceof FndDocumentsDomExtensionVOImpl)
        {
          ((FndDocumentsDomExtensionVOImpl)attachVO).setRowQualifier(null);     
        }
    }
  }  
}
