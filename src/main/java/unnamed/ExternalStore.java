/*
 * Places subclass data in a folder under "tyche" on external storage. The constructor creates that
 * folder and calls createDefaultData when the data file is absent.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public abstract class ExternalStore {
    protected Context context = null;
    /**
     * The abstract methods run from here, before any subclass constructor body, so they cannot
     * rely on subclass fields.
     */
    protected ExternalStore(Context context) {
        this.context = context;

        File folder = getDataDir();
        if (!folder.exists()) {
        	folder.mkdirs();
        }

        File file = getDataFile();
        if (!file.exists()) {
        	createDefaultData();
        }
    }

    protected boolean isStorageMounted() {
        String state = Environment.getExternalStorageState();

        return Environment.MEDIA_MOUNTED.equals(state);
    }

    protected boolean isStorageReadable() {
        String state = Environment.getExternalStorageState();

        return Environment.MEDIA_MOUNTED.equals(state) || 
            Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }

    protected File getRootDir() {
        return new File(Environment.getExternalStorageDirectory(), "tyche");
    }

    protected File getDataDir() {
        return new File(getRootDir(), getFolderName());
    }

    protected File getDataFile() {
        // Example: a getFolderName of "items" gives tyche/items/items.dat under the external
        // storage root.
        return new File(getDataDir(), getFolderName() + "." + "dat");
    }

    protected abstract void createDefaultData();
    protected abstract String getFolderName();
}
