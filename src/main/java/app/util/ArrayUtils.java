/*
 * Linear-scan membership tests for int arrays and object arrays, returning true on the first
 * match.
 */
package app.util;

import com.google.android.gms.common.internal.Objects;

import androidx.annotation.RecentlyNonNull;

public final class ArrayUtils
{
    /**
     * Compares with ==; a null array throws NullPointerException from the for-each loop.
     */
    public static boolean contains (@RecentlyNonNull int[] array, int target)
    {
        for (int value : array)
        {
            if (value == target)
            {
                return true;
            }
        }
        return false;
    }

    public static <T> boolean contains (@RecentlyNonNull T[] array, @RecentlyNonNull T target)
    {
        // A null object array is treated as empty and yields false; elements are compared with
        // Objects.equal, so a null element matches a null target.
        final int length = array != null ? array.length : 0;
        for (int index = 0; index < length; ++index)
        {
            if (Objects.equal(array[index], target))
            {
                return index >= 0;
            }
        }
        return false;
    }
}
