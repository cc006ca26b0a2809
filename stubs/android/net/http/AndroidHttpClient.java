/*
 * Stand-in for Android's AndroidHttpClient, which android-all 15 no longer has: Apache's
 * DefaultHttpClient sending the given user agent.
 */
package android.net.http;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpProtocolParams;

public class AndroidHttpClient extends DefaultHttpClient {

	public static AndroidHttpClient newInstance(String userAgent) {
		AndroidHttpClient client = new AndroidHttpClient();
		HttpProtocolParams.setUserAgent(client.getParams(), userAgent);
		// Only the user agent is set; Android's newInstance also sets timeouts.
		return client;
	}
}
