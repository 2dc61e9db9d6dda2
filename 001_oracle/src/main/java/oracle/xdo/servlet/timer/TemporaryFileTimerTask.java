/*
 * Periodically deletes stale items from a temporary folder under every user home in the catalog.
 * After construction, setTempDir and setAdminUser must both be called, or run returns without
 * doing anything; run also does nothing when the global resource type is "saw". Each run acts as
 * the admin principal, lists the children of each home's temp folder, and deletes those modified
 * at or before a cutoff that moves forward by one period per run.
 */
package oracle.xdo.servlet.timer;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimerTask;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.resources.catalog.CatalogObject;
import oracle.xdo.servlet.resources.catalog.CatalogService;
import oracle.xdo.servlet.resources.catalog.Folder;
import oracle.xdo.servlet.resources.catalog.Load;
import oracle.xdo.servlet.resources.catalog.Sort;
import oracle.xdo.servlet.security.XDOPrincipal;

public class TemporaryFileTimerTask extends TimerTask {
	private String userTempDir   = null;
	private XDOPrincipal adminUser = null;
	private int millisTillCleanUp  = 24*60*60*1000;
	/**
	 * Cutoff for the next run. It starts one period before construction and moves forward one
	 * period after each run, whatever time the run actually fires.
	 */
	private Calendar cleanUpTime = null;

	public TemporaryFileTimerTask() {
		this(24*60*60*1000);
	}

	public TemporaryFileTimerTask(int millisTilleCleanUp) {
		// Non-positive values fall back to one day (86,400,000 ms).
		millisTillCleanUp = millisTilleCleanUp <=0 ? 24*60*60*1000: millisTilleCleanUp;
		if (Logger.isEnabled(Logger.STATEMENT)) {
			Logger.log(this, "millisecond till clean up: "+millisTillCleanUp, Logger.STATEMENT);
		}
		cleanUpTime = Calendar.getInstance();
		cleanUpTime.add(Calendar.MILLISECOND, -1*Math.abs(millisTillCleanUp));
	}

	public void setTempDir(String userTempDir) {
		if (userTempDir == null) {
			throw new NullPointerException("user temporary directory is null");
		}
		// A leading slash is ensured because the value is appended directly to a home folder's
		// absolute path. For example "tmp" becomes "/tmp", which gives "/users/a/tmp" for home
		// "/users/a".
		this.userTempDir = userTempDir.startsWith("/") ? userTempDir: "/"+userTempDir;
	}

	public void setAdminUser(XDOPrincipal adminUser) {
		this.adminUser = adminUser;
	}

	public void run() {
		if (!"saw".equals(GlobalContext.getResourceType())) {
			if ((userTempDir == null) || (adminUser == null)) return;
			long start = System.currentTimeMillis();
			int count = 0;
			int error = 0;

			// The cutoff is read before it is advanced. With a one-day period and construction at
			// time T, the first run removes items modified up to T minus one day, and the second
			// run removes those up to T.
			long timeLimit = cleanUpTime.getTimeInMillis();
			cleanUpTime.add(Calendar.MILLISECOND, millisTillCleanUp);
			CatalogService service = GlobalContext.getCatalogService();
			if (Logger.isEnabled(2)) {
				Logger.log(this, "Start to clean up tempory files. Removing files older than "+cleanUpTime.getTime(), 2);
			}
			// The caller's user is saved and restored in finally, so the admin identity does not
			// stay set on this timer thread after the run.
			Object savedUser = GlobalUser.get();
			try {
				GlobalUser.set(adminUser);
				List<Folder> userHomes = service.getUserHomeFolders();
				if ((userHomes!=null) && (userHomes.size()>0)) {
					for (Folder userHome: userHomes) {
						String absPath = userHome.getAbsolutePath()+userTempDir;
						List<CatalogObject> children = service.getChildren(absPath, null, new Load[] {Load.Basic, Load.SkipMostRecent, Load.SkipReadOnly}, new Sort[]{Sort.AbsolutePath});
						if ((children != null) && (children.size() > 0)) {
							for (CatalogObject child: children) {
								if (Logger.isEnabled(Logger.STATEMENT)) {
									Logger.log(this, child.getAbsolutePath()+", last modified: "+new Date (child.getLastModifiedDate()), Logger.STATEMENT);
								}
								if (child.getLastModifiedDate() <= timeLimit) {
									try {
										service.delete(child);
										count++;
									}
									catch (Exception e) {
										Logger.log(this, "Failed to remove "+child.getAbsolutePath(), Logger.EXCEPTION);
										Logger.log(this, e, Logger.EXCEPTION);
										error++;
									}
								}
							}
						}
					}
				}
			}
			catch (Exception e) {
				Logger.log(this, e, Logger.EXCEPTION);
			}
			finally {
				GlobalUser.set(savedUser);
			}
			if (Logger.isEnabled(2)) {
				Logger.log(this, "Cleaned up "+count+" temporary files, failed: "+error+", total time: "+(System.currentTimeMillis()-start)+"ms", 2);
			}
		}
	}
}
