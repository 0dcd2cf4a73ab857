/*
 * Reverses an XOR encoding using a key made of the caller's class name followed by its method
 * name, both taken from the stack, so the output depends on where a call comes from.
 */
package com.valrevio.AdrianSRJose.base;

public class Tipo {
	private String tipo = "Normal";
	
	// Decodes a string using the calling class and method name as the key
	public static String a(String encoded) {
		StackTraceElement caller = new RuntimeException().getStackTrace()[1];
		String key = new StringBuffer(caller.getMethodName()).insert(0, caller.getClassName()).toString();
		int keyIndex = key.length() - 1, lastKeyIndex = keyIndex;
		char[] decoded = new char[encoded.length()];
		int firstMask = 5 << 4 ^ 3, secondMask = 4 << 3 ^ 5;
		// Walks backward through the input so that each pair of characters shares one key
		// character, stepping the key back once per pair and wrapping to its end.
		for (int index = encoded.length() - 1; index >= 0;) {
			decoded[index] = (char) (firstMask ^ (encoded.charAt(index) ^ key.charAt(keyIndex)));
			index--;
			if (index < 0) {break;}
			decoded[index] = (char) (secondMask ^ (encoded.charAt(index) ^ key.charAt(keyIndex)));
			index--;
			keyIndex--;
			if (keyIndex < 0) {keyIndex = lastKeyIndex;}
		}
		return new String(decoded);
	}
	
	
	public String getTipoDeKits(){
		return tipo;
	}
}
