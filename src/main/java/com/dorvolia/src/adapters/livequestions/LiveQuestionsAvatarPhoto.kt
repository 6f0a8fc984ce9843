package com.dorvolia.src.adapters.livequestions

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.dorvolia.src.model.network.authentication.UserResponse

/**
 * Bind avatar image to an ImageView using available user avatar fields.
 */
object LiveQuestionsAvatarPhoto {
    fun bind(imageView: ImageView, user: UserResponse?) {
        // picSmall is used when picLarge is null or blank.
        val avatarUrl = user?.picLarge?.takeIf { it.isNotBlank() } ?: user?.picSmall
        if (!avatarUrl.isNullOrBlank()) {
            imageView.visibility = View.VISIBLE
            Glide.with(imageView.context)
                .load(avatarUrl)
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).circleCrop())
                .into(imageView)
        } else {
            imageView.visibility = View.GONE
            // Clearing cancels any pending load, so a recycled ImageView cannot later show a
            // previous user's avatar.
            Glide.with(imageView.context).clear(imageView)
        }
    }
}
