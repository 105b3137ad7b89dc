/*
 * Binds each string of an attach-list popup into an _xpopup_adapter_text row. For every row it
 * sets the text, passes the iv_image view to PopupUtils.setVisible with false, applies the dark
 * text colour and sets the row container's gravity to 0, which is Gravity.NO_GRAVITY.
 */
package app.popup.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fastfish.wifiapp.R;
import com.lxj.xpopup.impl.AttachListPopupView;

import helper.PopupUtils;

import java.util.List;

import recycler.ItemViewHolder;
import recycler.SimpleListAdapter;

public final class AttachListTextAdapter extends SimpleListAdapter<String>
{

	public final AttachListPopupView popupView;

	public AttachListTextAdapter(AttachListPopupView popupView, List<String> listStr)
	{
		super(R.layout._xpopup_adapter_text, listStr);
		this.popupView = popupView;
	}

	@Override
	public final void convert(ItemViewHolder viewHolder, String s, int position)
	{
		((TextView) viewHolder.getView(R.id.tv_text)).setText(s);
		// The image view is fetched with findView, unlike the other views, which use getView.
		ImageView imageView = (ImageView) viewHolder.findView(R.id.iv_image);
		PopupUtils.setVisible(imageView, false);
		((TextView) viewHolder.getView(R.id.tv_text))
				.setTextColor(popupView.getResources().getColor(R.color._xpopup_dark_color));
		((LinearLayout) viewHolder.getView(R.id._ll_temp)).setGravity(0);
	}
}
