/*
 * Picks the delete handling for a catalog object from its resource type and sub type, using a
 * read-only two-level EnumMap built once from ResourceType child lists. Layout children map to
 * Layout and style template children to MasterTemplate. Report items map to the constant of the
 * same name.
 */
package oracle.xdo.servlet.resources.catalog;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

enum Delete {
  Report,
  DataModel,
  ReportSet,
  Layout,
  MasterTemplate,
  SubTemplate,
  Folder;
  private static final Map<ResourceType, Map<ResourceType, Delete>> deleteMap;

  static {
    Map<ResourceType, Delete> reportItemMap =
      new EnumMap<ResourceType, Delete>(ResourceType.class);

    // Every ReportItem child must be named like a Delete constant, such as Report or DataModel;
    // otherwise valueOf fails during class initialization.
    for (ResourceType subType : ResourceType.ReportItem.getChildren())
      reportItemMap.put(subType, Delete.valueOf(subType.name()));

    Map<ResourceType, Delete> layoutMap =
      new EnumMap<ResourceType, Delete>(ResourceType.class);

    for (ResourceType subType : ResourceType.Layout.getChildren())
      layoutMap.put(subType, Layout);

    Map<ResourceType, Delete> masterTemplateMap =
      new EnumMap<ResourceType, Delete>(ResourceType.class);

    for (ResourceType subType : ResourceType.StyleTemplate.getChildren())
      masterTemplateMap.put(subType, MasterTemplate);

    Map<ResourceType, Delete> subTemplateMap =
      new EnumMap<ResourceType, Delete>(ResourceType.class);

    for (ResourceType subType : ResourceType.SubTemplate.getChildren())
      subTemplateMap.put(subType, SubTemplate);

    Map<ResourceType, Delete> folderMap =
      new EnumMap<ResourceType, Delete>(ResourceType.class);

    for (ResourceType subType : ResourceType.Folder.getChildren())
      folderMap.put(subType, Folder);

    // initial map
    Map<ResourceType, Map<ResourceType, Delete>> map =
      new EnumMap<ResourceType, Map<ResourceType, Delete>>(ResourceType.class);

    map.put(ResourceType.ReportItem, reportItemMap);
    map.put(ResourceType.Layout, layoutMap);
    map.put(ResourceType.StyleTemplate, masterTemplateMap);
    map.put(ResourceType.SubTemplate, subTemplateMap);
    map.put(ResourceType.Folder, folderMap);

    deleteMap = Collections.unmodifiableMap(map);
  }

  /**
   * Returns null when the type has no table or the sub type is not among that type's children.
   */
  public static Delete get(ResourceType type, ResourceType subType) {
    Map<ResourceType, Delete> map = deleteMap.get(type);

    return map != null ? map.get(subType) : null;
  }
}
