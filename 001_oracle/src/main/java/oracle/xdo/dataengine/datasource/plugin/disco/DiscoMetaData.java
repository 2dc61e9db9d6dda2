/*
 * Holds an ordered list of DiscoColumn entries and answers column questions by 1-based position.
 * The list is filled in one of two ways. getMetaData asks a pooled DiscoService for a report's
 * column strings and passes them to populateMetaData, which turns each string into one column.
 * DiscoMetaDataParser fills the same list from XML rows instead. Every column built in this file
 * gets a generated name of the form c plus its position, uses the source string as both label and
 * data column name, and gets data type 2.
 */
package oracle.xdo.dataengine.datasource.plugin.disco;

import java.util.ArrayList;
import java.util.List;

import oracle.xdo.XDOException;
import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.datasource.plugin.MetaData;
import oracle.xdo.service.report.disco.DiscoService;
import oracle.xdo.service.report.disco.DiscoUtil;
import oracle.xdo.service.report.disco.wrapper.SessionKey;

/**
 * Handles the metadata for disco report
 */
public class DiscoMetaData implements MetaData {
  /**
   * Columns in position order, so list index 0 answers column 1. The field is protected so
   * DiscoMetaDataParser in the same package can replace the whole list after parsing; the empty
   * list made by the constructor may therefore not be the one read later.
   */
  protected List<DiscoColumn> m_dataColumns = null;
  protected String m_version = "v2";

  public DiscoMetaData() {
    m_dataColumns = new ArrayList<DiscoColumn>();
  }

  public int getColumnCount() {
    return m_dataColumns.size();
  }

  /**
   * Positions are 1-based: column 1 reads list entry 0. A column of 0, or anything past
   * getColumnCount, makes the list throw IndexOutOfBoundsException. Every int lookup below uses
   * the same mapping.
   */
  public int getColumnType(int column) {
    return m_dataColumns.get(column - 1).getM_dataType();
  }

  /**
   * Searches linearly on the generated name, such as c2, with an exact, case-sensitive match, and
   * the first hit wins. A name not in the list returns Integer.MAX_VALUE rather than throwing, so
   * callers must check for that value.
   */
  public int getColumnType(String column) {
    for (int i = 0; i < m_dataColumns.size(); i++) {
      if (m_dataColumns.get(i).getM_name().equals(column))
        return m_dataColumns.get(i).getM_dataType();
    }
    return Integer.MAX_VALUE;
  }

  public String getColumnName(int column) {
    return m_dataColumns.get(column - 1).getM_name();
  }

  /**
   * Returns the m_deElementName value, which both builders in this package set equal to the
   * generated name, for example c0 for the first column.
   */
  public String getDEColumnName(int column) {
    return m_dataColumns.get(column - 1).getM_deElementName();
  }

  public String getLabel(int column) {
    return m_dataColumns.get(column - 1).getM_label();
  }

  public String getDescription(int column) {
    return m_dataColumns.get(column - 1).getM_description();
  }

  /**
   * Returns the stored DiscoColumn itself, so setter calls on it change this metadata.
   */
  public DiscoColumn getDiscoColumn(int column) {
        return m_dataColumns.get(column - 1);
  }
    /**
     * Returns the source string a column was built from: the service's column string in
     * populateMetaData, or the Item label in DiscoMetaDataParser.
     */
    public String getDiscoColumnName(int column) {
        return m_dataColumns.get(column - 1).getM_discoDataColumnName();
    }

    //for debug
    public void printColumns() throws XDOException {
       // Logs each column's generated name and label at STATEMENT level. Any Exception is printed
       // and swallowed, so the method does not pass one on despite its throws clause.
       try {
        int count = getColumnCount();
        for (int i = 0; i < count; i++) {
          String colName = getColumnName(i + 1);
          String label = getLabel(i + 1);

          Logger.log("ColName:"+colName+":label:"+label, Logger.STATEMENT);
        }
      } catch (Exception e) {
          e.printStackTrace();
        
      }
   }

      /**
       * Fetches metadata from the service by borrowing a pooled DiscoService for the connection
       * and getting a session key for the connection's XDO user name. It then asks for the
       * report's column strings and converts them with populateMetaData. Any exception along the
       * way is rethrown wrapped in XDOException.
       */
      public static DiscoMetaData getMetaData(DiscoConnection dc,
              String discoReportName) throws XDOException {

          DiscoService m_dService = null;
          SessionKey m_sessionKey = null;

          try {
              m_dService = DiscoUtil.getPooledDiscoService(dc);
              m_sessionKey = m_dService.getSessionKey(dc.getXdoUsername());

              String[] dMetaData =
                      m_dService.getMetaData(m_sessionKey, discoReportName);
              return populateMetaData(dMetaData);

          } catch (Exception e) {
              throw new XDOException(e);
          } finally {
              // Logout runs whenever a service was obtained, on success and on failure alike. It
              // is skipped only when the pool call itself failed and left m_dService null.
              if (m_dService != null) {
                  m_dService.logout(m_sessionKey);
              }
          }
      }

    /**
     * Populate DiscoMetaData from String array
     * @param dcols
     * @return
     */

    public static DiscoMetaData populateMetaData(String[] dcols) {
        // Builds columns in array order: {"Year", "Region"} gives c0 labelled Year and c1 labelled
        // Region, both of type 2. A null or empty array yields metadata with no columns and skips
        // the log line.
        DiscoMetaData dmd = new DiscoMetaData();

        if (dcols != null && dcols.length > 0) {
            for (int i = 0; i < dcols.length; i++) {
                DiscoColumn col = new DiscoColumn();
                col.setM_name("c" + i);
                col.setM_deElementName("c" + i);
                col.setM_discoDataColumnName(dcols[i]);
                col.setM_label(dcols[i]);
                col.setM_dataType(2);
                dmd.m_dataColumns.add(col);
            }

            Logger.log("Number of disco colums:" + dmd.m_dataColumns.size(),
                       Logger.STATEMENT);

        }
        return dmd;
    }

  public static void main(String[] args) {
    String filename = "C:\\junk\\meatadata.xml";
    String version ="v2";
    DiscoMetaData md  = null;
    try{
      DiscoConnection dc = null;
      // Parses an inline sample document through DiscoMetaDataParser and logs the resulting
      // columns. Its four Item labels (Year, Region, Department and Profit SUM) are named c0 to c3
      // by first appearance, but printColumns logs them in the list order the parser produces.
      md = DiscoMetaDataParser.getMetaData("<DE_DATA>\n" + 
      "<BIData\n" + 
      "  xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"\n" + 
      "  xsi:noNamespaceSchemaLocation=\"xmlpRowsetMeasure.xsd\"\n" + 
      "  schema-major-version=\"1\"\n" + 
      "  schema-minor-version=\"0\"\n" + 
      ">\n" + 
      "  <Query id=\"1\">\n" + 
      "      <ROWSET>\n" + 
      "        <ROW>\n" + 
      "          <Item label=\"Year\">1998</Item>\n" + 
      "          <Item label=\"Region\">Central</Item>\n" + 
      "          <Item label=\"Department\">Video Sale</Item>\n" + 
      "          <Item label=\"Profit SUM\">67084.03</Item>\n" + 
      "        </ROW>\n" + 
      "        <ROW>\n" + 
      "          <Item label=\"Year\">1998</Item>\n" + 
      "          <Item label=\"Region\">Central</Item>\n" + 
      "          <Item label=\"Department\">Video Rental</Item>\n" + 
      "          <Item label=\"Profit SUM\">47204.15</Item>\n" + 
      "        </ROW>\n" + 
      "        <ROW>\n" + 
      "          <Item label=\"Year\">1998</Item>\n" + 
      "          <Item label=\"Region\">West</Item>\n" + 
      "          <Item label=\"Department\">Video Rental</Item>\n" + 
      "          <Item label=\"Profit SUM\">39395.22</Item>\n" + 
      "        </ROW>\n" + 
      "      </ROWSET>\n" + 
      "      <ROWSET>\n" + 
      "        <ROW>\n" + 
      "          <Item label=\"Year\">1999</Item>\n" + 
      "          <Item label=\"Region\">Central</Item>\n" + 
      "          <Item label=\"Department\">Video Sale</Item>\n" + 
      "          <Item label=\"Profit SUM\">97921.19</Item>\n" + 
      "        </ROW>\n" + 
      "        <ROW>\n" + 
      "          <Item label=\"Year\">1999</Item>\n" + 
      "          <Item label=\"Region\">Central</Item>\n" + 
      "          <Item label=\"Department\">Video Rental</Item>\n" + 
      "          <Item label=\"Profit SUM\">43812.58</Item>\n" + 
      "        </ROW>\n" + 
      "        <ROW>\n" + 
      "          <Item label=\"Year\">1999</Item>\n" + 
      "          <Item label=\"Region\">East</Item>\n" + 
      "          <Item label=\"Department\">Video Sale</Item>\n" + 
      "          <Item label=\"Profit SUM\">145462.38</Item>\n" + 
      "        </ROW>\n" + 
      "        <ROW>\n" + 
      "          <Item label=\"Year\">1999</Item>\n" + 
      "          <Item label=\"Region\">West</Item>\n" + 
      "          <Item label=\"Department\">Video Rental</Item>\n" + 
      "          <Item label=\"Profit SUM\">37777.44</Item>\n" + 
      "        </ROW>\n" + 
      "      </ROWSET>\n" + 
      "      <ROWSET>\n" + 
      "        <ROW>\n" + 
      "          <Item label=\"Year\">2000</Item>\n" + 
      "          <Item label=\"Region\">East</Item>\n" + 
      "          <Item label=\"Department\">Video Sale</Item>\n" + 
      "          <Item label=\"Profit SUM\">109636.52</Item>\n" + 
      "        </ROW>\n" + 
      "        <ROW>\n" + 
      "          <Item label=\"Year\">2000</Item>\n" + 
      "          <Item label=\"Region\">East</Item>\n" + 
      "          <Item label=\"Department\">Video Rental</Item>\n" + 
      "          <Item label=\"Profit SUM\">40401.56</Item>\n" + 
      "        </ROW>\n" + 
      "      </ROWSET>\n" + 
      "  </Query>\n" + 
      "</BIData>\n" + 
      "<BIData\n" + 
      "  xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"\n" + 
      "  xsi:noNamespaceSchemaLocation=\"xmlpRowsetMeasure.xsd\"\n" + 
      "  schema-major-version=\"1\"\n" + 
      "  schema-minor-version=\"0\"\n" + 
      ">\n" + 
      "  <Query id=\"1\">\n" + 
      "      <ROWSET>\n" + 
      "        <ROW>\n" + 
      "          <Item label=\"Year\">2000</Item>\n" + 
      "          <Item label=\"Region\">West</Item>\n" + 
      "          <Item label=\"Department\">Video Sale</Item>\n" + 
      "          <Item label=\"Profit SUM\">52091.87</Item>\n" + 
      "        </ROW>\n" + 
      "        <ROW>\n" + 
      "          <Item label=\"Year\">2000</Item>\n" + 
      "          <Item label=\"Region\">West</Item>\n" + 
      "          <Item label=\"Department\">Video Rental</Item>\n" + 
      "          <Item label=\"Profit SUM\">23521.02</Item>\n" + 
      "        </ROW>\n" + 
      "      </ROWSET>\n" + 
      "  </Query>\n" + 
      "</BIData>\n" + 
      "</DE_DATA>");
      md.printColumns();
   }catch(Exception e){
      e.printStackTrace();
    }

  }
}
