/*
 * Immutable login body holding the phone, country, numeric code and push token. The
 * package-private constructor sets them once and the getters read them back, and @Keep preserves
 * the class and its members when the code is shrunk.
 */
package ua.com.soltetec.driver.core.api;

import androidx.annotation.Keep;

@Keep
class DriverRequest$AccountLogin$Body {

  private final String phone;
  private final String country;
  private final int code;
  private final String pushToken;

  DriverRequest$AccountLogin$Body(String phone, String country, int code, String pushToken) {
    this.phone = phone;
    this.country = country;
    this.code = code;
    this.pushToken = pushToken;
  }

  public int getCode() {
    return code;
  }

  public String getCountry() {
    return country;
  }

  public String getPhone() {
    return phone;
  }

  public String getPushToken() {
    return pushToken;
  }
}
