/*
 * Performs one HTTP exchange for a PendingRequest and packs the reply into a TextLoader.
 * RequestCallable calls the static performSend, which delegates to send. send opens a connection
 * from the request's URL, sets the method and headers, and writes a body for one request type. It
 * then reads the status, message and content. When a CompletionCallback is given, it hears of
 * success through onComplete or of failure through onError in place of a thrown exception. decode
 * builds the header names, log texts and charset name from the static table that initStrings fills
 * at class load, and the static flow counters are rewritten on most calls.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.logger.JedAILogger;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public class HttpSender
{
  // Key mixed into every character produced by decode()
  private static long stringKey;
  // Opaque counters updated along the control flow
  private static int flowCounter = 1;
  // Encoded string table read by decode()
  private static char[] stringTable;
  private static int flowState = 0;
  private static final JedAILogger logger = JedAILogger.getLogger(HttpSender.class.getName());
  /**
   * The request this sender executes; send reads its URL, method, extras, body and timeStamp.
   */
  private PendingRequest request;
  private final int limit = 150;
  public Future future;
  
  public HttpSender(PendingRequest paramPendingRequest, ExecutorService paramExecutorService)
  {
    request = paramPendingRequest;
    executor = paramExecutorService;
  }
  


  public ExecutorService executor;
  

  static TextLoader performSend(HttpSender paramHttpSender, CompletionCallback paramCompletionCallback)
    throws IOException
  {
    int i = flowState + 43;
    flowCounter = i % 128;
    TextLoader localTextLoader;
    if (i % 2 != 0) {
      localTextLoader = paramHttpSender.send(paramCompletionCallback);
    } else {
      localTextLoader = paramHttpSender.send(paramCompletionCallback);
      int j = 21 / 0;
    }
    return localTextLoader;
  }

  /**
   * The result carries the request's timeStamp in size, the HTTP status code in offset and the
   * status message in name, with the body filled by readContent. If any Exception occurs and there
   * is no callback, it is rethrown; otherwise it goes to onError, the connection is disconnected
   * and null is returned.
   */
  final TextLoader send(CompletionCallback paramCompletionCallback)
    throws IOException
  {
    HttpURLConnection localHttpURLConnection = null;
    TextLoader localTextLoader;
    try
    {
      try
      {
        logger.fine(decode('\uc70e', 0, 28).intern(), request);
        // The cast needs an http or https URL; any other scheme fails here and takes the Exception
        // path.
        localHttpURLConnection = (HttpURLConnection)request.buildUrl().openConnection();
        
        localHttpURLConnection.setRequestMethod(request.getType());
        // This header is set before the request's extras, and addRequestProperty adds values
        // rather than replacing them, so an extra with the same name gives the header a second
        // value.
        localHttpURLConnection.setRequestProperty(decode('\0', 28, 6).intern(), decode('\0', 34, 3).intern());
        for (Map.Entry<String, String> localEntry : request.extras.entrySet()) {
          localHttpURLConnection.addRequestProperty(localEntry.getKey(), localEntry.getValue());
        }
        
        // Only requests of this one method type are cast to KeyedString and may carry a body.
        if (request.getType().equals(decode('\ue4fc', 37, 4).intern()))
        {
          KeyedString localKeyedString = (KeyedString)request;
          // A null name sends no body and leaves doOutput unset.
          if (localKeyedString.name != null)
          {
            localHttpURLConnection.setDoOutput(true);
            
            OutputStream localOutputStream = localHttpURLConnection.getOutputStream();
            
            // The writer must be flushed and closed before getResponseCode, because the body has
            // to be complete before the reply is read.
            BufferedWriter localBufferedWriter = new BufferedWriter(new OutputStreamWriter(localOutputStream, decode('\uf267', 114, 5).intern()));
            localBufferedWriter.write(localKeyedString.name);
            localBufferedWriter.flush();
            localBufferedWriter.close();
            localOutputStream.close();
          }
        }
        
        localTextLoader = new TextLoader();
        localTextLoader.size = request.timeStamp;
        localTextLoader.offset = localHttpURLConnection.getResponseCode();
        localTextLoader.name = localHttpURLConnection.getResponseMessage();
        // For 4xx and 5xx statuses, HttpURLConnection throws IOException here, so error replies
        // take the failure path and are not returned.
        InputStream localInputStream = localHttpURLConnection.getInputStream();
        localTextLoader.readContent(localInputStream);
        localInputStream.close();
        logger.fine(decode('\uc3ff', 41, 34).intern(), request);
        
        if (paramCompletionCallback != null) {
          paramCompletionCallback.onComplete();
        }
      }
      catch (Exception localException)
      {
        // The failure is logged before it is handed on, whether or not a callback exists.
        logger.error(decode('\ub632', 75, 19).intern(), request);
        if (paramCompletionCallback == null) {
          throw localException;
        }
        paramCompletionCallback.onError(localException);
        if (localHttpURLConnection != null) {
          localHttpURLConnection.disconnect();
        }
        return null;
      }
    }
    catch (Throwable localThrowable)
    {
      if (localHttpURLConnection != null) {
        localHttpURLConnection.disconnect();
        int i = flowCounter + 109;
        flowState = i % 128;
        int j = i % 2;
      }
      throw localThrowable;
    }
    // On success the connection is released only after the content has been read and the callback
    // has run.
    if (localHttpURLConnection != null) {
      localHttpURLConnection.disconnect();
    }
    int i = flowState + 29;
    flowCounter = i % 128;
    int j = i % 2;
    return localTextLoader;
  }
  
  /**
   * initStrings must run before any decode call, which is why it comes first in the static
   * initializer.
   */
  static
  {
    initStrings();
    int i = flowCounter + 107;
    flowState = i % 128;
    if (i % 2 != 0) {
      ((HttpSender)null).superHashCode();
    }
  }
  
  // Decodes an obfuscated string constant from the string table
  private static String decode(char paramChar, int paramInt1, int paramInt2) {
    char[] arrayOfChar = new char[paramInt2];
    int i = flowCounter + 105;
    flowState = i % 128;
    int j = i % 2;
    for (int index = 0; index < paramInt2; index++) {
      int k = flowState + 93;
      flowCounter = k % 128;
      int m = k % 2;
      arrayOfChar[index] = ((char)(stringTable[(paramInt1 + index)] ^ index * stringKey ^ paramChar));
    }
    
    return new String(arrayOfChar);
  }
  

  static void initStrings()
  {
    stringTable = new char[] {};
    stringKey = -5602806187864035761L;
  }

  private int superHashCode()
  {
    return super.hashCode();
  }
}
