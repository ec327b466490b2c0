// Stand-in for Play Core 1.x (com.google.android.play:core is not served here): a task that has
// succeeded with its result; its listeners run later on the main looper.
package com.google.android.play.core.tasks;

import android.os.Handler;
import android.os.Looper;

public class Task<ResultT> {
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private final ResultT result;

    public Task(ResultT result) {
        this.result = result;
    }

    public boolean isSuccessful() {
        return true;
    }

    public ResultT getResult() {
        return result;
    }

    public Task<ResultT> addOnSuccessListener(OnSuccessListener<? super ResultT> listener) {
        mainThread.post(() -> listener.onSuccess(result));
        return this;
    }

    public Task<ResultT> addOnCompleteListener(OnCompleteListener<ResultT> listener) {
        mainThread.post(() -> listener.onComplete(this));
        return this;
    }
}
