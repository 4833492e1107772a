// Stand-in for com.google.android.vending.expansion.downloader.IStub (APK expansion downloader: no registry serves it).
package com.google.android.vending.expansion.downloader;

import android.content.Context;
import android.os.Messenger;

/** The receiving end of one side: its messenger, and binding to the service. */
public interface IStub {
    Messenger getMessenger();

    void connect(Context context);

    void disconnect(Context context);
}
