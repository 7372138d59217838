package com.zalrerio.one_time_pass.view;

import java.lang.reflect.UndeclaredThrowableException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Derives an HOTP/TOTP code by RFC 4226 dynamic truncation of an HMAC.
 */
public class HotpGenerator
{
	/**
	 * Indexed by digit count, so codeDigits must be 0 to 8; larger counts throw
	 * ArrayIndexOutOfBoundsException.
	 */
	private static final int[] POWERS_OF_TEN = new int[] {1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000};
			
	/**
	 * totp算法
	 * @param key			密钥
	 * @param time			格式化后的时间(十六进制)
	 * @param returnDigits	口令位数
	 * @param hmacSha2		hmac算法名
	 * @return
	 */
	public static String generate(String key, String time, String returnDigits, String hmacSha2) 
	{
		// Integer.decode also accepts "0x" hex and reads a leading 0 as octal, so "010" means 8
		// digits.
		int codeDigits = Integer.decode(returnDigits);

		// Using the counter
	    // First 8 bytes are for the movingFactor
	    // Compliant with base RFC 4226 (HOTP)
		while (time.length() < 16)
		{
			// Pads to 16 hex characters, which gives an 8-byte counter.
			time = "0" + time;
		}

	    // Get the HEX in a Byte[]
	    byte[] msg = hexToBytes(time);
	    // The key string's default-charset bytes are the HMAC key; the key is not hex-decoded.
	    byte[] k = key.getBytes();
	    byte[] hash = hmac(hmacSha2, k, msg);
		
	    // put selected bytes into result int
	    int offset = hash[hash.length - 1] & 0xf;

		// offset is 0 to 15 and four bytes are read, so the hash needs at least 19 bytes. Clearing
		// the top bit keeps the value non-negative.
		int binary = ((hash[offset] & 0x7f) << 24) | ((hash[offset + 1] & 0xff) << 16) | ((hash[offset + 2] & 0xff) << 8) | (hash[offset + 3] & 0xff);

		// For example, 1234567890 with 6 digits gives 567890.
		int otp = binary % POWERS_OF_TEN[codeDigits];
		
		String result = Integer.toString(otp);
		while (result.length() < codeDigits)
		{
			result = "0" + result;
		}
	    
		return result;    
	}
	
	/**
	 * Prefixing "10" gives BigInteger a nonzero leading byte, so leading zero bytes and the sign
	 * survive. That byte is then dropped.
	 */
	private static byte[] hexToBytes(String hex) 
	{
		// Adding one byte to get the right conversion
		// Values starting with "0" can be converted
		byte[] bArray = new BigInteger("10" + hex, 16).toByteArray();
		
		// Copy all the REAL bytes, not the "first"
		byte[] ret = new byte[bArray.length - 1];
		for (int i = 0; i < ret.length; i++)
		{
			ret[i] = bArray[i + 1];
		}
		    
		return ret;
	}
	
	private static byte[] hmac(String algorithm, byte[] key, byte[] msg) 
	{
		try
		{
			Mac mac = Mac.getInstance(algorithm);		
			SecretKeySpec secret = new SecretKeySpec(key, "RAW");
	    	mac.init(secret);
	    	return mac.doFinal(msg);
		}
		catch(GeneralSecurityException gse)
		{
			// Wraps checked failures, such as an unknown algorithm name, so generate declares no
			// exceptions.
			throw new UndeclaredThrowableException(gse);
		}
	}
}
