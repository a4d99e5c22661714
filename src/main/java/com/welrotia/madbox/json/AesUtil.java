/*
 * Makes random strings from a fixed set of digits and uppercase letters and encrypts text with AES
 * in CBC mode with PKCS5 padding, returning the result as single-line Base64. The key and IV are
 * the UTF-8 bytes of the given strings, so their character counts set the byte lengths: 32
 * generated characters give a 32-byte AES-256 key and 16 give the 16-byte IV. Each stage catches
 * its own checked exceptions and prints the stack trace.
 */
package com.welrotia.madbox.json;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Random;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class AesUtil {

	/**
	 * One generator is shared by all calls to randomString.
	 */
	private static Random random = new SecureRandom();
	/**
	 * Ten digits followed by 26 letters, 36 characters in all, each one byte in UTF-8.
	 */
	private static final String CONSTANT_CHARS = "9876543210ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    
    static String randomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i=0; i<length; i++) {
          // nextInt(36) gives an index from 0 to 35, so index 10 yields 'A'. A length of 0 returns
          // an empty string.
          sb.append(CONSTANT_CHARS.charAt(AesUtil.random.nextInt(CONSTANT_CHARS.length())));
        }
        return sb.toString();
      }
	
	/**
	 * Returns null when doFinal reports a block-size or padding error. PKCS5 padding rounds the
	 * input up to the next multiple of 16 bytes, so 20 bytes of text become 32 bytes of ciphertext
	 * and 44 Base64 characters.
	 */
	static String aesEncrypt(String original, String key, String iv) {
      
        byte[] encrypted = null;
        byte[] rawBytes = null;
        IvParameterSpec ivSpec = null;
        SecretKeySpec secretKeySpec = null;
        try {
            rawBytes = original.getBytes("UTF-8");
            // AES in CBC mode needs a 16-byte IV, which a 16-character string from randomString
            // gives.
            ivSpec = new IvParameterSpec(iv.getBytes("UTF-8"));
            // A key of 16, 24 or 32 bytes selects AES-128, AES-192 or AES-256.
            secretKeySpec = new SecretKeySpec(key.getBytes("UTF-8"), "AES"); 
              
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
  
        Cipher cipher = null;
        try {
        	cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivSpec);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        }
        
        try {
            encrypted = cipher.doFinal(rawBytes);
            // Base64.DEFAULT inserts line breaks. They are removed so the value
            // stays on one line as a header or form value.
            return Base64.encodeToString(encrypted, Base64.DEFAULT).replace(System.getProperty("line.separator"),"");
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } 
        return null;
    }

}
