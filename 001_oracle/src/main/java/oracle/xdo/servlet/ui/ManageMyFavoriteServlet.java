/*
 * Serves the page for managing favorites, with POST handled exactly as GET. The GET handler finds
 * the favorite service for the caller's XDOCookie and gathers favorite paths for four object
 * types. It merges them into one array and passes that to manageMyFavorite.jsp as a request
 * attribute, together with a flag that turns drag sorting on.
 */
package oracle.xdo.servlet.ui;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.XDOCookie;
import oracle.xdo.servlet.resources.MyFavoriteService;

public class ManageMyFavoriteServlet extends HttpServlet
{
  private static final long serialVersionUID = 2655999746217128754L;

  public void doPost(HttpServletRequest req, HttpServletResponse resp)
    throws ServletException, IOException
  {
    doGet(req, resp);
  }

  public void doGet(HttpServletRequest req, HttpServletResponse resp)
    throws ServletException, IOException
  {
    String[] paths = loadMyFavorite(req, resp);
    resp.setContentType("text/html;charset=UTF-8");
    req.setAttribute(Constants.MyFavorite.PATH.getName(), paths);
    req.setAttribute(Constants.MyFavorite.IS_DRAG_SORT_ENABLE.getName(), Boolean.valueOf(true));
    req.getRequestDispatcher("/myFavorite/manageMyFavorite.jsp").include(req, resp);
  }

  /**
   * Puts "myFavoritePaths" before and "&" after each path; for example {"/a","/b"} gives
   * "myFavoritePaths/a&myFavoritePaths/b&", and null gives an empty string.
   */
  private String formParameters(String[] paths) {
    StringBuilder sb = new StringBuilder();
    if (paths == null) {
      return sb.toString();
    }
    for (String str : paths) {
      sb.append("myFavoritePaths").append(str).append("&");
    }

    return sb.toString();
  }

  private String[] loadMyFavorite(HttpServletRequest request, HttpServletResponse response) {
    XDOCookie cookie = XDOCookie.getXDOCookie(request, response);
    MyFavoriteService favoriteService = GlobalContext.getMyFavoriteService(cookie);
    String[] reports = favoriteService.getMyFavorites((short)2);

    String[] dataModels = favoriteService.getMyFavorites((short)7);

    String[] subtemplate = favoriteService.getMyFavorites((short)51);
    String[] styletemplate = favoriteService.getMyFavorites((short)50);

    // The merged order is reports, data models, sub templates, then style templates, and the JSP
    // receives the paths in that order.
    String[] mergeDm = join(reports, dataModels);
    String[] mergeSubtemplate = join(mergeDm, subtemplate);
    String[] mergeStyletemplate = join(mergeSubtemplate, styletemplate);

    return mergeStyletemplate;
  }

  /**
   * Works in two passes: it first sums the lengths to size the result exactly, then copies the
   * elements in argument order. For example {"a"},{"b","c"} gives {"a","b","c"}. Every argument
   * array must be non-null, because its length is read.
   */
  public static String[] join(String[]...parms)
  {
    int size = 0;
    for (String[] sa : parms) {
      size += sa.length;
    }
    String[] result = new String[size];
    int j = 0;
    for (String[] sa : parms) {
      for (String s : sa)
        result[(j++)] = s;
    }
    return result;
  }
}
