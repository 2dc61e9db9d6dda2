/*
 * Tag values of the IPP binary encoding. Values below 0x10 are delimiter tags that open an
 * attribute group or end the attributes. Higher values are value tags that say how an attribute's
 * value is encoded.
 */
package oracle.xdo.delivery.ipp;

/**
 * Tags of the IPP binary encoding (RFC 8010).
 */
public interface IPPConstants
{
  int TAG_OPERATION_ATTRIBUTES = 0x01;
  int TAG_JOB_ATTRIBUTES = 0x02;
  int TAG_END_OF_ATTRIBUTES = 0x03;
  int TAG_PRINTER_ATTRIBUTES = 0x04;
  int TAG_UNSUPPORTED_ATTRIBUTES = 0x05;

  int TAG_INTEGER = 0x21;
  int TAG_BOOLEAN = 0x22;
  int TAG_ENUM = 0x23;
  int TAG_DATETIME = 0x31;
  int TAG_RESOLUTION = 0x32;
  int TAG_RANGE_OF_INTEGER = 0x33;
  int TAG_BEG_COLLECTION = 0x34;
  int TAG_TEXT_WITH_LANGUAGE = 0x35;
  int TAG_NAME_WITH_LANGUAGE = 0x36;
  int TAG_END_COLLECTION = 0x37;
  int TAG_TEXT = 0x41;
  int TAG_NAME = 0x42;
  int TAG_KEYWORD = 0x44;
  int TAG_URI = 0x45;
  int TAG_CHARSET = 0x47;
  int TAG_NATURAL_LANGUAGE = 0x48;
  int TAG_MIME_MEDIA_TYPE = 0x49;
}
