/*
 * Stand-in for XPopup's PopupInfo (com.lxj.xpopup), which no registry here serves: the options a
 * popup is shown with.
 */
package com.lxj.xpopup.core;

public class PopupInfo {

    /** Back closes the popup. */
    public Boolean dismissOnBackPressed = true;

    /** A touch on the shadow around the popup closes it. */
    public Boolean dismissOnTouchOutside = true;

    /** Colour of the shadow that covers the screen behind the popup. */
    public int shadowBgColor = 0x7F000000;

    /** Colour given to the window's navigation bar while the popup shows; 0 leaves it as it is. */
    public int navigationBarColor;

    /** A list popup closes itself after a row is chosen. */
    public Boolean autoDismiss = true;
}
