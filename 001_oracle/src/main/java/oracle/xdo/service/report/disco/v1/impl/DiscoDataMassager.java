package oracle.xdo.service.report.disco.v1.impl;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.Arrays;
import java.util.Vector;

import oracle.xdo.common.log.Logger;
import oracle.xdo.common.util.HashTable;
import oracle.xdo.service.report.saw.SawXMLUtil;
import oracle.xdo.servlet.util.XMLUtils;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Rewrites Discoverer result XML into a ROWSET of ROW elements whose children are named by column
 * label. endData must be called to close ROWSET and flush.
 */
public class DiscoDataMassager extends DefaultHandler {

  protected StringBuffer mCurrentRow;
  protected StringBuffer mCurrentText = null;
  protected boolean mInsideRow = false;
  /**
   * Labels are collected only from the first row; later rows map each label through mElementNames.
   */
  protected boolean mFirstRow = true;
  protected String mCurrentTag = null;
  protected Vector mLabels = new Vector();
  protected OutputStreamWriter mOutput;
  protected HashTable mElementNames = new HashTable();
  protected int mTotalRows;

  public DiscoDataMassager(OutputStream out) throws Exception
  {
    super();
    mOutput = new OutputStreamWriter(out, "UTF-8");
    mOutput.write("<?xml version='1.0' encoding='UTF-8'?>\n");
    mOutput.write("<ROWSET>");
  }

  public void endData()
  {
    try {
      mOutput.write("</ROWSET>");
      mOutput.flush();
      Logger.log( "Total rows retrieved from Discoverer: " + mTotalRows,
                  Logger.STATEMENT);
    }
    catch (IOException ie) {
      Logger.log(ie, Logger.EXCEPTION);
      throw new RuntimeException(ie);
    }
  }

  public void startElement(
    String uri, String localName, String qName, Attributes attributes)
    throws SAXException
  {
    try {
      // Clearing here keeps text between elements from being attached to the next column.
      mCurrentText = null;
      if (localName.equals("ROW")) {
        mOutput.write("<ROW>");
        mInsideRow = true;
        mCurrentRow = new StringBuffer();
      }
      else if (mInsideRow) {
        String label = attributes.getValue("label");
        if (mFirstRow) {
          if (label == null || label.equals(""))
            label = localName; // if the label is blank, use the element name as a label.
          mLabels.addElement(label);
          // Store the current Element Name.  If we are
          // reformatting the XML, we might have trouble
          // injecting the XML back and need to clean up later.
          mCurrentTag = label;
        }
        else {
          if (label == null || label.equals(""))
            label = localName; // same fallback as the first row.
          // Later rows use the renamed tag that escapeLabels recorded for this label.
          mCurrentTag = (String) mElementNames.get(label);
        }
        // Each row is buffered rather than streamed because the first row's raw tags are rewritten
        // at its end.
        mCurrentRow.append("<");
        mCurrentRow.append(mCurrentTag);
        mCurrentRow.append(">");
      }
    }
    catch (IOException ie) {
      Logger.log(ie, Logger.EXCEPTION);
      throw new SAXException(ie);
    }
  }

  public void endElement(String uri, String localName, String qName)
    throws SAXException
  {
    try {
      if (localName.equals("ROW")) {
        // If this is the first row, then we have the label
        // information that can be linked to the values.  We need
        // to escape the names right now.
        if (mFirstRow)
          escapeLabels();
        mOutput.write(mCurrentRow.toString());
        mOutput.write("</ROW>");
        mTotalRows++;
        mInsideRow = false;
        mFirstRow = false;
      }
      else if (mInsideRow) {
        // An element with no text is written as an empty open/close pair.
        if (mCurrentText != null) {
          mCurrentRow.append(mCurrentText.toString());
        }
        mCurrentRow.append("</");
        mCurrentRow.append(mCurrentTag);
        mCurrentRow.append(">");
      }
      mCurrentText = null;
    }
    catch (IOException ie) {
      Logger.log(ie, Logger.EXCEPTION);
      throw new SAXException(ie);
    }
  }

  public void characters(char ch[], int start, int length) throws SAXException
  {
    // Text can arrive in several chunks; each is escaped and appended.
    if (mCurrentText == null)
      mCurrentText = new StringBuffer();
    StringBuffer unescaped = new StringBuffer();
    unescaped.append(ch, start, length);
    mCurrentText.append(XMLUtils.escapeXML(unescaped.toString()));
  }

  private void escapeLabels()
  {
    String[] labels = (String[]) mLabels.toArray(new String[0]);
    // Sorting makes the renaming order, and so which clashing label gets underscores, independent
    // of column order.
    Arrays.sort(labels);
    // We escape the labels.  We end up walking through XML
    // adding the escaped label in place of the non-escaped
    // label.
    HashTable tags = new HashTable(labels.length);

    for (int i = 0; i < labels.length; i++) {
      // Turn the label into a valid xml element tag name, prefixing
      // underscores until it no longer clashes with an earlier one.
      String label = labels[i];
      String transformed = SawXMLUtil.getXMLColumnName(labels[i]);
      // If a name is taken, the next label mapping to "X" becomes "_X", and a third becomes "__X".
      while (tags.get(transformed) != null) {
        transformed = "_" + transformed;
      }
      // If the transformed value is the same, don't bother!!!
      if (!label.equals(transformed)) {
        // Since we are injecting a new tag into the Row Buffer, we must
        // inject new data for the closing elements as well.
        int idx = mCurrentRow.indexOf("<" + label + ">");
        mCurrentRow.delete(idx, idx + label.length() + 2);
        mCurrentRow.insert(idx, "<" + transformed + ">");
        idx = mCurrentRow.indexOf("</" + label + ">");
        mCurrentRow.delete(idx , idx + label.length() + 3);
        mCurrentRow.insert(idx, "</" + transformed + ">");
      }
      // Marks the name as taken so that later labels cannot clash with it.
      tags.put(transformed, transformed);
      // We must capture the new tag location to ensure we can remap the
      // repleaced tag name when we do the stream parsing.
      mElementNames.put(label, transformed);
    }

  }

}
