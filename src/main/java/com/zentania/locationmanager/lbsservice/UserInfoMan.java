/*
 * Carries one user or friend profile between Android components as a Parcelable: two ids, account
 * and contact strings, and the sticker as raw bytes with its MIME type, version and URL. The
 * Parcel constructor reads the thirteen fields in exactly the order writeToParcel writes them. A
 * field added to one must go at the same position in the other.
 */
package com.zentania.locationmanager.lbsservice;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holder of UserInfo, a user or friend profile (UserInfoParser, FriendDao). name holds the
 * nickname.
 */
public final class UserInfoMan {

	public static final class UserInfo implements Parcelable {
		public static final Parcelable.Creator CREATOR = new UserInfoCreator();

		public int id;
		public int userId;
		public String userName;
		public String name;
		public String gender;
		public String phoneNumber;
		public String email;
		public String birthday;
		public String address;
		public String stickerMimeType;
		public byte[] clientSticker;
		public int stickerVer;
		public String stickerUrl;

		public UserInfo() {
		}

		public UserInfo(Parcel source) {
			id = source.readInt();
			userId = source.readInt();
			userName = source.readString();
			name = source.readString();
			gender = source.readString();
			phoneNumber = source.readString();
			email = source.readString();
			birthday = source.readString();
			address = source.readString();
			stickerMimeType = source.readString();
			// Pairs with writeByteArray, which writes the array's length before its bytes, so the
			// array comes back at its own size.
			clientSticker = source.createByteArray();
			stickerVer = source.readInt();
			stickerUrl = source.readString();
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(id);
			dest.writeInt(userId);
			dest.writeString(userName);
			dest.writeString(name);
			dest.writeString(gender);
			dest.writeString(phoneNumber);
			dest.writeString(email);
			dest.writeString(birthday);
			dest.writeString(address);
			dest.writeString(stickerMimeType);
			dest.writeByteArray(clientSticker);
			dest.writeInt(stickerVer);
			dest.writeString(stickerUrl);
		}
	}
}
