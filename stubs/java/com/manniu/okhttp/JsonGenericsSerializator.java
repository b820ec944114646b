// Replacement for the app maker's okhttp wrapper library (com.manniu.okhttp): only the members
// this app calls.
package com.manniu.okhttp;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Turns a JSON response body into the bean type a callback asks for, with Gson.
 */
public class JsonGenericsSerializator {
    private final Gson mGson = new Gson();

    public <T> T transform(String response, Type type) {
        return mGson.fromJson(response, type);
    }
}
