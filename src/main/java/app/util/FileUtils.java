/*
 * Helpers for app files: Java serialization of objects into app-private files, saving bitmaps and
 * decoding them downsampled, choosing download, PDF and cache folders from the external storage
 * state, and readable file sizes. The instance methods are reached through INSTANCE. Most failures
 * are logged or printed, not thrown.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.ref.WeakReference;
import java.util.Arrays;

public final class FileUtils {
    public static final FileUtils INSTANCE = new FileUtils();

    /**
     * Serializes obj into the app-private file name and replaces its contents (mode 0 is
     * Context.MODE_PRIVATE). obj and everything it references must be Serializable. Otherwise
     * writeObject throws, the exception is only printed, and the caller gets no sign of the
     * failure.
     */
    public static void saveObject(Context context, String name, Object obj) {
        FileOutputStream fileOutputStream = null;
        ObjectOutputStream objectOutputStream = null;
        try {
            fileOutputStream = context.openFileOutput(name, 0);
            objectOutputStream = new ObjectOutputStream(fileOutputStream);
            objectOutputStream.writeObject(obj);
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                objectOutputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception closeError) {
                    closeError.printStackTrace();
                }
            }
            if (objectOutputStream != null) {
                try {
                    objectOutputStream.close();
                } catch (Exception closeError) {
                    closeError.printStackTrace();
                }
            }
        } catch (Throwable th) {
            // Throwables that are not Exceptions close both streams and are then rethrown.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception closeError) {
                    closeError.printStackTrace();
                }
            }
            if (objectOutputStream != null) {
                try {
                    objectOutputStream.close();
                } catch (Exception closeError) {
                    closeError.printStackTrace();
                }
            }
            throw th;
        }
    }

    /**
     * Returns null when the file does not exist or when reading fails, and a failure is logged.
     * Otherwise it returns the deserialized object, which the caller must cast to the type saved
     * with saveObject.
     */
    public static Object loadObject(Context context, String name) {
        FileInputStream fileInput = null;
        ObjectInputStream objectInput = null;
        try {
            File file = context.getFileStreamPath(name);
            if (file == null || !file.exists()) {
                return null;
            }
            fileInput = context.openFileInput(name);
            objectInput = new ObjectInputStream(fileInput);
            Object readObject = objectInput.readObject();
            if (fileInput != null) {
                try {
                    fileInput.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (objectInput != null) {
                try {
                    objectInput.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return readObject;
        } catch (Exception e) {
            AppLogger.instance.logException(e);
            if (fileInput != null) {
                try {
                    fileInput.close();
                } catch (Exception closeError) {
                    closeError.printStackTrace();
                }
            }
            if (objectInput != null) {
                try {
                    objectInput.close();
                } catch (Exception closeError) {
                    closeError.printStackTrace();
                }
            }
        } catch (Throwable th) {
            if (fileInput != null) {
                try {
                    fileInput.close();
                } catch (Exception closeError) {
                    closeError.printStackTrace();
                }
            }
            if (objectInput != null) {
                try {
                    objectInput.close();
                } catch (Exception closeError) {
                    closeError.printStackTrace();
                }
            }
            throw th;
        }
        return null;
    }

    /**
     * Creates any missing parent folders and the file, then writes a JPEG at quality 100 whatever
     * the extension of path. JPEG keeps no alpha channel. If the path has no parent folder,
     * getParentFile returns null and the resulting exception is logged.
     */
    public final void saveBitmap(Bitmap bitmap, String path) {
        try {
            File file = new File(path);
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (Exception e) {
            AppLogger.instance.logException(e);
        }
    }

    /**
     * Reads only the bounds first, then decodes with a sample size, then stretches the result to
     * exactly w by h, so the aspect ratio is not kept.
     */
    public final Bitmap decodeSampledBitmap(String path, int w, int h) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;

        BitmapFactory.decodeFile(path, options);
        int width = options.outWidth;
        int height = options.outHeight;
        float inSampleSizeWidth = 0.0f;
        float inSampleSizeHeight = 0.0f;
        // Sampling is used only when the image is larger than the target in either dimension.
        // Otherwise both ratios stay 0, and the decoder treats a sample size below 1 as 1.
        if (!(width <= w && height <= h)) {
            inSampleSizeWidth = ((float) width) / ((float) w);
            inSampleSizeHeight = ((float) height) / ((float) h);
        }
        options.inJustDecodeBounds = false;
        // The larger ratio is truncated to an int. For example, a 4000×3000 image with a 1000×1000
        // target gives ratios 4.0 and 3.0, so the sample size is 4. The decode comes out at
        // 1000×750 and is then scaled to 1000×1000.
        options.inSampleSize = (int) Math.max(inSampleSizeWidth, inSampleSizeHeight);
        WeakReference<Bitmap> weak = new WeakReference<>(BitmapFactory.decodeFile(path, options));
        Bitmap decoded = weak.get();
        // If the file cannot be decoded, decoded is null and createScaledBitmap throws.
        Bitmap createScaledBitmap = Bitmap.createScaledBitmap(decoded, w, h, true);
        return createScaledBitmap;
    }

    public final String getExternalStoragePath() {
        File file = Environment.getExternalStorageDirectory();
        String path = file.getAbsolutePath();
        return path;
    }

    public final String getDownloadPath(Context mContext) {
        String path;
        String state = Environment.getExternalStorageState();
        // Uses the app's external files dir when storage is mounted or built in (not removable),
        // and the internal files dir otherwise. This method does not create the Download folder.
        if ("mounted".contentEquals(state) || !Environment.isExternalStorageRemovable()) {
            File externalFilesDir = mContext.getExternalFilesDir("");
            path = externalFilesDir.getAbsolutePath();
        } else {
            File filesDir = mContext.getFilesDir();
            path = filesDir.getAbsolutePath();
        }
        return path + File.separator + "Download";
    }

    public final String getPdfPath(Context mContext) {
        String filePath = "";
        try {
            StringBuilder builder = new StringBuilder();
            File externalCacheDir = mContext.getExternalCacheDir();
            if (externalCacheDir != null) {
                filePath = builder.append(externalCacheDir.getAbsolutePath()).append(File.separator).append("pdf").toString();
            } else {
                // no external cache dir: use the internal cache dir below
                throw new NullPointerException("externalCacheDir");
            }
        } catch (Exception e) {
            File cacheDir = mContext.getCacheDir();
            filePath = cacheDir.getAbsolutePath() + File.separator + "pdf";
            AppLogger.instance.logException(e);
        }

        File f = new File(filePath);
        if (!f.exists()) {
            // mkdir creates only the last level, so it depends on the chosen cache dir already
            // existing. A failed mkdir is not reported, and the path is returned anyway.
            f.mkdir();
        }
        return filePath;
    }

    public final String getCachePath(Context mContext) {
        String path = "";
        try {
            boolean diskCacheAvailable;
            String state = Environment.getExternalStorageState();
            boolean useExternal;
            if ("mounted".contentEquals(state) || !Environment.isExternalStorageRemovable()) {
                useExternal = true;
            } else {
                useExternal = false;
            }

            // API 29 is Android 10. From that level on, the external storage root is never used,
            // and the internal cache dir is chosen instead.
            if (Build.VERSION.SDK_INT < 29) {
                diskCacheAvailable = true;
            } else {
                diskCacheAvailable = false;
            }

            if (useExternal && diskCacheAvailable) {
                File storageDir = Environment.getExternalStorageDirectory();
                path = storageDir.getAbsolutePath();
            } else {
                File cacheDir = mContext.getCacheDir();
                path = cacheDir.getAbsolutePath();
            }

            path = path + File.separator + "CSTDOWNLOAD";
        } catch (Exception e) {
            // After an exception, path keeps its initial empty value, and that is what is
            // returned.
            AppLogger.instance.logException(e);
        }

        return path;
    }

    /**
     * The thresholds are 1024, 1024² and 1024³ bytes, and KB and larger units use one decimal from
     * float division. Examples: 500 gives "500 B", 1536 gives "1.5 KB" and 3221225472 gives "3.0
     * GB". String.format uses the default locale, so the decimal mark may be a comma.
     */
    public final String formatFileSize(long size) {
        String fileSize;
        if (size < 1024) {
            Object[] args = new Object[]{Long.valueOf(size)};
            fileSize = String.format("%d B", Arrays.copyOf(args, args.length));
        } else if (size < 1048576) {
            Object[] args = new Object[]{(float) size / 1024.0F};
            fileSize = String.format("%.1f KB", Arrays.copyOf(args, args.length));
        } else if (size < 1073741824) {
            Object[] args = new Object[]{(float) size / 1024.0F / (float) 1024};
            fileSize = String.format("%.1f MB", Arrays.copyOf(args, args.length));
        } else {
            Object[] args = new Object[]{(float) size / 1024.0F / (float) 1024 / (float) 1024};
            fileSize = String.format("%.1f GB", Arrays.copyOf(args, args.length));
        }
        return fileSize;
    }
}
