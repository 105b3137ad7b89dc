/*
 * Stand-in for XPopup's primary colour setting (com.lxj.xpopup.XPopup), which no registry here
 * serves, under the name that the copied popup adapters and app.page.ClickDispatcher use.
 */
package appearance;

public final class PopupColors {

    private PopupColors() {
    }

    /** Colour of checked rows and of a focused input's underline. */
    public static int primaryColor = 0xFF2196F3;
}
