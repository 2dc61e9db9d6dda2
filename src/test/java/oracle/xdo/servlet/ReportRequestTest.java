package oracle.xdo.servlet;

import static org.junit.Assert.assertEquals;

import java.util.Properties;

import org.junit.Test;

/**
 * The formatting properties that a request made through the API gives its report.
 */
public class ReportRequestTest
{
  @Test
  public void cssAndImageBaseComeFromTheirOwnAttributes()
  {
    APIRequest req = new APIRequest();
    req.setAttribute("html-image-base-uri", "http://host/images/");
    req.setAttribute("html-css-base-uri", "http://host/css/");
    Properties p = new Properties();
    req.getCoreProperties(p);
    assertEquals("http://host/images/", p.getProperty("html-image-base-uri"));
    assertEquals("http://host/css/", p.getProperty("html-css-base-uri"));
  }
}
