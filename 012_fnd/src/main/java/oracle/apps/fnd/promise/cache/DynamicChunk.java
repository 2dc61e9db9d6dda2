package oracle.apps.fnd.promise.cache;

import oracle.apps.fnd.promise.PrimaryKey;

/**
 *
 * <p>This provides a mechanism for adding properties externval.  Its
 * default implementation is an abstract object with BaseChunk
 * implemented internally.
 *
 */

public abstract class DynamicChunk extends BaseChunk {

  /**
   * No RCS_ID_RECORDED here, so this header is not passed to VersionInfo.
   */
  public static final String RCS_ID = "$Header: DynamicChunk.java 120.1 2005/06/28 19:30:26 jdoe noship $";

  /**
   *
   * Constructs a DynamicChunk from a primary key.  Children classes
   * may wish to define their own constructor.
   *
   */

  public DynamicChunk(PrimaryKey elementKey) {
    super(elementKey);
  }

  public DynamicChunk(PrimaryKey elementKey, Object[] properties) {
    super(elementKey);
    // The array is stored as given, not copied, so later changes by the caller show through.
    this.properties = properties;
  }

  /**
   *
   * The properties of this element.
   *
   */

  protected Object[] properties;

  /**
   *
   * Adds a dynamic property to this Chunk.  This will be appended to
   * the array at a position not used before.
   *
   */

  public void addProperty(Object property) {
    if (properties == null) {
      properties = new Object[1];
      properties[0] = property;
    }
    else {
      int length = properties.length;
      // Each add allocates an array one longer and copies the old one. The third add copies 2
      // elements, and n adds copy n(n-1)/2 in total.
      Object[] tmp = new Object[length + 1];
      System.arraycopy(properties, 0, tmp, 0, length);
      tmp[length] = property;
      properties = tmp;
    }
  }

  public Object getProperty(int index) {
    // An index past the end returns null, the same as a stored null. A negative index reaches the
    // array access and throws.
    if (properties != null && index < properties.length)
      return properties[index];
    return null;
  }

  public Object[] getProperties() {
    // Returns the internal array itself, not a copy.
    return properties;
  }

  public void copyProperties(DynamicChunk c) throws Exception {
    Object[] source = c.getProperties() != null ? c.getProperties() : new Object[0];
    // If this chunk has no properties yet, any length is accepted. Otherwise the lengths must
    // match.
    if (properties != null && properties.length != source.length) {
      throw new IllegalStateException("Cannot copy between chunks without same number of properties");
    }
    // A fresh array means later changes to c's array do not reach this chunk. The property objects
    // themselves are shared.
    properties = new Object[source.length];
    for (int i=0; i<source.length; i++) {
      properties[i] = source[i];
    }
  }
}
