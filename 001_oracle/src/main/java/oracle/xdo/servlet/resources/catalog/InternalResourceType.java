/*
 * Maps a few internal catalog resource kinds to a public ResourceType, an optional internal
 * extension and a short type code, and groups them under three parent kinds: Data, Sample and
 * Schema. A static table resolves a short code to the child constant that owns it, whether the
 * code is the child's own code or the code of its public ResourceType.
 */
package oracle.xdo.servlet.resources.catalog;

import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import oracle.xdo.servlet.resources.ResourceTypes;

enum InternalResourceType {
  
  Data(ResourceType.ModelData, null, ResourceType.ModelData.getType()),
  DataXLS(ResourceType.XLS, ResourceTypes.getExtension((short) 65), (short) 65),
  DataCSV(ResourceType.CSV, ResourceTypes.getExtension((short) 66), (short) 66),
  Sample(ResourceType.SampleData, null, ResourceType.SampleData.getType()),
  SampleXML(ResourceType.XML, ResourceTypes.getExtension((short) 55), (short) 55),
  Schema(ResourceType.Schema, null, ResourceType.Schema.getType()),
  SchemaXSD(ResourceType.XSD, ResourceTypes.getExtension((short) 60), (short) 60);
  
  /**
   * Only the four child constants are put into this table, each under two codes, so the getType
   * lookup never returns Data, Sample or Schema themselves.
   */
  private static final Map<Short, InternalResourceType> typeMap = new HashMap<Short, InternalResourceType>();
  
  static {
    typeMap.put(DataXLS.getResourceType().getType(), DataXLS);
    typeMap.put(DataXLS.getType(), DataXLS);
    typeMap.put(DataCSV.getResourceType().getType(), DataCSV);
    typeMap.put(DataCSV.getType(), DataCSV);
    typeMap.put(SampleXML.getResourceType().getType(), SampleXML);
    typeMap.put(SampleXML.getType(), SampleXML);
    typeMap.put(SchemaXSD.getResourceType().getType(), SchemaXSD);
    typeMap.put(SchemaXSD.getType(), SchemaXSD);
    // Child sets are assigned here rather than in the constructors because this block runs after
    // every constant exists; a constructor naming a later constant would see null.
    Data.setChildren(EnumSet.of(DataXLS, DataCSV));
    Sample.setChildren(EnumSet.of(SampleXML));
    Schema.setChildren(EnumSet.of(SchemaXSD));
  }
  
  private ResourceType resourceType = null;
  private String internalExt = null;
  private short type = 0;
  /**
   * Defaults to an empty set, so isChildren is false for every child constant.
   */
  private Set<InternalResourceType> children = Collections.emptySet();
  
  InternalResourceType() {
  }

  InternalResourceType(final ResourceType resourceType, final String internalExt, short type) {
    this.resourceType = resourceType;
    this.internalExt = internalExt;
    this.type = type;
  }
  
  private void setChildren(Set<InternalResourceType> children) {
    this.children = children;
  }
  
  ResourceType getResourceType() {
    return resourceType;
  }
  
  String getInternalExtension() {
    return internalExt;
  }
  
  boolean isChildren(InternalResourceType type) {
    return children.contains(type);
  }
  
  short getType() {
    return type;
  }
  
  /**
   * Returns null for any code not registered in typeMap.
   */
  static InternalResourceType getType(short type) {
    return typeMap.get(type);
  }
}
