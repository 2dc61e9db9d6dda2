/*
 * Supplies a search engine whose factory methods each build a searcher, crawler, indexer or
 * document from the searchable object in the context. Crawling runs a relational crawler directly
 * for that object. The searcher class is loaded by name on every call. Index deletion, record
 * deletion and cleanup have empty bodies here.
 */
package oracle.apps.fnd.search.ses.impl;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.search.Crawler;
import oracle.apps.fnd.search.IndexableDocument;
import oracle.apps.fnd.search.Indexer;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.Searcher;
import oracle.apps.fnd.search.data.CrawlableFactory;
import oracle.apps.fnd.search.data.RelationalCrawlerImpl;
import oracle.apps.fnd.search.impl.AbstractSearchEngine;
import oracle.apps.fnd.search.meta.SearchableObject;

/**
 * Contains default implementation of the Search Engine interface
 */

public class SearchEngineImpl extends AbstractSearchEngine {
        public static final String RCS_ID = "$Header: SearchEngineImpl.java 120.5.12010000.3 2009/04/14 14:28:27 builder ship $";
        /**
         * The version is recorded once, when the class is initialized, as a side effect of this
         * field's initializer.
         */
        public static final boolean RCS_ID_RECORDED =
                                    VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.search.ses.impl");
        private static String ABOUT = "This implementation uses Oracle SES as its search engine.";
        Map teams = new HashMap();

        public SearchEngineImpl() {
        }

        /**
         * Get errors from Exceptions
         */
        public static String getErrorStack(Throwable t) {
                StringWriter sw = new StringWriter();
                // The full trace, including any causes, is written into the in-memory writer so
                // callers receive it as one string.
                t.printStackTrace(new PrintWriter(sw));
                return sw.toString();
        }

        public String getDescription(SearchContext pCtx) {
                return ABOUT;
        }

        public void deleteIndex(SearchContext pCtx) {
        }

        public void delete(SearchContext pCtx, List pks) {
        }

        public void crawl(SearchContext pCtx, boolean isIncremental) {
                        // A new crawler is built on each call, so separate crawls share no crawler
                        // state.
                        RelationalCrawlerImpl crawler = new RelationalCrawlerImpl(pCtx.getSearchableObject());
                        crawler.start(pCtx, isIncremental);
        }

        public Searcher getSearcher(SearchContext ctx) {
                try {
                        // Any failure to find, construct or cast the class is caught and yields
                        // null, so callers must check the result.
                        return (Searcher) Class.forName("oracle.apps.fnd.search.ses.impl.SearcherImpl").newInstance();
                }catch (Exception e) {
                return null;
                }
        }

        public Crawler getCrawler(SearchContext ctx) {
            // A new crawlable factory is returned on each call rather than a shared crawler.
            return new CrawlableFactory(ctx.getSearchableObject());
        }

        public Indexer getIndexer(SearchContext ctx) {
                return new IndexerImpl(ctx.getSearchableObject());
        }

        public IndexableDocument createIndexableDocument(SearchableObject searchableObject) {
            return new SESDocument( searchableObject);
        }

        public void cleanup() {
        }
}
