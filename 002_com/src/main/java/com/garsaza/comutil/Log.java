/*
 * Collects log entries in batches and writes them out on a background thread. addLogEntry appends
 * to the current batch; once it holds slots entries, switchLog moves it onto the buffers queue and
 * wakes the daemon Notifier. The Notifier hands each queued batch to the observers, normally a
 * LogObserver writing a file. When no observer is registered, addLogEntry first attaches one on a
 * new file and drops slots to 1. Shutdown sets the flag, queues the last batch and joins the
 * Notifier once the queue is drained.
 */
package com.garsaza.comutil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Observable;
import java.util.Vector;

public class Log extends Observable implements Util {
  private static final String classname = Log.class.getName();
  public static final String DEFAULTLOGNAME = "log";
  private static final int SLOTS = 50;
  /**
   * Batch being filled; once queued it is replaced by a new Vector, not cleared, because the
   * queued one is still to be written.
   */
  private Vector data = new Vector();
  private String name = null;
  private int slots = SLOTS;
  private boolean shutdown = false;
  /**
   * FIFO of full batches, appended by switchLog and drained from the front by the Notifier.
   */
  private Vector buffers = new Vector(5);
  /**
   * Created in the field initializer, so each Log starts its own Notifier thread as soon as it is
   * constructed.
   */
  private Notifier notifier = new Notifier();

  public Log() {
    this(SLOTS);
  }

  public Log(int iSlots) {
    this("log", iSlots);
  }

  public Log(String pName, int iSlots) {
    this.name = pName;
    this.slots = iSlots;
  }

  /**
   * shutdown is set before switchLog so that the woken notifier leaves its loop once the queue is
   * written; join then waits for it to finish.
   */
  public void Shutdown() {
    try {
      this.shutdown = true;
      switchLog();
      this.notifier.join();
      // Observers are removed only after the join, so every queued batch has already reached them.
      deleteObservers();
    } catch (Exception e) {
    }
  }

  protected void finalize() throws Throwable {
    Shutdown();
  }

  public String getName() {
    return this.name;
  }

  public int getSlots() {
    return this.slots;
  }

  /**
   * The current batch is handed off first, so it is written under the old threshold instead of
   * waiting for the new one.
   */
  public void setSlots(int iSlots) {
    switchLog();
    this.slots = iSlots;
  }

  public Vector getData() {
    return this.data;
  }

  /**
   * With no observers a non-empty batch is discarded, since nothing would write it. The Notifier
   * is woken even for an empty batch, which is how Shutdown makes it re-check its exit condition.
   */
  private void switchLog() {
    try {
      synchronized (this.data) {
        if (this.data.size() != 0) {
          if (countObservers() == 0) {
            clearChanged();
            this.data.removeAllElements();
          } else {
            setChanged();
            this.buffers.addElement(this.data);
            this.data = new Vector();
          }
        }
        synchronized (this.notifier) {
          this.notifier.notify();
        }
      }
    } catch (Throwable e) {
    }
  }

  public void clearLog() {
    switchLog();
  }

  public void addLogEntry(String pEntry) {
    addLogEntry(new LogEntry(pEntry));
  }

  public void addLogEntry(String[] pEntry) {
    addLogEntry(new LogEntry(pEntry));
  }

  public void addLogEntry(LogEntry pEntry) {
    initObserver();
    this.data.addElement(pEntry);
    // With slots at 1, as initObserver leaves it, every entry is queued the moment it is added.
    if (this.data.size() >= this.slots)
      switchLog();
  }

  /**
   * Names the file from the xddo.java.io.tmpdir property, the log name and a fresh Uuid. A
   * location of /var/tmp gives /var/tmp/log_<uuid>.log, and a trailing slash or backslash is not
   * doubled. With the property unset, the file lands in the working directory. Failures are
   * swallowed and leave no observer, so the next entry tries again.
   */
  private synchronized void initObserver() {
    if (countObservers() == 0)
      try {
        Uuid uuid = new Uuid();
        uuid.uuidGen();
        String filename = null;
        String filelocation = System.getProperty("xddo.java.io.tmpdir");
        if (filelocation != null)
          filelocation = filelocation.trim();
        if (filelocation != null) {
          String lastChar = filelocation.substring(filelocation.length() - 1);
          if ((lastChar.equals("/")) || (lastChar.equals("\\")))
            filename = new StringBuilder(String.valueOf(filelocation)).append(
                this.name).append("_").append(uuid.toFileName()).append(".log")
                .toString();
          else {
            filename = new StringBuilder(String.valueOf(filelocation)).append(
                "/").append(this.name).append("_").append(uuid.toFileName())
                .append(".log").toString();
          }
        } else {
          filename = new StringBuilder(String.valueOf(this.name)).append("_")
              .append(uuid.toFileName()).append(".log").toString();
        }
        File file = new File(filename);
        OutputStream ostream = new BufferedOutputStream(new FileOutputStream(
            file));

        // The LogObserver registers itself with this log in its constructor, so no reference is
        // kept here.
        new LogObserver(this, ostream);
        setSlots(1);
      } catch (Exception e) {
      }
  }

  /**
   * Locking the stream keeps batches from different writers from interleaving; each element prints
   * through its toString.
   */
  public void writeLog(OutputStream pStream, Vector pData) {
    int type = 0;
    synchronized (pStream) {
      if (pData != null) {
        PrintWriter pw = new PrintWriter(pStream, true);
        for (int idx = 0; idx < pData.size(); idx++) {
          pw.print(pData.elementAt(idx));
        }
        pw.flush();
      }
    }
  }

  public void writeLog(OutputStreamWriter pStream, Vector pData) {
    int type = 0;
    synchronized (pStream) {
      if (pData != null) {
        try {
          for (int idx = 0; idx < pData.size(); idx++) {
            String buf = pData.elementAt(idx).toString();
            pStream.write(buf, 0, buf.length());
          }
          pStream.flush();
        } catch (IOException e) {
        }
      }
    }
  }

  /**
   * Unlike the other overloads, this one casts every element to LogEntry, so any other element
   * throws ClassCastException.
   */
  public void writeLog(StringWriter pStream, Vector pData) {
    synchronized (pStream) {
      if (pData != null) {
        for (int idx = 0; idx < pData.size(); idx++) {
          pStream.write(((LogEntry) pData.elementAt(idx)).toString());
        }
      }
    }
  }

  public String toString() {
    Debug debug = new Debug(this, classname);
    debug.append(new StringBuilder("name=").append(this.name).toString());
    debug.append(new StringBuilder(", slots=").append(this.slots).toString());
    debug.append(new StringBuilder(", data=").append(this.data).toString());
    return debug.toString();
  }

  private class Notifier extends Thread implements Util {
    /**
     * Daemon, so a Log that is never shut down does not keep the JVM alive; it starts itself from
     * its constructor.
     */
    Notifier() {
      setDaemon(true);
      start();
    }

    /**
     * Loops until shutdown is set and the queue is empty, so batches queued before Shutdown still
     * go out. It waits only while there is nothing to do. setChanged precedes each notifyObservers
     * because Observable skips notification otherwise.
     */
    public void run() {
      while (!Log.this.shutdown || !Log.this.buffers.isEmpty()) {
        try {
          synchronized (this) {
            if (Log.this.buffers.isEmpty() && !Log.this.shutdown) {
              wait();
            }
          }
          while (!Log.this.buffers.isEmpty()) {
            Vector data = (Vector) Log.this.buffers.elementAt(0);
            Log.this.buffers.removeElementAt(0);
            if (data != null) {
              Log.this.setChanged();
              Log.this.notifyObservers(data);
            }
          }
        } catch (InterruptedException e) {
        } catch (Exception e) {
          // Other exceptions are logged and the loop carries on; an interrupt is ignored likewise.
          ApplicationLog.logException(Notifier.class.getName(),
              "ExceptionCaught",
              new Object[] { Notifier.class.getName(), "run", e.toString() },
              e);
        }
      }
    }

    public String toString() {
      Debug debug = new Debug(this, Notifier.class.getName());
      return debug.toString();
    }
  }
}
