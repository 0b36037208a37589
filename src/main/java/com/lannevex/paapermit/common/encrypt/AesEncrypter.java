package com.lannevex.paapermit.common.encrypt;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Two-way encryption of a text with a key: AES-256/GCM under the SHA-256 of the key, with a
 * random 12-byte IV ahead of the cipher text; the whole travels as Base64.
 */
public class AesEncrypter {
	private static final int IV_LENGTH = 12;

	public String encode(String text, String key) throws Exception {
		byte[] iv = new byte[IV_LENGTH];
		new SecureRandom().nextBytes(iv);
		byte[] bytes = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(text.getBytes(StandardCharsets.UTF_8));
		byte[] out = Arrays.copyOf(iv, IV_LENGTH + bytes.length);
		System.arraycopy(bytes, 0, out, IV_LENGTH, bytes.length);
		return Base64.getEncoder().encodeToString(out);
	}

	public String decode(String text, String key) throws Exception {
		byte[] in = Base64.getDecoder().decode(text);
		Cipher cipher = cipher(Cipher.DECRYPT_MODE, key, Arrays.copyOf(in, IV_LENGTH));
		byte[] bytes = cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH);
		return new String(bytes, StandardCharsets.UTF_8);
	}

	private Cipher cipher(int mode, String key, byte[] iv) throws Exception {
		byte[] keyBytes = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
		Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
		cipher.init(mode, new SecretKeySpec(keyBytes, "AES"), new GCMParameterSpec(128, iv));
		return cipher;
	}
}
