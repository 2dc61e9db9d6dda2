package oracle.xdo.enterpriseScheduler.bursting;

import java.util.Hashtable;
import java.util.Properties;

import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.security.SecurityHandler;
import oracle.xdo.servlet.security.XDOPrincipal;

/**
 * Holds the user each running job acts for, by instance job id. A job's processors run on
 * other threads than the one that scheduled it: getUser finds the job's user, impersonating
 * the job's owner the first time, and makes it the current user of the calling thread.
 */
public class JobUserCache
{
  private static JobUserCache sInstance = new JobUserCache();

  private Hashtable<Long, XDOPrincipal> mUsers = new Hashtable<Long, XDOPrincipal>();

  private JobUserCache()
  {
  }

  public static JobUserCache get()
  {
    return sInstance;
  }

  /**
   * The user of the job whose properties are given (username, instance_job_id); null when the
   * owner is unknown.
   */
  public Object getUser(Properties jobProperties)
  {
    String username = jobProperties.getProperty("username");
    Long jobId = null;
    String id = jobProperties.getProperty("instance_job_id");
    if(id != null && id.length() > 0)
      jobId = Long.valueOf(id);

    XDOPrincipal user = jobId == null ? null : mUsers.get(jobId);
    if(user == null && username != null)
    {
      user = SecurityHandler.getHandler().impersonate(username);
      if(user != null && jobId != null)
        mUsers.put(jobId, user);
    }
    if(user != null)
      GlobalUser.set(user);
    return user;
  }

  public void removeUser(Long jobID)
  {
    if(jobID != null)
      mUsers.remove(jobID);
  }
}
