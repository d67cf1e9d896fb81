/*
 * Callable that returns Appboy.r on a String for type 0. For any other type it writes the
 * toString() text of a di.e_2 value, encoded as UTF-8, through openFileOutput under the name
 * fileClient.b, and returns null.
 */
package app.services.tasks;

import com.appboy.Appboy;

import di.d_2;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

public final class FileWriteTask implements Callable {
    public final int type;
    public final Object target;
    public final Object arg;

    public FileWriteTask(Object obj, Object obj2, int i) {
        this.type = i;
        this.target = obj;
        this.arg = obj2;
    }

    @Override
    public final Object call() throws IOException {
        int i = this.type;
        Object obj = this.target;
        Object obj2 = this.arg;
        switch (i) {
            case 0:
                return Appboy.r((Appboy) obj, (String) obj2);
            default:
                d_2 storage = (d_2) obj;
                di.e_2 content = (di.e_2) obj2;
                di.j_2 fileClient = storage.b;
                // Locking fileClient serialises writes that share it, so two tasks cannot
                // interleave their bytes in one output.
                synchronized (fileClient) {
                    FileOutputStream openFileOutput = fileClient.a.openFileOutput(fileClient.b, 0);
                    // close in finally runs even when write throws, and the IOException then
                    // leaves call after the lock is released.
                    try {
                        openFileOutput.write(content.toString().getBytes("UTF-8"));
                    } finally {
                        openFileOutput.close();
                    }
                }
                return null;
        }
    }
}
