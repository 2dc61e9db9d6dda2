/*
 * Stand-in for the maker's page framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.fnd.framework.webui;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UIConstants;

/**
 * Names of bean styles and of the attributes that pages set on beans, beside the UI framework's
 * attribute keys.
 */
public interface OAWebBeanConstants extends UIConstants
{
  /** The version of this stand-in: phase and major version, build date (none), business components version. */
  String OA_PHASE = "0";
  String OA_MAJOR_VERSION = "0";
  String OA_BUILD_DATE = "";
  String OA_BC4J_VERSION = "0.0 (stand-in)";
  String CLEAR_CACHE_ATTR = "clearCache";
  String ORIGINAL_UINODE_NAME = "originalUINodeName";
  String CSS_CLASS_NAME = "styleClass";
  String DOWNLOAD_FILE_NAME = "downloadFileName";
  String FILE_CONTENT_TYPE = "fileContentType";
  AttributeKey PARENT = AttributeKey.getAttributeKey("parent");
  String DEFAULT_VALUE = "defaultValue";
  String CHILD_VIEW_ATTRIBUTE_NAME = "childViewAttributeName";
  String VIEW_LINK_NAME = "viewLinkName";
  String REGION_APPLICATION_ID = "regionApplicationId";
  String REGION_CODE = "regionCode";
  String FLEXFIELD_NAME = "flexfieldName";
  String FLEXFIELD_APPLICATION_SHORT_NAME = "flexfieldApplicationShortName";

  byte KEEP_MENU_CONTEXT = 0;
  byte RESET_MENU_CONTEXT = 1;
  byte REMOVE_MENU_CONTEXT = 2;
  byte GUESS_MENU_CONTEXT = 3;
  String ADD_BREAD_CRUMB_YES = "Y";
  String ADD_BREAD_CRUMB_NO = "N";
  String ADD_BREAD_CRUMB_SAVE = "S";
  byte IGNORE_MESSAGES = 0;
}
