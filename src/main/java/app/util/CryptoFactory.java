/*
 * Supplies sets sized by expected element count, and JCE Cipher instances through the CipherSource
 * contract.
 */
package app.util;

import cipher.CipherSource;
import cipher.IntValue;
import cipher.ValueHolder;

import androidx.collection.ArraySet;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.HashSet;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

import provider.ProviderFactory;

public final class CryptoFactory implements ProviderFactory, CipherSource
{
    public final static IntValue intOne = new IntValue(1);
    public final static ValueHolder defaultInstance = new ValueHolder();

    // Small sets use the compact set, larger ones a HashSet
    public static Set createSet(final int maxSize, final boolean balance)
    {
        final float loadFactor = (balance == true ? 0.75f : 1.0f);
        // With balance true, up to 128 elements gives an ArraySet and more gives a HashSet at load
        // factor 0.75; with false the limit is 256 and the load factor 1.0. For maxSize 200,
        // balance true gives HashSet(200, 0.75f) and balance false gives ArraySet(200).
        return maxSize <= (balance == true ? 128 : 256) ? new ArraySet<>(maxSize) : new HashSet<>(maxSize, loadFactor);
    }

    @Override
    public Object getCipher(final String transformation, final Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException
    {
        // A null provider falls back to the default provider search of Cipher.getInstance;
        // otherwise only the given provider is used.
        return provider == null ? Cipher.getInstance(transformation) : Cipher.getInstance(transformation, provider);
    }
}
