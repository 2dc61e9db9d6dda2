/*
 * Static helpers behind the integration repository pages: view-object lookups, HTML and URL
 * fragments, logging wrappers, calls to the SOA and WSP service providers to generate, deploy and
 * undeploy services, business event subscription, file download, and showing or hiding page
 * regions. State is shared in two ways. The static provider-access fields are created on first use
 * and then reused by every caller in the JVM. The root application module's key/value store holds
 * per-class flags and URLs under keys such as "ISGENERATED"+classID, "ISDEPLOYED"+classID and
 * "ISSUBSCRIBED"+event+agent. The generate, deploy, undeploy and subscribe methods write these
 * entries, and the status and URL methods read them before querying. Provider failures mostly pass
 * through handleException, which turns them into an OAException.
 */
package oracle.apps.fnd.rep.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.StringTokenizer;

import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.adf.mds.OAFwkUtils;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.URLTools;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.beans.OARawTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHideShowHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.rep.server.DerivedInterfacesListVOImpl;
import oracle.apps.fnd.rep.server.DerivedInterfacesListVORowImpl;
import oracle.apps.fnd.rep.server.IntegrationRepositoryUIAMImpl;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVORowImpl;
import oracle.apps.fnd.soa.ui.IProviderAccess;
import oracle.apps.fnd.soa.ui.ProviderAccessFactory;
import oracle.apps.fnd.soa.util.SOAException;
import oracle.apps.fnd.util.FileNameUtil;
import oracle.apps.fnd.wf.ws.common.WSException;
import oracle.apps.fnd.wf.ws.ui.IWSProviderAccess;
import oracle.apps.fnd.wf.ws.ui.WSProviderAccessFactory;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.data.DataObject;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.domain.BlobDomain;
import oracle.apps.fnd.common.Log;

/**
 * Contains miscellaneous utilities common to interface repository
 */
public class IrepUtil
{
    public static final String RCS_ID = "$Header: IrepUtil.java 120.30.12010000.12 2010/05/11 19:59:08 devuser ship $";
    /**
     * Registers RCS_ID with VersionInfo while the class initializes, so the version string is
     * recorded whenever any member of this class is first used.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.util");
    /**
     * The trailing dot lets methods append their own name directly, for example CLASS_NAME +
     * "isDeployed", to build the module name used in diagnostics.
     */
    public static final String CLASS_NAME="oracle.apps.fnd.rep.util.IrepUtil.";
    /**
     * isInbound compares against this code. Any other direction value, including null or no row at
     * all, is treated as inbound.
     */
    public static final String DIRECTION_OUTBOUND="O";
    /**
     * These provider-access fields are static, so one instance is shared by every session in the
     * JVM. initProviderAccess and initWSPProviderAccess fill them in only while they are null and
     * never clear them afterwards.
     */
    static ProviderAccessFactory mFactory;
    static IProviderAccess mAccess;
    static WSProviderAccessFactory wFactory;
    static IWSProviderAccess wAccess;
    static StringBuffer mEnabledTypes = null;

    /** Constructor */
    public IrepUtil() {}

    /**
     * Reads the IREP_DIRECTION of the function row for this class ID and returns false only when
     * the first row's value is exactly "O". An empty result or any other value returns true.
     */
    public static boolean isInbound(OAApplicationModuleImpl rootAM, int classID){

        String ViewObjectName ="DirectionVO";
        String directionQuery = "select IREP_DIRECTION from FND_FORM_FUNCTIONS_VL where IREP_CLASS_ID =:1" ;
        ViewObject directionVO;
        boolean inbound=true;

        // The view object is looked up by name first, so repeated calls reuse the one instance on
        // the root AM instead of creating another with the same name.
        directionVO = rootAM.findViewObject(ViewObjectName);
         if (directionVO == null)
         {

              directionVO = rootAM.createViewObjectFromQueryStmt(ViewObjectName,  directionQuery);

         }
         // Binds the class ID, boxed as an Integer, to the :1 placeholder at index 0 before each
         // execution, so a reused VO always runs with the current ID.
         directionVO.setWhereClauseParam(0,IntegerUtils.getInteger(classID));
         directionVO.executeQuery();

         // Only the first row is consulted, even if several function rows share the class ID.
         Row directionRow = directionVO.first();
         if(directionRow != null) {
             String direction = (String)directionRow.getAttribute(0);

             if(DIRECTION_OUTBOUND.equals(direction)) {

                 inbound=false;
             }
         }
         return inbound;
    }


    //Used to deploy the webservice. Called from UI
    public static String[] DeployWebService(OAPageContext pageContext,
                                          OAApplicationModuleImpl am,
                                          int classId) {

      // Runs the database procedure create_derived_entry with the class ID as input, then reads
      // back an integer code and a message. It commits and returns them as {message, code}: index
      // 0 holds the message and index 1 holds the code as a string.
      OADBTransaction mTx = (OADBTransaction)am.getOADBTransaction();
      String sql = " call WF_WS_GEN.create_derived_entry(:1, :2, :3) ";
      CallableStatement mStmt = mTx.createCallableStatement(sql, 1);
            try {

              mStmt.setInt(1, classId);
              // Out parameter 2 carries the numeric return code and parameter 3 the message text.
              // Both must be registered before execute, or JDBC cannot return them.
              mStmt.registerOutParameter(2,java.sql.Types.INTEGER);

              mStmt.registerOutParameter(3,java.sql.Types.VARCHAR);

              mStmt.execute();

              String returnMsg = mStmt.getString(3);
              // Under JDBC rules getInt gives 0 when the out value is SQL NULL, so a null code
              // reaches the caller as "0".
              String returnCode = String.valueOf(mStmt.getInt(2));

              // The commit happens only after both out values are read, and it covers everything
              // pending in this AM transaction, not just the new derived entry.
              mTx.commit();
              String[] ret={returnMsg, returnCode };
              return ret;
          } catch (SQLException sqle) {

              // A SQLException from the call or the commit reaches the caller as an unchecked
              // OAException. The finally block still closes the statement first.
              throw OAException.wrapperException(sqle);
          }
          finally {

               try {
                  // The statement is closed on both paths. An error while closing is also wrapped
                  // and thrown.
                  mStmt.close();
               }
               catch (Exception e) {

                   throw OAException.wrapperException(e);
               }
          }

        }
    /**
     * Retrieves the FDO URL
     * @param webAppsContext
     * @param renderingContext
     * @param fdoID
     * @param fdoName
     * @return
     */
    public static String getFDOUrl(WebAppsContext            webAppsContext,
                                   oracle.apps.fnd.framework.webui.OARenderingContext renderingContext,
                                   String fdoID, String fdoName)
      {

          // Builds a link to the SDODetailsPG page with the given ID as objectId. OAUrl resolves
          // the relative OA.jsp URL against the rendering context, and generateSecureURL processes
          // it before it is placed in an anchor of class "xd". For example, ID "42" and name
          // "Item" give an anchor whose visible text is "Item", followed by a space. Both values
          // are inserted as given, without encoding.
          String rowUrl =
                ("OA.jsp?page=/oracle/apps/fnd/rep/webui/SDODetailsPG&DirectAccess=N&objectId=" +
                    fdoID  +"&retainAM=Y&addBreadCrumb=Y");
          OAUrl    url = new OAUrl(rowUrl);
          rowUrl    =   url.createURL( renderingContext );

          return "<a class=\"xd\" " +
                            "href=\"" + URLTools.generateSecureURL(
                                            rowUrl,
                                            webAppsContext ) + "\">" + fdoName + "</a> ";

      }

    /**
     * removePakageName , this method is used to remove pakage name
     * @param FullFileName
     * @param packageSeparator
     * @return
     */
    public static String removePakageName(String FullFileName, int packageSeparator)
    {
        if (FullFileName == null)
            return FullFileName;

        int lastBackslashIndex = FullFileName.lastIndexOf(packageSeparator);

        if (lastBackslashIndex < 0)
            return FullFileName;
        // Returns only the text after the last separator. For example, ("a/b/Order", '/') gives
        // "Order", and a name ending in the separator gives "". A name with no separator comes
        // back unchanged at 189.
        return FullFileName.substring(lastBackslashIndex+1);
    }

    /**
     * This method does same as java String replaceAll(str1, str2) but
     * does not use RegEx for replacement.
     *
     * @str String to operate on
     * @pattern String to replace
     * @replace String to relace with
     * @return Resultant String
     */
    public static String replaceSubstr(String str, String pattern, String replace)
    {
        // Literal, non-regex replacement of every occurrence, scanning left to right without
        // rescanning inserted text. For example, ("a<b<c", "<", "&lt;") gives "a&lt;b&lt;c".
        // pattern must be non-empty: with "" the index never advances and the loop does not end.
        int s = 0;
        int e = 0;
        StringBuffer result = new StringBuffer();

        // indexOf is searched from s, the first position after the previous match, so overlapping
        // matches are not found. With "aaa" and pattern "aa", only the first two characters are
        // replaced.
        while ((e = str.indexOf(pattern, s)) >= 0) {
            result.append(str.substring(s, e));
            result.append(replace);
            s = e+pattern.length();
        }
        // Appends the text after the last match. When nothing matched this is the whole input, so
        // the result equals str. A null str throws NullPointerException at the first indexOf.
        result.append(str.substring(s));
        return result.toString();
    }

    /**
     * Escape the reserved XHTML Characters
     * @param xmlDoc
     * @param xmlDocBn
     */
    public static void editXMLDoc(String xmlDoc, OARawTextBean xmlDocBn)
    {
        // A null document leaves the bean's text and wrappers untouched.
        if (xmlDoc != null)
        {
            // Only the two angle brackets are turned into entities. Because neither replacement
            // contains a bracket, the order of the two passes does not change the result.
            xmlDoc = replaceSubstr(xmlDoc,"<", "&lt;");
            xmlDocBn.setText(replaceSubstr(xmlDoc,">","&gt;"));
            // Wrapping the escaped text in pre tags keeps the document's line breaks and
            // indentation when the raw text bean is rendered.
            xmlDocBn.setPreText("<pre>");
            xmlDocBn.setPostText("</pre>");
        }
    }

    /**
     * Set the attribute set value
     * @param pageContext
     * @param vo
     * @param IsSB
     */
    public static void setAttributeSetValue(OAPageContext pageContext, OAViewObject vo, String IsSB)
    {
        // For every row it fills two display attributes. AttrPrompt is taken from the MDS
        // attribute set named in the row's AttributeSet column. AttrDesc is the set's comment
        // joined to the row's Description with "<BR>". When the set or its values are missing, the
        // row's own values are used.
        MDSContext mdsContext = pageContext.getMDSContext();
        MElement attrSet = null;
        String attrSetValue = null;
        String attrPrompt = null;
        String attrDesc = null;
        Row currRow = null;

        // Resets the iterator so the loop starts before the first row, whatever row the caller
        // left current.
        vo.reset();
        while (vo.hasNext())
        {
            currRow = vo.next();
            attrSetValue = (String)currRow.getAttribute("AttributeSet");
            // findAttributeSet resolves the row's AttributeSet value against the page's MDS
            // context. A null result sends the row down the fallback path.
            attrSet = OAFwkUtils.findAttributeSet(mdsContext, attrSetValue);
            if (attrSet != null)
            {
                attrPrompt = (String)attrSet.getAttributeValue(mdsContext, AttributeKey.getAttributeKey("prompt"));
                attrDesc = (String)attrSet.getAttributeValue(mdsContext, AttributeKey.getAttributeKey("comment"));

            }
            else
            {
                // No attribute set for this row, so fall back to the row's own values
                attrPrompt = null;
                attrDesc = null;
            }


            // A null or empty prompt falls back to Name when IsSB is "Y" and to MemberName when it
            // is "N". Any other IsSB value leaves AttrPrompt as it was.
            if ((attrPrompt != null)&&!"".equals(attrPrompt))
                    currRow.setAttribute("AttrPrompt",attrPrompt);
            else
            {
                if ("Y".equals(IsSB))
                        currRow.setAttribute("AttrPrompt",(String)currRow.getAttribute("Name"));
                else if ("N".equals(IsSB))
                        currRow.setAttribute("AttrPrompt",(String)currRow.getAttribute("MemberName"));
            }


            // Example: comment "Unique key" with Description "Order number" gives "Unique
            // key<BR>Order number". Without a comment, AttrDesc is just the Description.
            if ((attrDesc != null)&&!"".equals(attrDesc))
                currRow.setAttribute("AttrDesc",attrDesc + "<BR>"+(String)currRow.getAttribute("Description"));
            else
                currRow.setAttribute("AttrDesc", (String)currRow.getAttribute("Description"));

        }
        // Resets again after the loop, so the iteration this method did does not leave the VO
        // positioned on the last row for the next caller.
        vo.reset();

    }

    /**
     * Get the attribute set description
     * @param pageContext
     * @param desc
     * @param attrSetValue
     * @return
     */
    public static String getAttributeSetDesc(OAPageContext pageContext, String desc , String attrSetValue)
    {
        // Applies the same rule as AttrDesc in setAttributeSetValue, but to one value. Example: a
        // set comment "Order id" and desc "Primary key" return "Order id<BR>Primary key". With no
        // set or an empty comment, desc is returned unchanged, even if it is null.
        MDSContext mdsContext = pageContext.getMDSContext();

        MElement attrSet = OAFwkUtils.findAttributeSet(mdsContext, attrSetValue) ;
        String attrDesc = null;
        if (attrSet != null)
        {
            attrDesc = (String)attrSet.getAttributeValue(mdsContext, AttributeKey.getAttributeKey("comment"));

        }

        if ((attrDesc != null)&&!"".equals(attrDesc))
            return attrDesc + "<BR>" + desc;

        return desc;
    }

    /**
     * This method gets row from VO that has Fieldname as attribute value
     * @param sdoFieldVO
     * @param fieldName
     */
    public static Row getAttributeRow(OAViewObject sdoFieldVO, String fieldName)
    {
        // Scans rows linearly and returns the first one whose MemberName equals fieldName
        // (case-sensitive), or null if none match. A null fieldName throws NullPointerException on
        // the first row.
        sdoFieldVO.reset();
        while (sdoFieldVO.hasNext())
        {
            sdoFieldVO.next();

            Row currRow = sdoFieldVO.getCurrentRow();

            String voFieldName = (String)currRow.getAttribute("MemberName");
            if (fieldName.equals(voFieldName))
            {
                // The VO is reset before returning on both the found and the not-found paths, so
                // callers get the row object but the iterator is back before the first row.
                sdoFieldVO.reset();
                return currRow;
            }
        }
        sdoFieldVO.reset();
        return null;

    }

    /**
     * Get the SB filter Data Object
     * @param renderingContext
     * @param am
     * @param dsdefclass
     * @return
     */
    public static String  getFilterDataObject(OARenderingContext renderingContext, OAApplicationModuleImpl am, String dsdefclass)
    {
        // Runs SBFilterDataObjectVO, which must already exist on this AM and takes two binds: the
        // class (dsdefclass) and "Y". It returns the matching filter objects as comma-separated
        // links. No rows gives "".
        OADBTransactionImpl txImpl = (OADBTransactionImpl) am.getOADBTransaction();

        ViewObject voObj = am.findViewObject("SBFilterDataObjectVO");

        // Clearing the cache and all old binds before binding keeps rows and parameters from an
        // earlier call from leaking into this result.
        voObj.clearCache();
        voObj.setWhereClauseParams(null);
        voObj.setWhereClauseParam(0,dsdefclass);
        voObj.setWhereClauseParam(1,"Y");
        voObj.executeQuery();
        Row filterRow = voObj.first();

        boolean firestRow = true;
        StringBuffer filterString = new StringBuffer();
        while (filterRow != null)
        {
            // The separator goes before every link except the first. Two rows therefore give "<a
            // ...>A</a> , <a ...>B</a> ", where the spaces come from getFDOUrl's trailing space.
            if (firestRow )
                firestRow = false;
            else
                filterString.append(", ");

            String filterID = (String)filterRow.getAttribute(0);
            String filterName = (String)filterRow.getAttribute(1);
             // The link text is the last '/'-separated part of the filter name. For example,
             // "/x/y/Filter" is shown as "Filter".
             filterString.append(getFDOUrl((WebAppsContext)txImpl.getAppsContext(),
                                         renderingContext,
                                         filterID,
                                         removePakageName(filterName,'/') ));
            filterRow = voObj.next();
        }
        return filterString.toString();
    }

    /**
     *      Description:   Use AppsLog to log messages
     *      @param msg - message to be logged
     */
    public static void logIrepMsg(String msg)
    {
        // Writes msg at STATEMENT level under IrepUtil.class, and only when that level is enabled.
        // Exceptions from getting or writing the log are swallowed, so logging does not interrupt
        // the caller.
        try {
             final AppsLog  logger = AppsLog.getAnonymousLog();
             if (logger.isEnabled(Log.STATEMENT))
                logger.write(IrepUtil.class, msg, Log.STATEMENT );

          }
        catch(Exception exp ){

//              Do nothing
        }
    }

    /**
     * Same as logIrepMsg, but the caller chooses the module object and the level. Nothing is
     * written when that level is disabled.
     */
    public static void logMsg(Object className, String msg, int logLevel)
    {
        try {
             final AppsLog  logger = AppsLog.getAnonymousLog();
             // log only is log level is enabled
             if (logger.isEnabled(logLevel))
                logger.write(className, msg, logLevel );

          }
        catch(Exception exp ){

//              Do nothing
        }
    }


    /**
     * A STATEMENT-level variant that takes the caller's module object. Failures are swallowed like
     * in the other log helpers.
     */
    public static void logStmt(Object className, String stmt)
    {
        try {
             final AppsLog  logger = AppsLog.getAnonymousLog();
             if (logger.isEnabled(Log.STATEMENT))
                logger.write(className, stmt, Log.STATEMENT );

          }
        catch(Exception exp ){

//              Do nothing
        }
    }

     /** isExternalOrGuestUser - This method checks if currently logged on
      *     user is External user or Guest user
      * @param pageContext
      *
      * @return boolean
    **/
    public static boolean isExternalOrGuestUser(OAPageContext pageContext)
    {
      // True when the signed-in user name is GUEST, or when the FND_IREP_HOSTED_INSTANCE_TYPE
      // profile is EXTERNAL, both ignoring case. A null profile value fails its half of the test,
      // because equalsIgnoreCase(null) is false.
      if( "GUEST".equalsIgnoreCase(pageContext.getUserName()) ||
          "EXTERNAL".equalsIgnoreCase(pageContext.getProfile("FND_IREP_HOSTED_INSTANCE_TYPE")))
      {
          return true;
      }
      return false;
    }

    /**
     * Checks the interface type against the enabled codes of the FND_REP_SERVICE_ENABLED lookup,
     * ignoring case. A JAVA match must also pass isInterfaceServiceable.
     */
    public static boolean isServiceEnabled(OAPageContext pageContext, String interfaceType)
    {
        String[] strServiceEnabled = getLkCodeList(pageContext, "FND_REP_SERVICE_ENABLED");
        int len = strServiceEnabled.length;
        for ( int i = 0; i < len ; i++)
        {
            // A null interfaceType never matches, so the method returns false without reaching the
            // JAVA check.
            if (strServiceEnabled[i].equalsIgnoreCase(interfaceType))
            {
                if( interfaceType.equalsIgnoreCase("JAVA"))
                    return isInterfaceServiceable(pageContext);
                return true;
            }
        }
        return false;
    }

    public static boolean isInterfaceServiceable(OAPageContext pageContext)
    {

        final String METHOD_NAME = CLASS_NAME + "isInterfaceServiceable";

        // The class ID comes from the "InterfaceId" session value. A missing or non-numeric value
        // makes parseInt throw, and the catch below hands that to handleException.
        String interfaceId = (String)pageContext.getSessionValue("InterfaceId");

        try
        {
            // Sets a JVM-wide system property before the provider is initialized. It stays set for
            // the whole process after this call returns.
            System.setProperty("SOA_CREATE_DB_CONN_CONTEXT", "true");

            initProviderAccess();
            if( pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
            {
                // When STATEMENT logging is on, the provider is asked once for the log text and a
                // second time at 484 for the returned value.
                pageContext.writeDiagnostics( METHOD_NAME,
                                              "Service Enabled status for an interface having Class ID " +
                                              interfaceId + " is : " +
                                              mAccess.isInterfaceServiceable( Integer.parseInt(interfaceId)),
                                              OAFwkConstants.STATEMENT);
            }
            return mAccess.isInterfaceServiceable( Integer.parseInt(interfaceId));
        }

        catch( Exception ex )
        {
            // handleException throws on both of its branches, so a failure never falls through to
            // the final return false.
            handleException(pageContext, "SERVICEENABLED", ex );
        }
        return false;
    }
    /**
     * Creates the factory and access object only while they are null, so later calls reuse them. A
     * null factory leaves mAccess null, and the caller's next call on it throws
     * NullPointerException inside its own try block. Every method that uses mAccess calls this
     * first.
     */
    static void initProviderAccess() throws SOAException
    {
        if (mFactory == null)
            mFactory = ProviderAccessFactory.getInstance();

        if ( mAccess == null)
        {
            if( mFactory != null)
                mAccess = mFactory.getProviderAccessImpl();
        }
    }

    /**
     * The WSP counterpart of initProviderAccess, with the same lazy, create-once behaviour for
     * wFactory and wAccess.
     */
    static void initWSPProviderAccess() throws WSException
    {
        if (wFactory == null)
            wFactory = WSProviderAccessFactory.getInstance();

        if ( wAccess == null)
        {
            if( wFactory != null)
                wAccess = wFactory.getProviderAccessImpl();
        }
    }


    /**
     * Asks the SOA provider to generate the WSDL for the class. The root AM flags change only
     * after generation succeeds. On failure, handleException throws and the flags stay as they
     * were.
     */
    public static void generateWSDL(OAPageContext pageContext, int classID)
    {
        try
        {
            initProviderAccess();
            mAccess.generateWSDL(classID);
            // Y -generated, N-Not generated
            IntegrationRepositoryUIAMImpl am =
                    (IntegrationRepositoryUIAMImpl) pageContext.getRootApplicationModule();
            // A fresh generation is recorded as generated and not deployed. isDeployed and
            // getServiceStatus then treat the class as undeployed until a deploy method stores
            // "Y".
            am.putValue("ISGENERATED" + Integer.toString(classID), "Y");
            am.putValue("ISDEPLOYED" + Integer.toString(classID), "N");

        } catch (Exception ex) {

            handleException(pageContext, "GENERATE", ex);
        }
    }

    /**
     *
     * @param pageContext
     * @param queryString query to be executed
     * @param voName view object name
     * @param param value to be set for variable binding
     * @return true if log record found or false if not
     */
    public static boolean isLogEnabled(OAPageContext pageContext, String queryString, String voName, String param)
    {
        // Runs queryString with a single bind through createDynamicVO and reports whether any row
        // came back. Because that helper reuses a VO by name, a later call with the same voName
        // runs the first query text with the new bind.
        IntegrationRepositoryUIAMImpl am =
                (IntegrationRepositoryUIAMImpl) pageContext.getRootApplicationModule();
        ViewObject logServiceVO =
                createDynamicVO( am, queryString, voName, new String[] {param});

        if (logServiceVO.first() != null)
            return true;
        else
            return false;
    }
    /**
     * Refreshes the SOA Web Log configuration dynamically.
     * @param oadbTransaction
     */
    public static void refreshLogConfiguration(OADBTransaction oadbTransaction)
    {
        // Refreshes the SOA provider's log settings first, then the WSP provider's. If the SOA
        // refresh throws, the WSP refresh does not run.
        final String METHOD_NAME = CLASS_NAME + "refreshLogConfiguration";

        try
        {
            initProviderAccess();
            mAccess.refreshLogConfiguration();
            initWSPProviderAccess();
            wAccess.refreshLogConfiguration();
        }
        catch( Exception ex )
        {
            // The truncated stack trace goes to diagnostics only at EXCEPTION level. The user sees
            // IREP_SOA_LOG_HANDLE_EXCEP, with the exception's toString as EXC_MSG.
            if( oadbTransaction.isLoggingEnabled(OAFwkConstants.EXCEPTION))
            {
                oadbTransaction.writeDiagnostics(METHOD_NAME,
                                                 "Exception Stack Trace " +
                                                 getStackTrace(ex), OAFwkConstants.EXCEPTION);
            }
            String excMsg = ex.toString();
            MessageToken[] messageToken = { new MessageToken( "EXC_MSG", excMsg)};
            throw new OAException( "FND",
                                   "IREP_SOA_LOG_HANDLE_EXCEP",
                                   messageToken );

        }
    }
    /**
     * The WSP version of generateWSDL. It writes the same ISGENERATED and ISDEPLOYED keys, so for
     * a given class ID both providers share one pair of flags.
     */
    public static void generateWSPWSDL(OAPageContext pageContext, int classID)
    {
        try
        {
            initWSPProviderAccess();
            wAccess.generateWSDL(classID);
            // Y -generated, N-Not generated
            IntegrationRepositoryUIAMImpl am =
                    (IntegrationRepositoryUIAMImpl) pageContext.getRootApplicationModule();
            am.putValue("ISGENERATED" + Integer.toString(classID), "Y");
            am.putValue("ISDEPLOYED" + Integer.toString(classID), "N");

        } catch (Exception ex) {
            handleException(pageContext, "GENERATE", ex);
        }
    }

    /**
     * Returns the WSP WSDL URL for the class. It is cached in the root AM under
     * "GETWSPSOAPWSDL"+classID, and the provider is asked only when nothing is cached yet.
     */
    public static String getWSPSOAPWSDLURL(OAPageContext pageContext, int classID)
    {
        final String METHOD_NAME = CLASS_NAME + "getWSPSOAPWSDLURL";
        IntegrationRepositoryUIAMImpl rootAM = (IntegrationRepositoryUIAMImpl) pageContext.getRootApplicationModule();
        String wsdlURL = null;
        // This cache key is separate from the one getSOAPWSDLURL uses, so each provider keeps
        // its own URL for a class ID.
        wsdlURL = (String)rootAM.getValue("GETWSPSOAPWSDL" + Integer.toString(classID));
        // A cached null counts as a miss, so a null URL from the provider is fetched again on the
        // next call.
        if (wsdlURL != null)
        {
           if( pageContext.isLoggingEnabled( OAFwkConstants.STATEMENT ))
            {
                pageContext.writeDiagnostics( METHOD_NAME, "Got SOAP WSDL URL {" + wsdlURL + "} from AM for Class ID " + classID, OAFwkConstants.STATEMENT);
            }
            return wsdlURL;
        }
        try
        {
            initWSPProviderAccess();
            // On a provider failure, handleException throws, so nothing is cached and the null at
            // 633 is not returned.
            wsdlURL = wAccess.getWSDLUrl(classID);
            if( pageContext.isLoggingEnabled( OAFwkConstants.STATEMENT ))
            {
                pageContext.writeDiagnostics( METHOD_NAME, "Got SOAP WSDL URL {" + wsdlURL + "} for Class ID " + classID, OAFwkConstants.STATEMENT);
            }
            rootAM.putValue("GETWSPSOAPWSDL" + Integer.toString(classID), wsdlURL);
        } catch (Exception ex)
        {
            handleException(pageContext, "GETSOAPWSDL", ex);
        }
        return wsdlURL;
    }

    /**
     * The SOA counterpart of getWSPSOAPWSDLURL. It uses mAccess.getSOAPWSDLURL and caches under
     * "GETSOAPWSDL"+classID, and an empty cache entry still counts as a miss.
     */
    public static String getSOAPWSDLURL(OAPageContext pageContext, int classID)
    {
        final String METHOD_NAME = CLASS_NAME + "getSOAPWSDLURL";
        IntegrationRepositoryUIAMImpl rootAM = (IntegrationRepositoryUIAMImpl) pageContext.getRootApplicationModule();
        String wsdlURL = null;
        // This key is used only by this method; getWSPSOAPWSDLURL caches under its own key.
        wsdlURL = (String)rootAM.getValue("GETSOAPWSDL" + Integer.toString(classID));
        if (wsdlURL != null)
        {
           if( pageContext.isLoggingEnabled( OAFwkConstants.STATEMENT ))
            {
                pageContext.writeDiagnostics( METHOD_NAME, "Got SOAP WSDL URL {" + wsdlURL + "} from AM for Class ID " + classID, OAFwkConstants.STATEMENT);
            }
            return wsdlURL;
        }
        try
        {
            initProviderAccess();
            wsdlURL = mAccess.getSOAPWSDLURL(classID);
            if( pageContext.isLoggingEnabled( OAFwkConstants.STATEMENT ))
            {
                pageContext.writeDiagnostics( METHOD_NAME, "Got SOAP WSDL URL {" + wsdlURL + "} for Class ID " + classID, OAFwkConstants.STATEMENT);
            }
            rootAM.putValue("GETSOAPWSDL" + Integer.toString(classID), wsdlURL);
        }
        catch (Exception ex)
        {
            handleException(pageContext, "GETSOAPWSDL", ex);
        }
        return wsdlURL;
    }


    /**
     * Deploys through the WSP provider and then stores ISDEPLOYED "Y". Unlike the String overload,
     * every failure is rethrown as a WSException and does not go through handleException, and the
     * flag is not touched on failure.
     */
    public static void deployWSPService(OAPageContext pageContext, int classID) throws WSException {
        final String METHOD_NAME =
            CLASS_NAME + "deployWSPService";
        try {
            IntegrationRepositoryUIAMImpl am =
                (IntegrationRepositoryUIAMImpl)pageContext.getRootApplicationModule();
            initWSPProviderAccess();
            wAccess.deployService(classID);
            if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
                pageContext.writeDiagnostics(METHOD_NAME,
                        "Successfully Deployed Service for Class ID " +
                        classID, OAFwkConstants.STATEMENT);
            }
            am.putValue("ISDEPLOYED" + Integer.toString(classID), "Y");
        } catch (Exception ex) {
            throw new WSException(ex);
        }


    }

    /**
     * Same as the two-argument overload, but the provider receives the authentication type codes.
     * The String overload builds this array from the database rows it has just written.
     */
    public static void deployWSPService(OAPageContext pageContext, int classID, String[] authTypeArray) throws WSException {
        final String METHOD_NAME =
            CLASS_NAME + "deployWSPService";
        try {
            IntegrationRepositoryUIAMImpl am =
                (IntegrationRepositoryUIAMImpl)pageContext.getRootApplicationModule();
            initWSPProviderAccess();
            wAccess.deployService(classID,authTypeArray);
            if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
                pageContext.writeDiagnostics(METHOD_NAME,
                        "Successfully Deployed Service for Class ID " +
                        classID, OAFwkConstants.STATEMENT);
            }
            am.putValue("ISDEPLOYED" + Integer.toString(classID), "Y");
        } catch (Exception ex) {
            throw new WSException(ex);
        }


    }
    /**
     * Replaces the class's stored authentication types and then deploys. deleteAuthType with a
     * null type removes them all. insertAuthType is called once per colon-separated token, and the
     * collected tokens go to the array overload. Example: "USERNAME_TOKEN:SAML_TOKEN" gives two
     * inserts and a two-element array.
     */
    public static void deployWSPService(OAPageContext pageContext, int classID, String authTypes)  throws WSException{
        final String METHOD_NAME =
            CLASS_NAME + "deployWSPService";
        IntegrationRepositoryUIAMImpl am =
            (IntegrationRepositoryUIAMImpl)pageContext.getRootApplicationModule();
        try {
            Serializable[] paramaters =
                { Integer.toString(classID), null };
            am.invokeMethod("deleteAuthType", paramaters);
            if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
                pageContext.writeDiagnostics(METHOD_NAME,
                        "Successfully deleted all the authenticationtype for Class ID " +
                        classID, OAFwkConstants.STATEMENT);
            }
            ArrayList arLstAuthTypes = new ArrayList();
            // Only a null or empty string gets the USERNAME_TOKEN default. A value such as ":" is
            // non-empty but yields no tokens, so nothing is inserted and an empty array is
            // deployed.
            if (authTypes == null || authTypes.length() == 0) {
                //Default to UserName Token

                String authType = "USERNAME_TOKEN";
                arLstAuthTypes.add(authType);
                Serializable[] params =
                    { Integer.toString(classID), authType };
                am.invokeMethod("insertAuthType", params);
            } else {
                StringTokenizer authTokens =
                    new StringTokenizer(authTypes, ":");
                // StringTokenizer skips empty fields, so "A::B" gives A and B. Duplicates such as
                // "A:A" are inserted and passed on as given.
                while (authTokens.hasMoreTokens()) {
                    String authType = authTokens.nextToken();
                    arLstAuthTypes.add(authType);
                    Serializable[] params =
                        { Integer.toString(classID), authType };
                    am.invokeMethod("insertAuthType", params);
                }
            }
            if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
                pageContext.writeDiagnostics(METHOD_NAME,
                        "Successfully inserted all the authentication type for Class ID " +
                        classID, OAFwkConstants.STATEMENT);
            }

            deployWSPService(pageContext, classID, (String[])arLstAuthTypes.toArray(new String[arLstAuthTypes.size()]));

        } catch (Exception ex) {
            // A failure, including a WSException from the array overload, rolls back the delete
            // and inserts. handleException then throws an OAException.
            am.getOADBTransaction().rollback();
            handleException(pageContext, "DEPLOY", ex);
        } finally {
            // The finally commit runs on success, which persists the new auth rows, and also after
            // the rollback, before the exception leaves the method.
            am.getOADBTransaction().commit();
        }
    }

    /**
     * The SOA provider version of deployWSPService. After a successful deploy it stores ISDEPLOYED
     * "Y". Any failure is rethrown as SOAException, and the flag is left alone.
     */
    public static void deployService(OAPageContext pageContext, int classID) throws SOAException {
        final String METHOD_NAME =
            CLASS_NAME + "deployService";
        try {
            IntegrationRepositoryUIAMImpl am =
                (IntegrationRepositoryUIAMImpl)pageContext.getRootApplicationModule();
            initProviderAccess();
            mAccess.deployService(classID);
            if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
                pageContext.writeDiagnostics(METHOD_NAME,
                        "Successfully Deployed Service for Class ID " +
                        classID, OAFwkConstants.STATEMENT);
            }
            am.putValue("ISDEPLOYED" + Integer.toString(classID), "Y");
        } catch (Exception ex) {
            throw new SOAException(ex);
        }


    }

    /**
     * Passes the authentication types straight to the SOA provider, and on success it also stores
     * ISDEPLOYED "Y".
     */
    public static void deployService(OAPageContext pageContext, int classID, String[] authTypeArray)
    throws SOAException {
        final String METHOD_NAME =
            CLASS_NAME + "deployService";
        try {
            IntegrationRepositoryUIAMImpl am =
                (IntegrationRepositoryUIAMImpl)pageContext.getRootApplicationModule();
            initProviderAccess();
            mAccess.deployService(classID, authTypeArray);
            if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
                pageContext.writeDiagnostics(METHOD_NAME,
                        "Successfully Deployed Service for Class ID " +
                        classID, OAFwkConstants.STATEMENT);
            }
            am.putValue("ISDEPLOYED" + Integer.toString(classID), "Y");
        } catch (Exception ex) {
            throw new SOAException(ex);
        }


    }
    /**
     * Does the same steps as the String overload of deployWSPService, ending with the SOA deploy.
     * It clears the stored types, inserts the tokens (or USERNAME_TOKEN when the string is null or
     * empty), deploys with the resulting array, rolls back and hands to handleException on
     * failure, and always commits in finally.
     */
    public static void deployService(OAPageContext pageContext, int classID, String authTypes)  throws SOAException{
        final String METHOD_NAME =
            CLASS_NAME + "deployService";
        IntegrationRepositoryUIAMImpl am =
            (IntegrationRepositoryUIAMImpl)pageContext.getRootApplicationModule();
        try {
            Serializable[] paramaters =
                { Integer.toString(classID), null };
            am.invokeMethod("deleteAuthType", paramaters);
            if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
                pageContext.writeDiagnostics(METHOD_NAME,
                        "Successfully deleted all the authenticationtype for Class ID " +
                        classID, OAFwkConstants.STATEMENT);
            }
            ArrayList arLstAuthTypes = new ArrayList();
            if (authTypes == null || authTypes.length() == 0) {
                //Default to UserName Token

                String authType = "USERNAME_TOKEN";
                arLstAuthTypes.add(authType);
                Serializable[] params =
                    { Integer.toString(classID), authType };
                am.invokeMethod("insertAuthType", params);
            } else {
                StringTokenizer authTokens =
                    new StringTokenizer(authTypes, ":");
                while (authTokens.hasMoreTokens()) {
                    String authType = authTokens.nextToken();
                    arLstAuthTypes.add(authType);
                    Serializable[] params =
                        { Integer.toString(classID), authType };
                    am.invokeMethod("insertAuthType", params);
                }
            }
            if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
                pageContext.writeDiagnostics(METHOD_NAME,
                        "Successfully inserted all the authentication type for Class ID " +
                        classID, OAFwkConstants.STATEMENT);
            }

            deployService(pageContext, classID, (String[])arLstAuthTypes.toArray(new String[arLstAuthTypes.size()]));

        } catch (Exception ex) {
            am.getOADBTransaction().rollback();
            handleException(pageContext, "DEPLOY", ex);
        } finally {
            am.getOADBTransaction().commit();
        }
    }

    /** getServiceStatus - This method returns status of interface, as provided by
     *  parameter "whatStatus" and interface type ("derivedIntType"). whatStatus
     *  can be GENERATED, DEPLOYED or null (service meaning).
     *  derivedIntType can have two possible values - SOAPSERVICEDOC and WEBSERVICEDOC.
     *
     * @param pageContext
     * @param classId
     * @param whatStatus - GENERATED, DEPLOYED, or null to get the service meaning.
     * @param derivedIntType - This string can have value SOAPSERVICEDOC or WEBSERVICEDOC.
     *
     * @return - String denoting the status, "N" if no matching derived interface is found
     */
    public static String getServiceStatus(OAPageContext pageContext, int classId, String whatStatus, String derivedIntType)
    {

        // Reads one status for the class from DerivedInterfacesListVO, re-initializing that VO
        // when it looks stale. It returns the first row whose ClassType matches derivedIntType,
        // ignoring case. whatStatus null gives ServiceMeaning, "GENERATED" gives GeneratedFlag and
        // "DEPLOYED" gives DeployedFlag. With no matching row or an unrecognized whatStatus, the
        // result is "N".
        final String METHOD_NAME = CLASS_NAME + ".getServiceStatus";
        IntegrationRepositoryUIAMImpl am =
            (IntegrationRepositoryUIAMImpl) pageContext.getRootApplicationModule();
        DerivedInterfacesListVOImpl vo = (DerivedInterfacesListVOImpl)
            am.findViewObject("DerivedInterfacesListVO");
        DerivedInterfacesListVORowImpl row = null;
        boolean queryReqd = false;

        // In case the interface is not yet queried, reinitialize the VO
        if (! vo.isExecuted())
        {
            queryReqd = true;
        }
        else
        {
            // Missing or empty cached flags count as "N", so they can be compared with the row's
            // flags.
            String generatedFlag = (String)am.getValue("ISGENERATED" + Integer.toString(classId));
            String deployedFlag = (String)am.getValue("ISDEPLOYED" + Integer.toString(classId));
            generatedFlag = ((generatedFlag == null) || ("".equals(generatedFlag)))? "N":generatedFlag;
            deployedFlag = ((deployedFlag == null) || ("".equals(deployedFlag)))? "N":deployedFlag;
            row = (DerivedInterfacesListVORowImpl)vo.first();
            // Requery when the cached flags no longer match the VO row
            if( row != null)
            {
                // Only the VO's first row is compared. Example: after a deploy, the cached
                // ISDEPLOYED is "Y" while that row still says "N", so the VO is requeried through
                // initDerivedInterfaces.
                queryReqd = ((! row.getDeployedFlag().equalsIgnoreCase( deployedFlag)) ||
                    (! row.getGeneratedFlag().equalsIgnoreCase(generatedFlag)));
            }
            else
            {
                queryReqd = true;
            }

            if( pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
            {
                pageContext.writeDiagnostics( METHOD_NAME, "Query Required " + queryReqd, OAFwkConstants.STATEMENT);
            }
        }

        if( queryReqd ) {
            // The class ID is passed as a domain Number, and its exact class is given as the
            // parameter type, so invokeMethod looks up the AM method that takes that type.
            Serializable[] param = {new oracle.jbo.domain.Number( classId) };
            Class[] paramTypes = {param[0].getClass() };
            am.invokeMethod("initDerivedInterfaces", param, paramTypes);
            if( pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                pageContext.writeDiagnostics( METHOD_NAME, "Reinitialized Derived Interfaces VO for " + classId, OAFwkConstants.STATEMENT);
        }
        row = (DerivedInterfacesListVORowImpl)vo.first();
        if( pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        {
            pageContext.writeDiagnostics( METHOD_NAME, "Getting Service Status for " + classId + ":" +whatStatus
                                          +":"+derivedIntType, OAFwkConstants.STATEMENT);
        }
        String status = "N";
        // Each branch breaks on the first matching row, so later rows of the same type are
        // ignored.
        while( row != null)
        {
            if( row.getClassType().equalsIgnoreCase(derivedIntType))
            {
                if( whatStatus == null)
                {
                    status = row.getServiceMeaning();
                    break;
                }
                else if( whatStatus.equalsIgnoreCase("GENERATED") )
                {
                    status = row.getGeneratedFlag();
                    break;
                }
                else if( whatStatus.equalsIgnoreCase("DEPLOYED") )
                {
                    status = row.getDeployedFlag();
                    break;
                }
            }
            row = (DerivedInterfacesListVORowImpl)vo.next();
        }
        if( pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        {
            pageContext.writeDiagnostics( METHOD_NAME, "Returning status value " + status, OAFwkConstants.STATEMENT);
        }
        return status;
    }

    /**
     * Checks deployment for the SOAPSERVICEDOC interface type.
     */
    public static boolean isDeployed(OAPageContext pageContext, int classID) {

       return isDeployed(pageContext, classID, "SOAPSERVICEDOC");
    }

    /**
     * Any cached ISDEPLOYED value, including "N", is returned without checking the VO. Only when
     * nothing is cached does it ask getServiceStatus, and then it caches that answer. The result
     * is true only for "Y", ignoring case.
     */
    public static boolean isDeployed(OAPageContext pageContext, int classID, String derivedInterfaceType)
    {
        final String METHOD_NAME = CLASS_NAME + "isDeployed";
        String deployedFlag = null;

        IntegrationRepositoryUIAMImpl rootAM =(IntegrationRepositoryUIAMImpl) pageContext.getRootApplicationModule();

        deployedFlag =(String)rootAM.getValue("ISDEPLOYED" + Integer.toString(classID));

        if( deployedFlag != null)
        {
            if( pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
            {
                pageContext.writeDiagnostics(METHOD_NAME,
                                             "Returning Deployed Flag {" + deployedFlag + "} from AM for Class ID " + classID, OAFwkConstants.STATEMENT);
            }
            return "Y".equalsIgnoreCase( deployedFlag );
        }
        deployedFlag = getServiceStatus(pageContext, classID, "DEPLOYED", derivedInterfaceType);

        if( pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)){
            pageContext.writeDiagnostics(METHOD_NAME,
                                         "Returning Deployed Flag {" + deployedFlag + "} for Class ID " + classID, OAFwkConstants.STATEMENT);
        }
        rootAM.putValue("ISDEPLOYED" + Integer.toString(classID), deployedFlag);

        return "Y".equalsIgnoreCase( deployedFlag );
    }

    /**
     * Checks WSDL generation for the SOAPSERVICEDOC interface type.
     */
    public static boolean isWSDLGenerated(OAPageContext pageContext, int classID) {

         return isWSDLGenerated(pageContext, classID, "SOAPSERVICEDOC");
    }

    /**
     * Unlike isDeployed, it trusts the cached ISGENERATED only when the VO has no first row or
     * that row's GeneratedFlag matches the cache. Otherwise it asks getServiceStatus again and
     * overwrites the cache.
     */
    public static boolean isWSDLGenerated(OAPageContext pageContext, int classID, String derivedInterfaceType)
    {
        final String METHOD_NAME = CLASS_NAME + "isWSDLGenerated";
        String generatedFlag = null;

        IntegrationRepositoryUIAMImpl rootAM =(IntegrationRepositoryUIAMImpl) pageContext.getRootApplicationModule();
        generatedFlag = (String)rootAM.getValue("ISGENERATED" + Integer.toString(classID));
        DerivedInterfacesListVOImpl vo = (DerivedInterfacesListVOImpl)rootAM.findViewObject("DerivedInterfacesListVO");
        DerivedInterfacesListVORowImpl row = (DerivedInterfacesListVORowImpl)vo.first();

        // Use the cached flag only if it agrees with the VO row

        if( generatedFlag != null && (row == null || row.getGeneratedFlag().equalsIgnoreCase( generatedFlag))) {
            if( pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
            {
                pageContext.writeDiagnostics(METHOD_NAME,
                                             "Returning Generated Flag {" + generatedFlag + "} from AM for Class ID " + classID, OAFwkConstants.STATEMENT);
            }
            return "Y".equalsIgnoreCase( generatedFlag );
        }

        // Example: the cache says "Y" but the first row says "N". The flags disagree, so
        // getServiceStatus requeries and the fresh flag replaces "Y" in the cache.
        generatedFlag = getServiceStatus(pageContext, classID, "GENERATED", derivedInterfaceType);
        if( pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        {
            pageContext.writeDiagnostics(METHOD_NAME,
                                         "Returning Generated Flag {" + generatedFlag + "} for Class ID " + classID, OAFwkConstants.STATEMENT);
        }
        rootAM.putValue("ISGENERATED" + Integer.toString(classID), generatedFlag);

        return "Y".equalsIgnoreCase( generatedFlag );
    }


    /**
     * Undeploys through the WSP provider and stores ISDEPLOYED "N", leaving ISGENERATED as it is.
     * Failures go through handleException and leave as OAException, not as the declared
     * WSException.
     */
    public static void unDeployWSPService(OAPageContext pageContext,int classID)  throws WSException {
        final String METHOD_NAME = CLASS_NAME + "unDeployWSPService";
        try
        {
            initWSPProviderAccess();
            wAccess.undeployService(classID);
            if( pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
            {
                pageContext.writeDiagnostics(METHOD_NAME,
                                             "Undeployed Service for Class ID " + classID, OAFwkConstants.STATEMENT);
            }
            IntegrationRepositoryUIAMImpl am =
                (IntegrationRepositoryUIAMImpl) pageContext.getRootApplicationModule();
            am.putValue( "ISDEPLOYED" + Integer.toString( classID), "N");
        }
        catch( Exception ex )
        {
            handleException(pageContext, "UNDEPLOY", ex );
        }
    }

    /**
     * Undeploys through the SOA provider and stores ISDEPLOYED "N". Like the WSP version, failures
     * leave through handleException as OAException.
     */
    public static void unDeployService(OAPageContext pageContext,int classID)  throws SOAException {
        final String METHOD_NAME = CLASS_NAME + "unDeployService";
        try
        {
            initProviderAccess();
            mAccess.unDeployService(classID);
            if( pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
            {
                pageContext.writeDiagnostics(METHOD_NAME,
                                             "Undeployed Service for Class ID " + classID, OAFwkConstants.STATEMENT);
            }
            IntegrationRepositoryUIAMImpl am =
                (IntegrationRepositoryUIAMImpl) pageContext.getRootApplicationModule();
            am.putValue( "ISDEPLOYED" + Integer.toString( classID), "N");
        }
        catch( Exception ex )
        {
            handleException(pageContext, "UNDEPLOY", ex );
        }
    }

    /**
     * Always throws an OAException. When the request carries one of the action button parameters,
     * it logs a truncated stack trace and throws IREP_SOA_PROV_ACC_EXCEP with the exception text
     * and the caller's action label (for example "DEPLOY"). Otherwise, as when the error happens
     * while the page is only being shown, it throws the generic IREP_SOA_UI_WARNING with no
     * exception details.
     */
    public static void handleException(OAPageContext pageContext, String action, Throwable throwable) {

        final String METHOD_NAME =
            CLASS_NAME + "." + "handleException";
        boolean buttonAction = false;

        // These names match the buttons hidden by printablePageSetUpForSOA, plus downloadFile. A
        // button press shows up as a non-null request parameter of the button's name.
        if ((pageContext.getParameter("Generate") !=  null)||
            (pageContext.getParameter("Regenerate") != null)||
            (pageContext.getParameter("Deploy") !=  null)||
            (pageContext.getParameter("Redeploy") != null)||
            (pageContext.getParameter("UnDeploy") !=  null)||
            (pageContext.getParameter("Publish") != null)||
            (pageContext.getParameter("downloadFile") != null))
        {
            buttonAction = true;
        }

        if (buttonAction)
        {

            String excStk = getStackTrace(throwable);
            if( pageContext.isLoggingEnabled(OAFwkConstants.EXCEPTION))
            {
                pageContext.writeDiagnostics(METHOD_NAME,
                                             "Exception Stack Trace " + excStk, OAFwkConstants.EXCEPTION);
            }

            String excMsg = throwable.toString();

            MessageToken[] messageToken = { new MessageToken( "EXC_MSG", excMsg), new MessageToken("ACTION",
                                                                                                  action)};
            throw new OAException( "FND",
                                   "IREP_SOA_PROV_ACC_EXCEP",
                                   messageToken );
        }
        else
        {
            throw new OAException("FND", "IREP_SOA_UI_WARNING", (MessageToken[])null
                                  ,(byte) 1,null );

        }

    }

    /**
     * Finds the VO by name or creates it from queryString, then binds each parameter as a string
     * at indexes 0..n-1 and executes the query. The query text is used only when the VO is
     * created, so callers sharing a name, such as AgentsVO in subscribeEvent and unSubscribeEvent,
     * must also share the query. A null bindParams throws at .length.
     */
    public static ViewObject createDynamicVO( OAApplicationModule am, String queryString,
                                             String voName,String[] bindParams )
    {
        ViewObject vo;
        vo = am.findViewObject(voName);
        if (vo == null) {
            vo =   am.createViewObjectFromQueryStmt(voName, queryString);
        }
        for( int i = 0; i < bindParams.length; i++)
        {
            vo.setWhereClauseParam(i, bindParams[i]);

        }
        vo.executeQuery();
        return vo;
    }

    /**
     * subscribeEvent - Subscribe to the business event passed as parameter.
     * @param pageContext
     * @param eventName Name of the business event
     */
    public static void subscribeEvent(OAPageContext pageContext, String eventName) {

        // Subscribes the event to the agent WF_BPEL_QAGENT.
        subscribeEvent( pageContext, eventName, "WF_BPEL_QAGENT");
    }

    /**
     * subscribeEvent - Subscribe to the business event passed as parameter.
     * @param pageContext
     * @param eventName Name of the business event
     * @param agentName Name of WF Agent
     */
    public static void subscribeEvent(OAPageContext pageContext, String eventName, String agentName)
    {
        // First checks that the agent and the event exist, throwing IREP_AGENT_UNAVAIL or
        // IREP_EVENT_UNAVAIL before any database change. Then, unless isEventSubscribed reports a
        // subscription (possibly from the AM cache), it runs a database block that creates one.
        final String METHOD_NAME = CLASS_NAME + "subscribeEvent";
        IntegrationRepositoryUIAMImpl rootAM =(IntegrationRepositoryUIAMImpl) pageContext.getRootApplicationModule();

           String query = "select 1 from wf_agents where name =:1" ;

            ViewObject agentsVO;
            agentsVO = createDynamicVO(rootAM, query, "AgentsVO", new String[] {agentName});
            if (agentsVO.first() == null )
            {
                MessageToken[] messageToken = { new MessageToken( "AGENTNAME", agentName ) };
                throw new OAException( "FND",
                                       "IREP_AGENT_UNAVAIL",
                                       messageToken );
            }
            ViewObject eventsVO ;
            query = " select 1 from wf_events where name = :1";
            eventsVO = createDynamicVO(rootAM, query,"EventsVO",new String[] {eventName});
            if( eventsVO.first() == null)
            {

                MessageToken[] messageToken =
                    { new MessageToken( "EVENTNAME", eventName ) };
                throw new OAException( "FND",
                                       "IREP_EVENT_UNAVAIL",
                                       messageToken );
            }
          OADBTransaction oadbTx = (OADBTransaction) rootAM.getOADBTransaction();

        Connection conn = (Connection) oadbTx.getJdbcConnection();

        CallableStatement cs = null;

        // The block looks up both GUIDs and creates a subscription only when the existing count
        // for this event and agent is not exactly 1. The new phase is max(existing phase for the
        // event, 0 when none) * 2 + 201: no subscriptions gives 201, and a highest phase of 201
        // gives 603. The XML is handed to wf_event_subscriptions_pkg.receive.
        String eventSubcrSql ="declare\n"+
                              "subscription_present number := 0;\n"+
                              "agent_guid varchar2(32);\n"+
                              "creation_msg varchar2(4000);\n"+
                              "phase_val number := 0;\n"+
                              "event_guid varchar2(4000);\n"+
                              "begin\n"+
                              " select guid into agent_guid from wf_agents where name = '#AGENT_NAME#';\n"+
                             " select guid into event_guid from wf_events where name = '#EVENT_NAME#' ;\n"+
                              " select count(*) into subscription_present from wf_event_subscriptions where event_filter_guid = event_guid and out_agent_guid = agent_guid ;\n"+
                              " if ( subscription_present <> 1 ) \n"+
                              " then\n"+
                              " select max(phase) into phase_val from wf_event_subscriptions where event_filter_guid = event_guid;\n"+
                              " phase_val := nvl(phase_val,0)*2 + 201;\n"+
                              " creation_msg := \n"+
                              " '<WF_TABLE_DATA>\n"+
                              " <WF_EVENT_SUBSCRIPTIONS>\n"+
                              " <VERSION>1.0</VERSION>\n"+
                              " <GUID>#NEW</GUID>\n"+
                              " <SYSTEM_GUID>#LOCAL</SYSTEM_GUID>\n"+
                              " <SOURCE_TYPE>LOCAL</SOURCE_TYPE>\n"+
                              " <SOURCE_AGENT_GUID/>\n"+
                              " <EVENT_FILTER_GUID>'||event_guid||'</EVENT_FILTER_GUID>\n"+
                              " <PHASE>'||phase_val||'</PHASE>\n"+
                              " <STATUS>ENABLED</STATUS>\n"+
                              " <RULE_DATA>KEY</RULE_DATA>\n"+
                              " <OUT_AGENT_GUID>'||agent_guid||'</OUT_AGENT_GUID>\n"+
                              " <TO_AGENT_GUID/>\n"+
                              " <PRIORITY>50</PRIORITY>\n"+
                              " <RULE_FUNCTION/>\n"+
                              " <WF_PROCESS_TYPE/>\n"+
                              " <WF_PROCESS_NAME/>\n"+
                              " <PARAMETERS/>\n"+
                              " <OWNER_NAME>FND</OWNER_NAME>\n"+
                              " <OWNER_TAG>FND</OWNER_TAG>\n"+
                              " <CUSTOMIZATION_LEVEL>U</CUSTOMIZATION_LEVEL>\n"+
                              " <LICENSED_FLAG>Y</LICENSED_FLAG>\n"+
                              " <DESCRIPTION>Subscription for enqueuing event to agent #AGENT_NAME#</DESCRIPTION>\n"+
                              " <EXPRESSION/>\n"+
                              " </WF_EVENT_SUBSCRIPTIONS>\n"+
                              " </WF_TABLE_DATA>';\n"+
                              " wf_event_subscriptions_pkg.receive(creation_msg);\n"+
                              " end if;\n"+
                              " end;";
          try {
                if (!isEventSubscribed(pageContext, eventName, agentName)) {
                    // Names are placed inside SQL string literals, so quotes are doubled
                    query = eventSubcrSql.replace("#EVENT_NAME#", eventName.replace("'", "''")).replace("#AGENT_NAME#", agentName.replace("'", "''"));
                    // String.replace substitutes every occurrence, so both #AGENT_NAME# places,
                    // the GUID lookup and the description text, get the agent name.
                    cs =
                        conn.prepareCall(query);
                    cs.executeUpdate();
                    // Commits on the transaction's JDBC connection directly, not through the AM
                    // transaction API.
                    conn.commit();
                    if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
                        pageContext.writeDiagnostics(METHOD_NAME,
                            "Successfully created subscription for " +
                            eventName + ":" + agentName, OAFwkConstants.STATEMENT);
                    }
                    // The cache key joins event and agent names with no separator.
                    // isEventSubscribed and unSubscribeEvent build the same key.
                    rootAM.putValue("ISSUBSCRIBED" + eventName + agentName,
                                    "Y");
                }

            }
            catch( Exception ex  )
            {
                String excStk = getStackTrace(ex);

                if( pageContext.isLoggingEnabled( OAFwkConstants.EXCEPTION))
                {
                    pageContext.writeDiagnostics( METHOD_NAME, "Exception Stack Trace " + excStk, OAFwkConstants.EXCEPTION);
                }

                MessageToken[] messageToken =
                    { new MessageToken( "EXCEPTION", ex.toString()),
                      new MessageToken( "INTERFACENAME", eventName),
                      new MessageToken( "AGENT_NAME", agentName)
                    };

                // Errors from isEventSubscribed or the block become IREP_SUBSCRIBE_ERR, with the
                // exception text, event name and agent name as tokens. The existence checks above
                // throw outside this try.
                throw new OAException( "FND",
                                       "IREP_SUBSCRIBE_ERR",
                                       messageToken );


            }
            finally
            {
                try
                {
                    // The statement is created only on the subscribe path, so it can still be null
                    // here.
                    if( cs != null )
                        cs.close();
                }
                catch( Exception ex )
                {
                    String excStk = getStackTrace(ex);
                    if( pageContext.isLoggingEnabled( OAFwkConstants.EXCEPTION))
                    {
                        pageContext.writeDiagnostics( METHOD_NAME, "Exception Stack Trace " + excStk, OAFwkConstants.EXCEPTION);
                    }
                    MessageToken[] messageToken =
                        { new MessageToken( "EXCEPTION", ex.toString()),
                          new MessageToken( "INTERFACENAME", eventName),
                          new MessageToken( "AGENT_NAME", agentName)
                        };

                    throw new OAException( "FND",
                                           "IREP_SUBSCRIBE_ERR",
                                           messageToken );
                }

            }

        }

     /**
     * unSubscribeEvent - Unsubscribe to the business event passed as parameter.
     * @param pageContext
     * @param eventName Name of the business event
     */
    public static void unSubscribeEvent(OAPageContext pageContext, String eventName)
    {

        // Removes the event's subscription to the agent WF_BPEL_QAGENT.
        unSubscribeEvent(pageContext, eventName, "WF_BPEL_QAGENT");
    }

     /**
     * unSubscribeEvent - Unsubscribe to the business event passed as parameter.
     * @param pageContext
     * @param eventName Name of the business event
     * @param agentName Name of WF Agent
     */
    public static void unSubscribeEvent(OAPageContext pageContext, String eventName, String agentName)
    {
        // Checks the same preconditions as subscribeEvent. Then, only when isEventSubscribed says
        // a subscription exists, it deletes it and caches "N" for the event and agent pair.
        final String METHOD_NAME = CLASS_NAME + "unSubscribeEvent";
        IntegrationRepositoryUIAMImpl rootAM =(IntegrationRepositoryUIAMImpl) pageContext.getRootApplicationModule();

          String query = "select 1 from wf_agents where name =:1" ;


          ViewObject agentsVO;

            agentsVO = createDynamicVO(rootAM, query, "AgentsVO", new String[] {agentName});

            if (agentsVO.first() == null )
            {
                MessageToken[] messageToken = { new MessageToken( "AGENTNAME", agentName ) };
                throw new OAException( "FND",
                                       "IREP_AGENT_UNAVAIL",
                                       messageToken );
            }

            ViewObject eventsVO ;

            query = " select 1 from wf_events where name = :1";
            eventsVO = createDynamicVO(rootAM, query,"EventsVO",new String[] {eventName});
            if( eventsVO.first() == null)
            {

                MessageToken[] messageToken =
                    { new MessageToken( "EVENTNAME", eventName ) };
                throw new OAException( "FND",
                                       "IREP_EVENT_UNAVAIL",
                                       messageToken );
            }


        // Deletes every subscription that links the named event to the named agent. The agent
        // placeholder is written '#AGENT_NAME' with no closing '#', and the replace below uses
        // that same token, so the two must change together.
        String eventUnSubscrSql ="begin\n"+
                                  "delete from wf_event_subscriptions where event_filter_guid in(\n"+
                                 "select guid from wf_events where name = '#EVENT_NAME#') \n"+
                                 "and out_agent_guid in ( select guid from wf_agents where name = '#AGENT_NAME');\n"+
                                 "end;";


        OADBTransaction oadbTx = (OADBTransaction) rootAM.getOADBTransaction();

        Connection conn = (Connection) oadbTx.getJdbcConnection();

        CallableStatement cs = null;

        try
        {
            if( isEventSubscribed(pageContext, eventName, agentName)){

                // Names are placed inside SQL string literals, so quotes are doubled
                query =  eventUnSubscrSql.replace("#EVENT_NAME#", eventName.replace("'", "''")).replace("#AGENT_NAME", agentName.replace("'", "''"));
                cs = conn.prepareCall(query);
                cs.executeUpdate();
                // As in subscribeEvent, the commit goes straight to the JDBC connection.
                conn.commit();
                if( pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                {
                    pageContext.writeDiagnostics(METHOD_NAME, "Successfully deleted subscription for "
                                                 +eventName+":"+ agentName, OAFwkConstants.STATEMENT);
                }
                rootAM.putValue( "ISSUBSCRIBED" + eventName + agentName, "N");
            }

        }catch( Exception ex  )
        {
            String excStk = getStackTrace(ex);

            if( pageContext.isLoggingEnabled( OAFwkConstants.EXCEPTION))
            {
                pageContext.writeDiagnostics( METHOD_NAME, "Exception Stack Trace " + excStk, OAFwkConstants.EXCEPTION);
            }

            MessageToken[] messageToken = { new MessageToken( "EXCEPTION", ex.toString()),
                                            new MessageToken( "INTERFACENAME", eventName),
                                            new MessageToken( "AGENT_NAME", agentName)
            };

            throw new OAException( "FND",
                                   "IREP_UNSUBSCRIBE_ERR",
                                   messageToken );

        }
        finally
        {
            try
            {

                if( cs != null)
                    cs.close();
            }
            catch( Exception ex )
            {
                String excStk = getStackTrace(ex);
                if( pageContext.isLoggingEnabled( OAFwkConstants.EXCEPTION))
                {
                    pageContext.writeDiagnostics( METHOD_NAME, "Exception Stack Trace " + excStk, OAFwkConstants.EXCEPTION);
                }
                MessageToken[] messageToken = { new MessageToken( "EXCEPTION", ex.toString()),
                                                new MessageToken( "INTERFACENAME", eventName),
                                                new MessageToken( "AGENT_NAME", agentName)
                };

                throw new OAException( "FND",
                                       "IREP_UNSUBSCRIBE_ERR",
                                       messageToken );
            }
        }
    }

    /**
     * isEventSubscribed - This method checks if a particular business event is
     *                     subscribed to default agent or not.
     * @param pageContext
     * @param eventName Name of the business event
     * @return
     */
    public static boolean isEventSubscribed(OAPageContext pageContext, String eventName) {

       // Checks subscription against the agent WF_BPEL_QAGENT.
       return isEventSubscribed(pageContext, eventName, "WF_BPEL_QAGENT");
    }

    /**
     * Returns the cached ISSUBSCRIBED answer for this event and agent when there is one. Otherwise
     * it runs IsEventSubscribedVO with the event and agent as binds, counts the rows, and caches
     * "Y" or "N". A query failure becomes IREP_BES_SUB_STATUS_ERR.
     */
    public static boolean isEventSubscribed(OAPageContext pageContext, String eventName, String agentName)
    {
        final String METHOD_NAME = CLASS_NAME + "isEventSubscribed";
        boolean subscribed = false;
        int found = 0;

        IntegrationRepositoryUIAMImpl rootAM =(IntegrationRepositoryUIAMImpl) pageContext.getRootApplicationModule();
        String isSubscribed = (String) rootAM.getValue("ISSUBSCRIBED" + eventName + agentName);
        if (isSubscribed != null)
        {
            return "Y".equalsIgnoreCase(isSubscribed);
        }

        OAViewObject evenSubscribed = (OAViewObject)rootAM.findViewObject("IsEventSubscribedVO");
        try {
            evenSubscribed.setWhereClauseParam(0, eventName);
            evenSubscribed.setWhereClauseParam(1, agentName);
            evenSubscribed.executeQuery();
            found = evenSubscribed.getRowCount();
        }
        catch( Exception ex )
        {
            String excStk = getStackTrace(ex);

            if( pageContext.isLoggingEnabled(OAFwkConstants.EXCEPTION))
            {
                pageContext.writeDiagnostics( METHOD_NAME,
                                              "Exception Stack Trace " +
                                              excStk, OAFwkConstants.EXCEPTION);
            }

            String excMsg = ex.toString();

            MessageToken[] messageToken = { new MessageToken( "EXCEPTION", excMsg),
                                            new MessageToken("INTERFACENAME", eventName),
                                            new MessageToken( "AGENT_NAME", agentName)
            };

            throw new OAException( "FND",
                                   "IREP_BES_SUB_STATUS_ERR",
                                   messageToken );

        }

        if( pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        {
            pageContext.writeDiagnostics(METHOD_NAME,
                                         "Event Subscription Count {" + found + "} for "+eventName+":"
                                         + agentName, OAFwkConstants.STATEMENT);
        }
        // Any count above zero means subscribed, so two rows also give true.
        if( found != 0)
            subscribed = true;

        rootAM.putValue( "ISSUBSCRIBED" + eventName + agentName, subscribed?"Y":"N");
        return subscribed;
    }

    /**
     * getBPELWSDL - For a given class ID, this method gets the URL of BPEL's WSDL file
     * @param pageContext
     * @param classId
     * @return
     */
    public static String getBPELWSDL(OAPageContext pageContext, int classId )
    {
        // Returns the BPEL WSDL file URL from the SOA provider, cached per class under
        // "GETBPELWSDL". Cache hits return before any logging, and a null cached value counts as a
        // miss.
        final String METHOD_NAME = CLASS_NAME + "getBPELWSDL";

        IntegrationRepositoryUIAMImpl rootAM =(IntegrationRepositoryUIAMImpl) pageContext.getRootApplicationModule();
        String wsdlURL = null;
        wsdlURL = (String)rootAM.getValue("GETBPELWSDL" + Integer.toString(classId));
        if (wsdlURL != null)
        {
            return wsdlURL;
        }

        try
        {
            initProviderAccess();
            wsdlURL = mAccess.getBPELWSDLFileURL(classId);
            if( pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
            {
                pageContext.writeDiagnostics(METHOD_NAME, "Successfully got BPEL WSDL File URL {" + wsdlURL + "} for " + classId , OAFwkConstants.STATEMENT);
            }
            rootAM.putValue("GETBPELWSDL" + Integer.toString(classId), wsdlURL);
        }
        catch( Exception ex )
        {
            handleException( pageContext, "GETBPELWSDL", ex );
        }

        return wsdlURL;

    }

    /**
     * getBPELXML - For a given class ID, this method gets the URL of BPEL's XML file
     * @param pageContext
     * @param classId
     * @return
     */
    public static String getBPELXML(OAPageContext pageContext, int classId )
    {
        // Gets the BPEL XML file URL the same way as getBPELWSDL, with the cache key
        // "GETBPELXML"+classId and "GETBPELXML" as the error action.
        final String METHOD_NAME = CLASS_NAME + "getBPELXML";

        IntegrationRepositoryUIAMImpl rootAM =(IntegrationRepositoryUIAMImpl) pageContext.getRootApplicationModule();

        String xmlURL = null;

        xmlURL = (String)rootAM.getValue("GETBPELXML" + Integer.toString(classId));
        if (xmlURL != null)
        {
            return xmlURL;
        }
        try
        {
            initProviderAccess();
            xmlURL = mAccess.getBPELFileURL(classId);
            if( pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
            {
                pageContext.writeDiagnostics(METHOD_NAME, "Successfully got BPEL XML File URL {" + xmlURL + "} for " + classId , OAFwkConstants.STATEMENT);
            }
            rootAM.putValue("GETBPELXML" + Integer.toString(classId), xmlURL);
        }
        catch( Exception ex )
        {
            handleException( pageContext, "GETBPELXML", ex );
        }

        return xmlURL;
    }

    /**
     * getDownloadLocation - For a given class ID, this method gets the location of zipped service jar file
     * @param pageContext
     * @param classId
     * @return
     */
    public static String getDownloadLocation( OAPageContext pageContext, int classId )
    {
        // Gets the location of the service jar file from the SOA provider. It is cached under
        // "GETBPELFILELOCATION"+classId, and failures go through handleException with that same
        // label.
        final String METHOD_NAME = CLASS_NAME + "getDownloadLocation";

        IntegrationRepositoryUIAMImpl rootAM =(IntegrationRepositoryUIAMImpl) pageContext.getRootApplicationModule();
        String fileLoc = null;

        fileLoc = (String)rootAM.getValue("GETBPELFILELOCATION" + Integer.toString(classId));
        if (fileLoc != null)
        {
            return fileLoc;
        }

        try
        {
            initProviderAccess();
            fileLoc = mAccess.getBPELServiceJarLocation(classId);
            if( pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
            {
                pageContext.writeDiagnostics(METHOD_NAME, "Successfully got Download File Location {" + fileLoc + "} for " + classId , OAFwkConstants.STATEMENT);
            }
            rootAM.putValue("GETBPELFILELOCATION" + Integer.toString(classId), fileLoc);
        }

        catch( Exception ex )
        {
            handleException( pageContext, "GETBPELFILELOCATION", ex );
        }
        return fileLoc;

    }

    /**
     * Reads the file at the given location into a download row and redirects to the download page.
     * @param pageContext
     * @param location
     * @throws Exception
     */
    public static void downloadFile(OAPageContext pageContext, String location ) throws Exception {

        final String METHOD_NAME = CLASS_NAME + "downloadFile";

        // The stream is opened before the try, so a missing file throws FileNotFoundException and
        // there is nothing to close.
        File file = new File( location);
        InputStream  is = new FileInputStream(file);
        String fileName = file.getName();
        byte[] bytes = null;

          try {
            int offset = 0;
            int numRead = 0;
            // The buffer is sized from the file length cast to int. A file longer than
            // Integer.MAX_VALUE bytes would wrap to a wrong or negative size.
            int length = (int)file.length();
            bytes=new byte[length];
            // read may return fewer bytes than asked, so the loop keeps filling from offset until
            // the buffer is full or read returns -1 at end of file.
            while (offset < bytes.length
                   &&  (numRead = is.read(bytes, offset, bytes.length-offset)) >= 0) {
              offset += numRead;
            }
            // Ensure all the bytes have been read in
            if (offset < bytes.length) {
              throw new IOException("Could not completely read file "+fileName);
            }
          } finally {
            is.close();
          }

       // The bytes go into a new row of CompositeServiceDownloadVO1. Making it the current row
       // means the download reads this content through the VO and the DownloadContent attribute
       // named below.
       BlobDomain fileData = new BlobDomain(bytes);

        OAApplicationModule rootAMI = (OAApplicationModule)pageContext.getRootApplicationModule();

        OAViewObject fileVO = (OAViewObject)rootAMI.findViewObject("CompositeServiceDownloadVO1");
        fileVO.reset();

        Row newRow = fileVO.createRow();
        newRow.setNewRowState(Row.STATUS_INITIALIZED);
        newRow.setAttribute("DownloadContent", fileData);
        fileVO.insertRow(newRow);
        fileVO.setCurrentRow(newRow);

        // The extension is the last dot-separated token. "svc.jar" gives "application/jar", and a
        // name with no dot such as "README" gives "application/README". application/octet-stream
        // is used only when there are no tokens, as for a name made only of dots.
        StringTokenizer strTokens = new StringTokenizer(fileName,".");
        String fileExt = null;
        while (strTokens.hasMoreTokens())
        {
            fileExt = strTokens.nextToken();
        }

        String contentType = null;
        if (fileExt != null)
            contentType = "application/"+fileExt;
        else
            contentType = "application/octet-stream";

        if( pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)) {

           pageContext.writeDiagnostics( METHOD_NAME, "Downloading file {" + fileName + "} with Content Type {" + contentType + "}", OAFwkConstants.STATEMENT);
        }
        setDownloadContext(pageContext,rootAMI.getDefFullName(),fileVO.getFullName(),"DownloadContent",fileName,contentType);

    }

    public static void setDownloadContext( OAPageContext pageContext, String amDefName,
                                      String viewName, String viewAttribute, String fileName, String fileContentType)
    {
        // Gets the servlet request from the _SessionParameters data object to build a download
        // file name for the "Attachment" disposition. It then stores the AM definition, view
        // usage, attribute, file name, content type and client character set as session values,
        // and redirects to OADownload.jsp with the current transaction ID and retainAM=Y.
        DataObject m_sessionDictionary =
          (DataObject)pageContext.getNamedDataObject("_SessionParameters");
        javax.servlet.http.HttpServletRequest request =
          (javax.servlet.http.HttpServletRequest)m_sessionDictionary.selectValue(null,
          "HttpServletRequest");
        String nlsCompliantFileName =
          FileNameUtil.getDownloadableFileName(request, fileName, "Attachment");

        pageContext.putSessionValue("oaDownloadAmDefName", amDefName);
        pageContext.putSessionValue("oaDownloadViewUsageName", viewName);
        pageContext.putSessionValue("oaDownloadViewAttrName", viewAttribute);
        pageContext.putSessionValue("oaFileDownloadName", nlsCompliantFileName);
        pageContext.putSessionValue("oaFileContentType", fileContentType);
        pageContext.putSessionValue("oaDownloadCharSet", pageContext.getOANLSServices().getJAVAClientEncoding());

        try {
          pageContext.sendRedirect("OADownload.jsp?transactionid="+ pageContext.getTransactionId() +"&retainAM=Y");
        } catch (java.io.IOException ioe) {
          // A redirect IOException is rethrown as an OAException that carries only its message.
          throw new OAException(ioe.getMessage());
        }

    }

    public static void printablePageSetUpForSOA(OAPageContext pageContext, OAWebBean webBean) {

        // Hides the six SOA action buttons for the printable page. Each is searched for
        // recursively by name, and any that is not on the page is skipped.
        OASubmitButtonBean generateButtonBean =
            (OASubmitButtonBean)webBean.findIndexedChildRecursive("Generate");
        OASubmitButtonBean regenerateButtonBean =
            (OASubmitButtonBean)webBean.findIndexedChildRecursive("Regenerate");

        OASubmitButtonBean deployButtonBean =
            (OASubmitButtonBean)webBean.findIndexedChildRecursive("Deploy");
        OASubmitButtonBean redeployButtonBean =
            (OASubmitButtonBean)webBean.findIndexedChildRecursive("Redeploy");


        OASubmitButtonBean unDeployButtonBean =
            (OASubmitButtonBean)webBean.findIndexedChildRecursive("UnDeploy");
        OASubmitButtonBean publishButtonBean =
            (OASubmitButtonBean)webBean.findIndexedChildRecursive("Publish");
        if (generateButtonBean != null)
            generateButtonBean.setRendered(false);
        if (regenerateButtonBean != null)
            regenerateButtonBean.setRendered(false);
        if (deployButtonBean != null)
            deployButtonBean.setRendered(false);
        if (redeployButtonBean != null)
            redeployButtonBean.setRendered(false);
        if (unDeployButtonBean != null)
            unDeployButtonBean.setRendered(false);
        if (publishButtonBean != null)
            publishButtonBean.setRendered(false);
    }

    public static void printablePageSetUpForBES(OAPageContext pageContext, OAWebBean webBean) {

        // Hides the subscribe and unsubscribe buttons for the printable page, skipping any that
        // are not present.
        OASubmitButtonBean subscribeButtonBean =
            (OASubmitButtonBean)webBean.findIndexedChildRecursive("Subscribe");
        OASubmitButtonBean unSubscribeButtonBean =
            (OASubmitButtonBean)webBean.findIndexedChildRecursive("UnSubscribe");

        if( subscribeButtonBean != null)
            subscribeButtonBean.setRendered(false);
        if( unSubscribeButtonBean != null)
            unSubscribeButtonBean.setRendered(false);
    }


    public static void handleSOALayout(OAPageContext pageContext, OAWebBean webBean)
    {

        final String METHOD_NAME = CLASS_NAME + "handleSOALayout";

         // Decides which web service regions and buttons to show. Inputs are the first row of
         // InterfaceDetailsUIVO (which must have a row, or intRow.getScopeType throws), the
         // numeric InterfaceId session value, and the generated flag for SOAPSERVICEDOC. A scope
         // other than PUBLIC hides all three beans.
         OAStackLayoutBean  webserviceRN = (OAStackLayoutBean)webBean.findChildRecursive("WebServiceRN");
         OAHideShowHeaderBean webServiceOldRN =(OAHideShowHeaderBean)webBean.findIndexedChildRecursive("WebServiceOldRN");
         OAStackLayoutBean  btnRow = (OAStackLayoutBean)webBean.findChildRecursive("GenerateBtnRow");
         OAApplicationModuleImpl rootAM = (OAApplicationModuleImpl)pageContext.getRootApplicationModule();
         InterfaceDetailsUIVOImpl vo = (InterfaceDetailsUIVOImpl)rootAM.findViewObject("InterfaceDetailsUIVO");
         InterfaceDetailsUIVORowImpl intRow = (InterfaceDetailsUIVORowImpl)vo.first();
         String scopeType = intRow.getScopeType();

         int interfaceId;
         try {
             interfaceId = Integer.parseInt((String)pageContext.getSessionValue( "InterfaceId"));
         } catch (Exception ex ) {
             throw new OAException("Interface id is not numeric.");
         }

        // Log Interface Id and scope type
        if( pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
       {
           pageContext.writeDiagnostics( METHOD_NAME, "Interface ID - " + interfaceId + ", Scope Type - " +
                                         scopeType, OAFwkConstants.STATEMENT);


       }
       boolean generated = false;
       // The generated check runs before the scope test, so it also fills the AM cache for
       // non-public interfaces.
       generated = isWSDLGenerated( pageContext, interfaceId);



       // Handle depending upon local/public only
       if ("PUBLIC".equalsIgnoreCase( scopeType ))
       {
           if( webServiceOldRN != null )
           {
               // The profile is compared case-sensitively. "WSP" or "BOTH" shows the old region,
               // and "SOAP" or "BOTH" shows the button row. Example: "BOTH" on an inbound,
               // generated interface shows all three beans. A null profile hides all three.
               String providerOption = pageContext.getProfile( "FND_SOA_SERVICE_PROVIDER");
               if( pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
               {
                   pageContext.writeDiagnostics( METHOD_NAME, "Handling WSP WS Region for profile value" + providerOption + "} for Class ID "
                                                 + interfaceId, OAFwkConstants.STATEMENT);
               }
              // outbound interfaces hide all web service regions
              if( isInbound(rootAM,interfaceId)) {
                   if( providerOption != null &&
                       ( providerOption.equals( "WSP") ||
                        providerOption.equals( "BOTH")))
                   {
                       webServiceOldRN.setRendered(true);
                   }
                   else
                   {
                       webServiceOldRN.setRendered(false);
                   }

                   if( providerOption != null &&
                     (providerOption.equals( "SOAP") ||
                         providerOption.equals( "BOTH")))
                   {

                       // In this branch btnRow and webserviceRN are used without null checks, so
                       // both must exist on the page.
                       btnRow.setRendered(true);
                       if( generated )
                           webserviceRN.setRendered(true);
                       else
                           webserviceRN.setRendered(false);
                   }
                   else{
                       btnRow.setRendered(false);
                       webserviceRN.setRendered(false);
                   }
              }
              else {
                  btnRow.setRendered(false);
                  webServiceOldRN.setRendered(false);
                  webserviceRN.setRendered(false);
              }

           }
           else
           {

               if( pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
               {
                   pageContext.writeDiagnostics( METHOD_NAME, "Handling SOA WS Region for Class ID "
                                                 + interfaceId, OAFwkConstants.STATEMENT);
               }
               // With no old region, the button row is hidden only for a JAVA interface that fails
               // isServiceEnabled. The service region still follows the generated flag.
               if( intRow.getClassType().equalsIgnoreCase("JAVA") &&
                    !isServiceEnabled(pageContext, intRow.getClassType() ))
               {

                   btnRow.setRendered(false);

               }
               else
                {

                    btnRow.setRendered(true);
                }
               if( generated )
                   webserviceRN.setRendered(true);
               else
                   webserviceRN.setRendered(false);
           }


        }
       else
       {
           if( webServiceOldRN != null)
              webServiceOldRN.setRendered(false);
           if (webserviceRN != null)
               webserviceRN.setRendered(false);
           if (btnRow != null)
              btnRow.setRendered(false);

       }
        return;

    }

    /**
     * Uses the same layout rules for the WSP page, checking the generated flag for WEBSERVICEDOC.
     * A PUBLIC scope shows the button row and shows the service region only once the WSDL is
     * generated. Any other scope hides both beans when they exist.
     */
    public static void handleWSPLayout(OAPageContext pageContext, OAWebBean webBean)
    {

        final String METHOD_NAME = CLASS_NAME + "handleWSPLayout";

        OAStackLayoutBean  webserviceRN = (OAStackLayoutBean)webBean.findChildRecursive("WebServiceRN");
                 OAStackLayoutBean  btnRow = (OAStackLayoutBean)webBean.findChildRecursive("GenerateBtnRow");
        OAApplicationModuleImpl rootAM = (OAApplicationModuleImpl)pageContext.getRootApplicationModule();
        InterfaceDetailsUIVOImpl vo = (InterfaceDetailsUIVOImpl)rootAM.findViewObject("InterfaceDetailsUIVO");
        InterfaceDetailsUIVORowImpl intRow = (InterfaceDetailsUIVORowImpl)vo.first();
        String scopeType = intRow.getScopeType();

        int interfaceId;
        try {
            interfaceId = Integer.parseInt((String)pageContext.getSessionValue( "InterfaceId"));
        } catch (Exception ex ) {
            throw new OAException("Interface id is not numeric.");
        }

        // Log Interface Id and scope type
        if( pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
       {
           pageContext.writeDiagnostics( METHOD_NAME, "Interface ID - " + interfaceId + ", Scope Type - " +
                                         scopeType, OAFwkConstants.STATEMENT);


       }
       boolean generated = false;
       generated = isWSDLGenerated( pageContext, interfaceId, "WEBSERVICEDOC");



       // Handle depending upon local/public only
       if ("PUBLIC".equalsIgnoreCase( scopeType ))
       {
               if( pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
               {
                   pageContext.writeDiagnostics( METHOD_NAME, "Handling WSP WS Region for Class ID "
                                                 + interfaceId, OAFwkConstants.STATEMENT);
               }
                 btnRow.setRendered(true);
                if( generated )
                   webserviceRN.setRendered(true);
                else
                   webserviceRN.setRendered(false);

        }
       else
       {
           if (webserviceRN != null)
               webserviceRN.setRendered(false);
           if (btnRow != null)
              btnRow.setRendered(false);

       }
        return;

    }

    public static String[] getLkCodeList(OAPageContext pageContext, String lookupType){

        // Selects enabled lookup codes of the given type that are active today. Dates are
        // truncated to the day, and a null start or end date counts as open.
        String queryStmt = "SELECT lookup_code from fnd_lookups where lookup_type = :1and ENABLED_FLAG = 'Y'and trunc(sysdate,'dd')   >= nvl(trunc(START_DATE_ACTIVE,'dd'),trunc(sysdate,'dd')) and  trunc(sysdate,'dd') <= nvl(trunc(END_DATE_ACTIVE,'dd'),trunc(sysdate,'dd'))";
        OAApplicationModule am = pageContext.getRootApplicationModule();

        ViewObject serviceEnabledInterfacesVO = null;

        // The VO is named after the lookup type, for example FND_REP_SERVICE_ENABLEDVO. It is
        // created and executed only on the first call, and later calls read its rows again without
        // requerying, so lookup changes are not seen while the AM keeps the VO.
        serviceEnabledInterfacesVO = am.findViewObject(lookupType + "VO");
        String[] serviceEnabledStr = null;

        if (serviceEnabledInterfacesVO == null)
        {

            serviceEnabledInterfacesVO = am.createViewObjectFromQueryStmt(lookupType + "VO", queryStmt);
            serviceEnabledInterfacesVO.setWhereClauseParam(0, lookupType);
            serviceEnabledInterfacesVO.executeQuery();

        }

        // The array is sized from the row count and filled in row order. No rows gives a
        // zero-length array, so isServiceEnabled returns false.
        int noOfRows  = serviceEnabledInterfacesVO.getRowCount();
        serviceEnabledInterfacesVO.reset();
        Row row;

        int i = 0;
        serviceEnabledStr = new String[noOfRows];

        while(serviceEnabledInterfacesVO.hasNext())
        {
            row = serviceEnabledInterfacesVO.next();
            serviceEnabledStr[i] = (String)row.getAttribute(0);
            i++;
        }

        return serviceEnabledStr;
    }
    public static int  getSequenceNumber(OADBTransaction mTx, String sequenceName) {
        // The sequence name is concatenated into the statement. Each call consumes one value of
        // the sequence. -1 is returned only if the query yields no row.
        String sql =  "SELECT " + sequenceName + ".NEXTVAL FROM SYS.DUAL";
        ResultSet rs = null;
        PreparedStatement pStmt = mTx.createPreparedStatement(sql, 1);
        try {
            rs = pStmt.executeQuery();
            if (rs.next()) {
                int seqVal = rs.getInt(1);
                return seqVal;
            } else
             return -1;
        } catch (SQLException sqle) {
            throw OAException.wrapperException(sqle);
        } finally {
            try {
                pStmt.close();
            } catch (Exception e) {
                throw OAException.wrapperException(e);
            }
        }

    }  
    
    /**
     * Prints the whole stack trace into a string and keeps at most the first 500 characters. "..."
     * is always appended, so a 120-character trace comes back as 123 characters and a long one as
     * 503.
     */
    public static String getStackTrace(Throwable throwable)
    {
       StringWriter writer = new StringWriter();
       PrintWriter printWriter = new PrintWriter(writer);
       throwable.printStackTrace(printWriter);
       String trace = writer.getBuffer().toString();
       return trace.substring(0, Math.min(500, trace.length())) + "...";
    }

}
