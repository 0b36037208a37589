package com.lannevex.paapermit.common.encrypt;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * One-way digest of a password, as sent at login and as the old password: SHA-256 in hex.
 */
public class SecurityEncrypter {

	public String defaultEncrypt(String text) throws Exception {
		StringBuilder hex = new StringBuilder();
		for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
			hex.append(String.format("%02x", b));
		}
		return hex.toString();
	}
}
