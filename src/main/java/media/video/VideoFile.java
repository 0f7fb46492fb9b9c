/*
 * Describes a media file by path and name, with optional title, description and URI. Extension
 * checks test only the name's suffix, against a basic extension group and a fixed video list, and
 * getUri prefers the set URI over one built from the path.
 */
package media.video;

import android.net.Uri;

import imagepicker.ui.ExtensionGroup;

import java.io.File;
import java.util.Arrays;


public final class VideoFile {

    public final String path;
    public final String name;

    public String description;
    public String title;
    public Uri uri;

    public final static String[] VIDEO_EXTENSIONS = {
      "mpg", "wmv", "mov", "mp4", "mts", "m2ts",  "3gp", "webm", "mkv", "3gpp"
    };

    /**
     * Not final; reassigning it changes what findExtension and hasBasicExtension match.
     */
    public static String[] BASIC_EXTENSIONS = ExtensionGroup.BASIC2.extensions;

    public VideoFile(String path, String name) {
        this.path = path;
        this.name = name;
    }

    public String findExtension() {
        // basic extensions first, then the video extensions
        String[] all = Arrays.copyOf(BASIC_EXTENSIONS, BASIC_EXTENSIONS.length + VIDEO_EXTENSIONS.length);
        System.arraycopy(VIDEO_EXTENSIONS, 0, all, BASIC_EXTENSIONS.length, VIDEO_EXTENSIONS.length);
        for (String extension: all) {
            // Plain case-sensitive suffix test: 'clip.webm' gives '.webm' unless a basic extension
            // matched first, while 'CLIP.WEBM' misses the video list.
            if (name.endsWith(extension)) {
                return "." + extension;
            }
        }
        return ".unknown";
    }

    public Uri getUri() {
        if (uri != null) {
            return uri;
        }

        return Uri.fromFile(new File(path));
    }

    public boolean hasVideoExtension() {
        for (String extension: VIDEO_EXTENSIONS) {
            if (name.endsWith(extension)) return true;
        }

        return false;
    }

    public boolean hasBasicExtension() {
        for (String extension: BASIC_EXTENSIONS) {
            if (name.endsWith(extension)) return true;
        }
        return false;
    }
}
