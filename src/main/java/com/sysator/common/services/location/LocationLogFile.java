/*
 * Records received locations into a binary log file and replays a saved log as a simulated
 * location source. Recording follows a boolean preference; without a preference, a writer opens at
 * construction when hasLogFile reports true. Each logLocation call appends one 80-byte frame.
 * Replay starts when setMode leaves NONE. Frames are read one at a time from the read log, each is
 * posted to the main-thread handler after a delay taken from the frame, and each is pushed to the
 * locations subject. At the end of the file, replay reopens the log from the first frame, so
 * playback loops while the mode stays active.
 */
package com.sysator.common.services.location;

import android.location.Location;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.sysator.common.base.Callback;
import com.sysator.common.services.aj.AppEnvironment;
import com.sysator.preference.BooleanPreference;
import com.sysator.file.FileUtils;
import com.sysator.text.TextHelper;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import rx.Observable;

public class LocationLogFile implements LocationLog {
    private static final String TAG = "e";
    private final rx.subjects.PublishSubject<LocationSnapshot> locationSubject;
    private final Handler handler;
    private final AppEnvironment environment;
    /**
     * Elapsed-realtime clock value of the last frame written, or of construction; the next frame
     * stores the gap from this value.
     */
    private long lastTimestamp;
    private DataOutputStream output;
    private RandomAccessFile input;
    /**
     * Replay runs only while this is not NONE.
     */
    private LocationController.Mode mode;
    private int frameCount;
    /**
     * Non-null only while recording, and logLocation writes nothing when it is null.
     */
    private ByteBuffer buffer;

    public LocationLogFile(AppEnvironment environment, BooleanPreference recordLog) {
        this.lastTimestamp = SystemClock.elapsedRealtime();
        this.mode = LocationController.Mode.NONE;
        this.frameCount = 0;
        this.handler = new Handler(Looper.getMainLooper());
        this.locationSubject = rx.subjects.PublishSubject.create();
        this.environment = environment;
        // Without a preference, recording is decided once here. With a preference, each emitted
        // value reopens or stops the writer.
        if(recordLog == null) {
            if(this.hasLogFile()) {
                this.openLogWriter();
            }
        } else {
            recordLog.observeFlowable().subscribe((io.reactivex.functions.Consumer<Boolean>) this::onRecordingChanged);
        }

    }

    /**
     * Closes any open writer first and ignores errors on close. Each true value starts a new file,
     * while false clears both the writer and the buffer, so logLocation stops writing.
     */
    private void onRecordingChanged(Boolean recording) throws Exception {
        if(this.output != null) {
            try {
                this.output.close();
            } catch (IOException e) {
            }
        }

        if(recording.booleanValue()) {
            this.openLogWriter();
        } else {
            this.output = null;
            this.buffer = null;
        }

    }

    private void openLogWriter() {
        try {
            // The file is named after the current time in whole seconds, so turning recording on
            // twice within the same second reuses the same name.
            String path = TextHelper.formatInvariant("%s/%d.ll", new Object[]{this.environment.externalCachePath("gps/log/hl"), Long.valueOf(System.currentTimeMillis() / 1000L)});
            this.output = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(path)));
            // 80 bytes holds one frame, matching the frame size that scheduleReplay reads and
            // readFrame decodes.
            this.buffer = ByteBuffer.allocate(80);
            this.buffer.order(ByteOrder.LITTLE_ENDIAN);
        } catch (Exception e) {
            // Any failure leaves recording off without reporting an error.
            this.output = null;
            this.buffer = null;
        }

    }

    @Override
    public boolean hasLogFile() {
        // Reports false whenever a read log exists; otherwise it reports whether save.log exists.
        if(this.hasReadLog()) {
            return false;
        } else {
            try {
                File file = new File(this.getSaveLogPath());
                return file.exists();
            } catch (Exception e) {
                return false;
            }
        }
    }

    @Override
    public String getReadLogPath() {
        return String.format("%s/readLog.log", new Object[]{this.getLogDirectory()});
    }

    @Override
    public String getLogDirectory() {
        // openReadLog builds the same read-log path separately, so both must stay in step.
        return String.format("%s/gps/log/hl", new Object[]{this.environment.externalCachePath((String)null)});
    }

    @Override
    public String getSaveLogPath() {
        return String.format("%s/gps/log/hl/save.log", new Object[]{this.environment.externalCachePath((String)null)});
    }

    @Override
    public boolean hasReadLog() {
        try {
            File file = new File(this.getReadLogPath());
            return file.exists();
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void logLocation(Location location) {
        if(this.buffer != null) {
            try {
                // Record layout: nine little-endian doubles followed by a long, 80 bytes in all
                ((Buffer)this.buffer).rewind();
                // Whole seconds since the previous frame, truncated before conversion. For
                // example, a gap of 2500 ms gives 2500 / 1000 = 2, stored as 2.0.
                this.buffer.putDouble(Long.valueOf((SystemClock.elapsedRealtime() - this.lastTimestamp) / 1000L).doubleValue());
                this.buffer.putDouble(location.getLongitude());
                this.buffer.putDouble(location.getLatitude());
                // A missing altitude is stored as -1000; a missing accuracy or bearing is stored
                // as -1. Speed is always written, whether or not the fix has one.
                this.buffer.putDouble(location.hasAltitude()?location.getAltitude():-1000.0D);
                this.buffer.putDouble(location.hasAccuracy()?(double)location.getAccuracy():-1.0D);
                this.buffer.putDouble(-1.0D);
                this.buffer.putDouble((double)location.getSpeed());
                this.buffer.putDouble(location.hasBearing()?(double)location.getBearing():-1.0D);
                this.buffer.putDouble(-1.0D);
                // The fix time is stored in whole seconds.
                this.buffer.putLong(location.getTime() / 1000L);
                this.output.write(this.buffer.array());
                this.output.flush();
                // Updated only after a successful write, so a failed frame's gap is added to the
                // next one.
                this.lastTimestamp = SystemClock.elapsedRealtime();
            } catch (Exception e) {
            }

        }
    }

    /**
     * Opens the read log, clears pending posts and schedules the first frame. A failure, such as a
     * missing read log, is only logged and leaves replay stopped.
     */
    private void startReplay(final Callback<LocationSnapshot> locationCallback) {
        try {
            this.openReadLog();
            this.handler.removeCallbacksAndMessages((Object)null);
            this.scheduleReplay(locationCallback);
        } catch (Exception e) {
            Log.e(TAG, String.format("Suppose to read from log file %s/gps/log/hl/%s but file doesn\'t exist... application is crashing...", new Object[]{this.environment.externalCachePath((String)null), "readLog.log"}));
        }

    }

    private void resetFrameCount() {
        this.frameCount = 0;
    }

    /**
     * Reverses the layout used by logLocation. The stored gap times 1000 becomes the Location
     * time, which here means a delay in ms, not a clock time; 2.0 becomes 2000. Altitude is set
     * unless it is exactly -1000, accuracy only when it is 0 or more, and bearing only when it
     * lies in (0, 360], so a recorded bearing of 0 is dropped. The reserved slots and the trailing
     * seconds are only logged.
     */
    private Location readFrame(ByteBuffer buffer) {
        Location temp = new Location("LogFile");
        ((Buffer)buffer).rewind();
        temp.setTime((long)(buffer.getDouble() * 1000.0D));
        temp.setLongitude(buffer.getDouble());
        temp.setLatitude(buffer.getDouble());
        double altitude = buffer.getDouble();
        if(altitude != -1000.0D) {
            temp.setAltitude(altitude);
        }

        double accuracy = buffer.getDouble();
        if(accuracy >= 0.0D) {
            temp.setAccuracy(Double.valueOf(accuracy).floatValue());
        }

        double reservedValue0 = buffer.getDouble();
        float speed = Double.valueOf(buffer.getDouble()).floatValue();
        temp.setSpeed(speed);
        float bearing = Double.valueOf(buffer.getDouble()).floatValue();
        if(!Float.isNaN(bearing) && bearing > 0.0F && bearing <= 360.0F) {
            temp.setBearing(bearing);
        }

        double reservedValue2 = buffer.getDouble();
        long timestamp = buffer.getLong();
        Log.d("readLog debug", "Values read from log file: " + temp.getTime() + "," + temp.getLongitude() + "," + temp.getLatitude() + "," + temp.getAltitude() + "," + temp.getAccuracy() + "," + reservedValue0 + "," + temp.getSpeed() + "," + bearing + "," + reservedValue2 + "," + timestamp + ", currentFrame: " + this.frameCount++);
        return temp;
    }

    private void scheduleReplay(final Callback<LocationSnapshot> locationCallback) {
        try {
            // Each frame is exactly 80 bytes, the size logLocation writes.
            byte frameSize = 80;
            byte[] frameBytes = new byte[frameSize];
            if(this.input.read(frameBytes) == -1) {
                // End of the log reached: start over from the first frame
                this.resetFrameCount();
                this.openReadLog();
                if(this.input.read(frameBytes) == -1) {
                    throw new IOException("Log file is empty");
                }
                Log.d(TAG, "Log file closed restarting log player");
            }

            ByteBuffer buffer = ByteBuffer.wrap(frameBytes);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            final Location frame = this.readFrame(buffer);
            // With no callback, the frame is still read and decoded but nothing is scheduled.
            if(locationCallback == null) {
                return;
            }

            this.handler.postDelayed(new Runnable() {
                public void run() {
                    replayFrame(frame, locationCallback);
                }
            }, frame.getTime() / 1L);
            Log.d(TAG, "Next read Log update in:" + frame.getTime() + "ms");
        } catch (Throwable e) {
            // Any read or decode failure deletes the read log and rethrows, so an empty or broken
            // log is removed.
            FileUtils.delete(this.getReadLogPath());
            throw new RuntimeException(e);
        }
    }

    /**
     * Stamps the frame with current wall-clock and elapsed times, delivers it, then schedules the
     * next frame. This continues until the mode becomes NONE or an exception, which is swallowed
     * here, ends the chain.
     */
    private void replayFrame(Location frame, Callback<LocationSnapshot> locationCallback) {
        try {
            if(this.mode != LocationController.Mode.NONE) {
                Log.d(TAG, " Replaying log frame #" + this.input.getFilePointer() / 80L);
                frame.setTime(System.currentTimeMillis());
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    frame.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
                }

                locationCallback.onCallback(new LocationSnapshot(frame));
                this.scheduleReplay(locationCallback);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Closing the old reader also cancels pending posts, so a restart never mixes frames from two
     * readers.
     */
    private void openReadLog() throws IOException {
        if(this.input != null) {
            this.handler.removeCallbacksAndMessages((Object)null);
            this.input.close();
            this.input = null;
        }

        File savedRecordingFile = new File(String.format("%s/gps/log/hl/%s", new Object[]{this.environment.externalCachePath((String)null), "readLog.log"}));
        this.input = new RandomAccessFile(savedRecordingFile, "r");
    }

    @Override
    public boolean isGpsEnabled() {
        return true;
    }

    @Override
    public boolean isNetworkEnabled() {
        return true;
    }

    @Override
    public boolean hasPermission() {
        return true;
    }

    @Override
    public LocationSnapshot getLastLocation() {
        return null;
    }

    @Override
    public Observable<LocationSnapshot> getLocations() {
        return this.locationSubject.asObservable();
    }

    @Override
    public Observable<Void> getEvents() {
        return null;
    }

    /**
     * Setting the same mode again does nothing. Moving between two non-NONE modes restarts replay
     * from the first frame. Moving to NONE only stores the mode, and the next posted frame then
     * stops.
     */
    @Override
    public synchronized void setMode(LocationController.Mode mode) {
        if(mode != this.mode) {
            this.mode = mode;
            if(mode != LocationController.Mode.NONE) {
                this.handler.removeCallbacksAndMessages((Object)null);
                this.resetFrameCount();
                this.startReplay(this.locationSubject::onNext);
            }

        }
    }

    @Override
    public int getAccuracy() {
        // Gives 0 for NONE, 15 for FREEROAD and 3 for any other mode.
        return this.mode == LocationController.Mode.NONE?0:(this.mode == LocationController.Mode.FREEROAD?15:3);
    }
}
