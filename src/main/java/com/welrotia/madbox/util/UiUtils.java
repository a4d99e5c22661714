/*
 * Static UI helpers: number formatting, dialogs sized to fill the window, an alert with one
 * confirm button, a check for an installed package, and two one-second click locks. One lock is a
 * global flag that callers read through isClickEnabled, and the other disables a single view. Both
 * locks re-enable through a Handler, so they must be called on a thread with a Looper.
 */
package com.welrotia.madbox.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import com.welrotia.madbox.view.certification.CertificationDialog;
import com.welrotia.madbox.view.mypage.MypageDialog;

import java.text.NumberFormat;

public final class UiUtils {

    /**
     * Shared across the app; disableClickTemporarily clears it and ClickUnlocker sets it again.
     */
    static boolean clickEnabled = true;

    public static String formatNumber(String numStr) {
        NumberFormat nf = NumberFormat.getInstance();
        // The text is parsed as an int, so non-numeric or out-of-range text throws
        // NumberFormatException; for example, "1234567" becomes "1,234,567" under an English
        // locale.
        return nf.format(Integer.parseInt(numStr));
    }

    public static void disableClickTemporarily() {
        clickEnabled = false;
        (new Handler()).postDelayed(new ClickUnlocker(), 1000L);
    }

    public static void showFullscreenDialog(Context context, int action) {
        MypageDialog mypageDialog = new MypageDialog(context, action);
        // The layout params are applied after the dialog is created and before show, so the dialog
        // fills the screen.
        WindowManager.LayoutParams params = mypageDialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        mypageDialog.getWindow().setAttributes(params);
        mypageDialog.show();
    }

    public static void showCertificationDialog(Context context, int page, String changeDevice, String newUser) {
        CertificationDialog certificationDialog = new CertificationDialog(context, 0, changeDevice, newUser);
        WindowManager.LayoutParams params = certificationDialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        certificationDialog.getWindow().setAttributes(params);
        certificationDialog.show();
    }
    
    public static void showAlert(Context context, String message, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setMessage(message);
        // Back and outside touches cannot dismiss the dialog; only the button closes it.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton("확인", listener);
        alertDialogBuilder.show();
    }

    public static void disableClickBriefly(View view) {
        view.setClickable(false);
        (new Handler()).postDelayed(new ClickEnabler(view), 1000L);
    }

    public static boolean isPackageInstalled(Context context, String appName) {
        try {
            // Returns true only if the package manager finds the trimmed name; a
            // NameNotFoundException gives false.
            context.getPackageManager().getPackageInfo(appName.trim(), PackageManager.GET_ACTIVITIES);
        } catch(PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    public static boolean isClickEnabled() {
        return clickEnabled;
    }
}
