/*
 * Appends text to a dated .txt file under UsbTerminalText at the external storage root.
 * WriteTextStart opens the shared static writer, closing any earlier one, and hotwriting adds
 * strings to it until the next start. If opening fails, writes are skipped.
 */
package com.raltavo.BluetoothSppController.WriteToText;

import android.os.Environment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class WriteToText {

    private static BufferedWriter log;

    public static void WriteTextStart(){
        String fileName = "UsbTerminalData_";
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String currentDate = format.format(date);
        File folder;
        String path = Environment.getExternalStorageDirectory() + "/UsbTerminalText";
        folder = new File(path);

        if (!folder.exists()) {
            folder.mkdirs();

        }
        // FileWriter in append mode adds to an existing file for the same date.
        File file = new File(folder, fileName + currentDate + ".txt");
        try {
            // A repeated start closes the old writer before replacing it, so only one file handle
            // stays open.
            if (log != null) {
                log.close();
            }
            log = new BufferedWriter(new FileWriter(file, true));
        } catch (IOException e) {
            log = null;
            e.printStackTrace();
        }
    }
    public static void hotwriting(String data){
        if (log == null) {
            return;
        }
        try {
            // Text goes in exactly as given; no separator or newline is added.
            log.write(data);
            // Flushed on every write so data reaches the file before the writer is closed.
            log.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}
