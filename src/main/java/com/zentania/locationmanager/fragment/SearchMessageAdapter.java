/*
 * Feeds the list in NewSearchMessageFragment by reading the fragment's searchResults each time the
 * adapter is asked, so a list newly assigned there shows on the next query. Each row is inflated
 * once and wrapped by a SearchMessageViewHolder stored as the view's tag. It is then filled from
 * the SearchMessageInfo at its position, with the head image and up to three photos loaded through
 * ImageLoader.
 */
package com.zentania.locationmanager.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zentania.locationmanager.R;
import com.zentania.locationmanager.ibeaconservice.SearchMessageMan;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Adapter to show contents in
 * new search messag fragment.
 *
 */
final class SearchMessageAdapter extends BaseAdapter
{
	/**
	 * Parent fragment of the adapter.
	 */
	private NewSearchMessageFragment fragment;
	
	/**
	 * Constructor with parent fragment 
	 * as input parameter.
	 * @param fragment
	 */
	SearchMessageAdapter(NewSearchMessageFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public final int getCount() 
	{
		// Reads the size from the fragment on each call, so the count follows whatever list the
		// fragment currently holds.
		return fragment.searchResults.size();
	}

	@Override
	public final Object getItem(int position) 
	{
		return null;
	}

	@Override
	public final long getItemId(int position) 
	{
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		// Only a new row is inflated; a recycled convertView already carries its holder in the
		// tag.
		if (convertView == null)
		{
			convertView = View.inflate(fragment.getActivity().getApplicationContext(), 
					R.layout.adapter_search_new_messgae_fragment_item, null);
			// The holder constructor sets itself as the view's tag, so the result is not kept here
			// and getTag below still finds it.
			new SearchMessageViewHolder(this, convertView);
		}
		
		SearchMessageViewHolder holder = (SearchMessageViewHolder) convertView.getTag();
		// Each element of searchResults is cast to SearchMessageInfo, so the list must hold only
		// that type.
		holder.userName.setText(((SearchMessageMan.SearchMessageInfo)fragment.searchResults.get(position)).name);
		holder.releaseDate.setText(android.support.v4.app.AppUtils.formatTimeKey(((SearchMessageMan.SearchMessageInfo)fragment.searchResults.get(position)).recordTime));
		holder.releaseTitle.setText(((SearchMessageMan.SearchMessageInfo)fragment.searchResults.get(position)).title);
		holder.releaseFeature.setText(((SearchMessageMan.SearchMessageInfo)fragment.searchResults.get(position)).feature);
		holder.loseTime.setText(android.support.v4.app.AppUtils.formatTimeKey(((SearchMessageMan.SearchMessageInfo)fragment.searchResults.get(position)).lostTime));
		holder.loseAddress.setText(((SearchMessageMan.SearchMessageInfo)fragment.searchResults.get(position)).lostLocation);
		holder.userLink.setText(((SearchMessageMan.SearchMessageInfo)fragment.searchResults.get(position)).link);
		
		ImageLoader.getInstance().displayImage(((SearchMessageMan.SearchMessageInfo)fragment.searchResults.get(position)).headUrl, holder.headImage, fragment.headImageOptions);
		
		// A photo is shown only when its URL is non-null and non-empty. For example, a null photo1
		// and a set photo2 leave the first slot invisible and load the second.
		if (((SearchMessageMan.SearchMessageInfo)fragment.searchResults.get(position)).photo1 != null &&
				!"".equals(((SearchMessageMan.SearchMessageInfo)fragment.searchResults.get(position)).photo1))
		{
			holder.photoOne.setVisibility(ImageView.VISIBLE);
			ImageLoader.getInstance().displayImage(((SearchMessageMan.SearchMessageInfo)fragment.searchResults.get(position)).photo1, 
					holder.photoOne, fragment.photoImageOptions);
		} else 
		{
			// The else branch matters for recycled rows, which could otherwise keep a photo shown
			// for an earlier item; INVISIBLE still keeps the slot's space.
			holder.photoOne.setVisibility(ImageView.INVISIBLE);
		}
		if (((SearchMessageMan.SearchMessageInfo)fragment.searchResults.get(position)).photo2 != null && 
				!"".equals(((SearchMessageMan.SearchMessageInfo)fragment.searchResults.get(position)).photo2))
		{
			holder.photoTwo.setVisibility(ImageView.VISIBLE);
			ImageLoader.getInstance().displayImage(((SearchMessageMan.SearchMessageInfo)fragment.searchResults.get(position)).photo2, 
					holder.photoTwo, fragment.photoImageOptions);
		} else 
		{
			holder.photoTwo.setVisibility(ImageView.INVISIBLE);
		}
		if (((SearchMessageMan.SearchMessageInfo)fragment.searchResults.get(position)).photo3 != null && 
				!"".equals(((SearchMessageMan.SearchMessageInfo)fragment.searchResults.get(position)).photo3))
		{
			holder.photoThree.setVisibility(ImageView.VISIBLE);
			ImageLoader.getInstance().displayImage(((SearchMessageMan.SearchMessageInfo)fragment.searchResults.get(position)).photo3, 
					holder.photoThree, fragment.photoImageOptions);
		} else 
		{
			holder.photoThree.setVisibility(ImageView.INVISIBLE);
		}
		
		return convertView;
	}
	
}
