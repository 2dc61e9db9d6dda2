/*
 * Declares a DataIterator that also accepts a Comparable in resetAround and returns one from
 * getComparable. Either call may throw ReferenceException, and implementations define the
 * ordering.
 */
package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.util.Comparable;

public interface OrderedDataIterator extends DataIterator {
    public final static String RCS_ID =
        "$Header: OrderedDataIterator.java 120.0 2005/05/07 10:46:50 appldev noship $";
    public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");

    public void resetAround(Comparable arg) throws ReferenceException;
    public Comparable getComparable() throws ReferenceException;
}
