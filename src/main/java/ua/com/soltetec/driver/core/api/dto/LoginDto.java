/*
 * Groups a session id, a uid, an Account and a ProfileByGroupsDto. Three setters return this for
 * chaining, but setProfile returns void. The objects are stored and returned by reference, not
 * copied.
 */
package ua.com.soltetec.driver.core.api.dto;

import androidx.annotation.Keep;

import java.io.Serializable;

import ua.com.soltetec.driver.core.Account;

@Keep
public class LoginDto implements Serializable {
	private String sessionId, uid;
	/**
	 * Both nested objects are null until set, and getters hand back the same instances that were
	 * stored.
	 */
	private Account account;
	private ProfileByGroupsDto profile;

	public Account getAccount() {
		return account;
	}

	public ProfileByGroupsDto getProfile() {
		return profile;
	}

	public String getSessionId() {
		return sessionId;
	}

	public String getUid() {
		return uid;
	}

	public LoginDto setAccount(Account account) {
		this.account = account;
		return this;
	}

	/**
	 * Returns void, so it has to be called on its own rather than inside a chain of the other
	 * setters.
	 */
	public void setProfile(ProfileByGroupsDto profile) {
		this.profile = profile;
	}

	public LoginDto setSessionId(String sessionId) {
		this.sessionId = sessionId;
		return this;
	}

	public LoginDto setUid(String uid) {
		this.uid = uid;
		return this;
	}
}
