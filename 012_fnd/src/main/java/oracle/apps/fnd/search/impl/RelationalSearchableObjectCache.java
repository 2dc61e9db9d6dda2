/*
 * Holds RelationalSearchableObject metadata in an LRU cache whose size is the constructor
 * argument. Values are accepted when null or of that type, and keys are built from exactly one
 * string part.
 */
package oracle.apps.fnd.search.impl;

import oracle.apps.fnd.search.meta.RelationalSearchableObject;
import oracle.apps.fnd.search.util.CacheKey;
import oracle.apps.fnd.search.util.LRUCache;

class RelationalSearchableObjectCache extends LRUCache {
  final RsoPersistenceImpl persistence;

  RelationalSearchableObjectCache(RsoPersistenceImpl persistence, int size) {
    super(size);
    this.persistence = persistence;
  }

  /**
   * Null objects may be stored as well
   */
  public boolean isValidObject(Object object) {
    if ((object != null) && !(object instanceof RelationalSearchableObject)) {
      return false;
    }
    return true;
  }

  // returns key for KFF Meta Cache
  public CacheKey makeKey(String[] keyPart) {
    if (keyPart == null) {
      throw new RuntimeException("No parameters to make key");
    }
    // A one-element array such as {"name"} passes; a null array throws earlier, and zero or two
    // parts throw here.
    if (keyPart.length != 1) {
      throw new RuntimeException("Incorrect parameters to make KFF Meta cache key");
    }
    CacheKey _key = new CacheKey();
    for (int i = 0; i < keyPart.length; i++) {
      _key.addKeyPart(keyPart[i]);
    }
    return _key;
  }
}
