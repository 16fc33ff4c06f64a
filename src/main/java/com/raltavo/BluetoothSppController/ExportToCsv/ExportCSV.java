/*
 * Appends rows to a dated CSV file on external storage. writeDataStart picks the folder, creates
 * it if needed and opens the static writer that hotwriting uses. hotwriting writes one row and
 * then closes that writer, so writeDataStart has to run again before each further row. If opening
 * fails, the writer is null and rows are dropped.
 */
package com.raltavo.BluetoothSppController.ExportToCsv;

import android.os.Build;
import android.os.Environment;

import com.opencsv.CSVWriter;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ExportCSV {
    /**
     * Shared by both methods; null until writeDataStart succeeds, and null again after it fails.
     */
    private static CSVWriter   writer;

    public static boolean isExternalStorageReadable() {
        String state = Environment.getExternalStorageState();
        // True for both read-write and read-only mounts.
        return Environment.MEDIA_MOUNTED.equals(state) ||
                Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }

    public static void writeDataStart(){
        Date date;
        SimpleDateFormat format;
        File file;
        String fileName = "UsbTerminalData_";//file name
        date = new Date();
        format = new SimpleDateFormat("yyyy-MM-dd");
        String currentDate = format.format(date);
        File folder;
        String path ;

        // API 30 and above put the folder under the public Documents directory; older levels put
        // it at the external storage root.
        if(Build.VERSION.SDK_INT>=30){
             path = "/UsbTerminalCsv";
            folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + path);
        } else {
             path = Environment. getExternalStorageDirectory()+ "/UsbTerminalCsv";
            folder = new File(path);
        }

        if (!folder.exists()) {
            folder.mkdirs();

        }
        // Name carries the date only, e.g. UsbTerminalData_2024-03-05.csv, so a second start on
        // the same day appends to that file.
        file = new File( folder, fileName + currentDate + ".csv");

        try {

            // No quote or escape character, so fields are written unquoted and unescaped.
            writer = new CSVWriter(new FileWriter(file, true), CSVWriter.DEFAULT_SEPARATOR, CSVWriter.NO_QUOTE_CHARACTER, CSVWriter.NO_ESCAPE_CHARACTER);

        } catch (IOException e) {
            // Null makes hotwriting return at once instead of writing.
            writer = null;
            e.printStackTrace();
        }
    }
    public static void hotwriting( String[] data){
        if (writer == null) {
            return;
        }
        try {

            writer.writeNext(data);

            // Closing flushes the row to the file and releases the writer.
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
