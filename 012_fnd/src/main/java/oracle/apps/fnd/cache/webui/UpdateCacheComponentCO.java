/*
 * Backs the create and update pages for cache components: processRequest loads the component named
 * by the compID parameter, and processFormRequest handles the Apply and Cancel buttons. On Apply
 * it checks the loader class and the business event names, building error text in two buffers. It
 * reports any errors, then validates the timeout, commits and returns to the summary page. Cancel
 * rolls back and goes to the same page. The transaction is committed only after every check has
 * passed.
 */
package oracle.apps.fnd.cache.webui;

import com.sun.java.util.collections.ArrayList;

import java.io.Serializable;
import java.lang.reflect.Modifier;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.jtf.cache.CacheCompDBInvDiagnostics;

/**
 * Controller for create and update cache component pages.
 */
public class UpdateCacheComponentCO extends OAControllerImpl
{
  public static final String RCS_ID=
   "$Header: UpdateCacheComponentCO.java 120.4 2006/09/04 07:29:47 asmith noship $";
  public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    // The id may be null, for example on the create page, and is passed as it is to the
    // application module, which sets up the view object.
    String CompId = pageContext.getParameter("compID");
    Serializable[] param = {CompId};
    am.invokeMethod("initCreateUpdateViewCacheComponentVO", param);
  }

 /**
  * Procedure to handle form submissions for form elements in
  * a region.
  * @param pageContext the current OA page context
  * @param webBean the web bean corresponding to the region
  */

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    if(pageContext.getParameter("Apply") != null)
    {
      OAMessageTextInputBean timeOutAfter =
        (OAMessageTextInputBean)(webBean.findChildRecursive("TimeOutAfter"));
      // An empty buffer means its check passed, and later steps test the length instead of keeping
      // separate flags.
      StringBuffer loader = new StringBuffer();
      StringBuffer event  = new StringBuffer();
      Class loaderClass = null;
      String loaderClassName = pageContext.getParameter("LoaderClassName");
      try
      {
        // Passing false loads the class without running its static initializers, using this
        // controller's class loader.
        loaderClass = Class.forName(loaderClassName, false,
                        UpdateCacheComponentCO.class.getClassLoader());
      } // try
      catch(ClassNotFoundException e)
      {
        loader.append(pageContext.getMessage(
            "FND", "FND_CACHE_LOADER_NOTFOUND",
            new MessageToken[] { new MessageToken("LOADER", loaderClassName) }
        ));
      } // catch
      // The loader buffer is still empty here only if the class was found, so loaderClass is set
      // for the checks below.
      if(loader.length() == 0)
      {
        try
        {
          // Interfaces, arrays, primitives and abstract classes are sent to the same no-arg
          // message as classes that declare no parameterless constructor.
          if (loaderClass.isInterface() || loaderClass.isArray() ||
              loaderClass.isPrimitive() ||
              Modifier.isAbstract(loaderClass.getModifiers()))
          {
            throw new InstantiationException(loaderClassName);
          }
          // This looks up a parameterless constructor declared by the class itself, whatever its
          // visibility, and throws NoSuchMethodException if there is none.
          loaderClass.getDeclaredConstructor(new Class[0]);
        }
        catch (NoSuchMethodException noArg)
        {
          loader.append(pageContext.getMessage(
              "FND", "FND_CACHE_LOADER_NOARG",
              new MessageToken[] { new MessageToken("LOADER", loaderClassName) }
          ));
        }
        catch (InstantiationException noArg)
        {
          loader.append(pageContext.getMessage(
              "FND", "FND_CACHE_LOADER_NOARG",
              new MessageToken[] { new MessageToken("LOADER", loaderClassName) }
          ));
        }
        catch(Exception ex)
        {
        }
      }

      CacheCompDBInvDiagnostics cacheCompDBInvDiagnostics =
        new  CacheCompDBInvDiagnostics();

      String dbEventName =
        pageContext.getParameter("BusinessEventName");

      // A null parameter becomes an empty string, so the tokenizer is always built. For example
      // "a;b" yields "a" and "b", while ";;" yields no tokens.
      StringTokenizer tokenizer   =
        new  StringTokenizer(dbEventName == null ? "" : dbEventName, ";");

      // When there are no tokens, the raw value is checked once instead; a null or blank value
      // leaves the buffer unchanged.
      if (tokenizer.hasMoreTokens())
      {
       while (tokenizer.hasMoreTokens())
       {
         event = checkDBEventName(tokenizer.nextToken(), pageContext, event);
       }
      }
      else
        event = checkDBEventName(dbEventName,pageContext,event);

      String eventMessage = new String();
      if(event.length() > 0)
      {
        String eventString = event.toString();
        // For example, "A, B, " becomes "A, B" before it is put into the message.
        eventString = eventString.substring
          (0,(eventString.length() -2));   // remove the last ", "
        eventMessage =
          pageContext.getMessage(
              "FND", "FND_CACHE_BUSINESS_EVENT",
              new MessageToken[] { new MessageToken("DBEVENT", eventString) }
          );
      }
      // The loader and event errors are gathered into one list so that they can be raised
      // together, before the timeout value is looked at.
      ArrayList peerExceptions = new ArrayList();
      if(loader.length() > 0)
        peerExceptions.add(new OAException(loader.toString(), OAException.ERROR));
      if(eventMessage.length() > 0)
        peerExceptions.add(new OAException(eventMessage, OAException.ERROR));

      OAException.raiseBundledOAException(peerExceptions);

      try
      {
        int timeOutAfterValue = Integer.parseInt(timeOutAfter.getValue(pageContext).toString());
        // Negative values go through the same path as text that is not a number, so "-5" and "abc"
        // both roll back and raise the invalid-integer message.
        if (timeOutAfterValue < 0)
        {
          // throw number format exception when value < 0
          throw new NumberFormatException();
        }
      }
      catch(NumberFormatException e)
      {
        am.getTransaction().rollback();
        throw new OAException("FND", "FND_CACHE_INVALID_INT_VALUE");
      }

      String CompKey = pageContext.getParameter("compKey");
      // The commit comes only after all validation has passed, and compKey only fills the
      // confirmation message.
      am.getTransaction().commit();
      MessageToken[] tokens =  { new MessageToken("COMPONENT_KEY", CompKey) };
      OAException confirmMessage = new OAException
                                ( "FND", "FND_CACHE_COMP_UPDATE_SUCCESS",
                                   tokens, OAException.CONFIRMATION, null );
      pageContext.putDialogMessage(confirmMessage);
      // Cached view object rows are cleared so that the summary page reloads the updated
      // component.
      am.clearVOCaches(null, true);
      pageContext.forwardImmediately(
        "OA.jsp?page=/oracle/apps/fnd/cache/webui/CacheComponentSummaryPG", null,
        (byte) 0, "", null, true , "N"
      );
    }
    if(pageContext.getParameter("Cancel") != null)
    {
      am.getTransaction().rollback();
      pageContext.forwardImmediately(
        "OA.jsp?page=/oracle/apps/fnd/cache/webui/CacheComponentSummaryPG", null,
        (byte) 0, "", null, true , "N"
      );
    }
  }
  /**
   * Adds the name to s, followed by ", ", when the name is non-blank and passes the "-1"
   * comparison on its event id. It returns the same buffer, so calls can be chained across tokens.
   */
  private StringBuffer checkDBEventName
                          (String dbEventName, OAPageContext pageContext,StringBuffer s)
  {
    CacheCompDBInvDiagnostics cacheCompDBInvDiagnostics =
        new  CacheCompDBInvDiagnostics();

    if((dbEventName != null)&&

       !dbEventName.trim().equals("")&&

       (cacheCompDBInvDiagnostics.getDBEventId(dbEventName) =="-1"))
      s.append(dbEventName + ", ");
    return s;
  }
}
