/*
 * Writes each batch a Log delivers to one output, either a byte stream or a character writer. Each
 * constructor registers the observer with the log when one is given. update picks the matching
 * Log.writeLog overload by the output's runtime type. finalize deregisters and flushes the output
 * but does not close it.
 */
package com.garsaza.comutil;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

public class LogObserver implements Util, Observer {
  private static final String classname = LogObserver.class.getName();
  private Log log = null;
  private Object out = null;

  public LogObserver(Log pLog, OutputStream pOut) {
    this.log = pLog;
    this.out = pOut;
    if (this.log != null)
      this.log.addObserver(this);
  }

  public LogObserver(Log pLog, OutputStreamWriter pOut) {
    this.log = pLog;
    this.out = pOut;
    if (this.log != null)
      this.log.addObserver(this);
  }

  protected void finalize() throws Throwable {
    if (this.log != null) {
      this.log.deleteObserver(this);
    }
    if (this.out != null)
      try {
        if ((this.out instanceof OutputStreamWriter))
          ((OutputStreamWriter) this.out).flush();
        else if ((this.out instanceof OutputStream))
          ((OutputStream) this.out).flush();
      } catch (Exception e) {
      }
  }

  public void update(Observable pObserved, Object pLog) {
    try {
      // Without a log or an output the batch is dropped silently.
      if ((this.log == null) || (this.out == null))
        return;
      if ((this.out instanceof OutputStreamWriter))
        this.log.writeLog((OutputStreamWriter) this.out, (Vector) pLog);
      else if ((this.out instanceof OutputStream))
        this.log.writeLog((OutputStream) this.out, (Vector) pLog);
    } catch (Exception e) {
      // Write failures are logged, not thrown, so the Notifier still reaches the remaining
      // observers.
      ApplicationLog.logException(classname, "ExceptionCaught", new Object[] {
          classname, "update", e.getMessage() }, e);
    }
  }

  public String toString() {
    Debug debug = new Debug(this, classname, null);
    debug.append(new StringBuilder("log=").append(this.log).toString());
    debug.append(new StringBuilder(", out=").append(this.out).toString());
    return debug.toString();
  }
}
