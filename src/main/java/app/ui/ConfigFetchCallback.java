/*
 * Runs when the fetch completes and copies each remote key that exists into the static settings of
 * MainActivity and AdHelper, which the app reads afterwards.
 */
package app.ui;

import com.tallavia.Compass.MainActivity;

import c.b.d.y.j;

/** Copies the fetched remote settings that the remote holds; absent ones keep their defaults. */
public class ConfigFetchCallback implements j.OnCompleteListener {
    public final j remoteConfig;

    public ConfigFetchCallback(j remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    @Override
    public void a(j.Task task) {
        // The task is not inspected, so keys are read whatever the fetch outcome. The long values
        // are narrowed by the cast and keep only their low 32 bits when outside int range.
        if (remoteConfig.has("calibrationDelayMs")) {
            MainActivity.calibrationDelayMs = (int) remoteConfig.getLong("calibrationDelayMs");
        }
        if (remoteConfig.has("useEhoImage")) {
            MainActivity.useEhoImage = remoteConfig.getBoolean("useEhoImage");
        }
        if (remoteConfig.has("accuracyThreshold")) {
            MainActivity.accuracyThreshold = (int) remoteConfig.getLong("accuracyThreshold");
        }
        if (remoteConfig.has("interstitialInterval")) {
            AdHelper.interstitialInterval = (int) remoteConfig.getLong("interstitialInterval");
        }
    }
}
