// Stand-in for com.google.android.vending.expansion.downloader.DownloaderClientMarshaller (APK expansion downloader:
// no registry serves it).
package com.google.android.vending.expansion.downloader;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.google.android.vending.expansion.downloader.impl.DownloaderService;

/** The app's side of the link to the download service: messages from the service reach the app's client. */
public class DownloaderClientMarshaller {
    public static final int LVL_CHECK_REQUIRED = 1;

    private static final int MSG_ONDOWNLOADSTATE_CHANGED = 10;
    private static final int MSG_ONDOWNLOADPROGRESS = 11;

    /** For the service: sends to the client whose messenger is given. */
    public static IDownloaderClient CreateProxy(final Messenger messenger) {
        return new IDownloaderClient() {
            @Override
            public void onServiceConnected(Messenger serviceMessenger) {
                // the client learns of the service when its stub binds
            }

            @Override
            public void onDownloadStateChanged(int newState) {
                send(messenger, Message.obtain(null, MSG_ONDOWNLOADSTATE_CHANGED, newState, 0));
            }

            @Override
            public void onDownloadProgress(DownloadProgressInfo progress) {
                send(messenger, Message.obtain(null, MSG_ONDOWNLOADPROGRESS, progress));
            }
        };
    }

    static void send(Messenger messenger, Message message) {
        try {
            messenger.send(message);
        } catch (RemoteException e) {
            // the other side is gone; nothing waits for this message
        }
    }

    /** For the app: receives on the main thread for the client, and binds to the service on connect. */
    public static IStub CreateStub(final IDownloaderClient client, final Class<?> downloaderService) {
        return new IStub() {
            private final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message message) {
                    if (message.what == MSG_ONDOWNLOADSTATE_CHANGED) {
                        client.onDownloadStateChanged(message.arg1);
                    } else if (message.what == MSG_ONDOWNLOADPROGRESS) {
                        client.onDownloadProgress((DownloadProgressInfo) message.obj);
                    }
                }
            });
            private final ServiceConnection connection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    client.onServiceConnected(new Messenger(service));
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                }
            };
            private boolean bound;

            @Override
            public Messenger getMessenger() {
                return messenger;
            }

            @Override
            public void connect(Context context) {
                bound = context.bindService(new Intent(context, downloaderService), connection, Context.BIND_AUTO_CREATE);
            }

            @Override
            public void disconnect(Context context) {
                if (bound) {
                    context.unbindService(connection);
                    bound = false;
                }
            }
        };
    }

    /** Starts the download service, which asks the licence check for the files; its answer comes to the client. */
    public static int startDownloadServiceIfRequired(Context context, PendingIntent notificationClient, Class<?> serviceClass)
            throws NameNotFoundException {
        return DownloaderService.startDownloadServiceIfRequired(context, notificationClient, serviceClass);
    }

    /** The same, from an intent carrying the app's pending intent (as the service's alarm sends it). */
    public static int startDownloadServiceIfRequired(Context context, Intent notificationClient, Class<?> serviceClass)
            throws NameNotFoundException {
        PendingIntent pendingIntent = notificationClient.getParcelableExtra(DownloaderService.EXTRA_PENDING_INTENT);
        return startDownloadServiceIfRequired(context, pendingIntent, serviceClass);
    }
}
