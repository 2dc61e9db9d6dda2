package oracle.apps.fnd.search.impl;

import java.io.InputStream;

import oracle.apps.fnd.search.Log;
import oracle.apps.fnd.search.PersistenceFactory;
import oracle.apps.fnd.search.PersistenceManager;
import oracle.apps.fnd.search.PersistenceStrategy;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.meta.AbstractBusinessObject;
import oracle.apps.fnd.search.meta.RelationalSearchableObject;
import oracle.apps.fnd.search.meta.RsoSerializer;
import oracle.apps.fnd.search.meta.impl.RsoCache;
import oracle.apps.fnd.search.util.CacheKey;
import oracle.apps.fnd.search.util.SearchUtil;

/**
 * Persistence manager for RelationalSearchableObject metadata. Each instance works on one linked
 * object, set by setObject() or read(). All instances share the RsoCache singleton.
 */
public class RsoPersistenceImpl implements PersistenceManager {
  public static final String RCS_ID =
    "$Header: RsoPersistenceImpl.java 120.13.12010000.3 2009/04/14 12:41:36 jsmith ship $";
  RelationalSearchableObject _linkedRso = null;

  /**
   * Static, so every instance of this class locks the same monitor around cache access.
   */
  private static final String synchOnThis = "";
  private RsoCache _rsoCache;
  private PersistenceStrategy _strategy;

  public RsoPersistenceImpl() {
    if (_rsoCache == null) {
      _rsoCache = RsoCache.getInstance();
    }
  }

  /**
   * Creates the strategy from the factory on first use. A failure is logged and rethrown as a
   * RuntimeException that carries only the message.
   */
  public PersistenceStrategy getStrategy(SearchContext sCtx) {
    String aboutMethod = "RsoPersistenceImpl getStrategy()";
    SearchUtil.assertNotNull(this, sCtx,
                             aboutMethod + "IllegalArgument null SearchContext");
    Log log = SearchUtil.getLogger(sCtx);
    log.write(this, "Begin " + aboutMethod, Log.STATEMENT);
    // null the first time, the strategy is then created lazily
    if (_strategy == null) {
      try {
        setStrategy(sCtx);
      } catch (Exception e) {
        log.write(this, aboutMethod + ' ' + e.getMessage(), Log.EXCEPTION);
        throw new RuntimeException(e.getMessage());
      }
    }

    log.write(this, "End " + aboutMethod, Log.STATEMENT);
    return _strategy;
  }

  /**
   * Only a RelationalSearchableObject is accepted. It becomes the target of later write() and
   * read() calls.
   */
  public void setObject(AbstractBusinessObject abo) {
    if (!(abo instanceof RelationalSearchableObject)) {
      throw new IllegalArgumentException("Invalid object to set. RelationalSearchableObject expected !");
    }
    _linkedRso = (RelationalSearchableObject)abo;
  }

  /**
   * Always replaces the current strategy with a new "RSO" strategy from the factory.
   */
  public void setStrategy(SearchContext sCtx) {
    String aboutMethod = "RsoPersistenceImpl setStrategy()";
    SearchUtil.assertNotNull(this, sCtx,
                             aboutMethod + "IllegalArgument null SearchContext");
    Log log = SearchUtil.getLogger(sCtx);
    log.write(this, "Begin " + aboutMethod, Log.STATEMENT);
    // get the strategy from the persistence factory
    try {
      _strategy = PersistenceFactory.getStrategy(sCtx, "RSO");
    } catch (Exception e) {
      log.write(this, aboutMethod + ' ' + e.getMessage(), Log.EXCEPTION);
      throw new RuntimeException(e.getMessage());
    }
    log.write(this, "End " + aboutMethod, Log.STATEMENT);
  }

  /**
   * Links the object before writing, so it stays linked after this call returns or throws.
   */
  public synchronized void write(SearchContext searchContext,
                                 AbstractBusinessObject abo, Object[] params,
                                 boolean bumpVersion,
                                 boolean bumpCustomVersion) throws Exception {
    if (!(abo instanceof RelationalSearchableObject)) {
      throw new IllegalArgumentException("RelationalSearchableObject type expected");
    }
    setObject(abo);
    write(searchContext, params, bumpVersion, bumpCustomVersion);
  }

  /**
   * Writes the Metadata for a RelationalSearchableObject
   * through the persistence strategy.
   * Throws exception so that the caller can decide to rollback or not
   * @param sCtx, SearchContext
   * @param bumpVersion boolean
   * @param bumpCustomVersion boolean
   * @param params, params[0] is the write mode (N, P or V)
   * @throws Exception
   */
  public void write(SearchContext sCtx, Object[] params, boolean bumpVersion,
                    boolean bumpCustomVersion) throws Exception {
    String aboutMethod =
      "RsoPersistenceImp write(SearchContext, Object[], boolean, boolean)";
    SearchUtil.assertNotNull(this, sCtx, "RsoPersistenceImpl write()");
    String mode = null;
    Log log = SearchUtil.getLogger(sCtx);
    log.write(this, "Begin " + aboutMethod, Log.STATEMENT);
    // A linked object is required; without one the else branch throws IllegalStateException.
    if (_linkedRso != null) {
      if (params == null || params.length < 1) {
        throw new IllegalArgumentException("Invalid arguments to write() !");
      }
      try {
        // A non-String params[0] fails the cast and is reported as IllegalArgumentException. A
        // null params[0] passes the cast and then fails the mode check as "null".
        mode = (String)params[0];
      } catch (Exception e) {
        log.write(this, aboutMethod + ' ' + "Invalid argument, String type expected",
                  Log.EXCEPTION);
        throw new IllegalArgumentException(e.getMessage());
      }
      if (!"N".equalsIgnoreCase(mode) && !"P".equalsIgnoreCase(mode) &&
          !"V".equalsIgnoreCase(mode)) {
        log.write(this,
                  aboutMethod + ' ' + "Invalid mode to write() : " + mode +
                  "!", Log.EXCEPTION);
        throw new IllegalArgumentException("Invalid mode to write() : " + mode +
                                           "!");
      }
      // Mode V is written first with status P. For example "n" gives "N", "p" gives "P" and "v"
      // gives "P" and then "V".
      String rsoStatus = "V".equalsIgnoreCase(mode) ? "P" : mode.toUpperCase();
      
      // The status is set on the object before the strategy call, so it stays set even if the
      // write throws.
      _linkedRso.setStatus(rsoStatus);
      PersistenceStrategy strategy = getStrategy(sCtx);
      // Strategy arguments: [0] type "RSO", [1] namespace prefix, [2] class name, [3] status.
      Object[] args = new Object[4];
      args[0] = new String("RSO");
      args[1] = new String(RsoSerializer.getNamespacePrefix());
      args[2] = new String(_linkedRso.getClass().getName());
      try {
        // the status is passed to the strategy as the fourth argument
        args[3] = new String(rsoStatus);
        strategy.write(sCtx, _linkedRso, args, bumpVersion, bumpCustomVersion);
        if ("V".equalsIgnoreCase(mode)) {
          // Validity is checked only after the P write, which is not undone here. On failure the
          // object keeps status P and the caller decides about rollback.
          if (!_linkedRso.isMetaDataValid()) {
            // This is a severe error. Pump in the reason to the log
            log.write(this, "Metadata is invalid / incomplete for " +
                      _linkedRso.getDisplayName() + "\n" + "Reason - " +
                      _linkedRso.getMetaDataInvalidReason(), Log.ERROR);
            throw new IllegalStateException("Metadata is invalid / incomplete for " +
                                            _linkedRso.getDisplayName() +
                                            "\n" + "Reason - " +
                                            _linkedRso.getMetaDataInvalidReason());
          }
          rsoStatus = "V";
          
          _linkedRso.setStatus(rsoStatus);
          args[3] = new String(rsoStatus);
          strategy.write(sCtx, _linkedRso, args, bumpVersion, bumpCustomVersion);
        }
      } catch (Exception e) {
        // The failure is logged and rethrown unchanged, so the caller sees the strategy's
        // exception.
        log.write(this,
                  aboutMethod + "exception during write - " + e.getMessage(),
                  Log.EXCEPTION);
        throw e;
      } finally {
          // remove it from the cache, so that the next read loads it again
          CacheKey key = new CacheKey();
          // This key must match the one built in read(): namespace first, then name plus "_" plus
          // null, which concatenates as "null". For example "EMP" gives "EMP_null".
          key.addKeyPart(sCtx.getTargetNameSpace());
          key.addKeyPart(_linkedRso.getName() + "_" + (String)null);
          _rsoCache.remove(key);
      }
    } else {
      throw new IllegalStateException("Object not set for this PM. Use setObject(abo) first !");
    }
    log.write(this, "End " + aboutMethod, Log.STATEMENT);
  }

  /**
   * Reads the Meta Data for a RelationalSearchableObject
   * through the persistence strategy.
   * Throws exception so that the caller can decide to rollback or not
   * @param sCtx, SearchContext
   * @param reload, indicates if the object needs to be reloaded
   * @return abo object
   */
  public AbstractBusinessObject read(SearchContext sCtx,
                                     boolean reload) throws Exception {
    // Reads by the linked object's own name with a null module.
    if (_linkedRso == null) {
      throw new IllegalStateException("Object not set for read operation !");
    }
    SearchUtil.assertNotNull(this, sCtx, "RsoPersistenceImpl read()");
    String boName = _linkedRso.getName();
    return read(sCtx, boName, null, reload);
  }

  /**
   * Reads the Meta Data for a RelationalSearchableObject
   * from the cache or through the persistence strategy.
   * Throws exception so that the caller can decide to rollback or not
   * @param sCtx, SearchContext
   * @param boName Business Object Name
   * @param module module of the object
   * @param reload, indicates if the object needs to be reloaded
   * @return abo object
   */
  public AbstractBusinessObject read(SearchContext sCtx, String boName,
                                     String module,
                                     boolean reload) throws Exception {
    String aboutMethod =
      "RsoPersistenceImpl read(SearchContext, String, String, boolean)";
    SearchUtil.assertNotNull(this, sCtx,
                             aboutMethod + " IllegalArgument null SearchContext");
    SearchUtil.assertNotNull(this, boName,
                             aboutMethod + " IllegalArgument null object name");
    Log log = SearchUtil.getLogger(sCtx);
    log.write(this, "Begin " + aboutMethod, Log.STATEMENT);
    RelationalSearchableObject rso = null;
    // If AF_SEARCH_DISABLE_CACHE is "yes" in any case, every read reloads. The fresh result is
    // still put into the cache.
    String disableCache = System.getProperty("AF_SEARCH_DISABLE_CACHE");
    if ("yes".equalsIgnoreCase(disableCache)) {
      reload = true;
    }
    CacheKey key = new CacheKey();
    key.addKeyPart(sCtx.getTargetNameSpace());
    key.addKeyPart(boName + "_" + (String)null);
    if (!reload) {
      // get and put share a single monitor object
      synchronized (synchOnThis) {
        // not to be reloaded, then go for cache get
        rso = _rsoCache.get(key);
      }
    }
    // On a miss or a reload the object is read from the strategy and replaces any cache entry. A
    // null result fails the assertion before it can be cached.
    if (rso == null) {
      log.write(this, aboutMethod + " cache miss", Log.STATEMENT);
      rso = readXML(sCtx, boName, module);
      SearchUtil.assertNotNull(this, rso, "RsoPersistenceImpl read()");
      synchronized (synchOnThis) {
        _rsoCache.put(key, rso);
      }
    }
    // A new object is created only if none is linked. Either way the linked object, not the cached
    // one, is filled by copy(rso) and returned.
    if (_linkedRso == null) {
      _linkedRso = new RelationalSearchableObject();
      _linkedRso.setRuntimeContext(sCtx);
    }
    _linkedRso.copy(rso);
    log.write(this, "End " + aboutMethod, Log.STATEMENT);
    return _linkedRso;
  }

  /**
   * Deletes the Metadata for a RelationalSearchableObject
   * through the persistence strategy.
   * @param sCtx, SearchContext
   * @param objectName
  */
  public void delete(SearchContext sCtx, String objectName) {
      // A strategy failure is wrapped in a RuntimeException. The cache entry is evicted either
      // way.
      PersistenceStrategy strategy = getStrategy(sCtx);
      try {
          strategy.delete(sCtx, objectName);
      } catch (Exception e) {
          throw new RuntimeException("Error in executing delete SQL " +
                                     e.getMessage());
      } finally {
          // remove it from the cache, so that the next read loads it again
          CacheKey key = new CacheKey();
          key.addKeyPart(sCtx.getTargetNameSpace());
          key.addKeyPart(objectName + "_" + (String)null);
          synchronized (synchOnThis) {
              _rsoCache.remove(key);
          }
      }
  }

  /**
   * Reads the Meta Data for a RelationalSearchableObject
   * through the persistence strategy into a new object.
   * Throws exception so that the caller can decide to rollback or not
   * @param sCtx, SearchContext
   * @param boName
   * @param module
   * @return rso object
   */
  private RelationalSearchableObject readXML(SearchContext sCtx,
                                             String boName,
                                             String module) throws Exception {
    // A fresh object per read keeps the cached instance separate from any linked one.
    RelationalSearchableObject rso = new RelationalSearchableObject();
    rso.setRuntimeContext(sCtx);
    readXML(sCtx, rso, boName, module);
    return rso;
  }



  /**
   * Reads the Meta Data for a RelationalSearchableObject
   * through the persistence strategy into the given object.
   * Throws exception so that the caller can decide to rollback or not
   * @param sCtx, SearchContext
   * @param rso, RelationalSearchableObject
   * @param boName
   * @param module
   */
  private void readXML(SearchContext sCtx, RelationalSearchableObject rso,
                       String boName, String module) throws Exception {
    String aboutMethod =
      "RsoPersistenceImp readXML(SearchContext, RelationalSearchableObject, String, String)";
    Log log = SearchUtil.getLogger(sCtx);
    log.write(this, "Begin " + aboutMethod, Log.STATEMENT);
    PersistenceStrategy strategy = getStrategy(sCtx);

    InputStream objStream, objrelStream;
    // The args array is reused for both reads. args[0] selects the stream, and the status is taken
    // from args[1] only after the second read.
    String[] args = new String[2];
    args[0] = new String("OBJ");
    objStream = strategy.readStream(sCtx, boName, module, args);
    // Only the object definition must be non-null; the OBJREL stream is passed on as returned.
    SearchUtil.assertNotNull(this, objStream,
                             aboutMethod + " null object definition found");
    args[0] = new String("OBJREL");
    objrelStream = strategy.readStream(sCtx, boName, module, args);
    
    // the strategy returns the status in args[1]
    rso.setStatus(args[1]);
    
    RsoSerializer.makeRso(sCtx, rso, objStream, objrelStream);
    log.write(this, "End " + aboutMethod, Log.STATEMENT);
  }
}
