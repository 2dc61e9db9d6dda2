/*
 * Holds one fixed XML document in the row layout that DiscoMetaDataParser reads. A DE_DATA root
 * wraps two BIData blocks, each with a Query of ROWSET groups whose ROW elements hold Item
 * elements with a label attribute and the value as text. The class has no methods; code in the
 * same package or in subclasses reads the constant directly.
 */
package oracle.xdo.dataengine.datasource.plugin.disco;

/**
 * Only the s_sample_data constant is declared, and it is static, so no instance is needed to read
 * it.
 */
public class DiscoXmlData {
    
    /**
     * There are eleven rows in total: the first BIData has ROWSETs of 3, 4 and 2 rows, the second
     * has one ROWSET of 2, and every ROW has the same four labels (Year, Region, Department and
     * Profit SUM). Traced through DiscoMetaDataParser.getMetaData, the first ROW creates columns
     * c0 to c3 in that label order and the other ten add nothing. The values are dropped because
     * characters ignores them, and the BIData attributes are never read since labels come only
     * from Item elements inside ROW. A parser given setNumSampleDataRows(1) stops when the second
     * ROW opens and still yields all four columns.
     */
    protected final static String s_sample_data = 
    "<DE_DATA>\n" + 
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
    "</DE_DATA>";
}
