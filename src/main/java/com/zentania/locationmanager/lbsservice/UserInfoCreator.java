/*
 * Recreates UserInfoMan.UserInfo objects from a Parcel through its Parcel constructor, and
 * allocates UserInfo arrays of the requested length.
 */
package com.zentania.locationmanager.lbsservice;

import android.os.Parcel;
import android.os.Parcelable;

 final class UserInfoCreator implements Parcelable.Creator{

    UserInfoCreator(){
    }
    
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        return new UserInfoMan.UserInfo(parcel);
    }

    @Override
    public final Object[] newArray(int i)
    {
        return new UserInfoMan.UserInfo[i];
    }

}
