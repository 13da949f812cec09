/*
 * Holds two rules links. getRules and setRules read and write the rulesUrl field, so their names
 * differ from the field they touch.
 */
package ua.com.soltetec.driver.core.api.dto;

import androidx.annotation.Keep;

@Keep
public class RulesDto {

    private String driverRulesUrl;
    private String rulesUrl;

    public String getDriverRulesUrl() {
        return driverRulesUrl;
    }

    public String getRules() {
        return rulesUrl;
    }

    public void setDriverRulesUrl(String driverRulesUrl) {
        this.driverRulesUrl = driverRulesUrl;
    }

    public void setRules(String rulesUrl) {
        this.rulesUrl = rulesUrl;
    }
}
