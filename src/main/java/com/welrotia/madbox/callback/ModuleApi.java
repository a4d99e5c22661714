/*
 * Module operations: connecting, loading an item with a result callback, running a queue by token,
 * and showing a message.
 */
package com.welrotia.madbox.callback;

import com.welrotia.madbox.item.CallbackProd;
import com.welrotia.madbox.item.ModuleItem;

public interface ModuleApi {
    public abstract void connect();
    public abstract void loadItem(ModuleItem item, ResultCallback<CallbackProd> callback);
    public abstract void executeQueue(String token);
    public abstract void showMessage(String message);
}
