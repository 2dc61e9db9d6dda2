/*
 * Keeps one holder for the report definition under conversion: getInstance always returns the same
 * eagerly built holder, and setRdfRep replaces the report it holds.
 */
package oracle.xdo.rdfparser;

import oracle.xdo.rdfparser.io.Report;

/**
 * Holds the report definition being converted.
 */
public class RdfSingleton {

  private static final RdfSingleton instance = new RdfSingleton();

  private Report rdfRep = null;

  private RdfSingleton() {
  }

  public static RdfSingleton getInstance() {
    return instance;
  }

  public void setRdfRep(Report rdfRep) {
    this.rdfRep = rdfRep;
  }
}
