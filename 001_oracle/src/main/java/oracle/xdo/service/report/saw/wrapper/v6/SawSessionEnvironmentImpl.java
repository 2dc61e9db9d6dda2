package oracle.xdo.service.report.saw.wrapper.v6;

import java.util.Iterator;
import java.util.List;

import oracle.xdo.service.report.saw.soap.v6.ItemInfo;
import oracle.xdo.service.report.saw.soap.v6.SessionEnvironment;
import oracle.xdo.service.report.saw.wrapper.SawItemInfo;
import oracle.xdo.service.report.saw.wrapper.SawSessionEnvironment;

/**
 * Implementation for accessing session environment.
 */
public class SawSessionEnvironmentImpl implements SawSessionEnvironment {
	/**
	 * Held by reference. A null env makes every getter throw NullPointerException.
	 */
	private SessionEnvironment env = null;


	/**
	 * Wraps the supplied object in a SawSessionEnvironment.
	 * @param env the object to wrap, which must be a SessionEnviroment.
	 */
	public SawSessionEnvironmentImpl(SessionEnvironment env) {
		this.env = env;
	}

	/**
	 * Returns the user's home directory, which is their personal directory in
	 * their Catalog.
	 * @return The information for the user's Home Directory, or null if the
	 * session environment has none.
	 */
	public SawItemInfo getHomeDirectory() {
		ItemInfo info = env.getHomeDirectory();

		// A missing home directory stays null rather than being wrapped.
		return (info == null) ? null : new SawItemInfoImpl(info);
	}

	/**
	 * Returns all shared directories of the session environment.
	 * @return An Array of SawItemInfos with zero or more information blocks, but will
	 * not be null.
	 */
	public SawItemInfo[] getSharedDirectories() {
		List<ItemInfo> infos = env.getSharedDirectories();

		if (infos == null || infos.size() == 0) {
			// Null and empty lists both give an empty array, so callers never get null here.
			return new SawItemInfo[]{};
		} else {
			SawItemInfo[] sawInfos = new SawItemInfo[infos.size()];
			int i = 0;
			// i advances with the iterator, so the array keeps the list's order and exactly fills
			// it.
			for (Iterator<ItemInfo> iter = infos.iterator(); iter.hasNext(); i++) {
				sawInfos[i] = new SawItemInfoImpl(iter.next());
			}
			return sawInfos;
		}
	}

	/**
	 * Get a particular shared directory informational block.
	 * @param i The slot in the array to get the information for, starting
	 * at zero.
	 * @return The information for the shared directory.
	 */
	public SawItemInfo getSharedDirectories(int i) throws ArrayIndexOutOfBoundsException {
		List<ItemInfo> infos = env.getSharedDirectories();

		// Null or empty gives null for any i. Otherwise infos.get(i) throws
		// IndexOutOfBoundsException when i lies outside 0..size-1. The list is fetched again on
		// each call.
		return (infos == null || infos.size() <= 0) ? null :
			new SawItemInfoImpl(infos.get(i));
	}

	/**
	 * Name of the current user for this session.
	 * @return A User Name String.
	 */
	public String getUserName() {
		return env.getUserName();
	}

}
