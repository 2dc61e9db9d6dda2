/*
 * Converts slash-separated catalog paths to a doubly URL-encoded form and back. toMdsPath splits
 * the path into segments, prefixes each segment that begins with a dot with "mds~" and encodes
 * every segment twice as UTF-8. toAbsPath decodes the whole string twice and strips that prefix
 * again. Both return "" for null or blank input and null if encoding fails.
 */
package oracle.xdo.servlet.resources;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.StringTokenizer;

import oracle.xdo.common.log.Logger;

class MdsUtil {

	static final String PATH_ENCODING = "UTF-8";
	
	static final String PREFIX = "mds~";
	
	private MdsUtil() {
		
	}
	
	static String toMdsPath(String path) {
		if (path == null || (path = path.trim()).length() == 0) {
			return "";
		}
		try {
			// Backslashes count as separators, and StringTokenizer drops empty segments, so a\b//c
			// becomes "/a/b/c", with one leading slash per segment.
			path = path.replace('\\', '/');
			final StringBuilder mdsPath = new StringBuilder(path.length() + 20);
			final StringTokenizer st = new StringTokenizer(path, "/");
			while(st.hasMoreTokens()) {
				final String p = st.nextToken();
				mdsPath.append('/');
				// Example: ".demo" becomes "mds~.demo"; the first encoding gives "mds%7E.demo" and
				// the second turns "%" into "%25", giving "mds%257E.demo". A space becomes "+" and
				// then "%2B".
				if (p.startsWith(".")) {
					//if folder is leading with dot, e.g. ".demo", then prefix "mds~"
					mdsPath.append(URLEncoder.encode(URLEncoder.encode(PREFIX + p, PATH_ENCODING), PATH_ENCODING));
				} else {
					//2 levels encoding
					mdsPath.append(URLEncoder.encode(URLEncoder.encode(p, PATH_ENCODING), PATH_ENCODING));
				}
			}
			final String mdsPathStr = mdsPath.toString();
			if (Logger.isEnabled(Logger.STATEMENT)) {
				Logger.log("MdsUtil.toMdsPath [path: " + path + ", mds path: " + mdsPathStr + "]", Logger.STATEMENT);
			}
			return mdsPathStr;
		} catch (final UnsupportedEncodingException e) {
			Logger.log("MdsUtil.toMdsPath [path: " + path + "]", Logger.EXCEPTION);
			Logger.log(e, Logger.EXCEPTION);
			return null;
		}
	}
	
	static String toAbsPath(String mdsPath) {
		if (mdsPath == null || (mdsPath = mdsPath.trim()).length() == 0) {
			return "";
		}
		try {
			//decode two levels to restore from 2 levels encoding
			String absPath = URLDecoder.decode(URLDecoder.decode(mdsPath, PATH_ENCODING), PATH_ENCODING);
			//remove the "mds~" prefix that was added to segments leading with dot
			absPath = absPath.replace("/" + PREFIX + ".", "/.");
			// A path with no leading slash has no "/" before the prefix, so a leading "mds~." is
			// removed here. For example, "/mds%257E.demo/x" decodes to "/mds~.demo/x" and then
			// becomes "/.demo/x".
			if (absPath.startsWith(PREFIX + ".")) {
				absPath = absPath.substring(PREFIX.length());
			}
			if (Logger.isEnabled(Logger.STATEMENT)) {
				Logger.log("MdsUtil.toAbsPath [path: " + absPath + ", mds path: " + mdsPath + "]", Logger.STATEMENT);
			}
			return absPath;
		} catch (final UnsupportedEncodingException e) {
			Logger.log(e, Logger.EXCEPTION);
			return null;
		}
	}
	
}
