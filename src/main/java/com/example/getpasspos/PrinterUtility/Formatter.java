package com.example.getpasspos.PrinterUtility;

/**
 * Builds the ESC/POS print mode (ESC ! n) and the alignment commands (ESC a n).
 */
public class Formatter {
    private static final byte BOLD = 0x08;

    private byte mode = 0;

    public Formatter bold() {
        mode |= BOLD;
        return this;
    }

    public byte[] get() {
        return new byte[]{PrinterCommands.ESC, '!', mode};
    }

    public static byte[] leftAlign() {
        return new byte[]{PrinterCommands.ESC, 'a', 0x00};
    }

    public static byte[] centerAlign() {
        return PrinterCommands.ESC_ALIGN_CENTER.clone();
    }

    public static byte[] rightAlign() {
        return new byte[]{PrinterCommands.ESC, 'a', 0x02};
    }
}
