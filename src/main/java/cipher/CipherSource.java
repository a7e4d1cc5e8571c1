/*
 * Returns a cipher as a plain Object; an unknown algorithm or padding throws a checked exception.
 */
package cipher;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.NoSuchPaddingException;

public interface CipherSource
{
    Object getCipher(String transformation, Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException;
}
