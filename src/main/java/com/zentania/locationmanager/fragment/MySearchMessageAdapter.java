/*
 * Renders MySearchMessageFragment's messages, each a SearchMessageMan.SearchMessageInfo, as
 * lost-item notice rows. As in the friends adapter, every call reads the fragment's messages field
 * directly, and rows are recycled through a MySearchMessageViewHolder kept in the view tag. Text
 * fields are set as they are, except the two times, which go through AppUtils.formatTimeKey.
 * Images load through the Universal Image Loader singleton, using the fragment's headImageOptions
 * for the head and photoOptions for the photos.
 */
package com.zentania.locationmanager.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zentania.locationmanager.R;
import com.zentania.locationmanager.ibeaconservice.SearchMessageMan;
import com.nostra13.universalimageloader.core.ImageLoader;

final class MySearchMessageAdapter extends BaseAdapter
{
    private MySearchMessageFragment fragment;

    MySearchMessageAdapter(MySearchMessageFragment messageFragment)
    {
        this.fragment = messageFragment;
    }

    @Override
    public final int getCount() {
        return this.fragment.messages.size();
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        MySearchMessageViewHolder messageViewHolder2;
        View messageView = convertView;
        // With no view to recycle, a new row is inflated. The holder's constructor tags the view,
        // and the else branch depends on that tag.
        if (messageView == null)
        {
            messageView = View.inflate(this.fragment.getActivity().getApplicationContext(), R.layout.adapter_search_my_messgae_fragment_item, null);
            messageViewHolder2 = new MySearchMessageViewHolder(this, messageView);
        }
        else
        {
            messageViewHolder2 = (MySearchMessageViewHolder)messageView.getTag();
        }
        // Every field is written on each call, because a recycled view still shows the previous
        // row's values until it is overwritten.
        messageViewHolder2.userName.setText((((SearchMessageMan.SearchMessageInfo) fragment.messages.get(position)).name));
        // recordTime and lostTime are shown after formatting by AppUtils.formatTimeKey, not as the
        // raw strings.
        messageViewHolder2.releaseDate.setText((android.support.v4.app.AppUtils.formatTimeKey(((SearchMessageMan.SearchMessageInfo) fragment.messages.get(position)).recordTime)));
        messageViewHolder2.releaseTitle.setText((((SearchMessageMan.SearchMessageInfo) fragment.messages.get(position)).title));
        messageViewHolder2.releaseFeature.setText((((SearchMessageMan.SearchMessageInfo) fragment.messages.get(position)).feature));
        messageViewHolder2.loseTime.setText((android.support.v4.app.AppUtils.formatTimeKey(((SearchMessageMan.SearchMessageInfo) fragment.messages.get(position)).lostTime)));
        messageViewHolder2.loseAddress.setText((((SearchMessageMan.SearchMessageInfo) fragment.messages.get(position)).lostLocation));
        messageViewHolder2.userLink.setText((((SearchMessageMan.SearchMessageInfo) fragment.messages.get(position)).link));
        // Unlike the three photos below, the head image has no null or empty check, so it is
        // requested for every row.
        ImageLoader.getInstance().displayImage(((SearchMessageMan.SearchMessageInfo) fragment.messages.get(position)).headUrl, messageViewHolder2.userHeadView, this.fragment.headImageOptions);
        // A photo slot is shown only when its URL is non-null and non-empty, and each slot is
        // decided on its own. For example, photo1 set and photo2 null gives slot one visible and
        // slot two invisible.
        if ((((SearchMessageMan.SearchMessageInfo) fragment.messages.get(position)).photo1 != null)&&(!"".equals(((SearchMessageMan.SearchMessageInfo) fragment.messages.get(position)).photo1)))
        {
            messageViewHolder2.losePhotoOne.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(((SearchMessageMan.SearchMessageInfo) fragment.messages.get(position)).photo1, messageViewHolder2.losePhotoOne, this.fragment.photoOptions);
        }
        else
        {
            // INVISIBLE rather than GONE keeps the slot's space, so the other photos stay in
            // place. This reset is also needed because a recycled view may still have the slot
            // visible from an earlier row.
            messageViewHolder2.losePhotoOne.setVisibility(View.INVISIBLE);
        }
        if ((((SearchMessageMan.SearchMessageInfo) fragment.messages.get(position)).photo2 != null)&&(!"".equals(((SearchMessageMan.SearchMessageInfo) fragment.messages.get(position)).photo2)))
        {
            messageViewHolder2.losePhotoTwo.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(((SearchMessageMan.SearchMessageInfo) fragment.messages.get(position)).photo2, messageViewHolder2.losePhotoTwo, this.fragment.photoOptions);
        }
        else
        {
            messageViewHolder2.losePhotoTwo.setVisibility(View.INVISIBLE);
        }
        if ((((SearchMessageMan.SearchMessageInfo) fragment.messages.get(position)).photo3 != null)&&(!"".equals(((SearchMessageMan.SearchMessageInfo) fragment.messages.get(position)).photo3)))
        {
            messageViewHolder2.losePhotoThree.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(((SearchMessageMan.SearchMessageInfo) fragment.messages.get(position)).photo3, messageViewHolder2.losePhotoThree, this.fragment.photoOptions);
        }
        else
        {
            messageViewHolder2.losePhotoThree.setVisibility(View.INVISIBLE);
        }
        return messageView;
    }
}
