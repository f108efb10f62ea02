package com.zentania.locationmanager.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zentania.locationmanager.R;
import com.zentania.locationmanager.ibeaconservice.SearchMessageMan$SearchMessageInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

final class SearchMessageAdapter2 extends BaseAdapter
{
    private MySearchMessageFragment fragment;

    SearchMessageAdapter2(MySearchMessageFragment messageFragment)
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
        SearchMessageViewHolder2 messageViewHolder2;
        View messageView = convertView;
        if (messageView == null)
        {
            messageView = View.inflate(this.fragment.getActivity().getApplicationContext(), R.layout.adapter_search_my_messgae_fragment_item, null);
            messageViewHolder2 = new SearchMessageViewHolder2(this, messageView);
        }
        else
        {
            messageViewHolder2 = (SearchMessageViewHolder2)messageView.getTag();
        }
        messageViewHolder2.userName.setText((((SearchMessageMan$SearchMessageInfo) fragment.messages.get(position)).userName));
        messageViewHolder2.releaseDate.setText((android.support.v4.app.g.d(((SearchMessageMan$SearchMessageInfo) fragment.messages.get(position)).releaseDate)));
        messageViewHolder2.releaseTitle.setText((((SearchMessageMan$SearchMessageInfo) fragment.messages.get(position)).title));
        messageViewHolder2.releaseFeature.setText((((SearchMessageMan$SearchMessageInfo) fragment.messages.get(position)).feature));
        messageViewHolder2.loseTime.setText((android.support.v4.app.g.d(((SearchMessageMan$SearchMessageInfo) fragment.messages.get(position)).loseTime)));
        messageViewHolder2.loseAddress.setText((((SearchMessageMan$SearchMessageInfo) fragment.messages.get(position)).loseAddress));
        messageViewHolder2.userLink.setText((((SearchMessageMan$SearchMessageInfo) fragment.messages.get(position)).userLink));
        ImageLoader.getInstance().displayImage(((SearchMessageMan$SearchMessageInfo) fragment.messages.get(position)).headImageUrl, messageViewHolder2.userHeadView, this.fragment.headImageOptions);
        if ((((SearchMessageMan$SearchMessageInfo) fragment.messages.get(position)).photoUrlOne != null)&&(!"".equals(((SearchMessageMan$SearchMessageInfo) fragment.messages.get(position)).photoUrlOne)))
        {
            messageViewHolder2.losePhotoOne.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(((SearchMessageMan$SearchMessageInfo) fragment.messages.get(position)).photoUrlOne, messageViewHolder2.losePhotoOne, this.fragment.photoOptions);
        }
        else
        {
            messageViewHolder2.losePhotoOne.setVisibility(View.INVISIBLE);
        }
        if ((((SearchMessageMan$SearchMessageInfo) fragment.messages.get(position)).photoUrlTwo != null)&&(!"".equals(((SearchMessageMan$SearchMessageInfo) fragment.messages.get(position)).photoUrlTwo)))
        {
            messageViewHolder2.losePhotoTwo.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(((SearchMessageMan$SearchMessageInfo) fragment.messages.get(position)).photoUrlTwo, messageViewHolder2.losePhotoTwo, this.fragment.photoOptions);
        }
        else
        {
            messageViewHolder2.losePhotoTwo.setVisibility(View.INVISIBLE);
        }
        if ((((SearchMessageMan$SearchMessageInfo) fragment.messages.get(position)).photoUrlThree != null)&&(!"".equals(((SearchMessageMan$SearchMessageInfo) fragment.messages.get(position)).photoUrlThree)))
        {
            messageViewHolder2.losePhotoThree.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(((SearchMessageMan$SearchMessageInfo) fragment.messages.get(position)).photoUrlThree, messageViewHolder2.losePhotoThree, this.fragment.photoOptions);
        }
        else
        {
            messageViewHolder2.losePhotoThree.setVisibility(View.INVISIBLE);
        }
        return messageView;
    }
}
