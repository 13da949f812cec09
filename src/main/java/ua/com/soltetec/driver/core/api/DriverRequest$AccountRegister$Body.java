/*
 * Immutable register body holding the phone and country, plus an autoVerify flag derived from the
 * caller's Android version code.
 */
package ua.com.soltetec.driver.core.api;

import androidx.annotation.Keep;

@Keep
class DriverRequest$AccountRegister$Body {

  private final String phone;
  private final String country;
  private final boolean autoVerify;

  DriverRequest$AccountRegister$Body(String phone, String country, int androidVersionCode) {
    this.phone = phone;
    this.country = country;
    // The flag is true from 10200000 upward, so 10200000 gives true and 10199999 gives false.
    this.autoVerify = androidVersionCode >= 10200000;
  }

  public boolean getAutoVerify() {
    return autoVerify;
  }

  public String getCountry() {
    return country;
  }

  public String getPhone() {
    return phone;
  }
}
