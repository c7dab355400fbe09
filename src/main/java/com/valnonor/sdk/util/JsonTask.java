package com.valnonor.sdk.util;

import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.valnonor.sdk.ValnonorSDKManager;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Asks the platform server for one path with the given query, in the background, and parses the
 * JSON answer into T. The result is null when the server cannot be reached or answers no such
 * JSON; subclasses take it in onPostExecute.
 */
public abstract class JsonTask<T> extends AsyncTask<Void, Void, T> {

    private final Type type;
    private final String url;

    /**
     * keyValues alternate key, value. A trailing key without a value is dropped by the i + 1 test.
     * server is joined to path with no separator, so it must end with its own slash.
     */
    protected JsonTask(Type type, String path, String... keyValues) {
        this.type = type;
        StringBuilder query = new StringBuilder(ValnonorSDKManager.server).append(path).append('?');
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            // Only values are URL-encoded, keys are not, and a null value becomes the text "null".
            // For example, gameid 1001 and page 2 give gonglue?gameid=1001&page=2.
            query.append(i == 0 ? "" : "&").append(keyValues[i]).append('=')
                    .append(URLEncoder.encode(String.valueOf(keyValues[i + 1]), StandardCharsets.UTF_8));
        }
        this.url = query.toString();
    }

    @Override
    protected T doInBackground(Void... params) {
        try (Reader reader = new InputStreamReader(new URL(url).openStream(), StandardCharsets.UTF_8)) {
            // Gson returns null for an empty body, so an empty answer also yields a null result.
            return new Gson().fromJson(reader, type);
        } catch (IOException | JsonParseException e) {
            Log.e("JsonTask", url + ": " + e);
            return null;
        }
    }

    /**
     * Whether an answer in the platform's code-and-message form says the call went through
     * (code 1).
     */
    protected static boolean succeeded(JsonObject answer) {
        // A missing code counts as failure.
        return answer != null && answer.has("code") && answer.get("code").getAsInt() == 1;
    }
}
