package app.util;

import objects.ObjectUtils;

import androidx.annotation.RecentlyNonNull;

public final class ArrayUtils
{
    public static boolean contains (@RecentlyNonNull int[] array, int target)
    {
        for (int i : array)
        {
            if (i == target)
            {
                return true;
            }
        }
        return false;
    }

    public static <T> boolean contains (@RecentlyNonNull T[] array, @RecentlyNonNull T target)
    {
        final int length = array != null ? array.length : 0;
        for (int i = 0; i < length; ++i)
        {
            if (ObjectUtils.equal(array[i], target))
            {
                return i >= 0;
            }
        }
        return false;
    }
}
