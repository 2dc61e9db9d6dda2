package oracle.apps.fnd.search;

import java.util.List;

/**
 * A source that lists URLs and turns each one into an indexable document.
 */
public interface Crawlable {

	public static final String RCS_ID =
		"$Header: Crawlable.java 120.2.12010000.3 2009/04/14 11:59:12 devuser ship $";

	/**.
	 * @param uRL Get the Indexable Document from the url
	 * @return the indexable document
	 */
	public IndexableDocument getDocument(String uRL);

	/**.
	 * @return a list of urls
	 */
	public List getURLs();

}
