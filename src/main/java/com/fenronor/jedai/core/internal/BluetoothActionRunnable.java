package com.fenronor.jedai.core.internal;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;

final class BluetoothActionRunnable implements Runnable {
    private BluetoothActionReceiver outerReceiver;
    private Intent intent;

    BluetoothActionRunnable(BluetoothActionReceiver bluetoothActionReceiver, Intent intent) {
        this.outerReceiver = bluetoothActionReceiver;
        this.intent = intent;
    }

    @Override
    public final void run() {
        int localNext = stateA + 113;
        stateC = localNext % 128;
        int next = 2;
        int prty = localNext % 2;
        if (intent != null && (intent.getAction() != null ? 0 : 1) == 0) {
            String action = intent.getAction();
            switch (action.hashCode()) {
                case -1886648615:
                    if ((action.equals(decodeString("", "\u0000\u0000\u0000\u0000", '\u0000', 1719380802, "").intern()) ? 71 : 74) != 74) {
                        localNext = stateA + 111;
                        stateC = localNext % 128;
                        prty = localNext % 2;
                        next = 1;
                        break;
                    }
                    next = -1;
                    break;
                case -1530327060:
                    if (action.equals(decodeString("", "\u0000\u0000\u0000\u0000", '\u0000', 0, "").intern())) {
                        localNext = stateC + 119;
                        stateA = localNext % 128;
                        if (localNext % 2 != 0) {
                            break;
                        }
                        next = 4;
                        break;
                    }
                    next = -1;
                    break;
                case -301431627:
                    if ((action.equals(decodeString("", "\u0000\u0000\u0000\u0000", '\u6095', 1358833253, "").intern()) ? 87 : 39) != 87) {
                        next = -1;
                    }
                    break;
                case 1019184907:
                    if (action.equals(decodeString("", "\u0000\u0000\u0000\u0000", '\ua741', 0, "").intern())) {
                        localNext = stateA + 97;
                        stateC = localNext % 128;
                        int check = localNext % 2;
                        next = 0;
                        break;
                    }
                    next = -1;
                    break;
                case 1821585647:
                    if (action.equals(decodeString("", "\u0000\u0000\u0000\u0000", '\u0000', 0, "").intern())) {
                        next = 3;
                        break;
                    } else {
                        next = -1;
                        break;
                    }
                default:
                    next = -1;
                    break;
            }
            switch (next) {
                case 0:
                    LocationSensorTracker.getTracker(outerReceiver.owner).setGpsEnabled(true);
                    return;
                case 1:
                    LocationSensorTracker.getTracker(outerReceiver.owner).setGpsEnabled(false);
                    return;
                case 2:
                    String s = decodeString("", "\u0000\u0000\u0000\u0000", '\u0000', 247521641, "");
                    BluetoothDevice bluetoothDevice = (BluetoothDevice) intent.getParcelableExtra(s.intern());
                    if ((bluetoothDevice != null ? (char) 78 : (char) 88) != 78) {
                        return;
                    }
                    int deviceClass = bluetoothDevice.getBluetoothClass().getDeviceClass();
                    LocationSensorTracker.getTracker(outerReceiver.owner).setMode(deviceClass);
                    return;
                case 3:
                    LocationSensorTracker.getTracker(outerReceiver.owner).start();
                    return;
                case 4:
                    s = decodeString("", "\u0000\u0000\u0000\u0000", '\u0000', -106037534, "");
                    if (intent.getIntExtra(s.intern(), Integer.MIN_VALUE) != 10) {
                        return;
                    }
                    LocationSensorTracker.getTracker(outerReceiver.owner).stop();
                    return;
                default:
                    return;
            }
        }
    }

    private static int stateA;
    private static int stateB;
    private static char keyCharJed = '\u7040';
    private static int stateC = 1;
    private static long xorKeyJed;

    // Decodes an encrypted string literal.
    private static String decodeString(String secondGroup, String thirdGroup, char keyChar, int mix, String userInput) {
        char[] group = userInput != null ? userInput.toCharArray() : null;
        char[] input = null;
        if (thirdGroup != null) {
            int localStateC = stateC + 39;
            stateA = localStateC % 128;
            if ((localStateC % 2 != 0 ? 63 : 4) != 4) {
                input = thirdGroup.toCharArray();
                // Called on null to raise a NullPointerException.
                ((BluetoothActionRunnable) null).parentHashCode();
            } else {
                input = thirdGroup.toCharArray();
            }
        }
        char[] source = secondGroup != null ? secondGroup.toCharArray() : null;
        char[] keyBlock = group.clone();
        char[] state = input.clone();
        keyBlock[0] = (char) (keyChar ^ keyBlock[0]);
        state[2] += (char) mix;
        int size = source.length;
        char[] key = new char[size];
        int i = 0;
        while (i < size) {
            int localStateC = stateC + 7;
            stateA = localStateC % 128;
            int prty = localStateC % 2;
            BlockMixer.mix(keyBlock, state, i);
            key[i] = (char) ((int) (source[i] ^ keyBlock[(i + 3) % 4] ^ xorKeyJed ^ stateB ^ keyCharJed));
            i++;
        }
        return new String(key);
    }

    private int parentHashCode() {
        return super.hashCode();
    }
}
