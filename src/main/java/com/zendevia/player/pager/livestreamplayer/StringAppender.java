/*
 * Appends a string and a character to the caller's builder, then returns the builder's entire
 * text, including earlier content; a null string is appended as "null".
 */
package com.zendevia.player.pager.livestreamplayer;

public abstract class StringAppender {
    public static String appendStringAndChar(StringBuilder stringBuilder, String string, char character) {
        stringBuilder.append(string).append(character);
        return stringBuilder.toString();
    }
}
