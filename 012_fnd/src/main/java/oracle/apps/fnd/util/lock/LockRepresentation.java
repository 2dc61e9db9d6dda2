package oracle.apps.fnd.util.lock;

import java.util.Vector;

/**
 * What a LockManager knows of one lock: the number of holders in each mode (indexed by mode, null
 * for none) and the threads (ThreadNodes) waiting on it.
 */
class LockRepresentation
{
  private LockManager mManager;
  private Lock mLock;

  Vector numberOfHoldersPerLevel = new Vector();
  Vector waiters = new Vector();

  LockRepresentation(LockManager pManager, Lock pLock)
  {
    mManager = pManager;
    mLock = pLock;
  }

  Lock getLock()
  {
    return mLock;
  }
}
