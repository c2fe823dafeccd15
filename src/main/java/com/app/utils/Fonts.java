/*
 * Loads a Typeface from the app's assets by file name and applies it to text widgets. setAllFonts
 * walks only the direct children of a ViewGroup, so text views inside nested layouts keep their
 * font.
 */
package com.app.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

public class Fonts {
	
	public static final String FONT_HELVETICA = "helveticaneue.ttf";
 
	public static Typeface getFont(Context mContext, String type) {
		// Builds a new Typeface on every call with no caching; the name must match a file under
		// assets, such as FONT_HELVETICA.
		return Typeface.createFromAsset(mContext.getAssets(), type);
	}
	
	public static void setTextViewFont( TextView tv, Context context, String type ) {
		tv.setTypeface( getFont(context,type) );
	}
	
	
	public static void setEditTextFont( EditText tv, Context context, String type ) {
		tv.setTypeface( getFont(context,type) );
}
	
	public static void setAllFonts( ViewGroup v, Context context, String type ) {
		 for( int i=0; i<v.getChildCount(); i++ ) {
			 // EditText extends TextView, so direct EditText children pass this test too.
			 if( v.getChildAt(i) instanceof TextView ) {
				 setTextViewFont(  (TextView)v.getChildAt(i), context, type);
			 }
		}
}
	
}
