/*
 * Supplies menu rows to an AdapterView from a list of MenuModel, inflating the layout resource
 * given to the constructor. Each row view keeps a holder in its tag, so a reused row is refilled
 * without searching its views again. add and clear change the list without notifying observers, so
 * the caller has to call notifyDataSetChanged afterwards.
 */
package com.gartaren.remotrcloud.adapters;

import id.skyegrid.skyegrid.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartaren.remotrcloud.models.MenuModel;

import java.util.ArrayList;
import java.util.List;

public class MenuAdapter extends BaseAdapter {
  public final int resource;

  public final List<MenuModel> items;

  /**
   * A null list is replaced by an empty one; a given list is used as is, so changes the caller
   * makes to it show up in the menu.
   */
  public MenuAdapter(int resource, List<MenuModel> items) {
    if (items == null) {
      this.items = new ArrayList<>();
    } else {
      this.items = items;
    }
    this.resource = resource;
  }

  /**
   * Returns the index the item lands at, which is the size before adding: adding to a three-item
   * menu returns 3.
   */
  public int add(MenuModel model) {
    int position = items.size();
    items.add(model);
    return position;
  }

  public void clear() {
    items.clear();
  }

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public Object getItem(int position) {
    return items.get(position);
  }

  @Override
  public long getItemId(int position) {
    // Every row reports id 0, so ids cannot tell rows apart.
    return 0;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    MenuViewHolder menuViewHolder;
    View result;
    if (convertView == null) {
      // A new row looks up title and image once and stores them in its tag; a converted view reads
      // them back from the tag.
      result = LayoutInflater.from(parent.getContext()).inflate(resource, parent, false);
      menuViewHolder = new MenuViewHolder();
      menuViewHolder.title = result.findViewById(R.id.title);
      menuViewHolder.image = result.findViewById(id.skyegrid.skyegrid.R.id.image);
      result.setTag(menuViewHolder);
    } else {
      result = convertView;
      menuViewHolder = (MenuViewHolder) result.getTag();
    }
    MenuModel item = items.get(position);
    // The resource layout may lack either view, in which case findViewById gave null and that part
    // is skipped.
    if (menuViewHolder.title != null) {
      menuViewHolder.title.setText(item.getTitle());
    }
    if (menuViewHolder.image != null) {
      menuViewHolder.image.setImageResource(item.getIconResId());
    }
    return result;
  }

  private class MenuViewHolder {
    public TextView title;
    public ImageView image;
  }
}
