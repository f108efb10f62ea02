/*
 * Backs a grid of image path strings, each cell showing a bitmap and a check box. Recycled cells
 * keep their views in a holder stored as the view tag. Each bind tags the image with its path,
 * attaches a check listener tied to the position, and asks the shared bitmap loader for the image
 * at the size last reported by a measure listener. The loader's callback later finds the image in
 * the grid by that path tag.
 */
package com.zentania.locationmanager.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;

import com.zentania.locationmanager.R;
import com.zentania.locationmanager.image.BitmapLoader;
import com.zentania.locationmanager.widget.MyImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ChildGridAdapter
  extends BaseAdapter
{
  Point imageSize = new Point(0, 0);
  /**
   * Maps position to checked flag and is written by the check listeners; positions whose box never
   * changed have no entry.
   */
  HashMap checkedStates = new HashMap();
  private List items;
  GridView gridView;
  private LayoutInflater inflater;
  
  public ChildGridAdapter(Context context, List items, GridView gridView)
  {
    this.items = items;
    this.gridView = gridView;
    this.inflater = LayoutInflater.from(context);
  }
  
  /* Pops the view with a short scale animation. */
  static void animateCheck(ChildGridAdapter adapter, View view)
  {
    // Scale dips to half size, overshoots to 1.3 and settles back at 1.0 over 150 ms, on both
    // axes.
    float[] scales = {0.5F, 0.6F, 0.7F, 0.8F, 0.9F, 1.0F, 1.1F, 1.2F, 1.3F, 1.25F, 1.2F, 1.15F, 1.1F, 1.0F};
    AnimatorSet animators = new AnimatorSet();
    animators.playTogether(ObjectAnimator.ofFloat(view, "scaleX", scales), ObjectAnimator.ofFloat(view, "scaleY", scales));
    animators.setDuration(150L);
    animators.start();
  }
  
  /* Returns the positions whose check box is checked. */
  public final List getCheckedItems()
  {
    List checkedItems = new ArrayList();
    // Order follows the hash map, not position; entries stored as false are skipped.
    for (Map.Entry entry : (Set<Map.Entry>) this.checkedStates.entrySet())
    {
      if ((Boolean) entry.getValue()) {
        checkedItems.add(entry.getKey());
      }
    }
    return checkedItems;
  }
  
  @Override
  public final int getCount()
  {
    return this.items.size();
  }
  
  @Override
  public final Object getItem(int position)
  {
    return this.items.get(position);
  }
  
  @Override
  public final long getItemId(int position)
  {
    return position;
  }
  
  @Override
  public final View getView(int position, View view, ViewGroup parent)
  {
    String path = (String) this.items.get(position);
    ChildViewHolder holder;
    if (view == null)
    {
      view = this.inflater.inflate(R.layout.adapter_grid_child_item, null);
      holder = new ChildViewHolder();
      holder.image = (MyImageView) view.findViewById(R.id.child_image);
      holder.checkBox = (CheckBox) view.findViewById(R.id.child_checkbox);
      holder.image.setOnMeasureListener(new ChildMeasureListener(this));
      view.setTag(holder);
    }
    else
    {
      holder = (ChildViewHolder) view.getTag();
      // Resets the recycled image so the previous position's bitmap does not show while the new
      // one loads.
      holder.image.setImageResource(R.drawable.friends_sends_pictures_no);
    }
    holder.image.setTag(path);
    // The listener is replaced before setChecked, so any change event setChecked fires is stored
    // under the new position, not the old one.
    holder.checkBox.setOnCheckedChangeListener(new ChildCheckedListener(this, position, holder));
    holder.checkBox.setChecked(this.checkedStates.containsKey(Integer.valueOf(position)) ? ((Boolean) this.checkedStates.get(Integer.valueOf(position))).booleanValue() : false);
    // imageSize stays 0 by 0 until a cell is measured. A non-null result is shown at once;
    // otherwise the placeholder stays until the callback runs.
    Bitmap bitmap = BitmapLoader.getInstance().loadBitmap(path, this.imageSize, new ChildImageCallback(this));
    if (bitmap != null) {
      holder.image.setImageBitmap(bitmap);
    } else {
      holder.image.setImageResource(R.drawable.friends_sends_pictures_no);
    }
    return view;
  }
}
