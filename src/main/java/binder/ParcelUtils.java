package binder;

/**
 * Parcel constants of the binder calls.
 */
public final class ParcelUtils {
    public static final int FLAG = 0;
}
