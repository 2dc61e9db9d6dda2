/*
 * Forwards each XMLStreamWriter call to one wrapped writer. A null attribute value, comment, CDATA
 * body or character string is first swapped for the empty string, so the wrapped writer never
 * receives null for those. Names, namespaces, processing instructions, the DTD, entity references
 * and the char-array writeCharacters are passed as given, so a null there reaches the wrapped
 * writer unchanged. The wrapper keeps no state besides the writer, so every effect, including
 * closing and flushing, lands on the wrapped one.
 */
package oracle.xdo.template.online.dms.common;

import javax.xml.namespace.NamespaceContext;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * Hands every call on to the wrapped writer, except that a null text or attribute value is
 * written as empty text.
 */
public class XMLStreamWriterWrapper implements XMLStreamWriter
{
  /**
   * Set once by the constructor and stored as given; every method dereferences it, so it must not
   * be null.
   */
  private final XMLStreamWriter mWriter;

  public XMLStreamWriterWrapper(XMLStreamWriter writer)
  {
    mWriter = writer;
  }

  /**
   * Maps null to the empty string and returns any other string unchanged. For example,
   * writeAttribute("id", null) writes id with an empty value instead of handing null to the
   * wrapped writer.
   */
  private static String nz(String s)
  {
    return s == null ? "" : s;
  }

  public void writeStartElement(String localName) throws XMLStreamException { mWriter.writeStartElement(localName); }
  public void writeStartElement(String namespaceURI, String localName) throws XMLStreamException { mWriter.writeStartElement(namespaceURI, localName); }
  public void writeStartElement(String prefix, String localName, String namespaceURI) throws XMLStreamException { mWriter.writeStartElement(prefix, localName, namespaceURI); }
  public void writeEmptyElement(String namespaceURI, String localName) throws XMLStreamException { mWriter.writeEmptyElement(namespaceURI, localName); }
  public void writeEmptyElement(String prefix, String localName, String namespaceURI) throws XMLStreamException { mWriter.writeEmptyElement(prefix, localName, namespaceURI); }
  public void writeEmptyElement(String localName) throws XMLStreamException { mWriter.writeEmptyElement(localName); }
  public void writeEndElement() throws XMLStreamException { mWriter.writeEndElement(); }
  public void writeEndDocument() throws XMLStreamException { mWriter.writeEndDocument(); }
  /**
   * close and flush act straight on the wrapped writer, since the wrapper buffers nothing itself.
   */
  public void close() throws XMLStreamException { mWriter.close(); }
  public void flush() throws XMLStreamException { mWriter.flush(); }
  /**
   * Only the value goes through nz in these three overloads; a null prefix, namespace URI or local
   * name is handed on unchanged.
   */
  public void writeAttribute(String localName, String value) throws XMLStreamException { mWriter.writeAttribute(localName, nz(value)); }
  public void writeAttribute(String prefix, String namespaceURI, String localName, String value) throws XMLStreamException { mWriter.writeAttribute(prefix, namespaceURI, localName, nz(value)); }
  public void writeAttribute(String namespaceURI, String localName, String value) throws XMLStreamException { mWriter.writeAttribute(namespaceURI, localName, nz(value)); }
  public void writeNamespace(String prefix, String namespaceURI) throws XMLStreamException { mWriter.writeNamespace(prefix, namespaceURI); }
  public void writeDefaultNamespace(String namespaceURI) throws XMLStreamException { mWriter.writeDefaultNamespace(namespaceURI); }
  /**
   * Comment data also goes through nz, so a null comment is written as an empty comment.
   */
  public void writeComment(String data) throws XMLStreamException { mWriter.writeComment(nz(data)); }
  public void writeProcessingInstruction(String target) throws XMLStreamException { mWriter.writeProcessingInstruction(target); }
  /**
   * Processing-instruction target and data are forwarded without nz, unlike comment and CDATA
   * data.
   */
  public void writeProcessingInstruction(String target, String data) throws XMLStreamException { mWriter.writeProcessingInstruction(target, data); }
  /**
   * A null CDATA body becomes an empty CDATA section.
   */
  public void writeCData(String data) throws XMLStreamException { mWriter.writeCData(nz(data)); }
  public void writeDTD(String dtd) throws XMLStreamException { mWriter.writeDTD(dtd); }
  public void writeEntityRef(String name) throws XMLStreamException { mWriter.writeEntityRef(name); }
  public void writeStartDocument() throws XMLStreamException { mWriter.writeStartDocument(); }
  public void writeStartDocument(String version) throws XMLStreamException { mWriter.writeStartDocument(version); }
  public void writeStartDocument(String encoding, String version) throws XMLStreamException { mWriter.writeStartDocument(encoding, version); }
  /**
   * The String overload goes through nz. The char-array overload on the next line forwards the
   * array, start and length unchanged, so it gets no null substitution.
   */
  public void writeCharacters(String text) throws XMLStreamException { mWriter.writeCharacters(nz(text)); }
  public void writeCharacters(char[] text, int start, int len) throws XMLStreamException { mWriter.writeCharacters(text, start, len); }
  public String getPrefix(String uri) throws XMLStreamException { return mWriter.getPrefix(uri); }
  public void setPrefix(String prefix, String uri) throws XMLStreamException { mWriter.setPrefix(prefix, uri); }
  public void setDefaultNamespace(String uri) throws XMLStreamException { mWriter.setDefaultNamespace(uri); }
  public void setNamespaceContext(NamespaceContext context) throws XMLStreamException { mWriter.setNamespaceContext(context); }
  /**
   * The namespace context and properties come from the wrapped writer. Prefixes bound through
   * setPrefix on either object are therefore visible through getPrefix on both.
   */
  public NamespaceContext getNamespaceContext() { return mWriter.getNamespaceContext(); }
  public Object getProperty(String name) { return mWriter.getProperty(name); }
}
