package oracle.apps.fnd.util.lock;

/**
 * Data that guards itself with a lock of a LockManager.
 */
public interface Lockable
{
  public Lock getLock();
}
