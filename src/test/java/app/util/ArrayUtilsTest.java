/*
 * Checks ArrayUtils.contains on int and object arrays.
 */
package app.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ArrayUtilsTest
{
    @Test
    public void containsInt()
    {
        assertTrue(ArrayUtils.contains(new int[] {3, 7, 9}, 7));
        assertFalse(ArrayUtils.contains(new int[] {3, 7, 9}, 8));
    }

    @Test
    public void containsObjectByEqualityIncludingNull()
    {
        String[] names = {"a", null, "b"};
        // A distinct String instance is still found, so matching uses equals, not identity. null
        // is found only where the array holds a null, and a null array yields false.
        assertTrue(ArrayUtils.contains(names, new String("b")));
        assertTrue(ArrayUtils.contains(names, null));
        assertFalse(ArrayUtils.contains(new String[] {"a"}, null));
        assertFalse(ArrayUtils.contains((String[]) null, "a"));
    }
}
