/*
 * Saves and locates one profile picture as a PNG file named Profile_Pic in an app-private
 * directory that Context.getDir creates when missing. getSavedProfileImageFile builds the same
 * path that saveToInternalStorage writes, so a read after a save finds the latest image.
 */
package com.zenrivio.android.sf.childprofile.ui;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;

import com.zenrivio.android.debug.Tracer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SaveProfileImage {
	String fileName="Profile_Pic";
	String directoryName="SafeFamily";
	Context context;
	public SaveProfileImage(Context context){
		this.context=context;
	}
	public File getSavedProfileImageFile(){
		ContextWrapper cw = new ContextWrapper(this.context);
		File directory = cw.getDir(directoryName, Context.MODE_PRIVATE);
		return new File(directory, fileName);
	}
	/**
	 * Opening the stream replaces any earlier file; PNG is lossless, so the quality 100 has no
	 * effect. Failures are printed or traced, never thrown, so a caller gets no error back.
	 */
	public void  saveToInternalStorage(Bitmap bitmapImage){
		
		ContextWrapper cw = new ContextWrapper(this.context);
		File directory = cw.getDir(directoryName, Context.MODE_PRIVATE);
		File mypath=new File(directory,fileName);

		FileOutputStream fos = null;
		try {           
			fos = new FileOutputStream(mypath);
			// Use the compress method on the BitMap object to write image to the OutputStream
			bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				if(Tracer.isLoggable("PhotoDetails",3)){
					Tracer.d("PhotoDetails","Failed");
				}
				e.printStackTrace();
			}
		}
		} 
}
