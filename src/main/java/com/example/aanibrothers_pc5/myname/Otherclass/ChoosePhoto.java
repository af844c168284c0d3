/*
 * Lets the user pick an image from the gallery or take a new photo, then turns the result into a
 * file path. The constructor at once launches a chooser with startActivityForResult under
 * CHOOSE_PHOTO_INTENT. So the Context must be an Activity, and that Activity's onActivityResult
 * must call handleGalleryResult or handleCameraResult. The camera choice writes to the file kept
 * in this.file, which handleCameraResult reads back and passes to the media scanner. Gallery
 * results are resolved through the _data column, or by copying the decoded image into MediaStore
 * when the provider has no such column.
 */
package com.example.aanibrothers_pc5.myname.Otherclass;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ChoosePhoto {
    /**
     * Request codes the host Activity compares in onActivityResult to tell the chooser result
     * (101) from the crop result (102).
     */
    public static int CHOOSE_PHOTO_INTENT = 101;
    public static int SELECTED_IMG_CROP = 102;
    public static int SELECT_PICTURE_CAMERA = 103;
    /**
     * Read once when the class loads.
     */
    public static int currentAndroidDeviceVersion = Build.VERSION.SDK_INT;
    /**
     * Crop settings passed as extras: a 1:1 aspect, a 300 by 300 output, and scaling on.
     */
    private int ASPECT_X = 1;
    private int ASPECT_Y = 1;
    private Uri cameraUrl = null;
    private int OUT_PUT_X = 300;
    private int OUT_PUT_Y = 300;
    private boolean SCALE = true;
    /**
     * Replaced on each showAlertDialog call, and null when the Pictures folder is unavailable.
     * handleCameraResult dereferences it.
     */
    File file = null;
    private Uri cropPictureUrl;
    private Context mContext;
    /**
     * Set by cropImage to where the crop result is expected, and returned by getCropImageUrl.
     */
    private Uri selectedImageUri = null;

    /**
     * Building an instance opens the chooser straight away, so create one only when the user asks
     * for a photo.
     */
    public ChoosePhoto(Context context) {
        this.mContext = context;
        showAlertDialog();
    }
    /**
     * Gallery pick is the main intent. Camera capture is offered as an extra initial intent that
     * writes to this.file, and handleCameraResult later returns that path. Without a Pictures
     * folder there is no file to write to, and only the gallery is offered.
     */
    public void showAlertDialog() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // A new timestamped target is made before the user chooses, even if the gallery is picked
        // in the end.
        this.file = getOutputMediaFile();
        this.cameraUrl = this.file == null ? null : getOutputMediaFileUri(this.mContext, this.file);
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, this.cameraUrl);
        Intent[] initialIntents = this.file == null ? new Intent[0] : new Intent[]{cameraIntent};
        Intent chooser = Intent.createChooser(intent, "Complete Action Using");
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, initialIntents);

        ((Activity) mContext).startActivityForResult(chooser, CHOOSE_PHOTO_INTENT);
    }

    /**
     * Prefers the _data column path. For providers without it, the image is decoded and inserted
     * into MediaStore, and the path of that new entry is used instead. Returns null when neither
     * gives a path.
     */
    public String handleGalleryResult(Intent intent) {
        // The intent's data is the content URI of the picked image.
        String realPathFromURI = getRealPathFromURI(intent.getData());
        if (realPathFromURI == null) {
            realPathFromURI = getImageUrlWithAuthority(this.mContext, intent.getData());
            if (realPathFromURI != null) {
                // insertImage returned a content URI string, so it is queried again for its _data
                // path.
                realPathFromURI = getRealPathFromURI(Uri.parse(realPathFromURI));
            }
        }
        if (realPathFromURI == null) {
            return null;
        }
        // getAbsolutePath returns an absolute path unchanged and resolves a relative one against
        // the working directory.
        File file = new File(realPathFromURI);
        return file.getAbsolutePath();
    }

    /**
     * Returns null when the query yields no row or no _data column.
     */
    public String getRealPathFromURI(Uri uri) {
        String[] projection = new String[]{"_data"};
        Cursor cursor = this.mContext.getContentResolver().query(uri, projection, null, null, null);
        String path = null;
        // getColumnIndex gives -1 when the provider has no _data column, hence the column >= 0
        // check.
        int column = cursor.getColumnIndex("_data");
        if (cursor.moveToFirst() && column >= 0) {
            path = cursor.getString(column);
        }
        cursor.close();
        return path;
    }

    public static String getImageUrlWithAuthority(Context context, Uri uri) {
        InputStream inputStream = null;
        String imageUri;
        // A URI with no authority returns null at once, without opening anything.
        if (uri.getAuthority() != null) {
            try {
                inputStream = context.getContentResolver().openInputStream(uri);
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                imageUri = writeToTempImageAndGetPathUri(context, bitmap).toString();
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return imageUri;

            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            } catch (Throwable t) {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                throw t;
            }

        } else
            return null;

    }

    /**
     * insertImage saves the bitmap as a new MediaStore image titled "Title" and returns its
     * content URI string, which is parsed here.
     */
    public static Uri writeToTempImageAndGetPathUri(Context context, Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        return Uri.parse(MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "Title", null));
    }

    /**
     * Expects showAlertDialog to have set this.file. The scan lets the new photo appear in media
     * queries, but its listener is empty, so the path is returned without waiting for the scan.
     */
    public String handleCameraResult() {
        String absolutePath = this.file.getAbsolutePath();
        MediaScannerConnection.scanFile(this.mContext, new String[]{absolutePath}, null, new MediaScannerConnection.OnScanCompletedListener() {
            public void onScanCompleted(String path, Uri uri) {
            }
        });
        return absolutePath;
    }

    public Uri getCameraUri() {
        return this.cameraUrl;
    }

    public Uri getCropImageUrl() {
        return this.selectedImageUri;
    }

    /**
     * Builds a crop request from the crop settings above. selectedImageUri records the source uri
     * when no activity handles the crop action, and outputUri otherwise.
     */
    private void cropImage(Uri uri, Uri outputUri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setType("image/*");
        // The number of activities handling the crop action decides which branch below runs.
        List<ResolveInfo> cropActivities = this.mContext.getPackageManager().queryIntentActivities(intent, 0);
        int size = cropActivities.size();
        if (size == 0) {
            this.selectedImageUri = uri;
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            ((Activity) this.mContext).startActivityForResult(intent, SELECTED_IMG_CROP);
            return;
        }
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("aspectX", this.ASPECT_X);
        intent.putExtra("aspectY", this.ASPECT_Y);
        intent.putExtra("outputY", this.OUT_PUT_Y);
        intent.putExtra("outputX", this.OUT_PUT_X);
        intent.putExtra("scale", this.SCALE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        this.selectedImageUri = outputUri;
        if (size == 1) {
            Intent cropIntent = new Intent(intent);
            ResolveInfo resolveInfo = cropActivities.get(0);
            cropIntent.setComponent(new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
            ((Activity) this.mContext).startActivityForResult(intent, SELECTED_IMG_CROP);
            return;
        }
        Intent chooser = new Intent(intent);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, cropActivities.toArray(new Parcelable[cropActivities.size()]));
        ((Activity) this.mContext).startActivityForResult(intent, SELECTED_IMG_CROP);
    }

    /**
     * At API 21 and below a file URI is used. Newer versions get a FileProvider URI under
     * packageName + ".provider", which getUriForFile requires to match a provider declared in the
     * manifest.
     */
    public static Uri getOutputMediaFileUri(Context context, File file) {
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP ? Uri.fromFile(file) : FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
    }

    public File getOutputMediaFile() {
        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Uses the public Pictures folder if it exists or can be created, and returns null
        // otherwise.
        if (file.exists() || file.mkdirs()) {
            // The pattern yields eight date digits, an underscore and six time digits, so two
            // calls within the same second give the same file name.
            String format = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
            return new File(file.getPath() + File.separator + "IMG_" + format + ".jpg");
        }
        return null;
    }
}
