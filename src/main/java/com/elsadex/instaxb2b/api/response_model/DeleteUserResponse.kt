/*
 * Holds the reply to a user deletion: status, message and integer data.
 */
package com.elsadex.instaxb2b.api.response_model

data class DeleteUserResponse(
    val status: Int,
    val message: String,
    val data: Int
)
