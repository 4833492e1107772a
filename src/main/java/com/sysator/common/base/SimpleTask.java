/*
 * Runs a parameterless action on the AsyncTask thread pool through ManagedAsyncTask, with run on
 * the background thread and onComplete afterwards. create wraps a Kotlin lambda in a task and
 * starts it at once.
 */
package com.sysator.common.base;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public abstract class SimpleTask extends ManagedAsyncTask<Void, Void, Void> {

    @Override
    protected final Void doInBackground(Void... params) {
        run();
        return null;
    }

    @Override
    protected final void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        onComplete();
    }

    protected void onComplete() {

    }

    protected abstract void run();

    /**
     * Executes with no parameters, and the cast holds because execute returns this.
     */
    public SimpleTask start() {
        return (SimpleTask) super.execute();
    }

    @NotNull
    public static SimpleTask create(@NotNull final kotlin.jvm.functions.Function0<Unit> action) {
        return new SimpleTask() {
            @Override
            protected void run() {
                action.invoke();
            }
        }.start();
    }
}
