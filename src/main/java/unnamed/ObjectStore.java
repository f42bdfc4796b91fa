/*
 * Persists an ItemList as one serialized object in the data file chosen by ExternalStore. load
 * replaces the in-memory list with what it reads and returns it. save writes the current list
 * back. addItem, removeItem and getCount act only on the in-memory list.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public abstract class ObjectStore extends ExternalStore {
    /**
     * The initializer runs after the ExternalStore constructor returns, so this is null when a
     * subclass constructor body starts, whatever createDefaultData did; load or a subclass must
     * set it before the item methods are used.
     */
    protected ItemList items = null;

    public ObjectStore(Context context) {
        super(context);
    }
    
    public boolean addItem(StorableItem item) {
    	return items.add(item);
    }
    
    public boolean removeItem(StorableItem item) {
    	return items.remove(item);
    }
    
    public int getCount() {
    	return items.size();
    }

    public Object load() throws IOException, ClassNotFoundException {
        FileInputStream fileInput = null;
        ObjectInputStream objectInput = null;

        ItemList list = null;

        // When storage is neither mounted nor mounted read-only, nothing is read, items keeps its
        // value and null is returned.
        if (isStorageReadable()) {
            try {
                fileInput = new FileInputStream(getDataFile());
                objectInput = new ObjectInputStream(fileInput);

                // A file holding another serialized type fails this cast; stream errors and
                // unknown classes are rethrown after the finally block closes the streams.
                list = (ItemList)objectInput.readObject();
            } catch (IOException e) {
                throw e;
            } catch (ClassNotFoundException e) {
                throw e;
            } finally {
                if (objectInput != null) {
                    objectInput.close();
                }
                if (fileInput != null) {
                    fileInput.close();
                }
            }

            // Reached only after a successful read, so a failed load leaves the previous list in
            // place.
            items = list;
        }

        return list;
    }

    public boolean save() throws IOException {
        FileOutputStream fileOutput = null;
        ObjectOutputStream objectOutput = null;

        // Returns false without touching the file when there is no list or storage is not mounted
        // for writing.
        if (items != null && isStorageMounted()) {
            try {
                File dir = getDataDir();
                File file = getDataFile();

                if (!dir.exists()) {
                    dir.mkdirs();
                }
                if (!file.exists()) {
                    file.createNewFile();
                }
                
                // Opening the stream truncates the file, so each save replaces the whole previous
                // content.
                fileOutput = new FileOutputStream(file);
                objectOutput = new ObjectOutputStream(fileOutput);

                objectOutput.writeObject(items);

                // Closing flushes the object stream before true is returned; the finally block
                // repeats the close on every path.
                if (objectOutput != null) {
                    objectOutput.close();
                }
                if (fileOutput != null) {
                    fileOutput.close();
                }
                
                return true;
            } catch (FileNotFoundException e) {
                throw e;
            } catch (IOException e) {
                throw e;
            } finally {
                if (objectOutput != null) {
                    objectOutput.close();
                }
                if (fileOutput != null) {
                    fileOutput.close();
                }
            }
        }

        return false;
    }
}
