/*
 * Builds a list of value and formatted-value pairs for one data field and streams a slice of them
 * as an items XML document. The constructor formats every value once. sort reorders the pairs in
 * place and returns this for chaining, so it must be called before render to affect output order.
 * Every stream-only render overload ends at the five-argument method, which applies the optional
 * path filter and the index range.
 */
package oracle.xdo.template.online.dms.service.render;

import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.logging.Logger;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import oracle.xdo.template.online.dms.api.IRenderer;
import oracle.xdo.template.online.dms.api.IViewContext;
import oracle.xdo.template.online.dms.common.BusinessContext;
import oracle.xdo.template.online.dms.common.DMSLoggerManager;
import oracle.xdo.template.online.dms.common.IData;
import oracle.xdo.template.online.dms.common.XDODmsException;
import oracle.xdo.template.online.dms.common.internal.DMSFilter;
import oracle.xdo.template.online.dms.common.internal.DataFormatter;
import oracle.xdo.template.online.dms.common.internal.DataTuple;
import oracle.xdo.template.online.dms.common.internal.IDataFieldView;

public class LOVsRenderer extends Renderer implements IRenderer {
  protected static Logger sLog =
    DMSLoggerManager.getLogger("oracle.xdo.template.online.dms.service.render");
  IDataFieldView mDataFieldView = null;
  /**
   * Each tuple holds the raw value at index 0 and its formatted form at index 1.
   */
  List<DataTuple> mFormattedLOVs = null;

  public LOVsRenderer(BusinessContext businessContext,
                      IDataFieldView idfv, DataFormatter df) {
    super(businessContext);
    mDataFieldView = idfv;
    // The set's iteration order sets the initial order. With no formatter, the formatted member
    // equals the raw value.
    Set<String> lovs = idfv.getListOfValues();
    mFormattedLOVs = new ArrayList<DataTuple>();
    for (String v : lovs) {
      String formatted = v;
      if (df != null)
        formatted = df.apply(v);

      DataTuple tp = new DataTuple();
      tp.addMember(v);
      tp.addMember(formatted);

      mFormattedLOVs.add(tp);
    }
  }

  /**
   * Descending uses the reverse comparator and ascending uses the natural ordering of DataTuple.
   * Any other order, including null, leaves the list unchanged.
   */
  public IRenderer sort(IData.SORT_ORDER order) {
    if (order == IData.SORT_ORDER.DESCENDING) {
      Collections.sort(mFormattedLOVs, new DataTuple.ReverseComparator());
    } else if (order == IData.SORT_ORDER.ASCENDING) {
      Collections.sort(mFormattedLOVs);
    }
    return this;
  }

  /**
   * Writes the items whose index lies in [startIndex, endIndex) and below the list size, so an
   * endIndex of Integer.MAX_VALUE runs through the end. The filter tests raw values after slicing,
   * so a filtered page may hold fewer items than the range. Stream and file errors are logged as
   * warnings rather than thrown, and the stream is closed in finally.
   */
  public void render(OutputStream outputStream, String[] filterPaths,
                     String[] filterValues, int startIndex, int endIndex) {
    XMLOutputFactory xmlOutputFactory = XMLOutputFactory.newInstance();
    OutputStream os = outputStream;
    try {
      // no stream given: write to a fixed local file
      if (os == null) {
        os =
            new FileOutputStream("C:/user/My Documents/LOVs.xml");
      }
      XMLStreamWriter xsw =
        xmlOutputFactory.createXMLStreamWriter(new BufferedOutputStream(os),
                                               "UTF-8");
      xsw.writeStartDocument("UTF-8", "1.0");
      xsw.writeStartElement("items");
      DMSFilter filter = null;

      // A filter is built only when at least one path is given; filterValues is passed through as
      // is.
      if (filterPaths != null && filterPaths.length > 0) {
        filter =
            new DMSFilter(filterPaths, filterValues, mBusinessContext);
      }
      int sz = mFormattedLOVs.size();
      for (int i = startIndex; i < endIndex && i < sz; i++) {
        DataTuple tp = mFormattedLOVs.get(i);

        String v = (String)(tp.get(0));
        if (filter == null || filter.evaluate(v)) {
          xsw.writeStartElement("item");
          xsw.writeStartElement("value");
          xsw.writeCharacters(v);
          xsw.writeEndElement();
          xsw.writeStartElement("formatted-value");
          xsw.writeCharacters((String)(tp.get(1)));
          xsw.writeEndElement();
          xsw.writeEndElement();
        }
      }

      xsw.writeEndElement();
      xsw.writeEndDocument();
      xsw.flush();
      xsw.close();
    } catch (XMLStreamException e) {
      sLog.warning(e.getMessage());
    } catch (FileNotFoundException e) {
      sLog.warning(e.getMessage());
    } finally {
      if (os != null) {
        try {
          os.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
  }

  public void render(OutputStream outputStream, String[] filterPaths,
                     String[] filtervalues) {
    render(outputStream, filterPaths, filtervalues, Integer.MAX_VALUE);
  }


  /**
   * Writes all values, unfiltered, from index 0.
   */
  public void render(OutputStream outputStream) {
    render(outputStream, null, null, Integer.MAX_VALUE);
  }

  public String getFieldID() {
    return mDataFieldView.getFieldID();
  }

  /**
   * Writes at most the first requestSize values, starting at index 0.
   */
  public void render(OutputStream outpuStream, String[] filterPaths,
                     String[] filtervalues, int requestSize) {

    render(outpuStream, filterPaths, filtervalues, 0, requestSize);

  }

  public int size() {
    return mFormattedLOVs.size();
  }

  @Override
  void postRender(IViewContext viewContext) throws XDODmsException {
  }

  @Override
  void preRender(IViewContext viewContext) throws XDODmsException {
  }

  @Override
  void render(IViewContext viewContext) throws XDODmsException {
  }

  @Override
  public void render(OutputStream outputStream, IViewContext viewContext) {
  }

  public OUTPUT_TYPE getOutputType() {
    return OUTPUT_TYPE.LOV;
  }
}
