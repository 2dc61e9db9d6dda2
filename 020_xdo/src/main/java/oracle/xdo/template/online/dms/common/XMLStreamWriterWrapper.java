package oracle.xdo.template.online.dms.common;

public class XMLStreamWriterWrapper
{
}
