package com.sysator.cor3.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sysator.cor3.value.InMessage;
import com.sysator.cor3.value.JsonRpcCall;
import com.sysator.libmi9.cor3.Cor3Jni;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Calls to the navigation core and its replies, through the client's mux, receiver and line reader. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class Cor3MuxDispatcherTest {

    /** A mux wired to the core; the core's replies go to {@code replies} (the mux itself when null). */
    private static Cor3MuxDispatcher connect(Cor3Jni.Cor3MuxJniCallback replies) {
        Cor3MuxDispatcher mux = new Cor3MuxDispatcher();
        Cor3Jni.nativeInit("", 480, true, 800, replies != null ? replies : mux, null);
        mux.isConnected();
        return mux;
    }

    @Test
    public void callGetsItsReply() {
        InMessage reply = connect(null).sendAndVerify(new JsonRpcCall(null, "GetGpuExtension")).timeout(10, TimeUnit.SECONDS).blockingGet();
        assertEquals("etc1", reply.getStringValue());
    }

    @Test
    public void statusOtherThanNoneFailsTheCall() {
        Throwable error = connect(null).sendForStatusRx(new JsonRpcCall(null, "GetSignpostData"))
                .timeout(10, TimeUnit.SECONDS).blockingGet();
        assertTrue(error.getMessage(), error.getMessage().contains("kErrNotFound") && error.getMessage().contains("GetSignpostData"));
    }

    /** A reply that no call waits for, such as a duplicate, is passed over: later calls still get theirs. */
    @Test
    public void replyNoCallWaitsForIsPassedOver() {
        Cor3MuxDispatcher mux = connect(null);
        mux.cor3JniCallback("999,S,kErrNone\n".getBytes(StandardCharsets.UTF_8));
        InMessage reply = mux.sendAndVerify(new JsonRpcCall(null, "GetGpuExtension")).timeout(10, TimeUnit.SECONDS).blockingGet();
        assertEquals("etc1", reply.getStringValue());
    }

    /** The core hands bytes over in pieces: lines, and UTF-8 characters, may be cut anywhere; long lines grow the buffers. */
    @Test
    public void linesCutAcrossCallbacksAreJoined() throws Exception {
        Cor3MuxDispatcher mux = connect(bytes -> { });
        BlockingQueue<InMessage> got = new LinkedBlockingQueue<>();
        JsonRpcCall call = new JsonRpcCall(null, "GetVersions");
        BaseClient.dispatchTo(mux, call, got::add);
        char[] pad = new char[3000];
        Arrays.fill(pad, 'x');
        String text = "Grüß" + new String(pad);
        byte[] bytes = (call.getId() + ",D,\"" + text + "\"\n" + call.getId() + ",S,kErrNone\n").getBytes(StandardCharsets.UTF_8);
        int cut1 = 8; // inside the two bytes of the ü
        int cut2 = bytes.length - 6; // inside the status line
        mux.cor3JniCallback(Arrays.copyOfRange(bytes, 0, cut1));
        mux.cor3JniCallback(Arrays.copyOfRange(bytes, cut1, cut2));
        mux.cor3JniCallback(Arrays.copyOfRange(bytes, cut2, bytes.length));
        assertEquals(text, got.poll(10, TimeUnit.SECONDS).getStringValue());
        assertTrue(got.poll(10, TimeUnit.SECONDS).isOk());
    }
}
