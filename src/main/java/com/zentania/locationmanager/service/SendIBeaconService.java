/*
 * Sends a JSON body to the beacon-states endpoint from a background IntentService. onHandleIntent
 * takes the body from the intent's "value" extra, builds an Authorization header from the
 * application's API key and passes both to postRequest. postRequest posts synchronously on the
 * service's worker thread and only logs the outcome; nothing is returned or broadcast.
 */
package com.zentania.locationmanager.service;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.zentania.locationmanager.application.ProjectApplication;
import com.zentania.locationmanager.network.ApiUrls;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class SendIBeaconService extends IntentService {
	private String endpointUrl;
	private HashMap params;

	public SendIBeaconService() {
		super("SendIBeaconService");
	}

	
	/**
	 * Sends one POST with the given header, using 'time' milliseconds as both the connect and the
	 * read timeout; encoding and I/O failures are printed and never rethrown.
	 */
	private static void postRequest(String servletUrl, Map params,
			String charset, boolean isAuthorizationNeeded, String authName,
			String authValue, int time, boolean isJsonNeeded, String json) {

		HttpPost httpRequest = new HttpPost(servletUrl);
		httpRequest.setHeader("Content-Type", "application/json; charset=UTF-8");
		httpRequest.setHeader(authName, authValue);
		try {
			httpRequest.setEntity(new StringEntity(json, charset));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		HttpParams httpParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, time);
		HttpConnectionParams.setSoTimeout(httpParams, time);

		DefaultHttpClient httpclient = new DefaultHttpClient();
		httpRequest.setParams(httpParams);
		try {
			List<NameValuePair> pairs = new ArrayList<NameValuePair>();
			// A non-empty map replaces the JSON entity with a form-encoded body built from each
			// entry's toString pair. onHandleIntent passes an empty map, so its JSON body is kept.
			if (params != null && !params.isEmpty() && params.size() > 0) {
				Set<Entry> set = params.entrySet();
				for (Entry entry : set) {
					pairs.add(new BasicNameValuePair(entry.getKey().toString(),
							entry.getValue().toString()));
				}
			                
				httpRequest.setEntity(new UrlEncodedFormEntity(pairs, charset));
			}
			HttpResponse response = httpclient.execute(httpRequest);
			Log.d("Test", response.getStatusLine().getStatusCode() + "");
			// Only 200 and 422 replies have their bodies read and logged; any other code leaves
			// just the status logged above.
			if (response.getStatusLine().getStatusCode() == 200) {
				String resultStr = EntityUtils.toString(response.getEntity(), "UTF-8");
				Log.d("resultStr", "" + resultStr);

			} else if (response.getStatusLine().getStatusCode() == 404) {

			} else if (response.getStatusLine().getStatusCode() == 500) {

			} else if (response.getStatusLine().getStatusCode() == 422) {
				String resultStr = EntityUtils.toString(response.getEntity(), "UTF-8");
				Log.d("resultStr", "" + resultStr);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onHandleIntent(Intent intent) {
		this.params = new HashMap();
		this.endpointUrl = ApiUrls.beaconStatesUrl();
		String json = intent.getStringExtra("value");
		
		String authName = "Authorization";
		// The value is "Basic " plus StickerDecoder.encode applied to the bytes of "api_key:"
		// followed by the key held by ProjectApplication.
		String authValue = "Basic " + com.zentania.locationmanager.lbsservice.StickerDecoder.encode(("api_key" + ":" + ProjectApplication.getInstance().getApiKey()).getBytes());
		
		// IntentService handles intents one at a time, so with a 60000 ms timeout one stalled
		// request can delay queued intents by up to a minute per stalled phase.
		postRequest(this.endpointUrl, this.params,
				"utf-8", true, authName, authValue, 60000, true, json);
	}

	
}
