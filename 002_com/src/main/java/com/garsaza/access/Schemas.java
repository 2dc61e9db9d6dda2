/*
 * Keeps Schema objects in one of several storage modes chosen by type: a Hashtable keyed by name
 * and type, a Vector in insertion order, or, for REF and OBJECT, no element storage at all. Each
 * method switches on that mode, so REF and OBJECT instances report size 0, return null from
 * elements and store nothing on add. Flat lookups (find, findAll) and recursive ones through each
 * schema's children (findExtended, findAllExtended) signal absence by DataAccessException for
 * single results and by null for collections. copy, updateRefs and updateCache keep an instance in
 * step with the one returned by getSchemas, using the inherited key and delta.
 */
package com.garsaza.access;

import com.garsaza.comutil.ApplicationLog;
import com.garsaza.comutil.Debug;

import java.io.Serializable;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.Vector;

public class Schemas extends Countable implements Access, Serializable
{
  private static final String classname = Schemas.class.getName();

  /**
   * Aliases whichever store initialize created, or holds the value given to the Object
   * constructor; getObject exposes it within the package.
   */
  private Object      object    = null;
  private Hashtable   hashtable = null;
  private Vector      vector    = null;
  /**
   * Storage mode, one of OBJECT, HASHTABLE, VECTOR or REF; other values fall under default in
   * every switch.
   */
  private int         type      = 0;

  protected static final int OBJECT    = 0;
  protected static final int HASHTABLE = 1;
  protected static final int VECTOR    = 2;
  protected static final int REF       = 3;

  public Schemas() { initialize(HASHTABLE); }

  protected Schemas(int pType) { initialize(pType); }

  public Schemas(int pKey, int pDelta,int pType)
  { 
    super(pKey,pDelta);
    initialize(pType); 
  }

  /**
   * Takes key, delta and storage mode from pSchemas but starts with empty storage; no elements are
   * copied.
   */
  public Schemas(Schemas pSchemas)
  {
    super(pSchemas.getKey(),pSchemas.getDelta());
    initialize(pSchemas.type);
  }

  /**
   * Makes this collection match pCopy. Example: this holds A and B, pCopy holds B' and C; A is
   * removed, B is updated from B' by Schema.copy, and C is added, leaving B and C. Returns at once
   * when isEqual(pCopy) holds.
   */
  public void copy(Schemas pCopy)
  { 

    if (isEqual(pCopy)) { return; }
    int oKey   = pCopy.getKey();
    int oDelta = pCopy.getDelta();

    Schema orig,schema;

    // Enumerates a snapshot list so removals do not disturb the enumeration in progress.
    Enumeration myenum = Collections.enumeration(Collections.list(elements()));
    while (myenum.hasMoreElements()) {
       schema = (Schema)myenum.nextElement();
       try {
          pCopy.find(schema);
       } catch (DataAccessException dax) {
          remove(schema);
       }
    }

    myenum = pCopy.elements();
    while (myenum.hasMoreElements()) {
       schema = (Schema)myenum.nextElement();
       try {
          orig = find(schema);
          orig.copy(schema);
       } catch (DataAccessException dax) {
          add(schema);
       }
    }
    // pCopy's key and delta, read before both passes, are applied afterwards, since every add and
    // remove in between calls delta().
    setReference(oKey,oDelta);
    updateRefs();
  }

  /**
   * Replaces each element with the result of its updateCache. The key and delta read first are put
   * back with setReference, because each add inside replace calls delta().
   */
  public void updateRefs()
  {
    Schema schema;
    int key   = getKey();
    int delta = getDelta();
    Enumeration myenum = Collections.enumeration(Collections.list(elements()));
    while (myenum.hasMoreElements()) {
       schema = (Schema)myenum.nextElement();
       try {
          // On failure the original schema is kept and put back unchanged.
          schema = schema.updateCache();
       } catch (Exception e) { }
       replace(schema);
    }
    setReference(key,delta);
  }

  /**
   * Hashtable mode drops the entry under the new schema's name.type key. Vector mode drops the
   * first element equal to pSchema by Object.equals. Either way add then stores pSchema, so in
   * Vector mode it moves to the end.
   */
  private void replace(Schema pSchema)
  {
    switch (type) {
    case HASHTABLE: hashtable.remove(makeKey(pSchema.getName(),pSchema.getType())); break;
    case VECTOR: vector.removeElement(pSchema); break;
    case REF:
    default: break;
    }
    add(pSchema);
  }

  /**
   * REF allocates nothing, and any unknown code becomes OBJECT, also with no storage.
   */
  private void initialize(int pType)
  {
    switch (pType) {
    case HASHTABLE: object = hashtable = new Hashtable(); break;
    case VECTOR: object = vector = new Vector(); break;
    case REF: object = null; break;
    default: pType = OBJECT; break;
    }

    type = pType;
  }


  /**
   * Wraps an arbitrary object with no element storage; the inherited no-argument constructor runs
   * implicitly.
   */
  public Schemas(Object obj)
  {
    object = obj;
    type = OBJECT;
  }

  Object getObject() { return(object); }

  public int size() 
  { 
    int cnt = 0;
    switch (type) {
    case HASHTABLE: cnt = hashtable.size(); break;
    case VECTOR: cnt = vector.size(); break;
    case REF:    
    default: break;
    }
    return(cnt);
  }

  /**
   * Returns null for REF and OBJECT; toString checks for that null.
   */
  public Enumeration elements()
  {
    Enumeration myenum = null;
    switch (type) { 
    case HASHTABLE: myenum = hashtable.elements(); break;
    case VECTOR: myenum = vector.elements(); break;
    case REF:    
    default: break;
    }
    return(myenum);
  }

  /**
   * Yields the names of the schemas that SchemasEnumeration lets through for pType.
   */
  public Enumeration getNames(String pType) { return( new NameEnumeration(enumerator(pType))); }

  private class NameEnumeration implements Enumeration
  {
     private Enumeration myenum = null;

     NameEnumeration(Enumeration pEnum) { myenum = pEnum; }

     public boolean hasMoreElements() { return(myenum.hasMoreElements()); }
     public Object  nextElement() { return(((Schema)myenum.nextElement()).getName()); }
  }

  /**
   * delta() runs even when pSchema is null. In Hashtable mode, a schema with the same name and
   * type replaces the earlier one; Vector mode appends duplicates.
   */
  public void add(Schema pSchema)
  {
    delta();
    if (pSchema != null) {
      switch (type) {
      case HASHTABLE:
        hashtable.put(makeKey(pSchema.getName(),pSchema.getType()),pSchema);
        break;
      case VECTOR: vector.addElement(pSchema); break;
      case REF:
      default: break;
      }
    }
  }

  /**
   * Copies the entries of schemas.iterator(), which keeps only those whose matchesType(null)
   * holds.
   */
  public void add(Schemas schemas)
  {
    delta();
    if (schemas != null) {
      Iterator it = schemas.iterator();
      for (int idx=0; idx<it.size(); idx++) {
        add((Schema)it.elementAt(idx));
      }
    }
  }

  /**
   * delta() is called here and again inside remove(String, String).
   */
  public void remove(Schema pSchema)
  {
    delta();
    remove(pSchema.getName(),pSchema.getType());
  }

  /**
   * Removes at most one entry: the first for which equals(pName, pType) holds. The break right
   * after the removal ends the enumeration before the changed store is read again. Nothing is
   * removed when both arguments are null.
   */
  public void remove(String pName, String pType)
  {
    delta();
    if (pName != null || pType != null) {
      Enumeration myenum = elements();
      Schema schema;
      while (myenum.hasMoreElements()) {
        schema = (Schema)myenum.nextElement();
        if (schema.equals(pName,pType)) { 
          switch (type) {
          case HASHTABLE: hashtable.remove(makeKey(schema.getName(),schema.getType())); break;
          case VECTOR: vector.removeElement(schema); break;
          case REF:
          default: break;
          }
          break;
        }
      }
    }
  }

  /**
   * Both arguments null clears everything. Otherwise it walks a snapshot, so every matching entry
   * is removed and not just the first.
   */
  public void removeAll(String pName, String pType)
  {
    delta();
    if (pName == null && pType == null) { removeAll(); return; }

    Enumeration myenum = Collections.enumeration(Collections.list(elements()));
    Schema schema;

    while (myenum.hasMoreElements()) {
      schema = (Schema)myenum.nextElement();
      if (schema.equals(pName,pType)) { 
        switch (type) {
        case HASHTABLE: hashtable.remove(makeKey(schema.getName(),schema.getType())); break;
        case VECTOR: vector.removeElement(schema); break;
        case REF:
        default: break;
        }
      }
    }
  }

  public void removeAll()
  {
    delta();
    switch (type) {
    case HASHTABLE: hashtable.clear(); break;
    case VECTOR: vector.removeAllElements(); break;
    case REF:
    default: break;
    }
  }

  /**
   * Turns a null result into a DataAccessException whose InstanceNotFound message names this
   * class, find and pName.
   */
  private Schema find(Schema pSchema, String pName) throws DataAccessException
  {
    if (pSchema == null) {
      throw new DataAccessException(ApplicationLog.getMsg().getMsg(classname,"InstanceNotFound",new Object[] { classname,"find", pName}));
    }
    return(pSchema);
  }

  public Schema find(Schema pSchema) throws DataAccessException
  {
    return(find(pSchema.getName(),pSchema.getType()));
  }

  /**
   * A null name searches by type only, and a null type searches by name only. With both given,
   * Hashtable mode looks up the exact key, for example "id.int" for ("id","int"), and Vector mode
   * scans with matches. Both arguments null, or REF and OBJECT modes with both given, end in the
   * exception.
   */
  public Schema find(String pName, String pType) throws DataAccessException
  {
    Schema s  = null;
    if (pName != null || pType != null) {
      if (pName == null) { s = findByType(pType); }
      else if (pType == null) { s = findByName(pName); }
      else { if (type == HASHTABLE) { s = (Schema)hashtable.get(makeKey(pName,pType)); }
               else if (type == VECTOR) {
                 // s is reset after each miss, so a loop that finds nothing leaves it null.
                 for (int idx=0; idx<vector.size(); idx++) {
                   s = (Schema)vector.elementAt(idx);
                   if (s.matches(pName,pType)) { break; }
                   s = null;
                 }
               }
      }
    }
    return(find(s,pName));
  }

  /**
   * Returns the first schema whose name matches and whose equalsType(types) holds; a null types
   * array always ends in the exception.
   */
  public Schema find(String pName, Class types[]) throws DataAccessException
  {
    Schema schema = null;
    if (types != null) {
      Enumeration myenum = elements();
      while (myenum.hasMoreElements()) {
        schema = (Schema)myenum.nextElement();
        if ((schema.matchesName(pName)) && (schema.equalsType(types))) { break; } 
        schema = null;
      }
    }
    return(find(schema,pName));
  }

  /**
   * These helpers return null on a miss; the public find methods turn that into an exception.
   */
  private Schema findByType(String pType)
  {
    Enumeration myenum = elements();
    Schema schema = null;
    while (myenum.hasMoreElements()) {
      schema = (Schema)myenum.nextElement();
      if ((schema.matchesType(pType))) { break; } 
      schema = null;
    }
    return(schema);
  }

  private Schema findByType(Class types[])
  {
    Enumeration myenum = elements();
    Schema schema = null;
    while (myenum.hasMoreElements()) {
      schema = (Schema)myenum.nextElement();
      if ((schema.matchesType(types))) { break; } 
      schema = null;
    }
    return(schema);
  }

  private Schema findByName(String pName)
  {
    Enumeration myenum = elements();
    Schema schema = null;
    while (myenum.hasMoreElements()) {
      schema = (Schema)myenum.nextElement();
      if ((schema.matchesName(pName))) { break; } 
      schema = null;
    }
    return(schema);
  }

  public Schemas findAll(Schema pSchema)
  {
    return(findAll(pSchema.getName(),pSchema.getType()));
  }

  /**
   * Hashtable mode with both arguments calls add with whatever get returns; add ignores null, so a
   * missing key leaves the result empty.
   */
  public Schemas findAll(String pName, String pType)
  {
    Schemas schemas = new VectorSchemas();
    if (pName != null || pType != null) {
      if (pName == null) { schemas = findAllByType(pType); }
      else if (pType == null) { schemas = findAllByName(pName); }
      else { if (type == HASHTABLE) { schemas.add((Schema)hashtable.get(makeKey(pName,pType))); }
               else if (type == VECTOR) {
                 Schema s;
                 for (int idx=0; idx<vector.size(); idx++) {
                   s = (Schema)vector.elementAt(idx);
                   if (s.matches(pName,pType)) { schemas.add(s); }
                 }
               }
      }
    }
    // An empty result is returned as null, never as an empty collection.
    return(schemas.size() == 0 ? null : schemas);
  }

  public Schemas findAll(String pName, Class types[])
  {
    VectorSchemas schemas = new VectorSchemas();
    if (types != null) {
      Enumeration myenum = elements();
      Schema schema;
      while (myenum.hasMoreElements()) {
        schema = (Schema)myenum.nextElement();
        if ((schema.matchesName(pName)) && (schema.equalsType(types))) { schemas.add(schema); } 
      }
    }

    return(schemas.size() == 0 ? null : schemas);
  }

  /**
   * Each helper collects every match into a new VectorSchemas and returns null when none match.
   */
  private Schemas findAllByType(String pType)
  {
    Enumeration myenum = elements();
    Schema schema = null;
    VectorSchemas schemas = new VectorSchemas();

    while (myenum.hasMoreElements()) {
      schema = (Schema)myenum.nextElement();
      if ((schema.matchesType(pType))) { schemas.add(schema); } 
    }
    return(schemas.size() == 0 ? null : schemas);
  }

  private Schemas findAllByType(Class types[])
  {
    Enumeration myenum = elements();
    Schema schema = null;
    VectorSchemas schemas = new VectorSchemas();

    while (myenum.hasMoreElements()) {
      schema = (Schema)myenum.nextElement();
      if ((schema.matchesType(types))) { schemas.add(schema); } 
    }
    return(schemas.size() == 0 ? null : schemas);
  }

  private Schemas findAllByName(String pName)
  {
    Enumeration myenum = elements();
    Schema schema = null;
    VectorSchemas schemas = new VectorSchemas();

    while (myenum.hasMoreElements()) {
      schema = (Schema)myenum.nextElement();
      if ((schema.matchesName(pName))) { schemas.add(schema); } 
    }
    return(schemas.size() == 0 ? null : schemas);
  }

  public Schema findExtended(Schema pSchema) throws DataAccessException
  {
    return(findExtended(pSchema.getName(),pSchema.getType()));
  }

  /**
   * Tries this level first, then searches depth-first through each element's children and returns
   * the first hit. Only this outer call throws when nothing is found anywhere.
   */
  public Schema findExtended(String pName, String pType) throws DataAccessException
  {
    Schema s = null;
    try {
       s = find(

       pName ,pType);
    } catch (Exception ign) { }

    if (s == null) {
      Schemas kids;
      Enumeration myenum = elements();
      while (myenum.hasMoreElements()) {
        Schema schema = (Schema)myenum.nextElement();
        kids = schema.getChildren();
        if (kids != null) {
          // The recursive overload swallows lookup exceptions and returns null, so the loop moves
          // on to the next sibling.
          s = kids.findExtended(pName, pType, 0);
          if (s != null) { break; }
        }
      }
    }

    return(find(s,pName));
  }

  /**
   * Same search as the public overload, but returns null on a miss instead of throwing.
   */
  private Schema findExtended(String pName, String pType, int pLevel) throws DataAccessException
  {
    Schema s = null;
    try {
      s = find(pName,pType);
    } catch (Exception ign) { }

    if (s == null) {
      Schemas kids;
      Enumeration myenum = elements();
      while (myenum.hasMoreElements()) {
        Schema schema = (Schema)myenum.nextElement();
        kids = schema.getChildren();
        if (kids != null) {
          pLevel++;
          s = kids.findExtended(pName,pType,pLevel);
          if (s != null) { break; }
        }
      }
    }

    return(s);
  }

  /**
   * Same depth-first search as the String overload, matching by name and Class types.
   */
  public Schema findExtended(String pName, Class types[]) throws DataAccessException
  {
    Schema s = null;
    try {
       s = find(
       pName ,types);
    } catch (Exception ign) { }

    if (s == null) {
      Schemas kids;
      Enumeration myenum = elements();
      while (myenum.hasMoreElements()) {
        Schema schema = (Schema)myenum.nextElement();
        kids = schema.getChildren();
        if (kids != null) {
          s = kids.findExtended(pName, types, 0);
          if (s != null) { break; }
        }
      }
    }

    return(find(s,pName));
  }

  private Schema findExtended(String pName, Class types[], int pLevel) throws DataAccessException
  {
    Schema s = null;
    try {
      s = find(pName,types);
    } catch (Exception ign) { }

    if (s == null) {
      Schemas kids;
      Enumeration myenum = elements();
      while (myenum.hasMoreElements()) {
        Schema schema = (Schema)myenum.nextElement();
        kids = schema.getChildren();
        if (kids != null) {
          pLevel++;
          s = kids.findExtended(pName,types,pLevel);
          if (s != null) { break; }
        }
      }
    }

    return(s);
  }

  /**
   * Passes no stop types, so every branch is descended.
   */
  public Schemas findAllExtended(Schema pSchema) throws DataAccessException
  {
    return(findAllExtended(pSchema.getName(),pSchema.getType(),null));
  }

  /**
   * Collects matches at every depth in pre-order: each element, if it matches, followed by the
   * matches found below it. An element whose type equals any entry of pStop is still collected if
   * it matches, but its children are skipped. Returns null when nothing matches.
   */
  public Schemas findAllExtended(String pName, String pType, String pStop[]) throws DataAccessException
  {
    Schemas s  = new VectorSchemas();
    Schemas kids;

    Enumeration myenum = elements();

    while (myenum.hasMoreElements()) {
      Schema schema = (Schema)myenum.nextElement();
      boolean follow = true;
      if (schema.matches(pName,pType)) { s.add(schema); }
      if (pStop != null) {
        for (int idx=0; idx<pStop.length; idx++) {
          if (schema.equalsType(pStop[idx])) { follow = false; break; }
        }
      }

      if (follow) {
        kids = schema.getChildren();
        if (kids != null) {
          kids = kids.findAllExtended(pName,pType,pStop);
          // Child results come back as a collection or null and are merged through add(Schemas).
          if (kids != null) { s.add(kids); } 
        }
      }
    }

    return(s.size() == 0 ? null : s);
  }

  public Schemas findAllExtended(String pName, Class types[], Class pStop[]) throws DataAccessException
  {
    Schemas s  = new VectorSchemas();
    Schemas kids;

    Enumeration myenum = elements();

    while (myenum.hasMoreElements()) {
      Schema schema = (Schema)myenum.nextElement();
      if (schema.matches(pName,types)) { s.add(schema); }
      // Here the stop check passes the whole pStop array to equalsType instead of testing each
      // entry.
      if (!schema.equalsType(pStop)) {
        kids = schema.getChildren();
        if (kids != null) {
          kids = kids.findAllExtended(pName,types,pStop);
          if (kids != null) {
            s.add(kids);
          }
        }
      }
    }
    return(s.size() == 0 ? null : s);
  }

  /**
   * String.valueOf and StringBuilder.append both render null as "null", so ("id","int") gives
   * "id.int" and (null,"int") gives "null.int".
   */
  private String makeKey(String pName, String pType)
  {
    return(new StringBuilder(String.valueOf(pName)).append(".").append(pType).toString());
  }

  /**
   * A null type is passed, so the snapshot keeps the schemas whose matchesType(null) holds.
   */
  public Iterator iterator() { return(new Iterator(elements(),null)); }
  public Iterator iterator(String pType) { return(new Iterator(elements(),pType)); }
  public Enumeration enumerator(String pType) { return(new SchemasEnumeration(elements(),pType)); }

  public String toString()
  {
    Debug debug = new Debug(this,classname);

    Enumeration e = elements();
    while (e != null && e.hasMoreElements()) {
      Schema schema = (Schema)e.nextElement();
      debug.append(schema.toString());
    }
    return(debug.toString());
  }

  /**
   * A Vector snapshot of the schemas for which matchesType(pType) holds, built once at
   * construction; later changes to the collection do not reach it.
   */
  public class Iterator extends Vector
  {
    protected Iterator() { }
    public Iterator(Enumeration pEnum, String pType)
    {
      while (pEnum.hasMoreElements()) {
        Schema schema = (Schema)pEnum.nextElement();
        if (schema.matchesType(pType)) { addElement(schema); }
      }
    }
  }

  private class SchemasEnumeration implements Enumeration
  {
    Enumeration myenum;
    String type;
    Schema schema;

    SchemasEnumeration(Enumeration pEnum, String pType)
    {
      myenum = pEnum;
      type = pType;
      schema = null;
    }

    /**
     * Advances the underlying enumeration to the next schema for which matchesType holds and
     * caches it. Each call moves on, so calling it twice without nextElement skips one match.
     */
    public boolean hasMoreElements()
    {
      schema = null;
      while (myenum.hasMoreElements()) {
        schema = (Schema)myenum.nextElement();
        if (schema.matchesType(type)) { break; }
        schema = null;
      }
      return(schema != null);
    } 

    /**
     * Returns the cached schema without advancing, so it must follow a hasMoreElements that
     * returned true.
     */
    public Object nextElement() throws NoSuchElementException
    {
      if (schema == null) { throw new NoSuchElementException(); }
      return(schema);
    }
  }

  /**
   * Fetches the instance stored under this object's key through the inherited get.
   */
  public synchronized Schemas getSchemas() throws DataAccessException { return((Schemas)get(getKey())); }

  /**
   * A REF returns whatever getSchemas yields, which may be null. Otherwise, when getSchemas yields
   * null, this object calls key(getKey()), refreshes its elements and returns itself. When an
   * instance is found, that instance copies this one's state and is returned in place of this.
   */
  public Schemas updateCache() throws DataAccessException
  {
    Schemas s = this;

    if (type == REF) { s = getSchemas(); }
    else {
      if ((s = getSchemas()) == null) {
        s = this;
        s.key(getKey());
        s.updateRefs();
      } else {
        s.copy(this);
      }
    }
    return(s);
  }
}
