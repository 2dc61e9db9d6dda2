<%@ page contentType="text/html; charset=UTF-8" import="java.util.ArrayList,java.util.List,oracle.xdo.servlet.GlobalContext,oracle.xdo.servlet.resources.catalog.CatalogObject,oracle.xdo.servlet.resources.catalog.Load,oracle.xdo.servlet.resources.catalog.ResourceType,oracle.xdo.servlet.resources.catalog.Search,oracle.xdo.servlet.ui.NLSUtils,oracle.xdo.servlet.ui.UIUtils" %><%--
  The catalog page that /servlet/catalog and /servlet/report include: the folder named by f (the
  shared folders when f is empty or "/", the guest folder for a guest, the users' home folders for
  "userhome") with its breadcrumb, each folder opening its own listing, a report its viewer page
  and a data model its data. /servlet/search includes it with q, the name searched for under that
  folder, and filter, the kinds of objects wanted ("Report&DataModel&"; all when empty). --%><%
  String f = request.getParameter("f");
  if ((f == null || f.length() == 0) && oracle.xdo.servlet.GlobalUser.get() instanceof oracle.xdo.servlet.security.GuestUser)
    f = "/" + GlobalContext.getProperty("GUEST_FOLDER_NAME");
  String path = f == null || f.length() == 0 ? "/" : f;
  String ctx = request.getContextPath();
  String q = request.getParameter("q");
  List<? extends CatalogObject> children;
  if (q != null)
  {
    List<ResourceType> types = new ArrayList<ResourceType>();
    String filter = request.getParameter("filter");
    for (String t : (filter == null ? "" : filter).split("&"))
      if (t.length() > 0)
        types.add(ResourceType.valueOf(t));
    children = GlobalContext.getCatalogService().search(path, q, false, Search.Name, types.toArray(new ResourceType[types.size()]));
  }
  else if ("userhome".equals(path))
    children = GlobalContext.getCatalogService().getUserHomeFolders();
  else
    children = GlobalContext.getCatalogService().getChildren(path, null, new Load[] { Load.Basic }, null);
  org.owasp.esapi.Encoder enc = org.owasp.esapi.ESAPI.encoder();
  int direction = new oracle.cabo.share.nls.LocaleContext(NLSUtils.getCurrentLocale(request)).getReadingDirection();
  String title = NLSUtils.getString(request, "CATALOG", "Catalog");
%><!DOCTYPE html>
<html><head><title><%= enc.encodeForHTML(title) %></title>
<link rel="stylesheet" type="text/css" href="<%= ctx %>/xdo/styles/blafplus-rich.css"></head>
<body>
<p><%= q != null ? UIUtils.buildSpecialSearchBreadCrumb(request, "", ctx, direction) : UIUtils.buildNavBreadCrumb(request, f == null ? "" : f, ctx, direction) %></p>
<h1><%= enc.encodeForHTML(title) %></h1>
<table>
<% for (CatalogObject o : children) {
     String p = o.getAbsolutePath();
     String href = o.getResourceType() == ResourceType.Folder ? ctx + "/servlet/report?f=" + UIUtils.encodeURIComponent(p, "UTF-8") :
       o.getResourceSubType() == ResourceType.DataModel ? ctx + p + "?_xpt=1&_getxml=true&_xf=xml" : ctx + p; %>
<tr><td><a href="<%= enc.encodeForHTMLAttribute(href) %>"><%= enc.encodeForHTML(o.getDisplayName()) %></a></td>
<td><%= enc.encodeForHTML(o.getResourceSubType() != null ? o.getResourceSubType().name() : o.getResourceType().name()) %></td>
<td><%= o.getDescription() == null ? "" : enc.encodeForHTML(o.getDescription()) %></td></tr>
<% } %>
</table>
</body></html>
