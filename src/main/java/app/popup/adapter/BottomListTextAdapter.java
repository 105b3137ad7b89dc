/*
 * Binds the strings of a bottom list popup into _xpopup_adapter_text_match rows, styling each row
 * from the popup's checkedPosition on every bind. Text colour, check view visibility and text
 * gravity are set in both branches, so a reused row never keeps the look of its previous position.
 * BottomListSelectListener stores a new checkedPosition and notifies the adapter, and the rows are
 * then redrawn through convert.
 */
package app.popup.adapter;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import appearance.PopupColors;

import com.fastfish.wifiapp.R;
import com.lxj.xpopup.impl.BottomListPopupView;
import com.lxj.xpopup.widget.CheckView;

import helper.PopupUtils;

import java.util.List;

import recycler.ItemViewHolder;
import recycler.SimpleListAdapter;

public final class BottomListTextAdapter extends SimpleListAdapter<String>
{

	public final BottomListPopupView popupView;

	public BottomListTextAdapter(BottomListPopupView popupView, List<String> listStr)
	{
		super(R.layout._xpopup_adapter_text_match, listStr);
		this.popupView = popupView;
	}

	/**
	 * When popupView.checkedPosition is -1, rows are centered and the check view is hidden.
	 * Otherwise only the row whose position equals checkedPosition gets the check view and the
	 * primary color, and text follows RTL as END, else START.
	 */
	@Override
	public final void convert(ItemViewHolder viewHolder, String s, int position)
	{
		((TextView) viewHolder.getView(R.id.tv_text)).setText(s);
		ImageView imageView = (ImageView) viewHolder.findView(R.id.iv_image);

		// The image view is hidden only when findView finds one; without it this step is skipped.
		if (imageView != null) imageView.setVisibility(View.GONE);
		//设置默认颜色
		((TextView) viewHolder.getView(R.id.tv_text))
				.setTextColor(popupView.getResources().getColor(R.color._xpopup_dark_color));

		//是否启用了选中状态
		if (popupView.checkedPosition != -1) {
			//判断自定义选中图片要下要展示
			if (viewHolder.findView(R.id.check_view) != null) {
				// Example: with checkedPosition 2 only row 2 shows the check; rows 0, 1 and 3 hide
				// it, so a redraw after a click moves the mark.
				viewHolder.getView(R.id.check_view)
						.setVisibility(position == popupView.checkedPosition ? View.VISIBLE : View.GONE);
				((CheckView) viewHolder.getView(R.id.check_view)).setColor(PopupColors.primaryColor);
			}

			((TextView) viewHolder.getView(R.id.tv_text)).setTextColor(position == popupView.checkedPosition
					? PopupColors.primaryColor
					:
					popupView.getResources().getColor(R.color._xpopup_title_color));
			((TextView) viewHolder.getView(R.id.tv_text)).setGravity(PopupUtils.isLayoutRtl(popupView.getContext())
					? GravityCompat.END
					: GravityCompat.START);
		} else {
			// Hidden here too so a reused row view shows no mark left from an earlier bind.
			if (viewHolder.findView(R.id.check_view) != null) {
				viewHolder.getView(R.id.check_view).setVisibility(View.GONE);
			}
			((TextView) viewHolder.getView(R.id.tv_text)).setGravity(Gravity.CENTER);
		}

	}

}
