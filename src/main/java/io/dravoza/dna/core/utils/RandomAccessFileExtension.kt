/*
 * Reads lines from a RandomAccessFile from its beginning, moving the file's shared pointer.
 */
package io.dravoza.dna.core.utils

import java.io.RandomAccessFile

fun RandomAccessFile.firstLine(): String {
    seek(0)
    return readLine()
}

fun RandomAccessFile.lineSequence(): Sequence<String> {
    return object : Sequence<String> {
        /**
         * Each iterator rewinds to the start when created and reads one line ahead, so hasNext is
         * just a null check.
         */
        override fun iterator(): Iterator<String> = object : Iterator<String> {
            var nextLine: String?


            init {
                seek(0)
                nextLine = readLine()
            }

            override fun hasNext(): Boolean {
                return nextLine != null
            }

            override fun next(): String {
                val answer = nextLine
                nextLine = readLine()
                return answer!!
            }
        }
    }
}
