package app.popup.adapter;

import com.lxj.xpopup.impl.BottomListPopupView;

import recycler.MultiTypeAdapter.SimpleItemClickListener;
import recycler.SimpleListAdapter;

public final class BottomListSelectListener extends SimpleItemClickListener
{

	public final BottomListPopupView popupView;

	public final SimpleListAdapter adapter;

	public BottomListSelectListener(BottomListPopupView popupView, BottomListTextAdapter adapter)
	{
		this.popupView = popupView;
		this.adapter = adapter;
	}

	@Override
	public final void onItemClick(int position)
	{
		// The position is stored only while checkedPosition is not -1. The whole list is then
		// redrawn, so both the old and the new row change.
		if (popupView.checkedPosition != -1) {
			popupView.checkedPosition = position;
			adapter.observable.notifyChanged();
		}

		// Runs after the selection update, and only when popupInfo.autoDismiss is true.
		if (popupView.popupInfo.autoDismiss) popupView.dismiss();
	}
}
