/*
 * Holds spin-and-win settings: one boolean switch and two string values, filled by Gson.
 */
package com.jaldeza.woocommercegenericapp.models.home;

import com.google.gson.annotations.SerializedName;

public class SpinWinResponse {

    /**
     * Because this is a primitive, a missing key or a JSON null leaves it false. Gson also accepts
     * a JSON string here through Boolean.parseBoolean: "true" gives true, "1" gives false.
     */
    @SerializedName("is_spin_and_win_enabled")
    private boolean isSpinWinEnabled;

    /**
     * Kept as a string, so callers must parse it before use; a missing key leaves null.
     */
    @SerializedName("wheel_display_interval")
    private String wheelDisplayInterval;

    @SerializedName("maximum_display_frequency")
    private String maximumDisplayFrequency;

    public String getMaximumDisplayFrequency() {
        return maximumDisplayFrequency;
    }

    public String getWheelDisplayInterval() {
        return wheelDisplayInterval;
    }

    public boolean isSpinWinEnabled() {
        return isSpinWinEnabled;
    }

    public void setMaximumDisplayFrequency(String maximumDisplayFrequency) {
        this.maximumDisplayFrequency = maximumDisplayFrequency;
    }

    public void setSpinWinEnabled(boolean spinWinEnabled) {
        isSpinWinEnabled = spinWinEnabled;
    }

    public void setWheelDisplayInterval(String wheelDisplayInterval) {
        this.wheelDisplayInterval = wheelDisplayInterval;
    }
}
