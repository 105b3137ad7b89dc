package app.popup.adapter;

import android.view.View;

import com.lxj.xpopup.impl.BottomListPopupView;

public final class BottomListDismissClick implements View.OnClickListener
{

	public final BottomListPopupView popupView;

	public BottomListDismissClick(BottomListPopupView popupView)
	{
		this.popupView = popupView;
	}

	/**
	 * Any click on the view dismisses the popup, without conditions.
	 */
	@Override
	public final void onClick(View v)
	{
		popupView.dismiss();
	}
}
