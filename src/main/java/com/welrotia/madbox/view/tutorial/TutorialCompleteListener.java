/*
 * Callback the tutorial view invokes once a profile update reply arrives successfully.
 */
package com.welrotia.madbox.view.tutorial;

public interface TutorialCompleteListener {
    public void onComplete();
}
