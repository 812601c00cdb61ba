/*
 * Shows a search engine dropdown popup anchored to an image view, if it is not already showing and
 * its Activity is still alive. When more than one engine label exists, it rebuilds the list
 * adapter and sizes the list to at most five rows. It then computes x and y offsets from resources
 * and the anchor's position and calls showAsDropDown. A positive delay also schedules message 1 on
 * the owner's handler.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

public final class DropDownShowTask implements Runnable {
    public final View anchorView;
    public final long delayMillis;
    public final SearchEnginePopup owner;

    @Override
    public final void run() {
        if (this.owner.popupWindow != null && !this.owner.popupWindow.isShowing()) {
            Context ctx = this.owner.context;
            // A non-Activity context or a finishing Activity ends the task without showing the
            // popup.
            if (!(ctx instanceof Activity) || ((Activity) ctx).isFinishing()) {
                return;
            }

            SearchEnginePopup popup;
            if (this.owner.engineLabels != null && this.owner.engineLabels.size() > 1) {
                popup = this.owner;
                popup.adapter = popup.new ItemAdapter();
                this.owner.listView.setAdapter(this.owner.adapter);
                this.owner.listView.setBackgroundResource(this.owner.lightTheme ? 2131231000 : 2131100659);
                View itemView = this.owner.adapter.getView(0, (View)null, this.owner.listView);
                // Specs of 0 are UNSPECIFIED, so the first row reports its natural height.
                itemView.measure(0, 0);
                int rowCount = this.owner.engineLabels.size();
				
                rowCount = rowCount >= 5 ? 5 : rowCount;
                ViewGroup.LayoutParams lp = this.owner.listView.getLayoutParams();
                // Example: 7 labels, 48 px rows and a 1 px divider give 5 × (48 + 1) = 245 px.
                lp.height = (itemView.getMeasuredHeight() + this.owner.listView.getDividerHeight()) * rowCount;
                LocaleUtils.apply(this.owner.listView, this.owner.listStyle);
            }

            // With one label or none, this relies on owner.adapter having been set already.
            this.owner.adapter.notifyDataSetChanged();
            popup = this.owner;
            PopupWindow popupWindow = this.owner.popupWindow;
            View anchor = this.anchorView;
			
            int xOffset;
            // One branch offsets the popup by a resource dimension minus the popup's width; the
            // other shifts it left by the anchor's left edge plus a margin.
            if (popup.context.getResources().getBoolean(2131034116)) {
                int width = this.owner.popupWindow.getWidth();
                View popupView = this.owner.popupWindow.getContentView();
                // Falls back from the window's width to the content view's laid-out width, then to
                // an unconstrained measurement when neither is known.
                if (width <= 0) { 
					width = popupView.getWidth(); 
				} 
				
				if (width == 0) { 
					popupView.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0)); 
					width = popupView.getMeasuredWidth(); 
				} 
				
				xOffset = popup.context.getResources().getDimensionPixelSize(2131165478) - width; 
			} else { 
				int left = anchor.getLeft(); 
				int margin = popup.context.getResources().getDimensionPixelSize(2131166032); 
				xOffset = -(left + margin); 
			}

            popup = this.owner;
            View anchorForOffset = this.anchorView;
            int yOffset = anchorForOffset.getTop();
            int height = anchorForOffset.getHeight();
            // The negative value moves the popup up by the anchor's top, its height and a resource
            // gap.
            yOffset = -(yOffset + height + popup.context.getResources().getDimensionPixelSize(2131166033));
            popupWindow.showAsDropDown(anchor, xOffset, yOffset);
            // delayMillis only decides whether the message is sent; the delay itself is a fixed
            // 5000 ms.
            if (this.delayMillis > 0L) {
                this.owner.handler.sendEmptyMessageDelayed(1, 5000L);
            }
        }

    }

    public DropDownShowTask(SearchEnginePopup owner, ImageView anchorView, long delayMillis) {
        this.owner = owner;
        this.anchorView = anchorView;
        this.delayMillis = delayMillis;
    }
	
}
