/*
 * Wraps a StringEncrypter built with the argument "DESede" so that callers get an empty string,
 * not an exception, for empty input or any failure, and adds an MD5 hex digest helper. The wrapped
 * encrypter is created once per instance in the constructor, and the shared instance from
 * getInstance is the usual entry point.
 */
package com.privanex.commons.encryption;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This class enhances StringEncrypter class.
 */
public class StringEncrypterEnhanced {

	//singleton stuff
	private static final StringEncrypterEnhanced instance = new StringEncrypterEnhanced();
	public static StringEncrypterEnhanced getInstance(){
		return instance;
	}
	
	static Logger logger = LogManager.getLogger(StringEncrypterEnhanced.class);
	
	/**
	 * Stays null if construction fails; encrypt and decrypt then throw NullPointerException for
	 * non-empty input, which their catch turns into an empty result.
	 */
	StringEncrypter se;
	
	public StringEncrypterEnhanced(){
		
		try {
			se = new StringEncrypter("DESede");
		} catch (Exception e) {
			logger.debug("StringEncrypterEnhanced Exception");
			e.printStackTrace();
		}
	}
	
	/**
	 * encrypt data
	 * 
	 * @param dataToBeEncrypted
	 * @return the encrypted data, or an empty string
	 */
	public String encrypt(String dataToBeEncrypted){
		
		String enc = "";
		try {
			// Null and empty input skip the call and return the empty string, which is also what a
			// failure returns, so callers cannot tell the two apart.
			if(dataToBeEncrypted!=null && !dataToBeEncrypted.equals("")){
				enc = se.encrypt(dataToBeEncrypted);
			}
			
		} catch (Exception e) {
			logger.debug("encrypt Exception");
			e.printStackTrace();
		}
		logger.debug("encrypt encr        ="+enc);
		return (enc);
	}
	
	/**
	 * decrypt data
	 *  
	 * @param dataToBeDecrypted
	 * @return the decrypted data, or an empty string
	 */
	public String decrypt(String dataToBeDecrypted){
		
		logger.debug("decrypt original    ="+dataToBeDecrypted);
		String dec = "";
		try {
			if(dataToBeDecrypted!=null && !dataToBeDecrypted.equals("")){
				dec = se.decrypt(dataToBeDecrypted);
			}			
		} catch (Exception e) {
			logger.debug("decrypt Exception");
			e.printStackTrace();
		}
		return (dec);
	}
	
	public String getMd5(String src) throws NoSuchAlgorithmException, UnsupportedEncodingException{
		
		MessageDigest m  = MessageDigest.getInstance("MD5");

		// src must not be null; its UTF-8 bytes are hashed, so the same text gives the same digest
		// on any platform.
		m.update(src.getBytes("UTF8"));

		byte digest[] = m.digest();
		String result = "";
		for (int i = 0; i < digest.length; i++) {
			// The AND with 0xFF turns the signed byte into 0-255, the OR with 0xFFFFFF00 forces
			// eight hex digits, and substring(6) keeps the last two; byte 0x0A gives ffffff0a,
			// then 0a, so the 16-byte digest yields 32 lowercase characters.
			result += Integer.toHexString((0x000000FF & digest[i]) | 0xFFFFFF00).substring(6);
		}
		return result;
		
	}
	
	/**
	 * Encrypts a sample query string and decrypts it again, printing the input and the ciphertext;
	 * the decrypted value is not printed.
	 */
	public static void main2(String[] args) {
		StringEncrypterEnhanced see =  getInstance();
		
		String toEncrypt = "campaignId=125&campaignName=My%20L%20CampaignGotoHell";
		String encrypted = see.encrypt(toEncrypt);
				
		see.decrypt(encrypted);
		
		System.out.println("To be Encrypted\t="+toEncrypt);
		System.out.println("Encrypted\t\t="+encrypted);
	}	
	
	/**
	 * Prints the digest of the same text three times; the lines match because MD5 is
	 * deterministic.
	 */
	public static void main(String[] args) {
		try {

			System.out.println(""+StringEncrypterEnhanced.getInstance().getMd5("helloWorld"));
			System.out.println(""+StringEncrypterEnhanced.getInstance().getMd5("helloWorld"));
			System.out.println(""+StringEncrypterEnhanced.getInstance().getMd5("helloWorld"));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
