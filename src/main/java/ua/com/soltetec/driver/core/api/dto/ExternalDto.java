/*
 * Holds five string settings with plain getters and setters, none chaining. Every field is null
 * until its setter is called.
 */
package ua.com.soltetec.driver.core.api.dto;

import androidx.annotation.Keep;

@Keep
public class ExternalDto {

	/**
	 * All five fields are null after the no-argument constructor, and no setter checks its value.
	 */
	private String
			appUrl, callsign, login, password, rulesUrl;

	public ExternalDto() {
	}

	public String getAppUrl() {
		return this.appUrl;
	}

	public String getCallsign() {
		return this.callsign;
	}

	public String getLogin() {
		return this.login;
	}

	public String getPassword() {
		return this.password;
	}

	public String getRulesUrl() {
		return rulesUrl;
	}

	public void setAppUrl(String appUrl) {
		this.appUrl = appUrl;
	}

	public void setCallsign(String callsign) {
		this.callsign = callsign;
	}

	public void setLogin(String login) {
		this.login = login;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * Stores the value unchanged; null or empty strings are accepted.
	 */
	public void setRulesUrl(String value) {
		this.rulesUrl = value;
	}

}
