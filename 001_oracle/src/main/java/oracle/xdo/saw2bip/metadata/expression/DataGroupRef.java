package oracle.xdo.saw2bip.metadata.expression;

import oracle.xdo.saw2bip.metadata.businessview.BusinessView;
import oracle.xdo.saw2bip.util.DataType;

/**
 * Reference to data group.
 * This class has mutable state, but behaves like immutable on public interface.
 */
public class DataGroupRef implements DataObjectRef
{
    /**
     * Never null after construction.
     */
    private BusinessView.DataGroup referenced = null;

    /**
     * Creates reference to data group.
     * @param dataElement data group this object references to.
     * @throws NullPointerException if <code>dataElement</code> is
     * <code>null</code>.
     */
    public DataGroupRef(BusinessView.DataGroup dataElement)
    {
        this.setReferenced(dataElement);
    }

    /**
     * Accesses the data group that this object references to.
     * @return the data group that this object references to.
     */
    public BusinessView.DataGroup getReferenced()
    {
        return this.referenced;
    }

    /**
     * Sets the data group that this object references to.
     * @param referenced data group that this object references to.
     * @throws NullPointerException if <code>referenced</code> is
     * <code>null</code>.
     */
    private void setReferenced(BusinessView.DataGroup referenced)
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
        return this.referenced.getPath();
    }

    /*
     * @see oracle.xdo.saw2bip.metadata.expression.Expression#getReturnValueDataType()
     */
    public DataType getReturnValueDataType()
    {
        // UNKNOWN matches only parameters or operands declared ANY. So COUNT accepts a group, but
        // SUMMATION rejects it.
        return DataType.UNKNOWN;
    }

    /*
     * @see oracle.xdo.saw2bip.metadata.expression.Expression#isNodeSet()
     */
    public boolean isNodeSet()
    {
        // Data group is always a node set.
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

        // The class must match exactly, and equality is by path only, as in DataElementRef.
        if (obj.getClass().equals(DataGroupRef.class))
        {
            DataGroupRef that = (DataGroupRef) obj;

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

        // A reference without a path equals only itself.
        return path != null ? path.hashCode() : System.identityHashCode(this);
    }

    /*
     * @see java.lang.Object#clone()
     */
    @Override
    public DataGroupRef clone()
    {
        // Shares the referenced group instance rather than copying it.
        return new DataGroupRef(this.referenced);
    }

    /*
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        // Shows the label rather than the path used for equality.
        return this.referenced.getLabel();
    }
}
