/*
 * Holds one song's title, alias, audio path and image path, and makes it Parcelable so lists of
 * songs can travel between activities in intent extras.
 */
package com.k24.haraharamahadevaki;

import android.os.Parcel;
import android.os.Parcelable;

public class DataModel implements Parcelable {

	private String title ;
	private String aliasName ;
	private String  audioPath ;
	private String  imagePath ;

	public DataModel() {
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setAliasName(String aliasName){
		this.aliasName = aliasName;
	}

	public String getAudioPath() {
		return audioPath;
	}

	public void setAudioPath(String audioPath) {
		this.audioPath = audioPath;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Write order (title, aliasName, audioPath, imagePath) must match the read order in the Parcel
	 * constructor; changing one without the other shifts every field.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(title);
		dest.writeString(aliasName);
		dest.writeString(audioPath);
		dest.writeString(imagePath);
	}

	/**
	 * The framework uses this when getParcelableArrayList rebuilds the list in the receiving
	 * activity.
	 */
	public static final Parcelable.Creator<DataModel> CREATOR = new Parcelable.Creator<DataModel>() {

		public DataModel createFromParcel(Parcel in) {
			return new DataModel(in);
		}

		public DataModel[] newArray(int size) {
			return new DataModel[size];
		}

	};
	public DataModel(Parcel in){
		title = in.readString();
		aliasName= in.readString();
		audioPath = in.readString();
		imagePath =in.readString();
	}
}
