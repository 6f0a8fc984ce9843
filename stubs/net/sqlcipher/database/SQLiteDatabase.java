// Stand-in for SQLCipher's database class (the Serendipity audience SDK loads its natives; they
// are built for Android devices only and cannot load here): loading the libraries does nothing.
package net.sqlcipher.database;

import android.content.Context;

public class SQLiteDatabase {
    public static void loadLibs(Context context) {
    }
}
