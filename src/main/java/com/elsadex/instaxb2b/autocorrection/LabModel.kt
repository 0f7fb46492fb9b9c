package com.elsadex.instaxb2b.autocorrection

import java.io.Serializable
import xa.b_2

data class LabModel(
  @b_2("lightness") var lightness: Double = 0.0,
  @b_2("labA") var labA: Double = 0.0,
  @b_2("labB") var labB: Double = 0.0
) : Serializable {

  fun toArray(): List<Double> {
    return listOf(lightness, labA, labB)
  }

  companion object {
    fun fromList(list: List<Double>): LabModel {
      // The order must match toArray (lightness, labA, labB). Any other size throws
      // IllegalArgumentException.
      require(list.size == 3) { "List size must be 3 for LabModel conversion." }
      return LabModel(list[0], list[1], list[2])
    }
  }
}
