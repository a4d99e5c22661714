package com.welrotia.madbox.callback;

public interface ResultCallback<T> {

    public abstract void onSuccess(Object result);

    public abstract void onFailure(String error);
}
