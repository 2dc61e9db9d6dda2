/*
 * Shows the admin page for adding or editing one font mapping, and saves the submitted mapping.
 * GET and POST both go through doPost. It sends a request with ApplyButton=Y to handleSubmit and
 * every other request to render. handleSubmit builds or loads a FontMapping, writes it through
 * XDOCfgHelper and redirects to the font mappings home page. On any exception it instead stores
 * the message in the session and redirects back to this page. render picks the mapping to show,
 * and renderBody fills a UIX node tree from updatefont.uix, while partial-page requests only
 * switch which target-font fields are visible.
 */
package oracle.xdo.servlet.ui.admin.runtime;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import oracle.cabo.servlet.ui.partial.PartialPageEventUtils;
import oracle.cabo.share.nls.LocaleContext;
import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.ServletRenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.beans.form.FormValueBean;
import oracle.cabo.ui.beans.form.OptionBean;
import oracle.cabo.ui.partial.PartialPageContext;
import oracle.cabo.ui.partial.PartialPageUtils;
import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.config.runtime.FontMapping;
import oracle.xdo.servlet.config.runtime.XDOCfgHelper;
import oracle.xdo.servlet.ui.NLSUtils;
import oracle.xdo.servlet.ui.UIUtils;
import oracle.xdo.servlet.ui.UIXHelper;
import oracle.xdo.servlet.ui.admin.AdminException;
import oracle.xdo.servlet.ui.admin.AdminUtils;
import oracle.xdo.servlet.util.Utils;

import org.owasp.esapi.ESAPI;
import org.owasp.esapi.errors.EncodingException;

/**
 * Servlet to render create/update font mapping pages.
 *
**/
public class UpdateFontPage extends HttpServlet
{
  // Parameters
  static final String MODE = "mode";
  /**
   * Request parameter names for the mapping's key and catalog path. In update mode, renderBody
   * echoes them back as hidden form values so handleSubmit can find the stored mapping.
   */
  static final String PATH = "path";
  static final String TYPE = "type";
  static final String BASE_FONT = "baseFont";
  static final String STYLE = "style";
  static final String WEIGHT = "weight";

  /**
   * The two values of the mode parameter. handleSubmit treats any value other than UPDATE as
   * create.
   */
  final static String CREATE_MODE = "CREATE";
  final static String UPDATE_MODE = "UPDATE";

  /**
   * Names of nodes in the UIX tree and of the form fields that handleSubmit reads back.
   * APPLY_BUTTON is also checked as a request parameter.
   */
  final static String FONT_FORM = "UpdateFontForm";
  final static String APPLY_BUTTON = "ApplyButton";
  final static String CANCEL_BUTTON = "CancelButton";
  final static String BASE_FONT_INPUT = "BaseFontField";
  final static String STYLE_INPUT = "StyleField";
  final static String WEIGHT_INPUT = "WeightField";
  final static String TARGET_FONT_TYPE_INPUT = "TargetFontTypeField";
  final static String TRUETYPE_INPUT = "TruetypeField";
  final static String TYPE1_INPUT = "Type1Field";
  final static String TTCNO_INPUT = "TtcnoField";

  /**
   * TARGET_LAYOUT is the region re-rendered by a partial-page event.
   */
  final static String TARGET_LAYOUT = "TargetLayout";
  final static String PAGE_HEADER = "PageHeader";

  /**
   * render takes a FontMapping from this session attribute when one is present and then removes
   * it, so the value is used for a single render only.
   */
  final static String EXISTING_VALUES_ATTRIBUTE = "_xdo_font_mapping_existing_values";
  final static String TARGET_FONT_TYPE_EVENT = "TargetFontTypeEvent";

  /** Do a GET request -- just call doPost */
  public void doGet(HttpServletRequest request, HttpServletResponse response)
       throws ServletException, IOException
  {
    // GET requests are handled exactly like POST.
    doPost(request, response);
  }

  /** Do a POST request -- handle a submit or show the create/update page */
  public void doPost(HttpServletRequest request, HttpServletResponse response)
       throws ServletException, IOException
  {

    //Perform page InValidation if new Session
    if (null == request.getParameter(PATH))
    {
        // The access check and session validation run only when no path parameter is sent.
        // Requests that carry a path skip both calls.
        AdminUtils.checkAccessAndValidateSession(request, response);
		AdminUtils.setFromSessionId(request);
    }

    // Only the value "Y" counts as Apply. First display, Cancel and partial-page events all go to
    // render.
    if ("Y".equals(request.getParameter(APPLY_BUTTON)))
    {
      handleSubmit(request, response);
    }
    else
    {
      render(request, response);
    }
  }

  private void handleSubmit(HttpServletRequest request,
                            HttpServletResponse response)
       throws UnsupportedEncodingException, IOException
  {
     String mode = request.getParameter(MODE);
     String type = request.getParameter(TYPE);
     String path = request.getParameter(PATH);
     String pathSuffix = "";
     // pathSuffix stays "" when there is no path, and the success redirect then opens its query
     // with ?_sTkn= instead of &_sTkn=.
     if (path != null && path.length() > 0) {
         try {
             String encodedPath = ESAPI.encoder().encodeForURL(path);
             // The path is URL-encoded by ESAPI, decoded back, then passed through encodePathParam
             // and removeCrLf before it goes into a redirect URL.
             pathSuffix = "?" + UIUtils.removeCrLf(RuntimeAdminUtil.encodePathParam(ESAPI.encoder().decodeFromURL(encodedPath)));
         }
         catch (EncodingException e) {
             // An EncodingException is only logged. pathSuffix stays "", so the redirect drops the
             // path.
             Logger.log(e, Logger.ERROR);
         }
     }
     String paramMode = request.getParameter("_xmode");
     String addParam = "";
     // The _xmode flag is carried on only when its value is exactly "2".
     if(paramMode != null && "2".equals(paramMode)) addParam = "&_xmode=2";
     HttpSession session = request.getSession();
     // The token is fetched before the write so both redirects below can append it as _sTkn.
     String sessionToken = AdminUtils.handleSetToken(request);

     FontMapping mapping = null;
     try
     {
       if (UPDATE_MODE.equals(mode)) // No need to validate against Illegal Chars
       {
         // Update mode finds the stored mapping by the hidden key values (baseFont, style,
         // weight), not by the read-only visible fields.
         mapping = XDOCfgHelper.getFontMapping(path,
                                               type,
                                               request.getParameter(BASE_FONT),
                                               request.getParameter(STYLE),
                                               request.getParameter(WEIGHT));
       }
       else // CREATE_MODE
       {
         // Reject base font names containing illegal characters
         String baseFont = request.getParameter(BASE_FONT_INPUT);
         // Only create mode checks the typed base font. A failure throws an AdminException that
         // carries the illegal-character list as its message arguments, and the catch block turns
         // it into a session message.
         if(!UIUtils.validateCatalogPath(baseFont)){
          		String[] tokens = UIUtils.ILLEGAL_CHARACTERS;
        	    throw new AdminException("INVALID_CHARACTERS", "Invalid characters ({0})", 0, tokens );
         }
    	  
         // Only FOPDF mappings are keyed by style and weight as well as base font. Other types use
         // the base font alone.
         if ("FOPDF".equals(type))
         {
           mapping = new FontMapping(type,
                                     baseFont,
                                     request.getParameter(STYLE_INPUT),
                                     request.getParameter(WEIGHT_INPUT),
                                     false);
         }
         else
         {
           mapping = new FontMapping(type, baseFont, false);
         }
       }

       String targetType = request.getParameter(TARGET_FONT_TYPE_INPUT);
       mapping.setTargetFontType(targetType);
       // Any target type other than "truetype" is saved as a Type1 target taken from the Type1
       // field.
       if ("truetype".equals(targetType))
       {
         mapping.setTargetFont(request.getParameter(TRUETYPE_INPUT));
         String ttcno = request.getParameter(TTCNO_INPUT);
         // An empty TTC number leaves the index unset. A non-numeric value makes parseInt throw,
         // and the catch below reports that message.
         if (ttcno.length() > 0)
         {
           mapping.setTtcno(Integer.parseInt(ttcno));
         }
       }
       else
       {
         mapping.setTargetFont(request.getParameter(TYPE1_INPUT));
       }

       // The mode string is passed on unchanged along with the path and the filled mapping.
       XDOCfgHelper.writeFontMapping(path, mapping, mode);

       // Redirect to the font mappings home page.
       response.sendRedirect(request.getContextPath() +
                              "/servlet/adm/config/fonthome" +
                              pathSuffix + ("".equals(pathSuffix) ? "?_sTkn=" : "&_sTkn=") +
                              sessionToken + addParam);
     }
     catch (Exception e)
     {
       // set the exception to session attribute so it can be display
       // on the next page.
       if (e instanceof AdminException)
       {
          // An AdminException's message is resolved for the request. Any other exception stores
          // its raw message, which may be null.
          session.setAttribute("_xdo_admin_message",
                            ((AdminException)e).getMessage(request));
       }
       else
       {
          session.setAttribute("_xdo_admin_message",
                            e.getMessage());
       }

       String currentPath = null;
       // pathSuffix starts with '?' but here it follows an existing query, so it becomes for
       // example "&path=%2Fx" instead of "?path=%2Fx".
       pathSuffix = pathSuffix.replace('?', '&');
       if (CREATE_MODE.equals(mode))
       {
           // A failed create returns to an empty create page for the same font type.
           currentPath = "/servlet/adm/config/updatefont?" +
                          MODE+"="+CREATE_MODE+"&"+
                          TYPE+"="+type + pathSuffix;

       }
       else if (UPDATE_MODE.equals(mode))
       {
         String baseFontParam = request.getParameter(BASE_FONT);
         // The key comes from the loaded mapping when there is one, and otherwise from the
         // request. Only the base font is UTF-8 URL-encoded; type, style and weight go in as they
         // are.
         Object[] tokens = (mapping != null) ?
           new Object[] {type,
                         URLEncoder.encode(mapping.getBaseFont(), "UTF-8"),
                         mapping.getStyle(),
                         mapping.getWeight()} :
           new Object[] {type,
                         URLEncoder.encode(baseFontParam == null ? "" : baseFontParam, "UTF-8"),
                         request.getParameter(STYLE),
                         request.getParameter(WEIGHT)};

         // MessageFormat fills {0} to {3}. For example, FOPDF, "Times New Roman", normal, bold
         // gives mode=UPDATE&type=FOPDF&baseFont=Times+New+Roman&style=normal&weight=bold. A null
         // token prints as "null".
         currentPath = java.text.MessageFormat.format("/servlet/adm/config/updatefont?" +
                          MODE+"="+UPDATE_MODE+"&"+
                          TYPE+"="+"{0}&"+
                          BASE_FONT+"="+"{1}&"+
                          STYLE+"="+"{2}&"+
                          WEIGHT+"="+"{3}", tokens) + pathSuffix;
       }

       // currentPath already holds a query, so the token is joined with '&'.
       response.sendRedirect(request.getContextPath()+currentPath + (currentPath.equals("") ? "?_sTkn=" : "&_sTkn=") + sessionToken + addParam);
    }
  }


  /** Render the create/update page */
  protected void render(HttpServletRequest req, HttpServletResponse res)
      throws IOException
  {
    FontMapping currentData = null;

    HttpSession session = req.getSession();
    // A mapping left in the session takes priority over reading the configuration.
    currentData = (FontMapping)session.getAttribute(EXISTING_VALUES_ATTRIBUTE);

    if (currentData == null)
    {
      // Not re-rendering, so in update mode read the existing mapping
      if (UPDATE_MODE.equals(req.getParameter(MODE)))
      {
      String type = req.getParameter(TYPE);
      String baseFont = req.getParameter(BASE_FONT);
      String style = null;
      String weight = null;
      String path = req.getParameter(PATH);

      // Style and weight are looked up only for FOPDF. Other types are looked up with null style
      // and weight.
      if ("FOPDF".equals(type))
      {
        style = req.getParameter(STYLE);
        weight = req.getParameter(WEIGHT);
      }

      currentData = XDOCfgHelper.getFontMapping(path,
                                                type,
                                                baseFont,
                                                style,
                                                weight);
      }
    }
    else
    {
      // Removing the attribute makes the next request read the configuration again.
      session.removeAttribute(EXISTING_VALUES_ATTRIBUTE);
    }


    ServletRenderingContext context =
      new ServletRenderingContext(req, res, getServletConfig());
    // The page is rendered in the request's locale, and UTF-8 is set up before any body output.
    context.setLocaleContext(new oracle.cabo.share.nls.LocaleContext(NLSUtils.getCurrentLocale(req)));
    context.prepareResponse("UTF-8", true);

    // renderBody must run between prepareResponse and finishResponse, because it writes into the
    // prepared response.
    renderBody(req, context, currentData);

    context.finishResponse();
  }

  // Render the UIX body portion
  protected void renderBody(HttpServletRequest req, ServletRenderingContext ctx,
                            FontMapping currentData)
    throws IOException
  {
    String mode = req.getParameter(MODE);
    String fontType = req.getParameter(TYPE);
    String path = req.getParameter(PATH);
    String sessionToken = AdminUtils.handleSetToken(req);
    String paramMode = req.getParameter("_xmode");
    String addParam = "";
    if(paramMode != null && "2".equals(paramMode)) addParam = "&_xmode=2";
    String pathSuffix = "";
    if (path != null && path.length() > 0)
        pathSuffix = "?" + RuntimeAdminUtil.encodePathParam(path);

    BaseMutableUINode root = UIXHelper.getNodeTreeFromUIX(req, ctx,
                                                          Utils.getRealPath(getServletContext(),
                                                                      "/xdo/uix/adm/config/updatefont.uix"));

    // Set cancel action to be fonthome, with arguments already
    // filled in
    BaseMutableUINode cancelButton =
      UIXHelper.findIndexedChildRecursive(ctx, root, CANCEL_BUTTON);
    // Cancel goes to the font mappings home page with the same path, session token and _xmode flag
    // that handleSubmit uses.
    cancelButton.setAttributeValue(UIConstants.DESTINATION_ATTR,
                req.getContextPath() +
                                    "/servlet/adm/config/fonthome"+pathSuffix+
                                    ("".equals(pathSuffix) ? "?_sTkn=" : "&_sTkn=") + sessionToken + addParam);

    // The TrueType drop-down is filled on every request, including partial ones, because the tree
    // is rebuilt each time.
    setTruetypeOptions(ctx, root);

    String pageTitle = null;

    // Deal with partial page
    PartialPageContext partialPageContext =
              PartialPageEventUtils.createPartialPageContext(req);

    // For a partial-page event, only the target-type fields change. Hidden values and the title
    // are not set, so pageTitle stays null in the breadcrumb.
    if (partialPageContext != null)
    {
      handlePartialEvent(req, ctx, partialPageContext, root);
      PartialPageUtils.setPartialPageContext(ctx, partialPageContext);
    }
    else
    {
    // Start with non-partial request

    BaseMutableUINode form =
      UIXHelper.findIndexedChildRecursive(ctx, root, FONT_FORM);
    // These hidden values send mode, type, path and _xmode back with the Apply submit.
    form.addIndexedChild(new FormValueBean(MODE, mode));
    form.addIndexedChild(new FormValueBean(TYPE, fontType));
    form.addIndexedChild(new FormValueBean(PATH, path));
    if (paramMode != null)
      form.addIndexedChild(new FormValueBean("_xmode", paramMode));

    // PDFFORM mappings have no style or weight, so those fields are hidden.
    if ("PDFFORM".equals(fontType))
    {
        // Set Style Weight fields as invisible from Start
        Hashtable visible = new Hashtable();
        visible.put(STYLE_INPUT, Boolean.FALSE);
        visible.put(WEIGHT_INPUT, Boolean.FALSE);
        UIXHelper.setNodesVisible(ctx, root, visible);
    }

    // Set the non-name fields based on the mode.
    if (UPDATE_MODE.equals(mode))
    {
      // Visible fields show the stored mapping and are made read-only. The original key is kept in
      // hidden fields for handleSubmit's lookup.
      setExistingValues(ctx, root, currentData);
      form.addIndexedChild(new FormValueBean(BASE_FONT,
                                             req.getParameter(BASE_FONT)));
      form.addIndexedChild(new FormValueBean(STYLE,
                                             req.getParameter(STYLE)));
      form.addIndexedChild(new FormValueBean(WEIGHT,
                                             req.getParameter(WEIGHT)));
      pageTitle = NLSUtils.getString(req,
                                     "UPDATE_FONT_MAPPING_PAGE_TITLE",
                                     "Update Font Mapping");
    }
    else // CREATE_MODE
    {
      // A new mapping starts with the TrueType target fields shown and the Type1 field hidden.
      setTargetTypeVisible(ctx, root, "truetype");
      pageTitle = NLSUtils.getString(req,
                                     "ADD_FONT_MAPPING_PAGE_TITLE",
                                     "Add Font Mapping");
    }

    // Set the title
    BaseMutableUINode pageHeader =
      UIXHelper.findIndexedChildRecursive(ctx, root, PAGE_HEADER);
    pageHeader.setAttributeValue(UIConstants.TEXT_ATTR, pageTitle);
    } // END NON PARTIAL

    // Generate a list of bread crumbs
    Vector breadcrumbs = new Vector();
    // Each breadcrumb is a label and URL pair. The current page has a label only, and neither
    // entry carries the session token.
    String[] connectionHomeBC = new String[] {
      NLSUtils.getString(req, "FONT_MAPPINGS_HOME_TITLE", "Font Mappings"),
      req.getContextPath()+"/servlet/adm/config/fonthome"+pathSuffix};
    String[] currentPageBC = new String[] { pageTitle };

    breadcrumbs.addElement(connectionHomeBC);
    breadcrumbs.addElement(currentPageBC);

    // Add the body to the ServletRenderingContext
    RuntimeAdminUtil.renderBody(req, ctx, root, -1, breadcrumbs, req.getParameter(PATH), sessionToken);
  }

  /**
   * Fills the form from a mapping and locks the key fields. A null mapping, for example one not
   * found in update mode, leaves the form unchanged.
   */
  private void setExistingValues(ServletRenderingContext ctx,
                                 BaseMutableUINode root,
                                 FontMapping mapping)
  {
    if (mapping != null)
    {
      Hashtable values = new Hashtable();
      values.put(BASE_FONT_INPUT, mapping.getBaseFont());
      // Style and weight values are filled only for FOPDF. For other types those inputs keep
      // whatever the UIX file supplies.
      if ("FOPDF".equals(mapping.getType())) {
          values.put(STYLE_INPUT, mapping.getStyle());
          values.put(WEIGHT_INPUT, mapping.getWeight());
      }
      String targetType = mapping.getTargetFontType();
      values.put(TARGET_FONT_TYPE_INPUT, targetType);
      if ("truetype".equals(targetType))
      {
        values.put(TRUETYPE_INPUT, mapping.getTargetFont());
        // A TTC number of -1 or less counts as none and leaves the field empty.
        if (mapping.getTtcno() > -1)
        {
          values.put(TTCNO_INPUT, String.valueOf(mapping.getTtcno()));
        }
      }
      else
      {
        values.put(TYPE1_INPUT, mapping.getTargetFont());
      }

      UIXHelper.setNodeValues(ctx, root, values);

      // make these fields readonly
      UIXHelper.findIndexedChildRecursive(ctx, root, BASE_FONT_INPUT)
        .setAttributeValue(UIConstants.READ_ONLY_ATTR, Boolean.TRUE);

      UIXHelper.findIndexedChildRecursive(ctx, root, STYLE_INPUT)
        .setAttributeValue(UIConstants.READ_ONLY_ATTR, Boolean.TRUE);

      UIXHelper.findIndexedChildRecursive(ctx, root, WEIGHT_INPUT)
        .setAttributeValue(UIConstants.READ_ONLY_ATTR, Boolean.TRUE);

      // Set target type fields
      setTargetTypeVisible(ctx, root, targetType);
    }
  }

  /**
   * Handles a partial-page change of the target font type by re-rendering only the target layout
   * region.
   */
  private void handlePartialEvent(HttpServletRequest req,
                                  ServletRenderingContext ctx,
                                  PartialPageContext partialPageContext,
                                  BaseMutableUINode root)
  {
      String targetType = req.getParameter(TARGET_FONT_TYPE_INPUT);

      setTargetTypeVisible(ctx, root, targetType);

      partialPageContext.addPartialTarget(TARGET_LAYOUT);

      // Re-selects the chosen type so the re-rendered region matches the user's choice.
      UIXHelper.findIndexedChildRecursive(ctx, root, TARGET_FONT_TYPE_INPUT)
        .setAttributeValue(UIConstants.SELECTED_VALUE_ATTR, targetType);
  }

  /**
   * "truetype" shows the TrueType and TTC fields and hides Type1. Any other value, including null,
   * shows only Type1.
   */
  private void setTargetTypeVisible(ServletRenderingContext ctx,
                                    BaseMutableUINode root,
                                    String targetType)
  {
    boolean isTruetype = "truetype".equals(targetType);
    Hashtable visible = new Hashtable();
    visible.put(TRUETYPE_INPUT, isTruetype);
    visible.put(TTCNO_INPUT, isTruetype);
    visible.put(TYPE1_INPUT, !isTruetype);
    UIXHelper.setNodesVisible(ctx, root, visible);
  }

  /**
   * Adds one option to the TrueType drop-down for each font file name that XDOCfgHelper returns,
   * in the order returned.
   */
  private void setTruetypeOptions(ServletRenderingContext ctx,
                                  BaseMutableUINode root)
  {
    // retrieve a list of font options
    String[] fontFiles = XDOCfgHelper.getAllFontFiles();

    // Set the options in the nodetree
    BaseMutableUINode truetype =
      UIXHelper.findIndexedChildRecursive(ctx, root, TRUETYPE_INPUT);
    OptionBean option = null;
    for (int i = 0; i < fontFiles.length; i++)
    {
      option = new OptionBean(fontFiles[i]);
      truetype.addIndexedChild(option);
    }
  }
}
