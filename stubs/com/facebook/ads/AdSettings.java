// Stand-in for Audience Network's AdSettings: keeps the test devices.
package com.facebook.ads;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class AdSettings {
    public static final Set<String> testDevices = new CopyOnWriteArraySet<>();

    public static void addTestDevice(String deviceIdHash) {
        testDevices.add(deviceIdHash);
    }
}
