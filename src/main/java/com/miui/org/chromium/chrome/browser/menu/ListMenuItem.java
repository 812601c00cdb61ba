/*
 * A single menu row view that inflates a layout holding an icon, a title, a tips icon, a switch
 * and a trailing arrow, then recolors those children whenever its enabled, selected or night-mode
 * state changes. The private tint helpers read isNightMode, so setNightMode stores the flag before
 * it calls them. setNightMode also picks one of three row backgrounds from the top and bottom
 * flags, so setTopItem or setBottomItem must be called before it for the right background to show.
 * The selected state drives the icon tint and, while the switch is visible, the switch's checked
 * state.
 */
package com.miui.org.chromium.chrome.browser.menu;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;

import androidx.core.content.ContextCompat;
import unnamed.DrawableTintUtils;
import unnamed.ErrorLogger;

public class ListMenuItem extends LinearLayout{
    public Context mContext;
    /**
     * Read only by setNightMode to choose the row background; setting it afterwards has no effect
     * until setNightMode runs again.
     */
    public boolean isBottomItem;
    public boolean isTopItem;
    public AppCompatImageView itemImage;
    public ImageView itemRightArrow;
    public SwitchCompat itemSwitch;
    public TextView itemTitle;
    public ImageView itemTips;

    /**
     * Cached theme flag that the color helpers read; it changes only through setNightMode.
     */
    public boolean isNightMode;
    
    /**
     * The id is set as this view's own id, so click listeners that receive this view can tell the
     * rows apart.
     */
    public ListMenuItem(Context context, int id) {
        super(context);
        mContext = context;
        // Inflating with this view as root attaches the layout's children directly to it, which is
        // why the lookups below search this view.
        LayoutInflater.from(context).inflate(2131492936, this);
        this.itemImage = (AppCompatImageView)this.findViewById(2131296769);
        this.itemTitle = (TextView)this.findViewById(2131296772);
        this.itemTips = (ImageView)this.findViewById(2131296773);
        this.itemSwitch = (SwitchCompat)this.findViewById(2131296771);
        this.itemRightArrow = (ImageView)this.findViewById(2131296770);
        // Mirror the arrow for right-to-left layouts.
        if (ErrorLogger.isLayoutRtl()) {
            this.itemRightArrow.setScaleX(-1.0f);
        }
        setId(id);
    }
    
    /**
     * Tints both the icon and its background. The enabled colors are the same in either theme,
     * while the disabled icon color depends on night mode, so setNightMode must run first for the
     * disabled tint to match the theme.
     */
    private void setIconEnabled(boolean z) {
        if (z) {
            DrawableTintUtils.setTint(this.itemImage.getDrawable(), ContextCompat.getColor(this.mContext, 2131099917));
            DrawableTintUtils.setTint(this.itemImage.getBackground(), ContextCompat.getColor(this.mContext, 2131099913));
            return;
        }
        int i = isNightMode
                ? 2131099915
                : 2131099914;
        DrawableTintUtils.setTint(this.itemImage.getDrawable(), ContextCompat.getColor(this.mContext, i));
        DrawableTintUtils.setTint(this.itemImage.getBackground(), ContextCompat.getColor(this.mContext, 
                2131099912));
    }

    private void setIconNightMode(boolean z) {
        // Icon alpha is 75 when night mode is on and the row is selected, 122 when night mode is
        // on and the row is not selected, and 255 when night mode is off. For example, an
        // unselected row in night mode gets 122. Background alpha is 75 in night mode, otherwise
        // 255.
        this.itemImage.setImageAlpha(z ? isSelected() ? 75 : 122 : 255);
        this.itemImage.getBackground().setAlpha(z ? 75 : 255);
        // The switch drawables are dimmed only while the switch is visible, so a switch made
        // visible later keeps its old alpha until this runs again.
        if (this.itemSwitch.getVisibility() == View.VISIBLE) {
            this.itemSwitch.getThumbDrawable().setAlpha(z ? 75 : 255);
            this.itemSwitch.getTrackDrawable().setAlpha(!z ? 255 : 75);
        }
    }

    private void setIconSelected(boolean z) {
        DrawableTintUtils.setTint(this.itemImage.getDrawable(), ContextCompat.getColor(this.mContext, z ? 2131099916 : 2131099917));
        // Reapplied because the icon alpha depends on the selected state, for example 75 versus
        // 122 in night mode.
        setIconNightMode(this.isNightMode);
    }

    private void setTitleEnable(boolean z) {
        // One of four colors, chosen first by the enabled state and then by night mode.
        this.itemTitle.setTextColor(ContextCompat.getColor(this.mContext, z ? this.isNightMode ? 2131099925 : 2131099922 : this.isNightMode ? 2131099924 : 2131099923));
    }

    public final void setNightMode(boolean z) {
        // Stored first because setTitleEnable and setIconEnabled, called below, read it.
        this.isNightMode = z;
        // If both flags are set, the top background wins.
        if (this.isTopItem) {
            setBackgroundResource(z ? 2131231159 : 2131231158);
        } else if (this.isBottomItem) {
            setBackgroundResource(z ? 2131231154 : 2131231153);
        } else {
            setBackgroundResource(z ? 2131231163 : 2131231162);
        }
        setTitleEnable(this.itemTitle.isEnabled());
        if (isSelected()) {
            setIconSelected(true);
        } else {
            setIconEnabled(this.itemImage.isEnabled());
        }
        // Needed on the unselected path because setIconEnabled sets the tint but not the alpha.
        setIconNightMode(z);
        this.itemTips.setImageResource(z ? 2131231484 : 2131231483);
    }

    @Override
    public void setEnabled(boolean z) {
        super.setEnabled(z);
        // Mirroring the state onto the children keeps their isEnabled values, which setNightMode
        // reads later, in step with the row.
        this.itemTitle.setEnabled(z);
        this.itemImage.setEnabled(z);
        setTitleEnable(z);
        setIconEnabled(z);
    }

    public void setImageResource(int i) {
        this.itemImage.setImageResource(i);
        // Re-running the selected logic tints the newly set drawable to match the current state.
        setSelected(isSelected());
    }

    @Override
    public void setSelected(boolean z) {
        super.setSelected(z);
        setIconSelected(z);
        // A hidden switch is not updated, so its checked state can lag behind the selection until
        // it is shown and selected again.
        if (this.itemSwitch.getVisibility() == View.VISIBLE) {
            this.itemSwitch.setChecked(z);
        }
    }

    public ImageView getItemImage() {
        return this.itemImage;
    }

    public TextView getmItemTitle() {
        return this.itemTitle;
    }

    public void setBottomItem(boolean z) {
        this.isBottomItem = z;
    }

    /**
     * Unlike setImageResource, this does not reapply the selected tint.
     */
    public void setImageDrawable(Drawable drawable) {
        this.itemImage.setImageDrawable(drawable);
    }

    public void setItemRightArrowVisibility(int i) {
        this.itemRightArrow.setVisibility(i);
    }

    public void setItemSwitchClickListenter(View.OnClickListener onClickListener) {
        this.itemSwitch.setOnClickListener(onClickListener);
    }

    public void setItemSwitchListenter(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        this.itemSwitch.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    public void setItemSwitchVisibility(int i) {
        this.itemSwitch.setVisibility(i);
    }

    public void setItemTipsVisibility(int i) {
        this.itemTips.setVisibility(i);
    }

    public void setTextColorList(ColorStateList colorStateList) {
        this.itemTitle.setTextColor(colorStateList);
    }

    public void setTextColorResource(int i) {
        this.itemTitle.setTextColor(i);
    }

    public void setTextTile(int i) {
        this.itemTitle.setText(i);
    }

    public void setTipsResource(int i) {
        this.itemTips.setImageResource(i);
    }

    public void setTopItem(boolean z) {
        this.isTopItem = z;
    }
}
