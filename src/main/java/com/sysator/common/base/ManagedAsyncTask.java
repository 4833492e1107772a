package com.sysator.common.base;

import android.os.AsyncTask;

/**
 * A managed async task, a delegation on top of {@link AsyncTask}.
 *
 * @param <Params>   The type of the parameters sent to the task upon execution.
 * @param <Progress> The type of the progress units published during the background computation.
 * @param <Result>   The type of the result of the background computation.
 * @see android.os.AsyncTask
 */
@Deprecated
public abstract class ManagedAsyncTask<Params, Progress, Result> implements Cancellable {

    /**
     * Inner AsyncTask that forwards each lifecycle hook to this wrapper after the framework
     * default.
     */
    private final ProgressTask<Params, Progress, Result> task = new ProgressTask<Params, Progress, Result>() {
        @Override
        protected Result doInBackground(Object[] params) {
            return ManagedAsyncTask.this.doInBackground((Params[])params);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            ManagedAsyncTask.this.onCancelled();
        }

        @Override
        protected void onCancelled(Result result) {
            // The framework default calls onCancelled() above, which forwards to the no-argument
            // hook, so subclasses see one cancellation call.
            super.onCancelled(result);
        }

        @Override
        protected void onPostExecute(Result result) {
            super.onPostExecute(result);
            ManagedAsyncTask.this.onPostExecute(result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ManagedAsyncTask.this.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Progress[] values) {
            super.onProgressUpdate(values);
            ManagedAsyncTask.this.onProgressUpdate(values);
        }
    };

    /**
     * Executes the task with the specified parameters. See {@link AsyncTask#THREAD_POOL_EXECUTOR} as it is used for execution.
     *
     * @param params The parameters of the task.
     * @return This instance of ManagedAsyncTask.
     * @see android.os.AsyncTask
     * @see #onPreExecute()
     * @see #onPostExecute
     * @see #doInBackground
     */
    public ManagedAsyncTask<Params, Progress, Result> execute(Params... params) {
        // Runs on the shared thread pool, so tasks may run in parallel rather than one at a time.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        return this;
    }

    /**
     * Delegates to AsyncTask's {@link AsyncTask#cancel(boolean)}
     *
     * @param mayInterruptIfRunning <tt>true</tt> if the thread executing this task should be interrupted; otherwise, in-progress tasks are allowed to complete.
     * @return <tt>false</tt> if the task could not be cancelled, typically because it has already completed normally; <tt>true</tt> otherwise
     * @see AsyncTask#cancel(boolean)
     */
    public boolean cancelTask(boolean mayInterruptIfRunning) {
        return task.cancel(mayInterruptIfRunning);
    }

    /**
     * Cancels the task. See {@link #cancelTask(boolean)}.
     */
    @Override
    public void cancel() {
        // Running work is left to finish; only later hooks are skipped.
        cancelTask(false);
    }

    /**
     * Delegates to {@link AsyncTask#getStatus()}
     *
     * @return The current status.
     * @see AsyncTask#getStatus()
     */
    public final AsyncTask.Status getStatus() {
        return task.getStatus();
    }

    @Override
    public final boolean isCancelled() {
        return task.isCancelled();
    }

    /**
     * Publishes progress. See {@link AsyncTask#publishProgress(Object...)}
     *
     * @param values The values indicating progress.
     * @see AsyncTask#publishProgress(Object...)
     */
    protected void publishProgress2(Progress... values) {
        // Routed through the inner task because AsyncTask.publishProgress is protected.
        task.publish(values);
    }


    @Override
    public String toString() {
        return task.toString();
    }

    /**
     * Executed on the UI thread
     *
     * @param result The result of the operation computed by {@link #doInBackground}.
     * @see AsyncTask#onPostExecute(Object)
     */
    @SuppressWarnings("UnusedParameters")
    protected void onPostExecute(Result result) {
    }

    /**
     * Executed on the UI thread
     *
     * @param values The values indicating progress.
     * @see AsyncTask#onProgressUpdate(Object[])
     */
    @SuppressWarnings("UnusedParameters")
    protected void onProgressUpdate(Progress... values) {
    }

    /**
     * Executed on a background thread.
     *
     * @param params The parameters of the task.
     * @return A result, defined by the subclass of this task.
     * @see android.os.AsyncTask#doInBackground(Object[])
     */
    protected abstract Result doInBackground(Params... params);

    /**
     * Executed on the UI thread
     */
    protected void onCancelled() {
    }

    /**
     * Executed on the UI thread
     */
    protected void onPreExecute() {
    }

    /**
     * Exists only to make publishProgress callable from the outer class.
     */
    private abstract class ProgressTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

        @SuppressWarnings("unchecked")
        public void publish(Progress... values) {
            publishProgress(values);
        }

    }

}
