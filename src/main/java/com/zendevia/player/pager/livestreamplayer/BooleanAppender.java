/*
 * Appends a boolean and a character to the caller's builder, then returns the builder's entire
 * text, including anything it already held.
 */
package com.zendevia.player.pager.livestreamplayer;

public abstract class BooleanAppender {
    public static String appendBooleanAndChar(StringBuilder stringBuilder, boolean b, char character) {
        stringBuilder.append(b).append(character);
        return stringBuilder.toString();
    }
}
