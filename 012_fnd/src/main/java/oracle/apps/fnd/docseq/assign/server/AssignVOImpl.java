/*
 * Lets document sequence assignment rows be matched and searched by readable names instead of ids.
 * getUpdateRow looks up an application short name, a sequence name and a set of books name through
 * three lookup view objects of the owning application module. It turns them into ids, builds a key
 * with getAttsRowKey and finds the single existing row. getSqlForLov and
 * getCriteriaElementWhereClause let the same names, and the dates, be listed and searched.
 */
package oracle.apps.fnd.docseq.assign.server;

import java.util.Hashtable;

import oracle.apps.az.fwk.BEUtil;
import oracle.apps.az.fwk.server.BEVOCriteriaElement;
import oracle.apps.az.fwk.server.BEViewObjectImpl;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARowValException;
import oracle.jbo.AttributeDef;
import oracle.jbo.ComponentObject;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.ViewObject;
import oracle.jbo.domain.NullValue;
import oracle.jbo.server.ViewObjectImpl;

public class AssignVOImpl extends BEViewObjectImpl
{
  public static final String RCS_ID="$Header: AssignVOImpl.java 120.0 2005/05/07 12:46:48 builder noship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.docseq.assign.server");


  /**
   * Returns null when no row has the key and throws OARowValException naming the view object and
   * key when more than one does. Atts is changed in place: found ids are added, and key values are
   * replaced by their converted forms.
   */
  @Override
  public Row getUpdateRow(RowSet rs, Hashtable Atts, Key masterKey)
  {
    Row row = null;
    String dbAttribute = null;
    int nulltest = 0;
    ViewObject vo = null;
    // Each lookup view object takes its name as a single where clause bind value.
    Object xmlrowAttribute1[] = new Object[1];
    Object xmlrowAttribute2[] = new Object[1];
    Object xmlrowAttribute3[] = new Object[1];
    Object keyValueArr[] = new Object[7];

    xmlrowAttribute1[0] = Atts.get("AppShortName");
    xmlrowAttribute2[0] = Atts.get("DocSeqName");
    xmlrowAttribute3[0] = Atts.get("SobName");
    vo = (ViewObject)((ViewObjectImpl)this).getApplicationModule().findViewObject("ValidateAppIdVO");
    vo.setWhereClauseParams(xmlrowAttribute1);
    vo.executeQuery();
    // When a lookup finds nothing, Atts keeps whatever id it already held, if any; when it finds
    // several rows, only the first row's first attribute is used.
    if (vo.hasNext())
    {

      row = vo.next();
      Atts.put("ApplicationId", (Object)row.getAttribute(0));
    }
    vo = (ViewObject)((ViewObjectImpl)this).getApplicationModule().findViewObject("ValidateDocSeqIdVO");
    vo.setWhereClauseParams(xmlrowAttribute2);
    vo.executeQuery();
    if (vo.hasNext())
    {
      row = vo.next();
      Atts.put("DocSequenceId",(Object)row.getAttribute(0));
    }
    vo = ((ViewObject)((ViewObjectImpl)this).getApplicationModule().findViewObject("ValidateSOBIdVO"));
    vo.setWhereClauseParams(xmlrowAttribute3);
    vo.executeQuery();
    if (vo.hasNext())
    {
       row = vo.next();
       Atts.put("SetOfBooksId",(Object)row.getAttribute(0));
    }
    Key key = AssignVOImpl.getAttsRowKey(Atts, rs);
    // Indexes 4 to 6 below assume the key has at least seven attributes; a shorter key makes them
    // throw ArrayIndexOutOfBoundsException.
    keyValueArr = key.getAttributeValues();

    // Replace missing values of key attributes 4 to 6 with typed
    // NullValue objects before looking the row up by key
    if (keyValueArr[4] == null || keyValueArr[4] == "")
    {
      keyValueArr[4] = new NullValue("DATE");
    }

    if (keyValueArr[5] == null || keyValueArr[5] == "")
    {
      keyValueArr[5] = new NullValue("NUMERIC");
    }
    if (keyValueArr[6] == null || keyValueArr[6] == "")
    {
      keyValueArr[6] = new NullValue("CHAR");
    }
    key = new Key(keyValueArr);
    // Asking for at most 2 rows is enough to tell a single match from a duplicate without fetching
    // every duplicate.
    Row dbrow[] = rs.findByKey(key , 2);
    if (dbrow == null || dbrow.length == 0)
    {
      row = null;
    }
    else if (dbrow.length != 1)
    {
      ViewObject vo2 = (ViewObject)rs.getViewObject();
      throw new OARowValException(((ComponentObject)vo2).getName(), key, "AZ", "AZW_FWK_TOO_MANY_ROWS",
                                  new MessageToken[] {new MessageToken("VONAME", BEUtil.getVOName(vo2)),
                                                      new MessageToken("KEY", BEUtil.getAttsRowKeyStringForExceptions(vo2,Atts))});

    }
    else row = dbrow[0];

    return row;
  }

  /**
   * Each named attribute, compared ignoring case, gets a query of distinct values from its source
   * table, with dates rendered as yyyy-mm-dd text. Any other attribute falls back to the
   * superclass query.
   */
  @Override
  public String getSqlForLov(String attrName)
  {
    if (attrName.equalsIgnoreCase("AppShortName"))
    {
      StringBuffer sql = new StringBuffer();
      sql.append("SELECT distinct application_short_name FROM fnd_application ");
      return sql.toString();

    }
    else if (attrName.equalsIgnoreCase("DocSeqName"))
    {
      StringBuffer sql = new StringBuffer();
      sql.append("SELECT distinct name FROM fnd_document_sequences ");
      return sql.toString();

    }
    else if (attrName.equalsIgnoreCase("SobName"))
    {
      StringBuffer sql = new StringBuffer();
      sql.append("SELECT distinct name FROM gl_sets_of_books ");
      return sql.toString();

    }
    else if (attrName.equalsIgnoreCase("StartDate"))
    {
       StringBuffer sql = new StringBuffer();
       sql.append("SELECT DISTINCT to_char(START_DATE, 'yyyy-mm-dd') StartDate FROM APPLSYS.FND_DOC_SEQUENCE_ASSIGNMENTS");
       return sql.toString();
    }
    else if (attrName.equalsIgnoreCase("EndDate"))
    {
       StringBuffer sql = new StringBuffer();
       sql.append("SELECT DISTINCT to_char(END_DATE, 'yyyy-mm-dd') EndDate FROM APPLSYS.FND_DOC_SEQUENCE_ASSIGNMENTS");
       return sql.toString();
    }
    else  return super.getSqlForLov(attrName);
  }

  // Overriden to handle virtual attributes: AppShortName,  DocSeqName, SOBName
  protected String getCriteriaElementWhereClause(BEVOCriteriaElement criteriaElement)
  {
    // A name search is rewritten as an id IN subquery on the table holding the name, so the
    // condition filters the view's id column. The element's attribute name is switched to that
    // table's column before getWhereClause runs, so the generated condition refers to it. For
    // example, SobName yields set_of_books_id IN (SELECT set_of_books_id FROM gl_sets_of_books
    // WHERE ...).
    if("APPSHORTNAME".equalsIgnoreCase(criteriaElement.getParameterName()))
    {
      StringBuffer buffer = new StringBuffer();
      criteriaElement.setAttributeName("APPLICATION_SHORT_NAME");
      buffer.append("application_id IN (SELECT application_id FROM fnd_application WHERE ");
      buffer.append(criteriaElement.getWhereClause());
      buffer.append(" ) ");
      return buffer.toString();
    }
    else if("DOCSEQNAME".equalsIgnoreCase(criteriaElement.getParameterName()))
    {
      StringBuffer buffer = new StringBuffer();
      criteriaElement.setAttributeName("NAME");
      buffer.append("doc_sequence_id IN (SELECT doc_sequence_id FROM fnd_document_sequences WHERE ");
      buffer.append(criteriaElement.getWhereClause());
      buffer.append(" ) ");
      return buffer.toString();
    }
    else if("SOBNAME".equalsIgnoreCase(criteriaElement.getParameterName()))
    {
      StringBuffer buffer = new StringBuffer();
      criteriaElement.setAttributeName("NAME");
      buffer.append("set_of_books_id IN (SELECT set_of_books_id FROM gl_sets_of_books WHERE ");
      buffer.append(criteriaElement.getWhereClause());
      buffer.append(" ) ");
      return buffer.toString();
    }

    // Any other parameter keeps the element's own condition unchanged.
    return criteriaElement.getWhereClause();
  }

  /**
   * Builds a key with one slot per key attribute of the row set's view object, in key definition
   * order. Each value is read from Atts by attribute name and converted to that attribute's type.
   * A value that converts to null leaves its slot null; getUpdateRow later fills slots 4 to 6 with
   * typed nulls. Converted values are written back into Atts. Any conversion failure is rethrown
   * as an OAException for that attribute.
   */
  public static Key getAttsRowKey(Hashtable Atts, RowSet rs)
  {
    ViewObjectImpl vo = (ViewObjectImpl)rs.getViewObject();
    // get the key attributes from this view object def
    AttributeDef[] keyad = (AttributeDef[]) vo.getKeyAttributeDefs();
    Object[] keyValueArr = new Object[keyad.length];
    for (int i=0; i<keyad.length; i++)
    {
      try
      {
        String attrName = keyad[i].getName();
        Object attrValue = Atts.get(attrName);
        Object convertedAttrVal =
             BEUtil.convertDataType(attrValue, keyad[i]);

        if (convertedAttrVal != null )
        {
          keyValueArr[i] = convertedAttrVal;
          Atts.put(attrName, convertedAttrVal);
        }
      }
      catch (Exception e)
      {
        OAException ex = BEUtil.wrapperAttrException(e, vo, keyad[i], Atts);
        throw ex;
      }
    }

    return new Key(keyValueArr);
  }

  /**
  *  Get the key attributes at positions 2, 3, 4 and 6, which are used
  *  to identify the row in the db.
  *  @return an array of the Java Attribute def
  */
  public AttributeDef[] getUniqueKeyAttrs()
  {
    // Needs at least seven key attributes; the key attributes at indexes 0, 1 and 5 are left out.
    AttributeDef attrs[] = getKeyAttributeDefs();
    AttributeDef[] nonIdAttrs = new AttributeDef[4];

    nonIdAttrs[0] = attrs[2];
    nonIdAttrs[1] = attrs[3];
    nonIdAttrs[2] = attrs[4];
    nonIdAttrs[3] = attrs[6];

    return nonIdAttrs;

  }
}
