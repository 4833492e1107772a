// Stand-in for com.google.android.vending.expansion.downloader.DownloaderServiceMarshaller (APK expansion downloader:
// no registry serves it).
package com.google.android.vending.expansion.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

/** The service's side of the link: the app's requests travel as messages to the service. */
public class DownloaderServiceMarshaller {
    private static final int MSG_REQUEST_ABORT_DOWNLOAD = 1;
    private static final int MSG_REQUEST_CONTINUE_DOWNLOAD = 2;
    private static final int MSG_SET_DOWNLOAD_FLAGS = 3;
    private static final int MSG_REQUEST_CLIENT_UPDATE = 4;
    private static final int MSG_REQUEST_FINISH = 5;
    private static final int MSG_REPORT_PROGRESS = 6;

    /** For the app: sends requests to the service whose messenger is given. */
    public static IDownloaderService CreateProxy(final Messenger messenger) {
        return new IDownloaderService() {
            @Override
            public void requestAbortDownload() {
                DownloaderClientMarshaller.send(messenger, Message.obtain(null, MSG_REQUEST_ABORT_DOWNLOAD));
            }

            @Override
            public void requestContinueDownload() {
                DownloaderClientMarshaller.send(messenger, Message.obtain(null, MSG_REQUEST_CONTINUE_DOWNLOAD));
            }

            @Override
            public void setDownloadFlags(int flags) {
                DownloaderClientMarshaller.send(messenger, Message.obtain(null, MSG_SET_DOWNLOAD_FLAGS, flags, 0));
            }

            @Override
            public void requestFinish() {
                DownloaderClientMarshaller.send(messenger, Message.obtain(null, MSG_REQUEST_FINISH));
            }

            @Override
            public void reportProgress(DownloadProgressInfo progress) {
                // The progress travels as Message.obj, which a Messenger can carry only within one
                // process, so this stub's link works only when the service and the app share a
                // process.
                DownloaderClientMarshaller.send(messenger, Message.obtain(null, MSG_REPORT_PROGRESS, progress));
            }

            @Override
            public void onClientUpdated(Messenger clientMessenger) {
                Message message = Message.obtain(null, MSG_REQUEST_CLIENT_UPDATE);
                message.replyTo = clientMessenger;
                DownloaderClientMarshaller.send(messenger, message);
            }
        };
    }

    /** For the service: hands each request to it on the main thread. */
    public static IStub CreateStub(final IDownloaderService service) {
        final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                switch (message.what) {
                    case MSG_REQUEST_ABORT_DOWNLOAD: service.requestAbortDownload(); break;
                    case MSG_REQUEST_CONTINUE_DOWNLOAD: service.requestContinueDownload(); break;
                    case MSG_SET_DOWNLOAD_FLAGS: service.setDownloadFlags(message.arg1); break;
                    case MSG_REQUEST_CLIENT_UPDATE: service.onClientUpdated(message.replyTo); break;
                    case MSG_REQUEST_FINISH: service.requestFinish(); break;
                    case MSG_REPORT_PROGRESS: service.reportProgress((DownloadProgressInfo) message.obj); break;
                    default: break;
                }
            }
        });
        return new IStub() {
            @Override
            public Messenger getMessenger() {
                return messenger;
            }

            @Override
            public void connect(Context context) {
                // the service is bound to; it binds to nothing
            }

            @Override
            public void disconnect(Context context) {
            }
        };
    }
}
