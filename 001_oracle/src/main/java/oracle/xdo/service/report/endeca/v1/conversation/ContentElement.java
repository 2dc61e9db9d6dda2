package oracle.xdo.service.report.endeca.v1.conversation;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/** A computed content element; its kind is its xsi:type. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ContentElement")
@XmlSeeAlso({ LQL.class })
public class ContentElement {
}
