/*
 * Builds the stored form of one tool's config for tests. The config JSON is Base64-encoded inside
 * a one-element q array, encrypted with ARCFOUR and written as lowercase hex into shared
 * preferences. Because the array holds one element, each store replaces any earlier tool's config.
 */
package com.hn.union;

import android.content.Context;
import android.util.Base64;

import com.hn.union.ad.sdk.Ut;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Writes a tool's config where the host keeps it: the JSON {"data":{"q":[{"q1":tool,"q3":Base64}]}},
 * RC4-encrypted with the stand-in Ut's key, as hex, in the preferences the plug-ins read.
 */
public final class StoredConfig {
    public static void store(Context context, String tool, JSONObject config) throws Exception {
        // NO_WRAP keeps the Base64 text on a single line inside the JSON string.
        JSONObject element = new JSONObject().put("q1", tool)
                .put("q3", Base64.encodeToString(config.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        String plain = new JSONObject().put("data", new JSONObject().put("q", new JSONArray().put(element))).toString();
        Cipher rc4 = Cipher.getInstance("ARCFOUR");
        rc4.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("hn-union-stand-in".getBytes(StandardCharsets.UTF_8), "ARCFOUR"));
        StringBuilder hex = new StringBuilder();
        for (byte b : rc4.doFinal(plain.getBytes(StandardCharsets.UTF_8))) {
            // %02x gives two digits per byte, with a negative byte counted up from 256, so -1
            // becomes ff.
            hex.append(String.format("%02x", b));
        }
        // commit writes synchronously, so a read right after store returns already sees the value.
        context.getSharedPreferences("BAEmBAYNAA==", Context.MODE_PRIVATE).edit()
                .putString(Ut.getSHA(context.getPackageName() + "1"), hex.toString()).commit();
    }
}
