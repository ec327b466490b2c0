/*
 * Reads and writes one string under a fixed key in a private SharedPreferences file, returning a
 * fallback when nothing is stored.
 */
package com.bradevel.vinnumberall;

import android.content.Context;
import android.content.SharedPreferences;

public class DarkMode {
    private final String key;
    private final String dbRef;
    private final String value;
    private final Context context;
    private final String textoNull;
    /**
     * All values are fixed at construction, so each instance always writes the same value to the
     * same key in the same file.
     */
    public DarkMode(Context _context, String ref, String key, String value, String textoNull){
        this.context = _context;
        this.dbRef = ref;
        this.key = key;
        this.value = value;
        this.textoNull = textoNull;
    }
    public void setData(){
        SharedPreferences sharedPreferences = context.getSharedPreferences(dbRef,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key,value);
        // apply() saves to disk in the background, but getData calls in the same process already
        // see the new value.
        editor.apply();
    }
    public String getData(){
        SharedPreferences sharedPreferences = context.getSharedPreferences(dbRef,Context.MODE_PRIVATE);
        // Returns textoNull when the key has never been written.
        return sharedPreferences.getString(key,textoNull);
    }
}
