package com.test.mmAudioS;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class StringUtils
{
	@SuppressLint("NewApi")
	public String encodeString(String aString)
	{
		return aString;
		
	}
	
	@SuppressLint("NewApi")
	public String decodeString(String aString)
	{
		return aString;
	}
     
	
    /**
     * Rewrites a yyyyMMdd_HHmmss timestamp as dd/MM/yyyy HH:mm:ss for display, parsing and
     * formatting with the device's default locale and time zone. A string in another form is
     * returned as it is.
     */
    public String changeDateFormatToReadable(String aDate)
    {
    	SimpleDateFormat currentFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
    	SimpleDateFormat newFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
    	Date temp=null;
		try {
			temp = currentFormat.parse(aDate);
		} catch (ParseException e) {
			
			e.printStackTrace();
			return aDate;
		}
    	String dateInNewFormat = newFormat.format(temp);
    	return dateInNewFormat;
    	
    }
}
