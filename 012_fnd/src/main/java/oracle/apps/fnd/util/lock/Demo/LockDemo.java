/*
 * Sets up two-thread scenarios with conflicting lock orders against a LockManager to exercise its
 * deadlock detection. Each test builds two named locks on one manager and starts two threads that
 * acquire them in crossing orders, calling yield() between steps. The calling thread then sleeps
 * two seconds, calls detectDeadlock on the manager, and joins both threads. Each thread catches
 * DeadlockDetectedException from its lock calls and releases what it took first.
 */
package oracle.apps.fnd.util.lock.Demo;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.util.lock.DeadlockDetectedException;
import oracle.apps.fnd.util.lock.LockManager;
import oracle.apps.fnd.util.lock.MutexLock;
import oracle.apps.fnd.util.lock.SharedLock;

public class LockDemo {
    public static final String RCS_ID = "$Header: LockDemo.java 120.1 2005/11/04 10:13:15 devuser ship $";
    /**
     * Evaluated during class initialization, so the version string is registered with VersionInfo
     * as soon as the class loads.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util.lock.Demo");

    /**
     * Two mutexes are taken in opposite orders: thread 1 takes "1" then wants "2", and thread 2
     * takes "2" then wants "1", so once both first locks succeed each thread waits on the other.
     */
    static public void test1() {
        LockManager man = new LockManager();
        final MutexLock l1 = new MutexLock(man) {
            // The anonymous subclasses only override getName, giving the two locks distinct
            // labels.
            public String getName() { return "\"1\""; }
        };
        final MutexLock l2 = new MutexLock(man) {
            public String getName() { return "\"2\""; }
        };

        Thread t1 = new Thread() {
                public void run() {
                    try {
                        l1.lock();
                        // yield gives the other thread a chance to take its first lock before this
                        // one asks for its second, making the crossed state more likely.
                        yield();
                        l2.lock();
                    }
                    catch (DeadlockDetectedException e) {
                        e.printStackTrace();
                        l1.release();
                    }
                }
                public String toString() {
                    return "Thread 1";
                }
            };
        Thread t2 = new Thread() {
                public void run() {
                    try {
                        l2.lock();
                        yield();
                        l1.lock();
                    }
                    catch (DeadlockDetectedException e) {
                        e.printStackTrace();
                        l2.release();
                    }
                }
                public String toString() {
                    return "Thread 2";
                }
            };

        t1.start();
        t2.start();
        // The sleep gives both threads time to reach their blocking lock calls before detection
        // runs.
        try { Thread.sleep(2000); } catch (InterruptedException e) {}
        man.detectDeadlock();
        try {
            // join waits for both threads, so a thread that stays blocked keeps this call waiting.
            t1.join();
            t2.join();
        }
        catch (InterruptedException e) {}
    }

    /**
     * Thread 1 takes shared locks on both; thread 2 holds "2" exclusively, joins the shared
     * holders of "1", then asks for "1" exclusively while thread 1 may still share it.
     */
    static public void test2() {
        LockManager man = new LockManager();
        final SharedLock l1 = new SharedLock(man) {
            public String getName() { return "\"1\""; }
        };
        final SharedLock l2 = new SharedLock(man) {
            public String getName() { return "\"2\""; }
        };

        Thread t1 = new Thread() {
                public void run() {
                    try {
                        l1.lockShared();
                        yield();
                        l2.lockShared();
                        yield();
                    }
                    catch (DeadlockDetectedException e) {
                        l1.releaseShared();
                    }
                }
                public String toString() {
                    return "Thread 1";
                }
            };
        Thread t2 = new Thread() {
                public void run() {
                    // Records whether l1's shared lock was granted, so the handler releases it
                    // only when it is actually held.
                    boolean sharedHeld = false;
                    try {
                        l2.lockExclusive();
                        yield();
                        l1.lockShared();
                        sharedHeld = true;
                        yield();
                        l1.lockExclusive();
                    }
                    catch (DeadlockDetectedException e) {
                        if (sharedHeld) {
                            l1.releaseShared();
                        }
                        l2.releaseExclusive();
                    }
                }
                public String toString() {
                    return "Thread 2";
                }
            };

        t1.start();
        t2.start();
        try { Thread.sleep(2000); } catch (InterruptedException e) {}
        man.detectDeadlock();
        try {
            t1.join();
            t2.join();
        }
        catch (InterruptedException e) {}
    }

    public static void main(String[] args) {
        // Only the shared-lock scenario runs; test1 runs only when called directly.
        test2();
    }
}
