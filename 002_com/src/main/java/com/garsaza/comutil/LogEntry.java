/*
 * Timestamped log record of one or more text lines; the date is taken at construction, and the
 * array is stored as passed. toString gives the text Log writes: lines a and b yield the timestamp
 * followed by \ta\n\tb\n. readExternal reads the date and then the lines, in the order
 * writeExternal writes them.
 */
package com.garsaza.comutil;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Date;

public class LogEntry implements Externalizable, Util {
  /**
   * Set when the entry is created, so it marks when the entry was logged, not when it was written.
   */
  private Date date = new Date();
  private String[] data = null;

  public LogEntry(String pEntry) {
    this.data = new String[1];
    this.data[0] = pEntry;
  }

  public LogEntry(String[] pEntries) {
    this.data = pEntries;
  }

  public String getTimeStamp() {
    return this.date.toString();
  }

  public Date getDate() {
    return this.date;
  }

  public String[] getData() {
    return this.data;
  }

  public void setData(String[] pData) {
    this.data = pData;
  }

  public void readExternal(ObjectInput in) throws IOException,
      ClassNotFoundException {
    this.date = ((Date) in.readObject());
    this.data = ((String[]) in.readObject());
  }

  public void writeExternal(ObjectOutput out) throws IOException {
    out.writeObject(this.date);
    out.writeObject(this.data);
  }

  public String toString() {
    StringBuffer debug = new StringBuffer(getTimeStamp());
    for (int idx = 0; idx < this.data.length; idx++)
      debug.append(
          new StringBuilder(String.valueOf('\t')).append(this.data[idx])
              .append('\n').toString());
    return debug.toString();
  }
}
