/*
 * Recovers the payload from an encoded record. A record counts as encoded only when it is longer
 * than the six-byte header and starts with a zero byte. decrypt puts back the real first byte,
 * rebuilds the fixed key state and runs the stream loop over the whole record. It returns the
 * bytes after the header only when a four-character signature and the stored length both match;
 * otherwise it returns null.
 */
package com.sybase.util;

class CC
{
	private final static int CC_HEADER_SIZE = 6;
	private final static int CC_REPLACEMENT_BYTE = 0;
	private final static int CC_FIRST_ENC_BYTE = 192;
	
	static boolean isEncrypted(byte[] recordToDecrypt)
	{
		return (recordToDecrypt.length > CC_HEADER_SIZE &&
				recordToDecrypt[0] == CC_REPLACEMENT_BYTE);
	}
	
	static byte[] decrypt(byte[] recordToDecrypt)
	{
		byte[] retval = null;

		if (!isEncrypted(recordToDecrypt))
			return null;
	
		// Restore the first byte of the encrypted record that was replaced by 0.
		recordToDecrypt[0] = (byte) CC_FIRST_ENC_BYTE;

		RC4Key key = new RC4Key();
		key.prepare();

		byte[] decrypted = RC4Decrypt(recordToDecrypt, key);
		
		// Bytes are signed in Java, so 256 is added to negative values: -16 becomes 240.
		int lenLow = decrypted[4];
		if (lenLow < 0)
			lenLow = 256 + lenLow;
		
		int lenHigh = decrypted[5];
		if (lenHigh < 0)
			lenHigh = 256 + lenHigh;
		
		// Little-endian example: a low byte of 16 and a high byte of 1 give 16 + 256 = 272, so the
		// decrypted record must be 278 bytes long to be accepted.
		int value;
		
		// The payload length is stored in the platform's byte order.
		if (System.getProperty("sun.cpu.endian").equals("little"))
			value = lenLow + (lenHigh * 256);
		else
			value = lenHigh + (lenLow * 256);

		// If we didn't get the decryption right, the header bytes won't line up
		if (decrypted[0] == 'D' && decrypted[1] == 'a' && decrypted[2] == 'l' && decrypted[3] == 'e'
				&& value + 6 == decrypted.length)
		{
		    retval = new byte[value];
		    System.arraycopy(decrypted, 6, retval, 0, value);
		}
		
		return retval;
	}

	static class RC4Key
	{
		byte[] state = new byte[256];
		int x = 0;
		int y = 0;

		/**
		 * Resets x and y and refills the state from a fixed sequence modulo 256, so every decrypt
		 * starts from identical key state.
		 */
		void prepare()
		{
			x = 0;
			y = 0;
			int keyVal = 113;
			
			for (int i=0; i<256; i++)
			{
				state[i] = (byte) keyVal;
				keyVal = (keyVal + 2003)&0xff;
			}
		}
	}
	
	private static byte[] RC4Decrypt(byte[] in, RC4Key key)
	{
		byte[] slop = new byte[in.length];
	
		int x = key.x;
		int y = key.y;
		
		for (int i=0; i<in.length; i++)
		{
			x = (x + 1)&0xff;
			byte val = key.state[x];
			y = (y + val)&0xff;
			byte swap = key.state[y];
			key.state[x] = swap;
			key.state[y] = val;
			byte retval = (byte) (in[i] ^ key.state[(val + swap)&0xff]);
			slop[i] = retval;
			y = (y + retval)&0xff;
		}
		
		key.x = x&0xff;
		key.y = y&0xff;

		return slop;
	}
}
