/*
 * Defines top-level composable lambdas that render SelriVikShowPreview with the same sample title,
 * subtitle, image resource and publish time, varying only tag type and isPlaying. All click
 * handlers are empty lambdas. Each property has a getter and no backing field, so every read
 * builds a new lambda.
 */
package com.renrirex.uicomponents

import androidx.compose.runtime.Composable
import com.renrirex.domain.models.TagType
import com.renrirex.resources.R

/**
 * The only sample here that pairs a Live content type with isPlaying set to true.
 */
val liveTagPreview: @Composable () -> Unit
  get() = {
    SelriVikShowPreview(
      title = loremIpsumShort,
      subtitle = loremIpsumShort,
      imageSource = ImageSource.ResId(imageRes = R.drawable.sample_thief),
      tagType = TagType.ContentType.Live(),
      isPlaying = true,
      onClick = {  },
      onPlayClick = {  },
      publishDateTime = "12:12"
    )
  }

val sectionTagPreviewA: @Composable () -> Unit
  get() = {
    SelriVikShowPreview(
      title = loremIpsumShort,
      subtitle = loremIpsumShort,
      imageSource = ImageSource.ResId(imageRes = R.drawable.sample_thief),
      tagType = TagType.ContentType.Section(),
      isPlaying = false,
      onClick = {  },
      onPlayClick = {  },
      publishDateTime = "12:12"
    )
  }

val sectionTagPreviewB: @Composable () -> Unit
  get() = {
    SelriVikShowPreview(
      title = loremIpsumShort,
      subtitle = loremIpsumShort,
      imageSource = ImageSource.ResId(imageRes = R.drawable.sample_thief),
      tagType = TagType.ContentType.Section(),
      isPlaying = false,
      onClick = {  },
      onPlayClick = {  },
      publishDateTime = "12:12"
    )
  }
