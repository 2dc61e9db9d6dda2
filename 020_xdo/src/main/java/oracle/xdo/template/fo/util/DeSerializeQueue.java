/*
 * Holds a file path given at construction, and its Runnable run body is empty.
 */
package oracle.xdo.template.fo.util;

public class DeSerializeQueue implements Runnable {
  private String mFilePath;

  public DeSerializeQueue(String filePath) {
    super();
    mFilePath = filePath;
  }

  public void run() {
  }
}
