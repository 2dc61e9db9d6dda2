/*
 * Renders a rich text editor by building a tree of layout beans and rendering that tree once at
 * the end of render. render picks a feature set from the agent's application, OS and type, then
 * chooses between rich mode and plain mode. Rich mode is a hidden text input plus an iframe driven
 * by a generated RichTextEditorProxy script. Plain mode is a multi-line text input with a proxy
 * created in 'T' mode. Validators are registered with FormRenderer in rich mode and attached to
 * the input bean in plain mode. While render runs, name transformation is switched off on any
 * TableRenderingContext and put back after the layout renders; the divider cell is one static bean
 * shared by every call.
 */
package oracle.cabo.ui.laf.base.desktop;

import java.io.IOException;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.share.agent.Agent;
import oracle.cabo.share.config.AccessibilityMode;
import oracle.cabo.style.CSSStyle;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.action.FireAction;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.beans.FormattedTextBean;
import oracle.cabo.ui.beans.ImageBean;
import oracle.cabo.ui.beans.RawTextBean;
import oracle.cabo.ui.beans.ScriptBean;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.cabo.ui.beans.form.CheckBoxBean;
import oracle.cabo.ui.beans.form.FormValueBean;
import oracle.cabo.ui.beans.form.OptionContainerBean;
import oracle.cabo.ui.beans.form.TextInputBean;
import oracle.cabo.ui.beans.layout.CellFormatBean;
import oracle.cabo.ui.beans.layout.RowLayoutBean;
import oracle.cabo.ui.beans.layout.SpacerBean;
import oracle.cabo.ui.beans.layout.TableLayoutBean;
import oracle.cabo.ui.collection.Parameter;
import oracle.cabo.ui.html.HTMLWebBean;
import oracle.cabo.ui.laf.base.xhtml.FormRenderer;
import oracle.cabo.ui.laf.base.xhtml.TableRenderingContext;
import oracle.cabo.ui.laf.base.xhtml.jsLibs.AliasedScriptlet;
import oracle.cabo.ui.laf.oracle.desktop.BlafUtils;
import oracle.cabo.ui.partial.PartialPageRendererUtils;
import oracle.cabo.ui.validate.ClientValidater;
import oracle.cabo.ui.validate.NonEmptyValidater;

/**
 * Desktop-specific renderer for RichTextEditor beans
 */
public class RichTextEditorRenderer
  extends oracle.cabo.ui.laf.base.xhtml.RichTextEditorRenderer
  implements BaseDesktopConstants
{
  /**
   * Localized labels, tooltips and alert texts come from this bundle, which render looks up for
   * each request using the rendering locale.
   */
  private static final String _BUNDLE_NAME =
    "oracle.cabo.ui.laf.oracle.desktop.resource.BLAFBundle";

  /**
   * Registers an aliased scriptlet under the library name when the class loads, and render later
   * requests the same name through HtmlLafUtils.addLib. The constant it reads is declared further
   * down, but it is a compile-time String constant, so it is already set when this block runs.
   */
  static
  {
    (new AliasedScriptlet(RichTextEditorRenderer._RICH_TEXT_EDITOR_LIB,
                          null,
                          null)).registerSelf();
  }

  /**
   * Expects ID_ATTR to be set, since variableName is derived from it with id.replace before
   * anything else uses it. Every bean built below hangs off the single outer layout, so nothing is
   * written until layout.render near the end.
   */
  @Override
  public void render(
    RenderingContext context,
    UINode     node
    ) throws IOException
  {

    // get the id
    String id = (String) node.getAttributeValue(context, ID_ATTR);
    // The form name is passed into the generated proxy constructor and to each validator
    // registration. In rich mode, the validater block further down is skipped when it is null.
    String parentFormName = BlafUtils.getParentFormName(context);
    
    // Holds the flag that was in force before render changed it. The false default is only kept
    // when there is no table context, and in that case nothing is restored.
    boolean oldTransformedNames = false;
    
    // Tell any TableRenderingContext not to auto-transform the ID for the input
    TableRenderingContext tc =
      TableRenderingContext.getTableRenderingContext(context);
    
    if (tc != null)
    {
      // setUsesTransformedNames returns the previous setting, which the end of render puts back so
      // that later inputs in the same table are named as before.
      oldTransformedNames = tc.setUsesTransformedNames(false);
    }

    // register the RichTextEditor script library
    HtmlLafUtils.addLib(context, _RICH_TEXT_EDITOR_LIB);
    
    // create an iframe for the rich text area. It will have the same
    // ID as the parent TABLE tag with an _IFRAME suffix
    String iframeId = id + "_IFRAME";
    // Dots and colons are not allowed in a JavaScript identifier, so colons become underscores,
    // e.g. id "f:rte1" gives the global proxy variable "f_rte1_rte". The same name prefixes every
    // generated onclick, onchange and script call.
    String variableName = id.replace(':','_') + "_rte";
        
    // -1 means no limit. It is passed as-is into the proxy constructor, while plain mode only sets
    // a maximum length on the input when the value is not -1.
    int maxLength = -1;  
    Object maxLengthObj = node.getAttributeValue(context, MAXIMUM_LENGTH_ATTR);
    if (maxLengthObj != null)
    {
      maxLength = BaseWebBean.resolveInteger(maxLengthObj);
    }
    
    // get the data type of the assciated input text bean
    String type = (String)node.getAttributeValue(context, DATA_TYPE_ATTR);

    ResourceBundle bundle = ResourceBundle.getBundle(_BUNDLE_NAME,
                                                     context.getLocaleContext().getLocale());
    Agent agent = context.getAgent();

    // The raw text attribute is routed through a FormattedTextBean, and the text read back from it
    // is what both modes place in the input.
    String inputData = (String) node.getAttributeValue(context, TEXT_ATTR);
    FormattedTextBean formattedTextBean = new FormattedTextBean();
    formattedTextBean.setText(inputData);
    
    // get the text converted by the converter, if any
    String inputText = formattedTextBean.getText();

    // getRequired in this class returns "no" instead of null when the attribute is unset, so only
    // an explicit "yes" makes isRequired true.
    String required = getRequired(context, node);
    boolean isRequired = "yes".equals(required);

    // Plain mode is the default. richTextModeSupported is set only by the three agent branches
    // below, so any other agent always gets plain mode and keeps the name "Other".
    boolean plainText = true;
    boolean richTextModeSupported = false;

    int agentApp = agent.getAgentApplication();
    int agentOS = agent.getAgentOS();
    // This string is passed to the JavaScript proxy in both modes, so the client script can tell
    // which agent branch was taken.
    String agentApplicationName = "Other";

    boolean isGecko = false;
    boolean isWebkit = false;
    boolean isIE = false;

    // by default, all features are disabled
    boolean fontBar = false;       // Font Bar
    boolean fontFace = false;      //   - Font Face
    boolean fontColor = false;     //   - Font Color
    boolean fontSize = false;      //   - Font Size
    boolean editGroup = false;     // Edit Group
    boolean styleGroup = false;    // Style Group
    boolean styleExtGroup = false; // Style Extended Group
    boolean alignGroup = false;    // Alignment
    boolean bulletsGroup = false;  // Bullets
    boolean indentGroup = false;   // Indentation

    // Only set when rich mode is supported, the configuration is in inaccessible mode and the
    // node's attribute is exactly Boolean.TRUE.
    boolean switchModeHyperlink = false;

    // Internet Explorer on Windows desktop
    if ((agentOS == 1) &&
        (agentApp == 2) &&
        (agent.getAgentType() == 0) 
        )
    {
      // This branch needs the OS, application and agent type to match all three at once, and it
      // enables every toolbar group.
      agentApplicationName = "IE_Win";

      richTextModeSupported = true;
      fontBar         = true;
      fontFace        = true;
      fontColor       = true;
      fontSize        = true;
      editGroup       = true;
      styleGroup      = true;
      styleExtGroup   = true;
      alignGroup      = true;
      bulletsGroup    = true;
      indentGroup     = true;
      isIE = true;
    }
    // Gecko based browsers
    else if (agentApp == 3)
    {
      // Same as the first branch except that the cut/copy/paste group stays off.
      agentApplicationName = "Gecko";
      richTextModeSupported = true;

      fontBar = true;
      fontFace = true;
      fontColor = true;
      fontSize = true;
      editGroup = false;
      styleGroup = true;
      styleExtGroup = true;
      alignGroup = true;
      bulletsGroup = true;
      indentGroup = true;
      isGecko = true;
    }
    // Webkit based browsers
    else if (agentApp == 11)
    {
      // only certain parts of the RTE are enabled
      agentApplicationName = "Webkit";
      // Font face and colour, style and alignment are on; font size, cut/copy/paste, lists and
      // indentation stay off.
      richTextModeSupported = true;
      
      fontBar = true;
      
      fontFace = true;
      fontColor = true;
      fontSize = false;
      editGroup = false;
      styleGroup = true;
      styleExtGroup = true;
      alignGroup = true;
      bulletsGroup = false;
      indentGroup = false;
      isWebkit = true;
    }

    // Rich mode only survives when the configuration is in inaccessible mode. Otherwise the else
    // branch forces plainText back to true whatever RENDERING_MODE_ATTR says. Example: an agent
    // from the third branch, rendering mode unset, accessible configuration → plain mode.
    if (richTextModeSupported)
    {
      // An unset mode counts as rich. Any value other than 1 leaves plainText true.
      Integer i = (Integer) node.getAttributeValue(context,
                                                   RENDERING_MODE_ATTR);
      // 1 is the rich text rendering mode
      if ((i == null) || (i.intValue() == 1))
      {
        plainText = false;
      }
      if(AccessibilityMode.isInaccessibleMode(context.getConfiguration()))
      {
        Object o = node.getAttributeValue(context, 
                                          SWITCH_MODE_HYPERLINK_ATTR);
        
        switchModeHyperlink = Boolean.TRUE.equals(o);
      }
      else
      {
         // Overrides the rendering mode chosen just above, so the switch-mode link is never shown
         // here.
         plainText = true;
      }
    }

    // get the tooltip for the parent table.
    String context_tooltip = (String) node.getAttributeValue(context, SHORT_DESC_ATTR);

    //Create a layout
    TableLayoutBean layout = new TableLayoutBean();
    // The outer table spans the full width; the editor's own width is applied further in, to
    // nestedLayout2.
    layout.setWidth("100%");

    // render the switch mode hyper link
    if (switchModeHyperlink)
    {
      // Added before the editor row, so the switch link renders above the editor.
      RowLayoutBean rowLayout = _renderSwitchModeHyperLink(id, plainText, bundle);
      layout.addRowLayout(rowLayout);
    }

    //Create a rowlayout
    RowLayoutBean rowLayout1 = new RowLayoutBean();

    //Add a rowlayout to the tablelayout
    layout.addRowLayout(rowLayout1);
    // This single cell holds everything else. In rich mode that is nestedLayout2; in plain mode it
    // is the proxy script followed by the text input.
    CellFormatBean cf1 = new CellFormatBean();
    rowLayout1.addIndexedChild(cf1);

    Object readOnlyObj = node.getAttributeValue(context, READ_ONLY_ATTR);
    // Only a Boolean.TRUE value makes the editor read-only; any other value, including a String,
    // leaves it editable.
    boolean readOnly = Boolean.TRUE.equals(readOnlyObj);
    
    if (!plainText)
    {
      String leftAlignImage;
      String rightAlignImage;
      String bulletsImage;
      String numberingImage;
      String indentImage;
      String outdentImage;
      // Right-to-left locales swap in bidi images for left and right alignment, both list types
      // and both indent buttons. Center and justify share one image in both directions.
      boolean isRTL = isRightToLeft(context);

      if(isRTL) 
      {
        leftAlignImage = _BIDI_ALIGN_LEFT_IMAGE;
        rightAlignImage = _BIDI_ALIGN_RIGHT_IMAGE;
        bulletsImage = _BIDI_BULLET_LIST_IMAGE;
        numberingImage = _BIDI_NUMBER_LIST_IMAGE;
        indentImage = _BIDI_INDENT_IMAGE; 
        outdentImage = _BIDI_OUTDENT_IMAGE;           
      }
      else
      {
        leftAlignImage = _ALIGN_LEFT_IMAGE;
        rightAlignImage = _ALIGN_RIGHT_IMAGE;
        bulletsImage = _BULLET_LIST_IMAGE;
        numberingImage = _NUMBER_LIST_IMAGE;
        indentImage = _INDENT_IMAGE;
        outdentImage = _OUTDENT_IMAGE;
      }
      //RichText Mode

      //Create the Nested Table Layout to hold Cut, Copy, UnderLine etc
      TableLayoutBean nestedLayout2 = new TableLayoutBean();
      // pass on the short desc
      nestedLayout2.setShortDesc(context_tooltip);

      // get the "depth" of the rte. rte_mode_display_length is width.
      Object rteHeight = node.getAttributeValue(context,
                                                RICH_TEXT_MODE_DISPLAY_HEIGHT_ATTR);
      String editorWidth = (String) node.getAttributeValue(context, RICH_TEXT_MODE_DISPLAY_LENGTH_ATTR);
      // Width goes to the toolbar-and-editor table and height goes to the iframe, whose own width
      // is always 100%. Either one defaults to "100%" when unset.
      String editorHeight = (String) rteHeight;

      if (editorHeight == null)
        editorHeight = "100%";
      if (editorWidth == null)
        editorWidth = "100%";

      nestedLayout2.setWidth(editorWidth);
      cf1.addIndexedChild(nestedLayout2);

      //Create the top row of the rich TextBox with the Bold Italic Button etc
      RowLayoutBean rowLayout2 = new RowLayoutBean();
      rowLayout2.setStyleClass("OraTableColumnHeader");
      nestedLayout2.addRowLayout(rowLayout2);
      CellFormatBean cf2 = new CellFormatBean();
      rowLayout2.addIndexedChild(cf2);

      // Each toolbar image path is appended to this base, e.g. base + "/rte/rte_cut_enabled.gif".
      // The iframe's t.htm source is appended to the same base.
      String imageURI = getBaseImageURI(context);

      // Read-only mode drops the whole toolbar, including the font row and HTML source box. The
      // editor is still rendered, with designMode set to off.
      if(!readOnly)
        {
            //Create the Nested Table Layout to hold Cut, Copy, UnderLine etc
          TableLayoutBean nestedLayout3 = new TableLayoutBean();
          nestedLayout3.setCellSpacing(1);
          TableLayoutBean.setStyleClass(nestedLayout3, "OraTableColumnHeader");

          cf2.addIndexedChild(nestedLayout3);

          // white space
          HTMLWebBean space = new HTMLWebBean("div");
          space.setHTMLAttributeValue("class",
                                      _getStyleClass(context, "OraRichTextEditorSpace"));

          //Add the Font Family and Font Size Buttons
          if (fontBar)
          {
            // The font row needs both the agent flag and the node's attribute set to Boolean.TRUE.
            // The HTML source checkbox lives inside this block, so it only appears together with
            // the font bar.
            Object val = node.getAttributeValue(context, FONT_BAR_ATTR);
            if (Boolean.TRUE.equals(val))
            {
              //Create a layout for the font and fontsize
              RowLayoutBean rowFont = new RowLayoutBean();
              rowFont.setStyleClass("OraTableColumnHeader");
              nestedLayout3.addRowLayout(rowFont);
              CellFormatBean ctlFontFamily = new CellFormatBean();
              rowFont.addIndexedChild(ctlFontFamily);
              ctlFontFamily.addIndexedChild(space);

              if (fontFace)
              {
                //Add Font Family
                OptionContainerBean fonts =
                  (OptionContainerBean) node.getAttributeValue(context, FONT_BEAN_ATTR);

                // Each dropdown is optional: no bean supplied under the attribute means no
                // dropdown, and the other font controls are unaffected.
                if (fonts != null)
                {
                  // _addFontButton changes the supplied bean itself, setting its ID, onChange and
                  // short description, before wrapping it in a new cell.
                  _addFontButton( fonts,
                                  id,
                                  "fontFamily",
                                  "FontName",
                                  variableName,
                                  "RTE_FONT_CHOICE_TEXT",
                                  bundle,
                                  rowFont);
                }
              }

              if (fontColor)
              {
                //Add Font Color
                OptionContainerBean fonts =
                  (OptionContainerBean) node.getAttributeValue(context,  FONT_COLOR_BEAN_ATTR);

                if (fonts != null)
                {
                  _addFontButton( fonts,
                                  id,
                                  "fontColor",
                                  "ForeColor",
                                  variableName,
                                  "RTE_FONT_COLOR_CHOICE_TEXT",
                                  bundle,
                                  rowFont);
                }
              }

              if (fontSize)
              {
                //Add Font Size
                OptionContainerBean fonts =
                  (OptionContainerBean) node.getAttributeValue(context,  FONT_SIZE_BEAN_ATTR);

                if (fonts != null)
                {
                  _addFontButton( fonts,
                                  id,
                                  "fontSize",
                                  "FontSize",
                                  variableName,
                                  "RTE_FONT_SIZE_CHOICE_TEXT",
                                  bundle,
                                  rowFont);
                }
              }

              //Add HtmlSource
                 CellFormatBean ctlHtml = new CellFormatBean();
                 rowFont.addIndexedChild(ctlHtml);
                 ctlHtml.setVAlign("top");
               
                 // The checkbox is named from the editor id, e.g. "rte1htmlSource". Its click
                 // passes the checked state to the proxy's viewHtmlSource.
                 CheckBoxBean html = new CheckBoxBean();
                 html.setID(id + "htmlSource");
                 html.setName(id + "htmlSource");
                html.setOnClick(variableName + ".viewHtmlSource(this.checked)");
                 html.setText(bundle.getObject("RTE_HTML_SOURCE").toString());
                 ctlHtml.addIndexedChild(html);
            }}



            //Create a second rowlayout to hold the icons
            RowLayoutBean rowLayout3 = new RowLayoutBean();
            rowLayout3.setStyleClass("OraTableColumnHeader");
            nestedLayout2.addRowLayout(rowLayout3);
            CellFormatBean cf3 = new CellFormatBean();
            rowLayout3.addIndexedChild(cf3);

            //Create the Nested Table Layout to hold the button bars
            //1 Button Bar (Cut, Copy, Paste))
            //2 Button Bar (Bold, Italic, UnderLine)
            //3 Button Bar (Align Left, Center, Right and Justify)
            //4 Button Bar (Bullets, Number etc)
            //5 Button Bar (Indentation)
            //6 Button Bar (Hyperlink, Click Thru and Add Image)
            TableLayoutBean nestedLayout4 = new TableLayoutBean();
            nestedLayout4.setCellSpacing(1);
            TableLayoutBean.setStyleClass(nestedLayout4, "OraTableColumnHeader");

            cf3.addIndexedChild(nestedLayout4);

            RowLayoutBean rowLayout5 = new RowLayoutBean();
            nestedLayout4.addRowLayout(rowLayout5);
            // The id gives the button bar row a fixed id on the client, e.g. "rte1uixButtonBar".
            rowLayout5.setAttributeValue(ID_ATTR, id + "uixButtonBar");

          //Create the button bar encapsulating the space icons around the button bar
            CellFormatBean cf5 = new CellFormatBean();
            rowLayout5.addIndexedChild(cf5);

          cf5.addIndexedChild(space);

          // An empty cell sits between the leading space and the first button group.
          rowLayout5.addIndexedChild(new CellFormatBean());

          //Create the 1st Button Bar (Cut, Copy, Paste)
          String buttonClass = "OraRichTextEditorButtonBar";

          // Every group needs both its agent flag and its node attribute set to Boolean.TRUE. Each
          // group after this first one is preceded by a divider, so cut/copy/paste never get one
          // in front of them.
          if (editGroup)
          {
             Object val = node.getAttributeValue(context, EDIT_GROUP_ATTR);
             if (Boolean.TRUE.equals(val))
             {
                // The button type serves both as the id suffix and as the command, e.g. id "rte1"
                // gives cell id "rte1CutBtn" with onclick "rte1_rte.execHTMLCommand('Cut')".
                _addButton(id, "Cut", null, imageURI, variableName, _CUT_IMAGE, "RTE_CUT_BUTTON_TEXT", bundle, rowLayout5);
                _addButton(id, "Copy", null, imageURI, variableName, _COPY_IMAGE, "RTE_COPY_BUTTON_TEXT", bundle, rowLayout5);
                _addButton(id, "Paste", null, imageURI, variableName, _PASTE_IMAGE, "RTE_PASTE_BUTTON_TEXT", bundle, rowLayout5);
             }
          }

          if (styleGroup)
          {
             Object val = node.getAttributeValue(context, STYLE_GROUP_ATTR);
             if (Boolean.TRUE.equals(val))
             {
                _addDivider(context, rowLayout5);
                _addButton(id, "Bold", null, imageURI, variableName, _BOLD_IMAGE, "RTE_BOLD_BUTTON_TEXT", bundle, rowLayout5);
                _addButton(id, "Italic", null, imageURI, variableName, _ITALIC_IMAGE, "RTE_ITALIC_BUTTON_TEXT", bundle, rowLayout5);
                _addButton(id, "UnderLine", null, imageURI, variableName, _UNDERLINE_IMAGE, "RTE_UNDERLINE_BUTTON_TEXT", bundle, rowLayout5);
             }
          }

          if (alignGroup)
          {
             Object val = node.getAttributeValue(context, ALIGNMENT_GROUP_ATTR);
             if (Boolean.TRUE.equals(val))
             {
               _addDivider(context, rowLayout5);
               // The left and right buttons use the images picked by reading direction above;
               // center and justify do not depend on it.
               _addButton(id, "JustifyLeft", null, imageURI, variableName, leftAlignImage, "RTE_LEFT_ALIGN_BUTTON_TEXT", bundle, rowLayout5);
               _addButton(id, "JustifyCenter", null, imageURI, variableName, _ALIGN_CENTER_IMAGE, "RTE_CENTER_ALIGN_BUTTON_TEXT", bundle, rowLayout5);
               _addButton(id, "JustifyRight", null, imageURI, variableName, rightAlignImage, "RTE_RIGHT_ALIGN_BUTTON_TEXT", bundle, rowLayout5);
               _addButton(id, "JustifyFull", null, imageURI, variableName, _ALIGN_JUSTIFY_IMAGE, "RTE_JUSTIFY_ALIGN_BUTTON_TEXT", bundle, rowLayout5);
             }
          }

          // 4th Button Bar (Bullets, Number etc)
          if (bulletsGroup)
          {
             Object val = node.getAttributeValue(context, BULLETS_GROUP_ATTR);
             if (Boolean.TRUE.equals(val))
             {
               _addDivider(context, rowLayout5);
               // The numbered list button comes before the bulleted one in the bar.
               _addButton(id, "InsertOrderedList", null, imageURI, variableName, numberingImage, "RTE_NUMBERING_BUTTON_TEXT", bundle, rowLayout5);
               _addButton(id, "InsertUnorderedList", null, imageURI, variableName, bulletsImage, "RTE_BULLETS_BUTTON_TEXT", bundle, rowLayout5);
             }
          }

          // 5th Button Bar (Indentation)
          if (indentGroup)
          {
             Object val = node.getAttributeValue(context, INDENTATION_GROUP_ATTR);
             if (Boolean.TRUE.equals(val))
             {
               _addDivider(context, rowLayout5);
               _addButton(id, "Outdent", null, imageURI, variableName, outdentImage, "RTE_DECREASE_INDENT_BUTTON_TEXT", bundle, rowLayout5);
               _addButton(id, "Indent", null, imageURI, variableName, indentImage, "RTE_INCREASE_INDENT_BUTTON_TEXT", bundle, rowLayout5);
             }
          }

          // 6th Button Bar (Hyperlink, Click Thru and Add Image)
          Object val = node.getAttributeValue(context, HYPERLINK_BUTTON_ATTR);

          // The hyperlink button is shown when the attribute is exactly Boolean.TRUE; any other
          // value hides it.
          boolean hyperLinkButton = Boolean.TRUE.equals(val);

          String clickThruURI =
            (String) node.getAttributeValue(context, CLICK_THRU_DESTINATION_URI_ATTR);

          // One divider goes before the hyperlink and click-through buttons together, and it
          // appears if either of the two is shown.
          if (hyperLinkButton || clickThruURI != null)
            _addDivider(context, rowLayout5);

          if (hyperLinkButton)
          {
            //Create a Cell to add the "Create An HyperLink"btn
            CellFormatBean hCell = new CellFormatBean();
            CellFormatBean.setStyleClass(hCell, buttonClass);
            hCell.setID(id + "HyperLinkBtn");

            // The prompt text is placed inside a single-quoted JavaScript string argument, so its
            // apostrophes are escaped first.
            String prop =
              _escapeString(bundle.getObject("RTE_HYPERLINK_POPUP_TEXT").toString());

            // Example: variable "rte1_rte" and prompt "it's" give
            // rte1_rte.createHyperlink('it\'s').
            String javaScript = variableName + ".createHyperlink('" + prop + "')";
            hCell.setOnClick(javaScript);
            rowLayout5.addIndexedChild(hCell);

            //Add the Image
            ImageBean iMgBean = new ImageBean(imageURI + _HYPERLINK_IMAGE);
            iMgBean.setShortDesc(bundle.getObject("RTE_CREATE_HYPERLINK_BUTTON_TEXT").toString());
            hCell.addIndexedChild(iMgBean);
          }

          if (clickThruURI != null)
          {
            //Create a Cell to add the click thru URL btn
            CellFormatBean hCell = new CellFormatBean();
            CellFormatBean.setStyleClass(hCell, buttonClass);

            hCell.setID(id + "ClickThruURLBtn");
            // The destination URI is used directly as the onclick script, with no wrapping.
            hCell.setOnClick(clickThruURI);
            rowLayout5.addIndexedChild(hCell);

            //Add the Image
            ImageBean iMgBean1 = new ImageBean(imageURI + _CLICK_THRU_URL_IMAGE);
            iMgBean1.setShortDesc(bundle.getObject("RTE_CLICK_THRU_URL_BUTTON_TEXT").toString());
            hCell.addIndexedChild(iMgBean1);
          }

          String imageUploadURI =
            (String) node.getAttributeValue(context, IMAGE_UPLOAD_URI_ATTR);

          // Passing the upload URI as buttonURI makes _addButton use it as the onclick, so no
          // execHTMLCommand('Image') call is generated.
          if (imageUploadURI != null)
          {
            _addDivider(context, rowLayout5);

            //To render the Upload Image Button.
            _addButton( id,
                        "Image",
                        imageUploadURI,
                        imageURI,
                        variableName,
                        _IMAGE_UPLOAD_IMAGE,
                        "RTE_UPLOAD_IMAGE_BUTTON_TEXT",
                        bundle,
                        rowLayout5);
          }
        }

    
      // This third row of the toolbar table holds the editor itself, below the two toolbar rows.
      RowLayoutBean rowLayout6 = new RowLayoutBean();
      nestedLayout2.addRowLayout(rowLayout6);
      CellFormatBean cf6 = new CellFormatBean();
      rowLayout6.addIndexedChild(cf6);

      TableLayoutBean nestedLayout2_1 = new TableLayoutBean();
      nestedLayout2_1.setWidth("100%");

      cf6.addIndexedChild(nestedLayout2_1);

      //Add a rowlayout to the tablelayout
      RowLayoutBean rowLayout7 = new RowLayoutBean();
      nestedLayout2_1.addRowLayout(rowLayout7);

      //Create the cell holding the editor
      CellFormatBean cf7 = new CellFormatBean();
      rowLayout7.addIndexedChild(cf7);

      
      // visually hide the text input for rich text mode
      RawTextBean htmlRawText = new RawTextBean();
      // The span opens here and is closed after the input, hiding the input while keeping it in
      // the form.
      htmlRawText.setText("<span style=\"display: none\">");
      cf7.addIndexedChild(htmlRawText);
        
      // Create the input text bean with hidden constraint
      TextInputBean edit = new TextInputBean();
      // The input keeps the editor's own id and name, so the form submits content under that id.
      // The restore function reads its value to fill the iframe.
      edit.setID(id);
      edit.setName(id);
      edit.setText(inputText);

      cf7.addIndexedChild(edit);
        
      // close the hidden shroud
      htmlRawText = new RawTextBean();
      htmlRawText.setText("</span>");
      cf7.addIndexedChild(htmlRawText);      

      // holds the iframe markup
      RawTextBean editableRawText = new RawTextBean();

        //create the <IFRAME>
        StringBuffer iFrame = new StringBuffer(1379);

        // Drives both designMode and, on the Webkit branch, contentEditable in the restore
        // function.
        boolean enable_editing = true;

        if(readOnly)
          enable_editing = false;

        iFrame.append("<iframe height=\"");
        iFrame.append(editorHeight);
        iFrame.append("\" width=\"100%\" id=\"");
        iFrame.append(iframeId);
        iFrame.append("\" name=\"");
        iFrame.append(iframeId);
        iFrame.append("\" title=\"");
        // A missing tooltip gives an empty title attribute rather than the text "null".
        iFrame.append(context_tooltip == null ? "" : context_tooltip);
        iFrame.append("\" ");

        // The Webkit branch starts from about:blank with a visible frame border. Every other agent
        // loads t.htm from the image base URI.
        if(isWebkit)
          iFrame.append("src=\"about:blank\" frameborder=\"1\" ");
        else
        {
          iFrame.append("src=\"");
          iFrame.append(imageURI);
            iFrame.append("t.htm\" ");
        }
        
        // assign the onblur handler to save unsaved data
        iFrame.append("onBlur=\"");
        iFrame.append(variableName);
        iFrame.append(".setContentOnBlur();\"");        
        
        iFrame.append("></iframe>");
        
        // The style rules are appended after the iframe and become part of iframeStr, so they
        // render with the iframe markup.
        iFrame.append("<style>");
        iFrame.append(".coolBar {background: buttonface;" +
                      "border-top: 1px solid buttonhighlight; " +
                      "border-left: 1px solid buttonhighlight; " +
                      "border-bottom: 1px solid buttonshadow; " +
                      "border-right: 1px solid buttonshadow; " +
                      "padding: 2px; " +
                      "font: menu;}");
        
        iFrame.append(".buttonBar IMG {" +
                      "vertical-align: top; " +
                      "cursor: default}");
        iFrame.append("</style>");
        String iframeStr = iFrame.toString();
       
        // Resolved through _getStyleClass, so the generated loop compares against the short class
        // name whenever one is defined.
        Object btnBarStyleClass =
                                 _getStyleClass(context, "OraRichTextEditorButtonBar");
      // append the javascript for the RTE
        iFrame.delete(0,iFrame.length());

        // Example: variable "f_rte1_rte", form "f", id "f:rte1", maxLength 200, agent name "Gecko"
        // give f_rte1_rte=new RichTextEditorProxy('f','f:rte1','R',200,'Gecko'); plain mode passes
        // 'T' instead of 'R'.
        iFrame.append(variableName);
        iFrame.append("=new RichTextEditorProxy('");
        iFrame.append(parentFormName);
        iFrame.append("','");
        iFrame.append(id    );
        iFrame.append("','R',");
        iFrame.append(maxLength);
        iFrame.append(",'");
        iFrame.append(agentApplicationName );
        iFrame.append("');");

        // The message is inserted between double quotes in the generated call.
        String msg = (bundle.getObject("RTE_RICH_TEXT_MODE_MAX_LENGTH_ALERT")).toString();

        iFrame.append(variableName);
        iFrame.append(".setMaxLengthAlert(\"");
        iFrame.append(msg);
        iFrame.append("\");");

        boolean flag = BaseWebBean.resolveBoolean(node.getAttributeValue(context,
                                                                         REMOVE_UNWANTED_BROWSER_TAGS_ATTR),
                                                  false);
        // The setter call is only emitted when the flag resolves to true; otherwise the script
        // says nothing about it.
        if (flag)
        {
          iFrame.append(variableName);
          iFrame.append(".setRemoveUnwantedBrowserTags(true);");
        }
        
        // The loop scans every td element of the whole document and hooks mouse handlers onto
        // those whose class equals the button bar class.
        iFrame.append("children=document.getElementsByTagName('td');");
        iFrame.append("for(var i=0; i<children.length; i++) {");
        iFrame.append("if(children[i].className ==\"");
        iFrame.append(btnBarStyleClass);
        iFrame.append("\") {children[i].onmouseover=");
        iFrame.append(variableName);
        // The literal is compared with "", which is false, so this line appends
        // ".onMouseOver;children[i].onmouseout=". With the following lines the output is
        // onmouseover=V.onMouseOver, onmouseout=V.onMouseOut, onmousedown=V.onMouseDown,
        // onmouseup=V.onMouseUp for proxy V.
        iFrame.append(".onMouseOut;children[i].onmousedown=".equals("") ? "" : ".onMouseOver;children[i].onmouseout=");        
        iFrame.append(variableName);
        iFrame.append(".onMouseOut;children[i].onmousedown=");
        iFrame.append(variableName);
        iFrame.append(".onMouseDown;children[i].onmouseup=");
        iFrame.append(variableName);
        iFrame.append(".onMouseUp;");
        
        // use a different border on gecko and webkit browsers        
        if (isGecko || isWebkit) 
        {
          // Both assignments run one after the other, and the second one is the border that stays
          // in effect.
          iFrame.append("children[i].style.border=\"outset 2px\";");
          iFrame.append("children[i].style.border=\"solid 2px #C0C0C0\";");
        }
        
        iFrame.append("}}\n");
        // The function name carries the variable name, e.g. restoreRTEData_f_rte1_rte, so several
        // editors on one page each get their own restore function.
        iFrame.append("function restoreRTEData_");
        iFrame.append(variableName);
        iFrame.append("(){var l_strRTEData=document.getElementById('");
        iFrame.append(id);
        iFrame.append("').value;");
        iFrame.append("var ifrDoc=document.getElementById('");        
        iFrame.append(iframeId);
        iFrame.append("').contentWindow.document;");        
        
        // On the Webkit branch the document's contentEditable is set as well as designMode, both
        // from enable_editing.
        if (isWebkit)
        {
          iFrame.append("ifrDoc.contentEditable=");
          iFrame.append(String.valueOf(enable_editing));
          iFrame.append(";");
        }
      
        iFrame.append("ifrDoc.designMode=\"");
        iFrame.append(enable_editing?"on":"off");
        iFrame.append("\";");
       
        // The written html element carries dir="rtl" or dir="ltr", so the editable content follows
        // the page's reading direction.
        String dir = isRightToLeft(context) ? "rtl" : "ltr";
        
        // The function copies the hidden input's value into the iframe document inside an
        // html/body wrapper, then marks the proxy with textLoaded=true.
        if(!isIE)
        {
          iFrame.append("document.getElementById(\'"+iframeId+"\').contentWindow.document.open();");
          iFrame.append("document.getElementById('"+iframeId+"').contentWindow.document.write('<html dir=\"" + dir + "\"><body>' + l_strRTEData+'</body></html>');");
          iFrame.append("document.getElementById('"+iframeId+"').contentWindow.document.close();");
          iFrame.append(variableName).append(".textLoaded=true;");
          iFrame.append("}");
        }
        else
        {
          iFrame.append("document.getElementById(\'"+iframeId+"\').contentWindow.document.open('text/html','replace');");
          iFrame.append("document.getElementById(\'"+iframeId+"\').contentWindow.document.write('<html dir=\"" + dir + "\"><body>' + l_strRTEData+'</body></html>');");
          iFrame.append(variableName).append(".textLoaded=true;");
          iFrame.append("}");
        }
        
        // make sure the content is saved even when no onblur event happens
        iFrame.append("if(document.addEventListener){");
        iFrame.append("document.getElementById('");
        iFrame.append(iframeId);        
        iFrame.append("').contentWindow.document.addEventListener('blur',");
        iFrame.append("function(){");
        iFrame.append(variableName);
        iFrame.append(".setContentOnBlur();}");
        iFrame.append(",true);}\n");

        // The Gecko and Webkit branches also store iframe contents on window unload.
        if(isGecko || isWebkit)
          _renderGeckoHookUp(iFrame);
        
        // load the rte data right away, or on window load
        String executionCode = "restoreRTEData_" + variableName;                

        // True on either a partial or a full rendering pass, as PartialPageRendererUtils reports
        // it.
        boolean isPartialRendering = PartialPageRendererUtils
          .isPartialRenderingPass(context) || PartialPageRendererUtils.isFullRenderingPass(context);
                
        // Every agent that reaches rich mode sets exactly one of isIE, isGecko or isWebkit, so one
        // of these branches always emits either a direct call or an onload hook.
        if(isGecko || isWebkit)
        {
          // the iframe loads asynchronously for Gecko and Webkit
          iFrame.append(executionCode);
          iFrame.append("();");
        }
        else
        {
          // IE: load right away when (partially) rendering, otherwise on window load
          if(isIE)
          {
            // During a rendering pass the restore runs at once; on any other request it waits for
            // window onload through attachEvent.
            if(isPartialRendering)
            {
              iFrame.append(executionCode);
              iFrame.append("();");
            }
            else
            {
              iFrame.append("window.attachEvent('onload',");
              iFrame.append(executionCode);
              iFrame.append(");");        
            }
          }        
       }
             
 
        // During a rendering pass the bean is told not to generate content; the script text is
        // still set on it.
        ScriptBean _jsScript = new ScriptBean();
        // If doing partial rendering, the function is not added into the output
        if(isPartialRendering)
          _jsScript.setGeneratesContent(false);
        _jsScript.setText(iFrame.toString());

       
        // Add the <iframe> to the form
        iFrame = new StringBuffer(1379);
        iFrame.append(iframeStr);
        editableRawText.setText(iFrame.toString());
        
      
        cf7.addIndexedChild(editableRawText);                  
        cf7.addIndexedChild(_jsScript);
        
        // set the accessible descriptor
        cf7.setShortDesc(context_tooltip);

      // <-- Add the validation special handling
      FormRenderer.addOnSubmitValidater(context, node,
                                        RichTextEditorValidator.getRichTextValidator(),
                                        parentFormName, id,
                                        false);

      // The blur validator is not attached to an input; registerOnBlurValidater writes its
      // dependencies and marks the node as a validated input.
      ClientValidater blurValidater = getOnBlurValidater(context, node);
      if(blurValidater != null)
        registerOnBlurValidater(context, node, blurValidater);

      if(id != null)
      {
       
        ClientValidater validater = getOnSubmitValidater(context, node);
        if( (parentFormName != null) && 
            (id != null) )
        {
          if(validater != null)
          {
          
            // allowEmpty ends up true for "yes", "no" and "uiOnly" alike, so only other required
            // values keep it false. An unset attribute reads as "no", which also gives true.
            boolean allowEmpty = false;
            if (isRequired || ("no".equals(required)) || ("uiOnly".equals(required)))
            {
              allowEmpty = true;
            }
          
            addOnSubmitValidater(context, node, validater, parentFormName, id.toString(), allowEmpty);
          }
          // required check for the RTE
          if (isRequired)
            addOnSubmitValidater(context, node, RTE_NON_EMPTY_VALIDATOR, parentFormName, id.toString(), false);
          FormRenderer.addValidatedInput(context, node);
        }
      }
      // --> Add the validation special handling
    }
    else
    {
      // Plain text
      //Add the Javascript required for RTE to function
      StringBuffer sB = new StringBuffer(150);
      sB.append("<SCRIPT language=\"JavaScript\">");
      sB.append(variableName).append("=new RichTextEditorProxy('");
      sB.append(parentFormName).append("','");
      sB.append(id).append("','T',");
      sB.append(maxLength).append(",'");
      sB.append(agentApplicationName).append("');");
      sB.append("</SCRIPT>");
      
      RawTextBean rBean = new RawTextBean();
      rBean.setText(sB.toString());
      cf1.addIndexedChild(rBean);

      TextInputBean edit = new TextInputBean();
      CSSStyle style = new CSSStyle();
      // overflow:auto on the input's inline style.
      style.setProperty("overflow", "auto");
      edit.setAttributeValue(INLINE_STYLE_ATTR, style);
      // Unset columns and rows default to 80 and 18.
      Integer i = (Integer)node.getAttributeValue(context, COLUMNS_ATTR);
      if(i == null)
          i = IntegerUtils.getInteger(80);

      Integer j = (Integer)node.getAttributeValue(context, ROWS_ATTR);
      if(j == null)
          j = IntegerUtils.getInteger(18);
      
      edit.setAttributeValue(COLUMNS_ATTR, i);
      edit.setAttributeValue(ROWS_ATTR, j);
      edit.setName(id);
      edit.setID(id);

      if (maxLength != -1)
      {
        edit.setMaximumLength(maxLength);
      }

      // getRequired as defined here returns "no" rather than null, so this check passes for an
      // unset attribute too.
      if (required != null)
      {
        edit.setRequired(required);
      }

      edit.setText(inputText);

      // set the accessible descriptor
      edit.setShortDesc(context_tooltip);

      edit.setReadOnly(readOnly);

      // In plain mode the validators are attached to the text input bean itself rather than
      // registered through FormRenderer as in rich mode.
      ClientValidater blurValidater = getOnBlurValidater(context, node);
      if(blurValidater != null)
          edit.setOnBlurValidater(blurValidater);

      ClientValidater validater = getOnSubmitValidater(context, node);
      if(validater != null)
          edit.setOnSubmitValidater(validater);

      cf1.addIndexedChild(edit);
    }

    // Renders the outer table with the switch row if any, the editor cell and every bean added
    // above in one call.
    layout.render(context);

    //Make sure the setUsesTransformedNames is re-set back to original value
    tc = TableRenderingContext.getTableRenderingContext(context);
    if (tc != null)
    {
        tc.setUsesTransformedNames(oldTransformedNames);
    }
  }

  
  /**
   * support gecko hook-up.
   */
  private void _renderGeckoHookUp(StringBuffer sb)
  {
     // Assigning window.onunload replaces any handler set earlier under that property, so the page
     // ends up with only this one.
     sb.append("window.onunload = storeIFrames; ");
  }
  
  
  

  /**
   * Render the "change to rich text mode" hyperlink.
   */
  private RowLayoutBean _renderSwitchModeHyperLink(String id, 
                                                   boolean plainText,
                                                   ResourceBundle bundle)
  {
    // One row with one cell, holding a hidden form value and the mode-switch link.
    RowLayoutBean row = new RowLayoutBean();
    CellFormatBean cell = new CellFormatBean();

    // add a text bean to render the switch mode
    StyledTextBean hBean = new StyledTextBean();
    // The label names the mode the link switches to: rich text when currently plain, text when
    // currently rich.
    String text = plainText ?
      bundle.getObject("RTE_CHANGE_TO_RICH_TEXT_MODE").toString():
      bundle.getObject("RTE_CHANGE_TO_TEXT_MODE").toString();

    hBean.setText(text);

    // add an input to keep the state of plainText
    String eventholder = id + "_" + "rteEvent";

    FormValueBean fvb = new FormValueBean();
    fvb.setID(eventholder);
    fvb.setName(eventholder);      
    cell.addIndexedChild(fvb);

    // Plain mode uses a plain FireAction. Rich mode first copies iframe contents into the hidden
    // inputs with storeIFrames() and only then runs the superclass script, so edits are posted
    // with the switch.
    FireAction action = null;
    if (plainText)
    {
      // no need to save data in the plain text mode.. 
      action = new FireAction();
    }
    else
    {
      // anonymous class to store the content of the iframe before firing
      action = new FireAction() {
          @Override
          public String getScript(RenderingContext context,
                                  UINode           node,
                                  Boolean          isNested)
          {
            // store the iframe data ready for submit.
            StringBuffer sb = new StringBuffer("storeIFrames();");
            
            // append the superclass script.
            sb.append(super.getScript(context, 
                                      node,
                                      isNested));

            return sb.toString();
          }
        };      
    }
    
    Parameter param = new Parameter();
    param.setKey(eventholder);
    // The value is the current plainText as "true" or "false", i.e. the mode being left, sent
    // under the event holder's key.
    param.setValue(String.valueOf(plainText));

    // assign the one and only parameter
    action.setParameters(new Parameter[] {param});

    // don't validate the page when switching modes..
    action.setUnvalidated(true);
    // hbean is an hlink. need to assign the action to the bean.
    
    hBean.setAttributeValue(PRIMARY_CLIENT_ACTION_ATTR, action);

    // add the hlink to the cell
    cell.addIndexedChild(hBean);
    row.addIndexedChild(cell);
    return row;
  }
  
  
  /**
   * The divider cell is built on the first call, with its class resolved from that call's context.
   * After that, the same static instance is added at every divider position, in every editor and
   * every render.
   */
  private void _addDivider(RenderingContext context, RowLayoutBean rBean )
   {
      if (_DIVIDER_BEAN == null)
      {
        HTMLWebBean divbn = new HTMLWebBean("div");
        divbn.setHTMLAttributeValue("class", _getStyleClass(context, "OraRichTextEditorDivider"));
        
        _DIVIDER_BEAN = new CellFormatBean();
        _DIVIDER_BEAN.addIndexedChild(divbn);
      }
      rBean.addIndexedChild (_DIVIDER_BEAN);
  }


  /**
   * Example: id "rte1", type "Bold", no buttonURI, variable "rte1_rte" give a cell "rte1BoldBtn"
   * with onclick rte1_rte.execHTMLCommand('Bold'). A non-null buttonURI becomes the onclick as it
   * stands. The image's tooltip is the bundle text for iconText.
   */
  private void _addButton(String id, String buttonType, String buttonURI,
                          String imageURI,
                          String variableName, String icon,
                          String iconText,
                          ResourceBundle bundle, RowLayoutBean rBean)        
  {
    CellFormatBean cBean = new CellFormatBean();
    CellFormatBean.setStyleClass(cBean, "OraRichTextEditorButtonBar");

    cBean.setID(id + buttonType + "Btn");
    if(buttonURI == null)
      cBean.setOnClick(variableName + ".execHTMLCommand('" + buttonType + "')");
    else
      cBean.setOnClick(buttonURI);

    ImageBean iMgBean   = new ImageBean(imageURI + icon);
    iMgBean.setShortDesc(bundle.getObject(iconText).toString());

    cBean.addIndexedChild(iMgBean);

    rBean.addIndexedChild(cBean);
  }

  /**
   * Example: id "rte1", style "fontSize", type "FontSize" set the bean id to "rte1fontSize" and
   * onChange to rte1_rte.setFontBarDropdown('rte1fontSize', 'FontSize'). getID is read after
   * setID, so the handler names the new id.
   */
  private void _addFontButton( OptionContainerBean fonts,
                   String id,
                   String fontStyle,
                   String fontType,
                   String variableName,
                   String alternateText,
                   ResourceBundle bundle,
                   RowLayoutBean rowFont)
  {
    fonts.setID(id + fontStyle);
    fonts.setOnChange(variableName + ".setFontBarDropdown('" + fonts.getID() + "', '" + fontType + "')");

    fonts.setShortDesc(bundle.getObject(alternateText).toString());

    CellFormatBean ctlChoice = new CellFormatBean();
    ctlChoice.addIndexedChild(fonts);
    rowFont.addIndexedChild(ctlChoice);
  }

  /**
   * Adds the node as baseRTBNodeProxy with a leading "&", so uri is expected to already hold a
   * query string. The result opens a 550×350 resizable popup and returns false.
   */
  private String getPopJavaScript(String node, String uri)
  {
    String proxyURI   = uri + "&baseRTBNodeProxy=" + node;
    return "javascript:openWindow(self, '" + proxyURI + "' , 'popUpWin', {width:550, height:350, resizable:'yes'}, true); return false;";
  }

  /**
   * Returns a new 14-wide spacer on each call.
   */
  private SpacerBean getSpacerBean()
  {
      SpacerBean spacerBean1 = new SpacerBean();
      spacerBean1.setWidth(14);
      return spacerBean1;
  }

  /**
   * Returns the short form of the style class if one is defined,
   * otherwise the style class itself.
   * @param context
   * @param styleClass
   * @return the short style class, or the original styleClass.
   */
  private Object _getStyleClass(RenderingContext context,
                                Object styleClass)
  {
    // Falls back to the name passed in whenever BlafUtils has no short form for it.
    java.lang.Object shortStyleClass = BlafUtils.getShortStyleClass(context, styleClass);
    if (shortStyleClass != null)
    {
      styleClass = shortStyleClass;
    }

    return styleClass;
  }      
 
  private String _escapeString(String in)
  {
    // In the replacement string "\\\\'" is a backslash followed by an apostrophe, so "it's"
    // becomes "it\'s".
    return in.replaceAll("'", "\\\\'");
  }


  @Override
  protected ClientValidater getOnSubmitValidater(RenderingContext context,
                                                 UINode     node)
  {
    // Read straight from the node's attribute, with no default.
    return (ClientValidater) node.getAttributeValue(context, ON_SUBMIT_VALIDATER_ATTR);
  }

  @Override
  protected ClientValidater getOnBlurValidater(RenderingContext context,
                                               UINode     node)
  {
    return (ClientValidater) node.getAttributeValue(context, ON_BLUR_VALIDATER_ATTR);
  }

  @Override
  protected Object getNodeName(RenderingContext context, UINode node)
  {
    // The node name is read directly from NAME_ATTR.
    return node.getAttributeValue(context, NAME_ATTR);
  }

  /**
     Get the required attribute of the node, "no" if not set.
  */
  @Override
  protected String getRequired(RenderingContext context, UINode node)
  {
    // Any non-null value is turned into a String with toString, so a non-String attribute still
    // yields its text.
    Object required = node.getAttributeValue(context, REQUIRED_ATTR);
    
    if (required == null)
    {
      required = "no";
    }
    else 
    {
      required = required.toString();
    }

    return (String) required;
  }

  /**
   * Compares the locale context's reading direction with the value the code treats as
   * right-to-left, for image choice and the dir attribute.
   */
  protected static boolean isRightToLeft(RenderingContext context)
  {
    // 2 is the right-to-left reading direction
    return (context.getLocaleContext().getReadingDirection() == 2);
  }
  
  /**
   * No input bean is involved: the validator's script dependencies are written and the node is
   * listed as a validated input.
   */
  @Override
  protected void registerOnBlurValidater(RenderingContext context,
                                         UINode     node,
                                         ClientValidater validater)
    throws IOException
  {
    validater.writeDependencies(context, node);
    FormRenderer.addValidatedInput(context, node);
  }

  /**
   * Passes straight through to FormRenderer. ignoreIfEmpty true skips validation of an empty
   * value.
   */
  protected static void addOnSubmitValidater(RenderingContext context, 
                                             UINode     node,
                                             ClientValidater validater,
                                             String parentFormName,
                                             String id,
                                             boolean ignoreIfEmpty)
    throws IOException
  {
    FormRenderer.addOnSubmitValidater(context, node, validater, parentFormName, id, ignoreIfEmpty);
  }

  /**
   * Returns the locale's country code, not its language, e.g. Locale.US gives "US".
   */
  protected String getLangCode(RenderingContext arc)
  {
    String langCode;
    Locale l;
    l = arc.getLocaleContext().getLocale();
    langCode = l.getCountry(); 
    if (langCode == null ) langCode = "US";
    return  langCode;
  }

  /**
   * The client-side check is the _rte_isEmpty call on the value, rather than the behaviour
   * inherited from NonEmptyValidater.
   */
  public static class RTENonEmptyValidater extends NonEmptyValidater
  {
    @Override
    protected  String getHTMLValidation(RenderingContext context)
    {
      return "_rte_isEmpty(%value%)";
    }
    
  }
    
  /**
   * Created lazily by _addDivider and shared across every render of every instance.
   */
  private static CellFormatBean _DIVIDER_BEAN;

  /**
   * Relative to the base image URI; each image path below starts with "/rte/".
   */
  private static final String _PATH        = "/rte/";
  private static final String _CUT_IMAGE   = _PATH + "rte_cut_enabled.gif";
  private static final String _COPY_IMAGE  = _PATH + "rte_copy_enabled.gif";
  private static final String _PASTE_IMAGE = _PATH + "rte_paste_enabled.gif";
  private static final String _BOLD_IMAGE  = _PATH + "rte_bold_enabled.gif";
  private static final String _ITALIC_IMAGE  = _PATH + "rte_italic_enabled.gif";
  private static final String _UNDERLINE_IMAGE = _PATH + "rte_underline_enabled.gif";
  private static final String _CLICK_THRU_URL_IMAGE  = _PATH + "rte_copytourl_enabled.gif";
  private static final String _HYPERLINK_IMAGE = _PATH + "rte_hyperlink_enabled.gif";
  private static final String _IMAGE_UPLOAD_IMAGE = _PATH + "rte_image_enabled.gif";
  private static final String _ALIGN_LEFT_IMAGE = _PATH + "rte_alignleft_enabled.gif";
  private static final String _BIDI_ALIGN_LEFT_IMAGE = _PATH + "rte_alignleft_bidi_enabled.gif";
  private static final String _ALIGN_CENTER_IMAGE = _PATH + "rte_aligncenter_enabled.gif";
  private static final String _ALIGN_JUSTIFY_IMAGE = _PATH + "rte_alignjustify_enabled.gif";
  private static final String _ALIGN_RIGHT_IMAGE = _PATH + "rte_alignright_enabled.gif";
  private static final String _BIDI_ALIGN_RIGHT_IMAGE = _PATH + "rte_alignright_bidi_enabled.gif";
  private static final String _BULLET_LIST_IMAGE = _PATH + "rte_bulletlist_enabled.gif";
  private static final String _BIDI_BULLET_LIST_IMAGE = _PATH + "rte_bulletlist_bidi_enabled.gif";
  private static final String _INDENT_IMAGE = _PATH + "rte_indent_enabled.gif";
  private static final String _BIDI_INDENT_IMAGE = _PATH + "rte_indent_bidi_enabled.gif";
  private static final String _NUMBER_LIST_IMAGE = _PATH + "rte_numberlist_enabled.gif";
  private static final String _BIDI_NUMBER_LIST_IMAGE = _PATH + "rte_numberlist_bidi_enabled.gif";
  private static final String _OUTDENT_IMAGE = _PATH + "rte_outdent_enabled.gif";
  private static final String _BIDI_OUTDENT_IMAGE = _PATH + "rte_outdent_bidi_enabled.gif";
  
  /**
   * The same name is used to register the library in the static block and to request it in render.
   */
  private static final String _RICH_TEXT_EDITOR_LIB = "RichTextEditor";

  /**
   * One shared instance, used in rich mode whenever the editor is required.
   */
  private static RTENonEmptyValidater RTE_NON_EMPTY_VALIDATOR = new RTENonEmptyValidater();

}
