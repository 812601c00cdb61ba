/*
 * Static string tests and helpers. Every test lower-cases and trims its input and treats null as
 * "", so null never throws and simply fails the test. The *Type and isMusic variants accept a MIME
 * type, a bare extension or a file name, by also checking the value's extension against the fixed
 * sets. setFileIcon combines these tests in a fixed priority order.
 */
package unnamed;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.widget.ImageView;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;

import miui.globalbrowser.common.util.FileNameUtils;
import miui.globalbrowser.download.R;

/**
 * File type tests (by MIME type, or by extension where the type is a bare extension or name),
 * size formatting, download paths and type icons for the download lists and dialogs.
 */
public final class DownloadConstants {
    public static final String APK_MIME = "application/vnd.android.package-archive";
    private static final HashSet<String> VIDEO_EXTS = new HashSet<>(Arrays.asList(
            "mp4", "m4v", "3gp", "3gpp", "mkv", "webm", "avi", "mov", "wmv", "flv", "ts", "mpg", "mpeg", "rmvb", "m3u8"));
    private static final HashSet<String> AUDIO_EXTS = new HashSet<>(Arrays.asList(
            "mp3", "m4a", "aac", "wav", "ogg", "oga", "flac", "amr", "wma", "mid", "midi", "opus"));
    private static final HashSet<String> IMAGE_EXTS = new HashSet<>(Arrays.asList(
            "jpg", "jpeg", "png", "gif", "bmp", "webp", "heic", "heif", "svg", "ico"));
    private static final HashSet<String> STREAM_MIMES = new HashSet<>(Arrays.asList(
            "application/x-mpegurl", "application/vnd.apple.mpegurl", "audio/mpegurl", "audio/x-mpegurl",
            "application/dash+xml"));

    private DownloadConstants() {
    }

    /** Lower-case type, or "" for null. */
    private static String lower(String value) {
        // Locale.ROOT keeps the lower-casing the same in every device locale; for example, "
        // Video/MP4 " becomes "video/mp4".
        return value == null ? "" : value.trim().toLowerCase(Locale.ROOT);
    }

    /** The extension a value stands for: itself when it has no dot, else the part after the last dot. */
    private static String extensionOf(String value) {
        String v = lower(value);
        // A value without a dot is taken as the extension itself, so "MKV" yields "mkv", while
        // "movie.MKV" is lowered before its extension is taken.
        return v.indexOf('.') >= 0 ? FileNameUtils.getExtension(v) : v;
    }

    public static boolean isVideoMime(String mimeType) {
        return lower(mimeType).startsWith("video/");
    }

    public static boolean isVideoExt(String value) {
        return VIDEO_EXTS.contains(extensionOf(value));
    }

    public static boolean isVideo(String mimeType) {
        return isVideoMime(mimeType);
    }

    /** HLS or DASH playlists, which are video streams whatever their MIME family. */
    public static boolean isStreamVideo(String mimeType) {
        // This is an exact match after lower-casing, so a type with parameters such as "; charset"
        // fails it.
        return STREAM_MIMES.contains(lower(mimeType));
    }

    public static boolean isVideoType(String type) {
        return isVideoMime(type) || isStreamVideo(type) || isVideoExt(type);
    }

    public static boolean isImage(String mimeType) {
        return lower(mimeType).startsWith("image/");
    }

    public static boolean isImageType(String type) {
        return isImage(type) || IMAGE_EXTS.contains(extensionOf(type));
    }

    public static boolean isAudio(String mimeType) {
        // The stream check keeps playlist types such as "audio/mpegurl" out of audio, so they
        // count as video through isStreamVideo instead.
        return lower(mimeType).startsWith("audio/") && !isStreamVideo(mimeType);
    }

    public static boolean isMusic(String type) {
        return isAudio(type) || AUDIO_EXTS.contains(extensionOf(type));
    }

    public static boolean isMusicType(String type) {
        return isMusic(type);
    }

    public static boolean isApkType(String type) {
        // Either the exact package MIME type or an apk extension passes, so "app.APK" and "apk"
        // both give true.
        return APK_MIME.equals(lower(type)) || "apk".equals(extensionOf(type));
    }

    /** Sizes as "512 B", "1.5 KB", "20.3 MB", "1.2 GB". */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            // Negative sizes print as "0 B"; 1023 prints "1023 B".
            return Math.max(bytes, 0) + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = bytes / 1024.0;
        int unit = 0;
        // The unit stops at TB: 1536 gives "1.5 KB", 1048576 gives "1.0 MB", and 2^50 bytes gives
        // "1024.0 TB".
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Locale.US fixes the decimal point, so no comma appears whatever the device locale.
        return String.format(Locale.US, "%.1f %s", value, units[unit]);
    }

    public static String formatFileSize(long bytes) {
        return formatSize(bytes);
    }

    /** The file's extension: from its name, else the one its MIME type maps to, else "". */
    public static String getFileExtension(String mimeType, String fileName) {
        String ext = FileNameUtils.getExtension(fileName);
        // The MIME lookup happens only when the name yields no extension; for example,
        // ("image/png", "photo") takes "png" from the map.
        if (TextUtils.isEmpty(ext) && !TextUtils.isEmpty(mimeType)) {
            ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(lower(mimeType));
        }
        // A null from either lookup becomes "", so callers never get null.
        return ext == null ? "" : ext;
    }

    /** The MIME type a download gets: the server's, unless it is generic and the name's extension tells more. */
    public static String resolveMimeType(String mimeType, String fileName) {
        String fromName = MimeTypeMap.getSingleton().getMimeTypeFromExtension(FileNameUtils.getExtension(fileName));
        boolean generic = TextUtils.isEmpty(mimeType) || "application/octet-stream".equalsIgnoreCase(mimeType)
                || "binary/octet-stream".equalsIgnoreCase(mimeType) || "application/force-download".equalsIgnoreCase(mimeType);
        // ("application/octet-stream", "a.pdf") gives "application/pdf"; a generic type whose name
        // maps to nothing is returned as it is, null included.
        return generic && fromName != null ? fromName : mimeType;
    }

    /** Path of a file in a folder. */
    public static String buildPath(String folder, String fileName) {
        if (TextUtils.isEmpty(folder)) {
            // With no folder, the name is returned unchanged, even when it is null.
            return fileName;
        }
        // A null name is treated as empty.
        return new File(folder, fileName == null ? "" : fileName).getPath();
    }

    /** Path of the file a URL is saved under in a folder, named as URLUtil guesses from the URL. */
    public static String buildFilePath(String directory, String url) {
        return buildPath(directory, URLUtil.guessFileName(url, null, null));
    }

    /** Shows the icon of the file's type. url is not needed for the choice. */
    public static void setFileIcon(ImageView view, String url, String mimeType, String extension) {
        String ext = lower(extension);
        int icon;
        // Order decides overlaps: apk first, then video, image and music, so "audio/x-mpegurl"
        // gets the video icon. At each step the extension argument is checked alongside the MIME
        // type.
        if (isApkType(mimeType) || "apk".equals(ext)) {
            icon = R.drawable.file_type_apk;
        } else if (isVideoType(mimeType) || VIDEO_EXTS.contains(ext)) {
            icon = R.drawable.file_type_video;
        } else if (isImageType(mimeType) || IMAGE_EXTS.contains(ext)) {
            icon = R.drawable.file_type_image;
        } else if (isMusic(mimeType) || AUDIO_EXTS.contains(ext)) {
            icon = R.drawable.file_type_music;
        } else if ("pdf".equals(ext)) {
            icon = R.drawable.file_type_pdf;
        } else if ("doc".equals(ext) || "docx".equals(ext)) {
            icon = R.drawable.file_type_doc;
        } else if ("txt".equals(ext)) {
            icon = R.drawable.file_type_txt;
        } else if ("zip".equals(ext) || "rar".equals(ext) || "7z".equals(ext)) {
            icon = R.drawable.file_type_zip;
        } else if ("html".equals(ext) || "htm".equals(ext)) {
            icon = R.drawable.file_type_html;
        } else {
            icon = R.drawable.file_type_unknown;
        }
        view.setImageResource(icon);
    }
}
