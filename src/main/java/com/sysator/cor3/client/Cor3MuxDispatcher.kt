/*
 * Carries JSON-RPC traffic over a native channel in both directions. Outgoing calls are queued by
 * sendWithListener, and a worker thread serializes them and passes NUL-terminated UTF-8 bytes to
 * Cor3Jni.sendMessage. Incoming bytes arrive through cor3JniCallback and are buffered until a
 * newline appears. They are then decoded and split into lines, and each line goes to
 * receiver.enqueue. Both threads start on the first isConnected call, and outQueue plus the wakeup
 * condition variable are the only state the two directions share.
 */
package com.sysator.cor3.client

import android.os.ConditionVariable
import android.util.Log
import com.sysator.cor3.value.JsonRpcCall
import com.sysator.libmi9.cor3.Cor3Jni
import com.sysator.log.LoggerFactory
import java.nio.ByteBuffer
import java.nio.CharBuffer
import java.nio.charset.Charset
import java.nio.charset.CharsetDecoder
import java.util.LinkedList

class Cor3MuxDispatcher : BaseClient(), Runnable, Cor3Jni.Cor3MuxJniCallback {

    /**
     * pendingBytes keeps the bytes of an unfinished line between callbacks; pendingChars is
     * scratch space for decoding, and textBuffer keeps decoded text not yet split into lines.
     */
    private var pendingChars = CharBuffer.allocate(1024)
    private var pendingBytes  = ByteBuffer.allocate(1024)
    private val textBuffer    = StringBuilder()
    private val charset: Charset = Charset.forName("UTF-8")
    private val decoder: CharsetDecoder = charset.newDecoder()
    private val outQueue = LinkedList<JsonRpcCall>()
    private val wakeup   = ConditionVariable()
    private val worker   = Thread(this)
    override fun isChannelOpen() = true

    override fun run() {
        LoggerFactory.logFormat(TAG_CORE, "started with priority set to %d", worker.priority)
        runSendLoop()
    }

    private fun runSendLoop() {
        while (!worker.isInterrupted) {
            // block returns at once while the condition is open, so the loop keeps draining until
            // it finds the queue empty.
            wakeup.block()
            sendPending()
            // The emptiness check and close run under the same lock that sendWithListener takes to
            // add. A message added before the check keeps the condition open, and one added after
            // it is followed by open(), so no wakeup is lost.
            synchronized(outQueue) {
                if (outQueue.isEmpty()) wakeup.close()
            }
        }
    }



    override fun isConnected(): Boolean {
        // Any state other than NEW means the threads were already started, and a Thread can be
        // started only once.
        if (worker.state != Thread.State.NEW) return true
        worker.name = Cor3MuxDispatcher::class.java.name
        LoggerFactory.log(TAG_CORE,"onCor3Initialized")
        // Both threads are daemons so they never keep the process alive, and they are started
        // only on the first isConnected call.
        receiver.isDaemon = true
        worker.isDaemon   = true
        receiver.start()
        worker.start()
        return true
    }

    override fun cor3JniCallback(message: ByteArray) = appendIncoming(ByteBuffer.wrap(message))



    // Accumulates bytes up to the last newline and decodes only complete lines;
    // any trailing partial line stays in pendingBytes for the next callback.
    private fun appendIncoming(buffer: ByteBuffer) {
        if (buffer.remaining() <= 0) return
        var newline = -1
        // Scans backwards for the last newline. For a five-byte buffer "ab\ncd", newline is 2 and
        // chunkSize is 3.
        for (i in buffer.remaining() - 1 downTo 0) {
            if (buffer[i] == '\n'.code.toByte()) { newline = i; break }
        }
        val chunkSize = if (newline != -1) newline + 1 else buffer.remaining()
        val newPos = pendingBytes.position() + chunkSize
        if (newPos > pendingBytes.capacity()) {
            // Grows to twice the needed size. For example, position 1000 plus a 100-byte chunk
            // gives a capacity of 2200.
            val tmp = ByteBuffer.allocate(newPos * 2)
            tmp.put(pendingBytes.array(), 0, pendingBytes.position())
            pendingBytes = tmp
        }
        pendingBytes.put(buffer.array(), 0, chunkSize)
        buffer.position(chunkSize)
        if (newline == -1) return
        pendingBytes.flip()
        // UTF-8 yields at most one char per byte, so matching the byte capacity is enough room for
        // the decode.
        if (pendingBytes.capacity() > pendingChars.capacity()) {
            pendingChars = CharBuffer.allocate(pendingBytes.capacity())
        }
        decoder.decode(pendingBytes, pendingChars, false)
        pendingChars.flip()
        pendingBytes.clear()
        // The bytes after the last newline ("cd" in the example) become the start of pendingBytes
        // for the next callback.
        if (buffer.remaining() > 0) {
            val size = buffer.remaining()
            // If the leftover is larger than the current buffer, a new buffer of exactly that size
            // replaces it.
            if (size > pendingBytes.capacity()) pendingBytes = ByteBuffer.allocate(size)
            pendingBytes.put(buffer.array(), newline + 1, buffer.remaining())
        }
        textBuffer.append(pendingChars)
        pendingChars.clear()
        buffer.clear()
        dispatchLines(textBuffer)
    }

    private fun dispatchLines(builder: StringBuilder) {
        for (line in extractLines(builder)) receiver.enqueue(line)
    }

    private fun sendPending() {
        while (true) {
            // Drains the whole queue, taking each item under the lock, and returns once it is
            // empty.
            val message: JsonRpcCall = pollMessage() ?: return
            val out = StringBuilder()
            try {
                message.appendTo(out)
            } catch (e: Exception) {
                val args = StringBuilder()
                for (arg in message.arguments) {
                    args.append(" #arg:")
                    try {
                        args.append(arg)
                    } catch (ex: Exception) {
                        args.append(Log.getStackTraceString(ex))
                    }
                }
                val thrown = RuntimeException(
                    "Invalid message found: " + message.target?.label +
                            " methodName:" + message.methodName + args
                )
                Log.e("MUX", "Error found", thrown)
                // This exception leaves run and ends the worker thread.
                throw RuntimeException("Invalid message, stopping now", thrown)
            }
            val text = out.toString()
            logMessage(text)
            // Messages sent to the native side are NUL-terminated.
            val framed = out.append("\u0000").toString()
            val bytes = framed.toByteArray(charset)
            Cor3Jni.sendMessage(bytes)
        }
    }

    private fun pollMessage(): JsonRpcCall? =
        synchronized(outQueue) { outQueue.poll() }

    override fun sendWithListener(outMessage: JsonRpcCall, listener: ResponseListener?) {
        // The listener is registered before the message is queued, so it is in place before the
        // worker can send.
        receiver.registerListener(outMessage.id, listener)
        synchronized(outQueue) { outQueue.add(outMessage) }
        wakeup.open()
    }

    /**
     * Returns the text before the first '\n' without removing it, or null when the builder holds
     * no complete line.
     */
    private fun extractLine(builder: StringBuilder): String? {
        var newline = '\u0000'
        var found = 0
        return  try {

            while (found < builder.length) {
                newline = builder[found]
                if (newline == '\n') break
                found++
            }
            if (newline == '\n') {
                return builder.toString().substring(0, found)
            }
            null
        } catch (thr: Exception) {
            LoggerFactory.log(TAG_CORE,thr)
            null
        }
    }

    private fun extractLines(builder: StringBuilder): List<String> {
        val results = ArrayList<String>()
        try {
            while (true) {
                val line = extractLine(builder) ?: break
                results.add(line)
                // Removes the line and its newline. For "a\nbc", this returns "a" and leaves "bc"
                // for later input.
                builder.delete(0, line.length + 1)
            }
        } catch (e: Exception) {
            LoggerFactory.log(TAG_CORE,e)
        }
        return results
    }


    companion object {
        private const val TAG_CORE: String = "Cor3MUX_ST"
    }

}
