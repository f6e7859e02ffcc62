package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * A {@link SQLiteOpenHelper} that copies the bundled database from the assets on first use
 * and opens it read-only.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {

    public final Context context;

    /**
     * Database to query
     */
    public final SQLiteDatabase database;

    public static String databasePath;

    public DatabaseHelper(final Context context) {
        super(context, "database.db", null, 1);
        this.context = context;

        // The static path is reassigned by every instance and points into the app's database
        // directory.
        databasePath = context.getDatabasePath("database.db").getPath();
        // The asset is copied only when no file exists yet, so an existing database file is never
        // replaced by a newer asset.
        if (!new File(databasePath).exists()) {
            try (final InputStream is = context.getAssets().open("database.db");
                 final OutputStream os = Files.newOutputStream(Paths.get(databasePath))) {
                final byte[] buffer = new byte[1024];
                int length;
                while ((length = is.read(buffer)) > 0) os.write(buffer, 0, length);
                os.flush();
            } catch (final IOException ioe) {
                // A failed copy is logged and its partial file removed, so the next start copies
                // again; the open below still runs.
                Log.d("DatabaseHelper", "IOE", ioe);
                new File(databasePath).delete();
            }
        }
        // Opened directly rather than through getReadableDatabase, so onCreate and onUpgrade are
        // not invoked by this open.
        database = SQLiteDatabase.openDatabase(databasePath, null, SQLiteDatabase.OPEN_READONLY);
    }

    /**
     * Closes the database opened in the constructor, which the helper itself does not hold.
     */
    @Override
    public final synchronized void close() {
        database.close();
        super.close();
    }

    /**
     * No operations will be carried on when a database is created
     */
    @Override
    public final void onCreate(final SQLiteDatabase sqLiteDatabase) {
        // no-op
    }

    /**
     * No operations will be carried when a database is upgraded
     */
    @Override
    public final void onUpgrade(final SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // no-op
    }
}
