package com.zentania.locationmanager.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentania.locationmanager.R;

/**
 * Holder for the view of the searched message.
 */

final class SearchMessageViewHolder
{
	/**
	 * Image view for user head
	 */
	ImageView headImage;
	
	/**
	 * ImageView for photo one
	 */
	ImageView photoOne;
	
	/**
	 * ImageView for photo two
	 */
	ImageView photoTwo;
	
	/**
	 * ImageView for photo three
	 */
	ImageView photoThree;
	
	/**
	 * TextView for user name
	 */
	TextView userName;
	
	/**
	 * TextView for the date of releasing.
	 */
	TextView releaseDate;
	
	/**
	 * TextView for the title of releasing.
	 */
	TextView releaseTitle;
	
	/**
	 * TextView for featrues description of 
	 * lost person.
	 */
	TextView releaseFeature;
	
	/**
	 * TextView for lose time description. 
	 */
	TextView loseTime;
	
	/**
	 * TextView for the address
	 * of where the lost person's losing.
	 */
	TextView loseAddress;
	
	/**
	 * TextView for releaser's link.
	 */
	TextView userLink;
	
	/**
	 * Constructor with view as input parameter.
	 */
	public SearchMessageViewHolder(SearchMessageAdapter adapter, View convertView) 
	{
		// Every child view is looked up once per inflated row, so recycled rows skip findViewById.
		// Each id must exist in the row layout, or the field stays null.
		headImage = (ImageView) convertView.findViewById(R.id.new_message_fragment_item_user_head_view);
		photoOne = (ImageView) convertView.findViewById(R.id.new_message_fragment_item_lose_body_photo_one);
		photoTwo = (ImageView) convertView.findViewById(R.id.new_message_fragment_item_lose_body_photo_two);
		photoThree = (ImageView) convertView.findViewById(R.id.new_message_fragment_item_lose_body_photo_three);
		userName = (TextView) convertView.findViewById(R.id.new_message_fragment_item_user_name);
		releaseDate = (TextView) convertView.findViewById(R.id.new_message_fragment_item_release_date);
		releaseTitle = (TextView) convertView.findViewById(R.id.new_message_fragment_item_release_message_title);
		releaseFeature = (TextView) convertView.findViewById(R.id.new_message_fragment_item_release_message_feature);
		loseTime = (TextView) convertView.findViewById(R.id.new_message_fragment_item_body_lose_time);
		loseAddress = (TextView) convertView.findViewById(R.id.new_message_fragment_item_body_lose_address);
		userLink = (TextView) convertView.findViewById(R.id.new_message_fragment_item_user_link);
		// getView reads the holder back from this tag. It must be set before the constructor
		// returns, or the first bind of a new row gets null.
		convertView.setTag(this);
	}
}
