package com.sysator.common.services.speech;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.ConditionVariable;
import android.os.Process;

import com.sysator.libmi9.commoncode.soundplayer.AtPlayLoopJni;

import java.nio.ByteBuffer;

/**
 * Audio loop that runs when tts plays voice hints.
 *  - Will not run if it was just initialised.
 *  - Will stop on request
 *
 */
public class AudioPlayLoop extends Thread implements AtPlayLoopJni.AtPlayLoopCallbacks {

    /**
     * Tag for log output; the log method below ignores its arguments, so nothing is written with
     * it yet.
     */
    private static final String tag = AudioPlayLoop.class.getSimpleName();
    private final AtPlayLoopJni jni;
    /**
     * Starts closed, so the thread parks on the first block() until startLoop opens the gate. A
     * freshly built loop therefore never plays on its own.
     */
    private final ConditionVariable loopGate = new ConditionVariable(false);
    private final ByteBuffer buffer; // holds bytes to be sent to the track
    private final int bufferSize;
    private final AudioTrack audioTrack;
    /**
     * Set from stopLoop and the marker listener and read by the render thread. It is not volatile,
     * so a change is only seen once the thread passes a synchronising point such as the gate.
     */
    private boolean shouldStop = false;
    private boolean running; // true while the thread should keep running
    /**
     * Only numbers the thread names. It is incremented without a lock, so two loops built at once
     * may share a number.
     */
    private static int thread_count = 0;
    private float volume;
    private final AudioFocusHelper audioFocus;

    /**
     * Opens the native side and starts the thread only if jni.open() succeeds. When open fails,
     * running stays false, the thread never starts and jni.close() is never called.
     */
    private AudioPlayLoop(AtPlayLoopJni jni, AudioFocusHelper audioFocus, int sampleRate, int channelConfig) {
        this.jni = jni;
        this.audioFocus = audioFocus;

        // set the thread name
        setName(AudioPlayLoop.class.getName() + "-" + thread_count++);

        // set priorities
        setPriority(Thread.MAX_PRIORITY);

        log("Creating playloop %s", this);

        // Create the audioTrack object

        // The buffer holds at least 8192 bytes
        bufferSize = Math.max(8192, AudioTrack.getMinBufferSize(sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT));

        // Allocate buffer size
        buffer = ByteBuffer.allocate(bufferSize);

        // Default volume
        volume = 1.0f;

        // The track is built with a stream size equal to bufferSize, so one full render chunk fits
        // in its internal buffer.
        audioTrack = new AudioTrack(
                AudioManager.STREAM_MUSIC, sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT,
                bufferSize, AudioTrack.MODE_STREAM);

        // Set volume
        setVolume(volume);

        // running must be set before start(), because run() tests it on entry and would exit at
        // once if it were still false.
        running = jni.open();
        audioTrack.setPlaybackPositionUpdateListener(new AudioTrack.OnPlaybackPositionUpdateListener() {
            @Override
            public void onMarkerReached(AudioTrack track) {
                // Callback on the track's handler thread. It ends playback once the head reaches
                // the last marker after a stop request.
                log("OnMarkerReached at %d", track.getPlaybackHeadPosition());
                if (shouldStop) {
                    finishPlayback();
                }
            }

            @Override
            public void onPeriodicNotification(AudioTrack track) {
                log("onPeriodicNotification");
            }
        });

        // start the thread
        if (running) {
            // start() runs here, inside the constructor, after every final field is assigned. Any
            // field set after this point would not be safely visible to run().
            start();
        }
    }

    public AudioPlayLoop(AtPlayLoopJni jni, AudioFocusHelper audioFocusHelper, int sampleRate) {
        this(jni, audioFocusHelper, sampleRate, AudioFormat.CHANNEL_CONFIGURATION_MONO);
    }

    @Override
    public void run() {
        // Raised here so that it applies to the loop thread, because myTid() is the caller's id.
        Process.setThreadPriority(Process.myTid(), Process.THREAD_PRIORITY_MORE_FAVORABLE);
        // loop running until finish is called
        while (running) {
            // Outer loop: each pass serves one startLoop/stopLoop cycle until finish() clears
            // running.
            log("*** Loop will wait here. running=%s %s", running, this);

            // Wait until someone calls StartLoop
            loopGate.block(); // Lock will wake up on open.

            // finish() also opens the gate, so after a wake-up running may already be false and
            // the inner loop is skipped.
            log("*** Loop woke up. with running=%s %s", running, this);

            // Reset stop condition and start the audio loop
            shouldStop = false;

            // This loop runs until there is no data left to copy or stop method was called
            while (running) {

                // Make native call to copy bytes to rendering buffer
                int bytesCopied = jni.renderCallback(buffer.array(), bufferSize);

                // The native call fills at most bufferSize bytes. A negative count means the
                // source is exhausted.
                log(".. at play loop render callback bytesCopied=%d and shouldStop=%s", bytesCopied, shouldStop);

                // If no more data is available, will send negative value to end the loop.
                if (bytesCopied < 0) {
                    log("!! at play loop no more bytes to copy and shouldStop=%s and isPlaying=%s",
                            shouldStop ? "true":"false",
                            isPlaying() ? "true":"false");
                    // Exhaustion is handled like a stop request. The gate closes so the next pass
                    // blocks, but finishPlayback is not called here; the marker listener calls it
                    // when the head reaches the marker.
                    stopLoop(); // interrupts the lock and then breaks out
                    break;
                }

                // We got some bytes to copy
                // Either continue writing or stop the loop if StopLoop was requested.

                if (shouldStop) {
                    // A stop request seen after rendering drops this chunk unwritten and flushes
                    // the track right away.
                    log("at play loop shouldStop with " +
                            "bytesCopied=%d and shouldStop=%s and isPlaying=%s",
                            bytesCopied, shouldStop, isPlaying());
                    finishPlayback();
                    break;
                }

                // Update the notification marker
                int markerInBytes = getMarkerPositionInBytes();
                // The marker moves forward by every chunk written. For example, two chunks of 8192
                // bytes give a 16384-byte marker, which is frame 8192 in 16-bit mono.
                markerInBytes += bytesCopied;
                log(".. setNotificationMarkerPositionInBytes(%d)", markerInBytes);
                // The marker position is an int of frames and keeps growing during a play. It is
                // reset to zero when playback finishes.
                setMarkerPositionInBytes(markerInBytes);

                // Set volume
                applyVolume();

                // Write the bytes to the track.
                // write is a blocking method, that's why we run write in a non-main thread
                audioTrack.write(buffer.array(), 0 /* offset */, bytesCopied);
                log(".. At audio loop wrote %d bytes", bytesCopied);
            }
        }
        log("*** At audio loop will exit *** ");
        // Runs on the loop thread once running is false. The track itself is released by finish()
        // on the caller's thread.
        jni.close();
    }

    @Override
    public void startLoop() {
        log("startLoop called");

        // Focus is requested and the native side notified only on a move into playing, so repeated
        // calls while already playing do not request focus again.
        int playState = audioTrack.getPlayState();

        if (playState != AudioTrack.PLAYSTATE_PLAYING) {
            log("At audio loop state changed to play");
            audioFocus.requestFocus();
            jni.audioLoopWillStart();
            audioTrack.play();
        } else {
            log("!! Player is already running");
        }

        // Notify the play loop after the audio track has started
        loopGate.open();
    }

    // Request the loop to stop.
    // This will happen in the middle of playback, so the audioTrack needs to pause to stop playing
    // but then needs to deplete the unreproduced buffer frames that are pending in the track
    @Override
    public void stopLoop() {
        // May be called from the loop thread itself (on exhaustion) or from another thread.
        log("StopLoop started " + this.toString());
        // Closing the gate before setting the flag makes the next outer pass block and wait for a
        // new startLoop.
        loopGate.close();
        shouldStop = true;
        // interrupt() does not end ConditionVariable.block(), which only returns when the gate
        // opens; the flag is what actually stops the loop.
        this.interrupt(); // interrupts only the sleep or the wait
        log("StopLoop ended");
    }

    @Override
    public boolean isPlaying() {
        // True only in PLAYSTATE_PLAYING. Paused and stopped both count as not playing.
        int playState = audioTrack.getPlayState();
        return playState == AudioTrack.PLAYSTATE_PLAYING;
    }

    @Override
    public synchronized void finish()
    {
        // Let the thread exit and release the track
        log("finish()");
        // Order matters: clear running first, then open the gate, so a waiting thread wakes and
        // leaves both loops.
        running = false;
        loopGate.open();
        this.interrupt();
        // The track is released here while the loop thread may still be inside write() or jni
        // calls.
        audioTrack.release();
    }

    /**
     * Ends one playback: pause, drop queued PCM, block the next pass, then release focus and tell
     * the native side.
     */
    private synchronized void finishPlayback() {
        // A second call finds the track no longer playing and does nothing.
        if (audioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
            return;
        }
        // Pause the audio track.
        audioTrack.pause();
        // We want to discard the unplayed buffered pcm data, otherwise there will be a delay
        // until the audio stops as the buffered data is played.
        // Flush for pauses allows the buffered pcm (already sent) to be removed.
        // NOTE: If we stop, we must flush! Otherwise play() later will continue where we stopped.
        audioTrack.flush();
        // The flush resets the head to zero, so the marker starts again from zero.
        setMarkerPositionInBytes(0);
        // Closing here as well covers the path through the marker listener, where stopLoop did not
        // run first.
        loopGate.close();
        audioFocus.abandonFocus();
        jni.audioLoopDidStop();
    }

    @Override
    public void setVolume(float volume) {
        // Applied at once and again before every write, so a change takes effect from the next
        // chunk.
        log(".. setVolume(%.2f)", volume);
        this.volume = volume;
        applyVolume();
    }

    @Override
    public float getVolume() {
        return this.volume;
    }

    private void applyVolume() {
        // The same gain goes to both channels. For a mono track the platform uses the left value.
        audioTrack.setStereoVolume(volume, volume);
    }

    // The setPositionNotificationPeriod(int) method determines the period and thereby frequency at which you'll receive updates.
    // The setNotificationMarkerPosition(int) method denotes the single absolute marker position that is about to be reached.
    private void setMarkerPositionInBytes(int bytes) {
        // The divisor 2 assumes 16-bit mono frames of 2 bytes each. Using the stereo configuration
        // would make the marker land at half the real position.
        int markerInFrames = bytes / 2;
        audioTrack.setNotificationMarkerPosition(markerInFrames);
    }

    private int getMarkerPositionInBytes() {
        int markerInFrames = audioTrack.getNotificationMarkerPosition();
        return markerInFrames * 2;
    }

    private void log(String format, Object... args) {
    }
}
