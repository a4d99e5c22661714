/*
 * Generic outcome callback that receives either a result of type T or an error string.
 */
package com.welrotia.madbox.callback;

public interface ResultCallback<T> {

    public abstract void onSuccess(T result);

    public abstract void onFailure(String error);
}
