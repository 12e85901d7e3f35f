/*
 * Parses a comma-separated list of key:value items into the three public string fields. Items that
 * don't split into exactly two parts are skipped, later matching items overwrite earlier ones, and
 * the result is always 1.
 */
package com.example.sdk.firmware;

public class ConfigParser {

	public String model = "";
	public String firmwareVersion = "";
	public String serialNumber = "";

	public int parseConfig(String s) {
		String[] rtn = s.split(",");
		for (String tmp : rtn) {
			String[] couple = tmp.split(":");
			if (couple.length == 2) {
				if (couple[0].equals(""))
					this.model = couple[1];
				if (couple[0].equals(""))
					this.firmwareVersion = couple[1];
				if (couple[0].equals(""))
					this.serialNumber = couple[1];
			}
		}

		return 1;
	}

	public int parseConfig(byte[] src) {
		// Decodes the bytes with the platform default charset and hands the text to the string
		// parser.
		String s = new String(src);
		return parseConfig(s);
	}

	public int parseConfig(byte[] src, int len) {
		String s = new String(src);
		return parseConfig(s);
	}
}
