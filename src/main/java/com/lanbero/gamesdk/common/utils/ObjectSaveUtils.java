/*
 * Saves one object to a file with Java serialization and reads it back. Exceptions are caught and
 * printed, including those from closing the streams, so callers never see a failure.
 */
package com.lanbero.gamesdk.common.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ObjectSaveUtils {

    /**
     * The object must be Serializable, or writeObject throws and the method returns quietly.
     * Opening the FileOutputStream truncates any earlier content first.
     */
    public static void saveObject(File file, Object object) {
        FileOutputStream fileOut = null;
        ObjectOutputStream objectOut = null;
        try {

            if (!file.exists()) {
                file.createNewFile();
            }

            fileOut = new FileOutputStream(file);
            objectOut = new ObjectOutputStream(fileOut);
            objectOut.writeObject(object);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileOut != null) {
                try {
                    fileOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (objectOut != null) {
                try {
                    objectOut.close();
                } catch (IOException e) {

                    e.printStackTrace();
                }
            }
        }
    }



    /**
     * Returns null whenever reading fails. A missing file is created empty first, so the
     * ObjectInputStream constructor hits end of stream and the result is null. Callers cast the
     * result to the type they expect.
     */
    public static Object getObject( File file) {
        Object object = null;
        FileInputStream fileIn = null;
        ObjectInputStream objectIn = null;
        try {

            if (!file.exists()) {
                file.createNewFile();
            }

            fileIn = new FileInputStream(file);
            objectIn = new ObjectInputStream(fileIn);
            object = objectIn.readObject();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Each stream is closed in its own try block, so a failure closing one does not skip
            // the other.
            if (fileIn != null) {
                try {
                    fileIn.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (objectIn != null) {
                try {
                    objectIn.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return object;
    }
}
