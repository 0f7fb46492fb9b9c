/*
 * Turns an Android Uri into image data in one of two forms. JPEG input is copied byte for byte
 * into a randomly named file under the app's I2Wrapper_Temp directory, which sets mode 0, type 2
 * and tempFilePath. HEIC, HEIF and every other type are decoded to a Bitmap, whose bytes and size
 * fill imageData, width and height with mode 1. The file type comes from the MIME type or URL
 * extension, falling back to content sniffing. Failures surface as AIPW_Error codes, and
 * sneakyThrow lets checked exceptions leave the constructor undeclared.
 */
package app.tallaza;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.drew.imaging.ImageProcessingException;
import com.elsadex.i2wrapper.exception.AIPW_Error;
import com.elsadex.i2wrapper.exception.AIPW_ValidationError;

import com.drew.imaging.FileTypeDetector;
import logging.Logger;
import z4.TempDirLock;
import math.SafeMath;
import app.metrics.CommonUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public final class ImageConverter {
	/**
	 * Filled only on the bitmap paths, via SafeMath.bitmapToBytes; it stays null after a JPEG
	 * copy.
	 */
	public byte[] imageData;
	public int orientation;
	/**
	 * 0 means the image was copied to tempFilePath; 1 means it was decoded into imageData.
	 */
	public int mode;
	public int width;
	public int height;
	public int type;
	public String tempFilePath;

	/**
	 * Leaves width and height at 0, which validateDimensions treats as unset and accepts.
	 */
	public ImageConverter() {
	}

	public ImageConverter(Context context, Uri uri) {
		try {
			String type;

			// Content URIs ask the ContentResolver for the MIME type and map it to an extension;
			// other schemes take the extension from the path.
			if (uri.getScheme().equals("content")) {
				type = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
			} else {
				type = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(uri.getPath())).toString());
			}

			if (type == null) {
				// Fall back to detecting the type from the file content
				InputStream is = null;
				try {
					is = context.getContentResolver().openInputStream(uri);
					// Only the first extension the detector reports is used.
					String[] extensions = FileTypeDetector.detectFileType(new BufferedInputStream(is)).getAllExtensions();
					if (extensions != null && extensions.length != 0) {
						type = extensions[0];
					} else {
						type = null;
					}
					is.close();
				} catch (FileNotFoundException e) {
					Logger.log("Getting file type extension failed");
				} catch (IOException e) {
					Logger.log("Getting file type extension failed");
				} finally {
					// Also closes the stream when detection threw; in that case type stays null
					// and the image goes to the bitmap branch.
					CommonUtils.closeQuietly(is);
				}
			}
			// The upper-case compare makes jpg, JPG and Jpeg all take the copy path. A type that
			// stays unknown is decoded as a bitmap below.
			if (type != null && (type.toUpperCase().compareTo("JPG") == 0 || type.toUpperCase().compareTo("JPEG") == 0)) {
				this.mode = 0;
				this.type = 2;
				String path = null;

				// Holding the class lock keeps concurrent converters from racing on the existence
				// check and mkdir.
				synchronized (TempDirLock.class) {
					String separator = File.separator;
					File dir = new File(String.valueOf(context.getFilesDir()) + separator + "I2Wrapper_Temp");
					if (dir.exists() || dir.mkdir()) {
						// The name is a dash-free random UUID plus the extension in its original
						// case, so both JPG and jpeg files are kept under their own suffix.
						path = dir + separator + UUID.randomUUID().toString().replace("-", "") + "." + type;
					}
				}

				boolean success = false;

				InputStream is = null;
				OutputStream os = null;
				try {
					File file = new File(path);
					is = context.getContentResolver().openInputStream(uri);
					os = new FileOutputStream(file);
					// Copies in 4096-byte chunks until read returns -1.
					byte[] buffer = new byte[4096];
					int en;

					while ((en = is.read(buffer)) != -1) {
						os.write(buffer, 0, en);
					}

					is.close();
					os.close();
					success = true;
				} catch (IOException e2) {
				} finally {
					CommonUtils.closeQuietly(is);
					CommonUtils.closeQuietly(os);
				}

				// An IOException during the copy only leaves success false, so the partial file is
				// deleted and error 12005 is thrown.
				if (success) {
					this.tempFilePath = path;
				} else {
					new File(path).delete();
					Logger.log("Cannot write image file");
					throw new AIPW_Error(12005);
				}
			} else if (type != null && (type.toUpperCase(Locale.ROOT).compareTo("HEIC") == 0 || type.toUpperCase(Locale.ROOT).compareTo("HEIF") == 0)) {
				// This stream is used only for the metadata read below; the bitmap is decoded from
				// a separate ImageDecoder source on the same Uri.
				InputStream is = context.getContentResolver().openInputStream(uri);
				Logger.logInfo("convert memory to bitmap with ImageDecoder");
				Bitmap bitmap = null;
				ImageDecoder.Source source = ImageDecoder.createSource(context.getContentResolver(), uri);

				try {
					bitmap = ImageDecoder.decodeBitmap(source);
				} catch (IOException e) {
					Logger.log("Image decoding failed");
					// The stream is closed here because the finally block further down has not
					// been entered yet.
					CommonUtils.closeQuietly(is);
					throw new AIPW_Error(40002);
				}
				if (bitmap != null) {
					mode = 1;
					// Orientation is set to 6 on both bitmap paths, not read from the image.
					orientation = 6;
					this.imageData = SafeMath.bitmapToBytes(bitmap);
					this.width = bitmap.getWidth();
					this.height = bitmap.getHeight();
				} else {
					Logger.log("Cannot convert memory to bitmap");
					CommonUtils.closeQuietly(is);
					throw new AIPW_Error(40002);
				}

				try {
					BufferedInputStream buf;
					// Reuses an existing BufferedInputStream rather than wrapping it twice.
					if (is instanceof BufferedInputStream) {
						buf = (BufferedInputStream) is;
					} else {
						buf = new BufferedInputStream(is);
					}
					// The metadata result is discarded. Unreadable metadata still fails with
					// 13003, or 12004 on I/O errors, after imageData has already been filled.
					com.drew.imaging.ImageMetadataReader.readMetadata(buf);
					buf.close();
				} catch (ImageProcessingException e) {
					Logger.log("Image decoding failed");
					throw new AIPW_Error(13003);
				} catch (IOException e) {
					Logger.log("Image decoding failed");
					throw new AIPW_Error(12004);
				} finally {
					CommonUtils.closeQuietly(is);
				}
			} else {
				BitmapFactory.Options options = new BitmapFactory.Options();

				options.inPreferredConfig = Bitmap.Config.ARGB_8888;

				InputStream is = context.getContentResolver().openInputStream(uri);
				Bitmap bitmap;
				try {
					bitmap = BitmapFactory.decodeStream(is, null, options);
				} finally {
					// The stream is closed before the null check, so a failed decode leaves
					// nothing open.
					CommonUtils.closeQuietly(is);
				}

				if (bitmap != null) {
					mode = 1;
					orientation = 6;
					this.imageData = SafeMath.bitmapToBytes(bitmap);
					this.width = bitmap.getWidth();
					this.height = bitmap.getHeight();
				} else {
					Logger.log("Cannot convert memory to bitmap");
					throw new AIPW_Error(40002);
				}
			}
		} catch (Throwable t) {
			// Every throwable, including AIPW_Error and the FileNotFoundException from
			// openInputStream, is rethrown unchanged.
			throw sneakyThrow(t);
		}
	}

	/**
	 * Each side must be 16..6144 inclusive unless it is 0. Width 8 fails under path.width with
	 * {16, 6144, 8}, while width 0 passes.
	 */
	public final void validateDimensions(String path) throws AIPW_ValidationError {
		if ((this.width < 16 || this.width > 6144) && this.width != 0) {
			throw new AIPW_ValidationError(2, path.concat(".width"), new int[]{16, 6144, this.width});
		}
		if ((this.height < 16 || this.height > 6144) && this.height != 0) {
			throw new AIPW_ValidationError(2, path.concat(".height"), new int[]{16, 6144, this.height});
		}
	}

	// Rethrows checked exceptions from the constructor without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased, so the original throwable is thrown as is; the RuntimeException
		// return type only allows the caller to write throw sneakyThrow(t).
		throw (T) thrown;
	}
}
