/*
 * Builds the overlay from its layout, fills the grid adapter from a parsed menu resource, and
 * routes taps: taps on the background and on the close button go to listeners that receive this
 * view, and grid taps go to whatever item listeners callers install. show and hide switch the
 * visibility and report each change to the one optional visibility listener.
 */
package com.gartaren.remotrcloud.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.gartaren.remotrcloud.adapters.MenuAdapter;
import com.gartaren.remotrcloud.models.MenuModel;

import app.images.InGameMenuCloseListener;
import app.images.InGameMenuDismissListener;
import app.streaming.session.MenuXmlParser;

import id.skyegrid.skyegrid.R;

import java.util.List;

/**
 * Full-screen overlay with the in-game menu: a grid of the items of a menu resource
 * (R.menu.in_game_menu unless inflateMenu picks another) and a close button. Hidden at start;
 * a tap outside the grid hides it.
 */
public class InGameMenuView extends FrameLayout {

    /**
     * Called after every show and hide, even when the view was already in that state.
     */
    public interface VisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    public final GridView grid;
    public final View closeButton;
    public final MenuAdapter adapter;
    public VisibilityListener visibilityListener;

    public InGameMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_in_game_menu, this, true);
        grid = (GridView) findViewById(R.id.in_game_menu_grid);
        closeButton = findViewById(R.id.in_game_menu_close);
        adapter = new MenuAdapter(R.layout.item_in_game_menu, null);
        grid.setAdapter(adapter);
        setOnClickListener(new InGameMenuDismissListener(this));
        closeButton.setOnClickListener(new InGameMenuCloseListener(this));
        // Set directly rather than through hide, so no visibility callback fires during
        // construction.
        setVisibility(GONE);
        inflateMenu(R.menu.in_game_menu);
    }

    /**
     * Replaces the whole item list: the adapter is cleared first, so a parser result of null
     * leaves the menu empty rather than keeping the old items.
     */
    public void inflateMenu(int menuRes) {
        List<MenuModel> items = new MenuXmlParser().loadMenu(getContext(), menuRes);
        adapter.clear();
        if (items != null) {
            for (MenuModel item : items) {
                adapter.add(item);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Out-of-range positions, such as -1 or getCount(), give null instead of an exception.
     */
    public MenuModel getItem(int position) {
        return position >= 0 && position < adapter.getCount() ? (MenuModel) adapter.getItem(position) : null;
    }

    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    public void show() {
        setVisibility(VISIBLE);
        // Focus goes to the grid so key input lands on the menu items once it is shown.
        grid.requestFocus();
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    public void hide() {
        setVisibility(GONE);
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        grid.setOnItemClickListener(listener);
    }

    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        grid.setOnItemLongClickListener(listener);
    }

    /**
     * Replaces the close listener set in the constructor, so that default close handling no longer
     * runs.
     */
    public void setOnCloseButtonClickListener(View.OnClickListener listener) {
        closeButton.setOnClickListener(listener);
    }

    public void setOnVisibilityChangedListener(VisibilityListener listener) {
        visibilityListener = listener;
    }
}
