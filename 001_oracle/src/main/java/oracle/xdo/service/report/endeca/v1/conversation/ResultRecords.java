/*
 * Holds the outcome of one LQL statement. Its Name and NumRecords attributes come first, then the
 * AttributeMetadata column descriptions, then the Record rows, in that schema order.
 */
package oracle.xdo.service.report.endeca.v1.conversation;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The records of one statement: its name, the number of records it has, the name and type of
 * each attribute, and the records.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResultRecords", propOrder = { "attributeMetadata", "record" })
public class ResultRecords {

    @XmlElement(name = "AttributeMetadata")
    protected List<AttributeMetadata> attributeMetadata;
    @XmlElement(name = "Record")
    protected List<Record> record;
    @XmlAttribute(name = "Name")
    protected String name;
    // BigInteger because the schema's integer has no fixed bound; null when the attribute is
    // absent, and never compared with the size of record.
    @XmlAttribute(name = "NumRecords")
    protected BigInteger numRecords;

    // Both lists are created empty on first access, so an answer without columns or rows gives
    // empty lists rather than null.
    public List<AttributeMetadata> getAttributeMetadata() {
        if (attributeMetadata == null) {
            attributeMetadata = new ArrayList<AttributeMetadata>();
        }
        return this.attributeMetadata;
    }

    public List<Record> getRecord() {
        if (record == null) {
            record = new ArrayList<Record>();
        }
        return this.record;
    }

    public String getName() {
        return name;
    }

    public BigInteger getNumRecords() {
        return numRecords;
    }
}
