/*
 * Drives the integration repository pages through PageSession as a browser would. Each test
 * inserts interface rows through pages.conn, requests pages and checks the HTML by substring. It
 * follows links by extracting an OA.jsp query string with a regular expression and turning &amp;
 * back into &. Finally blocks delete child rows before their parents. The map report tests write
 * .xgm files under a temporary directory and point the FND_TOP system property into it, then
 * restore the property afterwards.
 */
package oracle.apps.fnd.rep.webui;

import static org.junit.Assert.assertTrue;

import oracle.apps.fnd.framework.webui.PageSession;

import org.junit.Test;

/**
 * From the page host: the integration repository's search finds an interface of its tables and
 * opens the details page of its type.
 */
public class RepositoryPagesTest
{
  @Test
  public void searchFindsAnInterfaceAndOpensItsDetails() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      try
      {
        // The interface has one method with one parameter, so its details page lists the method
        // and the method page can show a full signature.
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_irep_classes (class_id, class_name, irep_name,"
          + " class_type, product_code, display_name, short_description) VALUES (990011, 'XX_PAGE_INVOICE_PUB',"
          + " 'XX_PAGE_INVOICE_PUB', 'PLSQL', 'AR', 'XX Page Invoice', 'Creates invoices')");
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_form_functions (function_id, function_name,"
          + " irep_class_id, irep_method_name, irep_description) VALUES (990012, 'PLSQL:XX_PAGE_INVOICE_PUB:CREATE_INVOICE',"
          + " 990011, 'CREATE_INVOICE', 'Creates one invoice')");
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_parameters (function_id, sequence, name, direction,"
          + " type) VALUES (990012, 1, 'P_AMOUNT', 'I', 'NUMBER')");
        String search = "page=/oracle/apps/fnd/rep/webui/InterfacesSearchPG";
        String form = pages.request("GET", search);
        // The typed name is lower case, contains a space and ends with a wildcard, and it must
        // still match the display name "XX Page Invoice".
        String found = pages.request("POST", PageSession.action(form), "SimpleInterface", "xx page*",
                                     "SimpleSearchGo", "SimpleSearchGo");
        assertTrue(found, found.contains(">XX Page Invoice</a>"));
        // (?s) lets .* cross line breaks, so replacing the whole page with the captured group
        // leaves only the query of the anchor whose text is the display name. Links in the HTML
        // are escaped, hence the &amp; replacement.
        String link = found.replaceAll("(?s).*<a href=\"OA.jsp\\?([^\"]*)\">XX Page Invoice</a>.*", "$1").replace("&amp;", "&");
        String details = pages.request("GET", link);
        assertTrue(details, details.contains("<h2>Full Description</h2>") && details.contains(">Generate WSDL<") && details.contains("XX_PAGE_INVOICE_PUB") && details.contains("Creates invoices")
                   && details.contains(">CREATE_INVOICE</a>"));
        // On this host, Generate answers with the missing-provider message instead of producing a
        // WSDL.
        String generated = pages.request("POST", PageSession.action(details), "Generate", "Generate");
        assertTrue(generated, generated.contains("No SOA provider is installed on this server"));
        String method = pages.request("GET", details.replaceAll("(?s).*<a href=\"OA.jsp\\?([^\"]*)\">CREATE_INVOICE</a>.*", "$1")
                                                     .replace("&amp;", "&"));
        // The parameter stored with direction 'I' must be shown as IN in the procedure header.
        assertTrue(method, method.contains("Creates one invoice") && method.contains("Procedure or Function : CREATE_INVOICE")
                   && method.contains("PROCEDURE&nbsp;CREATE_INVOICE(") && method.contains("P_AMOUNT") && method.contains("IN"));
      }
      finally
      {
        // Deletes run parameters, then the function, then the class, so no child row is left
        // pointing at a deleted parent.
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_parameters WHERE function_id = 990012");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_form_functions WHERE function_id = 990012");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_irep_classes WHERE class_id = 990011");
      }
    }
  }

  @Test
  public void browseByProductListsItsInterfaces() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      try
      {
        // The class has product XXP and family XXF, so the browse page lists XXP as a link.
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_irep_classes (class_id, class_name, irep_name,"
          + " class_type, product_code, family_code, display_name) VALUES (990021, 'xx.page.OrderService',"
          + " 'xx.page.OrderService', 'JAVA', 'XXP', 'XXF', 'XX Page Orders')");
        String browse = pages.request("GET", "page=/oracle/apps/fnd/rep/webui/InterfacesBrowsePG");
        // The XXP link is followed to the product's list page, which must show the class by its
        // display name.
        String link = browse.replaceAll("(?s).*<a href=\"OA.jsp\\?([^\"]*)\">XXP</a>.*", "$1").replace("&amp;", "&");
        String list = pages.request("GET", link);
        assertTrue(list, list.contains(">XX Page Orders</a>") && list.contains("Interfaces : XXP"));
        String java = pages.request("GET", list.replaceAll("(?s).*<a href=\"OA.jsp\\?([^\"]*)\">XX Page Orders</a>.*", "$1")
                                                 .replace("&amp;", "&"));
        // No class="message" element means the Java interface page rendered without an error
        // message.
        assertTrue(java, java.contains("Java Interface : XX Page Orders")
                   && !java.contains("class=\"message\""));
        // a see-also link forwards to the interface's page, which ends the link page's request
        java = pages.request("GET", "page=/oracle/apps/fnd/rep/webui/LinkRedirectPG&InterfaceName=xx.page.OrderService");
        assertTrue(java, java.contains("Java Interface : XX Page Orders") && !java.contains("class=\"message\""));
        // The EDI class carries a standard type and version, which its page must join into the
        // single text "X12 4010".
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_irep_classes (class_id, class_name, irep_name,"
          + " class_type, product_code, display_name, standard_type, standard_version) VALUES (990022, 'XX_PAGE_PO_OUT',"
          + " 'XX_PAGE_PO_OUT', 'EDI', 'XXP', 'XX Page PO Out', 'X12', '4010')");
        // The redirect page picks the details page from the interface id and the source table, so
        // no page name is given here.
        String edi = pages.request("GET", "page=/oracle/apps/fnd/rep/webui/InterfaceDetailsRedirectPG&InterfaceId=990022"
                                   + "&SrcTable=FND_IREP_CLASSES");
        assertTrue(edi, edi.contains("<span id=\"StandardText\">X12 4010</span>"));
        String home = pages.request("GET", "page=/oracle/apps/fnd/rep/webui/IrepHomePG");
        // The home page must list the new product code under browsing by product family.
        assertTrue(home, home.contains("Browse the interfaces by product family") && home.contains(">XXP</a>"));
        String top = pages.request("GET", "page=/oracle/apps/fnd/rep/webui/InterfacesTopFramePG");
        assertTrue(top, top.contains(">Interfaces<") && top.contains(">Maintenance<"));
      }
      finally
      {
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_irep_classes WHERE class_id IN (990021, 990022)");
      }
    }
  }

  @Test
  public void treesListAProductsInterfaces() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      try
      {
        // Both interfaces share product XXT but differ in scope. The tree by type must show the
        // public one and hide the internal one entirely.
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_irep_classes (class_id, class_name, irep_name,"
          + " class_type, product_code, display_name, scope_type) VALUES (990031, 'XX_TREE_PUB', 'XX_TREE_PUB', 'PLSQL',"
          + " 'XXT', 'XX Tree Public', 'PUBLIC'), (990032, 'XX_TREE_INT', 'XX_TREE_INT', 'PLSQL', 'XXT', 'XX Tree Internal',"
          + " 'INTERNAL')");
        String byType = pages.request("GET", "page=/oracle/apps/fnd/rep/webui/InterfaceTypeTreePG");
        assertTrue(byType, byType.contains(">XX Tree Public</a>") && !byType.contains("XX Tree Internal"));
        // The post switches the same page to the tree by product through the ChangeTree event, and
        // the public interface must appear under XXT.
        String byProduct = pages.request("POST", PageSession.action(byType), "TreeView", "PRODUCT", "event", "ChangeTree");
        assertTrue(byProduct, byProduct.contains("Browse by Product") && byProduct.contains(">XXT<")
                   && byProduct.contains(">XX Tree Public</a>"));
        String details = pages.request("GET", byProduct.replaceAll("(?s).*<a href=\"OA.jsp\\?([^\"]*)\">XX Tree Public</a>.*", "$1")
                                                       .replace("&amp;", "&"));
        assertTrue(details, details.contains("XX_TREE_PUB"));
      }
      finally
      {
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_irep_classes WHERE class_id IN (990031, 990032)");
      }
    }
  }

  @Test
  public void grantPageGrantsTheSelectedMethodToAUser() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      // One Statement serves the inserts, the queries and the cleanup. Running another query on it
      // closes its previous ResultSet, so each rs is read before the next query.
      java.sql.Statement st = pages.conn.createStatement();
      try
      {
        // The service bean has two methods, createOrder (990063) and cancelOrder (990067), each
        // with a US display name. It also has a business entity assignment that the details page
        // turns into a link.
        st.executeUpdate("INSERT INTO fnd_irep_classes (class_id, class_name, irep_name, class_type, product_code,"
          + " display_name) VALUES (990061, 'xx.page.GrantSB', 'xx.page.GrantSB', 'SERVICEBEAN', 'PO', 'XX Grant SB')");
        st.executeUpdate("INSERT INTO fnd_form_functions (function_id, function_name, irep_class_id, irep_method_name)"
          + " VALUES (990063, 'SERVICEBEAN:/xx/page/GrantSB:createOrder', 990061, 'createOrder'),"
          + " (990067, 'SERVICEBEAN:/xx/page/GrantSB:cancelOrder', 990061, 'cancelOrder')");
        // The insert into fnd_form_functions_tl has no column list, so it depends on that table's
        // column order.
        st.executeUpdate("INSERT INTO fnd_form_functions_tl VALUES (990063, 'US', 'Create Order'), (990067, 'US', 'Cancel Order')");
        st.executeUpdate("INSERT INTO fnd_lookup_assignments (obj_name, instance_pk1_value, lookup_type, lookup_code)"
          + " VALUES ('FND_IREP_CLASSES', '990061', 'BUSINESS_ENTITY', 'XX_PAGE_ORDER')");
        // the user holds FND_REP_METHOD_GRNT through a responsibility's menu
        st.executeUpdate("INSERT INTO fnd_form_functions (function_id, function_name, web_html_call) VALUES (990064,"
          + " 'XX_PAGE_IREP', 'OA.jsp?page=/oracle/apps/fnd/rep/webui/InterfacesSearchPG')");
        st.executeUpdate("INSERT INTO fnd_menus (menu_id, menu_name) VALUES (990065, 'XX_PAGE_IREP_ADMIN')");
        // The first SELECT adds a menu row only if FND_REP_METHOD_GRNT exists, and the UNION adds
        // the page function as entry 2.
        st.executeUpdate("INSERT INTO fnd_menu_entries (menu_id, entry_sequence, function_id) SELECT 990065, 1, function_id"
          + " FROM fnd_form_functions WHERE function_name = 'FND_REP_METHOD_GRNT' UNION SELECT 990065, 2, 990064");
        st.executeUpdate("INSERT INTO fnd_responsibility (responsibility_id, application_id, responsibility_key, menu_id)"
          + " VALUES (990066, 0, 'XX_PAGE_IREP_ADMIN', 990065)");
        st.executeUpdate("INSERT INTO fnd_user_resp_groups (user_id, responsibility_id, responsibility_application_id)"
          + " VALUES (990101, 990066, 0)");
        String bean = pages.request("GET", "page=/oracle/apps/fnd/rep/webui/InterfaceDetailsRedirectPG&InterfaceId=990061"
                                    + "&SrcTable=FND_IREP_CLASSES");
        // Before any responsibility is chosen, the business entity link shows but Create Grant
        // does not.
        assertTrue(bean, bean.contains("InterfaceListPG&amp;BusinessEntity=XX_PAGE_ORDER&amp;Title=XX_PAGE_ORDER")
                   && !bean.contains(">Create Grant<"));
        // in the responsibility, the methods' Select column and Create Grant show
        // the responsibility and menu given are seen (the suite's changes drop the cached user and the function's menus)
        oracle.apps.fnd.common.WebAppsContext ctx = (oracle.apps.fnd.common.WebAppsContext)pages.session.get("oa.context");
        // The context is taken from the page session, so the invalidation applies to the context
        // the next page requests run with.
        new oracle.apps.fnd.functionSecurity.FunctionSecurity(ctx).getUser(990101).invalidateUserCache(ctx);
        oracle.apps.fnd.cache.AolCaches.FUNCTION_ANCESTOR_CACHE.getCache().remove(Long.valueOf(new oracle.apps.fnd.functionSecurity.FunctionSecurity(ctx).getFunction("FND_REP_METHOD_GRNT").getFunctionID()), ctx);
        // Opening the page function with resp_id and resp_appl_id selects responsibility 990066
        // for this session. The response itself is not checked.
        pages.request("GET", "OAFunc=XX_PAGE_IREP&resp_id=990066&resp_appl_id=0");
        bean = pages.request("GET", "page=/oracle/apps/fnd/rep/webui/InterfaceDetailsRedirectPG&InterfaceId=990061"
                             + "&SrcTable=FND_IREP_CLASSES");
        assertTrue(bean, bean.contains(">Create Grant<") && bean.contains("name=\"multipleSelection:0\""));
        // Both methods' boxes are checked, so the grant page lists the selected methods, including
        // Create Order.
        String grant = pages.submit(bean, "Create Grant", "multipleSelection:0", "Y", "multipleSelection:1", "Y");
        assertTrue(grant, grant.contains("Create Grant") && grant.contains(">Create Order<"));
        // With an empty grantee key, the apply step answers with a validation message. The next
        // post reuses the action of the same grant page.
        String none = pages.request("POST", PageSession.action(grant), "GranteeType", "USER", "GranteeKey", "", "Apply", "Apply");
        assertTrue(none, none.contains("Select a grantee."));
        String done = pages.request("POST", PageSession.action(grant), "GranteeType", "USER", "GranteeKey", "XXPAGES",
                                    "Apply", "Apply");
        // The confirmation names both methods, with Cancel Order before Create Order, and the
        // interface's display name.
        assertTrue(done, done.contains("The grant was created for 'Cancel Order', 'Create Order'") && done.contains("XX Grant SB"));
        // A grant is stored through a menu named FND_FUNCTION_ plus the function id. Its user name
        // is the class's last path segment, a colon and the method name, and its only entry is
        // that function. The grant's grantee is the user XXPAGES, and parameter1 holds the
        // function id. Exactly one such grant must exist for createOrder.
        java.sql.ResultSet rs = st.executeQuery("SELECT count(*) FROM fnd_grants g JOIN fnd_menus_vl m ON m.menu_id = g.menu_id"
          + " JOIN fnd_menu_entries e ON e.menu_id = m.menu_id WHERE m.menu_name = 'FND_FUNCTION_990063'"
          + " AND m.user_menu_name = 'GrantSB:createOrder' AND e.function_id = 990063"
          + " AND g.grantee_key = 'XXPAGES' AND g.grantee_type = 'USER' AND g.parameter1 = '990063'");
        rs.next();
        assertTrue(rs.getInt(1) == 1);
        // each method's row lists its grant; Revoke asks first: Yes removes that grant alone, No keeps it
        assertTrue(done, done.split(">XXPAGES</span>").length == 3 && done.split(">Revoke<").length == 3);
        String ask = pages.submit(done, "Revoke");
        assertTrue(ask, ask.contains("Revoke this grant?"));
        String revoked = pages.submit(ask, "Yes");
        // After Yes, the counts fall to one occurrence each, and the query below shows that only
        // createOrder's grant remains. So the first Revoke removed cancelOrder's grant.
        assertTrue(revoked, revoked.split(">XXPAGES</span>").length == 2 && revoked.split(">Revoke<").length == 2);
        rs = st.executeQuery("SELECT m.menu_name, g.grant_guid FROM fnd_grants g JOIN fnd_menus m ON m.menu_id = g.menu_id"
          + " WHERE m.menu_name IN ('FND_FUNCTION_990063', 'FND_FUNCTION_990067')");
        assertTrue(rs.next() && rs.getString(1).equals("FND_FUNCTION_990063"));
        String other = rs.getString(2);
        assertTrue(!rs.next());
        ask = pages.submit(revoked, "Revoke");
        // The confirmation page carries the grant to remove in its delGuid field, and this must be
        // the guid of the grant that remains.
        assertTrue(ask, ask.contains("name=\"delGuid\" value=\"" + other + "\""));
        String kept = pages.submit(ask, "No");
        assertTrue(kept, kept.split(">XXPAGES</span>").length == 2 && kept.split(">Revoke<").length == 2);
        // without the responsibility, neither the grants nor Revoke show
        try (PageSession plain = new PageSession())
        {
          bean = plain.request("GET", "page=/oracle/apps/fnd/rep/webui/InterfaceDetailsRedirectPG&InterfaceId=990061"
                               + "&SrcTable=FND_IREP_CLASSES");
          assertTrue(bean, bean.contains(">Create Order<") && !bean.contains(">XXPAGES</span>") && !bean.contains(">Revoke<"));
          // nor does a Create Grant posted by hand with a method's box checked, a column not shown
          String refused = plain.request("POST", PageSession.action(bean), "multipleSelection:0", "Y", "CreateGrant", "CreateGrant");
          // The reply is the empty-selection message, so the posted box value is not taken as a
          // selection.
          assertTrue(refused, refused.contains("Select at least one method."));
        }
      }
      finally
      {
        // The two per-function menus are named once and reused. Grants, menu entries, translations
        // and menus are removed before the responsibility fixture is taken down in dependency
        // order.
        String sets = "('FND_FUNCTION_990063', 'FND_FUNCTION_990067')";
        st.executeUpdate("DELETE FROM fnd_grants WHERE menu_id IN (SELECT menu_id FROM fnd_menus WHERE menu_name IN " + sets + ")");
        st.executeUpdate("DELETE FROM fnd_menu_entries WHERE function_id IN (990063, 990067)");
        st.executeUpdate("DELETE FROM fnd_form_functions_tl WHERE function_id IN (990063, 990067)");
        st.executeUpdate("DELETE FROM fnd_menus_tl WHERE menu_id IN (SELECT menu_id FROM fnd_menus WHERE menu_name IN " + sets + ")");
        st.executeUpdate("DELETE FROM fnd_menus WHERE menu_name IN " + sets);
        st.executeUpdate("DELETE FROM fnd_user_resp_groups WHERE responsibility_id = 990066");
        st.executeUpdate("DELETE FROM fnd_responsibility WHERE responsibility_id = 990066");
        st.executeUpdate("DELETE FROM fnd_menu_entries WHERE menu_id = 990065");
        st.executeUpdate("DELETE FROM fnd_menus WHERE menu_id = 990065");
        st.executeUpdate("DELETE FROM fnd_form_functions WHERE function_id IN (990063, 990064, 990067)");
        st.executeUpdate("DELETE FROM fnd_lookup_assignments WHERE instance_pk1_value = '990061'");
        st.executeUpdate("DELETE FROM fnd_irep_classes WHERE class_id = 990061");
      }
    }
  }

  @Test
  public void generatedServicesShowTheirWebServiceRegions() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      java.sql.Statement st = pages.conn.createStatement();
      try
      {
        // The PL/SQL package has a generated SOAP document that points back to it through
        // assoc_class_id. The service bean carries its XML description inline, and the XML Gateway
        // map gets its own details page.
        st.executeUpdate("INSERT INTO fnd_irep_classes (class_id, class_name, irep_name, class_type, product_code,"
          + " display_name, xml_description, assoc_class_id, generated_flag) VALUES (990071, 'XX_WS_PKG', 'XX_WS_PKG',"
          + " 'PLSQL', 'AR', 'XX WS Package', NULL, NULL, 'N'), (990072, 'XX_WS_PKG_SOAP', 'XX_WS_PKG_SOAP', 'SOAPSERVICEDOC',"
          + " 'AR', 'XX WS Service', NULL, 990071, 'Y'), (990073, 'xx.ws.OrderSB', 'xx.ws.OrderSB', 'SERVICEBEAN', 'PO',"
          + " 'XX WS Bean', '<order><id/></order>', NULL, 'N'), (990074, 'XX_WS_MAP', 'XX_WS_MAP', 'XMLGATEWAY', 'AR',"
          + " 'XX WS Map', NULL, NULL, 'N')");
        String pkg = pages.request("GET", "page=/oracle/apps/fnd/rep/webui/InterfaceDetailsRedirectPG&InterfaceId=990071"
                                   + "&SrcTable=FND_IREP_CLASSES");
        // Even when the provider cannot be reached, the package page shows its generated state and
        // a deploy form with a Username Token box.
        assertTrue(pkg, pkg.contains("The web service provider could not be reached") && pkg.contains("Generated")
                   && pkg.contains("name=\"USERNAME_TOKEN\"") && pkg.contains(">Deploy<")
                   && pkg.contains("> Username Token</label>"));
        // A Deploy with no authentication type checked is refused with a message. With
        // USERNAME_TOKEN checked, it reaches the provider, and the page reports that provider's
        // DEPLOY failure.
        String none = pages.request("POST", PageSession.action(pkg), "Deploy", "Deploy");
        assertTrue(none, none.contains("Select at least one authentication type."));
        String deploy = pages.request("POST", PageSession.action(pkg), "Deploy", "Deploy", "USERNAME_TOKEN", "on");
        assertTrue(deploy, deploy.contains("The web service provider failed (DEPLOY)"));
        String bean = pages.request("GET", "page=/oracle/apps/fnd/rep/webui/InterfaceDetailsRedirectPG&InterfaceId=990073"
                                    + "&SrcTable=FND_IREP_CLASSES");
        // The bean has no generated document, so it offers Generate WSDL, not Regenerate WSDL, and
        // shows no error.
        assertTrue(bean, bean.contains(">Generate WSDL<") && !bean.contains(">Regenerate WSDL<") && !bean.contains("class=\"message\""));
        // The greedy leading .* makes the capture the last link on the page whose query contains
        // XMLDocDisplayPG.
        String schema = pages.request("GET", bean.replaceAll("(?s).*<a href=\"OA.jsp\\?([^\"]*XMLDocDisplayPG[^\"]*)\">.*", "$1")
                                                 .replace("&amp;", "&"));
        // The stored XML may appear escaped once or twice in the schema page, and either form is
        // accepted.
        assertTrue(schema, schema.contains("&amp;lt;order&amp;gt;") || schema.contains("&lt;order&gt;"));
        String map = pages.request("GET", "page=/oracle/apps/fnd/rep/webui/InterfaceDetailsRedirectPG&InterfaceId=990074"
                                   + "&SrcTable=FND_IREP_CLASSES");
        assertTrue(map, map.contains("XML Gateway Map : XX WS Map"));
        String lov = pages.request("GET", "page=/oracle/apps/fnd/rep/lov/webui/InterfaceSearchLOVRN");
        assertTrue(lov, lov.contains(">XX WS Bean<"));
      }
      finally
      {
        st.executeUpdate("DELETE FROM fnd_irep_classes WHERE class_id BETWEEN 990071 AND 990074");
      }
    }
  }

  @Test
  public void mapReportListsTheMapsTargetElements() throws Exception
  {
    // The map file goes under the temporary directory's ar/11.5.0, matching the class row's
    // product AR, path patch/xml and file name xx.xgm. FND_TOP is set to the sibling directory
    // fnd/11.5.0.
    java.nio.file.Path top = java.nio.file.Files.createTempDirectory("appl");
    java.nio.file.Path map = top.resolve("ar/11.5.0/patch/xml/xx.xgm");
    java.nio.file.Files.createDirectories(map.getParent());
    // The level template takes a level id (%d) and one attribute's name (%s) at object level 0
    // with no children.
    String level = "<ECX_OBJECT_LEVELS><OBJECTLEVEL_ID>%d</OBJECTLEVEL_ID><OBJECT_LEVEL>0</OBJECT_LEVEL><ENABLED>Y</ENABLED>"
      + "<ECX_OBJECT_ATTRIBUTES><ATTRIBUTE_ID>1</ATTRIBUTE_ID><ATTRIBUTE_NAME>%s</ATTRIBUTE_NAME><PARENT_ATTRIBUTE_ID>0"
      + "</PARENT_ATTRIBUTE_ID><ATTRIBUTE_TYPE>1</ATTRIBUTE_TYPE><HAS_ATTRIBUTES>0</HAS_ATTRIBUTES><REQUIRED_FLAG>N"
      + "</REQUIRED_FLAG><IS_MAPPED>false</IS_MAPPED></ECX_OBJECT_ATTRIBUTES></ECX_OBJECT_LEVELS>";
    // The map has a source object SRC with attribute SRC_NUM and a target object ORDER with
    // attribute ORDERNUMBER. The report must show the target's root in bold and its attribute
    // indented by four &nbsp;.
    java.nio.file.Files.write(map, ("<ECX_MAPPINGS><MAP_CODE>XX</MAP_CODE><ENABLED>Y</ENABLED><ECX_OBJECTS><ROOT_ELEMENT>SRC"
      + "</ROOT_ELEMENT>" + String.format(level, 1, "SRC_NUM") + "</ECX_OBJECTS><ECX_OBJECTS><ROOT_ELEMENT>ORDER</ROOT_ELEMENT>"
      + String.format(level, 2, "ORDERNUMBER") + "</ECX_OBJECTS></ECX_MAPPINGS>").getBytes("UTF-8"));
    // The old FND_TOP is kept so the finally block can restore it, or clear it if it was not set,
    // and no other test sees the temporary path.
    String fndTop = System.getProperty("FND_TOP");
    System.setProperty("FND_TOP", top.resolve("fnd/11.5.0").toString());
    try (PageSession pages = new PageSession())
    {
      try
      {
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_irep_classes (class_id, class_name, irep_name, class_type,"
          + " product_code, source_file_product, source_file_path, source_file_name) VALUES (990075, 'XX_MAP', 'XX_MAP',"
          + " 'XMLGATEWAY', 'AR', 'AR', 'patch/xml', 'xx.xgm')");
        String report = pages.request("GET", "page=/oracle/apps/fnd/rep/webui/XGMReportPG&ClassId=990075");
        assertTrue(report, report.contains("<b>ORDER</b>") && report.contains("&nbsp;&nbsp;&nbsp;&nbsp;ORDERNUMBER"));
      }
      finally
      {
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_irep_classes WHERE class_id = 990075");
        if (fndTop == null)
          System.clearProperty("FND_TOP");
        else
          System.setProperty("FND_TOP", fndTop);
      }
    }
  }

  /** A 2.6 map's report shows an XML attribute's procedure calls and error message whole. */
  @Test
  public void mapReportShowsAnAttributesActions() throws Exception
  {
    java.nio.file.Path top = java.nio.file.Files.createTempDirectory("appl");
    java.nio.file.Path map = top.resolve("ar/11.5.0/patch/xml/xx26.xgm");
    java.nio.file.Files.createDirectories(map.getParent());
    // The attribute template takes an id, a name and a type: ORDER uses type 1 and CUR uses type
    // 2. The stage template takes a stage id, an action type and the action's own elements, all in
    // direction T at stage 10.
    String att = "<ECX_OBJECT_ATTRIBUTES><ATTRIBUTE_ID>%d</ATTRIBUTE_ID><ATTRIBUTE_NAME>%s</ATTRIBUTE_NAME><PARENT_ATTRIBUTE_ID>0"
      + "</PARENT_ATTRIBUTE_ID><ATTRIBUTE_TYPE>%d</ATTRIBUTE_TYPE><REQUIRED_FLAG>N</REQUIRED_FLAG></ECX_OBJECT_ATTRIBUTES>";
    String object = "<ECX_OBJECTS><ECX_OBJECT_LEVELS><OBJECTLEVEL_ID>%d</OBJECTLEVEL_ID><OBJECT_LEVEL>0</OBJECT_LEVEL>%s"
      + "</ECX_OBJECT_LEVELS></ECX_OBJECTS>";
    String stage = "<ECX_TRAN_STAGE_DATA><TRANSTAGE_ID>%d</TRANSTAGE_ID><OBJECT_DIRECTION>T</OBJECT_DIRECTION><ACTION_POS>1"
      + "</ACTION_POS><STAGE>10</STAGE><ACTION_TYPE>%d</ACTION_TYPE>%s</ECX_TRAN_STAGE_DATA>";
    // The processing instruction marks the map as version 2.6. The mapping from level 1 to level 2
    // holds three actions: a procedure call XX.P with one parameter mapping, P_A to V_A in
    // direction S, a call XX.Q with none, and an action 1120 that sends V_MSG as the error
    // message.
    java.nio.file.Files.write(map, ("<?xml version=\"1.0\"?><?xGatewayVersion version=\"2.6\" ?><ECX_MAPPINGS>"
      + String.format(object, 1, String.format(att, 0, "SRC", 1))
      + String.format(object, 2, String.format(att, 0, "ORDER", 1) + String.format(att, 1, "CUR", 2))
      + "<ECX_LEVEL_MAPPINGS><SOURCE_LEVEL_ID>1</SOURCE_LEVEL_ID><TARGET_LEVEL_ID>2</TARGET_LEVEL_ID>"
      + String.format(stage, 1, 1050, "<CUSTOM_PROCEDURE_NAME>XX.P</CUSTOM_PROCEDURE_NAME><ECX_PROC_MAPPINGS><PARAMETER_NAME>"
        + "P_A</PARAMETER_NAME><VARIABLE_NAME>V_A</VARIABLE_NAME><VARIABLE_DIRECTION>S</VARIABLE_DIRECTION></ECX_PROC_MAPPINGS>")
      + String.format(stage, 2, 1050, "<CUSTOM_PROCEDURE_NAME>XX.Q</CUSTOM_PROCEDURE_NAME>")
      + String.format(stage, 3, 1120, "<OPERAND2_NAME>V_MSG</OPERAND2_NAME><OPERAND1_CONSTANT>1</OPERAND1_CONSTANT>")
      + "</ECX_LEVEL_MAPPINGS></ECX_MAPPINGS>").getBytes("UTF-8"));
    String fndTop = System.getProperty("FND_TOP");
    System.setProperty("FND_TOP", top.resolve("fnd/11.5.0").toString());
    try (PageSession pages = new PageSession())
    {
      try
      {
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_irep_classes (class_id, class_name, irep_name, class_type,"
          + " product_code, source_file_product, source_file_path, source_file_name) VALUES (990076, 'XX_MAP26', 'XX_MAP26',"
          + " 'XMLGATEWAY', 'AR', 'AR', 'patch/xml', 'xx26.xgm')");
        String report = pages.request("GET", "page=/oracle/apps/fnd/rep/webui/XGMReportPG&ClassId=990076");
        // The expected text numbers the three actions in order and shows XX.Q with an empty
        // parameter list. It also gives the error action both its heading and its full message.
        assertTrue(report, report.contains("Pre-Process(Attribute):<br>\n1) Procedure call: XX.P<br>(<br>&nbsp;&nbsp;P_A => V_A(S)<br>)"
                   + "<br>2) Procedure call: XX.Q<br>(<br><br>)<br>3) Send Error Message:<br>Send Error Message -- V_MSG to Trading Partner"));
      }
      finally
      {
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_irep_classes WHERE class_id = 990076");
        if (fndTop == null)
          System.clearProperty("FND_TOP");
        else
          System.setProperty("FND_TOP", fndTop);
      }
    }
  }

  @Test
  public void serviceBeanMethodShowsItsParametersAndOpenInterfaceItsTables() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      try
      {
        // The service bean's method gets two parameter rows. The concurrent program is flagged as
        // an open interface with one parameter and two tables it uses.
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_irep_classes (class_id, class_name, irep_name,"
          + " class_type, product_code, display_name, open_interface_flag) VALUES (990041, 'xx.page.OrderSB',"
          + " 'xx.page.OrderSB', 'SERVICEBEAN', 'PO', 'XX Page Order SB', 'N'), (990042, 'XXPAGEIMP', 'XXPAGEIMP',"
          + " 'CONCURRENTPROGRAM', 'AR', 'XX Page Import', 'Y')");
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_form_functions (function_id, function_name,"
          + " irep_class_id, irep_method_name) VALUES (990043, 'SERVICEBEAN:xx.page.OrderSB:createOrder', 990041,"
          + " 'createOrder'), (990045, 'CONCURRENTPROGRAM:XXPAGEIMP:XXPAGEIMP', 990042, 'XXPAGEIMP')");
        // The RETURN row with sequence 0 and no name supplies the return type, so the signature
        // starts with "public XxPageOrderId createOrder(".
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_parameters (function_id, sequence, name,"
          + " direction, type, description) VALUES (990043, 1, 'order', 'IN', 'XxPageOrder', 'The order'),"
          + " (990043, 0, NULL, 'RETURN', 'XxPageOrderId', 'The order id'), (990045, 1, 'P_XX_BATCH', 'IN', 'VARCHAR2', NULL)");
        // The insert into fnd_irep_uses_tables has no column list. Only FND_IREP_USES_TABLES also
        // gets an INTERFACETABLE object row, and its link is the one followed to a table page.
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_irep_uses_tables VALUES (990042, 'XX_PAGE_INT', 1, 'IN'),"
          + " (990042, 'FND_IREP_USES_TABLES', 2, 'IN')");
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_objects (object_id, obj_name, irep_object_type)"
          + " VALUES (990044, 'FND_IREP_USES_TABLES', 'INTERFACETABLE')");
        String bean = pages.request("GET", "page=/oracle/apps/fnd/rep/webui/InterfaceDetailsRedirectPG&InterfaceId=990041"
                                    + "&SrcTable=FND_IREP_CLASSES");
        String method = pages.request("GET", bean.replaceAll("(?s).*<a href=\"OA.jsp\\?([^\"]*)\">createOrder</a>.*", "$1")
                                                 .replace("&amp;", "&"));
        assertTrue(method, method.contains("public XxPageOrderId createOrder(") && method.contains("XxPageOrder order")
                   && method.contains(">order<") && method.contains(">XxPageOrder<")
                   && method.contains("XxPageOrderId") && method.contains("The order id"));
        String oi = pages.request("GET", "page=/oracle/apps/fnd/rep/webui/InterfaceDetailsRedirectPG&InterfaceId=990042"
                                  + "&SrcTable=FND_IREP_CLASSES");
        assertTrue(oi, oi.contains(">XX_PAGE_INT</a>") && oi.contains("Integration Repository: XX_PAGE_INT")
                   && oi.contains(">P_XX_BATCH<"));
        String table = pages.request("GET", oi.replaceAll("(?s).*<a href=\"OA.jsp\\?([^\"]*)\">FND_IREP_USES_TABLES</a>.*", "$1")
                                              .replace("&amp;", "&"));
        // The table page must list columns of the table, TABLE_USED and TABLE_DIRECTION, by name.
        assertTrue(table, table.contains(">TABLE_USED<") && table.contains(">TABLE_DIRECTION<"));
      }
      finally
      {
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_irep_uses_tables WHERE class_id = 990042");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_objects WHERE object_id = 990044");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_parameters WHERE function_id IN (990043, 990045)");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_form_functions WHERE function_id IN (990043, 990045)");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_irep_classes WHERE class_id IN (990041, 990042)");
      }
    }
  }

  @Test
  public void serviceDataObjectShowsItsFieldsAndViewItsColumns() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      try
      {
        // The two service documents are an order and a line. The INTERFACEVIEW row is named after
        // FND_OBJECTS_VL, whose columns the view page is expected to list.
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_objects (object_id, obj_name, display_name,"
          + " irep_object_type, irep_description) VALUES (990051, 'xx.page.OrderSDO', 'XX Page Order', 'SERVICEDOCUMENT',"
          + " 'An order.'), (990052, 'xx.page.LineSDO', 'XX Page Line', 'SERVICEDOCUMENT', NULL),"
          + " (990053, 'FND_OBJECTS_VL', 'XX Page Objects View', 'INTERFACEVIEW', NULL)");
        // The Lines member is typed by the line document's name, so the order page links it with
        // class "xd" under the short name LineSDO.
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_object_type_members (object_type_code, object_id,"
          + " member_sequence, member_name, member_type, description) VALUES ('SERVICEDOCUMENT', 990051, 1, 'OrderNumber',"
          + " 'String', 'The number'), ('SERVICEDOCUMENT', 990051, 2, 'Lines', 'xx.page.LineSDO', 'The lines'),"
          + " ('SERVICEDOCUMENT', 990052, 1, 'LineNumber', 'String', NULL)");
        pages.conn.createStatement().executeUpdate("UPDATE fnd_object_type_members SET alternate_key_set = 'NumberKey'"
          + " WHERE object_id = 990051 AND member_name = 'OrderNumber'");
        // The filter document shares the order document's definition class and is flagged as a
        // filter. The order page must link to the filter, and the filter page must link back to
        // the order.
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_objects (object_id, obj_name, display_name,"
          + " irep_object_type, irep_def_class, irep_is_filter) VALUES (990054, 'xx.page.OrderFilter', 'XX Page Order Filter',"
          + " 'SERVICEDOCUMENT', 'xx.page.OrderVO', 'Y')");
        pages.conn.createStatement().executeUpdate("UPDATE fnd_objects SET irep_def_class = 'xx.page.OrderVO' WHERE object_id = 990051");
        // The annotation value holds a target name followed by link text, and the order page must
        // show the link text "The lines".
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_child_annotations (parent_id, parent_flag, child_flag, value)"
          + " VALUES (990051, 'O', 'S', 'xx.page.LineSDO The lines')");
        String redirect = "page=/oracle/apps/fnd/rep/webui/InterfaceDetailsRedirectPG&SrcTable=FND_OBJECTS&InterfaceId=";
        String sdo = pages.request("GET", redirect + "990051");
        assertTrue(sdo, sdo.contains("XX Page Order") && sdo.contains(">OrderNumber<") && sdo.contains("The number")
                   && !sdo.contains("Filter Type") && sdo.contains("<h2>Full Description</h2>") && sdo.contains(">NumberKey<")
                   && sdo.contains(">XX Page Order Filter</a>") && sdo.contains(">The lines</a>"));
        String field = pages.request("GET", sdo.replaceAll("(?s).*<a href=\"OA.jsp\\?([^\"]*)\">OrderNumber</a>.*", "$1")
                                              .replace("&amp;", "&"));
        assertTrue(field, field.contains("<h2>OrderNumber</h2>") && field.contains("The number"));
        // This expression matches only the anchor with class "xd", so it picks the typed member's
        // link rather than any other LineSDO text.
        String line = pages.request("GET", sdo.replaceAll("(?s).*<a class=\"xd\" href=\"OA.jsp\\?([^\"]*)\">LineSDO</a>.*", "$1")
                                             .replace("&amp;", "&"));
        assertTrue(line, line.contains("XX Page Line") && line.contains(">LineNumber<"));
        sdo = pages.request("GET", redirect + "990051");
        String getter = pages.request("GET", sdo.replaceAll("(?s).*<a href=\"OA.jsp\\?([^\"]*)\">getOrderNumber</a>.*", "$1")
                                               .replace("&amp;", "&"));
        // The getter page shows the generated signature, a "Gets OrderNumber." line and the
        // matching setter.
        assertTrue(getter, getter.contains("public String getOrderNumber();") && getter.contains("Gets OrderNumber.")
                   && getter.contains(">setOrderNumber<"));
        String filter = pages.request("GET", redirect + "990054");
        assertTrue(filter, filter.contains("Fixed Filter") && filter.contains(">XX Page Order</a>"));
        String view = pages.request("GET", redirect + "990053");
        assertTrue(view, view.contains("Interface View : XX Page Objects View") && view.contains(">OBJ_NAME<"));
      }
      finally
      {
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_object_type_members WHERE object_id IN (990051, 990052)");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_child_annotations WHERE parent_id = 990051");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_objects WHERE object_id IN (990051, 990052, 990053, 990054)");
      }
    }
  }

  /** A private service document is refused to a user not allowed private documents: none of its details are shown. */
  @Test
  public void privateServiceDocumentIsRefusedToAUserWithoutPrivateRights() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      try
      {
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_objects (object_id, obj_name, display_name,"
          + " irep_object_type, irep_description, irep_scope) VALUES (990055, 'xx.page.SecretSDO', 'XX Page Secret',"
          + " 'SERVICEDOCUMENT', 'A secret.', 'PRIVATE')");
        String sdo = pages.request("GET", "page=/oracle/apps/fnd/rep/webui/InterfaceDetailsRedirectPG&SrcTable=FND_OBJECTS"
                                   + "&InterfaceId=990055");
        // The refusal message must appear and the document's name must not, so no detail leaks
        // onto the page.
        assertTrue(sdo, sdo.contains("You do not have access to this document.") && !sdo.contains("xx.page.SecretSDO"));
      }
      finally
      {
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_objects WHERE object_id = 990055");
      }
    }
  }

  @Test
  public void detailsPagesShowTheirSourceCategoriesEntitiesEventsAndSeeAlso() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      java.sql.Statement st = pages.conn.createStatement();
      try
      {
        // The PL/SQL package carries a source path, file name and version, which the page must
        // show. The business event shares its product.
        st.executeUpdate("INSERT INTO fnd_irep_classes (class_id, class_name, irep_name, class_type, product_code, display_name,"
          + " source_file_path, source_file_name, source_file_version) VALUES (990071, 'XX_PAGE_BOOK_PUB', 'XX_PAGE_BOOK_PUB',"
          + " 'PLSQL', 'ONT', 'XX Page Book', 'patch/sql', 'XXBOOKB.pls', '120.2'), (990072, 'xx.page.booked', 'xx.page.booked',"
          + " 'BUSINESSEVENT', 'ONT', 'XX Page Booked', NULL, NULL, NULL)");
        st.executeUpdate("INSERT INTO fnd_form_functions (function_id, function_name, irep_class_id, irep_method_name,"
          + " irep_description) VALUES (990073, 'PLSQL:XX_PAGE_BOOK_PUB:BOOK', 990071, 'BOOK', 'Books the order.')");
        st.executeUpdate("INSERT INTO fnd_parameters (function_id, sequence, name, direction, type) VALUES"
          + " (990073, 1, 'P_ID', 'I', 'NUMBER')");
        // Three annotations are added: a see-also link from the package to its method BOOK with
        // the text Booking, an event on the package, and the same event on the method.
        st.executeUpdate("INSERT INTO fnd_child_annotations (parent_id, parent_flag, child_flag, value, parent_id2) VALUES"
          + " (990071, 'C', 'S', 'XX_PAGE_BOOK_PUB#BOOK Booking', 0), (990071, 'O', 'E', 'xx.page.booked', 0),"
          + " (990073, 'F', 'E', 'xx.page.booked', 1)");
        // The channel lookups give the package two category values. The business entity lookup is
        // assigned to the method, so it shows on the method page, not the package page.
        st.executeUpdate("INSERT INTO fnd_lookup_values (lookup_type, lookup_code, meaning) VALUES"
          + " ('BUSINESS_ENTITY', 'XX_PAGE_ORDER', 'XX Page Order'), ('XX_PAGE_CHANNEL', 'WEB', 'Web'), ('XX_PAGE_CHANNEL', 'EDI', 'EDI')");
        st.executeUpdate("INSERT INTO fnd_lookup_assignments VALUES ('FND_IREP_CLASSES', '990071', 'XX_PAGE_CHANNEL', 'WEB'),"
          + " ('FND_IREP_CLASSES', '990071', 'XX_PAGE_CHANNEL', 'EDI'), ('FND_FORM_FUNCTIONS', '990073', 'BUSINESS_ENTITY', 'XX_PAGE_ORDER')");
        String plsql = pages.request("GET", "page=/oracle/apps/fnd/rep/webui/InterfaceDetailsRedirectPG&InterfaceId=990071"
                                     + "&SrcTable=FND_IREP_CLASSES");
        // The two channel meanings must appear as "EDI, \tWeb", in alphabetical order.
        assertTrue(plsql, plsql.contains("XX_PAGE_CHANNEL <span id=\"CategoryText1\">EDI, \tWeb</span>")
                   && plsql.contains("patch/sql/XXBOOKB.pls") && plsql.contains(">120.2<")
                   && plsql.contains("EventName=xx.page.booked\">xx.page.booked</button>") && plsql.contains(">Booking</a>"));
        String method = pages.request("GET", plsql.replaceAll("(?s).*<a href=\"OA.jsp\\?([^\"]*)\">Booking</a>.*", "$1")
                                                  .replace("&amp;", "&"));
        assertTrue(method, method.contains("<h2>Full Description</h2>\n<p>Books the order.</p>")
                   && method.contains("PROCEDURE BOOK(<br>&nbsp;&nbsp; P_ID IN NUMBER<br>);")
                   && method.contains(">XX Page Order</a>") && method.contains(">xx.page.booked</button>"));
        // The event is a button, so its formaction query is extracted and posted with the
        // BusinessEventDetails event.
        String event = pages.request("POST", plsql.replaceAll("(?s).*formaction=\"OA.jsp\\?([^\"]*)\">xx.page.booked<.*", "$1")
                                                      .replace("&amp;", "&"), "event", "BusinessEventDetails");
        assertTrue(event, event.contains("Business Event : XX Page Booked"));
        String subscribed = pages.request("POST", PageSession.action(event), "Subscribe", "Subscribe");
        // The first Subscribe fails because no WF_BPEL_QAGENT agent exists. After the agent and
        // event rows are inserted, a second Subscribe succeeds and the button turns into
        // Unsubscribe.
        assertTrue(subscribed, subscribed.contains("The agent WF_BPEL_QAGENT is not defined"));
        st.executeUpdate("INSERT INTO wf_agents VALUES ('XXPAGEAGENT', 'WF_BPEL_QAGENT')");
        st.executeUpdate("INSERT INTO wf_events (guid, name) VALUES ('XXPAGEEVENT', 'xx.page.booked')");
        subscribed = pages.request("POST", PageSession.action(subscribed), "Subscribe", "Subscribe");
        assertTrue(subscribed, subscribed.contains("The event xx.page.booked is subscribed to the agent WF_BPEL_QAGENT")
                   && subscribed.contains(">Unsubscribe<"));
      }
      finally
      {
        // Cleanup starts with any subscription that the successful Subscribe created, found by the
        // event's guid.
        st.executeUpdate("DELETE FROM wf_event_subscriptions WHERE event_filter_guid = 'XXPAGEEVENT'");
        st.executeUpdate("DELETE FROM wf_events WHERE guid = 'XXPAGEEVENT'");
        st.executeUpdate("DELETE FROM wf_agents WHERE guid = 'XXPAGEAGENT'");
        st.executeUpdate("DELETE FROM fnd_lookup_assignments WHERE instance_pk1_value IN ('990071', '990073')");
        st.executeUpdate("DELETE FROM fnd_lookup_values WHERE lookup_code = 'XX_PAGE_ORDER' OR lookup_type = 'XX_PAGE_CHANNEL'");
        st.executeUpdate("DELETE FROM fnd_child_annotations WHERE parent_id IN (990071, 990073)");
        st.executeUpdate("DELETE FROM fnd_parameters WHERE function_id = 990073");
        st.executeUpdate("DELETE FROM fnd_form_functions WHERE function_id = 990073");
        st.executeUpdate("DELETE FROM fnd_irep_classes WHERE class_id IN (990071, 990072)");
      }
    }
  }

  @Test
  public void plsqlSignatureEndsWithoutACommaAfterARecordParameter() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      java.sql.Statement st = pages.conn.createStatement();
      try
      {
        st.executeUpdate("INSERT INTO fnd_irep_classes (class_id, class_name, irep_name, class_type, product_code, display_name)"
          + " VALUES (990081, 'XX_PAGE_REC_PUB', 'XX_PAGE_REC_PUB', 'PLSQL', 'AR', 'XX Page Record')");
        st.executeUpdate("INSERT INTO fnd_form_functions (function_id, function_name, irep_class_id, irep_method_name)"
          + " VALUES (990082, 'PLSQL:XX_PAGE_REC_PUB:SAVE', 990081, 'SAVE')");
        // the last parameter is a record: its field follows it as an inner-type row
        st.executeUpdate("INSERT INTO fnd_parameters (function_id, sequence, inner_type_sequence, name, direction, type) VALUES"
          + " (990082, 1, 0, 'P_ID', 'I', 'NUMBER'), (990082, 2, 0, 'P_REC', 'I', 'XX_REC_T'), (990082, 2, 1, 'F1', 'I', 'VARCHAR2')");
        // The details request comes before LinkRedirectPG, which is asked with retainAM=Y. Its
        // response is not checked.
        pages.request("GET", "page=/oracle/apps/fnd/rep/webui/InterfaceDetailsRedirectPG&InterfaceId=990081&SrcTable=FND_IREP_CLASSES");
        String method = pages.request("GET", "page=/oracle/apps/fnd/rep/webui/LinkRedirectPG&retainAM=Y&InterfaceType=PLSQL"
                                      + "&InterfaceName=XX_PAGE_REC_PUB&MethodName=SAVE");
        // P_ID's type is followed by a comma, while P_REC's type is last and followed directly by
        // ");". The inner-type row F1 does not count as a following parameter.
        assertTrue(method, method.contains("<p>&nbsp;&nbsp;NUMBER,</p>") && method.contains("<p>&nbsp;&nbsp;XX_REC_T</p>\n<p>);</p>"));
      }
      finally
      {
        st.executeUpdate("DELETE FROM fnd_parameters WHERE function_id = 990082");
        st.executeUpdate("DELETE FROM fnd_form_functions WHERE function_id = 990082");
        st.executeUpdate("DELETE FROM fnd_irep_classes WHERE class_id = 990081");
      }
    }
  }

  @Test
  public void serviceBeanShowsItsWebServiceBeingGenerated() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      try
      {
        // The bean's web service document has generated_flag 'G'. The bean's page must then show a
        // disabled Generating state instead of Generate WSDL.
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_irep_classes (class_id, class_name, irep_name, class_type,"
          + " product_code, display_name, assoc_class_id, generated_flag) VALUES (990091, 'xx.page.GenSB', 'xx.page.GenSB',"
          + " 'SERVICEBEAN', 'PO', 'XX Gen SB', NULL, 'N'), (990092, 'xx.page.GenSB_WS', 'xx.page.GenSB_WS', 'WEBSERVICEDOC',"
          + " 'PO', 'XX Gen WS', 990091, 'G')");
        String bean = pages.request("GET", "page=/oracle/apps/fnd/rep/webui/InterfaceDetailsRedirectPG&InterfaceId=990091"
                                    + "&SrcTable=FND_IREP_CLASSES");
        assertTrue(bean, bean.contains("it cannot be generated again now") && bean.contains(">Generating</button>")
                   && !bean.contains(">Generate WSDL<"));
      }
      finally
      {
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_irep_classes WHERE class_id IN (990091, 990092)");
      }
    }
  }

  @Test
  public void detailsPagesOfAnInterfaceNotFoundSayItIsNotInitialized() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      // No row with id 990099 is inserted here, and the redirect page must answer that the
      // interface was not found.
      String none = pages.request("GET", "page=/oracle/apps/fnd/rep/webui/InterfaceDetailsRedirectPG&InterfaceId=990099"
                                  + "&SrcTable=FND_IREP_CLASSES");
      assertTrue(none, none.contains("Interface not found."));
      for (String page : new String[] { "ServiceBeanDetailsPG", "XMLGDetailsPG" })
      {
        // Each details page is opened directly, with no interface chosen. It must report that it
        // is not initialized rather than show text containing "is null".
        String details = pages.request("GET", "page=/oracle/apps/fnd/rep/webui/" + page + "&retainAM=Y");
        assertTrue(details, details.contains("Details not initialized.") && !details.contains("is null"));
      }
    }
  }

  /**
   * A documentation annotation whose file has no extension is refused in words, and a link whose
   * keyword is in capitals links its interface.
   */
  @Test
  public void annotationsOfAnyCaseOrWithoutAFileExtensionKeepThePage() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      try
      {
        // The link keyword is written as {@LINK ...} in capitals, and it must still become a link
        // to the package with the text "the package".
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_irep_classes (class_id, class_name, irep_name, class_type,"
          + " product_code, display_name, short_description) VALUES (990081, 'XX_PAGE_NOTE_PUB', 'XX_PAGE_NOTE_PUB', 'PLSQL',"
          + " 'AR', 'XX Page Note', 'See {@LINK XX_PAGE_NOTE_PUB the package}')");
        // The documentation annotation names the file "notes" with no extension. The page must
        // state that the link is malformed and still render the rest.
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_child_annotations (parent_id, parent_flag, child_flag, value)"
          + " VALUES (990081, 'C', 'D', 'notes Release notes')");
        String details = pages.request("GET", "page=/oracle/apps/fnd/rep/webui/InterfaceDetailsRedirectPG&InterfaceId=990081"
                                       + "&SrcTable=FND_IREP_CLASSES");
        assertTrue(details, details.contains("Malformed Documentation Link: notes Release notes")
                   && details.contains("InterfaceName=XX_PAGE_NOTE_PUB\">the package</a>"));
      }
      finally
      {
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_child_annotations WHERE parent_id = 990081");
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_irep_classes WHERE class_id = 990081");
      }
    }
  }

  /** A rep doccd annotation in a description is converted with the page's profiles: without its prefix the page says so. */
  @Test
  public void doccdAnnotationInADescriptionAsksForItsPrefixProfile() throws Exception
  {
    try (PageSession pages = new PageSession())
    {
      try
      {
        // No value of FND_IREP_DOCCD_PREFIX is set, so the page must name that missing profile and
        // show the annotation text unconverted.
        pages.conn.createStatement().executeUpdate("INSERT INTO fnd_irep_classes (class_id, class_name, irep_name, class_type,"
          + " product_code, display_name, short_description) VALUES (990082, 'XX_PAGE_DOC_PUB', 'XX_PAGE_DOC_PUB', 'PLSQL',"
          + " 'AR', 'XX Page Doc', 'Read {@rep:doccd guide.html the guide}')");
        String details = pages.request("GET", "page=/oracle/apps/fnd/rep/webui/InterfaceDetailsRedirectPG&InterfaceId=990082"
                                       + "&SrcTable=FND_IREP_CLASSES");
        assertTrue(details, details.contains("Value not found for profile option: FND_IREP_DOCCD_PREFIX")
                   && details.contains("Read {@rep:doccd guide.html the guide}"));
      }
      finally
      {
        pages.conn.createStatement().executeUpdate("DELETE FROM fnd_irep_classes WHERE class_id = 990082");
      }
    }
  }
}
