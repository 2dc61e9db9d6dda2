package oracle.cabo.ui.jsps;

import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.TimeZone;

import oracle.cabo.ServletStubs;
import oracle.cabo.ui.ServletRenderingContext;
import oracle.cabo.ui.beans.form.DateFieldBean;
import oracle.cabo.ui.beans.form.FormBean;

import org.junit.Test;

/**
 * The calendar dialog renders the month of its value, with the days
 * writing the picked date into the field of the opening window; the
 * Hijrah calendar dialog renders the Hijrah month of its value with the script its lists call;
 * the inline date picker shows its month, picking and scrolling as the dialog does.
 */
public class GenericEntryTest
{
  @Test
  public void calendarDialogRendersMonth() throws Exception
  {
    Calendar march = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
    march.clear();
    march.set(2024, Calendar.MARCH, 15);

    ServletStubs stubs = new ServletStubs();
    stubs.params.put("_t", "cd");
    stubs.params.put("source", "startDate");
    stubs.params.put("loc", "en-US");
    stubs.params.put("tzOffset", "0");
    stubs.params.put("value", Long.toString(march.getTimeInMillis()));
    GenericEntry.serviceGeneric(stubs.request(), stubs.response(), stubs.config(),
                                "/app/cabo/jsps/a.jsp");

    String html = stubs.output();
    assertTrue(html, html.contains("<title>Pick a Date</title>"));
    assertTrue(html, html.contains("March 2024"));
    assertTrue(html, html.contains(">31</a>"));
    assertTrue(html, !html.contains(">32<"));
    assertTrue(html, html.contains("getElementById('startDate')"));
    assertTrue(html, html.contains("f.value='3/15/24'"));
    assertTrue(html, html.contains("scrolledValue="));
    assertTrue(html, html.contains("accesskey=\"C\""));
  }

  @Test
  public void hijrahCalendarDialogRendersHijrahMonth() throws Exception
  {
    Calendar march = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
    march.clear();
    march.set(2024, Calendar.MARCH, 15);

    ServletStubs stubs = new ServletStubs();
    stubs.params.put("_t", "hcd");
    stubs.params.put("source", "startDate");
    stubs.params.put("loc", "en-US");
    stubs.params.put("tzOffset", "0");
    stubs.params.put("value", Long.toString(march.getTimeInMillis()));
    GenericEntry.serviceGeneric(stubs.request(), stubs.response(), stubs.config(),
                                "/app/cabo/jsps/a.jsp");

    // without a calendar type the dialog's calendar is the Hijrah one: 15 March 2024 is 5 Ramadan
    // 1445, a month of 30 days that began on 11 March
    String html = stubs.output();
    assertTrue(html, html.contains(">Ramadan</option>"));
    assertTrue(html, html.matches("(?s).*<option selected [^>]*>Ramadan</option>.*"));
    assertTrue(html, html.matches("(?s).*<option selected [^>]*>1445</option>.*"));
    assertTrue(html, html.contains("OraCalendarSelected\">5</span>"));
    march.set(Calendar.DAY_OF_MONTH, 11);
    assertTrue(html, html.contains("_selectDate(" + march.getTimeInMillis() + ",0)\">1</a>"));
    assertTrue(html, html.contains(">30</a>"));
    assertTrue(html, !html.contains(">31</a>"));
    // the month and year lists show their month by the calendar's script, in the calendar's type
    assertTrue(html, html.contains("onchange=\"_updateCal(this,'a.jsp?_t=hcd&amp;source=startDate")
        && html.matches("(?s).*_updateCal[^\"]*calType=1.*"));
    java.util.regex.Matcher src = java.util.regex.Pattern.compile("<script [^>]*src=\"/app/(cabo/jsLibs/[^\"]+)\"").matcher(html);
    assertTrue(html, src.find());
    String script = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("src/main/webapp", src.group(1))), "UTF-8");
    assertTrue(script, script.contains("function _updateCal(") && script.contains("function _selectDate("));
  }

  @Test
  public void inlineDatePickerRendersMonth() throws Exception
  {
    Calendar march = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
    march.clear();
    march.set(2024, Calendar.MARCH, 15);

    ServletStubs stubs = new ServletStubs();
    stubs.params.put("_t", "idp");
    stubs.params.put("source", "startDate");
    stubs.params.put("loc", "en-US");
    stubs.params.put("tzOffset", "0");
    stubs.params.put("value", Long.toString(march.getTimeInMillis()));
    GenericEntry.serviceGeneric(stubs.request(), stubs.response(), stubs.config(),
                                "/app/cabo/jsps/a.jsp");

    String html = stubs.output();
    assertTrue(html, html.contains("id=\"startDate\"") && html.contains("March 2024"));
    // as in the dialog, a day goes to the field of the opening window and the months scroll in place
    assertTrue(html, html.contains("getElementById('startDate')") && html.contains("f.value='3/15/24'"));
    assertTrue(html, html.matches("(?s).*href=\"[^\"]*_t=idp[^\"]*scrolledValue=\\d+\">\u00ab</a>.*"));
  }

  /** Without a safe redirect list, the frame redirect refuses another host and frames a page of the site. */
  @Test
  public void frameRedirectRefusesAnotherHostWithoutASafeList() throws Exception
  {
    ServletStubs stubs = new ServletStubs();
    stubs.params.put("_t", "frameRedirect");
    stubs.params.put("redirect", "http://elsewhere.example/page");
    GenericEntry.serviceGeneric(stubs.request(), stubs.response(), stubs.config(), "/app/cabo/jsps/a.jsp");
    assertTrue(stubs.output(), stubs.status == 400 && !stubs.output().contains("elsewhere.example"));

    stubs = new ServletStubs();
    stubs.params.put("_t", "frameRedirect");
    stubs.params.put("redirect", "/app/page");
    GenericEntry.serviceGeneric(stubs.request(), stubs.response(), stubs.config(), "/app/cabo/jsps/a.jsp");
    assertTrue(stubs.output(), stubs.status == 200 && stubs.output().contains("src=\"/app/page?"));
  }

  /** A date field named only, as the schedule page's, links the calendar dialog for its field. */
  @Test
  public void namedDateFieldLinksCalendarDialog() throws Exception
  {
    ServletStubs stubs = new ServletStubs();
    ServletRenderingContext context =
      new ServletRenderingContext(stubs.request(), stubs.response(), stubs.config());
    context.prepareResponse("UTF-8", true);
    FormBean form = new FormBean("schedule", "/app/page");
    form.addIndexedChild(new DateFieldBean("sched_simple_run_atdate"));
    form.render(context);
    context.finishResponse();

    String html = stubs.output();
    assertTrue(html, html.contains("id=\"sched_simple_run_atdate\"") && html.contains("_t=cd&amp;source=sched_simple_run_atdate"));
  }
}
