/*
 * Item-click listener for an attach-list popup whose only action is the conditional dismissal; the
 * clicked position is ignored.
 */
package app.popup.adapter;

import com.lxj.xpopup.impl.AttachListPopupView;

import recycler.MultiTypeAdapter.SimpleItemClickListener;

public final class AttachListSelectListener extends SimpleItemClickListener
{

	public final AttachListPopupView popupView;

	public AttachListSelectListener(AttachListPopupView popupView, AttachListTextAdapter attachListTextAdapter)
	{
		this.popupView = popupView;
	}

	/**
	 * Dismisses the popup only when popupInfo.autoDismiss is true.
	 */
	@Override
	public final void onItemClick(int position)
	{
		if (popupView.popupInfo.autoDismiss) popupView.dismiss();
	}

}
