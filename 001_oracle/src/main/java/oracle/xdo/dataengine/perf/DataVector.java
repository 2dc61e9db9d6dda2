/*
 * Tags a ScalableVector as holding data entries; copy returns a new DataVector around a shallow
 * clone of the source's backing Vector, rethrowing clone failures as Exception.
 */
package oracle.xdo.dataengine.perf;

public class DataVector extends ScalableVector 
{    
    public ScalableVector copy(ScalableVector scalbleVector) throws Exception
    {
        DataVector dv = (DataVector) ScalableVector.createVector(ScalableVector.DATA_VECTOR);    
        try
        {
            dv._vector = scalbleVector.clone(scalbleVector.get());
            return dv;
        }
        catch (CloneNotSupportedException e)
        {
            e.printStackTrace();
            throw new Exception(e);
        }
    }
}
