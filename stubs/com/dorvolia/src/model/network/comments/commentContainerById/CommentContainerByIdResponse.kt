// Stand-in for the Viafoura comments SDK's comment container model (see DorvoLia.kt).
package com.dorvolia.src.model.network.comments.commentContainerById

class CommentContainerByIdResponse(val contentContainerUUID: String?)
