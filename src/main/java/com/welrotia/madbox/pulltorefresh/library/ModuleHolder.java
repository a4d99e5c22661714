/*
 * Turns a module type into either a view for the module container or a started activity. Quiz,
 * image, reward and webview return a view. Video parks its item and listener in the static fields
 * for MadboxVideoActivity; execution, installation and landing fire an intent. An unknown type
 * does nothing and also returns null.
 */
package com.welrotia.madbox.pulltorefresh.library;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.welrotia.madbox.MadboxVideoActivity;
import com.welrotia.madbox.callback.ModuleApi;
import com.welrotia.madbox.item.ModuleItem;
import com.welrotia.madbox.view.module.Image;
import com.welrotia.madbox.view.module.ModuleBasicView;
import com.welrotia.madbox.view.module.Quiz;
import com.welrotia.madbox.view.module.Video;
import com.welrotia.madbox.view.module.Webview;

/**
 * Makes each module's view. Video, installation, execution and landing run outside the module
 * container and get none.
 */
public class ModuleHolder {
	/** The video module that MadboxVideoActivity plays, and its listener. */
	public static ModuleItem mItem;
	public static ModuleApi mModuleListener;

	/**
	 * url is the address the server answered for installation, execution and landing (null for the
	 * others). Returns null when the module runs elsewhere.
	 */
	public static ModuleBasicView creatModuleView(Context context, ModuleItem item, String type, String url,
			ModuleApi listener) {
		if ("quiz".equals(type)) {
			return new Quiz(context, item, listener);
		} else if ("image".equals(type) || "reward".equals(type)) {
			return new Image(context, item, listener);
		} else if ("webview".equals(type)) {
			return new Webview(context, item, listener);
		} else if ("video".equals(type)) {
			// The intent carries no extras, so MadboxVideoActivity reads the module from these
			// fields; starting another video before it does replaces both.
			mItem = item;
			mModuleListener = listener;
			context.startActivity(new Intent(context, MadboxVideoActivity.class));
		} else if ("execution".equals(type)) {
			// getLaunchIntentForPackage returns null when the package is absent or has no launcher
			// activity.
			Intent intent = context.getPackageManager().getLaunchIntentForPackage(
					item.getActivity().getPackage_name());
			// An app that is not installed yet opens the server's url instead.
			context.startActivity(intent != null ? intent : new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} else if ("installation".equals(type) || "landing".equals(type)) {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		}
		return null;
	}
}
