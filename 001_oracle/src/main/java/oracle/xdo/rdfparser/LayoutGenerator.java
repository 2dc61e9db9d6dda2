/*
 * Converts a parsed report into a letter-size metadata layout page. gnenrateLayout records the
 * report in a static field and in RdfSingleton, builds the page, fills its header and footer from
 * the main section's margin through two MarginHandler instances, and fills its body through
 * BodyHandler. The business view comes from static state, so setBusinessView must be called before
 * generating if the layout is to carry it.
 */
package oracle.xdo.rdfparser;

import oracle.xdo.dataengine.util.migration.MigrationUtil;
import oracle.xdo.rdfparser.io.Body;
import oracle.xdo.rdfparser.io.Report;
import oracle.xdo.saw2bip.metadata.businessview.BusinessView;
import oracle.xdo.saw2bip.metadata.layout.Component;
import oracle.xdo.saw2bip.metadata.layout.Layout;
import oracle.xdo.saw2bip.metadata.layout.Page;
import oracle.xdo.saw2bip.util.Length;

/**
 * This class generates layout from sections
 */
public class LayoutGenerator {

  /**
   * Passed unchanged to every Layout built here; stays null until setBusinessView is called.
   */
  private static BusinessView businessView = null;

  private static Report m_rdfRep = null;

  public LayoutGenerator() {
  }

  /**
   * This method creates Metadata Layout
   * @param rdfRep RDF rep
   * @return Metadata Layout created from RDF layout
   * @throws Exception cause layout can not be generated
   */
  public static Layout gnenrateLayout(Report rdfRep) throws Exception {

    m_rdfRep = rdfRep;
    RdfSingleton.getInstance().setRdfRep(rdfRep);
    MigrationUtil.writeToLog("-------------------------------------------------------", 3);
    MigrationUtil.writeToLog("--------------REPORT NAME-------------" + rdfRep.getName(), 3);
    MigrationUtil.writeToLog("-------------------------------------------------------", 3);

    Page layoutPage = new Page();
    // The page setup is fixed at half-inch margins, 8.5 by 11 inch paper and pixel display units,
    // whatever sizes the report itself uses.
    layoutPage.setProperty("margin", Component.Margin.valueOf("0.5in 0.5in 0.5in 0.5in"));    
    layoutPage.setProperty("interactive-max-connections",Page.InteractiveMaxConnections.AUTO);
    layoutPage.setProperty(Page.PROP_DISPLAY_UNIT,Page.DisplayUnit.PX);
    layoutPage.setProperty("page-width", Length.valueOf("8.5in"));
    layoutPage.setProperty("page-height", Length.valueOf("11.0in"));

    oracle.xdo.rdfparser.io.Layout rdfLayout   = (rdfRep == null) ? null : ReportHandler.getLayout(rdfRep);

    // This lookup runs outside the try block, so a report without a usable main section makes the
    // method throw instead of returning a layout.
    Body rdfBody = LayoutHandler.getMainSection(rdfLayout).getBody();
    // The header and footer are added even when the margin is null, and then stay empty.
    Page.Header hdr    = layoutPage.addHeader();
    Page.Footer ftr    = layoutPage.addFooter();
    Page.Body body     = layoutPage.getBody();

    // From here on, failures are only logged and the layout is still returned, holding whatever
    // was added before the error.
    try {
      MarginHandler mhhandler = new MarginHandler();
      MarginHandler mffhandler    = new MarginHandler();
      // Makes the second handler collect footer items, those with Y above 10, instead of header
      // items.
      mffhandler.isHeader   = false;
      if(LayoutHandler.getMainSection(rdfLayout).getMargin() != null)
        hdr.addComponent(mhhandler.handle(LayoutHandler.getMainSection(rdfLayout).getMargin()));

      if(LayoutHandler.getMainSection(rdfLayout).getMargin() != null)
        ftr.addComponent(mffhandler.handle(LayoutHandler.getMainSection(rdfLayout).getMargin()));

      BodyHandler bHandler = new BodyHandler();
      bHandler.setBody(body);
      body = (Page.Body)bHandler.handle(rdfBody,rdfRep);
    } catch (Exception e) {
      e.printStackTrace();
      MigrationUtil.writeToLog("Error occured while converting.. Layout will be null.", 3);
      MigrationUtil.writeToLog(e.getMessage(), 3);
    }
    Layout layout = new Layout(businessView, layoutPage);
    return layout;
  }

  public static Report getM_rdfRep() {
    return m_rdfRep;
  }

  public static void setM_rdfRep(Report rep) {
    m_rdfRep = rep;
  }

  public static BusinessView getBusinessView() {
    return businessView;
  }

  public static void setBusinessView(BusinessView view) {
    businessView = view;
  }

}
