/*
 * Checks which set CryptoFactory picks at its size bounds, and its cipher lookup with and without
 * a given provider.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.collection.ArraySet;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.HashSet;

import javax.crypto.Cipher;

import org.junit.Test;

public class CryptoFactoryTest
{
    @Test
    public void createSetIsCompactUpToTheBoundOfEachMode()
    {
        // The bound is 128 when the flag is true and 256 when it is false. A size equal to the
        // bound still gets an ArraySet, and one above it gets a HashSet.
        assertTrue(CryptoFactory.createSet(128, true) instanceof ArraySet);
        assertTrue(CryptoFactory.createSet(129, true) instanceof HashSet);
        assertTrue(CryptoFactory.createSet(256, false) instanceof ArraySet);
        assertTrue(CryptoFactory.createSet(257, false) instanceof HashSet);
    }

    @Test
    public void getCipherWithAndWithoutProvider() throws Exception
    {
        CryptoFactory factory = new CryptoFactory();
        // getCipher returns a plain object, so the result is cast to Cipher before its algorithm
        // is read.
        Cipher plain = (Cipher) factory.getCipher("AES/CBC/PKCS5Padding", null);
        assertEquals("AES/CBC/PKCS5Padding", plain.getAlgorithm());

        // The first cipher's provider is passed back in, so the second lookup must come from that
        // same provider object.
        Provider provider = plain.getProvider();
        Cipher fromProvider = (Cipher) factory.getCipher("AES/GCM/NoPadding", provider);
        assertSame(provider, fromProvider.getProvider());
    }

    @Test(expected = NoSuchAlgorithmException.class)
    public void getCipherRejectsUnknownAlgorithm() throws Exception
    {
        // An unknown transformation raises NoSuchAlgorithmException rather than returning null.
        new CryptoFactory().getCipher("NoSuchCipher/CBC/PKCS5Padding", null);
    }
}
