/*
 * Keeps one lazily created holder whose AES key can be switched on and off. getInstance builds the
 * instance on first use and calls start, which builds the key from KEY. stop clears the key, and
 * encrypt and decrypt then return null until start runs again. The static methods are synchronized
 * on the class; encrypt and decrypt are not.
 */
package app.crypto;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Holds the request cipher: every request's parameters go out encrypted with it, and every reply's
 * payload comes back under it. start sets the key up when the application starts, stop drops it.
 */
public final class RequestCipher {

	/** The AES key the app and the API server share. */
	static final String KEY = "m1s4n0-sapp-2015";

	private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

	private static RequestCipher instance;

	private SecretKeySpec key;

	private RequestCipher() {
	}

	public static synchronized RequestCipher getInstance() {
		if (instance == null) {
			instance = new RequestCipher();
			// instance is set before start runs, so start's own getInstance call returns it
			// instead of building a second one.
			start();
		}
		return instance;
	}

	public static synchronized void start() {
		// getBytes uses the platform's default charset.
		getInstance().key = new SecretKeySpec(KEY.getBytes(), "AES");
	}

	public static synchronized void stop() {
		getInstance().key = null;
	}

	/**
	 * @return the cipher text, or null when the cipher is stopped or fails
	 */
	public final byte[] encrypt(byte[] cleartext) {
		return run(Cipher.ENCRYPT_MODE, cleartext);
	}

	/**
	 * @return the clear text, or null when the cipher is stopped or the data is no cipher text
	 */
	public final byte[] decrypt(byte[] cipherText) {
		return run(Cipher.DECRYPT_MODE, cipherText);
	}

	private byte[] run(int mode, byte[] data) {
		// A stopped cipher and null input give the same null result, so callers cannot tell them
		// apart.
		if (key == null || data == null) {
			return null;
		}
		try {
			// A new Cipher for every call, so concurrent calls share no cipher state.
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(mode, key);
			return cipher.doFinal(data);
		} catch (GeneralSecurityException e) {
			// Bad padding or a wrong key is reported as null, not thrown.
			return null;
		}
	}
}
