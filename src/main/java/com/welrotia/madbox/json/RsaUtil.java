/*
 * Reads a public key from a resource beside this class, drops PEM-style armor lines and joins the
 * rest into one Base64 string. It then decodes that string as an X.509 key and encrypts UTF-8 text
 * with RSA and PKCS#1 v1.5 padding. The key is read and parsed again on every call.
 */
package com.welrotia.madbox.json;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Base64;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

class RsaUtil {
	
	private static String loadPublicKey() {
		// A relative name resolves inside this class's package directory on the class path.
		InputStream in = RsaUtil.class.getResourceAsStream("madbox.pub");
	    BufferedReader reader = new BufferedReader(new InputStreamReader(in));

	    String line;
	    List<String> lines = new ArrayList<String>();
	    try {
	      // On an IOException the lines read so far are still used, and the finally block closes
	      // the reader either way.
	      while ((line = reader.readLine()) != null) {
	        lines.add(line);
	      }
	    } catch (IOException e) {
	      e.printStackTrace();
	    } finally {
	      try {
	        reader.close();
	      } catch (IOException e) {
	      }
	    };

	    // skip those -----BEGIN-----/-----END----- if present
	    if (lines.size() > 1 && lines.get(0).startsWith("-----")
	        && lines.get(lines.size() - 1).startsWith("-----")) {
	      // For BEGIN, three body lines and END, three lines remain. Removing index 0 first shifts
	      // the list, so size() - 1 then still points at the old last line.
	      lines.remove(0);
	      lines.remove(lines.size() - 1);
	    }

	    StringBuilder sb = new StringBuilder();
	    for (String s: lines) {
	      // Lines are joined with no separator, which gives one continuous Base64 string.
	      sb.append(s);
	    }
	    return sb.toString();
	}
	
	@SuppressLint("TrulyRandom")
	static byte[] rsaEncrypt(Context context, String original) throws InvalidKeyException, UnsupportedEncodingException, NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException {
		String publicKey = loadPublicKey();
		
		// The decoded bytes must be a DER SubjectPublicKeyInfo, which is what X509EncodedKeySpec
		// expects.
		PublicKey pubKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
		Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");
	    cipher.init(Cipher.ENCRYPT_MODE, pubKey);

	    byte[] plainBytes = original.getBytes("utf-8");
	    // PKCS#1 padding limits the input to the modulus length minus 11 bytes. For a 2048-bit key
	    // that is 256 − 11 = 245 bytes, far above the 32-byte key or 16-byte IV sent here.
	    return cipher.doFinal(plainBytes);
	}
	
}
