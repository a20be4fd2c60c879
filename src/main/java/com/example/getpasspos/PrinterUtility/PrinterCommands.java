package com.example.getpasspos.PrinterUtility;

/**
 * ESC/POS command bytes for the receipt printer.
 */
public class PrinterCommands {
    public static final byte ESC = 0x1B;
    public static final byte GS = 0x1D;

    /** ESC a 1: center the following lines. */
    public static final byte[] ESC_ALIGN_CENTER = {ESC, 'a', 0x01};

    /** ESC 3 30: line spacing of 30 dots. */
    public static final byte[] SET_LINE_SPACING_30 = {ESC, '3', 30};

    /** GS V 66 0: feed to the cutter and cut. */
    public static final byte[] FEED_PAPER_AND_CUT = {GS, 'V', 66, 0x00};
}
