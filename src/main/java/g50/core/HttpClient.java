package g50.core;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts request packets to the controller that served the applet and returns its answers.
 */
public class HttpClient {
	/** Where the controller takes requests, relative to the applet's code base. */
	public static final String REQUEST_PATH = "servlet/request";

	private URL requestUrl;

	public HttpClient(URL codeBase) throws java.net.MalformedURLException {
		requestUrl = new URL(codeBase, REQUEST_PATH);
	}

	/**
	 * Sends one packet and returns the answer, or null when the controller cannot be reached or
	 * does not answer with HTTP 200.
	 */
	public String post(String packet) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection)requestUrl.openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(packet.getBytes("UTF-8"));
			out.close();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) return null;
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) > 0) {
				body.write(buf, 0, n);
			}
			in.close();
			return body.toString("UTF-8");
		}
		catch (java.io.IOException e) {
			return null;
		}
		finally {
			if (conn != null) conn.disconnect();
		}
	}
}
