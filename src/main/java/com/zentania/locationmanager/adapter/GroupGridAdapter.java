/*
 * Backs a grid of DeviceInfo items, each cell showing an image, a title and a count. Recycled
 * cells keep their views in a holder stored as the view tag. Each bind fills the texts, tags the
 * image with the item's name as its load key, and asks the shared bitmap loader for it at the size
 * last reported by a measure listener. The callback then finds the image by that tag.
 */
package com.zentania.locationmanager.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.zentania.locationmanager.R;
import com.zentania.locationmanager.image.BitmapLoader;
import com.zentania.locationmanager.bean.DeviceInfo;
import com.zentania.locationmanager.widget.MyImageView;

import java.util.List;

public final class GroupGridAdapter
  extends BaseAdapter
{
  Point imageSize = new Point(0, 0);
  private List items;
  GridView gridView;
  private LayoutInflater inflater;
  
  public GroupGridAdapter(Context context, List items, GridView gridView)
  {
    this.items = items;
    this.gridView = gridView;
    this.inflater = LayoutInflater.from(context);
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
    DeviceInfo deviceInfo = (DeviceInfo) this.items.get(position);
    // The name doubles as the bitmap loader's path and as the image tag the callback matches.
    String path = deviceInfo.getName();
    GroupViewHolder holder;
    if (view == null)
    {
      holder = new GroupViewHolder();
      view = this.inflater.inflate(R.layout.adapter_grid_group_item, null);
      holder.image = (MyImageView) view.findViewById(R.id.group_image);
      holder.title = (TextView) view.findViewById(R.id.group_title);
      holder.count = (TextView) view.findViewById(R.id.group_count);
      holder.image.setOnMeasureListener(new GroupMeasureListener(this));
      view.setTag(holder);
    }
    else
    {
      holder = (GroupViewHolder) view.getTag();
      // Clears the previous item's bitmap from the recycled image.
      holder.image.setImageResource(R.drawable.friends_sends_pictures_no);
    }
    holder.title.setText(deviceInfo.getAddress());
    // Converted to text because setText with an int looks up a string resource by that id.
    holder.count.setText(Integer.toString(deviceInfo.getType()));
    holder.image.setTag(path);
    // A non-null result is shown at once; otherwise the placeholder stays until the callback finds
    // the image by its tag.
    Bitmap bitmap = BitmapLoader.getInstance().loadBitmap(path, this.imageSize, new GroupImageCallback(this));
    if (bitmap != null) {
      holder.image.setImageBitmap(bitmap);
    } else {
      holder.image.setImageResource(R.drawable.friends_sends_pictures_no);
    }
    return view;
  }
}
