package stubhost;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;
import java.util.Locale;

/**
 * Host stand-in for the device's media index (the MediaStore provider, authority "media", which
 * Robolectric lacks). Each query indexes the files really on the external storage volume
 * (HostStorage) afresh into an in-memory SQLite table with MediaStore's file columns (_id, _data,
 * title, _display_name, mime_type, media_type, size, date_added, date_modified), then runs the
 * caller's projection, selection, arguments and sort order on it, as the device's provider does.
 * content://media/<volume>/file lists every file; .../images/media, .../audio/media and
 * .../video/media only their media type. An insert makes the file on the volume and answers its
 * row's uri, which openFile opens; updates and deletes change nothing.
 */
public class MediaStoreProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase index = SQLiteDatabase.create(null);
        index.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, title TEXT, _display_name TEXT,"
                + " mime_type TEXT, media_type INTEGER, size INTEGER, date_added INTEGER, date_modified INTEGER)");
        File root = Environment.getExternalStorageDirectory();
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            add(index, root);
        }
        String where = selection;
        List<String> segments = uri.getPathSegments();
        int type = segments.size() >= 2 ? mediaType(segments.get(1)) : MediaStore.Files.FileColumns.MEDIA_TYPE_NONE;
        if (type != MediaStore.Files.FileColumns.MEDIA_TYPE_NONE) {
            where = "media_type = " + type + (selection == null || selection.isEmpty() ? "" : " AND (" + selection + ")");
        }
        return index.query("files", projection, where, selectionArgs, null, null, sortOrder);
    }

    private static void add(SQLiteDatabase index, File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                add(index, file);
                continue;
            }
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            String extension = dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
            String mime = mimeType(extension);
            ContentValues row = new ContentValues();
            row.put("_data", file.getAbsolutePath());
            row.put("title", dot < 0 ? name : name.substring(0, dot));
            row.put("_display_name", name);
            row.put("mime_type", mime);
            row.put("media_type", mime == null ? MediaStore.Files.FileColumns.MEDIA_TYPE_NONE : mediaTypeOfMime(mime));
            row.put("size", file.length());
            row.put("date_added", file.lastModified() / 1000);
            row.put("date_modified", file.lastModified() / 1000);
            index.insert("files", null, row);
        }
    }

    /** The MIME type the device's scanner gives an extension. */
    private static String mimeType(String extension) {
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (mime != null) {
            return mime;
        }
        switch (extension) {
            case "pdf":
                return "application/pdf";
            case "doc":
                return "application/msword";
            case "docx":
                return "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
            case "txt":
                return "text/plain";
            default:
                return null;
        }
    }

    private static int mediaTypeOfMime(String mime) {
        if (mime.startsWith("image/")) {
            return MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
        }
        if (mime.startsWith("audio/")) {
            return MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO;
        }
        if (mime.startsWith("video/")) {
            return MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
        }
        return MediaStore.Files.FileColumns.MEDIA_TYPE_NONE;
    }

    private static int mediaType(String collection) {
        switch (collection) {
            case "images":
                return MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
            case "audio":
                return MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO;
            case "video":
                return MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
            default:
                return MediaStore.Files.FileColumns.MEDIA_TYPE_NONE;
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * As the device's index does: a new (empty) file on the mounted volume, in relative_path or the
     * collection's folder (Pictures, Movies, Music, else Download), named _display_name (the
     * mime_type's extension added when it has none), and the uri of its row; null when no volume is
     * mounted. The caller writes the file through openFile.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        List<String> segments = uri.getPathSegments();
        String collection = segments.size() >= 2 ? segments.get(1) : "";
        String folder = values.getAsString("relative_path");
        if (folder == null) {
            folder = collection.equals("images") ? Environment.DIRECTORY_PICTURES : collection.equals("video")
                    ? Environment.DIRECTORY_MOVIES : collection.equals("audio") ? Environment.DIRECTORY_MUSIC : Environment.DIRECTORY_DOWNLOADS;
        }
        String name = values.getAsString("_display_name");
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(values.getAsString("mime_type"));
        if (name == null || name.isEmpty()) {
            name = String.valueOf(System.currentTimeMillis());
        }
        if (extension != null && !name.contains(".")) {
            name += "." + extension;
        }
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        File file = new File(dir, name);
        for (int n = 1; file.exists(); n++) {
            int dot = name.lastIndexOf('.');
            file = new File(dir, dot < 0 ? name + " (" + n + ")" : name.substring(0, dot) + " (" + n + ")" + name.substring(dot));
        }
        try {
            dir.mkdirs();
            file.createNewFile();
        } catch (java.io.IOException e) {
            return null;
        }
        try (Cursor row = query(uri, new String[]{"_id"}, "_data = ?", new String[]{file.getAbsolutePath()}, null)) {
            return row.moveToFirst() ? Uri.withAppendedPath(uri, row.getString(0)) : null;
        }
    }

    /** The file of the row uri names (.../<_id>), opened in the mode asked. */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        try (Cursor row = query(uri, new String[]{"_data"}, "_id = ?", new String[]{uri.getLastPathSegment()}, null)) {
            if (!row.moveToFirst()) {
                throw new FileNotFoundException(uri.toString());
            }
            return ParcelFileDescriptor.open(new File(row.getString(0)), ParcelFileDescriptor.parseMode(mode));
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
