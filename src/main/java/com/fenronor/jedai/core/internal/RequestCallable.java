/*
 * Callable that lets an executor run one HttpSender exchange. call returns the TextLoader, returns
 * null when a callback absorbed the failure, and otherwise propagates the exception.
 */
package com.fenronor.jedai.core.internal;

import java.util.concurrent.Callable;

public final class RequestCallable
  implements Callable
{
  public RequestCallable(HttpSender httpSender, CompletionCallback completionCallback) {
    sender = httpSender;
    callback = completionCallback;
  }
  
  @Override
  public final Object call() throws Exception
  {
    return HttpSender.performSend(sender, callback);
  }
  
  private HttpSender sender;
  private CompletionCallback callback;
}
