package oracle.apps.fnd.tcf.net;

import java.util.StringTokenizer;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;

/**
http cookie class
*/

public class HttpCookie {

	public static final String RCS_ID = "$Header: HttpCookie.java 120.0 2005/05/07 11:12:13 appldev noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.tcf.net");

	protected static final String SET_COOKIE = "SET-COOKIE";
	protected static final String SET_COOKIE_PREFIX = SET_COOKIE + ":";
	protected static final String SET_COOKIE2_PREFIX = "SET-COOKIE2:";
	private static final String PATH = "PATH";

	protected static final String COOKIE_HEADER = "Cookie";
	private static final String COOKIE_HEADER_PREFIX = COOKIE_HEADER + ": ";

	private static final String COOKIE_SEPARATOR = ";";
	private static final String EQUALS = "=";

	// always "\r\n" for http
	private static final String CR_LF = "\r\n";

	/**
	 * Constructor.
	 * @param name		the name of the cookie.
	 * @param value		the value of the cookie.
	 */
	
	public HttpCookie(String name, String value) {
		if(name == null || value == null)
		throw new NullPointerException();
		mName = name;
		mValue = value;
	}


	/**
	 * Parses a SET-COOKIE line.
	 * @param headerLine	The SET-COOKIE line. We assume it is in the long form:
	 * 							"SET-COOKIE: [cookie name]=[cookie value];PATH="
	 * @param cookies    The Vector to put the new cookie in.
	 */
	
	public static void parseSetCookie(String headerLine, Vector cookies) {
	
  	// The header name up to ':' is dropped. The value part after it is put in the tokenizer
  	// for the shared parser.
  	StringTokenizer tok = new StringTokenizer(headerLine.substring(headerLine.indexOf(':') + 1), ";= ");
  	 
  	// A header with nothing after the colon adds no cookie.
  	if (!tok.hasMoreTokens())
			return;
  	parseSetCookieValue(tok, cookies);		
  }

	
	/**
	 * Parses a SET-COOKIE line.
	 * @param headerLine	The SET-COOKIE line. We assume it is in the long form:
	 * 							"[cookie name]=[cookie value];PATH="
	 * @param cookies    The Vector to put the new cookie in.
	 */
	
	public static void parseSetCookieValue(String headerLine, Vector cookies) {
	
  	// The tokenizer splits on ';', '=' and space, so "a=b;PATH=/x" yields a, b, PATH, /x.
  	StringTokenizer tok = new StringTokenizer(headerLine, ";= ");
  	parseSetCookieValue(tok, cookies);		
  }

  /**
	 * Parses a SET-COOKIE line.
	 * @param tok	Tokenizer positioned at the cookie value part, in the form:
	 * 							"[cookie name]=[cookie value];PATH="
	 * @param cookies    The Vector to put the new cookie in.
	 */
	
	private static void parseSetCookieValue(StringTokenizer tok, Vector cookies) {
	
  	// nextToken(";= ") switches the delimiter set for every later call too. After "SET-COOKIE:
  	// a=b; PATH=/x" the tokens are a, b, PATH, /x, and the leading space is skipped.
  	String t = tok.nextToken(";= ");
  	// A name with no value adds nothing.
  	if (!tok.hasMoreTokens())
			return;
				
  	HttpCookie c = new HttpCookie(t, tok.nextToken());
  	while (tok.hasMoreTokens()) {
  		t = tok.nextToken();
  		// Only PATH takes its value token. Any other attribute name and its value are stepped over
  		// one token per pass, and a trailing lone token ends the loop.
  		if (!tok.hasMoreTokens())
  			break;
  		if (t.equalsIgnoreCase(PATH)) c.mPath = tok.nextToken();
  		
  	}

		// Now, we loop for all the existing cookies. We want to 
		// add this cookie to the right place to maintain order in
		// the vector.
		// The problem we avoid here is:
		// Say I have cookie x and cookie y.
		// x is less specific than y, ie, the path of x 
		// is a substring of the path of y.
		// The convention we follow is to put y before x in
		// the HTTP request.
		// So, if y comes first, I expect to add x first too.
		// This loop takes care of that ordering.
		// Note that if we receive cookies from two different
		// domains, we don't know or care about their exact 
		// ordering.
		
		boolean done = false;
		// This flag keeps all cookies of one name together. A cookie less specific than every
		// same-named one goes right after the last of them, before the next different name.
		boolean nameMatched = false;
		for (int pos = 0; pos < cookies.size() && !done; pos ++) {
			HttpCookie c2 = (HttpCookie)cookies.elementAt(pos);
			if (c.mName.equals(c2.mName)) {
				nameMatched = true;
				// Same name and same path, or both without a path, only updates the stored value.
				// The vector length is unchanged.
				if (c.matches(c2)) {
					// replace value
					c2.mValue = c.mValue;
					done = true;
				}
				else if (c.moreSpecificThan(c2)) {
					// insert before this element.
					cookies.insertElementAt(c, pos);
					done = true;
				}
				// otherwise c is less specific: keep looping.
			}
			else if (nameMatched) {
				// the cookie has same name but is in different path
				// detected in last iteration.
				// we insert this cookie here.
				cookies.insertElementAt(c, pos);
				done = true;
			}
		}
		// A new name, or one less specific than all entries to the end, is appended.
		if (!done)
			cookies.addElement(c);
	}
		
	/**
	 * @return a 'Cookie: ...' header created from the cookies
	 * passed in.
	 */
	public static String makeCookieHeader(Vector cookies) {
		// An empty vector gives null, not an empty header, so callers must check for null.
		if (cookies.size() == 0)
			return null;
			
		StringBuffer buf = new StringBuffer(200);
		buf.append(COOKIE_HEADER_PREFIX);
		appendCookieHeaderValue(cookies, buf);	
		buf.append(CR_LF);
		return buf.toString();
	}
	
	/**
	 * @return a cookie header value, without the "Cookie: " prefix.
	 */
	public static String makeCookieHeaderValue(Vector cookies) {
		if (cookies.size() == 0)
			return null;
			
		StringBuffer buf = new StringBuffer(200);
		appendCookieHeaderValue(cookies, buf);	
		return buf.toString();
	}

	
	private static void appendCookieHeaderValue(Vector cookies, StringBuffer buf) {
		
		for (int i = 0; i < cookies.size(); i ++) {
			HttpCookie cookie = (HttpCookie)cookies.elementAt(i);
			// Example: cookies a=1 and b=2 give "a=1;b=2", with no space after the separator.
			if (i > 0) buf.append(COOKIE_SEPARATOR);
				buf.append(cookie.mName);
				buf.append(EQUALS);
				buf.append(cookie.mValue);
		}
	}

	public String toString() {
		StringBuffer ret = new StringBuffer(50);
		ret.append("Cookie " + mName + ":\n       Value = "	+ mValue);
		if (mPath != null)
			ret.append(",\n       Path  = " + mPath);
		return ret.toString();
	}


	/**
	 * Returns true if the names of the two cookies are equal
	 * and their paths are the same, or both null.
	 * port and domain matches are not implemented.
	 */
	private boolean matches(HttpCookie c2) {
		boolean ret;
		// Names are compared case-sensitively.
		if (c2.mName.equals(this.mName)) 
			if (c2.mPath == null && mPath == null)
				ret = true;
			else if (c2.mPath != null && mPath != null) {
				if (c2.mPath.equals(mPath)) {
					ret = true;
				}
				else ret = false;
			}
			else /* exactly one of the cookies has null path */
				ret = false;
		else /* names not equal */
			ret = false;
		return ret;
	}


	/**
	 * Returns true if this cookie is
	 * more specific than c2. 
	 * This happens if this cookie has no path, or if
	 * c2 has a path and the path of this cookie starts 
	 * with that of c2.
	 * Names are assumed equal.
	 * Other matches like port, domain are not implemented.
	 */
	private boolean moreSpecificThan(HttpCookie c2) {
		boolean ret;
		
		// A cookie without a path counts as more specific than any other. When both paths are
		// null, matches() has already caught it in parseSetCookieValue.
		if (this.mPath == null)
			ret = true;
			else if (c2.mPath == null)
				ret = false;
			else if (mPath.startsWith(c2.mPath))
				ret = true;
			else /* this and c2 are both not null and this is not a more specific match */
				ret = false;
		return ret;
	}
	
		private String mName;
		private String mValue;
		private String mPath;
}
