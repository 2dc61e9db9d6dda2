package oracle.xdo.saw2bip.metadata.expression;

import oracle.xdo.saw2bip.metadata.businessview.BusinessView;
import oracle.xdo.saw2bip.util.DataType;

/**
 * Reference to data element.
 * This class has mutable state, but behaves like immutable on public interface.
 */
public class DataElementRef implements DataObjectRef
{
    /**
     * Never null after construction.
     */
    private BusinessView.DataElement referenced = null;

    /**
     * Creates reference to data element.
     * @param dataElement data element this object references to.
     * @throws NullPointerException if <code>dataElement</code> is
     * <code>null</code>.
     */
    public DataElementRef(BusinessView.DataElement dataElement)
    {
        this.setReferenced(dataElement);
    }

    /**
     * Accesses the data element that this object references to.
     * @return the data element that this object references to.
     */
    public BusinessView.DataElement getReferenced()
    {
        return this.referenced;
    }

    /**
     * Sets the data element that this object references to.
     * @param referenced data element that this object references to.
     * @throws NullPointerException if <code>referenced</code> is
     * <code>null</code>.
     */
    private void setReferenced(BusinessView.DataElement referenced)
    {
        if (referenced == null)
        {
            throw new NullPointerException();
        }

        this.referenced = referenced;
    }

    /*
     * @see oracle.xdo.saw2bip.metadata.expression.DataObjectRef#getPath()
     */
    public String getPath()
    {
        // Equality is based on this path, not on the referenced object.
        return this.referenced.getPath();
    }

    /*
     * @see oracle.xdo.saw2bip.metadata.expression.Expression#getReturnValueDataType()
     */
    public DataType getReturnValueDataType()
    {
        // The element's type string is parsed on every call, so the result follows the element.
        return DataType.parseDataType(this.referenced.getDataType());
    }

    /*
     * @see oracle.xdo.saw2bip.metadata.expression.Expression#isNodeSet()
     */
    public boolean isNodeSet()
    {
        // Data element is always a node set with one node.
        return true;
    }

    /*
     * @see oracle.xdo.saw2bip.metadata.expression.Expression#validate()
     */
    public void validate() throws InvalidExpressionException
    {
        // A reference has nothing to validate.
    }

    /*
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj)
    {
        if (obj == null)
        {
            return false;
        }

        if (this == obj)
        {
            return true;
        }

        // The class must match exactly, so an instance of a subclass never equals a
        // DataElementRef. Two references to different elements with the same path are equal.
        if (obj.getClass().equals(DataElementRef.class))
        {
            DataElementRef that = (DataElementRef) obj;

            String thisPath = this.getPath();
            String thatPath = that.getPath();

            // If either path is null, the references are unequal unless they are the same
            // instance.
            if (thisPath != null && thatPath != null)
            {
                return thisPath.equals(thatPath);
            }
        }

        return false;
    }

    /*
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode()
    {
        String path = this.getPath();
        return path != null ? path.hashCode() : System.identityHashCode(this);
    }

    /*
     * @see java.lang.Object#clone()
     */
    @Override
    public DataElementRef clone()
    {
        // The new reference points to the same element instance; the element is not copied.
        return new DataElementRef(this.referenced);
    }

    /*
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        // Shows the label, so two unequal references can print the same text.
        return this.referenced.getLabel();
    }
}
