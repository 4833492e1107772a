/*
 * Factory contract that turns one string into a scheduler Job.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.scheduler.Job;

public abstract interface JobFactory
{
  public abstract Job createJob(String paramString);
}
