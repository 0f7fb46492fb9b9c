package jp.co.elsadex.imagepickerlibrary.v4

import java.io.Serializable

/** One album row of [AlbumListActivity], passed in its "Albums" extra. */
class AlbumModel(val name: String) : Serializable
