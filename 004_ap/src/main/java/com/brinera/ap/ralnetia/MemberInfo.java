/*
 * Holds the settings of one member in public fields and turns them into one text line and back.
 * toStringParameter writes the fields in a fixed order, each but the last followed by a
 * double-quote separator, and toMemberInfo reads them back in that same order. The two methods
 * must therefore change together whenever a field is added or moved. A short of -1 or a null
 * string means unset and is written as an empty field; init restores those defaults so an instance
 * can be reused.
 */
package com.brinera.ap.ralnetia;

import java.net.URLDecoder;
import java.net.URLEncoder;

public class MemberInfo {
  /**
   * URLEncoder encodes a double quote as %22, so the encoded name, currency member and comment
   * never contain this separator.
   */
  static final char FILED_SEPARATOR = '"';
  public MemberInfo() { }
  /**
   * Sets each field back to its declared initial value, so a reused instance writes the same line
   * as a new one.
   */
  public void init() {
    szMember = null;
    usConsolidation = -1;
    fTwoPass = false;
    fExpense = false;
    usConversion = -1;
    szCurMember = null;
    usTimeBalance = -1;
    usSkip = -1;
    usShare = -1;
    usStorage = -1;
    usCategory = -1;
    usStorageCategory =-1 ;
    Attribute_usDataType = -1;
    szComment = null;
    fNonUniqueName = false;
  }
  /**
   * Example: szMember "Net Sales", usConsolidation 0, both flags false and the rest unset gives
   * Net+Sales"0"0"0 followed by ten quotes. One quote ends the expense field and nine come from
   * the empty fields usConversion through Attribute_usDataType. szMember is encoded without a null
   * check, unlike szCurMember and szComment.
   */
  public String toStringParameter() {
    StringBuffer buffer = new StringBuffer() ;
    buffer.append(URLEncoder.encode(szMember));
    buffer.append(FILED_SEPARATOR);
    // An unset number writes nothing rather than "-1", which keeps the field's place so later
    // fields still line up.
    if(usConsolidation != -1)
      buffer.append(usConsolidation);
    buffer.append(FILED_SEPARATOR);
    buffer.append(fTwoPass ? 1 : 0);
    buffer.append(FILED_SEPARATOR);
    buffer.append(fExpense ? 1 : 0);
    buffer.append(FILED_SEPARATOR);
    if(usConversion != -1)
      buffer.append(usConversion);
    buffer.append(FILED_SEPARATOR);
    // A null name is written empty but reads back as "", not null, because the reader decodes
    // whatever lies between separators; szComment behaves the same way.
    if(szCurMember != null)
      buffer.append(URLEncoder.encode(szCurMember));
    buffer.append(FILED_SEPARATOR);
    if(usTimeBalance != -1)
      buffer.append(usTimeBalance);
    buffer.append(FILED_SEPARATOR);
    if(usSkip != -1)
      buffer.append(usSkip);
    buffer.append(FILED_SEPARATOR);
    if(usShare != -1)
      buffer.append(usShare);
    buffer.append(FILED_SEPARATOR);
    if(usStorage != -1)
      buffer.append(usStorage);
    buffer.append(FILED_SEPARATOR);
    if(usCategory != -1)
      buffer.append(usCategory);
    buffer.append(FILED_SEPARATOR);
    if(usStorageCategory != -1)
      buffer.append(usStorageCategory);
    buffer.append(FILED_SEPARATOR);
    if(Attribute_usDataType != -1)
      buffer.append(Attribute_usDataType);
    buffer.append(FILED_SEPARATOR);
    if(szComment != null)
      buffer.append(URLEncoder.encode(szComment));
    return buffer.toString();
  }
  /**
   * Fields are read in order. When no further separator is found, the remaining fields keep their
   * defaults and all leftover text goes to szComment. For example, "Sales" with no quote yields
   * szMember null and szComment "Sales". Name and comment fields are URL decoded.
   */
  public static MemberInfo toMemberInfo(String i_strParameter) {
    MemberInfo r = new MemberInfo();
    int iStart = 0;
    int iEnd = i_strParameter.indexOf(FILED_SEPARATOR);
    if(iEnd != -1) {
      // substring uses iEnd before the post-increment, so the separator is left out and iStart
      // then points just past it; every block below repeats this step.
      r.szMember = URLDecoder.decode(i_strParameter.substring(iStart,iEnd++));
      iStart = iEnd;
    }
    iEnd = i_strParameter.indexOf(FILED_SEPARATOR,iStart);
    if(iEnd != -1) {
      // Numeric fields must hold a decimal short. An empty field leaves -1; a value outside -32768..32767
      // throws NumberFormatException. Boolean fields are true for any nonzero value.
      r.usConsolidation = parseField(i_strParameter.substring(iStart,iEnd++));
      iStart = iEnd;
    }
    iEnd = i_strParameter.indexOf(FILED_SEPARATOR,iStart);
    if(iEnd != -1) {
      // An empty flag field is not defaulted, because Short.parseShort throws
      // NumberFormatException on it; toStringParameter always writes 1 or 0 here.
      r.fTwoPass = (Short.parseShort(i_strParameter.substring(iStart,iEnd++)) != 0);
      iStart = iEnd;
    }
    iEnd = i_strParameter.indexOf(FILED_SEPARATOR,iStart);
    if(iEnd != -1) {
      r.fExpense = (Short.parseShort(i_strParameter.substring(iStart,iEnd++)) != 0);
      iStart = iEnd;
    }
    iEnd = i_strParameter.indexOf(FILED_SEPARATOR,iStart);
    if(iEnd != -1) {
      r.usConversion = parseField(i_strParameter.substring(iStart,iEnd++));
      iStart = iEnd;
    }
    iEnd = i_strParameter.indexOf(FILED_SEPARATOR,iStart);
    if(iEnd != -1) {
      r.szCurMember = URLDecoder.decode(i_strParameter.substring(iStart,iEnd++));
      iStart = iEnd;
    }
    iEnd = i_strParameter.indexOf(FILED_SEPARATOR,iStart);
    if(iEnd != -1) {
      r.usTimeBalance = parseField(i_strParameter.substring(iStart,iEnd++));
      iStart = iEnd;
    }
    iEnd = i_strParameter.indexOf(FILED_SEPARATOR,iStart);
    if(iEnd != -1) {
      r.usSkip = parseField(i_strParameter.substring(iStart,iEnd++));
      iStart = iEnd;
    }
    iEnd = i_strParameter.indexOf(FILED_SEPARATOR,iStart);
    if(iEnd != -1) {
      r.usShare = parseField(i_strParameter.substring(iStart,iEnd++));
      iStart = iEnd;
    }
    iEnd = i_strParameter.indexOf(FILED_SEPARATOR,iStart);
    if(iEnd != -1) {
      r.usStorage = parseField(i_strParameter.substring(iStart,iEnd++));
      iStart = iEnd;
    }
    iEnd = i_strParameter.indexOf(FILED_SEPARATOR,iStart);
    if(iEnd != -1) {
      r.usCategory = parseField(i_strParameter.substring(iStart,iEnd++));
      iStart = iEnd;
    }
    iEnd = i_strParameter.indexOf(FILED_SEPARATOR,iStart);
    if(iEnd != -1) {
      r.usStorageCategory = parseField(i_strParameter.substring(iStart,iEnd++));
      iStart = iEnd;
    }

    iEnd = i_strParameter.indexOf(FILED_SEPARATOR,iStart);
    if(iEnd != -1) {
      r.Attribute_usDataType = parseField(i_strParameter.substring(iStart,iEnd++));
      iStart = iEnd;
    }

    iEnd = i_strParameter.indexOf(FILED_SEPARATOR,iStart);
    if(iEnd != -1) {
      // A line from toStringParameter has thirteen separators, so this search finds none there.
      // fNonUniqueName then stays false, and the text after the data type field becomes the
      // comment.
      r.fNonUniqueName = (Short.parseShort(i_strParameter.substring(iStart,iEnd++)) != 0) ;
      iStart = iEnd;
    }

    r.szComment = URLDecoder.decode(i_strParameter.substring(iStart));



    return r;
  }
  private static short parseField(String s) {
    return s.length() == 0 ? (short)-1 : Short.parseShort(s);
  }
  public String szMember = null;
  public short usConsolidation = -1;
  public boolean fTwoPass = false;
  public boolean fExpense = false;
  public short usConversion = -1;
  public String szCurMember = null;
  public short usTimeBalance = -1;
  public short usSkip = -1;
  public short usShare = -1;
  public short usStorage = -1;
  public short usCategory = -1;
  public short usStorageCategory = -1;
  public String szComment = null;
  public short Attribute_usDataType = -1;   // data type of an attribute member
  public boolean fNonUniqueName = false;
}
