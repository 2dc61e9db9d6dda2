package oracle.apps.fnd.preferences.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.ProfileStore;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.navigate.webui.OANavigateUtil;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.functionSecurity.Node;
import oracle.apps.fnd.functionSecurity.Resp;
import oracle.apps.fnd.functionSecurity.SecurityGroup;
import oracle.apps.fnd.profiles.Profiles;
import oracle.apps.fnd.sso.SSOManager;
import oracle.apps.fnd.sso.SessionMgr;
import oracle.apps.fnd.sso.Utils;
import oracle.cabo.ui.action.FirePartialAction;
import oracle.cabo.ui.beans.form.OptionBean;
import oracle.cabo.ui.beans.message.MessageChoiceBean;
import oracle.cabo.ui.data.DataObject;

/**
 * Controller for Preferences Page.
 */
public class PreferencesPageCO extends OAControllerImpl {
    public static final String RCS_ID =
        "$Header: PreferencesPageCO.java 120.20.12010000.10 2010/04/05 10:07:34 sette ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.preferences.webui");


    private static final String _oldPasswordField = "OldPassword";
    private static final String _newPasswordField = "NewPassword";
    private static final String _newPassword2Field = "ConfirmPassword";

    private static final String _RESETTODEFAULT = "ResetToDefault";
    private static final String _CANCEL_BUTTON = "Cancel";
    /**
     * This request parameter and session key supply the Cancel destination when no referer is
     * known.
     */
    private static final String BACKURL_PARAM = "_backurl";


    // param values and prefixes
    private static final String _YES = "Y";
    private static final String _successWPassword = "P";

    // sql statements
    private static final String _SQL_UPDATE_USER =
        "BEGIN fnd_user_pkg.user_synch(:1); END;";

    private static final String _SQL_UPDATE_CACHE =
        "BEGIN icx_portlet.updCacheByUser(:1); END;";

    private static final String _SQL_UPDATE_MAIL =
        "BEGIN fnd_preference.put (:1, 'WF', 'MAILTYPE', :2); END;";

    private static final String _SQL_UPDATE_KNOWNAS =
        "update FND_USER set DESCRIPTION=:1 where USER_NAME= :2";

    /**
     * These are transaction keys for pending changes that are not profiles. They are read back by
     * processFormRequest and cleared on each render.
     */
    private static final String _KNOWNAS = "_KNOWNAS";
    private static final String _NEW_NOTIF = "_NEW_NOTIF";
    private static final String _NEW_ICX_SESSIONS_LANG =
        "_NEW_ICX_SESSIONS_LANG";


    private static final String _CLIENT_TIMEZONE_ID = "CLIENT_TIMEZONE_ID";
    private static final String _FND_NATIVE_CLIENT_ENCODING =
        "FND_NATIVE_CLIENT_ENCODING";
    private static final String _ICX_PREFERRED_CURRENCY =
        "ICX_PREFERRED_CURRENCY";
    private static final String _JTF_PROFILE_DEFAULT_CURRENCY =
        "JTF_PROFILE_DEFAULT_CURRENCY";
    private static final String _ICX_ACCESSIBILITY_FEATURES =
        "ICX_ACCESSIBILITY_FEATURES";
    private static final String _ICX_LANGUAGE = "ICX_LANGUAGE";
    private static final String _ICX_DATE_FORMAT_MASK = "ICX_DATE_FORMAT_MASK";
    private static final String _ICX_NUMERIC_CHARACTERS =
        "ICX_NUMERIC_CHARACTERS";
    private static final String _ICX_TERRITORY = "ICX_TERRITORY";


    /**
     * The order of this array must match dropdownItemNames in processRequest. Every entry is
     * saved, reset and cleared by key.
     */
    private static final String[] _PROFILES =
    { _CLIENT_TIMEZONE_ID, _FND_NATIVE_CLIENT_ENCODING,
      _JTF_PROFILE_DEFAULT_CURRENCY, _ICX_PREFERRED_CURRENCY,
      _ICX_ACCESSIBILITY_FEATURES, _ICX_LANGUAGE, _ICX_DATE_FORMAT_MASK,
      _ICX_NUMERIC_CHARACTERS, _ICX_TERRITORY
    };


    private static final String _SPACE = " ";
    private static final String _NO_VALUE = "";

    // separator of the start page profile value parts
    private static final String _SEP = "$$$";
    /**
     * The value format is described where it is built in processFormRequest.
     */
    private static final String _START_PAGE_PROFILE =
        "APPLICATIONS_START_PAGE";

    //Javascript Event
    private static final String _CHANGE_RESP_EVENT = "changeResp";
    private static final String _CHANGE_FUNC_EVENT = "changefunc";

    //Drop down List Items.
    private static final String _RESP_PICKLIST = "respsPickList";
    private static final String _FUNCTION_PICKLIST = "functionsPickList";
    //Region Name.
    private static final String _START_PAGE_RN = "StartPageRN";


    // get all the available fwd function destinations
    // into the pickdown list
    private void populateFunctions(MessageChoiceBean functionsPickList,
                                   FunctionSecurity fs,
                                   Node currentMenu) {
        // Walks the menu tree depth first and lists only functions of the web-launchable types
        // below, by user name, with the function code as the value. Entries with a null or empty
        // prompt are skipped together with their whole submenu.
        if (currentMenu == null) {
            return;
        }
        int childCount = currentMenu.getChildCount();

        for (int i = 0; i < childCount; i++) {
            Node childEntry = (Node)currentMenu.getChildAt(i);
            String childPrompt = childEntry.getPrompt();

            if (childPrompt != null) {
                if (!"".equals(childPrompt)) {
                    if (childEntry.isFunction()) {
                        Function curFunc =
                            fs.getFunction(childEntry.getFunctionID());
                        String type = curFunc.getType();

                        if ("WWW".equals(type) || "WWK".equals(type) ||
                            "JSP".equals(type) || "SERVLET".equals(type) ||
                            "FORM".equals(type) || "INTEROPJSP".equals(type) ||
                            "ADFX".equals(type)) {
                            functionsPickList.addOption(curFunc.getUserFunctionName(),
                                                        curFunc.getFunctionName());
                        }
                    } else {
                        populateFunctions(functionsPickList, fs, childEntry);
                    }
                }
            }
        }
    }

    // returns if the url is relative or uses the http or https scheme
    private static boolean _isWebUrl(String url) {
        StringBuffer sb = new StringBuffer(url.length());
        for (int i = 0; i < url.length(); i++) {
            char c = url.charAt(i);
            if (c > ' ') {
                sb.append(c);
            }
        }
        String s = sb.toString().toLowerCase();
        int colon = s.indexOf(':');
        if (colon == -1) {
            return true;
        }
        // A '/', '?' or '#' before the first colon means the colon sits in a path, query or
        // fragment, so the URL is relative. For example, "/p?a=b:c" returns true. Any real scheme
        // other than http or https returns false.
        for (int i = 0; i < colon; i++) {
            char c = s.charAt(i);
            if (c == '/' || c == '?' || c == '#') {
                return true;
            }
        }
        String scheme = s.substring(0, colon);
        return "http".equals(scheme) || "https".equals(scheme);
    }

    // returns if the user is the guest user...
    public boolean _isGuestUser(OAPageContext pageContext, String userName) {
        // If the guest name cannot be read, the user is treated as not a guest.
        String guestUserName = "";
        try {
            guestUserName = Utils.getGuestUserName();
        } catch (Exception e) {
            return false;
        }
        if (userName != null) {
            if (userName.equals(guestUserName)) {
                return true;
            }
        }
        return false;
    }

    // force redirect to the login page when the guest user
    // accesseds this page ...
    private static void _redirectImmediatelyToLoginPage(OAPageContext pageContext) {
        String loginUrl = SSOManager.getLoginUrl();
        pageContext.redirectImmediately(loginUrl);
    }

    // refresh the txn field ...
    private static void _resetParams(OADBTransactionImpl txn) {
        // initialize these fields
        txn.removeValue(_NEW_ICX_SESSIONS_LANG);
        // Clears every pending-change key at the start of each render. _saveProfiles and the form
        // handling treat a non-null value under these keys as a change to save, so stale values
        // from an earlier request must not survive.
        txn.removeValue(_KNOWNAS);
        txn.removeValue(_NEW_NOTIF);
        // go through all the profile values
        for (int i = 0; i < _PROFILES.length; i++) {
            txn.removeValue(_PROFILES[i]);
        }
    }

    // method to reset password fields
    private static void _resetPasswordFields(OAPageContext pageContext,
                                             OAWebBean webBean) {
        // old password
        OAMessageTextInputBean item;
        // Password fields are always blanked, so entered passwords are never redisplayed. Each
        // field must exist in the page, or the cast result is null and setText fails.
        item =
    (OAMessageTextInputBean)webBean.findIndexedChildRecursive(_oldPasswordField);
        item.setText(pageContext, "");
        // new password
        item =
    (OAMessageTextInputBean)webBean.findIndexedChildRecursive(_newPasswordField);
        item.setText(pageContext, "");
        // confirm password
        item =
    (OAMessageTextInputBean)webBean.findIndexedChildRecursive(_newPassword2Field);
        item.setText(pageContext, "");
    }


    /**
     * Procedure to display the Page.
     */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean) {

        // The guest check runs before super.processRequest, so the guest user is redirected to
        // login before any of the page is built.
        String userName = pageContext.getUserName();

        if (_isGuestUser(pageContext, userName)) {
            _redirectImmediatelyToLoginPage(pageContext);
            return;
        } else {
            super.processRequest(pageContext, webBean);
        }

        FunctionSecurity fs = pageContext.getFunctionSecurity();

        OAApplicationModule am = pageContext.getApplicationModule(webBean);
        OADBTransactionImpl txn =
        (OADBTransactionImpl)am.getOADBTransaction();
        AppsContext ctx = txn.getAppsContext();
        ProfileStore profileStore = ctx.getProfileStore();
        String userId = String.valueOf(txn.getUserId());
        //
        // do a reset if required
        _resetPasswordFields(pageContext, webBean);
        // reset the txn paramters
        _resetParams(txn);
        Profiles profiles = new Profiles(ctx);

        // This array is indexed in parallel with _PROFILES, so both must keep the same order and
        // length. The null at index 2 means JTF_PROFILE_DEFAULT_CURRENCY has no dropdown and is
        // skipped.
        String[] dropdownItemNames =
        { "TimeZone", "Encoding", null, "Currency", "AccessibilityDropDown",
          "PreferredLanguage", "DateFormat", "NumberFormat", "Territory"
        };
        for (int i = 0; i < _PROFILES.length; i++) {
            // get the profile value
            String pValue = profiles.getSiteLevelProfile(_PROFILES[i]);
            String dropdownItemName = dropdownItemNames[i];
            // Blank options are removed only for profiles that have a site-level value, so a
            // cleared user value still resolves to something.
            if (pValue == null || dropdownItemName == null) {
                continue;
            }

            // the profile has a site level value ...
            OAMessageChoiceBean choiceBean =
            (OAMessageChoiceBean)webBean.findIndexedChildRecursive(dropdownItemName);
            if (choiceBean == null) {
                continue;
            }
            // we shouldn't allow blank values
            // to be an option ...
            choiceBean.setAllowBlankValue(false);
        }

        //if page is loaded with back navigation fetch the url from
        //the PREF_BACK_BUTTON_URL else get it from the session value
        String refererURL = null;
        if (pageContext.isBackNavigationFired(false)) {
            refererURL =
                    String.valueOf(pageContext.getSessionValueDirect("PREF_BACK_BUTTON_URL"));
            pageContext.putSessionValueDirect("prefBackUrl", refererURL);
        }

        refererURL = (refererURL == null) ? (String)pageContext.getSessionValueDirect("prefBackUrl") : refererURL;
        String cancelURL = refererURL;

        // now check if the "_backURL" was passed as url parameter:
        // this is typically done by portal.
        // this value of "_backURL" will be given tmore primacy than
        // the "Referer" parameter value
        // because the navigation will have at least one intermediate hope.
        // i.e. Portal->Preferences->?

        // check if portal mode and "_backURL" is not null
        if (pageContext.isPortal()) {
            // check if the _backurl parameter is specified in the
            // request
            String backUrlParam = pageContext.getParameter(BACKURL_PARAM);
            // A _backurl parameter is used only in portal mode, and only if _isWebUrl accepts it.
            // Otherwise the referer taken from the session stays.
            if (backUrlParam != null && _isWebUrl(backUrlParam)) {
                cancelURL = backUrlParam;
            }
        }

        cancelURL =
                (cancelURL == null) ? (String)pageContext.getSessionValueDirect(BACKURL_PARAM) :
                cancelURL;
        String portalURL = null;
        //fetch the portal url from _backurl attribute
        if (cancelURL != null &&
            cancelURL.indexOf("_userOrSSWAPortalUrl") != (-1)) {
            // Everything after "_userOrSSWAPortalUrl=" up to the end of the cancel URL is taken as
            // the portal URL. This assumes the parameter is last and directly followed by '='. The
            // result is decoded before being stored in the session.
            portalURL =
                    cancelURL.substring(cancelURL.indexOf("_userOrSSWAPortalUrl") +
                                        "_userOrSSWAPortalUrl=".length(),
                                        cancelURL.length());
            portalURL = OAUrl.decode(pageContext, portalURL);
            pageContext.putSessionValueDirect("_userOrSSWAPortalUrl", portalURL);
        }

        // finally, if all our attempts for cancel URL prove fruitless
        // go back to start page
        cancelURL = (cancelURL == null) ? "{@@RETURN_TO_MENU}" : cancelURL;

        // Renaming these parameters to _JUNK means returning via Cancel does not carry the old
        // language. For example, "?language_code=US" becomes "?_JUNK=US".
        cancelURL = OACommonUtils.replace(cancelURL, "language_code", "_JUNK");
        cancelURL = OACommonUtils.replace(cancelURL, "lang_code", "_JUNK");

        OAButtonBean cancelButton =
        (OAButtonBean)webBean.findChildRecursive(_CANCEL_BUTTON);
        cancelButton.setDestination(cancelURL);
        // disable breadcrumbs
        (pageContext.getPageLayoutBean()).setBreadCrumbEnabled(false);

        // see if the password change link should be shown ..
        // call the SSO method to find this out ..
        boolean isPasswordChangeable = true;
        // If the SSO check fails, the page falls back to local password change.
        try {
            isPasswordChangeable = SSOManager.isPasswordChangeable(userName);
        } catch (Exception e) {
        }
        OALinkBean ssoPwdChangeBean =
        (OALinkBean)webBean.findIndexedChildRecursive("ChangePwdLink");

        // Exactly one of the two password paths is shown. When SSO does not allow a change here,
        // the local fields are hidden and the link points to the SSO change-password URL, with
        // this page as both return targets.
        if (!isPasswordChangeable) {
            // the ssoPwdChangeBean link is used for application specific password change
            OAWebBean localPwdChangeRN =
                webBean.findIndexedChildRecursive("LocalPwdChangeRN");
            localPwdChangeRN.setRendered(false);
            // call the sso url for showing the SSO managed applications
            String preferencesLink =
                fs.getRunFunctionURL(fs.getFunction("ICX_SSWA_USER_PREFERENCES"), null,
                                     fs.getSecurityGroup(txn.getSecurityGroupId()),
                                     "&OAPF=Y&menu=Y");
            String ssoChangePasswordLink =
                SSOManager.getChangePasswordUrl(preferencesLink,
                                                preferencesLink);

            ssoPwdChangeBean.setDestination(ssoChangePasswordLink);
        } else {
            ssoPwdChangeBean.setRendered(false);
        }

        pageContext.getProfile("SIGNON_PASSWORD_CASE");
        String signonpwdcase = pageContext.getProfile("SIGNON_PASSWORD_CASE");

        String one = "1";
        // When SIGNON_PASSWORD_CASE is "1", the password hint is hidden.
        if (one.equals(signonpwdcase)) {
            webBean.findChildRecursive("passwordHint").setRendered(false);
        }


        // see if we should render the SSO region
        // if the mode is PHP mode do not render the ".. and Password"
        // label ...
        DataObject mdo =
        (DataObject)pageContext.getNamedDataObject("_SessionParameters");
        HttpServletRequest request =
        (HttpServletRequest)mdo.selectValue(null, "HttpServletRequest");
        if (SessionMgr.isPHPMode(request)) {
            webBean.findIndexedChildRecursive("SSOSectionHideShow").setRendered(false);
        } else {
            OAWebBean ssoRN =
                webBean.findChildRecursive("SSOSectionHideShow");
            // create the accountsetting region...
            OAWebBean accountSettingRN =
                createWebBean(pageContext, "/oracle/apps/fnd/sso/webui/AccountSettingsSectionRN",
                              null, true);
            if ((ssoRN != null) && (accountSettingRN != null)) {
                ssoRN.addIndexedChild(accountSettingRN);
            }
        }

        // The start page section appears only when the user may set APPLICATIONS_START_PAGE at
        // user level. processFormRequest and _resetToDefault apply the same test before saving it.
        if (profiles.isProfileUserLevelEnabled(_START_PAGE_PROFILE) ==
            false) {
            webBean.findIndexedChildRecursive("StartPageHDRN").setRendered(false);
        } else {
            String functionCodeSel = null;
            String appShortNameSel = null;
            String respKeySel = null;

            String startPagePValue =
                profileStore.getProfile(_START_PAGE_PROFILE);

            // obtain the list of responsibilites we should be presenting to the user
            Resp[] resps = OANavigateUtil.getSSWAResponsibilities(fs);

            String picklist = pageContext.getParameter(_RESP_PICKLIST);
            String func = pageContext.getParameter(_FUNCTION_PICKLIST);

            if (!((startPagePValue == null) || "".equals(startPagePValue))) {

                // StringTokenizer treats each '$' as a separate delimiter, and runs of them
                // collapse. The value must have at least three tokens, or nextToken throws
                // NoSuchElementException. A fourth token, the security group key written on save,
                // is ignored here.
                StringTokenizer st =
                    new StringTokenizer(startPagePValue, _SEP);
                // function, application and responsibility come first
                functionCodeSel = st.nextToken();
                appShortNameSel = st.nextToken();
                respKeySel = st.nextToken();

                // find this in the set of responsibilities
                // based on which we need to pick a value
                // for the responsibility picklist ...
                if ((picklist == null) || ("".equals(picklist))) {
                    for (int x = 0; x < resps.length; x++) {
                        if (resps[x].getRespKey().equals(respKeySel)) {
                            // Responsibility option values are 1-based positions in resps, and "0"
                            // is the blank option. For example, resps[0] is option "1". This
                            // numbering must match the options built below and the lookup in
                            // processFormRequest.
                            picklist = String.valueOf(x + 1);
                            break;
                        }
                    }

                    if ((func == null) || ("".equals(func))) {
                        func = functionCodeSel;
                    }
                }
            }


            MessageChoiceBean respsPickList =
                new MessageChoiceBean(_RESP_PICKLIST);
            int ldc = 0;
            String l = Integer.toString(ldc);
            if (l.equals(picklist)) {
                respsPickList.setShortDesc("Responsibility is not set");
            } else if (picklist == null) {
                respsPickList.setShortDesc("Responsibility is not set");
            } else if (null != picklist) {
                // parseInt throws on a non-numeric value. Any value above resps.length fails on
                // the array access.
                int picklistOption = Integer.parseInt(picklist);
                respsPickList.setShortDesc("Responsibility is set as " +
                                           resps[picklistOption -
                                                 1].getRespName());
            }

            //populate the resps picklist
            //the choice selected by default depends on
            //how the profile value was set
            String respSelIndex =
                pageContext.getParameter(_RESP_PICKLIST);
            int respSelInd = 0;

            // After Reset to Default, the submitted selection is ignored. The selection then comes
            // from the responsibility key in the profile, found in the loop below.
            if ((respSelIndex != null) &&
                (pageContext.getParameter(_RESETTODEFAULT) == null)) {
                respsPickList.setSelectedValue(respSelIndex);
                respSelInd = Integer.parseInt(respSelIndex);
            }

            OptionBean option = new OptionBean("", "0");
            respsPickList.addOption(option);

            if (resps != null) {
                // go through all the resps ...
                for (int i = 0, iP1 = 1; i < resps.length; i++, iP1++) {
                    Resp resp = resps[i];
                    String ind = String.valueOf(iP1);
                    option = new OptionBean(resp.getRespName(), ind);

                    if ((respSelIndex == null) && (respKeySel != null) &&
                        (respKeySel.equals(resp.getRespKey()))) {
                        respsPickList.setSelectedIndex(iP1);
                        respSelInd = iP1;
                    }

                    respsPickList.addOption(option);
                }
            }

            respsPickList.setPrimaryClientAction(new FirePartialAction(_CHANGE_RESP_EVENT,
                                                                       true,
                                                                       null));

            webBean.findIndexedChildRecursive(_START_PAGE_RN).addIndexedChild(respsPickList);


            // populate the list of functions that can be set in the
            // picklist
            MessageChoiceBean functionsPickList =
                new MessageChoiceBean(_FUNCTION_PICKLIST);
            functionsPickList.setPrimaryClientAction(new FirePartialAction(_CHANGE_FUNC_EVENT,
                                                                           true,
                                                                           null));
            option = new OptionBean("", "");
            functionsPickList.addOption(option);

            // the function picklist needs to be populated
            // based on the responsibility that has been selected
            if (respSelInd > 0) {
                // The function list is filled only for the selected responsibility. With index 0,
                // the blank choice, it holds just the empty option.
                Resp respSel = resps[respSelInd - 1];

                long respId = respSel.getRespID();
                long respAppId = respSel.getRespApplID();
                long secGrpId = 0;

                if (respSel.getSecurityGroup() != null) {
                    secGrpId =
                            respSel.getSecurityGroup().getSecurityGroupID();
                }

                // obtain the tree based on the resp and security group
                Node rootMenu =
                    OANavigateUtil.getMenuTreeforSelectedNode(fs, respId,
                                                              respAppId,
                                                              secGrpId, -1,
                                                              -1);

                populateFunctions(functionsPickList, fs, rootMenu);
            }

            // A null functionCodeSel means the start page profile was empty. When the blank
            // responsibility is chosen, a previously saved function is hidden, so the two lists do
            // not disagree.
            if (functionCodeSel == null) {
                functionsPickList.setShortDesc("Page Function is not set");
            } else if (l.equals(picklist)) {
                //if responsibility is not selected, then do not show function that is already set.
                //Instead show the add "page function is not set" in the short description and show the drop down list
                func = null;
                functionsPickList.setShortDesc("Page Function is not set");
            }

            if ((null != func) && !("".equals(func))) {
                Function curFunc = fs.getFunction(func);
                functionsPickList.setSelectedValue(func);
                functionsPickList.setShortDesc("Page Function is set to " +
                                               curFunc.getUserFunctionName());
            }

            // Obtain the region and add the functions picklist
            webBean.findIndexedChildRecursive(_START_PAGE_RN).addIndexedChild(functionsPickList);
        }

        // initialize the PreferencesVO (to fetch user preferences)
        // and other lookup VOs (charsets and accessibilities)
        String SessionId = pageContext.getSessionId();
        // The session id is passed so initQuery refreshes the user's profile values instead of
        // reading cached ones.
        Serializable[] params = { SessionId };

        OAViewObject vo =
        (OAViewObject)am.findViewObject("PreferencesVO");
        // we pass a session id so that the user's profile is refreshed
        // and populated afresh.
        vo.invokeMethod("initQuery", params);
        am.invokeMethod("initFndLookupAccessibilitiesVO");
        am.invokeMethod("initFndLookupCharSetsVO");

        // set the tip for the notification email style
        // use the defined language for the notification text
        OAMessageChoiceBean choiceBean =
        (OAMessageChoiceBean)webBean.findIndexedChildRecursive("PreferredLanguage");
        // The notification tip names the language currently selected in PreferredLanguage.
        String defLang = choiceBean.getSelectionText(pageContext);
        //
        choiceBean =
    (OAMessageChoiceBean)webBean.findIndexedChildRecursive("NotificationStyle");
        MessageToken[] tokens =
        { new MessageToken("DEF_LANG", defLang) };
        String notifTip =
            pageContext.getMessage("FND", "FND_NOTIF_TIP", tokens);
        choiceBean.setTip(notifTip);
    }

    public void processFormRequest(OAPageContext pageContext,
                                   OAWebBean webBean) {
        super.processFormRequest(pageContext, webBean);
        String event = pageContext.getParameter("event");

        // Changing the responsibility or the function only redraws the page. processRequest then
        // rebuilds the function list for the new responsibility, and nothing is saved.
        if (_CHANGE_RESP_EVENT.equals(event)) {
            pageContext.forwardImmediatelyToCurrentPage(null, true, "Y");
        }

        if (_CHANGE_FUNC_EVENT.equals(event)) {
            pageContext.forwardImmediatelyToCurrentPage(null, true, "Y");
        }

        String userName = pageContext.getUserName();

        OAApplicationModule am = pageContext.getApplicationModule(webBean);
        OADBTransactionImpl txn =
        (OADBTransactionImpl)am.getOADBTransaction();
        AppsContext ctx = txn.getAppsContext();
        Profiles profiles = new Profiles(ctx);
        ProfileStore profileStore = ctx.getProfileStore();
        String userId = String.valueOf(txn.getUserId());
        String pValue = null;
        OAException message = null;
        StringBuffer bufError = null;
        String smErrors = null;

        String oPasswd = null;
        String nPasswd = null;
        String cPasswd = null;

        boolean oPasswdSet = false;
        boolean nPasswdSet = false;
        boolean cPasswdSet = false;

        // form submit - we should determine which button was clicked.
        // if the clicked button was not the reset to default, we need to perform
        // the update operation
        if (pageContext.getParameter(_RESETTODEFAULT) != null) {
            // user clicked reset button
            _resetToDefault(pageContext, webBean, txn, ctx, profileStore,
                            profiles, userId, userName);
        } else if (pageContext.getParameter("Apply") != null) {
            // The values are read before the fields are cleared. Clearing keeps entered passwords
            // from being shown again, whatever the outcome.
            oPasswd = pageContext.getParameter(_oldPasswordField);
            nPasswd = pageContext.getParameter(_newPasswordField);
            cPasswd = pageContext.getParameter(_newPassword2Field);

            // reset the password fields
            _resetPasswordFields(pageContext, webBean);
            //
            oPasswdSet = ((oPasswd != null) && !"".equals(oPasswd.trim()));
            // Whitespace-only input counts as unset. All three fields must be given to change the
            // password.
            nPasswdSet = ((nPasswd != null) && !"".equals(nPasswd.trim()));
            cPasswdSet = ((cPasswd != null) && !"".equals(cPasswd.trim()));

            // The error stack is cleared before the call, so the failure message holds only this
            // change's errors.
            if (oPasswdSet && nPasswdSet && cPasswdSet) {
                // first clear error stack
                ctx.getErrorStack().clear();
                // call the appsmanager api to change the password ..
                boolean isSaveSucess =
                    ctx.getSessionManager().changePassword(userName,
                                                           oPasswd,
                                                           nPasswd,
                                                           cPasswd);
                // A failed password change throws, so the start page and profile saves below are
                // skipped for this request.
                if (isSaveSucess == false) {
                    //
                    bufError = new StringBuffer(16);

                    // get the error stack ..
                    smErrors = ctx.getErrorStack().getAllMessages();

                    // message
                    bufError.append(" password. ").append(smErrors);
                    MessageToken[] tokens =
                    { new MessageToken("FAILURE", bufError.toString()) };
                    //
                    throw new OAException("FND", "FND_UPDATE_FAILED",
                                          tokens, OAException.ERROR,
                                          null);
                } else {
                    // On success, a confirmation is queued and processing continues with the other
                    // preferences.
                    message =
                            new OAException("FND", "FND_UPDATE_PASSWORD_SUCCESS", null,
                                            OAException.CONFIRMATION, null);
                    pageContext.putDialogMessage(message);
                }

            } else if (oPasswdSet || nPasswdSet || cPasswdSet) {
                // not all of the passwords fields were set ...
                throw new OAException("FND", "ICX_PWD_CHG_INVALID", null,
                                      OAException.ERROR, null);
            }

            if (profiles.isProfileUserLevelEnabled(_START_PAGE_PROFILE)) {
                //update the start page
                pValue = null;
                // determine the function code selected
                String functionCodeSel =
                    pageContext.getParameter(_FUNCTION_PICKLIST);
                //determine the responsibility selected ..
                if (!(functionCodeSel == null || "".equals(functionCodeSel))) {
                    //check which resp was selected
                    String respSelIndex =
                        pageContext.getParameter(_RESP_PICKLIST);
                    // An empty function or responsibility index 0 leaves pValue null, which clears
                    // a previously saved start page.
                    int respSelInd =
                        (respSelIndex == null) ? 0 : Integer.parseInt(respSelIndex);

                    if (respSelInd > 0) {
                        //NOTE: The Preferences Page VO should not be used for getting
                        //resp keys etc. because it will not iterate through the high resp keys
                        //test case: File|Home as user SYSADMIN. The File link will not go through the
                        //high resp keys, while Home link will.
                        FunctionSecurity fs =
                            pageContext.getFunctionSecurity();
                        //get the value selected ..
                        Resp[] resps = OANavigateUtil.getSSWAResponsibilities(fs);
                        // The index is 1-based against the same list processRequest used to build
                        // the options.
                        Resp respSel = resps[respSelInd - 1];
                        String appShortNameSel =
                            respSel.getApplShortName();
                        String respKeySel = respSel.getRespKey();
                        String securityGroupKey = null;
                        SecurityGroup securityGroup =
                            respSel.getSecurityGroup();

                        if (securityGroup != null) {
                            securityGroupKey =
                                    securityGroup.getSecurityGroupKey();
                        }

                        StringBuffer startPageBuf = null;
                        if (securityGroupKey != null) {
                            // The start page profile is stored as
                            // function$$$application$$$respKey, with $$$securityGroupKey appended
                            // when the responsibility has a group. For example,
                            // "F$$$APP$$$RESP$$$STANDARD". The read side in processRequest depends
                            // on this order.
                            startPageBuf =
                                    new StringBuffer().append(functionCodeSel).append(_SEP).append(appShortNameSel).append(_SEP).append(respKeySel).append(_SEP).append(securityGroupKey);
                        } else {
                            startPageBuf =
                                    new StringBuffer().append(functionCodeSel).append(_SEP).append(appShortNameSel).append(_SEP).append(respKeySel);
                        }

                        pValue = startPageBuf.toString();
                    }
                }

                // set the profile here
                String startPagePValueOld =
                    profileStore.getProfile(_START_PAGE_PROFILE);
                // The profile is saved only when the value changed, with null treated as its own
                // value: null to value, value to null, or two different strings.
                if (((startPagePValueOld != null) && (pValue == null)) ||
                    ((startPagePValueOld == null) && (pValue != null)) ||
                    ((startPagePValueOld != null) && (pValue != null) &&
                     (!startPagePValueOld.equals(pValue)))) {
                    //set only if they are different.
                    _saveProfile(pageContext, txn, ctx, profileStore,
                                 userId, _START_PAGE_PROFILE, pValue);
                }
            }

            // update the profiles
            _saveProfiles(pageContext, txn, ctx, profileStore, userId);
        }


        // This block runs for both Apply and Reset to Default. Both leave pending values in the
        // transaction and need the same writes, commit and refresh.
        if (pageContext.getParameter(_RESETTODEFAULT) != null ||
            pageContext.getParameter("Apply") != null) {
            PreparedStatement pstmt = null;
            // if there is a new "knownas"
            String knownAs = (String)txn.getValue(_KNOWNAS);

            // The description is updated only when a new value was recorded for this request.
            if (knownAs != null) {
                pstmt =
                        txn.createPreparedStatement(_SQL_UPDATE_KNOWNAS, 1);

                try {
                    // set the values of the bind variables ...
                    pstmt.setString(1, knownAs);
                    pstmt.setString(2, userName);

                    // now execute this statement
                    pstmt.executeUpdate();
                } catch (Exception e) {
                    throw new OAException(_SQL_UPDATE_KNOWNAS +
                                          e.getMessage());
                } finally {
                    try {
                        if (pstmt != null) {
                            pstmt.close();
                        }
                    } catch (Exception e) {
                    }
                }
            }

            // if there is a new notification style
            String newNotif = (String)txn.getValue(_NEW_NOTIF);

            if (newNotif != null) {
                _saveEmailStyle(pageContext, webBean, txn, userName,
                                newNotif);
            }

            //
            String langCode = null;
            String nlsLang = null;

            // if the language has changed, we need to set
            // values of lang_code, and nls_lang
            String lang2 = (String)txn.getValue(_NEW_ICX_SESSIONS_LANG);
            if (lang2 == null) {
                lang2 = pageContext.getParameter("CurrentLanguage");
            }
            // The pending language value, or else CurrentLanguage, looks like "langCode;nlsLang",
            // for example "US;AMERICAN". Missing parts are taken from the language profile.
            if (lang2 != null) {
                StringTokenizer st = new StringTokenizer(lang2, ";");
                langCode = st.hasMoreTokens() ? st.nextToken() : null;
                nlsLang = st.hasMoreTokens() ? st.nextToken() : null;
            }
            if (nlsLang == null) {
                nlsLang = profileStore.getProfile(_ICX_LANGUAGE);
                langCode = ctx.getLangCode(nlsLang);
            }

            // if the language has changed, refresh the language codes
            // in the session
            if (txn.getValue(_NEW_ICX_SESSIONS_LANG) != null ||
                txn.getValue(_ICX_DATE_FORMAT_MASK) != null ||
                txn.getValue(_ICX_TERRITORY) != null ||
                txn.getValue(_ICX_NUMERIC_CHARACTERS) != null) {
                // The NLS context is refreshed when the language, date format, territory or
                // numeric characters changed. The new effective values are read from the profile
                // store, after the saves above.
                String dateFormat =
                    profileStore.getProfile(_ICX_DATE_FORMAT_MASK);
                String territory = profileStore.getProfile(_ICX_TERRITORY);
                String numericChar =
                    profileStore.getProfile(_ICX_NUMERIC_CHARACTERS);
                ((WebAppsContext)ctx).setNLSContext(langCode, nlsLang,
                                                    dateFormat, nlsLang,
                                                    numericChar, null,
                                                    territory);
            }


            // call fnd_user_pkg.user_synch

            pstmt = txn.createPreparedStatement(_SQL_UPDATE_USER, 1);
            // user_synch runs on every Apply or Reset, whether or not anything changed.
            try {
                // set the values of the bind variables ...
                pstmt.setString(1, userName);
                // now execute this statement
                pstmt.execute();
            } catch (Exception e) {
                throw new OAException(_SQL_UPDATE_USER + e.getMessage());
            } finally {
                try {
                    if (pstmt != null) {
                        pstmt.close();
                    }
                } catch (Exception e) {
                }
            }


            // if the language/date format/territory has changed
            if (txn.getValue(_NEW_ICX_SESSIONS_LANG) != null ||
                txn.getValue(_ICX_DATE_FORMAT_MASK) != null ||
                txn.getValue(_ICX_TERRITORY) != null) {
                // The portlet cache is refreshed only for language, date format or territory. A
                // change to numeric characters alone does not trigger it.
                pstmt =
                        txn.createPreparedStatement(_SQL_UPDATE_CACHE, 1);
                try {
                    // set the values of the bind variables ...
                    pstmt.setString(1, userName);
                    // now execute this statement
                    pstmt.execute();
                } catch (Exception e) {
                    throw new OAException(_SQL_UPDATE_CACHE +
                                          e.getMessage());
                } finally {
                    try {
                        if (pstmt != null) {
                            pstmt.close();
                        }
                    } catch (Exception e) {
                    }
                }
            }
            // Every write in this request is committed together, and a failed commit rolls them
            // all back. After a successful commit, a changed language also becomes the session
            // language, and the transaction values are cleared.
            try {
                // commit the changes
                txn.commit();
            } catch (Exception e) {
                txn.rollback();
                throw new OAException(e.getMessage());
            }

            // If the language has been changed by the user, set the
            // session language to match the user language
            if (txn.getValue(_NEW_ICX_SESSIONS_LANG) != null) {

                // reset the session language
                pageContext.putSessionValueDirect("ICX_LANG", langCode);
                // clear values from the transaction
                txn.clearValues();
            }

            message =
                    new OAException("FND", "FND_UPDATE_SUCCESS", null, OAException.CONFIRMATION,
                                    null);
            pageContext.putDialogMessage(message);

            // If the current URL has language_code, the new code is passed on, so the redisplayed
            // page uses the new language.
            HashMap m = null;
            // if multi-lang sub-tabs, pass the NLS lang code
            if (pageContext.getCurrentUrl().indexOf("language_code") != (-1)) {
                m = new HashMap();
                m.put("language_code", langCode);
            }
            pageContext.forwardImmediatelyToCurrentPage(m, true, "N");
        }

    }

    /**
     * Sets the start page, notification style and every profile in _PROFILES back to null at user
     * level. It then stores the values that now take effect in the transaction, so the shared
     * block in processFormRequest refreshes NLS settings and the cache.
     */
    private void _resetToDefault(OAPageContext pageContext,
                                 OAWebBean webBean, OADBTransactionImpl txn,
                                 AppsContext ctx,
                                 ProfileStore profileStore,
                                 Profiles profiles, String userId,
                                 String userName) {

        String pValue = null;
        String pName = null;
        String nlsLang = null;
        String langCode = null;
        StringBuffer lang2;

        // reset the starting page to NULL
        if (profiles.isProfileUserLevelEnabled(_START_PAGE_PROFILE) == true) {
            // The start page is reset only when user-level values are allowed, matching the check
            // on Apply.
            pValue = null;
            _saveProfile(pageContext, txn, ctx, profileStore, userId,
                         _START_PAGE_PROFILE, pValue);
        }

        // reset the email style to NULL
        _saveEmailStyle(pageContext, webBean, txn, userName, null);

        for (int i = 0; i < _PROFILES.length; i++) {
            pName = _PROFILES[i];

            // set the value back to null
            pValue = null;
            // Saving null removes the user-level value. The next read then returns the value
            // inherited from a higher level.
            _saveProfile(pageContext, txn, ctx, profileStore, userId,
                         pName, pValue);

            // then re-read value from either the db or using
            // the profile value repository ...
            pValue = profileStore.getProfile(pName);

            // synch it with the txn field
            txn.putValue(pName, pValue);
        }

        // the language was reset: mark the session language as changed
        nlsLang = (String)txn.getValue(_ICX_LANGUAGE);
        // The language is always marked as changed after a reset. This forces the NLS, cache and
        // session-language updates in processFormRequest. For example, the value becomes
        // "US;AMERICAN".
        langCode = ctx.getLangCode(nlsLang);
        lang2 = new StringBuffer().append(langCode).append(";").append(nlsLang);
        txn.putValue(_NEW_ICX_SESSIONS_LANG, lang2.toString());
    }

    /**
     * Rules for each key: null means unchanged and is skipped, and "" means cleared and is saved
     * as null.
     */
    private void _saveProfiles(OAPageContext pageContext,
                               OADBTransactionImpl txn, AppsContext ctx,
                               ProfileStore profileStore, String userId) {
        String pName;
        String pValue;
        for (int i = 0; i < _PROFILES.length; i++) {
            pName = _PROFILES[i];
            pValue = (String)txn.getValue(pName);

            // if no value .. need not save
            if (pValue == null) {
                continue;
            }

            // if the length of the pValue is 0, set pValue as NULL
            if ("".equals(pValue)) {
                pValue = null;
            }

            _saveProfile(pageContext, txn, ctx, profileStore, userId,
                         pName, pValue);
        }
    }

    private void _saveProfile(OAPageContext pageContext,
                              OADBTransactionImpl txn, AppsContext ctx,
                              ProfileStore profileStore, String userId,
                              String pName, String pValue) {

        // first clear error stack
        ctx.getErrorStack().clear();

        // Saves at USER level for this user id. The error stack is cleared first, so a failure
        // reports only this profile's errors.
        boolean isProfileSaveSuccess =
            profileStore.saveSpecificProfile(pName, pValue, "USER",
                                             userId, "");
        if (isProfileSaveSuccess == false) {
            // A failed save is reported as a dialog message rather than thrown. Removing the key
            // keeps later checks from treating this profile as changed, and the other saves still
            // run.
            txn.removeValue(pName);

            //
            StringBuffer bufError = new StringBuffer(16);

            // get the error stack ..
            String smErrors = ctx.getErrorStack().getAllMessages();

            // message
            bufError.append(" profile ").append(pName).append(". ").append(smErrors);
            MessageToken[] tokens =
            { new MessageToken("FAILURE", bufError.toString()) };
            //
            OAException message =
                new OAException("FND", "FND_UPDATE_FAILED", tokens, OAException.ERROR,
                                null);
            pageContext.putDialogMessage(message);
        }
    }

    private static void _saveEmailStyle(OAPageContext pageContext,
                                        OAWebBean webBean,
                                        OADBTransactionImpl txn,
                                        String userName, String newNotif) {
        // A failed update is reported as an error message and not thrown, so the rest of the
        // request still commits.
        PreparedStatement pstmt =
            txn.createPreparedStatement(_SQL_UPDATE_MAIL, 1);
        try {
            // set the values of the bind variables ...
            pstmt.setString(1, userName);
            pstmt.setString(2, newNotif);
            // now execute this statement
            pstmt.execute();
        } catch (Exception e) {
            StringBuffer bufError = new StringBuffer();
            bufError.append(" notification email style. ").append(e.getMessage());
            MessageToken[] tokens =
            { new MessageToken("FAILURE", bufError.toString()) };
            //
            OAException message =
                new OAException("FND", "FND_UPDATE_FAILED", tokens, OAException.ERROR,
                                null);
            pageContext.putDialogMessage(message);
        } finally {
            try {
                if (pstmt != null) {
                    pstmt.close();
                }
            } catch (Exception e) {
            }
        }

        // Set warning msg only if newNotif is not null, not equal to
        // empty string or "QUERY" (i.e. user would get some email)
        // and the user has no email notification set up.
        OAApplicationModule am = pageContext.getRootApplicationModule();
        OAViewObject vo =
        (OAViewObject)am.findViewObject("PreferencesVO");
        // This assumes PreferencesVO has a current first row. A null NotifSw is treated as no
        // email set up.
        String notifSw = (String)vo.first().getAttribute("NotifSw");
        if (notifSw == null) {
            notifSw = "NOEMAIL";
        }

        // The warning appears only when a style that sends email was chosen and the user has no
        // email notification set up. Null, "" and "QUERY" never warn.
        if ("NOEMAIL".equals(notifSw) && (newNotif != null) &&
            !"".equals(newNotif) && !"QUERY".equals(newNotif)) {
            OAMessageChoiceBean choiceBean =
            (OAMessageChoiceBean)webBean.findIndexedChildRecursive("NotificationStyle");
            // The text shown in the warning is the style's display text from the page, not the
            // stored code.
            String emailStyle = choiceBean.getSelectionText(pageContext);
            MessageToken[] tokens2 =
            { new MessageToken("EMAIL_STYLE", emailStyle),
              new MessageToken("USER", userName) };

            OAException noEmailDefinedMsg =
                new OAException("FND", "FND_NOEMAIL_WFNOTIF_STYLE",
                                tokens2, OAException.WARNING, null);
            pageContext.putDialogMessage(noEmailDefinedMsg);
        }
    }

}
