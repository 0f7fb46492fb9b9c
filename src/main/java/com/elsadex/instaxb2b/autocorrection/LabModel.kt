/*
 * Holds one Lab color as three doubles, serialized by Gson under the same names. toArray and
 * fromList convert to and from an ordered list, with lightness first.
 */
package com.elsadex.instaxb2b.autocorrection

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class LabModel(
  @SerializedName("lightness") var lightness: Double = 0.0,
  @SerializedName("labA") var labA: Double = 0.0,
  @SerializedName("labB") var labB: Double = 0.0
) : Serializable {

  fun toArray(): List<Double> {
    return listOf(lightness, labA, labB)
  }

  companion object {
    fun fromList(list: List<Double>): LabModel {
      // Any other size throws IllegalArgumentException with this message.
      require(list.size == 3) { "List size must be 3 for LabModel conversion." }
      return LabModel(list[0], list[1], list[2])
    }
  }
}
