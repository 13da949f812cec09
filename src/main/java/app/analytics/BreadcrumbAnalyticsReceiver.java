/*
 * Receives analytics events and, once a sink is registered, writes each one to it as a breadcrumb
 * line made of the fixed "$A$:" prefix followed by JSON holding the event name and its parameters.
 * Events that arrive before registerSink are dropped, and serialization failures are logged rather
 * than thrown.
 */
package app.analytics;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import q3.Logger;

import s3.AnalyticsEventReceiver;
import s3.AnalyticsSink;

public class BreadcrumbAnalyticsReceiver implements AnalyticsListener, AnalyticsEventReceiver {
	private AnalyticsSink breadcrumbSink;

	@Override
	public void registerSink(AnalyticsSink sink) {
		this.breadcrumbSink = sink;
		Logger.getLogger().info("Registered Firebase Analytics event receiver for breadcrumbs");
	}

	@Override
	public void onEvent(String eventName, Bundle params) {
		// Forward the Firebase Analytics event to the breadcrumb sink
		AnalyticsSink sink = breadcrumbSink;
		if (sink != null) {
			try {
				sink.write("$A$:" + buildEventJson(eventName, params));
			} catch (JSONException e) {
				Logger.getLogger().error("Unable to serialize Firebase Analytics event to breadcrumb.");
			}
		}
	}

	/**
	 * Copies every Bundle key into a nested "parameters" object; e.g. event "login" with
	 * {method=email} gives {"name":"login","parameters":{"method":"email"}}.
	 */
	private static String buildEventJson(String eventName, Bundle params) throws JSONException {
		JSONObject jsonObject = new JSONObject();
		JSONObject paramsObject = new JSONObject();
		for (String key : params.keySet()) {
			paramsObject.put(key, params.get(key));
		}
		jsonObject.put("name", eventName);
		jsonObject.put("parameters", paramsObject);
		return jsonObject.toString();
	}
}
