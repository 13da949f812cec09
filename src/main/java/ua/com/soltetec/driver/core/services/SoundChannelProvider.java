/*
 * Supplies the current SoundChannel, which IDriverSettingsService pairs with setSoundChannel.
 */
package ua.com.soltetec.driver.core.services;

import ua.com.soltetec.driver.core.SoundChannel;

public interface SoundChannelProvider {
    SoundChannel getSoundChannel();
}
