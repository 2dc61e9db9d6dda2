/*
 * Stand-in for the XML parser's page manager (a partial DOM that pages nodes out to disk), which
 * is not served. The parser here builds whole documents; its one caller keeps its manager null.
 */
package oracle.xdo11g.scalable;

public class PageManager
{
}
