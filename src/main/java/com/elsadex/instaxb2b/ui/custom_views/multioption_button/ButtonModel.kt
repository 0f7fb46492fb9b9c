/*
 * Describes one option of MultiOptionButton: its id, title, icon resource and selected flag.
 */
package com.elsadex.instaxb2b.ui.custom_views.multioption_button

/**
 * Equality and hashing use only buttonId, which the four-argument constructor sets to id.
 */
data class ButtonModel constructor(var buttonId: Int)  {
    var id:Int = 0
    lateinit var title:String
    var isSelected:Boolean = false
    var icon:Int = 0
    lateinit var clickListener: ButtonClickListener
    constructor(id:Int, title:String, icon:Int, isSelected: Boolean) : this(id){
        this.id = id
        this.title = title
        this.icon = icon
        this.isSelected = isSelected
    }
}
