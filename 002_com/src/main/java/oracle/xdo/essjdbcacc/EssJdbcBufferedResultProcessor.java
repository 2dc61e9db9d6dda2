/*
 * Turns a multidimensional data set into XML text held in a StringBuffer. returnData creates the
 * buffer and calls initializeResultBuffer to open Response and Axes. It then calls
 * getMDXDetailInfoBuffered, which writes every axis with its tuples and members, closes Axes, and
 * writes one Cell per cell index while advancing the shared cursor m_curr_mmData.
 * getMDXDetailInfoType1 is a separate, flatter layout that writes non-measure members and then one
 * cell element per measure name. Cell text comes from getCellData or getFormatData: "#Missing",
 * "#NoAccess", or the value formatted by DoubleField.
 */
package oracle.xdo.essjdbcacc;

import com.ralnetia.api.base.EssException;
import com.ralnetia.api.base.IEssValueAny;
import com.ralnetia.api.dataquery.IEssMdAxis;
import com.ralnetia.api.dataquery.IEssMdDataSet;
import com.ralnetia.api.dataquery.IEssMdMember;
import com.garsaza.access.DataAccessException;
import com.garsaza.access.DoubleField;

import java.util.ArrayList;

/**
 * Writes the axes and cells of an Ralnetia MDX data set into an XML response
 * buffer.
 */

public class EssJdbcBufferedResultProcessor extends EssJdbcBufferedResultText {

  /**
   * Passed as the first error parameter to DataAccessException.rethrow.
   */
  private final static String classname =
    EssJdbcBufferedResultProcessor.class.getName();

  /**
   * Output buffer, created anew by returnData; null before that, so the writer methods must run
   * after returnData has created it. getMDXDetailInfoBuffered sets it to null when the data set
   * has no cells.
   */
  private StringBuffer m_essBufferData = null;
  /**
   * The data set whose axes and cells this instance writes.
   */
  private IEssMdDataSet m_mddata = null;
  /**
   * Refetched from the data set at the start of both writer methods.
   */
  private IEssMdAxis[] m_axis = null;
  /**
   * Cell cursor. getCellData reads the cell at this index, and both result methods advance
   * it.
   */
  private int m_curr_mmData = 0;
  /**
   * Index of the axis whose tuples make up one pass of cells in getMDXDetailInfoBuffered.
   */
  private final static int colAxis = 1;
  /**
   * Dimension name, compared case-insensitively, that getMDXDetailInfoType1 treats as the measure
   * dimension.
   */
  private final static String measureName = "Accounts";
  /**
   * Static lists, emptied at the start of each getMDXDetailInfoType1 call. measrNames skips duplicates;
   * dimNames does not.
   */
  private static ArrayList dimNames = new ArrayList();
  private static ArrayList measrNames = new ArrayList();

  /**
   * Keeps the data set whose axes and cells are written to the buffer.
   * 
   * @param mddata Response data from Ralnetia server
   * @param xmlType not used
   * @throws DataAccessException
   * @throws EssException
   */
  public EssJdbcBufferedResultProcessor(IEssMdDataSet mddata, int xmlType)
    throws DataAccessException, EssException {
    m_mddata = mddata;
    // Resets the cursor so cell output starts at cell 0.
    m_curr_mmData = 0;
  }

  /**
   * Because the buffer is a field, this returns null when the data set has no cells, since
   * getMDXDetailInfoBuffered nulls it in that case.
   */
  public StringBuffer returnData(int xmlType) throws Exception {
    m_essBufferData = new StringBuffer();
    // The header has to be written first because every later write appends to the end of the
    // buffer.
    initializeResultBuffer();
    if (xmlType == 1)
      getMDXDetailInfoBuffered();
    else
      getMDXDetailInfoBuffered();
    return m_essBufferData;
  }

  /**
   * Opens Response and Axes. getMDXDetailInfoBuffered closes them again, and it closes Response
   * only when there are cells.
   */
  public void initializeResultBuffer() throws Exception {
    m_essBufferData.append("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
    m_essBufferData.append("<Response>");
    m_essBufferData.append(NEWLINE + TAB + START + AXES + END);
  }

  /**
   * Appends to m_essBufferData, so the buffer must exist before the call. Every exception raised
   * inside is turned into a DataAccessException.
   */
  public StringBuffer getMDXDetailInfoType1() throws EssException,
                                                     DataAccessException {

    try {
      IEssMdMember[] mbr = null, measrMbr = null;
      int propInd = 0, axii;

      // The static name lists are cleared here so that names from an earlier call do not leak into
      // this one.
      m_axis = m_mddata.getAllAxes();
      dimNames.clear();
      measrNames.clear();

      m_essBufferData.append("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
      // Walks from the last axis down to axis 1, skipping axis 0. Non-measure dimension names go
      // to dimNames. For the measure dimension, the measure members of every tuple are added to
      // measrNames once each, in first-seen order.
      for (axii = m_axis.length - 1; axii > 0; axii--) {

        mbr = m_axis[axii].getAllDimensions();
        for (int mbrCnt = 0; mbrCnt < mbr.length; mbrCnt++) {
          if (!(mbr[mbrCnt].getName().equalsIgnoreCase(measureName))) {
            dimNames.add(mbr[mbrCnt].getName());
          } else {
            int tupleCnt = m_axis[axii].getTupleCount();
            if (tupleCnt > 0) {
              for (int measCnt = 0; measCnt < tupleCnt; measCnt++) {
                measrMbr = m_axis[axii].getAllTupleMembers(measCnt);
                for (int memCnt = 0; memCnt < measrMbr.length; memCnt++) {
                  if (measrMbr[memCnt].getDimension().getName().equalsIgnoreCase(measureName) &&
                      !(measrNames.contains(measrMbr[memCnt].getName())))
                    measrNames.add(measrMbr[memCnt].getName());
                }
              }
            }
          }
        }
      }
      // axii now indexes the last axis. Slot i of tupleCount and tupleCur describes axis i+1.
      axii = m_axis.length - 1;
      int tupleCnt;
      int tplCnt;
      int tupleIndex;
      int cellCnt = 0, cellFactor = 0;
      int rowCnt = 0;
      boolean done = false;
      // With only one axis, axii is 0 and these arrays are empty, so reading tupleCount[0] below
      // throws and ends in the rethrow.
      Integer[] tupleCount = new Integer[axii];
      Integer[] tupleCur = new Integer[axii];
      for (int i = 0; i < axii; i++) {
        tupleCount[i] = m_axis[i + 1].getTupleCount();
        tupleCur[i] = 0;
      }
      if (axii > 2) {
        tupleCnt = m_axis[3].getTupleCount();
        tupleCount[2] = tupleCnt;
        tupleIndex = 0;
        tupleCur[2] = tupleIndex;
      } else if (axii > 1) {
        int count = 1;
        tupleCount[count] = m_axis[2].getTupleCount();
        tupleCount[0] = m_axis[1].getTupleCount();
        tupleIndex = 0;
        tupleCur[count] = tupleIndex;
        tupleCur[0] = tupleIndex;
      }

      // distance between the cells of consecutive measures
      if (tupleCount[0] > 0)
        cellFactor = m_mddata.getCellCount() / tupleCount[0];
      if (tupleCount[0] > 0 && measrNames.size() > 0)
        cellFactor = cellFactor / measrNames.size();
      // Example: 24 cells, 4 tuples in tupleCount[0] and 2 measures give 24/4=6, then 6/2=3, then
      // 3*4=12. Measure 0 therefore starts at index 0 and measure 1 at index 12. Integer division
      // truncates at each step.
      cellFactor *= tupleCount[0];
      // Starting at the last axis, writes the non-measure members of that axis's current tuple,
      // advances its position and steps down one axis. On reaching axis 1 it writes a CellData
      // block and restarts from the last axis. The loop ends when a tuple count is 0 or the cursor
      // passes the cell count.
      while (true) {
        tplCnt = tupleCount[axii - 1];
        if (tplCnt > 0) {
          // tupleCur[axii - 1] holds the current tuple index on axis axii.
          mbr = m_axis[axii].getAllTupleMembers(tupleCur[axii - 1]);
          for (int memCnt = 0; memCnt < mbr.length; memCnt++) {
            if (!(mbr[memCnt].getDimension().getName().equalsIgnoreCase(measureName))) {
              m_essBufferData.append(NEWLINE + TAB4 + START +
                                     mbr[memCnt].getDimension().getName() + END);
              m_essBufferData.append(mbr[memCnt].getName());
              m_essBufferData.append(CLOSE + mbr[memCnt].getDimension().getName() + END);
            }
          }
          ++tupleCur[axii - 1];
          if (axii > 1) {
            --axii;
          } else {
            // The cell for measure colCnt in row rowCnt is read at colCnt*cellFactor +
            // rowCnt*tupleCount[0]. With the numbers above, row 1 and measure 1 read index
            // 12+4=16.
            if (m_mddata.getCellCount() > 0) {
              int colCnt = 0;
              m_essBufferData.append(NEWLINE + TAB + "<CellData>");
              for (colCnt = 0; colCnt < measrNames.size(); colCnt++) {
                m_essBufferData.append(START + CELL + END + START +
                                       measrNames.get(colCnt).toString() + END);
                m_essBufferData.append(getFormatData(colCnt * cellFactor +
                                                     rowCnt * tupleCount[0]));
                m_essBufferData.append(CLOSE + measrNames.get(colCnt).toString() +
                                       END + CLOSE + CELL + END);
                m_curr_mmData++;
              }
              rowCnt++;
              m_essBufferData.append(NEWLINE + TAB + "</CellData>");
            }

            axii = m_axis.length - 1;
            // The test is strictly greater than, so the walk stops only after the cursor has moved
            // beyond the cell count.
            if (m_curr_mmData > m_mddata.getCellCount())
              break;
          }
          if (done)
            break;
        } else
          break;
      }
      m_essBufferData.append(NEWLINE + TAB + CLOSE + AXES + END);

    m_essBufferData.append(NEWLINE + TAB + START + CELLDATA + " CellCount=" +
                           m_mddata.getCellCount() + END);
    m_essBufferData.append(NEWLINE + CLOSE + RESPONSE + END);
    return m_essBufferData;

  } catch (Exception ex) {
    // Any failure, including EssException, is reported under the key "ExecuteFailed" with the
    // class name and the exception message.
    DataAccessException.
        rethrow("ExecuteFailed",
                new Object[] { classname, "EssJdbcBufferedResultProcessor",
                "", ex.getMessage() });

  }
    return m_essBufferData;
  }

  /**
   * Axes with zero tuples get no Axis element. Each written axis carries AxisNbr and TupleCnt
   * attributes, and each member gets Caption and ANCESTOR_NAMES elements.
   */
  public StringBuffer getMDXDetailInfoBuffered() throws EssException {

    IEssMdMember[] mbr = null;
    int propInd = 0;

    m_axis = m_mddata.getAllAxes();

    for (int axii = 0; axii < m_axis.length; axii++) {
      int tupleCnt = m_axis[axii].getTupleCount();
      if (tupleCnt > 0) {
        m_essBufferData.append(NEWLINE + TAB2 + START + AXIS + " AxisNbr=\"" +
                               axii + "\" TupleCnt=\"" +
                               m_axis[axii].getTupleCount() + "\"" + END);
        m_essBufferData.append(NEWLINE + TAB3 + START + TUPLES + END);
        for (int j = 0; j < tupleCnt; j++) {
          mbr = m_axis[axii].getAllTupleMembers(j);
          m_essBufferData.append(NEWLINE + TAB4 + START + TUPLE + END);
          for (int memCnt = 0; memCnt < mbr.length; memCnt++) {
            m_essBufferData.append(NEWLINE + TAB5 + START + MEMBER + END);
            m_essBufferData.append(NEWLINE + TAB6 + START + CAPTION + END);
            m_essBufferData.append(escapeXml(mbr[memCnt].getName()));
            m_essBufferData.append(CLOSE + CAPTION + END);
            m_essBufferData.append(NEWLINE + TAB6 + START + ANCESTOR_NAMES +
                                   END);

            // A member with properties gets the value of its ANCESTOR_NAMES property, matched
            // case-insensitively; if none matches, the element stays empty. A member without
            // properties gets its own name instead.
            if (mbr[memCnt].getCountProperties() > 0) {
              String[] propertyName = mbr[memCnt].getPropertyNames();
              int cnt = 0;
              for (cnt = 0; cnt < propertyName.length; cnt++) {
                if (propertyName[cnt].equalsIgnoreCase(ANCESTOR_NAMES)) {
                  propInd = mbr[memCnt].getPropertyId(ANCESTOR_NAMES);
                  IEssValueAny propval =
                    mbr[memCnt].getPropertyValueAny(propInd);
                  // String.valueOf turns a null property value into the text "null".
                  m_essBufferData.append(escapeXml(String.valueOf(propval)));
                  break;
                }
              }
            } else {
              m_essBufferData.append(escapeXml(mbr[memCnt].getName()));
            }

            m_essBufferData.append(CLOSE + ANCESTOR_NAMES + END);
            m_essBufferData.append(NEWLINE + TAB5 + CLOSE + MEMBER + END);
          }
          m_essBufferData.append(NEWLINE + TAB4 + CLOSE + TUPLE + END);

        }
        m_essBufferData.append(NEWLINE + TAB3 + CLOSE + TUPLES + END);
        m_essBufferData.append(NEWLINE + TAB2 + CLOSE + AXIS + END);
      }
    }

    m_essBufferData.append(NEWLINE + TAB + CLOSE + AXES + END);

    // CellCount is written before the count is checked, so it also appears when the count is 0.
    m_essBufferData.append(NEWLINE + TAB + START + CELLDATA + " CellCount=\"" +
                           m_mddata.getCellCount() + "\"" + END);
    if (m_mddata.getCellCount() > 0) {

      // Each pass writes one cell per axis 1 tuple (axis 0 when it is the only axis) and advances
      // the cursor once per cell. Value and FmtValue both come from the cell at the cursor.
      int cellAxis = m_axis.length > colAxis ? colAxis : 0;
      // Example: 6 cells and 3 tuples on the cell axis give two passes, writing cursor indices 0
      // to 5. The bound is checked only between passes, not inside one.
      while (m_curr_mmData < m_mddata.getCellCount()) {
        for (int colCnt = 0; colCnt < m_axis[cellAxis].getTupleCount(); colCnt++) {
          m_essBufferData.append(NEWLINE + TAB2 + START + CELL + END + START +
                                 VALUE + END);
          mbr = m_axis[cellAxis].getAllTupleMembers(colCnt);

          m_essBufferData.append(getCellData(mbr));

          m_essBufferData.append(CLOSE + VALUE + END + START + FMTVALUE + END);
          m_essBufferData.append(getFormatData(m_curr_mmData));
          m_essBufferData.append(CLOSE + FMTVALUE + END + CLOSE + CELL + END);
          m_curr_mmData++;
        }
      }
      m_essBufferData.append(NEWLINE + TAB + CLOSE + CELLDATA + END);
      m_essBufferData.append(NEWLINE + CLOSE + RESPONSE + END);
    } else
      m_essBufferData = null;
    return m_essBufferData;
  }

  /**
   * colMem is not read; the cell comes from the cursor.
   */
  private String getCellData(IEssMdMember[] colMem)
                            throws EssException {

    // Missing is tested before no-access, so a cell flagged as both is written as "#Missing".
    if (m_mddata.isMissingCell(m_curr_mmData))
      return "#Missing";
    if (m_mddata.isNoAccessCell(m_curr_mmData))
      return "#NoAccess";

    double val = m_mddata.getCellValue(m_curr_mmData);
    DoubleField f = new DoubleField(val);
    return f.toString();
  }

  /**
   * Replaces & < > and " with entities and keeps every other character, including the apostrophe.
   * A null input returns null, which StringBuffer.append writes as "null".
   */
  private static String escapeXml(String s) {
    if (s == null)
      return null;
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  /**
   * Same rules as getCellData but with an explicit index. getMDXDetailInfoType1 passes computed
   * offsets here; getMDXDetailInfoBuffered passes the cursor.
   */
  private String getFormatData(int index) throws EssException {

    if (m_mddata.isMissingCell(index))
      return "#Missing";
    else if (m_mddata.isNoAccessCell(index))
      return "#NoAccess";

    double val = m_mddata.getCellValue(index);
    DoubleField f = new DoubleField(val);

    return f.toString();
  }

}
