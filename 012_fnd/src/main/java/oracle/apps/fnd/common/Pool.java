package oracle.apps.fnd.common;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.Vector;
import java.util.regex.Pattern;

import oracle.apps.fnd.metadata.DatabaseClass;

/**
 * The Pool class maintains a pool of Poolable objects.  A caller borrows an
 * object from the Pool with borrowObject() and gives it back with
 * returnObject().  Objects not in use are kept on the available list, objects
 * in use on the locked list.  A background pool thread keeps the number of
 * available objects between bufferMin and bufferMax and disposes objects
 * whose borrowing thread has died.
 */
public abstract class Pool implements Runnable, DatabaseClass
{
public static final String RCS_ID =
"$Header: Pool.java 120.13.12010000.3 2010/04/23 23:04:45 jdoe ship $";


/**
 * The class name prefixes all system properties read here.
 */
private static final Class SELF = classForName("oracle.apps.fnd.common.Pool");
public static final String RCS_ID_RECORDED =
   VersionInfo.recordVersion(RCS_ID, SELF);

   /**
    * Signature of the constructor every Poolable class must provide.
    */
   private static final Class[] sParameterTypes =
      {classForName("java.util.Hashtable")};
   private static Hashtable sPoolables = new Hashtable();

   private Vector abandonedObjects = new Vector();   // Abandoned Poolable objects.
   private Vector availableObjects = new Vector();   // Poolable objects not in use.
   private Vector lockedObjects = new Vector();   // Poolable objects in use.
   private int poolSizeCounter  = 0;                 // Number of objects in Pool.


   private int bufferEmptyCounter;     // Number of times buffer has been empty.
   private Hashtable recentObjectAttributes;
                                          // Hash from most recent call to createObject.
   private boolean shutDown;              // Whether the Pool is shut down.

   private int maxNumberObjects;          // Maximum number of objects in Pool.
   private int initNumberObjects;
   private int bufferMin = 5;              // Min. availableObjects buffer wanted.
   private int bufferMax = 50;             // Max. availableObjects buffer wanted.
   private boolean usingDynamicBufferMax = true;
   private long maxWaitTime;           // Milliseconds that Pool waits before
                                          // returning null.

   private int selectionPolicy = SIMPLE;   // Policy for selecting objects from Pool
                                          // availableObjects.

   public static final int USERDEFINED = 0; // Uses userdefinedSelection().
   public static final int SIMPLE = 1; // Takes the first available object.
   public static final int BINARY = 2; // Takes the first object with a non-negative cost.
   public static final int COST = 3;   // Looks for the least-costly object.

   private boolean usePoolThread = true;  // Whether to use polling thread.
   private static boolean s_harvestFlag;   // true unless harvesting is disabled
   static
   {
     String harvestFlag = null;
     try
     {
       harvestFlag = System.getProperty( SELF.getName() + ".harvesting", null );
     }
     catch( Exception e )
     {
       // discard
     }
     // Harvesting stays on unless the property is exactly "false", ignoring case. An unset or
     // unreadable property leaves it on.
     s_harvestFlag = ! "false".equalsIgnoreCase(harvestFlag);
   }

   /** Controls aggressive disposal of abandoned objects.  If true, then
       objects whose borrowing thread has died are disposed whenever they
       are found.  If false, then they are only disposed when the
       MaxNumberObjects Pool size limit is reached.
   */
   public static final boolean s_aggressive_disposal =
     LeakSettings.getMode( LeakSettings.AGGRESSIVE_MODE );

   private final static boolean s_dispose;
   static
   {
     boolean dispose = true;
     try
     {
       String name =  SELF.getName() + ".dispose";
       // Unset means true. Any value other than "true", ignoring case, gives false.
       dispose = Boolean.valueOf(System.getProperty(name,String.valueOf(dispose))).booleanValue();
     }
     catch( Exception e )
     {
       // discard
     }
     s_dispose = dispose;
   }

   private Exception m_shutdownStack;

   // These are used for PoolThread.
   // Default buffer decay interval is 60 seconds. PoolThread resizes the
   // available buffer every 60 seconds when it wakes.
   private static final int defaultBufferDecayInterval = 60;
   private int bufferDecayInterval = defaultBufferDecayInterval;
   private int bufferDecaySize = 1;                      // Buffer elements decayed.

   private Thread poolThread = null;                 // Thread for resizing available buffer.
   private Object poolThreadMonitor = null;          // Used for interthread
                                                     // notification.
   private boolean poolThreadStarted = false;        // True once PoolThread has been started.

   /**
    * Milliseconds per wait slice in borrowObject. It is read from a system property named after
    * this class with the suffix ".userThreadWait", default 500.
    */
   private final int m_userThreadWait =
         Integer.getInteger(SELF.getName() + ".userThreadWait",
                            500).intValue();

   private int restartCounter = 0;               // Number of Pool restarts.
   private Vector waitingThreads = new Vector();     // Threads waiting thru method call.

   private int logLevel;                 // AppsLog level.
   private AppsLog mLog;


   private long creationTime;            // Time when Pool was created.
   private long restartTime;             // Time when Pool was restarted.

   /**
    * Called while fields are initialized, before subclass constructors run, so overrides cannot
    * use subclass fields.
    */
   private PoolEventCodes eventCodes = createEventCodes(); // Codes for Statistics.
   private Statistics statistics;        // Keeps track of Pool statistics.

   /**
    * Constructs a Pool and sets defaults for Pool limits.
    *
    */
   protected Pool()
   {
      String tMethodName = "Pool()";
      log(tMethodName, "Construct new Pool()", Log.PROCEDURE);

      setShutDown(false);
      // Defaults: 60000 ms wait, at most 20 objects.
      setMaxWaitTime(60000);                       // 60 seconds
      setMaxNumberObjects(20);              // 20 objects



      statistics = createStatistics(eventCodes);
      creationTime = restartTime = System.currentTimeMillis();
      // Started last, after limits and statistics are set, since run() reads them.
      startPoolThread();
   }

   /**
    * Returns the class of objects contained by this pool. Must be
    * overridden.
    *
    */
   public abstract Class getPoolableClass() throws ClassNotFoundException;
   /**
    * Shuts down the Pool.  Abandoned and available objects are destroyed;
    * the call fails if objects are still locked.  Waits until no waiting
    * thread is alive.  If pRestart is true, the Pool is restarted
    * afterwards.
    *
    */
   public void shutdown(boolean pRestart) throws PoolException
   {
      String tMethodName = "shutdown(boolean)";
      if (isLoggingEnabled(Log.PROCEDURE))
      {
         log(tMethodName, "START: pRestart = " + pRestart, Log.PROCEDURE);
      }

      boolean tAliveWaitingThreads;
      synchronized (this)
      {
         Poolable tObject = null;

         // Process lost/not returned objects.
         processAbandonedObjects(true);

         // Locked objects whose borrowers are dead were removed and disposed just above. Any
         // remaining live borrower makes the call fail with the Pool still running.
         if ( lockedObjects.size() > 0 )
         {
            throw new PoolException(
               "Cannot shut down pool because it contains locked objects");
         }

         // Find and remove each available object (in a loop) from the
         // availableObjects Vector.
         try
         {
            // destroyAvailableObject removes element 0 on every pass, so the list shrinks until it
            // is empty.
            while ( availableObjects.size() > 0 )
            {
               tObject = (Poolable) availableObjects.elementAt(0);

               // Destroy object.
               destroyAvailableObject(tObject);
            }
         }
         catch (ArrayIndexOutOfBoundsException aioobe)
         {
            throw new PoolException("Exception destroying available objects", aioobe);
         }

         // Borrowers woken by notifyAll see the shut-down state and return null.
         setShutDown(true);

         // Wake all waiting client threads.
         notifyAll();

         // Keep only the first stack of a final shutdown. run() clears it once the Pool is running
         // again.
         if ( !pRestart
         && null == m_shutdownStack )
         {
           m_shutdownStack = new PoolException(
                                    "Here's the stack for who shutdown the Pool." );
         }

         tAliveWaitingThreads = true;
      }
      // The check runs outside the lock so waiting threads can reacquire the monitor and leave
      // wait(). Dead threads left in the list are not counted.
      while ( tAliveWaitingThreads )
      {
         tAliveWaitingThreads = false;
         synchronized (this)
         {
            try
            {
               // For each waitingThreads element, check if thread is alive.
               for ( int i = 0; i < waitingThreads.size(); ++i )
               {
                  // If thread is still alive, continue.
                  if ( ((Thread)waitingThreads.elementAt(i)).isAlive() )
                  {
                     tAliveWaitingThreads = true;
                     break;
                  }
               }
            }
            catch (ArrayIndexOutOfBoundsException aioobe)
            {
               throw new PoolException( "Exception checking for waitingThreads"
                                      , aioobe);
            }
         }
         java.lang.Thread.yield();
      }

      // If restarting, change restartCounter, reset statistics and set various
      // Pool data.
      if ( pRestart )
      {
         synchronized (this)
         {
            // Every object was destroyed above, so the count starts again from zero. Creations
            // still in progress see the changed restartCounter and dispose their object.
            poolSizeCounter = 0;
            ++restartCounter;

            statistics.reInitialize();

            restartTime = System.currentTimeMillis();
            setShutDown(false);
         }

         // Notify PoolThread if PoolThread running.
         if ( poolThread != null )
         {
            // The pool thread sleeps on its monitor while the Pool is shut down and must be woken
            // to resume resizing.
            notifyPoolThread();
         }
      }

      if (isLoggingEnabled(Log.PROCEDURE))
      {
         log(tMethodName, "END: pRestart = " + pRestart + "; restartCounter "
            + restartCounter, Log.PROCEDURE);
      }
   }

   /**
    * Borrows an object from the Pool.  Returns null if no object could be
    * obtained within maxWaitTime or if the Pool is shut down.
    */
   public Poolable borrowObject(Hashtable pAttributes)
      throws PoolException
   {
      String tMethodName = "borrowObject(Hashtable)";
      if (isLoggingEnabled(Log.PROCEDURE))
      {
         log(tMethodName, "START", Log.PROCEDURE);
      }

      // Keep track of time that method starts.
      long tStartTime = System.currentTimeMillis();


      Poolable tObject = null;


      boolean tRemoveLastFlag = false;
      boolean tCreateObjectFlag = false;


      boolean tStartThreadFlag = false;


      int tNumberAvailable = 0;


      int tInitialPoolRestartCount = 0;

      boolean tPoolAtMax = false;

      long tMaxWaitTime = getMaxWaitTime();

      Thread tCurrentThread = Thread.currentThread();


      // Keep trying to get an object until an object has been found or
      // maxWaitTime has expired.
      boolean done = false;
      // The deadline is checked before any selection, so a maxWaitTime of zero or less returns
      // null at once. Unusable objects are destroyed, which frees their slot, and the loop tries
      // again.
      while (!done)
      {
         // If an object has been found.
         if ( tObject != null )
         {
            // Check if the object is usable.
            if ( tObject.isUsable() )
            {
               done = true;
            }
            else
            {
               // Destroy the unusable object.
               destroyLockedObject(tObject);

               // Clear tObject before searching for new object.
               tObject = null;
            }
         }
         else if ((tMaxWaitTime - (System.currentTimeMillis() - tStartTime)) <= 0)
         {
            // If maxWaitTime has expired, return null.
            done = true;
         }
         else
         {
            // Try to select an object based on the selection policy.
            tObject = selectObject(pAttributes);

            // If an object has been found, continue.
            if ( tObject != null )
            {
               continue;
            }
            else
            {
               // Synchronize on this object.
               synchronized (this)
               {
                  // Find number of available objects in the Pool.
                  tNumberAvailable = availableObjects.size();
                  tCreateObjectFlag = false;

                  // If there is no available object to select and
                  // the poolSize is less than maxNumberObjects,
                  // increase the poolSize by 1.
                  if ( poolSizeCounter < getMaxNumberObjects() )
                  {
                     tCreateObjectFlag = true;
                     // The slot is reserved under the lock before createObject runs outside it, so
                     // concurrent borrowers together never reserve more than maxNumberObjects.
                     ++poolSizeCounter;
                     // Statistics.
                     newEvent(eventCodes.BEING_CREATED);

                     // Store restartCounter (for comparison to see if Pool restarted).
                     tInitialPoolRestartCount = restartCounter;
                  }
                  // If the pool is at maximum size, plan to remove an
                  // object in availableObjects.
                  else
                  {
                     // At maximum size, an available object that could not be selected (for
                     // example with no acceptable cost under BINARY or COST) is evicted to make
                     // room. With no available object at all, only the pool thread is woken.
                     tRemoveLastFlag = (tNumberAvailable > 0);
                     if( !tRemoveLastFlag )
                     {
                        // Wake the PoolThread.
                        tStartThreadFlag = true;
                     }
                  }
               }
               if ( tStartThreadFlag )
               {
                  tStartThreadFlag = false;

                  // Notify PoolThread if PoolThread is running.
                  notifyPoolThread();

                  if (isLoggingEnabled(Log.EVENT))
                  {
                    log(tMethodName, "Started pool thread.", Log.EVENT);
                  }
               }
               if ( tCreateObjectFlag )
               {
                  if (tNumberAvailable == 0)
                  {
                     ++bufferEmptyCounter;
                  }
                  if (isLoggingEnabled(Log.EVENT))
                  {
                     log(tMethodName, (tNumberAvailable == 0)
                     ? ("Buffer has been empty " + bufferEmptyCounter + " times")
                     : (tNumberAvailable + " available objects not usable."),
                     Log.EVENT);
                  }

                  try
                  {
                    tObject = createObject(pAttributes);
                  }
                  catch ( PoolException pe )
                  {
                     synchronized (this)
                     {
                       // Give the reserved slot back and wake one waiter so it can try to create.
                       // After a shutdown the counter is left as shutdown set it.
                       if ( ! isShutDown() )
                       {
                         --poolSizeCounter;
                         newEvent(eventCodes.BEING_CREATED, false);
                         newEvent(eventCodes.REQUEST);
                         newEvent(eventCodes.CREATE_FAILED);
                         notify();
                       }
                     }
                     throw pe;
                  }

                  // Try to add Poolable object to lockedObjects. Also
                  // mark that the object has been locked by
                  // setting its borrowingThread to the current thread.
                  synchronized (this)
                  {
                     // createObject ran without the lock. If shutdown or a restart happened
                     // meanwhile, poolSizeCounter no longer counts this object, so it is not
                     // locked into the pool but disposed below, and null is returned.
                     if ( ! isShutDown()
                     && restartCounter == tInitialPoolRestartCount )
                     {
                        lockedObjects.addElement(tObject);
                        tObject.setBorrowingThread(tCurrentThread);

                        newEvent(eventCodes.CREATED);
                        newEvent(eventCodes.BEING_CREATED, false);
                     }
                     else
                     {
                        tCreateObjectFlag = false;
                     }
                  }
                  if ( tCreateObjectFlag )
                  {
                     // Statistics and service-level monitoring.
                     logObjectStat(tObject, "borrowed");
                     logPoolSize();
                  }
                  else
                  {
                     // The object was never counted in the restarted or shut-down pool, so it is
                     // disposed here and never handed out.
                     tObject.dispose();
                     putErrorStackMessage( pAttributes
                                         , new Message("FND", "POOL-SHUTDOWN") );
                     return null;
                  }
               }
               // Try to free room by recovering an abandoned object or by
               // removing the least recently used available object.
               else if ( ! recoverLastAbandonedObject()
               && ( ! tRemoveLastFlag || ! removeLeastRecentlyUsedObject() ))
               {
                  // Wait for a returned object, at most m_userThreadWait
                  // milliseconds at a time.
                  synchronized (this)
                  {
                     if ( ! isShutDown() )
                     {
                        try
                        {
                           // Only wait while maxWaitTime has not expired.
                           if ( (tMaxWaitTime
                                  - (System.currentTimeMillis() - tStartTime)) > 0)
                           {
                              // The thread is listed while it waits so that shutdown() can wait
                              // for it to leave. Waiting at most m_userThreadWait ms at a time
                              // makes the loop recheck the deadline and retry recovery and
                              // creation.
                              waitingThreads.addElement(tCurrentThread);
                              wait(m_userThreadWait);
                              waitingThreads.removeElement(tCurrentThread);
                           }
                        }
                        catch (InterruptedException ie)
                        {
                           // Remove thread from waiting list.
                           waitingThreads.removeElement(tCurrentThread);
                        }
                     }
                     else
                     {
                       putErrorStackMessage( pAttributes
                                           , new Message("FND", "POOL-SHUTDOWN") );
                       return null;
                     }
                  }
                  // After recovering an abandoned object or evicting one, poolSizeCounter is
                  // lower, so the next pass can create an object.
                  continue;
               }
            }
         }
      }

      synchronized (this)
      {
        // Record statistics.
        newEvent(eventCodes.REQUEST);
        if ( tObject != null )
        {
          newEvent(eventCodes.REQUEST_SUCCESSFUL);
        }
        else
        {
          newEvent(eventCodes.REQUEST_TIMED_OUT);
        }
      }

      if ( null == tObject )
      {
        ErrorStack es = getErrorStack(pAttributes);
        if ( null != es )
        {
          Message msg = new Message("FND", "POOL-NO AVAILABLE OBJECTS");
          es.addMessage(msg);
          es.addToken("POOLDATA", String.valueOf(this));
          if ( isLoggingEnabled(Log.UNEXPECTED) )
          {
            log(tMethodName, msg, Log.UNEXPECTED);
          }
        }
      }

      if (isLoggingEnabled(Log.PROCEDURE))
      {
         log(tMethodName, "END", Log.PROCEDURE);
      }

      // Return null or the obtained object.
      return tObject;
   }

   /**
    * Creates an object from the given attributes and returns it to the Pool.
    * Exceptions are logged, not thrown.
    *
    */
   public void returnObject(Hashtable pAttributes)
   {
     String tMethodName = "returnObject(Hashtable)";
     try
     {
       createAvailableObject(pAttributes);
     }
     catch ( PoolException e )
     {
       if (isLoggingEnabled(Log.UNEXPECTED))
       {
         log( tMethodName, e.getWrappedException().getMessage(),
              Log.UNEXPECTED );
       }
     }
   }

   /**
    * Returns a borrowed object to the Pool.  Reusable objects go back on the
    * available list, others are disposed.
    */
   public void returnObject(Poolable pObject)
   {
     String tMethodName = "returnObject(Poolable)";
     if (isLoggingEnabled(Log.PROCEDURE))
     {
        log(tMethodName, "START", Log.PROCEDURE);
     }

     if ( pObject != null
     && ! isShutDown() )
     {
       // Only objects on the locked list are taken back. A second return, or an object already
       // recovered as abandoned, is just logged and not disposed. Nothing is done for null or
       // while shut down.
       boolean tObjectIsLocked;
       synchronized (this)
       {
         tObjectIsLocked = lockedObjects.removeElement(pObject);
       }

       if ( tObjectIsLocked )
       {
         if ( pObject.isReusable() )
         {
           synchronized (this)
           {
             // Returned objects go to the front, where SIMPLE selection takes them first. The end
             // of the list therefore holds the least recently used object, which
             // removeLeastRecentlyUsedObject evicts.
             availableObjects.insertElementAt(pObject, 0);
             notify();
           }
           logObjectStat(pObject, "returned");
         }
         else
         {
           // If pObject is not reusable, destroy the object.
           synchronized (this)
           {
             --poolSizeCounter;
             newEvent(eventCodes.DESTROYED);
             notify();
           }
           pObject.dispose();
           logObjectStat(pObject, "disposed");
         }
         logPoolSize();
       }
       else
       {
         if (isLoggingEnabled(Log.STATEMENT))
         {
            log(tMethodName, "Object not on locked list; object not returned",
               Log.STATEMENT);
         }
       }
     }
     if (isLoggingEnabled(Log.PROCEDURE))
     {
       log(tMethodName, "END", Log.PROCEDURE);
     }
   }

   /**
    * Creates and returns a new object of Poolable type.
    */
   private Poolable createObject(Hashtable pAttributes)
      throws PoolException
   {
      String tMethodName = "createObject(Hashtable)";
      if (isLoggingEnabled(Log.PROCEDURE))
      {
         log(tMethodName, "START", Log.PROCEDURE);
      }

      Poolable tObject = null;

      try
      {
         Class tPoolable = getPoolableClass();
         // The cache is static and shared by all pools, keyed by the Poolable class.
         // getConstructor finds only a public constructor taking a single Hashtable.
         Constructor tConstructor =
           (Constructor)sPoolables.get(tPoolable);
         if (null == tConstructor)
         {
           tConstructor = tPoolable.getConstructor(sParameterTypes);
           sPoolables.put(tPoolable, tConstructor);
         }
         if (isLoggingEnabled(Log.STATEMENT))
         {
           log(tMethodName, String.valueOf(tConstructor), Log.STATEMENT);
         }
         tObject = (Poolable)tConstructor.newInstance(new Object[] {pAttributes});
      }
      catch (InvocationTargetException ite)
      {
         // A PoolException thrown by the Poolable constructor reaches the caller as is. Any other
         // failure is wrapped.
         if (ite.getTargetException() instanceof PoolException)
         {
            throw (PoolException)ite.getTargetException();
         }
         else
         {
            throw new PoolException( "Exception creating new Poolable object."
                                   , ite.getTargetException() );
         }
      }
      catch ( Exception e )
      {
        throw new PoolException( "Exception creating new Poolable object.", e);
      }

      if (tObject == null)
      {
         throw new PoolException("Newly created Poolable object is null.");
      }

      // Statistics and service-level monitoring.
      logObjectStat(tObject, "created");

      // Kept so the pool thread can stock new objects with the attributes of the latest creation.
      recentObjectAttributes = pAttributes;

      if (isLoggingEnabled(Log.PROCEDURE))
      {
         log(tMethodName, "END: " + tObject, Log.PROCEDURE);
      }

      return tObject;
   }

   /**
    * Removes an available object (via the object handle) and destroys it by
    * calling Poolable.dispose().  Sets poolSize parameter.
    */
   private void destroyAvailableObject(Poolable pObject)
   {
      String tMethodName = "destroyAvailableObject(Poolable)";
      if (isLoggingEnabled(Log.PROCEDURE))
      {
         log(tMethodName, "START", Log.PROCEDURE);
      }

      boolean tObjectOnAvailableList = false;

      // Synchronize on this object (Pool object).
      synchronized (this)
      {
         // Only an object actually removed from the list is counted down and disposed, so a
         // repeated call does nothing. dispose() runs after the lock is released.
         if ( availableObjects.removeElement(pObject) )
         {
            tObjectOnAvailableList = true;
            // Decrement the Pool size parameter.
            --poolSizeCounter;
            newEvent(eventCodes.DESTROYED);
         }
      }

      if (tObjectOnAvailableList)
      {
         pObject.dispose();

         // Logging Statistics and service-level monitoring.
         logObjectStat(pObject, "destroyed");
         logPoolSize();
      }
      if (isLoggingEnabled(Log.PROCEDURE))
      {
         log(tMethodName, "END", Log.PROCEDURE);
      }
   }

   /**
    * Removes a locked object and destroys it by
    * calling Poolable.dispose().  Sets poolSize parameter.
    */
   private void destroyLockedObject(Poolable pObject)
   {
      String tMethodName = "destroyLockedObject(Poolable)";
      if (isLoggingEnabled(Log.PROCEDURE))
      {
         log(tMethodName, "START", Log.PROCEDURE);
      }

      boolean tObjectOnLockedList = false;

      // Synchronize on this object (Pool object).
      synchronized (this)
      {
         // Only an object actually removed from the list is counted down and disposed, so a
         // repeated call does nothing.
         if ( lockedObjects.removeElement(pObject) )
         {
            tObjectOnLockedList = true;
            // Decrement the Pool size parameter.
            --poolSizeCounter;
            newEvent(eventCodes.DESTROYED);
         }
      }

      if (tObjectOnLockedList)
      {
         pObject.dispose();

         // Logging Statistics and service-level monitoring.
         logObjectStat(pObject, "destroyed");
         logPoolSize();
      }
      if (isLoggingEnabled(Log.PROCEDURE))
      {
         log(tMethodName, "END", Log.PROCEDURE);
      }
   }

   /**
    * Removes the last available object and destroys the object using
    * Poolable.dispose().
    */
   private boolean removeLeastRecentlyUsedObject()
   {

      String tMethodName = "removeLeastRecentlyUsedObject()";

      if (isLoggingEnabled(Log.PROCEDURE))
      {
         log(tMethodName, "START", Log.PROCEDURE);
      }

      Poolable tLastAvailableObject = null;

      // Set to true once an object has been removed.
      boolean tRemovedObject = false;

      synchronized (this)
      {
         try
         {
            // On an empty list lastElement throws NoSuchElementException, and the method returns
            // false.
            tLastAvailableObject = (Poolable) availableObjects.lastElement();

            // Removes last element of availableObjects (least-recently-used object).
            availableObjects.removeElementAt(availableObjects.size() - 1);

            // Decrement poolSizeCounter to signal that the object is removed
            // from the Pool.
            --poolSizeCounter;

            newEvent(eventCodes.DESTROYED);

            // Evictions by the pool thread and by borrowers are counted separately.
            if ( Thread.currentThread() == poolThread )
              // if run by PoolThread.
            {
              newEvent(eventCodes.DESTROYED_BY_THREAD);
            }
            else
            {
              newEvent(eventCodes.AVAILABLE_REMOVED);
            }

            // Set flag to true if remove succeeds.
            tRemovedObject = true;
         }  // If the vector is empty, return false.
         catch (NoSuchElementException nsee)
         {
            tRemovedObject = false;
         }
         catch (ArrayIndexOutOfBoundsException aioobe)
         {
            tRemovedObject = false;
         }
      }
      if (tRemovedObject)
      {
         if (tLastAvailableObject != null)
         {
            tLastAvailableObject.dispose();
         }
         else if (isLoggingEnabled(Log.ERROR))
         {
            // Log the event.
            log(tMethodName, "Removed null object from available list.",
                Log.ERROR);
         }
         // Logging Statistics and service-level monitoring.
         logObjectStat(tLastAvailableObject, "destroyed");
         logPoolSize();
      }

      if (isLoggingEnabled(Log.PROCEDURE))
      {
         log(tMethodName, "END: returning " + tRemovedObject,
             Log.PROCEDURE);
      }

      return tRemovedObject;
   }

   /**
    * Returns the number of objects harvested from the available list.
    * Called from resize() when harvesting is enabled.
    */
   protected int harvestObjects()
   {
     return 0;
   }

   /**
    * Returns a harvested object; none by default.
    */
   protected Poolable harvestObject()
   {
     return null;
   }

   /**
    * Removes locked objects whose borrowing thread has died and records them
    * as abandoned.  Sets poolSize parameter.  The removed objects are
    * disposed if aggressive disposal is on, if always is true or if the
    * pool is at its maximum size.  Returns the number of disposed objects.
    *
    */
   private int processAbandonedObjects(boolean always)
                              throws PoolException
   {
     String tMethodName = "processAbandonedObjects(boolean)";
     if ( isLoggingEnabled(Log.PROCEDURE) )
     {
        log(tMethodName, "START", Log.PROCEDURE);
     }

     Poolable tObject = null;

     int tNumberRecovered = 0;
     // Stores abandoned objects.
     Vector tAbandonedObjects = new Vector();

     Throwable tThrowable = null;

     synchronized (this)
     {
       try
       {
         // Process all objects in lockedObjects buffer.
         for ( int i = 0; i < lockedObjects.size(); ++i )
         {
           tObject = (Poolable)lockedObjects.elementAt(i);

           // Objects with no borrowing thread set are never treated as abandoned.
           Thread t = tObject.getBorrowingThread();
           // If borrowingThread has died...
           if ( t != null
             && ( ! t.isAlive() ))
           {
             // ... remove the object from the locked list.
             lockedObjects.removeElementAt(i);
             // The object leaves the pool count now, whether or not it is disposed below. Its
             // reference is kept in the abandoned list.
             --poolSizeCounter;
             newEvent(eventCodes.DESTROYED);
             newEvent(eventCodes.ABANDONED);
             tAbandonedObjects.addElement(tObject);
             processAbandonedObject(tObject);

             // Caught up with removing the element, subtract i so for-loop runs on
             // same element.
             --i;
           }
         }
       }
       catch (ArrayIndexOutOfBoundsException aioobe)
       {
         tThrowable = aioobe;
       }
     }

     if ( tThrowable != null )
     {
       log( tMethodName, tThrowable );
     }

     // Without aggressive disposal or always, dead borrowers' objects are disposed only when the
     // pool is full. Otherwise they are just dropped from the pool.
     if ( s_aggressive_disposal
     || always
     || poolSizeCounter == getMaxNumberObjects() )
   {
     try
     {
       // Dispose the abandoned objects.
       for ( int i = 0; i < tAbandonedObjects.size(); ++i )
       {
         tObject = (Poolable)tAbandonedObjects.elementAt(i);
         try
         {
           tObject.dispose();
           ++tNumberRecovered;
         }
         catch(Exception e)
         {
           log(tMethodName, e);
         }
         logObjectStat(tObject, "removed because abandoned");
       }
     }
     catch (ArrayIndexOutOfBoundsException aioobe)
     {
        log(tMethodName, aioobe);
     }
   }

   if (isLoggingEnabled(Log.PROCEDURE))
   {
      log(tMethodName, "END", Log.PROCEDURE);
   }
   return tNumberRecovered;
}

   /**
    * Removes the last locked object whose borrowing thread has died, records
    * it as abandoned and disposes it.  Sets poolSize parameter.
    */
   private boolean recoverLastAbandonedObject()
                              throws PoolException
   {
     String tMethodName = "recoverLastAbandonedObject()";

     if (isLoggingEnabled(Log.PROCEDURE))
     {
        log(tMethodName, "START", Log.PROCEDURE);
     }

     Poolable tObject = null;
     boolean tRecoveredObject = false;

     Throwable tThrowable = null;

     synchronized (this)
     {
       try
       {
         // Search the lockedObjects buffer from the end for an object
         // whose borrowingThread is dead.
         for ( int i = lockedObjects.size() - 1; 0 <= i; --i )
         {
           // The search starts from the end, so the most recently locked dead borrower is
           // recovered first. At most one object is recovered per call.
           tObject = (Poolable)lockedObjects.elementAt(i);

           Thread t = tObject.getBorrowingThread();
           // If borrowingThread has died...
           if ( t != null
             && ( ! t.isAlive() ))
           {
             // ... move the object from the lockedObjects list to
             // the abandonedObjects list.
             lockedObjects.removeElementAt(i);
             --poolSizeCounter;
             newEvent(eventCodes.DESTROYED);
             newEvent(eventCodes.ABANDONED);
             processAbandonedObject(tObject);
             tRecoveredObject = true;
             break;
           }
         }
       }
       catch (ArrayIndexOutOfBoundsException aioobe)
       {
         tThrowable = aioobe;
       }
     }

     if ( tThrowable != null )
     {
       log( tMethodName, tThrowable );
     }

   // Dispose the recovered object.
   if (  tRecoveredObject
   && tObject != null)
   {
     logObjectStat(tObject, "removed because abandoned");
     logPoolSize();
     // This object is always disposed, whatever the aggressive disposal setting.
     tObject.dispose();
   }

     if (isLoggingEnabled(Log.PROCEDURE))
     {
       log(tMethodName, "END: returning " + tRecoveredObject, Log.PROCEDURE);
     }

     return tRecoveredObject;
   }

   /**
    * Selects an available object of Poolable type if one exists.
    */
   private Poolable selectObject(Hashtable pAttributes)
                  throws PoolException
   {

      Poolable tObject = null;

      boolean tSelectObjectFlag = false;

      // Synchronize on this object (Pool object).
      synchronized (this)
      {
         // If Pool has shut down, select nothing.
         if ( isShutDown() )
         {
           // Signal that no Poolable object available.
           putErrorStackMessage(pAttributes, new Message("FND", "POOL-SHUTDOWN"));
           return null;
         }

         // Now check if objects available.
         tSelectObjectFlag = (availableObjects.size() > 0);
      }

      // If there are objects that are available, choose an available object.
      if ( tSelectObjectFlag )
      {
         // Switch over the selection policy currently in use.
         switch ( getSelectionPolicy() )
         {
            case USERDEFINED:
               tObject = userdefinedSelection(pAttributes);
               break;

            // selectionPolicy is SIMPLE by default.
            case SIMPLE:
               tObject = firstAvailableObject(pAttributes);
               break;

            case BINARY:
               // Find first object with a non-negative initialization cost.
               tObject = firstInitializableObject(pAttributes);
               break;

            case COST:
               tObject = costBasedSelection(pAttributes);
               break;

            default:
               throw new PoolException("Selection policy is not valid.");
         }

         // If initialization fails, the object goes back to the end of the available list and the
         // exception propagates out of borrowObject.
         if ( tObject != null )
         {
            // Call the initialize method on the newly-selected object.
            if ( ! tObject.initialize(pAttributes) )
            {
               // Put tObject back in the availableObjects list, remove tObject
               // from lockedObjects Vector.
               synchronized (this)
               {
                  lockedObjects.removeElement(tObject);
                  availableObjects.addElement(tObject);
                  notify();
               }
               throw new PoolException("Object initialization failed.");
            }

            // Statistics and service-level monitoring.
            logObjectStat(tObject, "borrowed");
            logPoolSize();
         }
      }
      return tObject;
   }

   /**
    * Selection method for the USERDEFINED policy; subclasses may override
    * it.
    */
   protected Poolable userdefinedSelection(Hashtable pAttributes)
      throws PoolException
   {
      // Emulate SIMPLE as default.
      return firstAvailableObject(pAttributes);
   }

   /**
    * This method is used in selectObject() to select an available object and
    * remove that object from the availableObjects Vector, then move that
    * object to the lockedObjects Vector.
    */
   private Poolable firstAvailableObject(Hashtable pAttributes)
      throws PoolException
   {

      Poolable tObject = null;

      // Call notify() on the PoolThread if the buffer goes below minimum.
      boolean tBufferLow = false;

      try
      {
         // Synchronize on this object (Pool object).
         synchronized (this)
         {
            // Check if Pool is shut down.
            if ( isShutDown() )
            {
              // Signal that no Poolable object available.
              putErrorStackMessage( pAttributes, new Message( "FND"
                                                            , "POOL-SHUTDOWN"));
              tObject = null;
              return null;
            }

            // Get first available object and place it in the lockedObjects.
            if ( availableObjects.size() > 0 )
            {
              tObject = (Poolable) availableObjects.elementAt(0);
              availableObjects.removeElement(tObject);
              lockedObjects.addElement(tObject);

              // Computed under the pool lock. The pool thread is notified after the lock is
              // released, so the Pool and monitor locks are never held together here.
              tBufferLow = isBelowBufferMin();

              // Set the borrowing thread (the current thread)
              // on the Poolable object.
              tObject.setBorrowingThread(Thread.currentThread());
            }
         }
      }
      catch (ArrayIndexOutOfBoundsException aioobe)
      {
         throw new PoolException("Exception getting first available object.",
                                 aioobe);
      }

      // PoolThread should be notified.
      if ( tBufferLow )
      {
         notifyPoolThread();
      }

      return tObject;

   }

   /**
    * Finds the first object that has a non-negative initialization cost value
    * and returns this object.
    */
   private Poolable firstInitializableObject(Hashtable pAttributes)
                                               throws PoolException
   {
     Poolable tObject = null;

     // Call notify() on the PoolThread if the buffer goes below minimum.
     boolean tBufferLow = false;

     try
     {
       // Synchronize on this object (Pool object).
       synchronized (this)
       {
         // Check if Pool is shut down.
         if ( isShutDown() )
         {
           // Signal that no Poolable object available.
           putErrorStackMessage(pAttributes, new Message("FND", "POOL-SHUTDOWN"));
           tObject = null;
           return null;
         }

         // Get first initializable object and place it in the lockedObjects.
         int i = 0;
         while ( i < availableObjects.size() )
         {
           tObject = (Poolable)availableObjects.elementAt(i);

           // A negative cost means the object cannot serve these attributes, and it is skipped.
           if ( tObject.initializationCost(pAttributes) < 0 )
           {
             tObject = null;
             ++i;
           }
           else
           {
             // Move the object from available to locked objects list.
             availableObjects.removeElement(tObject);
             lockedObjects.addElement(tObject);

             tBufferLow = isBelowBufferMin();

             // Set the borrowing thread (the current thread)
             // on the Poolable object.
             tObject.setBorrowingThread(Thread.currentThread());
             break;
           }
         }
       }
     }
     catch (ArrayIndexOutOfBoundsException aioobe)
     {
       throw new PoolException("Exception getting first initializable object", aioobe);
     }

     // PoolThread should be notified.
     if ( tBufferLow )
     {
       notifyPoolThread();
     }

     return tObject;
   }

   /**
    * This selection method finds the object with the lowest non-negative
    * initializationCost().  An object with zero cost is taken at once.
    */
   private Poolable costBasedSelection(Hashtable pAttributes)
                                           throws PoolException
   {

     String tMethodName = "costBasedSelection(Hashtable)";
     Poolable tObject = null;
     Poolable tCurrentObject = null;

     int tCost = -1;
     int tMinimumCost = Integer.MAX_VALUE;

     // Call notify() on PoolThread if the buffer goes below minimum.
     boolean tBufferLow = false;

     try
     {
       // Synchronize on this object (Pool object).
       synchronized (this)
       {
         // Check if Pool is shut down.
         if ( isShutDown() )
         {
            // Signal that no Poolable object available.
            putErrorStackMessage(pAttributes, new Message("FND", "POOL-SHUTDOWN"));
            tObject = null;
            return null;
         }

         for ( int i = 0; i < availableObjects.size(); ++i )
         {
           tCurrentObject = (Poolable)availableObjects.elementAt(i);
           // Zero cost wins at once, ties keep the earlier object (strict <), and negative costs
           // are skipped. If every cost is negative, null is returned.
           tCost = tCurrentObject.initializationCost(pAttributes);

           // If tCost == 0, this is the minimum possible cost.
           // Break from loop and use tCurrentObject immediately.
           if ( tCost == 0 )
           {
             tObject = tCurrentObject;
             break;
           }
           // If tCost > 0 and below minimum cost, update tMinimumCost and tObject.
           if ( tCost > 0
           && tCost < tMinimumCost )
           {
             tMinimumCost = tCost;
             tObject = tCurrentObject;
           }
            // If tCost is negative, or not below the minimum, continue loop.
         }

         // If an object has been found, lock it.
         if ( tObject != null )
         {
           // Put tObject on the locked list.
           availableObjects.removeElement(tObject);
           lockedObjects.addElement(tObject);

           tBufferLow = isBelowBufferMin();

           // Indicate that the object has been locked by setting its
           // borrowingThread to the client thread (the current thread).
           tObject.setBorrowingThread(Thread.currentThread());
         }
       }
     }
     catch (ArrayIndexOutOfBoundsException aioobe)
     {

        // Log the event.
        if (isLoggingEnabled(Log.ERROR))
        {
           log(tMethodName, "Exception getting lowest-cost object: "
               + aioobe.toString(), Log.ERROR);
        }

        // Lock whatever object was found previously.
        synchronized (this)
        {
           // If the scan fails, the cheapest object found so far is still locked and returned.
           if ( tObject != null )
           {
              // Put tObject on the locked list.
              availableObjects.removeElement(tObject);
              lockedObjects.addElement(tObject);

              tBufferLow = isBelowBufferMin();

              // Indicate that the object has been locked by setting its
              // borrowingThread to the client thread.
              tObject.setBorrowingThread(Thread.currentThread());
           }
        }
     }

     // PoolThread should be notified.
     if ( tBufferLow )
     {
       notifyPoolThread();
     }

     return tObject;
   }

   /**
    * Instantiates the Pool monitoring thread.
    */
   private void startPoolThread()
   {
      String tMethodName = "startPoolThread()";
      if (isLoggingEnabled(Log.PROCEDURE))
      {
         log(tMethodName, "BEGIN", Log.PROCEDURE);
      }
      // The monitor must exist before start(), since run() synchronizes on it immediately.
      poolThread = new Thread(this);

      // Try to run at non-critical priority
      try
      {
         // Daemon, so the thread never keeps the JVM alive. A SecurityException leaves the default
         // settings.
         poolThread.setDaemon(true);
         poolThread.setPriority(Thread.MIN_PRIORITY);
      }
      catch (SecurityException se)
      {
         // For now we keep going
      }

      // Instantiate poolThreadMonitor.
      poolThreadMonitor = new PoolThreadMonitor();

      // Start poolThread.
      poolThread.start();

      // Update poolThreadStarted flag.
      poolThreadStarted = true;
   }

   /**
    *  Keeps the available buffer within the desired limits.  Run by the
    *  pool thread started in startPoolThread().
    */
   public void run()
   {
      String tMethodName = "run()";
      if (isLoggingEnabled(Log.PROCEDURE))
      {
         log(tMethodName, "BEGIN", Log.PROCEDURE);
      }

      // Loop forever.  While the Pool is not shut down, resize the buffer
      // periodically.  Otherwise, wait until notified.
      while (true)
      {
         // While shut down, or before poolThreadStarted is set, the thread blocks on the monitor
         // until notifyPoolThread().
         if ( isShutDown() || ! poolThreadStarted )
         {

            // Wait until notified.
            synchronized (poolThreadMonitor)
            {
               try
               {
                  if (isLoggingEnabled(Log.STATEMENT))
                  {
                     log(tMethodName, "Waiting until notified.",
                         Log.STATEMENT);
                  }
                  poolThreadMonitor.wait();
                  if (isLoggingEnabled(Log.STATEMENT))
                  {
                     log(tMethodName, "Notified to continue.", Log.STATEMENT);
                  }
               }
               catch (InterruptedException ie)
               {
                  if (isLoggingEnabled(Log.PROCEDURE))
                  {
                     log(tMethodName, "END", Log.PROCEDURE);
                  }
               }
            }
         }
         else
         {
            // Clear the stored shutdown stack.
            if ( null != m_shutdownStack )
            {
              m_shutdownStack = null;
            }


            // Compute tBufferMax in case using dynamicBufferMax.
            int tBufferMax =
            (usingDynamicBufferMax)
            ? (getDynamicBufferMax(bufferMin, bufferMax, poolSizeCounter))
            : (bufferMax);

            // Try to resize the availableObjects Vector of Poolable objects.
            resize( true, // expand if available < min
                    true, // shrink if available > max
                    bufferMin,
                    tBufferMax,
                    bufferDecaySize,
                    null );

            // Wake all waiting threads.
            synchronized (this)
            {
               // Objects stocked by resize() may satisfy borrowers waiting on the Pool monitor.
               notifyAll();
            }

            // Catch any InterruptedExceptions.
            try
            {
               // Log the event.
               if (isLoggingEnabled(Log.STATEMENT))
               {
                  log(tMethodName, "Waiting for " + bufferDecayInterval
                      + " seconds.", Log.STATEMENT);
               }

               // Wait until bufferDecayInterval seconds expire or until
               // notified.
               synchronized (poolThreadMonitor)
               {
                  // A bufferDecayInterval of 0 gives wait(0), which sleeps until notified.
                  poolThreadMonitor.wait(bufferDecayInterval * 1000);
               }
            }
            catch (InterruptedException ie)
            {
               if (isLoggingEnabled(Log.PROCEDURE))
               {
                  log(tMethodName, "Interrupted while waiting",
                      Log.PROCEDURE);
               }
            }
            if (isLoggingEnabled(Log.STATEMENT))
            {
               log(tMethodName, "Continuing.", Log.STATEMENT);
            }
         }
      }
   }
   /**
    *  Returns the dynamic buffer max: pBufferMaxPercent percent of
    *  pPoolSize plus pBufferMin.
    */

   public final int getDynamicBufferMax( int pBufferMin
                                    , int pBufferMaxPercent
                                    , int pPoolSize )
   {
      // The percentage applies to the current pool size and is truncated after the float division.
      // With bufferMin 5, 50 percent and a pool of 20 objects: 50 * 20 / 100 = 10, plus 5 gives
      // 15.
      return (int) (pBufferMaxPercent * pPoolSize / 100.0F) + pBufferMin;
   }

   /**
    * Removes extra objects from or stocks objects in availableObjects
    * Vector. Returns the number of objects created (positive) or
    * removed (negative).
    */
   public int resize( boolean pStock
                    , boolean pShrink
                    , int pMinimum
                    , int pMaximum
                    , int pDecaySize
                    , Hashtable pAttributes )
   {
      String tMethodName = "resize(boolean,boolean,int,int,int,Hashtable)";
      if (isLoggingEnabled(Log.PROCEDURE))
      {
         log(tMethodName, "BEGIN", Log.PROCEDURE);
      }

      // Determine and remove abandoned objects
      processAbandonedObjects(false);

      Hashtable tAttr = pAttributes;
      int tBufferSize =  availableObjects.size();
      int tDeltaMin = tBufferSize - pMinimum;
      int tDeltaMax = tBufferSize - pMaximum;
      int tNumber = 0;

       // Log the event.
      if (isLoggingEnabled(Log.STATEMENT))
      {
         log("resize()", "Buffer size = " + tBufferSize, Log.STATEMENT);
      }


      if ( s_harvestFlag )
      {
        harvestObjects();
      }

      // Any negative limit disables both shrinking and stocking. Shrinking takes precedence over
      // stocking.
      if ( pMinimum >= 0
      && pMaximum >= 0
      && pDecaySize >= 0 )
      {
         // If the buffer is above the maximum, remove available objects.
         if ( pShrink
         && tDeltaMax > 0 )
         {
            // At most pDecaySize objects are removed per call. With 12 available, a maximum of 8
            // and decay size 1, one object goes per interval.
            int tMinDelta = Math.min( tDeltaMax, pDecaySize );
            for ( int i = 0; i < tMinDelta; ++i )
            {
               if ( removeLeastRecentlyUsedObject() )
               {
                  // Log the event.
                  if (isLoggingEnabled(Log.STATEMENT))
                  {
                     log(tMethodName, "Deleted available object.",
                         Log.STATEMENT);
                  }

                  --tNumber;

                  // Stop once the maximum has been reached.
                  if ( ! continueResizeLoop(tDeltaMax, pMaximum) )
                  {
                     break;
                  }
               }
               else
               {
                  break;
               }
            }
         }
         // If the buffer is below the minimum, create available objects.
         else if ( pStock
         && tDeltaMin < 0 )
         {
            // Without attributes from a caller or from a past creation, createAvailableObject
            // returns false and nothing is stocked.
            if ( tAttr == null )
            {
               tAttr = recentObjectAttributes;
            }
            while ( true )
            {
               try
               {
                 if ( createAvailableObject(tAttr) )
                 {
                   // Log the event.
                   log(tMethodName, "Created available object.", Log.STATEMENT);
                   ++tNumber;
                 }
                 else
                 {
                   break;
                 }
               }
               catch ( PoolException pe )
               {
                 // Failing attributes are dropped so later passes do not retry them until a new
                 // createObject succeeds.
                 recentObjectAttributes = null;
                 break;
               }

               // Stop once the minimum has been reached.
               if ( ! continueResizeLoop(tDeltaMin, pMinimum) )
               {
                  break;
               }
            }
         }
      }

      if (isLoggingEnabled(Log.PROCEDURE))
      {
         log(tMethodName, "END: returning " + tNumber, Log.PROCEDURE);
      }

      return tNumber;
   }

   private boolean continueResizeLoop( int pDelta, int pTargetSize )
   {
     // Continue while the buffer size has neither reached nor crossed the
     // target.
     int tNewDelta = availableObjects.size()
                   - pTargetSize;
     // Continue only while the buffer is still on the side of the target where it started. For
     // stocking with target 5 from 2 available (pDelta -3): sizes 3 and 4 give -2 and -1 and
     // continue, and size 5 gives 0 and stops. If returned objects push the size to 6 (+1), the
     // sign no longer matches pDelta and the loop stops. Shrinking works the same way with a
     // positive pDelta.
     return tNewDelta != 0
            &&
         (tNewDelta <= 0 || pDelta >= 0)
            &&
         (tNewDelta >= 0 || pDelta <= 0)
         ;
}




   /**
    * Indicates whether the buffer availableObjects contains fewer objects
    * than bufferMin.
    */
   public final boolean isBelowBufferMin()
   {
      // Return true if buffer goes below min.
      return availableObjects.size() < bufferMin;
   }

   /**
    * Notifies PoolThread to resume its activity.
    */
   private final void notifyPoolThread()
   {
     // Synchronized on poolThreadMonitor.
     synchronized (poolThreadMonitor)
     {
       // Wake PoolThread if needed.
       poolThreadMonitor.notify();
     }
   }

   /**
    * Creates an object and adds it to the available list.  Returns true if
    * created, or false if not created.  Sets poolSizeCounter to new value.
    *
    */
   private boolean createAvailableObject(Hashtable pAttributes)
                                              throws PoolException
   {
     // Used in logging.
     String tMethodName = "createAvailableObject(Hashtable)";
     if (isLoggingEnabled(Log.PROCEDURE))
     {
       log(tMethodName, "BEGIN", Log.PROCEDURE);
     }

     boolean tCreateObjectFlag = false;
     Poolable tObject = null;

     // Remember pool's restart count to detect a restart during creation.
     int tInitialPoolRestartCount = 0;

     // Cannot stock without attributes.
     if ( pAttributes != null )
     {
        // Check if Pool is at capacity, and if so, process abandoned objects.
        if ( ! s_aggressive_disposal
        && poolSizeCounter == getMaxNumberObjects() )
        {
          processAbandonedObjects(false);
        }

        // Synchronize on this object (Pool object).
        synchronized (this)
        {
           // If Pool size is less than maximum, create a new
           // buffer Poolable object.
           if ( poolSizeCounter < getMaxNumberObjects() )
           {
              tCreateObjectFlag = true;
              // Increment the Pool size parameter.
              ++poolSizeCounter;
              newEvent(eventCodes.BEING_CREATED);
              tInitialPoolRestartCount = restartCounter;
           }
        }
     }

     if ( tCreateObjectFlag )
     {
        try
        {
           tObject = createObject(pAttributes);
        }
        catch ( PoolException pe )
        {
          synchronized (this)
          {
            if ( ! isShutDown() )
            {
              --poolSizeCounter;
              newEvent(eventCodes.BEING_CREATED, false);
              if ( Thread.currentThread() == poolThread )
              {
                newEvent(eventCodes.CREATE_FAILED_BY_THREAD);
              }
              notify();
            }
          }
          throw pe;
        }

        // Append the new Poolable object to the availableObjects list unless
        // the Pool has been shut down or restarted meanwhile.
        synchronized (this)
        {
          if ( ! isShutDown()
          && restartCounter == tInitialPoolRestartCount )
          {
            // Stocked objects go to the end of the list, behind recently returned ones.
            availableObjects.addElement(tObject);

            newEvent(eventCodes.BEING_CREATED, false);
            newEvent(eventCodes.CREATED);
            if ( Thread.currentThread() == poolThread )
            {
              newEvent(eventCodes.CREATED_BY_THREAD);
            }
            notify();
          }
          else
          {
            tCreateObjectFlag = false;
          }
        }
        if ( ! tCreateObjectFlag )
        {
          // Created during a shutdown or restart, the object is not counted and is disposed.
          tObject.dispose();
        }
     }
     return tCreateObjectFlag;
   }

   /**
    * Logs service-level monitoring info for objects destroyed, returned
    * or created.
    */
   protected void logObjectStat( Poolable pObject, String pLogMessage )
   {
      String tMethodName = "logObjectStat(Poolable,String)";
      if (isLoggingEnabled(Log.STATEMENT))
      {
        log(tMethodName, "Pool object " + pObject + " " + pLogMessage, Log.STATEMENT);
      }
   }
   /**
    * Logs service-level monitoring info for the Pool overall.
    */
   protected void logPoolSize()
   {
     String tMethodName = "logPoolSize()";
     if (isLoggingEnabled(Log.STATEMENT))
     {
       // Get pool size (array: available objects and locked objects).
       int[] tPoolSize = getPoolSize();

       // Log the event.
       log(tMethodName, "Number of available objects: " + tPoolSize[0]
         + "; Number of locked objects: " + tPoolSize[1], Log.STATEMENT);
     }
   }
   /**
    * Sets the logging level of the Pool.
    */
   protected void setLogLevel( int pLogLevel )
   {
      logLevel = pLogLevel;
   }

   /**
    * Returns the logging level of the Pool.
    */
   protected int getLogLevel()
   {
      return logLevel;
   }

   /**
    * Sets whether the Pool is shut down.
    */
   private void setShutDown(boolean pShutDown)
   {
      shutDown = pShutDown;
   }

   /**
    * Returns shutDown boolean, which is false by default.
    */
   public synchronized boolean isShutDown()
   {
      return shutDown;
   }

   /**
    * Sets maximum number of objects to create in Pool (set to 20 by default).
    */
   public void setMaxNumberObjects(int pMaxNumberObjects)
   {
      maxNumberObjects = pMaxNumberObjects;
   }

   /**
    * Returns maximum number of objects to create.
    */
   public int getMaxNumberObjects()
   {
      return maxNumberObjects;
   }

   /**
    * For setting buffer's minimum limit of usable objects available at any
    * time.
    */
   public void setBufferMin(int pBufferMin)
   {
      bufferMin = pBufferMin;
   }

   /**
    * For getting value of minimum limit of usable objects available.
    */
   public int getBufferMin()
   {
      return bufferMin;
   }

   /**
    * Parse max number of available objects.  A trailing "%" makes the
    * value a percentage of the pool size.
    */
   public void setBufferMax( String pBufferMax )
   throws IllegalArgumentException
   {
     if ( pBufferMax == null )
     {
       throw new IllegalArgumentException("pBufferMax is null");
     }

     String pMaxValue = pBufferMax;
     boolean pDynamic = false;

     // "25%" sets a dynamic maximum of 25 percent of the pool size, and "25" sets a fixed maximum
     // of 25. Text that does not parse as an int is rejected.
     if ( pBufferMax.endsWith("%") )
     {
       pDynamic = true;
       pMaxValue = pBufferMax.substring(0,pBufferMax.lastIndexOf("%"));
     }

     int pMax;

     try
     {
       pMax = Integer.parseInt(pMaxValue);
     }
     catch ( NumberFormatException nfe )
     {
       throw new IllegalArgumentException("pBufferMax: "+pBufferMax);
     }

     usingDynamicBufferMax = pDynamic;
     bufferMax = pMax;
   }

   /**
    * Returns whether bufferMax is a percentage of the pool size.
    */
   public boolean getUsingDynamicBufferMax()
   {
     return usingDynamicBufferMax;
   }

   /**
    * Returns maximum number of available objects allowed, followed by a
    * percentage sign if it is dynamic.
    */
   public String getBufferMax()
   {
     // A dynamic value of 50 is returned as "50%", the form setBufferMax accepts.
     return String.valueOf(bufferMax)
          + (usingDynamicBufferMax
            ? "%"
            : "");
   }

   /**
    * Returns the maximum number of available objects allowed for the
    * current pool size.
    */
   public synchronized int getBufferMaxNow()
   {
     if ( ! getUsingDynamicBufferMax() )
     {
       return bufferMax;
     }
     // Dynamic maximum for the current pool size, for example 5 + 50% of 20 = 15.
     return getDynamicBufferMax( bufferMin, bufferMax, poolSizeCounter );
   }

   /**
    * Sets maximum number of objects to remove in one resize.
    */
   public void setBufferDecaySize(int pBufferDecaySize)
   {
      bufferDecaySize = pBufferDecaySize;
   }

   /**
    * Returns maximum number of objects to remove without checking if min has
    * been reached.
    */
   public int getBufferDecaySize()
   {
      return bufferDecaySize;
   }

   /**
    * Sets number of seconds to wait between PoolThread attempts to remove
    * objects from the availableObjects Vector.
    */
   public void setBufferDecayInterval( int pBufferDecayInterval )
   {
      // Negative values are rejected because the interval is passed, multiplied by 1000, to
      // Object.wait, which rejects negative timeouts.
      if ( pBufferDecayInterval < 0 )
      {
         throw
         new IllegalArgumentException("pBufferDecayInterval value is negative.");
      }

      bufferDecayInterval = pBufferDecayInterval;
   }

   /**
    * Returns number of seconds to wait between PoolThread attempts to remove
    * objects from the availableObjects Vector.
    */
   public int getBufferDecayInterval()
   {
      return bufferDecayInterval;
   }

   /**
    * Sets maximum number of milliseconds Pool waits before returning null
    * Poolable.
    */
   public synchronized void setMaxWaitTime(long pMaxWaitTime)
   {
      maxWaitTime = pMaxWaitTime;
   }

   /**
    * Returns number of milliseconds Pool waits.
    */
   public synchronized long getMaxWaitTime()
   {
      return maxWaitTime;
   }

   /**
    * Sets selection policy used to select an object from the Pool.
    */
   public void setSelectionPolicy(int pSelectionPolicy)
   {
      selectionPolicy = pSelectionPolicy;
   }

   /**
    *  Returns selection policy. This is SIMPLE policy by default (={1}).
    */
   public int getSelectionPolicy()
   {
      return selectionPolicy;
   }

   /**
    * Returns the number of milli secs since 1 Jan 1970 when this pool was created.
    */
   public long getCreationTime()
   {
      return creationTime;
   }

   /**
    * Returns the number of milli secs since 1 Jan 1970 when this pool was restarted.
    */
   public long getRestartTime()
   {
      return restartTime;
   }

   /**
    * Return the number of available objects.
    */
   public synchronized int numberOfAvailableObjects()
   {
      return availableObjects.size();
   }

   /**
    * Return the number of locked objects.
    */
   public synchronized int numberOfLockedObjects()
   {
      return lockedObjects.size();
   }

   /**
    * Returns an array containing the number of available objects and the
    * number of locked objects, in that order.
    */
   public synchronized int[] getPoolSize()
   {

      // Both counts are taken under one lock, so they are consistent with each other.
      int[] tPoolSize = { availableObjects.size(),
                          lockedObjects.size() };
      return tPoolSize;
   }

   /**
    * Returns an array containing the statistics recorded by the Pool.
    */
   public synchronized int[] getStatistics()
   {

      int[] tStats = statistics.get();

      // The live counts replace whatever the statistics array held in these slots.
      tStats[eventCodes.NUMBER_AVAILABLE] = availableObjects.size();

      tStats[eventCodes.NUMBER_LOCKED] = lockedObjects.size();

      tStats[eventCodes.POOL_SIZE] = poolSizeCounter;

      tStats[eventCodes.CLIENT_WAITING] = numberOfAliveWaitingThreads();

      tStats[eventCodes.BUFFER_EMPTY] = bufferEmptyCounter;

      tStats[eventCodes.RESTART] = restartCounter;

      return tStats;
   }

   /**
    * Returns a new instance of the default PoolEventCodes. This method
    * is used to create the eventCodes instance variable.
    */
   protected PoolEventCodes createEventCodes()
   {
      return new PoolEventCodes();
   }

   /**
    * Returns event code for statistics.
    */
   public PoolEventCodes getEventCodes()
   {
      return eventCodes;
   }

   /**
    * Returns a new instance of the default Statistics. This method is used to
    * create the statistics instance variable.
    */
   protected Statistics createStatistics(PoolEventCodes pCodes)
   {
      return new Statistics(pCodes);
   }

   /**
    * Records an increase or decrease for a particular event.
    */
   protected synchronized void newEvent(int pEvent, boolean pIncrease)
   {
      statistics.record(pEvent, pIncrease);
   }


   /**
    * Records statistic.
    */
   protected synchronized void newEvent(int pEvent)
   {
      statistics.record(pEvent);
   }
   /**
    * Returns the number of waiting threads that are still alive.
    */
   public synchronized int numberOfAliveWaitingThreads()
   {
      int tNumberOfAliveWaitingThreads = 0;

      // For each waitingThreads element, check if thread is alive.
      try
      {
         for ( int i = 0; i < waitingThreads.size(); ++i )
         {
            // If thread is still alive, count and move to next.
            if ( ((Thread)waitingThreads.elementAt(i)).isAlive() )
            {
               ++tNumberOfAliveWaitingThreads;
            }
         }
      }
      catch (ArrayIndexOutOfBoundsException aioobe)
      {
      }

      return tNumberOfAliveWaitingThreads++;
   }

   /**
    * Sets the AppsLog object for the Pool (used for service-level monitoring).
    */
   public void setLog( AppsLog pAppsLog )
   {
      mLog = pAppsLog;

      return;
   }

   /**
    * Get the AppsLog object associated with this Pool.
    */
   public AppsLog getLog()
   {
      return mLog;
   }

   /**
    * Logs the message at the specified log level.
    * If the pLog object is null or if the method name is null or if the String
    * message is null,  this method exits.
    */
   protected void log(AppsLog pLog, String pMethodName, String pMessage, int pLevel)
   {
      if ( null == pLog
      || null == pMethodName
      || null == pMessage )
      {
        return ;
      }

      pLog.write(this, "Pool." + pMethodName + ": " + pMessage, pLevel);
   }

  /**
    * Logs the exception if logging is enabled at level 4.
    * If the method name is null or if the exception is null,  this method
    * exits.
    */
   protected void log( String pMethodName, Throwable pMessage )
   {
      if ( null == pMethodName
      || null == pMessage
      || ! isLoggingEnabled(Log.EXCEPTION) )
      {
        return ;
      }

      // Reached only when isLoggingEnabled found a log, so getLog() is not null here.
      getLog().write( this.getClass().getName()
                     + "." + pMethodName, pMessage);
   }

   /**
    * Logs the Message at the specified log level.
    * If the pLog object is null or if the method name is null or if the Message
    * object is null,  this method exits.
    */
   protected void log(AppsLog pLog, String pMethodName, Message pMessage, int pLevel)
   {
      if ( null == pLog
      || null == pMethodName
      || null == pMessage )
      {
         return ;
      }

      pLog.write(this, pMessage, pLevel);
   }

   /**
    * Logs the message to the Pool's AppsLog at the specified log level.
    */
   protected void log(String pMethodName, String pMessage, int pLevel)
   {

      log(getLog(), pMethodName, pMessage, pLevel);
   }

   /**
    * Logs the Message to the Pool's AppsLog at the specified log level.
    */
   protected void log(String pMethodName, Message pMessage, int pLevel)
   {

      log(getLog(), pMethodName, pMessage, pLevel);
   }

   /**
    * Returns true if logging is enabled at the given level and false otherwise.
    */
   protected boolean isLoggingEnabled( AppsLog pLog, int pLogLevel )
   {

      if ( null == pLog )
      {
         return false;
      }

      return pLog.isEnabled(pLogLevel);
   }

   /**
    * Returns true if logging is enabled at the given level and false otherwise.
    */
   protected boolean isLoggingEnabled(int pLogLevel)
   {

      return isLoggingEnabled(getLog(), pLogLevel);
   }


   private ErrorStack putErrorStackMessage( Hashtable pAttributes, Message pMessage )
   {
     ErrorStack es = getErrorStack(pAttributes);
     if ( null != es )
     {
       es.addMessage(pMessage);
      }

      return es;
   }

   /**
    * With no attributes there is no error stack, and messages are dropped.
    */
   private ErrorStack getErrorStack(Hashtable pAttributes)
   {
     if ( null == pAttributes )
     {
       return null;
      }
      return (ErrorStack) pAttributes.get(Const.ERROR_STACK);
   }

   /**
    * Returns a readable String description of the Pool object.
    */
   public String toString()
   {
      final String[] buf =
      {
        String.valueOf(shutDown)
      , String.valueOf(usePoolThread)
      , String.valueOf(creationTime)
      , String.valueOf(restartCounter)
      , String.valueOf(restartTime)
      , String.valueOf(logLevel)
      , String.valueOf(usingDynamicBufferMax)
      , String.valueOf(bufferDecayInterval)
      , String.valueOf(bufferDecaySize)
      , String.valueOf(bufferEmptyCounter)
      , String.valueOf(poolSizeCounter)
      , String.valueOf(maxNumberObjects)
      , String.valueOf(initNumberObjects)
      , String.valueOf(bufferMin)
      , String.valueOf(bufferMax)
      , String.valueOf(maxWaitTime)
      , String.valueOf(selectionPolicy)

      , String.valueOf(availableObjects.size())
      , String.valueOf(lockedObjects.size())
      , String.valueOf(waitingThreads.size())
      , String.valueOf(statistics)
      };

      // 50 chars cover the fixed text. Each value adds its length plus one separator.
      int len = 50;
      for (int i = 0; i < buf.length; i++) len += buf[i].length() + 1;
      StringBuffer  r
        = new StringBuffer(len)
          .append("[")
          .append(SELF.getName())
          .append("@")
          .append(Integer.toHexString(hashCode()))
          .append(" $Revision: 120.13.12010000.3 $ {");

      try
      {
        for (int i = 0; i < buf.length; i++)
        {
          if (0 != i) r.append(",");
          r.append(buf[i]);
        }
      }
      catch (Exception e)
      {
      }
      finally
      {
        r.append("}");
      }

      return r.append("]").toString();
   }


      static Class classForName(String className)
      {
        Class result = null;

        try
        {
          result = Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
          // Turns the checked exception into an Error so the method can be used in static
          // initializers.
          throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(e);
        }

        return result;
      }

  /**
   * These are the live lists, guarded by the Pool monitor. Callers must synchronize on the Pool
   * while using them.
   */
  protected Vector getAbandonedObjects()
  {
    return abandonedObjects;
  }

  protected Vector getAvailableObjects()
  {
    return availableObjects;
  }

  protected Vector getLockedObjects()
  {
    return lockedObjects;
  }

  /**
   * Records an abandoned object, keeping at most the last 100.
   */
  protected void processAbandonedObject( Object obj )
  {
    // Only the 100 most recent abandoned objects are kept, and the oldest is dropped first. Both
    // callers hold the Pool lock.
    abandonedObjects.addElement(obj);
    if (abandonedObjects.size() > 100)
      abandonedObjects.removeElementAt(0);
  }

  private static class PoolThreadMonitor { }

  /**
   * Defined for leak debugging purposes.
   */
  public static final class LeakSettings
  {
    public static final int GLOBAL_MODE=       0;
    public static final int SESSION_MODE=      1;
    public static final int AGGRESSIVE_MODE=   2;
    public static final int TO_STDERR=         3;
    public static final int TO_APPSLOG=        4;
    public static final int TO_CORELOG=        5;

    /**
     * Only global mode is on unless the leak.mode property says otherwise.
     */
    private static final boolean[] s_modes =
      { true, false, false, false, false, false };

    private static Pattern s_ignore;
    static
    {
      // The pattern is compiled during class initialization. An invalid regular expression makes
      // that initialization fail.
      String ignore = get("leak.ignore");
      if (null != ignore) s_ignore = Pattern.compile(ignore);
      else s_ignore = null;
      String mode = get("leak.mode");
      if (null != mode)
      {
        mode = mode.toLowerCase();
        init("global",   mode, GLOBAL_MODE);
        init("ses(sion)?",  mode, SESSION_MODE);
        init("aggr(o|essive)?", mode, AGGRESSIVE_MODE);
        init("std.?err",  mode, TO_STDERR);
        init("apps.?log", mode, TO_APPSLOG);
        init("core.?log", mode, TO_CORELOG);
      }
    }

    private static void init(String name, String value, int mode)
    {
      // The lowercased value must hold the name, any one character, then a keyword.
      // "global=off,aggressive=yes" turns global off and aggressive on. A name matching both on
      // and off, or neither, keeps its default.
      boolean on = value.matches(".*" + name + ".(enable(d)?|on|yes|true|1).*");
      boolean off = value.matches(".*" + name + ".(disable(d)?|off|no|false|0).*");
      if ((on && off) || (!on && !off)) return;
      if (on) s_modes[mode] = true;
      else if (off) s_modes[mode] = false;
    }

    private static String get(String name)
    {
      try
      {
        // An unreadable property counts as unset.
        return System.getProperty(SELF.getName() + "." + name);
      }
      catch (Exception e)
      {
        return null;
      }
    }

    private LeakSettings() { /* don't instantiate */ }

   /**
    * Get mode corresponding to running with leak debugging.
    */
    public static boolean getMode(int mode)
    {
      return ((0 <= mode) && (mode <= s_modes.length)) && s_modes[mode];
    }

   /**
    * Get ignore pattern (Java regular expression) used to determine which
    * classes should be ignored during the course of leak debugging.
    */
    public static Pattern getIgnorePattern()
    {
      return s_ignore;
    }

   /**
    * Returns string depiction of settings.
    */
    public static String settings()
    {
      StringBuffer sb = new StringBuffer();
      sb.append("LeakSetting")
        .append(":\n\tglobal:")
        .append(s_modes[GLOBAL_MODE])
        .append(",session:")
        .append(s_modes[SESSION_MODE])
        .append(",aggressive:")
        .append(s_modes[AGGRESSIVE_MODE])
        .append(",stderr:")
        .append(s_modes[TO_STDERR])
        .append(",appslog:")
        .append(s_modes[TO_APPSLOG])
        .append(",corelog:")
        .append(s_modes[TO_CORELOG])
        .append("\n\tignoring:")
        .append(s_ignore)
        ;
      return sb.toString();
    }
  };
}
