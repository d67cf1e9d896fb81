// Stand-in for Huawei HMF Task (HMS is not served): a settable one-shot result.
package com.huawei.hmf.tasks;

import java.util.concurrent.CountDownLatch;

public class Task<TResult> {
    private final CountDownLatch done = new CountDownLatch(1);
    private TResult result;
    private Exception exception;

    public boolean isComplete() {
        return done.getCount() == 0;
    }

    public boolean isSuccessful() {
        return isComplete() && exception == null;
    }

    public TResult getResult() {
        if (exception != null) throw new IllegalStateException(exception);
        return result;
    }

    public Exception getException() {
        return exception;
    }

    public synchronized void setResult(TResult value) {
        if (isComplete()) return;
        result = value;
        done.countDown();
    }

    public synchronized void setException(Exception e) {
        if (isComplete()) return;
        exception = e;
        done.countDown();
    }

    void await() throws InterruptedException {
        done.await();
    }
}
