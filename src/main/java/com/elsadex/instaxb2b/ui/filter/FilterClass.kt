/*
 * Holds an output type code, an auto red-eye flag and three user parameter groups, all
 * reassignable.
 */
package com.elsadex.instaxb2b.ui.filter

data class FilterClass(var outputType: Int,
                       var autoRedEye: Boolean,
                       var setupUserParam: SetupUserParam,
                       var preferenceUserParam: PreferenceUserParam,
                       var structureUserParam: StructureUserParam)
