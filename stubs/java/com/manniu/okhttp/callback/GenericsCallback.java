// Replacement for the app maker's okhttp wrapper library (com.manniu.okhttp): only the members
// this app calls.
package com.manniu.okhttp.callback;

import com.manniu.okhttp.JsonGenericsSerializator;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;

/**
 * Result of a request, delivered on the main thread. The type argument of the subclass decides
 * what onResponse gets: String (or no type argument) gives the raw body, any other type the body
 * parsed from JSON.
 */
public abstract class GenericsCallback<T> {
    private final JsonGenericsSerializator mSerializator;

    public GenericsCallback(JsonGenericsSerializator serializator) {
        mSerializator = serializator;
    }

    /** Network failure, cancellation, a non-2xx status or a body that does not parse. */
    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);

    /** Converts the response body; called on the dispatcher thread. */
    @SuppressWarnings("unchecked")
    public T parseNetworkResponse(String body) {
        Type type = responseType();
        if (type == null || type == String.class) {
            return (T) body;
        }
        return mSerializator.transform(body, type);
    }

    private Type responseType() {
        Class<?> cls = getClass();
        while (cls != null && cls.getSuperclass() != GenericsCallback.class) {
            cls = cls.getSuperclass();
        }
        if (cls == null) {
            return null;
        }
        Type superType = cls.getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            return ((ParameterizedType) superType).getActualTypeArguments()[0];
        }
        return null;
    }
}
