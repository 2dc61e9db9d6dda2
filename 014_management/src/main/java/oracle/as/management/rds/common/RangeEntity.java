/*
 * Pairs a Range with the instance path, name and RangeType it belongs to. Equality and hash use
 * only the range, so entities with equal ranges but different names count as duplicates in
 * hash-based collections.
 */
package oracle.as.management.rds.common;

import oracle.as.management.rds.server.Range;

class RangeEntity {
  private String name;
  private RangeType type;
  private Range range;
  private String instancePath;

  public RangeEntity(String instancePath, String name, RangeType type,
                     Range range) {
    this.name = name;
    this.type = type;
    this.range = range;
    this.instancePath = instancePath;
  }

  public String getName() {
    return name;
  }

  public Range getRange() {
    return range;
  }

  public RangeType getType() {
    return type;
  }

  public String getInstancePath() {
    return instancePath;
  }

  public boolean equals(Object obj) {
    if (obj instanceof RangeEntity){
      RangeEntity r = (RangeEntity) obj;
      // If this entity's range is null, this call throws NullPointerException.
      return this.getRange().equals(r.getRange());
    }
    return false;
  }

  public int hashCode() {
    return range == null ? 0 : range.hashCode();
  }

  public String toString() {
    return this.instancePath + ":" + this.name + ":" +
           this.type + ":" + this.range;
  }
}
