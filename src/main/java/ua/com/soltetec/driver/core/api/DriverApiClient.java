/*
 * Configures the shared API client for the driver app by fixing its app name and version and
 * deriving the request-signing key from the installed package's signature. The key is the SHA-1
 * digest of the single signing certificate, 20 bytes long. With no package info, no signatures,
 * more than one signature, or any exception, the key is empty, and AbstractApiClient then sends no
 * X-TS or X-TAG headers.
 */
package ua.com.soltetec.driver.core.api;

import android.content.pm.PackageInfo;

import java.security.MessageDigest;

import ua.com.soltetec.driver.core.services.AppearanceSettings;
import ua.com.soltetec.driver.core.services.IBroadcast;
import ua.com.soltetec.driver.core.services.IPreferences;

public class DriverApiClient extends AbstractApiClient {

    public DriverApiClient(IBroadcast broadcast, AppearanceSettings deviceInfo, IPreferences preferences, AdIdProvider adIdProvider, String deviceId, PackageInfo appInfo) {
        super(broadcast, deviceInfo, preferences, adIdProvider, deviceId, "DRIVER", "2.48.0", computeSignatureHash(appInfo));
    }

    private static byte[] computeSignatureHash(PackageInfo info) {
        try {
            if (info == null || info.signatures == null || info.signatures.length != 1) {
                return new byte[0];
            }
            byte[] signature = info.signatures[0].toByteArray();
            MessageDigest md = MessageDigest.getInstance("SHA1");
            md.update(signature);
            return md.digest();
        } catch (Exception e) {
            return new byte[0];
        }
    }

}
