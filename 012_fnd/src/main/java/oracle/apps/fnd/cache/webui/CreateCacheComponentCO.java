/*
 * Runs the create-cache-component page inside a transaction unit named CreateCacheCompTxn, so a
 * commit happens only on a Submit made while that unit is open. The first render starts the unit,
 * creates an empty row in CreateUpdateViewCacheComponentVO and sets defaults. Back navigation into
 * an open unit rolls back and returns to the summary page with a warning. Submit checks that the
 * loader class exists and can be instantiated, and that each business event name resolves; any
 * problems are raised together. It then inserts the HA component rows, commits, ends the unit and
 * forwards to CacheComponentSummaryPG, and Cancel rolls back and leaves the same way.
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
import oracle.apps.fnd.framework.webui.TransactionUnitHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.jtf.cache.CacheCompDBInvDiagnostics;

public class CreateCacheComponentCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: CreateCacheComponentCO.java 120.7 2006/09/04 07:31:44 devuser1 noship $";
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

    // The unit is started on every render that is not a back navigation, including renders that
    // follow a form submission.
    if (!pageContext.isBackNavigationFired(false))
    {
      TransactionUnitHelper.startTransactionUnit(pageContext, "CreateCacheCompTxn");

     if (!pageContext.isFormSubmission())
      {
       // The distributed mode choice is hidden only on the initial, non-submit render.
       OAMessageChoiceBean DistFlag = (OAMessageChoiceBean)
       webBean.findIndexedChildRecursive("DistributedModeFlag");
       DistFlag.setRendered(false);         		

       // The row is created only on the non-submit render, so a redisplay after a submit keeps the
       // existing row instead of adding another.
       am.invokeMethod("createEmptyRowInCreateUpdateViewCacheComponentVO");

       OAMessageChoiceBean timeOutAfterMC = (OAMessageChoiceBean)webBean.findChildRecursive("TimeOutAfterMC");

        // Defaults for a new component: timeout "0" and time type "it".
        timeOutAfterMC.setValue(pageContext, "0");
        ((OAMessageChoiceBean)webBean.findChildRecursive("TimeType")).setValue(pageContext, "it");
      }
    } 
    else
    {
      // The pending changes are rolled back and the unit ended before the warning is queued and
      // the user is sent to the summary page.
      if (TransactionUnitHelper.isTransactionUnitInProgress(pageContext,
                                    "CreateCacheCompTxn", true))
      {
        am.getTransaction().rollback();
        TransactionUnitHelper.endTransactionUnit(pageContext, "CreateCacheCompTxn");

        OAException warningMessage = new OAException("FND", "FND_CACHE_COMP_CREATE_BB_ERROR",
                                                   null, 
                                                   OAException.WARNING, 
                                                   null);
        pageContext.putDialogMessage(warningMessage);

        pageContext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/cache/webui/CacheComponentSummaryPG",
                                          null, (byte) 0,
                                          "", null, true, "N");
      }
    }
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

    //If Submit button is clicked
    if (pageContext.getParameter("Submit") != null)
    {
      // A Submit that arrives without an open unit (ended by back navigation, a Cancel or an
      // earlier Submit) falls to the else branch, which rolls back instead of committing.
      if (TransactionUnitHelper.isTransactionUnitInProgress(pageContext, "CreateCacheCompTxn", true))
      {
      StringBuffer loader = new StringBuffer();
      StringBuffer event = new StringBuffer();
      Class c = null;
      String loaderClassName = pageContext.getParameter("LoaderClassName");
      // Check the validity of the loader name.
      try
      {
        // The false argument loads the class without running its static initialisers, using this
        // controller's class loader. A missing class leaves c null and puts the not-found text in
        // loader.
        c = Class.forName(loaderClassName, false,
                          CreateCacheComponentCO.class.getClassLoader());
      } 
      catch(ClassNotFoundException e) 
      {
        loader.append(pageContext.getMessage("FND","FND_CACHE_LOADER_NOTFOUND",
                      new MessageToken[]{new MessageToken("LOADER",loaderClassName)}));
      }
      
      // The instantiability check runs only when the class was found, since c is null otherwise.
      if (loader.length() == 0) // Loader can be found
      {
        // Check that the loader class can be instantiated
        try
        {
          // Interfaces, arrays, primitives and abstract classes cannot be instantiated. They get
          // the same no-argument message as a class that lacks a declared no-argument constructor.
          if (c.isInterface() || c.isArray() || c.isPrimitive() ||
              Modifier.isAbstract(c.getModifiers()))
          {
            throw new InstantiationException();
          }
          // getDeclaredConstructor with an empty parameter list finds a no-argument constructor of
          // any visibility, and throws NoSuchMethodException when there is none.
          c.getDeclaredConstructor(new Class[0]);
        }
        
        catch(InstantiationException i) 
        {
          loader.append(pageContext.getMessage("FND","FND_CACHE_LOADER_NOARG",
                                     new MessageToken[]{new MessageToken("LOADER",loaderClassName)}));
        }
        catch(NoSuchMethodException i) 
        {
          loader.append(pageContext.getMessage("FND","FND_CACHE_LOADER_NOARG",
                                     new MessageToken[]{new MessageToken("LOADER",loaderClassName)}));
        }
        catch(Exception i)
        {
        }
      }
      
      //Now check databases events,it contains single or multiple database events separated by ";"
      String dbEventName = pageContext.getParameter("BusinessEventName");
      // A null field becomes an empty string; entries are split on ";" and empty pieces are
      // skipped.
      StringTokenizer str = new StringTokenizer(dbEventName == null ? "" : dbEventName,";");
    
      // When splitting yields no token, the raw value is still passed in; checkDBEventName ignores
      // null or blank names, so nothing is reported for them.
      if(str.hasMoreTokens())
      {
        while (str.hasMoreTokens())
          event = checkDBEventName(str.nextToken(),pageContext,event);
      }
      else
        event = checkDBEventName(dbEventName,pageContext,event);
      
      String s = new String();
      if (event.length() > 0)
      {
        String eventString = event.toString();
        // Strips the trailing ", " added after the last bad name, e.g. "EVT_A, EVT_B, " becomes
        // "EVT_A, EVT_B" for the DBEVENT token.
        eventString = eventString.substring(0,eventString.length()-2);
        s = pageContext.getMessage("FND","FND_CACHE_BUSINESS_EVENT",new MessageToken[]{new MessageToken("DBEVENT",eventString)});
      }
      
      // Loader and event errors are gathered as peer exceptions and raised together as one bundled
      // error before any row is inserted or committed.
      ArrayList peerExceptions = new ArrayList();
      if (loader.length() > 0)
        peerExceptions.add(new OAException(loader.toString(),OAException.ERROR));
      if (s.length() > 0)
        peerExceptions.add(new OAException(s,OAException.ERROR));
      OAException.raiseBundledOAException(peerExceptions);
    
      
        //get Cache Component ID
        String CaCompId  = am.findViewObject("CreateUpdateViewCacheComponentVO").
                                 getCurrentRow().getAttribute("CaCompId").toString();

        //get cache generic flag
        String CacheGenFlag = am.findViewObject("CreateUpdateViewCacheComponentVO").
                                 getCurrentRow().getAttribute("CacheGenericFlag").toString();

        String AppID = pageContext.getParameter("HiddenApplicationId");

        //Create new row in InsertRowsInHA_CompVO
        Serializable[] params1 = {CacheGenFlag, AppID, CaCompId};
        // The argument order is generic flag, application id, component id, taken from the current
        // row and the HiddenApplicationId parameter.
        am.invokeMethod("insertRowsInHA_CompVO",params1);
        
        // The commit covers the row created on the first render together with the rows inserted
        // just above.
        am.getTransaction().commit();

        MessageToken[] tokens = {new MessageToken("COMPONENT_KEY",
                                                  (String) am.findViewObject("CreateUpdateViewCacheComponentVO").getCurrentRow().getAttribute("ComponentKey"))};

        OAException confirmMessage = new OAException("FND",
                                                     "FND_CACHE_COMP_CREATE_SUCCESS",
                                                     tokens,
                                                     OAException.CONFIRMATION,
                                                     null);
        pageContext.putDialogMessage(confirmMessage);   
 
       // The unit is ended only after a successful commit, so an error raised above leaves it open
       // for a corrected resubmit.
       TransactionUnitHelper.endTransactionUnit(pageContext, "CreateCacheCompTxn");
       
        pageContext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/cache/webui/CacheComponentSummaryPG",
                                       null, (byte) 0,
                                       "", null, true, "N");  
      }
      else
      {
        // Reached when Submit arrives with no open transaction unit; pending changes are discarded
        // and the user returns to the summary page with a warning.
        am.getTransaction().rollback();

        OAException warningMessage = new OAException("FND", "FND_CACHE_COMP_CREATE_BB_ERROR",
                                                   null, 
                                                   OAException.WARNING, 
                                                   null);
        pageContext.putDialogMessage(warningMessage);     
         
        pageContext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/cache/webui/CacheComponentSummaryPG",
                                      null, (byte) 0,
                                      "", null, true, "N");
      }         
    }

    //if "Cancel" button is clicked
    if(pageContext.getParameter("Cancel") != null)
    {
      // The rollback runs whether or not the unit is open; ending the unit is guarded because it
      // may already have been closed.
      am.getTransaction().rollback();
      
      if (TransactionUnitHelper.isTransactionUnitInProgress(pageContext, "CreateCacheCompTxn", true))
      {
       TransactionUnitHelper.endTransactionUnit(pageContext, "CreateCacheCompTxn");
      }
       
      pageContext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/cache/webui/CacheComponentSummaryPG",
                                      null, (byte) 0,
                                      "", null, true, "N");
    }
  }
  
  /**
   * Appends dbEventName followed by ", " to s when the name is non-blank and the diagnostics
   * lookup returns "-1" for it. Null or blank names, and names with any other result, leave s
   * unchanged. The same buffer is returned.
   */
  private StringBuffer checkDBEventName(String dbEventName, OAPageContext pageContext, StringBuffer s)
  {
    CacheCompDBInvDiagnostics cacheCompDBInvDiagnostics = new CacheCompDBInvDiagnostics();
    if (dbEventName!=null && !dbEventName.trim().equals("") && "-1".equals(cacheCompDBInvDiagnostics.getDBEventId(dbEventName)))
    {   
      s.append(dbEventName + ", ");
    }
    return s;
  }
}
