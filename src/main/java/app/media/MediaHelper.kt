/*
 * Groups several unrelated interface implementations in one open class, and the mutable kind field
 * picks the branch taken in createContainer, readMetadata and createFetcher. encode checks whether
 * a byte array starts with an MP3 frame header. compareVersions turns a local and a remote version
 * number into -1, 0 or 1. The companion's static helpers read a fixed ICC header and tag table
 * from a BufferReader into an IccWriter that is then handed to a ResultSink.
 * deleteEmojiAroundCursor widens a range around a collapsed cursor to cover every overlapping x_2
 * span and deletes it inside a batch edit.
 */
package app.media

import android.content.Context
import android.media.MediaMetadataRetriever
import android.os.ParcelFileDescriptor
import android.text.Editable
import android.text.Selection
import android.view.View
import android.view.inputmethod.InputConnection
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.emoji2.text.x_2

import app.codec.CodecInfo
import app.metrics.DateValidator

import ble.transport.PrinterPacket
import ble.transport.PrinterTransport

import basic.ExifDefaultWriter

import cache.FileProvider

import com.google.android.gms.internal.clearcut.o_2

import encoding.EncodeOptions

import exif.ExifV3Writer

import icc.IccWriter

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.Arrays

import kotlin.math.min

import loader.Fetcher
import loader.ImmutableList
import loader.IndexedFetcher
import loader.LoaderFactory
import loader.StreamLoader
import loader.StreamSource

import metadata.MetadataWriter

import playback.PlaybackControl

import proxy.ProxyHandler

import reader.BufferReader
import reader.ExifReader

import results.ResultSink

import versions.VersionComparer
import versions.VersionResult
import versions.VersionSource

import video.ByteCopier

/**
 * kind is read on every call rather than cached, so changing it later switches branches; with the
 * default 0x19, createContainer returns an ArrayList, readMetadata takes the single-field path and
 * createFetcher takes the stream path.
 */
open class MediaHelper(
	@JvmField var kind: Int = 0x19,
) : FileProvider, LoaderFactory, ByteCopier, PrinterTransport, VersionComparer, o_2, PlaybackControl {
	override fun getFile(codec: CodecInfo): File? {
		return null
	}

	override fun prepare(codec: CodecInfo, options: EncodeOptions) {
	}

	override val maxPacketSize: Int
		get() = 3

	/**
	 * Needs at least one byte, and at least three when the first byte is 0xFF; anything not
	 * matching the header shape yields Unknown.
	 */
	override fun encode(bs: ByteArray): PrinterPacket {
		val b = bs[0]
		if (b == 0xFF.toByte()) {
			val b1 = bs[1]
			// Requires the top three bits of the second byte to be set, so together with the 0xFF
			// first byte there are eleven leading one bits.
			if (b1.toInt() and 0xE0 == 224) {
				// With a second byte of 0xFB, version is (0xFB shr 3) and 3 = 3, and layer below
				// is (0xFB shr 1) and 3 = 1, so both checks pass.
				val version = b1.toInt() shr 3 and 3
				if (version == 1) {
					return PrinterPacket.Unknown
				}

				val layer = b1.toInt() shr 1 and 3
				if (layer == 0) {
					return PrinterPacket.Unknown
				}

				// Takes the high nibble of the third byte, so 0x90 gives 9 and returns Mp3, while
				// 0xF0 gives 15 and returns Unknown.
				val bitrate = (bs[2].toInt() and 0xFF) shr 4
				return if (bitrate == 0xF) PrinterPacket.Unknown else PrinterPacket.Mp3
			}
		}
		return PrinterPacket.Unknown
	}

	/**
	 * Local 3 with remote 3 gives -1, local 0 with remote 2 gives 1, and both zero gives 0; a
	 * local version at or above the remote one counts as -1.
	 */
	override fun compareVersions(context: Context, s: String, source: VersionSource): VersionResult {
		val result = VersionResult()
		result.localVersion = source.getLocalVersion(context, s)
		result.remoteVersion = source.getRemoteVersion(context, s, true)

		if (result.localVersion != 0 || result.remoteVersion != 0) {
			if (result.localVersion >= result.remoteVersion) {
				result.comparison = -1
			} else {
				result.comparison = 1
			}
		} else {
			result.comparison = 0
		}

		return result
	}

	/**
	 * o must be a ParcelFileDescriptor, otherwise the cast throws ClassCastException before the
	 * retriever is touched.
	 */
	override fun initialize(retriever: MediaMetadataRetriever, o: Any?) {
		val pfd = o as ParcelFileDescriptor
		retriever.setDataSource(pfd.fileDescriptor)
	}

	/**
	 * Only kind 0 yields a LinkedHashMap; every other kind yields an ArrayList.
	 */
	override fun createContainer(): Any {
		return if (when (kind) {
				0 -> 1
				else -> 0
			} != 0
		) LinkedHashMap<Any, Any>() else ArrayList<Any>()
	}

	/**
	 * Kind 3 selects the six-field ExifV3Writer path, kind 1 the ICC path, and every other kind
	 * the single-field ExifDefaultWriter path; in the EXIF paths the writer reaches the sink
	 * before any field is read.
	 */
	open fun readMetadata(reader: ExifReader, sink: ResultSink) {
		val selector = when (kind) {
			3 -> 0x19
			1 -> 0x17
			else -> 0x18
		}

		when (selector) {
			0x17 -> readIccProfile(reader, sink)
			0x18 -> {
				val metadataWriter: MetadataWriter = ExifDefaultWriter()
				sink.accept(metadataWriter)

				// Because the sink already holds the writer, an IOException leaves it with
				// whatever fields were written so far plus a warning.
				try {
					metadataWriter.putInt(5, reader.readUInt(5))
				} catch (e: IOException) {
					metadataWriter.addWarning(e.message)
				}
			}
			0x19 -> {
				val directory: MetadataWriter = ExifV3Writer()
				sink.accept(directory)

				try {
					directory.putInt(5, reader.readShort(5))
					directory.putInt(7, reader.readUInt(7))
					directory.putInt(8, reader.readShort(8))
					directory.putInt(10, reader.readShort(10))
					directory.putInt(12, reader.readUInt(12))
					directory.putInt(13, reader.readUInt(13))
				} catch (e: IOException) {
					directory.addWarning(e.message)
				}
			}
		}
	}

	/**
	 * Copies i1 bytes starting at i, so a ten-byte array with i = 2 and i1 = 3 returns bytes 2, 3
	 * and 4.
	 */
	override fun h(bs: ByteArray, i: Int, i1: Int): ByteArray {
		return Arrays.copyOfRange(bs, i, i1 + i)
	}

	/**
	 * Kind 10 builds an IndexedFetcher around a ProxyHandler that points back to this object;
	 * other kinds wrap the loader registered for StreamSource to InputStream.
	 */
	override fun createFetcher(registry: ImmutableList): Fetcher {
		when (kind) {
			10 -> {
				return IndexedFetcher(0, ProxyHandler(0x11, this))
			}

			else -> {
				val firstLoader = registry.getLoader(StreamSource::class.java, InputStream::class.java)
				return StreamLoader(firstLoader, 1)
			}
		}
	}

	open fun setActive(active: Boolean) {
	}

	open fun setPaused(paused: Boolean) {
	}

	companion object {
		@JvmField
		var instance: MediaHelper? = null

		@JvmStatic
		@Throws(IOException::class)
		fun writeIccString(writer: IccWriter, offset: Int, reader: BufferReader) {
			// A zero value is treated as absent and nothing is written for that offset.
			val value = reader.readInt(offset)
			if (value != 0) {
				writer.putString(offset, fourCcToString(value))
			}
		}

		@JvmStatic
		@Throws(IOException::class)
		fun writeIccDateTime(writer: IccWriter, reader: BufferReader) {
			val year = reader.readShort(24)
			val month = reader.readShort(26)
			val day = reader.readShort(28)
			val hour = reader.readShort(30)
			val minute = reader.readShort(32)
			val second = reader.readShort(34)

			// Hour, minute and second are range-checked here, and year, month and day are checked
			// by DateValidator with the month lowered by one; any failure writes only a warning
			// and no date string.
			if (!DateValidator.isValid(year, month - 1, day) ||
				hour !in 0..23 ||
				minute !in 0..59 ||
				second !in 0..59
			) {
				writer.addWarning(
					String.format(
						"ICC data describes an invalid date/time: year=%d month=%d day=%d hour=%d minute=%d second=%d",
						year, month, day, hour, minute, second
					)
				)
				return
			}

			// Format as "yyyy:MM:dd HH:mm:ss"
			writer.putString(24, String.format("%04d:%02d:%02d %02d:%02d:%02d", year, month, day, hour, minute, second))
		}

		@JvmStatic
		fun readIccProfile(reader: BufferReader, sink: ResultSink) {
			val writer = IccWriter()

			// The writer is sent to the sink after the try block, so a read failure still delivers
			// the header fields read so far together with the warning.
			try {
				writer.putInt(0, reader.readInt(0))
				writeIccString(writer, 4, reader)

				val rcmIntent = reader.readInt(8)
				if (rcmIntent != 0) {
					writer.putInt(8, rcmIntent)
				}

				writeIccString(writer, 12, reader)
				writeIccString(writer, 16, reader)
				writeIccString(writer, 20, reader)
				writeIccDateTime(writer, reader)
				writeIccString(writer, 36, reader)
				writeIccString(writer, 40, reader)

				val platform = reader.readInt(44)
				if (platform != 0) {
					writer.putInt(44, platform)
				}

				writeIccString(writer, 48, reader)

				val deviceClass = reader.readInt(52)
				if (deviceClass != 0) {
					// The comparison is signed, so a value with its top bit set is negative and is
					// stored as an int rather than as text.
					if (deviceClass > 0x20202020) { // greater than four ASCII spaces
						writer.putString(52, fourCcToString(deviceClass))
					} else {
						writer.putInt(52, deviceClass)
					}
				}

				val colorSpace = reader.readInt(64)
				if (colorSpace != 0) {
					writer.putInt(64, colorSpace)
				}

				// Reads eight bytes, covering offsets 56 through 63, just before the int read at
				// 64.
				val profileFlags = reader.readLong(56)
				if (profileFlags != 0L) {
					writer.putLong(56, profileFlags)
				}

				val multiplePlatforms = floatArrayOf(
					reader.readFloat(68),
					reader.readFloat(72),
					reader.readFloat(76)
				)
				writer.putArray(68, multiplePlatforms)

				val tagCount = reader.readInt(128)
				writer.putInt(128, tagCount)

				// Tag entries are twelve bytes each from offset 132, so entry 2 reads its
				// signature at 156, offset at 160 and length at 164, and its bytes are stored
				// under the signature value.
				for (i in 0 until tagCount) {
					val tagSignature = reader.readInt(132 + i * 12)
					val offset = reader.readInt(132 + i * 12 + 4)
					val length = reader.readInt(132 + i * 12 + 8)
					val tagBytes = reader.readRange(offset, length)
					writer.putArray(tagSignature, tagBytes)
				}
			} catch (e: IOException) {
				writer.addWarning("Exception reading ICC profile: ${e.message}")
			}

			sink.accept(writer)
		}

		@JvmStatic
		fun fourCcToString(i: Int): String {
			// Splits the int into four bytes with the most significant first, so 0x41424344
			// becomes "ABCD" under the default charset.
			val bytes = byteArrayOf(
				((i and -0x1000000).ushr(24)).toByte(),
				((i and 16711680).ushr(16)).toByte(),
				((i and 65280).ushr(8)).toByte(),
				(i and 255).toByte()
			)
			return String(bytes)
		}

		@JvmStatic
		fun deleteEmojiAroundCursor(inputConnection: InputConnection?, editable: Editable?, i: Int, i2: Int, z: Boolean): Boolean {
			if (editable == null || inputConnection == null || i < 0 || i2 < 0) {
				return false
			}

			val selectionStart = Selection.getSelectionStart(editable)
			val selectionEnd = Selection.getSelectionEnd(editable)
			// Only a valid cursor without a selected range is handled
			if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
				return false
			}

			var newSelectionStart: Int
			var newSelectionEnd: Int
			if (z) {
				// Lengths are in code points; a broken surrogate pair gives -1
				var i4 = Math.max(i, 0)
				var charCount = editable.length
				newSelectionStart = -1
				if (selectionStart >= 0 && charCount >= selectionStart && i4 >= 0) {
					var index = selectionStart
					var waitingForHighSurrogate = false
					while (true) {
						if (i4 == 0) {
							newSelectionStart = index
							break
						}
						index--
						if (index < 0) {
							if (!waitingForHighSurrogate) {
								newSelectionStart = 0
							}
							break
						}

						val c = editable.get(index)
						if (waitingForHighSurrogate) {
							if (!Character.isHighSurrogate(c)) {
								break
							}
							i4--
							waitingForHighSurrogate = false
						} else if (!Character.isSurrogate(c)) {
							i4--
						} else if (Character.isHighSurrogate(c)) {
							break
						} else {
							waitingForHighSurrogate = true
						}
					}
				}

				// Mirrors the backward walk, stepping forward from the cursor and counting a
				// high-low pair as one code point.
				var i3 = Math.max(i2, 0)
				charCount = editable.length
				newSelectionEnd = -1
				if (selectionEnd >= 0 && charCount >= selectionEnd && i3 >= 0) {
					var index = selectionEnd
					var waitingForLowSurrogate = false
					while (true) {
						if (i3 == 0) {
							newSelectionEnd = index
							break
						}
						if (index >= charCount) {
							if (!waitingForLowSurrogate) {
								newSelectionEnd = charCount
							}
							break
						}

						val c = editable.get(index)
						if (waitingForLowSurrogate) {
							if (!Character.isLowSurrogate(c)) {
								break
							}
							i3--
							index++
							waitingForLowSurrogate = false
						} else if (!Character.isSurrogate(c)) {
							i3--
							index++
						} else if (Character.isLowSurrogate(c)) {
							break
						} else {
							index++
							waitingForLowSurrogate = true
						}
					}
				}

				if (newSelectionStart == -1 || newSelectionEnd == -1) {
					return false
				}
			} else {
				// In char mode the range is clamped to the text, so a cursor at 2 with i = 5
				// starts at 0.
				newSelectionStart = Math.max(selectionStart - i, 0)
				newSelectionEnd = Math.min(selectionEnd + i2, editable.length)
			}

			// Nothing is deleted unless at least one x_2 span overlaps the range, in which case
			// the method returns false and leaves the text unchanged.
			val sDeleted = editable.getSpans(newSelectionStart, newSelectionEnd, x_2::class.java)
			if (sDeleted != null && sDeleted.size > 0) {
				// Widen the range to cover every emoji span it touches
				for (span in sDeleted) {
					val spanStart = editable.getSpanStart(span)
					val spanEnd = editable.getSpanEnd(span)
					newSelectionStart = Math.min(spanStart, newSelectionStart)
					newSelectionEnd = Math.max(spanEnd, newSelectionEnd)
				}

				val j = Math.max(newSelectionStart, 0)
				val j2 = Math.min(newSelectionEnd, editable.length)
				// The batch edit wraps the delete so the input connection sees it as a single
				// edit.
				inputConnection.beginBatchEdit()
				editable.delete(j, j2)
				inputConnection.endBatchEdit()
				return true
			}

			return false
		}
	}
}
