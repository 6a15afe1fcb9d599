/*
 * Parses the server's base-36 text into an int, one digit at a time, with overflow-checked
 * arithmetic.
 */
package com.zenrivio.utils;

import com.ixsarix.exceptions.OverflowException;

/**
 * Numbers as the activation server writes them.
 */
public final class NumberUtils {

    private NumberUtils() {
    }

    /**
     * Reads a number written in base 36 (digits then letters, either case), as the server writes
     * the sequence numbers of the activation reply.
     *
     * @throws OverflowException when the value does not fit an int
     * @throws NumberFormatException when the text is empty or holds a character that is no digit
     */
    public static int GetIntFromBaseNumberString(String text) throws OverflowException {
        if (text == null || text.trim().isEmpty()) {
            throw new NumberFormatException("No number in \"" + text + "\"");
        }
        int value = 0;
        // Only the ends are trimmed; an inner space, a sign or a point is no digit and throws
        // NumberFormatException.
        for (char c : text.trim().toCharArray()) {
            int digit = Character.digit(c, 36);
            if (digit < 0) {
                throw new NumberFormatException("Not a base-36 number: " + text);
            }
            try {
                // value = value*36 + digit: "z" is 35, "10" is 36, "zz" is 1295; "zik0zj" is
                // Integer.MAX_VALUE, and one more overflows.
                value = Math.addExact(Math.multiplyExact(value, 36), digit);
            } catch (ArithmeticException e) {
                throw new OverflowException("Number too large: " + text);
            }
        }
        return value;
    }
}
