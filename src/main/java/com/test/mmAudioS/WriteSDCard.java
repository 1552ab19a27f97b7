/*
 * Builds the folder under external storage, creating any missing parents, then opens the group's
 * file for appending and closes it after one write. An IOException is printed, and the record is
 * then not kept in the file.
 */
package com.test.mmAudioS;

import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Keeps a copy of each stored result on external storage. Each record is appended as one line to
 * a file named by its group number, in the named folder; results reads these files back.
 */
public class WriteSDCard {

	StringUtils stringUtils = new StringUtils();

	public void writeToSDFile(String record, String groupNumber, String folderName) {
		File folder = new File(Environment.getExternalStorageDirectory(), folderName);
		folder.mkdirs();
		try {
			// The true flag opens the file in append mode, so each call adds one line and earlier
			// records stay.
			FileWriter writer = new FileWriter(new File(folder, groupNumber), true);
			// The record passes through StringUtils.encodeString before the newline is added.
			writer.write(stringUtils.encodeString(record) + "\n");
			writer.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
