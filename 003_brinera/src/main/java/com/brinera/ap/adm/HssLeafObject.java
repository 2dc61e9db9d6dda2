/*
 * Implements a leaf object in a path-addressed object tree whose property and association items
 * are created on demand from its class type and cached per object. Writes follow a fixed order:
 * the item is checked for writability and validated, the change is logged to the session's current
 * transaction, which must exist and have begun, and only then is the cached value updated. Reloads
 * pull name/value pairs from the session in batches of five through a query cursor opened on the
 * object's path, which is built by walking parent objects and escaping each key. The class type is
 * looked up by name from the session, with a one-time fallback to the ClassType property stored
 * with the object.
 */
package com.brinera.ap.adm;

import com.brinera.ap.APException;
import com.brinera.ap.IAPAction;
import com.brinera.ap.IAPActionInstance;
import com.brinera.ap.IAPAssociation;
import com.brinera.ap.IAPBase;
import com.brinera.ap.IAPClassType;
import com.brinera.ap.IAPCollection;
import com.brinera.ap.IAPIterator;
import com.brinera.ap.IAPLeafObject;
import com.brinera.ap.IAPPropertiedInstance;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

// -----------------------------------------------------
// Class name: HssLeafObject (public, concrete)
// -----------------------------------------------------
/**
 Base class for leaf objects.
 Property and association instances of the object are kept
 in its component cache.
 */

public class HssLeafObject extends HssObject implements IAPLeafObject,
IAPPropertiedInstance, IAPAction, IAPAssociation {
// --------------------------------------------------
// public (or default vis.) section
// --------------------------------------------------
/**
 CONSTRUCTOR
 */
public HssLeafObject() {
  // A new object starts with an empty key, no parent and state 3; every constructor sets these
  // same starting values apart from the parent and key it is given.
  m_key        = "";
  m_parentObject = null;
  m_state      = 3;
}



protected HssLeafObject(HssConnSessionWrapper oSession) {
  super(oSession);
  m_key  = "";
  m_parentObject = null;
  m_state = 3;
}



protected HssLeafObject(HssConnSessionWrapper oSession, IAPBase oParentMOB) {
  super(oSession);
  m_key  = "";
  m_parentObject = oParentMOB;
  m_state = 3;
}



/**
 * Only this constructor sets m_queryKey, giving it the same initial value as the key.
 */
protected HssLeafObject(HssConnSessionWrapper oSession, IAPBase oParentMOB, String rstKey) {
  super(oSession);
  m_key = m_queryKey = rstKey;
  m_parentObject = oParentMOB;
  m_state = 3;
}



/**
 * Resolves the named association item, which throws if the class type defines none, and asks it
 * for the object of the given class ID.
 */
public IAPBase getAssociatedObject(String rstName, String rstClassID)
    throws APException {
  // change reference into composite accessor
  HssAssociationInstance rInst = getAssociationInstance(rstName);
  return rInst.getObject(rstClassID);
}



public IAPIterator getIteratorOfType(String rstClassID) throws APException {
  // get collection
  IAPCollection rCollection = getCollectionOfType(rstClassID);
  // getCollectionOfType turns a lookup failure into null, so an unknown association name surfaces
  // here as this exception.
  if(rCollection == null) {
    throw HssEnvironment.createException(this, "1105", rstClassID, getLocale());
  }

  // get iterator
  return rCollection.getIterator();
}



public String getKey() {
  return m_key;
}



public void setMetaClassType(String type) throws APException {
  m_metaClassTypeName = type;
}


/**
 * Cleared on the first failed session lookup in getMetaClassType, so the stored-property fallback
 * runs at most once per object and later failures are rethrown.
 */
private boolean m_bFirstTimeToLoadClassType = true;

public IAPClassType getMetaClassType() throws APException {
  HssClassType rClassType;

  // Without an explicit name the path type is used, so an object whose path type is B looks up
  // class type B.
  if (m_metaClassTypeName == null) {
    setMetaClassType(getPathType());
  }
  rClassType = null;
  try {
    rClassType =
        (HssClassType)getSession().getClassType(m_metaClassTypeName);
  } catch (APException exc) {
    // try only once
    if (m_bFirstTimeToLoadClassType == false) {
      m_bFirstTimeToLoadClassType = false;
      throw exc;
    }
    m_bFirstTimeToLoadClassType = false;

    // try again
    if (hasNoMetaDataClass()) {
      // When the parent reports this path type as an internal child, there is no stored ClassType
      // to read and the lookup ends with null.
      return null;
    }

    // get handle
    String[][] rstName = new String[5][1];
    String[][] rstValue = new String[5][1];
    Object hQueryObject = getSession().OpenObjectQueryCursor(getPath(),
                                                             "");
    try {
      // Steps the cursor onto the object before its property values can be read.
      getSession().NextObject(hQueryObject);

      // get property value, batch by batch
      int nState;
      // Each batch is parsed before its status is checked; a status of 0 asks for another batch.
      do {
        nState =
            getSession().GetObjectPropertyValues(hQueryObject,
                                                 rstName[0],
                                                 rstValue[0],
                                                 rstName[1], rstValue[1],
                                                 rstName[2], rstValue[2],
                                                 rstName[3], rstValue[3],
                                                 rstName[4], rstValue[4]);

        // parse
        for (int i = 0; i < 5; i++) {
          // An empty name marks the end of the filled slots in this batch.
          if (rstName[i][0].length() <= 0) {
            break;
          }
          if (rstName[i][0].equals("ClassType")) {
            // The found name is stored so later calls resolve directly; a failure of this second
            // lookup propagates, since it runs inside the catch block.
            setMetaClassType(rstValue[i][0]);

            // intanceClass
            rClassType =
                (HssClassType)getSession().getClassType(m_metaClassTypeName);
            return rClassType;
          }
        }
      } while (nState == 0);
    } finally {
      // The cursor is closed whether the search returns, throws or runs out of batches.
      getSession().CloseObjectQueryCursor(hQueryObject);
    }
  }
  // Still null here when the fallback finds no ClassType property.
  return rClassType;
}



public IAPBase getParent() {
  return m_parentObject;
}



/**
 * The saved path is used only with the Ralnetia driver; otherwise the path is rebuilt from the
 * parent chain on every call. Example: parent path "A\x", type "B", key "y|z" gives "A\x\B\y\|z".
 * A non-null parent must be an HssLeafObject.
 */
public String getPath() {
  if (m_path != null && getSession().isRalnetiaDriver()) {
    return m_path;
  }

  if (getParent() == null) {
    return getLocalPath();
  }
  return ((HssLeafObject)getParent()).getPath() + OBJECT_DELIMITER +
      getLocalPath();
}



/**
 * Builds a fresh collection on each call, holding the cached instance of every property type in
 * class type order; it is marked loaded before being filled here.
 */
public IAPIterator getPropertyIterator() throws APException {
  if (!isPropertyLoaded()) {
    loadProperties();
  }

  // create collection of property instances
  int total = getMetaClassType().getPropertyTypeCount();
  HssCollection rCollection = new HssCollection(null, this, getSession());
  rCollection.setIsLoaded();
  for (int i = 0; i < total; i++) {
    String rstName = getMetaClassType().getPropertyType(i).getName();
    rCollection.add(getPropertyInstance(rstName));
  }

  // return iterator
  return rCollection.getIterator();
}



/**
 * The stream is copied to a temp file, and the file's absolute path, not the stream content, is
 * validated, logged and stored as the value; the input stream is closed once fully copied.
 */
public void setPropertyValue(String rstName, InputStream is,
                             String rstExt) throws APException {
  // The checks come before the log and the log before the local update, so an unwritable or
  // invalid value, or a missing or unbegun transaction, throws with the cached value unchanged.
  HssPropertyInstance rInst = getPropertyInstance(rstName);

  // check : writable
  if (rInst.isWritable() == false) {
    throw HssEnvironment.createException(this, "1111", rstName,
                                         getLocale());
  }

  // transform value
  String file = createTempFile(is, rstExt);

  // verify value
  rInst.validate(file);

  // log transaction
  logTransaction(this, 8, rstName,
                 file);

  // sync object(if session is connected)
  setPropertyValue0(rstName, file);

  // set select expression
  if (rInst.getValidationType() == 4) {
    // For validation type 4 the value is also added to the enum values of the property's type, not
    // of this instance.
    HssPropertyType ptype = (HssPropertyType)rInst.getType();
    ptype.addEnum(file);
  }
}



/**
 * Same sequence as the stream variant, with the string itself as the value and operation code 4 in
 * the log instead of 8.
 */
public void setPropertyValue(String rstName, String rstValue) throws APException {
  HssPropertyInstance rInst = getPropertyInstance(rstName);

  // check : writable
  if (rInst.isWritable() == false) {
    throw HssEnvironment.createException(this, "1111", rstName,
                                         getLocale());
  }

  // verify value
  rInst.validate(rstValue);

  // log transaction
  logTransaction(this, 4, rstName,
                 rstValue);

  // sync object(if session is connected)
  setPropertyValue0(rstName, rstValue);

  // set select expression
  if (rInst.getValidationType() == 4) {
    HssPropertyType ptype = (HssPropertyType)rInst.getType();
    ptype.addEnum(rstValue);
  }
}



/**
 * Reads the first value, index 0, of a possibly multi-valued property.
 */
public String getPropertyValue(String rstName) throws APException {
  return getPropertyValue(rstName, 0);
}



public String getPropertyValue(String rstName, int nIndex)
    throws APException {
  // ClassType is answered from the resolved class type rather than the property cache and skips
  // the readability check.
  if (rstName.equals("ClassType")) {
    return getMetaClassType().getName();
  }
  HssPropertyInstance rInst = getPropertyInstance(rstName);
  if (rInst.isReadable() == false) {
    throw HssEnvironment.createException(this, "1110", rstName,
                                         getLocale());
  }
  return rInst.getValue(nIndex);
}



public int getPropertyValueCount(String rstName) throws APException {
  HssPropertyInstance rInst = getPropertyInstance(rstName);
  if (rInst.isReadable() == false) {
    throw HssEnvironment.createException(this, "1110", rstName,
                                         getLocale());
  }
  return rInst.getValueCount();
}



public int getState() {
  return m_state;
}



/**
 * Adds at position 1 with no base object and sync on, then logs with this object as target; since
 * the add comes first, a missing transaction throws after the association has already changed.
 */
public void addAssociation(String rstName, IAPBase rMOB) throws APException {
  addAssociation0(rstName, rMOB, true);

  // log transaction
  logTransaction(this, 2, rMOB, rstName);
}



/**
 * Creates the instance from the named action type of this class type and makes this object its
 * owner, which execute sets again.
 */
public IAPActionInstance createActionInstance(String rstName) throws
    APException {
  HssActionInstance rInst =
      (HssActionInstance)getMetaClassType().getActionType(rstName).
      createActionInstance();
  rInst.setOwner(this);
  return rInst;
}



/**
 * Logs with the removed object as target and this object in the associated slot, the reverse of
 * addAssociation; here too the removal precedes the log.
 */
public void deleteAssociation(String rstName, IAPBase rMOB) throws APException {
  deleteAssociation0(rstName, rMOB);

  // log transaction
  logTransaction(rMOB, 3, this, rstName);
}



/**
 * Checks writability and logs with a null value before clearing, which stores null through
 * setPropertyValue0.
 */
public void deletePropertyValue(String rstName) throws APException {
  HssPropertyInstance rInst = getPropertyInstance(rstName);

  // check : writable
  if (rInst.isWritable() == false) {
    throw HssEnvironment.createException(this, "1111", rstName,
                                         getLocale());
  }

  // log transaction
  logTransaction(this, 5, rstName,
                 null);

  // sync object(if session is connected)
  deleteProperty0(rstName);
}



/**
 * escapeName
 */
public static String escapeName(String rstName) {
  // check : nullable
  if (rstName == null) {
    // Null passes through unchanged.
    return null;
  }

  // check : escape character
  if (rstName.indexOf(ESCAPE_CHAR) == -1 &&
      rstName.indexOf(DATA_DELIMITER) == -1) {
    // ESCAPE_CHAR and OBJECT_DELIMITER are both the backslash, so this test covers every character
    // in DELIMITERS and such names come back as is.
    return rstName;
  }

  // escape
  StringBuffer rBuffer = new StringBuffer(rstName.length() + 4);
  // Each delimiter gets a backslash in front: a|b becomes a\|b and a\b becomes a\\b.
  char[] ach = rstName.toCharArray();
  for (int i = 0; i < ach.length; i++) {
    for (int j = 0; j < DELIMITERS.length; j++) {
      if (ach[i] == DELIMITERS[j]) {
        rBuffer.append(ESCAPE_CHAR);
        break;
      }
    }

    rBuffer.append(ach[i]);
  }
  return rBuffer.toString();
}



/**
 * Direct-call action types run at once through the session against the object fetched by path;
 * others are only logged with code 6. Both paths need a current transaction that has begun.
 */
public void execute(IAPActionInstance rInst) throws APException {
  ((HssActionInstance)rInst).setOwner(this);

  // Case : direct execution
  if (((HssActionType)rInst.getActionType()).isDirectCall()) {

    // get transaction
    HssTransaction rTransaction = (HssTransaction)getSession().getCurrentTransaction();
    if (rTransaction == null) {
      throw HssEnvironment.createException(this, "1101", getLocale());
    }
    if (rTransaction.hasBegun() == false) {
      throw HssEnvironment.createException(this, "1094", getLocale());
    }
    // The transaction cursor scopes both the object fetch and the action call.
    Object hTransaction = rTransaction.getCursor();

    // get object
    Object hObject = getSession().GetObject(hTransaction, this.getPath(), 0);

    // execute
    String rstActionName = rInst.getName();
    String rstInParam = ((HssActionInstance)rInst).getParameterValues();
    // A one-slot array receives the action's output string, which is handed to setResultValueFrom.
    String[] rstOutParam = new String[1];
    getSession().ExecuteAction(hTransaction, hObject, rstActionName,
                               rstInParam, rstOutParam);
    ((HssActionInstance)rInst).setResultValueFrom(rstOutParam[0]);
  }

    // case : transaction log
  else {
    logTransaction(this, 6, rInst, null);
  }
}



// --------------------------------------------------
// protected section
// --------------------------------------------------
/**
 * getCollectionOfType
 */
protected IAPCollection getCollectionOfType(String rstName) {
  // Returns null on any lookup failure instead of throwing, which getIteratorOfType relies on.
  HssAssociationInstance rInst = null;
  try {
    rInst = getAssociationInstance(rstName);
  } catch (APException exc) {
    return null;
  }
  return rInst.getCollection();
}



/**
 * Checks the cache first; on a miss the class type creates the item and it is cached, so repeated
 * calls return the same instance. Null comes back when the class type defines no such item.
 */
protected HssComponentItemInstance getComponentItem(int nType, String rstName)
    throws APException {
  HssComponentItemInstance rInst =
      (HssComponentItemInstance)getComponents().getComponentItem(nType, rstName);
  if (rInst == null) {
    rInst = createComponentItem(nType, rstName);
  }
  return rInst;
}



protected void setKey(String rstKey) {
  m_key = rstKey;
}



/**
 * Example: path type B and key y|z give B\y\|z.
 */
protected String getLocalPath() {
  String rstPath = getPathType() + OBJECT_DELIMITER + getPathValue();
  return rstPath;
}



protected void setParent(IAPBase rMOB) {
  m_parentObject = rMOB;
}



/**
 * getPropertyInstance
 */
protected HssPropertyInstance getPropertyInstance(String rstName) throws
    APException {
  // component kind 1: property item
  HssPropertyInstance rInst =
      (HssPropertyInstance)getComponentItem(1,
                                            rstName);
  // While isPropertyLoaded is true, as in this class, a missing property throws; otherwise
  // properties are loaded and the lookup retried, which needs loadProperties to make
  // isPropertyLoaded true.
  if (rInst == null) {
    if (isPropertyLoaded()) {
      throw HssEnvironment.createException(this, "1106", rstName,
                                           getLocale());
    }

    loadProperties();
    rInst = getPropertyInstance(rstName);
  }
  return rInst;
}



/**
 * isPropertyLoaded
 */
protected boolean isPropertyLoaded() {
  // Always true here, so getPropertyInstance and getPropertyIterator never call loadProperties in
  // this class.
  return true;
}



protected void addAssociation0(String rstName, IAPBase rMOB,
                               int nPosition, IAPBase rBaseMOB,
                               boolean bSync) throws APException {
  HssAssociationInstance rInst = getAssociationInstance(rstName);
  rInst.addObject(rMOB, nPosition, rBaseMOB, bSync);
}



protected IAPBase findAssociatedObject(String rstName, String rstClassID)
    throws APException {
  // change reference into composite accessor
  HssAssociationInstance rInst =
      getAssociationInstance(rstName);
  return rInst.findObject(rstClassID);
}



/**
 * hasPathValue
 */
protected boolean hasPathValue() {
  // True when the escaped key is non-empty; the default empty key gives false.
  return (getPathValue().length() > 0);
}



/**
 * loadProperties
 */
protected void loadProperties() throws APException {}



/**
 * Every logged change passes through here: it throws unless the session has a current transaction
 * that has begun, then records the operation code with target, associated object and value.
 */
protected void logTransaction(Object targetObject, int nOperation, Object assoObject, Object value)
    throws APException {
  // check : session
  HssTransaction rTransaction =
      (HssTransaction)getSession().getCurrentTransaction();
  if (rTransaction == null) {
    throw HssEnvironment.createException(this, "1101", getLocale());
  }
  if (rTransaction.hasBegun() == false) {
    throw HssEnvironment.createException(this, "1094", getLocale());
  }

  // log
  rTransaction.log(targetObject, nOperation, assoObject, value);
}



/*
 * reload
 */
protected void reload() throws APException {
  // Steps to the object and refills its properties; the cursor is closed on both the failure and
  // the normal path.
  Object hQueryObject =
      getSession().OpenObjectQueryCursor(getPath(), "");
  try {
    getSession().NextObject(hQueryObject);
    reload(hQueryObject);
  } catch (APException exc) {
    getSession().CloseObjectQueryCursor(hQueryObject);
    throw exc;
  }
  getSession().CloseObjectQueryCursor(hQueryObject);
}



/**
 * Clears the component cache and the class type name, so the next getMetaClassType call resolves
 * it again from the path type.
 */
protected void reset() throws APException {
  getComponents().reset();
  m_metaClassTypeName = null;
}



// --------------------------------------------------
// default vis. section
// --------------------------------------------------
IAPClassType getAssociatedMetaClassType(String rstName)
    throws APException {
  // Class type contained by the named association type of this object's class type.
  return getMetaClassType().getAssociationType(rstName).getContainedClassType();
}




IAPBase getAssociatedObject(String rstName, String rstClassID,
                                   IAPBase rMOB) throws APException {
  // change reference into composite accessor
  HssAssociationInstance rInst = getAssociationInstance(rstName);
  return rInst.getObject(rstClassID, rMOB);
}



/**
 * Throws when the class type creates no association item of that name.
 */
HssAssociationInstance getAssociationInstance(String rstName) throws
    APException {
  // component kind 0: association item
  HssAssociationInstance rInst =
      (HssAssociationInstance)getComponentItem(0,
                                               rstName);
  if (rInst == null) {
    throw HssEnvironment.createException(this, "1105", rstName,
                                         getLocale());
  }

  return rInst;
}



int getCurrentPosition(String rstName, IAPBase rMOB) throws APException {
  HssAssociationInstance rInst = getAssociationInstance(rstName);
  return rInst.indexOf(rMOB);
}



HssFunctionInstance getFunctionInstance(String rstName) throws APException {
  return null;
}



/**
 * The handle is held until releaseHandle clears it; hasHandle reports whether one is set.
 */
void setHandle(Object hHandle) {
  m_handle = hHandle;
}



Object getHandle() {
  return m_handle;
}



IAPBase getObjectAt(String rstName, int nIndex) throws APException {
  HssAssociationInstance rInst = getAssociationInstance(rstName);
  return rInst.getObject(nIndex);
}



/**
 * setPathType
 */
String setPathType(String rstType) {
  return (m_pathType = rstType);
}



/**
 * getPathType
 */
String getPathType() {
  // Resolved once through the session's class factory, ignoring failures, with the class ID as
  // fallback; the result is cached, so an object read without a session keeps its class ID as path
  // type.
  if (m_pathType == null && getSession() != null) {
    try {
      m_pathType = getSession().GetClassFactory().GetClassID(getClassID());
    } catch (APException exc) {}
  }
  if (m_pathType == null) {
    m_pathType = getClassID();
  }

  return m_pathType;
}



/**
 * getPathValue
 */
String getPathValue() {
  // The key is escaped so its delimiters cannot split the path.
  return escapeName(getKey());
}



/**
 * getPropertyExternalValue
 */
String getPropertyExternalValue(String rstName, String rstValue)
    throws APException {
  HssPropertyType pType =
      (HssPropertyType)getMetaClassType().getPropertyType(rstName);
  return pType.convertToExternalValue(rstValue);
}



/**
 * getPropertyInternalValue
 */
String getPropertyInternalValue(String rstName, String rstValue)
    throws APException {
  HssPropertyType pType =
      (HssPropertyType)getMetaClassType().getPropertyType(rstName);
  return pType.convertToInternalValue(rstValue);
}



/**
 * setPropertyValue0
 */
void setPropertyValue0(String rstName, String rstValue) throws APException {
  // ClassType writes also update the class type name, then still go into the property item like
  // any other value.
  if (rstName.equals("ClassType")) {
    setMetaClassType(rstValue);
  }
  HssPropertyInstance rInst = getPropertyInstance(rstName);
  rInst.setValue(rstValue);
}



/**
 * Walks parents recursively; every parent must be an HssLeafObject or the cast fails.
 */
IAPBase getRoot() {
  if (getParent() == null) {
    return this;
  }

  return ( (HssLeafObject) getParent()).getRoot();
}



/**
 * setState
 */
void setState(int nState) {
  m_state = nState;
}



/**
 * addAssociation0
 */
void addAssociation0(String rstName, IAPBase rMOB, boolean bSync) throws APException {
  addAssociation0(rstName, rMOB, 1, null, bSync);
}



/**
 * deleteAssociation0
 */
void deleteAssociation0(String rstName, IAPBase rMOB) throws APException {
  HssAssociationInstance rInst = getAssociationInstance(rstName);
  rInst.deleteObject(rMOB);
}



/**
 * deleteProperty0
 */
void deleteProperty0(String rstName) throws APException {
  setPropertyValue0(rstName, null);
}



boolean hasHandle() {
  return (m_handle != null);
}



/**
 * Reloads only objects in state 4 whose class type asks for instance refresh; any other object is
 * left as is.
 */
void refresh() throws APException {
  if (getState() != 4) {
    return;
  }

  // class has no instance refresh
  if (getMetaClassType().isNeedRefreshInstance() == false) {
    return;
  }

  reload();
}



void releaseHandle() {
  m_handle = null;
}



/**
 * Clears cached property items (kind 1), refills them from the cursor batch by batch, then sets
 * state 4.
 */
void reload(Object hCursor) throws APException {
  // reset cached property values
  getComponents().reset(1);

  // property value
  String[][] rstName = new String[5][1];
  String[][] rstValue = new String[5][1];
  while (true) {
    int nState =
        getSession().GetObjectPropertyValues(hCursor,
                                             rstName[0],
                                             rstValue[0],
                                             rstName[1], rstValue[1],
                                             rstName[2], rstValue[2],
                                             rstName[3], rstValue[3],
                                             rstName[4], rstValue[4]);
    // Unlike getMetaClassType, the status is checked before the batch is used, so a batch returned
    // with a nonzero status is not applied.
    if (nState != 0) {
      break;
    }

    // sync properties
    for (int i = 0; i < 5; i++) {
      // An empty name ends this batch's filled slots. Path is skipped, ClassType is stored as
      // read, other values are converted to external form first, and a Name value also renames the
      // object, which must then be an HssNamedObject.
      if (rstName[i][0].length() <= 0) {
        break;
      }

      // interested properties only
      if (rstName[i][0].equals("Path")) {
        continue;
      }
      if (rstName[i][0].equals("ClassType")) {
        setPropertyValue0(rstName[i][0], rstValue[i][0]);
        continue;
      }

      // sync property
      setPropertyValue0(rstName[i][0],
                        getPropertyExternalValue(rstName[i][0],
                                                 rstValue[i][0]));

      // key
      if (rstName[i][0].equals("Name")) {
        ( (HssNamedObject)this).setName(rstValue[i][0]);
        ( (HssNamedObject)this).syncName();
      }
    }
  }

  // sync status
  setState(4);
}



/**
 * Copies each property named by rMOB's class type, reading only its first value, then sets state
 * 4; rMOB must be an HssLeafObject.
 */
void reload(IAPBase rMOB) throws APException {
  // reset all properties
  getComponents().reset(1);

  // sync properties
  IAPClassType aType =
      ((HssLeafObject)rMOB).getMetaClassType();
  for (int i = 0; i < aType.getPropertyTypeCount(); i++) {
    String rstName = aType.getPropertyType(i).getName();
    setPropertyValue0(rstName,
                      ( (IAPPropertiedInstance)rMOB).
                      getPropertyValue(rstName));
  }

  // sync status
  setState(4);
}



void resetPath() {
  m_path = null;
}



/**
 * getPath returns the saved path only on the Ralnetia driver, until resetPath clears it.
 */
void savePath(String rstPath) {
  m_path = rstPath;
}



// --------------------------------------------------
// private section
// --------------------------------------------------
/**
 * getComponents
 */
private HssComponent getComponents() {
  // Created on first use, so an object whose items are never requested holds no cache.
  if (m_components == null) {
    m_components = new HssComponent();
  }

  return m_components;
}



/**
 * createComponentItem
 */
private HssComponentItemInstance createComponentItem(int nType,
    String rstName) throws APException {
  // Null when the class type defines no item of that kind and name; nothing is cached then, so
  // each later lookup asks the class type again.
  HssComponentItemInstance rInst =
      ( (HssClassType)getMetaClassType()).createComponentItemInstance(nType,
      rstName, this);
  if (rInst == null) {
    return null;
  }
  getComponents().setComponentItem(nType, rstName, rInst);

  return rInst;
}



private String createTempFile(InputStream is, String rstExt) throws
    APException {
  try {
    // create temp file
    File temp = File.createTempFile("adm", "." + rstExt);
    FileOutputStream ofs = new FileOutputStream(temp);
    try {
      // copy
      byte[] ab = new byte[4096];
      // Copies in 4096-byte chunks until read returns -1; zero-length reads write nothing.
      for (int n = is.read(ab); n != -1; n = is.read(ab)) {
        if (n > 0) {
          ofs.write(ab, 0, n);
        }
      }

      // close
      is.close();
    } finally {
      ofs.close();
    }
    return temp.getAbsolutePath();
  } catch (Exception exc) {
      exc.printStackTrace();
      // Any failure, including from creating or closing the file, is printed and rethrown as
      // APException with the original message.
      throw new APException(exc.getMessage());
  }
}



private boolean hasNoMetaDataClass() {
  // A non-null parent must be an HssCompositeObject; with no parent the object is never treated as
  // an internal child.
  HssCompositeObject rParent = (HssCompositeObject)getParent();
  if (rParent == null) {
    return false;
  }
  return rParent.isInternalChild(getPathType());
}


// --------------------------------------------------
// static data section
// --------------------------------------------------
static Object lock = new Object();
// delimiter for object("\")
public final static char OBJECT_DELIMITER = '\\';

// delimiter for data("|")
public final static char DATA_DELIMITER = '|';

// delimiters
public final static char[] DELIMITERS = {
OBJECT_DELIMITER, DATA_DELIMITER
};

// escape character("\")
public final static char ESCAPE_CHAR = '\\';



// --------------------------------------------------
// member data section
// --------------------------------------------------
/**
 key value
 */
protected String m_key;
protected String m_oldName = null;

/**
 * Null means getPath rebuilds the path from the parent chain.
 */
protected String m_path = null;


/**
 query key
 */
protected String m_queryKey;


/**
 component cache
 */
private HssComponent m_components = null;

/**
 parent MOB
 */
private IAPBase m_parentObject;

/**
 handle
 */
private Object m_handle = null;


/**
 meta class type
 */
private String m_metaClassTypeName = null;

/**
 path type
 */
private String m_pathType = null;

/**
 state
 */
private int m_state;
}
