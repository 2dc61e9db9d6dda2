/*
 * Static helpers for the search code: a lazily created, process-wide search context built from the
 * JTFDBCFILE system property, readers of servlet request details that accept a null request,
 * building a child search document from a view link accessor, replacing characters that are
 * illegal in XML, and a language-code lookup. The cached context is the only shared state, and
 * getSearchContext guards it with the class lock.
 */
package oracle.apps.fnd.search.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

import oracle.apps.fnd.i18n.util.NLSMapper;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.impl.SearchContextImpl;
import oracle.apps.fnd.search.meta.AbstractDocumentDefinition;
import oracle.apps.fnd.search.meta.impl.VODocumentImpl;
import oracle.apps.fnd.search.meta.impl.VORelationalDocumentImpl;
import oracle.jbo.server.AssociationDefImpl;
import oracle.jbo.server.AssociationEnd;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.ViewAttributeDefImpl;
import oracle.jbo.server.ViewDefImpl;
import oracle.jbo.server.ViewLinkDefImpl;

public class EbsUtil {
  public static final String RCS_ID="$Header: EbsUtil.java 120.4.12010000.6 2009/08/26 13:35:48 devuser noship $";

  private static SearchContext _sCtx;

  /**
   * The property is checked on every call, even after the context exists, so a missing JTFDBCFILE
   * fails every call. Its value is only used to build the context on the first successful call,
   * and later changes to it are ignored.
   */
  public synchronized static SearchContext getSearchContext() {
    String dbcFile = System.getProperty("JTFDBCFILE");
    if (dbcFile==null){
      throw new RuntimeException("Could not get DBC file");
    }

    if (_sCtx == null)
      _sCtx = new SearchContextImpl(dbcFile);
    if (_sCtx == null) {
      throw new RuntimeException("Could not create search context");
    }
    return _sCtx;
  }

  public static String getRequestURL(HttpServletRequest request){
    String requestURL = request.getRequestURL().toString().toLowerCase();
    return requestURL;    
  }

  public static String getLocalName(HttpServletRequest request) {
    if (request != null)
      return request.getLocalName();
    else
      return "";
  }

  public static int getLocalPort(HttpServletRequest request) {
    if (request != null)
      return request.getLocalPort();
    else
      return -1;
  }

  public static String getContextPath(HttpServletRequest request) {
    // Joins the trimmed context path and servlet path, e.g. "/app " and "/search" give
    // "/app/search".
    if (request != null)
      return trim(request.getContextPath()) + trim(request.getServletPath());
    else
      return "";
  }

  private static String trim(String s) {
    if (s != null)
      return s.trim();
    else
      return null;
  }
  /**
   * Follows the attribute's view link to its destination view and adds that view to vo as a
   * relational child document that is not top-level. The attribute pair at index j becomes link j:
   * the source column is the foreign key, the destination column is the primary key, and the same
   * columns serve as bind names. Both arrays are indexed with j, so both link ends must list their
   * attributes in the same number and order.
   */
  public static void addChild(VODocumentImpl vo, ViewAttributeDefImpl aDef) {
    AssociationDefImpl vLink = aDef.getViewLinkAccessorDef();
    ViewLinkDefImpl vLinkDef = (ViewLinkDefImpl)vLink.getAssociation();
    VODocumentImpl docChild = new VORelationalDocumentImpl((ViewDefImpl)vLinkDef.getDestinationOwner());
    docChild.setTopLevel(false);
    AssociationEnd sourceEnd = vLinkDef.getSourceEnd();
    AssociationEnd descEnd = vLinkDef.getDestinationEnd();
    AttributeDefImpl[] savd = sourceEnd.getAttributeDefImpls();
    AttributeDefImpl[] davd = descEnd.getAttributeDefImpls();
    docChild.setLinks(new AbstractDocumentDefinition.DocLink[davd.length]);
    String associationClause = vLink.getAssociationClause(vLinkDef,
        false);
    for (int j = 0; j < savd.length; j++) {
      docChild.setLink(j, 
                       new AbstractDocumentDefinition.DocLink());
      docChild.setDocLinkForeignKey(j, 
                                    savd[j].getColumnName());
      docChild.setDocLinkPrimaryKey(j, 
                                    davd[j].getColumnName());
      docChild.setDocLinkFkFieldBindName(j, 
                                         savd[j].getColumnName());
      docChild.setDocLinkPkFieldBindName(j, 
                                         davd[j].getColumnName());
    }
    docChild.setWhereClause(associationClause);
    docChild.setLinkAttr(vLinkDef.getAttributeDefImpls());
    vo.addChildNode(docChild);
  }
  // Replaces characters that are invalid in XML with spaces.
  public static StringBuffer refineXML(StringBuffer xmlBuf){
    // Besides the control, surrogate and U+FFFE/U+FFFF ranges, the literal spaces and '|' inside
    // the brackets are members of the class too. That is why both are stripped before the test and
    // exempted in the loop.
    Pattern p = Pattern.compile("[\\x00-\\x08 | \\x0B-\\x0C | \\x0E-\\x1F | \\uD800-\\uDFFF | \\uFFFE-\\uFFFF]");
    String xmlStr = xmlBuf.toString().replaceAll(" ","").replaceAll("\\|","");
    Matcher m = p.matcher(xmlStr);
    if(!m.find()){
      return xmlBuf;
    }else {
      StringBuffer xmlBufNew = new StringBuffer();
      String str = null;
      for(int i=0; i<xmlBuf.length(); i++){
        str = String.valueOf(xmlBuf.charAt(i));
        m = p.matcher(str);
        if( m.find() && !str.equals("|") && !str.equals(" ") ){
          xmlBufNew.append(" ");
        }else {
          xmlBufNew.append(str);
        }
      }
      return xmlBufNew;
    }
  }  
  
   public static String getISOLang(String langCode, String territory){
   // Returns the first two characters of the value NLSMapper gives; a value shorter than two
   // characters makes substring throw.
   String isoLang = NLSMapper.getLanguage(13, 14, langCode);
   return isoLang.substring(0,2);
   }

}
