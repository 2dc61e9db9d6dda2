package com.brinera.ap.ralnetia;

import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes the fixed header, then sections that each begin with a 4-byte op code and a little-endian
 * int giving the section's byte length, and finally RULE_CLOSE.
 */
public class RuleFile {

    /**
     * Copied verbatim to the start of every file; nothing in it depends on the arguments.
     */
    static final byte[] RULE_FILE_HEADER = {(byte) 'A', (byte) 'B', (byte) 'D', (byte) 'V', (byte) '1', (byte) 0x00, (byte) 0x01, (byte) 0x01, (byte) 0x64, (byte) 0x00, (byte) 0x01, (byte) 0x00, (byte) 0x0E, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x84, (byte) 0x03, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0xB8, (byte) 0x0B, (byte) 0x03, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00};
    static final byte[] RULE_HEADER_OP = {(byte) 0xBD, (byte) 0x0B, (byte) 0x03, (byte) 0x00};
    /**
     * Equals HEADING_STRING_TO_DATAVALUE_BYTE_COUNTS + 2 + DATAVALUE_TO_ALIAS_BYTE_COUNTS (12 + 2
     * + 8), so change the three together.
     */
    static final int HEADING_STRING_TO_ALIAS_BYTE_COUNTS = 22;
    static final int HEADING_STRING_TO_DATAVALUE_BYTE_COUNTS = 12; // zero bytes between field count and data value
    static final int DATAVALUE_TO_ALIAS_BYTE_COUNTS = 8;        // zero bytes between data value and alias table name length

    static final byte[] RULES_OP = {(byte) 0xC7, (byte) 0x0B, (byte) 0x03, (byte) 0x00};

    // Rule file header: data value
    static final int DATAVALUE_OVERWRITER = 0x01;
    static final int DATAVALUE_ADD = 0x02;
    static final int DATAVALUE_SUBTRACT = 0x03;

    static final int CRITERIA_NONE = 0x01;

    static final int ACTION_LENGTH = 0x01;
    static final int ACTION_DELIM = 1;
    static final int ACTION_DROPWHITE = 3;
    static final int ACTION_FIELDNAME = 17;
    static final int ACTION_DATACOLUMN = 24;
    static final byte[] RULE_CLOSE = {0x7A, 0x0D, 0x03, 0x00, 0x00, 0x00, 0x00, 0x00};

    // Rule file DPE: file field
    static final byte[] RULE_DPE_HEAD = {(byte) 0xc0, (byte) 0x0b, (byte) 0x01, (byte) 0x00};
    /**
     * Written once per field, so the DPE body grows by 8 bytes for each field.
     */
    static final byte[] RULE_DPE_FIELD_WIDTH = {0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x2E, 0x40};
    static final byte[] RULE_DPE_REST = {0x32, 0x00, 0x01, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x08, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x01, 0x00, 0x0F, 0x00};

    // Rule file SQL
    static final byte[] RULE_SQL_HEAD = {(byte) 0xc2, (byte) 0x0b, (byte) 0x03, (byte) 0x00};
    static final int RULE_SQL_CONTENT_BYTE_LENGTH = 20;

    public RuleFile() {
    }

    static final String aliasTableName = "Default";

    /**
     * Generates an Ralnetia load rule file (.rul).  This method provides a streamlined
     * way of generating a rule file with only the bare essentials in order to load data
     * from an ASCII text file into an Ralnetia database.  (More complicated rule files
     * may be created using Ralnetia's graphical user interface.)  The data value in the
     * data file overwrites any previous value.
     *
     * @param dimensionNames the dimension names.
     * @param memberNames    the member names.  If <code>null</code>, a single data column
     *                       field is written instead.
     * @param ruleFileName   the filename for the load rule file (.rul) that needs to be generated.
     * @param delimiter      the delimiter character in the ASCII text data file.
     * @throws Exception
     * @throws IOException
     */
    public static void createRuleFile(String[] dimensionNames, String[] memberNames, String ruleFileName, char delimiter)
            throws Exception, IOException {
        createRuleFile(dimensionNames, memberNames, ruleFileName, delimiter, DATAVALUE_OVERWRITER);
    }

    /**
     * Generates an Ralnetia load rule file (.rul).  This method provides a streamlined
     * way of generating a rule file with only the bare essentials in order to load data
     * from an ASCII text file into an Ralnetia database.  (More complicated rule files
     * may be created using Ralnetia's graphical user interface.)  The data value in the
     * data file is combined with the existing value with the operation specified by the
     * <code>dataValue</code> parameter.
     *
     * @param dimensionNames the dimension names.
     * @param memberNames    the member names.  If <code>null</code>, a single data column
     *                       field is written instead.
     * @param ruleFileName   the filename for the load rule file (.rul) that needs to be generated.
     * @param delimiter      the delimiter character in the ASCII text data file.
     * @param dataValue      whether the new data value will overwrite the existing data
     *                       value (<code>DATAVALUE_OVERWRITER</code>), be added (<code>DATAVALUE_ADD</code>),
     *                       or be subtracted (<code>DATAVALUE_SUBTRACT</code>); any other value overwrites.
     * @throws Exception
     * @throws IOException
     */
    public static void createRuleFile(String[] dimensionNames, String[] memberNames, String ruleFileName, char delimiter,
                                      int dataValue) throws Exception, IOException {
        // Checked before the file is opened, so this error leaves an existing file untouched. A
        // null memberNames is allowed and stands for one data column field.
        if (dimensionNames == null) {
            throw new Exception("dimensionNames can not be NULL");
        }
        // Dimensions come first, then members, or one data column when memberNames is null; an
        // empty array adds neither. E.g. 3 dimensions and null members give 4 fields.
        int numberOfFields = dimensionNames.length;
        if (memberNames == null) {
            numberOfFields++;
        } else {
            numberOfFields += memberNames.length;
        }
        // Opened to truncate, so an existing file of this name is replaced.
        DataOutputStream out = new DataOutputStream(new FileOutputStream(ruleFileName, false));
        try {
            out.write(RULE_FILE_HEADER);
            // writeRuleHeader, writeDPE and writeRules each count the fields on their own; the three
            // counts must stay equal.
            writeRuleHeader(dimensionNames, memberNames, dataValue, out);
            writeDPE(numberOfFields, out);
            writeRuleSQL(out);
            writeRules(dimensionNames, memberNames, out, delimiter);
            out.write(RULE_CLOSE);
        } finally {
            out.close();
        }
    }

    /*
     * Write Rule file DPE: file field
     */
    private static void writeDPE(int numberOfFields, DataOutputStream out) throws IOException {
        out.write(RULE_DPE_HEAD);
        // E.g. 4 fields give 4 * 8 + 28 = 60.
        writeInt(numberOfFields * RULE_DPE_FIELD_WIDTH.length + RULE_DPE_REST.length, out);
        for (int i = 0; i < numberOfFields; i++) {
            out.write(RULE_DPE_FIELD_WIDTH);
        }
        out.write(RULE_DPE_REST);
    }

    /*
     * Write Rule file SQL
     */
    private static void writeRuleSQL(DataOutputStream out) throws IOException {
        out.write(RULE_SQL_HEAD);
        writeInt(RULE_SQL_CONTENT_BYTE_LENGTH, out);
        for (int i = 0; i < RULE_SQL_CONTENT_BYTE_LENGTH; i++) {  //count of bytes of the whole SQL field
            out.writeByte(0);
        }
    }

    /*
     * Write Rule header
     */
    private static void writeRuleHeader(String[] dimensionNames, String[] memberNames, int dataValue, DataOutputStream out)
            throws Exception {
        // Any dataValue other than ADD or SUBTRACT stays overwrite.
        short usDataValue = DATAVALUE_OVERWRITER;
        if (dataValue == DATAVALUE_ADD) {
            usDataValue = DATAVALUE_ADD;
        }
        if (dataValue == DATAVALUE_SUBTRACT) {
            usDataValue = DATAVALUE_SUBTRACT;
        }
        byte abyTable[] = aliasTableName.getBytes();
        // For the 7-byte "Default" this gives 24 + 2 + 7 + 1 + 6 = 40.
        int length = HEADING_STRING_TO_ALIAS_BYTE_COUNTS + 2;
        length += 2 + abyTable.length + 1 + 6;
        // Narrowed to short, so counts above 32767 wrap.
        short usNumberOfFields = (short) dimensionNames.length;
        if (memberNames != null) {
            usNumberOfFields += memberNames.length;
        } else {
            usNumberOfFields++;
        }
        out.write(RULE_HEADER_OP);
        writeInt(length, out);
        writeShort(usNumberOfFields, out);
        for (int i = 0; i < HEADING_STRING_TO_DATAVALUE_BYTE_COUNTS; i++) {
            out.writeByte(0x00);        // padding between field count and data value
        }
        writeShort(usDataValue, out);
        for (int i = 0; i < DATAVALUE_TO_ALIAS_BYTE_COUNTS; i++) {
            out.writeByte(0x00);        // padding between data value and alias table name length
        }
        // The length counts the zero byte written after the name, e.g. 8 for "Default".
        writeShort(abyTable.length + 1, out);
        out.write(abyTable);
        out.writeByte(0x00);
        for (int i = 0; i < 6; i++) {
            out.writeByte(0x00);
        }
    }

    /*
     * Write Rule file rules
     */
    private static void writeRules(String[] dimensionNames, String[] memberNames, DataOutputStream out, char delimiter)
            throws Exception {
        out.write(RULES_OP);
        int length = cacluateRulesLength(dimensionNames, memberNames);
        // The 4 extra bytes are the rule count int written just after.
        length += 4;
        writeInt(length, out);
        int rulesCount = dimensionNames.length;
        if (memberNames != null) {
            rulesCount += memberNames.length;
        } else {
            rulesCount++;
        }
        // Two rules per field plus the leading delimiter rule, e.g. 3 fields give 7.
        rulesCount = rulesCount * 2 + 1;
        writeInt(rulesCount, out);        //rule count: two rules per field plus 1 delimiter rule
        writeDelimeterRule(out, delimiter);
        // Columns are 1-based and follow the counting order: dimensions, then members or the data
        // column.
        int field = 1;
        for (int i = 0; i < dimensionNames.length; i++) {
            writeFieldRule(field, dimensionNames[i], out);
            writeDropWhiteRule(field, out);
            field++;
        }
        if (memberNames != null) {
            for (int i = 0; i < memberNames.length; i++) {
                writeFieldRule(field, memberNames[i], out);
                writeDropWhiteRule(field, out);
                field++;
            }
        } else {
            writeDataColumn(field, out);
            writeDropWhiteRule(field, out);
        }
    }

    private static void writeDelimeterRule(DataOutputStream out, char delimiter) throws IOException {
        // Each rule's length includes its own length int: four ints (16) plus the delimiter byte =
        // 17.
        writeInt(17, out);        // length
        writeInt(1, out);
        writeInt(1, out);
        writeInt(1, out);        // delimiter action
        // Only the low 8 bits of the char are written.
        out.writeByte(delimiter);
    }

    private static void writeFieldRule(int column, String field, DataOutputStream out) throws IOException {
        writeInt(caculateFieldRuleLength(field), out);        // length
        writeInt(1, out);
        writeInt(1, out);
        writeInt(ACTION_FIELDNAME, out);        // field name action
        writeShort(column, out);        // field column
        // Encoded with the same default charset as caculateFieldRuleLength, so the declared length
        // matches the bytes written.
        byte[] a = field.getBytes();
        writeShort(a.length + 1, out);        // length of the field string
        out.write(a);        // the field value
        out.writeByte(0);
    }

    private static void writeDropWhiteRule(int column, DataOutputStream out) throws IOException {
        // Four ints plus the 2-byte column.
        writeInt(18, out);        // length
        writeInt(1, out);
        writeInt(1, out);
        writeInt(ACTION_DROPWHITE, out);        // drop white space action
        writeShort(column, out);        // field column
    }

    private static void writeDataColumn(int column, DataOutputStream out) throws IOException {
        writeInt(ACTION_LENGTH + 17, out);        // length
        writeInt(1, out);
        writeInt(1, out);
        writeInt(ACTION_DATACOLUMN, out);        // data column action
        writeShort(column, out);        // field column
    }

    /**
     * Must equal the bytes writeRules emits after the rule count: 17 for the delimiter rule, then
     * per field its name rule plus an 18-byte drop white rule, or for null memberNames an 18-byte
     * data column rule and its drop white rule.
     */
    private static int cacluateRulesLength(String[] dimensionNames, String[] memberNames) {
        int length = 17;
        for (int i = 0; i < dimensionNames.length; i++) {
            length += caculateFieldRuleLength(dimensionNames[i]);
            length += 18;
        }
        if (memberNames != null) {
            for (int i = 0; i < memberNames.length; i++) {
                length += caculateFieldRuleLength(memberNames[i]);
                length += 18;
            }
        } else {
            length += 18;
            length += 18;
        }
        return length;
    }

    /**
     * E.g. "Year" gives 20 + 4 + 1 = 25.
     */
    private static int caculateFieldRuleLength(String fieldName) {
        int length = 20; // four ints, the column and the field name length
        // field name bytes plus the terminating zero byte
        length += fieldName.getBytes().length + 1;
        return length;
    }

    /**
     * Little-endian, unlike DataOutputStream.writeInt; e.g. 0x0104 is written 04 01 00 00.
     */
    static void writeInt(int v, DataOutputStream out) throws IOException {
        out.writeByte(v & 0xFF);
        out.writeByte((v >> 8) & 0xFF);
        out.writeByte((v >> 16) & 0xFF);
        out.writeByte((v >> 24) & 0xFF);
    }

    /**
     * Low 16 bits only, little-endian; e.g. 0x12345 is written 45 23.
     */
    static void writeShort(int v, DataOutputStream out) throws IOException {
        out.writeByte(v & 0xFF);
        out.writeByte((v >> 8) & 0xFF);
    }

}
