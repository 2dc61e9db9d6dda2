/*
 * Gathers shared names as interface fields, which are implicitly public, static and final. A class
 * that implements the interface, as RenderedNodeRenderingContext does (and RenderingContext by
 * extending it), uses these names without qualification. The string constants are plain values
 * compared by content. The attribute keys are built once, when the interface is first initialized,
 * by passing each attribute name to AttributeKey.getAttributeKey.
 */
package oracle.cabo.ui;

/**
 * The names shared by the UI beans, their renderers and the rendering
 * contexts: the UI namespace, the attribute keys and the context
 * properties.
 */
public interface UIConstants
{
  /**
   * A renderer registered in RendererManager under this namespace is found by the joined key of
   * the namespace, a space and the local name, so the string must match exactly.
   */
  public static final String MARLIN_NAMESPACE = "http://xmlns.oracle.com/uix/ui";

  /**
   * Four separate keys: the path form and the URI form are distinct strings, so setting one does
   * not set the other.
   */
  public static final String CONTEXT_PATH_PROPERTY = "contextPath";
  public static final String CONTEXT_URI_PROPERTY = "contextURI";
  public static final String SHARED_CONTEXT_PATH_PROPERTY = "sharedContextPath";
  public static final String SHARED_CONTEXT_URI_PROPERTY = "sharedContextURI";

  /**
   * MESSAGE_TYPE_NONE is a real value, "none", and differs from having no value (null).
   */
  public static final String MESSAGE_TYPE_ERROR = "error";
  public static final String MESSAGE_TYPE_WARNING = "warning";
  public static final String MESSAGE_TYPE_INFO = "info";
  public static final String MESSAGE_TYPE_CONFIRMATION = "confirmation";
  public static final String MESSAGE_TYPE_NONE = "none";

  /**
   * Five horizontal values, in which start and end are separate strings from left and right,
   * followed by three vertical values.
   */
  public static final String H_ALIGN_LEFT = "left";
  public static final String H_ALIGN_RIGHT = "right";
  public static final String H_ALIGN_CENTER = "center";
  public static final String H_ALIGN_START = "start";
  public static final String H_ALIGN_END = "end";
  public static final String V_ALIGN_TOP = "top";
  public static final String V_ALIGN_MIDDLE = "middle";
  public static final String V_ALIGN_BOTTOM = "bottom";

  /**
   * Each key's string is the constant name, with _ATTR dropped, written in lower camel case; for
   * example, ALL_DETAILS_ENABLED_ATTR gives "allDetailsEnabled". The keys run in character order
   * of the constant name, with underscore sorting after letters (ALLOWS_TRANSPARENT before
   * ALL_DETAILS_ENABLED), so a new key belongs at its sorted place.
   */
  public static final AttributeKey ABBREVIATION_ATTR =
    AttributeKey.getAttributeKey("abbreviation");
  public static final AttributeKey ACCESS_KEY_ATTR =
    AttributeKey.getAttributeKey("accessKey");
  public static final AttributeKey ALIGNMENT_GROUP_ATTR =
    AttributeKey.getAttributeKey("alignmentGroup");
  public static final AttributeKey ALLOWS_TRANSPARENT_ATTR =
    AttributeKey.getAttributeKey("allowsTransparent");
  public static final AttributeKey ALL_DETAILS_ENABLED_ATTR =
    AttributeKey.getAttributeKey("allDetailsEnabled");
  public static final AttributeKey ALTERNATE_TEXT_ATTR =
    AttributeKey.getAttributeKey("alternateText");
  public static final AttributeKey ANCESTOR_ID_ATTR =
    AttributeKey.getAttributeKey("ancestorId");
  public static final AttributeKey ANCESTOR_PATH_ATTR =
    AttributeKey.getAttributeKey("ancestorPath");
  public static final AttributeKey ANCHOR_ATTR =
    AttributeKey.getAttributeKey("anchor");
  public static final AttributeKey ANNOTATION_ATTR =
    AttributeKey.getAttributeKey("annotation");
  public static final AttributeKey AUTOFLIP_ATTR =
    AttributeKey.getAttributeKey("autoflip");
  public static final AttributeKey AUTOMATIC_ATTR =
    AttributeKey.getAttributeKey("automatic");
  public static final AttributeKey AUTOSTART_ATTR =
    AttributeKey.getAttributeKey("autostart");
  public static final AttributeKey BACKGROUND_ATTR =
    AttributeKey.getAttributeKey("background");
  public static final AttributeKey BETWEEN_TEXT_ATTR =
    AttributeKey.getAttributeKey("betweenText");
  public static final AttributeKey BLOCK_ON_EVERY_SUBMIT_ATTR =
    AttributeKey.getAttributeKey("blockOnEverySubmit");
  public static final AttributeKey BLOCK_SIZE_ATTR =
    AttributeKey.getAttributeKey("blockSize");
  public static final AttributeKey BORDER_WIDTH_ATTR =
    AttributeKey.getAttributeKey("borderWidth");
  public static final AttributeKey BULLETS_GROUP_ATTR =
    AttributeKey.getAttributeKey("bulletsGroup");
  public static final AttributeKey CATEGORY_TITLE_ATTR =
    AttributeKey.getAttributeKey("categoryTitle");
  public static final AttributeKey CELL_PADDING_ATTR =
    AttributeKey.getAttributeKey("cellPadding");
  public static final AttributeKey CELL_SPACING_ATTR =
    AttributeKey.getAttributeKey("cellSpacing");
  public static final AttributeKey CHECKED_ATTR =
    AttributeKey.getAttributeKey("checked");
  public static final AttributeKey CHILD_BLOCK_SIZE_ATTR =
    AttributeKey.getAttributeKey("childBlockSize");
  public static final AttributeKey CHILD_DATA_ATTR =
    AttributeKey.getAttributeKey("childData");
  public static final AttributeKey CHILD_NAME_ATTR =
    AttributeKey.getAttributeKey("childName");
  public static final AttributeKey CHROME_TYPE_ATTR =
    AttributeKey.getAttributeKey("chromeType");
  /**
   * Acronyms in these strings are written with only the first letter capitalized, as in
   * "clickThruDestinationUri", "imageUploadUri" and "longDescUrl", and a lookup by name must use
   * that exact casing.
   */
  public static final AttributeKey CLICK_THRU_DESTINATION_URI_ATTR =
    AttributeKey.getAttributeKey("clickThruDestinationUri");
  public static final AttributeKey COLOR_DATA_ATTR =
    AttributeKey.getAttributeKey("colorData");
  public static final AttributeKey COLUMNS_ATTR =
    AttributeKey.getAttributeKey("columns");
  public static final AttributeKey COLUMN_FORMATS_ATTR =
    AttributeKey.getAttributeKey("columnFormats");
  public static final AttributeKey COLUMN_FORMAT_ATTR =
    AttributeKey.getAttributeKey("columnFormat");
  public static final AttributeKey COLUMN_HEADER_DATA_ATTR =
    AttributeKey.getAttributeKey("columnHeaderData");
  public static final AttributeKey COLUMN_HEADER_FORMATS_ATTR =
    AttributeKey.getAttributeKey("columnHeaderFormats");
  public static final AttributeKey COLUMN_HEADER_FORMAT_ATTR =
    AttributeKey.getAttributeKey("columnHeaderFormat");
  public static final AttributeKey COLUMN_SPAN_ATTR =
    AttributeKey.getAttributeKey("columnSpan");
  public static final AttributeKey COMPACT_ATTR =
    AttributeKey.getAttributeKey("compact");
  public static final AttributeKey CONTENT_STYLE_CLASS_ATTR =
    AttributeKey.getAttributeKey("contentStyleClass");
  public static final AttributeKey CONTENT_TYPE_ATTR =
    AttributeKey.getAttributeKey("contentType");
  public static final AttributeKey CONTROLS_ATTR =
    AttributeKey.getAttributeKey("controls");
  public static final AttributeKey CURRENT_DATA_ATTR =
    AttributeKey.getAttributeKey("currentData");
  public static final AttributeKey CURRENT_INDEX_ATTR =
    AttributeKey.getAttributeKey("currentIndex");
  public static final AttributeKey CUSTOM_COLOR_DATA_ATTR =
    AttributeKey.getAttributeKey("customColorData");
  public static final AttributeKey DATA_NAMESPACE_ATTR =
    AttributeKey.getAttributeKey("dataNamespace");
  public static final AttributeKey DATA_NAME_ATTR =
    AttributeKey.getAttributeKey("dataName");
  public static final AttributeKey DATA_TYPE_ATTR =
    AttributeKey.getAttributeKey("dataType");
  public static final AttributeKey DEFAULT_CASE_ATTR =
    AttributeKey.getAttributeKey("defaultCase");
  public static final AttributeKey DESCRIPTION_ATTR =
    AttributeKey.getAttributeKey("description");
  public static final AttributeKey DESTINATION_ATTR =
    AttributeKey.getAttributeKey("destination");
  public static final AttributeKey DETAIL_DISCLOSURE_ATTR =
    AttributeKey.getAttributeKey("detailDisclosure");
  public static final AttributeKey DIRTY_ATTR =
    AttributeKey.getAttributeKey("dirty");
  public static final AttributeKey DISABLED_ATTR =
    AttributeKey.getAttributeKey("disabled");
  public static final AttributeKey DISCLOSED_ATTR =
    AttributeKey.getAttributeKey("disclosed");
  public static final AttributeKey DISCLOSED_TEXT_ATTR =
    AttributeKey.getAttributeKey("disclosedText");
  public static final AttributeKey EDIT_GROUP_ATTR =
    AttributeKey.getAttributeKey("editGroup");
  public static final AttributeKey ENTER_CLIENT_ACTION_ATTR =
    AttributeKey.getAttributeKey("enterClientAction");
  public static final AttributeKey EVENT_ATTR =
    AttributeKey.getAttributeKey("event");
  public static final AttributeKey FIELD_WIDTH_ATTR =
    AttributeKey.getAttributeKey("fieldWidth");
  public static final AttributeKey FIRST_CLICK_PASSED_ATTR =
    AttributeKey.getAttributeKey("firstClickPassed");
  public static final AttributeKey FONT_BAR_ATTR =
    AttributeKey.getAttributeKey("fontBar");
  public static final AttributeKey FONT_BEAN_ATTR =
    AttributeKey.getAttributeKey("fontBean");
  public static final AttributeKey FONT_COLOR_BEAN_ATTR =
    AttributeKey.getAttributeKey("fontColorBean");
  public static final AttributeKey FONT_SIZE_BEAN_ATTR =
    AttributeKey.getAttributeKey("fontSizeBean");
  public static final AttributeKey FORM_NAME_ATTR =
    AttributeKey.getAttributeKey("formName");
  public static final AttributeKey FORM_SUBMITTED_ATTR =
    AttributeKey.getAttributeKey("formSubmitted");
  public static final AttributeKey GENERATES_CONTENT_ATTR =
    AttributeKey.getAttributeKey("generatesContent");
  public static final AttributeKey HEADERS_ATTR =
    AttributeKey.getAttributeKey("headers");
  public static final AttributeKey HEADER_ATTR =
    AttributeKey.getAttributeKey("header");
  public static final AttributeKey HEIGHT_ATTR =
    AttributeKey.getAttributeKey("height");
  public static final AttributeKey HYPERLINK_BUTTON_ATTR =
    AttributeKey.getAttributeKey("hyperlinkButton");
  /**
   * The one-letter prefix becomes a lowercase letter followed by a capital, "hAlign", and
   * V_ALIGN_ATTR follows the same pattern as "vAlign".
   */
  public static final AttributeKey H_ALIGN_ATTR =
    AttributeKey.getAttributeKey("hAlign");
  public static final AttributeKey ICON_ATTR =
    AttributeKey.getAttributeKey("icon");
  public static final AttributeKey ICON_HIDDEN_ATTR =
    AttributeKey.getAttributeKey("iconHidden");
  public static final AttributeKey ID_ATTR =
    AttributeKey.getAttributeKey("id");
  public static final AttributeKey IMAGE_MAP_TYPE_ATTR =
    AttributeKey.getAttributeKey("imageMapType");
  public static final AttributeKey IMAGE_UPLOAD_URI_ATTR =
    AttributeKey.getAttributeKey("imageUploadUri");
  public static final AttributeKey INDENTATION_GROUP_ATTR =
    AttributeKey.getAttributeKey("indentationGroup");
  public static final AttributeKey INITIAL_FOCUS_ID_ATTR =
    AttributeKey.getAttributeKey("initialFocusId");
  public static final AttributeKey INLINE_STYLE_ATTR =
    AttributeKey.getAttributeKey("inlineStyle");
  public static final AttributeKey INNER_HEIGHT_ATTR =
    AttributeKey.getAttributeKey("innerHeight");
  public static final AttributeKey INNER_WIDTH_ATTR =
    AttributeKey.getAttributeKey("innerWidth");
  public static final AttributeKey ITEM_TITLE_ATTR =
    AttributeKey.getAttributeKey("itemTitle");
  public static final AttributeKey LABELED_NODE_ID_ATTR =
    AttributeKey.getAttributeKey("labeledNodeId");
  public static final AttributeKey LABEL_WIDTH_ATTR =
    AttributeKey.getAttributeKey("labelWidth");
  public static final AttributeKey LEADING_DESC_SHOWN_ATTR =
    AttributeKey.getAttributeKey("leadingDescShown");
  public static final AttributeKey LEADING_HEADER_ATTR =
    AttributeKey.getAttributeKey("leadingHeader");
  public static final AttributeKey LIST_STYLE_ATTR =
    AttributeKey.getAttributeKey("listStyle");
  public static final AttributeKey LONG_DESC_ATTR =
    AttributeKey.getAttributeKey("longDesc");
  public static final AttributeKey LONG_DESC_URL_ATTR =
    AttributeKey.getAttributeKey("longDescUrl");
  public static final AttributeKey MAXIMUM_LENGTH_ATTR =
    AttributeKey.getAttributeKey("maximumLength");
  public static final AttributeKey MAX_VALUE_ATTR =
    AttributeKey.getAttributeKey("maxValue");
  public static final AttributeKey MAX_VISITED_ATTR =
    AttributeKey.getAttributeKey("maxVisited");
  public static final AttributeKey MESSAGE_ATTR =
    AttributeKey.getAttributeKey("message");
  public static final AttributeKey MESSAGE_TYPE_ATTR =
    AttributeKey.getAttributeKey("messageType");
  public static final AttributeKey METHOD_ATTR =
    AttributeKey.getAttributeKey("method");
  public static final AttributeKey MIN_VALUE_ATTR =
    AttributeKey.getAttributeKey("minValue");
  public static final AttributeKey MULTIPLE_ATTR =
    AttributeKey.getAttributeKey("multiple");
  public static final AttributeKey NAMES_ATTR =
    AttributeKey.getAttributeKey("names");
  public static final AttributeKey NAME_ATTR =
    AttributeKey.getAttributeKey("name");
  public static final AttributeKey NAME_TRANSFORMED_ATTR =
    AttributeKey.getAttributeKey("nameTransformed");
  public static final AttributeKey NAME_VALUES_ATTR =
    AttributeKey.getAttributeKey("nameValues");
  public static final AttributeKey NAVIGATION_EXCLUDE_NAMES_ATTR =
    AttributeKey.getAttributeKey("navigationExcludeNames");
  public static final AttributeKey NAVIGATION_FORM_NAME_ATTR =
    AttributeKey.getAttributeKey("navigationFormName");
  public static final AttributeKey NODES_ATTR =
    AttributeKey.getAttributeKey("nodes");
  public static final AttributeKey NODE_ATTR =
    AttributeKey.getAttributeKey("node");
  public static final AttributeKey NO_AUTO_COMPLETE_ATTR =
    AttributeKey.getAttributeKey("noAutoComplete");
  public static final AttributeKey ON_BLUR_ATTR =
    AttributeKey.getAttributeKey("onBlur");
  /**
   * The string is spelled "onBlurValidater", as is "onSubmitValidater" below, and a lookup by name
   * must match that spelling.
   */
  public static final AttributeKey ON_BLUR_VALIDATER_ATTR =
    AttributeKey.getAttributeKey("onBlurValidater");
  public static final AttributeKey ON_CHANGE_ATTR =
    AttributeKey.getAttributeKey("onChange");
  public static final AttributeKey ON_CLICK_ATTR =
    AttributeKey.getAttributeKey("onClick");
  public static final AttributeKey ON_DOUBLE_CLICK_ATTR =
    AttributeKey.getAttributeKey("onDoubleClick");
  public static final AttributeKey ON_FOCUS_ATTR =
    AttributeKey.getAttributeKey("onFocus");
  public static final AttributeKey ON_KEY_DOWN_ATTR =
    AttributeKey.getAttributeKey("onKeyDown");
  public static final AttributeKey ON_KEY_PRESS_ATTR =
    AttributeKey.getAttributeKey("onKeyPress");
  public static final AttributeKey ON_KEY_UP_ATTR =
    AttributeKey.getAttributeKey("onKeyUp");
  public static final AttributeKey ON_LOAD_ATTR =
    AttributeKey.getAttributeKey("onLoad");
  public static final AttributeKey ON_LOV_INIT_ATTR =
    AttributeKey.getAttributeKey("onLovInit");
  public static final AttributeKey ON_LOV_SELECT_ATTR =
    AttributeKey.getAttributeKey("onLovSelect");
  public static final AttributeKey ON_LOV_VALIDATE_ATTR =
    AttributeKey.getAttributeKey("onLovValidate");
  public static final AttributeKey ON_MOUSE_DOWN_ATTR =
    AttributeKey.getAttributeKey("onMouseDown");
  public static final AttributeKey ON_MOUSE_MOVE_ATTR =
    AttributeKey.getAttributeKey("onMouseMove");
  public static final AttributeKey ON_MOUSE_OUT_ATTR =
    AttributeKey.getAttributeKey("onMouseOut");
  public static final AttributeKey ON_MOUSE_OVER_ATTR =
    AttributeKey.getAttributeKey("onMouseOver");
  public static final AttributeKey ON_MOUSE_UP_ATTR =
    AttributeKey.getAttributeKey("onMouseUp");
  public static final AttributeKey ON_NAVIGATE_ATTR =
    AttributeKey.getAttributeKey("onNavigate");
  public static final AttributeKey ON_SELECT_ATTR =
    AttributeKey.getAttributeKey("onSelect");
  public static final AttributeKey ON_SUBMIT_ATTR =
    AttributeKey.getAttributeKey("onSubmit");
  public static final AttributeKey ON_SUBMIT_VALIDATER_ATTR =
    AttributeKey.getAttributeKey("onSubmitValidater");
  public static final AttributeKey ON_UNLOAD_ATTR =
    AttributeKey.getAttributeKey("onUnload");
  public static final AttributeKey ORIENTATION_ATTR =
    AttributeKey.getAttributeKey("orientation");
  public static final AttributeKey PALETTE_ID_ATTR =
    AttributeKey.getAttributeKey("paletteId");
  public static final AttributeKey PARTIAL_RENDER_MODE_ATTR =
    AttributeKey.getAttributeKey("partialRenderMode");
  public static final AttributeKey PARTIAL_TARGETS_ATTR =
    AttributeKey.getAttributeKey("partialTargets");
  public static final AttributeKey PATTERNS_ATTR =
    AttributeKey.getAttributeKey("patterns");
  public static final AttributeKey PERCENT_COMPLETE_ATTR =
    AttributeKey.getAttributeKey("percentComplete");
  public static final AttributeKey PICKER_ID_ATTR =
    AttributeKey.getAttributeKey("pickerId");
  /**
   * PLAYER_ATTR comes before PLAY_COUNT_ATTR because E sorts before the underscore.
   */
  public static final AttributeKey PLAYER_ATTR =
    AttributeKey.getAttributeKey("player");
  public static final AttributeKey PLAY_COUNT_ATTR =
    AttributeKey.getAttributeKey("playCount");
  public static final AttributeKey POST_TEXT_ATTR =
    AttributeKey.getAttributeKey("postText");
  public static final AttributeKey PRE_TEXT_ATTR =
    AttributeKey.getAttributeKey("preText");
  public static final AttributeKey PRIMARY_CLIENT_ACTION_ATTR =
    AttributeKey.getAttributeKey("primaryClientAction");
  public static final AttributeKey PROMPT_ATTR =
    AttributeKey.getAttributeKey("prompt");
  public static final AttributeKey PROMPT_WIDTH_ATTR =
    AttributeKey.getAttributeKey("promptWidth");
  public static final AttributeKey PROVIDER_ATTR =
    AttributeKey.getAttributeKey("provider");
  public static final AttributeKey PROXIED_ATTR =
    AttributeKey.getAttributeKey("proxied");
  public static final AttributeKey PROXY_ATTR =
    AttributeKey.getAttributeKey("proxy");
  public static final AttributeKey QUICK_LINKS_SHOWN_ATTR =
    AttributeKey.getAttributeKey("quickLinksShown");
  public static final AttributeKey READ_ONLY_ATTR =
    AttributeKey.getAttributeKey("readOnly");
  public static final AttributeKey REMOVE_UNWANTED_BROWSER_TAGS_ATTR =
    AttributeKey.getAttributeKey("removeUnwantedBrowserTags");
  public static final AttributeKey RENDERED_ATTR =
    AttributeKey.getAttributeKey("rendered");
  public static final AttributeKey RENDERING_MODE_ATTR =
    AttributeKey.getAttributeKey("renderingMode");
  public static final AttributeKey REORDERABLE_ATTR =
    AttributeKey.getAttributeKey("reorderable");
  public static final AttributeKey REQUESTED_FOCUS_ID_ATTR =
    AttributeKey.getAttributeKey("requestedFocusId");
  public static final AttributeKey REQUIRED_ATTR =
    AttributeKey.getAttributeKey("required");
  public static final AttributeKey RICH_TEXT_MODE_DISPLAY_HEIGHT_ATTR =
    AttributeKey.getAttributeKey("richTextModeDisplayHeight");
  public static final AttributeKey RICH_TEXT_MODE_DISPLAY_LENGTH_ATTR =
    AttributeKey.getAttributeKey("richTextModeDisplayLength");
  public static final AttributeKey ROWS_ATTR =
    AttributeKey.getAttributeKey("rows");
  public static final AttributeKey ROW_FORMATS_ATTR =
    AttributeKey.getAttributeKey("rowFormats");
  public static final AttributeKey ROW_HEADER_COLUMNS_ATTR =
    AttributeKey.getAttributeKey("rowHeaderColumns");
  public static final AttributeKey ROW_HEADER_COLUMN_CONTENT_ATTR =
    AttributeKey.getAttributeKey("rowHeaderColumnContent");
  public static final AttributeKey ROW_HEADER_DATA_ATTR =
    AttributeKey.getAttributeKey("rowHeaderData");
  public static final AttributeKey ROW_HEADER_FORMATS_ATTR =
    AttributeKey.getAttributeKey("rowHeaderFormats");
  public static final AttributeKey ROW_SPAN_ATTR =
    AttributeKey.getAttributeKey("rowSpan");
  public static final AttributeKey SCROLLED_VALUE_ATTR =
    AttributeKey.getAttributeKey("scrolledValue");
  public static final AttributeKey SCROLLING_ATTR =
    AttributeKey.getAttributeKey("scrolling");
  public static final AttributeKey SEARCH_AREA_MODE_ATTR =
    AttributeKey.getAttributeKey("searchAreaMode");
  public static final AttributeKey SEARCH_DESC_ATTR =
    AttributeKey.getAttributeKey("searchDesc");
  public static final AttributeKey SEARCH_TEXT_ATTR =
    AttributeKey.getAttributeKey("searchText");
  public static final AttributeKey SECRET_ATTR =
    AttributeKey.getAttributeKey("secret");
  public static final AttributeKey SELECTED_ATTR =
    AttributeKey.getAttributeKey("selected");
  public static final AttributeKey SELECTED_INDEX_ATTR =
    AttributeKey.getAttributeKey("selectedIndex");
  public static final AttributeKey SELECTED_VALUE_ATTR =
    AttributeKey.getAttributeKey("selectedValue");
  public static final AttributeKey SELECTION_ATTR =
    AttributeKey.getAttributeKey("selection");
  public static final AttributeKey SHORT_DESC_ATTR =
    AttributeKey.getAttributeKey("shortDesc");
  public static final AttributeKey SHORT_TEXT_ATTR =
    AttributeKey.getAttributeKey("shortText");
  public static final AttributeKey SHOW_ALL_ATTR =
    AttributeKey.getAttributeKey("showAll");
  public static final AttributeKey SHOW_REQUIRED_ATTR =
    AttributeKey.getAttributeKey("showRequired");
  public static final AttributeKey SHOW_WINDOW_ATTR =
    AttributeKey.getAttributeKey("showWindow");
  public static final AttributeKey SIZE_ATTR =
    AttributeKey.getAttributeKey("size");
  public static final AttributeKey SORTABLE_ATTR =
    AttributeKey.getAttributeKey("sortable");
  public static final AttributeKey SOURCE_ATTR =
    AttributeKey.getAttributeKey("source");
  public static final AttributeKey STANDBY_TEXT_ATTR =
    AttributeKey.getAttributeKey("standbyText");
  public static final AttributeKey STATE_CHECK_ATTR =
    AttributeKey.getAttributeKey("stateCheck");
  public static final AttributeKey STYLE_CLASS_ATTR =
    AttributeKey.getAttributeKey("styleClass");
  public static final AttributeKey STYLE_GROUP_ATTR =
    AttributeKey.getAttributeKey("styleGroup");
  public static final AttributeKey STYLE_USAGE_ATTR =
    AttributeKey.getAttributeKey("styleUsage");
  public static final AttributeKey SUBMIT_PREPARE_ATTR =
    AttributeKey.getAttributeKey("submitPrepare");
  public static final AttributeKey SUB_ID_ATTR =
    AttributeKey.getAttributeKey("subId");
  public static final AttributeKey SUB_TRAIN_ATTR =
    AttributeKey.getAttributeKey("subTrain");
  public static final AttributeKey SUMMARY_ATTR =
    AttributeKey.getAttributeKey("summary");
  public static final AttributeKey SWITCH_MODE_HYPERLINK_ATTR =
    AttributeKey.getAttributeKey("switchModeHyperlink");
  public static final AttributeKey TABLE_DATA_ATTR =
    AttributeKey.getAttributeKey("tableData");
  public static final AttributeKey TABLE_FORMAT_ATTR =
    AttributeKey.getAttributeKey("tableFormat");
  public static final AttributeKey TARGET_FRAME_ATTR =
    AttributeKey.getAttributeKey("targetFrame");
  public static final AttributeKey TEXT_ATTR =
    AttributeKey.getAttributeKey("text");
  public static final AttributeKey TEXT_MODE_DISPLAY_HEIGHT_ATTR =
    AttributeKey.getAttributeKey("textModeDisplayHeight");
  public static final AttributeKey TEXT_MODE_DISPLAY_LENGTH_ATTR =
    AttributeKey.getAttributeKey("textModeDisplayLength");
  public static final AttributeKey TIME_INTERVAL_ATTR =
    AttributeKey.getAttributeKey("timeInterval");
  public static final AttributeKey TIP_ATTR =
    AttributeKey.getAttributeKey("tip");
  public static final AttributeKey TITLE_ATTR =
    AttributeKey.getAttributeKey("title");
  public static final AttributeKey TRAILING_DESC_SHOWN_ATTR =
    AttributeKey.getAttributeKey("trailingDescShown");
  public static final AttributeKey TRAILING_HEADER_ATTR =
    AttributeKey.getAttributeKey("trailingHeader");
  public static final AttributeKey TREE_DATA_ATTR =
    AttributeKey.getAttributeKey("treeData");
  public static final AttributeKey TRUNCATE_AT_ATTR =
    AttributeKey.getAttributeKey("truncateAt");
  public static final AttributeKey TYPE_ATTR =
    AttributeKey.getAttributeKey("type");
  public static final AttributeKey TYPE_TEXT_ATTR =
    AttributeKey.getAttributeKey("typeText");
  public static final AttributeKey UNDISCLOSED_TEXT_ATTR =
    AttributeKey.getAttributeKey("undisclosedText");
  public static final AttributeKey UNVALIDATED_ATTR =
    AttributeKey.getAttributeKey("unvalidated");
  public static final AttributeKey USES_UPLOAD_ATTR =
    AttributeKey.getAttributeKey("usesUpload");
  public static final AttributeKey USE_CLIENT_TIME_ZONE_ATTR =
    AttributeKey.getAttributeKey("useClientTimeZone");
  public static final AttributeKey USE_SEPARATE_ROWS_ATTR =
    AttributeKey.getAttributeKey("useSeparateRows");
  public static final AttributeKey VALIDATE_BLANKS_ATTR =
    AttributeKey.getAttributeKey("validateBlanks");
  public static final AttributeKey VALIDATE_ON_LOV_PREPARE_ATTR =
    AttributeKey.getAttributeKey("validateOnLovPrepare");
  public static final AttributeKey VALUE_ATTR =
    AttributeKey.getAttributeKey("value");
  public static final AttributeKey V_ALIGN_ATTR =
    AttributeKey.getAttributeKey("vAlign");
  public static final AttributeKey WIDTH_ATTR =
    AttributeKey.getAttributeKey("width");
  public static final AttributeKey WRAPPING_DISABLED_ATTR =
    AttributeKey.getAttributeKey("wrappingDisabled");
  public static final AttributeKey WRAP_ATTR =
    AttributeKey.getAttributeKey("wrap");
  /**
   * This key sits after the sorted run rather than at its alphabetical place.
   */
  public static final AttributeKey DIRECTION_ATTR =
    AttributeKey.getAttributeKey("direction");
}
