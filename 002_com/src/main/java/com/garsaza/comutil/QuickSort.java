package com.garsaza.comutil;

import java.util.Vector;

/**
 * QuickSort of a Vector of Sortable elements.
 */
public class QuickSort {
   /** Sort the contents of a Vector.
    * @param vector to be sorted
    */
    static public void sort(Vector vector) {
        // A null vector is ignored. An empty one gives end -1, so nothing is sorted.
        if (vector != null)
            sort(vector, 0, vector.size()-1);
    }

   /** Sort a range of a Vector.
    * @param vector to be sorted
    * @param begin index for sorting
    * @param end index for sorting
    */
    static public void sort(Vector vector, int begin, int end) {
        int i = begin, j = end;
        if (begin < end) {
            // The pivot is held by reference, so it stays the same object while swaps move it.
            Sortable mid = (Sortable)vector.elementAt((begin + end) / 2);
            while (i <= j) {
                // The i < end and j > begin bounds keep both scans inside the range even when
                // compare never stops them.
                while (i < end &&
                       ((Sortable)vector.elementAt(i)).compare(mid) < 0)
                    i++;
                while (j > begin &&
                       ((Sortable)vector.elementAt(j)).compare(mid) > 0)
                    j--;
                if (i <= j) {
                    interchange(vector, i++, j--);
                }
            }
            // After the partition, begin..j holds items not above the pivot and i..end holds items
            // not below it.
            if (begin < j) sort(vector, begin, j);
            if (i < end)   sort(vector, i, end);
        }
    }

   /** Swap 2 entries in the vector.
    * @param vector to be sorted
    * @param x element to swap
    * @param y element to swap
    */
    private static void interchange(Vector vector, int x, int y) {
         Object  tmp = vector.elementAt(x);
         vector.setElementAt(vector.elementAt(y), x);
         vector.setElementAt(tmp, y);
    }
}
