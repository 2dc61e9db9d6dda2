/*
 * Names the items that make up each creatable catalog object, and each constant lists the child
 * items created with it; Report lists DataModel, ReportLayout, Xliff and six others. A static
 * table maps a resource type and sub type to the Create constant to use. The table is built once
 * from ResourceType child lists and then made read-only.
 */
package oracle.xdo.servlet.resources.catalog;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

enum Create {
  Config,
  Xliff,
  UiTranslation,
  Folder(UiTranslation),
  Groovy,
  Schema,
  SampleData,
  ModelData,
  ReportLayout,
  Thumbnail(ReportLayout),
  StyleTemplate(Xliff, UiTranslation),
  SubTemplate(Xliff, UiTranslation),
  DataModel(Schema, SampleData, ModelData, UiTranslation),
  Report(DataModel, ReportLayout, Xliff, Config, Thumbnail, UiTranslation, 
         Schema, SampleData, ModelData),
  ReportSet(UiTranslation);
  private static final Map<ResourceType, Map<ResourceType, Create>> createMap;

  static {
    Map<ResourceType, Create> folderMap =
      new EnumMap<ResourceType, Create>(ResourceType.class);

    for (ResourceType subType : ResourceType.Folder.getChildren())
      folderMap.put(subType, Folder);

    Map<ResourceType, Create> reportLayoutMap =
      new EnumMap<ResourceType, Create>(ResourceType.class);

    for (ResourceType subType : ResourceType.ReportLayout.getChildren())
      reportLayoutMap.put(subType, ReportLayout);

    Map<ResourceType, Create> masterTemplateMap =
      new EnumMap<ResourceType, Create>(ResourceType.class);

    for (ResourceType subType : ResourceType.StyleTemplate.getChildren())
      masterTemplateMap.put(subType, StyleTemplate);

    Map<ResourceType, Create> subTemplateMap =
      new EnumMap<ResourceType, Create>(ResourceType.class);

    for (ResourceType subType : ResourceType.SubTemplate.getChildren())
      subTemplateMap.put(subType, SubTemplate);

    Map<ResourceType, Create> reportItemMap =
      new EnumMap<ResourceType, Create>(ResourceType.class);

    // Each report-item sub type must share its name with a Create constant, or valueOf throws
    // while the enum initializes.
    for (ResourceType subType : ResourceType.ReportItem.getChildren())
      reportItemMap.put(subType, Create.valueOf(subType.name()));

    // initial map
    Map<ResourceType, Map<ResourceType, Create>> map =
      new EnumMap<ResourceType, Map<ResourceType, Create>>(ResourceType.class);

    map.put(ResourceType.Folder, folderMap);
    map.put(ResourceType.ReportLayout, reportLayoutMap);
    map.put(ResourceType.StyleTemplate, masterTemplateMap);
    map.put(ResourceType.SubTemplate, subTemplateMap);
    map.put(ResourceType.ReportItem, reportItemMap);

    createMap = Collections.unmodifiableMap(map);
  }
  private Create[] children = null;

  private Create(Create... children) {
    // Varargs called with no arguments gives an empty array, so constants such as Config have no
    // children; the null guard covers an explicit null.
    this.children = children != null ? children : new Create[0];
  }

  Create[] getChildren() {
    return children;
  }

  /**
   * Two-level lookup: an unknown type, or a sub type absent from that type's child list, both
   * return null.
   */
  public static Create getCreateOrder(ResourceType type, ResourceType subType) {
    Map<ResourceType, Create> map = createMap.get(type);

    return map != null ? map.get(subType) : null;
  }
}
