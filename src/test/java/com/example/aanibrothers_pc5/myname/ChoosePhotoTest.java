/*
 * Checks the photo chooser helper under Robolectric. Building the helper starts a chooser for
 * result that wraps a pick intent and offers a camera capture writing through this app's file
 * provider. The result handlers turn a capture or a gallery content URI into a file path. One test
 * provider, registered under three authorities, reports a file path, only streams bytes, or acts
 * as the media store.
 */
package com.example.aanibrothers_pc5.myname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import com.example.aanibrothers_pc5.myname.Activity.MainActivity;
import com.example.aanibrothers_pc5.myname.Otherclass.ChoosePhoto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChoosePhotoTest {

    /**
     * As "gallery", a gallery that knows one photo's file; as "photos", one that only streams its
     * photos; as "media", a media store that keeps what is inserted in a file of its own.
     */
    public static class Gallery extends ContentProvider {
        public boolean onCreate() {
            return true;
        }

        /**
         * The photos authority answers with only a display-name column, so no file path can be
         * read. Other authorities return one row holding one value, so the requested projection
         * must have exactly one column or MatrixCursor rejects the row.
         */
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            if (uri.getAuthority().equals("photos")) {
                MatrixCursor cursor = new MatrixCursor(new String[]{"_display_name"});
                cursor.addRow(new Object[]{"beach.jpg"});
                return cursor;
            }
            MatrixCursor cursor = new MatrixCursor(projection);
            // Under the media authority the value is this provider's own file for the URI, so a
            // copy inserted there can be found on disk.
            cursor.addRow(new Object[]{uri.getAuthority().equals("media") ? file(uri).getPath() : "/sdcard/DCIM/beach.jpg"});
            return cursor;
        }

        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
        }

        private File file(Uri uri) {
            return new File(getContext().getCacheDir(), uri.getAuthority() + uri.getLastPathSegment() + ".jpg");
        }

        public String getType(Uri uri) {
            return "image/jpeg";
        }

        public Uri insert(Uri uri, ContentValues values) {
            // Every insert gets id 1, which is why the copied photo ends up in media1.jpg.
            return ContentUris.withAppendedId(uri, 1);
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void offersGalleryAndCameraAndGivesThePathBack() throws Exception {
        // As on a device, the public Pictures folder lies in the external storage the provider serves.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        Activity activity = Robolectric.setupActivity(MainActivity.class);
        ChoosePhoto choosePhoto = new ChoosePhoto(activity);

        // No method is called after construction, so the constructor itself starts the chooser.
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ChoosePhoto.CHOOSE_PHOTO_INTENT, chooser.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        assertEquals(Intent.ACTION_PICK, ((Intent) chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        Intent camera = (Intent) chooser.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        assertEquals("com.example.aanibrothers_pc5.myname.provider", output.getAuthority());

        // No capture runs here. The returned path lies under the public Pictures folder and ends
        // in IMG_, eight digits, an underscore, six digits and .jpg.
        String captured = choosePhoto.handleCameraResult();
        assertTrue(captured.startsWith(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath()));
        assertTrue(captured.matches(".*/IMG_\\d{8}_\\d{6}\\.jpg"));

        Robolectric.setupContentProvider(Gallery.class, "gallery");
        // This gallery reports a file path in its query, so that path comes back unchanged.
        assertEquals("/sdcard/DCIM/beach.jpg", choosePhoto.handleGalleryResult(new Intent().setData(Uri.parse("content://gallery/photos/7"))));

        // A gallery that gives no file path: the photo is stored through the media store, and the
        // path of that copy comes back.
        try (FileOutputStream out = new FileOutputStream(new File(activity.getCacheDir(), "photos7.jpg"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Robolectric.setupContentProvider(Gallery.class, "photos");
        // MediaStore's authority is "media", so the helper's media store inserts and queries reach
        // this provider.
        Robolectric.setupContentProvider(Gallery.class, "media");
        String path = choosePhoto.handleGalleryResult(new Intent().setData(Uri.parse("content://photos/photos/7")));
        assertEquals(new File(activity.getCacheDir(), "media1.jpg").getAbsolutePath(), path);
        // Decoding the result shows that the copy holds image data, not only that a path was
        // returned.
        assertNotNull(BitmapFactory.decodeFile(path));
    }
}
