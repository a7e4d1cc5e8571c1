/*
 * Immutable holder of a single int fixed at construction.
 */
package cipher;

public final class IntValue
{
    public final int value;

    public IntValue(final int value)
    {
        this.value = value;
    }
}
