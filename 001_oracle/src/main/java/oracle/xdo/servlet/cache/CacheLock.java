/*
 * Tracks a shared lock resource at /cache.lock, reached through the global config provider, whose
 * last-modified time serves as a timestamp. getLock makes sure the resource exists before it
 * returns a wrapper, update rewrites the resource's content, and getTimestamp reads its
 * lastModified value.
 */
package oracle.xdo.servlet.cache;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.resources.Resource;
import oracle.xdo.servlet.resources.ResourceNotFoundException;

public class CacheLock {
  
  private static String mLockPath = "/cache.lock";
  private Resource mLock;

  /**
   * The resource is looked up once, here; if it is absent, mLock stays null and getTimestamp keeps
   * returning -1.
   */
  private CacheLock() {
    mLock = GlobalContext.getConfigProvider().getResource(mLockPath);
  }
  
  public long getTimestamp() {
    if (mLock != null) {
      return mLock.lastModified();
    } else {
      return -1l;
    }
  }

  public static CacheLock getLock() {
    Resource lock  = GlobalContext.getConfigProvider().getResource(mLockPath);
    if (lock == null) {
      // create under a temporary name, then rename into place
      int suffix = (int)(Math.random() * 1000000);
      GlobalContext.getConfigProvider().writeResource(mLockPath + suffix, null);
      // A failed rename is only logged, and a CacheLock is still returned.
      if (!GlobalContext.getConfigProvider().renameResource(mLockPath+suffix, "cache.lock")) {
        Logger.log("File lock already exists", Logger.STATEMENT);
      }
    } 
    return new CacheLock();
  }
  
  public void update() {
    OutputStream out = null;
    PrintWriter pw = null;
    try {
      // The stream overwrites the lock resource with the single line UPDATE.
      out = GlobalContext.getConfigProvider().getConfigOutputStream(mLockPath);
      pw = new PrintWriter(out);
      pw.println("UPDATE");
      pw.flush();
    } catch (ResourceNotFoundException e) {
      e.printStackTrace();
    } finally {
      if (pw != null) {
        pw.close();
      }
      if (out != null) {
        try {
          out.close();
        } catch (IOException e) {
        }
      }
    }
  }

}
