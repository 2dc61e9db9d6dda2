/*
 * Asks a CUPS server for its printers over IPP and turns the attribute groups of the reply into
 * IPPPrinter objects, one per group. A shorter overload uses port 631, returns only the printer
 * URIs, and turns any failure into null. A package-private helper turns a page range string into a
 * flat array of start and end pairs.
 */
package oracle.xdo.delivery.ipp;

import java.util.StringTokenizer;
import java.util.Vector;

import oracle.xdo.delivery.DeliveryException;

/**
 * IPP based delivery utility which has some useful methods.
 */
public class IPPUtil {
  public static final String RCS_ID =
    "$Header: xdo/src/oracle/xdo/delivery/ipp/IPPUtil.java /main/5 2010/09/28 15:16:43 devuser Exp $";

  /**
   * The private constructor stops instances from being created, because every member is static.
   */
  private IPPUtil() {
    super();
  }

  /**
   * Returns the list of the URIs of the logical printers on the CUPS IPP
   * server.
   */
  public static String[] getPrintersOnCUPS(String pCUPSHost) {
    try {
      IPPPrinter[] p = getPrintersOnCUPS(pCUPSHost, 631);
      // An empty result gives null rather than an empty array, so callers must check for null.
      if (p == null || p.length == 0) {
        return null;
      }
      String[] printers = new String[p.length];
      for (int i = 0; i < p.length; i++) {
        printers[i] = p[i].getUri();
      }
      return printers;
    } catch (DeliveryException e) {
      return null;
    }
  }

  /**
   * Returns all registered printers on the CUPS IPP server.
   */
  public static IPPPrinter[] getPrintersOnCUPS(String pHost,
                                               int pPort) throws DeliveryException {
    IPPPrinter[] printers = null;

    IPPClient c = null;
    try {
      String url = "ipp://" + pHost + ":" + pPort + "/printers";
      String httpurl = "http://" + pHost + ":" + pPort + "/printers";
      // 16386 (0x4002) is the CUPS-Get-Printers operation
      IPPRequest ireq =
        new IPPRequest(256, 16386, 1, "utf-8", "en",
                       url, "GetPrinters");
      c = new IPPClient();

      // openRequest must come before submitRequest, and closeRequest runs in the finally block
      // below.
      c.openRequest(httpurl, ireq);
      IPPMessage ires = c.submitRequest();

      // parsing the result.
      Vector v = ires.getPrinterAttributes();
      IPPAttribute attr = null;
      IPPPrinter p = null;
      Vector prs = new Vector();
      for (int i = 0; i < v.size(); i++) {
        attr = (IPPAttribute)v.elementAt(i);
        // Only these six attributes are copied, and every other attribute in the reply is ignored.
        if ("printer-name".equals(attr.getName()) ||
            "printer-info".equals(attr.getName()) ||
            "printer-make-and-model".equals(attr.getName()) ||
            "printer-location".equals(attr.getName()) ||
            "printer-uri-supported".equals(attr.getName()) ||
            "printer-state".equals(attr.getName())) {
          // Attribute set ids start at 1, so the list is padded until it has that many entries.
          // For example, a first matching attribute with set id 3 creates three printers and fills
          // index 2.
          while (prs.size() < attr.getAttributeSetId()) {
            prs.addElement(new IPPPrinter());
          }
          p =
              (IPPPrinter)prs.elementAt(attr.getAttributeSetId() - 1);
          if (attr.getName().equalsIgnoreCase("printer-name")) {
            p.setName((String)attr.getValue());
          } else if (attr.getName().equalsIgnoreCase("printer-info")) {
            p.setInformation((String)attr.getValue());
          } else if (attr.getName().equalsIgnoreCase("printer-make-and-model")) {
            p.setModel((String)attr.getValue());
          } else if (attr.getName().equalsIgnoreCase("printer-location")) {
            p.setLocation((String)attr.getValue());
          } else if (attr.getName().equalsIgnoreCase("printer-uri-supported")) {
            p.setUri((String)attr.getValue());
          } else if (attr.getName().equalsIgnoreCase("printer-state")) {
            p.setStatus((Integer)attr.getValue());
          }
        }
      }
      printers = new IPPPrinter[prs.size()];
      prs.copyInto(printers);
      return printers;
    } catch (Exception e) {
      throw new DeliveryException(e);
    } finally {
      try {
        // If the IPPClient constructor failed, c is still null here, and the resulting exception
        // is caught by the same handler.
        c.closeRequest();
      } catch (Exception ex) {
        //skip this exception.
      }
      c = null;
    }
  }

  /**
   * Parses the page range string.
   */
  static int[] parsePageRanges(String pRangeStr) {
    try {
      StringTokenizer st = new StringTokenizer(pRangeStr, ",");
      int[] ranges = new int[st.countTokens() * 2];
      String s = null;
      int idx = 0;
      while (st.hasMoreTokens()) {
        s = st.nextToken();
        s = s.trim();
        if (s.indexOf("-") == -1) {
          ranges[idx++] = Integer.parseInt(s);
          ranges[idx++] = Integer.parseInt(s);
        } else {
          ranges[idx++] = Integer.parseInt(s.substring(0, s.indexOf("-")));
          ranges[idx++] = Integer.parseInt(s.substring(s.indexOf("-") + 1));
        }
      }
      return ranges;
    } catch (NumberFormatException e) {
      return null;
    }
  }

}
