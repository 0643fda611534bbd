/*
 * Static helpers that encrypt and decrypt strings with DES under a key built from a fixed
 * passphrase, carrying ciphertext as Base64 text, plus UTF-8 URL encoding and decoding. encrypt
 * turns text into UTF-8 bytes, enciphers them and Base64-encodes the result; decrypt undoes those
 * steps in reverse order, so a value round-trips only through this pair. encrypt and decrypt
 * return null on any failure, while the URL helpers return null only when UTF-8 is unsupported.
 */
package com.privanex.commons.encryption;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.spec.KeySpec;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;


public class EncryptionHelper {

	private static final EncryptionHelper instance = new EncryptionHelper();

	public static EncryptionHelper getInstance() {
		return instance;
	}

	static Logger logger = LogManager.getLogger(EncryptionHelper.class);

	private static final String PASS_PHRASE = "PrivanexCommonsQS";

	public static String encrypt(String toBeEncrypted) {
		try {
			// DESKeySpec uses the first eight bytes of the passphrase, and the key is rebuilt on
			// every call rather than cached.
			KeySpec keySpec = new DESKeySpec(PASS_PHRASE.getBytes());
			SecretKey key = SecretKeyFactory.getInstance("DES").generateSecret(keySpec);
			// With no mode or padding given, the provider's default transformation applies;
			// decrypt builds its cipher the same way so the two stay compatible.
			Cipher ecipher = Cipher.getInstance(key.getAlgorithm());
			ecipher.init(Cipher.ENCRYPT_MODE, key);

			// Encode the string into bytes using utf-8
			byte[] utf8 = toBeEncrypted.getBytes("UTF8");

			// Encrypt
			byte[] enc = ecipher.doFinal(utf8);

			// Encode bytes to base64 to get a string
			String encrypted = Base64.getEncoder().encodeToString(enc);
			logger.debug(">>>>EncryptionHelper.encrypt encrypted=" + encrypted);
			return encrypted;

		} catch (Exception e) {
			logger.error(">>>>EncryptionHelper.encrypt Exception");
			e.printStackTrace();
			return null;
		}
	}

	public static String decrypt(String toBeDecrypted) {
		try {
			KeySpec keySpec = new DESKeySpec(PASS_PHRASE.getBytes());
			SecretKey key = SecretKeyFactory.getInstance("DES").generateSecret(keySpec);
			Cipher decipher = Cipher.getInstance(key.getAlgorithm());
			decipher.init(Cipher.DECRYPT_MODE, key);

			// Decode base64 to get bytes
			byte[] dec = Base64.getDecoder().decode(toBeDecrypted);

			// Decrypt
			byte[] utf8 = decipher.doFinal(dec);

			// Decode using utf-8
			String decrypted = new String(utf8, "UTF8");
			logger.debug(">>>>EncryptionHelper.decrypt original=" + toBeDecrypted);
			return decrypted;
		} catch (Exception e) {
			logger.error(">>>>EncryptionHelper.decrypt Exception");
			e.printStackTrace();
			return null;
		}
	}

	public static String encodeURL(String url) {
		try {
			// Spaces become + and reserved characters become %XX escapes of their UTF-8 bytes, so
			// "a b&c" encodes as a+b%26c.
			return URLEncoder.encode(url, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static String decodeURL(String url) {
		try {
			// Undoes encodeURL: + becomes a space and %XX escapes are read as UTF-8 bytes; a
			// malformed escape throws IllegalArgumentException, which this catch does not handle.
			return URLDecoder.decode(url, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Round-trips one sample string through encrypt and decrypt and one URL through encodeURL and
	 * decodeURL, logging each value.
	 */
	public static void main(String[] args) {
		try {

			new EncryptionHelper();

			String encrypted = encrypt("Don't tell anybody!");
			String encryptedURL = encodeURL("http://www.google.com.pk/viewPage.do?page=Donttellanybody&anotherparam=45");
			logger.debug(">>>>DesEncrypter encrypted=" + encrypted);
			logger.debug(">>>>DesEncrypter encodeURL=" + encryptedURL);

			String decrypted = decrypt(encrypted);
			String decryptedURL = decodeURL(encryptedURL);
			logger.debug(">>>>DesEncrypter decrypted=" + decrypted);
			logger.debug(">>>>DesEncrypter decryptedURL=" + decryptedURL);
			String encrypted2 = encrypt("2500");
			logger.debug(">>>>DesEncrypter encrypted2=" + encrypted2);
		} catch (Exception e) {

		}
	}
}
