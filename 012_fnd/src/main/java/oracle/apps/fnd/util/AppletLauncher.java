/*
 * Builds a URL that starts a non-forms applet through the launcher named by the ICX_FORMS_LAUNCHER
 * profile, and can redirect the browser to it. The launch methods resolve a context, call
 * getLaunchURL to build the query string and then redirect. getLaunchURL appends the applet class,
 * size, archives and cache mode, an optional translated title, a one-time-use ticket and finally
 * the caller's own arguments.
 */
package oracle.apps.fnd.util;

import java.io.IOException;
import java.net.URLEncoder;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.GenericFileManager;
import oracle.apps.fnd.common.ResourceStore;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.common.WebRequestUtil;
import oracle.apps.fnd.common.Log;

public class AppletLauncher
{

    public static final String RCS_ID =
            "$Header: AppletLauncher.java 120.5 2005/11/21 22:54:55 cuser noship $";
    public static final String RCS_ID_RECORDED =
            VersionInfo.recordVersion(RCS_ID, AppletLauncher.class);
    private static final int APPLET_HEIGHT_DEFAULT = 300;
    private static final int APPLET_WIDTH_DEFAULT = 400;
    private static final String JINIT_CACHE_DEFAULT = "off";

    public AppletLauncher()
    {
    }

    public static String launch(HttpServletRequest request, HttpServletResponse response, WebAppsContext ctx, String appletClass, String archiveList, String userArgs, String titleApp, String titleMsg)
        throws IOException
    {
        // Uses height 300, width 400 and applet cache "off".
        return launch(request, response, ctx, appletClass, archiveList, userArgs, titleMsg, titleApp, 300, 400, "off");
    }

    public static String launch(HttpServletRequest request, HttpServletResponse response, WebAppsContext ctx, String appletClass, String archiveList, String userArgs, String titleMsg, String titleApp, int height, int width, 
            String jinitCache)
        throws IOException
    {
        // With no context passed, one is validated from the request; if that fails the method
        // returns null without redirecting.
        if(ctx == null)
        {
            ctx = WebRequestUtil.validateContext(request, response);
            if(ctx == null)
                return null;
        }
        String redirectURL = getLaunchURL(ctx, appletClass, archiveList, userArgs, titleMsg, titleApp, height, width, jinitCache);
        response.sendRedirect(redirectURL);
        return redirectURL;
    }

    public static String getLaunchURL(WebAppsContext ctx, String appletClass, String archiveList, String userArgs, String titleMsg, String titleApp)
        throws IOException
    {
        return getLaunchURL(ctx, appletClass, archiveList, userArgs, titleMsg, titleApp, 300, 400, "off");
    }

    public static String getLaunchURL(WebAppsContext ctx, String appletClass, String archiveList, String userArgs, String titleMsg, String titleApp, int height, int width, 
            String jinitCache)
        throws IOException
    {
        String url = ctx.getProfileStore().getProfile("ICX_FORMS_LAUNCHER");
        // Without the launcher profile no URL can be built, so the failure is logged at error
        // level when that level is enabled and null is returned.
        if(url == null)
        {
            AppsLog log = ctx.getAppsLog();
            if(log != null && log.isEnabled(Log.ERROR))
                log.write(AppletLauncher.class, "Unable to get ICX_FORMS_LAUNCHER profile, failed to launch " + appletClass, Log.ERROR);
            return null;
        }
        String title = "";
        // The title is looked up only when both the message name and the application are given,
        // then URL-encoded in the client's encoding; otherwise an empty title is sent.
        if(titleMsg != null && titleApp != null)
        {
            ResourceStore rstore = ctx.getResourceStore();
            title = rstore.getResourceText(titleApp, titleMsg);
            String clientEncoding = ctx.getClientEncoding();
            title = URLEncoder.encode(title, clientEncoding);
        }
        // The capacity is only a starting size; 150 leaves room for the fixed parameter names and
        // the two numbers. archiveList, jinitCache and userArgs must be non-null because their
        // lengths are read here.
        int urlLen = 150 + url.length() + title.length() + appletClass.length() + archiveList.length() + jinitCache.length() + userArgs.length();
        StringBuffer urlBuf = new StringBuffer(urlLen);
        urlBuf.append(url);
        // If the profile URL already has a query string the new parameters join it with '&';
        // otherwise '?' starts one.
        if(url.indexOf('?') == -1)
            urlBuf.append('?');
        else
            urlBuf.append('&');
        urlBuf.append("appletmode=nonforms").append("&HTMLpageTitle=").append(title).append("&HTMLpreApplet=").append(title).append("&code=").append(appletClass).append("&width=").append(width).append("&height=").append(height).append("&archive=").append(archiveList).append("&jinit_appletcache=").append(jinitCache);
        GenericFileManager gfm = new GenericFileManager(ctx);
        // A one-time-use value is stored against the session under FORMS_APPLET, and the handle it
        // returns is passed as the gp15/gv15 pair.
        String icxTicket = gfm.oneTimeUseStore(ctx.getSessionId(), 300L, "FORMS_APPLET");
        urlBuf.append("&gp15=icx_ticket&gv15=").append(icxTicket);
        // userArgs is appended as given with nothing before it, so unless it begins with '&' its
        // text joins the gv15 value.
        urlBuf.append(userArgs);
        String redirectURL = urlBuf.toString();
        return redirectURL;
    }
}
