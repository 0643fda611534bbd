/*
 * Turns text into Base64 ciphertext and back, using a fixed triple-DES key built from a constant
 * byte array. The scheme name passed in picks both the key factory and the cipher, so it must name
 * an algorithm that both accept.
 */
package com.privanex.commons.encryption;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

/**
 * Encrypts text with a built-in key into Base64 text, and back.
 */
public class StringEncrypter {

	private static final byte[] KEY = "Privanex-Commons-3DES-Ky".getBytes(StandardCharsets.UTF_8);

	private final String scheme;
	private final SecretKey key;

	public StringEncrypter(String scheme) throws Exception {
		this.scheme = scheme;
		// DESedeKeySpec throws if the array holds fewer than 24 bytes.
		this.key = SecretKeyFactory.getInstance(scheme).generateSecret(new DESedeKeySpec(KEY));
	}

	public String encrypt(String text) throws Exception {
		Cipher cipher = Cipher.getInstance(scheme);
		cipher.init(Cipher.ENCRYPT_MODE, key);
		// The text is encoded as UTF-8 before it is enciphered, and the cipher bytes become Base64
		// so the result is printable.
		return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
	}

	public String decrypt(String text) throws Exception {
		Cipher cipher = Cipher.getInstance(scheme);
		cipher.init(Cipher.DECRYPT_MODE, key);
		// Reverses encrypt step by step: it decodes the Base64, deciphers the bytes and decodes
		// them as UTF-8.
		return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
	}
}
