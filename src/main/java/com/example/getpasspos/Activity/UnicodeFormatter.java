package com.example.getpasspos.Activity;

public class UnicodeFormatter {
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /** Two lower-case hex digits of the byte, e.g. 0x1B gives "1b". */
    public static String byteToHex(byte b) {
        return new String(new char[]{HEX[(b >> 4) & 0x0F], HEX[b & 0x0F]});
    }
}
