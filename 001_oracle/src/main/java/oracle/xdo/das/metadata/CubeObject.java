/*
 * Declares a cube's dimensions and measures, each kept both as a name and as a NodeObject, plus
 * its alias table names. The shown connections fill both forms for every dimension they add.
 */
package oracle.xdo.das.metadata;

import java.util.ArrayList;
import oracle.xdo.das.DASConnection;

/**
 * A cube: its dimensions and measures.
 */
public interface CubeObject
{
  /**
   * The kinds of elements of a cube.
   */
  public enum Type
  {
    Dimension, Measure
  }

  public void addElement(String name, Type type);

  public void addElementObject(DASConnection.NodeObject obj, Type type);

  public ArrayList<String> getDimensions();

  public ArrayList<DASConnection.NodeObject> getDimensionObjects();

  public ArrayList<String> getMeasures();

  public ArrayList<DASConnection.NodeObject> getMeasureObjects();

  public void setAliasTableSize(int size);

  public void insertAliasTableNames(String tblName);

  public String[] getAliasTableNames();
}
