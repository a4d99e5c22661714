/*
 * Holds one AES key of 32 characters and one IV of 16 characters per instance. generateKeys fills
 * them and must run first, because every other method reads them. encryptText AES-encrypts text
 * with this pair. encryptKey and encryptIv RSA-encrypt the key and the IV with the bundled public
 * key and return Base64, so the pair can travel next to the text it protects.
 */
package com.welrotia.madbox.json;

import android.content.Context;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public final class CryptoKeys {

    private String key;
    private String iv;
    
    private static String rsaEncryptBase64(Context context, String original) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // The RSA ciphertext is as long in bytes as the key's modulus, whatever the length of the
        // input.
        byte[] encrByte = RsaUtil.rsaEncrypt(context, original);
        // Base64.DEFAULT keeps line breaks here, unlike the AES output.
        return Base64.encodeToString(encrByte, Base64.DEFAULT);
    }
    
    final String encryptKey(Context context) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{
        return rsaEncryptBase64(context, this.key);
    }
    
    final String encryptText(String arg){
    	return AesUtil.aesEncrypt(arg, this.key, this.iv);
    }
    
    final void generateKeys() {
        // Calling this again replaces both values, and so invalidates any earlier encrypted key,
        // IV or text.
        this.key = AesUtil.randomString(32);
        this.iv = AesUtil.randomString(16);
    }
    
    final String encryptIv(Context context) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{
        return rsaEncryptBase64(context, this.iv);
    }
    
}
