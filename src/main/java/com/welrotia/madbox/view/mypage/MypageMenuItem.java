/*
 * Holds one My Page grid entry. The caller sets the icon resource, label and action type directly,
 * and the constructor ignores its owner.
 */
package com.welrotia.madbox.view.mypage;

final class MypageMenuItem {
        int iconId, actionType;
        String label;
        
        MypageMenuItem(final MypagView owner) { }
}
