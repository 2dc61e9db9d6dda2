/*
 * Tags a ScalableVector as holding index blocks; copy returns a new IndexVector around a shallow
 * clone of the source's backing Vector, rethrowing clone failures as Exception.
 */
package oracle.xdo.dataengine.perf;

public class IndexVector extends ScalableVector 
{


    public ScalableVector copy(ScalableVector scalbleVector) throws Exception
    {
        IndexVector iv = (IndexVector) ScalableVector.createVector(ScalableVector.INDEX_VECTOR);    
        try
        {
            iv._vector = scalbleVector.clone(scalbleVector.get());
            return iv;
        }
        catch (CloneNotSupportedException e)
        {
            e.printStackTrace();
            throw new Exception(e);
        }
    }
}
