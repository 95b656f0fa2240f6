/*
 * Prepares the app at startup on a background thread. initDB copies the bundled raw database into
 * the app's database path and builds the application's Default from shared preferences and a saved
 * city file. It then stores the package version name. Afterwards run posts message 0 to the
 * handler 3000 ms later. Because initDB catches every Exception, the message is still sent when
 * any setup step fails, and the steps after the failing one are skipped.
 */
package com.tornetro.thread;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.tornetro.application.DidaApplication;
import com.tornetro.entity.City;
import com.tornetro.entity.Default;
import com.tornetro.view.R;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.OptionalDataException;

public class LogoThread extends Thread {
    private Context context;
    private DidaApplication app;
    private Handler handler;
    
    /**
     * Name of the database file created under the path from getDatabasePath.
     */
    private static final String DB_FILE = "tornetro.db"; 
    
    public LogoThread(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }
    
    public void run() {
        initDB();
        handler.sendEmptyMessageDelayed(0, 3000);
    }
    
    private void initDB() {
        try {
            // The database goes where the host keeps the app's databases, so DBHelper opens it.
            File file = context.getDatabasePath(DB_FILE);
            // The databases directory may not exist yet on a fresh install, and without it the
            // FileOutputStream below could not create the file.
            file.getParentFile().mkdirs();
            
            InputStream is = context.getResources().openRawResource(
                    R.raw.tornetro);
            BufferedInputStream bis = new BufferedInputStream(is);
            // Sizes the buffer from available() and reads until it is full. The database file is
            // rewritten on every start.
            byte[] bytes = new byte[bis.available()];
            new DataInputStream(bis).readFully(bytes);
            bis.close();
            // try-with-resources closes the output even if the write fails. The input stream above
            // is closed only on success.
            try (FileOutputStream fos = new FileOutputStream(file)) {
                fos.write(bytes);
            }
            
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
            app = (DidaApplication)context.getApplicationContext();
            app.setDef(new Default());
            // Stored preferences are offsets, not final values. The default configRange 6 gives a
            // range of 10, and the default configNumber 5 gives 10, the page size the hotel search
            // threads send with each request.
            app.getDef().setRange(pref.getInt("configRange", 6) + 4);
            app.getDef().setNumber(pref.getInt("configNumber", 5) + 5);
            City city = null;
            // Reads a serialized City from the app's private files. Any failure, including a
            // missing file on first launch, is only logged and leaves city null.
            try (FileInputStream fis = context.openFileInput(
                        "city.dat");
                    ObjectInputStream ois = new ObjectInputStream(fis)) {
                city = (City)ois.readObject();
            } catch (FileNotFoundException e) {          
                e.printStackTrace();
            } catch (OptionalDataException e) {            
                e.printStackTrace();
            } catch (ClassNotFoundException e) {            
                e.printStackTrace();
            } catch (IOException e) {            
                e.printStackTrace();
            }
            // setCity is skipped when no city could be read, so the Default keeps whatever city it
            // starts with.
            if (city != null) {
                app.getDef().setCity(city);
            }
            PackageManager pm = context.getPackageManager();
            // A NameNotFoundException for this fixed package name goes to the outer catch. The
            // version is then not stored, but the earlier setup stays.
            PackageInfo pinfo = pm.getPackageInfo("com.tornetro.view", 0);
            SharedPreferences.Editor myeditor = pref.edit();
            myeditor.putString("version", pinfo.versionName);
            myeditor.commit();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
}
