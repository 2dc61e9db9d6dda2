package oracle.apps.fnd.search.data;

import static org.junit.Assert.assertEquals;

import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.meta.SearchableObject;
import oracle.apps.fnd.search.meta.impl.MetaDataManager;
import oracle.apps.fnd.search.util.EbsUtil;

import org.junit.Test;

/**
 * A work unit crawled as the search metadata servlet crawls one: the crawler made for the shipped concurrent
 * programs object, started on the unit.
 */
public class CrawlableFactoryTest
{
  /** The programs have no date fields, so a date range selects none of them (rather than failing its query). */
  @Test
  public void aDateUnitOfAnObjectWithoutDateFieldsCrawlsNoRows() throws Exception
  {
    System.setProperty("JTFDBCFILE", "src/main/repository/fnd/secure/xdo.dbc");
    SearchContext ctx = EbsUtil.getSearchContext();
    SearchableObject programs = MetaDataManager.getSearchableObject(ctx, "oracle.apps.fnd.search.server.ConcurrentProgramsVO");
    ctx.setSearchableObject(programs);
    RelationalCrawlerImpl crawler = new RelationalCrawlerImpl(programs);
    crawler.start(ctx, crawler.createWorkUnit("FND_CONCURRENT_PROGRAMS", "0", String.valueOf(System.currentTimeMillis()),
                                              "DATE", true));
    assertEquals(0, crawler.getItems().size());
  }
}
