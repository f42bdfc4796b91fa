/*
 * Stores named face entries through ObjectStore and mirrors them into the text files that the face
 * recognizer trains from. Each FaceData has an id equal to its position plus one, and addItem and
 * removeItem keep it that way. save() writes the store and then regenerates the training and name
 * files. loadRecognizerModel() loads the store and trains a model from the training file when at
 * least two faces exist.
 */
package unnamed;

import android.content.Context;

import com.selrera.bonacvface.FaceRecognizer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class FaceDataManager extends ObjectStore
{
    private FaceRecognizer recognizer;

    @Override
    protected void createDefaultData()
    {
        // Creates an empty list only if none exists, then saves so that the text files exist too.
        if(items == null)
            items = new FaceEntryList();

        save();
    }

    @Override
    protected String getFolderName()
    {
        return "face";
    }

    public FaceEntryList getFaces()
    {
        return (FaceEntryList)items;
    }

    public FaceData findFace(String name)
    {

        FaceData face;
        for(int i=0; i<items.size(); i++)
        {
            face = (FaceData)items.get(i);
            if(face.name.equals(name))
                return face;
        }

        return null;
    }

    @Override
    public boolean save()
    {
        boolean result = false;

        try
        {
            // The store's result counts only if writeFiles also succeeds; an IOException from
            // either call leaves result false.
            boolean saved = super.save();
            writeFiles();
            result = saved;
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public Object load()
    {
        // Returns null when loading fails with an IO or class error.
        Object result = null;

        try
        {
            result = super.load();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        catch (ClassNotFoundException e)
        {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public boolean addItem(StorableItem item)
    {
        FaceData face = (FaceData)item;
        // For example, with two faces stored, the new face gets id 3.
        face.id = items.size()+1; // ids start from 1 not 0
        return super.addItem(item);
    }

    @Override
    public boolean removeItem(StorableItem item)
    {
        int idPos = ((FaceData) item).id;

        // Ids are 1-based positions, so index idPos holds the entry after the removed one. For
        // example, removing id 2 from ids 1, 2, 3 turns 3 into 2 before the removal, which keeps
        // the ids contiguous.
        for(int i=idPos; i<items.size(); i++)
        {
            FaceData data = (FaceData)items.get(i);
            data.id--;
        }

        return super.removeItem(item);
    }

    public boolean hasFace(String face)
    {
        for(StorableItem item: items.getItems())
        {
            FaceData data = (FaceData)item;
            if(data.name.equals(face))
                return true;
        }

        return false;
    }

    public FaceDataManager(Context context)
    {
        super(context);

        items = new FaceEntryList();
        recognizer = new FaceRecognizer();
    }

    public void prepareStorage()
    {
        getFacesDirectory().mkdirs();
    }

    public File getFacesDirectory()
    {
        return new File(getDataDir(), "faces");
    }

    public File getTrainingDataFile()
    {
        return new File(getDataDir(), "bonacv_face_data.txt");
    }

    public File getNameFile()
    {
        return new File(getDataDir(), "bonacv_face_name.txt");
    }

    public File getModelFile()
    {
        return new File(getDataDir(), "bonacv_face_model.yml");
    }

    public void writeFiles() throws IOException
    {
        // FileOutputStream truncates both files, so each call rewrites them from the current
        // items.
        OutputStream dataStream = new FileOutputStream(getTrainingDataFile());
        OutputStream nameStream = new FileOutputStream(getNameFile());

        for(int i=0; i<items.size(); i++)
        {
            FaceData item = (FaceData)items.get(i);

            String name = item.name;
            int id = item.id;

            for(int j=0; j<item.imagePaths.size(); j++)
            {
                // Each image gets one data line in the form name;path;id. For example, two images
                // for Ann with id 1 give two lines, plus the single name line Ann;1.
                String line = name + ";" + item.imagePaths.get(j) + ";" + id + "\n";
                dataStream.write(line.getBytes());
            }

            String line = name + ";" + id + "\n";
            nameStream.write(line.getBytes());
        }

        dataStream.close();
        nameStream.close();

    }

    public void loadRecognizerModel()
    {
        // The return value of load() is ignored; getCount() is read after it.
        load();
        if(getCount() >= 2) // We need at least 2 people for recognition
        {

            String trainingPath = getTrainingDataFile().getAbsolutePath();
            int status = recognizer.loadFaceImages(trainingPath, 1);
            // Training runs only when loading the images reports a positive status; the model is
            // written to the model file.
            if(status > 0)
            {
                String modelPath   = getModelFile().getAbsolutePath();
                recognizer.trainModel(modelPath);
            }
        }
    }
}
