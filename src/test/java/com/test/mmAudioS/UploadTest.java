package com.test.mmAudioS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import resultsserver.ResultsServer;

@RunWith(RobolectricTestRunner.class)
public class UploadTest {

	private static final String FIRST = "mode=A&xd=abc12345l4m5h6&xl=l101&xm=m010&xh=h110&xn=2&GroupNumber=G1&ChildNumber=7"
			+ "&Gender=g&age=5&lat=null&long=null&timestamp=20260115_093000&soundtype=E&soundchannel=L";
	private static final String SECOND = "mode=A&xd=abc12345l9m9h9&xl=l111&xm=m111&xh=h111&xn=1&GroupNumber=G2&ChildNumber=4"
			+ "&Gender=b&age=7&lat=null&long=null&timestamp=20260117_120000&soundtype=F&soundchannel=M";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static Activity uploadTo(menu from, String address) {
		Activity screen = Robolectric.buildActivity(upload.class, new Intent(from, upload.class)).setup().get();
		((EditText) screen.findViewById(R.id.uploadurlvalue)).setText(address);
		screen.findViewById(R.id.uploadnow).performClick();
		return screen;
	}

	private static void store(Activity context, String... records) {
		NotesDbAdapter db = new NotesDbAdapter(context).open();
		for (String record : records) {
			db.createResultTable(record);
		}
		db.close();
	}

	@Test
	public void uploadSendsEachStoredResultToTheServerAndRemovesIt() throws Exception {
		menu from = App.start();
		store(from, FIRST, SECOND);
		File received = folder.newFile();
		ResultsServer server = new ResultsServer(0, received.toPath());
		try {
			String address = "http://localhost:" + server.port() + "/";
			uploadTo(from, address);
			assertEquals(List.of(SECOND, FIRST), Files.readAllLines(received.toPath()));
			assertTrue(App.storedResults(from).isEmpty());

			Activity again = Robolectric.buildActivity(upload.class, new Intent(from, upload.class)).setup().get();
			assertEquals(address, ((EditText) again.findViewById(R.id.uploadurlvalue)).getText().toString());
		} finally {
			server.stop();
		}
	}

	@Test
	public void withNoServerTheResultsStayAndWithNoResultsNothingIsSent() throws Exception {
		menu from = App.start();
		int closedPort;
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		String address = "http://localhost:" + closedPort + "/";

		uploadTo(from, address);
		assertNull(ShadowToast.getLatestToast());

		store(from, FIRST, SECOND);
		uploadTo(from, address);
		assertEquals("Cannot upload now, try later", ShadowToast.getTextOfLatestToast());
		assertEquals(List.of(FIRST, SECOND), App.storedResults(from));
	}
}
