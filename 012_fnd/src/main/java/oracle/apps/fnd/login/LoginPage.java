/*
 * Static helpers behind the login page. They keep a cache of LoginInfo objects per language code
 * and a LangImage array loaded once from FND_LANGUAGES and FND_LANGUAGES_TL. They also detect PDA
 * agents and pick a language from an Accept-Language header. The OAPageContext overloads derive a
 * WebAppsContext from the page's application module and delegate to the WebAppsContext versions.
 * Both caches are static and are never cleared, so once filled they are served without reading
 * messages or the database again.
 */
package oracle.apps.fnd.login;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Types;
import java.util.Hashtable;

import javax.servlet.jsp.PageContext;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.Languages;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.sso.Utils;
import oracle.cabo.share.agent.Agent;
import oracle.cabo.ui.ServletRenderingContext;
import oracle.jdbc.OraclePreparedStatement;
import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.framework.OAFwkConstants;

public class LoginPage
{
  public static final String RCS_ID="$Header: LoginPage.java 120.15 2008/01/08 12:09:58 devuser2 ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Maps each language code to its LoginInfo. It is created lazily on the first getLoginInfo call,
   * and entries are never removed.
   */
  private static Hashtable loginInfoHash =null;
  /**
   * Declared volatile and assigned only after the whole array is built, so a reader sees either
   * null or a fully filled array.
   */
  private static volatile LangImage languageImagesInfo[]=null;

  /**
   * A get-or-create lookup keyed by the exact code. Keys are not case-normalized, so "AB" and "ab"
   * build and cache two separate LoginInfo objects. A second call with "AB" returns the same
   * object as the first.
   */
  public static LoginInfo getLoginInfo( WebAppsContext ctx, String langCode )
  {
    String methodName="oracle.apps.fnd.login.LoginPage.getLoginInfo.webApps";

    Utils.writeToLog( methodName, "Language: " +langCode, ctx );
    LoginInfo loginInfoInCurrLang;

    // The first call creates the table and builds the entry directly, without a lookup. Later
    // calls look up the code first and build only on a miss.
    if( loginInfoHash==null )
    {
      Utils.writeToLog( methodName, "Initiating LoginHash first time", ctx );
      loginInfoHash = new Hashtable();
      //if not found create and initiate
      loginInfoInCurrLang = new LoginInfo(ctx, langCode);
      loginInfoHash.put(langCode, loginInfoInCurrLang);
    }
    else
    {
      Utils.writeToLog( methodName, "LoginHash not empty Checkin if LoginInfo available", ctx );
      //"Else Checkout the Hash with LangCode as Name"
      loginInfoInCurrLang = (LoginInfo)loginInfoHash.get(langCode);

      if(loginInfoInCurrLang==null)
      {
        Utils.writeToLog( methodName, "LoginHash not empty adding new LoginInfo to Hash", ctx );
        //if not found create and initiate
        loginInfoInCurrLang = new LoginInfo(ctx, langCode);
        loginInfoHash.put(langCode, loginInfoInCurrLang);
      }
    }

    Utils.writeToLog( methodName+"End", "Returning LoginInfo in:"+loginInfoInCurrLang.getLangCode()+" Language", ctx );
    return loginInfoInCurrLang;
  }

  /**
   * Resolves the context from the page and bean, then uses the same cache as the WebAppsContext
   * overload.
   */
  public static LoginInfo getLoginInfo( OAPageContext pageContext, OAWebBean webBean, String langCode )
  {
    WebAppsContext ctx = getWebAppsContext(pageContext, webBean);
    Utils.writeToLog( "oracle.apps.fnd.login.getLoginInfo,pageContext", "Language: " +langCode, ctx );

    if( ctx == null )
    {
      throw new RuntimeException( "Unable to establish WebAppsContext in LoginUtil" );
    }

    return getLoginInfo( ctx, langCode );
  }

  public static LangImage[] getLangImagesArray( OAPageContext pageContext, OAWebBean webBean )
  {
    return getLangImagesArray(getWebAppsContext(pageContext, webBean));
  }

  /**
   * Wraps the JSP page context in a rendering context and returns true only when its agent exists
   * and reports type 2. Any other agent, or no agent, gives false.
   */
  public static boolean isAgentPDA(PageContext context) throws Exception
  {

    boolean isPDA = false;

    Agent agent = null;

    ServletRenderingContext renderingContext = new ServletRenderingContext(context);
    if(renderingContext!=null)
    {
      agent = renderingContext.getAgent();

      // agent type 2 is a PDA
      if (agent!=null && (agent.getAgentType() == 2))
      {
        isPDA=true;
      }
    }
    else
    {
      throw new Exception("Invalid Rendering Context");
    }

    return isPDA;
  }
  /**
   * Loads the array once and caches it. Its length is the count from Languages, and each distinct
   * LANGUAGE_CODE in the query takes the next slot in code order. Rows that repeat a code add more
   * descriptions to that slot, keyed by T.LANGUAGE. For example, rows (AA, AA, d1), (AA, BB, d2)
   * and (BB, AA, d3) give slot 0 for AA with descriptions under AA and BB, and slot 1 for BB. A
   * code beyond the array length raises ArrayIndexOutOfBoundsException, which the catch wraps.
   */
  public static LangImage[] getLangImagesArray( WebAppsContext wctx )
  {
    String methodName="oracle.apps.fnd.login.LangImage.getLangImages(WebAppsContext)";

    if(languageImagesInfo==null)
    {
      Utils.writeToLog( methodName, "Computing laguage image info for first time", wctx );

      Languages languages = new Languages(wctx);

      languages.getLanguages();

      int langCount=languages.getCount();

      // This local shadows the static field, so the partly built array is never visible to other
      // callers until it is assigned at the end.
      LangImage languageImagesInfo[] = new LangImage[langCount];

      String sql="SELECT";
      sql+=" B.LANGUAGE_CODE,";
      sql+=" B.NLS_LANGUAGE,";
      sql+=" T.LANGUAGE,";
      sql+=" T.DESCRIPTION";
      sql+=" FROM";
      sql+=" FND_LANGUAGES_TL T,";
      sql+=" FND_LANGUAGES B ";
      sql+=" WHERE";
      sql+=" B.LANGUAGE_CODE = T.LANGUAGE_CODE";
      sql+=" AND B.INSTALLED_FLAG IN ('I', 'B')"; // include the base language
      // The ordering keeps each code's rows together, which the change-of-code test in the loop
      // depends on.
      sql+=" ORDER BY B.LANGUAGE_CODE";

      OraclePreparedStatement pStmt=null;
      Connection conn=null;
      ResultSet rs=null;

      try{
        conn = Utils.getConnection(wctx);

        pStmt = (OraclePreparedStatement) conn.prepareStatement(sql);
        // These Oracle JDBC hints give each column's type and maximum size: 4 for the code, 30 for
        // each name and 255 for the description.
        pStmt.defineColumnType(1,Types.VARCHAR,4);
        pStmt.defineColumnType(2,Types.VARCHAR,30);
        pStmt.defineColumnType(3,Types.VARCHAR,30);
        pStmt.defineColumnType(4,Types.VARCHAR,255);
        rs=pStmt.executeQuery();

        String currentLangCode="";
        // Starting at -1 with an empty current code makes the first non-null code move to slot 0.
        int index=-1;

        while(rs.next())
        {
          String language_code=rs.getString(1);
          String language_name=rs.getString(2);
          String desc_language=rs.getString(3);
          String description=rs.getString(4);

          Utils.writeToLog( methodName, "Loading:  "+language_code+" "+language_name+" "+desc_language+" "+description, wctx );
          // A new slot opens only when the code differs from the previous row's. A null code falls
          // into the else branch and adds its description to the current slot.
          if((language_code!=null)&&!(language_code.equals(currentLangCode)))
          {
            index=index+1;
            Utils.writeToLog( methodName, "Creating LangImages Object",wctx );
            languageImagesInfo[index]=new LangImage();
            languageImagesInfo[index].setLangCode(language_code);
            languageImagesInfo[index].setLangName(language_name);
            // For code "AB" this gives /OA_MEDIA/nlsab_a.gif for the active image and
            // /OA_MEDIA/nlsab.gif for the inactive one.
            languageImagesInfo[index].setActiveLangImageName("/OA_MEDIA/"+"nls"+language_code.toLowerCase()+"_a.gif");
            languageImagesInfo[index].setInActiveLangImageName("/OA_MEDIA/"+"nls"+language_code.toLowerCase()+".gif");

            languageImagesInfo[index].addLangDescIn(desc_language,description);
            currentLangCode=language_code;
          }
          else
          {
            // adding more descriptions
            Utils.writeToLog( methodName, "Adding more desc", wctx );
            languageImagesInfo[index].addLangDescIn(desc_language,description);
          }
        }  //end of while loop control
      }catch(Exception e)
      {
        // Any failure is rethrown unchecked with the stack trace as text. The static field stays
        // null, so the next call tries the load again.
        throw new RuntimeException("Exception Occurred :: "+Utils.getExceptionStackTrace(e));
      }
      finally
      {
        // Errors while closing are ignored so that they cannot hide the result or the exception
        // from the try block.
        try
        {
          if(rs!=null)
          {
            rs.close();
          }
          if(pStmt!=null)
          {
            pStmt.close();
          }
        }
        catch(Exception e){}
      }
      LoginPage.languageImagesInfo = languageImagesInfo;
    }
    else
    {
      Utils.writeToLog( methodName, "Using cached language Image info array", wctx );
    }
    // The local array is out of scope here, so this reads the static field, which was either just
    // set or already cached.
    return languageImagesInfo;
  }

  /**
   * Passes the header to Utils.getPreferedLang and returns its result unchanged. The logging only
   * runs when the context's log has that level enabled.
   */
  public static String getAppsLangFromBrowser(String acceptLangHeader,WebAppsContext wctx)
  {

    String methodName="oracle.apps.fnd.login.LoginPage.getAppsLangFromBrowser";
    String returnVal=null;

    if(((AppsLog)wctx.getLog()).isEnabled(Log.PROCEDURE))
    {
      Utils.writeToLog( methodName, "BEGIN", wctx, Log.PROCEDURE );
      Utils.writeToLog( methodName, "acceptLangHeader :: "+acceptLangHeader, wctx, Log.PROCEDURE );
    }

    returnVal=Utils.getPreferedLang(acceptLangHeader,wctx);

    if(((AppsLog)wctx.getLog()).isEnabled(Log.STATEMENT))
    {
      Utils.writeToLog( methodName, "END returnVal :: "+returnVal, wctx );
    }
    return returnVal;

  }

  /**
   * Reaches the apps context through the bean's application module and its OA transaction. It
   * casts each step to the WebAppsContext-bearing implementation types.
   */
  private static WebAppsContext getWebAppsContext( OAPageContext pageContext, OAWebBean webBean )
  {
    if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
    {
      pageContext.writeDiagnostics("oracle.apps.fnd.login.LoginPage", "Begin:", OAFwkConstants.STATEMENT);
    }

    OAApplicationModule am = pageContext.getApplicationModule(webBean);

    OADBTransactionImpl oaDBImpl = (OADBTransactionImpl)am.getOADBTransaction();

    WebAppsContext ctx = (WebAppsContext)oaDBImpl.getAppsContext();
    Utils.writeToLog( "oracle.apps.fnd.login.LoginPage.getwebappscontext", "End of getwebAppsContext", ctx );
    return ctx;
  }

}
