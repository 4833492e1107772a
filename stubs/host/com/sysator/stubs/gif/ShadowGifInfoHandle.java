// Stand-in for the GIF decoder's native library (libpl_droidsonroids_gif, which has no build for this host) behind
// pl.droidsonroids.gif.GifInfoHandle: a Robolectric shadow that decodes the GIF with Glide's Java GIF decoder.
package com.sysator.stubs.gif;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.GifHeader;
import com.bumptech.glide.gifdecoder.GifHeaderParser;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Opens a GIF from the file descriptor the drawable gets for a resource (GifDrawable(Resources, int)),
 * reads its header and renders its frames, one per call, into the drawable's buffer; the delay it
 * gives back is the next frame's, or -1 after the last frame of a still GIF. The handle the library
 * keeps is a key to the decoder held here. What the code does not call keeps the instrumented
 * default (no result).
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class ShadowGifInfoHandle {

    private static final Map<Long, StandardGifDecoder> decoders = new ConcurrentHashMap<>();
    private static final AtomicLong handles = new AtomicLong();

    @RealObject
    private Object gifInfoHandle;

    /** The library is not loaded: the methods below stand in for it. */
    @Implementation
    protected static void __staticInitializer__() {
    }

    /**
     * Reads the GIF at the descriptor's place. The descriptor is left to its owner: closing it here
     * (ParcelFileDescriptor.close) needs java.io opened to Robolectric, which this JVM does not do.
     */
    @Implementation
    protected void __constructor__(AssetFileDescriptor resource) throws IOException {
        final byte[] bytes = new byte[(int) resource.getLength()];
        final FileChannel channel = new FileInputStream(resource.getFileDescriptor()).getChannel();
        channel.read(ByteBuffer.wrap(bytes), resource.getStartOffset());
        final GifHeader header = new GifHeaderParser().setData(bytes).parseHeader();
        if (header.getStatus() != GifDecoder.STATUS_OK) {
            throw new IOException("not a GIF: status " + header.getStatus());
        }
        final long handle = handles.incrementAndGet();
        decoders.put(handle, new StandardGifDecoder(new Bitmaps(), header, ByteBuffer.wrap(bytes)));
        ReflectionHelpers.setField(gifInfoHandle, "gifInfoPtr", handle);
    }

    @Implementation
    protected static long renderFrame(long handle, Bitmap buffer) {
        final StandardGifDecoder decoder = decoders.get(handle);
        decoder.advance();
        final Bitmap frame = decoder.getNextFrame();
        final int[] pixels = new int[frame.getWidth() * frame.getHeight()];
        frame.getPixels(pixels, 0, frame.getWidth(), 0, 0, frame.getWidth(), frame.getHeight());
        buffer.setPixels(pixels, 0, frame.getWidth(), 0, 0, frame.getWidth(), frame.getHeight());
        return decoder.getFrameCount() > 1 ? decoder.getNextDelay() : -1;
    }

    @Implementation
    protected static void free(long handle) {
        decoders.remove(handle);
    }

    @Implementation
    protected static int getWidth(long handle) {
        return decoders.get(handle).getWidth();
    }

    @Implementation
    protected static int getHeight(long handle) {
        return decoders.get(handle).getHeight();
    }

    @Implementation
    protected static int getNumberOfFrames(long handle) {
        return decoders.get(handle).getFrameCount();
    }

    @Implementation
    protected static int getCurrentFrameIndex(long handle) {
        return decoders.get(handle).getCurrentFrameIndex();
    }

    @Implementation
    protected static int getLoopCount(long handle) {
        return decoders.get(handle).getNetscapeLoopCount();
    }

    /** The decoder's frames, made as it asks. */
    private static final class Bitmaps implements GifDecoder.BitmapProvider {
        @Override
        public Bitmap obtain(int width, int height, Bitmap.Config config) {
            return Bitmap.createBitmap(width, height, config);
        }

        @Override
        public void release(Bitmap bitmap) {
        }

        @Override
        public byte[] obtainByteArray(int size) {
            return new byte[size];
        }

        @Override
        public void release(byte[] bytes) {
        }

        @Override
        public int[] obtainIntArray(int size) {
            return new int[size];
        }

        @Override
        public void release(int[] array) {
        }
    }
}
