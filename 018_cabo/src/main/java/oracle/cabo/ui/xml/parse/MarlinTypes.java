/*
 * Builds a fixed catalog of UINodeType descriptors for the UIX ui namespace and hands it out as a
 * name-keyed dictionary. Each static field constructs one BaseUINodeType from a namespace string,
 * an optional array of names, an array of alternating attribute-key and value-class entries, an
 * optional model class and the descriptor it builds on. Most descriptors therefore form chains
 * that end at the default type from BaseUINodeType.getDefaultUINodeType(). Java runs the static
 * initializers top to bottom, and each one refers to fields declared above it, so a referenced
 * type must stay above its users. getTypeDictionary then maps element names to these shared
 * descriptors in a new Hashtable on each call.
 */
package oracle.cabo.ui.xml.parse;

import java.awt.Color;
import java.util.Date;
import java.util.Dictionary;
import java.util.Hashtable;

import oracle.cabo.share.xml.NamespaceURI;
import oracle.cabo.style.Style;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.action.ClientAction;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DataProvider;
import oracle.cabo.ui.data.tree.HGridDataProxy;
import oracle.cabo.ui.data.tree.TreeDataProxy;
import oracle.cabo.ui.path.Path;
import oracle.cabo.ui.state.Selection;
import oracle.cabo.ui.validate.ClientValidater;
import oracle.cabo.ui.xml.parse.model.DateModel;
import oracle.cabo.ui.xml.parse.model.FormValueModel;
import oracle.cabo.ui.xml.parse.model.HGridModel;
import oracle.cabo.ui.xml.parse.model.InputModel;
import oracle.cabo.ui.xml.parse.model.MediaModel;
import oracle.cabo.ui.xml.parse.model.MessagesModel;
import oracle.cabo.ui.xml.parse.model.OutputModel;
import oracle.cabo.ui.xml.parse.model.SelectBooleanModel;
import oracle.cabo.ui.xml.parse.model.SelectItemModel;
import oracle.cabo.ui.xml.parse.model.SelectOneModel;
import oracle.cabo.ui.xml.parse.model.SingleSelectionModel;
import oracle.cabo.ui.xml.parse.model.SortableHeaderModel;
import oracle.cabo.ui.xml.parse.model.SubmitButtonModel;
import oracle.cabo.ui.xml.parse.model.TableModel;

/**
 * This class is used by the parse package to calculate default
 * ui types based on namespace and name, when a type isn't explicitly
 * specified.
 */
class MarlinTypes implements UIConstants
{


  /**
   * Root of every chain in this class. The descriptors built directly on it are document, text,
   * importScript, dataScope, messageText and partialRoot; these do not have _sBASE_TYPE in their
   * chain, so they lack the id, style and event-handler attributes declared there. It is also
   * registered directly for "styleSheet" and "displayException", and _sDEFAULT_TYPE refers to the
   * same object.
   */
  private static final UINodeType _sUINODE_TYPE = BaseUINodeType.getDefaultUINodeType();
  /**
   * Common base for most descriptors below. It declares fourteen attributes: the inline style (the
   * only Style-valued one), id, style class, short description and ten String-valued client event
   * handlers. The Object array is laid out as key, class, key, class, so it must keep an even
   * length. It is registered under "separator", "tip", "globalButtonBar" and "pageButtonBar".
   */
  private static final UINodeType _sBASE_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       null,
                       new Object[]
                       {
                         INLINE_STYLE_ATTR, Style.class,
                         ID_ATTR, String.class,
                         STYLE_CLASS_ATTR, String.class,
                         SHORT_DESC_ATTR, String.class,
                         ON_CLICK_ATTR, String.class,
                         ON_DOUBLE_CLICK_ATTR, String.class,
                         ON_MOUSE_DOWN_ATTR, String.class,
                         ON_MOUSE_UP_ATTR, String.class,
                         ON_MOUSE_OVER_ATTR, String.class,
                         ON_MOUSE_MOVE_ATTR, String.class,
                         ON_MOUSE_OUT_ATTR, String.class,
                         ON_KEY_PRESS_ATTR, String.class,
                         ON_KEY_DOWN_ATTR, String.class,
                         ON_KEY_UP_ATTR, String.class,
                       },
                       _sUINODE_TYPE);
  /**
   * rowLayout: adds horizontal and vertical alignment and a width on top of the base attributes.
   * Here the width is String-valued, as in most layouts; colorPalette and colorPicker are the
   * exceptions.
   */
  private static final UINodeType _sROW_LAYOUT_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       null,
                       new Object[]
                       {
                         H_ALIGN_ATTR, String.class,
                         V_ALIGN_ATTR, String.class,
                         WIDTH_ATTR, String.class,
                       },
                       _sBASE_TYPE);
  /**
   * colorPalette: WIDTH_ATTR is declared with Integer.class here, while most other descriptors
   * declare width as String. Anyone reusing width handling across types must expect both classes.
   * The two color data attributes are DataObjectList-valued.
   */
  private static final UINodeType _sCOLOR_PALETTE_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       null,
                       new Object[]
                       {
                         COLOR_DATA_ATTR, DataObjectList.class,
                         CUSTOM_COLOR_DATA_ATTR, DataObjectList.class,
                         WIDTH_ATTR, Integer.class,
                       },
                       _sBASE_TYPE);
  /**
   * styledList: the first descriptor here to pass a names array, "separator" and "label", rather
   * than null. It adds a selected index and a list style to the base attributes.
   */
  private static final UINodeType _sSTYLED_LIST_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       new String[]
                       {
                         "separator",
                         "label",
                       },
                       new Object[]
                       {
                         SELECTED_INDEX_ATTR, Integer.class,
                         LIST_STYLE_ATTR, String.class,
                       },
                       _sBASE_TYPE);
  /**
   * option: uses the overload that takes a model class between the attribute array and the parent,
   * here SelectItemModel. SELECTED_ATTR is Boolean-valued, and the text, value and long
   * description are Strings.
   */
  private static final UINodeType _sOPTION_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       null,
                       new Object[]
                       {
                         TEXT_ATTR, String.class,
                         SELECTED_ATTR, Boolean.class,
                         VALUE_ATTR, String.class,
                         LONG_DESC_ATTR, String.class,
                       },
                       // Data Model for Options
                       SelectItemModel.class,
                       _sBASE_TYPE);
  /**
   * inlineDatePicker: value, minimum and maximum are all Date-valued, with DateModel. The same
   * three Date attributes reappear on dateField, which builds on textInput rather than on the
   * base.
   */
  private static final UINodeType _sINLINE_DATE_PICKER_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       null,
                       new Object[]
                       {
                         VALUE_ATTR, Date.class,
                         MIN_VALUE_ATTR, Date.class,
                         MAX_VALUE_ATTR, Date.class,
                       },
                       DateModel.class,
                       _sBASE_TYPE);
  /**
   * image: twelve attributes. The primary client action is ClientAction-valued, the border width
   * is Integer-valued and the access key is Character-valued; the rest are Strings or, for
   * autoflip, Boolean.
   */
  private static final UINodeType _sIMAGE_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       null,
                       new Object[]
                       {
                         PRIMARY_CLIENT_ACTION_ATTR, ClientAction.class,
                         SOURCE_ATTR, String.class,
                         HEIGHT_ATTR, String.class,
                         WIDTH_ATTR, String.class,
                         H_ALIGN_ATTR, String.class,
                         LONG_DESC_URL_ATTR, String.class,
                         DESTINATION_ATTR, String.class,
                         BORDER_WIDTH_ATTR, Integer.class,
                         TEXT_ATTR, String.class,
                         IMAGE_MAP_TYPE_ATTR, String.class,
                         ACCESS_KEY_ATTR, Character.class,
                         AUTOFLIP_ATTR, Boolean.class,
                       },
                       _sBASE_TYPE);
  /**
   * formattedText: uses OutputModel and passes a trailing false argument. Only three descriptors
   * here pass that argument; the other two are styledText and flowLayout.
   */
  private static final UINodeType _sFORMATTED_TEXT_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       null,
                       new Object[]
                       {
                         TEXT_ATTR, String.class,
                         STYLE_USAGE_ATTR, String.class,
                       },
                       // Data Model for OutputText
                       OutputModel.class,
                       _sBASE_TYPE, false);
  /**
   * header: SIZE_ATTR is Integer-valued and AUTOFLIP_ATTR is Boolean-valued. hideShowHeader builds
   * on this descriptor rather than on the base.
   */
  private static final UINodeType _sHEADER_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       null,
                       new Object[]
                       {
                         TEXT_ATTR, String.class,
                         SHORT_TEXT_ATTR, String.class,
                         ICON_ATTR, String.class,
                         MESSAGE_TYPE_ATTR, String.class,
                         SIZE_ATTR, Integer.class,
                         AUTOFLIP_ATTR, Boolean.class,
                       },
                       _sBASE_TYPE);
  /**
   * Not registered under any element name. It serves only as the type that textInput, the option
   * container, checkBox and radioButton build on, supplying name, read-only, disabled and the
   * focus and blur handlers. link, shuttle and fileUpload build on the base instead, so they
   * declare whichever of these attributes they need themselves.
   */
  private static final UINodeType _sFORM_ELEMENT_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       null,
                       new Object[]
                       {
                         NAME_ATTR, String.class,
                         READ_ONLY_ATTR, Boolean.class,
                         DISABLED_ATTR, Boolean.class,
                         ON_FOCUS_ATTR, String.class,
                         ON_BLUR_ATTR, String.class,
                       },
                       _sBASE_TYPE);
  /**
   * textInput: declares fifteen attributes. Two are ClientValidater-valued, for blur-time and
   * submit-time validation, and two are ClientAction-valued. REQUIRED_ATTR is a String while
   * SHOW_REQUIRED_ATTR is a Boolean. richTextEditor, lovField, lovInput, colorField, dateField and
   * messageTextInput all build on this descriptor.
   */
  private static final UINodeType _sTEXT_INPUT_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       null,
                       new Object[]
                       {
                         ON_BLUR_VALIDATER_ATTR, ClientValidater.class,
                         ON_SUBMIT_VALIDATER_ATTR, ClientValidater.class,
                         PRIMARY_CLIENT_ACTION_ATTR, ClientAction.class,
                         ENTER_CLIENT_ACTION_ATTR, ClientAction.class,
                         TEXT_ATTR, String.class,
                         ROWS_ATTR, Integer.class,
                         COLUMNS_ATTR, Integer.class,
                         MAXIMUM_LENGTH_ATTR, Integer.class,
                         WRAP_ATTR, String.class,
                         SECRET_ATTR, Boolean.class,
                         REQUIRED_ATTR, String.class,
                         SHOW_REQUIRED_ATTR, Boolean.class,
                         NO_AUTO_COMPLETE_ATTR, Boolean.class,
                         ON_CHANGE_ATTR, String.class,
                         ON_SELECT_ATTR, String.class,
                       },
                       // Data Model for Inputs
                       InputModel.class,
                       _sFORM_ELEMENT_TYPE);
  /**
   * richTextEditor: the display sizes come in two forms, String-valued for rich-text mode and
   * Integer-valued for plain-text mode. Nine Boolean attributes toggle toolbar groups and buttons.
   * It passes InputModel like textInput and is the base of messageRichTextEditor.
   */
  private static final UINodeType _sRICH_TEXT_EDITOR_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       null,
                       new Object[]
                       {
                         RICH_TEXT_MODE_DISPLAY_HEIGHT_ATTR, String.class,
                         RICH_TEXT_MODE_DISPLAY_LENGTH_ATTR, String.class,
                         TEXT_MODE_DISPLAY_HEIGHT_ATTR, Integer.class,
                         TEXT_MODE_DISPLAY_LENGTH_ATTR, Integer.class,
                         FONT_BAR_ATTR, Boolean.class,
                         EDIT_GROUP_ATTR, Boolean.class,
                         STYLE_GROUP_ATTR, Boolean.class,
                         ALIGNMENT_GROUP_ATTR, Boolean.class,
                         BULLETS_GROUP_ATTR, Boolean.class,
                         INDENTATION_GROUP_ATTR, Boolean.class,
                         HYPERLINK_BUTTON_ATTR, Boolean.class,
                         IMAGE_UPLOAD_URI_ATTR, String.class,
                         CLICK_THRU_DESTINATION_URI_ATTR, String.class,
                         RENDERING_MODE_ATTR, Integer.class,
                         SWITCH_MODE_HYPERLINK_ATTR, Boolean.class,
                         REMOVE_UNWANTED_BROWSER_TAGS_ATTR, Boolean.class,
                       },
                       InputModel.class,
                       _sTEXT_INPUT_TYPE);
  /**
   * multipleSelection: SELECTION_ATTR is DataObjectList-valued here but Selection-valued on the
   * option container. Code reading that key must check which descriptor produced the value.
   */
  private static final UINodeType _sMULTIPLE_SELECTION_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       null,
                       new Object[]
                       {
                         SELECTION_ATTR, DataObjectList.class,
                         SELECTED_ATTR, Boolean.class,
                         TEXT_ATTR, String.class,
                         DISABLED_ATTR, Boolean.class,
                       },
                       _sBASE_TYPE);
  /**
   * try: passes only the single name "catch" and a null attribute array. Its attributes therefore
   * come solely from the chain through _sBASE_TYPE.
   */
  private static final UINodeType _sTRY_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       new String[]
                       {
                         "catch",
                       },
                       null,
                       _sBASE_TYPE);
  /**
   * Not registered under any element name. It is the shared base of choice, applicationSwitcher,
   * radioSet, radioGroup and list. It offers three ways to state a selection: an Integer index, a
   * String value or a Selection object.
   */
  private static final UINodeType _sOPTION_CONTAINER_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       null,
                       new Object[]
                       {
                         SELECTED_INDEX_ATTR, Integer.class,
                         SELECTED_VALUE_ATTR, String.class,
                         SELECTION_ATTR, Selection.class,
                         ON_CHANGE_ATTR, String.class,
                       },
                       _sFORM_ELEMENT_TYPE);
  /**
   * choice: the chain runs choice, option container, form element, base, default. It passes
   * SelectOneModel, and lovChoice and messageChoice build on it.
   */
  private static final UINodeType _sCHOICE_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       null,
                       new Object[]
                       {
                         PRIMARY_CLIENT_ACTION_ATTR, ClientAction.class,
                         REQUIRED_ATTR, String.class,
                       },
                       SelectOneModel.class,
                       _sOPTION_CONTAINER_TYPE);
  /**
   * hideShowHeader: builds on header and adds disclosure, form-submission and partial-rendering
   * attributes. PARTIAL_TARGETS_ATTR is String-array-valued, as it is on every descriptor that
   * declares it.
   */
  private static final UINodeType _sHIDE_SHOW_HEADER_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       null,
                       new Object[]
                       {
                         DISCLOSED_ATTR, Boolean.class,
                         DESTINATION_ATTR, String.class,
                         FORM_SUBMITTED_ATTR, Boolean.class,
                         UNVALIDATED_ATTR, Boolean.class,
                         FORM_NAME_ATTR, String.class,
                         PARTIAL_RENDER_MODE_ATTR, String.class,
                         PARTIAL_TARGETS_ATTR, String[].class,
                       },
                       _sHEADER_TYPE);
  /**
   * document: passes the single name "metaContainer" and no attributes. It builds on the default
   * type, so it lacks the base attributes. colorPicker builds on this descriptor.
   */
  private static final UINodeType _sDOCUMENT_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       new String[]
                       {
                         "metaContainer",
                       },
                       null,
                       _sUINODE_TYPE);
  /**
   * lovField: adds a destination and a search description to textInput and passes InputModel.
   * messageLovField builds on it.
   */
  private static final UINodeType _sLOV_FIELD_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       null,
                       new Object[]
                       {
                         DESTINATION_ATTR, String.class,
                         SEARCH_DESC_ATTR, String.class,
                       },
                       /** Data Model for LOV Elements **/
                       InputModel.class,
                       _sTEXT_INPUT_TYPE);
  /**
   * messageLovField shows the message pattern repeated for many controls. A single "end" name and
   * a block of prompt, tip, message and layout attributes are layered over the wrapped control's
   * descriptor. This block has eleven entries, with ACCESS_KEY_ATTR and LABELED_NODE_ID_ATTR but
   * without REQUIRED_ATTR. Other message descriptors vary in exactly those three keys.
   */
  private static final UINodeType _sMESSAGE_LOV_FIELD_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       new String[]
                       {
                         "end",
                       },
                       new Object[]
                       {
                         PROMPT_ATTR, String.class,
                         LONG_DESC_URL_ATTR, String.class,
                         TARGET_FRAME_ATTR, String.class,
                         V_ALIGN_ATTR, String.class,
                         MESSAGE_TYPE_ATTR, String.class,
                         TIP_ATTR, String.class,
                         MESSAGE_ATTR, String.class,
                         ANCHOR_ATTR, String.class,
                         CONTENT_STYLE_CLASS_ATTR, String.class,
                         ACCESS_KEY_ATTR, Character.class,
                         LABELED_NODE_ID_ATTR, String.class,
                       },
                       // Data Model for LOV Elements
                       InputModel.class,
                       _sLOV_FIELD_TYPE);
  /**
   * applicationSwitcher: combines the option container's selection attributes with a title and
   * form-submission settings. No model class is passed.
   */
  private static final UINodeType _sAPPLICATION_SWITCHER_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       null,
                       new Object[]
                       {
                         TITLE_ATTR, String.class,
                         DESTINATION_ATTR, String.class,
                         FORM_SUBMITTED_ATTR, Boolean.class,
                         UNVALIDATED_ATTR, Boolean.class,
                         FORM_NAME_ATTR, String.class,
                       },
                       _sOPTION_CONTAINER_TYPE);
  /**
   * totalRow: text, read-only flag and destination on the base. Separately, tableFooter lists a
   * single name, "total".
   */
  private static final UINodeType _sTOTAL_ROW_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       null,
                       new Object[]
                       {
                         TEXT_ATTR, String.class,
                         READ_ONLY_ATTR, Boolean.class,
                         DESTINATION_ATTR, String.class,
                       },
                       _sBASE_TYPE);
  /**
   * borderLayout: twelve names covering the outer and inner top, bottom, left, right, start and
   * end, and no extra attributes. frameBorderLayout also has twelve names, but it adds "center"
   * and "alternateContent" and lacks innerTop and innerBottom.
   */
  private static final UINodeType _sBORDER_LAYOUT_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       new String[]
                       {
                         "top",
                         "bottom",
                         "left",
                         "right",
                         "start",
                         "end",
                         "innerTop",
                         "innerBottom",
                         "innerLeft",
                         "innerRight",
                         "innerStart",
                         "innerEnd",
                       },
                       null,
                       _sBASE_TYPE);
  /**
   * checkBox: CHECKED_ATTR is a Boolean, while VALUE_ATTR and SELECTED_VALUE_ATTR are Strings. It
   * passes SelectBooleanModel and builds on the form-element descriptor.
   */
  private static final UINodeType _sCHECK_BOX_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       null,
                       new Object[]
                       {
                         PRIMARY_CLIENT_ACTION_ATTR, ClientAction.class,
                         TEXT_ATTR, String.class,
                         CHECKED_ATTR, Boolean.class,
                         VALUE_ATTR, String.class,
                         SELECTED_VALUE_ATTR, String.class,
                         ACCESS_KEY_ATTR, Character.class,
                       },
                       // Data Model for Checkboxes
                       SelectBooleanModel.class,
                       _sFORM_ELEMENT_TYPE);
  /**
   * messageCheckBox: its message block includes REQUIRED_ATTR but omits ACCESS_KEY_ATTR, which
   * checkBox already declares. It passes SelectBooleanModel again rather than leaving the model
   * argument out.
   */
  private static final UINodeType _sMESSAGE_CHECK_BOX_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       new String[]
                       {
                         "end",
                       },
                       new Object[]
                       {
                         PROMPT_ATTR, String.class,
                         LONG_DESC_URL_ATTR, String.class,
                         TARGET_FRAME_ATTR, String.class,
                         V_ALIGN_ATTR, String.class,
                         MESSAGE_TYPE_ATTR, String.class,
                         TIP_ATTR, String.class,
                         MESSAGE_ATTR, String.class,
                         ANCHOR_ATTR, String.class,
                         CONTENT_STYLE_CLASS_ATTR, String.class,
                         REQUIRED_ATTR, String.class,
                         LABELED_NODE_ID_ATTR, String.class,
                       },
                       // Data Model for Checkboxes
                       SelectBooleanModel.class,
                       _sCHECK_BOX_TYPE);
  /**
   * tabBar: adds only an Integer selected index to the base attributes.
   */
  private static final UINodeType _sTAB_BAR_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       null,
                       new Object[]
                       {
                         SELECTED_INDEX_ATTR, Integer.class,
                       },
                       _sBASE_TYPE);
  /**
   * lovInput: adds thirteen attributes to textInput, covering three LOV script hooks, window and
   * validation flags and partial-rendering targets. VALIDATE_ON_LOV_PREPARE_ATTR is a String while
   * SUBMIT_PREPARE_ATTR is a Boolean. messageLovInput builds on this descriptor.
   */
  private static final UINodeType _sLOV_INPUT_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       null,
                       new Object[]
                       {
                         DESTINATION_ATTR, String.class,
                         ON_LOV_INIT_ATTR, String.class,
                         ON_LOV_VALIDATE_ATTR, String.class,
                         ON_LOV_SELECT_ATTR, String.class,
                         SHOW_WINDOW_ATTR, Boolean.class,
                         UNVALIDATED_ATTR, Boolean.class,
                         VALIDATE_BLANKS_ATTR, Boolean.class,
                         PARTIAL_RENDER_MODE_ATTR, String.class,
                         PARTIAL_TARGETS_ATTR, String[].class,
                         FORM_SUBMITTED_ATTR, Boolean.class,
                         SUBMIT_PREPARE_ATTR, Boolean.class,
                         VALIDATE_ON_LOV_PREPARE_ATTR, String.class,
                         SEARCH_DESC_ATTR, String.class,
                       },
                       /** Data Model for Inputs **/
                       InputModel.class,
                       _sTEXT_INPUT_TYPE);
  /**
   * iconKey: declares NAME_ATTR as a String. The icon descriptor declares the same key as a
   * NamespaceURI, so the value class depends on the element name.
   */
  private static final UINodeType _sICON_KEY_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       null,
                       new Object[]
                       {
                         NAME_ATTR, String.class,
                       },
                       _sBASE_TYPE);
  /**
   * body: adds load and unload handlers, navigation-form settings and focus ids.
   * NAVIGATION_EXCLUDE_NAMES_ATTR is String-array-valued. FIRST_CLICK_PASSED_ATTR,
   * BLOCK_ON_EVERY_SUBMIT_ATTR and REQUESTED_FOCUS_ID_ATTR also appear on partialRoot, which
   * builds on the default type instead.
   */
  private static final UINodeType _sBODY_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       null,
                       new Object[]
                       {
                         ON_LOAD_ATTR, String.class,
                         ON_UNLOAD_ATTR, String.class,
                         NAVIGATION_FORM_NAME_ATTR, String.class,
                         NAVIGATION_EXCLUDE_NAMES_ATTR, String[].class,
                         ON_NAVIGATE_ATTR, String.class,
                         DIRTY_ATTR, Boolean.class,
                         INITIAL_FOCUS_ID_ATTR, String.class,
                         REQUESTED_FOCUS_ID_ATTR, String.class,
                         FIRST_CLICK_PASSED_ATTR, Boolean.class,
                         BLOCK_ON_EVERY_SUBMIT_ATTR, Boolean.class,
                       },
                       _sBASE_TYPE);
  /**
   * rawText: four String attributes, for the text itself and the text placed before, after and
   * between.
   */
  private static final UINodeType _sRAW_TEXT_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       null,
                       new Object[]
                       {
                         PRE_TEXT_ATTR, String.class,
                         POST_TEXT_ATTR, String.class,
                         BETWEEN_TEXT_ATTR, String.class,
                         TEXT_ATTR, String.class,
                       },
                       _sBASE_TYPE);
  /**
   * bulletedList: adds only an Integer row count.
   */
  private static final UINodeType _sBULLETED_LIST_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       null,
                       new Object[]
                       {
                         ROWS_ATTR, Integer.class,
                       },
                       _sBASE_TYPE);
  /**
   * stackLayout: passes the single name "separator" and no attributes of its own.
   */
  private static final UINodeType _sSTACK_LAYOUT_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       new String[]
                       {
                         "separator",
                       },
                       null,
                       _sBASE_TYPE);
  /**
   * pageHeaderLayout: lists ten names. pageLayout's twenty-four names include all ten of them. The
   * chrome type is its only extra attribute.
   */
  private static final UINodeType _sPAGE_HEADER_LAYOUT_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       new String[]
                       {
                         "tabs",
                         "pageHeader",
                         "globalButtons",
                         "largeAdvertisement",
                         "mediumAdvertisement",
                         "corporateBranding",
                         "cobranding",
                         "productBranding",
                         "inContextBranding",
                         "quickSearch",
                       },
                       new Object[]
                       {
                         CHROME_TYPE_ATTR, String.class,
                       },
                       _sBASE_TYPE);
  /**
   * browseMenu: four names, plus titles, a long description and form-submission settings.
   */
  private static final UINodeType _sBROWSE_MENU_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       new String[]
                       {
                         "contentLink",
                         "items",
                         "categories",
                         "location",
                       },
                       new Object[]
                       {
                         TITLE_ATTR, String.class,
                         CATEGORY_TITLE_ATTR, String.class,
                         ITEM_TITLE_ATTR, String.class,
                         LONG_DESC_ATTR, String.class,
                         FORM_SUBMITTED_ATTR, Boolean.class,
                         FORM_NAME_ATTR, String.class,
                         UNVALIDATED_ATTR, Boolean.class,
                       },
                       _sBASE_TYPE);
  /**
   * lovChoice: builds on choice and adds LOV hooks and a destination. Unlike choice and
   * messageChoice, it passes no model class.
   */
  private static final UINodeType _sLOV_CHOICE_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       null,
                       new Object[]
                       {
                         DESTINATION_ATTR, String.class,
                         ON_LOV_INIT_ATTR, String.class,
                         ON_LOV_SELECT_ATTR, String.class,
                         FORM_SUBMITTED_ATTR, Boolean.class,
                       },
                       _sCHOICE_TYPE);
  /**
   * messageLovChoice: the eleven-entry message block over lovChoice, with access key and labeled
   * node id but without REQUIRED_ATTR. Like lovChoice, it passes no model class.
   */
  private static final UINodeType _sMESSAGE_LOV_CHOICE_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       new String[]
                       {
                         "end",
                       },
                       new Object[]
                       {
                         PROMPT_ATTR, String.class,
                         LONG_DESC_URL_ATTR, String.class,
                         TARGET_FRAME_ATTR, String.class,
                         V_ALIGN_ATTR, String.class,
                         MESSAGE_TYPE_ATTR, String.class,
                         TIP_ATTR, String.class,
                         MESSAGE_ATTR, String.class,
                         ANCHOR_ATTR, String.class,
                         CONTENT_STYLE_CLASS_ATTR, String.class,
                         ACCESS_KEY_ATTR, Character.class,
                         LABELED_NODE_ID_ATTR, String.class,
                       },
                       _sLOV_CHOICE_TYPE);
  /**
   * processing: PERCENT_COMPLETE_ATTR and TIME_INTERVAL_ATTR are Integer-valued, and
   * ICON_HIDDEN_ATTR is Boolean-valued.
   */
  private static final UINodeType _sPROCESSING_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       null,
                       new Object[]
                       {
                         DESTINATION_ATTR, String.class,
                         PERCENT_COMPLETE_ATTR, Integer.class,
                         TIME_INTERVAL_ATTR, Integer.class,
                         ICON_HIDDEN_ATTR, Boolean.class,
                       },
                       _sBASE_TYPE);
  /**
   * styledText: passes OutputModel and the trailing false argument. TRUNCATE_AT_ATTR is
   * Integer-valued. messageStyledText, and through it sortableHeader, build on this descriptor.
   */
  private static final UINodeType _sSTYLED_TEXT_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       null,
                       new Object[]
                       {
                         PRIMARY_CLIENT_ACTION_ATTR, ClientAction.class,
                         TEXT_ATTR, String.class,
                         DESTINATION_ATTR, String.class,
                         ACCESS_KEY_ATTR, Character.class,
                         LABELED_NODE_ID_ATTR, String.class,
                         TRUNCATE_AT_ATTR, Integer.class,
                         DESCRIPTION_ATTR, String.class,
                       },
                       // Data Model for OutputText
                       OutputModel.class,
                       _sBASE_TYPE, false);
  /**
   * messageStyledText: its message block has REQUIRED_ATTR but neither ACCESS_KEY_ATTR nor
   * LABELED_NODE_ID_ATTR. styledText already declares both of those. It passes OutputModel again.
   */
  private static final UINodeType _sMESSAGE_STYLED_TEXT_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       new String[]
                       {
                         "end",
                       },
                       new Object[]
                       {
                         PROMPT_ATTR, String.class,
                         LONG_DESC_URL_ATTR, String.class,
                         TARGET_FRAME_ATTR, String.class,
                         V_ALIGN_ATTR, String.class,
                         MESSAGE_TYPE_ATTR, String.class,
                         TIP_ATTR, String.class,
                         MESSAGE_ATTR, String.class,
                         ANCHOR_ATTR, String.class,
                         CONTENT_STYLE_CLASS_ATTR, String.class,
                         REQUIRED_ATTR, String.class,
                       },
                       OutputModel.class,
                       _sSTYLED_TEXT_TYPE);
  /**
   * sortableHeader: the chain runs sortableHeader, messageStyledText, styledText, base, default.
   * It passes its own SortableHeaderModel rather than the OutputModel used further up the chain.
   */
  private static final UINodeType _sSORTABLE_HEADER_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       null,
                       new Object[]
                       {
                         SORTABLE_ATTR, String.class,
                         VALUE_ATTR, String.class,
                         ABBREVIATION_ATTR, String.class,
                       },
                       /** Data Model for Sortable Headers **/
                       SortableHeaderModel.class,
                       _sMESSAGE_STYLED_TEXT_TYPE);
  /**
   * addTableRow: an Integer row count, text and a destination.
   */
  private static final UINodeType _sADD_TABLE_ROW_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       null,
                       new Object[]
                       {
                         ROWS_ATTR, Integer.class,
                         TEXT_ATTR, String.class,
                         DESTINATION_ATTR, String.class,
                       },
                       _sBASE_TYPE);
  /**
   * text: builds on the default type, so TEXT_ATTR is its only declared attribute.
   */
  private static final UINodeType _sTEXT_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       null,
                       new Object[]
                       {
                         TEXT_ATTR, String.class,
                       },
                       _sUINODE_TYPE);
  /**
   * subTabBar: an Integer selected index plus an orientation string. breadCrumbs also declares
   * that orientation string.
   */
  private static final UINodeType _sSUB_TAB_BAR_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       null,
                       new Object[]
                       {
                         SELECTED_INDEX_ATTR, Integer.class,
                         ORIENTATION_ATTR, String.class,
                       },
                       _sBASE_TYPE);
  /**
   * link: registered under both "button" and "link", so both names resolve to this one object. It
   * builds on the base and declares its own disabled, focus and blur attributes, because it does
   * not go through the form-element descriptor. submitButton, globalButton and resetButton build
   * on it.
   */
  private static final UINodeType _sLINK_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       null,
                       new Object[]
                       {
                         PRIMARY_CLIENT_ACTION_ATTR, ClientAction.class,
                         DESTINATION_ATTR, String.class,
                         NAME_ATTR, String.class,
                         TEXT_ATTR, String.class,
                         TARGET_FRAME_ATTR, String.class,
                         LONG_DESC_ATTR, String.class,
                         SELECTED_ATTR, Boolean.class,
                         DISABLED_ATTR, Boolean.class,
                         ACCESS_KEY_ATTR, Character.class,
                         ON_FOCUS_ATTR, String.class,
                         ON_BLUR_ATTR, String.class,
                       },
                       _sBASE_TYPE);
  /**
   * submitButton: adds form name, value, event and partial-rendering attributes to link. It passes
   * SubmitButtonModel.
   */
  private static final UINodeType _sSUBMIT_BUTTON_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       null,
                       new Object[]
                       {
                         FORM_NAME_ATTR, String.class,
                         VALUE_ATTR, String.class,
                         EVENT_ATTR, String.class,
                         UNVALIDATED_ATTR, Boolean.class,
                         PARTIAL_TARGETS_ATTR, String[].class,
                         PARTIAL_RENDER_MODE_ATTR, String.class,
                       },
                       /** Data Model for Buttons **/
                       SubmitButtonModel.class,
                       _sLINK_TYPE);
  /**
   * script: text, source and a Boolean that says whether it generates content.
   */
  private static final UINodeType _sSCRIPT_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       null,
                       new Object[]
                       {
                         TEXT_ATTR, String.class,
                         SOURCE_ATTR, String.class,
                         GENERATES_CONTENT_ATTR, Boolean.class,
                       },
                       _sBASE_TYPE);
  /**
   * frame: six String attributes for source, long-description URL, name, size and scrolling.
   */
  private static final UINodeType _sFRAME_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       null,
                       new Object[]
                       {
                         SOURCE_ATTR, String.class,
                         LONG_DESC_URL_ATTR, String.class,
                         NAME_ATTR, String.class,
                         WIDTH_ATTR, String.class,
                         HEIGHT_ATTR, String.class,
                         SCROLLING_ATTR, String.class,
                       },
                       _sBASE_TYPE);
  /**
   * colorField: VALUE_ATTR is Color-valued here, while dateField declares the same key as a Date.
   * Both build on textInput. No model class is passed, and messageColorField builds on this
   * descriptor.
   */
  private static final UINodeType _sCOLOR_FIELD_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       null,
                       new Object[]
                       {
                         DESTINATION_ATTR, String.class,
                         VALUE_ATTR, Color.class,
                         COMPACT_ATTR, Boolean.class,
                         PALETTE_ID_ATTR, String.class,
                       },
                       _sTEXT_INPUT_TYPE);
  /**
   * messageColorField: the eleven-entry message block, without REQUIRED_ATTR, over colorField.
   */
  private static final UINodeType _sMESSAGE_COLOR_FIELD_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       new String[]
                       {
                         "end",
                       },
                       new Object[]
                       {
                         PROMPT_ATTR, String.class,
                         LONG_DESC_URL_ATTR, String.class,
                         TARGET_FRAME_ATTR, String.class,
                         V_ALIGN_ATTR, String.class,
                         MESSAGE_TYPE_ATTR, String.class,
                         TIP_ATTR, String.class,
                         MESSAGE_ATTR, String.class,
                         ANCHOR_ATTR, String.class,
                         CONTENT_STYLE_CLASS_ATTR, String.class,
                         ACCESS_KEY_ATTR, Character.class,
                         LABELED_NODE_ID_ATTR, String.class,
                       },
                       _sCOLOR_FIELD_TYPE);
  /**
   * column: names "columnHeader" and "footer". Here COLUMN_HEADER_DATA_ATTR is a single
   * DataObject, while table and hGrid declare the same key as a DataObjectList. lovSelectColumn
   * builds on this descriptor.
   */
  private static final UINodeType _sCOLUMN_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       new String[]
                       {
                         "columnHeader",
                         "footer",
                       },
                       new Object[]
                       {
                         COLUMN_HEADER_DATA_ATTR, DataObject.class,
                         COLUMN_FORMAT_ATTR, DataObject.class,
                         COLUMN_HEADER_FORMAT_ATTR, DataObject.class,
                         NAME_TRANSFORMED_ATTR, Boolean.class,
                         USE_SEPARATE_ROWS_ATTR, Boolean.class,
                       },
                       _sBASE_TYPE);
  /**
   * hideShow: passes the single name "prompt". It adds disclosure text and state plus
   * form-submission and partial-rendering attributes to the base.
   */
  private static final UINodeType _sHIDE_SHOW_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       new String[]
                       {
                         "prompt",
                       },
                       new Object[]
                       {
                         SELECTED_ATTR, Boolean.class,
                         DISCLOSED_ATTR, Boolean.class,
                         DISCLOSED_TEXT_ATTR, String.class,
                         UNDISCLOSED_TEXT_ATTR, String.class,
                         DESTINATION_ATTR, String.class,
                         FORM_SUBMITTED_ATTR, Boolean.class,
                         UNVALIDATED_ATTR, Boolean.class,
                         FORM_NAME_ATTR, String.class,
                         PARTIAL_RENDER_MODE_ATTR, String.class,
                         PARTIAL_TARGETS_ATTR, String[].class,
                       },
                       _sBASE_TYPE);
  /**
   * radioSet: declares the same two attributes and the same SelectOneModel as choice, on the same
   * option-container base. messageRadioSet builds on it.
   */
  private static final UINodeType _sRADIO_SET_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       null,
                       new Object[]
                       {
                         PRIMARY_CLIENT_ACTION_ATTR, ClientAction.class,
                         REQUIRED_ATTR, String.class,
                       },
                       // Data Model for Option Containers
                       SelectOneModel.class,
                       _sOPTION_CONTAINER_TYPE);
  /**
   * importScript: builds on the default type. NAMES_ATTR, a String array, is its only attribute.
   */
  private static final UINodeType _sIMPORT_SCRIPT_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       null,
                       new Object[]
                       {
                         NAMES_ATTR, String[].class,
                       },
                       _sUINODE_TYPE);
  /**
   * globalButton: adds a source and an icon to link.
   */
  private static final UINodeType _sGLOBAL_BUTTON_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       null,
                       new Object[]
                       {
                         SOURCE_ATTR, String.class,
                         ICON_ATTR, String.class,
                       },
                       _sLINK_TYPE);
  /**
   * icon: NAME_ATTR is NamespaceURI-valued here, unlike the String-valued name on iconKey, form,
   * frame and others.
   */
  private static final UINodeType _sICON_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       null,
                       new Object[]
                       {
                         NAME_ATTR, NamespaceURI.class,
                       },
                       _sBASE_TYPE);
  /**
   * dataScope: builds on the default type. Its attributes are a DataProvider and a current
   * DataObject.
   */
  private static final UINodeType _sDATA_SCOPE_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       null,
                       new Object[]
                       {
                         PROVIDER_ATTR, DataProvider.class,
                         CURRENT_DATA_ATTR, DataObject.class,
                       },
                       _sUINODE_TYPE);
  /**
   * hGrid: four names and eighteen attributes, so the array has thirty-six entries. PROXY_ATTR is
   * HGridDataProxy-valued here and TreeDataProxy-valued on tree. It passes HGridModel.
   */
  private static final UINodeType _sH_GRID_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       new String[]
                       {
                         "columnHeaderStamp",
                         "tableActions",
                         "tableSelection",
                         "nodeStamp",
                       },
                       new Object[]
                       {
                         TABLE_FORMAT_ATTR, DataObject.class,
                         COLUMN_FORMATS_ATTR, DataObjectList.class,
                         COLUMN_HEADER_FORMATS_ATTR, DataObjectList.class,
                         PROXY_ATTR, HGridDataProxy.class,
                         TREE_DATA_ATTR, DataObject.class,
                         ROW_HEADER_COLUMNS_ATTR, DataObjectList.class,
                         COLUMN_HEADER_DATA_ATTR, DataObjectList.class,
                         WIDTH_ATTR, String.class,
                         ALTERNATE_TEXT_ATTR, String.class,
                         SUMMARY_ATTR, String.class,
                         CHILD_BLOCK_SIZE_ATTR, Integer.class,
                         DESTINATION_ATTR, String.class,
                         FORM_SUBMITTED_ATTR, Boolean.class,
                         UNVALIDATED_ATTR, Boolean.class,
                         PROXIED_ATTR, Boolean.class,
                         NAME_TRANSFORMED_ATTR, Boolean.class,
                         PARTIAL_RENDER_MODE_ATTR, String.class,
                         PARTIAL_TARGETS_ATTR, String[].class,
                       },
                       /** Data Model for HGrids **/
                       HGridModel.class,
                       _sBASE_TYPE);
  /**
   * messageComponentLayout: the single name "footer". Rows and columns are Integers, and the three
   * widths are Strings.
   */
  private static final UINodeType _sMESSAGE_COMPONENT_LAYOUT_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       new String[]
                       {
                         "footer",
                       },
                       new Object[]
                       {
                         ROWS_ATTR, Integer.class,
                         COLUMNS_ATTR, Integer.class,
                         WIDTH_ATTR, String.class,
                         PROMPT_WIDTH_ATTR, String.class,
                         FIELD_WIDTH_ATTR, String.class,
                       },
                       _sBASE_TYPE);
  /**
   * radioGroup: adds a DataObjectList of child data, text, value, a type string and REQUIRED_ATTR
   * to the option container. Unlike radioSet and list, it passes no model class. messageRadioGroup
   * builds on it.
   */
  private static final UINodeType _sRADIO_GROUP_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       null,
                       new Object[]
                       {
                         PRIMARY_CLIENT_ACTION_ATTR, ClientAction.class,
                         CHILD_DATA_ATTR, DataObjectList.class,
                         TEXT_ATTR, String.class,
                         VALUE_ATTR, String.class,
                         TYPE_ATTR, String.class,
                         REQUIRED_ATTR, String.class,
                       },
                       _sOPTION_CONTAINER_TYPE);
  /**
   * dateField: builds on textInput, with Date-valued value, minimum and maximum and DateModel. It
   * adds a client-time-zone flag and a picker id.
   */
  private static final UINodeType _sDATE_FIELD_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       null,
                       new Object[]
                       {
                         DESTINATION_ATTR, String.class,
                         VALUE_ATTR, Date.class,
                         MIN_VALUE_ATTR, Date.class,
                         MAX_VALUE_ATTR, Date.class,
                         USE_CLIENT_TIME_ZONE_ATTR, Boolean.class,
                         PICKER_ID_ATTR, String.class,
                       },
                       DateModel.class,
                       _sTEXT_INPUT_TYPE);
  /**
   * messageDateField: the eleven-entry message block over dateField. It passes DateModel again.
   */
  private static final UINodeType _sMESSAGE_DATE_FIELD_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       new String[]
                       {
                         "end",
                       },
                       new Object[]
                       {
                         PROMPT_ATTR, String.class,
                         LONG_DESC_URL_ATTR, String.class,
                         TARGET_FRAME_ATTR, String.class,
                         V_ALIGN_ATTR, String.class,
                         MESSAGE_TYPE_ATTR, String.class,
                         TIP_ATTR, String.class,
                         MESSAGE_ATTR, String.class,
                         ANCHOR_ATTR, String.class,
                         CONTENT_STYLE_CLASS_ATTR, String.class,
                         ACCESS_KEY_ATTR, Character.class,
                         LABELED_NODE_ID_ATTR, String.class,
                       },
                       DateModel.class,
                       _sDATE_FIELD_TYPE);
  /**
   * labeledFieldLayout: an Integer column count and three String widths.
   */
  private static final UINodeType _sLABELED_FIELD_LAYOUT_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       null,
                       new Object[]
                       {
                         COLUMNS_ATTR, Integer.class,
                         WIDTH_ATTR, String.class,
                         LABEL_WIDTH_ATTR, String.class,
                         FIELD_WIDTH_ATTR, String.class,
                       },
                       _sBASE_TYPE);
  /**
   * styledItem: adds only a Boolean selected flag.
   */
  private static final UINodeType _sSTYLED_ITEM_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       null,
                       new Object[]
                       {
                         SELECTED_ATTR, Boolean.class,
                       },
                       _sBASE_TYPE);
  /**
   * flowLayout: passes the name "separator", a null attribute array and the trailing false
   * argument.
   */
  private static final UINodeType _sFLOW_LAYOUT_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       new String[]
                       {
                         "separator",
                       },
                       null,
                       _sBASE_TYPE, false);
  /**
   * contentContainer: four String attributes for width, background, text and icon.
   */
  private static final UINodeType _sCONTENT_CONTAINER_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       null,
                       new Object[]
                       {
                         WIDTH_ATTR, String.class,
                         BACKGROUND_ATTR, String.class,
                         TEXT_ATTR, String.class,
                         ICON_ATTR, String.class,
                       },
                       _sBASE_TYPE);
  /**
   * messageText: builds on the default type with tip, message and message type only. It is
   * distinct from messageTextInput, which carries the full message block over textInput.
   */
  private static final UINodeType _sMESSAGE_TEXT_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       null,
                       new Object[]
                       {
                         TIP_ATTR, String.class,
                         MESSAGE_ATTR, String.class,
                         MESSAGE_TYPE_ATTR, String.class
                       },
                       _sUINODE_TYPE);
  /**
   * messageLayout: the message block placed on the base rather than over a control. It has twelve
   * entries, including both REQUIRED_ATTR and ACCESS_KEY_ATTR.
   */
  private static final UINodeType _sMESSAGE_LAYOUT_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       new String[]
                       {
                         "end",
                       },
                       new Object[]
                       {
                         PROMPT_ATTR, String.class,
                         LONG_DESC_URL_ATTR, String.class,
                         TARGET_FRAME_ATTR, String.class,
                         V_ALIGN_ATTR, String.class,
                         MESSAGE_TYPE_ATTR, String.class,
                         TIP_ATTR, String.class,
                         MESSAGE_ATTR, String.class,
                         ANCHOR_ATTR, String.class,
                         CONTENT_STYLE_CLASS_ATTR, String.class,
                         REQUIRED_ATTR, String.class,
                         ACCESS_KEY_ATTR, Character.class,
                         LABELED_NODE_ID_ATTR, String.class,
                       },
                       _sBASE_TYPE);
  /**
   * shuttle: five names and eight attributes. It declares its own NAME_ATTR and DISABLED_ATTR
   * because it builds on the base rather than the form-element descriptor. SIZE_ATTR is
   * Integer-valued.
   */
  private static final UINodeType _sSHUTTLE_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       new String[]
                       {
                         "leading",
                         "trailing",
                         "filter",
                         "leadingFooter",
                         "trailingFooter",
                       },
                       new Object[]
                       {
                         NAME_ATTR, String.class,
                         LEADING_HEADER_ATTR, String.class,
                         TRAILING_HEADER_ATTR, String.class,
                         LEADING_DESC_SHOWN_ATTR, Boolean.class,
                         TRAILING_DESC_SHOWN_ATTR, Boolean.class,
                         SIZE_ATTR, Integer.class,
                         REORDERABLE_ATTR, Boolean.class,
                         DISABLED_ATTR, Boolean.class,
                       },
                       _sBASE_TYPE);
  /**
   * tree: the single name "nodeStamp", a DataObjectList of nodes and a TreeDataProxy, plus
   * form-submission and partial-rendering attributes.
   */
  private static final UINodeType _sTREE_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       new String[]
                       {
                         "nodeStamp",
                       },
                       new Object[]
                       {
                         NODES_ATTR, DataObjectList.class,
                         PROXY_ATTR, TreeDataProxy.class,
                         FORM_SUBMITTED_ATTR, Boolean.class,
                         UNVALIDATED_ATTR, Boolean.class,
                         FORM_NAME_ATTR, String.class,
                         PARTIAL_TARGETS_ATTR, String[].class,
                         PARTIAL_RENDER_MODE_ATTR, String.class,
                       },
                       _sBASE_TYPE);
  /**
   * frameBorderLayout: twelve names (see borderLayout for how the two sets differ), plus String
   * width and height.
   */
  private static final UINodeType _sFRAME_BORDER_LAYOUT_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       new String[]
                       {
                         "center", "top", "bottom", "left", "right", "start",
                         "end",
                         "innerLeft", "innerRight", "innerStart", "innerEnd",
                         "alternateContent",
                      },
                       new Object[]
                       {
                         WIDTH_ATTR, String.class,
                         HEIGHT_ATTR, String.class,
                       },
                       _sBASE_TYPE);
  /**
   * colorPicker: builds on document, not on the base. WIDTH_ATTR is Integer-valued and
   * PATTERNS_ATTR is a String array.
   */
  private static final UINodeType _sCOLOR_PICKER_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       null,
                       new Object[]
                       {
                         VALUE_ATTR, Color.class,
                         COLOR_DATA_ATTR, DataObjectList.class,
                         CUSTOM_COLOR_DATA_ATTR, DataObjectList.class,
                         PATTERNS_ATTR, String[].class,
                         PROMPT_ATTR, String.class,
                         WIDTH_ATTR, Integer.class,
                         ALLOWS_TRANSPARENT_ATTR, Boolean.class,
                       },
                       _sDOCUMENT_TYPE);
  /**
   * singleSelection: passes SingleSelectionModel. It declares its own DISABLED_ATTR because it
   * builds on the base.
   */
  private static final UINodeType _sSINGLE_SELECTION_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       null,
                       new Object[]
                       {
                         PRIMARY_CLIENT_ACTION_ATTR, ClientAction.class,
                         SELECTED_INDEX_ATTR, Integer.class,
                         SELECTED_ATTR, Boolean.class,
                         TEXT_ATTR, String.class,
                         DISABLED_ATTR, Boolean.class,
                       },
                       SingleSelectionModel.class,
                       _sBASE_TYPE);
  /**
   * messageRadioGroup: the eleven-entry message block over radioGroup, with no model class.
   */
  private static final UINodeType _sMESSAGE_RADIO_GROUP_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       new String[]
                       {
                         "end",
                       },
                       new Object[]
                       {
                         PROMPT_ATTR, String.class,
                         LONG_DESC_URL_ATTR, String.class,
                         TARGET_FRAME_ATTR, String.class,
                         V_ALIGN_ATTR, String.class,
                         MESSAGE_TYPE_ATTR, String.class,
                         TIP_ATTR, String.class,
                         MESSAGE_ATTR, String.class,
                         ANCHOR_ATTR, String.class,
                         CONTENT_STYLE_CLASS_ATTR, String.class,
                         ACCESS_KEY_ATTR, Character.class,
                         LABELED_NODE_ID_ATTR, String.class,
                       },
                       _sRADIO_GROUP_TYPE);
  /**
   * pageLayout: the largest names array here, with twenty-four entries. It includes all ten of
   * pageHeaderLayout's names and all three of footer's. It adds title, message type, chrome type
   * and a quick-links flag.
   */
  private static final UINodeType _sPAGE_LAYOUT_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       new String[]
                       {
                         "contextSwitcher",
                         "messages",
                         "tabs",
                         "pageHeader",
                         "globalButtons",
                         "largeAdvertisement",
                         "mediumAdvertisement",
                         "corporateBranding",
                         "cobranding",
                         "productBranding",
                         "inContextBranding",
                         "quickSearch",
                         "location",
                         "start",
                         "end",
                         "contentFooter",
                         "pageButtons",
                         "returnNavigation",
                         "copyright",
                         "privacy",
                         "about",
                         "userInfo",
                         "footnote",
                         "pageStatus",
                       },
                       new Object[]
                       {
                         TITLE_ATTR, String.class,
                         MESSAGE_TYPE_ATTR, String.class,
                         CHROME_TYPE_ATTR, String.class,
                         QUICK_LINKS_SHOWN_ATTR, Boolean.class,
                       },
                       _sBASE_TYPE);
  /**
   * sideNav: the single name "filter", an Integer selected index and a String width.
   */
  private static final UINodeType _sSIDE_NAV_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       new String[]
                       {
                         "filter",
                       },
                       new Object[]
                       {
                         SELECTED_INDEX_ATTR, Integer.class,
                         WIDTH_ATTR, String.class,
                       },
                       _sBASE_TYPE);
  /**
   * columnGroup: the single name "columnHeader". Its header data and header format are single
   * DataObjects, as on column.
   */
  private static final UINodeType _sCOLUMN_GROUP_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       new String[]
                       {
                         "columnHeader",
                       },
                       new Object[]
                       {
                         COLUMN_HEADER_DATA_ATTR, DataObject.class,
                         COLUMN_HEADER_FORMAT_ATTR, DataObject.class,
                       },
                       _sBASE_TYPE);
  /**
   * form: name, destination, method, target frame, submit handler and two Boolean flags, for
   * upload use and for disabling auto-complete.
   */
  private static final UINodeType _sFORM_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       null,
                       new Object[]
                       {
                         NAME_ATTR, String.class,
                         DESTINATION_ATTR, String.class,
                         METHOD_ATTR, String.class,
                         TARGET_FRAME_ATTR, String.class,
                         USES_UPLOAD_ATTR, Boolean.class,
                         ON_SUBMIT_ATTR, String.class,
                         NO_AUTO_COMPLETE_ATTR, Boolean.class,
                       },
                       _sBASE_TYPE);
  /**
   * formParameter: adds only a String name.
   */
  private static final UINodeType _sFORM_PARAMETER_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       null,
                       new Object[]
                       {
                         NAME_ATTR, String.class,
                       },
                       _sBASE_TYPE);
  /**
   * table: eight names and twenty-nine attributes, so the array has fifty-eight entries; ten of
   * them are DataObject or DataObjectList data and formats. VALUE_ATTR, MIN_VALUE_ATTR and
   * MAX_VALUE_ATTR are Integer-valued here, as on navigationBar, but Date-valued on dateField. It
   * passes TableModel.
   */
  private static final UINodeType _sTABLE_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       new String[]
                       {
                         "columnHeaderStamp",
                         "rowHeaderStamp",
                         "columnFooter",
                         "footer",
                         "tableSelection",
                         "tableActions",
                         "tableFilter",
                         "detail",
                       },
                       new Object[]
                       {
                         TABLE_FORMAT_ATTR, DataObject.class,
                         COLUMN_FORMATS_ATTR, DataObjectList.class,
                         ROW_FORMATS_ATTR, DataObjectList.class,
                         COLUMN_HEADER_FORMATS_ATTR, DataObjectList.class,
                         ROW_HEADER_FORMATS_ATTR, DataObjectList.class,
                         TABLE_DATA_ATTR, DataObjectList.class,
                         ROW_HEADER_DATA_ATTR, DataObjectList.class,
                         COLUMN_HEADER_DATA_ATTR, DataObjectList.class,
                         DETAIL_DISCLOSURE_ATTR, DataObjectList.class,
                         ROW_HEADER_COLUMNS_ATTR, DataObjectList.class,
                         ALL_DETAILS_ENABLED_ATTR, Boolean.class,
                         WIDTH_ATTR, String.class,
                         HEIGHT_ATTR, String.class,
                         TEXT_ATTR, String.class,
                         ALTERNATE_TEXT_ATTR, String.class,
                         SUMMARY_ATTR, String.class,
                         BLOCK_SIZE_ATTR, Integer.class,
                         VALUE_ATTR, Integer.class,
                         MIN_VALUE_ATTR, Integer.class,
                         MAX_VALUE_ATTR, Integer.class,
                         DESTINATION_ATTR, String.class,
                         FORM_SUBMITTED_ATTR, Boolean.class,
                         UNVALIDATED_ATTR, Boolean.class,
                         PROXIED_ATTR, Boolean.class,
                         SHOW_ALL_ATTR, String.class,
                         NAME_ATTR, String.class,
                         NAME_TRANSFORMED_ATTR, Boolean.class,
                         PARTIAL_RENDER_MODE_ATTR, String.class,
                         PARTIAL_TARGETS_ATTR, String[].class,
                       },
                       // Data Model for Tables
                       TableModel.class,
                       _sBASE_TYPE);
  /**
   * navigationBar: twelve attributes. The block size, value, minimum, maximum and maximum-visited
   * count are Integers. SHOW_ALL_ATTR is a String, as on table.
   */
  private static final UINodeType _sNAVIGATION_BAR_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       null,
                       new Object[]
                       {
                         BLOCK_SIZE_ATTR, Integer.class,
                         VALUE_ATTR, Integer.class,
                         MIN_VALUE_ATTR, Integer.class,
                         MAX_VALUE_ATTR, Integer.class,
                         NAME_ATTR, String.class,
                         DESTINATION_ATTR, String.class,
                         TYPE_TEXT_ATTR, String.class,
                         FORM_SUBMITTED_ATTR, Boolean.class,
                         SHOW_ALL_ATTR, String.class,
                         FORM_NAME_ATTR, String.class,
                         UNVALIDATED_ATTR, Boolean.class,
                         MAX_VISITED_ATTR, Integer.class,
                       },
                       _sBASE_TYPE);
  /**
   * include: NODE_ATTR is its only attribute, and it is UINode-valued.
   */
  private static final UINodeType _sINCLUDE_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       null,
                       new Object[]
                       {
                         NODE_ATTR, UINode.class,
                       },
                       _sBASE_TYPE);
  /**
   * radioButton: builds on the form-element descriptor, with a ClientAction, text, value,
   * selection state, change handler and Character access key. It passes no model class, and
   * messageRadioButton builds on it.
   */
  private static final UINodeType _sRADIO_BUTTON_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       null,
                       new Object[]
                       {
                         PRIMARY_CLIENT_ACTION_ATTR, ClientAction.class,
                         TEXT_ATTR, String.class,
                         VALUE_ATTR, String.class,
                         SELECTED_ATTR, Boolean.class,
                         SELECTED_VALUE_ATTR, String.class,
                         ON_CHANGE_ATTR, String.class,
                         ACCESS_KEY_ATTR, Character.class,
                       },
                       _sFORM_ELEMENT_TYPE);
  /**
   * cellFormat: ten attributes. Column and row spans are Integers, and the wrapping-disabled and
   * header flags are Booleans.
   */
  private static final UINodeType _sCELL_FORMAT_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       null,
                       new Object[]
                       {
                         SHORT_TEXT_ATTR, String.class,
                         H_ALIGN_ATTR, String.class,
                         V_ALIGN_ATTR, String.class,
                         WIDTH_ATTR, String.class,
                         HEIGHT_ATTR, String.class,
                         COLUMN_SPAN_ATTR, Integer.class,
                         ROW_SPAN_ATTR, Integer.class,
                         WRAPPING_DISABLED_ATTR, Boolean.class,
                         HEADERS_ATTR, String.class,
                         HEADER_ATTR, Boolean.class,
                       },
                       _sBASE_TYPE);
  /**
   * messageRadioButton: the message block with REQUIRED_ATTR and LABELED_NODE_ID_ATTR but without
   * ACCESS_KEY_ATTR, which radioButton already declares.
   */
  private static final UINodeType _sMESSAGE_RADIO_BUTTON_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       new String[]
                       {
                         "end",
                       },
                       new Object[]
                       {
                         PROMPT_ATTR, String.class,
                         LONG_DESC_URL_ATTR, String.class,
                         TARGET_FRAME_ATTR, String.class,
                         V_ALIGN_ATTR, String.class,
                         MESSAGE_TYPE_ATTR, String.class,
                         TIP_ATTR, String.class,
                         MESSAGE_ATTR, String.class,
                         ANCHOR_ATTR, String.class,
                         CONTENT_STYLE_CLASS_ATTR, String.class,
                         REQUIRED_ATTR, String.class,
                         LABELED_NODE_ID_ATTR, String.class,
                       },
                       _sRADIO_BUTTON_TYPE);
  /**
   * lovSelectColumn: builds on column and adds only a Boolean disabled flag.
   */
  private static final UINodeType _sLOV_SELECT_COLUMN_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       null,
                       new Object[]
                       {
                         DISABLED_ATTR, Boolean.class,
                       },
                       _sCOLUMN_TYPE);
  /**
   * subTabLayout: the single name "subTabs" plus the partial-rendering mode and targets.
   */
  private static final UINodeType _sSUB_TAB_LAYOUT_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       new String[]
                       {
                         "subTabs",
                       },
                       new Object[]
                       {
                         PARTIAL_RENDER_MODE_ATTR, String.class,
                         PARTIAL_TARGETS_ATTR, String[].class,
                       },
                       _sBASE_TYPE);
  /**
   * messageRichTextEditor: a ten-entry message block, without REQUIRED_ATTR or
   * LABELED_NODE_ID_ATTR, over richTextEditor. It passes InputModel.
   */
  private static final UINodeType _sMESSAGE_RICH_TEXT_EDITOR_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       new String[]
                       {
                         "end",
                       },
                       new Object[]
                       {
                         PROMPT_ATTR, String.class,
                         LONG_DESC_URL_ATTR, String.class,
                         TARGET_FRAME_ATTR, String.class,
                         V_ALIGN_ATTR, String.class,
                         MESSAGE_TYPE_ATTR, String.class,
                         TIP_ATTR, String.class,
                         MESSAGE_ATTR, String.class,
                         ANCHOR_ATTR, String.class,
                         CONTENT_STYLE_CLASS_ATTR, String.class,
                         ACCESS_KEY_ATTR, Character.class,
                       },
                       InputModel.class,
                       _sRICH_TEXT_EDITOR_TYPE);
  /**
   * switcher: two String attributes, naming the child to show and the default case.
   */
  private static final UINodeType _sSWITCHER_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       null,
                       new Object[]
                       {
                         CHILD_NAME_ATTR, String.class,
                         DEFAULT_CASE_ATTR, String.class,
                       },
                       _sBASE_TYPE);
  /**
   * urlInclude: a String source only. servletInclude declares the same single attribute.
   */
  private static final UINodeType _sURL_INCLUDE_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       null,
                       new Object[]
                       {
                         SOURCE_ATTR, String.class,
                       },
                       _sBASE_TYPE);
  /**
   * breadCrumbs: adds only an orientation string.
   */
  private static final UINodeType _sBREAD_CRUMBS_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       null,
                       new Object[]
                       {
                         ORIENTATION_ATTR, String.class,
                       },
                       _sBASE_TYPE);
  /**
   * messageChoice: the eleven-entry message block over choice. It passes SelectOneModel again.
   */
  private static final UINodeType _sMESSAGE_CHOICE_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       new String[]
                       {
                         "end",
                       },
                       new Object[]
                       {
                         PROMPT_ATTR, String.class,
                         LONG_DESC_URL_ATTR, String.class,
                         TARGET_FRAME_ATTR, String.class,
                         V_ALIGN_ATTR, String.class,
                         MESSAGE_TYPE_ATTR, String.class,
                         TIP_ATTR, String.class,
                         MESSAGE_ATTR, String.class,
                         ANCHOR_ATTR, String.class,
                         CONTENT_STYLE_CLASS_ATTR, String.class,
                         ACCESS_KEY_ATTR, Character.class,
                         LABELED_NODE_ID_ATTR, String.class,
                       },
                       SelectOneModel.class,
                       _sCHOICE_TYPE);
  private static final UINodeType _sFOOTER_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       new String[]
                       {
                         "copyright",
                         "privacy",
                         "about",
                       },
                       null,
                       _sBASE_TYPE);
  /**
   * messageLovInput: the eleven-entry message block over lovInput. It passes InputModel.
   */
  private static final UINodeType _sMESSAGE_LOV_INPUT_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       new String[]
                       {
                         "end",
                       },
                       new Object[]
                       {
                         PROMPT_ATTR, String.class,
                         LONG_DESC_URL_ATTR, String.class,
                         TARGET_FRAME_ATTR, String.class,
                         V_ALIGN_ATTR, String.class,
                         MESSAGE_TYPE_ATTR, String.class,
                         TIP_ATTR, String.class,
                         MESSAGE_ATTR, String.class,
                         ANCHOR_ATTR, String.class,
                         CONTENT_STYLE_CLASS_ATTR, String.class,
                         ACCESS_KEY_ATTR, Character.class,
                         LABELED_NODE_ID_ATTR, String.class,
                       },
                       InputModel.class,
                       _sLOV_INPUT_TYPE);
  /**
   * productBranding: adds only TEXT_ATTR.
   */
  private static final UINodeType _sPRODUCT_BRANDING_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       null,
                       new Object[]
                       {
                         TEXT_ATTR, String.class,
                       },
                       _sBASE_TYPE);
  /**
   * contentFooter: the single name "start" and a String width.
   */
  private static final UINodeType _sCONTENT_FOOTER_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       new String[]
                       {
                         "start",
                       },
                       new Object[]
                       {
                         WIDTH_ATTR, String.class,
                       },
                       _sBASE_TYPE);
  /**
   * messageTextInput: the eleven-entry message block, without REQUIRED_ATTR, layered directly over
   * textInput. It passes InputModel.
   */
  private static final UINodeType _sMESSAGE_TEXT_INPUT_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       new String[]
                       {
                         "end",
                       },
                       new Object[]
                       {
                         PROMPT_ATTR, String.class,
                         LONG_DESC_URL_ATTR, String.class,
                         TARGET_FRAME_ATTR, String.class,
                         V_ALIGN_ATTR, String.class,
                         MESSAGE_TYPE_ATTR, String.class,
                         TIP_ATTR, String.class,
                         MESSAGE_ATTR, String.class,
                         ANCHOR_ATTR, String.class,
                         CONTENT_STYLE_CLASS_ATTR, String.class,
                         ACCESS_KEY_ATTR, Character.class,
                         LABELED_NODE_ID_ATTR, String.class,
                       },
                       InputModel.class,
                       _sTEXT_INPUT_TYPE);
  /**
   * messagePrompt: builds on the base and declares nine prompt-related attributes, without the
   * "end" name and without tip, message or content style class.
   */
  private static final UINodeType _sMESSAGE_PROMPT_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       null,
                       new Object[]
                       {
                         REQUIRED_ATTR, String.class,
                         MESSAGE_TYPE_ATTR, String.class,
                         PROMPT_ATTR, String.class,
                         LONG_DESC_URL_ATTR, String.class,
                         TARGET_FRAME_ATTR, String.class,
                         V_ALIGN_ATTR, String.class,
                         ACCESS_KEY_ATTR, Character.class,
                         ANCHOR_ATTR, String.class,
                         LABELED_NODE_ID_ATTR, String.class,
                       },
                       _sBASE_TYPE);
  /**
   * train: Integer selected index, value and maximum-visited count, plus form-submission settings
   * and a Boolean sub-train flag.
   */
  private static final UINodeType _sTRAIN_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       null,
                       new Object[]
                       {
                         SELECTED_INDEX_ATTR, Integer.class,
                         VALUE_ATTR, Integer.class,
                         MAX_VISITED_ATTR, Integer.class,
                         DESTINATION_ATTR, String.class,
                         FORM_SUBMITTED_ATTR, Boolean.class,
                         FORM_NAME_ATTR, String.class,
                         UNVALIDATED_ATTR, Boolean.class,
                         SUB_TRAIN_ATTR, Boolean.class,
                       },
                       _sBASE_TYPE);
  /**
   * head: adds only a String title.
   */
  private static final UINodeType _sHEAD_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       null,
                       new Object[]
                       {
                         TITLE_ATTR, String.class,
                       },
                       _sBASE_TYPE);
  /**
   * messageBox: passes MessagesModel. AUTOMATIC_ATTR is a Boolean, and DATA_NAME_ATTR and
   * DATA_NAMESPACE_ATTR are Strings alongside the message text.
   */
  private static final UINodeType _sMESSAGE_BOX_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       null,
                       new Object[]
                       {
                         MESSAGE_TYPE_ATTR, String.class,
                         MESSAGE_ATTR, String.class,
                         TEXT_ATTR, String.class,
                         AUTOMATIC_ATTR, Boolean.class,
                         DATA_NAME_ATTR, String.class,
                         DATA_NAMESPACE_ATTR, String.class,
                       },
                       /** Data Model for Output Messages **/
                       MessagesModel.class,
                       _sBASE_TYPE);
  /**
   * spacer: String width and height only.
   */
  private static final UINodeType _sSPACER_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       null,
                       new Object[]
                       {
                         WIDTH_ATTR, String.class,
                         HEIGHT_ATTR, String.class,
                       },
                       _sBASE_TYPE);
  /**
   * formValue: a String name and value, with FormValueModel.
   */
  private static final UINodeType _sFORM_VALUE_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       null,
                       new Object[]
                       {
                         NAME_ATTR, String.class,
                         VALUE_ATTR, String.class,
                       },
                       /** Data Model for Form-Values **/
                       FormValueModel.class,
                       _sBASE_TYPE);
  /**
   * fileUpload: builds on the base, not the form-element descriptor, so it declares its own
   * NAME_ATTR. COLUMNS_ATTR is Integer-valued. No model class is passed.
   */
  private static final UINodeType _sFILE_UPLOAD_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       null,
                       new Object[]
                       {
                         NAME_ATTR, String.class,
                         COLUMNS_ATTR, Integer.class,
                         REQUIRED_ATTR, String.class,
                       },
                       _sBASE_TYPE);
  /**
   * quickLinks: ANCESTOR_PATH_ATTR is Path-valued and ANCESTOR_ID_ATTR is a String.
   */
  private static final UINodeType _sQUICK_LINKS_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       null,
                       new Object[]
                       {
                         ANCESTOR_PATH_ATTR, Path.class,
                         ANCESTOR_ID_ATTR, String.class,
                       },
                       _sBASE_TYPE);
  /**
   * servletInclude: the same single String source attribute as urlInclude, in a separate
   * descriptor object.
   */
  private static final UINodeType _sSERVLET_INCLUDE_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       null,
                       new Object[]
                       {
                         SOURCE_ATTR, String.class,
                       },
                       _sBASE_TYPE);
  /**
   * globalHeader: text and an Integer selected index.
   */
  private static final UINodeType _sGLOBAL_HEADER_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       null,
                       new Object[]
                       {
                         TEXT_ATTR, String.class,
                         SELECTED_INDEX_ATTR, Integer.class,
                       },
                       _sBASE_TYPE);
  /**
   * messageFileUpload: the eleven-entry message block over fileUpload. It passes InputModel even
   * though fileUpload itself passes no model class.
   */
  private static final UINodeType _sMESSAGE_FILE_UPLOAD_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       new String[]
                       {
                         "end",
                       },
                       new Object[]
                       {
                         PROMPT_ATTR, String.class,
                         LONG_DESC_URL_ATTR, String.class,
                         TARGET_FRAME_ATTR, String.class,
                         V_ALIGN_ATTR, String.class,
                         MESSAGE_TYPE_ATTR, String.class,
                         TIP_ATTR, String.class,
                         MESSAGE_ATTR, String.class,
                         ANCHOR_ATTR, String.class,
                         CONTENT_STYLE_CLASS_ATTR, String.class,
                         ACCESS_KEY_ATTR, Character.class,
                         LABELED_NODE_ID_ATTR, String.class,
                       },
                       // Data Model for Inputs
                       InputModel.class,
                       _sFILE_UPLOAD_TYPE);
  /**
   * tableFooter: the single name "total" and no attributes of its own.
   */
  private static final UINodeType _sTABLE_FOOTER_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       new String[]
                       {
                         "total",
                       },
                       null,
                       _sBASE_TYPE);
  /**
   * inlineMessage: the message block on the base, with REQUIRED_ATTR and ACCESS_KEY_ATTR but
   * without LABELED_NODE_ID_ATTR.
   */
  private static final UINodeType _sINLINE_MESSAGE_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       new String[]
                       {
                         "end",
                       },
                       new Object[]
                       {
                         PROMPT_ATTR, String.class,
                         LONG_DESC_URL_ATTR, String.class,
                         TARGET_FRAME_ATTR, String.class,
                         V_ALIGN_ATTR, String.class,
                         MESSAGE_TYPE_ATTR, String.class,
                         TIP_ATTR, String.class,
                         MESSAGE_ATTR, String.class,
                         ANCHOR_ATTR, String.class,
                         CONTENT_STYLE_CLASS_ATTR, String.class,
                         REQUIRED_ATTR, String.class,
                         ACCESS_KEY_ATTR, Character.class,
                       },
                       _sBASE_TYPE);
  /**
   * media: eleven attributes. The inner width, inner height and play count are Integers, and
   * autostart is a Boolean. It passes MediaModel.
   */
  private static final UINodeType _sMEDIA_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       null,
                       new Object[]
                       {
                         WIDTH_ATTR, String.class,
                         HEIGHT_ATTR, String.class,
                         INNER_WIDTH_ATTR, Integer.class,
                         INNER_HEIGHT_ATTR, Integer.class,
                         SOURCE_ATTR, String.class,
                         AUTOSTART_ATTR, Boolean.class,
                         PLAY_COUNT_ATTR, Integer.class,
                         CONTENT_TYPE_ATTR, String.class,
                         STANDBY_TEXT_ATTR, String.class,
                         PLAYER_ATTR, String.class,
                         CONTROLS_ATTR, String.class,
                       },
                       MediaModel.class,
                       _sBASE_TYPE);
  /**
   * list: adds a Boolean multiple flag and an Integer size to the option container. It passes
   * SelectOneModel, and messageList builds on it.
   */
  private static final UINodeType _sLIST_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       null,
                       new Object[]
                       {
                         MULTIPLE_ATTR, Boolean.class,
                         SIZE_ATTR, Integer.class,
                       },
                       // Data Model for Lists
                       SelectOneModel.class,
                       _sOPTION_CONTAINER_TYPE);
  /**
   * messageList: a twelve-entry message block with REQUIRED_ATTR, ACCESS_KEY_ATTR and
   * LABELED_NODE_ID_ATTR over list. It passes SelectOneModel.
   */
  private static final UINodeType _sMESSAGE_LIST_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       new String[]
                       {
                         "end",
                       },
                       new Object[]
                       {
                         PROMPT_ATTR, String.class,
                         LONG_DESC_URL_ATTR, String.class,
                         TARGET_FRAME_ATTR, String.class,
                         V_ALIGN_ATTR, String.class,
                         MESSAGE_TYPE_ATTR, String.class,
                         TIP_ATTR, String.class,
                         MESSAGE_ATTR, String.class,
                         ANCHOR_ATTR, String.class,
                         CONTENT_STYLE_CLASS_ATTR, String.class,
                         REQUIRED_ATTR, String.class,
                         ACCESS_KEY_ATTR, Character.class,
                         LABELED_NODE_ID_ATTR, String.class,
                       },
                       SelectOneModel.class,
                       _sLIST_TYPE);
  /**
   * messageRadioSet: the eleven-entry message block over radioSet. It passes SelectOneModel.
   */
  private static final UINodeType _sMESSAGE_RADIO_SET_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       new String[]
                       {
                         "end",
                       },
                       new Object[]
                       {
                         PROMPT_ATTR, String.class,
                         LONG_DESC_URL_ATTR, String.class,
                         TARGET_FRAME_ATTR, String.class,
                         V_ALIGN_ATTR, String.class,
                         MESSAGE_TYPE_ATTR, String.class,
                         TIP_ATTR, String.class,
                         MESSAGE_ATTR, String.class,
                         ANCHOR_ATTR, String.class,
                         CONTENT_STYLE_CLASS_ATTR, String.class,
                         ACCESS_KEY_ATTR, Character.class,
                         LABELED_NODE_ID_ATTR, String.class,
                       },
                       SelectOneModel.class,
                       _sRADIO_SET_TYPE);
  /**
   * sideBar: the single name "filter" and a String width.
   */
  private static final UINodeType _sSIDE_BAR_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       new String[]
                       {
                         "filter",
                       },
                       new Object[]
                       {
                         WIDTH_ATTR, String.class,
                       },
                       _sBASE_TYPE);
  /**
   * tableLayout: cell spacing, cell padding and border width are Integers, and width, alignment
   * and summary are Strings.
   */
  private static final UINodeType _sTABLE_LAYOUT_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       null,
                       new Object[]
                       {
                         WIDTH_ATTR, String.class,
                         H_ALIGN_ATTR, String.class,
                         CELL_SPACING_ATTR, Integer.class,
                         CELL_PADDING_ATTR, Integer.class,
                         BORDER_WIDTH_ATTR, Integer.class,
                         SUMMARY_ATTR, String.class,
                       },
                       _sBASE_TYPE);
  /**
   * partialRoot: builds on the default type, with the same three focus and submit attributes that
   * body declares.
   */
  private static final UINodeType _sPARTIAL_ROOT_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       null,
                       new Object[]
                       {
                         FIRST_CLICK_PASSED_ATTR, Boolean.class,
                         BLOCK_ON_EVERY_SUBMIT_ATTR, Boolean.class,
                         REQUESTED_FOCUS_ID_ATTR, String.class,
                       },
                       _sUINODE_TYPE);
  /**
   * listOfValues: five names and five String attributes, including the state check, search area
   * mode and search text.
   */
  private static final UINodeType _sLIST_OF_VALUES_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       new String[]
                       {
                         "headerInstructions",
                         "searchInstructions",
                         "filterChoice",
                         "messages",
                         "advancedChoices",
                       },
                       new Object[]
                       {
                         STATE_CHECK_ATTR, String.class,
                         TITLE_ATTR, String.class,
                         SEARCH_AREA_MODE_ATTR, String.class,
                         SEARCH_TEXT_ATTR, String.class,
                         DESTINATION_ATTR, String.class,
                       },
                       _sBASE_TYPE);
  /**
   * resetButton: adds only a form name to link.
   */
  private static final UINodeType _sRESET_BUTTON_TYPE =
    new BaseUINodeType("http://xmlns.oracle.com/uix/ui",
                       null,
                       new Object[]
                       {
                         FORM_NAME_ATTR, String.class,
                       },
                       _sLINK_TYPE);
  /**
   * Package-visible alias for the default descriptor. The assignment copies the reference, so this
   * is the same object as _sUINODE_TYPE.
   */
  static final UINodeType _sDEFAULT_TYPE = _sUINODE_TYPE;

  /**
   * Returns a new Hashtable on each call, mapping 122 unqualified element names to the shared
   * static descriptors. A caller may add or remove entries without affecting other callers, but
   * the descriptor objects themselves are shared. Several names map to one descriptor, such as
   * "button" and "link". The form-element and option-container descriptors are not present, and
   * Hashtable.get returns null for any unlisted name.
   */
  public static Dictionary getTypeDictionary()
  {
    // The initial capacity of 101 is only a sizing hint. With Hashtable's default load factor of
    // 0.75, the table rehashes after about 75 entries, well before all 122 puts finish.
    Dictionary d = new Hashtable(101);
    d.put("rowLayout", _sROW_LAYOUT_TYPE);
    d.put("colorPalette", _sCOLOR_PALETTE_TYPE);
    d.put("styledList", _sSTYLED_LIST_TYPE);
    d.put("option", _sOPTION_TYPE);
    d.put("inlineDatePicker", _sINLINE_DATE_PICKER_TYPE);
    d.put("image", _sIMAGE_TYPE);
    d.put("formattedText", _sFORMATTED_TEXT_TYPE);
    d.put("header", _sHEADER_TYPE);
    d.put("richTextEditor", _sRICH_TEXT_EDITOR_TYPE);
    d.put("multipleSelection", _sMULTIPLE_SELECTION_TYPE);
    // "separator" maps to the plain base descriptor, so a separator element gets only the fourteen
    // common attributes.
    d.put("separator", _sBASE_TYPE);
    d.put("try", _sTRY_TYPE);
    d.put("choice", _sCHOICE_TYPE);
    d.put("hideShowHeader", _sHIDE_SHOW_HEADER_TYPE);
    d.put("document", _sDOCUMENT_TYPE);
    d.put("messageLovField", _sMESSAGE_LOV_FIELD_TYPE);
    d.put("applicationSwitcher", _sAPPLICATION_SWITCHER_TYPE);
    d.put("totalRow", _sTOTAL_ROW_TYPE);
    d.put("borderLayout", _sBORDER_LAYOUT_TYPE);
    d.put("messageCheckBox", _sMESSAGE_CHECK_BOX_TYPE);
    d.put("tabBar", _sTAB_BAR_TYPE);
    d.put("lovInput", _sLOV_INPUT_TYPE);
    d.put("checkBox", _sCHECK_BOX_TYPE);
    d.put("iconKey", _sICON_KEY_TYPE);
    d.put("body", _sBODY_TYPE);
    d.put("rawText", _sRAW_TEXT_TYPE);
    d.put("bulletedList", _sBULLETED_LIST_TYPE);
    d.put("stackLayout", _sSTACK_LAYOUT_TYPE);
    d.put("pageHeaderLayout", _sPAGE_HEADER_LAYOUT_TYPE);
    d.put("browseMenu", _sBROWSE_MENU_TYPE);
    d.put("messageLovChoice", _sMESSAGE_LOV_CHOICE_TYPE);
    d.put("processing", _sPROCESSING_TYPE);
    d.put("sortableHeader", _sSORTABLE_HEADER_TYPE);
    d.put("addTableRow", _sADD_TABLE_ROW_TYPE);
    d.put("text", _sTEXT_TYPE);
    d.put("subTabBar", _sSUB_TAB_BAR_TYPE);
    d.put("submitButton", _sSUBMIT_BUTTON_TYPE);
    d.put("script", _sSCRIPT_TYPE);
    // "styleSheet" and "displayException" map to the default descriptor itself, so their chain
    // holds no attributes from this class.
    d.put("styleSheet", _sUINODE_TYPE);
    d.put("frame", _sFRAME_TYPE);
    d.put("displayException", _sUINODE_TYPE);
    d.put("messageColorField", _sMESSAGE_COLOR_FIELD_TYPE);
    d.put("column", _sCOLUMN_TYPE);
    d.put("hideShow", _sHIDE_SHOW_TYPE);
    d.put("styledText", _sSTYLED_TEXT_TYPE);
    d.put("radioSet", _sRADIO_SET_TYPE);
    d.put("importScript", _sIMPORT_SCRIPT_TYPE);
    d.put("globalButton", _sGLOBAL_BUTTON_TYPE);
    d.put("icon", _sICON_TYPE);
    d.put("dataScope", _sDATA_SCOPE_TYPE);
    d.put("hGrid", _sH_GRID_TYPE);
    d.put("messageComponentLayout", _sMESSAGE_COMPONENT_LAYOUT_TYPE);
    d.put("radioGroup", _sRADIO_GROUP_TYPE);
    d.put("messageDateField", _sMESSAGE_DATE_FIELD_TYPE);
    d.put("dateField", _sDATE_FIELD_TYPE);
    d.put("labeledFieldLayout", _sLABELED_FIELD_LAYOUT_TYPE);
    d.put("styledItem", _sSTYLED_ITEM_TYPE);
    d.put("flowLayout", _sFLOW_LAYOUT_TYPE);
    d.put("contentContainer", _sCONTENT_CONTAINER_TYPE);
    d.put("globalButtonBar", _sBASE_TYPE);
    d.put("messageText", _sMESSAGE_TEXT_TYPE);
    d.put("messageLayout", _sMESSAGE_LAYOUT_TYPE);
    d.put("shuttle", _sSHUTTLE_TYPE);
    d.put("tip", _sBASE_TYPE);
    d.put("tree", _sTREE_TYPE);
    // "button" shares the link descriptor; it is a second key for the same object, not a separate
    // descriptor.
    d.put("button", _sLINK_TYPE);
    d.put("colorField", _sCOLOR_FIELD_TYPE);
    d.put("frameBorderLayout", _sFRAME_BORDER_LAYOUT_TYPE);
    d.put("pageButtonBar", _sBASE_TYPE);
    d.put("colorPicker", _sCOLOR_PICKER_TYPE);
    d.put("singleSelection", _sSINGLE_SELECTION_TYPE);
    d.put("messageRadioGroup", _sMESSAGE_RADIO_GROUP_TYPE);
    d.put("pageLayout", _sPAGE_LAYOUT_TYPE);
    d.put("sideNav", _sSIDE_NAV_TYPE);
    d.put("columnGroup", _sCOLUMN_GROUP_TYPE);
    d.put("form", _sFORM_TYPE);
    d.put("formParameter", _sFORM_PARAMETER_TYPE);
    d.put("table", _sTABLE_TYPE);
    d.put("navigationBar", _sNAVIGATION_BAR_TYPE);
    d.put("include", _sINCLUDE_TYPE);
    d.put("radioButton", _sRADIO_BUTTON_TYPE);
    d.put("messageStyledText", _sMESSAGE_STYLED_TEXT_TYPE);
    d.put("cellFormat", _sCELL_FORMAT_TYPE);
    d.put("messageRadioButton", _sMESSAGE_RADIO_BUTTON_TYPE);
    d.put("lovSelectColumn", _sLOV_SELECT_COLUMN_TYPE);
    d.put("subTabLayout", _sSUB_TAB_LAYOUT_TYPE);
    d.put("messageRichTextEditor", _sMESSAGE_RICH_TEXT_EDITOR_TYPE);
    d.put("link", _sLINK_TYPE);
    d.put("switcher", _sSWITCHER_TYPE);
    d.put("urlInclude", _sURL_INCLUDE_TYPE);
    d.put("breadCrumbs", _sBREAD_CRUMBS_TYPE);
    d.put("messageChoice", _sMESSAGE_CHOICE_TYPE);
    d.put("footer", _sFOOTER_TYPE);
    d.put("messageLovInput", _sMESSAGE_LOV_INPUT_TYPE);
    d.put("productBranding", _sPRODUCT_BRANDING_TYPE);
    d.put("textInput", _sTEXT_INPUT_TYPE);
    d.put("contentFooter", _sCONTENT_FOOTER_TYPE);
    d.put("messageTextInput", _sMESSAGE_TEXT_INPUT_TYPE);
    d.put("messagePrompt", _sMESSAGE_PROMPT_TYPE);
    d.put("train", _sTRAIN_TYPE);
    d.put("head", _sHEAD_TYPE);
    d.put("messageBox", _sMESSAGE_BOX_TYPE);
    d.put("spacer", _sSPACER_TYPE);
    d.put("formValue", _sFORM_VALUE_TYPE);
    d.put("fileUpload", _sFILE_UPLOAD_TYPE);
    d.put("quickLinks", _sQUICK_LINKS_TYPE);
    d.put("servletInclude", _sSERVLET_INCLUDE_TYPE);
    d.put("lovChoice", _sLOV_CHOICE_TYPE);
    d.put("globalHeader", _sGLOBAL_HEADER_TYPE);
    d.put("messageFileUpload", _sMESSAGE_FILE_UPLOAD_TYPE);
    d.put("tableFooter", _sTABLE_FOOTER_TYPE);
    d.put("inlineMessage", _sINLINE_MESSAGE_TYPE);
    d.put("lovField", _sLOV_FIELD_TYPE);
    d.put("media", _sMEDIA_TYPE);
    d.put("messageList", _sMESSAGE_LIST_TYPE);
    d.put("messageRadioSet", _sMESSAGE_RADIO_SET_TYPE);
    d.put("sideBar", _sSIDE_BAR_TYPE);
    d.put("tableLayout", _sTABLE_LAYOUT_TYPE);
    d.put("partialRoot", _sPARTIAL_ROOT_TYPE);
    d.put("list", _sLIST_TYPE);
    d.put("listOfValues", _sLIST_OF_VALUES_TYPE);
    // The last entry: 122 puts in total, each with a distinct key, so no put overwrites an earlier
    // one.
    d.put("resetButton", _sRESET_BUTTON_TYPE);
    return d;
  }
}
