/*
 * Final class with no fields, constructors or methods of its own.
 */
package cipher;

public final class ValueHolder
{
}
