/*
 * Reads image and video rows from the platform media store, turns each row into a VideoFile, and
 * groups the files either by bucket name or by calendar day. It also copies content URIs into
 * cache files and loads pictures into ImageViews through Glide. Each load method runs one query
 * for images and, when asked, one for videos, and hands each cursor to a static collector. Both
 * passes fill the same map, so a key can hold images followed by videos. The by-day path uses the
 * DateFormat from getDateFormat both to build keys and to sort them in sortByDate. Display calls
 * build a progress-ring placeholder, choose the file's URI or path as the load source, and attach
 * a listener that clears the view on failure.
 */
package app.gallery;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import kotlin.jvm.internal.Intrinsics;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;


import media.video.VideoFile;

import lambdas.ProviderFunction;

import checks.FormatUtil;

import compare.SelectorComparator;

import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * No instance fields are declared, so the instance methods depend only on their arguments and one
 * shared instance (see GalleryHolder) can serve every caller.
 */
public final class MediaGallery {

    /**
     * Static, so all instances share one value, created on first use (lazy: GalleryHolder's gallery).
     */
    public static final Lazy dispatcher =
            LazyKt.lazy(ProviderFunction.SECOND);

    /**
     * Streams the content behind uri into dest in 10 KiB chunks and replaces any existing file. If
     * the resolver returns no stream, nothing is written and dest is left as it was. Any failure,
     * checked or not, reaches the caller unwrapped through sneakyThrow after the input stream has
     * been closed.
     */
    public static void copyUriToFile(Context context, Uri uri, File dest) {
        try {
            InputStream inputStream = context.getContentResolver().openInputStream(uri);
            if (inputStream != null) {
                try {
                    // false means truncate rather than append, so a second copy to the same name
                    // replaces the first instead of growing it.
                    OutputStream tempInputStream = new BufferedOutputStream(
                            new FileOutputStream(dest, false));
                    try {
                        byte[] buff = new byte[10240];
                        int read;
                        // read returns -1 only at end of stream, and every chunk is written with
                        // the exact byte count it reported.
                        while ((read = inputStream.read(buff)) != -1) {
                            tempInputStream.write(buff, 0, read);
                        }
                    } finally {
                        // Closing the buffered stream flushes its last partial chunk; without this
                        // the tail of the copy could be missing.
                        tempInputStream.close();
                    }
                } catch (Throwable e) {
                    // Rethrows e and, on the way out, closes the input with e as the primary
                    // error, so a failed close is added to e as suppressed. The success-path close
                    // below is never reached on this path.
                    try {
                        throw e;
                    } finally {
                        CloseableKt.closeFinally(inputStream, e);
                    }
                }
                CloseableKt.closeFinally(inputStream, null);
            }
        } catch (Throwable e) {
            // sneakyThrow throws by itself and never returns; the throw keyword only tells the
            // compiler that this path ends here.
            throw sneakyThrow(e);
        }
    }

    /**
     * Copies uri into the activity's external cache directory under the name str and returns a
     * file URI for the copy, or null when the copy throws an Exception. When bit 4 of flags is
     * set, str is replaced by a fixed name: flags 4 gives imgtoedit.png whatever str was, and
     * flags 0 keeps str. Repeated calls with one name overwrite the same cache file.
     */
    public static Uri copyUriToCacheFile(MediaGallery mediaGallery, android.app.Activity activity,
                                         Uri uri, String str, int flags) {
        if ((flags & 4) != 0) {
            str = "imgtoedit.png";
        }
        mediaGallery.getClass();
        // Throws if str is null after the flag check, so a null name works only when bit 4 is set.
        Intrinsics.checkNotNullParameter(str, "fileName");
        File file = new File(activity.getExternalCacheDir(), str);
        try {
            copyUriToFile(activity, uri, file);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return Uri.fromFile(file);
    }

    /**
     * Splits a millisecond count into whole hours, the minutes left after those hours, and the
     * seconds left after the whole minutes, and prints them as zero-padded HH:MM:SS. Leftover
     * milliseconds are dropped. Example: 3 725 000 ms gives 1 h, 62 − 60 = 2 min and 3725 − 3720 =
     * 5 s, so the result is 01:02:05. Hours do not wrap at 24, and %02d sets only a minimum width,
     * so 100 hours prints as 100:00:00.
     */
    public String formatDuration(long duration) {
        Object[] args = new Object[3];
        TimeUnit unit = TimeUnit.MILLISECONDS;
        args[0] = unit.toHours(duration);
        args[1] = unit.toMinutes(duration) - TimeUnit.HOURS.toMinutes(unit.toHours(duration));
        args[2] = unit.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(unit.toMinutes(duration));
        String formatted = String.format("%02d:%02d:%02d", Arrays.copyOf(args, 3));
        Intrinsics.checkNotNullExpressionValue(formatted, "format(format, *args)");
        return formatted;
    }

    public MediaGallery() {
        new ArrayList<>();
    }

    /**
     * Returns a new LinkedHashMap with the same entries, ordered by SelectorComparator, which gets
     * the same DateFormat that produced the day keys. The input map is not changed. Each key is
     * cast to String, so every key must be one.
     */
    public LinkedHashMap<String, ArrayList<VideoFile>> sortByDate(
            LinkedHashMap linkedHashMap,
            DateFormat dateFormat
    ) {
        Set keys = linkedHashMap.keySet();
        Intrinsics.checkNotNullExpressionValue(keys, "arr.keys");
        List list = CollectionsKt.sortedWith(keys, new SelectorComparator(1, dateFormat));
        Map sorted = new LinkedHashMap();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            Object obj = linkedHashMap.get((String) next);
            // Keys come from the same map, so this fails only when a stored value is null.
            Intrinsics.checkNotNull(obj);
            sorted.put(next, obj);
        }
        // The cast holds because sorted was created as a LinkedHashMap, and its insertion order is
        // the sorted key order.
        return (LinkedHashMap) sorted;
    }

    /**
     * Queries every video row, newest datetaken first, and groups the VideoFiles by bucket display
     * name. Rows without a bucket are filed under "0". Within a bucket the list keeps the query's
     * newest-first order. The result is an empty map when the resolver returns no cursor.
     */
    public HashMap<String, ArrayList<VideoFile>> queryVideosByBucket(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        HashMap hashMap = new HashMap();
        String[] projection = new String[7];
        projection[0] = "_data";
        projection[1] = "mime_type";
        projection[2] = "bucket_display_name";
        projection[3] = "datetaken";
        projection[4] = "_id";
        projection[5] = "_data";
        projection[6] = "duration";
        Uri contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        // A null selection and null arguments select all rows, and the sort clause orders them by
        // datetaken, descending.
        Cursor cursor = context.getContentResolver().query(contentUri, projection, null, null, "datetaken DESC");
        if (cursor != null) {
            // getColumnIndexOrThrow throws for a column that is not in the projection, so the
            // projection must keep every name looked up here.
            int columnIndexData = cursor.getColumnIndexOrThrow("_data");
            int columnIndexDuration = cursor.getColumnIndexOrThrow("duration");
            int columnIndex = cursor.getColumnIndexOrThrow("_id");
            int columnIndexPath = cursor.getColumnIndexOrThrow("_data");
            int columnIndexMimeType = cursor.getColumnIndexOrThrow("mime_type");
            int columnIndexBucket = cursor.getColumnIndexOrThrow("bucket_display_name");
            while (cursor.moveToNext()) {
                // A per-row try means a row with a null path or MIME type, which the null checks
                // below reject, is printed and skipped instead of ending the scan.
                try {
                    String path = cursor.getString(columnIndexPath);
                    String mimeType = cursor.getString(columnIndexMimeType);
                    String name = cursor.getString(columnIndexBucket);
                    if (name == null) {
                        name = "0";
                    }
                    Object videoExtensions = VideoFile.VIDEO_EXTENSIONS;
                    Intrinsics.checkNotNullExpressionValue(path, "absolutePath");
                    Intrinsics.checkNotNullExpressionValue(mimeType, "mime");
                    VideoFile mediaFile = new VideoFile(path, mimeType);
                    mediaFile.title = cursor.getString(columnIndex);
                    // title holds the row's _id string, so appending it to the collection URI
                    // gives the item's own content URI.
                    mediaFile.uri = Uri.withAppendedPath(contentUri, mediaFile.title);
                    boolean isVideo = mediaFile.hasVideoExtension();
                    // Only files that pass the VideoFile extension test get a duration label.
                    // Other files are logged here but are still grouped below.
                    if (isVideo) {
                        cursor.getString(columnIndexData);
                        mediaFile.description = formatDuration(cursor.getLong(columnIndexDuration));
                    } else {
                        Log.w("ImagePicker", "File not supported " + mimeType);
                    }
                    // The first row of a bucket creates a one-element list, and later rows of that
                    // bucket are appended to it.
                    if (hashMap.containsKey(name)) {
                        ArrayList arrayList = (ArrayList) hashMap.get(name);
                        if (arrayList != null) {
                            arrayList.add(mediaFile);
                        }
                    } else {
                        hashMap.put(name, CollectionsKt.arrayListOf(new VideoFile[]{mediaFile}));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            cursor.close();
        }
        return hashMap;
    }

    /**
     * Drains cursor into linkedHashMap and keys each supported file by the formatted local
     * calendar day it was taken. The cursor must expose _id, _data, mime_type, datetaken,
     * date_added and date_modified, plus duration for videos or orientation for images; otherwise
     * a lookup throws before any row is read. Existing lists are appended to, so several cursors
     * can feed one map. The cursor is left open for the caller to close.
     */
    public static final void collectMediaByDate(
            DateFormat dateFormat,
            MediaGallery mediaGallery,
            LinkedHashMap linkedHashMap,
            Uri contentUri,
            Cursor cursor,
            boolean isVideo
    ) {
        String str;
        int orientationIndex;
        int durationIndex;
        int videoDataIndex;
        int columnIndex = cursor.getColumnIndexOrThrow("_id");
        int columnIndexData = cursor.getColumnIndexOrThrow("_data");
        int columnIndexMimeType = cursor.getColumnIndexOrThrow("mime_type");
        int columnIndexDateTaken = cursor.getColumnIndexOrThrow("datetaken");
        int columnIndexDateAdded = cursor.getColumnIndexOrThrow("date_added");
        // This lookup makes date_modified a required column even though the index is not kept.
        cursor.getColumnIndexOrThrow("date_modified");
        // Video cursors must carry duration and image cursors must carry orientation, and each
        // branch looks up only its own column.
        if (isVideo) {
            videoDataIndex = cursor.getColumnIndexOrThrow("_data");
            durationIndex = cursor.getColumnIndexOrThrow("duration");
            orientationIndex = 0;
        } else {
            orientationIndex = cursor.getColumnIndexOrThrow("orientation");
            durationIndex = 0;
            videoDataIndex = 0;
        }
        while (cursor.moveToNext()) {
            // A row that throws, for example because its path or MIME type is null, is printed and
            // skipped while the loop goes on.
            try {
                String absolutePath = cursor.getString(columnIndexData);
                String mime = cursor.getString(columnIndexMimeType);
                Object videoExtensions = VideoFile.VIDEO_EXTENSIONS;
                Intrinsics.checkNotNullExpressionValue(absolutePath, "absolutePath");
                Intrinsics.checkNotNullExpressionValue(mime, "mime");
                VideoFile mediaFile = new VideoFile(absolutePath, mime);
                mediaFile.title = cursor.getString(columnIndex);
                mediaFile.uri = Uri.withAppendedPath(contentUri, mediaFile.title);
                cursor.getLong(columnIndexDateTaken);
                long timeStamp = cursor.getLong(columnIndexDateTaken);
                // A datetaken of 0 falls back to date_added. A 10-digit value there is treated as
                // seconds and scaled to milliseconds, so 1 234 567 890 becomes 1 234 567 890 000,
                // while values of any other length are used unchanged.
                if (timeStamp == 0) {
                    cursor.getLong(columnIndexDateAdded);
                    timeStamp = cursor.getLong(columnIndexDateAdded);
                    // date_added may be stored in seconds
                    if (String.valueOf(timeStamp).length() == 10) {
                        timeStamp *= 1000;
                    }
                }
                // Zeroing the time fields in the default time zone gives every item from the same
                // local day the same instant, and therefore the same key.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(timeStamp);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                // The key is the text dateFormat produces, and loadMediaSortedByDate later passes
                // this same format to sortByDate.
                String key = dateFormat.format(calendar.getTime());
                boolean isImage = mediaFile.hasBasicExtension();
                boolean isVideoType = mediaFile.hasVideoExtension();
                if (isVideoType) {
                    cursor.getString(videoDataIndex);
                    long duration = cursor.getLong(durationIndex);
                    mediaGallery.getClass();
                    mediaFile.description = mediaGallery.formatDuration(duration);
                }
                // A failed orientation read is swallowed, so the file is still grouped.
                if (isImage) {
                    try {
                        cursor.getInt(orientationIndex);
                    } catch (Exception e) {
                    }
                }
                // Files that fail both extension tests are logged and left out of the map.
                if (!isVideoType && !isImage) {
                    str = "ImagePicker";
                    Log.w(str, "File not supported " + mediaFile.name);
                } else {
                    // Because one map is shared across cursors, a day already filled by an earlier
                    // pass gets this file appended after that pass's items.
                    if (linkedHashMap.containsKey(key)) {
                        ArrayList arrayList = (ArrayList) linkedHashMap.get(key);
                        if (arrayList != null) {
                            arrayList.add(mediaFile);
                        }
                    } else {
                        str = key;
                        linkedHashMap.put(str, CollectionsKt.arrayListOf(new VideoFile[]{mediaFile}));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uses the device's date_format system setting as a SimpleDateFormat pattern when it is set,
     * and the context locale's medium date format when it is empty or absent. A malformed pattern
     * makes the SimpleDateFormat constructor throw IllegalArgumentException. Each call returns a
     * new instance.
     */
    public DateFormat getDateFormat(Context context) {
        String string = Settings.System.getString(context.getContentResolver(), "date_format");
        DateFormat dateFormat;
        if (TextUtils.isEmpty(string)) {
            dateFormat = android.text.format.DateFormat.getMediumDateFormat(context);
        } else {
            dateFormat = new SimpleDateFormat(string);
        }
        Intrinsics.checkNotNullExpressionValue(dateFormat, "dateFormat");
        return dateFormat;
    }

    /**
     * Drains cursor into hashMap keyed by bucket display name, using "0" when a row has none. It
     * appends to lists already in the map, so image and video passes can share one map. The cursor
     * must expose _id, _data, mime_type and bucket_display_name, plus duration for videos or
     * orientation for images. Rows with a null path or MIME type, and files that fail both
     * extension tests, are skipped. The cursor stays open.
     */
    public static final void collectPhotosFromCursor(
            MediaGallery mediaGallery,
            HashMap hashMap,
            Uri contentUri,
            Cursor cursor,
            boolean isVideo
    ) {
        int columnIndex = cursor.getColumnIndexOrThrow("_id");
        int columnIndexData = cursor.getColumnIndexOrThrow("_data");
        int columnIndexMimeType = cursor.getColumnIndexOrThrow("mime_type");
        int columnIndexBucket = cursor.getColumnIndexOrThrow("bucket_display_name");
        int orientationIndex;
        int durationIndex;
        int videoDataIndex;
        if (isVideo) {
            videoDataIndex = cursor.getColumnIndexOrThrow("_data");
            durationIndex = cursor.getColumnIndexOrThrow("duration");
            orientationIndex = 0;
        } else {
            orientationIndex = cursor.getColumnIndexOrThrow("orientation");
            videoDataIndex = 0;
            durationIndex = 0;
        }
        while (cursor.moveToNext()) {
            try {
                String absolutePath = cursor.getString(columnIndexData);
                String mime = cursor.getString(columnIndexMimeType);
                String bucket = cursor.getString(columnIndexBucket);
                if (bucket == null) {
                    bucket = "0";
                }
                Object videoExtensions = VideoFile.VIDEO_EXTENSIONS;
                Intrinsics.checkNotNullExpressionValue(absolutePath, "absolutePath");
                Intrinsics.checkNotNullExpressionValue(mime, "mime");
                VideoFile mediaFile = new VideoFile(absolutePath, mime);
                mediaFile.title = cursor.getString(columnIndex);
                mediaFile.uri = Uri.withAppendedPath(contentUri, mediaFile.title);
                boolean isImage = mediaFile.hasBasicExtension();
                boolean isVideoType = mediaFile.hasVideoExtension();
                // A file with a video extension gets its duration column rendered as HH:MM:SS in
                // description.
                if (isVideoType) {
                    cursor.getString(videoDataIndex);
                    long duration = cursor.getLong(durationIndex);
                    mediaGallery.getClass();
                    mediaFile.description = mediaGallery.formatDuration(duration);
                }
                // An orientation read failure is swallowed, so the image still lands in its
                // bucket.
                if (isImage) {
                    try {
                        cursor.getInt(orientationIndex);
                    } catch (Exception e) {
                    }
                }
                // Files that fail both tests are logged and dropped, unlike in
                // queryVideosByBucket, which keeps them.
                if (!isVideoType && !isImage) {
                    Log.w("ImagePicker", "File not supported " + mediaFile.name);
                } else if (hashMap.containsKey(bucket)) {
                    ArrayList arrayList = (ArrayList) hashMap.get(bucket);
                    if (arrayList != null) {
                        arrayList.add(mediaFile);
                    }
                } else {
                    hashMap.put(bucket, CollectionsKt.arrayListOf(new VideoFile[]{mediaFile}));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Collects every image, and every video as well when isVideo is true, into one bucket-keyed
     * HashMap. Images are collected first, so a bucket holding both lists its images, newest
     * first, before its videos. A HashMap gives the buckets no particular order. When either query
     * returns no cursor, that kind of media is left out.
     */
    public final HashMap<String, ArrayList<VideoFile>> loadMediaByBucket(Context context, boolean isVideo) {
        Intrinsics.checkNotNullParameter(context, "context");
        HashMap map = new HashMap();
        Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = new String[6];
        projection[0] = "_data";
        projection[1] = "mime_type";
        projection[2] = "bucket_display_name";
        projection[3] = "datetaken";
        projection[4] = "_id";
        // orientation is required by the image branch of collectPhotosFromCursor, which looks it
        // up with getColumnIndexOrThrow.
        projection[5] = "orientation";
        Cursor cursor = context.getContentResolver().query(
                contentUri,
                projection,
                null,
                null,
                "datetaken DESC"
        );
        if (cursor != null) {
            Intrinsics.checkNotNullExpressionValue(contentUri, "uri");
            // The collector leaves the cursor open, so it is closed here once the pass is done.
            collectPhotosFromCursor(this, map, contentUri, cursor, false);
            cursor.close();
        }
        if (isVideo) {
            String[] videoProjection = new String[7];
            videoProjection[0] = "_data";
            videoProjection[1] = "mime_type";
            videoProjection[2] = "bucket_display_name";
            videoProjection[3] = "datetaken";
            videoProjection[4] = "_id";
            videoProjection[5] = "_data";
            // duration is required by the collector's video branch and feeds the HH:MM:SS label.
            videoProjection[6] = "duration";
            Uri uriVideo = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            Cursor cursorVideo = context.getContentResolver().query(
                    uriVideo,
                    videoProjection,
                    null,
                    null,
                    "datetaken DESC"
            );
            if (cursorVideo != null) {
                Intrinsics.checkNotNullExpressionValue(uriVideo, "uriVideo");
                collectPhotosFromCursor(this, map, uriVideo, cursorVideo, true);
                cursorVideo.close();
            }
        }
        return map;
    }

    /**
     * Builds day-keyed groups from images and, when isVideo is set, from videos, then reorders the
     * days with sortByDate, passing the same DateFormat that produced the keys. Within a day,
     * images come before videos, each in newest-first order. An empty map is returned as it is,
     * without sorting.
     */
    public final LinkedHashMap<String, ArrayList<VideoFile>> loadMediaSortedByDate(Context context, boolean isVideo) {
        LinkedHashMap linkedHashMap;
        LinkedHashMap map = new LinkedHashMap();
        DateFormat dataTakenFormat = getDateFormat(context);
        Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // date_added and date_modified must be present because collectMediaByDate looks both up
        // even when datetaken is set.
        String[] projection = {"_data", "mime_type",
                "bucket_display_name", "datetaken", "date_added", "date_modified", "_id",
                "orientation"};
        Cursor cursor = context.getContentResolver().query(
                contentUri,
                projection,
                null,
                null,
                "datetaken DESC"
        );
        if (cursor != null) {
            Uri uri = contentUri;
            Intrinsics.checkNotNullExpressionValue(uri, "uri");
            // Both passes write into the same map, so a day holding images and videos ends up with
            // a single list.
            collectMediaByDate(dataTakenFormat, this, map, uri, cursor, false);
            cursor.close();
        }
        if (isVideo) {
            Uri videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            String[] videoProjection = {"_data", "mime_type",
                    "bucket_display_name", "datetaken", "date_added", "date_modified", "_id",
                    "_data", "duration"};
            Cursor videoCursor = context.getContentResolver().query(
                    videoUri,
                    videoProjection,
                    null,
                    null,
                    "datetaken DESC"
            );
            if (videoCursor != null) {
                Intrinsics.checkNotNullExpressionValue(videoUri, "uriVideo");
                collectMediaByDate(dataTakenFormat, this, map, videoUri, videoCursor, true);
                videoCursor.close();
            }
        }
        // Sorting is needed because a LinkedHashMap keeps first-insertion order, which puts every
        // image day before any day that only videos have.
        if (!map.isEmpty()) {
            linkedHashMap = sortByDate(map, dataTakenFormat);
        } else {
            linkedHashMap = map;
        }
        return linkedHashMap;
    }

    /**
     * Starts an asynchronous Glide load of uri into imageView. A spinning ring tinted by the
     * colour theme is shown as placeholder, and HTTP fetches time out after 10 000 ms. On failure,
     * PlaceholderLoadListener clears the view and, when str is non-null, posts a follow-up task
     * carrying str. Calling into replaces any earlier Glide request for the same view.
     */
    public final void showImage(
            Context context,
            Uri uri,
            ImageView imageView,
            String str,
            int i
    ) {
        Intrinsics.checkNotNullParameter(context, "context");
        FormatUtil.requireParameter(i, "colorTheme");
        CircularProgressDrawable circularProgressDrawable =
                new CircularProgressDrawable(context);
        // The ring is 5 px thick with a 30 px centre radius, with no scaling for screen density.
        circularProgressDrawable.setStrokeWidth(5.0f);
        circularProgressDrawable.setCenterRadius(30.0f);
        int color = themeColor(i);
        // A one-entry colour list, so the ring draws in the theme colour from the start.
        circularProgressDrawable.setColorSchemeColors(color);
        // start sets the ring spinning before Glide shows it as the placeholder.
        circularProgressDrawable.start();
        RequestManager requestManager = Glide.with(context);
        requestManager.getClass();
        BaseRequestOptions request = requestManager.as(Drawable.class).load(uri);
        request.getClass();
        // The timeout is set on this builder, so it applies only to this request and not to other
        // Glide loads.
        RequestBuilder requestBuilder = ((RequestBuilder) request.set(HttpGlideUrlLoader.TIMEOUT, 10000)).listener(
                new PlaceholderLoadListener(context, imageView, str, this));
        // The placeholder is supplied through a separate RequestOptions merged by apply, and into
        // then starts the load.
        BaseRequestOptions baseRequestOptions = new RequestOptions();
        baseRequestOptions.placeholder(circularProgressDrawable);
        requestBuilder.apply(baseRequestOptions).into(imageView);
    }

    /**
     * Chooses how to load mediaFile. A file with a video extension must have a uri and goes
     * through showImage. Any other file uses its uri when there is one and otherwise loads
     * straight from its path. The path branch uses ImageClearListener, so a failed load only
     * clears the view, and it sets no network timeout. title, which the collectors fill with the
     * row _id, is the string showImage's failure listener receives.
     */
    public final void displayPhoto(
            Context context,
            VideoFile mediaFile,
            ImageView imageView,
            int i
    ) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(mediaFile, "photo");
        FormatUtil.requireParameter(i, "colorTheme");
        if (mediaFile.hasVideoExtension()) {
            Uri uri = mediaFile.uri;
            // A video without a uri throws NullPointerException here instead of falling back to
            // its path.
            Intrinsics.checkNotNull(uri);
            showImage(context, uri, imageView, mediaFile.title, i);
        } else {
            Uri fileUri = mediaFile.uri;
            Unit unit;
            if (fileUri != null) {
                showImage(context, fileUri, imageView, mediaFile.title, i);
                unit = Unit.INSTANCE;
            } else {
                unit = null;
            }
            // unit stays null only when the file has no uri, and that selects the path-based load
            // below.
            if (unit == null) {
                CircularProgressDrawable circularProgressDrawable =
                        new CircularProgressDrawable(context);
                circularProgressDrawable.setStrokeWidth(5.0f);
                circularProgressDrawable.setCenterRadius(30.0f);
                int color = themeColor(i);
                circularProgressDrawable.setColorSchemeColors(color);
                circularProgressDrawable.start();
                RequestManager requestManager = Glide.with(context);
                requestManager.getClass();
                RequestBuilder requestBuilder = requestManager.as(Drawable.class)
                        .load(mediaFile.path).listener(new ImageClearListener(imageView, this));
                BaseRequestOptions baseRequestOptions = new RequestOptions();
                baseRequestOptions.placeholder(circularProgressDrawable);
                requestBuilder.apply(baseRequestOptions).into(imageView);
            }
        }
    }

    /** Colour of the loading ring for a colour theme (1: light screens, 2: dark screens). */
    private static int themeColor(int colorTheme) {
        // Any theme value other than 2, including 1, gets gray.
        return colorTheme == 2 ? android.graphics.Color.WHITE : android.graphics.Color.GRAY;
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is rethrown unchanged;
        // the RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
