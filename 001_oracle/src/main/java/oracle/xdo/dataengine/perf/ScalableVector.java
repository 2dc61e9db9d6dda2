/*
 * Wraps a java.util.Vector tagged as one of two kinds made by createVector, whose elements may be
 * Strings or nested ScalableVectors. Most methods forward to the backing Vector, and get exposes
 * it directly, so callers change it in place.
 */
package oracle.xdo.dataengine.perf;

import java.util.Vector;

abstract public class ScalableVector 
{
    protected static final String DATA_VECTOR = "DATA_VECTOR";
    protected static final String INDEX_VECTOR = "INDEX_VECTOR";
    protected Vector _vector = new Vector();
    
    
    protected int startIndex = 0;
    protected int endIndex = 0;

    abstract public ScalableVector copy(ScalableVector scalbleVector) throws Exception;

    public Vector get()
    {
        return _vector;
    }

    public static ScalableVector createVector(String type)
    {
        if (type.equals(DATA_VECTOR))
        {
            return new DataVector();
        }
        else if (type.equals(INDEX_VECTOR))
        {
           return new IndexVector();
        }
        // Any type other than the two constants yields null, so callers that cast and use the
        // result must pass one of them.
        return null;
    }
    
    public void addElement(Object o)
    {
        _vector.addElement(o);
    }

    public int size()
    {
        return _vector.size();
    }

    public void remove(int indexToRemove)
    {
        _vector.removeElementAt(indexToRemove);
    }

    
    public void removeAllElements()
    {
        int size = size();
        for (int i = 0; i < size; i++)
        {
            remove(0);
        }
    }
    
    public Object elementAt(int index)
    {
        return _vector.elementAt(index);
    }

    public void removeAll()
    {
        _vector.removeAllElements();
    }
    
    public Vector clone(Vector vector) throws Exception
    {
        Vector v2 = new Vector(vector.size());
        // Vector.clone is shallow: the copy has its own element array but shares any nested
        // vectors with the original.
        v2 = (Vector)vector.clone();       
        return v2;
    }
}
