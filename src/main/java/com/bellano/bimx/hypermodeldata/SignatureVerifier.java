/*
 * Checks a SHA1withRSA signature over a byte array against a block sliced from separately supplied
 * signature bytes. loadPublicKey must run first: it builds the RSA key and an encrypt-mode cipher
 * whose output size sets the block length. setFileSignature supplies the bytes that verify slices
 * at a given offset, and every failure is logged and reported as false.
 */
package com.bellano.bimx.hypermodeldata;

import android.util.Log;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.Cipher;

public class SignatureVerifier
{
	private static final String TAG = "SignatureVerifier";
	
	private PublicKey		mKey;
	private byte[]			mFileSignature;
	private Cipher			cipher;
	
	/**
	 * An offset plus block length past the array end, or an unset signature array, throws here;
	 * the exception is caught in verify and turns into false.
	 */
	private byte[] getBlockByOffset(int offset)
	{
		byte[] encryptedData = new byte[getOutputSize()];

		System.arraycopy(mFileSignature, offset, encryptedData, 0, encryptedData.length);
		return encryptedData;
	}
	
	// The key is built from the fixed modulus and exponent below; the passed bytes are not used.
	private static PublicKey readPublicKey(final byte[] modelSignature) throws Exception 
	{
		final String DER_EXPO_VALUE = "65537";
		final String DER_MOD_VALUE = "112530947747253932039290125663824510024258706885894662241641712571176159286930762013873220240212025486276511348612463198321889049347588761560403897205959863285902945393963971384204744776997268246679736768688334890129307068473995742067237809984733560998427437100655935857778063594847883237588680193037872274647";
		
		RSAPublicKeySpec pubKeySpec = new RSAPublicKeySpec(new BigInteger(DER_MOD_VALUE), new BigInteger(DER_EXPO_VALUE));
	    return KeyFactory.getInstance("RSA").generatePublic(pubKeySpec);
	}
	
	public int getBlockSize() 
	{
		return cipher.getBlockSize();
	}
	
	/**
	 * With RSA and PKCS#1 padding this equals the modulus length in bytes; it throws if called
	 * before loadPublicKey has set the cipher.
	 */
	public int getOutputSize() 
	{
		return cipher.getOutputSize(cipher.getBlockSize());
	}
	
	public boolean loadPublicKey(final byte[] modelSignature)
	{
		try 
		{
			mKey = readPublicKey(modelSignature);
			if (mKey == null)
			{
				return false;
			}
			
			// The cipher is only used to size signature blocks, never to encrypt data here.
			cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			if (cipher == null) 
			{
				return false;
			}
			cipher.init(Cipher.ENCRYPT_MODE, mKey);
			return true;
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			Log.w(TAG, "SignatureVerifier::loadPublicKey () - Exception: " + e.getMessage());
		}
		return false;
	}
	
	public void setFileSignature(final byte[] fileSignature)
	{
		mFileSignature = fileSignature;
	}
	
	public boolean verify(final byte[] file, int offset)
	{
		try 
		{
			// A fresh Signature is created each call and the whole array is hashed at once, so
			// verify is independent of earlier calls.
			Signature signature = Signature.getInstance("SHA1withRSA");
			if (signature == null) 
			{
				return false;
			}
			signature.initVerify(mKey);
			signature.update(file);
			return signature.verify(getBlockByOffset(offset));
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			Log.w(TAG, "SignatureVerifier::verify () - Exception: " + e.getMessage());
		}
		return false;
	}

}
