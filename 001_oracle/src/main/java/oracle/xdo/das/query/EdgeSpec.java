package oracle.xdo.das.query;

import java.util.ArrayList;

/**
 * An edge (rows, columns, pages) of a data query and its dimensions.
 */
public interface EdgeSpec
{
  public boolean insertDimension(DimensionSpec dimSpec);

  public ArrayList<DimensionSpec> getDimensionSpecs();

  public DimensionSpec getDimensionSpec(String dimID);

  public DimensionSpec getDimensionSpec(int iLayer);

  public int getColumnCount();

  public void insertGeneration(GenerationSpec genSpec);

  public ArrayList<GenerationSpec> getGenerationSpecs();
}
