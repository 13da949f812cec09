/*
 * Immutable body with one integer withdraw type, read back through getType.
 */
package ua.com.soltetec.driver.core.api;

import androidx.annotation.Keep;

@Keep
class DriverRequest$PutWithdrawType$Body {

  private final int withdrawType;

  DriverRequest$PutWithdrawType$Body(int withdrawType) {
    this.withdrawType = withdrawType;
  }

  public int getType() {
    return withdrawType;
  }
}
