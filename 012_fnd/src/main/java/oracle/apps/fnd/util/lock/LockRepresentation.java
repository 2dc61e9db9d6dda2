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
    // Room for the two modes of the locks here (EXCLUSIVE, SHARED), so that asking for the holders
    // of a mode not yet taken finds none.
    numberOfHoldersPerLevel.setSize(Lock.SHARED + 1);
  }

  Lock getLock()
  {
    return mLock;
  }
}
