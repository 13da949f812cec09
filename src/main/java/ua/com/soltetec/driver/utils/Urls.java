/*
 * Returns fixed web addresses, some chosen by country code. The agreement and privacy pages cover
 * three codes, and the site root, with the public offer page built on it, switches on one code.
 */
package ua.com.soltetec.driver.utils;

public abstract class Urls {
    public static String acceptancePercentUrl() {
        return "https://service-ua.example/acceptance-percent";
    }

    public static String donationUrl() {
        return "https://send.monobank.ua/jar/JAR_ID";
    }

    /**
     * The switch matches exact upper-case codes, so any other code, including lower case, returns
     * an empty string. A null country throws NullPointerException.
     */
    public static String userAgreementUrl(String country) {
        switch (country) {
            case "UA":
                return "https://service-ua.example/legal/user-agreement";
            case "AZ":
                return "https://service-az.example/ru/legal/user-agreement";
            case "CZ":
                return "https://service-cz.example/en/legal/user-agreement";
            default:
                return "";
        }
    }

    public static String privacyPolicyUrl(String country) {
        // The same countries as userAgreementUrl, on each site's privacy policy page.
        switch (country) {
            case "UA":
                return "https://service-ua.example/legal/privacy-policy";
            case "AZ":
                return "https://service-az.example/ru/legal/privacy-policy";
            case "CZ":
                return "https://service-cz.example/en/legal/privacy-policy";
            default:
                return "";
        }
    }

    public static String siteUrl(String country) {
        // Only SK picks the alternative host; every other code, including those that have
        // agreement pages, gets the default host. A null country throws NullPointerException.
        if (country.equals("SK")) return "https://service-sk.example";
        return "https://service-ua.example";
    }

    public static String publicOfferUrl(String country) {
        // The path is appended to whichever root siteUrl chose, so SK and all other codes get
        // different hosts.
        return siteUrl(country) + "/legal/public-offer";
    }
}
