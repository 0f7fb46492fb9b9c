/*
 * Bundles hue, saturation and brightness settings, each reassignable after construction.
 */
package com.elsadex.instaxb2b.ui.filter

data class Rgbcmy(var hue: Hue,
                  var saturation: Saturation,
                  var brightness: Brightness)
