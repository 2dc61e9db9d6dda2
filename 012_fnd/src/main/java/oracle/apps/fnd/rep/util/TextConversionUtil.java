/*
 * Turns repository documentation text into HTML for OA pages: it rewrites a fixed set of tags, can
 * turn newlines into <br>, and replaces brace-delimited annotations such as {@link ...} and
 * {@rep:metalink ...} with anchors. Text flows from generateDescription or getDescription through
 * replaceAll and then replaceInlineLinks, which finds each {...} block and hands it to
 * convertInlineLink. convertInlineLink dispatches to convertLink, convertIHelp, convertMetalink or
 * convertDoccd, each returning either null or a LinkPair of URL, label and type code. convertLink
 * checks its target with validateLink, which queries view objects of a nested application module,
 * so those view objects are the state that calls share. convertParamDescription first resolves
 * casecolumn annotations through a parameters application module and then runs the same link pass,
 * while getFirstSentence is a separate text helper.
 */
package oracle.apps.fnd.rep.util;

import java.io.Serializable;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.apps.fnd.common.URLTools;
import oracle.apps.fnd.common.URLUtils;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAFormattedTextBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.rep.server.InterfaceLocatorVOImpl;
import oracle.apps.fnd.rep.server.InterfaceLocatorVORowImpl;
import oracle.apps.fnd.rep.server.MethodLocatorVOImpl;
import oracle.apps.fnd.rep.server.MethodLocatorVORowImpl;
import oracle.apps.fnd.rep.server.ParametersTableAMImpl;
import oracle.jbo.domain.ClobDomain;

/*===========================================================================+
 |   Purpose: Generate HTML that displays the documentation with inline links |
 |            converted into clickable HREF links.                            |
 +============================================================================*/

public class TextConversionUtil {
    public static final String  RCS_ID = "$Header: TextConversionUtil.java 120.5 2006/02/01 21:56:31 devuser noship $";
    /**
     * Evaluated once when the class is initialized, so the header string is registered with
     * VersionInfo under this package name before any method runs.
     */
    public static final boolean RCS_ID_RECORDED =
                VersionInfo.recordClassVersion(RCS_ID,
                                               "oracle.apps.fnd.rep.util");

    public static final byte SEE_TYPE = 1;
    public static final byte ATLINK_TYPE = 2;


    /**
     * Replaces whatever children row holds with a single formatted-text bean carrying the
     * converted HTML; an empty or null desc returns before row is touched, so its old children
     * stay. The bean name is beanType followed by the counter, which is 1 here, so a beanType of
     * RawDescText yields RawDescText1.
     */
    public static void generateDescription(String desc,
                                           String interfaceName,
                                           String interfaceType,
                                           OAFlowLayoutBean row,
                                           OAPageContext pageContext,
                                           OAControllerImpl co,
                                           String beanType) {

        if (desc == null || desc.equals("")) {
            return;
        }

        int startBracketPos = 0;
        int endBracketPos = 0;
        int lastSubIndex = -1;
        int itemCntr = 1;
        OAFormattedTextBean rawText = null;
        OALinkBean linkBean = null;

        // Clearing first keeps repeated calls on the same row from stacking one text bean per
        // call.
        row.clearIndexedChildren(); // clear existing children.

        // Now parse the description for link text and replace.

        StringBuffer tempStr = new StringBuffer(desc.length());
        int  newLineIndex = -1;
        int  lastLineIndex = 0;

        OAApplicationModule am = pageContext.getRootApplicationModule();
        // Newline conversion happens only when the request parameter TableViews is exactly
        // tableviews; otherwise newlines reach the HTML untouched.
        String tableviews = pageContext.getParameter("TableViews");
        if(tableviews!=null && tableviews.equals("tableviews")) {
            // Each segment is copied up to the next newline and followed by <br>; because
            // lastLineIndex is set to the newline itself, that newline is kept at the start of the
            // following segment. Example: a\nb gives a, then <br>, then the tail \nb, so a<br>\nb.
            while ((newLineIndex=desc.indexOf("\n",newLineIndex+1)) !=
                   -1) {
                tempStr.append(desc.substring(lastLineIndex,newLineIndex));
                tempStr.append("<br>");
                lastLineIndex=newLineIndex;
            }

            // desc is replaced only when the last newline found lies past index 0; text with no
            // newline, or whose only newline is its first character, keeps its original value and
            // the buffer is dropped.
            if (lastLineIndex>0 && tableviews.equals("tableviews")) { 
             tempStr.append(desc.substring(lastLineIndex));    
             desc = tempStr.toString();
            } 
        } 

            // Tag rewriting runs before link replacement, so the anchors produced afterwards are
            // not touched by replaceAll.
            desc = replaceAll(desc);

            // The root application module is passed on both for link validation and for producing
            // the href through URLTools.
            String newDesc = replaceInlineLinks(desc, interfaceName,
                                                interfaceType, pageContext, am) ;
            rawText = (OAFormattedTextBean)co.createWebBean(pageContext,
                                                            "FORMATTED_TEXT_BEAN",
                                                            null,
                                                            beanType +
                                                            itemCntr++);

            rawText.setCSSClass("OraFieldText");
            rawText.setText(newDesc);
            row.addIndexedChild(rawText);
            
    
        }


    /**
     * Converts the CLOB with toString and delegates to the String form with RawDescText as the
     * bean type; a null CLOB returns without clearing row.
     */
    public static void generateDescription(ClobDomain desc,
                                            String interfaceName,
                                            String interfaceType,
                                            OAFlowLayoutBean row,
                                            OAPageContext pageContext,
                                            OAControllerImpl co)  {

        if (desc == null) {
            return;
        }

        String descString = desc.toString();
          
        generateDescription(descString,interfaceName, interfaceType, row, pageContext,co, "RawDescText");
        
    }


    /**
     * convertIHelp: Converts an iHelp reference to a URL.
     *
     * @parm: link - link text i.e. product/@target followed by the link description
     * @parm: pageContext - needed to reach the URL utilities of the apps context
     * @return: LinkPair - new URL and link description.
     */
    public static LinkPair convertIHelp(String link, 
                                        OAPageContext pageContext) {

        // parse out product and target

        StringTokenizer tokenizer = new StringTokenizer(link, " \t\r\n/@");

        if (!tokenizer.hasMoreTokens()) {
            return null;
        }
        // Slash and at-sign are delimiters, so for FND/@mytarget Some label the first token is FND
        // and the second mytarget; null is returned when either token is missing.
        String      product = tokenizer.nextToken();

        if (!tokenizer.hasMoreTokens()) {
            return null;
        }
        String      target = tokenizer.nextToken();

        // The label starts right after the literal /@ plus target: in the example /@mytarget is
        // found at 3, so startIndex is 3 + 8 + 2 = 13 and linkText is " Some label" with its
        // leading space. Input such as FND @mytarget, lacking the literal /@, yields null.
        int  targetIndex = link.indexOf("/@"+target);
        if (targetIndex == -1) {
            return null;
        }
        int  startIndex = targetIndex +
                               target.length()  + 2;

        String      linkText = link.substring(startIndex);
        OAApplicationModule am =
          pageContext.getRootApplicationModule();
        OADBTransactionImpl trxn =
          (OADBTransactionImpl)am.getOADBTransaction();
        URLUtils    utils = trxn.getAppsContext().getURLUtils();
        String      url; 

        // The URL comes from the URLUtils of the transaction's apps context, built from product
        // and target.
        url = utils.getURL(product, target);        

        return new LinkPair(url, linkText, "E");
    }  // convertIHelp(String, OAPageContext)


    /**
     * convertMetalink: Converts a metalink method to a URL.
     *
     * @parm: link - link text i,e bulletin number text
     * @parm: pageContext - needed for profile look up
     * @return: LinkPair - new URL and link description.
     */
    public static LinkPair convertMetalink(String link, 
                                      OAPageContext pageContext) {

        StringTokenizer tokenizer = new StringTokenizer(link, " \t\r\n");
        if (!tokenizer.hasMoreTokens()) {
            return null;
        }

        // The first whitespace-separated word is the bulletin number and everything after it is
        // the label, so 12345.1 Note text gives bulletin 12345.1 and label " Note text".
        String      bulletinNum = tokenizer.nextToken();
        int  startIndex = link.indexOf(bulletinNum) + bulletinNum.length();
        String      linkText = link.substring(startIndex);
        String      linkURL;

        String      linkPrefix = pageContext.getProfile("FND_IREP_METALINK_PREFIX");

        // A null or blank profile value stops the conversion: an error dialog message is queued on
        // the page and null is returned, which makes replaceInlineLinks keep the raw annotation
        // text.
        if ((linkPrefix != null) && (!linkPrefix.trim().equals(""))) {
            // The bulletin number is appended directly, so any separator must already be part of
            // the profile value.
            linkURL = linkPrefix + bulletinNum;
        }
        else {
            OAException ex = new OAException("Value not found for profile option: FND_IREP_METALINK_PREFIX");
            pageContext.putDialogMessage(ex);
            return null;
        }

        return new LinkPair(linkURL, linkText, "E");
    }  // convertMetalink(String, OAPageContext)



    /**
     * convertDoccd: Converts a doccd method to a URL.
     *
     * @parm: link - link text i,e file name text
     * @parm: pageContext - needed for profile look up
     * @return: LinkPair - new URL and link description.
     */
    public static LinkPair convertDoccd(String link, 
                                    OAPageContext pageContext) {

        StringTokenizer tokenizer = new StringTokenizer(link, " \t\r\n");
        if (!tokenizer.hasMoreTokens()) {
            return null;
        }
        String      filename = tokenizer.nextToken();
        // Only a first word containing a dot is accepted; the name is cut at the first dot and
        // .htm appended, so guide.pdf becomes guide.htm and a.b.c becomes a.htm.
        if (filename.indexOf('.') == -1) {
            return null;
        }
        String      newFileName = filename.substring(0, filename.indexOf('.')) + ".htm";
        int  startIndex = link.indexOf(filename) + filename.length();
        String      linkText = link.substring(startIndex);
        String      linkURL;

        String      linkPrefix = pageContext.getProfile("FND_IREP_DOCCD_PREFIX");

        // Same profile rule as in convertMetalink, here read from FND_IREP_DOCCD_PREFIX.
        if ((linkPrefix != null) && (!linkPrefix.trim().equals(""))) {
            linkURL = linkPrefix + newFileName;
        }
        else {
            OAException ex = new OAException("Value not found for profile option: FND_IREP_DOCCD_PREFIX");
            pageContext.putDialogMessage(ex);
            return null;
        }

        return new LinkPair(linkURL, linkText, "E");
    }  // convertDoccd(String, OAPageContext)
    
    /**
     * Dispatches one brace-delimited block, braces included, to the converter matching its
     * keyword, compared case-insensitively; a block with no tokens or an unknown keyword gives
     * null.
     */
    public static LinkPair convertInlineLink(String link,
                                   String interfaceName,
                                   String interfaceType,
                                   OAPageContext pageContext,
                                   OAApplicationModule am) {
        
        // Braces, at-sign and colon are delimiters, so {@link X} yields link first and
        // {@rep:metalink 1 Note} yields rep and then metalink.
        StringTokenizer tokenizer = new StringTokenizer(link,
                                                        "{@:} \t\r\n");

        if (!tokenizer.hasMoreTokens()) {
            return null;
        }

        String namespace = tokenizer.nextToken();

        if (namespace.toLowerCase().equals("link")) {
            // The argument text runs from just after the first occurrence of the keyword up to,
            // but not including, the last character, which replaceInlineLinks always makes the
            // closing brace; {@link pkg.Cls#run Label} gives pkg.Cls#run Label after trimming.
            int newStartIndex = link.toLowerCase().indexOf("link") + 4;
            String newLink = link.substring(newStartIndex, link.length() - 1).trim() ;
            return convertLink(newLink, interfaceName, interfaceType, am);
        }
        else if (namespace.toLowerCase().equals("rep")) {

            // A rep block needs a second token naming the link type; its argument text is cut the
            // same way as for link.
            String linkType = tokenizer.hasMoreTokens() ? tokenizer.nextToken() : null;
            if (linkType == null) {
                return null;
            }

            if (linkType.toLowerCase().equals("ihelp")) {
                int newStartIndex = link.toLowerCase().indexOf("ihelp") + 5;
                String newLink = link.substring(newStartIndex, link.length() - 1).trim() ;
                return convertIHelp(newLink, pageContext);
            }
            else if (linkType.toLowerCase().equals("metalink")) {
                int newStartIndex = link.toLowerCase().indexOf("metalink") + 8;
                String newLink = link.substring(newStartIndex, link.length() - 1).trim() ;
                return convertMetalink(newLink, pageContext);
            }
            else if (linkType.toLowerCase().equals("doccd")) {
                int newStartIndex = link.toLowerCase().indexOf("doccd") + 5;
                String newLink = link.substring(newStartIndex, link.length() - 1).trim() ;
                return convertDoccd(newLink, pageContext);
            }
            else  {
                return null;
            }
        }
        else {
            return null;
        }

    }


    /**
     * convertLink: Converts a {link className#methodName} to a URL.
     *
     * @parm: link - link text i,e className#methodName
     * @parm: interfaceName - used for implied same package lookups
     * @parm: interfaceType - type of the current interface
     * @parm: am - needed for link validation
     * @return: LinkPair - new URL and link description.
     */
    public static LinkPair convertLink(String link,
                                       String interfaceName,
                                       String interfaceType,
                                       OAApplicationModule am) {

        // Spaces and commas both split tokens, so the first token is the target up to the first
        // space or comma, and the words after it supply parameters and the label.
        StringTokenizer tokenizer = new StringTokenizer(link, " ,\t\n\r");
        if (!tokenizer.hasMoreTokens()) {
            return null;
        }

        String packageClassMember = tokenizer.nextToken();
        String displayInterfaceName = null;
        String methodName = "";
        Vector params = new Vector();
        int  startParam = -1;
        int  poundIndex = packageClassMember.indexOf("#");
        int  endBracketIndex = -1;

        // Without #, the token names an interface only: a name containing oracle/ or oracle. is
        // used as given, a bare name under a SERVICEBEAN or SERVICEDOCUMENT interface is placed in
        // the current interface's directory, and any other name is used as given.
        if( poundIndex == -1 ) {
            if (packageClassMember.indexOf("oracle/") != -1
                || packageClassMember.indexOf("oracle.") != -1 ) { 
                 displayInterfaceName = packageClassMember;
            }
            else if (interfaceName != null 
                && (("SERVICEBEAN".equals(interfaceType))
                   ||("SERVICEDOCUMENT".equals(interfaceType))) ) {
                    // Everything up to and including the last slash of interfaceName is prefixed:
                    // interfaceName oracle/apps/x/Foo and token Bar give oracle/apps/x/Bar; with
                    // no slash in interfaceName the prefix is empty.
                    displayInterfaceName = interfaceName.substring(0, interfaceName.lastIndexOf("/")+1) + packageClassMember; 
            } else {
                 displayInterfaceName = packageClassMember;
            }
          }
        else {

            // A leading # leaves displayInterfaceName null, so the link refers to a method of the
            // current interface and interfaceName is used for the URL and for validation.
            if (!packageClassMember.startsWith("#")) { // class name before '#'
               displayInterfaceName = packageClassMember.substring(0,
                                                      poundIndex);
            }

            // Text after # is the method name, cut at ( when a parameter list starts; a trailing #
            // leaves methodName empty.
            if ((poundIndex < packageClassMember.length() - 1)) {
                startParam = packageClassMember.indexOf("(", poundIndex);
                if (startParam == -1) {
                    methodName = packageClassMember.substring(poundIndex + 1);
                } else {
                    methodName = packageClassMember.substring(poundIndex + 1,
                                                              startParam);
                    // The first parameter is the text between ( and ) inside this token, or up to
                    // the token's end when ) is not in it; an empty result, as in run(), adds
                    // nothing.
                    endBracketIndex = packageClassMember.indexOf(')');
                    String firstParam = "";
                    if (endBracketIndex == -1) {
                        firstParam = packageClassMember.substring(startParam + 1).trim();
                    } else {
                        firstParam = packageClassMember.substring(startParam + 1,endBracketIndex).trim();
                    }
                    if (!"".equals(firstParam)) {
                        params.addElement(firstParam);
                    }
                }
            }
        }

        // When ) was not in the first token, following tokens are parameters until one ends with )
        // or is ) alone. Example: Cls#run(a, b) Label tokenizes to Cls#run(a, b) and Label, giving
        // method run, parameters a and b, and Label left over.
        if (startParam != -1) {
            while (tokenizer.hasMoreTokens() && endBracketIndex == -1) { // no ) present
                String token = tokenizer.nextToken();
                if (token.endsWith(")") && !token.equals(")")) {
                    params.addElement(token.substring(0, token.length() - 1));
                    break;
                } else if (token.equals(")")) {
                    break;
                } else {
                    params.addElement(token);
                }
            }
        }

        // Remaining tokens form the label, rejoined with single spaces; with none, the label falls
        // back to interface.method, the method alone, or the interface name, so Cls#run gives
        // Cls.run, and a bare # leaves an empty label.
        boolean labelFound = false;
        String label = " ";
        while (tokenizer.hasMoreTokens()) {
            labelFound = true;
            label = label + tokenizer.nextToken() + " ";
        }
        label = label.trim();
        if (!labelFound) {
            if (!methodName.equals("")) {
                if (displayInterfaceName != null) {
                    label = displayInterfaceName + "." + methodName;
                }
                else {
                    label = methodName;
                }
            }
            else {
                if (displayInterfaceName != null) {
                    label = displayInterfaceName;
                }
            }
        }

        // A link that fails validation keeps its label but gets a null URL, which
        // replaceInlineLinks renders as plain text rather than an anchor.
        if(!validateLink(displayInterfaceName, interfaceName, methodName, am) )
            return new LinkPair(null, label, "I");

        // The target is the LinkRedirectPG page with retainAM=Y; parameters are numbered from 1,
        // so parameters a and b become Param1=a and Param2=b.
        StringBuffer buf = new StringBuffer();
        buf.append("OA.jsp?page=/oracle/apps/fnd/rep/webui/LinkRedirectPG&retainAM=Y");

        if (interfaceType != null) {
            buf.append("&InterfaceType=" + interfaceType );
        }

        // The interface parameter falls back to interfaceName when the link named only a method.
        if (displayInterfaceName != null) {
           buf.append("&InterfaceName=" + displayInterfaceName );
        } else {
           buf.append("&InterfaceName=" + interfaceName );
        }

        if (!methodName.equals("")) {
            buf.append("&MethodName=" + methodName);
        }

        for (int i=0;i<params.size();i++) {
            buf.append("&Param" + (i + 1) + "=" + (String)params.elementAt(i) );
        }

        LinkPair linkPair = new LinkPair(buf.toString(), label, "I");
        return linkPair;
    }

    /**
     * Runs two passes: each {...} block is first offered to convertPossibleCaseAnnotation and its
     * result spliced in, then the rebuilt text goes through replaceInlineLinks without a page
     * context. Null or empty input returns an empty string.
     */
    public static String convertParamDescription(String desc,
                                   String irepName,
                                   String classType,
                                   ParametersTableAMImpl am) {

        if (desc == null || desc.equals("")) {
            return "";
        }

        int startBracketPos = 0;
        int endBracketPos = 0;
        int lastSubIndex = -1;

        // Now parse the description for annotations, replace any found.
        StringBuffer buf = new StringBuffer(desc.length());

        // This pass does not track nesting: each block runs from a { to the first } after it, and
        // the search for the next { resumes at that }.
        while ((startBracketPos = desc.indexOf("{", endBracketPos))
               !=
               -1) {
            endBracketPos = desc.indexOf("}", startBracketPos);
            // An unclosed { ends the scan; the text from just after the last closed block,
            // including that {, is copied verbatim below.
            if (endBracketPos == -1) {
                break;
            }
            // Append the plain text before the annotation
            buf.append(desc.substring(lastSubIndex + 1, startBracketPos));

            String possibleAnnotation =
                desc.substring(startBracketPos, endBracketPos + 1);            
            // Blocks that are not casecolumn annotations come back unchanged, so {@link ...}
            // blocks survive this pass for replaceInlineLinks.
            String convertedDesc = convertPossibleCaseAnnotation(possibleAnnotation, am);
            buf.append(convertedDesc);
            lastSubIndex = endBracketPos;
        }
        buf.append(desc.substring(lastSubIndex + 1));

        String linksResolvedDescr = replaceInlineLinks(buf.toString(),
                                          irepName,
                                          classType,
                                          am);

        return linksResolvedDescr;
    }
  
    /**
     * Passes a null page context; this is the form convertParamDescription uses.
     */
    public static String replaceInlineLinks(String desc,
                                   String irepName,
                                   String classType,
                                   OAApplicationModule am) {
        return replaceInlineLinks(desc, irepName, classType, null, am);
    }

    /**
     * As above; the page context is what the rep ihelp, metalink and doccd annotations are
     * converted with.
     */
    public static String replaceInlineLinks(String desc,
                                   String irepName,
                                   String classType,
                                   OAPageContext pageContext,
                                   OAApplicationModule am) {

        // Null or whitespace-only input is returned as given, without conversion.
        String   newDesc = null; 

        if (desc != null && !"".equals(desc.trim())) {
            int startBracketPos = 0;
            int endBracketPos = 0;
            int lastSubIndex = -1;
            int itemCntr = 1;

            // Now parse the description for link text and replace.

            StringBuffer tempStr = new StringBuffer(desc.length());

            // Nested braces are matched by depth: while another { opens before the current }, both
            // searches advance by one. For {a {b} c} the first } at 5 follows the inner { at 3, so
            // the end moves to the } at 8 and the whole block is one candidate.
            while ((startBracketPos = desc.indexOf("{", endBracketPos)) != -1) {
                int nextStartBracketPos = desc.indexOf("{", startBracketPos + 1);
                endBracketPos = desc.indexOf("}", startBracketPos);
                while(endBracketPos != -1
                      && nextStartBracketPos != -1 
                      && nextStartBracketPos < endBracketPos) {
                    endBracketPos = desc.indexOf("}", endBracketPos + 1);
                    nextStartBracketPos = desc.indexOf("{", nextStartBracketPos + 1);  
                }        
 
                // With no matching }, the loop stops and everything after the last handled block
                // is appended unchanged.
                if (endBracketPos == -1) {
                    break;
                }
                tempStr.append(desc.substring(lastSubIndex + 1,
                                              startBracketPos));

                String possibleLink =
                    desc.substring(startBracketPos, endBracketPos + 1);
                LinkPair linkPair = convertInlineLink(possibleLink,
                                                      irepName, classType,
                                                      pageContext,
                                                      am);
                // Each candidate has three outcomes: null keeps the block verbatim, a pair with a
                // null or empty URL leaves only its label, and a pair with a URL becomes an
                // anchor.
                if (linkPair == null) {
                    tempStr.append(possibleLink);
                } else {

                    if (linkPair.getURL() == null || "".equals(linkPair.getURL())) {
                        tempStr.append(linkPair.getText());
                    } else {
                       // The href is the URL returned by URLTools.generateSecureURL for the
                       // transaction's apps context, so am must belong to a transaction whose apps
                       // context is a WebAppsContext.
                       OADBTransactionImpl trxn  = (OADBTransactionImpl)am.getOADBTransaction();
                       WebAppsContext ctx  = (WebAppsContext)trxn.getAppsContext();
                       String macedURL = URLTools.generateSecureURL(linkPair.getURL(), ctx);
                       tempStr.append("<a class=\"xd\" href=\"");
                       tempStr.append(macedURL);
                       tempStr.append("\">");
                       tempStr.append(linkPair.getText());
                       tempStr.append("</a>");
    
                    }
                }
                // lastSubIndex marks the } just consumed, so the next copy of plain text starts
                // one character after it.
                lastSubIndex = endBracketPos;
            }
            tempStr.append(desc.substring(lastSubIndex + 1));

            newDesc = tempStr.toString();
        }

        if (newDesc == null) {
            return desc;
        } else {
            return newDesc;
        }    

    }

    /**
     * convertPossibleCaseAnnotation: Converts a "{@rep:casecolumn tablename.columnname}" annotation.
     *
     * @parm:  anno
     * @return: converted text
     */
    private static String convertPossibleCaseAnnotation(String anno, ParametersTableAMImpl am) 
    {

        // Dots split table from column but the colon does not split, so {@rep:casecolumn
        // ORDERS.STATUS} yields @rep:casecolumn, ORDERS and STATUS; the keyword is compared
        // case-insensitively.
        StringTokenizer tokenizer = new StringTokenizer(anno, "{}. \t\n\r");
        if (tokenizer.hasMoreTokens()) {
            String annotationType = tokenizer.nextToken();
            if (annotationType.toLowerCase().equals("@rep:casecolumn")
                && tokenizer.hasMoreTokens()) {
                  String tableName = tokenizer.nextToken();
                  if (tokenizer.hasMoreTokens()) {
                      String columnName = tokenizer.nextToken();
                      Serializable[] params = 
                          {tableName, columnName};
                      // The replacement is whatever the parameters application module returns from
                      // its getCaseDescription method for table and column; a missing table or
                      // column token leaves the annotation unchanged.
                      String newDesc = (String) am.invokeMethod("getCaseDescription", params);
                      return newDesc;
                  }
              }
          }
           return anno;
      }

    /**
     * Rewrites a fixed list of tags one pair at a time, in list order, by literal case-sensitive
     * matching; only all-lowercase and all-uppercase spellings are listed, so <Body> or a tag with
     * attributes such as <h1 id=x> is left alone. Body tags are dropped, strong and em become b
     * and i, h1 to h3 become bold paragraphs of decreasing size, and code becomes tt.
     */
    public static String replaceAll(String stringToBeReplaced) {
      String values[][] = {
        {"<body>", ""}, {"</body>", ""}, {"<BODY>", ""}, {"</BODY>", ""},
        {"<strong>", "<b>"}, {"</strong>", "</b>"}, {"<STRONG>", "<b>"}, {"</STRONG>", "</b>"},
        {"<em>", "<i>"}, {"</em>", "</i>"}, {"<EM>", "<i>"}, {"</EM>", "</i>"},
        {"<h1>", "<p style=\"font-size:x-large; font-weight:bold;\">"}, {"</h1>", "</p>"}, 
        {"<H1>", "<p style=\"font-size:x-large; font-weight:bold;\">"}, {"</H1>", "</p>"},
        {"<h2>", "<p style=\"font-size:large; font-weight:bold;\">"}, {"</h2>", "</p>"},
        {"<H2>", "<p style=\"font-size:large; font-weight:bold;\">"}, {"</H2>", "</p>"},
        {"<h3>", "<p style=\"font-size:medium; font-weight:bold;\">"}, {"</h3>", "</p>"},
        {"<H3>", "<p style=\"font-size:medium; font-weight:bold;;\">"}, {"</H3>", "</p>"},
        {"<code>", "<tt>"}, {"</code>", "</tt>"}, {"<CODE>", "<tt>"}, {"</CODE>", "</tt>"}
     };

      String replacedString = stringToBeReplaced;

      for (int i = 0; i < values.length; i++) {
          replacedString = replace(replacedString, values[i][0], values[i][1]);
      }

      return replacedString;
    }

     /**
      * Replaces every non-overlapping occurrence of oldWord, scanning left to right: each match
      * copies the text before it plus newWord and moves ptr past the match, and when no match
      * remains the tail is copied. replace("a<em>b<em>", "<em>", "<i>") gives a<i>b<i>.
      */
     public static String replace(String myString, String oldWord, String newWord) {
         StringBuffer newString = new StringBuffer();
         int index = 0;
         int ptr = 0;
         do {
             index = myString.indexOf(oldWord, ptr);
             if ( index < 0 ) {
                 newString.append(myString.substring(ptr, myString.length()));
             } else {
               if( index > ptr ) 
                   newString.append( myString.substring(ptr, index) );
               newString.append( newWord );
               ptr = index + oldWord.length();
             }
         } while( index > -1 );
         return newString.toString();
     }

 
    /**
     * Produces the same HTML as the String form of generateDescription, with newline handling, tag
     * rewriting and link replacement through the page's root application module, but returns it
     * instead of building a bean. desc must be non-null, since its length is read before any
     * check.
     */
    public static String getDescription(String desc, String interfaceName, String interfaceType,
                                        OAPageContext pageContext) {
    int startBracketPos = 0;
    int endBracketPos = 0;
    int lastSubIndex = -1;
    int itemCntr = 1;

    // Now parse the description for link text and replace.

    StringBuffer tempStr = new StringBuffer(desc.length());
    int  newLineIndex = -1;
    int  lastLineIndex = 0;

    String tableviews = pageContext.getParameter("TableViews");
    if(tableviews!=null && tableviews.equals("tableviews")) {
        while ((newLineIndex=desc.indexOf("\n",newLineIndex+1)) !=
               -1) {
            tempStr.append(desc.substring(lastLineIndex,newLineIndex));
            tempStr.append("<br>");
            lastLineIndex=newLineIndex;
        }

        if (lastLineIndex>0 && tableviews.equals("tableviews")) { 
         tempStr.append(desc.substring(lastLineIndex));    
         desc = tempStr.toString();
        } 
    } 

        desc = replaceAll(desc);

        String newDesc = replaceInlineLinks(desc, interfaceName,
                                            interfaceType, pageContext, pageContext.getRootApplicationModule()) ;
        return newDesc;
                                        }

    /**
     * Keeps text up to the first dot that looks like a sentence end, dot included: one at the very
     * end, or one followed by a space, a newline or an uppercase letter A to Z. Null returns null,
     * and text without such a dot is returned whole.
     */
    public static String getFirstSentence(String fullText) {
        StringBuffer firstSentence = new StringBuffer();

        int firstDotIndex = 0;
        int spaceIndex = 0;

        if (fullText == null) {
            return fullText;
        }

        while (fullText.length() != 0) {
            firstDotIndex = fullText.indexOf(".");

            if (firstDotIndex <= -1) {
                firstSentence = firstSentence.append(fullText);
                break;
            } else if (firstDotIndex ==
                       (fullText.length() - 1)) {
                firstSentence = firstSentence.append(fullText);
                break;
            } else {
                char nextCh = fullText.charAt(firstDotIndex + 1);
                // Example: for Version 1.5 is used. More, the dot after 1 is followed by 5, so
                // Version 1. is kept and scanning resumes; the dot after used is followed by a
                // space, giving Version 1.5 is used.
                if ((nextCh == ' ') || (nextCh > '@' && nextCh < '[') ||
                    (nextCh == '\n')) {
                    firstSentence = firstSentence.append(fullText.substring(0,
                                                                            firstDotIndex +
                                                                            1));
                    break;
                } else {
                    firstSentence = firstSentence.append(fullText.substring(0,
                                                                            firstDotIndex +
                                                                            1));
                }
                fullText = fullText.substring(firstDotIndex + 1);
                // After a dot that does not end the sentence, if the remaining text still contains
                // oracle. anywhere, the text up to and including the next space is copied without
                // checking its dots; with no space left, the rest is copied and the scan ends.
                if (fullText.indexOf("oracle.") > -1) {
                    spaceIndex = fullText.indexOf(' ');
                    if (spaceIndex > -1) {
                        firstSentence = firstSentence.append(fullText.substring(0,
                                                                                spaceIndex +
                                                                                1));
                        fullText = fullText.substring(spaceIndex + 1);
                    } else {
                        firstSentence = firstSentence.append(fullText);
                        break;
                    }
                }
            }
        }

        return firstSentence.toString();
      }

    /**
     * Returns true only when each lookup that runs finds a row: a non-empty methodName is checked
     * through MethodLocatorVO, then a non-empty interface name through InterfaceLocatorVO. With an
     * empty method name and a null or empty interface name no query runs and the result is true,
     * while all three arguments null gives false.
     */
    public static boolean validateLink(String displayInterfaceName,
                                String interfaceName, String methodName, OAApplicationModule am )
    {
        if (displayInterfaceName == null
            && interfaceName == null
            && methodName == null) {
            return false;
        }

       // Both view objects are found on the application module named IntegrationRepositoryUIAM
       // reached through am, so they are shared between calls and their bind values are cleared
       // and set again on each call.
       OAApplicationModule rootAM = (OAApplicationModule)
        am.findApplicationModule("IntegrationRepositoryUIAM");

        String newInterfaceName = null;

        if (displayInterfaceName != null ) {
              newInterfaceName = displayInterfaceName;
        } else {
              newInterfaceName = interfaceName;
        }

        if (methodName != null && !"".equals(methodName)) 
        {          
            // The first bind value is %: followed by interface and method, for example
            // %:oracle/apps/x/Foo:run, and the second is the method name alone.
            String functionName="%:" + newInterfaceName + ":" + methodName;
            MethodLocatorVOImpl methodVO =
                (MethodLocatorVOImpl)rootAM.findViewObject("MethodLocatorVO");
                methodVO.setWhereClauseParams(null);
                methodVO.setWhereClauseParam(0, functionName);
                methodVO.setWhereClauseParam(1, methodName);
                methodVO.executeQuery();
                // reset puts the row cursor before the first row, so next returns the first match,
                // or null when the query found none.
                methodVO.reset();

             MethodLocatorVORowImpl methodRow = (MethodLocatorVORowImpl)methodVO.next();

           if (methodRow==null) return false;
         }
         if (newInterfaceName != null && !"".equals(newInterfaceName))
         {

                InterfaceLocatorVOImpl intVO =
                 (InterfaceLocatorVOImpl)rootAM.findViewObject("InterfaceLocatorVO");
                intVO.setWhereClauseParams(null);
                intVO.setWhereClauseParam(0, newInterfaceName);
                intVO.executeQuery();
                intVO.reset();

                InterfaceLocatorVORowImpl intRow = (InterfaceLocatorVORowImpl)intVO.next();

                if (intRow==null) return false;

         }
        return true;
    }  
}
