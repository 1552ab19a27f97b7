/*
 * Robolectric tests of the upload screen: each test opens it from the menu activity that App.start
 * returns, types a server address, taps the upload button and calls App.uploaded before checking
 * anything. They then check what reached a local HTTP server and what App.storedResults still
 * holds. The tests cover a working server, a server that is slow to answer, a port where nothing
 * listens, and a server that answers 500. The upload must leave the stored results as they were
 * unless the server accepted them.
 */
package com.test.mmAudioS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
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

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Builds the screen with an intent from the given menu activity, so each upload runs against
	 * that menu's stored results.
	 */
	private static Activity uploadTo(menu from, String address) throws InterruptedException {
		Activity screen = Robolectric.buildActivity(upload.class, new Intent(from, upload.class)).setup().get();
		((EditText) screen.findViewById(R.id.uploadurlvalue)).setText(address);
		screen.findViewById(R.id.uploadnow).performClick();
		App.uploaded();
		return screen;
	}

	@Test
	public void uploadSendsEachStoredResultToTheServerAndRemovesIt() throws Exception {
		menu from = App.start();
		App.store(from, ResultsBrowserTest.AUTO_G1, ResultsBrowserTest.AUTO_G2);
		File received = folder.newFile();
		// Port 0 lets the system pick a free port, and server.port() reads back the one it chose.
		ResultsServer server = new ResultsServer(0, received.toPath());
		try {
			String address = "http://localhost:" + server.port() + "/";
			Activity screen = uploadTo(from, address);
			// Each request's query becomes one line of the file, and the results arrive in the
			// reverse of the order they were stored: stored G1, G2 gives lines G2, G1.
			assertEquals(List.of(ResultsBrowserTest.AUTO_G2, ResultsBrowserTest.AUTO_G1), Files.readAllLines(received.toPath()));
			assertTrue(App.storedResults(from).isEmpty());
			// A second tap with nothing left to send must add no line, so the file stays at 2.
			screen.findViewById(R.id.uploadnow).performClick();
			App.uploaded();
			assertEquals(2, Files.readAllLines(received.toPath()).size());

			// A fresh screen must show the last address typed, so the address outlives the
			// activity.
			Activity again = Robolectric.buildActivity(upload.class, new Intent(from, upload.class)).setup().get();
			assertEquals(address, ((EditText) again.findViewById(R.id.uploadurlvalue)).getText().toString());
		} finally {
			server.stop();
		}
	}

	@Test
	public void theScreenWaitsForASlowServerOffTheMainThread() throws Exception {
		menu from = App.start();
		App.store(from, ResultsBrowserTest.AUTO_G1);
		ResultsServer server = new ResultsServer(0, folder.newFile().toPath());
		try {
			Activity screen = Robolectric.buildActivity(upload.class, new Intent(from, upload.class)).setup().get();
			((EditText) screen.findViewById(R.id.uploadurlvalue)).setText("http://localhost:" + server.port() + "/");
			// The stand-in answers under its own lock: held here, it answers only once the tap is over.
			synchronized (server) {
				// The server's receive method is synchronized on the server. If the tap sent the
				// request on this thread, the server thread would wait for this lock while this
				// thread waited for the answer, and the test would hang.
				screen.findViewById(R.id.uploadnow).performClick();
			}
			App.uploaded();
			assertTrue(App.storedResults(from).isEmpty());
		} finally {
			server.stop();
		}
	}

	@Test
	public void withNoServerTheResultsStayAndWithNoResultsNothingIsSent() throws Exception {
		menu from = App.start();
		int closedPort;
		// The socket closes at the end of the try, so nothing listens on this port and connecting
		// to it fails.
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		String address = "http://localhost:" + closedPort + "/";

		uploadTo(from, address);
		// With nothing stored, the upload must not show even the failure toast.
		assertNull(ShadowToast.getLatestToast());

		App.store(from, ResultsBrowserTest.AUTO_G1, ResultsBrowserTest.AUTO_G2);
		uploadTo(from, address);
		assertEquals("Cannot upload now, try later", ShadowToast.getTextOfLatestToast());
		assertEquals(List.of(ResultsBrowserTest.AUTO_G1, ResultsBrowserTest.AUTO_G2), App.storedResults(from));

		HttpServer refusing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		refusing.createContext("/", exchange -> {
			// A length of -1 sends the 500 status with no body.
			exchange.sendResponseHeaders(500, -1);
			exchange.close();
		});
		refusing.start();
		try {
			uploadTo(from, "http://localhost:" + refusing.getAddress().getPort() + "/");
			// A non-200 answer must count as a failure too, keeping both results in their stored
			// order.
			assertEquals(List.of(ResultsBrowserTest.AUTO_G1, ResultsBrowserTest.AUTO_G2), App.storedResults(from));
		} finally {
			refusing.stop(0);
		}
	}
}
